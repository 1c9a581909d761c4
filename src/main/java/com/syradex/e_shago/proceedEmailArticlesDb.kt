package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Articles are fetched by the invoice code, not its row identity, so the invoice must already
 * carry its code.
 */
suspend fun proceedEmailArticlesDb(
    database: AppDatabase,
    facture: Facture
): List<ArticleFacture> {
    return database.articleFactureDao()
        .getArticlesByFactureSync(facture.codeFacture)
}
