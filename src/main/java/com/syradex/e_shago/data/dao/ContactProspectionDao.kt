/*
 * Stores and queries prospection contacts in contacts_prospection, with their sync state. Edits
 * made through the targeted UPDATEs set date_modification, bump version and clear is_synced, and
 * the sync layer later reads rows with is_synced = 0 and flags them back. Most reads skip rows
 * with is_delete = 1, while getAll and getAllList do not. Members that return a Flow emit again
 * whenever the table changes. The default-bodied members near the end adapt these queries for
 * callers, and delete there is a soft delete.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ContactProspection
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactProspectionDao {

    /* =========================
       INSERT
       ========================= */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contact: ContactProspection): Long

    /**
     * REPLACE overwrites any row that clashes on a unique key with the incoming one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(contacts: List<ContactProspection>)


    /* =========================
         UPDATE
         ========================= */

    @Update
    suspend fun update(contact: ContactProspection)

    /**
     * Bumps version and clears is_synced so the status change is sent for sync.
     */
    @Query("""
        UPDATE contacts_prospection 
        SET statut = :statut,
            date_modification = :timestamp,
            is_synced = 0,
            version = version + 1
        WHERE id = :id
    """)
    suspend fun updateStatut(id: Long, statut: String, timestamp: Long = System.currentTimeMillis())

    /**
     * Changes only the interest level plus the sync fields, in the same way as updateStatut.
     */
    @Query("""
        UPDATE contacts_prospection 
        SET niveau_interet = :niveau,
            date_modification = :timestamp,
            is_synced = 0,
            version = version + 1
        WHERE id = :id
    """)
    suspend fun updateNiveauInteret(id: Long, niveau: Int, timestamp: Long = System.currentTimeMillis())

    /* =========================
       DELETE
       ========================= */

    @Query("""
        UPDATE contacts_prospection 
        SET is_delete = 1,
            date_modification = :timestamp,
            is_synced = 0,
            version = version + 1
        WHERE id = :id
    """)
    /**
     * Keeps the row so the deletion can be synced. The hard-delete members below leave no such
     * trace.
     */
    suspend fun softDelete(id: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * Physical deletes: the sync queries never see these removals.
     */
    @Query("DELETE FROM contacts_prospection WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM contacts_prospection WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    @Query("DELETE FROM contacts_prospection WHERE prospection_id = :prospectionId")
    suspend fun deleteByProspection(prospectionId: Long)

    @Query("DELETE FROM contacts_prospection")
    suspend fun deleteAll()

    /* =========================
       QUERIES
       ========================= */

    @Query("SELECT * FROM contacts_prospection WHERE id = :id")
    suspend fun getById(id: Long): ContactProspection?

    @Query("SELECT * FROM contacts_prospection WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): ContactProspection?

    @Query("SELECT * FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0 ORDER BY date_creation DESC")
    suspend fun getByProspectionList(prospectionId: Long): List<ContactProspection>

    /**
     * Flow version of getByProspectionList; emits the full list again whenever the table changes.
     */
    @Query("SELECT * FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0 ORDER BY date_creation DESC")
    fun getByProspection(prospectionId: Long): Flow<List<ContactProspection>>

    @Query("SELECT * FROM contacts_prospection WHERE prospection_id = :prospectionId AND user_id = :userId AND is_delete = 0 ORDER BY date_creation DESC")
    suspend fun getByProspectionAndUserList(prospectionId: Long, userId: Long): List<ContactProspection>

    @Query("SELECT * FROM contacts_prospection WHERE prospection_id = :prospectionId AND user_id = :userId AND is_delete = 0 ORDER BY date_creation DESC")
    fun getByProspectionAndUser(prospectionId: Long, userId: Long): Flow<List<ContactProspection>>

    @Query("SELECT * FROM contacts_prospection WHERE user_id = :userId AND is_delete = 0 ORDER BY date_creation DESC")
    fun getByUser(userId: Long): Flow<List<ContactProspection>>

    /**
     * In SQLite, ascending order puts rows with a NULL date_relance first.
     */
    @Query("SELECT * FROM contacts_prospection WHERE statut = :statut AND is_delete = 0 ORDER BY date_relance ASC")
    fun getByStatut(statut: String): Flow<List<ContactProspection>>

    /**
     * Counts only non-deleted contacts of the prospection that have exactly this statut.
     */
    @Query("SELECT COUNT(*) FROM contacts_prospection WHERE prospection_id = :prospectionId AND statut = :statut AND is_delete = 0")

    suspend fun countByProspectionAndStatut(prospectionId: Long, statut: String): Int

    /**
     * A NULL date_relance never satisfies <=, so contacts with no follow-up date are left out.
     * Example: with date = 1000, a contact at 900 with statut 'contacte' is returned, and one at
     * 900 with 'perdu' is not.
     */
    @Query("""
        SELECT * FROM contacts_prospection 
        WHERE date_relance <= :date 
            AND is_delete = 0 
            AND statut NOT IN ('converti', 'perdu')
        ORDER BY date_relance ASC
    """)
    suspend fun getRelancesAFaire(date: Long): List<ContactProspection>

    /**
     * BETWEEN includes both ends, and rows with a NULL date_rdv never match.
     */
    @Query("""
        SELECT * FROM contacts_prospection 
        WHERE date_rdv BETWEEN :startDate AND :endDate 
            AND is_delete = 0
        ORDER BY date_rdv ASC
    """)
    suspend fun getRdvEntre(startDate: Long, endDate: Long): List<ContactProspection>

    /**
     * Includes soft-deleted rows, as does getAllList.
     */
    @Query("SELECT * FROM contacts_prospection ORDER BY date_creation DESC")
    fun getAll(): Flow<List<ContactProspection>>

    @Query("SELECT * FROM contacts_prospection ORDER BY date_creation DESC")
    suspend fun getAllList(): List<ContactProspection>

    /**
     * The term is matched anywhere in five fields; SQLite LIKE ignores case for ASCII letters, and
     * a % or _ in the query acts as a wildcard. The rank puts prefix matches on nom first, then
     * prenom, then entreprise, then all others. Example: "ma" ranks nom "Martin" at 1 and prenom
     * "Marie" at 2. Order within a rank is not fixed.
     */
    @Query("""
        SELECT * FROM contacts_prospection 
        WHERE (nom LIKE '%' || :query || '%' 
            OR prenom LIKE '%' || :query || '%'
            OR telephone LIKE '%' || :query || '%'
            OR entreprise LIKE '%' || :query || '%'
            OR email LIKE '%' || :query || '%')
            AND is_delete = 0
        ORDER BY 
            CASE 
                WHEN nom LIKE :query || '%' THEN 1
                WHEN prenom LIKE :query || '%' THEN 2
                WHEN entreprise LIKE :query || '%' THEN 3
                ELSE 4
            END
    """)
    suspend fun search(query: String): List<ContactProspection>

    /* =========================
       STATS
       ========================= */

    @Query("""
        SELECT 
            COUNT(*) as total,
            SUM(CASE WHEN statut = 'contacte' THEN 1 ELSE 0 END) as contactes,
            SUM(CASE WHEN statut = 'interesse' THEN 1 ELSE 0 END) as interesses,
            SUM(CASE WHEN statut = 'en_negociation' THEN 1 ELSE 0 END) as enNegociation,
            SUM(CASE WHEN statut = 'client_actif' THEN 1 ELSE 0 END) as clientsActifs,
            SUM(CASE WHEN statut IN ('froid', 'perdu') THEN 1 ELSE 0 END) as abandonnes,
            (SUM(CASE WHEN statut = 'client_actif' THEN 1 ELSE 0 END) * 100.0 / COUNT(*)) as conversionRate
        FROM contacts_prospection 
        WHERE prospection_id = :prospectionId AND is_delete = 0
    """)
    /**
     * conversionRate = client_actif count × 100.0 / total. Example: 2 of 8 contacts gives 25.0.
     * With no matching rows, COUNT is 0, SQLite turns the division into NULL and every SUM is
     * NULL. abandonnes counts both 'froid' and 'perdu'.
     */
    suspend fun getStatsByProspection(prospectionId: Long): ProspectionStatsRow?

    @Query("""
        SELECT 
            COUNT(*) as total,
            SUM(CASE WHEN statut = 'contacte' THEN 1 ELSE 0 END) as contactes,
            SUM(CASE WHEN statut = 'interesse' THEN 1 ELSE 0 END) as interesses,
            SUM(CASE WHEN statut = 'en_negociation' THEN 1 ELSE 0 END) as enNegociation,
            SUM(CASE WHEN statut = 'client_actif' THEN 1 ELSE 0 END) as clientsActifs,
            SUM(CASE WHEN statut IN ('froid', 'perdu') THEN 1 ELSE 0 END) as abandonnes,
            (SUM(CASE WHEN statut = 'client_actif' THEN 1 ELSE 0 END) * 100.0 / COUNT(*)) as conversionRate
        FROM contacts_prospection 
        WHERE prospection_id = :prospectionId AND user_id = :userId AND is_delete = 0
    """)
    /**
     * Same figures as getStatsByProspection, limited to one user's contacts.
     */
    suspend fun getStatsByProspectionAndUser(prospectionId: Long, userId: Long): ProspectionStatsRow?

    @Query("SELECT SUM(montant_potentiel) FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0")
    suspend fun getTotalMontantPotentiel(prospectionId: Long): Double?

    @Query("SELECT SUM(montant_realise) FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0")
    suspend fun getTotalMontantRealise(prospectionId: Long): Double?

    @Query("SELECT AVG(niveau_interet) FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0")
    suspend fun getAverageInteret(prospectionId: Long): Double?

    @Query("SELECT DISTINCT zone FROM contacts_prospection WHERE prospection_id = :prospectionId AND zone IS NOT NULL AND is_delete = 0")
    suspend fun getZonesByProspection(prospectionId: Long): List<String>

    @Query("SELECT COUNT(*) FROM contacts_prospection WHERE user_id = :userId AND is_delete = 0")
    suspend fun countByUser(userId: Long): Int

    @Query("SELECT COUNT(*) FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0")
    suspend fun countByProspection(prospectionId: Long): Int

    /* =========================
       SYNCHRONISATION
       ========================= */

    @Query("SELECT * FROM contacts_prospection WHERE is_synced = 0")
    suspend fun getAllForSync(): List<ContactProspection>

    /**
     * Flags only the row with this id as sent.
     */
    @Query("UPDATE contacts_prospection SET is_synced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: Long)

    /**
     * No WHERE clause, so every row is flagged, including soft-deleted ones.
     */
    @Query("UPDATE contacts_prospection SET is_synced = 1")
    suspend fun markAllAsSynced()

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ====================

    suspend fun getContactById(id: Long): ContactProspection? = getById(id)

    /**
     * Only contact.id is used, and the row is soft-deleted with the sync fields updated rather
     * than removed.
     */
    suspend fun delete(contact: ContactProspection) = softDelete(contact.id)

    /**
     * A null result is replaced by a row with all eight fields at zero, so callers always get a
     * value.
     */
    suspend fun getStatsForProspection(prospectionId: Long): ProspectionStatsRow =
        getStatsByProspection(prospectionId) ?: ProspectionStatsRow(0, 0, 0, 0, 0, 0, 0, 0)

    // Contacts ayant un rendez-vous, dans l'ordre des rendez-vous
    @Query("SELECT * FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0 AND date_rdv IS NOT NULL ORDER BY date_rdv ASC")
    fun getOrdreRdvByProspection(prospectionId: Long): Flow<List<ContactProspection>>

    /**
     * DISTINCT gives each prospection once, however many of the user's contacts it has.
     */
    @Query("SELECT DISTINCT prospection_id FROM contacts_prospection WHERE user_id = :userId AND is_delete = 0")
    suspend fun getProspectionIdsListWithUserContacts(userId: Long): List<Long>

    /**
     * Turns the list into a Set for membership checks; the order is not kept.
     */
    suspend fun getProspectionIdsWithUserContacts(userId: Long): Set<Long> = getProspectionIdsListWithUserContacts(userId).toSet()
}
