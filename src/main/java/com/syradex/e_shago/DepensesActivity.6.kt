/*
 * Shows a list of expenses that can be filtered and paged. Every Depense is loaded once, off the
 * main thread, into allDepenses. applyFilters then narrows that list into filteredDepenses using
 * category, status, period, custom date range, text search and user, all combined with AND. After
 * any filter change, applyFilters resets to the first page and calls updateUI, which picks the
 * empty state or the list, clamps the page index, and lets updatePagination slice one page for the
 * adapter. The lateinit views must be bound before any of these paths run.
 */
package com.syradex.e_shago

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.User
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepensesActivity : AppCompatActivity() {

    // ==================== VARIABLES DE PAGINATION ====================
    private val PAGE_SIZE: Int
    /**
     * Zero-based page index; the page label shows it plus one.
     */
    private var currentPage = 0
    private var totalPages = 0

    // Listes
    private var allDepenses = listOf<Depense>()
    private var filteredDepenses = listOf<Depense>()
    /**
     * Stays null until updatePagination first slices a page.
     */
    private var paginatedDepenses: List<Depense>? = null
    private var allUsers = listOf<User>()

    // Filtres
    private var selectedStatutFilter: String? = null
    private var selectedCategorieFilter: String? = null
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    /**
     * Null means expenses from every user are kept.
     */
    private var selectedUserFilterId: Long? = null
    private var searchQuery: String = ""
    /**
     * Epoch-millisecond bounds compared with dateDepense; both are inclusive and each may be null
     * for an open end.
     */
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null
    private var depensesPlanifiees: List<Depense> = emptyList()
    // Vues
    private lateinit var recyclerViewDepenses: RecyclerView
    private lateinit var adapter: DepenseAdapter
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var chipFilterUser: Chip
    private lateinit var layoutPagination: LinearLayout
    private lateinit var btnPreviousPage: MaterialButton
    private lateinit var btnNextPage: MaterialButton
    private lateinit var tvPageInfo: TextView
    private lateinit var tvTotalItems: TextView

    // ==================== DIALOG POUR FILTRER PAR UTILISATEUR ====================

    private fun showUserFilterDialog() {
        val userNames = mutableListOf<String>().apply {
            add("👥 Tous les utilisateurs")
            allUsers.forEach { user ->
                val emoji = if (user.typeCompte.equals("admin", true)) "👑" else "👤"
                add("$emoji ${user.nomPrenom}")
            }
        }

        // If the stored id is not in allUsers, indexOfFirst gives -1, so the index becomes 0 and
        // the "all users" row is checked. For example, users [id 5, id 9] with id 9 selected give
        // index 1 + 1 = 2, which accounts for the leading "all" row.
        val checkedIndex = if (selectedUserFilterId == null) 0
        else allUsers.indexOfFirst { it.id == selectedUserFilterId } + 1

        AlertDialog.Builder(this)
            .setTitle("Filtrer par utilisateur")
            .setSingleChoiceItems(userNames.toTypedArray(), checkedIndex) { dialog, position ->
                if (position == 0) {
                    selectedUserFilterId = null
                    chipFilterUser.text = "👤 Tous"
                    chipFilterUser.isChecked = false
                } else {
                    // Subtract one because row 0 is the "all users" entry, not a user.
                    val user = allUsers[position - 1]
                    selectedUserFilterId = user.id
                    val emoji = if (user.typeCompte.equals("admin", true)) "👑" else "👤"
                    chipFilterUser.text = "$emoji ${user.nomPrenom}"
                    chipFilterUser.isChecked = true
                }
                // Selecting a row applies the filter at once and closes the dialog, with no
                // separate confirm step.
                applyFilters()
                updateResetButtonVisibility()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ==================== CHARGEMENT DES DONNÉES ====================

    private fun loadDepenses() {
        lifecycleScope.launch {
            progressBar.visibility = android.view.View.VISIBLE
            try {
                // The database read runs on the IO dispatcher, and the result is assigned back on
                // the main thread, where lifecycleScope launches by default.
                allDepenses = withContext(Dispatchers.IO) {
                    loadDepensesFromDatabase(this@DepensesActivity)
                }
                // ✅ Filtrer pour ne garder que les dépenses planifiées avec échéance
                depensesPlanifiees = allDepenses.filter { it.estPlanifiee && it.dateEcheance != null }
                applyFilters()
                updateTotalDepenses()
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur de chargement", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = android.view.View.GONE
            }
        }
    }

    // ==================== FILTRES ====================

    private fun applyFilters() {
        filteredDepenses = allDepenses.filter { depense ->
            val matchesCategorie = selectedCategorieFilter == null || depense.categorie == selectedCategorieFilter
            val matchesStatut = selectedStatutFilter == null || depense.statut == selectedStatutFilter
            val matchesPeriode = matchesPeriodeFilter(depense)
            val matchesCustomDate = matchesCustomDateFilter(depense)
            // Case-insensitive match against the title or the beneficiary; an empty query keeps
            // every expense.
            val matchesSearch = searchQuery.isEmpty() ||
                    depense.titre.contains(searchQuery, true) || depense.beneficiaire.contains(searchQuery, true)
            val matchesUser = selectedUserFilterId == null || depense.userId == selectedUserFilterId
            // An expense is kept only if every active filter accepts it.
            matchesCategorie && matchesStatut && matchesPeriode && matchesCustomDate && matchesSearch && matchesUser
        }
        // Réinitialiser la pagination
        currentPage = 0
        // Because the page was reset, each filter change lands on the first page.
        updateUI()
    }

    private fun matchesPeriodeFilter(depense: Depense): Boolean {
        val calendar = Calendar.getInstance()
        val minTimestamp = when (selectedPeriodeFilter) {
            PeriodeFilter.ALL -> return true
            // TODAY starts at midnight of the current day in the device time zone. WEEK is a
            // rolling seven days back from now, not the start of the calendar week.
            PeriodeFilter.TODAY -> calendar.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis
            PeriodeFilter.WEEK -> calendar.apply { add(Calendar.DAY_OF_YEAR, -7) }.timeInMillis
            // MONTH and YEAR start on the first day of the current month or year.
            PeriodeFilter.MONTH -> calendar.apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0) }.timeInMillis
            PeriodeFilter.YEAR -> calendar.apply { set(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 0) }.timeInMillis
        }
        // There is only a lower bound, inclusive, so expenses dated in the future also pass.
        return depense.dateDepense >= minTimestamp
    }

    private fun matchesCustomDateFilter(depense: Depense): Boolean {
        if (customStartDate == null && customEndDate == null) return true
        // For example, with start 1000 and end 2000, a dateDepense of 2000 passes and 2001 fails.
        return (customStartDate == null || depense.dateDepense >= customStartDate!!) &&
                (customEndDate == null || depense.dateDepense <= customEndDate!!)
    }

    // ==================== MISE À JOUR UI ====================

    private fun updateUI() {
        if (filteredDepenses.isEmpty()) {
            recyclerViewDepenses.visibility = android.view.View.GONE
            emptyStateLayout.visibility = android.view.View.VISIBLE
            layoutPagination.visibility = android.view.View.GONE
            // The message tells apart "nothing stored" from "filters exclude everything".
            emptyStateText.text = if (allDepenses.isEmpty()) "Aucune dépense enregistrée" else "Aucune dépense ne correspond aux filtres"
        } else {
            recyclerViewDepenses.visibility = android.view.View.VISIBLE
            emptyStateLayout.visibility = android.view.View.GONE

            // Calculer le nombre total de pages
            totalPages = (filteredDepenses.size + PAGE_SIZE - 1) / PAGE_SIZE
            // The page index is clamped because narrowing the list can leave currentPage past the
            // last page.
            if (currentPage >= totalPages) currentPage = totalPages - 1
            if (currentPage < 0) currentPage = 0

            updatePagination()
        }
        // Mettre à jour le total des dépenses
        updateTotalDepenses()
    }

    private fun updatePagination() {
        // For example, page index 2 with 25 items gives start 20 and end min(30, 25) = 25, so the
        // last five items.
        val start = currentPage * PAGE_SIZE
        val end = minOf(start + PAGE_SIZE, filteredDepenses.size)
        paginatedDepenses = filteredDepenses.subList(start, end)
        adapter.submitList(paginatedDepenses)

        // Afficher la pagination si nécessaire
        if (filteredDepenses.size > PAGE_SIZE) {
            layoutPagination.visibility = android.view.View.VISIBLE
            tvPageInfo.text = "Page ${currentPage + 1}/$totalPages"
            tvTotalItems.text = "${filteredDepenses.size} dépense(s)"

            // Previous is disabled on the first page and Next on the last; alpha dims the disabled
            // button.
            btnPreviousPage.isEnabled = currentPage > 0
            btnNextPage.isEnabled = currentPage < totalPages - 1

            btnPreviousPage.alpha = if (currentPage > 0) 1.0f else 0.5f
            btnNextPage.alpha = if (currentPage >= totalPages - 1) 0.5f else 1.0f
        } else {
            layoutPagination.visibility = android.view.View.GONE
        }
        // A new page replaces the list contents, so the view returns to the top.
        recyclerViewDepenses.scrollToPosition(0)
    }



    // ==================== DATA CLASS ====================

    data class DepensePlanifieeItem(
        val depense: Depense,
        val statut: ProchaineDepenseCardUtil.DepenseStatus,
        val message: String,
        val joursRestants: Int
    )

    /**
     * ALL makes matchesPeriodeFilter return true right away, without building a timestamp.
     */
    enum class PeriodeFilter { ALL, TODAY, WEEK, MONTH, YEAR }
}
