/*
 * Declares the Room queries for the mouvements_stock table, which holds the history of stock
 * movements. Most reads leave out rows with isDelete set and sort by dateMouvement with the newest
 * first, and the type and period queries page their results with limit and offset (defaults 50 and
 * 0). The sums return null when no row matches, because SUM over no rows is NULL. Unsynced rows
 * are fetched, then flagged one by one through markAsSynced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.TypeMouvement
import kotlinx.coroutines.flow.Flow

/**
 * DAO pour l'historique des mouvements de stock
 */
@Dao
interface MouvementStockDao {

    // ==================== INSERTION ====================

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(mouvement: MouvementStock): Long

    /**
     * IGNORE skips any movement that clashes with an existing row and carries on with the others,
     * whereas insert uses ABORT and throws on a clash.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(mouvements: List<MouvementStock>)

    // ==================== SELECT BASIQUES ====================

    @Query("SELECT * FROM mouvements_stock WHERE isDelete = 0 ORDER BY dateMouvement DESC")
    fun getAllFlow(): Flow<List<MouvementStock>>

    /**
     * One-shot version of getAllFlow: same filter and order, but no further emissions after the
     * result.
     */
    @Query("SELECT * FROM mouvements_stock WHERE isDelete = 0 ORDER BY dateMouvement DESC")
    suspend fun getAll(): List<MouvementStock>

    /**
     * Neither this lookup nor getByUuid filters on isDelete, so soft-deleted movements are still
     * returned.
     */
    @Query("SELECT * FROM mouvements_stock WHERE id = :id")
    suspend fun getById(id: Long): MouvementStock?

    @Query("SELECT * FROM mouvements_stock WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): MouvementStock?

    // ==================== SELECT PAR PRODUIT ====================

    @Query("SELECT * FROM mouvements_stock WHERE produitId = :produitId AND isDelete = 0 ORDER BY dateMouvement DESC")
    fun getByProduitIdFlow(produitId: Long): Flow<List<MouvementStock>>

    /**
     * Newest movement of the product by dateMouvement. When two movements share the latest date,
     * which one is returned is not fixed.
     */
    @Query("SELECT * FROM mouvements_stock WHERE produitUuid = :produitUuid AND isDelete = 0 ORDER BY dateMouvement DESC LIMIT 1")
    suspend fun getLastMouvementByProduit(produitUuid: String): MouvementStock?

    @Query("SELECT * FROM mouvements_stock WHERE produitUuid = :produitUuid AND isDelete = 0 ORDER BY dateMouvement DESC")
    suspend fun getByProduitUuid(produitUuid: String): List<MouvementStock>

    // ==================== SELECT PAR TYPE ====================

    @Query("SELECT * FROM mouvements_stock WHERE typeMouvement = :typeMouvement AND isDelete = 0 ORDER BY dateMouvement DESC LIMIT :limit OFFSET :offset")
    suspend fun getByType(
        typeMouvement: TypeMouvement,
        limit: Int = 50,
        offset: Int = 0
    ): List<MouvementStock>

    // ==================== SELECT PAR DATE ====================

    @Query("SELECT * FROM mouvements_stock WHERE dateMouvement BETWEEN :startDate AND :endDate AND isDelete = 0 ORDER BY dateMouvement DESC LIMIT :limit OFFSET :offset")
    suspend fun getByPeriod(
        startDate: Long,
        endDate: Long,
        limit: Int = 50,
        offset: Int = 0
    ): List<MouvementStock>

    // ==================== SELECT PAR RÉFÉRENCE ====================

    @Query("SELECT * FROM mouvements_stock WHERE referenceUuid = :referenceUuid AND isDelete = 0")
    suspend fun getByReferenceUuid(referenceUuid: String): List<MouvementStock>

    // ==================== AGRÉGATIONS ====================

    @Query("SELECT SUM(quantiteAjoutee) FROM mouvements_stock WHERE produitUuid = :produitUuid AND quantiteAjoutee > 0 AND isDelete = 0")
    suspend fun getTotalEntrees(produitUuid: String): Double?

    @Query("SELECT SUM(ABS(quantiteAjoutee)) FROM mouvements_stock WHERE produitUuid = :produitUuid AND quantiteAjoutee < 0 AND isDelete = 0")
    suspend fun getTotalSorties(produitUuid: String): Double?

    @Query("SELECT SUM(valeurTotale) FROM mouvements_stock WHERE typeMouvement = 'ACHAT' AND dateMouvement BETWEEN :startDate AND :endDate AND isDelete = 0")
    suspend fun getTotalAchats(startDate: Long, endDate: Long): Double?

    // ==================== MISE À JOUR ====================

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(mouvement: MouvementStock)

    /**
     * Removes the row whose primary key matches the given object; the other fields play no part in
     * the match.
     */
    @Delete
    suspend fun delete(mouvement: MouvementStock)

    /**
     * Hard delete by uuid, whatever the row's isDelete value.
     */
    @Query("DELETE FROM mouvements_stock WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * The default now is taken at each call. Only the flag and the timestamp change, and isSynced
     * is left as it is.
     */
    @Query("UPDATE mouvements_stock SET isDelete = 1, dateModification = :now WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long = System.currentTimeMillis())

    // ==================== SYNCHRONISATION ====================

    @Query("SELECT * FROM mouvements_stock WHERE isSynced = 0")
    suspend fun getUnsyncedMouvements(): List<MouvementStock>

    /**
     * Flags a single movement by uuid. getUnsyncedMouvements does not filter on isDelete, so
     * soft-deleted rows come back there until they are flagged.
     */
    @Query("UPDATE mouvements_stock SET isSynced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    // ==================== COMPTAGE ====================

    @Query("SELECT COUNT(*) FROM mouvements_stock WHERE produitUuid = :produitUuid AND isDelete = 0")
    suspend fun countByProduit(produitUuid: String): Int
}
