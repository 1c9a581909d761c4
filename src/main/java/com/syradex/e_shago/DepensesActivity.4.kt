/*
 * Restores saved expense filters into the filter chips and runs a calendar panel that lists every
 * day having expenses as tappable badges. When the panel opens, all expenses are read from the
 * database off the main thread and grouped by a local yyyy-MM-dd key into depensesParDate. That
 * map is the shared cache: the badge strip is drawn from it, and a badge tap looks the day up
 * again in it to fill the day card. A day tapped before any load finds nothing, so the card stays
 * hidden and a toast appears.
 */
package com.syradex.e_shago

import android.content.Context
import android.view.View
import android.widget.CalendarView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.syradex.e_shago.data.entity.Depense
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepensesActivity : AppCompatActivity() {

    // Filtres
    private var selectedCategorieFilter: String? = null
    private var selectedStatutFilter: String? = null

    enum class PeriodeFilter {
        ALL, TODAY, WEEK, MONTH, YEAR
    }
    /**
     * Persisted as its enum ordinal under "periode", so the default ordinal 0 restores ALL.
     */
    private var selectedPeriodeFilter = PeriodeFilter.ALL
    /**
     * Epoch milliseconds for a custom range. Null means no bound, and it is stored as -1 in
     * preferences.
     */
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null

    // Chips de filtre
    private lateinit var chipFilterCategorie: Chip
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipFilterDates: Chip

    // Vue calendrier
    private var showCalendar = false
    private lateinit var btnToggleCalendar: MaterialButton
    private lateinit var calendarView: CalendarView
    private lateinit var tvCalendarInfo: TextView
    private lateinit var layoutCalendar: LinearLayout
    private lateinit var layoutDatesDepenses: LinearLayout
    private lateinit var scrollDatesDepenses: HorizontalScrollView

    // Carte dépense du jour
    private lateinit var cardDepenseJour: CardView
    private lateinit var tvDateSelected: TextView
    private lateinit var tvNbDepensesJour: TextView
    private lateinit var tvTotalJour: TextView
    private lateinit var btnVoirDepensesJour: MaterialButton

    // Cache des dépenses par date
    private var depensesParDate: Map<String, List<Depense>> = emptyMap()

    // Formatters
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Gives the dd/MM/yyyy text used for the custom-range chip and for the title string passed to
     * the day list dialog.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * The four chips are lateinit, so they must be assigned before this runs, or the first text
     * assignment throws.
     */
    private fun restoreFilterPreferences() {
        val prefs = getSharedPreferences("depenses_filters", Context.MODE_PRIVATE)
        selectedCategorieFilter = prefs.getString("categorie", null)
        selectedStatutFilter = prefs.getString("statut", null)
        // Clamps a stored ordinal that no longer fits the enum. For example, 7 becomes 4 (YEAR)
        // and a negative value becomes 0 (ALL).
        val periodeOrdinal = prefs.getInt("periode", 0).coerceIn(0, PeriodeFilter.entries.size - 1)
        selectedPeriodeFilter = PeriodeFilter.entries[periodeOrdinal]
        val start = prefs.getLong("startDate", -1L)
        val end = prefs.getLong("endDate", -1L)
        // A stored -1 means "no date saved" and becomes null.
        customStartDate = if (start == -1L) null else start
        customEndDate = if (end == -1L) null else end

        // Mettre à jour les textes des chips
        chipFilterCategorie.text = selectedCategorieFilter ?: "Catégorie"
        // An unrecognised stored status still stays in selectedStatutFilter, but the chip then
        // shows the neutral "Statut" label.
        chipFilterStatut.text = when (selectedStatutFilter) {
            "EN_ATTENTE" -> "En attente"
            "ANNULEE" -> "Annulée"
            "PAYEE" -> "Payée"
            else -> "Statut"
        }
        chipFilterPeriode.text = when (selectedPeriodeFilter) {
            PeriodeFilter.ALL -> "Période"
            PeriodeFilter.TODAY -> "Aujourd'hui"
            PeriodeFilter.WEEK -> "Cette semaine"
            PeriodeFilter.MONTH -> "Ce mois"
            PeriodeFilter.YEAR -> "Cette année"
        }
        // The range text is written only when both bounds exist. With one or none, the chip keeps
        // whatever text it already had.
        if (customStartDate != null && customEndDate != null) {
            chipFilterDates.text = "${dateFormat.format(Date(customStartDate!!))} - ${dateFormat.format(Date(customEndDate!!))}"
        }

        syncPeriodChipsToFilter()
        updateResetButtonVisibility()
    }

    /**
     * The data is reloaded on every opening but not on closing, so the badges reflect the database
     * as it was when the panel was last shown.
     */
    private fun toggleCalendar() {
        showCalendar = !showCalendar
        layoutCalendar.visibility = if (showCalendar) View.VISIBLE else View.GONE
        btnToggleCalendar.text = if (showCalendar) "Masquer" else "Calendrier"
        btnToggleCalendar.setIconResource(
            if (showCalendar) R.drawable.ic_close else R.drawable.ic_calendar
        )

        if (showCalendar) {
            loadDatesWithDepenses()
        }
    }

    private fun loadDatesWithDepenses() {
        // Runs in lifecycleScope on the main thread and is cancelled with the activity. Only the
        // DAO read moves to the IO dispatcher.
        lifecycleScope.launch {
            try {
                val allDepenses = withContext(Dispatchers.IO) {
                    (application as EShagoApplication).database
                        .depenseDao()
                        .getAllDepensesSync()
                }

                val sdfKey = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
                // The key has no time part and is formatted in the device time zone, so two
                // expenses on the same local day share one entry. Zero-padded year-month-day keys
                // also sort in date order.
                depensesParDate = allDepenses.groupBy { depense ->
                    sdfKey.format(Date(depense.dateDepense))
                }

                val totalDates = depensesParDate.keys.size
                // This total covers every expense, not only the currently filtered ones.
                val totalMontant = allDepenses.sumOf { it.montant }

                tvCalendarInfo.text = "📅 $totalDates date(s) avec dépenses • Total: ${currencyFormat.format(totalMontant)} FCFA"

                displayDatesWithDepenses()
            } catch (e: Exception) {
                tvCalendarInfo.text = "❌ Erreur de chargement des dépenses"
            }
        }
    }

    private fun displayDatesWithDepenses() {
        // Clearing first stops badges from piling up when the panel is opened repeatedly.
        layoutDatesDepenses.removeAllViews()

        if (depensesParDate.isEmpty()) {
            scrollDatesDepenses.visibility = View.GONE
            return
        }

        scrollDatesDepenses.visibility = View.VISIBLE

        // Descending string order puts the most recent day first, because the keys compare like
        // the dates they name.
        val sortedDates = depensesParDate.keys.sortedDescending()

        val dateFormatDisplay = SimpleDateFormat("dd MMM", Locale.FRANCE)
        val dateFormatParse = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)

        for (dateKey in sortedDates) {
            // Every key comes from the map itself, so the lookup finds a list, and the continue
            // only covers a missing entry.
            val depensesDuJour = depensesParDate[dateKey] ?: continue
            val totalJour = depensesDuJour.sumOf { it.montant }
            var parsedDate: Date? = null

            // Inflated without attaching, so the parent's layout params are generated but the
            // badge only appears through the explicit addView below.
            val chip = layoutInflater.inflate(
                R.layout.item_date_badge,
                layoutDatesDepenses,
                false
            )

            try {
                val tvDate = chip.findViewById<TextView>(R.id.tvDateBadge)
                val tvMontant = chip.findViewById<TextView>(R.id.tvMontantBadge)
                val tvCount = chip.findViewById<TextView>(R.id.tvCountBadge)

                // The key carries no time, so parsedDate is local midnight of that day.
                parsedDate = dateFormatParse.parse(dateKey)
                tvDate?.text = if (parsedDate != null) dateFormatDisplay.format(parsedDate) else dateKey
                tvMontant?.text = "${currencyFormat.format(totalJour)} F"
                tvCount?.text = "${depensesDuJour.size}"

                chip.setOnClickListener {
                    parsedDate?.let { date ->
                        calendarView.date = date.time
                        // Midnight plus 86399999 ms is 24 hours minus one millisecond on the same
                        // day.
                        val cal = Calendar.getInstance().apply { time = date }
                        // Fin de journée : début + 23:59:59.999
                        showDepenseInfoForDate(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH),
                            date.time,
                            date.time + 86399999
                        )
                    }
                }

                // If anything above throws, this badge is never added and the fallback button
                // below takes its place.
                layoutDatesDepenses.addView(chip)
            } catch (e: Exception) {
                // Repli : bouton simple si le badge ne peut pas être rempli
                val chipBtn = MaterialButton(this)
                // The exception may have struck before parsedDate was assigned, so it is parsed
                // again here. If that also fails, the label shows the raw key and the click does
                // nothing.
                try { parsedDate = dateFormatParse.parse(dateKey) } catch (_: Exception) {}
                val displayDate = if (parsedDate != null) dateFormatDisplay.format(parsedDate) else dateKey
                chipBtn.text = "$displayDate\n${depensesDuJour.size} dép.\n${currencyFormat.format(totalJour)} F"
                chipBtn.textSize = 10f
                chipBtn.cornerRadius = 16
                chipBtn.setPadding(16, 8, 16, 8)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = 8 }
                chipBtn.layoutParams = params
                chipBtn.setOnClickListener {
                    parsedDate?.let { date ->
                        calendarView.date = date.time
                        val cal = Calendar.getInstance().apply { time = date }
                        showDepenseInfoForDate(
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH),
                            date.time,
                            date.time + 86399999
                        )
                    }
                }
                layoutDatesDepenses.addView(chipBtn)
            }
        }
    }

    /**
     * Rebuilds the cache key from year, month and day, where month is 0-based as in
     * Calendar.MONTH. Calendar.set keeps the current time of day, which the key format drops.
     * Example: (2, 0, 5) with year 2 gives the key for 5 January of year 2.
     */
    private fun showDepenseInfoForDate(year: Int, month: Int, dayOfMonth: Int, startOfDay: Long, endOfDay: Long) {
        val sdfKey = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        val calendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
        val dateKey = sdfKey.format(calendar.time)
        val depensesDuJour = depensesParDate[dateKey]

        if (!depensesDuJour.isNullOrEmpty()) {
            cardDepenseJour.visibility = View.VISIBLE

            val sdfDisplay = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.FRANCE)
            tvDateSelected.text = "📅 ${sdfDisplay.format(calendar.time)}"
            tvNbDepensesJour.text = "${depensesDuJour.size} dépense(s) enregistrée(s)"

            val totalJour = depensesDuJour.sumOf { it.montant }
            tvTotalJour.text = "💰 Total: ${currencyFormat.format(totalJour)} FCFA"

            // The listener is replaced on each call, so the button always opens the most recently
            // shown day. It captures this call's list and calendar, so a later reload does not
            // change what it opens until a day is tapped again.
            btnVoirDepensesJour.setOnClickListener {
                val dateStr = dateFormat.format(calendar.time)
                showDepensesListDialog(depensesDuJour, dateStr)
            }
        } else {
            // An empty or missing entry hides any card left from an earlier day before the toast
            // is shown.
            cardDepenseJour.visibility = View.GONE
            Toast.makeText(this, "Aucune dépense pour cette date", Toast.LENGTH_SHORT).show()
        }
    }

}
