/*
 * Stores and queries synchronisation conflicts in the sync_conflicts table. A conflict counts as
 * unresolved when resolution is the literal 'UNRESOLVED' or NULL, and every unresolved query
 * repeats that pair of tests. The resolved-history and purge queries use the exact opposite test.
 * The resolve methods write a choice and a date and reset isSynced, so the resolution itself is
 * sent on the next sync; the delete and cleanup methods later purge resolved rows by age. Lists
 * come newest conflict first.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.SyncConflict
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncConflictDao {

    /**
     * Suspending snapshot; getAllUnresolvedFlow runs the same query as a stream that Room
     * refreshes on every change to the table.
     */
    @Query("SELECT * FROM sync_conflicts WHERE resolution = 'UNRESOLVED' OR resolution IS NULL ORDER BY dateConflit DESC")
    suspend fun getAllUnresolved(): List<SyncConflict>

    @Query("SELECT * FROM sync_conflicts WHERE resolution = 'UNRESOLVED' OR resolution IS NULL ORDER BY dateConflit DESC")
    fun getAllUnresolvedFlow(): Flow<List<SyncConflict>>

    @Query("SELECT * FROM sync_conflicts WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL) AND tableName = :tableName ORDER BY dateConflit DESC")
    suspend fun getUnresolvedByTable(tableName: String): List<SyncConflict>

    /**
     * No resolution filter, so resolved and unresolved conflicts are paged together by conflict
     * date.
     */
    @Query("SELECT * FROM sync_conflicts ORDER BY dateConflit DESC LIMIT :limit OFFSET :offset")
    suspend fun getAllPaginated(limit: Int, offset: Int): List<SyncConflict>

    /**
     * REPLACE overwrites a row with a clashing key instead of failing; the returned Long is the
     * rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(conflict: SyncConflict): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(conflicts: List<SyncConflict>)

    @Update
    suspend fun update(conflict: SyncConflict)

    @Delete
    suspend fun delete(conflict: SyncConflict)

    /**
     * No resolution filter: returns the conflict whatever its state.
     */
    @Query("SELECT * FROM sync_conflicts WHERE id = :id")
    suspend fun getById(id: Long): SyncConflict?

    @Query("SELECT * FROM sync_conflicts WHERE conflictUuid = :conflictUuid")
    suspend fun getByUuid(conflictUuid: String): SyncConflict?

    @Query("SELECT COUNT(*) FROM sync_conflicts WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL)")
    suspend fun countUnresolved(): Int

    /**
     * Emits a new count each time sync_conflicts changes, so an observer stays current without
     * polling.
     */
    @Query("SELECT COUNT(*) FROM sync_conflicts WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL)")
    fun countUnresolvedFlow(): Flow<Int>

    @Query("SELECT COUNT(*) FROM sync_conflicts WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL) AND tableName = :tableName")
    suspend fun countUnresolvedByTable(tableName: String): Int

    /**
     * choice is stored as text, and any value other than 'UNRESOLVED' takes the row out of every
     * unresolved query. A null mergedDataJson writes NULL into resolvedData.
     */
    @Query("""
        UPDATE sync_conflicts 
        SET resolution = :choice,
            dateResolution = :resolutionDate,
            resolvedData = :mergedDataJson,
            isSynced = 0
        WHERE id = :conflictId
    """)
    suspend fun resolveConflict(
        conflictId: Long,
        choice: String,
        mergedDataJson: String?,
        resolutionDate: Long
    )

    /**
     * Same update as resolveConflict, but resolvedData is left untouched.
     */
    @Query("""
        UPDATE sync_conflicts 
        SET resolution = :choice,
            dateResolution = :resolutionDate,
            isSynced = 0
        WHERE id = :conflictId
    """)
    suspend fun resolveConflictSimple(
        conflictId: Long,
        choice: String,
        resolutionDate: Long
    )

    @Query("SELECT * FROM sync_conflicts WHERE sessionId = :sessionId")
    suspend fun getConflictsBySession(sessionId: String): List<SyncConflict>

    /**
     * Sets AUTO_MERGED on every conflict of the session in one statement, including conflicts
     * already resolved another way.
     */
    @Query("UPDATE sync_conflicts SET resolution = 'AUTO_MERGED', dateResolution = :resolutionDate, isSynced = 0 WHERE sessionId = :sessionId")
    suspend fun autoResolveSession(sessionId: String, resolutionDate: Long)

    /**
     * Age is measured on dateResolution; cleanupOldResolved measures it on dateCreation instead.
     */
    @Query("DELETE FROM sync_conflicts WHERE (resolution != 'UNRESOLVED' AND resolution IS NOT NULL) AND dateResolution < :timestamp")
    suspend fun deleteOldResolved(timestamp: Long)

    @Query("DELETE FROM sync_conflicts WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Most recently resolved first; limit defaults to 50 rows.
     */
    @Query("SELECT * FROM sync_conflicts WHERE (resolution != 'UNRESOLVED' AND resolution IS NOT NULL) ORDER BY dateResolution DESC LIMIT :limit")
    suspend fun getResolvedHistory(limit: Int = 50): List<SyncConflict>

    @Query("SELECT * FROM sync_conflicts WHERE codeEntreprise = :codeEntreprise AND (resolution = 'UNRESOLVED' OR resolution IS NULL) ORDER BY dateConflit DESC")
    suspend fun getUnresolvedByEntreprise(codeEntreprise: String): List<SyncConflict>

    /**
     * Matches recordUuid against the idGlobalRemote column. EXISTS stops at the first match, and
     * Room maps the 0 or 1 result to a Boolean.
     */
    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM sync_conflicts 
            WHERE idGlobalRemote = :recordUuid
            AND (resolution = 'UNRESOLVED' OR resolution IS NULL)
        )
    """)
    suspend fun hasUnresolvedConflict(recordUuid: String): Boolean

    /**
     * One ConflictStat per pair of table and conflict type, with the largest group first.
     */
    @Query("""
        SELECT 
            tableName,
            conflictType,
            COUNT(*) as count
        FROM sync_conflicts
        WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL)
        GROUP BY tableName, conflictType
        ORDER BY count DESC
    """)
    suspend fun getStatsByType(): List<ConflictStat>

    /**
     * Groups by table only, so count is the total of unresolved conflicts for each table.
     */
    @Query("""
        SELECT 
            tableName,
            conflictType,
            COUNT(*) as count
        FROM sync_conflicts
        WHERE (resolution = 'UNRESOLVED' OR resolution IS NULL)
        GROUP BY tableName
        ORDER BY count DESC
    """)
    suspend fun getStatsByTable(): List<ConflictStat>

    /**
     * Removes every conflict, resolved or not.
     */
    @Query("DELETE FROM sync_conflicts")
    suspend fun deleteAll()

    @Query("DELETE FROM sync_conflicts WHERE tableName = :tableName")
    suspend fun deleteByTable(tableName: String)

    @Query("""
        DELETE FROM sync_conflicts 
        WHERE (resolution != 'UNRESOLVED' AND resolution IS NOT NULL)
        AND dateCreation < :thirtyDaysAgo
    """)
    /**
     * The default cutoff is now minus 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is thirty
     * days. The 30L keeps the product in Long, since the value is above Int's maximum of
     * 2,147,483,647. Unresolved rows are kept however old they are.
     */
    suspend fun cleanupOldResolved(thirtyDaysAgo: Long = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000))
}
