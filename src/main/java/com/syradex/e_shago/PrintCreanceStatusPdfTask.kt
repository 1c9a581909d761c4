package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Charge les versements + articles facture puis génère le PDF et l'ouvre pour impression.
 */
private suspend fun DetailClientCreancesActivity.printCreanceStatusPdfTask(creance: Creance) {
    try {
        val versements = withContext(Dispatchers.IO) {
            database.versementCreanceDao().getVersementsByCreanceList(creance.id)
        }
        // Invoice articles are fetched only for "FACTURE" creances with a non-empty codeFacture;
        // any other creance prints with an empty article list.
        val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
            withContext(Dispatchers.IO) { database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!) }
        } else emptyList()
        val file = generateCreanceStatusPDF(creance, versements, articles)
        openPdfForPrint(file, "Créance_${creance.codeCreance}")
    } catch (e: Exception) {
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
