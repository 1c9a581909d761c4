/*
 * Reads and changes product categories in categories_produit. The Flow and list reads hide rows
 * with is_delete = 1, while getAllIncludingDeleted and getUnsynced return them too. softDelete and
 * setInactive write targeted UPDATEs, and the sync layer later clears the pending flag with
 * markAsSynced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.CategorieProduit
import kotlinx.coroutines.flow.Flow

@Dao
interface CategorieProduitDao {

    /**
     * Sorts by priorite from high to low, then by nom. The suspend getAll below sorts by nom only.
     */
    @Query("SELECT * FROM categories_produit WHERE is_delete = 0 ORDER BY priorite DESC, nom ASC")
    fun getAllFlow(): Flow<List<CategorieProduit>>

    @Query("SELECT * FROM categories_produit WHERE is_delete = 0 ORDER BY nom ASC")
    suspend fun getAll(): List<CategorieProduit>

    @Query("SELECT * FROM categories_produit WHERE id = :id")
    suspend fun getById(id: Long): CategorieProduit?

    @Query("SELECT * FROM categories_produit WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): CategorieProduit?


    @Query("SELECT * FROM categories_produit WHERE is_synced = 0")
    suspend fun getUnsynced(): List<CategorieProduit>

    /**
     * Returns soft-deleted rows as well.
     */
    @Query("SELECT * FROM categories_produit")
    suspend fun getAllIncludingDeleted(): List<CategorieProduit>

    /**
     * Reads the articles table, not categories_produit, and counts only non-deleted articles that
     * point to this category's uuid.
     */
    @Query("SELECT COUNT(*) FROM articles WHERE categorie_uuid = :uuid AND is_delete = 0")
    suspend fun countProduitsInCategorie(uuid: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categorie: CategorieProduit): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(categories: List<CategorieProduit>)

    @Update
    suspend fun update(categorie: CategorieProduit)

    @Delete
    suspend fun delete(categorie: CategorieProduit)

    /**
     * Updates only is_inactive and date_modification; is_synced and version are left as they are.
     */
    @Query("UPDATE categories_produit SET is_inactive = :inactive, date_modification = :now WHERE id = :id")
    suspend fun setInactive(id: Long, inactive: Int, now: Long = System.currentTimeMillis())

    /**
     * Only rows with this uuid change.
     */
    @Query("UPDATE categories_produit SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    // Suppression logique (FALSE DELETE)
    @Query("""
        UPDATE categories_produit 
        SET is_delete = 1,
            is_synced = 0,
            version = version + 1,
            date_modification = :now
        WHERE id = :id
    """)
    /**
     * Bumps version and clears is_synced so the deletion is sent on the next sync.
     */
    suspend fun softDelete(id: Long, now: Long = System.currentTimeMillis())
}
