/*
 * Shows the invoice history of the logged-in user. loadCurrentUser reads the session user id and
 * admin flag, and loadEntreprise loads the company record. loadFactures then collects a live
 * invoice flow: all active invoices for an admin, or only the user's own invoices otherwise. Each
 * emission is cached in allFactures and passed through applyFilters, which narrows it by status,
 * period, search text and seller, then calls updateUI to refresh totals, counts, the adapter and
 * the empty state. loadFactures reads isCurrentUserAdmin and currentUserId when its coroutine
 * starts, so those values must be set before then.
 */
package com.syradex.e_shago

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class HistoriqueFacturesActivity : AppCompatActivity() {
    private lateinit var recyclerViewFactures: RecyclerView
    private lateinit var adapter: FactureAdapter

    private lateinit var emptyView: LinearLayout
    internal lateinit var progressBar: ProgressBar

    private lateinit var tvTotalFactures: TextView
    private lateinit var tvTotalMontant: TextView

    private lateinit var tvNombreFactures: TextView

    /**
     * Latest full emission from the invoice flow; filtering never changes it, and filteredFactures
     * is always rebuilt from it.
     */
    internal var allFactures: List<Facture> = emptyList()
    private var filteredFactures: List<Facture> = emptyList()
    internal var articlesCountMap: Map<String, Int> = emptyMap()
    internal var operateursMap: Map<Long, String> = emptyMap()
    /**
     * Holds invoice uuids; the AVEC_CREANCE status filter keeps only invoices whose uuid is in
     * this set, and the adapter receives the same set.
     */
    internal var facturesAvecCreanceSet: Set<String> = emptySet()

    /**
     * Starts at 1 and is replaced by the session value, which also falls back to 1 when no
     * "user_id" is stored.
     */
    internal var currentUserId: Long = 1L
    private var isCurrentUserAdmin: Boolean = false

    /**
     * Null disables the seller filter; otherwise only invoices whose userId equals this id pass.
     */
    private var selectedUserFilterId: Long? = null
    /**
     * Read only under FilterType.YEAR; if it is null there, yearStart and yearEnd stay 0, so only
     * dateCreation 0 falls in the range.
     */
    private var selectedYear: Int? = null

    /**
     * Formats amounts with French digit grouping, for example 1234567 becomes "1 234 567".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    // Énumération pour les filtres de statut
    enum class StatutFilter {
        TOUTES,
        VALIDEES,
        ANNULEES,
        AVEC_CREANCE
    }

    // Filtres de temps
    enum class FilterType {
        ALL,
        TODAY,
        WEEK,
        MONTH,
        YEAR
    }

    private var currentFilter: FilterType = FilterType.ALL

    private var currentStatutFilter: StatutFilter = StatutFilter.TOUTES

    private var searchQuery: String = ""
    internal var entreprise: Entreprise? = null

    /**
     * Any failure, and a missing user, leaves the account treated as non-admin; "Admin" matches
     * because the comparison ignores case.
     */
    private fun loadCurrentUser() {
        lifecycleScope.launch {
            try {
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                currentUserId = sharedPref.getLong("user_id", 1L)

                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val user = withContext(Dispatchers.IO) {
                    db.userDao().getUserById(currentUserId)
                }

                isCurrentUserAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true

                Log.d("HistoriqueFactures", "Utilisateur: ${user?.nomPrenom}, Admin: $isCurrentUserAdmin")

            } catch (e: Exception) {
                isCurrentUserAdmin = false
                Log.e("HistoriqueFactures", "Erreur chargement utilisateur: ${e.message}")
            }
        }
    }
    /**
     * entreprise stays null until the IO query returns.
     */
    private fun loadEntreprise() {
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
            entreprise = withContext(Dispatchers.IO) {
                db.entrepriseDao().getEntreprise()
            }
        }
    }
    private fun loadFactures() {
        // Afficher le ProgressBar
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)

            // The query is chosen once, when the coroutine starts; a later change to the admin
            // flag does not switch flows.
            val flow = if (isCurrentUserAdmin) {
                // Admin voit toutes les factures
                db.factureDao().getAllActiveFactures()
            } else {
                // Vendeurs voient seulement leurs factures
                db.factureDao().getFacturesByUser(currentUserId)
            }

            // collectLatest cancels unfinished work for an older list when a newer one arrives,
            // and collection lasts as long as the activity's lifecycleScope.
            flow.collectLatest { factures ->
                // Cacher le ProgressBar puis appliquer les filtres
                progressBar.visibility = View.GONE
                allFactures = factures
                applyFilters()
            }
        }
    }
    // Appliquer les filtres
    internal fun applyFilters() {
        // currentTime is kept so the calendar can be reset after it is moved to the week's Monday.
        val calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis

        // Moves to the Monday of the calendar's current week, keeping midnight; week boundaries
        // follow the default locale's first day of week.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val weekStart = calendar.timeInMillis

        // Resets to now before going to day 1, e.g. 17 March 15:42 becomes 1 March 00:00:00.000.
        calendar.timeInMillis = currentTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthStart = calendar.timeInMillis

        var yearStart = 0L
        var yearEnd = 0L
        if (currentFilter == FilterType.YEAR && selectedYear != null) {
            // For 2024 the inclusive range runs from 1 January 00:00:00.000 to 31 December
            // 23:59:59.999 local time.
            calendar.set(selectedYear!!, Calendar.JANUARY, 1, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            yearStart = calendar.timeInMillis

            calendar.set(selectedYear!!, Calendar.DECEMBER, 31, 23, 59, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            yearEnd = calendar.timeInMillis
        }

        // An invoice is kept only when all four criteria pass.
        filteredFactures = allFactures.filter { facture ->
            val matchesStatut = when (currentStatutFilter) {
                StatutFilter.TOUTES -> true
                StatutFilter.VALIDEES -> facture.statut == "validee"
                StatutFilter.ANNULEES -> facture.statut == "annulee"
                StatutFilter.AVEC_CREANCE -> facture.uuid in facturesAvecCreanceSet
            }

            val matchesTime = when (currentFilter) {
                FilterType.ALL -> true
                FilterType.TODAY -> facture.dateCreation >= todayStart
                FilterType.WEEK -> facture.dateCreation >= weekStart
                FilterType.MONTH -> facture.dateCreation >= monthStart
                FilterType.YEAR -> facture.dateCreation in yearStart..yearEnd
            }

            // Matches code, client name or phone, ignoring case; a blank query matches everything,
            // and a null name or phone never matches.
            val matchesSearch = searchQuery.isBlank() ||
                    facture.codeFacture.contains(searchQuery, ignoreCase = true) ||
                    facture.clientNom?.contains(searchQuery, ignoreCase = true) == true ||
                    facture.clientTel?.contains(searchQuery, ignoreCase = true) == true

            val matchesVendeur = selectedUserFilterId == null || facture.userId == selectedUserFilterId

            matchesStatut && matchesTime && matchesSearch && matchesVendeur
        }

        updateUI()
    }

    // Mettre à jour l'affichage
    private fun updateUI() {
        // Cancelled invoices never count toward the displayed total. Under the ANNULEES filter the
        // total starts at 0 and is replaced further down when the list is not empty.
        val totalSansAnnules = if (currentStatutFilter == StatutFilter.ANNULEES) {
            // Si on filtre les annulées, le total doit être 0
            0.0
        } else {
            filteredFactures
                .filter { it.statut != "annulee" }
                .sumOf { it.montantTTC }
        }

        // Mettre à jour l'affichage du total
        val totalText = currencyFormat.format(totalSansAnnules.toInt()) + " FCFA"
        // Afficher aussi le nombre total de factures (incluant annulées si concerné)
        val displayText = if (filteredFactures.size != allFactures.size) {
            "${filteredFactures.size} / ${allFactures.size} facture${if (allFactures.size > 1) "s" else ""}"
        } else {
            "${filteredFactures.size} facture${if (filteredFactures.size > 1) "s" else ""}"
        }

        tvTotalFactures.text = displayText
        tvNombreFactures.text = "${filteredFactures.size}"
        tvTotalMontant.text = totalText

        // Si on est en mode "annulées", afficher le total quand même pour info
        if (currentStatutFilter == StatutFilter.ANNULEES && filteredFactures.isNotEmpty()) {
            // Sums every filtered invoice, all of them cancelled here, so the user still sees the
            // cancelled amount, tagged "(annulé)".
            val totalAnnules = filteredFactures.sumOf { it.montantTTC }
            tvTotalMontant.text = currencyFormat.format(totalAnnules.toInt()) + " FCFA (annulé)"
        }

        // The adapter gets the filtered list together with the unchanged lookup maps and the uuid
        // set on every refresh.
        adapter.updateData(filteredFactures, articlesCountMap, operateursMap, facturesAvecCreanceSet)

        if (filteredFactures.isEmpty()) {
            recyclerViewFactures.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            updateEmptyMessage()
        } else {
            recyclerViewFactures.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    // Mettre à jour le message vide
    private fun updateEmptyMessage() {
        // Messages are picked by priority: search text first, then status, then period, then the
        // non-admin case; the AVEC_CREANCE status and the YEAR period have no message of their
        // own.
        emptyView.findViewById<TextView>(R.id.tvEmptyMessage)?.apply {
            text = when {
                searchQuery.isNotBlank() -> "Aucune facture trouvée pour \"$searchQuery\""
                currentStatutFilter == StatutFilter.ANNULEES -> "Aucune facture annulée"
                currentStatutFilter == StatutFilter.VALIDEES -> "Aucune facture validée"
                currentFilter == FilterType.TODAY -> "Aucune facture aujourd'hui"
                currentFilter == FilterType.WEEK -> "Aucune facture cette semaine"
                currentFilter == FilterType.MONTH -> "Aucune facture ce mois-ci"
                !isCurrentUserAdmin -> "Vous n'avez créé aucune facture"
                else -> "Aucune facture disponible"
            }
        }
    }
}
