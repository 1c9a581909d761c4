/*
 * Reads and writes per-product key/value attributes in produit_attributs, where removal is a soft
 * delete: the row stays, with is_delete set and is_synced cleared, so getUnsynced reports it until
 * markAsSynced is called with its uuid. The soft-delete queries and the update branch of upsert
 * bump version and date_modification.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.syradex.e_shago.data.entity.ProduitAttribut

@Dao
interface ProduitAttributDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(attribut: ProduitAttribut): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(attributs: List<ProduitAttribut>)

    @Update
    suspend fun update(attribut: ProduitAttribut)

    // Met à jour la valeur d'une clé existante, sinon crée l'attribut
    @Transaction
    suspend fun upsert(produitUuid: String, cle: String, valeur: String, unite: String, deviceId: String) {
        // A new row uses this one timestamp for both its creation and modification dates.
        val now = System.currentTimeMillis()
        // getByCle does not filter on is_delete, so a soft-deleted key is found here and revived
        // by the update branch instead of being duplicated.
        val existant = getByCle(produitUuid, cle)
        if (existant != null) {
            update(existant.copy(valeur = valeur, unite = unite, isDelete = false,
                version = existant.version + 1, isSynced = false, dateModification = now))
        } else {
            // Fields not passed here, including uuid, version and isSynced, take the entity's
            // defaults.
            insert(ProduitAttribut(deviceId = deviceId, produitUuid = produitUuid, cle = cle,
                valeur = valeur, unite = unite, dateCreation = now, dateModification = now))
        }
    }

    @Query("SELECT * FROM produit_attributs WHERE produit_uuid = :produitUuid AND is_delete = 0 ORDER BY cle ASC")
    suspend fun getAttributsForProduit(produitUuid: String): List<ProduitAttribut>

    @Query("SELECT * FROM produit_attributs WHERE produit_uuid = :produitUuid AND cle = :cle LIMIT 1")
    suspend fun getByCle(produitUuid: String, cle: String): ProduitAttribut?

    @Query("SELECT * FROM produit_attributs WHERE is_synced = 0")
    suspend fun getUnsynced(): List<ProduitAttribut>

    /**
     * The row stays in the table; the is_delete filter of getAttributsForProduit is what hides it.
     */
    @Query("UPDATE produit_attributs SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = :now WHERE id = :id")
    suspend fun softDelete(id: Long, now: Long)

    /**
     * This also matches rows that are already deleted, so their version is bumped again.
     */
    @Query("UPDATE produit_attributs SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = :now WHERE produit_uuid = :produitUuid")
    suspend fun softDeleteAllForProduit(produitUuid: String, now: Long)

    @Query("UPDATE produit_attributs SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)
}
