/*
 * Stores and queries invoice line items, with their sync flags, for the article_facture table.
 * Edits go through either the Room insert, update and delete members or targeted UPDATEs that
 * clear is_synced so the sync layer resends the row. Reads mostly skip rows with is_delete = 1,
 * while the hard deletes remove rows outright. The sync flow lists rows with is_synced = 0, sends
 * them, and then flags them back with markAsSynced or markAllAsSynced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syradex.e_shago.data.entity.ArticleFacture
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleFactureDao {

    /**
     * REPLACE overwrites a row that clashes on a unique key. The returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(article: ArticleFacture): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(articles: List<ArticleFacture>)

    /**
     * Same conflict rule and return value as insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(article: ArticleFacture): Long

    /**
     * Matches the row by its primary key. If no row has that key, nothing changes.
     */
    @Update
    suspend fun update(article: ArticleFacture)

    @Update
    suspend fun updateArticle(article: ArticleFacture)

    @Delete
    suspend fun delete(article: ArticleFacture)

    @Query("SELECT * FROM article_facture WHERE id = :id")
    suspend fun getById(id: Long): ArticleFacture?

    @Query("SELECT * FROM article_facture WHERE uuid = :uuid")
    suspend fun getByUuid(uuid: String): ArticleFacture?

    @Query("SELECT * FROM articles_factures WHERE uuid = :uuid")
    suspend fun getArticleByUuid(uuid: String): ArticleFacture?

    // Version suspend : retourne directement la liste
    @Query("SELECT * FROM article_facture WHERE code_facture = :codeFacture AND is_delete = 0 ORDER BY rowid ASC")
    suspend fun getArticlesByFactureSync(codeFacture: String): List<ArticleFacture>

    // Version observable (Flow) de la même requête
    @Query("SELECT * FROM article_facture WHERE code_facture = :codeFacture AND is_delete = 0 ORDER BY rowid ASC")
    fun getArticlesByFacture(codeFacture: String): Flow<List<ArticleFacture>>

    /**
     * prixTotal is stored as given and is not recomputed from quantite here, so the caller must
     * keep the two consistent. is_synced is cleared so the change is sent.
     */
    @Query("UPDATE article_facture SET quantite = :quantite, prix_total = :prixTotal, is_synced = 0 WHERE id = :id")
    suspend fun updateQuantite(id: Long, quantite: Int, prixTotal: Double)

    /**
     * Also clears is_synced, so the deletion is sent for sync; version is left unchanged.
     */
    @Query("UPDATE article_facture SET is_delete = 1, is_synced = 0 WHERE id = :id")
    suspend fun softDelete(id: Long)

    /**
     * Physical delete: unlike softDelete it leaves no row with is_synced = 0 behind, so the sync
     * queries never see the removal.
     */
    @Query("DELETE FROM article_facture WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /**
     * Removes every line of the invoice, including lines already soft-deleted.
     */
    @Query("DELETE FROM article_facture WHERE code_facture = :codeFacture")
    suspend fun deleteByFactureCode(codeFacture: String)

    /**
     * Includes soft-deleted rows, so pending deletions are sent too.
     */
    @Query("SELECT * FROM article_facture WHERE is_synced = 0")
    suspend fun getUnsyncedArticles(): List<ArticleFacture>

    @Query("SELECT * FROM article_facture WHERE is_delete = 0")
    suspend fun getAllActiveArticles(): List<ArticleFacture>

    /**
     * Only rows with this uuid change; the rest of the row is untouched.
     */
    @Query("UPDATE article_facture SET is_synced = 1 WHERE uuid = :uuid")
    suspend fun markAsSynced(uuid: String)

    /**
     * SUM yields NULL when the invoice has no active lines, hence the nullable result. Example:
     * active lines at 10.0 and 5.5 give 15.5.
     */
    @Query("SELECT SUM(prix_total) FROM article_facture WHERE code_facture = :codeFacture AND is_delete = 0")
    suspend fun getTotalByFacture(codeFacture: String): Double?

    @Query("SELECT COUNT(*) FROM article_facture WHERE code_facture = :codeFacture AND is_delete = 0")
    suspend fun getCountByFacture(codeFacture: String): Int

    /**
     * Adds up quantities per designation across all invoices, ignoring deleted lines, and keeps
     * the top :limit. Example: "Riz" at 3+2 = 5 ranks above "Sucre" at 4.
     */
    @Query("""
        SELECT designation, SUM(quantite) as totalQuantite 
        FROM article_facture 
        WHERE is_delete = 0 
        GROUP BY designation 
        ORDER BY totalQuantite DESC 
        LIMIT :limit
    """)
    suspend fun getTopProducts(limit: Int): List<TopProductResult>

    @Query("SELECT * FROM article_facture WHERE is_synced = 0")
    suspend fun getAllArticlesForSync(): List<ArticleFacture>

    /**
     * Flags every row that is unsynced when the statement runs. It does not use any list
     * previously read by getAllArticlesForSync.
     */
    @Query("UPDATE article_facture SET is_synced = 1 WHERE is_synced = 0")
    suspend fun markAllAsSynced()

    // Articles d'une facture désignée par son id (jointure sur code_facture)
    @Query("SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.id = :factureId AND a.is_delete = 0 ORDER BY a.id ASC")
    suspend fun getArticlesByFactureId(factureId: Long): List<ArticleFacture>

    /**
     * Same result as getArticlesByFactureId for the same id.
     */
    suspend fun getArticlesByFactureList(factureId: Long): List<ArticleFacture> = getArticlesByFactureId(factureId)
}
