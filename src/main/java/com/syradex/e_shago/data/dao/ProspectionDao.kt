/*
 * Declares the Room queries for the prospections table, plus one stats query on
 * contacts_prospection. Most reads skip rows whose is_delete is 1. Many reads come in pairs: a
 * Flow version that emits again when the table changes, and a suspend version that returns one
 * snapshot. updateStatut and softDelete set is_synced to 0, while markAsSynced and markAllAsSynced
 * set it to 1. getAllForSync reads every row, deleted or not. Two plain Kotlin methods near the
 * end give other names to getById and softDelete.
 */
package com.syradex.e_shago.data.dao

import com.syradex.e_shago.data.dao.ProspectionStatsRow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.flow.Flow

@Dao
public interface ProspectionDao {
  @Query(value = "SELECT * FROM prospections WHERE is_delete = 0 ORDER BY date_creation DESC")
  public fun getAll(): Flow<List<Prospection>>

  @Query(value = "SELECT * FROM prospections WHERE is_delete = 0 ORDER BY date_creation DESC")
  public suspend fun getAllList(): List<Prospection>

  /**
   * Returns null both when no row has this id and when the row is soft-deleted.
   */
  @Query(value = "SELECT * FROM prospections WHERE id = :id AND is_delete = 0 LIMIT 1")
  public suspend fun getById(id: Long): Prospection?

  @Query(value = "SELECT * FROM prospections WHERE TRIM(uuid) = TRIM(:uuid) LIMIT 1")
  public suspend fun getByUuid(uuid: String): Prospection?

  @Query(value = "SELECT * FROM prospections WHERE user_id = :userId AND is_delete = 0 ORDER BY date_creation DESC")
  public fun getByUser(userId: Long): Flow<List<Prospection>>

  @Query(value = "SELECT * FROM prospections WHERE user_id = :userId AND is_delete = 0 ORDER BY date_creation DESC")
  public suspend fun getByUserList(userId: Long): List<Prospection>

  @Query(value = "SELECT * FROM prospections WHERE statut = :statut AND is_delete = 0 ORDER BY date_creation DESC")
  public fun getByStatut(statut: String): Flow<List<Prospection>>

  @Query(value = "SELECT * FROM prospections WHERE type_prospection = :type AND is_delete = 0 ORDER BY date_creation DESC")
  public fun getByType(type: String): Flow<List<Prospection>>

  /**
   * A row counts as in progress only when its statut is exactly 'planifié' or 'en cours', accents
   * included.
   */
  @Query(value = "SELECT * FROM prospections WHERE statut IN ('planifié', 'en cours') AND is_delete = 0 ORDER BY date_creation DESC")
  public fun getEnCours(): Flow<List<Prospection>>

  @Query(value = "SELECT * FROM prospections WHERE statut IN ('planifié', 'en cours') AND is_delete = 0 ORDER BY date_creation DESC")
  public suspend fun getEnCoursList(): List<Prospection>

  /**
   * Both bounds are inclusive. With date_debut 100 and date_fin 200, dates 100 and 200 match but
   * 201 does not. Only 'planifié' rows are considered, not 'en cours' ones.
   */
  @Query(value = "SELECT * FROM prospections WHERE statut = 'planifié' AND date_debut <= :date AND date_fin >= :date AND is_delete = 0")
  public suspend fun getActiveAtDate(date: Long): List<Prospection>

  /**
   * REPLACE removes any row that clashes on a unique constraint before inserting, and the returned
   * Long is the row id of the inserted row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insert(prospection: Prospection): Long

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAll(prospections: List<Prospection>)

  @Update
  public suspend fun update(prospection: Prospection)

  /**
   * timestamp defaults to the current time, evaluated on each call. is_synced is reset to 0, so
   * the row reads as unsynced again.
   */
  @Query(value = "UPDATE prospections SET statut = :statut, date_modification = :timestamp, is_synced = 0 WHERE id = :id")
  public suspend fun updateStatut(
    id: Long,
    statut: String,
    timestamp: Long = System.currentTimeMillis(),
  )

  /**
   * The row is kept but hidden from every query here that filters on is_delete = 0. deleteById
   * below removes it for good.
   */
  @Query(value = "UPDATE prospections SET is_delete = 1, date_modification = :timestamp, is_synced = 0 WHERE id = :id")
  public suspend fun softDelete(id: Long, timestamp: Long = System.currentTimeMillis())

  @Query(value = "DELETE FROM prospections WHERE id = :id")
  public suspend fun deleteById(id: Long)

  @Query(value = "DELETE FROM prospections WHERE uuid = :uuid")
  public suspend fun deleteByUuid(uuid: String)

  @Query(value = "DELETE FROM prospections")
  public suspend fun deleteAll()

  @Query(value = "SELECT COUNT(*) FROM prospections WHERE is_delete = 0")
  public suspend fun countAll(): Int

  @Query(value = "SELECT COUNT(*) FROM prospections WHERE user_id = :userId AND is_delete = 0")
  public suspend fun countByUser(userId: Long): Int

  @Query(value = "SELECT COUNT(*) FROM prospections WHERE statut = :statut AND is_delete = 0")
  public suspend fun countByStatut(statut: String): Int

  @Query(value = "SELECT COUNT(*) FROM prospections WHERE statut IN ('planifié', 'en cours') AND is_delete = 0")
  public suspend fun countEnCours(): Int

  /**
   * SUM over no matching rows yields NULL, which is why the result is a nullable Double.
   */
  @Query(value = "SELECT SUM(montant_realise) FROM prospections WHERE statut = 'terminé' AND is_delete = 0")
  public suspend fun getTotalMontantRealise(): Double?

  @Query(value = "SELECT SUM(montant_realise) FROM prospections WHERE user_id = :userId AND statut = 'terminé' AND is_delete = 0")
  public suspend fun getTotalMontantRealiseByUser(userId: Long): Double?

  @Query(value = "SELECT * FROM prospections")
  public suspend fun getAllForSync(): List<Prospection>

  @Query(value = "UPDATE prospections SET is_synced = 1 WHERE id = :id")
  public suspend fun markAsSynced(id: Long)

  @Query(value = "UPDATE prospections SET is_synced = 1")
  public suspend fun markAllAsSynced()

    // ==================== NOMS EMPLOYÉS PAR LES ÉCRANS ====================

    suspend fun getProspectionById(id: Long): Prospection? = getById(id)

    /**
     * This is a soft delete: only the passed prospection's id is used, and the row stays with
     * is_delete set to 1.
     */
    suspend fun delete(prospection: Prospection) = softDelete(prospection.id)

    /**
     * Yields one aggregate row. COUNT gives total, and each SUM(CASE ...) counts the contacts with
     * one exact statut, so a contact with any other statut is counted only in total.
     */
    @Query("""
        SELECT COUNT(*) AS total,
        SUM(CASE WHEN statut = 'NOUVEAU' THEN 1 ELSE 0 END) AS nouveaux,
        SUM(CASE WHEN statut = 'CONTACTE' THEN 1 ELSE 0 END) AS contactes,
        SUM(CASE WHEN statut = 'INTERESSE' THEN 1 ELSE 0 END) AS interesses,
        SUM(CASE WHEN statut = 'RDV_PRIS' THEN 1 ELSE 0 END) AS rdvPris,
        SUM(CASE WHEN statut = 'CONVERTI' THEN 1 ELSE 0 END) AS convertis,
        SUM(CASE WHEN statut = 'PERDU' THEN 1 ELSE 0 END) AS perdus,
        SUM(CASE WHEN statut = 'RELANCE' THEN 1 ELSE 0 END) AS aRelancer
        FROM contacts_prospection WHERE prospection_id = :prospectionId AND is_delete = 0
    """)
    suspend fun getStatsProspection(prospectionId: Long): ProspectionStatsRow?

    suspend fun getStatsProspectionSync(prospectionId: Long): ProspectionStatsRow =
        getStatsProspection(prospectionId) ?: ProspectionStatsRow(0, 0, 0, 0, 0, 0, 0, 0)
}
