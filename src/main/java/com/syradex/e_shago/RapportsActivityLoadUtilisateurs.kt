package com.syradex.e_shago

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.ui.charts.BarChartView

/**
 * Non-admins see only their own progress toward the target. Admins get the chart, the ranking and
 * the detail list, and the personal card is hidden.
 */
internal fun RapportsActivity.bindUtilisateursReport(
    allUsersList: List<User>,
    totalFactures: Int,
    totalCA: Double,
    panierMoyen: Double,
    totalProduits: Int,
    totalCreances: Double,
    usersStats: List<RapportsActivity.UserStat>
) {
    binding.layoutUtilisateurs.root.apply {
        findViewById<TextView>(R.id.tvNbUtilisateurs).text = allUsersList.size.toString()
        findViewById<TextView>(R.id.tvTotalFacturesUsers).text = totalFactures.toString()
        findViewById<TextView>(R.id.tvTotalCAUsers).text = formatCurrency(totalCA)
        findViewById<TextView>(R.id.tvPanierMoyenUsers).text = formatCurrency(panierMoyen)
        findViewById<TextView>(R.id.tvTotalProduitsVendus).text = totalProduits.toString()
        findViewById<TextView>(R.id.tvTotalCreancesUsers).text = formatCurrency(totalCreances)

        if (!isCurrentUserAdmin) {
            findViewById<View>(R.id.cardInviteMessage).visibility = View.VISIBLE
            findViewById<View>(R.id.cardGraphiquePerformance).visibility = View.GONE
            findViewById<View>(R.id.cardMesStats).visibility = View.VISIBLE

            // A user with no stats entry counts as zero revenue, so the bar shows 0%.
            val mesStats = usersStats.find { it.userId == currentUserId }
            val monCA = mesStats?.ca ?: 0.0
            // Objectif fixé à 1 000 000
            val objectif = 1_000_000.0
            // For example, 250 000 gives 25%. toInt truncates, so 999 999 gives 99. Anything above
            // the target is capped at 100.
            val progress = ((monCA / objectif) * 100).toInt().coerceAtMost(100)
            findViewById<TextView>(R.id.tvMonCA).text = "Mon CA: ${formatCurrency(monCA)}"
            findViewById<ProgressBar>(R.id.progressObjectif).progress = progress
            findViewById<TextView>(R.id.tvProgressPercent).text = "$progress% atteint"

            findViewById<View>(R.id.cardClassementCA).visibility = View.GONE
            findViewById<View>(R.id.cardDetailsUsers).visibility = View.GONE
        } else {
            findViewById<View>(R.id.cardInviteMessage).visibility = View.GONE
            findViewById<View>(R.id.cardGraphiquePerformance).visibility = View.VISIBLE
            findViewById<View>(R.id.cardMesStats).visibility = View.GONE

            // Graphique Top 5 utilisateurs
            val top5 = usersStats.take(5).map {
                BarChartView.BarData(it.nom.take(8), it.ca)
            }
            // The lookup is nullable, so setting the chart data is skipped when the layout has no
            // chart view.
            findViewById<BarChartView?>(R.id.chartPerformanceUsers)?.setData(top5)

            // Classement
            val rvClassement = findViewById<RecyclerView>(R.id.rvClassementCA)
            rvClassement.layoutManager = LinearLayoutManager(this@bindUtilisateursReport)
            rvClassement.adapter = UserStatAdapter(usersStats)

            // Top vendeur
            val tvTopVendeur = findViewById<TextView>(R.id.tvTopVendeur)
            // The first entry is treated as the top seller. The medal is hidden when that entry's
            // revenue is zero or less, so a list where every user has zero revenue names no one.
            if (usersStats.isNotEmpty() && usersStats[0].ca > 0) {
                tvTopVendeur.visibility = View.VISIBLE
                tvTopVendeur.text = "🥇 ${usersStats[0].nom}"
            } else {
                tvTopVendeur.visibility = View.GONE
            }

            // Détails utilisateurs
            val rvDetails = findViewById<RecyclerView>(R.id.rvDetailsUsers)
            rvDetails.layoutManager = LinearLayoutManager(this@bindUtilisateursReport)
            rvDetails.adapter = UserStatAdapter(usersStats)
        }
    }
}
