/*
 * Gives Room access to the licences table, keyed by company code and licence code, with the status
 * text ACTIVE marking the licence in force. Lookups return one row through LIMIT 1, either the
 * newest by date_debut for a company or the first ACTIVE row, and the Flow versions emit again
 * when the table changes. Writes change remaining days or status by licence code, or delete all
 * rows of one company or of the whole table.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Licence
import kotlinx.coroutines.flow.Flow

@Dao
interface LicenceDao {

    /**
     * Ordering by date_debut DESC makes the most recently started licence win, whatever its
     * status.
     */
    @Query("SELECT * FROM licences WHERE code_entreprise = :codeEntreprise ORDER BY date_debut DESC LIMIT 1")
    suspend fun getLicenceByCodeEntreprise(codeEntreprise: String): Licence?
    @Insert
    suspend fun insert(licence: Licence): Long

    /**
     * Room matches the row by primary key.
     */
    @Update
    suspend fun update(licence: Licence)

    @Delete
    suspend fun delete(licence: Licence)

    /**
     * Changes every row with that code_licence and leaves status untouched.
     */
    @Query("UPDATE licences SET jours_restants = :joursRestants WHERE code_licence = :codeLicence")
    suspend fun updateJoursRestants(codeLicence: String, joursRestants: Int)

    @Query("DELETE FROM licences WHERE code_entreprise = :codeEntreprise")
    suspend fun deleteByEntreprise(codeEntreprise: String)

    /**
     * There is no ORDER BY, so if several rows are ACTIVE the query does not decide which one is
     * returned.
     */
    @Query("SELECT * FROM licences WHERE status = 'ACTIVE' LIMIT 1")
    suspend fun getActiveLicence(): Licence?

    @Query("SELECT * FROM licences WHERE code_entreprise = :codeEntreprise AND status = 'ACTIVE' LIMIT 1")
    suspend fun getLicenceByEntreprise(codeEntreprise: String): Licence?

    @Query("SELECT COUNT(*) FROM licences WHERE code_entreprise = :codeEntreprise")
    suspend fun countByEntreprise(codeEntreprise: String): Int

    /**
     * Removes the licences of every company, not just one.
     */
    @Query("DELETE FROM licences")
    suspend fun deleteAll()

    /**
     * Writes the given text into status. Only the exact value 'ACTIVE' makes the row visible to
     * getActiveLicence.
     */
    @Query("UPDATE licences SET status = :statut WHERE code_licence = :codeLicence")
    suspend fun updateStatut(codeLicence: String, statut: String)

    @Query("SELECT * FROM licences WHERE code_licence = :codeLicence")
    suspend fun getLicenceByCode(codeLicence: String): Licence?

    @Query("SELECT * FROM licences WHERE status = 'ACTIVE' LIMIT 1")
    fun getActiveLicenceFlow(): Flow<Licence?>

    /**
     * Unlike getLicenceByEntreprise, this has no status filter and no ordering.
     */
    @Query("SELECT * FROM licences WHERE code_entreprise = :codeEntreprise LIMIT 1")
    fun getLicenceByEntrepriseFlow(codeEntreprise: String): Flow<Licence?>

    /**
     * Unlike insert, which uses Room's default ABORT strategy and throws on a key clash, this
     * replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLicence(licence: Licence): Long

    /**
     * Same primary-key update as update.
     */
    @Update
    suspend fun updateLicence(licence: Licence)

    // Nom employé par le tableau de bord ; même requête que getActiveLicence.
    suspend fun getLicenceActive(): Licence? = getActiveLicence()
}
