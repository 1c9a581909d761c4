package com.syradex.e_shago

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.ui.charts.BarChartView
import com.syradex.e_shago.ui.charts.PieChartView
import com.syradex.e_shago.ui.charts.TrendLineChartView

/**
 * Fills the global overview panel and saves the profitable-article rows, paid expenses and net
 * profit on the activity so the details button can use them later.
 */
private fun RapportsActivity.loadVueGlobale(
    chiffreAffaires: Double,
    benefice: Double,
    nbFactures: Int,
    creancesEnCours: Double,
    totalProduitsVendus: Int,
    qteSansPrixAchat: Int,
    caSansPrixAchat: Double,
    panierMoyen: Double,
    depenses: Double,
    tauxRecouvrement: Int,
    pourcentageDetail: Int,
    pourcentageGros: Int,
    beneficeRows: List<RapportsActivity.BeneficeCalculableArticleRow>,
    caParJour: List<BarChartView.BarData>,
    trendData: List<TrendLineChartView.TrendPoint>,
    pieData: List<PieChartView.PieData>
) {
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvChiffreAffaires).text =
        formatCurrency(chiffreAffaires)
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvBenefice).text =
        formatCurrency(benefice)
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvNbFactures).text =
        nbFactures.toString()
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvCreancesEnCours).text =
        formatCurrency(creancesEnCours)

    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvTotalProduitsVendus).text =
        totalProduitsVendus.toString()
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvQteSansPrixAchat).text =
        qteSansPrixAchat.toString()
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvCaSansPrixAchat).text =
        formatCurrency(caSansPrixAchat)

    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvPanierMoyen).text =
        formatCurrency(panierMoyen)
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvTotalDepenses).text =
        formatCurrency(depenses)
    // Rates are whole numbers shown as they are, so 85 displays as "85%".
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvTauxRecouvrement).text =
        "$tauxRecouvrement%"

    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvVenteDetail).text =
        "Détail: $pourcentageDetail%"
    binding.layoutVueGlobale.root.findViewById<TextView>(R.id.tvVenteGros).text =
        "Gros: $pourcentageGros%"

    // These three fields are saved before the button label is set, so the count on the button
    // matches the rows that are stored.
    beneficeCalculableRows = beneficeRows
    beneficeCalculableDepensesPayees = depenses
    beneficeCalculableNetGlobal = benefice

    // Safe call: if the layout has no such button, the label update is skipped.
    binding.layoutVueGlobale.root.findViewById<MaterialButton>(R.id.btnVoirArticlesBeneficeCalculable)?.apply {
        // The label shows the row count, so 12 rows gives "(12)".
        text = "🧾 Voir les articles du bénéfice calculable (${beneficeRows.size})"
    }

    // Each chart is optional in the layout; a missing chart gets no data and raises no error.
    binding.layoutVueGlobale.root.findViewById<BarChartView>(R.id.chartCA)?.setData(caParJour)
    binding.layoutVueGlobale.root.findViewById<TrendLineChartView>(R.id.chartCaBenefice)?.setData(trendData)
    binding.layoutVueGlobale.root.findViewById<PieChartView>(R.id.chartPie)?.setData(pieData)
}
