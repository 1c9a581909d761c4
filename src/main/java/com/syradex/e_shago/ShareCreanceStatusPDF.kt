/*
 * Loads a debt's payments and, for invoice debts with a code, its invoice articles on the IO
 * dispatcher, renders the status PDF and passes it to shareFile under a title that includes the
 * debt code; any failure shows a long Toast.
 */
package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ✅ Partage du statut de créance en PDF
internal suspend fun DetailClientCreancesActivity.shareCreanceStatusPDF(creance: Creance) {
    try {
        val versements = withContext(Dispatchers.IO) {
            database.versementCreanceDao().getVersementsByCreanceList(creance.id)
        }

        val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                // The !! is covered by the non-empty check just above.
                database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
            }
        } else {
            emptyList()
        }

        // Unlike the WhatsApp path, PDF generation runs in the caller's context rather than on
        // Dispatchers.IO.
        val pdfFile = generateCreanceStatusPDF(creance, versements, articles)
        shareFile(pdfFile, "application/pdf", "Statut Créance ${creance.codeCreance}")

    } catch (e: Exception) {
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
