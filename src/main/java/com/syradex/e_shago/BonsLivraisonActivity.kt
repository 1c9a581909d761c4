/*
 * Lists delivery notes (documents of type BON_LIVRAISON) from the local database one page at a
 * time, narrowed by search text, status, period and, for admin accounts, by author. Every filter
 * change resets the page counter and reruns loadDocumentsPage, which picks the all-users or
 * per-user DAO query and then either replaces or extends the shown list. Scrolling near the end
 * asks for the next page. The row menu and the details dialog lead to editing, status changes,
 * deletion with server sync, and output as a ticket, an A4 print, an email or a WhatsApp PDF
 * through DirectPrintHelper. The filter fields, the pagination flags and isCurrentUserAdmin are
 * shared state, and loadCurrentUser sets isCurrentUserAdmin asynchronously; onResume reloads the
 * list and pushes pending deletions each time the screen comes back.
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
import android.view.ViewGroup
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
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.StatutDocument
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
 * Activity that owns all list state; its coroutines run in lifecycleScope, so they are cancelled
 * with the activity and their UI updates happen on the main thread.
 */
class BonsLivraisonActivity : AppCompatActivity() {

    // ==================== VUES ====================
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipFilterUser: Chip
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipResetFilters: Chip
    private lateinit var recyclerViewDocuments: RecyclerView
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var emptyStateSubtext: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var loadingMoreLayout: LinearLayout
    private lateinit var fabNewDocument: ExtendedFloatingActionButton

    // ==================== ADAPTER ====================
    private lateinit var adapter: DocumentAdministratifAdapter

    // ==================== DATABASE ====================
    internal lateinit var database: AppDatabase

    // ==================== DATA ====================
    private var allDocuments: List<DocumentAdministratif> = emptyList()
    /**
     * Rows currently shown: page 0 replaces this list and later pages are appended to it.
     * allDocuments is set equal to it after each load.
     */
    private var filteredDocuments: List<DocumentAdministratif> = emptyList()
    private var selectedStatutFilter: StatutDocument? = null
    /**
     * Id of the session user, read from the user_session preferences in loadCurrentUser; 1 is used
     * when no id is stored. Queries for non-admins are always restricted to this id.
     */
    internal var currentUserId: Long = 1L
    /**
     * Set only once the user row has been read. It decides which DAO query runs and whether the
     * user chip is shown.
     */
    private var isCurrentUserAdmin: Boolean = false
    /**
     * Author picked in the user filter; null means all users. It is only consulted for admins.
     */
    private var selectedFilterUserId: Long? = null
    private var allUsers: List<User> = emptyList()

    // ==================== PAGINATION ====================
    private var currentPage = 0
    /**
     * Rows per query. The offset is currentPage * PAGE_SIZE, so page 2 reads rows 40 to 59.
     */
    private val PAGE_SIZE = 20
    /**
     * Stays true while the last page came back full. A page of exactly 20 rows leaves it true, so
     * the next scroll may issue one more query that returns nothing.
     */
    internal var hasMoreData = true
    /**
     * Marks a page query as running; it is set inside the coroutine and cleared in its finally
     * block by the most recent query.
     */
    private var isLoading = false
    /**
     * Incremented by every page request; a query whose number is no longer current discards its
     * result.
     */
    private var loadGeneration = 0
    /**
     * Set by loadMoreDocuments before it advances the page and cleared together with isLoading
     * when the query ends, so scrolling cannot queue several next-page requests.
     */
    internal var isLoadingMore = false

    // ==================== FILTRES TEMPS ====================
    enum class PeriodeFilter {
        /**
         * Time window for the list; getPeriodDates turns each value into a from/to pair of epoch
         * milliseconds.
         */
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    private var selectedPeriodeFilter = PeriodeFilter.ALL
    /**
     * Raw text from the search field; an empty string is sent to the DAO as null.
     */
    private var searchQuery = ""

    // ==================== FORMATS ====================
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    // ==================== LIFECYCLE ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the layout none of the lateinit views can be bound, so the screen closes instead
        // of going on.
        try {
            setContentView(R.layout.activity_bons_livraison)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur de chargement", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        try {
            // If opening the database throws, the database named eshago_database is deleted and
            // opening is tried once more; a second failure closes the screen. Everything stored
            // locally in that database is lost by the deletion.
            database = AppDatabase.getDatabase(this)
        } catch (e: Exception) {
            try {
                deleteDatabase("eshago_database")
                database = AppDatabase.getDatabase(this)
            } catch (e2: Exception) {
                Toast.makeText(this, "Erreur critique. Réinstallez l'application.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }

        try {
        // Order matters here. Views must be bound before the toolbar, search, filters and adapter
        // are wired, and the adapter must exist before loadDocuments submits lists to it.
        // loadCurrentUser only starts a coroutine, so the admin flag may still be false when the
        // first page query reads it.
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

    // ==================== INIT UI ====================

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.searchView)
        chipFilterUser = findViewById(R.id.chipFilterUser)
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

        fabNewDocument.setOnClickListener {
            createNewBonLivraison()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Bons de Livraison"
        // The up arrow simply closes this activity.
        toolbar.setNavigationOnClickListener { finish() }
        
        // Bouton d'aide
        val btnHelp = findViewById<ImageView>(R.id.btnHelp)
        // btnHelp is looked up as nullable, so a layout without it just has no help button.
        btnHelp?.setOnClickListener {
            showHelpDialog()
        }
    }

    private fun setupSearch() {
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            // Submit is not handled because every keystroke already triggers a new query.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change in the text resets paging and queries the database again; a null
                // text is treated as an empty search.
                searchQuery = newText ?: ""
                applyFilters()
                return true
            }
        })
    }

    private fun setupFilters() {
        // Filtre par défaut : statut Tous
        chipFilterStatut.text = "📊 Statut: Tous"
        chipFilterPeriode.text = "📅 Période: Toutes"

        // Filtre par utilisateur (admin seulement)
        chipFilterUser.setOnClickListener {
            showUserFilterDialog()
        }

        chipFilterStatut.setOnClickListener {
            showStatutFilterDialog()
        }

        chipFilterPeriode.setOnClickListener {
            showPeriodeFilterDialog()
        }

        chipResetFilters.setOnClickListener {
            resetFilters()
        }
    }

    private fun setupRecyclerView() {
        // Tapping a row opens the details dialog; the overflow icon opens the action menu anchored
        // on that row's view.
        adapter = DocumentAdministratifAdapter(
            onItemClick = { document ->
                openDocumentDetails(document)
            },
            onMenuClick = { document, view ->
                showDocumentMenu(document, view)
            }
        )

        val layoutManager = LinearLayoutManager(this)
        recyclerViewDocuments.layoutManager = layoutManager

        recyclerViewDocuments.adapter = adapter
        // Declares that the RecyclerView's own size does not depend on adapter content, so item
        // changes do not force a relayout of the parent.
        recyclerViewDocuments.setHasFixedSize(true)

        recyclerViewDocuments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Worked example: with 8 children visible, the first visible at position 15 and 25
                // items loaded, 23 >= 20, so the next page is requested if no load is running and
                // more data is expected.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // No request is made while a page query or a next-page request is pending, or
                // after a short page.
                if (!isLoading && !isLoadingMore && hasMoreData) {
                    // Loading starts within five items of the end. findFirstVisibleItemPosition
                    // returns -1 when nothing is laid out, and the second check excludes that
                    // case.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 5 &&
                        firstVisibleItemPosition >= 0) {
                        loadMoreDocuments()
                    }
                }
            }
        })
    }

    // ==================== DATA ====================

    private fun loadCurrentUser() {
        val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
        currentUserId = sharedPref.getLong("user_id", 1L)

        lifecycleScope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    // A missing user yields an empty account type and is therefore treated as
                    // non-admin.
                    fetchCurrentUser()
                }
                val userType = user?.typeCompte ?: ""
                // Only the account type admin, in any letter case, unlocks the all-users view.
                isCurrentUserAdmin = userType.equals("admin", ignoreCase = true)
                Log.d("BonsLivraison", "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isCurrentUserAdmin")
                
                if (isCurrentUserAdmin) {
                    // Admins get the list of active users for the author filter and see the user
                    // chip; for other users the chip is hidden.
                    allUsers = withContext(Dispatchers.IO) {
                        database.userDao().getAllActiveUsers().first()
                    }
                    chipFilterUser.visibility = android.view.View.VISIBLE
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                    loadDocuments()
                } else {
                    chipFilterUser.visibility = android.view.View.GONE
                }
                // The subtitle tells the user which scope is being listed.
                updateToolbarSubtitle()
            } catch (e: Exception) {
                // Any failure falls back to the restricted, non-admin view.
                isCurrentUserAdmin = false
                chipFilterUser.visibility = android.view.View.GONE
                Log.e("BonsLivraison", "Erreur chargement utilisateur: ${e.message}")
            }
        }
    }

    private fun showUserFilterDialog() {
        // Nothing happens for non-admins or before the user list has loaded.
        if (!isCurrentUserAdmin || allUsers.isEmpty()) return
        
        // Entry 0 means all users, so dialog index n maps to allUsers[n - 1]; with users A and B,
        // tapping index 2 selects B.
        val userNames = mutableListOf("👥 Tous les utilisateurs")
        allUsers.forEach { user ->
            userNames.add("${user.nomPrenom} (${user.typeCompte})")
        }
        
        AlertDialog.Builder(this)
            .setTitle("👤 Filtrer par utilisateur")
            .setItems(userNames.toTypedArray()) { _, which ->
                if (which == 0) {
                    selectedFilterUserId = null
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                } else {
                    val selectedUser = allUsers[which - 1]
                    selectedFilterUserId = selectedUser.id
                    chipFilterUser.text = "👤 ${selectedUser.nomPrenom}"
                }
                // Any pick reloads from page 0. A specific user makes selectedFilterUserId
                // non-null and so shows the reset chip.
                updateResetButtonVisibility()
                loadDocuments()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun updateToolbarSubtitle() {
        toolbar.subtitle = if (isCurrentUserAdmin) {
            "👑 Mode Admin - Tous les bons"
        } else {
            "👤 Mes bons uniquement"
        }
    }

    /**
     * Restarts the list from scratch: page 0, more data assumed, and the adapter cleared at once
     * so old rows do not linger while the query runs. It is called after status changes, deletions
     * and user filter changes, and on every resume.
     */
    private fun loadDocuments() {
        currentPage = 0
        hasMoreData = true
        filteredDocuments = emptyList()
        adapter.submitList(emptyList())
        loadDocumentsPage()
    }

    private fun loadDocumentsPage() {
        // Each call supersedes any query still running; the older query's result is discarded.
        val generation = ++loadGeneration
        val page = currentPage

        lifecycleScope.launch {
            isLoading = true
            // The full-screen progress bar shows for the first page and the small footer for later
            // ones.
            progressBar.visibility = if (currentPage == 0) android.view.View.VISIBLE else android.view.View.GONE
            loadingMoreLayout.visibility = if (currentPage > 0) android.view.View.VISIBLE else android.view.View.GONE

            try {
                // All filters are read at query time, so the current chip and search values always
                // drive the query.
                val (dateFrom, dateTo) = getPeriodDates()
                val statutString = selectedStatutFilter?.name
                val searchQueryValue = if (searchQuery.isNotEmpty()) searchQuery else null
                // Non-admins are always pinned to their own id, whatever selectedFilterUserId
                // holds. Admins use the chosen author, or null for everyone.
                val userIdToFilter = if (isCurrentUserAdmin) selectedFilterUserId else currentUserId

                val dao = database.documentAdministratifDao()

                // Example: an admin with no author chosen takes the unfiltered query. An admin who
                // chose user 7, and any non-admin, take the per-user query.
                val documents = if (isCurrentUserAdmin && userIdToFilter == null) {
                    dao.getDocumentsWithFiltersPaginated(
                        type = "BON_LIVRAISON",
                        statut = statutString,
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        searchQuery = searchQueryValue,
                        limit = PAGE_SIZE,
                        offset = currentPage * PAGE_SIZE
                    )
                } else {
                    dao.getDocumentsWithFiltersByUserPaginated(
                        userId = userIdToFilter ?: currentUserId,
                        type = "BON_LIVRAISON",
                        statut = statutString,
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        searchQuery = searchQueryValue,
                        limit = PAGE_SIZE,
                        offset = currentPage * PAGE_SIZE
                    )
                }

                if (generation != loadGeneration) return@launch

                // Page 0 replaces both lists and later pages append to them; for example, 20 shown
                // plus 12 fetched gives 32.
                if (page == 0) {
                    filteredDocuments = documents
                    allDocuments = documents
                } else {
                    filteredDocuments = filteredDocuments + documents
                    allDocuments = filteredDocuments
                }

                // A short page means the end was reached: 12 rows leave hasMoreData false and stop
                // loading on scroll.
                hasMoreData = documents.size == PAGE_SIZE
                updateUI()
            } catch (e: Exception) {
                if (generation != loadGeneration) return@launch
                Log.e("BonsLivraison", "Erreur chargement bons: ${e.message}", e)
                Toast.makeText(this@BonsLivraisonActivity, "Erreur de chargement", Toast.LENGTH_SHORT).show()
                // A failed first page empties the list; a failed later page keeps the shown rows.
                if (page == 0) {
                    filteredDocuments = emptyList()
                    allDocuments = emptyList()
                    updateUI()
                    emptyStateText.text = "Erreur de chargement"
                    emptyStateSubtext.text = ""
                } else {
                    currentPage--
                }
            } finally {
                // Runs even on error or cancellation; the most recent query releases both flags
                // and hides both indicators.
                if (generation == loadGeneration) {
                    isLoading = false
                    isLoadingMore = false
                    progressBar.visibility = android.view.View.GONE
                    loadingMoreLayout.visibility = android.view.View.GONE
                }
            }
        }
    }

    internal fun loadMoreDocuments() {
        // The page number is advanced before the query so that loadDocumentsPage reads the new
        // offset; going from currentPage 1 to 2 makes the request use offset 40.
        if (isLoading || isLoadingMore || !hasMoreData) return
        
        isLoadingMore = true
        currentPage++
        loadDocumentsPage()
    }

    /**
     * Does the same reset as loadDocuments; used by the search field and the filter dialogs.
     */
    private fun applyFilters() {
        currentPage = 0
        hasMoreData = true
        filteredDocuments = emptyList()
        adapter.submitList(emptyList())
        loadDocumentsPage()
    }

    private fun getPeriodDates(): Pair<Long?, Long?> {
        // The calendar starts at the current time in the device's default time zone and locale.
        val calendar = Calendar.getInstance()

        return when (selectedPeriodeFilter) {
            PeriodeFilter.TODAY -> {
                // Today spans 00:00:00 to 23:59:59 of the current day.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val from = calendar.timeInMillis

                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                val to = calendar.timeInMillis

                Pair(from, to)
            }
            PeriodeFilter.WEEK -> {
                // Moves to the locale's first day of the week. The upper bound is left null, so
                // the range stays open after the start.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val from = calendar.timeInMillis
                Pair(from, null)
            }
            PeriodeFilter.MONTH -> {
                // Month and year start on day 1 of the current month or year and also have no
                // upper bound.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val from = calendar.timeInMillis
                Pair(from, null)
            }
            PeriodeFilter.YEAR -> {
                calendar.set(Calendar.DAY_OF_YEAR, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val from = calendar.timeInMillis
                Pair(from, null)
            }
            PeriodeFilter.ALL -> Pair(null, null)
        }
    }

    private fun updateUI() {
        // An empty result, whether from no rows or from a failed query, hides the list and shows
        // the empty-state texts.
        if (filteredDocuments.isEmpty()) {
            recyclerViewDocuments.visibility = android.view.View.GONE
            emptyStateLayout.visibility = android.view.View.VISIBLE
            emptyStateText.text = "Aucun bon de livraison"
            emptyStateSubtext.text = "Créez votre premier bon de livraison"
            return
        }

        recyclerViewDocuments.visibility = android.view.View.VISIBLE
        emptyStateLayout.visibility = android.view.View.GONE
        // A copy is submitted, so the adapter receives a new list instance rather than the field
        // itself.
        adapter.submitList(filteredDocuments.toList())
    }

    private fun updateFilterChips() {
        // This when is exhaustive over StatutDocument with no else. Adding a status value
        // therefore forces this label mapping and both status dialogs to be updated before the
        // code compiles.
        chipFilterStatut.text = when (selectedStatutFilter) {
            StatutDocument.BROUILLON -> "📊 Brouillon"
            StatutDocument.VALIDE -> "📊 Validé"
            null -> "📊 Statut: Tous"
        }

        chipFilterPeriode.text = when (selectedPeriodeFilter) {
            PeriodeFilter.TODAY -> "📅 Aujourd'hui"
            PeriodeFilter.WEEK -> "📅 Cette semaine"
            PeriodeFilter.MONTH -> "📅 Ce mois"
            PeriodeFilter.YEAR -> "📅 Cette année"
            PeriodeFilter.ALL -> "📅 Période: Toutes"
        }
    }

    private fun updateResetButtonVisibility() {
        // The reset chip appears when the status, period or author filter is set. Search text
        // alone does not show it, although resetFilters clears the search too.
        val hasActiveFilters = selectedStatutFilter != null ||
                selectedPeriodeFilter != PeriodeFilter.ALL ||
                selectedFilterUserId != null
        
        chipResetFilters.visibility = if (hasActiveFilters) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    private fun showStatutFilterDialog() {
        // The index order here must match both when blocks: 0 all, 1 draft, 2 validated.
        val options = arrayOf("Tous", "Brouillon", "Validé")

        val checkedItem = when (selectedStatutFilter) {
            null -> 0
            StatutDocument.BROUILLON -> 1
            StatutDocument.VALIDE -> 2
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par statut")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                selectedStatutFilter = when (which) {
                    1 -> StatutDocument.BROUILLON
                    2 -> StatutDocument.VALIDE
                    else -> null
                }
                // The chips and the reset chip are refreshed before the reload, so the labels
                // match the query that runs.
                updateFilterChips()
                updateResetButtonVisibility()
                applyFilters()
                // Picking an option applies it at once and closes the dialog; there is no confirm
                // button.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showPeriodeFilterDialog() {
        // Positions 0 to 4 map to ALL, TODAY, WEEK, MONTH and YEAR in both when blocks.
        val options = arrayOf("Toutes", "Aujourd'hui", "Cette semaine", "Ce mois", "Cette année")

        val checkedItem = when (selectedPeriodeFilter) {
            PeriodeFilter.ALL -> 0
            PeriodeFilter.TODAY -> 1
            PeriodeFilter.WEEK -> 2
            PeriodeFilter.MONTH -> 3
            PeriodeFilter.YEAR -> 4
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par période")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                selectedPeriodeFilter = when (which) {
                    1 -> PeriodeFilter.TODAY
                    2 -> PeriodeFilter.WEEK
                    3 -> PeriodeFilter.MONTH
                    4 -> PeriodeFilter.YEAR
                    else -> PeriodeFilter.ALL
                }
                updateFilterChips()
                updateResetButtonVisibility()
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Clears every filter, including the search text. setQuery changes the field text, which also
     * fires onQueryTextChange; the later applyFilters request supersedes the query it started.
     */
    private fun resetFilters() {
        selectedStatutFilter = null
        selectedPeriodeFilter = PeriodeFilter.ALL
        selectedFilterUserId = null
        searchQuery = ""
        searchView.setQuery("", false)

        // The user chip label is reset here because updateFilterChips does not handle it.
        chipFilterUser.text = "👤 Tous les utilisateurs"

        updateFilterChips()
        updateResetButtonVisibility()
        applyFilters()
    }

    // ==================== ACTIONS ====================

    private fun createNewBonLivraison() {
        // Opens the creation screen for a new delivery note; the list refreshes in onResume when
        // the user comes back.
        val intent = Intent(this, CreationDocumentActivity::class.java).apply {
            putExtra("TYPE_DOCUMENT", "BON_LIVRAISON")
        }
        startActivity(intent)
    }

    private fun openDocumentDetails(document: DocumentAdministratif) {
        showDocumentDetailsDialog(document)
    }

    /**
     * Builds a plain-text summary in which an empty client name shows Non spécifié. Imprimer leads
     * to the same output choice dialog as the menu.
     */
    private fun showDocumentDetailsDialog(document: DocumentAdministratif) {
        val details = buildString {
            append("Numéro: ${document.numeroDocument}\n")
            append("Type: ${document.typeDocument.libelle}\n")
            append("Date: ${dateFormat.format(Date(document.dateCreation))}\n")
            append("Client: ${document.clientNom.ifEmpty { "Non spécifié" }}\n")
            append("Statut: ${document.statut.libelle}")
        }

        AlertDialog.Builder(this)
            .setTitle("Détails du bon de livraison")
            .setMessage(details)
            .setPositiveButton("Fermer", null)
            .setNeutralButton("Imprimer") { _, _ ->
                printDocument(document)
            }
            .show()
    }

    private fun showDocumentMenu(document: DocumentAdministratif, anchor: android.view.View) {
        // Menu entries come from menu_document_actions. Returning true marks a click as handled;
        // unknown ids return false.
        val popup = PopupMenu(this, anchor)
        popup.inflate(R.menu.menu_document_actions)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_voir -> {
                    openDocumentDetails(document)
                    true
                }
                R.id.action_editer -> {
                    editDocument(document)
                    true
                }
                R.id.action_imprimer -> {
                    showPrintDialog(document)
                    true
                }
                R.id.action_changer_statut -> {
                    showChangeStatutDialog(document)
                    true
                }
                R.id.action_supprimer -> {
                    confirmDeleteDocument(document)
                    true
                }
                else -> false
            }
        }

        popup.show()
    }

    private fun editDocument(document: DocumentAdministratif) {
        // Only the id and MODE EDIT are passed; the document object itself is not sent.
        val intent = Intent(this, CreationDocumentActivity::class.java).apply {
            putExtra("DOCUMENT_ID", document.id)
            putExtra("MODE", "EDIT")
        }
        startActivity(intent)
    }

    private fun showPrintDialog(document: DocumentAdministratif) {
        // Reuses the action choice layout for output. The title text is replaced and the save
        // button hidden, because nothing is saved from this screen.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val displayMetrics = resources.displayMetrics
        // The dialog takes 90% of the screen width, e.g. 972 px on a 1080 px wide screen, with its
        // height wrapped to content.
        val width = (displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)

        val totalText = dialog.findViewById<TextView>(R.id.tvMontantTotal)
        val btnTicket = dialog.findViewById<CardView>(R.id.btnTicketPOS)
        val btnFacture = dialog.findViewById<CardView>(R.id.btnFactureA4)
        val btnEmail = dialog.findViewById<CardView>(R.id.btnEmail)
        val btnWhatsApp = dialog.findViewById<CardView>(R.id.btnWhatsApp)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSaveAndQuit)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        totalText.text = "Bon de Livraison"
        btnSave.visibility = android.view.View.GONE

        // Each option closes the dialog first and then starts its own work.
        btnTicket.setOnClickListener {
            dialog.dismiss()
            printDocumentTicket(document)
        }

        btnFacture.setOnClickListener {
            dialog.dismiss()
            printDocumentA4(document)
        }

        btnEmail.setOnClickListener {
            dialog.dismiss()
            showEmailInputDialog(document)
        }

        btnWhatsApp.setOnClickListener {
            dialog.dismiss()
            showWhatsAppInputDialog(document)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun printDocumentTicket(document: DocumentAdministratif) {
        // Reads the active company for the header, turns the stored articles JSON into lines and
        // prints a ticket. Any exception becomes a toast showing its message.
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntrepriseForPrintTicket()
                }

                // Bad or empty JSON yields an empty article list instead of an error.
                val articles = parseArticlesFromJson(document.articlesJson)

                val printHelper = DirectPrintHelper(this@BonsLivraisonActivity)
                printHelper.printDocumentTicket(
                    document = document,
                    articles = articles,
                    entreprise = entreprise,
                    operateurNom = null
                )
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur d'impression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun printDocumentA4(document: DocumentAdministratif) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntrepriseForPrintA4()
                }

                val articles = parseArticlesFromJson(document.articlesJson)

                val printHelper = DirectPrintHelper(this@BonsLivraisonActivity)
                // Same flow as the ticket, but it calls printDocument instead of
                // printDocumentTicket.
                printHelper.printDocument(
                    document = document,
                    articles = articles,
                    entreprise = entreprise,
                    operateurNom = null
                )
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur d'impression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Gson parses through a TypeToken so it builds a typed list. A null result, which Gson returns
     * for empty input, becomes an empty list, and malformed JSON is caught.
     */
    private fun parseArticlesFromJson(json: String): List<ArticleDocument> {
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<ArticleDocument>>() {}.type
            gson.fromJson<List<ArticleDocument>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Reached from the details dialog's Imprimer button; it only opens the output choice dialog.
     */
    private fun printDocument(document: DocumentAdministratif) {
        showPrintDialog(document)
    }

    // ==================== 📧 EMAIL ====================

    private fun showEmailInputDialog(document: DocumentAdministratif) {
        val context = this

        // Inflated with a null parent because the AlertDialog supplies the container.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_email_input, null)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        // The fields are prefilled from the client data stored on the document.
        etEmail.setText(document.clientEmail)
        etNom.setText(document.clientNom)

        val dialog = AlertDialog.Builder(context)
            .setTitle("📧 Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                // A blank name becomes Client in the greeting.
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // Validation uses Android's Patterns.EMAIL_ADDRESS. The dialog still closes on
                // invalid input, so the user has to reopen it to try again.
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(context, "Email invalide", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                sendDocumentByEmail(document, email, nom)
            }
            .setNegativeButton("Annuler", null)
            .create()

        dialog.show()
    }

    private fun sendDocumentByEmail(document: DocumentAdministratif, email: String, nom: String) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntrepriseForEmail()
                }

                val articles = parseArticlesFromJson(document.articlesJson)

                val printHelper = DirectPrintHelper(this@BonsLivraisonActivity)
                // The document is rendered to a PDF file first, and only an existing file is
                // shared.
                val pdfFile = printHelper.generateDocumentPdfFile(
                    document = document,
                    articles = articles,
                    entreprise = entreprise,
                    operateurNom = null
                )

                if (pdfFile.exists()) {
                    val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                    // Company code from the session preferences, or an empty string when absent.
                    val codeEntreprise = sharedPref.getString("code_entreprise", "") ?: ""

                    sendEmailWithAttachment(
                        context = this@BonsLivraisonActivity,
                        pdfFile = pdfFile,
                        email = email,
                        nom = nom,
                        document = document,
                        entreprise = entreprise,
                        codeEntreprise = codeEntreprise
                    )
                } else {
                    Toast.makeText(this@BonsLivraisonActivity, "Erreur de génération PDF", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendEmailWithAttachment(
        context: Context,
        pdfFile: File,
        email: String,
        nom: String,
        document: DocumentAdministratif,
        entreprise: Entreprise?,
        codeEntreprise: String
    ) {
        try {
            // The file is exposed through a FileProvider content URI. The authority
            // packageName.fileprovider must match the provider declared for the app; otherwise
            // getUriForFile throws and the catch shows the error.
            val pdfUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", pdfFile)

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, "${document.typeDocument.libelle} - ${document.numeroDocument}")
                putExtra(Intent.EXTRA_TEXT, "Bonjour $nom,\n\nVeuillez trouver ci-joint votre ${document.typeDocument.libelle} N° ${document.numeroDocument}.\n\nCordialement,\n${entreprise?.nomEntreprise ?: "E-SHAGO"}")
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                // Read permission on the URI travels with the intent so the receiving mail app can
                // open the PDF.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // A chooser lets the user pick the mail app, with recipient, subject and body
            // prefilled. The signature falls back to E-SHAGO when there is no active company.
            context.startActivity(Intent.createChooser(intent, "Envoyer par email"))

        } catch (e: Exception) {
            Toast.makeText(context, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ==================== 📱 WHATSAPP ====================

    private fun showWhatsAppInputDialog(document: DocumentAdministratif) {
        val context = this

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_whatsapp_input, null)
        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)

        // Prefilled with the client phone stored on the document; only an empty number is refused.
        etNumero.setText(document.clientTelephone)

        val dialog = AlertDialog.Builder(context)
            .setTitle("📱 Envoyer via WhatsApp")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val numero = etNumero.text.toString().trim()
                if (numero.isEmpty()) {
                    Toast.makeText(context, "Numéro de téléphone invalide", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                sendDocumentByWhatsApp(document, numero)
            }
            .setNegativeButton("Annuler", null)
            .create()

        dialog.show()
    }

    private fun sendDocumentByWhatsApp(document: DocumentAdministratif, phone: String) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntrepriseForWhatsApp()
                }

                val articles = parseArticlesFromJson(document.articlesJson)

                val printHelper = DirectPrintHelper(this@BonsLivraisonActivity)
                // Same PDF generation as for email, with clientPhone passed as null here too.
                val pdfFile = printHelper.generateDocumentPdfFile(
                    document = document,
                    articles = articles,
                    entreprise = entreprise,
                    operateurNom = null
                )

                if (pdfFile.exists()) {
                    shareViaWhatsApp(pdfFile, phone, document)
                } else {
                    Toast.makeText(this@BonsLivraisonActivity, "Erreur de génération PDF", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun shareViaWhatsApp(pdfFile: File, phone: String, document: DocumentAdministratif) {
        try {
            val pdfUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", pdfFile)
            // Keeps digits only and adds the prefix 227 when the result does not already start
            // with it; for example, 90 12 34 56 becomes 22790123456.
            val cleanPhone = phone.replace(Regex("[^0-9]"), "").let { if (!it.startsWith("227")) "227$it" else it }

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                setPackage("com.whatsapp")
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                putExtra(Intent.EXTRA_TEXT, "Votre ${document.typeDocument.libelle} N° ${document.numeroDocument}")
                putExtra("jid", "$cleanPhone@s.whatsapp.net")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(intent)

        } catch (e: Exception) {
            try {
                // Fallback: the same PDF and text go through a generic chooser with no package or
                // number. Only if this also fails is the not-installed toast shown.
                val pdfUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", pdfFile)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra(Intent.EXTRA_TEXT, "Votre ${document.typeDocument.libelle} N° ${document.numeroDocument}")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(intent, "Partager via"))
            } catch (e2: Exception) {
                Toast.makeText(this, "WhatsApp n'est pas installé", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== ✅ CHANGEMENT STATUT ====================

    private fun showChangeStatutDialog(document: DocumentAdministratif) {
        // Positions 0 and 1 follow the enum's two values; because the when is exhaustive, adding a
        // status breaks compilation here.
        val options = arrayOf("Brouillon", "Validé")

        val checkedItem = when (document.statut) {
            StatutDocument.BROUILLON -> 0
            StatutDocument.VALIDE -> 1
        }

        AlertDialog.Builder(this)
            .setTitle("Changer le statut")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                val newStatut = if (which == 0) StatutDocument.BROUILLON else StatutDocument.VALIDE
                // Choosing an option writes at once, even when it equals the current status.
                updateDocumentStatut(document, newStatut)
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun updateDocumentStatut(document: DocumentAdministratif, newStatut: StatutDocument) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // A copy with the new status gets the current time in dateModification.
                    val updatedDoc = document.copy(
                        statut = newStatut,
                        dateModification = System.currentTimeMillis()
                    )
                    database.documentAdministratifDao().update(updatedDoc)
                }
                Toast.makeText(this@BonsLivraisonActivity, "Statut mis à jour", Toast.LENGTH_SHORT).show()
                // Reloads from page 0 so the row shows its new status.
                loadDocuments()
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur de mise à jour", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== SUPPRESSION ====================

    private fun confirmDeleteDocument(document: DocumentAdministratif) {
        // Deletion always asks for confirmation and shows the document number.
        AlertDialog.Builder(this)
            .setTitle("Supprimer le bon de livraison")
            .setMessage("Êtes-vous sûr de vouloir supprimer le bon ${document.numeroDocument} ?")
            .setPositiveButton("Supprimer") { _, _ ->
                deleteDocument(document)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteDocument(document: DocumentAdministratif) {
        lifecycleScope.launch {
            try {
                // The active company's code goes to the delete service; with no active company an
                // empty code is passed.
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntrepriseForDelete()
                }
                
                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                
                val deleteService = DeleteSyncService(this@BonsLivraisonActivity)
                val result = withContext(Dispatchers.IO) {
                    // result.success tells whether the deletion worked. syncedOnline chooses
                    // between the message for an online sync and the one for a pending sync.
                    deleteService.deleteWithSync(
                        tableSqlite = "documents_administratifs",
                        uuid = document.uuid,
                        codeEntreprise = codeEntreprise,
                        nomElement = document.numeroDocument
                    )
                }
                
                if (result.success) {
                    val message = if (result.syncedOnline) {
                        "Bon de livraison supprimé et synchronisé"
                    } else {
                        "Bon de livraison supprimé (synchronisation en attente)"
                    }
                    Toast.makeText(this@BonsLivraisonActivity, message, Toast.LENGTH_SHORT).show()
                    // The list only reloads after a successful deletion.
                    loadDocuments()
                } else {
                    Toast.makeText(this@BonsLivraisonActivity, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@BonsLivraisonActivity, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen, including the first start, reloads the list from page 0, so
        // documents created or edited on the creation screen show up.
        loadDocuments()
        // Any queued deletions are then retried.
        syncPendingDeletionsIfNeeded()
    }
    
    private fun syncPendingDeletionsIfNeeded() {
        lifecycleScope.launch {
            try {
                val deleteSyncService = DeleteSyncService(this@BonsLivraisonActivity)
                val pendingCount = withContext(Dispatchers.IO) {
                    // Every pending deletion counts, whatever its table.
                    countPendingDeletions()
                }
                
                if (pendingCount > 0) {
                    Log.d("BonsLivraison", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")
                    
                    val result = withContext(Dispatchers.IO) {
                        syncPendingDeletions(deleteSyncService)
                    }
                    
                    // Synced and failed counts get separate toasts, and failures get the longer
                    // one announcing a later retry.
                    if (result.synced > 0) {
                        Toast.makeText(
                            this@BonsLivraisonActivity,
                            "✅ ${result.synced} suppression(s) synchronisée(s)",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.d("BonsLivraison", "✅ ${result.synced} suppression(s) synchronisée(s)")
                    }
                    
                    if (result.failed > 0) {
                        Toast.makeText(
                            this@BonsLivraisonActivity,
                            "⚠️ ${result.failed} suppression(s) en échec (réessayera plus tard)",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.w("BonsLivraison", "⚠️ ${result.failed} suppression(s) en échec")
                    }
                }
            } catch (e: Exception) {
                // Errors here are only logged, so they never block the list.
                Log.e("BonsLivraison", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }
    
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_bons_livraison)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        
        // The help dialog covers 92% of the width and 85% of the height, e.g. 993 x 2040 px on a
        // 1080 x 2400 screen.
        val screenHeight = resources.displayMetrics.heightPixels
        val desiredHeight = (screenHeight * 0.85).toInt()
        
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            desiredHeight
        )
        
        // Both close buttons are looked up as nullable, so the dialog still opens with a layout
        // that lacks either one.
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.findViewById<android.view.View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }

    /**
     * Suspends on the database call; the count comes straight from the DAO.
     */
    private suspend fun countPendingDeletions(): Int {
        return database.deleteResultDao().countPendingDeletions()
    }

    /**
     * Delegates entirely to the given service; the activity adds no state.
     */
    private suspend fun syncPendingDeletions(
        syncService: DeleteSyncService
    ): DeleteSyncService.SyncPendingResult {
        return syncService.syncPendingDeletions()
    }

    /**
     * Returns null if currentUserId matches no stored user.
     */
    private suspend fun fetchCurrentUser(): User? =
        database.userDao().getUserById(currentUserId)

    /**
     * Returns null when no Entreprise row exists, so callers must handle a missing company.
     */
    private suspend fun loadFirstEntrepriseForDelete(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Null when no company is stored; the email path must cope with that.
     */
    private suspend fun loadFirstEntrepriseForEmail(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Null when no company is stored; A4 printing must cope with that.
     */
    private suspend fun loadFirstEntrepriseForPrintA4(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Null when no company is stored; ticket printing must cope with that.
     */
    private suspend fun loadFirstEntrepriseForPrintTicket(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Null when no company is stored; the WhatsApp path must cope with that.
     */
    private suspend fun loadFirstEntrepriseForWhatsApp(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()
}
