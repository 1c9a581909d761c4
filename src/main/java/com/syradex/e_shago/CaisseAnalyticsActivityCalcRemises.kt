package com.syradex.e_shago

import android.widget.Toast
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Total des remises accordées sur la période.
 */
internal suspend fun CaisseAnalyticsActivity.computeAndShowRemises(debut: Long, fin: Long) {
    val loading = showLoadingDialog("Calcul en cours…")
    try {
        // The range is computed on the IO dispatcher, and the dialogs are then built back on the
        // caller's context.
        val data: CaisseAnalyticsActivity.AnalyseData = withContext(Dispatchers.IO) { computeForRange(debut, fin) }
        loading.dismiss()

        // The guard keeps a zero or negative CA TTC from dividing and shows 0 % instead. Example:
        // 15 000 of remises on 300 000 TTC gives 5.00 %.
        val pctRemises = if (data.caTTC > 0) (100.0 * (data.totalRemises / data.caTTC)) else 0.0
        val periodeLabel = "${dateFormat.format(Date(debut))} → ${dateFormat.format(Date(fin))}"

        val lines = listOf(
            RL("Total remises accordées", "${formatMontant(data.totalRemises)} FCFA", "#E65100", true),
            RL("Nb factures avec remise", "${data.nbFacturesAvecRemise}", "#555555"),
            RL("Remise moyenne / facture",
                "${formatMontant(data.remiseMoyenne)} FCFA", "#FF8F00"),
            RL("% du CA TTC", "${"%.2f".format(pctRemises)}%", "#E65100"),
            RL("SEP"),
            RL("CA TTC (référence)", "${formatMontant(data.caTTC)} FCFA", "#9E9E9E"),
            RL("CA estimé sans remises",
                "${formatMontant(data.caTTC + data.totalRemises)} FCFA", "#1565C0")
        )
        showResultDialog("🎁 Total Remises accordées", periodeLabel, lines)
    } catch (e: Exception) {
        // The loading dialog is dismissed here too, since a failure in computeForRange skips the
        // dismiss after it.
        loading.dismiss()
        Toast.makeText(this@computeAndShowRemises, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
