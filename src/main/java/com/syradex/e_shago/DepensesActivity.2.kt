/*
 * Drives an expense-list screen: it binds the toolbar, search box, filter chips, calendar toggle,
 * stats badges, pagination controls and a multi-select action bar, then hooks each control to its
 * handler. initViews must run before the other setup methods, because they read lateinit views and
 * reading one before it is assigned throws. Search text is kept in searchQuery, and every edit
 * re-runs applyFilters. The page buttons move currentPage within 0 to totalPages - 1 and refresh
 * through updatePagination. The adapter's callbacks send taps, menu clicks, long presses and
 * selection counts back to this activity.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.syradex.e_shago.data.entity.Depense

class DepensesActivity : AppCompatActivity() {

    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipFilterCategorie: Chip
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipFilterDates: Chip
    private lateinit var chipFilterUser: Chip
    private lateinit var chipExport: Chip
    private lateinit var chipResetFilters: Chip
    private lateinit var recyclerViewDepenses: RecyclerView
    private lateinit var calendarView: CalendarView
    private lateinit var layoutCalendar: LinearLayout
    private lateinit var btnToggleCalendar: MaterialButton
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var fabAddDepense: ExtendedFloatingActionButton

    // Badges de stats
    private lateinit var tvTotalDepenses: TextView
    private lateinit var tvComparaisonMois: TextView
    private lateinit var tvStatEnAttente: TextView
    private lateinit var tvStatPayees: TextView

    // Pagination
    private lateinit var layoutPagination: LinearLayout
    private lateinit var btnPreviousPage: MaterialButton
    private lateinit var btnNextPage: MaterialButton
    private lateinit var tvPageInfo: TextView
    private lateinit var tvTotalItems: TextView
    /**
     * Zero-based index of the shown page; with totalPages = 3 the valid values are 0, 1 and 2.
     */
    private var currentPage = 0
    /**
     * Page count used only as the upper bound for the next button; at 0 neither page button can
     * move.
     */
    private var totalPages = 0
    private lateinit var layoutMultiSelect: LinearLayout
    private lateinit var tvSelectCount: TextView
    private lateinit var btnPaySelected: MaterialButton
    private lateinit var btnDeleteSelected: MaterialButton
    private lateinit var btnCancelSelectMulti: ImageView

    private lateinit var adapter: DepenseAdapter

    /**
     * Never null: a null query from the SearchView is stored as an empty string.
     */
    private var searchQuery = ""

    /**
     * Looks up every view by id and attaches the click handlers, so the lateinit fields are usable
     * only after this runs.
     */
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.searchView)
        chipFilterCategorie = findViewById(R.id.chipFilterCategorie)
        chipFilterStatut = findViewById(R.id.chipFilterStatut)
        chipFilterPeriode = findViewById(R.id.chipFilterPeriode)
        chipFilterDates = findViewById(R.id.chipFilterDates)
        chipFilterUser = findViewById(R.id.chipFilterUser)
        chipExport = findViewById(R.id.chipExport)
        chipResetFilters = findViewById(R.id.chipResetFilters)
        recyclerViewDepenses = findViewById(R.id.recyclerViewDepenses)
        calendarView = findViewById(R.id.calendarView)
        layoutCalendar = findViewById(R.id.layoutCalendar)
        btnToggleCalendar = findViewById(R.id.btnToggleCalendar)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        emptyStateText = findViewById(R.id.emptyStateText)
        progressBar = findViewById(R.id.progressBar)
        fabAddDepense = findViewById(R.id.fabAddDepense)

        // Badges
        tvTotalDepenses = findViewById(R.id.tvTotalDepenses)
        tvComparaisonMois = findViewById(R.id.tvComparaisonMois)
        tvStatEnAttente = findViewById(R.id.tvStatEnAttente)
        tvStatPayees = findViewById(R.id.tvStatPayees)

        // Pagination
        layoutPagination = findViewById(R.id.layoutPagination)
        btnPreviousPage = findViewById(R.id.btnPreviousPage)
        btnNextPage = findViewById(R.id.btnNextPage)
        tvPageInfo = findViewById(R.id.tvPageInfo)
        tvTotalItems = findViewById(R.id.tvTotalItems)

        // Multi-select
        layoutMultiSelect = findViewById(R.id.layoutMultiSelect)
        tvSelectCount = findViewById(R.id.tvSelectCount)
        btnPaySelected = findViewById(R.id.btnPaySelected)
        btnDeleteSelected = findViewById(R.id.btnDeleteSelected)
        btnCancelSelectMulti = findViewById(R.id.btnCancelSelect)

        // The bulk actions and the cancel button act on the multi-select bar entered by a long
        // press in the list.
        btnPaySelected.setOnClickListener { performBulkPay() }
        btnDeleteSelected.setOnClickListener { performBulkDelete() }
        btnCancelSelectMulti.setOnClickListener { exitSelectionMode() }

        // Passes null, so the dialog opens with no existing Depense.
        fabAddDepense.setOnClickListener {
            showAddEditDepenseDialog(null)
        }

        // Toggle calendar
        btnToggleCalendar.setOnClickListener {
            toggleCalendar()
        }

        // Pagination listeners
        btnPreviousPage.setOnClickListener {
            // Stops the index from going below page 0; on the first page the click does nothing.
            if (currentPage > 0) {
                currentPage--
                updatePagination()
            }
        }

        btnNextPage.setOnClickListener {
            // Upper bound check: with totalPages = 3 and currentPage = 2, 2 < 2 is false and the
            // page stays. With totalPages = 0 the test is 0 < -1, so an empty result never
            // advances.
            if (currentPage < totalPages - 1) {
                currentPage++
                updatePagination()
            }
        }
    }

    private fun setupToolbar() {
        // Must come first: until the toolbar is set as the action bar, the supportActionBar?.
        // calls below have no bar to act on.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Gestion des Dépenses"

        // The navigation icon simply closes this activity.
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // The safe call means a layout without btnHelp just gets no help listener instead of
        // failing.
        findViewById<android.widget.ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog(this)
        }
    }

    private fun setupSearch() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already happens on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false
            // Fires on every keystroke, including when the text is cleared, so the list is
            // re-filtered live; returning true marks the change as handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                applyFilters()
                return true
            }
        })
    }

    private fun setupFilters() {
        // Sets the chips' base labels in code, overriding whatever the layout provides.
        chipFilterCategorie.text = "Catégorie"
        chipFilterStatut.text = "Statut"
        chipFilterPeriode.text = "Période"

        chipFilterCategorie.setOnClickListener {
            showCategorieFilterDialog()
        }

        chipFilterStatut.setOnClickListener {
            showStatutFilterDialog()
        }

        chipFilterPeriode.setOnClickListener {
            showPeriodeFilterDialog()
        }

        chipFilterDates.setOnClickListener {
            showDateRangeFilterDialog()
        }

        chipExport.setOnClickListener {
            showExportDialog()
        }

        chipResetFilters.setOnClickListener {
            resetFilters()
        }

        // Initialiser la visibilité du bouton Réinitialiser
        updateResetButtonVisibility()
    }

    private fun setupRecyclerView() {
        // Callbacks: a tap opens details, the more button opens a menu anchored to the tapped
        // view, a long press enters selection mode starting with that Depense, and each selection
        // change passes the new count to the multi-select bar.
        adapter = DepenseAdapter(
            onItemClick = { depense ->
                showDepenseDetails(depense)
            },
            onMoreClick = { depense, view ->
                showDepenseMenu(depense, view)
            },
            onItemLongClick = { depense ->
                enterSelectionMode(depense)
            },
            onSelectionChanged = { count ->
                updateMultiSelectBar(count)
            }
        )

        recyclerViewDepenses.apply {
            // A plain vertical list.
            layoutManager = LinearLayoutManager(this@DepensesActivity)
            adapter = this@DepensesActivity.adapter
            // Tells the RecyclerView that item changes never change its own size, so it can skip
            // re-measuring itself when the list changes.
            setHasFixedSize(true)
        }
    }

}
