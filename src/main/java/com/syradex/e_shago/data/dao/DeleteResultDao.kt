/*
 * Keeps a queue of deletions to push, stored in delete_results and keyed by entityUuid and
 * tableName. Rows in 'PENDING' move to 'SYNCED' through markAsSynced, or to 'FAILED' through
 * markAsFailed, which also adds 1 to retryCount. getFailedDeletions offers failed rows again only
 * while retryCount is below 3, and resetFailedDeletions sets the count back to 0 for those past
 * the limit. SYNCED rows are purged by clearSyncedDeletions or cleanupOldSyncedDeletions.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.DeleteResult
import kotlinx.coroutines.flow.Flow

@Dao
interface DeleteResultDao {

    /**
     * REPLACE overwrites a row that clashes on a unique key, so queuing the same id again restarts
     * it with the fields given.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deleteResult: DeleteResult): Long

    @Update
    suspend fun update(deleteResult: DeleteResult)

    @Query("DELETE FROM delete_results WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * If several entries share entityUuid, Room returns only the first row.
     */
    @Query("SELECT * FROM delete_results WHERE entityUuid = :uuid")
    suspend fun getByUuid(uuid: String): DeleteResult?

    @Query("SELECT * FROM delete_results WHERE statut = 'PENDING' ORDER BY createdAt ASC")
    suspend fun getPendingDeletions(): List<DeleteResult>

    @Query("SELECT * FROM delete_results WHERE statut = 'PENDING' AND tableName = :tableName ORDER BY createdAt ASC")
    suspend fun getPendingDeletionsForTable(tableName: String): List<DeleteResult>

    /**
     * An entry that started at retryCount 0 and failed three times has a count of 3 and is skipped
     * here until resetFailedDeletions runs.
     */
    @Query("SELECT * FROM delete_results WHERE statut = 'FAILED' AND retryCount < 3 ORDER BY createdAt ASC")
    suspend fun getFailedDeletions(): List<DeleteResult>

    @Query("UPDATE delete_results SET statut = 'SYNCED', syncedAt = :timestamp WHERE id = :id")
    suspend fun markAsSynced(id: Long, timestamp: Long = System.currentTimeMillis())

    @Query("UPDATE delete_results SET statut = 'FAILED', lastError = :errorMessage, retryCount = retryCount + 1 WHERE id = :id")
    suspend fun markAsFailed(id: Long, errorMessage: String, timestamp: Long = System.currentTimeMillis())

    @Query("DELETE FROM delete_results WHERE statut = 'SYNCED'")
    suspend fun clearSyncedDeletions()

    @Query("SELECT COUNT(*) FROM delete_results WHERE statut = 'PENDING'")
    suspend fun countPendingDeletions(): Int

    /**
     * Removes only SYNCED rows whose syncedAt is strictly earlier than olderThan; passing now
     * minus seven days keeps the last week.
     */
    @Query("DELETE FROM delete_results WHERE statut = 'SYNCED' AND syncedAt < :olderThan")
    suspend fun cleanupOldSyncedDeletions(olderThan: Long)

    @Query("UPDATE delete_results SET retryCount = 0 WHERE statut = 'FAILED' AND retryCount >= :maxRetries")
    suspend fun resetFailedDeletions(maxRetries: Int = 3)

    /**
     * The statut and count columns are named to match DeleteStatusCount's properties.
     */
    @Query("SELECT statut, COUNT(*) as count FROM delete_results GROUP BY statut")
    suspend fun getCountByStatus(): List<DeleteStatusCount>

    @Query("SELECT * FROM delete_results WHERE entrepriseCode = :codeEntreprise AND statut = 'PENDING'")
    suspend fun getPendingDeletionsByEntreprise(codeEntreprise: String): List<DeleteResult>

    /**
     * Room maps the EXISTS result, 0 or 1, to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM delete_results WHERE entityUuid = :uuid AND statut = 'PENDING')")
    suspend fun isPendingDeletion(uuid: String): Boolean

    @Query("SELECT COUNT(*) FROM delete_results WHERE statut = 'PENDING'")
    fun observePendingCount(): Flow<Int>

    @Query("SELECT * FROM delete_results ORDER BY createdAt DESC")
    suspend fun getAll(): List<DeleteResult>
}
