package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance

/**
 * Precondition: creance.codeFacture is non-null, otherwise the !! throws NullPointerException.
 */
internal suspend fun DetailClientCreancesActivity.fetchArticlesForCreance(creance: Creance): List<ArticleFacture> {
    return database.articleFactureDao()
        .getArticlesByFactureSync(creance.codeFacture!!)
}
