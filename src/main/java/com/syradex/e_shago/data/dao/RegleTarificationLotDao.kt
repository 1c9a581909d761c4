/*
 * Reads and writes per-product lot pricing rules. The Flow reads emit again on any change to
 * regle_tarification_lot, while the suspend reads return a single snapshot. Rows are only ever
 * flagged is_deleted, never removed, which keeps them visible to getUnsynced for sync.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.RegleTarificationLot
import kotlinx.coroutines.flow.Flow

@Dao
interface RegleTarificationLotDao {

    @Query("SELECT * FROM regle_tarification_lot WHERE is_deleted = 0 ORDER BY date_debut DESC")
    fun getAllActive(): Flow<List<RegleTarificationLot>>

    @Query("SELECT * FROM regle_tarification_lot WHERE is_deleted = 0 ORDER BY date_debut DESC")
    suspend fun getAllActiveSync(): List<RegleTarificationLot>

    @Query("SELECT * FROM regle_tarification_lot WHERE produit_uuid = :produitUuid AND is_deleted = 0 LIMIT 1")
    suspend fun getByProduitUuid(produitUuid: String): RegleTarificationLot?

    @Query("SELECT * FROM regle_tarification_lot WHERE produit_uuid = :produitUuid AND is_deleted = 0 LIMIT 1")
    fun getByProduitUuidFlow(produitUuid: String): Flow<RegleTarificationLot?>

    /**
     * Includes soft-deleted rows, because softDelete clears is_synced. markAsSynced then takes the
     * row out of this list.
     */
    @Query("SELECT * FROM regle_tarification_lot WHERE is_synced = 0")
    suspend fun getUnsynced(): List<RegleTarificationLot>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(regle: RegleTarificationLot): Long

    /**
     * Each rule in the list that conflicts on a key replaces the stored one, and no ids are
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(regles: List<RegleTarificationLot>)

    /**
     * Writes by primary key only, so a rule that has not been stored yet is not inserted.
     */
    @Update
    suspend fun update(regle: RegleTarificationLot)

    @Query("UPDATE regle_tarification_lot SET is_deleted = 1, deleted_at = :now, is_synced = 0, date_modification = :now WHERE uuid = :uuid")
    suspend fun softDelete(uuid: String, now: Long)

    @Query("UPDATE regle_tarification_lot SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)
}
