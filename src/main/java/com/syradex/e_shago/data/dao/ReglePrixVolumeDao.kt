/*
 * Reads and writes per-product volume price rules, using the same soft-delete and sync-flag scheme
 * as the other rule tables. Deleted rows drop out of the active and product reads but stay in
 * getUnsynced until they are marked synced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ReglePrixVolume
import kotlinx.coroutines.flow.Flow

@Dao
interface ReglePrixVolumeDao {

    @Query("SELECT * FROM regle_prix_volume WHERE is_deleted = 0 ORDER BY date_debut DESC")
    fun getAllActive(): Flow<List<ReglePrixVolume>>

    @Query("SELECT * FROM regle_prix_volume WHERE is_deleted = 0 ORDER BY date_debut DESC")
    suspend fun getAllActiveSync(): List<ReglePrixVolume>

    /**
     * A product is matched on produit_uuid only. If it has several live rules, LIMIT 1 with no
     * ORDER BY leaves the choice of row to SQLite.
     */
    @Query("SELECT * FROM regle_prix_volume WHERE produit_uuid = :produitUuid AND is_deleted = 0 LIMIT 1")
    suspend fun getByProduitUuid(produitUuid: String): ReglePrixVolume?

    @Query("SELECT * FROM regle_prix_volume WHERE produit_uuid = :produitUuid AND is_deleted = 0 LIMIT 1")
    fun getByProduitUuidFlow(produitUuid: String): Flow<ReglePrixVolume?>

    @Query("SELECT * FROM regle_prix_volume WHERE is_synced = 0")
    suspend fun getUnsynced(): List<ReglePrixVolume>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(regle: ReglePrixVolume): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(regles: List<ReglePrixVolume>)

    @Update
    suspend fun update(regle: ReglePrixVolume)

    /**
     * Stamps deleted_at and date_modification with the same now value and clears is_synced, so the
     * row is queued for sync again.
     */
    @Query("UPDATE regle_prix_volume SET is_deleted = 1, deleted_at = :now, is_synced = 0, date_modification = :now WHERE uuid = :uuid")
    suspend fun softDelete(uuid: String, now: Long)

    @Query("UPDATE regle_prix_volume SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)
}
