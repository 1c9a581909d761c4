/*
 * Reads and writes BOGO rules, which are soft-deleted rather than removed. The listing and product
 * lookups drop rows with is_deleted set, but getUnsynced does not. Because a deletion clears
 * is_synced, the deleted rule stays listed for sync until markAsSynced sets the flag again.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.RegleBogo
import kotlinx.coroutines.flow.Flow

@Dao
interface RegleBogoDao {

    /**
     * Returns the newest start date first, and Room emits the list again whenever regle_bogo
     * changes. getAllActiveSync returns the same rows once.
     */
    @Query("SELECT * FROM regle_bogo WHERE is_deleted = 0 ORDER BY date_debut DESC")
    fun getAllActive(): Flow<List<RegleBogo>>

    @Query("SELECT * FROM regle_bogo WHERE is_deleted = 0 ORDER BY date_debut DESC")
    suspend fun getAllActiveSync(): List<RegleBogo>

    /**
     * Récupère une règle BOGO active pour un produit (maître OU mné) donné ;
     * renvoie la première trouvée.
     */
    @Query("SELECT * FROM regle_bogo WHERE (uuid_maitre = :produitUuid OR uuid_mne = :produitUuid) AND is_deleted = 0 LIMIT 1")
    suspend fun getByProduitUuid(produitUuid: String): RegleBogo?

    @Query("SELECT * FROM regle_bogo WHERE (uuid_maitre = :produitUuid OR uuid_mne = :produitUuid) AND is_deleted = 0")
    fun getByProduitUuidFlow(produitUuid: String): Flow<RegleBogo?>

    @Query("SELECT * FROM regle_bogo WHERE is_synced = 0")
    suspend fun getUnsynced(): List<RegleBogo>

    /**
     * REPLACE deletes the stored row whose key clashes and inserts the new one, then returns the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(regle: RegleBogo): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(regles: List<RegleBogo>)

    @Update
    suspend fun update(regle: RegleBogo)

    @Query("UPDATE regle_bogo SET is_deleted = 1, deleted_at = :now, is_synced = 0, date_modification = :now WHERE uuid = :uuid")
    suspend fun softDelete(uuid: String, now: Long)

    @Query("UPDATE regle_bogo SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)
}
