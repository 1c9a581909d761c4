/*
 * Room data-access interface for the produits table, where a row is soft-deleted by setting
 * is_delete = 1 rather than removing it. Most reads filter on is_delete = 0, and the
 * Flow-returning ones re-emit whenever Room sees the table change. Writes that change stock or
 * soft-delete a row also set is_synced = 0 and stamp date_modification, so getUnsyncedProduits
 * returns them until a markAsSynced variant flips the flag back. Variants point to their parent
 * through parent_uuid. The offline sale accumulator offline_sale_qty is reset on its own, apart
 * from stock.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.flow.Flow

@Dao
interface ProduitDao {

    /**
     * Newest creation first; the Flow emits a fresh list after every committed change to produits.
     */
    @Query("SELECT * FROM produits WHERE is_delete = 0 ORDER BY date_creation DESC")
    fun getAllActiveProduits(): Flow<List<Produit>>

    /**
     * Returns null both when no row has this id and when the row is soft-deleted.
     */
    @Query("SELECT * FROM produits WHERE id = :produitId AND is_delete = 0")
    suspend fun getProduitById(produitId: Long): Produit?

    @Query("SELECT * FROM produits WHERE uuid = :uuid AND is_delete = 0")
    suspend fun getProduitByUuid(uuid: String): Produit?

    @Query("SELECT * FROM produits WHERE uuid IN (:uuids)")
    suspend fun getProduitsByUuids(uuids: List<String>): List<Produit>

    /**
     * If several active rows share a barcode, LIMIT 1 keeps one without an ORDER BY, so which one
     * is returned is not fixed.
     */
    @Query("SELECT * FROM produits WHERE code_barre = :codeBarre AND is_delete = 0 LIMIT 1")
    suspend fun getProduitByCodeBarre(codeBarre: String): Produit?

    @Query("SELECT * FROM produits WHERE code_barre = :codeBarre LIMIT 1")
    suspend fun getProduitByCodeBarreSync(codeBarre: String): Produit?

    @Query("SELECT * FROM produits WHERE nom_produit LIKE :nomProduit AND is_delete = 0 LIMIT 1")
    suspend fun getProduitByNom(nomProduit: String): Produit?

    @Query("SELECT * FROM produits WHERE is_delete = 0 AND (nom_produit LIKE '%' || :query || '%' OR code_barre LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' OR reference LIKE '%' || :query || '%' OR commentaire LIKE '%' || :query || '%') ORDER BY nom_produit ASC")
    fun searchProduits(query: String): Flow<List<Produit>>

    /**
     * Soft-deleted rows are included, so a row flagged by softDeleteProduit is returned here as
     * well.
     */
    @Query("SELECT * FROM produits WHERE is_synced = 0")
    suspend fun getUnsyncedProduits(): List<Produit>

    /**
     * Every row, deleted or not; getAll filters this list in memory.
     */
    @Query("SELECT * FROM produits")
    suspend fun getAllProduitsForSync(): List<Produit>

    /**
     * Writes an absolute stock value, not a delta: stock 12 and newStock 9 leaves 9. The timestamp
     * defaults to the time of the call.
     */
    @Query("UPDATE produits SET stock = :newStock, is_synced = 0, date_modification = :timestamp WHERE id = :produitId")
    suspend fun updateStock(produitId: Long, newStock: Int, timestamp: Long = System.currentTimeMillis())

    /**
     * An unknown uuid matches no row, so nothing changes and no error is raised.
     */
    @Query("UPDATE produits SET stock = :newStock, is_synced = 0, date_modification = :timestamp WHERE uuid = :produitUuid")
    suspend fun updateStockByUuid(produitUuid: String, newStock: Int, timestamp: Long = System.currentTimeMillis())

    /**
     * The row stays in the table so the deletion can still be synced; reads filtered on is_delete
     * = 0 then hide it.
     */
    @Query("UPDATE produits SET is_delete = 1, is_synced = 0, date_modification = :timestamp WHERE id = :produitId")
    suspend fun softDeleteProduit(produitId: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * With ABORT, a primary-key or unique conflict throws instead of overwriting; on success it
     * returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(produit: Produit): Long

    /**
     * Matches the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(produit: Produit)

    /** Supprime définitivement et immédiatement (aucun recovery possible) */
    @Query("DELETE FROM produits WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Only flips the flag, so date_modification keeps the time of the last local edit.
     */
    @Query("UPDATE produits SET is_synced = 1 WHERE id = :produitId")
    suspend fun markAsSynced(produitId: Long)

    /** Version bulk (une seule requête au lieu de N) */
    @Query("UPDATE produits SET is_synced = 1 WHERE uuid IN (:uuids)")
    suspend fun markAsSyncedByUuids(uuids: List<String>)

    /**
     * Flags every row, including soft-deleted ones.
     */
    @Query("UPDATE produits SET is_synced = 1")
    suspend fun markAllAsSynced()

    /**
     * Same query and ordering as getAllActiveProduits.
     */
    @Query("SELECT * FROM produits WHERE is_delete = 0 ORDER BY date_creation DESC")
    fun getAllProduits(): Flow<List<Produit>>

    /**
     * Unlike getProduitById, this also returns soft-deleted rows.
     */
    @Query("SELECT * FROM produits WHERE id = :id")
    suspend fun getById(id: Long): Produit?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertProduit(produit: Produit): Long

    /**
     * With REPLACE, SQLite deletes any row that clashes on the primary key or a unique column,
     * then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduitWithId(produit: Produit): Long

    @Update
    suspend fun updateProduit(produit: Produit)

    /**
     * Hard delete keyed on the entity's primary key, with no soft-delete flag left behind for
     * sync.
     */
    @Delete
    suspend fun deleteProduit(produit: Produit)

    /** Récupère un produit même s'il est marqué is_delete = 1 */
    @Query("SELECT * FROM produits WHERE id = :produitId")
    suspend fun getProduitByIdIncludingDeleted(produitId: Long): Produit?

    @Query("SELECT * FROM produits WHERE stock = 0 AND is_delete = 0 ORDER BY nom_produit ASC")
    suspend fun getProduitsStockEpuise(): List<Produit>

    /**
     * Lowest stock first, so zero and negative stocks come before the rest; returns 6 rows unless
     * told otherwise.
     */
    @Query("SELECT * FROM produits WHERE is_delete = 0 ORDER BY stock ASC LIMIT :limit")
    suspend fun getProduitsStockLePlusBas(limit: Int = 6): List<Produit>

    /**
     * The test is strictly below: with seuil 5, stocks 0 to 4 and negatives match. Ties on stock
     * are ordered by name, and at most 6 rows come back.
     */
    @Query("SELECT * FROM produits WHERE stock < :seuil AND is_delete = 0 ORDER BY stock, nom_produit LIMIT 6")
    suspend fun getProduitsStockBas(seuil: Int = 5): List<Produit>

    /**
     * Same filter as getProduitsStockBas but with no row cap, ordered by name.
     */
    @Query("SELECT * FROM produits WHERE stock < :seuil AND is_delete = 0 ORDER BY nom_produit ASC")
    fun getProduitsStockFaible(seuil: Int = 5): Flow<List<Produit>>

    /**
     * One-shot version of getProduitsStockFaible.
     */
    @Query("SELECT * FROM produits WHERE stock < :seuil AND is_delete = 0 ORDER BY nom_produit ASC")
    suspend fun getProduitsStockFaibleSync(seuil: Int = 5): List<Produit>

    /**
     * Uses each product's own threshold. For example, alert_stock 10 with stock 7 matches, while
     * alert_stock 0 never matches because of the > 0 test.
     */
    @Query("SELECT * FROM produits WHERE alert_stock > 0 AND stock < alert_stock AND is_delete = 0 ORDER BY nom_produit ASC")
    suspend fun getProduitsSousSeuilPersonnalise(): List<Produit>

    /**
     * Room runs the list insert in one transaction, so a conflict on any row throws and none of
     * the list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertProduits(produits: List<Produit>)

    /**
     * Substring match on name or description. Any % or _ inside query also acts as a wildcard.
     */
    @Query("SELECT * FROM produits WHERE is_delete = 0 AND (nom_produit LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%') ORDER BY nom_produit ASC")
    suspend fun searchByName(query: String): List<Produit>

    /**
     * No wildcards are added, so the whole name must match, ignoring ASCII case as SQLite LIKE
     * does by default. A % or _ inside nom still widens the match.
     */
    @Query("SELECT * FROM produits WHERE is_delete = 0 AND nom_produit LIKE :nom LIMIT 1")
    suspend fun getByNameExact(nom: String): Produit?

    @Query("SELECT COUNT(*) FROM produits WHERE is_delete = 0")
    suspend fun getCount(): Int

    // ── Variantes ────────────────────────────────────────────────────────────

    @Query("SELECT * FROM produits WHERE parent_uuid = :parentUuid AND is_delete = 0 ORDER BY nom_produit ASC")
    suspend fun getVariantesByParent(parentUuid: String): List<Produit>

    /**
     * SUM over no rows gives NULL, so this returns null rather than 0 when a parent has no active
     * variants.
     */
    @Query("SELECT SUM(stock) FROM produits WHERE parent_uuid = :parentUuid AND is_delete = 0")
    suspend fun sumStockVariantes(parentUuid: String): Int?

    @Query("SELECT COUNT(*) FROM produits WHERE parent_uuid = :parentUuid AND is_delete = 0")
    suspend fun countVariantes(parentUuid: String): Int

    /** Remet à zéro uniquement l'accumulateur de ventes offline du produit — jamais le stock absolu. */
    @Query("UPDATE produits SET offline_sale_qty = 0 WHERE uuid = :uuid")
    suspend fun resetStockDeltaByUuid(uuid: String)

    /** Remet à zéro les accumulateurs de ventes offline pour une liste d'UUIDs. */
    @Query("UPDATE produits SET offline_sale_qty = 0 WHERE uuid IN (:uuids)")
    suspend fun resetStockDeltasByUuids(uuids: List<String>)

    /** Remet à zéro tous les accumulateurs. */
    @Query("UPDATE produits SET offline_sale_qty = 0 WHERE offline_sale_qty != 0")
    suspend fun resetStockDeltas()

    /** Nombre de produits racines (hors variantes) non supprimés */
    @Query("SELECT COUNT(*) FROM produits WHERE is_delete = 0 AND (parent_uuid IS NULL OR parent_uuid = '')")
    suspend fun countRootProduits(): Int

    /**
     * Same count as getCount and getProduitsCount.
     */
    @Query("SELECT COUNT(*) FROM produits WHERE is_delete = 0")
    suspend fun countActiveProduits(): Int

    /**
     * Excludes soft-deleted rows, unlike getUnsyncedProduits, so this count can be lower than the
     * size of that list.
     */
    @Query("SELECT COUNT(*) FROM produits WHERE is_synced = 0 AND is_delete = 0")
    suspend fun countUnsyncedProduits(): Int

    // ==================== COMPTEURS DU TABLEAU DE BORD ====================

    @Query("SELECT COUNT(*) FROM produits WHERE is_delete = 0")
    suspend fun getProduitsCount(): Int

    /**
     * A default interface method, which Room leaves as-is and which delegates to the query above.
     */
    suspend fun count(): Int = getProduitsCount()

    /**
     * Reads the whole table and then drops soft-deleted rows in memory.
     */
    suspend fun getAll(): List<Produit> = getAllProduitsForSync().filter { !it.isDelete }

    /**
     * stock <= 0 also counts negative stock. A NULL unite makes the != test NULL, so such rows are
     * not counted either.
     */
    @Query("SELECT COUNT(*) FROM produits WHERE stock <= 0 AND is_delete = 0 AND unite != 'Prestation de service'")
    suspend fun nbProduitsEnRupture(): Int

    /**
     * Counts stock from 1 up to stock_min inclusive. With stock_min 3, stock 3 is counted here and
     * stock 0 falls under nbProduitsEnRupture instead, so the two counters never overlap.
     */
    @Query("SELECT COUNT(*) FROM produits WHERE stock > 0 AND stock <= stock_min AND is_delete = 0 AND unite != 'Prestation de service'")
    suspend fun nbProduitsStockFaible(): Int

    /**
     * Counts past dates as well as upcoming ones up to limite; rows without date_peremption are
     * skipped.
     */
    @Query("SELECT COUNT(*) FROM produits WHERE is_delete = 0 AND date_peremption IS NOT NULL AND date_peremption <= :limite")
    suspend fun nbProduitsPerimesOuBientot(maintenant: Long, limite: Long): Int

    // Valeur au prix d'achat (prix de vente à défaut), comme valeurStock du tableau de bord
    @Query("SELECT SUM(COALESCE(prix_achat, prix_vente) * stock) FROM produits WHERE is_delete = 0 AND is_parent = 0 AND stock > 0")
    suspend fun getValeurStockTotale(): Double?
}
