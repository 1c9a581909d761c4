/*
 * Loads the invoice articles for one debt by querying the activity's database with the debt's
 * invoice code.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance

internal class ArticlesByFactureLoader(
    private val activity: DetailClientCreancesActivity,
    private val creance: Creance
) {

    suspend fun load(): List<ArticleFacture> {
        return activity.database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
    }
}
