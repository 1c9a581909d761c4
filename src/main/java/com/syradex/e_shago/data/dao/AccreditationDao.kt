/*
 * Reads and writes per-user access-rights rows in the accreditations table, each keyed by user_id
 * and code_entreprise. A Room DAO interface backs the annotated members, while the default-bodied
 * members reuse them under other names. Single-row reads take whichever matching row the database
 * returns first, so callers that ask for a user and an enterprise get zero or one row.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Accreditation
import kotlinx.coroutines.flow.Flow

@Dao
interface AccreditationDao {

    /**
     * With LIMIT 1 and no ORDER BY, the query does not fix which row is returned when several
     * share the same user and enterprise. It returns null when none match.
     */
    @Query("SELECT * FROM accreditations WHERE user_id = :userId AND code_entreprise = :codeEntreprise LIMIT 1")
    suspend fun getByUserId(userId: Long, codeEntreprise: String): Accreditation?

    @Query("SELECT * FROM accreditations WHERE user_id = :userId AND code_entreprise = :codeEntreprise LIMIT 1")
    fun getByUserIdFlow(userId: Long, codeEntreprise: String): Flow<Accreditation?>

    /**
     * REPLACE deletes any row that clashes on a unique key and then inserts the new one. The
     * returned value is the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(accreditation: Accreditation): Long

    @Update
    suspend fun update(accreditation: Accreditation)

    @Delete
    suspend fun delete(accreditation: Accreditation)

    /**
     * No enterprise filter is applied, so the user's rows for every code_entreprise are removed.
     */
    @Query("DELETE FROM accreditations WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: Long)

    @Query("DELETE FROM accreditations")
    suspend fun deleteAll()

    @Query("SELECT * FROM accreditations")
    suspend fun getAll(): List<Accreditation>

    @Query("SELECT * FROM accreditations WHERE code_entreprise = :codeEntreprise")
    suspend fun getAllByEntreprise(codeEntreprise: String): List<Accreditation>

    // Fonction utilitaire pour créer une accréditation par défaut
    @Query("""
        INSERT OR REPLACE INTO accreditations (
            user_id, code_entreprise, gestion_commerce, gestion_fiches,
            gestion_articles, gestion_clients, gestion_stocks,
            gestion_promotions, gestion_utilisateurs, gestion_approvisionnement,
            gestion_comptabilite, gestion_annulations, gestion_cloture,
            gestion_depenses, gestion_categories, date_creation, date_modification
        ) VALUES (
            :userId, :codeEntreprise, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            :timestamp, :timestamp
        )
    """)
    /**
     * Grants only gestion_commerce (1) and sets every other right to 0, with creation and
     * modification both set to the one timestamp. OR REPLACE means an existing conflicting row is
     * overwritten, which resets its rights to these defaults.
     */
    suspend fun createDefaultAccreditation(userId: Long, codeEntreprise: String, timestamp: Long = System.currentTimeMillis())

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ====================
    // Mêmes requêtes que getByUserId / getAll / insert.

    suspend fun getAccreditation(userId: Long, codeEntreprise: String): Accreditation? = getByUserId(userId, codeEntreprise)

    suspend fun getAccreditationByUser(userId: Long, codeEntreprise: String): Accreditation? = getByUserId(userId, codeEntreprise)

    suspend fun getAccreditationByUserAndEntreprise(userId: Long, codeEntreprise: String): Accreditation? =
        getByUserId(userId, codeEntreprise)

    suspend fun getAccreditationByUserSync(userId: Long, codeEntreprise: String): Accreditation? = getByUserId(userId, codeEntreprise)

    suspend fun getAccreditationByUserId(userId: Long, codeEntreprise: String): Accreditation? = getByUserId(userId, codeEntreprise)

    /**
     * Wraps the single-row lookup, so the list holds zero or one element and never more.
     */
    suspend fun getByUserAndEntreprise(userId: Long, codeEntreprise: String): List<Accreditation> =
        listOfNotNull(getByUserId(userId, codeEntreprise))

    suspend fun getAllAccreditations(): List<Accreditation> = getAll()

    suspend fun insertAccreditation(accreditation: Accreditation): Long = insert(accreditation)

    /**
     * Unlike the two-argument overload, this one ignores the enterprise and returns one row from
     * any code_entreprise for the user.
     */
    @Query("SELECT * FROM accreditations WHERE user_id = :userId LIMIT 1")
    suspend fun getAccreditationByUserId(userId: Long): Accreditation?
}
