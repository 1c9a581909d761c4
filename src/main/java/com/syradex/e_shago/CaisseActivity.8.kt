/*
 * Summarises cash flow over the last seven days as a bar chart and lists the ten most recent
 * transactions. loadChart runs calculateChartData on the IO dispatcher, then hands the result to
 * displayChart on the main thread. calculateChartData reads invoices, expenses and debt payments,
 * keeps one day at a time and sums them into inflows and outflows. loadDernieresTransactions
 * merges the three entity lists into one newest-first list for the RecyclerView. userId and
 * isAdmin decide whose records are counted, and the database and view fields must be set before
 * any of these methods run.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.NatureFacture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CaisseActivity : AppCompatActivity() {

    // Views
    private lateinit var chartContainer: LinearLayout
    private lateinit var chartLabels: LinearLayout
    private lateinit var rvDernieresTransactions: RecyclerView
    private lateinit var tvAucuneTransaction: TextView

    private lateinit var database: AppDatabase

    // Données utilisateur
    private var userId: Long = 0L
    /**
     * When true, the per-user filters in calculateChartData are skipped and every user's records
     * are counted.
     */
    private var isAdmin: Boolean = false

    /**
     * Kind of entry in the recent-transactions list; any invoice whose nature is not "FACTURE" is
     * classed as AVOIR.
     */
    enum class TransactionType {
        ENTREE,      // Facture
        SORTIE,      // Dépense
        VERSEMENT,   // Versement créance
        AVOIR        // Avoir
    }
    /**
     * Returns seven ChartDay items, from six days ago through today, so list order matches
     * left-to-right display; it queries the database, so it must be called off the main thread.
     */
    private suspend fun calculateChartData(): List<ChartDay> {
        val result = mutableListOf<ChartDay>()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("EEE", Locale.FRANCE)

        for (i in 6 downTo 0) {
            // Resets to now on every pass so the day offset is taken from today rather than added
            // up across iterations.
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_MONTH, -i)
            // Truncates hours, minutes and seconds to get the start of the target day.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val dayStart = calendar.timeInMillis

            // The end is one millisecond before the next day's start, so the inclusive ranges
            // below never overlap the following day.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val dayEnd = calendar.timeInMillis - 1

            // The full lists are fetched and filtered in memory on each of the seven passes; only
            // validated, non-deleted invoices count.
            val factures = database.factureDao().getAllFacturesForSync()
                .filter {
                    it.statut == "validee" &&
                            !it.isDelete &&
                            it.dateCreation in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // Only expenses with status "PAYEE" count as outflows.
            val depenses = database.depenseDao().getAllDepensesList()
                .filter {
                    it.statut == "PAYEE" &&
                            !it.isDelete &&
                            it.dateDepense in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // Debt payments have no status check; only deletion, date and owner are filtered.
            val versements = database.versementCreanceDao().getAllVersements()
                .filter {
                    !it.isDelete &&
                            it.dateVersement in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // French abbreviated weekday, uppercased, e.g. Monday gives "LUN.".
            val label = dateFormat.format(Date(dayStart)).uppercase()
            // Inflows are invoice TTC totals plus debt payments received.
            val totalEntrees = factures.sumOf { it.montantTTC } + versements.sumOf { it.montant }
            val totalSorties = depenses.sumOf { it.montant }

            result.add(ChartDay(label, totalEntrees, totalSorties))
        }

        return result
    }

    /**
     * Any exception is swallowed, so a failed load leaves the chart without new bars.
     */
    private fun loadChart() {
        lifecycleScope.launch {
            try {
                // Database work runs on IO; displayChart then runs back on the lifecycleScope's
                // main dispatcher, as view changes require.
                val data = withContext(Dispatchers.IO) {
                    calculateChartData()
                }
                displayChart(data)
            } catch (e: Exception) {
                // Si erreur, le graphique reste vide
            }
        }
    }

    private fun displayChart(data: List<ChartDay>) {
        // Clearing both containers first keeps repeated calls from stacking extra columns and
        // labels.
        chartContainer.removeAllViews()
        chartLabels.removeAllViews()

        // Trouver le max pour l'échelle (seulement entrées et sorties)
        val maxValue = data.maxOfOrNull {
            maxOf(it.entrees, it.sorties)
        }?.toDouble() ?: 1.0

        for (day in data) {
            // ===== LIGNE VERTICALE (BARRES VERTES ET ROUGES) =====
            val barContainer = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // Zero width with weight 1 gives each day an equal share of the chart width.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                ).apply {
                    marginStart = 2.dpToPx()
                    marginEnd = 2.dpToPx()
                }
                gravity = Gravity.BOTTOM or Gravity.CENTER
            }

            // Barre verte (Entrées)
            val barEntrees = View(this).apply {
                // Scales to at most 140 before dp conversion: inflows 5000 against a max of 20000
                // give 35. The 2 dp minimum keeps a stub visible on empty days.
                val height = if (maxValue > 0) {
                    ((day.entrees / maxValue) * 140).toInt()
                } else 0

                layoutParams = LinearLayout.LayoutParams(
                    12.dpToPx(),
                    maxOf(height.dpToPx(), 2.dpToPx())
                ).apply {
                    marginEnd = 2.dpToPx()
                }
                setBackgroundColor(Color.parseColor("#4CAF50"))
            }

            // Barre rouge (Sorties)
            val barSorties = View(this).apply {
                val height = if (maxValue > 0) {
                    ((day.sorties / maxValue) * 140).toInt()
                } else 0

                layoutParams = LinearLayout.LayoutParams(
                    12.dpToPx(),
                    maxOf(height.dpToPx(), 2.dpToPx())
                )
                setBackgroundColor(Color.parseColor("#F44336"))
            }

            // Container pour les 2 barres
            val barsFrame = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.BOTTOM
                addView(barEntrees)
                addView(barSorties)
            }

            barContainer.addView(barsFrame)
            chartContainer.addView(barContainer)

            // ===== LIBELLÉ JOUR (sous la ligne, aligné au centre) =====
            val label = TextView(this).apply {
                text = day.label
                textSize = 10f
                setTextColor(Color.parseColor("#757575"))
                gravity = Gravity.CENTER
                // Uses the same weight as each bar column, so every label sits under its own day.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }

            chartLabels.addView(label)
        }
    }
    /**
     * Builds Transaction rows from the given lists, keeps the ten newest and switches between the
     * list and the empty-state text.
     */
    private fun loadDernieresTransactions(
        factures: List<com.syradex.e_shago.data.entity.Facture>,
        depenses: List<com.syradex.e_shago.data.entity.Depense>,
        versements: List<com.syradex.e_shago.data.entity.VersementCreance>
    ) {
        val transactions = mutableListOf<Transaction>()

        // Factures et avoirs
        for (facture in factures) {
            val type = if (facture.nature == "FACTURE")
                TransactionType.ENTREE
            else
                TransactionType.AVOIR

            transactions.add(
                Transaction(
                    type = type,
                    titre = "${if (facture.nature == "FACTURE") "Facture" else "Avoir"} ${facture.codeFacture}",
                    montant = facture.montantTTC,
                    date = facture.dateCreation,
                    detail = (facture.clientNom ?: "Client anonyme") +
                            if (facture.nature != "FACTURE") " (${NatureFacture.getLibelle(facture.nature)})" else "",
                    code = facture.uuid,
                    entityType = "FACTURE"
                )
            )
        }

        // Dépenses
        for (depense in depenses) {
            transactions.add(
                Transaction(
                    type = TransactionType.SORTIE,
                    titre = depense.titre,
                    montant = depense.montant,
                    date = depense.dateDepense,
                    detail = depense.categorie,
                    code = depense.uuid,
                    entityType = "DEPENSE"
                )
            )
        }

        // Versements créances
        for (versement in versements) {
            transactions.add(
                Transaction(
                    type = TransactionType.VERSEMENT,
                    titre = "Versement créance",
                    montant = versement.montant,
                    date = versement.dateVersement,
                    detail = versement.modePaiement,
                    code = versement.creanceUuid,
                    entityType = "VERSEMENT"
                )
            )
        }

        // Trier par date (du plus récent au plus ancien)
        val sorted = transactions.sortedByDescending { it.date }.take(10)

        // Only one of the two views is visible at a time, depending on whether any transaction
        // remains.
        if (sorted.isEmpty()) {
            tvAucuneTransaction.visibility = View.VISIBLE
            rvDernieresTransactions.visibility = View.GONE
        } else {
            tvAucuneTransaction.visibility = View.GONE
            rvDernieresTransactions.visibility = View.VISIBLE
            rvDernieresTransactions.adapter = TransactionAdapter(sorted)
        }
    }
}
