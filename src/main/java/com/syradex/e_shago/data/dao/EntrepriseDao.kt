/*
 * Declares Room queries for the entreprises table, where actif = 1 marks a live company;
 * softDeleteEntreprise sets it to 0, which hides the row from every read here. The methods with
 * Kotlin bodies add no SQL of their own: the Flow helpers reshape getAllActiveEntreprises, and the
 * suspend ones delegate to a single query.
 */
package com.syradex.e_shago.data.dao

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.flow.Flow

@Dao
interface EntrepriseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntreprise(entreprise: Entreprise): Long

    /**
     * Exact email match among active rows; LIMIT 1 has no ORDER BY, so when duplicates exist any
     * one of them may come back.
     */
    @Query("""SELECT * FROM entreprises 
              WHERE email = :email
              AND actif = 1 LIMIT 1""")
    suspend fun getEntrepriseByEmail(email: String): Entreprise?

    @Query("""SELECT * FROM entreprises 
              WHERE tel = :tel 
              AND actif = 1 LIMIT 1""")
    suspend fun getEntrepriseByTel(tel: String): Entreprise?

    // Vérifie si une entreprise active existe avec cet email ou ce téléphone
    @Query("""SELECT COUNT(*) FROM entreprises 
              WHERE (email = :email OR tel = :tel)
              AND actif = 1""")
    /**
     * Counts active rows matching either field, so a result above 0 means a clash; an email
     * matching one row and a tel matching another gives 2.
     */
    suspend fun checkEntrepriseExists(email: String, tel: String): Int

    /**
     * Returns the active row with the largest dateCreation, or null when no company is active.
     */
    @Query("SELECT * FROM entreprises WHERE actif = 1 ORDER BY dateCreation DESC LIMIT 1")
    suspend fun getFirstEntreprise(): Entreprise?

    @Query("""SELECT * FROM entreprises 
          WHERE id = :entrepriseId 
          AND actif = 1""")
    /**
     * Returns null for an inactive company even when the id exists.
     */
    suspend fun getEntrepriseById(entrepriseId: Long): Entreprise?

    @Update
    suspend fun updateEntreprise(entreprise: Entreprise)

    /**
     * Hard delete; softDeleteEntreprise keeps the row instead.
     */
    @Delete
    suspend fun deleteEntreprise(entreprise: Entreprise)

    // Soft delete (marquer comme inactif)
    @Query("""UPDATE entreprises 
          SET actif = 0, dateModification = :timestamp 
          WHERE id = :entrepriseId""")
    suspend fun softDeleteEntreprise(entrepriseId: Long, timestamp: Long = System.currentTimeMillis())

    // Récupérer toutes les entreprises actives
    @Query("SELECT * FROM entreprises WHERE actif = 1 ORDER BY dateCreation DESC")
    fun getAllActiveEntreprises(): Flow<List<Entreprise>>

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ====================
    // La base locale ne tient qu'une entreprise : ces noms lisent la première active.

    suspend fun getEntreprise(): Entreprise? = getFirstEntreprise()

    suspend fun entreprise(): Entreprise? = getFirstEntreprise()

    suspend fun entrepriseActif(): Entreprise? = getFirstEntreprise()

    suspend fun getEntrepriseOnce(): Entreprise? = getFirstEntreprise()

    suspend fun getEntrepriseSync(): Entreprise? = getFirstEntreprise()

    suspend fun getEntrepriseByUserId(userId: Long): Entreprise? = getFirstEntreprise()

    suspend fun getById(entrepriseId: Long): Entreprise? = getEntrepriseById(entrepriseId)

    /**
     * first() takes the Flow's first emission, the current query result, then stops collecting.
     */
    suspend fun getAll(): List<Entreprise> = getAllActiveEntreprises().first()

    fun getAllEntreprises(): Flow<List<Entreprise>> = getAllActiveEntreprises()

    /**
     * Emits the newest active company, or null when none is active, and emits again on each table
     * change.
     */
    fun getActiveEntreprise(): Flow<Entreprise?> = getAllActiveEntreprises().map { it.firstOrNull() }
}
