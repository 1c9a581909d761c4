package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Reads the invoice's articles by code before validation; an unknown code yields whatever the DAO
 * returns for no match.
 */
suspend fun proceedValidationArticles(
    database: AppDatabase,
    facture: Facture
): List<ArticleFacture> {
    return database.articleFactureDao()
        .getArticlesByFactureSync(facture.codeFacture)
};
