package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Articles are looked up by codeFacture rather than uuid, unlike the creance lookup.
 */
suspend fun getArticlesByFacture(activity: CreanceFactureActivity, facture: Facture): List<ArticleFacture> {
    return activity.database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
}
