/*
 * Loads the ArticleFacture rows of one Facture, as a suspending call made on the loader object
 * itself.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

class DetailsArticlesLoader(
    private val database: AppDatabase,
    private val facture: Facture
) {
    suspend operator fun invoke(): List<ArticleFacture> {
        // Rows are matched on the facture's codeFacture.
        return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
    }
}
