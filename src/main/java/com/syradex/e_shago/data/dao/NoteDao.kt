/*
 * Defines the Room queries for the notes table. A note with estSupprime = 1 counts as deleted but
 * its row stays in the table, so most reads filter it out while the sync reads do not. Each
 * targeted update query also stamps dateModification and resets isSynced to 0, which returns the
 * row to getUnsyncedNotes until markAsSynced or markAllAsSynced sets it back to 1. Flow variants
 * re-emit whenever Room sees the table change, while the suspend List variants return a one-time
 * snapshot of the same query.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Note
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteDao {

    /**
     * Pinned notes come first because estEpinglee is stored as 1 or 0 and sorted descending.
     * Within each group, the most recently modified note leads.
     */
    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 ORDER BY estEpinglee DESC, dateModification DESC")
    fun getNotesByUser(userId: Long): Flow<List<Note>>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 ORDER BY estEpinglee DESC, dateModification DESC")
    suspend fun getNotesByUserList(userId: Long): List<Note>

    /**
     * Returns null both when no row has this id and when the row is soft-deleted. The uuid lookup
     * below has no estSupprime filter, so it does return deleted rows.
     */
    @Query("SELECT * FROM notes WHERE id = :id AND estSupprime = 0")
    suspend fun getById(id: Long): Note?

    @Query("SELECT * FROM notes WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): Note?

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND estEpinglee = 1 ORDER BY dateModification DESC")
    suspend fun getPinnedNotes(userId: Long): List<Note>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND typeNote = :typeNote ORDER BY estEpinglee DESC, dateModification DESC")
    suspend fun getNotesByType(userId: Long, typeNote: String): List<Note>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND estArchivee = 1 ORDER BY dateModification DESC")
    suspend fun getArchivedNotesList(userId: Long): List<Note>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND estArchivee = 1 ORDER BY dateModification DESC")
    fun getArchivedNotes(userId: Long): Flow<List<Note>>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND priorite = :priorite ORDER BY dateModification DESC")
    suspend fun getNotesByPriorite(userId: Long, priorite: String): List<Note>

    /**
     * The query is wrapped in % on both sides, so it matches any substring of titre or contenu.
     * SQLite LIKE ignores ASCII case by default, and % or _ typed inside query act as wildcards.
     */
    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND (titre LIKE '%' || :query || '%' OR contenu LIKE '%' || :query || '%') ORDER BY estEpinglee DESC, dateModification DESC")
    suspend fun searchNotes(userId: Long, query: String): List<Note>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND dateRappel IS NOT NULL ORDER BY dateRappel ASC")
    fun getScheduledNotes(userId: Long): Flow<List<Note>>

    @Query("SELECT * FROM notes WHERE userId = :userId AND estSupprime = 0 AND dateRappel IS NOT NULL ORDER BY dateRappel ASC")
    suspend fun getScheduledNotesList(userId: Long): List<Note>

    @Query("SELECT COUNT(*) FROM notes WHERE userId = :userId AND estSupprime = 0")
    suspend fun countByUser(userId: Long): Int

    @Query("SELECT COUNT(*) FROM notes WHERE userId = :userId AND estSupprime = 0 AND (dateRappel IS NOT NULL)")
    suspend fun countScheduledByUser(userId: Long): Int

    /**
     * strftime('%s','now') gives the current Unix time in seconds, and multiplying by 1000
     * compares it with dateRappel in milliseconds. A note counts when it has no reminder or its
     * reminder has already passed, so a note due tomorrow is excluded.
     */
    @Query("SELECT COUNT(*) FROM notes WHERE userId = :userId AND estSupprime = 0 AND (dateRappel IS NULL OR dateRappel < strftime('%s', 'now') * 1000)")
    suspend fun countActiveByUser(userId: Long): Int

    /**
     * Reads rows for all users and includes soft-deleted ones, so a deletion made through
     * softDelete is still picked up here.
     */
    @Query("SELECT * FROM notes WHERE isSynced = 0")
    suspend fun getUnsyncedNotes(): List<Note>

    @Query("UPDATE notes SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    @Query("UPDATE notes SET isSynced = 1 WHERE isSynced = 0")
    suspend fun markAllAsSynced()

    /**
     * Returns every row, for every user, including soft-deleted ones.
     */
    @Query("SELECT * FROM notes")
    suspend fun getAllForSync(): List<Note>

    /**
     * BETWEEN includes both ends, so with currentTime = 1000 and maxTime = 5000 a reminder at
     * exactly 5000 is returned. This query is not limited to one user.
     */
    @Query("SELECT * FROM notes WHERE estSupprime = 0 AND dateRappel BETWEEN :currentTime AND :maxTime ORDER BY dateRappel ASC")
    suspend fun getUpcomingReminders(currentTime: Long, maxTime: Long): List<Note>

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted. The returned Long is
     * the rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(note: Note): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notes: List<Note>)

    /**
     * Matches the row by primary key and writes every column from the passed object. isSynced and
     * dateModification therefore change only if the caller set them, unlike in the targeted update
     * queries below.
     */
    @Update
    suspend fun update(note: Note)

    @Delete
    suspend fun delete(note: Note)

    /**
     * The default timestamp is taken when the caller invokes the method. The row stays in the
     * table so it can still be synced, whereas deleteById and deleteByUuid remove it outright.
     */
    @Query("UPDATE notes SET estSupprime = 1, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long, dateModification: Long = System.currentTimeMillis())

    @Query("DELETE FROM notes WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM notes WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Pin, archive, colour and notification flag all follow this pattern: one column plus
     * dateModification and isSynced = 0, matched by id. Zero rows change if the id does not exist.
     */
    @Query("UPDATE notes SET estEpinglee = :epingle, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateEpingle(id: Long, epingle: Boolean, dateModification: Long = System.currentTimeMillis())

    @Query("UPDATE notes SET estArchivee = :archive, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateArchive(id: Long, archive: Boolean, dateModification: Long = System.currentTimeMillis())

    @Query("UPDATE notes SET couleur = :couleur, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateCouleur(id: Long, couleur: String, dateModification: Long = System.currentTimeMillis())

    @Query("UPDATE notes SET notificationEnabled = :enabled, dateModification = :dateModification, isSynced = 0 WHERE id = :id")
    suspend fun updateNotificationEnabled(id: Long, enabled: Boolean, dateModification: Long = System.currentTimeMillis())
}
