package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

suspend fun HistoriqueFacturesActivity.sendFactureByEmailArticles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
    // The email attaches the same article list as printing, looked up by codeFacture.
    return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
}
