/*
 * Drives the expense list screen, turning user input into filter state, swipe actions and bulk
 * actions on `Depense` items. Tapping a period chip updates `selectedPeriodeFilter`, relabels
 * `chipFilterPeriode` and calls `applyFilters`. `syncPeriodChipsToFilter` does the reverse,
 * checking the chip that matches the stored state while `isRestoringFilters` mutes that listener.
 * Swipes and selection mode both go through `adapter`, and swipe positions index
 * `paginatedDepenses`. `layoutCalendar`, `calendarView`, `chipFilterPeriode`, `adapter` and
 * `paginatedDepenses` are not looked up here, so they must be assigned before the setup methods or
 * listeners use them.
 */
package com.syradex.e_shago

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.CalendarView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.syradex.e_shago.data.entity.Depense
import java.util.Calendar
import kotlinx.coroutines.launch

class DepensesActivity : AppCompatActivity() {

    // UI Components

    private lateinit var layoutCalendar: LinearLayout
    private lateinit var calendarView: CalendarView
    private lateinit var tvCalendarInfo: TextView
    private lateinit var scrollDatesDepenses: HorizontalScrollView
    private lateinit var layoutDatesDepenses: LinearLayout
    private lateinit var cardDepenseJour: CardView
    private lateinit var tvDateSelected: TextView
    private lateinit var tvNbDepensesJour: TextView
    private lateinit var tvTotalJour: TextView
    private lateinit var btnVoirDepensesJour: MaterialButton
    private lateinit var recyclerViewDepenses: RecyclerView

    // --- Filtres ---
    private lateinit var chipGroupPeriod: ChipGroup
    private lateinit var chipPeriodAll: Chip
    private lateinit var chipPeriodToday: Chip
    private lateinit var chipPeriodWeek: Chip
    private lateinit var chipPeriodMonth: Chip
    private lateinit var chipPeriodYear: Chip
    private lateinit var chipFilterPeriode: Chip

    /**
     * A null category or status means no filter of that kind; `saveFilterPreferences` persists
     * these fields as they are.
     */
    private var selectedCategorieFilter: String? = null
    private var selectedStatutFilter: String? = null
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    /**
     * The custom range bounds stay null until a range is chosen, and they are saved as -1 when
     * null.
     */
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null

    /**
     * Only `syncPeriodChipsToFilter` sets this guard to true, and it clears it again before
     * returning.
     */
    private var isRestoringFilters = false // Guard pour éviter les boucles pendant la restauration

    /**
     * Preferences store the ordinal, so reordering or inserting constants changes what previously
     * saved values mean.
     */
    enum class PeriodeFilter { ALL, TODAY, WEEK, MONTH, YEAR }

    // --- List & Pagination ---
    private lateinit var paginatedDepenses: List<Depense>

    // --- Sélection multiple ---
    private lateinit var layoutMultiSelect: LinearLayout
    private lateinit var tvSelectCount: TextView

    // Adapter
    private lateinit var adapter: DepenseAdapter
    private lateinit var fabAddDepense: ExtendedFloatingActionButton

    /**
     * `layoutCalendar` and `calendarView` are used directly here and must already be assigned;
     * only the related info views are looked up below.
     */
    private fun setupCalendar() {
        // Par défaut, on cache la vue calendaire
        layoutCalendar.visibility = View.GONE
        
        tvCalendarInfo = findViewById(R.id.tvCalendarInfo)
        scrollDatesDepenses = findViewById(R.id.scrollDatesDepenses)
        layoutDatesDepenses = findViewById(R.id.layoutDatesDepenses)
        cardDepenseJour = findViewById(R.id.cardDepenseJour)
        tvDateSelected = findViewById(R.id.tvDateSelected)
        tvNbDepensesJour = findViewById(R.id.tvNbDepensesJour)
        tvTotalJour = findViewById(R.id.tvTotalJour)
        btnVoirDepensesJour = findViewById(R.id.btnVoirDepensesJour)

        // Listener pour le changement de date dans le calendrier
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val cal = Calendar.getInstance()
            // CalendarView passes a zero-based month, which is the same as what `Calendar.set`
            // expects, so it is passed through unchanged.
            cal.set(year, month, dayOfMonth, 0, 0, 0); val startOfDay = cal.timeInMillis
            // The same `Calendar` is reused, so the date stays the picked day and only the time
            // moves to 23:59:59, giving that day's last second as the upper bound.
            cal.set(Calendar.HOUR_OF_DAY, 23); cal.set(Calendar.MINUTE, 59); cal.set(Calendar.SECOND, 59)
            val endOfDay = cal.timeInMillis
            
            showDepenseInfoForDate(year, month, dayOfMonth, startOfDay, endOfDay)
        }
    }

    // ==========================================
    // FILTRES
    // ==========================================

    private fun setupQuickPeriodChips() {
        chipGroupPeriod = findViewById(R.id.chipGroupPeriod)
        chipPeriodAll = findViewById(R.id.chipPeriodAll)
        chipPeriodToday = findViewById(R.id.chipPeriodToday)
        chipPeriodWeek = findViewById(R.id.chipPeriodWeek)
        chipPeriodMonth = findViewById(R.id.chipPeriodMonth)
        chipPeriodYear = findViewById(R.id.chipPeriodYear)

        // A `checkedId` that matches no period chip, including the case where none is checked,
        // maps to `ALL`.
        chipGroupPeriod.setOnCheckedChangeListener { _, checkedId ->
            if (isRestoringFilters) return@setOnCheckedChangeListener
            val newFilter = when (checkedId) {
                R.id.chipPeriodToday -> PeriodeFilter.TODAY
                R.id.chipPeriodWeek -> PeriodeFilter.WEEK
                R.id.chipPeriodMonth -> PeriodeFilter.MONTH
                R.id.chipPeriodYear -> PeriodeFilter.YEAR
                else -> PeriodeFilter.ALL
            }
            // Re-checking the active period is ignored, so filters are not reapplied for a choice
            // that has not changed.
            if (newFilter != selectedPeriodeFilter) {
                selectedPeriodeFilter = newFilter
                // The summary chip shows the generic "Période" label when no period is active, and
                // otherwise names the chosen period.
                val periodText = when (newFilter) {
                    PeriodeFilter.ALL -> "Période"; PeriodeFilter.TODAY -> "Aujourd'hui"
                    PeriodeFilter.WEEK -> "Cette semaine"; PeriodeFilter.MONTH -> "Ce mois"
                    PeriodeFilter.YEAR -> "Cette année"
                }
                chipFilterPeriode.text = periodText
                updateResetButtonVisibility()
                applyFilters()
            }
        }
    }

    /**
     * Restores the chips from state. For example, with state `WEEK`, checking `chipPeriodWeek`
     * fires the group listener, which returns early, so neither `applyFilters` nor the label
     * update runs.
     */
    private fun syncPeriodChipsToFilter() {
        isRestoringFilters = true
        when (selectedPeriodeFilter) {
            PeriodeFilter.ALL -> chipPeriodAll.isChecked = true
            PeriodeFilter.TODAY -> chipPeriodToday.isChecked = true
            PeriodeFilter.WEEK -> chipPeriodWeek.isChecked = true
            PeriodeFilter.MONTH -> chipPeriodMonth.isChecked = true
            PeriodeFilter.YEAR -> chipPeriodYear.isChecked = true
        }
        isRestoringFilters = false
    }

    // ==========================================
    // SWIPE GESTURES
    // ==========================================

    private fun setupSwipeGestures() {
        val swipeCallback = object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            // Swiping is disabled while multi-select is active, so a row cannot be deleted or paid
            // by accident while it is being selected.
            override fun isItemViewSwipeEnabled(): Boolean {
                return !adapter.isSelectionMode
            }

            // Rows can't be dragged; only the horizontal swipe directions given above are enabled.
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, t: RecyclerView.ViewHolder) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position can be stale or outside `paginatedDepenses`, so it is checked
                // against the list before indexing.
                val position = viewHolder.adapterPosition
                if (position < 0 || position >= paginatedDepenses.size) {
                    adapter.notifyItemChanged(position)
                    return
                }
                val depense = paginatedDepenses[position]
                when (direction) {
                    // The row is rebound first so it slides back into place; deletion only happens
                    // through `confirmDeleteDepense`.
                    ItemTouchHelper.LEFT -> {
                        adapter.notifyItemChanged(position)
                        confirmDeleteDepense(depense)
                    }
                    ItemTouchHelper.RIGHT -> {
                        // An expense whose status is already "PAYEE" is restored and reported, not
                        // updated again; any other status is passed to `updateDepenseStatut`, and
                        // the row is not rebound here.
                        if (depense.statut == "PAYEE") {
                            adapter.notifyItemChanged(position)
                            Toast.makeText(this@DepensesActivity, "Déjà marquée payée", Toast.LENGTH_SHORT).show()
                        } else {
                            updateDepenseStatut(depense, "PAYEE")
                        }
                    }
                }
            }

            // Paints the action background under the swiped row. For example, with dX = -150 on a
            // row whose right edge is 1080, the red rectangle spans x 930 to 1080.
            override fun onChildDraw(
                c: Canvas, recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                val itemView = viewHolder.itemView
                val paint = Paint().apply { isAntiAlias = true }
                when {
                    dX < 0 -> {
                        paint.color = Color.parseColor("#F44336")
                        c.drawRect(
                            itemView.right + dX, itemView.top.toFloat(),
                            itemView.right.toFloat(), itemView.bottom.toFloat(), paint
                        )
                        // The text is aligned to the right, 20 px inside the edge. The +12 added
                        // to the vertical centre lowers the baseline so the 34 px text looks
                        // roughly centred.
                        paint.color = Color.WHITE; paint.textSize = 34f; paint.textAlign = Paint.Align.RIGHT
                        c.drawText(
                            "🗑️ Supprimer",
                            itemView.right.toFloat() - 20f,
                            itemView.top.toFloat() + itemView.height / 2f + 12f,
                            paint
                        )
                    }
                    dX > 0 -> {
                        paint.color = Color.parseColor("#4CAF50")
                        c.drawRect(
                            itemView.left.toFloat(), itemView.top.toFloat(),
                            itemView.left.toFloat() + dX, itemView.bottom.toFloat(), paint
                        )
                        paint.color = Color.WHITE; paint.textSize = 34f; paint.textAlign = Paint.Align.LEFT
                        c.drawText(
                            "✅ Payer",
                            itemView.left.toFloat() + 20f,
                            itemView.top.toFloat() + itemView.height / 2f + 12f,
                            paint
                        )
                    }
                }
                // The background is drawn before `super`, which moves the item view, so the
                // background stays underneath the row.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerViewDepenses)
    }

    // ==========================================
    // SÉLECTION MULTIPLE
    // ==========================================

    private fun enterSelectionMode(depense: Depense) {
        // Entering selection mode selects the pressed expense, shows the bulk-action bar and hides
        // the add button, which `exitSelectionMode` reverses.
        adapter.enterSelectionMode(depense.id)
        layoutMultiSelect.visibility = View.VISIBLE
        fabAddDepense.hide()
    }

    internal fun exitSelectionMode() {
        adapter.exitSelectionMode()
        layoutMultiSelect.visibility = View.GONE
        fabAddDepense.show()
    }

    private fun updateMultiSelectBar(count: Int) {
        // With nothing selected, the label prompts the user to tap only while selection mode is
        // on.
        tvSelectCount.text = if (count == 0) {
            if (adapter.isSelectionMode) "0 sélectionné(s) — appuyez pour sélectionner" else "0 sélectionné(s)"
        } else {
            "$count sélectionné(s)"
        }
    }

    private fun performBulkPay() {
        // The selection is captured when the method is called, so the dialog and the launched job
        // act on that list. An empty selection returns without showing a dialog.
        val selected = adapter.getSelectedDepenses()
        if (selected.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle("Marquer comme payées")
            .setMessage("Marquer ${selected.size} dépense(s) comme payées ?")
            .setPositiveButton("Confirmer") { _, _ ->
                lifecycleScope.launch {
                    bulkPay(this@DepensesActivity, selected)
                }
            }
            .setNegativeButton("Annuler", null).show()
    }

    private fun performBulkDelete() {
        // Works like `performBulkPay`, taking a snapshot of the selection and doing nothing when
        // it is empty, but hands the list to `bulkDelete` after confirmation.
        val selected = adapter.getSelectedDepenses()
        if (selected.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle("Supprimer les dépenses")
            .setMessage("Supprimer ${selected.size} dépense(s) sélectionnée(s) ?")
            .setPositiveButton("Supprimer") { _, _ ->
                lifecycleScope.launch {
                    bulkDelete(this@DepensesActivity, selected)
                }
            }
            .setNegativeButton("Annuler", null).show()
    }

    // ==========================================
    // SAUVEGARDE DES FILTRES
    // ==========================================

    private fun saveFilterPreferences() {
        // Passing a null string to `putString` removes that key. `apply` writes to disk in the
        // background, so the call returns before the data is saved.
        val prefs = getSharedPreferences("depenses_filters", MODE_PRIVATE)
        prefs.edit()
            .putString("categorie", selectedCategorieFilter)
            .putString("statut", selectedStatutFilter)
            .putInt("periode", selectedPeriodeFilter.ordinal)
            .putLong("startDate", customStartDate ?: -1L)
            .putLong("endDate", customEndDate ?: -1L)
            .apply()
    }
}
