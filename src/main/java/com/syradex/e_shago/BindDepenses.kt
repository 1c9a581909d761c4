package com.syradex.e_shago

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.ui.charts.BarChartView

internal fun RapportsActivity.bindDepenses(
        totalDepenses: Double,
        depensesPayees: Double,
        depensesPlanifiees: Double,
        categoriesData: List<com.syradex.e_shago.RapportsActivity.CategorieDepenseStat>,
        topDepenses: List<Depense>,
        evolutionData: List<BarChartView.BarData>
    ) {
        // Every view below belongs to the included expenses layout.
        val included = binding.layoutDepenses.root

        included.findViewById<TextView>(R.id.tvTotalDepenses).text = formatCurrency(totalDepenses)
        included.findViewById<TextView>(R.id.tvDepensesPayees).text = formatCurrency(depensesPayees)
        included.findViewById<TextView>(R.id.tvDepensesPlanifiees).text = formatCurrency(depensesPlanifiees)

        val rvCategories = included.findViewById<RecyclerView>(R.id.rvCategoriesDepenses)
        val tvNoCategories = included.findViewById<TextView>(R.id.tvNoCategories)

        // Each list swaps with its placeholder text when empty, so one is always visible.
        if (categoriesData.isEmpty()) {
            rvCategories.visibility = View.GONE
            tvNoCategories.visibility = View.VISIBLE
        } else {
            rvCategories.visibility = View.VISIBLE
            tvNoCategories.visibility = View.GONE
            rvCategories.layoutManager = LinearLayoutManager(this)
            // Category shares are computed against the paid total, not the overall total; e.g. 200
            // out of 1000 paid shows as 20%.
            rvCategories.adapter = CategorieDepenseAdapter(categoriesData, depensesPayees)
        }

        val rvTopDepenses = included.findViewById<RecyclerView>(R.id.rvTopDepenses)
        val tvNoDepenses = included.findViewById<TextView>(R.id.tvNoDepenses)

        if (topDepenses.isEmpty()) {
            rvTopDepenses.visibility = View.GONE
            tvNoDepenses.visibility = View.VISIBLE
        } else {
            rvTopDepenses.visibility = View.VISIBLE
            tvNoDepenses.visibility = View.GONE
            // Layout manager and adapter are replaced on every bind.
            rvTopDepenses.layoutManager = LinearLayoutManager(this)
            rvTopDepenses.adapter = DepenseRapportAdapter(topDepenses)
        }

        // The chart is optional in the layout; if absent, the evolution data is silently skipped.
        included.findViewById<BarChartView?>(R.id.chartDepenses)?.setData(evolutionData)
    }
