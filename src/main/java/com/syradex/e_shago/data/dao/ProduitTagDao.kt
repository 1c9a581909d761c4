/*
 * Manages the produit_tags links between products and tags. Soft deletes clear is_synced and bump
 * version, so getUnsynced keeps reporting a link until markAsSynced is called for it.
 * replaceTagsForProduit runs as one transaction: it soft-deletes the product's live links, then
 * inserts one link for each distinct tag uuid.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.syradex.e_shago.data.entity.ProduitTag
import com.syradex.e_shago.data.entity.Tag

@Dao
interface ProduitTagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(produitTag: ProduitTag): Long

    @Update
    suspend fun update(produitTag: ProduitTag)

    @Query("SELECT t.* FROM tags t INNER JOIN produit_tags pt ON pt.tag_uuid = t.uuid WHERE pt.produit_uuid = :produitUuid AND pt.is_delete = 0 AND t.is_delete = 0 ORDER BY t.nom ASC")
    suspend fun getTagsForProduit(produitUuid: String): List<Tag>

    /**
     * DISTINCT returns each product once, even when the product carries several of the requested
     * tags.
     */
    @Query("SELECT DISTINCT produit_uuid FROM produit_tags WHERE tag_uuid IN (:tagUuids) AND is_delete = 0")
    suspend fun getProduitUuidsForTags(tagUuids: List<String>): List<String>

    @Query("SELECT * FROM produit_tags WHERE is_synced = 0")
    suspend fun getUnsynced(): List<ProduitTag>

    @Query("UPDATE produit_tags SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    /**
     * The is_delete = 0 filter stops links that are already deleted from having their version
     * bumped again.
     */
    @Query("UPDATE produit_tags SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = :now WHERE produit_uuid = :produitUuid AND is_delete = 0")
    suspend fun softDeleteAllForProduit(produitUuid: String, now: Long)

    // Remplace les tags d'un produit : les anciens liens sont supprimés logiquement,
    // les nouveaux (re)créés (OR REPLACE sur la paire produit/tag)
    @Transaction
    suspend fun replaceTagsForProduit(produitUuid: String, tagUuids: List<String>) {
        // The soft delete and every new link share this one timestamp.
        val now = System.currentTimeMillis()
        softDeleteAllForProduit(produitUuid, now)
        // distinct() drops repeated uuids, so ["a","a","b"] inserts two links. An empty list only
        // soft-deletes the current links.
        tagUuids.distinct().forEach { tagUuid ->
            insert(ProduitTag(produitUuid = produitUuid, tagUuid = tagUuid, dateCreation = now, dateModification = now))
        }
    }
}
