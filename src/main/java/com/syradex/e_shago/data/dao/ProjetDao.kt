/*
 * Room data-access interface for the projets table, where rows are soft-deleted with is_delete =
 * 1. Most reads hide those rows, come in Flow and one-shot list forms, and have per-user variants
 * that add a user_id filter. Dates are epoch milliseconds compared as numbers, and several queries
 * keep only rows of type 'objectif'. Progress, status and soft-delete writes set is_synced = 0,
 * and the markAsSynced methods set it back to 1.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Projet
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjetDao {

    @Query("SELECT * FROM projets WHERE is_delete = 0 ORDER BY date_creation DESC")
    fun getAll(): Flow<List<Projet>>

    @Query("SELECT * FROM projets WHERE is_delete = 0 ORDER BY date_creation DESC")
    suspend fun getAllList(): List<Projet>

    /**
     * Unlike getByUuid, this also returns soft-deleted rows.
     */
    @Query("SELECT * FROM projets WHERE id = :id")
    suspend fun getById(id: Long): Projet?

    @Query("SELECT * FROM projets WHERE uuid = :uuid AND is_delete = 0")
    suspend fun getByUuid(uuid: String): Projet?

    /** Récupère un projet même s'il est marqué is_delete = 1 */
    @Query("SELECT * FROM projets WHERE uuid = :uuid")
    suspend fun getByUuidIncludingDeleted(uuid: String): Projet?

    @Query("SELECT * FROM projets WHERE is_delete = 0 AND user_id = :userId ORDER BY date_creation DESC")
    fun getByUser(userId: Long): Flow<List<Projet>>

    /**
     * One-shot list version of getByUser.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND user_id = :userId ORDER BY date_creation DESC")
    suspend fun getByUserList(userId: Long): List<Projet>

    /**
     * Soonest deadline first; in SQLite a NULL date_echeance sorts before every date.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND user_id = :userId AND statut = :statut ORDER BY date_echeance ASC")
    suspend fun getByUserAndStatut(userId: Long, statut: String): List<Projet>

    @Query("SELECT * FROM projets WHERE is_delete = 0 AND statut = :statut ORDER BY date_echeance ASC")
    suspend fun getByStatut(statut: String): List<Projet>

    // Échéances dans les 24 heures suivant :today
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND type = 'objectif' AND date_echeance >= :today AND date_echeance < :today + 86400000")
    suspend fun getToday(today: Long): List<Projet>

    /**
     * The window is [today, today + 86400000). If today is the start of a day, that covers that
     * day; any other value spans two calendar days.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND type = 'objectif' AND user_id = :userId AND date_echeance >= :today AND date_echeance < :today + 86400000")
    suspend fun getTodayByUser(userId: Long, today: Long): List<Projet>

    /**
     * Only deadlines strictly after now, soonest first; returns 10 rows unless told otherwise.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND type = 'objectif' AND date_echeance > :now ORDER BY date_echeance ASC LIMIT :limit")
    suspend fun getProchains(now: Long, limit: Int = 10): List<Projet>

    @Query("SELECT * FROM projets WHERE is_delete = 0 AND type = 'objectif' AND user_id = :userId AND date_echeance > :now ORDER BY date_echeance ASC LIMIT :limit")
    suspend fun getProchainsByUser(userId: Long, now: Long, limit: Int = 10): List<Projet>

    /**
     * BETWEEN includes both ends. dateLimite comes first in the parameter list, and now defaults
     * to the time of the call.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND date_echeance BETWEEN :now AND :dateLimite ORDER BY date_echeance ASC")
    suspend fun getProjetsEcheanceProche(dateLimite: Long, now: Long = System.currentTimeMillis()): List<Projet>

    /**
     * Soft-deleted rows are included so deletions can be synced.
     */
    @Query("SELECT * FROM projets WHERE is_synced = 0")
    suspend fun getUnsynced(): List<Projet>

    @Query("SELECT * FROM projets")
    suspend fun getAllForSync(): List<Projet>

    /**
     * Stores progression as given, with no range check in this query.
     */
    @Query("UPDATE projets SET progression = :progression, is_synced = 0, date_modification = :timestamp WHERE id = :id")
    suspend fun updateProgression(id: Long, progression: Int, timestamp: Long = System.currentTimeMillis())

    @Query("UPDATE projets SET statut = :statut, is_synced = 0, date_modification = :timestamp WHERE id = :id")
    suspend fun updateStatut(id: Long, statut: String, timestamp: Long = System.currentTimeMillis())

    /**
     * The row stays in the table so the deletion can sync; filtered reads then hide it.
     */
    @Query("UPDATE projets SET is_delete = 1, is_synced = 0, date_modification = :timestamp WHERE id = :id")
    suspend fun softDelete(id: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * With ABORT, a key conflict throws; on success it returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(projet: Projet): Long

    @Update
    suspend fun update(projet: Projet)

    /** Supprime définitivement et immédiatement (aucun recovery possible) */
    @Query("DELETE FROM projets WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Both bounds are inclusive, and any type matches, unlike getToday.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND date_echeance BETWEEN :startDate AND :endDate")
    suspend fun getByPeriod(startDate: Long, endDate: Long): List<Projet>

    @Query("SELECT * FROM projets WHERE is_delete = 0 AND user_id = :userId AND date_echeance BETWEEN :startDate AND :endDate")
    suspend fun getByUserAndPeriod(userId: Long, startDate: Long, endDate: Long): List<Projet>

    /**
     * Any project type whose deadline is strictly before now; a NULL date_echeance never matches.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND date_echeance < :now ORDER BY date_echeance ASC")
    suspend fun getEnRetard(now: Long): List<Projet>

    @Query("SELECT * FROM projets WHERE is_delete = 0 AND user_id = :userId AND date_echeance < :now ORDER BY date_echeance ASC")
    suspend fun getEnRetardByUser(userId: Long, now: Long): List<Projet>

    /**
     * Counts the same rows that getEnRetard returns.
     */
    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0 AND date_echeance < :now")
    suspend fun countEnRetard(now: Long): Int

    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0 AND user_id = :userId AND date_echeance < :now")
    suspend fun countEnRetardByUser(userId: Long, now: Long): Int

    // Requêtes d'agrégation
    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0")
    suspend fun countAll(): Int

    /**
     * Only type 'objectif' is counted, unlike countByUserAndStatut.
     */
    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0 AND type = 'objectif' AND user_id = :userId")
    suspend fun countByUser(userId: Long): Int

    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0 AND type = 'objectif' AND statut = :statut")
    suspend fun countByStatut(statut: String): Int

    @Query("SELECT COUNT(*) FROM projets WHERE is_delete = 0 AND user_id = :userId AND statut = :statut")
    suspend fun countByUserAndStatut(userId: Long, statut: String): Int

    /**
     * Only reminders strictly in the future, soonest first.
     */
    @Query("SELECT * FROM projets WHERE is_delete = 0 AND type = 'objectif' AND rappel IS NOT NULL AND rappel > :now ORDER BY rappel ASC")
    suspend fun getWithRappel(now: Long): List<Projet>

    // Requêtes de nettoyage
    @Query("DELETE FROM projets WHERE is_delete = 0")
    suspend fun deleteAll()

    /**
     * Hard delete by id, whatever the row's is_delete value.
     */
    @Query("DELETE FROM projets WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Flips only the flag, so date_modification is left untouched.
     */
    @Query("UPDATE projets SET is_synced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: Long)

    /**
     * Flags every row, including soft-deleted ones.
     */
    @Query("UPDATE projets SET is_synced = 1")
    suspend fun markAllAsSynced()

    // Batch operations
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(projets: List<Projet>)
}
