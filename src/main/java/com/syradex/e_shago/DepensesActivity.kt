package com.syradex.e_shago

import android.os.Bundle
import android.util.Log
import android.widget.CalendarView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.User
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.Calendar
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.app.DatePickerDialog
import com.syradex.e_shago.data.entity.CategoriesDepense
import java.text.DecimalFormat
import android.net.Uri
import android.widget.ArrayAdapter
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.FrequencesRecurrence
import com.syradex.e_shago.data.entity.ModesPaiement
import com.syradex.e_shago.data.entity.StatutsDepense
import java.io.File
import java.util.UUID
import android.content.Intent
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.utils.DepenseNotificationManager
import android.graphics.pdf.PdfDocument
import com.syradex.e_shago.utils.ColorUtils
import java.io.FileOutputStream
import com.syradex.e_shago.data.entity.Entreprise

class DepensesActivity : AppCompatActivity() {

    // Views
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterCategorie: Chip
    /**
     * Hidden unless the session is admin and at least one user was loaded; when shown, its click
     * opens the user filter dialog.
     */
    private lateinit var chipFilterUser: Chip
    private lateinit var chipFilterDates: Chip
    private lateinit var chipResetFilters: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipExport: Chip
    private lateinit var recyclerViewDepenses: RecyclerView
    /**
     * lateinit, so it must be assigned before exportToCSV or exportToPDF runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var fabAddDepense: ExtendedFloatingActionButton
    private lateinit var layoutMultiSelect: LinearLayout
    private lateinit var tvSelectCount: TextView
    private lateinit var btnPaySelected: MaterialButton
    private lateinit var btnDeleteSelected: MaterialButton
    private lateinit var btnCancelSelectMulti: ImageView
    private lateinit var layoutDatesDepenses: LinearLayout
    private lateinit var scrollDatesDepenses: HorizontalScrollView
    private lateinit var tvTotalDepenses: TextView
    private lateinit var tvStatPayees: TextView
    private lateinit var tvStatEnAttente: TextView
    private lateinit var tvTotalJour: TextView
    private lateinit var tvDateSelected: TextView
    private lateinit var btnVoirDepensesJour: MaterialButton
    private lateinit var cardDepenseJour: CardView
    private lateinit var btnToggleCalendar: MaterialButton
    private lateinit var layoutCalendar: LinearLayout
    private lateinit var calendarView: CalendarView
    private lateinit var tvNbDepensesJour: TextView
    /**
     * Shows the month-over-month change and is hidden whenever the previous month has no spending.
     */
    private lateinit var tvComparaisonMois: TextView
    private lateinit var chipGroupPeriod: ChipGroup
    private lateinit var chipPeriodAll: Chip
    private lateinit var chipPeriodToday: Chip
    private lateinit var chipPeriodWeek: Chip
    private lateinit var chipPeriodMonth: Chip
    private lateinit var chipPeriodYear: Chip
    private lateinit var layoutPagination: LinearLayout
    private lateinit var btnPreviousPage: MaterialButton
    private lateinit var btnNextPage: MaterialButton
    private lateinit var tvPageInfo: TextView
    private lateinit var tvTotalItems: TextView
    private lateinit var tvCalendarInfo: TextView

    // Data & Adapters
    private lateinit var adapter: DepenseAdapter
    private lateinit var database: AppDatabase
    /**
     * Starts false and is only raised in loadCurrentUserSync, by either the session preferences or
     * the stored account type.
     */
    private var isAdmin = false
    private var allDepenses: List<Depense> = emptyList()
    /**
     * Starts empty, so showExportDialog refuses to export until this list has been filled.
     */
    internal var filteredDepenses: List<Depense> = emptyList()
    private var depensesPlanifiees: List<Depense> = emptyList()
    /**
     * Written into every saved expense as userId; it defaults to 1 unless another caller sets it.
     */
    private var currentUserId: Long = 1L
    /**
     * Stays empty for non-admins, because the full user list is only fetched in admin mode.
     */
    private var allUsers: List<User> = emptyList()

    private val PAGE_SIZE = 15
    /**
     * Zero-based index of the shown page; with totalPages = 3 the valid values are 0, 1 and 2.
     */
    private var currentPage = 0
    /**
     * Page count used only as the upper bound for the next button; at 0 neither page button can
     * move.
     */
    private var totalPages = 1
    /**
     * Stays null until updatePagination first slices a page.
     */
    private var paginatedDepenses: List<Depense> = emptyList()

    /**
     * Persisted as its enum ordinal under "periode", so the default ordinal 0 restores ALL.
     */
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    /**
     * Holds the stored status codes such as "EN_ATTENTE", not the French labels shown in the
     * dialog; null means no status filter.
     */
    private var selectedStatutFilter: String? = null
    /**
     * A null category or status means no filter of that kind; `saveFilterPreferences` persists
     * these fields as they are.
     */
    private var selectedCategorieFilter: String? = null
    /**
     * Null means expenses from every user are kept.
     */
    private var selectedUserFilterId: Long? = null
    /**
     * The custom range bounds stay null until a range is chosen, and they are saved as -1 when
     * null.
     */
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null
    /**
     * Never null: a null query from the SearchView is stored as an empty string.
     */
    private var searchQuery = ""

    private var showCalendar = false

    /**
     * Formats amounts with French digit grouping and no decimals, so 1234567 prints as "1 234
     * 567".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Gives the dd/MM/yyyy text used for the custom-range chip and for the title string passed to
     * the day list dialog.
     */
    private val dateFormat = java.text.SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    /**
     * Only `syncPeriodChipsToFilter` sets this guard to true, and it clears it again before
     * returning.
     */
    private var isRestoringFilters = false
    // ✅ Variables pour la photo
    private var currentEditDepense: com.syradex.e_shago.data.entity.Depense? = null
    private var currentPhotoUri: android.net.Uri? = null
    /**
     * Attachment paths for the form that is open now. showAddEditDepenseDialog replaces the list
     * each time it opens, handleSelectedFile adds to it, and the save button turns it into the
     * JSON it stores.
     */
    private var currentPiecesJointes: MutableList<String> = mutableListOf()

    /**
     * Preferences store the ordinal, so reordering or inserting constants changes what previously
     * saved values mean.
     */
    enum class PeriodeFilter {
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    // ✅ Launcher pour galerie
    private val pickFileLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri: android.net.Uri? ->
        uri?.let { handleSelectedFile(it) }
    }

    // ✅ Launcher pour caméra
    private val takePhotoLauncher: ActivityResultLauncher<android.net.Uri> = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            currentPhotoUri?.let { uri ->
                currentPiecesJointes.add(uri.toString())
                updatePiecesJointesUI()
            }
        }
    }

    private var depensesParDate: Map<String, List<Depense>> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depenses)

        checkAccreditation()

        com.syradex.e_shago.utils.DepenseNotificationManager.createNotificationChannel(this)

        database = AppDatabase.getDatabase(this)

        // Initialisation des vues
        initViews()
        setupToolbar()
        setupSearch()
        setupFilters()
        setupRecyclerView()
        setupCalendar()
        setupQuickPeriodChips()
        setupSwipeGestures()

        restoreFilterPreferences()

        // ✅ Gérer le bouton retour moderne
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (adapter.isSelectionMode) {
                    exitSelectionMode()
                } else {
                    // Désactive ce callback pour laisser le retour par défaut s'exécuter
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        lifecycleScope.launch {
            loadCurrentUserSync()
            loadDepenses()
        }
    }

    /**
     * Vérifie si l'utilisateur a l'accréditation pour accéder aux dépenses
     */
    private fun checkAccreditation() {
        val sharedPreferences = getSharedPreferences("user_session", MODE_PRIVATE)
        val userRole = sharedPreferences.getString("user_role", "admin") ?: "admin"

        if (userRole.equals("admin", ignoreCase = true) ||
            userRole.equals("administrateur", ignoreCase = true)) {
            return
        }

        val userId = sharedPreferences.getLong("user_id", 1L)

        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DepensesActivity)
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getByUserId(userId, codeEntreprise)
                }

                if (accreditation != null && !accreditation.accesDepenses) {
                    android.widget.Toast.makeText(
                        this@DepensesActivity,
                        "Accès refusé : vous n'avez pas l'autorisation d'accéder aux dépenses",
                        android.widget.Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } catch (e: Exception) {
                Log.e("DepensesActivity", "Erreur vérification accréditation: ${e.message}")
            }
        }
    }

    /*
     * Drives an expense-list screen: it binds the toolbar, search box, filter chips, calendar toggle,
     * stats badges, pagination controls and a multi-select action bar, then hooks each control to its
     * handler. initViews must run before the other setup methods, because they read lateinit views and
     * reading one before it is assigned throws. Search text is kept in searchQuery, and every edit
     * re-runs applyFilters. The page buttons move currentPage within 0 to totalPages - 1 and refresh
     * through updatePagination. The adapter's callbacks send taps, menu clicks, long presses and
     * selection counts back to this activity.
     */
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
            showHelpDialog()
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
            onMenuClick = { depense, view ->
                showDepenseMenu(depense, view)
            },
            onLongItemClick = { depense ->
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
                            lifecycleScope.launch { updateDepenseStatut(depense, "PAYEE") }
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
                    payDepenses(selected)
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
                    deleteSelectedDepenses(selected)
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

    /*
     * Restores saved expense filters into the filter chips and runs a calendar panel that lists every
     * day having expenses as tappable badges. When the panel opens, all expenses are read from the
     * database off the main thread and grouped by a local yyyy-MM-dd key into depensesParDate. That
     * map is the shared cache: the badge strip is drawn from it, and a badge tap looks the day up
     * again in it to fill the day card. A day tapped before any load finds nothing, so the card stays
     * hidden and a toast appears.
     */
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
                    loadDepensesFromDatabase()
                }

                val sdfKey = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
                // The key has no time part and is formatted in the device time zone, so two
                // expenses on the same local day share one entry. Zero-padded year-month-day keys
                // also sort in date order.
                depensesParDate = allDepenses.groupBy { depense ->
                    sdfKey.format(Date(depense.dateDepense))
                }

                val totalDates = depensesParDate.keys.size
                // This total covers every expense visible to the user, not only the currently
                // filtered ones.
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

    /*
     * Shows a user's expenses for a chosen date and decides whether the session runs in admin mode.
     * loadCurrentUserSync reads the session from shared preferences and checks the stored user record.
     * For admins only, it loads every user and sets up the filter chip, then it sets the toolbar
     * subtitle. showDepensesForDate loads a day's expenses off the main thread and either opens a list
     * dialog or shows a toast; tapping a row closes the dialog and opens that expense's details.
     * currentUserId, isAdmin and allUsers are written by the loader and read by the UI helpers, so the
     * loader must finish before those helpers reflect the real user.
     */
    // ============================================
    // GESTION DES CLICS SUR DATES
    // ============================================

    private fun showDepensesForDate(startOfDay: Long, endOfDay: Long) {
        // Runs in lifecycleScope, so the work is cancelled with the activity; the query runs on IO
        // and the result comes back to the main thread before any view is touched.
        lifecycleScope.launch {
            val depenses = withContext(Dispatchers.IO) {
                getDepensesBetween(startOfDay, endOfDay)
            }

            if (depenses.isNotEmpty()) {
                // The title uses only the start bound, so a range starting at midnight on a day
                // prints as that day in dd/MM/yyyy.
                val dateStr = dateFormat.format(Date(startOfDay))
                showDepensesListDialog(depenses, dateStr)
            } else {
                Toast.makeText(this@DepensesActivity, "Aucune dépense pour cette date", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDepensesListDialog(depenses: List<Depense>, date: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_depenses_list)

        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The width is 95% of the screen, so 1080 px gives 1026 px; the height follows the
        // content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewDepenses)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnClose)

        tvTitle.text = "Dépenses du $date"

        // Dismissing before opening the details keeps only one dialog on screen.
        val adapter = DepenseMiniAdapter(depenses) { depense ->
            dialog.dismiss()
            showDepenseDetails(depense)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // ============================================
    // CHARGEMENT UTILISATEUR
    // ✅ SEUL isAdmin détermine le mode, PAS le nombre d'utilisateurs
    // ============================================

    private suspend fun loadCurrentUserSync() {
        val sharedPref = getSharedPreferences("user_session", Context.MODE_PRIVATE)
        // Falls back to user id 1 when no session id is stored.
        currentUserId = sharedPref.getLong("user_id", 1)

        // ✅ Vérifier si l'utilisateur connecté est ADMIN depuis SharedPreferences
        isAdmin = sharedPref.getBoolean("is_admin", false) ||
                sharedPref.getString("role", "user") == "admin"

        // If a database read throws, the error is only logged: isAdmin keeps its preference value
        // and the subtitle is not set.
        try {
            // ✅ Récupérer l'utilisateur pour vérifier son type de compte
            val user = withContext(Dispatchers.IO) {
                database.userDao().getUserById(currentUserId)
            }

            // ✅ isAdmin = vrai si l'utilisateur a typeCompte == "admin"
            isAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true || isAdmin

            // ✅ Charger tous les utilisateurs
            if (isAdmin) {
                allUsers = withContext(Dispatchers.IO) {
                    database.userDao().getAllUsersList()
                }
                // The chip and toolbar are views, so they are updated on the main dispatcher.
                withContext(Dispatchers.Main) {
                    setupUserFilterChip()
                }
            }

            // ✅ METTRE À JOUR LE TITRE DE LA TOOLBAR
            withContext(Dispatchers.Main) {
                updateToolbarSubtitle()
            }

            Log.d("DepensesActivity", "Utilisateur chargé: userId=$currentUserId, isAdmin=$isAdmin, nbUsers=${allUsers.size}")
        } catch (e: Exception) {
            Log.e("DepensesActivity", "Erreur chargement utilisateur: ${e.message}")
        }
    }

    // ✅ Mise à jour du sous-titre de la toolbar
    private fun updateToolbarSubtitle() {
        toolbar.subtitle = if (isAdmin) {
            "👑 Mode Admin - Toutes les dépenses"
        } else {
            "👤 Mes dépenses uniquement"
        }
    }

    // ============================================
    // CONFIGURATION FILTRE UTILISATEUR
    // ============================================

    private fun setupUserFilterChip() {
        // Visibility and setup share one condition, so the chip is only visible once it has been
        // labelled and wired.
        chipFilterUser.visibility = if (isAdmin && allUsers.isNotEmpty()) View.VISIBLE else View.GONE
        if (isAdmin && allUsers.isNotEmpty()) {
            chipFilterUser.text = "👤 Tous"
            // Each call resets the chip to the "Tous" label in the unchecked state.
            chipFilterUser.isChecked = false
            chipFilterUser.setOnClickListener { showUserFilterDialog() }
        }
    }

    /*
     * Shows a list of expenses that can be filtered and paged. Every Depense is loaded once, off the
     * main thread, into allDepenses. applyFilters then narrows that list into filteredDepenses using
     * category, status, period, custom date range, text search and user, all combined with AND. After
     * any filter change, applyFilters resets to the first page and calls updateUI, which picks the
     * empty state or the list, clamps the page index, and lets updatePagination slice one page for the
     * adapter. The lateinit views must be bound before any of these paths run.
     */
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
                    loadDepensesFromDatabase()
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
            PeriodeFilter.MONTH -> calendar.apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
            PeriodeFilter.YEAR -> calendar.apply { set(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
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

    /*
     * Lists expenses and lets the user narrow them by category, status, period, a custom date range
     * and search text, then summarizes what remains. Each filter dialog writes its choice into the
     * filter state fields and relabels its chip. It then calls updateResetButtonVisibility and
     * applyFilters, and most dialogs also call saveFilterPreferences. updateTotalDepenses takes the
     * total and status counts from filteredDepenses but the month comparison from allDepenses, so
     * active filters never change the comparison. The views are lateinit, so they must be bound before
     * any of these methods run.
     */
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
                || selectedUserFilterId != null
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
        selectedUserFilterId = null
        searchQuery = ""
        // Passing false updates the search field without submitting the query.
        searchView.setQuery("", false)

        chipFilterCategorie.text = "Catégorie"
        chipFilterStatut.text = "Statut"
        chipFilterPeriode.text = "Période"
        chipFilterDates.text = "📅 Dates"
        chipFilterUser.text = "👤 Tous"
        chipFilterUser.isChecked = false

        // Synchroniser period chips
        syncPeriodChipsToFilter()

        // Runs after all state is cleared, so the reset chip is hidden.
        updateResetButtonVisibility()
        applyFilters()
        // Saves the cleared filters so that the reset is kept.
        saveFilterPreferences()
    }

    /*
     * Runs the expense screen's dialogs: a form that creates or edits a Depense, a read-only detail
     * view, and a popup menu for each item. The form copies an existing expense into its fields and
     * adds attachments through a chooser. That chooser either sends the camera to a cache file or
     * copies a picked file into app storage. On save, the form checks the input and builds a fresh
     * Depense that saveDepense writes on lifecycleScope. Attachments are kept in currentPiecesJointes,
     * which every opening of the form resets and the file handler adds to; they are stored as a JSON
     * array of absolute paths.
     */
    /**
     * A null depense opens an empty "new" form, and a non-null one fills the form for editing. In
     * both cases the saved expense is built fresh from the fields when Save is pressed.
     */
    private fun showAddEditDepenseDialog(depense: Depense? = null) {
        currentEditDepense = depense
        // Loads the stored attachments so new ones are added after them. Bad JSON, a null result
        // or creating a new expense all give an empty list, so the form never starts with a null
        // list.
        currentPiecesJointes = depense?.let {
            try {
                val type = object : TypeToken<MutableList<String>>() {}.type
                Gson().fromJson<MutableList<String>>(it.piecesJointes, type) ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf()
            }
        } ?: mutableListOf()

        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_add_depense)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is 95% of the screen width, so a 1080 px screen gives 1026 px; its height
            // fits the content.
            window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val etTitre = dialog.findViewById<TextInputEditText>(R.id.etTitre)
        val etMontant = dialog.findViewById<TextInputEditText>(R.id.etMontant)
        val etDescription = dialog.findViewById<TextInputEditText>(R.id.etDescription)
        val spinnerCategorie = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerCategorie)
        val spinnerModePaiement = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerModePaiement)
        val etBeneficiaire = dialog.findViewById<TextInputEditText>(R.id.etBeneficiaire)
        val etReference = dialog.findViewById<TextInputEditText>(R.id.etReference)
        val switchPlanifiee = dialog.findViewById<SwitchMaterial>(R.id.switchPlanifiee)
        val layoutPlanification = dialog.findViewById<LinearLayout>(R.id.layoutPlanification)
        val btnDateEcheance = dialog.findViewById<MaterialButton>(R.id.btnDateEcheance)
        val spinnerFrequence = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerFrequence)
        val etRappelJours = dialog.findViewById<TextInputEditText>(R.id.etRappelJours)
        val btnAddPiece = dialog.findViewById<MaterialButton>(R.id.btnAddPiece)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSave)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        spinnerCategorie.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, CategoriesDepense.liste))
        spinnerModePaiement.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ModesPaiement.liste))
        spinnerFrequence.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, FrequencesRecurrence.getListe()))

        // Kept local to this dialog, so each opening starts with no due date until one is picked
        // or loaded from the expense.
        var selectedEcheanceDate: Long? = null

        // Turning on planning shows the due date, frequency and reminder fields, and turning it
        // off hides them. Their values stay, but Save ignores them while the switch is off.
        switchPlanifiee.setOnCheckedChangeListener { _, isChecked ->
            layoutPlanification.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        btnDateEcheance.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker starts on today. DatePickerDialog and Calendar both count months from
            // zero, so the month goes through unchanged, and the picked date keeps the current
            // time of day.
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                selectedEcheanceDate = calendar.timeInMillis
                btnDateEcheance.text = dateFormat.format(Date(selectedEcheanceDate!!))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        btnAddPiece.setOnClickListener {
            showPieceJointeOptions()
        }

        depense?.let {
            tvTitle.text = "Modifier la dépense"
            etTitre.setText(it.titre)
            // The amount is shown as a whole number, so a stored 1500.75 appears as 1500 and is
            // saved that way unless the user retypes it.
            etMontant.setText(it.montant.toInt().toString())
            etDescription.setText(it.description)
            spinnerCategorie.setText(it.categorie, false)
            // Payment mode and frequency are stored as codes but shown as labels, so they go
            // through toLibelle here and back through toCode on save.
            spinnerModePaiement.setText(ModesPaiement.toLibelle(it.modePaiement), false)
            etBeneficiaire.setText(it.beneficiaire)
            etReference.setText(it.reference)
            switchPlanifiee.isChecked = it.estPlanifiee

            // Planning fields are only filled in when there is a due date. A planned expense
            // without a date opens with an empty date, and Save refuses it until a date is chosen.
            if (it.estPlanifiee && it.dateEcheance != null) {
                layoutPlanification.visibility = View.VISIBLE
                selectedEcheanceDate = it.dateEcheance
                btnDateEcheance.text = dateFormat.format(Date(it.dateEcheance!!))
                it.frequenceRecurrence?.let { freq ->
                    spinnerFrequence.setText(FrequencesRecurrence.toLibelle(freq), false)
                }
                etRappelJours.setText(it.rappelJoursAvant.toString())
            }
        } ?: run {
            tvTitle.text = "Nouvelle dépense"
            spinnerCategorie.setText(CategoriesDepense.liste[0], false)
            spinnerModePaiement.setText(ModesPaiement.liste[0], false)
            // New expenses default to the third frequency in the list. Because that text is not
            // empty, a new planned expense counts as recurring unless the field is cleared.
            spinnerFrequence.setText(FrequencesRecurrence.getListe()[2], false)
            // The reminder defaults to one day before the due date, which matches the fallback
            // used on save.
            etRappelJours.setText("1")
        }

        btnSave.setOnClickListener {
            val titre = etTitre.text.toString().trim()
            val montantStr = etMontant.text.toString().trim()

            // Checks run in order and stop at the first failure. Title, then amount, then due date
            // are checked, so only one error shows at a time.
            if (titre.isEmpty()) {
                etTitre.error = "Titre requis"
                return@setOnClickListener
            }

            val montant = montantStr.toDoubleOrNull()
            // Rejects text that is not a number, and also zero or negative values, so "0" and "-5"
            // both show the amount error.
            if (montant == null || montant <= 0) {
                etMontant.error = "Montant invalide"
                return@setOnClickListener
            }

            val estPlanifiee = switchPlanifiee.isChecked
            if (estPlanifiee && selectedEcheanceDate == null) {
                Toast.makeText(this, "Veuillez sélectionner une date d'échéance", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // When editing, the id, uuid, dateDepense, statut, notificationId and dateCreation are
            // kept from the original expense. dateModification is always updated to now.
            val newDepense = Depense(
                id = depense?.id ?: 0,
                uuid = depense?.uuid ?: UUID.randomUUID().toString(),
                titre = titre,
                description = etDescription.text.toString().trim(),
                montant = montant,
                categorie = spinnerCategorie.text.toString(),
                dateDepense = depense?.dateDepense ?: System.currentTimeMillis(),
                dateEcheance = if (estPlanifiee) selectedEcheanceDate else null,
                estPlanifiee = estPlanifiee,
                estRecurrente = estPlanifiee && spinnerFrequence.text.toString().isNotEmpty(),
                frequenceRecurrence = if (estPlanifiee) FrequencesRecurrence.toCode(spinnerFrequence.text.toString()) else null,
                statut = depense?.statut ?: "EN_ATTENTE",
                modePaiement = ModesPaiement.toCode(spinnerModePaiement.text.toString()),
                beneficiaire = etBeneficiaire.text.toString().trim(),
                reference = etReference.text.toString().trim(),
                piecesJointes = Gson().toJson(currentPiecesJointes),
                rappelJoursAvant = etRappelJours.text.toString().toIntOrNull() ?: 1,
                notificationId = depense?.notificationId ?: (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                userId = currentUserId,
                dateCreation = depense?.dateCreation ?: System.currentTimeMillis(),
                dateModification = System.currentTimeMillis()
            )

            // The dialog closes right after the save starts, without waiting for the insert to
            // finish on lifecycleScope, so it is cancelled if the activity is destroyed before it
            // finishes.
            lifecycleScope.launch { saveDepense(newDepense) }
            dialog.dismiss()
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showPieceJointeOptions() {
        // The order of these options matches the index handled in the when block below, so
        // reordering them changes what each choice does.
        val options = arrayOf("📷 Prendre une photo", "📁 Choisir un fichier")
        AlertDialog.Builder(this)
            .setTitle("Ajouter une pièce jointe")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> takePhoto()
                    1 -> pickFileLauncher.launch("*/*")
                }
            }
            .show()
    }

    private fun takePhoto() {
        // The millisecond timestamp gives each photo its own file name in cacheDir.
        val photoFile = File(cacheDir, "depense_${System.currentTimeMillis()}.jpg")
        // FileProvider throws IllegalArgumentException if this authority is not declared or
        // cacheDir is not among its configured paths.
        val photoUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            photoFile
        )
        // The uri is saved before the launch so it can still be reached after this method returns.
        currentPhotoUri = photoUri
        takePhotoLauncher.launch(photoUri)
    }

    /**
     * Copies the picked content into filesDir instead of keeping the uri, so the attachment is a
     * stable absolute path stored in the expense JSON. Any failure shows its message in a toast
     * and adds nothing.
     */
    private fun handleSelectedFile(uri: Uri) {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            // Keep only the final name part so the copy stays inside filesDir
            val fileName = "piece_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}"
            val file = File(filesDir, fileName)

            // If openInputStream returns null, an empty file is still created and added as an
            // attachment.
            file.outputStream().use { output ->
                inputStream?.copyTo(output)
            }

            inputStream?.close()
            // The path goes into the list for the open form and is only saved when Save is
            // pressed.
            currentPiecesJointes.add(file.absolutePath)
            updatePiecesJointesUI()
            Toast.makeText(this, "Pièce jointe ajoutée", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showDepenseMenu(depense: Depense, view: View) {
        val popup = PopupMenu(this, view)
        // Item ids 1 to 4 are the keys the click listener switches on, and the third argument sets
        // the display order.
        popup.menu.add(0, 1, 0, "✏️ Modifier")
        popup.menu.add(0, 2, 1, "💳 Marquer comme payée")
        popup.menu.add(0, 3, 2, "❌ Annuler")
        popup.menu.add(0, 4, 3, "🗑️ Supprimer")

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                1 -> showAddEditDepenseDialog(depense)
                // Status values are passed as raw codes, the same kind of code
                // StatutsDepense.toLibelle turns into labels in the detail view.
                2 -> lifecycleScope.launch { updateDepenseStatut(depense, "PAYEE") }
                3 -> lifecycleScope.launch { updateDepenseStatut(depense, "ANNULEE") }
                4 -> confirmDeleteDepense(depense)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }

    private fun showDepenseDetails(depense: Depense) {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_depense_details)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialog.findViewById<TextView>(R.id.tvTitre).text = depense.titre
        // The amount is cut to an Int before formatting, so any cents are not shown.
        dialog.findViewById<TextView>(R.id.tvMontant).text = "${currencyFormat.format(depense.montant.toInt())} FCFA"
        dialog.findViewById<TextView>(R.id.tvCategorie).text = depense.categorie
        dialog.findViewById<TextView>(R.id.tvDate).text = dateFormat.format(Date(depense.dateDepense))
        dialog.findViewById<TextView>(R.id.tvStatut).text = StatutsDepense.toLibelle(depense.statut)
        dialog.findViewById<TextView>(R.id.tvModePaiement).text = ModesPaiement.toLibelle(depense.modePaiement)
        dialog.findViewById<TextView>(R.id.tvBeneficiaire).text = depense.beneficiaire.ifEmpty { "Non spécifié" }
        dialog.findViewById<TextView>(R.id.tvDescription).text = depense.description.ifEmpty { "Aucune description" }

        val layoutEcheance = dialog.findViewById<LinearLayout>(R.id.layoutEcheance)
        // The due-date row only appears when the expense is planned and has a date.
        if (depense.estPlanifiee && depense.dateEcheance != null) {
            layoutEcheance.visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvEcheance).text = dateFormat.format(Date(depense.dateEcheance!!))
        } else {
            layoutEcheance.visibility = View.GONE
        }

        val layoutPieces = dialog.findViewById<LinearLayout>(R.id.layoutPiecesJointes)
        // Reads attachments the same way the form does: bad or null JSON gives an empty list, and
        // the section is then hidden.
        val pieces = try {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(depense.piecesJointes, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        if (pieces.isNotEmpty()) {
            layoutPieces.visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvNbPieces).text = "${pieces.size} pièce(s) jointe(s)"
            dialog.findViewById<MaterialButton>(R.id.btnVoirPieces).setOnClickListener {
                showPiecesJointesViewer(pieces)
            }
        } else {
            layoutPieces.visibility = View.GONE
        }

        // Closes the details before opening the form, so only one dialog is on screen. The form
        // gets the same expense object shown here.
        dialog.findViewById<MaterialButton>(R.id.btnModifier).setOnClickListener {
            dialog.dismiss()
            showAddEditDepenseDialog(depense)
        }

        dialog.findViewById<MaterialButton>(R.id.btnFermer).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /*
     * Lets the user manage expense records: view their attachments, open a file, change an expense's
     * status, delete one after confirmation, and export the current list. Attachment paths go from the
     * viewer dialog's adapter to openFile, which hands them to another app through a FileProvider URI.
     * Status changes and deletions run in lifecycleScope coroutines, do their database or sync work on
     * Dispatchers.IO, then show a toast and call loadDepenses to refresh. The exports read only
     * filteredDepenses, so whatever fills that list decides which expenses are exported.
     */
    private fun showPiecesJointesViewer(piecesJointes: List<String>) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_pieces_viewer)

        val window = dialog.window
        // A transparent window background lets the layout draw its own background, and
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )

        val recyclerViewPieces = dialog.findViewById<RecyclerView>(R.id.recyclerViewPieces)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnClose)

        recyclerViewPieces.layoutManager = LinearLayoutManager(this)
        // The adapter calls this lambda with an attachment's path string, which openFile turns
        // into a File.
        recyclerViewPieces.adapter = PiecesJointesAdapter(piecesJointes) { file ->
            openFile(file)
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun openFile(path: String) {
        try {
            val file = File(path)
            // The authority must match a FileProvider declared for this package; getUriForFile
            // throws if the path is outside that provider's roots, and the catch below shows a
            // toast.
            val uri: Uri = if (path.startsWith("content://")) Uri.parse(path) else FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The MIME type comes from the content resolver and can be null, in which case the
                // intent carries only the URI.
                setDataAndType(uri, contentResolver.getType(uri))
                // Without this flag the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // If no app can handle the intent, startActivity throws and the same catch shows the
            // toast.
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Impossible d'ouvrir le fichier", Toast.LENGTH_SHORT).show()
        }
    }

    private fun confirmDeleteDepense(depense: Depense) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer la dépense")
            .setMessage("Êtes-vous sûr de vouloir supprimer \"${depense.titre}\" ?")
            .setPositiveButton("Supprimer") { _, _ -> deleteDepense(depense) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteDepense(depense: Depense) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) { deleteDepenseEntreprise() }
                // With no entreprise row, an empty company code is passed to the delete service.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                DepenseNotificationManager.cancelNotification(this@DepensesActivity, depense)

                val deleteSyncService = DeleteSyncService(this@DepensesActivity)
                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.deleteDepenseResult(depense, codeEntreprise)
                }

                // A successful result may still be offline; syncedOnline only chooses which toast
                // is shown.
                if (result.success) {
                    val msg = if (result.syncedOnline) "Dépense supprimée et synchronisée" else "Dépense supprimée (synchronisation en attente)"
                    Toast.makeText(this@DepensesActivity, msg, Toast.LENGTH_SHORT).show()
                    loadDepenses()
                } else {
                    Toast.makeText(this@DepensesActivity, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ============================================
    // EXPORTATION (CSV ET PDF)
    // ============================================

    private fun showExportDialog() {
        if (filteredDepenses.isEmpty()) {
            Toast.makeText(this, "Aucune dépense à exporter", Toast.LENGTH_SHORT).show()
            return
        }

        val options = arrayOf("📄 Exporter en CSV", "📊 Exporter en PDF", "📤 Partager le résumé")
        AlertDialog.Builder(this)
            .setTitle("Exporter les dépenses")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> exportToCSV()
                    1 -> exportToPDF()
                    2 -> shareDepensesSummary()
                }
            }
            .show()
    }

    private fun exportToCSV() {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                // Only building the text runs on IO; the file below is written after withContext
                // returns, back on the coroutine's main dispatcher.
                val csvContent = withContext(Dispatchers.IO) {
                    buildCSVContent(filteredDepenses)
                }

                // The timestamp has one-second resolution, so two exports in the same second share
                // a name and the later one overwrites the earlier.
                val fileName = "depenses_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())}.csv"
                val file = File(cacheDir, fileName)
                file.writeText(csvContent)

                shareFile(file, "text/csv", "Exporter les dépenses")
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur d'exportation: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success and on failure, so the bar is always hidden again.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Builds twelve semicolon-separated columns. Titre, description and bénéficiaire have inner
     * quotes doubled, so a titre of Say "hi" becomes "Say ""hi""". Montant and the dates are
     * written unquoted.
     */
    private fun buildCSVContent(depenses: List<Depense>): String {
        val sb = StringBuilder()
        sb.appendLine("ID;Titre;Description;Montant;Catégorie;Date;Statut;Mode de paiement;Bénéficiaire;Référence;Planifiée;Date échéance")

        depenses.forEach { depense ->
            val date = dateFormat.format(Date(depense.dateDepense))
            // A null dateEcheance leaves the last column empty.
            val dateEcheance = depense.dateEcheance?.let { dateFormat.format(Date(it)) } ?: ""
            sb.appendLine(
                "${depense.id};" +
                        "\"${depense.titre.replace("\"", "\"\"")}\";" +
                        "\"${depense.description.replace("\"", "\"\"")}\";" +
                        "${depense.montant};" +
                        "\"${depense.categorie.replace("\"", "\"\"")}\";" +
                        "${date};" +
                        "\"${StatutsDepense.toLibelle(depense.statut)}\";" +
                        "\"${depense.modePaiement}\";" +
                        "\"${depense.beneficiaire.replace("\"", "\"\"")}\";" +
                        "\"${depense.reference.replace("\"", "\"\"")}\";" +
                        "${if (depense.estPlanifiee) "Oui" else "Non"};" +
                        "${dateEcheance}"
            )
        }
        return sb.toString()
    }

    /**
     * The report is drawn as a real PDF by generateDepensesPDF (through exportToPdfFile) on
     * Dispatchers.IO.
     */
    private fun exportToPDF() {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val file = withContext(Dispatchers.IO) { exportToPdfFile(this@DepensesActivity) }
                shareFile(file, "application/pdf", "Exporter les dépenses en PDF")
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur d'exportation PDF: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    /*
     * Builds an expenses report for the screen. It draws a multi-page A4 PDF into the cache directory
     * and builds a plain-text summary that goes to a system share chooser. It can also share any file
     * through a FileProvider content URI. The PDF and the text summary use the same currency and date
     * formatters. The text summary reads the `filteredDepenses` list held by the activity, while the
     * PDF uses the list passed in. Each time the screen resumes, it reloads and then pushes pending
     * deletions in a lifecycle-bound coroutine, running the service calls on the IO dispatcher.
     */
    // ==================== PIÈCES JOINTES ====================

    private fun updatePiecesJointesUI() {}

    // ==================== GÉNÉRATION PDF ====================

    fun generateDepensesPDF(depenses: List<Depense>): File {
        val pdfDocument = PdfDocument()
        // 595 x 842 points is A4 at 72 points per inch; page numbers start at 1 and increase on
        // each page break.
        var pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas

        val paint = Paint()
        paint.isAntiAlias = true

        // `y` is the text baseline in points from the page top, and each drawn line moves it down.
        var y = 50f

        paint.textSize = 18f
        paint.isFakeBoldText = true
        paint.color = ColorUtils.parseColorSafe("#1976D2")
        canvas.drawText("RAPPORT DES DÉPENSES", 40f, y, paint)
        y += 30

        paint.textSize = 11f
        paint.isFakeBoldText = false
        paint.color = Color.GRAY
        canvas.drawText("Généré le ${SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.FRANCE).format(Date())}", 40f, y, paint)
        y += 25

        paint.color = Color.BLACK
        paint.isFakeBoldText = true
        canvas.drawText("Résumé:", 40f, y, paint)
        y += 18

        paint.isFakeBoldText = false
        // The counts compare raw status strings, so an expense with any other status adds to the
        // total but to neither count.
        val total = depenses.sumOf { it.montant }
        val payees = depenses.count { it.statut == "PAYEE" }
        val enAttente = depenses.count { it.statut == "EN_ATTENTE" }

        canvas.drawText("• Nombre de dépenses: ${depenses.size}", 50f, y, paint)
        y += 18
        canvas.drawText("• Total: ${currencyFormat.format(total)} FCFA", 50f, y, paint)
        y += 18
        canvas.drawText("• Payées: $payees | En attente: $enAttente", 50f, y, paint)
        y += 30

        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 20

        paint.color = ColorUtils.parseColorSafe("#1976D2")
        paint.isFakeBoldText = true
        paint.textSize = 10f
        canvas.drawText("Date", 40f, y, paint)
        canvas.drawText("Titre", 110f, y, paint)
        canvas.drawText("Catégorie", 260f, y, paint)
        canvas.drawText("Montant", 360f, y, paint)
        canvas.drawText("Statut", 460f, y, paint)
        y += 13
        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 10

        paint.color = Color.BLACK
        paint.isFakeBoldText = false
        var pageNumber = 1

        // The header ends at y = 232, and rows are 18 points apart with a break once y passes 782.
        // That gives 31 rows on page one and 41 rows on each later page, since those restart at y
        // = 50 without the column header.
        depenses.forEach { depense ->
            if (y > 782) {
                pdfDocument.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                y = 50f
            }

            val dateStr = dateFormat.format(Date(depense.dateDepense))
            // Long titles are cut to 22 characters plus "...", 25 in all, so they stay clear of
            // the category column at x = 260. Categories over 15 characters are cut to 12 plus
            // "...".
            val titreShort = if (depense.titre.length > 25)
                depense.titre.take(22) + "..." else depense.titre
            val categorieShort = if (depense.categorie.length > 15)
                depense.categorie.take(12) + "..." else depense.categorie

            canvas.drawText(dateStr, 40f, y, paint)
            canvas.drawText(titreShort, 110f, y, paint)
            canvas.drawText(categorieShort, 260f, y, paint)
            canvas.drawText("${currencyFormat.format(depense.montant)} F", 360f, y, paint)

            // `EN_ATTENTE` and any unknown status share the fallback colour.
            val statutColor = when(depense.statut) {
                "PAYEE" -> ColorUtils.parseColorSafe("#4CAF50")
                "ANNULEE" -> ColorUtils.parseColorSafe("#F44336")
                else -> ColorUtils.parseColorSafe("#FF9800")
            }
            // The one `Paint` serves every draw, so colour is reset to black after the status
            // cell; otherwise the next row would inherit it.
            paint.color = statutColor
            canvas.drawText(StatutsDepense.toLibelle(depense.statut), 460f, y, paint)
            paint.color = Color.BLACK

            y += 18
        }

        // The separator and grand total go on whichever page holds the last row, with no
        // page-break check.
        y += 15
        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 20

        paint.color = ColorUtils.parseColorSafe("#1976D2")
        paint.isFakeBoldText = true
        paint.textSize = 12f
        canvas.drawText("TOTAL GÉNÉRAL: ${currencyFormat.format(total)} FCFA", 40f, y, paint)

        // `PdfDocument` cannot be written while a page is still open, so the last page is finished
        // first.
        pdfDocument.finishPage(page)

        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())
        // The timestamp has one-second resolution, so two reports generated in the same second
        // share a name and the second overwrites the first.
        val file = File(cacheDir, "depenses_$timestamp.pdf")

        FileOutputStream(file).use { out ->
            pdfDocument.writeTo(out)
        }

        pdfDocument.close()

        return file
    }

    // ==================== PARTAGE ====================

    private fun shareDepensesSummary() {
        // Works on `filteredDepenses`, not on an argument; an empty list yields zero counts and an
        // empty category section.
        val total = filteredDepenses.sumOf { it.montant }
        val payees = filteredDepenses.count { it.statut == "PAYEE" }
        val enAttentes = filteredDepenses.count { it.statut == "EN_ATTENTE" }
        val annulees = filteredDepenses.count { it.statut == "ANNULEE" }

        // Groups by category and sums each group into one line, in order of first appearance. For
        // example, Transport expenses of 2000 and 3000 give "Transport: 5 000 FCFA".
        val depensesParCategorie = filteredDepenses.groupBy { it.categorie }
            .mapValues { it.value.sumOf { d -> d.montant } }
            .map { "${it.key}: ${currencyFormat.format(it.value)} FCFA" }
            .joinToString("\n")

        // The body lines sit at column zero, so `trimIndent` only drops the blank first and last
        // lines.
        val resume = """
📊 *RÉSUMÉ DES DÉPENSES*
━━━━━━━━━━━━━━━━━━━━━━

📝 Nombre total: ${filteredDepenses.size}
💰 Montant total: ${currencyFormat.format(total)} FCFA

📈 *Répartition par statut:*
✅ Payées: $payees
⏳ En attente: $enAttentes
❌ Annulées: $annulees

📂 *Par catégorie:*
$depensesParCategorie

━━━━━━━━━━━━━━━━━━━━━━
📅 ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date())}
        """.trimIndent()

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Résumé des dépenses")
            putExtra(Intent.EXTRA_TEXT, resume)
        }
        // `createChooser` shows the app picker every time instead of reusing a default handler.
        startActivity(Intent.createChooser(shareIntent, "Partager le résumé"))
    }

    /**
     * Turns the file into a content URI under the "<package>.fileprovider" authority and grants
     * the receiving app read access. Any failure, such as a file outside the provider's configured
     * paths, ends in an error toast instead of a crash.
     */
    private fun shareFile(file: File, mimeType: String, title: String) {
        try {
            val uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, title))
            // This toast appears as soon as the chooser opens, not after a target app has received
            // the file.
            Toast.makeText(this, "✅ Fichier prêt à être partagé", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The list is reloaded before the sync starts, so the sync's outcome is reported only through
     * toasts and logs.
     */
    override fun onResume() {
        super.onResume()
        loadDepenses()

        // 🕐 SYNCHRONISER LES SUPPRESSIONS EN ATTENTE
        syncPendingDeletionsIfNeeded()
    }
    /**
     * Checks the pending count and then synchronizes, both on the IO dispatcher, and shows toasts
     * back on the main thread. The coroutine is cancelled with the lifecycle, and any exception is
     * only logged.
     */
    private fun syncPendingDeletionsIfNeeded() {
        lifecycleScope.launch {
            try {
                val deleteSyncService = DeleteSyncService(this@DepensesActivity)

                // ✅ Vérifier s'il y a des suppressions en attente
                val pendingCount = withContext(Dispatchers.IO) {
                    countPendingDeletions()
                }

                // A zero or negative count ends here, before any synchronization or toast.
                if (pendingCount <= 0) return@launch

                Log.d("DepensesActivity", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")

                val result = withContext(Dispatchers.IO) {
                    syncPendingDeletions(deleteSyncService)
                }

                // The synced and failed counts are checked separately, so a mixed result shows two
                // toasts.
                if (result.synced > 0) {
                    Toast.makeText(
                        this@DepensesActivity,
                        "✅ ${result.synced} suppression(s) synchronisée(s)",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.d("DepensesActivity", "✅ ${result.synced} suppression(s) synchronisée(s)")
                }

                if (result.failed > 0) {
                    Toast.makeText(
                        this@DepensesActivity,
                        "⚠️ ${result.failed} suppression(s) en échec (réessaiera plus tard)",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.w("DepensesActivity", "⚠️ ${result.failed} suppression(s) en échec")
                }

            } catch (e: Exception) {
                Log.e("DepensesActivity", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }

    /**
     * Extension: Show help dialog
     */
    fun showHelpDialog() {
        val dialog = Dialog(this).apply {
            // Must be requested before setContentView or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_help_depenses)

            // Set background to transparent
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Capped at 85% of screen height; on a 2000px tall screen this gives 1700px.
            val maxHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()

            // Width is 92% of screen width, e.g. 1000px wide gives 920px.
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.92).toInt(),
                maxHeight
            )

            // Setup close button
            findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
                dismiss()
            }

            // Setup bottom close button
            findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
                dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Extension de DepensesActivity pour la mise à jour groupée du statut "Payé".
     */
    internal suspend fun payDepenses(selected: List<Depense>) {
        // Each status change is a separate DAO call. If one call throws, the statuses already written
        // stay "PAYEE" and the UI steps below are skipped.
        withContext(Dispatchers.IO) {
            selected.forEach { depense ->
                database.depenseDao().updateStatut(depense.id, "PAYEE")
            }
        }
        selected.forEach { depense ->
            DepenseNotificationManager.cancelNotification(this, depense)
        }
        exitSelectionMode()
        loadDepenses()
        Toast.makeText(this, "✅ ${selected.size} dépense(s) marquée(s) payées", Toast.LENGTH_SHORT).show()
    }

    /**
     * Extension de DepensesActivity pour la suppression groupée des dépenses.
     */
    internal suspend fun deleteSelectedDepenses(selected: List<Depense>) {
        // The entreprise lookup runs on IO. If no entreprise row exists, an empty code is passed to
        // the sync instead of failing.
        val entreprise = withContext(Dispatchers.IO) { database.entrepriseDao().getFirstEntreprise() }
        val codeEntreprise = entreprise?.codeEntreprise ?: ""
        val deleteSyncService = DeleteSyncService(this)
        withContext(Dispatchers.IO) {
            // All deletions and their sync run off the main thread. The selection is only cleared and
            // the list only reloaded after they finish.
            performBulkDelete(selected, deleteSyncService, codeEntreprise)
        }
        exitSelectionMode()
        loadDepenses()
        Toast.makeText(this, "🗑️ ${selected.size} dépense(s) supprimée(s)", Toast.LENGTH_SHORT).show()
    }

    suspend fun performBulkDelete(
        selected: List<Depense>,
        deleteService : DeleteSyncService,
        codeEntreprise : String
    ){
        // Runs in order and stops at the first exception, so earlier items stay deleted. An empty list
        // does nothing. Each notification is cancelled before the sync delete, and delete results are
        // ignored.
        selected.forEach { depense ->
            // Annuler la notification
            DepenseNotificationManager.cancelNotification(this@DepensesActivity, depense)

            // Suppression avec synchronisation
            deleteService.deleteWithSync(
                tableSqlite = "depenses",
                uuid = depense.uuid,
                codeEntreprise = codeEntreprise,
                nomElement = depense.titre
            )
        }
    }

    /**
     * Extension de DepensesActivity pour l'affichage calendrier : récupère les dépenses
     * d'une journée donnée.
     */
    internal suspend fun getDepensesBetween(startOfDay: Long, endOfDay: Long): List<Depense> {
        // This does not switch dispatcher, so the caller decides which thread runs the query. Both
        // bounds are passed through unchanged.
        return database.depenseDao().getAllDepensesByDateDepense(startOfDay, endOfDay)
    }

    suspend fun loadDepensesFromDatabase(): List<Depense>{
        // Admins see all rows; other users see only rows whose userId matches theirs, filtered in
        // memory.
        val depenses = if (isAdmin) {
            database.depenseDao().getAllDepensesList()
        }else{
            val depenses = database.depenseDao().getAllDepensesList()
            depenses.filter { it.userId == currentUserId }
        }
        return depenses
    }

    /**
     * Extension: Get pending deletions count
     */
    suspend fun countPendingDeletions(): Int {
        // Suspends; call from a coroutine, since the DAO count query may block.
        val deleteResultDao = database.deleteResultDao()
        return deleteResultDao.countPendingDeletions()
    }

    /**
     * Extension: Sync pending deletions
     */
    suspend fun syncPendingDeletions(
        syncService: DeleteSyncService
    ): DeleteSyncService.SyncPendingResult {
        // Delegates entirely to the service; the activity only supplies the call site.
        return syncService.syncPendingDeletions()
    }

    /**
     * Reads the first stored company through the activity's database; the depense being deleted plays
     * no part in it.
     */
    suspend fun deleteDepenseEntreprise(): Entreprise?{
        val entreprise = database.entrepriseDao().getFirstEntreprise()
        return entreprise
    }

    /**
     * Extension: Update depense statut
     */
    suspend fun updateDepenseStatut(depense: Depense, newStatut: String) {
        try {
            // The database write runs on the IO dispatcher; the toast and reload run back on the
            // caller's context.
            withContext(Dispatchers.IO) {
                database.depenseDao().updateStatut(depense.id, newStatut)
            }

            // Only the EN_ATTENTE status keeps its reminder notification; any other status cancels it.
            if (newStatut != "EN_ATTENTE") {
                DepenseNotificationManager.cancelNotification(this, depense)
            }

            Toast.makeText(this, "Statut mis à jour", Toast.LENGTH_SHORT).show()
            // Reload so the list shows the new status.
            loadDepenses()
        } catch (e: Exception) {
            // Any failure, including the DB update, shows a short toast instead of crashing.
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Persistance et planification d'une [Depense] enregistrée depuis ce composant
     * (insert vs update, planification de notification, toasts, rechargement de la liste).
     */
    private suspend fun saveDepenseRecord(depense: Depense): Long {
        val dao = database.depenseDao()
        // An id of 0 marks a record not yet stored, so it is inserted. Any other id updates the
        // existing row. Returns the row id.
        return if (depense.id == 0L) {
            dao.insert(depense)
        } else {
            dao.update(depense)
            depense.id
        }
    }

    internal suspend fun saveDepense(depense: Depense) {
        try {
            val id = withContext(Dispatchers.IO) {
                saveDepenseRecord(depense)
            }

            // Only planned expenses get a notification, and scheduling runs after the record is saved,
            // with the row id (the receiver's notification id).
            if (depense.estPlanifiee) {
                DepenseNotificationManager.scheduleNotification(this, depense.copy(id = id))
            } else if (depense.id != 0L) {
                DepenseNotificationManager.cancelNotification(this, depense)
            }

            // This checks the id of the object passed in, so a new expense still reads as "ajoutée"
            // after insertion.
            Toast.makeText(this, if (depense.id == 0L) "Dépense ajoutée" else "Dépense mise à jour", Toast.LENGTH_SHORT).show()
            loadDepenses()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
