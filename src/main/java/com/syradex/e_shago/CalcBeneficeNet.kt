package com.syradex.e_shago

import android.widget.Toast
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CaisseAnalyticsActivity.showBeneficeNetCalculation(debut: Long, fin: Long) {
    val dialog = showLoadingDialog("Calcul en cours…")
    try {
        // The computation runs on the IO dispatcher so the UI thread stays responsive.
        val data = withContext(Dispatchers.IO) { computeBeneficeNetData(debut, fin) }
        // Dismissed before building the result so the two dialogs never overlap.
        dialog.dismiss()

        val periode = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"

        // Rows are shown in this order; "SEP" entries act as separators, and only BÉNÉFICE NET
        // passes the true flag.
        val lignes = listOf(
            RL("CA TTC encaissé",     "${formatMontant(data.caTTC)} FCFA",         "#1565C0"),
            RL("Coût d'achat",         "− ${formatMontant(data.coutAchat)} FCFA",   "#D32F2F"),
            RL("= Gain brut",          "${formatMontant(data.gainBrut)} FCFA",      "#2E7D32"),
            RL("SEP"),
            RL("Total dépenses",        "− ${formatMontant(data.totalSorties)} FCFA", "#EF5350"),
            RL("SEP"),
            RL("BÉNÉFICE NET",
                "${formatMontant(data.beneficeNet)} FCFA",
                if (data.beneficeNet >= 0) "#1B5E20" else "#B71C1C", true),
            RL("SEP"),
            RL("Solde caisse net",     "${formatMontant(data.soldeNet)} FCFA",      if (data.soldeNet >= 0) "#2E7D32" else "#C62828"),
            RL("Marge brute",          "${String.format("%.1f", data.margeBrutePct)}%", "#388E3C"),
            RL("Nb ventes",            "${data.nbVentes} factures",                 "#555555"),
            RL("Remises accordées",    "${formatMontant(data.totalRemises)} FCFA",  "#E65100")
        )

        showResultDialog("💎 Bénéfice Net", periode, lignes)

    } catch (e: Exception) {
        // The loading dialog is also closed on failure, otherwise it would stay on screen.
        dialog.dismiss()
        // Only the exception message is shown; it may be null.
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
