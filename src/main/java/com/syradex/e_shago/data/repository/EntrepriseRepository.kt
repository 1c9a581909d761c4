/*
 * Gives callers one object for reading and writing stored Entreprise records through an
 * EntrepriseDao. Most methods pass straight through to the DAO, but updates first stamp a fresh
 * modification time. allActiveEntreprises is the Flow fetched once from the DAO when the
 * repository is built.
 */
package com.syradex.e_shago.data.repository

import com.syradex.e_shago.data.dao.EntrepriseDao
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.flow.Flow

class EntrepriseRepository(private val entrepriseDao: EntrepriseDao) {

    val allActiveEntreprises: Flow<List<Entreprise>> = entrepriseDao.getAllActiveEntreprises()

    suspend fun insertEntreprise(entreprise: Entreprise): Long {
        return entrepriseDao.insertEntreprise(entreprise)
    }

    /**
     * Saves a copy whose dateModification is the current epoch milliseconds, so the caller's own
     * object keeps its old timestamp.
     */
    suspend fun updateEntreprise(entreprise: Entreprise) {
        val entrepriseToUpdate = entreprise.copy(
            dateModification = System.currentTimeMillis()
        )
        entrepriseDao.updateEntreprise(entrepriseToUpdate)
    }

    suspend fun softDeleteEntreprise(entrepriseId: Long) {
        entrepriseDao.softDeleteEntreprise(entrepriseId)
    }

    suspend fun deleteEntreprise(entreprise: Entreprise) {
        entrepriseDao.deleteEntreprise(entreprise)
    }

    suspend fun getEntrepriseById(entrepriseId: Long): Entreprise? {
        return entrepriseDao.getEntrepriseById(entrepriseId)
    }

    suspend fun getEntrepriseByEmail(email: String): Entreprise? {
        return entrepriseDao.getEntrepriseByEmail(email)
    }

    suspend fun checkEntrepriseExists(email: String, tel: String): Boolean {
        // True when the DAO's count for this email and phone is above zero.
        return entrepriseDao.checkEntrepriseExists(email, tel) > 0
    }

    suspend fun getFirstEntreprise(): Entreprise? {
        return entrepriseDao.getFirstEntreprise()
    }
}
