package com.syradex.e_shago

import android.widget.Toast
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════════════
// GAIN SUR UNE PÉRIODE
// ═══════════════════════════════════════════════════════════════

suspend fun CaisseAnalyticsActivity.gainPeriodeDialog(debut: Long, fin: Long) {
    val pd = showLoadingDialog("Calcul en cours…")
    try {
        // The whole range is computed off the main thread before anything is shown.
        val d = withContext(Dispatchers.IO) { computeForRange(debut, fin) }
        pd.dismiss()

        val periode = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"
        val lignes = listOf(
            RL("CA TTC encaissé",
                "${formatMontant(d.caTTC)} FCFA", "#1565C0"),
            RL("Coût d'achat total",
                "− ${formatMontant(d.coutAchat)} FCFA", "#D32F2F"),
            RL("SEP"),
                        RL("GAIN BRUT",
                            "${formatMontant(d.gainBrut)} FCFA",
                            if (d.gainBrut >= 0) "#2E7D32" else "#C62828", true),
            RL("Marge bénéficiaire",
                "${String.format("%.1f", d.margeBrutePct)}%",
                if (d.margeBrutePct >= 0) "#388E3C" else "#C62828"),
            RL("Nb factures",
                "${d.nbVentes} vente(s)", "#555555"),
            RL("Panier moyen",
                "${formatMontant(d.panierMoyen)} FCFA", "#555555")
        )
        showResultDialog("💰 Gain sur période", periode, lignes)

    } catch (e: Exception) {
        // The loading dialog is closed on failure too, so it never stays on screen.
        pd.dismiss()
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
