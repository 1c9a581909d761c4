package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Charge les articles d'une facture pour l'impression ticket
 */
suspend fun HistoriqueFacturesActivity.printFactureTicketArticles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
    // Same lookup as for A4 printing: articles are matched on codeFacture, so both print formats
    // show identical lines.
    return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
}
