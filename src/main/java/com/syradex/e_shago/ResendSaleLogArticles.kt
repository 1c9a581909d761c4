package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.WhatsAppSaleLog

/**
 * Renvoie les articles de la vente indiquée par son log.
 * Cette fonction ne gère que l'accès données.
 */
suspend fun resendSaleLogArticles(activity: WhatsAppHubActivity, log: WhatsAppSaleLog): List<ArticleFacture> =
    activity.db.articleFactureDao().getArticlesByFactureSync(log.codeFacture)
