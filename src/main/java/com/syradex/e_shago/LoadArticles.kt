package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

// Charge les articles d'une facture depuis la DB locale
suspend fun CaisseActivity.loadArticles(facture: Facture): List<ArticleFacture> {
    val articleDao = database.articleFactureDao()
    // Articles are matched by codeFacture, not uuid, so the invoice must already carry its code;
    // an invoice without articles gives an empty list.
    return articleDao.getArticlesByFactureSync(facture.codeFacture)
}
