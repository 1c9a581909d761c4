/*
 * Records payments made against receivables in the versements_creances table and totals them.
 * Payments are soft-deleted through isDeleted, which the listing and summing queries exclude but
 * the id and uuid lookups and the sync reads do not. Sync runs through isSynced: softDelete clears
 * it, getUnsyncedVersements collects the pending rows, and markAsSynced or markAllAsSynced set it
 * again. The wrapper methods at the end forward the names the sync code calls to the annotated
 * queries.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.VersementCreance
import kotlinx.coroutines.flow.Flow

@Dao
interface VersementCreanceDao {

    /**
     * REPLACE overwrites a row with a clashing key, so a payment inserted again replaces the local
     * copy; returns the rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(versement: VersementCreance): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(versements: List<VersementCreance>)

    @Update
    suspend fun update(versement: VersementCreance)

    @Delete
    suspend fun delete(versement: VersementCreance)

    /**
     * No isDeleted filter, so soft-deleted payments are still found by id, and also by uuid below.
     */
    @Query("SELECT * FROM versements_creances WHERE id = :id")
    suspend fun getById(id: Long): VersementCreance?

    @Query("SELECT * FROM versements_creances WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): VersementCreance?

    @Query("SELECT * FROM versements_creances WHERE creanceId = :creanceId AND isDeleted = 0 ORDER BY dateVersement DESC")
    fun getVersementsByCreance(creanceId: Long): Flow<List<VersementCreance>>

    /**
     * List form of getVersementsByCreance, for one-off reads.
     */
    @Query("SELECT * FROM versements_creances WHERE creanceId = :creanceId AND isDeleted = 0 ORDER BY dateVersement DESC")
    suspend fun getVersementsByCreanceList(creanceId: Long): List<VersementCreance>

    /**
     * Filters by the receivable's uuid instead of its local id.
     */
    @Query("SELECT * FROM versements_creances WHERE creanceUuid = :creanceUuid AND isDeleted = 0 ORDER BY dateVersement DESC")
    suspend fun getVersementsByCreanceUuid(creanceUuid: String): List<VersementCreance>

    @Query("SELECT * FROM versements_creances WHERE isDeleted = 0 ORDER BY dateVersement DESC")
    suspend fun getAllVersements(): List<VersementCreance>

    /**
     * SUM over no rows is NULL, so null here means the receivable has no non-deleted payment, not
     * a zero amount.
     */
    @Query("SELECT SUM(montantVerse) FROM versements_creances WHERE creanceId = :creanceId AND isDeleted = 0")
    suspend fun sumMontantByCreance(creanceId: Long): Double?

    @Query("SELECT * FROM versements_creances WHERE isSynced = 0")
    suspend fun getUnsyncedVersements(): List<VersementCreance>

    /**
     * Sets only the flag; dateModification is unchanged.
     */
    @Query("UPDATE versements_creances SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    @Query("SELECT * FROM versements_creances WHERE utilisateurId = :userId AND isDeleted = 0 ORDER BY dateVersement DESC")
    suspend fun getVersementsByUser(userId: Long): List<VersementCreance>

    /**
     * BETWEEN includes both bounds, so a payment stamped exactly dateFin is returned.
     */
    @Query("SELECT * FROM versements_creances WHERE dateVersement BETWEEN :dateDebut AND :dateFin AND isDeleted = 0")
    suspend fun getVersementsByPeriode(dateDebut: Long, dateFin: Long): List<VersementCreance>

    /**
     * Keeps the row but hides it from every isDeleted-filtered read. getUnsyncedVersements does
     * not filter isDeleted, so the deletion itself is sent on the next sync.
     */
    @Query("UPDATE versements_creances SET isDeleted = 1, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long, dateModification: Long = System.currentTimeMillis())

    @Query("SELECT COUNT(*) FROM versements_creances WHERE creanceId = :creanceId AND isDeleted = 0")
    suspend fun countByCreance(creanceId: Long): Int

    /**
     * Newest payment by dateVersement, or null if the receivable has none.
     */
    @Query("SELECT * FROM versements_creances WHERE creanceId = :creanceId AND isDeleted = 0 ORDER BY dateVersement DESC LIMIT 1")
    suspend fun getDernierVersement(creanceId: Long): VersementCreance?

    @Query("SELECT SUM(montantVerse) FROM versements_creances WHERE isDeleted = 0")
    suspend fun sumMontantTotal(): Double?

    @Query("SELECT SUM(montantVerse) FROM versements_creances WHERE utilisateurId = :userId AND isDeleted = 0")
    suspend fun sumMontantByUser(userId: Long): Double?

    @Query("SELECT SUM(montantVerse) FROM versements_creances WHERE modePaiement = :modePaiement AND isDeleted = 0")
    suspend fun sumMontantByModePaiement(modePaiement: String): Double?

    @Query("DELETE FROM versements_creances WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Physical delete, unlike softDelete.
     */
    @Query("DELETE FROM versements_creances WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Hard-deletes every payment of the receivable, soft-deleted ones included.
     */
    @Query("DELETE FROM versements_creances WHERE creanceId = :creanceId")
    suspend fun deleteByCreanceId(creanceId: Long)

    /**
     * Every row, soft-deleted and already synced ones included.
     */
    @Query("SELECT * FROM versements_creances")
    suspend fun getAllForSync(): List<VersementCreance>

    /**
     * Clears the whole pending set in one statement, unlike the per-uuid markAsSynced.
     */
    @Query("UPDATE versements_creances SET isSynced = 1 WHERE isSynced = 0")
    suspend fun markAllAsSynced()

    // ==================== NOMS EMPLOYÉS PAR LA SYNCHRO ====================

    suspend fun getVersementByUuid(uuid: String): VersementCreance? = getByUuid(uuid)

    /**
     * Forwards to insert, so the REPLACE behaviour applies.
     */
    suspend fun insertVersement(versement: VersementCreance): Long = insert(versement)

    /**
     * Forwards to markAsSynced, which targets a single uuid.
     */
    suspend fun markVersementAsSynced(uuid: String) = markAsSynced(uuid)

    // La base locale ne tient qu'une entreprise ; le code sert au serveur
    suspend fun getUnsyncedVerseCreances(codeEntreprise: String): List<VersementCreance> = getUnsyncedVersements()

    @Query("SELECT * FROM versements_creance WHERE is_delete = 1")
    suspend fun getAllDeletedVersements(codeEntreprise: String): List<VersementCreance>
}
