/*
 * Lists expenses and lets the user narrow them by category, status, period, a custom date range
 * and search text, then summarizes what remains. Each filter dialog writes its choice into the
 * filter state fields and relabels its chip. It then calls updateResetButtonVisibility and
 * applyFilters, and most dialogs also call saveFilterPreferences. updateTotalDepenses takes the
 * total and status counts from filteredDepenses but the month comparison from allDepenses, so
 * active filters never change the comparison. The views are lateinit, so they must be bound before
 * any of these methods run.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.entity.CategoriesDepense
import com.syradex.e_shago.data.entity.Depense
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DepensesActivity : AppCompatActivity() {
    
    // UI Components
    private lateinit var tvTotalDepenses: TextView
    
    
    /**
     * Shows the month-over-month change and is hidden whenever the previous month has no spending.
     */
    private lateinit var tvComparaisonMois: TextView
    private lateinit var tvStatEnAttente: TextView
    private lateinit var tvStatPayees: TextView
    
    // Filter Chips
    private lateinit var chipFilterCategorie: Chip
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipFilterDates: Chip
    private lateinit var chipResetFilters: Chip
    
    
    private lateinit var searchView: SearchView
    
    
    // Filter State
    private var selectedCategorieFilter: String? = null

    /**
     * Holds the stored status codes such as "EN_ATTENTE", not the French labels shown in the
     * dialog; null means no status filter.
     */
    private var selectedStatutFilter: String? = null
    /**
     * The enum order must match the periodes array in showPeriodeFilterDialog, because ordinal and
     * entries[which] are used as indexes into that array.
     */
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    /**
     * Epoch milliseconds: the start date is set to 00:00:00 of its day and the end date to
     * 23:59:59 of its day.
     */
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null
    private var searchQuery: String = ""

    
    // Data
    private var allDepenses: List<Depense> = emptyList()
    internal var filteredDepenses: List<Depense> = emptyList()
    
    // Formatters
    private val currencyFormat: NumberFormat = DecimalFormat("#,##0")
    /**
     * Formats dates for the date-range chip label, for example "05/03/2024 - 20/03/2024".
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    

    
    // Enums
    enum class PeriodeFilter { ALL, TODAY, WEEK, MONTH, YEAR }
    
    /**
     * Recomputes the summary views, and should run after filteredDepenses or allDepenses changes.
     */
    private fun updateTotalDepenses() {
        val total = filteredDepenses.sumOf { it.montant }
        // The "#,##0" pattern groups thousands with the default locale's separator and shows no
        // decimals, so 1234567 is displayed as 1,234,567.
        tvTotalDepenses.text = "${currencyFormat.format(total.toInt())} FCFA"
        
        // Calculer En attente et Payées
        val enAttente = filteredDepenses.count { it.statut == "EN_ATTENTE" }
        // Expenses with any other status, such as "ANNULEE", are counted in neither statistic.
        val payees = filteredDepenses.count { it.statut == "PAYEE" }
        
        tvStatEnAttente.text = "⏳ $enAttente en attente"
        tvStatPayees.text = "✅ $payees payée(s)"
        
        // Calcul premier jour du mois actuel
        val debutMoisActuel = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        
        // Calcul premier jour du mois précédent
        val debutMoisPrecedent = Calendar.getInstance().apply {
            // The month is moved back before the day is set to 1. On 31 March, going back a month
            // lands on the last day of February, and setting the day then gives 1 February.
            add(Calendar.MONTH, -1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        
        // Dernier jour du mois précédent
        val finMoisPrecedent = debutMoisActuel - 1
        
        // Calcul total mois actuel, sur toutes les dépenses
        val totalActuel = allDepenses
            .filter { it.dateDepense >= debutMoisActuel }
            .sumOf { it.montant }
        
        // Calcul total mois précédent
        val totalPrecedent = allDepenses
            .filter { it.dateDepense in debutMoisPrecedent..finMoisPrecedent }
            .sumOf { it.montant }
        
        // Calcul du pourcentage
        if (totalPrecedent > 0) {
            // Gives the current month's change relative to the previous month as a percentage, and
            // toInt drops the fraction.
            val pourcentage = ((totalActuel - totalPrecedent) / totalPrecedent * 100).toInt()
            val signe = if (pourcentage >= 0) "+" else ""
            // A zero change counts as a rise, so it is shown as "+0%" in red.
            val couleur = if (pourcentage >= 0) "#F44336" else "#4CAF50"  // Rouge si hausse, Vert si baisse
            
            tvComparaisonMois.text = "${signe}${pourcentage}% vs mois préc."
            tvComparaisonMois.setTextColor(Color.parseColor(couleur))
            tvComparaisonMois.visibility = View.VISIBLE
        } else {
            // Hiding the view when the previous month's total is zero also skips the division by
            // zero above.
            tvComparaisonMois.visibility = View.GONE
        }
    }

    
    private fun updateResetButtonVisibility() {
        // The search text is not checked here, so typing a search alone never shows the reset
        // chip.
        val hasFilters = selectedCategorieFilter != null
                || selectedStatutFilter != null
                || selectedPeriodeFilter != PeriodeFilter.ALL
                || customStartDate != null || customEndDate != null
        chipResetFilters.visibility = if (hasFilters) View.VISIBLE else View.GONE
    }

    
    // ========== FILTER DIALOGS ==========
    
    private fun showCategorieFilterDialog() {
        val categories = listOf("Toutes") + CategoriesDepense.liste
        // If the saved category is no longer in the list, indexOf returns -1, and maxOf below
        // falls back to "Toutes".
        val currentSelection = selectedCategorieFilter?.let { categories.indexOf(it) } ?: 0
        
        AlertDialog.Builder(this)
            .setTitle("Filtrer par catégorie")
            .setSingleChoiceItems(categories.toTypedArray(), maxOf(currentSelection, 0)) { dialog, which ->
                selectedCategorieFilter = if (which == 0) null else categories[which]
                // The chip falls back to its default label when "Toutes" (index 0) is chosen.
                chipFilterCategorie.text = selectedCategorieFilter ?: "Catégorie"
                updateResetButtonVisibility()
                applyFilters()
                saveFilterPreferences()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    private fun showStatutFilterDialog() {
        val statuts = arrayOf("Tous", "En attente", "Payée", "Annulée")
        // Runs parallel to statuts, so the chosen index maps a label to its stored code, and index
        // 0 maps to null.
        val statutValues = arrayOf(null, "EN_ATTENTE", "PAYEE", "ANNULEE")
        // If the current filter is not among the values, indexOf gives -1, which is raised to 0
        // ("Tous").
        val currentSelection = statutValues.indexOf(selectedStatutFilter).coerceAtLeast(0)
        
        AlertDialog.Builder(this)
            .setTitle("Filtrer par statut")
            .setSingleChoiceItems(statuts, currentSelection) { dialog, which ->
                selectedStatutFilter = statutValues[which]
                chipFilterStatut.text = if (which == 0) "Statut" else statuts[which]
                updateResetButtonVisibility()
                applyFilters()
                saveFilterPreferences()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    private fun showPeriodeFilterDialog() {
        val periodes = arrayOf("Toutes", "Aujourd'hui", "Cette semaine", "Ce mois", "Cette année")
        // The current enum's ordinal preselects the matching label.
        val currentSelection = selectedPeriodeFilter.ordinal
        
        AlertDialog.Builder(this)
            .setTitle("Filtrer par période")
            .setSingleChoiceItems(periodes, currentSelection) { dialog, which ->
                selectedPeriodeFilter = PeriodeFilter.entries[which]
                chipFilterPeriode.text = if (which == 0) "Période" else periodes[which]
                updateResetButtonVisibility()
                applyFilters()
                // This dialog does not call saveFilterPreferences, unlike the category and status
                // dialogs.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }
    
    
    /**
     * Opens two pickers in a chain: confirming the start date stores it and then opens the
     * end-date picker. The chip, the reset button and the list update only after the end date is
     * confirmed.
     */
    private fun showDateRangeFilterDialog() {
        val calendar = Calendar.getInstance()
        val datePickerStart = DatePickerDialog(this, { _, year, month, day ->
            val cal = Calendar.getInstance()
            // Month is zero-based here, as it is in the picker callback, so the value passes
            // straight through.
            cal.set(year, month, day, 0, 0, 0)
            customStartDate = cal.timeInMillis
            
            val datePickerEnd = DatePickerDialog(this, { _, endYear, endMonth, endDay ->
                val endCal = Calendar.getInstance()
                // Setting the end to 23:59:59 puts expenses from anywhere on the end day inside
                // the range.
                endCal.set(endYear, endMonth, endDay, 23, 59, 59)
                customEndDate = endCal.timeInMillis
                
                // Both dates were assigned just above in this chain, so the non-null assertions
                // hold.
                val startStr = dateFormat.format(Date(customStartDate!!))
                val endStr = dateFormat.format(Date(customEndDate!!))
                chipFilterDates.text = "$startStr - $endStr"
                
                updateResetButtonVisibility()
                applyFilters()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            datePickerEnd.setTitle("Date de fin")
            datePickerEnd.show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePickerStart.setTitle("Date de début")
        datePickerStart.show()
    }
    
    /**
     * Clears every filter and also the search text, then restores the default chip labels before
     * refiltering and saving.
     */
    private fun resetFilters() {
        selectedCategorieFilter = null
        selectedStatutFilter = null
        selectedPeriodeFilter = PeriodeFilter.ALL
        customStartDate = null
        customEndDate = null
        searchQuery = ""
        // Passing false updates the search field without submitting the query.
        searchView.setQuery("", false)
        
        chipFilterCategorie.text = "Catégorie"
        chipFilterStatut.text = "Statut"
        chipFilterPeriode.text = "Période"
        chipFilterDates.text = "📅 Dates"
        
        // Synchroniser period chips
        syncPeriodChipsToFilter()
        
        // Runs after all state is cleared, so the reset chip is hidden.
        updateResetButtonVisibility()
        applyFilters()
        // Saves the cleared filters so that the reset is kept.
        saveFilterPreferences()
    }

}
