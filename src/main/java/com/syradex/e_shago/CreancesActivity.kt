/*
 * Shows the user's receivables grouped by client, with status tabs, a text search, period chips, a
 * creator filter for admins and one page of clients at a time. On create it reads the session from
 * the "user_session" preferences and works out whether the user is an admin. It then loads every
 * receivable through loadCreancesList into the creances field. Every filter change goes through
 * filterCreances, which rebuilds the grouped and sorted list in allGroupes off the main thread,
 * clamps the page and hands it to updatePaginatedList, which gives one slice to the inner adapter.
 * Opening a client or a creation form sets needsRefresh, so onResume reloads the data on return.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.User
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Entreprise

class CreancesActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var database: AppDatabase
    private lateinit var recyclerView: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var tvTotalCreances: TextView
    private lateinit var tvTotalRestant: TextView
    private lateinit var tvTotalVerse: TextView
    private lateinit var fabAjouter: FloatingActionButton
    private lateinit var etRecherche: EditText
    private lateinit var tvEmptyMessage: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var chipFilterUser: com.google.android.material.chip.Chip

    // Chips pour les filtres avancés
    private lateinit var chipGroupFilters: ChipGroup
    private lateinit var chipPeriodAll: com.google.android.material.chip.Chip
    private lateinit var chipPeriodToday: com.google.android.material.chip.Chip
    private lateinit var chipPeriodWeek: com.google.android.material.chip.Chip
    private lateinit var chipPeriodMonth: com.google.android.material.chip.Chip

    // Contrôles d'affichage
    private lateinit var btnToggleView: ImageButton
    private lateinit var cardPagination: MaterialCardView
    private lateinit var btnPrevPage: ImageButton
    private lateinit var btnNextPage: ImageButton
    private lateinit var tvPageInfo: TextView
    private lateinit var tvItemsInfo: TextView

    /**
     * Read from the session preferences in onCreate; stays 0 when no user_id is stored, and
     * getUserById is then called with 0.
     */
    private var userId: Long = 0
    /**
     * Full unfiltered result of the last load; filterCreances and updateStatistics both read it,
     * so it must be replaced before either of them runs.
     */
    internal var creances: List<Creance> = emptyList()
    private lateinit var adapter: ClientCreancesGroupeAdapter
    /**
     * Holds TOUS, EN_COURS, SOLDEE or ANNULEE, set by the tab listener; the last three are
     * compared directly with Creance.statut, so they must match the stored status strings exactly.
     */
    internal var currentFilter = "TOUS"
    private var isAdmin = false
    /**
     * Only set through the admin user dialog; when non-null, filterCreances keeps only receivables
     * whose createdByUserId equals it.
     */
    internal var selectedUserFilterId: Long? = null // null = tous les utilisateurs
    private var allUsers: List<User> = emptyList()
    /**
     * Set just before starting a child activity (client detail or a creation form) and consumed in
     * onResume, which reloads once and clears it.
     */
    private var needsRefresh = false

    // Filtres avancés
    internal var currentPeriodFilter: PeriodFilter = PeriodFilter.ALL
    private var isCompactView = false

    // Pagination
    private var currentPage = 1
    /**
     * Counts client groups, not receivables: one page shows up to 15 clients, however many
     * receivables each of them holds.
     */
    private val itemsPerPage = 15
    private var totalPages = 1
    /**
     * Every group left after the current filters, already sorted; updatePaginatedList cuts the
     * visible page out of it.
     */
    private var allGroupes: List<ClientCreancesGroupe> = emptyList()
    private var filterJob: Job? = null

    enum class PeriodFilter {
        ALL, TODAY, WEEK, MONTH
    }

    // Data class pour grouper les créances par client
    data class ClientCreancesGroupe(
        val clientTelephone: String,
        val clientNom: String,
        val creances: List<Creance>,
        val totalDu: Double,
        val totalVerse: Double,
        val totalRestant: Double,
        val nbEnCours: Int,
        val nbSoldees: Int,
        val nbAnnulees: Int
    ) {
        /**
         * Builds two avatar letters from the first letters of the first two space-separated words,
         * e.g. "awa diallo" gives "AD", or from the first two characters of a single word, e.g.
         * "Moussa" gives "MO".
         */
        fun getInitiales(): String {
            val parts = clientNom.trim().split(" ")
            return if (parts.size >= 2) {
                "${parts[0].firstOrNull()?.uppercase() ?: ""}${parts[1].firstOrNull()?.uppercase() ?: ""}"
            } else if (parts.isNotEmpty()) {
                parts[0].take(2).uppercase()
            } else "??"
        }

        /**
         * Returns the collected share as a whole percent, truncated: 12 500 paid on 50 000 due
         * gives 25. A total due of zero or less gives 0 and so avoids a division by zero. The
         * value is not capped, so paying more than is due gives more than 100.
         */
        fun pourcentageRecouvrement(): Int {
            return if (totalDu > 0) ((totalVerse / totalDu) * 100).toInt() else 0
        }
    }

    /**
     * The order matters: initViews must fill the lateinit views before setupRecyclerView and
     * setupListeners use them. loadCurrentUserSync runs in the same coroutine before loadCreances,
     * so isAdmin and allUsers are ready for the first filtering. checkAccreditation starts its own
     * coroutine and does not block this sequence, so loading begins while the permission lookup is
     * still running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creances)

        // SECURITE: Vérifier l'accréditation de l'utilisateur
        checkAccreditation()

        database = AppDatabase.getDatabase(this)

        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        userId = prefs.getLong("user_id", 0)

        initViews()

        setupRecyclerView()
        setupListeners()

        // Charger l'utilisateur de manière synchrone puis les créances
        lifecycleScope.launch {
            loadCurrentUserSync()
            loadCreances()
        }
    }

    /**
     * Roles stored as admin or administrateur, in any letter case, skip the lookup. For any other
     * role it reads the entreprise code (empty when none) and that user's accreditation on the IO
     * dispatcher. It shows a toast and closes the screen only when a record exists and its
     * accesCreances flag is false. A missing record leaves the screen open, and so does a failed
     * lookup, which is only logged.
     */
    private fun checkAccreditation() {
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        val userRole = prefs.getString("user_role", "") ?: ""

        if (!userRole.equals("admin", ignoreCase = true) &&
            !userRole.equals("administrateur", ignoreCase = true)) {

            val currentUserId = prefs.getLong("user_id", 0)
            lifecycleScope.launch {
                try {
                    val db = AppDatabase.getDatabase(this@CreancesActivity)
                    var codeEntreprise = ""
                    withContext(Dispatchers.IO) {
                        val entreprise = getEntreprise(db)
                        codeEntreprise = entreprise?.codeEntreprise ?: ""
                    }

                    val accreditation = withContext(Dispatchers.IO) {
                        getAccreditation(db, currentUserId, codeEntreprise)
                    }

                    if (accreditation != null && !accreditation.accesCreances) {
                        Toast.makeText(
                            this@CreancesActivity,
                            "Accès refusé : vous n'avez pas l'autorisation d'accéder aux créances",
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                } catch (e: Exception) {
                    android.util.Log.e("CreancesActivity", "Erreur vérification accréditation: ${e.message}")
                }
            }
        }
    }

    /**
     * Also wires the toolbar back arrow to finish, and wires the help icon, which is looked up
     * null-safely so a layout without it still works.
     */
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener { showHelpDialog() }

        recyclerView = findViewById(R.id.recyclerViewCreances)
        tabLayout = findViewById(R.id.tabLayoutCreances)
        tvTotalCreances = findViewById(R.id.tvTotalCreances)
        tvTotalRestant = findViewById(R.id.tvTotalRestant)
        tvTotalVerse = findViewById(R.id.tvTotalVerse)
        fabAjouter = findViewById(R.id.fabAjouterCreance)
        etRecherche = findViewById(R.id.etRechercheCreance)
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage)
        progressBar = findViewById(R.id.progressBar)
        chipFilterUser = findViewById(R.id.chipFilterUser)

        // Filtres avancés
        chipGroupFilters = findViewById(R.id.chipGroupFilters)
        chipPeriodAll = findViewById(R.id.chipPeriodAll)
        chipPeriodToday = findViewById(R.id.chipPeriodToday)
        chipPeriodWeek = findViewById(R.id.chipPeriodWeek)
        chipPeriodMonth = findViewById(R.id.chipPeriodMonth)

        // Contrôles d'affichage
        btnToggleView = findViewById(R.id.btnToggleView)
        cardPagination = findViewById(R.id.cardPagination)
        btnPrevPage = findViewById(R.id.btnPrevPage)
        btnNextPage = findViewById(R.id.btnNextPage)
        tvPageInfo = findViewById(R.id.tvPageInfo)
        tvItemsInfo = findViewById(R.id.tvItemsInfo)

        // Ajouter les onglets
        tabLayout.addTab(tabLayout.newTab().setText("Tous"))
        tabLayout.addTab(tabLayout.newTab().setText("En cours"))
        tabLayout.addTab(tabLayout.newTab().setText("Soldées"))
        tabLayout.addTab(tabLayout.newTab().setText("Annulées"))
    }

    private fun setupRecyclerView() {
        // The click callback passes the group's phone and name as extras to the detail screen; the
        // phone is an empty string when the group's first receivable had none.
        adapter = ClientCreancesGroupeAdapter { groupe ->
            // Ouvrir la page de détail du client
            val intent = Intent(this, DetailClientCreancesActivity::class.java)
            intent.putExtra("client_telephone", groupe.clientTelephone)
            intent.putExtra("client_nom", groupe.clientNom)
            // Flagged before leaving so that onResume reloads the list and shows whatever the
            // detail screen changed in storage.
            needsRefresh = true
            startActivity(intent)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun setupListeners() {
        fabAjouter.setOnClickListener { showTypeCreanceDialog() }

        etRecherche.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke goes back to page 1 and refilters the in-memory list; no database
            // call is made.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentPage = 1 // Reset page au changement de recherche
                filterCreances(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position outside 0..3 leaves currentFilter unchanged.
                when (tab?.position) {
                    0 -> currentFilter = "TOUS"
                    1 -> currentFilter = "EN_COURS"
                    2 -> currentFilter = "SOLDEE"
                    3 -> currentFilter = "ANNULEE"
                }
                currentPage = 1 // Reset page au changement de filtre
                filterCreances(etRecherche.text?.toString())
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Listeners pour les filtres de période
        chipGroupFilters.setOnCheckedStateChangeListener { _, checkedIds ->
            currentPeriodFilter = when {
                checkedIds.contains(R.id.chipPeriodToday) -> PeriodFilter.TODAY
                checkedIds.contains(R.id.chipPeriodWeek) -> PeriodFilter.WEEK
                checkedIds.contains(R.id.chipPeriodMonth) -> PeriodFilter.MONTH
                else -> PeriodFilter.ALL
            }
            currentPage = 1
            filterCreances(etRecherche.text?.toString())
        }

        // Toggle vue compacte/normale
        btnToggleView.setOnClickListener {
            // Switching the mode changes the view type of every row at once; assigning the adapter
            // again makes the list build its rows anew with the other layout.
            isCompactView = !isCompactView
            updateViewModeIcon()
            adapter.setCompactMode(isCompactView)
            recyclerView.adapter = adapter
        }

        // Navigation pagination
        btnPrevPage.setOnClickListener {
            // These bounds checks keep currentPage inside 1..totalPages, which the subList call in
            // updatePaginatedList needs.
            if (currentPage > 1) {
                currentPage--
                updatePaginatedList()
            }
        }

        btnNextPage.setOnClickListener {
            if (currentPage < totalPages) {
                currentPage++
                updatePaginatedList()
            }
        }
    }

    /**
     * Grid icon while the compact layout is active, list icon otherwise.
     */
    private fun updateViewModeIcon() {
        btnToggleView.setImageResource(
            if (isCompactView) R.drawable.ic_view_grid else R.drawable.ic_view_list
        )
    }

    /**
     * Suspends until the current user has been read on the IO dispatcher, then sets isAdmin when
     * typeCompte equals admin, ignoring case; a missing user counts as a non-admin. Admins also
     * get the full user list for the creator filter. Any exception forces isAdmin to false, and
     * the toolbar subtitle is then left unset.
     */
    private suspend fun loadCurrentUserSync() {
        try {
            val currentUser = withContext(Dispatchers.IO) {
                database.userDao().getUserById(userId)
            }
            // Vérifier si l'utilisateur est admin (type_compte = "admin")
            isAdmin = currentUser?.typeCompte?.equals("admin", ignoreCase = true) == true
            android.util.Log.d("CreancesActivity", "Utilisateur: ${currentUser?.nomPrenom}, Type: ${currentUser?.typeCompte}, Admin: $isAdmin, UserId: $userId")

            if (isAdmin) {
                allUsers = withContext(Dispatchers.IO) {
                    database.userDao().getAllUsersList()
                }
                withContext(Dispatchers.Main) {
                    setupUserFilterChip()
                    updateToolbarSubtitle()
                }
            } else {
                withContext(Dispatchers.Main) {
                    updateToolbarSubtitle()
                }
            }
        } catch (e: Exception) {
            isAdmin = false
            android.util.Log.e("CreancesActivity", "Erreur chargement utilisateur: ${e.message}")
        }
    }

    /**
     * The chip appears only for an admin when at least one user was loaded; otherwise it stays
     * hidden and gets no click listener.
     */
    private fun setupUserFilterChip() {
        // Afficher le chip filtre uniquement pour les admins
        chipFilterUser.visibility = if (isAdmin && allUsers.isNotEmpty()) View.VISIBLE else View.GONE

        if (isAdmin && allUsers.isNotEmpty()) {
            chipFilterUser.text = "👤 Tous les utilisateurs"
            chipFilterUser.isChecked = false

            chipFilterUser.setOnClickListener {
                showUserFilterDialog()
            }
        }
    }

    private fun showUserFilterDialog() {
        // Entry 0 is the all-users choice, so the user at index i in allUsers sits at dialog index
        // i + 1.
        val userNames = mutableListOf("👥 Tous les utilisateurs")
        userNames.addAll(allUsers.map {
            val role = if (it.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
            "$role ${it.nomPrenom}"
        })

        // Maps the stored filter back to a dialog index; if the selected user is no longer in
        // allUsers, indexOfFirst gives -1 and the index becomes 0, which preselects all users.
        val currentSelection = selectedUserFilterId?.let { userId ->
            allUsers.indexOfFirst { it.id == userId } + 1
        } ?: 0

        AlertDialog.Builder(this)
            .setTitle("Filtrer par utilisateur")
            .setSingleChoiceItems(userNames.toTypedArray(), currentSelection) { dialog, which ->
                if (which == 0) {
                    selectedUserFilterId = null
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                    chipFilterUser.isChecked = false
                } else {
                    val selectedUser = allUsers[which - 1]
                    selectedUserFilterId = selectedUser.id
                    val role = if (selectedUser.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
                    chipFilterUser.text = "$role ${selectedUser.nomPrenom}"
                    chipFilterUser.isChecked = true
                }
                filterCreances(etRecherche.text?.toString())
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun updateToolbarSubtitle() {
        val subtitle = if (isAdmin) {
            "👑 Mode Admin - Toutes les créances"
        } else {
            "👤 Mes créances uniquement"
        }
        toolbar.subtitle = subtitle
    }

    /**
     * Shows the spinner and fetches all receivables through loadCreancesList on the IO
     * dispatcher. It then refilters with the current search text and recomputes the header totals
     * on the main thread. On failure the message goes to a toast and the previous list stays; the
     * spinner is hidden in every case.
     */
    private fun loadCreances() {
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    loadCreancesList()
                }
                creances = result
                filterCreances(etRecherche.text?.toString())
                updateStatistics()
            } catch (e: Exception) {
                Toast.makeText(this@CreancesActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Each call launches its own coroutine on the main thread, and only the filtering and grouping
     * run on the Default dispatcher. Filters apply as a chain: status, then creator, then creation
     * period, then search text, and only then are the receivables grouped by client.
     */
    private fun filterCreances(query: String?) {
        filterJob?.cancel()
        filterJob = lifecycleScope.launch {
            progressBar.visibility = View.VISIBLE

            // Boundaries come from the device clock in the default time zone and are computed
            // again on every call: first midnight today, then the same Calendar is moved for the
            // week start and set back to today for the month start.
            val calendar = java.util.Calendar.getInstance()
            calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
            calendar.set(java.util.Calendar.MINUTE, 0)
            calendar.set(java.util.Calendar.SECOND, 0)
            calendar.set(java.util.Calendar.MILLISECOND, 0)
            val startOfToday = calendar.timeInMillis

            val daysSinceMonday = (calendar.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -daysSinceMonday)
            val startOfWeek = calendar.timeInMillis

            calendar.timeInMillis = startOfToday
            calendar.set(java.util.Calendar.DAY_OF_MONTH, 1)
            val startOfMonth = calendar.timeInMillis

            val groupes = withContext(Dispatchers.Default) { groupCreances(query, startOfToday, startOfWeek, startOfMonth) }

            allGroupes = groupes
            // Ceiling division: 31 groups give ((31 - 1) / 15) + 1 = 3 pages, 15 give 1 and 16
            // give 2; an empty result still counts as one page, so the label never reads page 0.
            totalPages = if (groupes.isNotEmpty()) {
                ((groupes.size - 1) / itemsPerPage) + 1
            } else 1

            // Keeps the page valid when the new result is shorter, e.g. page 3 of an old list of
            // 40 groups becomes page 1 when only 10 groups remain.
            if (currentPage > totalPages) {
                currentPage = totalPages
            }

            updatePaginatedList()
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Relies on currentPage lying in 1..totalPages, which filterCreances and the page buttons
     * maintain; outside that range subList would throw.
     */
    private fun updatePaginatedList() {
        // Calculer la page actuelle
        val startIndex = (currentPage - 1) * itemsPerPage
        // With 31 groups on page 3, startIndex is 30 and endIndex is min(45, 31) = 31, so one
        // group is shown and the label reads "31-31 sur 31 clients".
        val endIndex = minOf(startIndex + itemsPerPage, allGroupes.size)

        val paginatedList = if (allGroupes.isEmpty()) {
            emptyList()
        } else {
            allGroupes.subList(startIndex, endIndex)
        }

        adapter.submitList(paginatedList)

        // Afficher/masquer la pagination
        cardPagination.visibility = if (allGroupes.size > itemsPerPage) View.VISIBLE else View.GONE
        tvPageInfo.text = "Page $currentPage / $totalPages"
        tvItemsInfo.text = if (allGroupes.isEmpty()) {
            "0 client"
        } else {
            "${startIndex + 1}-$endIndex sur ${allGroupes.size} clients"
        }

        // At the first and last page the matching button is disabled and dimmed to half opacity.
        btnPrevPage.isEnabled = currentPage > 1
        btnNextPage.isEnabled = currentPage < totalPages
        btnPrevPage.alpha = if (currentPage > 1) 1f else 0.5f
        btnNextPage.alpha = if (currentPage < totalPages) 1f else 0.5f

        // Message vide
        if (paginatedList.isEmpty()) {
            tvEmptyMessage.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            // The empty text is chosen from the active filters, so it tells the user why nothing
            // is listed.
            updateEmptyMessage(etRecherche.text?.toString())
        } else {
            tvEmptyMessage.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        // Scroll en haut
        recyclerView.scrollToPosition(0)
    }

    /**
     * Takes the first case that applies: a search query, then a selected creator, then the status
     * tab, then the role; so a search with no hits hides every other explanation.
     */
    private fun updateEmptyMessage(query: String?) {
        tvEmptyMessage.text = when {
            !query.isNullOrEmpty() -> "Aucune créance trouvée pour \"$query\""
            selectedUserFilterId != null -> {
                val userName = allUsers.find { it.id == selectedUserFilterId }?.nomPrenom ?: "cet utilisateur"
                "Aucune créance pour $userName"
            }
            currentFilter == "EN_COURS" -> "Aucune créance en cours"
            currentFilter == "SOLDEE" -> "Aucune créance soldée"
            currentFilter == "ANNULEE" -> "Aucune créance annulée"
            !isAdmin -> "Vous n'avez créé aucune créance\nCliquez sur + pour en ajouter"
            else -> "Aucune créance\nCliquez sur + pour en ajouter"
        }
    }

    /**
     * Totals cover the whole loaded list, not the filtered one, so tabs, search and period leave
     * them unchanged. The remaining amount counts only EN_COURS receivables, while the paid amount
     * sums every status. Amounts use French digit grouping followed by FCFA.
     */
    private fun updateStatistics() {
        lifecycleScope.launch {
            try {
                val totalCreances = creances.size
                val totalRestant = creances.filter { it.statut == "EN_COURS" }.sumOf { it.montantRestant }
                val totalVerse = creances.sumOf { it.montantVerse }

                val format = NumberFormat.getNumberInstance(Locale.FRANCE)
                tvTotalCreances.text = "$totalCreances créances"
                tvTotalRestant.text = "${format.format(totalRestant)} FCFA"
                tvTotalVerse.text = "${format.format(totalVerse)} FCFA"
            } catch (e: Exception) {
            }
        }
    }

    // ========== ADAPTER POUR LES GROUPES DE CLIENTS ==========
    inner class ClientCreancesGroupeAdapter(
        private val onItemClick: (ClientCreancesGroupe) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by submitList and only ever holds the page currently shown.
         */
        private var items: List<ClientCreancesGroupe> = emptyList()
        private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
        /**
         * Every row shares one view type taken from this flag, so toggling it switches all rows
         * between the two layouts at once.
         */
        private var compactMode = false
        private val VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_COMPACT = 1

        /**
         * Any new page redraws the whole list; no diffing is done.
         */
        fun submitList(newItems: List<ClientCreancesGroupe>) {
            items = newItems
            notifyDataSetChanged()
        }

        fun setCompactMode(compact: Boolean) {
            compactMode = compact
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return if (compactMode) VIEW_TYPE_COMPACT else VIEW_TYPE_NORMAL
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_COMPACT) {
                val view = layoutInflater.inflate(R.layout.item_client_creances_compact, parent, false)
                CompactViewHolder(view)
            } else {
                val view = layoutInflater.inflate(R.layout.item_client_creances_groupe, parent, false)
                GroupeViewHolder(view)
            }
        }

        /**
         * The holder type already matches the layout chosen from compactMode, so each branch binds
         * only the views that its layout contains.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val groupe = items[position]
            when (holder) {
                is GroupeViewHolder -> holder.bind(groupe)
                is CompactViewHolder -> holder.bind(groupe)
            }
        }

        override fun getItemCount(): Int = items.size

        // ViewHolder vue normale
        inner class GroupeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cardView: MaterialCardView = itemView.findViewById(R.id.cardClientCreance)
            private val tvInitiales: TextView = itemView.findViewById(R.id.tvInitiales)
            private val tvClientNom: TextView = itemView.findViewById(R.id.tvClientNom)
            private val tvClientTelephone: TextView = itemView.findViewById(R.id.tvClientTelephone)
            private val tvNbCreances: TextView = itemView.findViewById(R.id.tvNbCreances)
            private val tvTotalDu: TextView = itemView.findViewById(R.id.tvTotalDu)
            private val tvTotalVerse: TextView = itemView.findViewById(R.id.tvTotalVerse)
            private val tvTotalRestant: TextView = itemView.findViewById(R.id.tvTotalRestant)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
            private val tvEnCours: TextView = itemView.findViewById(R.id.tvEnCours)
            private val tvSoldees: TextView = itemView.findViewById(R.id.tvSoldees)

            /**
             * Fills the full card: name, phone, count, the three totals and the recovery bar. The
             * en cours and soldée counters are shown only when nonzero, and soldée takes an s
             * above one, e.g. "1 soldée", "3 soldées". Cancelled counts are not displayed.
             */
            fun bind(groupe: ClientCreancesGroupe) {
                tvInitiales.text = groupe.getInitiales()
                tvClientNom.text = groupe.clientNom
                tvClientTelephone.text = groupe.clientTelephone
                tvNbCreances.text = "${groupe.creances.size}"

                tvTotalDu.text = formatter.format(groupe.totalDu)
                tvTotalVerse.text = formatter.format(groupe.totalVerse)
                tvTotalRestant.text = formatter.format(groupe.totalRestant)

                // Barre de progression
                val pourcentage = groupe.pourcentageRecouvrement()
                progressBar.progress = pourcentage

                // Stats en bas
                if (groupe.nbEnCours > 0) {
                    tvEnCours.visibility = View.VISIBLE
                    tvEnCours.text = "${groupe.nbEnCours} en cours"
                } else {
                    tvEnCours.visibility = View.GONE
                }

                if (groupe.nbSoldees > 0) {
                    tvSoldees.visibility = View.VISIBLE
                    tvSoldees.text = "${groupe.nbSoldees} soldée${if (groupe.nbSoldees > 1) "s" else ""}"
                } else {
                    tvSoldees.visibility = View.GONE
                }

                // The listener is set again on every bind so that a recycled card opens the group
                // it currently shows.
                cardView.setOnClickListener { onItemClick(groupe) }
            }
        }

        // ViewHolder vue compacte
        inner class CompactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cardView: MaterialCardView = itemView.findViewById(R.id.cardClientCreance)
            private val tvInitiales: TextView = itemView.findViewById(R.id.tvInitiales)
            private val tvClientNom: TextView = itemView.findViewById(R.id.tvClientNom)
            private val tvClientTelephone: TextView = itemView.findViewById(R.id.tvClientTelephone)
            private val tvNbCreances: TextView = itemView.findViewById(R.id.tvNbCreances)
            private val tvTotalRestant: TextView = itemView.findViewById(R.id.tvTotalRestant)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

            /**
             * Besides name, phone and count, compact rows show only the remaining total and the
             * recovery bar.
             */
            fun bind(groupe: ClientCreancesGroupe) {
                tvInitiales.text = groupe.getInitiales()
                tvClientNom.text = groupe.clientNom
                tvClientTelephone.text = groupe.clientTelephone
                tvNbCreances.text = "${groupe.creances.size}"
                tvTotalRestant.text = formatter.format(groupe.totalRestant)

                // Barre de progression
                val pourcentage = groupe.pourcentageRecouvrement()
                progressBar.progress = pourcentage

                cardView.setOnClickListener { onItemClick(groupe) }
            }
        }
    }

    // ========== DIALOGUES ==========
    private fun showTypeCreanceDialog() {
        // The chooser window gets a transparent background and 90% of the screen width, with its
        // height fitted to the content.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_type_creance)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val btnSimple = dialog.findViewById<MaterialButton>(R.id.btnCreanceSimple)
        val btnFacture = dialog.findViewById<MaterialButton>(R.id.btnCreanceFacture)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)

        // The chooser is dismissed before the form starts, so returning from the form lands on the
        // list and not on the dialog.
        btnSimple.setOnClickListener {
            dialog.dismiss()
            openCreanceSimpleForm()
        }

        btnFacture.setOnClickListener {
            dialog.dismiss()
            openCreanceFactureForm()
        }

        btnAnnuler.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Flagging the refresh here makes onResume reload the list when the form closes, so a newly
     * saved receivable appears.
     */
    private fun openCreanceSimpleForm() {
        val intent = Intent(this, CreanceSimpleActivity::class.java)
        needsRefresh = true
        startActivity(intent)
    }

    private fun openCreanceFactureForm() {
        val intent = Intent(this, CreanceFactureActivity::class.java)
        needsRefresh = true
        startActivity(intent)
    }

    /**
     * Reloads only after a flagged navigation; the first resume after onCreate does not load
     * again, because the flag starts false and onCreate already loads.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            loadCreances()
            needsRefresh = false
        }
    }

    /**
     * Lets code holding an instance flag it, so that its next onResume reloads the data.
     */
    companion object {
        fun markForRefresh(activity: CreancesActivity) {
            activity.needsRefresh = true
        }
    }

    /**
     * Sized to 92% of the screen width and 85% of its height; both close controls are looked up
     * null-safely, so the dialog still opens if the layout lacks either one.
     */
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_creances)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        val dialogHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), dialogHeight)
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<android.view.View>(R.id.btnCloseHelpBottom)?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private suspend fun getAccreditation(
        db: AppDatabase,
        currentUid: Long,
        codeEntreprise: String
    ): Accreditation? {
        // Looks up the accreditation for this user within the given company code; null when none is
        // stored.
        return db.accreditationDao().getByUserId(currentUid, codeEntreprise)
    }

    private suspend fun getEntreprise(db: AppDatabase): Entreprise? {
        // Takes the first stored company only; null when the table is empty.
        return db.entrepriseDao().getFirstEntreprise()
    }

    private suspend fun loadCreancesList(): List<Creance> {
        return if (isAdmin) {
            database.creanceDao().getAllCreancesList()
        } else if (userId > 0) {
            val toutes = database.creanceDao().getAllCreancesList()
            toutes.filter { it.userId == userId || it.userId == 0L }
        } else {
            emptyList()
        }
    }
}
