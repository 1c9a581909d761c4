package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Charge les articles d'une facture pour l'impression A4
 */
suspend fun HistoriqueFacturesActivity.printFactureA4Articles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
    // Articles are looked up by codeFacture, not by uuid, and this runs on the caller's context.
    return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
}
