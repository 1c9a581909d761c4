package com.syradex.e_shago

import android.widget.Toast
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ═══════════════════════════════════════════════════════════════
// COMPARER 2 PÉRIODES
// ═══════════════════════════════════════════════════════════════

suspend fun CaisseAnalyticsActivity.comparerPeriodesDialog(
    debutA: Long, finA: Long,
    debutB: Long, finB: Long
) {
    val pd = showLoadingDialog("Comparaison en cours…")
    try {
        // Both ranges are computed one after the other on the IO dispatcher, so the UI thread
        // stays free; B waits for A to finish.
        val dA = withContext(Dispatchers.IO) { computeForRange(debutA, finA) }
        val dB = withContext(Dispatchers.IO) { computeForRange(debutB, finB) }
        // The loading dialog is closed before the rows are built, so a failure after this point
        // dismisses it a second time in the catch block.
        pd.dismiss()

        // Écart B − A avec flèche de tendance
        fun arrow(diff: Double): String {
            val montant = formatMontant(diff)
            // A negative amount already carries its minus sign from formatting, so only a positive
            // or zero gap gets an explicit "+"; zero counts as a rise.
            return if (diff >= 0) "▲ +$montant" else "▼ $montant"
        }

        // The colour follows the same sign rule as the arrow: green for zero or more, red below
        // zero.
        fun col(diff: Double): String = if (diff >= 0) "#2E7D32" else "#C62828"

        val periodes = "A: ${dateFormat.format(Date(debutA))} → ${dateFormat.format(Date(finA))}\n" +
            "B: ${dateFormat.format(Date(debutB))} → ${dateFormat.format(Date(finB))}"

        // Each "Évolution" row is B minus A, so a later period B larger than A shows a rise; for
        // example 150 000 against 120 000 gives "▲ +30 000".
        val lignes = listOf(
            RL("CA TTC  A / B",
                "${formatMontantCourt(dA.caTTC)} / ${formatMontantCourt(dB.caTTC)}", "#1565C0"),
            RL("  Évolution",
                arrow(dB.caTTC - dA.caTTC),
                col(dB.caTTC - dA.caTTC)),
            RL("SEP"),
            RL("Gain brut A / B",
                "${formatMontantCourt(dA.gainBrut)} / ${formatMontantCourt(dB.gainBrut)}", "#388E3C"),
            RL("  Évolution",
                arrow(dB.gainBrut - dA.gainBrut),
                col(dB.gainBrut - dA.gainBrut)),
            RL("SEP"),
            RL("Bénéfice net A / B",
                "${formatMontantCourt(dA.beneficeNet)} / ${formatMontantCourt(dB.beneficeNet)}", "#1B5E20"),
            RL("  Évolution",
                arrow(dB.beneficeNet - dA.beneficeNet),
                col(dB.beneficeNet - dA.beneficeNet)),
            RL("SEP"),
            RL("Remises A / B",
                "${formatMontantCourt(dA.totalRemises)} / ${formatMontantCourt(dB.totalRemises)}", "#E65100"),
            RL("Nb ventes A / B",
                "${dA.nbVentes} / ${dB.nbVentes}", "#555555"),
            RL("Marge A / B",
                "${String.format("%.1f", dA.margeBrutePct)}% / ${String.format("%.1f", dB.margeBrutePct)}%", "#757575")
        )
        showResultDialog("📊 Comparaison de périodes", periodes, lignes)

    } catch (e: Exception) {
        // Any failure in either computation or in building the rows lands here; the message goes
        // to a short toast.
        pd.dismiss()
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
