/*
 * Adds a billed article's quantity back to its product's stock.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

private suspend fun restoreArticleStockItem(
    database: AppDatabase,
    article: FacturationActivity.ArticleItem
) {
    // If no product matches the UUID, nothing is restored.
    val produit = database.produitDao().getProduitByUuid(article.produitUuid) ?: return
    // Example: stock 5 plus quantity 3 gives 8.
    val stockRestocked = produit.stock + article.quantity
    database.produitDao().updateStock(produit.id, stockRestocked)
}
