/*
 * Builds the cash-desk figures for a date range. loadData runs each loader one after another on
 * the IO dispatcher, then passes their results to the statistics, chart and recent-transaction
 * updates on the main thread, with the progress bar shown throughout. The loaders read whole
 * tables and filter them in memory by date, status, deletion flag and user. The fields dateDebut,
 * dateFin, selectedUserId, isAdmin and userId hold the shared filter state, so they, database and
 * progressBar must be set before loadData runs.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaisseActivity : AppCompatActivity() {
    lateinit var database: AppDatabase
    private lateinit var progressBar: ProgressBar

    private var dateDebut = 0L
    private var dateFin = 0L
    /**
     * Null means no per-user filter, otherwise only this user's records are kept.
     */
    private var selectedUserId: Long? = null
    /**
     * When false, records must also belong to userId, so a non-admin with selectedUserId set to
     * another user gets empty lists.
     */
    private var isAdmin = false
    private var userId: Long = 0L
    /**
     * Only used to format dates for the debug log.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)


    private fun loadData() {
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // Each load is awaited before the next starts, and an exception in any of them
                // skips every update below and shows a toast instead.
                val factures = withContext(Dispatchers.IO) { loadFactures() }
                val depenses = withContext(Dispatchers.IO) { loadDepenses() }
                val creancesData = withContext(Dispatchers.IO) { loadCreances() }
                val versements = withContext(Dispatchers.IO) { loadVersements() }

                updateStatistics(factures, depenses, creancesData, versements)
                loadChart()
                loadDernieresTransactions(factures, depenses, versements)

            } catch (e: Exception) {
                Toast.makeText(this@CaisseActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on both success and failure, so the bar never stays visible.
                progressBar.visibility = View.GONE
            }
        }
    }

    private suspend fun loadFactures(): List<Facture> {
        val toutes = database.factureDao().getAllFacturesForSync()

        android.util.Log.d("CaisseActivity", "========== DEBUG FACTURES ==========")
        android.util.Log.d("CaisseActivity", "Total factures en BD: ${toutes.size}")
        android.util.Log.d("CaisseActivity", "dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        android.util.Log.d("CaisseActivity", "dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")

        val exemple = toutes.take(5)
        exemple.forEach { f ->
            android.util.Log.d("CaisseActivity", "Facture ${f.codeFacture}: dateCreation=${f.dateCreation} (${dateFormat.format(Date(f.dateCreation))}), statut=${f.statut}, isDelete=${f.isDelete}")
            val dansPlage = f.dateCreation >= dateDebut && f.dateCreation <= dateFin
            android.util.Log.d("CaisseActivity", "  -> Dans la plage? $dansPlage")
        }

        val filtered = toutes.filter { f ->
            val inDateRange = f.dateCreation in dateDebut..dateFin
            // Exact, case-sensitive string match, so any other status value is dropped.
            val statutValide = f.statut == "validee" || f.statut == "imprimee"
            val userMatch = (selectedUserId == null || f.userId == selectedUserId) && (isAdmin || f.userId == userId)
            statutValide && !f.isDelete && inDateRange && userMatch
        }

        android.util.Log.d("CaisseActivity", "Factures filtrées: ${filtered.size}")
        android.util.Log.d("CaisseActivity", "========================================")

        return filtered
    }

    private suspend fun loadDepenses(): List<Depense> {
        val toutes = database.depenseDao().getAllDepensesList()
        // Same date and user rules as the invoices, but the only accepted status is the uppercase
        // "PAYEE".
        return toutes.filter { d ->
            d.statut == "PAYEE" &&
                    !d.isDelete &&
                    d.dateDepense >= dateDebut &&
                    d.dateDepense <= dateFin &&
                    (selectedUserId == null || d.userId == selectedUserId) &&
                    (isAdmin || d.userId == userId)
        }
    }
}
