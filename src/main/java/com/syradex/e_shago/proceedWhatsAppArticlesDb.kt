package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

/**
 * Articles are looked up by the invoice code, so a WhatsApp share reflects what is stored, not
 * unsaved edits.
 */
suspend fun proceedWhatsAppArticlesDb(
    database: AppDatabase,
    facture: Facture
): List<ArticleFacture> {
    return database.articleFactureDao()
        .getArticlesByFactureSync(facture.codeFacture)
}
