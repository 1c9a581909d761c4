/*
 * Shows the signed-in user's administrative documents in a paged list and lets them filter by
 * type, status, period, free text and, for admins, author. Each row offers view, edit, print,
 * send, status change, goods receipt and delete. Every filter change resets the paging state and
 * calls loadDocumentsPage, which fetches one DAO page of PAGE_SIZE rows with the current criteria,
 * appends it to filteredDocuments, and lets updateUI redraw the list, chips and toolbar. The
 * scroll listener asks for further pages through loadMoreDocuments, guarded by the isLoading and
 * isLoadingMore flags. Printing and sending go through DirectPrintHelper with articles parsed from
 * the document's JSON. Deletions go through DeleteSyncService, whose pending queue is retried on
 * every onResume.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.api.EmailService
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.ui.adapter.DocumentAdministratifAdapter
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All screen state lives in plain fields that are read and written on the main thread. The
 * lifecycleScope coroutines switch to Dispatchers.IO only around database, PDF and sync calls, and
 * they come back before touching these fields or any view.
 */
class HistoriqueDocumentsActivity : AppCompatActivity() {

    // Views
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipFilterType: Chip
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipFilterUser: Chip
    private lateinit var chipResetFilters: Chip
    private lateinit var recyclerViewDocuments: RecyclerView
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var emptyStateSubtext: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var loadingMoreLayout: LinearLayout
    private lateinit var fabNewDocument: ExtendedFloatingActionButton

    // Filter chips
    private lateinit var chipAll: Chip
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip

    // Data
    private lateinit var database: AppDatabase
    private lateinit var adapter: DocumentAdministratifAdapter
    /**
     * Both lists hold only the rows loaded so far under the current filters. After each page,
     * allDocuments gets the same content as filteredDocuments, so the counts in the filter dialogs
     * cover loaded pages, not the whole table.
     */
    private var allDocuments = listOf<DocumentAdministratif>()
    private var filteredDocuments = listOf<DocumentAdministratif>()

    // User session
    private var currentUserId: Long = 1L
    /**
     * Stays false until loadCurrentUser's coroutine finishes its database lookup. Any page request
     * issued before then takes the per-user query branch with currentUserId.
     */
    private var isCurrentUserAdmin: Boolean = false
    private var allUsers = listOf<User>()
    /**
     * Read only when isCurrentUserAdmin is true. Null means every author; any other value limits
     * the admin's query to that user id.
     */
    private var selectedFilterUserId: Long? = null

    // Filters
    private var selectedTypeFilter: TypeDocument? = null
    private var selectedStatutFilter: StatutDocument? = null
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    /**
     * Mirrors the SearchView text. An empty value means no text criterion is sent to the DAO.
     */
    private var searchQuery: String = ""

    // Pagination
    private val PAGE_SIZE = 20
    /**
     * Zero-based page index. The query offset is currentPage * PAGE_SIZE, so page 2 starts at row
     * 40.
     */
    private var currentPage = 0
    /**
     * isLoading stops a second page query from starting while one runs. isLoadingMore marks the
     * running query as an appended page. The finally block of loadDocumentsPage clears both
     * together.
     */
    private var isLoading = false
    private var isLoadingMore = false
    private var reloadPending = false
    /**
     * Set after each page to whether that page came back full. For example, 20 rows keep paging
     * open, while 13 rows close it until the next reset.
     */
    private var hasMoreData = true

    // Format
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Declaration order matters. The period dialog lists its five entries in this same order, maps
     * the tapped index back through values(), and preselects the current choice by ordinal.
     */
    enum class PeriodeFilter {
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    /**
     * Builds a title-less help dialog with a transparent window background, so only the inflated
     * layout's own background shows. Either close control dismisses it, and the null-safe lookups
     * let the layout omit one of them.
     */
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_documents_administratifs)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Sizes the window to 92% of screen width and 85% of height. On a 1080 x 2400 px screen
        // this gives 993 x 2040 px.
        val width = (resources.displayMetrics.widthPixels * 0.92).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(width, height)

        val btnCloseHelp = dialog.findViewById<ImageView>(R.id.btnCloseHelp)
        btnCloseHelp?.setOnClickListener { dialog.dismiss() }

        val btnCloseHelpBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseHelpBottom?.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failed layout inflation ends the activity at once, because every later step looks up
        // views in this layout.
        try {
            setContentView(R.layout.activity_historique_documents)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur de chargement", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // If opening the database throws, the database file is deleted and opened again, which
        // discards all locally stored data. A second failure closes the activity with a message.
        try {
            database = AppDatabase.getDatabase(this)
        } catch (e: Exception) {
            try {
                deleteDatabase("eshago_database")
                database = AppDatabase.getDatabase(this)
            } catch (deleteError: Exception) {
                Toast.makeText(this, "Erreur critique. Réinstallez l'application.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }

        // Order matters here. Views must be bound before the toolbar, search, filters and list are
        // set up, and the adapter must exist before loadDocuments submits lists to it. Any
        // exception in this chain closes the activity.
        try {
            initViews()
            setupToolbar()
            setupSearch()
            setupFilters()
            setupRecyclerView()
            loadCurrentUser()
            updateFilterChips()
            updateResetButtonVisibility()
            loadDocuments()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur d'initialisation", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.searchView)
        chipFilterUser = findViewById(R.id.chipFilterUser)
        chipFilterType = findViewById(R.id.chipFilterType)
        chipFilterStatut = findViewById(R.id.chipFilterStatut)
        chipFilterPeriode = findViewById(R.id.chipFilterPeriode)
        chipResetFilters = findViewById(R.id.chipResetFilters)
        recyclerViewDocuments = findViewById(R.id.recyclerViewDocuments)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        emptyStateText = findViewById(R.id.emptyStateText)
        emptyStateSubtext = findViewById(R.id.emptyStateSubtext)
        progressBar = findViewById(R.id.progressBar)
        loadingMoreLayout = findViewById(R.id.loadingMoreLayout)
        fabNewDocument = findViewById(R.id.fabNewDocument)

        chipAll = findViewById(R.id.chipAll)
        chipToday = findViewById(R.id.chipToday)
        chipWeek = findViewById(R.id.chipWeek)
        chipMonth = findViewById(R.id.chipMonth)
        chipYear = findViewById(R.id.chipYear)

        // The extended button opens the type picker that starts creating a new document.
        fabNewDocument.setOnClickListener { showSelectDocumentTypeDialog() }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both the up arrow and the navigation click simply finish the activity.
        toolbar.setNavigationOnClickListener { finish() }

        // The help icon is optional. If the layout has no view with this id, no listener is
        // attached.
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }

    }

    private fun setupSearch() {
        // Every text change, including clearing the field, reloads from page 0 with the new text.
        // Submit returns false so the SearchView keeps its default submit handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                applyFilters()
                return true
            }
        })
    }

    private fun setupFilters() {
        // These emoji labels are short-lived: updateFilterChips, which onCreate calls right after,
        // overwrites them with plain texts built from the current selections.
        chipFilterType.text = "📁 Type: Tous"
        chipFilterStatut.text = "📊 Statut: Tous"
        chipFilterPeriode.text = "📅 Période: Toutes"

        chipFilterUser.setOnClickListener { showUserFilterDialog() }
        chipFilterType.setOnClickListener { showTypeFilterDialog() }
        chipFilterStatut.setOnClickListener { showStatutFilterDialog() }
        chipFilterPeriode.setOnClickListener { showPeriodeFilterDialog() }
        chipResetFilters.setOnClickListener { resetFilters() }

        setupQuickPeriodChips()
    }

    /**
     * Each quick chip sets the period and reloads from page 0. They call loadDocuments, which
     * performs the same reset as applyFilters used by the dialogs.
     */
    private fun setupQuickPeriodChips() {
        chipAll.setOnClickListener {
            selectedPeriodeFilter = PeriodeFilter.ALL
            updateFilterChips()
            loadDocuments()
        }
        chipToday.setOnClickListener {
            selectedPeriodeFilter = PeriodeFilter.TODAY
            updateFilterChips()
            loadDocuments()
        }
        chipWeek.setOnClickListener {
            selectedPeriodeFilter = PeriodeFilter.WEEK
            updateFilterChips()
            loadDocuments()
        }
        chipMonth.setOnClickListener {
            selectedPeriodeFilter = PeriodeFilter.MONTH
            updateFilterChips()
            loadDocuments()
        }
        chipYear.setOnClickListener {
            selectedPeriodeFilter = PeriodeFilter.YEAR
            updateFilterChips()
            loadDocuments()
        }
    }

    private fun showUserFilterDialog() {
        // Only admins with a loaded user list get the dialog; for anyone else the click does
        // nothing. loadCurrentUser hides the chip for non-admins.
        if (isCurrentUserAdmin && allUsers.isNotEmpty()) {
            val userList = mutableListOf<String>()
            userList.add("👥 Tous les utilisateurs")
            userList.addAll(allUsers.map { "${it.nomPrenom} (${it.typeCompte})" })

            AlertDialog.Builder(this)
                .setTitle("👤 Filtrer par utilisateur")
                .setItems(userList.toTypedArray()) { _, which ->
                    if (which == 0) {
                        // Entry 0 is the added "all users" row, so entry n maps to allUsers[n -
                        // 1]. With users A and B, tapping index 2 selects B.
                        selectedFilterUserId = null
                        chipFilterUser.text = "👤 Tous les utilisateurs"
                    } else {
                        val selectedUser = allUsers[which - 1]
                        selectedFilterUserId = selectedUser.id
                        chipFilterUser.text = "👤 ${selectedUser.nomPrenom}"
                    }
                    updateResetButtonVisibility()
                    loadDocuments()
                }
                .setNegativeButton("Annuler", null)
                .show()
        }
    }

    /**
     * A row tap opens the read-only details screen. The row's menu button opens the action popup
     * anchored on the tapped view.
     */
    private fun setupRecyclerView() {
        adapter = DocumentAdministratifAdapter(
            onItemClick = { document -> openDocumentDetails(document) },
            onMenuClick = { document, view -> showDocumentMenu(document, view) }
        )
        val layoutManager = LinearLayoutManager(this)
        recyclerViewDocuments.layoutManager = layoutManager
        recyclerViewDocuments.adapter = adapter
        recyclerViewDocuments.setHasFixedSize(true)

        recyclerViewDocuments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Requests the next page when the last visible position gets within five items of
                // the end. With 20 items loaded, first visible 10 and 6 on screen, 16 >= 15
                // triggers loadMoreDocuments. The three flags stop repeat requests while a query
                // runs or after a short page.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading && !isLoadingMore && hasMoreData) {
                    if (visibleItemCount + firstVisibleItem >= totalItemCount - 5) {
                        loadMoreDocuments()
                    }
                }
            }
        })
    }

    private fun loadCurrentUser() {
        // The user id comes from the "user_session" preferences and defaults to 1 when none is
        // stored.
        val sharedPref = getSharedPreferences("user_session", Context.MODE_PRIVATE)
        currentUserId = sharedPref.getLong("user_id", 1L)

        lifecycleScope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    database.userDao().getUserById(currentUserId)
                }

                // Admin status needs a found user whose account type equals "admin", ignoring
                // case. A missing user or a null type yields false.
                isCurrentUserAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true
                Log.d("HistoriqueDocuments", "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isCurrentUserAdmin")

                if (!isCurrentUserAdmin) {
                    chipFilterUser.visibility = View.GONE
                } else {
                    // Admins take the first emission of the users flow as a one-time list that
                    // feeds showUserFilterDialog.
                    allUsers = withContext(Dispatchers.IO) {
                        database.userDao().getAllUsers().first()
                    }
                    chipFilterUser.visibility = View.VISIBLE
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                    loadDocuments()
                }
                // The subtitle is set after either branch. On any error the chip is hidden and the
                // user is treated as a non-admin.
                updateToolbarSubtitle()
            } catch (e: Exception) {
                isCurrentUserAdmin = false
                chipFilterUser.visibility = View.GONE
                Log.e("HistoriqueDocuments", "Erreur chargement utilisateur: ${e.message}")
            }
        }
    }

    /**
     * Called once after the user lookup. updateToolbarTitle later writes the same subtitle slot
     * with a document count, so this text shows only until the next updateUI.
     */
    private fun updateToolbarSubtitle() {
        val subtitle = if (isCurrentUserAdmin) {
            "👑 Mode Admin - Tous les documents"
        } else {
            "👤 Mes documents uniquement"
        }
        toolbar.subtitle = subtitle
    }

    /**
     * Starts a fresh query from page 0. It clears the paging state and the visible list, then
     * loads the first page.
     */
    private fun loadDocuments() {
        currentPage = 0
        hasMoreData = true
        filteredDocuments = emptyList()
        adapter.submitList(emptyList())
        loadDocumentsPage()
    }

    private fun loadDocumentsPage() {
        // While another page query is running, a first-page request is queued and started when
        // that query ends, so only one query is ever in flight.
        if (isLoading) {
            if (currentPage == 0) reloadPending = true
            return
        }

        lifecycleScope.launch {
            isLoading = true
            // The full-screen spinner is used for the first page and the footer spinner for
            // appended pages.
            progressBar.visibility = if (currentPage == 0) View.VISIBLE else View.GONE
            loadingMoreLayout.visibility = if (currentPage > 0) View.VISIBLE else View.GONE

            try {
                val (dateDebut, dateFin) = getPeriodDates()
                val type = selectedTypeFilter?.name
                val statut = selectedStatutFilter?.name
                // An empty search is passed as null, as are both period bounds under ALL. Type and
                // status pass their enum names, or null when unset.
                val search = if (searchQuery.isNotEmpty()) searchQuery else null
                // Non-admins are always limited to their own id. Admins use the chosen author, and
                // a null author selects the unrestricted query below.
                val userId = if (isCurrentUserAdmin) selectedFilterUserId else currentUserId

                val dao = database.documentAdministratifDao()
                val documents = if (isCurrentUserAdmin && userId == null) {
                    // Example: page 1 passes limit 20 and offset 20, so it returns rows 21 to 40
                    // of the filtered result.
                    dao.getDocumentsWithFiltersPaginated(type, statut, dateDebut, dateFin, search, PAGE_SIZE, currentPage * PAGE_SIZE)
                } else {
                    // userId is non-null here for admins with a chosen author and for every
                    // non-admin. The fallback to currentUserId only keeps the call type-safe.
                    val finalUserId = userId ?: currentUserId
                    dao.getDocumentsWithFiltersByUserPaginated(finalUserId, type, statut, dateDebut, dateFin, search, PAGE_SIZE, currentPage * PAGE_SIZE)
                }

                // Page 0 replaces both lists, and later pages are appended. For example, two full
                // pages of 20 rows give a 40-row list after page 1.
                if (currentPage == 0) {
                    filteredDocuments = documents
                    allDocuments = documents
                } else {
                    filteredDocuments = filteredDocuments + documents
                    allDocuments = filteredDocuments
                }

                hasMoreData = documents.size == PAGE_SIZE
                updateUI()
            } catch (e: Exception) {
                Log.e("HistoriqueDocuments", "Erreur chargement documents: ${e.message}", e)
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur de chargement des documents", Toast.LENGTH_SHORT).show()
                // A failed later page keeps the shown rows and is asked for again on the next scroll.
                if (currentPage > 0) currentPage--
                updateUI()
            } finally {
                isLoading = false
                isLoadingMore = false
                progressBar.visibility = View.GONE
                loadingMoreLayout.visibility = View.GONE
                if (reloadPending) {
                    reloadPending = false
                    loadDocuments()
                }
            }
        }
    }

    /**
     * Advances the page before delegating. isLoadingMore is set here and reset together with
     * isLoading when the page finishes.
     */
    fun loadMoreDocuments() {
        if (!isLoadingMore && hasMoreData) {
            isLoadingMore = true
            currentPage++
            loadDocumentsPage()
        }
    }

    /**
     * Same reset as loadDocuments. Every filter and search change re-queries from the start
     * instead of filtering rows already in memory.
     */
    private fun applyFilters() {
        currentPage = 0
        hasMoreData = true
        filteredDocuments = emptyList()
        adapter.submitList(emptyList())
        loadDocumentsPage()
    }

    /**
     * Returns start and end times in milliseconds for the selected period. TODAY spans local
     * midnight to 23:59:59 of the current day. WEEK, MONTH and YEAR run from the same clock time
     * one week, month or year back up to now, and ALL returns two nulls.
     */
    private fun getPeriodDates(): Pair<Long?, Long?> {
        val calendar = Calendar.getInstance()
        return when (selectedPeriodeFilter) {
            PeriodeFilter.TODAY -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val debut = calendar.timeInMillis
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                val fin = calendar.timeInMillis
                Pair(debut, fin)
            }
            PeriodeFilter.WEEK -> {
                // Example: at 10:00 on 15 March, WEEK starts at 10:00 on 8 March. Calendar.add
                // with MONTH clamps the day, so from 31 March the MONTH start falls on the last
                // day of February.
                calendar.add(Calendar.DAY_OF_YEAR, -7)
                val debut = calendar.timeInMillis
                Pair(debut, System.currentTimeMillis())
            }
            PeriodeFilter.MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                val debut = calendar.timeInMillis
                Pair(debut, System.currentTimeMillis())
            }
            PeriodeFilter.YEAR -> {
                calendar.add(Calendar.YEAR, -1)
                val debut = calendar.timeInMillis
                Pair(debut, System.currentTimeMillis())
            }
            PeriodeFilter.ALL -> Pair(null, null)
        }
    }

    /**
     * The single redraw point after a page. It switches between list and empty state, submits the
     * current list, and refreshes the chips, the reset chip and the toolbar count.
     */
    private fun updateUI() {
        if (filteredDocuments.isEmpty()) {
            recyclerViewDocuments.visibility = View.GONE
            emptyStateLayout.visibility = View.VISIBLE
            updateEmptyMessage()
        } else {
            recyclerViewDocuments.visibility = View.VISIBLE
            emptyStateLayout.visibility = View.GONE
        }

        adapter.submitList(filteredDocuments)
        updateFilterChips()
        updateResetButtonVisibility()
        updateToolbarTitle()
    }

    /**
     * The count is the number of rows loaded so far, not a table total. After two full pages it
     * reads 40 even if more rows remain.
     */
    private fun updateToolbarTitle() {
        val title = if (isCurrentUserAdmin) {
            "👑 Mode Admin - ${filteredDocuments.size} document(s)"
        } else {
            "👤 Mes documents - ${filteredDocuments.size} document(s)"
        }
        toolbar.subtitle = title
    }

    private fun updateEmptyMessage() {
        // The author filter is not part of this check, so an admin filtering only by author sees
        // the no-filter messages.
        val hasFilters = selectedTypeFilter != null || selectedStatutFilter != null || selectedPeriodeFilter != PeriodeFilter.ALL || searchQuery.isNotEmpty()
        if (hasFilters) {
            emptyStateText.text = "Aucun document trouvé"
            emptyStateSubtext.text = "Essayez de modifier vos critères de recherche"
        } else {
            if (allDocuments.isEmpty()) {
                emptyStateText.text = "Aucun document administratif"
                emptyStateSubtext.text = "Commencez par créer votre premier document"
            } else {
                emptyStateText.text = "Aucun résultat"
                emptyStateSubtext.text = "Aucun document ne correspond à votre recherche"
            }
        }
    }

    /**
     * Labels come from each enum's libelle. An unset type or status shows "Tous".
     */
    private fun updateFilterChips() {
        chipFilterType.text = selectedTypeFilter?.let { "Type: ${it.libelle}" } ?: "Type: Tous"
        chipFilterStatut.text = selectedStatutFilter?.let { "Statut: ${it.libelle}" } ?: "Statut: Tous"
        val periodeText = when (selectedPeriodeFilter) {
            PeriodeFilter.TODAY -> "Période: Aujourd'hui"
            PeriodeFilter.WEEK -> "Période: Cette semaine"
            PeriodeFilter.MONTH -> "Période: Ce mois"
            PeriodeFilter.YEAR -> "Période: Cette année"
            PeriodeFilter.ALL -> "Période: Toutes"
        }
        chipFilterPeriode.text = periodeText
    }

    private fun updateResetButtonVisibility() {
        // The search text is not part of this check, so a search alone does not reveal the reset
        // chip. An author filter does.
        val hasActiveFilters = selectedTypeFilter != null || selectedStatutFilter != null || selectedPeriodeFilter != PeriodeFilter.ALL || selectedFilterUserId != null
        chipResetFilters.visibility = if (hasActiveFilters) View.VISIBLE else View.GONE
    }

    /**
     * Clears every criterion, including the search field text, re-checks the "all periods" quick
     * chip, then reloads from page 0.
     */
    private fun resetFilters() {
        selectedTypeFilter = null
        selectedStatutFilter = null
        selectedPeriodeFilter = PeriodeFilter.ALL
        selectedFilterUserId = null
        searchQuery = ""
        searchView.setQuery("", false)
        chipFilterUser.text = "👤 Tous les utilisateurs"
        chipAll.isChecked = true
        updateFilterChips()
        updateResetButtonVisibility()
        applyFilters()
    }

    private fun showSelectDocumentTypeDialog() {
        try {
            // Lists every TypeDocument in declaration order. The tapped index picks the type
            // passed to the creation screen.
            val types = TypeDocument.values()
            val items = types.map { it.libelle }.toTypedArray()
            AlertDialog.Builder(this)
                .setTitle("Sélectionnez le type de document")
                .setItems(items) { _, which -> openCreationActivity(types[which]) }
                .setNegativeButton("Annuler", null)
                .show()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur d'affichage", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showTypeFilterDialog() {
        val types = TypeDocument.values()
        // Each entry shows a count over the currently loaded rows. The preselected index is the
        // selected type's ordinal, which equals its index in values(), or -1 for none.
        val items = types.map { "${it.libelle} (${getCountByType(it)})" }.toTypedArray()
        val checkedItem = selectedTypeFilter?.ordinal ?: -1

        AlertDialog.Builder(this)
            .setTitle("Filtrer par type")
            .setSingleChoiceItems(items, checkedItem) { dialog, which ->
                selectedTypeFilter = types[which]
                // Picking an entry applies it at once and closes the dialog. "Tout afficher"
                // clears the type filter the same way.
                applyFilters()
                dialog.dismiss()
            }
            .setNeutralButton("Tout afficher") { dialog, _ ->
                selectedTypeFilter = null
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showStatutFilterDialog() {
        val statuts = StatutDocument.values()
        // Same pattern as the type dialog, keyed on StatutDocument ordinals and counts over the
        // loaded rows.
        val items = statuts.map { "${it.libelle} (${getCountByStatut(it)})" }.toTypedArray()
        val checkedItem = selectedStatutFilter?.ordinal ?: -1

        AlertDialog.Builder(this)
            .setTitle("Filtrer par statut")
            .setSingleChoiceItems(items, checkedItem) { dialog, which ->
                selectedStatutFilter = statuts[which]
                applyFilters()
                dialog.dismiss()
            }
            .setNeutralButton("Tout afficher") { dialog, _ ->
                selectedStatutFilter = null
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showPeriodeFilterDialog() {
        // Counts come from getCountByPeriode over the loaded rows. The entry order must stay
        // aligned with PeriodeFilter so that values()[which] picks the tapped period.
        val items = arrayOf(
            "📅 Toute la période (${allDocuments.size})",
            "📅 Aujourd'hui (${getCountByPeriode(PeriodeFilter.TODAY)})",
            "📅 Cette semaine (${getCountByPeriode(PeriodeFilter.WEEK)})",
            "📅 Ce mois (${getCountByPeriode(PeriodeFilter.MONTH)})",
            "📅 Cette année (${getCountByPeriode(PeriodeFilter.YEAR)})"
        )
        val checkedItem = selectedPeriodeFilter.ordinal

        AlertDialog.Builder(this)
            .setTitle("Filtrer par période")
            .setSingleChoiceItems(items, checkedItem) { dialog, which ->
                selectedPeriodeFilter = PeriodeFilter.values()[which]
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * The menu is inflated fresh each time it opens. Each handled item returns true to consume the
     * click.
     */
    private fun showDocumentMenu(document: DocumentAdministratif, view: View) {
        val popup = PopupMenu(this, view)
        popup.inflate(R.menu.menu_document_actions)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_voir -> { openDocumentDetails(document); true }
                R.id.action_editer -> { editDocument(document); true }
                R.id.action_imprimer -> { printDocument(document); true }
                R.id.action_reception -> { openReceptionMarchandise(document); true }
                R.id.action_changer_statut -> { showChangeStatutDialog(document); true }
                R.id.action_supprimer -> { confirmDelete(document); true }
                else -> false
            }
        }
        val receptionItem = popup.menu.findItem(R.id.action_reception)
        // The goods-receipt entry is shown only for BON_COMMANDE documents.
        receptionItem?.isVisible = (document.typeDocument == TypeDocument.BON_COMMANDE)
        popup.show()
    }

    private fun openReceptionMarchandise(document: DocumentAdministratif) {
        // Repeats the type check from the menu so the receipt screen opens only for BON_COMMANDE.
        // That screen receives both the local id and the uuid.
        if (document.typeDocument != TypeDocument.BON_COMMANDE) {
            Toast.makeText(this, "Cette fonctionnalité est réservée aux Bons de Commande", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, ReceptionMarchandiseActivity::class.java)
        intent.putExtra("DOCUMENT_ID", document.id)
        intent.putExtra("DOCUMENT_UUID", document.uuid)
        startActivity(intent)
    }

    private fun showChangeStatutDialog(document: DocumentAdministratif) {
        val statuts = StatutDocument.values()
        val items = statuts.map { it.libelle }.toTypedArray()
        // indexOf returns -1 when the status is not found, which leaves no entry preselected.
        val currentIndex = statuts.indexOf(document.statut)
        AlertDialog.Builder(this)
            .setTitle("Changer le statut")
            .setSingleChoiceItems(items, currentIndex) { dialog, which ->
                updateDocumentStatut(document, statuts[which])
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun confirmDelete(document: DocumentAdministratif) {
        // Shows the document number and title so the user can confirm which document goes. Only
        // the positive button calls deleteDocument.
        AlertDialog.Builder(this)
            .setTitle("Confirmer la suppression")
            .setMessage("Êtes-vous sûr de vouloir supprimer ce document ?\n\n${document.numeroDocument} - ${document.titre}")
            .setPositiveButton("Supprimer") { _, _ -> deleteDocument(document) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ============ FONCTIONNALITÉS ============

    private fun openCreationActivity(typeDocument: TypeDocument) {
        // Creation, viewing and editing all open CreationDocumentActivity. Creation passes only
        // TYPE_DOCUMENT as the enum name, while view and edit pass DOCUMENT_ID with MODE set to
        // VIEW or EDIT.
        try {
            val intent = Intent(this, CreationDocumentActivity::class.java)
            intent.putExtra("TYPE_DOCUMENT", typeDocument.name)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur d'ouverture", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openDocumentDetails(document: DocumentAdministratif) {
        val intent = Intent(this, CreationDocumentActivity::class.java)
        intent.putExtra("DOCUMENT_ID", document.id)
        intent.putExtra("MODE", "VIEW")
        startActivity(intent)
    }

    private fun editDocument(document: DocumentAdministratif) {
        val intent = Intent(this, CreationDocumentActivity::class.java)
        intent.putExtra("DOCUMENT_ID", document.id)
        intent.putExtra("MODE", "EDIT")
        startActivity(intent)
    }

    private fun printDocument(document: DocumentAdministratif) {
        // Printing always starts with the output-choice dialog rather than printing directly.
        showPrintDialog(document)
    }

    private fun shareDocument(document: DocumentAdministratif) {
        Toast.makeText(this, "Partage en cours de développement...", Toast.LENGTH_SHORT).show()
    }

    private fun updateDocumentStatut(document: DocumentAdministratif, newStatut: StatutDocument) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The copy keeps every other field and stamps dateModification with the current
                // time before the DAO update on the IO dispatcher. The list is then re-queried
                // from page 0, so the new status and any status filter take effect.
                val updatedDocument = document.copy(statut = newStatut, dateModification = System.currentTimeMillis())
                database.documentAdministratifDao().update(updatedDocument)
            }
            applyFilters()
            Toast.makeText(this@HistoriqueDocumentsActivity, "Statut mis à jour", Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteDocument(document: DocumentAdministratif) {
        lifecycleScope.launch {
            try {
                // Récupérer le code entreprise pour la suppression serveur
                val entreprise = withContext(Dispatchers.IO) {
                    // When no company row exists, the code falls back to an empty string.
                    loadFirstEntrepriseForDelete()
                }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                // Utiliser le DeleteSyncService pour supprimer
                val deleteSyncService = DeleteSyncService(this@HistoriqueDocumentsActivity)

                // Success with syncedOnline false is reported as waiting for synchronisation.
                // syncPendingDeletionsIfNeeded retries pending deletions on each resume.
                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.deleteWithSync(
                        tableSqlite = "documents_administratifs",
                        uuid = document.uuid,
                        codeEntreprise = codeEntreprise,
                        nomElement = document.numeroDocument
                    )
                }

                if (result.success) {
                    val message = if (result.syncedOnline) {
                        "Document supprimé et synchronisé"
                    } else {
                        "Document supprimé (synchronisation en attente)"
                    }
                    Toast.makeText(this@HistoriqueDocumentsActivity, message, Toast.LENGTH_SHORT).show()
                    // Only a successful deletion reloads the list from page 0. A failed result
                    // just shows the service's message.
                    loadDocuments()
                } else {
                    Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * These counts run over allDocuments, which holds only the rows loaded under the current
     * filters.
     */
    private fun getCountByType(typeDocument: TypeDocument): Int = allDocuments.count { it.typeDocument == typeDocument }
    private fun getCountByStatut(statut: StatutDocument): Int = allDocuments.count { it.statut == statut }
    /**
     * Mirrors getPeriodDates but checks only the start bound. A document counts for TODAY when
     * dateCreation is at or after today's midnight, for WEEK when it falls within the last 7 days,
     * and so on. ALL returns the loaded size.
     */
    private fun getCountByPeriode(periode: PeriodeFilter): Int {
        val calendar = Calendar.getInstance()
        return when (periode) {
            PeriodeFilter.TODAY -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val debut = calendar.timeInMillis
                allDocuments.count { it.dateCreation >= debut }
            }
            PeriodeFilter.WEEK -> {
                calendar.add(Calendar.DAY_OF_YEAR, -7)
                val debut = calendar.timeInMillis
                allDocuments.count { it.dateCreation >= debut }
            }
            PeriodeFilter.MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                val debut = calendar.timeInMillis
                allDocuments.count { it.dateCreation >= debut }
            }
            PeriodeFilter.YEAR -> {
                calendar.add(Calendar.YEAR, -1)
                val debut = calendar.timeInMillis
                allDocuments.count { it.dateCreation >= debut }
            }
            PeriodeFilter.ALL -> allDocuments.size
        }
    }

    // ============ FONCTIONS D'IMPRESSION ============

    private fun showPrintDialog(document: DocumentAdministratif) {
        // Title-less dialog at 90% of screen width, with height set by its content, offering
        // ticket, A4, email and WhatsApp output. Each choice dismisses the dialog before starting
        // its action, and the layout's save-and-quit button is hidden here.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)

        val tvMontantTotal = dialog.findViewById<TextView>(R.id.tvMontantTotal)

        val cardTicket = dialog.findViewById<CardView>(R.id.btnTicketPOS)
        val cardFactureA4 = dialog.findViewById<CardView>(R.id.btnFactureA4)
        val cardEmail = dialog.findViewById<CardView>(R.id.btnEmail)
        val cardWhatsApp = dialog.findViewById<CardView>(R.id.btnWhatsApp)
        val btnSaveAndQuit = dialog.findViewById<MaterialButton>(R.id.btnSaveAndQuit)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        if (document.typeDocument == TypeDocument.BON_LIVRAISON) {
            tvMontantTotal.text = "Bon de Livraison"
        } else {
            // The amount is truncated to an integer and grouped in French style, so 1250000.9
            // shows as 1 250 000 FCFA. BON_LIVRAISON documents show a label instead of an amount.
            tvMontantTotal.text = "${currencyFormat.format(document.montantTotal.toInt())} FCFA"
        }

        btnSaveAndQuit.visibility = View.GONE

        cardTicket.setOnClickListener { dialog.dismiss(); printDocumentTicket(document) }
        cardFactureA4.setOnClickListener { dialog.dismiss(); printDocumentA4(document) }
        cardEmail.setOnClickListener { dialog.dismiss(); showEmailInputDialog(document) }
        cardWhatsApp.setOnClickListener { dialog.dismiss(); showWhatsAppInputDialog(document) }
        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showEmailInputDialog(document: DocumentAdministratif) {
        // Both fields are prefilled from the document's client email and client name.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        etEmail.setText(document.clientEmail)
        etNom.setText(document.clientNom)

        AlertDialog.Builder(this)
            .setTitle("📧 Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // The address must be non-blank and match Android's EMAIL_ADDRESS pattern. A blank
                // name has already become "Client".
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, "Email invalide", Toast.LENGTH_SHORT).show()
                } else {
                    sendDocumentByEmail(document, email, nom)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showWhatsAppInputDialog(document: DocumentAdministratif) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_whatsapp_input, null)
        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        etNumero.setText(document.clientTelephone)
        etNom.setText(document.clientNom)

        AlertDialog.Builder(this)
            .setTitle("💬 Envoyer par WhatsApp")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val numero = etNumero.text.toString().trim()
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // Only the length is checked: any trimmed input of at least 8 characters passes.
                // For example, 12345678 is accepted while 1234567 is rejected.
                if (numero.isEmpty() || numero.length < 8) {
                    Toast.makeText(this, "Numéro invalide", Toast.LENGTH_SHORT).show()
                } else {
                    sendDocumentByWhatsApp(document, numero, nom)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Envoie le document par email via le serveur
     */
    private fun sendDocumentByEmail(document: DocumentAdministratif, destinataireEmail: String, destinataireNom: String) {
        // Shows a non-cancellable progress dialog, parses the article lines, and loads the company
        // and the author's name on IO. It then builds the PDF on IO and sends it with
        // EmailService. On failure, the same PDF file is offered to a local mail app through
        // showEmailFallbackDialog.
        lifecycleScope.launch {
            val progressDialog = AlertDialog.Builder(this@HistoriqueDocumentsActivity)
                .setMessage("📧 Envoi en cours...")
                .setCancelable(false)
                .create()
            progressDialog.show()
            try {

                val articles = parseArticlesFromJson(document.articlesJson)
                val db = AppDatabase.getDatabase(this@HistoriqueDocumentsActivity)
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }
                // The operator name is the document author's nomPrenom, or null if that user is
                // not found.
                val operateurNom = withContext(Dispatchers.IO) { db.userDao().getUserById(document.userId)?.nomPrenom }

                val pdfHelper = DirectPrintHelper(this@HistoriqueDocumentsActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    pdfHelper.generateDocumentPdfFile(document, articles, entreprise, operateurNom)
                }

                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                val emailService = EmailService(this@HistoriqueDocumentsActivity)

                val result = emailService.sendFactureEmail(
                    codeEntreprise,
                    document.numeroDocument,
                    destinataireEmail,
                    destinataireNom,
                    pdfFile
                )

                progressDialog.dismiss()

                if (result.success) {
                    Toast.makeText(this@HistoriqueDocumentsActivity, "✅ Email envoyé à $destinataireEmail", Toast.LENGTH_LONG).show()
                } else {
                    showEmailFallbackDialog(document, pdfFile, destinataireEmail, result.message)
                }

            } catch (e: Exception) {
                progressDialog.dismiss()
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the server's error text, then offers the local mail app as a second route with the
     * already generated PDF.
     */
    private fun showEmailFallbackDialog(document: DocumentAdministratif, pdfFile: File, email: String, errorMessage: String) {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Erreur d'envoi")
            .setMessage("Impossible d'envoyer via le serveur:\n$errorMessage\n\nVoulez-vous utiliser votre application email ?")
            .setPositiveButton("Oui") { _, _ -> sendDocumentViaEmailApp(document, pdfFile, email) }
            .setNegativeButton("Non", null)
            .show()
    }

    private fun sendDocumentViaEmailApp(document: DocumentAdministratif, pdfFile: File, email: String) {
        try {
            // FileProvider turns the PDF path into a content URI under the "<package>.provider"
            // authority. The read-grant flag lets the receiving app open the file.
            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", pdfFile)
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, "Document ${document.typeDocument.libelle} - ${document.numeroDocument}")
                putExtra(Intent.EXTRA_TEXT, "Veuillez trouver ci-joint votre document.")
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The chooser lets the user pick any app that handles ACTION_SEND for a PDF, with the
            // recipient prefilled through EXTRA_EMAIL.
            startActivity(Intent.createChooser(emailIntent, "Envoyer par email"))
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * Envoie le document par WhatsApp en joignant le fichier PDF
     */
    private fun sendDocumentByWhatsApp(document: DocumentAdministratif, numeroWhatsApp: String, destinataireNom: String) {
        // Builds the same PDF as the email route, then hands it with a formatted caption to
        // WhatsApp. It falls back to WhatsApp Business and finally to a generic share chooser.
        lifecycleScope.launch {
            val progressDialog = AlertDialog.Builder(this@HistoriqueDocumentsActivity)
                .setMessage("📱 Préparation WhatsApp...")
                .setCancelable(false)
                .create()
            progressDialog.show()
            try {

                // Générer le PDF
                val articles = parseArticlesFromJson(document.articlesJson)
                val db = AppDatabase.getDatabase(this@HistoriqueDocumentsActivity)
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }
                val operateurNom = withContext(Dispatchers.IO) { db.userDao().getUserById(document.userId)?.nomPrenom }

                val pdfHelper = DirectPrintHelper(this@HistoriqueDocumentsActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    pdfHelper.generateDocumentPdfFile(document, articles, entreprise, operateurNom)
                }

                progressDialog.dismiss()

                // Générer l'URI du PDF
                val pdfUri = FileProvider.getUriForFile(
                    this@HistoriqueDocumentsActivity,
                    "${packageName}.provider",
                    pdfFile
                )

                // Préparer le message
                val dateFormatFull = SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.FRANCE)
                // The caption uses WhatsApp's *bold* and _italic_ markers. The company name
                // defaults to "E-Shago", and the total line is left out for BON_LIVRAISON
                // documents.
                val message = buildString {
                    append("Bonjour $destinataireNom,\n\n")
                    append("📄 *${document.typeDocument.libelle} N° ${document.numeroDocument}*\n\n")
                    append("🏢 ${entreprise?.nomEntreprise ?: "E-Shago"}\n")
                    append("📅 ${dateFormatFull.format(Date(document.dateCreation))}\n\n")
                    if (document.typeDocument != TypeDocument.BON_LIVRAISON) {
                        append("💰 *Total: ${currencyFormat.format(document.montantTotal.toInt())} FCFA*\n\n")
                    }
                    append("Veuillez trouver ci-joint votre document en PDF.\n\n")
                    append("Merci de votre confiance ! 🙏\n\n")
                    append("_Envoyé via E-SHAGO_\n")
                }

                // Créer l'intent WhatsApp avec le PDF
                val whatsappIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    // Pinning the package makes startActivity throw when that app is not
                    // installed, and that exception moves control to the next fallback.
                    setPackage("com.whatsapp")
                    putExtra(Intent.EXTRA_TEXT, message)
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    // Numéro spécifique si possible
                    putExtra("jid", "$numeroWhatsApp@s.whatsapp.net")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                try {
                    startActivity(whatsappIntent)
                    Toast.makeText(this@HistoriqueDocumentsActivity, "✅ Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // Essayer avec WhatsApp Business
                    try {
                        // Retries the same intent, with its text and attachment unchanged, against
                        // the Business package.
                        whatsappIntent.setPackage("com.whatsapp.w4b")
                        startActivity(whatsappIntent)
                    } catch (e2: Exception) {
                        // Fallback: intent générique
                        val genericIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TEXT, message)
                            putExtra(Intent.EXTRA_STREAM, pdfUri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // Last resort, with no package restriction. The toast still reports that
                        // WhatsApp is missing.
                        startActivity(Intent.createChooser(genericIntent, "Partager le document"))
                        Toast.makeText(this@HistoriqueDocumentsActivity, "WhatsApp non installé", Toast.LENGTH_LONG).show()
                    }
                }

            } catch (e: Exception) {
                progressDialog.dismiss()
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the same inputs as the send routes and hands them to DirectPrintHelper.printDocument
     * for A4 output. The spinner covers only the company lookup.
     */
    private fun printDocumentA4(document: DocumentAdministratif) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val articles = parseArticlesFromJson(document.articlesJson)
                val db = AppDatabase.getDatabase(this@HistoriqueDocumentsActivity)
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }
                progressBar.visibility = View.GONE
                val operateurNom = withContext(Dispatchers.IO) { db.userDao().getUserById(document.userId)?.nomPrenom }

                val printHelper = DirectPrintHelper(this@HistoriqueDocumentsActivity)
                printHelper.printDocument(document, articles, entreprise, operateurNom)
            } catch (e: Exception) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur d'impression: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Ticket version of printDocumentA4. It differs only in calling printDocumentTicket and in its
     * error text.
     */
    private fun printDocumentTicket(document: DocumentAdministratif) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val articles = parseArticlesFromJson(document.articlesJson)
                val db = AppDatabase.getDatabase(this@HistoriqueDocumentsActivity)
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }
                progressBar.visibility = View.GONE
                val operateurNom = withContext(Dispatchers.IO) { db.userDao().getUserById(document.userId)?.nomPrenom }

                val printHelper = DirectPrintHelper(this@HistoriqueDocumentsActivity)
                printHelper.printDocumentTicket(document, articles, entreprise, operateurNom)
            } catch (e: Exception) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueDocumentsActivity, "Erreur d'impression ticket: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Malformed JSON and a null parse result both yield an empty article list, so printing and
     * sending still go ahead with no lines. The anonymous TypeToken subclass keeps the generic
     * List<ArticleDocument> type available at runtime for Gson.
     */
    private fun parseArticlesFromJson(articlesJson: String): List<ArticleDocument> {
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<ArticleDocument>>() {}.type
            gson.fromJson<List<ArticleDocument>>(articlesJson, type) ?: emptyList()
        } catch (e: Exception) {
            Log.e("HistoriqueDocuments", "Erreur parsing articles: ${e.message}")
            emptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up documents created, edited or received in the screens
        // launched from here.
        loadDocuments()
        syncPendingDeletionsIfNeeded()   // ← synchronise les suppressions en attente au retour
    }

    /**
     * Synchronise les suppressions en attente.
     * Silencieux si aucune suppression en attente.
     */
    private fun syncPendingDeletionsIfNeeded() {
        // Asks for the pending count first and returns silently when there is none. Otherwise it
        // syncs and reports synced and failed counts separately, so one run can show both toasts.
        // Errors are only logged.
        lifecycleScope.launch {
            try {
                val deleteSyncService = DeleteSyncService(this@HistoriqueDocumentsActivity)

                // Vérifier s'il y a des suppressions en attente
                val pendingCount = withContext(Dispatchers.IO) {
                    countPendingDeletions()
                }

                if (pendingCount <= 0) return@launch

                Log.d("HistoriqueDocuments", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")

                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.syncPendingDeletions()
                }

                if (result.synced > 0) {
                    Toast.makeText(
                        this@HistoriqueDocumentsActivity,
                        "✅ ${result.synced} suppression(s) synchronisée(s)",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.d("HistoriqueDocuments", "✅ ${result.synced} suppression(s) synchronisée(s)")
                }

                if (result.failed > 0) {
                    Toast.makeText(
                        this@HistoriqueDocumentsActivity,
                        "⚠️ ${result.failed} suppression(s) en échec (réessayera plus tard)",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.w("HistoriqueDocuments", "⚠️ ${result.failed} suppression(s) en échec")
                }

            } catch (e: Exception) {
                Log.e("HistoriqueDocuments", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }

    /**
     * Counts deletions recorded locally that are still waiting to be synced.
     */
    private suspend fun countPendingDeletions(): Int {
        return database.deleteResultDao().countPendingDeletions()
    }

    /**
     * Returns null when no Entreprise row exists; callers must handle that before deleting.
     */
    private suspend fun loadFirstEntrepriseForDelete(): Entreprise? = database.entrepriseDao().getFirstEntreprise()
}
