/*
 * Returns the ArticleFacture list that the activity's articleFactureDao gives for codeFacture,
 * suspending meanwhile.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture

suspend fun loadOriginalArticles(activity: CreationAvoirActivity, codeFacture: String): List<ArticleFacture> {
    return activity.database.articleFactureDao().getArticlesByFactureSync(codeFacture)
}
