package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.syradex.e_shago.data.api.EmailService
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.NatureFacture
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Shows the invoice history screen. onCreate first starts a background rights check for non-admin
 * sessions, then binds the views and wires the toolbar, search and filter controls. Last, one
 * coroutine loads the current user and then the invoices. The search text and the date, status,
 * year and user filter choices live in fields, and applyFilters re-reads them each time the search
 * text changes. The toolbar subtitle is chosen from isCurrentUserAdmin a short moment after setup.
 */
/*
 * Keeps the invoice history screen: a list of invoices narrowed by a period chip, a status chip
 * and, for admin accounts only, a user picker. Each chip listener or dialog choice writes its
 * selection into the activity's filter fields and then calls applyFilters, so those fields hold
 * the state shared by every path. loadCurrentUserSync reads the session's user id, looks that user
 * up off the main thread, decides admin rights and, for admins, loads every user before
 * configuring the user chip. The lateinit views and the adapter must be assigned before any setup
 * method touches them.
 */
/*
 * Shows the invoice history of the logged-in user. loadCurrentUser reads the session user id and
 * admin flag, and loadEntreprise loads the company record. loadFactures then collects a live
 * invoice flow: all active invoices for an admin, or only the user's own invoices otherwise. Each
 * emission is cached in allFactures and passed through applyFilters, which narrows it by status,
 * period, search text and seller, then calls updateUI to refresh totals, counts, the adapter and
 * the empty state. loadFactures reads isCurrentUserAdmin and currentUserId when its coroutine
 * starts, so those values must be set before then.
 */
/*
 * Lists saved invoices for review and lets the user narrow them by period, by status and by a
 * search query, then act on a single invoice. The period and status choices, the query and the
 * loaded list live in fields on the activity; every dialog writes those fields and then calls
 * applyFilters, so the fields must be set before that call. Picking an invoice for printing opens
 * an action dialog that sends it to a POS ticket, an A4 print, email or WhatsApp. The view fields
 * must be bound before any dialog opens, or the lateinit access throws.
 */


/**
 * Filter state is kept only in memory, so the period, status and query fall back to ALL, TOUTES
 * and empty whenever the activity is created again.
 */
/*
 * Sends a saved invoice from the history screen by email or WhatsApp. For email,
 * sendFactureByEmail loads the invoice's articles, renders a PDF and tries a server-side send. If
 * that send fails, showEmailFallbackDialog offers openLocalEmailApp, which shares the same PDF
 * through the system chooser. For WhatsApp, showWhatsAppInputDialog pre-fills and normalizes the
 * recipient number before calling shareFactureViaWhatsApp. Both paths read entreprise and
 * operateursMap, and fall back to defaults when these are not filled yet.
 */
/*
 * Lists saved invoices and lets the user print each one on A4 or as a ticket, or send it as a PDF
 * through WhatsApp. Each action reads the invoice lines from the Room database on the IO
 * dispatcher. It then passes the invoice, the company loaded into entreprise, and the operator
 * name looked up in operateursMap to DirectPrintHelper. All three actions run in lifecycleScope,
 * so their work is cancelled when the activity is destroyed, and failures are reported with a
 * Toast.
 */
/*
 * Shows a stored invoice's full detail in a dialog. When its article lines carry amounts, the
 * totals are recomputed from those lines; otherwise the invoice's own stored totals are used.
 * showFactureDetailsDialog runs in the activity's lifecycle coroutine: it loads the articles on
 * the IO dispatcher, works out the subtotal, VAT, total and VAT per rate, then inflates the dialog
 * on the main thread, fills each view and wires the buttons. Operator names come from
 * operateursMap, keyed by the invoice's userId, and all amounts go through the shared
 * French-locale formatters.
 */


/**
 * operateursMap starts empty, so the "Par:" line stays hidden until the map holds an entry for the
 * invoice's userId.
 */
/*
 * Runs the per-invoice actions of an invoice history screen: making a delivery note from an
 * invoice, printing it, changing its status and starting a credit note. Database work runs in
 * lifecycleScope coroutines, with the DAO calls on Dispatchers.IO and the toasts and dialogs back
 * on the main thread. The maps operateursMap and facturesWithAvoirMap and the entreprise field are
 * read by the dialogs, so they must be filled before those dialogs open. A status change reloads
 * the list through loadFactures once the update succeeds.
 */


/**
 * Screen listing invoices and credit notes; the methods shown here are the actions a user can
 * start on a single entry.
 */
/*
 * Holds an invoice-history screen whose shown logic changes product stock for a credit note and
 * logs each change as a stock movement. The stock routine either returns quantities to stock or
 * reverses that return, then records each change. The screen can also show a near-full-screen help
 * dialog. A resolver finds a credit note's original invoice code, from its stored code or by
 * looking up the original invoice's UUID. Both suspend functions work through the AppDatabase
 * DAOs.
 */
/*
 * Shows a history of invoices and credit notes as cards in a RecyclerView. The activity keeps
 * lookup tables keyed by invoice code, invoice UUID and user id, plus shared number and date
 * formatters. The inner FactureAdapter binds each Facture to an item_facture card: it sets the
 * status badge, strike-through styling, amounts, client and operator sections, and an expandable
 * list of active credit notes. Actions on a card call back into the enclosing activity's cancel,
 * print and details dialogs. The adapter gets its own copies of the lookups, so updateData must be
 * called to refresh what the cards show.
 */


/**
 * The activity owns the lookup data and formatters, and the inner adapter reads them for every
 * bound card.
 */
/*
 * Declares an invoice-history screen holding a RecyclerView adapter and two filter enums. The
 * adapter's ViewHolder looks up every child view of one invoice row once, when the holder is
 * built. Bind code can then reuse those references instead of searching the row again. FilterType
 * and StatutFilter are separate value sets that can be picked independently of each other.
 */
class HistoriqueFacturesActivity : AppCompatActivity() {

    // Filtres de date
    enum class FilterType {
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    // Filtres de statut
    enum class StatutFilter {
        TOUTES, VALIDEES, ANNULEES, AVEC_CREANCE
    }

    /**
     * Stays null until a company is loaded. It is passed through as null to DirectPrintHelper, and
     * the WhatsApp message falls back to "E-Shago".
     */
    private var entreprise: Entreprise? = null
    private lateinit var adapter: FactureAdapter

    // ✅ Scanner QR Code
    private lateinit var fabScanQR: FloatingActionButton

    // Vues
    private lateinit var toolbar: MaterialToolbar
    private lateinit var tvTotalFactures: TextView
    private lateinit var etSearch: TextInputEditText
    private lateinit var btnFilter: MaterialButton
    private lateinit var chipGroupFilters: ChipGroup
    private lateinit var chipAll: Chip
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip

    // Vues pour filtres de statut
    private lateinit var chipGroupStatut: ChipGroup
    private lateinit var chipStatutToutes: Chip
    private lateinit var chipStatutValidee: Chip
    private lateinit var chipStatutAnnulee: Chip
    private lateinit var chipStatutCreance: Chip
    private lateinit var chipFilterUser: Chip
    private lateinit var userFilterDivider: View
    private lateinit var tvNombreFactures: TextView
    private lateinit var tvTotalMontant: TextView
    private lateinit var recyclerViewFactures: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var progressBar: ProgressBar

    // Données
    private var allFactures = listOf<Facture>()
    private var filteredFactures = listOf<Facture>()
    private var articlesCountMap = mapOf<String, Int>()
    private var operateursMap = mapOf<Long, String>()
    private var creancesMap = mapOf<String, Double>()
    private var facturesAvecCreanceSet = setOf<String>()
    private var facturesWithAvoirMap = mapOf<String, List<Facture>>()
    private var facturesJob: Job? = null

    /**
     * Defaults to 1 until the current user is loaded, the same fallback used for the stored
     * session id in checkAccreditation.
     */
    private var currentUserId: Long = 1

    /**
     * Stays false until set elsewhere, so updateToolbarTitle shows the personal-invoices subtitle
     * by default.
     */
    private var isCurrentUserAdmin: Boolean = false

    // Formatage
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.FRANCE)

    /**
     * The quoted 'à' is literal text, giving output such as "05/03/2024 à 14:30".
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy 'à' HH:mm", Locale.FRANCE)

    // Filtres
    private var currentFilter = FilterType.ALL

    /**
     * Screen starts unfiltered: every date and every status.
     */
    private var currentStatutFilter = StatutFilter.TOUTES
    private var searchQuery = ""
    private var selectedYear: Int? = null
    private var allUsers = listOf<User>()
    private var selectedUserFilterId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_historique_factures)

        // Returns at once, because the database check runs in its own coroutine; views and loading
        // below proceed while it runs, and a refusal closes the activity later.
        checkAccreditation()

        initViews()
        setupToolbar()
        setupSearch()
        setupFilters()
        setupRecyclerView()
        // Recherche transmise par la recherche globale
        intent.getStringExtra("search_query")?.let { etSearch.setText(it) }

        loadEntreprise()

        // Both calls run in order inside one coroutine, so loadFactures starts only after
        // loadCurrentUserSync has returned.
        lifecycleScope.launch {
            loadCurrentUserSync()
            updateToolbarTitle()
            loadFactures()
        }
    }

    private fun checkAccreditation() {
        val prefs = getSharedPreferences("user_session", Context.MODE_PRIVATE)
        // With no stored role the default "admin" applies, so the method returns without any
        // database check.
        val userRole = prefs.getString("user_role", "admin") ?: "admin"

        // Either spelling of the admin role, in any letter case, skips the check.
        if (userRole.equals("admin", ignoreCase = true) || userRole.equals("administrateur", ignoreCase = true)) {
            return
        }

        val userId = prefs.getLong("user_id", 1)

        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)

                val entreprise = withContext(Dispatchers.IO) {
                    db.entrepriseDao().getFirstEntreprise()
                }
                // When no company row exists, an empty code is passed to the accreditation lookup.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getByUserId(userId, codeEntreprise)
                }

                // Access is refused only when a record exists and forbids invoices; a missing
                // record leaves the screen open.
                if (accreditation != null && !accreditation.accesFactures) {
                    Toast.makeText(
                        this@HistoriqueFacturesActivity,
                        "Accès refusé : vous n'avez pas l'autorisation d'accéder aux factures",
                        Toast.LENGTH_LONG
                    ).show()
                    // Closes the screen after the toast is queued, so the message stays visible
                    // once the activity is gone.
                    finish()
                }
            } catch (e: Exception) {
                // Any failure is only logged, and the screen stays open.
                Log.e("HistoriqueFactures", "Erreur vérification accréditation: ${e.message}")
            }
        }
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvTotalFactures = findViewById(R.id.tvTotalFactures)
        etSearch = findViewById(R.id.etSearch)
        btnFilter = findViewById(R.id.btnFilter)
        chipGroupFilters = findViewById(R.id.chipGroupFilters)
        chipAll = findViewById(R.id.chipAll)
        chipToday = findViewById(R.id.chipToday)
        chipWeek = findViewById(R.id.chipWeek)
        chipMonth = findViewById(R.id.chipMonth)
        chipYear = findViewById(R.id.chipYear)

        // Vues pour filtres de statut
        chipGroupStatut = findViewById(R.id.chipGroupStatut)
        chipStatutToutes = findViewById(R.id.chipStatutToutes)
        chipStatutValidee = findViewById(R.id.chipStatutValidee)
        chipStatutAnnulee = findViewById(R.id.chipStatutAnnulee)
        chipStatutCreance = findViewById(R.id.chipStatutCreance)

        chipFilterUser = findViewById(R.id.chipFilterUser)
        userFilterDivider = findViewById(R.id.userFilterDivider)
        tvNombreFactures = findViewById(R.id.tvNombreFactures)
        tvTotalMontant = findViewById(R.id.tvTotalMontant)
        recyclerViewFactures = findViewById(R.id.recyclerViewFactures)
        emptyView = findViewById(R.id.emptyView)
        progressBar = findViewById(R.id.progressBar)

        // ✅ FloatingActionButton pour scanner QR Code
        fabScanQR = findViewById(R.id.fabScanQR)
        // Opens the scanner screen with no extras attached.
        fabScanQR.setOnClickListener {
            val intent = Intent(this@HistoriqueFacturesActivity, QRScannerActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Safe call: if the layout has no btnHelp view, no listener is set and nothing fails.
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }

        // Met à jour le sous-titre après un court délai
        lifecycleScope.launch {
            // Waits 100 ms before reading isCurrentUserAdmin; if the user has not been loaded by
            // then, the default personal subtitle is shown until the user is loaded.
            delay(100)
            updateToolbarTitle()
        }
    }

    private fun updateToolbarTitle() {
        // Only the subtitle text changes here; the title itself is left as set by the layout.
        val userRole = if (isCurrentUserAdmin) "👑 Mode Admin - Toutes les factures" else "👤 Mes factures uniquement"
        toolbar.subtitle = userRole
    }

    private fun setupSearch() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as an empty query, which applyFilters receives like
                // cleared search text.
                searchQuery = s?.toString() ?: ""
                // Runs on every edit, so each keystroke re-filters the data already held in memory
                // rather than querying again.
                applyFilters()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        btnFilter.setOnClickListener {
            showFilterOptionsDialog()
        }
    }

    // ─── Initialisation ────────────────────────────────────────────────────

    private fun setupFilters() {
        chipAll.text = "Période: Toutes"

        // The branches are tested in order, so if several ids were ever checked at once the
        // earliest match wins.
        chipGroupFilters.setOnCheckedStateChangeListener { _, checkedIds ->
            when {
                checkedIds.contains(R.id.chipToday) -> {
                    currentFilter = FilterType.TODAY; applyFilters()
                }
                checkedIds.contains(R.id.chipWeek) -> {
                    currentFilter = FilterType.WEEK; applyFilters()
                }
                checkedIds.contains(R.id.chipMonth) -> {
                    currentFilter = FilterType.MONTH; applyFilters()
                }
                // The year chip does not change the filter itself; the dialog sets YEAR only once
                // a year is picked.
                checkedIds.contains(R.id.chipYear) -> {
                    showYearSelectionDialog()
                }
                else -> {
                    // Also reached when no chip is checked at all, since checkedIds is then empty;
                    // clearing selectedYear keeps a stale year from surviving the switch back to
                    // ALL.
                    currentFilter = FilterType.ALL; selectedYear = null; applyFilters()
                }
            }
        }

        // Priority runs creance, then annulee, then validee; with nothing checked the status
        // filter falls back to TOUTES.
        chipGroupStatut.setOnCheckedStateChangeListener { _, checkedIds ->
            currentStatutFilter = when {
                checkedIds.contains(R.id.chipStatutCreance) -> StatutFilter.AVEC_CREANCE
                checkedIds.contains(R.id.chipStatutAnnulee) -> StatutFilter.ANNULEES
                checkedIds.contains(R.id.chipStatutValidee) -> StatutFilter.VALIDEES
                else -> StatutFilter.TOUTES
            }
            applyFilters()
        }
    }

    private fun showYearSelectionDialog() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Years run from the current one down to 2024, newest first; in 2026 the list is "2026",
        // "2025", "2024". If the clock reports a year before 2024 the list is empty.
        val years = (currentYear downTo 2024).map { it.toString() }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("Sélectionner une année")
            .setItems(years) { _, which ->
                selectedYear = years[which].toInt()
                currentFilter = FilterType.YEAR
                chipYear.text = "📊 $selectedYear"
                applyFilters()
            }
            .setNegativeButton("Annuler") { _, _ -> chipAll.isChecked = true }
            .show()
    }

    private fun setupRecyclerView() {
        adapter = FactureAdapter(
            factures = filteredFactures,
            articlesCountMap = articlesCountMap,
            operateursMap = operateursMap,
            facturesAvecCreanceSet = facturesAvecCreanceSet,
            currencyFormat = currencyFormat,
            dateTimeFormat = dateTimeFormat
        )
        recyclerViewFactures.layoutManager = LinearLayoutManager(this)
        recyclerViewFactures.adapter = adapter
    }

    // ── Filtre utilisateur visible seulement si admin ──────────────────────

    private fun setupUserFilterChip() {
        // The chip and its divider are hidden unless the account is admin and the user list came
        // back non-empty.
        val visible = isCurrentUserAdmin && allUsers.isNotEmpty()
        chipFilterUser.visibility = if (visible) View.VISIBLE else View.GONE
        userFilterDivider.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return

        chipFilterUser.text = "👤 Tous les utilisateurs"
        chipFilterUser.isChecked = false
        chipFilterUser.setOnClickListener { showUserFilterDialog() }
    }

    private fun showUserFilterDialog() {
        // Position 0 is the "all users" entry, so user i of allUsers sits at position i + 1.
        val options = mutableListOf("👥 Tous les utilisateurs")
        allUsers.forEach { user ->
            val icon = if (user.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
            options.add("$icon ${user.nomPrenom}")
        }

        // Maps the stored id back to a dialog position; if allUsers[2] is selected the pre-checked
        // row is 3, and an id no longer in the list falls back to row 0.
        val checkedIndex = selectedUserFilterId?.let { uid ->
            val idx = allUsers.indexOfFirst { it.id == uid }
            if (idx >= 0) idx + 1 else 0
        } ?: 0

        AlertDialog.Builder(this)
            .setTitle("Filtrer par utilisateur")
            .setSingleChoiceItems(options.toTypedArray(), checkedIndex) { dialog, which ->
                if (which == 0) {
                    selectedUserFilterId = null
                    chipFilterUser.text = "👤 Tous les utilisateurs"
                    chipFilterUser.isChecked = false
                } else {
                    // Subtracting one undoes the offset added by the leading "all users" entry.
                    val user = allUsers[which - 1]
                    selectedUserFilterId = user.id
                    val icon = if (user.typeCompte.equals("admin", ignoreCase = true)) "👑" else "👤"
                    chipFilterUser.text = "$icon ${user.nomPrenom}"
                    chipFilterUser.isChecked = true
                }
                applyFilters()
                // The single-choice list does not close on its own, so the dialog is dismissed
                // after the choice is applied.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ── Chargement synchrone du compte courant ─────────────────────────────

    private suspend fun loadCurrentUserSync() {
        try {
            val prefs = getSharedPreferences("user_session", Context.MODE_PRIVATE)
            // Without a stored session id the lookup uses 1.
            currentUserId = prefs.getLong("user_id", 1L)

            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
            // The database query runs on the IO dispatcher, and execution then resumes in the
            // caller's context.
            val user = withContext(Dispatchers.IO) {
                db.userDao().getUserById(currentUserId)
            }
            // A missing user, or a null account type, gives false rather than an exception.
            isCurrentUserAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true

            Log.d(
                "HistoriqueFactures",
                "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isCurrentUserAdmin, UserId: $currentUserId"
            )

            if (isCurrentUserAdmin) {
                // Only admins load the full user list; for other accounts allUsers keeps its
                // previous value.
                allUsers = withContext(Dispatchers.IO) { db.userDao().getAllUsersSync() }
                // setupUserFilterChip changes view visibility and text, so it is switched onto the
                // main thread.
                withContext(Dispatchers.Main) { setupUserFilterChip() }
            }
        } catch (e: Exception) {
            isCurrentUserAdmin = false // en cas d'erreur, l'utilisateur n'est pas traité comme admin
            Log.e("HistoriqueFactures", "Erreur chargement utilisateur: ${e.message}")
        }
    }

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
                db.entrepriseDao().getFirstEntreprise()
            }
        }
    }

    private fun loadFactures() {
        // Afficher le ProgressBar
        progressBar.visibility = View.VISIBLE

        facturesJob?.cancel()
        facturesJob = lifecycleScope.launch {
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
                // Charger compteurs, opérateurs, créances et avoirs, cacher le ProgressBar puis appliquer les filtres
                loadFactures(db, factures)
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

        // Moves back to the Monday of the current week, keeping midnight; a Sunday goes back six
        // days, whatever the default locale's first day of week.
        val daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday)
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

    /**
     * Entry menu for filtering; the first two items open their own dialogs, while the third resets
     * at once.
     */
    private fun showFilterOptionsDialog() {
        val options = arrayOf(
            "📅 Filtrer par période",
            "📊 Filtrer par statut",
            "🔄 Réinitialiser tous les filtres"
        )

        AlertDialog.Builder(this)
            .setTitle("Options de filtrage")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> showPeriodFilterDialog()
                    1 -> showStatutFilterDialog()
                    2 -> {
                        resetAllFilters()
                        dialog.dismiss()
                    }
                }
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Clears period, status and query together, then refreshes the list once.
     */
    private fun resetAllFilters() {
        currentFilter = FilterType.ALL
        currentStatutFilter = StatutFilter.TOUTES
        searchQuery = ""
        // Clearing the field as well keeps the visible text in step with searchQuery; otherwise
        // the box would show a query that no longer applies.
        etSearch.setText("")
        chipAll.isChecked = true
        chipGroupStatut.check(R.id.chipStatutToutes)
        selectedUserFilterId = null
        chipFilterUser.text = "👤 Tous les utilisateurs"
        chipFilterUser.isChecked = false
        applyFilters()
        Toast.makeText(this, "✅ Filtres réinitialisés", Toast.LENGTH_SHORT).show()
    }

    /**
     * The preselected row comes from currentFilter, so reopening the dialog shows the active
     * period.
     */
    private fun showPeriodFilterDialog() {
        val options = arrayOf(
            "📋 ${getString(R.string.filter_toutes)}",
            "📅 ${getString(R.string.filter_aujourdhui)}",
            "📆 ${getString(R.string.filter_semaine)}",
            "🗓️ ${getString(R.string.filter_mois)}",
            "📊 Année"
        )

        val checkedItem = when (currentFilter) {
            FilterType.ALL -> 0
            FilterType.TODAY -> 1
            FilterType.WEEK -> 2
            FilterType.MONTH -> 3
            FilterType.YEAR -> 4
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par période")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                val previousFilter = currentFilter

                // "Année" needs a year first, so this dialog closes and the year picker takes over
                // without changing currentFilter here.
                if (which == 4) {
                    dialog.dismiss()
                    showYearSelectionDialog()
                } else {
                    // Positions 0 to 3 line up with ALL, TODAY, WEEK and MONTH; for example
                    // tapping row 2 gives WEEK and checks chipWeek.
                    currentFilter = FilterType.values()[which]
                    when (currentFilter) {
                        FilterType.ALL -> chipAll.isChecked = true
                        FilterType.TODAY -> chipToday.isChecked = true
                        FilterType.WEEK -> chipWeek.isChecked = true
                        FilterType.MONTH -> chipMonth.isChecked = true
                        FilterType.YEAR -> chipYear.isChecked = true
                    }
                    applyFilters()

                    // A toast appears only on a real change, so picking the already active period
                    // stays silent.
                    if (previousFilter != currentFilter) {
                        val message = when (currentFilter) {
                            FilterType.ALL -> "📋 Toutes les périodes"
                            FilterType.TODAY -> "📅 Factures d'aujourd'hui"
                            FilterType.WEEK -> "📆 Factures de la semaine"
                            FilterType.MONTH -> "🗓️ Factures du mois"
                            FilterType.YEAR -> "📊 Factures de l'année ${selectedYear ?: ""}"
                        }
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                    dialog.dismiss()
                }
            }
            .setNeutralButton("Réinitialiser") { dialog, _ ->
                currentFilter = FilterType.ALL
                // Reset only touches the period; status and search stay as they were.
                chipAll.isChecked = true
                applyFilters()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showStatutFilterDialog() {
        // Statut strings must match exactly; an invoice with any other value counts in neither
        // bucket but still counts in the total, so the numbers need not add up.
        val validees = allFactures.count { it.statut == "validee" }
        val annulees = allFactures.count { it.statut == "annulee" }
        // An invoice can count here and also as validée or annulée, because this test uses the
        // créance set, not the statut.
        val avecCreance = allFactures.count { it.uuid in facturesAvecCreanceSet }

        val options = arrayOf(
            "📋 Toutes les factures (${allFactures.size})",
            "✅ Factures validées ($validees)",
            "❌ Factures annulées ($annulees)",
            "💰 Avec créance ($avecCreance)"
        )

        val checkedItem = when (currentStatutFilter) {
            StatutFilter.TOUTES -> 0
            StatutFilter.VALIDEES -> 1
            StatutFilter.ANNULEES -> 2
            StatutFilter.AVEC_CREANCE -> 3
        }

        AlertDialog.Builder(this)
            .setTitle("Filtrer par statut")
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                val previousStatut = currentStatutFilter
                // Unknown positions fall back to TOUTES, so an out-of-range index never leaves the
                // status unset.
                currentStatutFilter = when (which) {
                    0 -> StatutFilter.TOUTES
                    1 -> StatutFilter.VALIDEES
                    2 -> StatutFilter.ANNULEES
                    3 -> StatutFilter.AVEC_CREANCE
                    else -> StatutFilter.TOUTES
                }

                applyFilters()
                // The list refreshes on every tap, but the toast shows only when the status
                // actually changed.
                if (previousStatut != currentStatutFilter) {
                    val message = when (currentStatutFilter) {
                        StatutFilter.TOUTES -> "📋 Affichage : Toutes les factures"
                        StatutFilter.VALIDEES -> "✅ Affichage : Factures validées"
                        StatutFilter.ANNULEES -> "❌ Affichage : Factures annulées"
                        StatutFilter.AVEC_CREANCE -> "💰 Affichage : Factures avec créance"
                    }
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }
            .setNeutralButton("Réinitialiser") { dialog, _ ->
                currentStatutFilter = StatutFilter.TOUTES
                applyFilters()
                Toast.makeText(this, "📋 Affichage : Toutes les factures", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Maps stored payment codes to display labels; "autre" shows the free text if given, and any
     * unknown code is shown as is.
     */
    private fun getModePaiementLabel(modePaiement: String, modePaiementAutre: String?): String {
        return when (modePaiement) {
            "espece" -> "Espèces"
            "cheque" -> "Chèque"
            "virement" -> "Virement"
            "mynita" -> "MyNita"
            "amanata" -> "Amanata"
            "autre" -> modePaiementAutre ?: "Autre"
            else -> modePaiement
        }
    }

    /**
     * Gate before the action dialog: a cancelled document whose nature is not "FACTURE" is
     * refused, while a cancelled FACTURE still goes through.
     */
    private fun handlePrintFacture(facture: com.syradex.e_shago.data.entity.Facture) {
        if (facture.nature != "FACTURE" && facture.statut == "annulee") {
            Toast.makeText(this, "Impossible d'imprimer une facture RRR annulée", Toast.LENGTH_SHORT).show()
            return
        }
        showActionDialog(facture)
    }

    /**
     * Built as a plain Dialog rather than AlertDialog so the custom layout fills 90 percent of the
     * screen width without a title bar.
     */
    private fun showActionDialog(facture: com.syradex.e_shago.data.entity.Facture) {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // On a 1080-pixel-wide screen this sets the dialog to 972 pixels, with height following
        // the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.90).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        // These views must exist in the layout; the non-null assertion throws if one is missing,
        // whereas the printer status is read as optional.
        val tvMontantTotal: TextView = dialog.findViewById(R.id.tvMontantTotal)!!
        val tvPrinterStatus: TextView? = dialog.findViewById(R.id.tvPrinterStatus)
        val btnTicketPOS: CardView = dialog.findViewById(R.id.btnTicketPOS)!!
        val btnFactureA4: CardView = dialog.findViewById(R.id.btnFactureA4)!!
        val btnEmail: CardView = dialog.findViewById(R.id.btnEmail)!!
        val btnWhatsApp: CardView = dialog.findViewById(R.id.btnWhatsApp)!!
        val btnSaveAndQuit: MaterialButton = dialog.findViewById(R.id.btnSaveAndQuit)!!
        val btnCancel: MaterialButton = dialog.findViewById(R.id.btnCancel)!!

        // The amount is cut to a whole number before grouping, so 12500.75 shows as 12 500 FCFA.
        tvMontantTotal.text = "${currencyFormat.format(facture.montantTTC.toInt())} FCFA"

        // A stored address counts as a configured printer; the name is only a nicer label, and the
        // address is shown when the name is blank.
        val prefs = getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
        val savedPrinterName = prefs.getString("printer_name", null)
        val savedPrinterAddress = prefs.getString("printer_address", null)

        if (!savedPrinterAddress.isNullOrBlank() && tvPrinterStatus != null) {
            tvPrinterStatus.text = "🔵 ${if (savedPrinterName.isNullOrBlank()) savedPrinterAddress else savedPrinterName}"
            tvPrinterStatus.setTextColor(android.graphics.Color.parseColor("#1565C0"))
            btnTicketPOS.setCardBackgroundColor(android.graphics.Color.parseColor("#E3F2FD"))
        } else {
            tvPrinterStatus?.text = "⚪ Aucune imprimante"
            tvPrinterStatus?.setTextColor(android.graphics.Color.parseColor("#F44336"))
        }

        // Hidden because the invoice already exists; there is nothing to save from the history
        // screen.
        btnSaveAndQuit.visibility = View.GONE

        // The address checked here was read when the dialog opened, so a printer chosen meanwhile
        // is not seen until the dialog is opened again.
        btnTicketPOS.setOnClickListener {
            dialog.dismiss()
            if (!savedPrinterAddress.isNullOrBlank()) {
                printFactureTicket(facture)
            } else {
                // With no printer the user either goes to printer selection, which prints nothing
                // now, or continues with printFactureTicket anyway.
                AlertDialog.Builder(this)
                    .setTitle("🖨️ Aucune imprimante configurée")
                    .setMessage("Vous n'avez pas encore sélectionné d'imprimante Bluetooth.\n\nVoulez-vous en choisir une ?")
                    .setPositiveButton("Choisir imprimante") { _, _ ->
                        val intent = Intent(this, PrinterSelectionActivity::class.java)
                        startActivity(intent)
                    }
                    .setNegativeButton("Imprimer en PDF") { _, _ ->
                        printFactureTicket(facture)
                    }
                    .show()
            }
        }

        // Each action closes the chooser first so only one dialog is on screen.
        btnFactureA4.setOnClickListener {
            dialog.dismiss()
            printFactureA4(facture)
        }

        btnEmail.setOnClickListener {
            dialog.dismiss()
            showEmailInputDialog(facture)
        }

        btnWhatsApp.setOnClickListener {
            dialog.dismiss()
            showWhatsAppInputDialog(facture)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Prefills address and name from the invoice and checks the address before sending.
     */
    private fun showEmailInputDialog(facture: com.syradex.e_shago.data.entity.Facture) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        etEmail.setText(facture.clientEmail ?: "")
        etNom.setText(facture.clientNom ?: "")

        AlertDialog.Builder(this)
            .setTitle("📧 Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                // A blank name becomes "Client" so the message always has an addressee.
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                // A failed check only shows a toast; the dialog has already closed, so the user
                // must start again from the action dialog.
                if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, "Email invalide", Toast.LENGTH_SHORT).show()
                } else {
                    sendFactureByEmail(facture, email, nom)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun sendFactureByEmail(facture: Facture, destinataireEmail: String, destinataireNom: String) {
        lifecycleScope.launch {
            // Declared outside the try block so the catch block can still dismiss it.
            var loadingDialog: AlertDialog? = null
            try {
                loadingDialog = AlertDialog.Builder(this@HistoriqueFacturesActivity)
                    .setMessage("📧 Envoi en cours...")
                    .setCancelable(false)
                    .create()
                loadingDialog.show()

                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                // The database query runs on the IO dispatcher, and the coroutine resumes on the
                // main thread with the result.
                val articles = withContext(Dispatchers.IO) {
                    sendFactureByEmailArticles(db, facture)
                }

                // Returns null when the invoice's user id is not in the map.
                val operateur = operateursMap[facture.userId]

                val printHelper = DirectPrintHelper(this@HistoriqueFacturesActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    sendFactureByEmailPdfFile(
                        directPrintHelper = printHelper,
                        facture  = facture,
                        articles = articles,
                        operateurNom = operateur
                    )
                }

                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                val emailService   = EmailService(this@HistoriqueFacturesActivity)
                // The result carries a success flag and a message. On failure, the message is
                // shown in the fallback dialog.
                val emailResult    = emailService.sendFactureEmail(
                    codeEntreprise   = codeEntreprise,
                    codeFacture      = facture.codeFacture,
                    destinataireEmail = destinataireEmail,
                    destinataireNom   = destinataireNom,
                    pdfFile          = pdfFile
                )

                // Dismissed before either outcome, so the toast or the fallback dialog is not
                // hidden behind it.
                loadingDialog.dismiss()

                if (emailResult.success) {
                    Toast.makeText(
                        this@HistoriqueFacturesActivity,
                        "✅ Email envoyé à $destinataireEmail",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Passes the PDF that was already generated, so the manual send does not build
                    // it again.
                    showEmailFallbackDialog(facture, pdfFile, destinataireEmail, emailResult.message)
                }

            } catch (e: Exception) {
                // The loading dialog is not cancelable, so it must be closed on failure too
                loadingDialog?.dismiss()
                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    private fun showEmailFallbackDialog(
        facture: Facture,
        pdfFile: File,
        destinataireEmail: String,
        errorMessage: String
    ) {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Envoi serveur échoué")
            .setMessage("$errorMessage\n\nVoulez-vous ouvrir votre application email pour envoyer manuellement ?")
            .setPositiveButton("Ouvrir Email") { _, _ ->
                openLocalEmailApp(facture, pdfFile, destinataireEmail)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun openLocalEmailApp(facture: Facture, pdfFile: File, destinataireEmail: String) {
        try {
            // The authority must match a FileProvider declared as "<package>.provider". If it does
            // not match, getUriForFile throws, and the catch below shows the error.
            val uri = FileProvider.getUriForFile(
                this, "$packageName.provider", pdfFile
            )
            // Only the exact status "annulee" adds the cancellation marker to the subject and the
            // body.
            val statut = if (facture.statut == "annulee") " (ANNULÉE)" else ""
            val subject = "Facture ${facture.codeFacture}$statut - ${entreprise?.nomEntreprise ?: "E-Shago"}"
            val body = buildString {
                append("Bonjour,\n\n")
                if (facture.statut == "annulee") append("❌ FACTURE ANNULÉE\n\n")
                append("Veuillez trouver ci-joint votre facture N° ${facture.codeFacture}.\n\n")
                // toInt drops the decimals before formatting, so 12500.75 is shown as "12 500".
                append("Montant TTC : ${currencyFormat.format(facture.montantTTC.toInt())} FCFA\n")
                if (facture.statut == "annulee") append("\nNote: Cette facture a été annulée.\n")
                append("\nCordialement,\n")
                append(entreprise?.nomEntreprise ?: "E-Shago")
                append("\n")
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(destinataireEmail))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the PDF through the content URI, which it could not
                // otherwise open.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "Envoyer par email"))
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private fun showWhatsAppInputDialog(facture: Facture) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_whatsapp_input, null)

        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)
        val etNom    = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        // Removes the "+227" prefix and all spaces so the field shows local digits. For example,
        // "+227 90 12 34 56" becomes "90123456". A null phone gives an empty field.
        val cleanPhone = facture.clientTel?.replace("+227", "")?.replace(" ", "") ?: ""
        etNumero.setText(cleanPhone)
        etNom.setText(facture.clientNom ?: "")

        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                var numero = etNumero.text.toString().trim().replace(" ", "")
                val nom    = etNom.text.toString().trim().ifEmpty { "Client" }

                // Length is counted after trimming and removing spaces, so an input like "9012
                // 345" has 7 characters and is rejected.
                if (numero.isEmpty() || numero.length < 8) {
                    Toast.makeText(this, "Numéro invalide (min. 8 chiffres)", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // Adds the 227 prefix when the number has no country code: "90123456" becomes
                // "22790123456". A number starting with "+" or "227" is kept as typed.
                if (!numero.startsWith("+") && !numero.startsWith("227")) numero = "227$numero"

                // The plus sign is removed, so "+22790123456" is passed as "22790123456".
                shareFactureViaWhatsApp(facture, numero.replace("+", ""), nom)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun shareFactureViaWhatsApp(facture: Facture, numeroWhatsApp: String, destinataireNom: String) {
        lifecycleScope.launch {
            var loadingDialog: AlertDialog? = null
            try {
                // Not cancelable, so the user cannot act again while the lines are read and the
                // PDF is generated.
                loadingDialog = AlertDialog.Builder(this@HistoriqueFacturesActivity)
                    .setMessage("💬 Préparation de la facture...")
                    .setCancelable(false).create()
                loadingDialog.show()

                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    db.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
                }
                val operateurNom = operateursMap[facture.userId]
                val directPrintHelper = DirectPrintHelper(this@HistoriqueFacturesActivity)
                // PDF generation runs on the IO dispatcher like the database read, which keeps
                // file writing off the main thread.
                val pdfFile = withContext(Dispatchers.IO) {
                    directPrintHelper.generatePdfFile(facture, articles,
                        this@HistoriqueFacturesActivity.entreprise, operateurNom)
                }

                loadingDialog.dismiss()

                // The authority must match a FileProvider declared for "${packageName}.provider".
                // Otherwise getUriForFile throws, and the outer catch shows the error.
                val pdfUri = FileProvider.getUriForFile(this@HistoriqueFacturesActivity,
                    "${packageName}.provider", pdfFile)

                val nomEntreprise = entreprise?.nomEntreprise ?: "E-Shago"
                val messageText = buildString {
                    append("Bonjour $destinataireNom,\n\n")
                    append("📄 *Facture N° ${facture.codeFacture}*\n\n")
                    append("🏢 $nomEntreprise\n")
                    append("📅 ${dateTimeFormat.format(Date(facture.dateCreation))}\n\n")
                    // toInt truncates the amount, so a montantTTC of 1500.75 appears as "1 500
                    // FCFA".
                    append("💰 *Total: ${currencyFormat.format(facture.montantTTC.toInt())} FCFA*\n\n")
                    append("Veuillez trouver ci-joint votre facture en PDF.\n\n")
                    append("Merci de votre confiance ! 🙏\n\n_Envoyé via E-SHAGO_\n")
                }

                // The "jid" extra opens the chat with the given number directly
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    setPackage("com.whatsapp")
                    putExtra(Intent.EXTRA_TEXT, messageText)
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra("jid", "$numeroWhatsApp@s.whatsapp.net")
                    // Lets the receiving app read the content URI without having storage access of
                    // its own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // If no activity in the set package can take the intent, startActivity throws, and
                // the next attempt is made.
                try {
                    startActivity(intent)
                    Toast.makeText(this@HistoriqueFacturesActivity,
                        "✅ Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    try {
                        // Reuses the same intent, so the message, the attachment, the jid and the
                        // read grant carry over to WhatsApp Business.
                        intent.setPackage("com.whatsapp.w4b")
                        startActivity(intent)
                    } catch (e2: Exception) {
                        // Neither WhatsApp nor WhatsApp Business: fall back to the system share sheet
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TEXT, messageText)
                            putExtra(Intent.EXTRA_STREAM, pdfUri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // The chooser omits the jid extra, so the user picks both the app and the
                        // recipient.
                        startActivity(Intent.createChooser(shareIntent, "Partager la facture"))
                        Toast.makeText(this@HistoriqueFacturesActivity,
                            "WhatsApp non installé", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                // Catches database, PDF or URI failures raised before any app is opened.
                loadingDialog?.dismiss()
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    private fun printFactureA4(facture: Facture) {
        lifecycleScope.launch {
            try {
                // The bar covers only the database read and is hidden before printing starts, so
                // it is not shown during the print step.
                progressBar.visibility = View.VISIBLE
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    printFactureA4Articles(db, facture)
                }
                progressBar.visibility = View.GONE
                val operateurNom = operateursMap[facture.userId]
                // Printing is handed to DirectPrintHelper from the main thread once the lines are
                // loaded.
                DirectPrintHelper(this@HistoriqueFacturesActivity).printFacture(
                    facture, articles, entreprise, operateurNom
                )
            } catch (e: Exception) {
                // Hides the bar again whether the failure came from the read or from the print
                // call.
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur d'impression: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as printFactureA4, except it calls printTicket and uses its own error text.
     */
    private fun printFactureTicket(facture: Facture) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    printFactureTicketArticles(db, facture)
                }
                progressBar.visibility = View.GONE
                val operateurNom = operateursMap[facture.userId]
                DirectPrintHelper(this@HistoriqueFacturesActivity).printTicket(
                    facture, articles, entreprise, operateurNom
                )
            } catch (e: Exception) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur d'impression ticket: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    private fun showFactureDetailsDialog(facture: Facture) {
        // If the activity is destroyed while the query runs, the lifecycle scope cancels this
        // coroutine and the dialog is never shown.
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
            // Charger les articles de la facture
            val articles = withContext(Dispatchers.IO) {
                // Only the query runs on the IO dispatcher. Everything after this block touches
                // views, so it must stay on the main thread that launched the coroutine.
                db.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
            }

            // Calculer les valeurs depuis les articles (source de vérité)
            val hasArticles = articles.isNotEmpty() && articles.any {
                // An empty list, or lines whose four amount fields are all zero, counts as "no
                // articles". In that case every total falls back to the values stored on the
                // invoice.
                it.montantTva > 0.0 || it.tauxTvaApplique > 0.0 || it.montantHt > 0.0 || it.montantTtc > 0.0
            }
            // A line with no HT amount contributes its prixTotal instead. For example, A with
            // montantHt 1000 plus B with montantHt 0 and prixTotal 500 gives 1500.
            val sousTotalDisplay = if (hasArticles) articles.sumOf { if (it.montantHt > 0.0) it.montantHt else it.prixTotal } else facture.montantHT
            // If the lines' VAT sums to zero, the invoice's stored montantTVA is shown, even when
            // the lines are used for the subtotal.
            val tvaDisplay = if (hasArticles) articles.sumOf { it.montantTva }.let { if (it > 0.0) it else facture.montantTVA } else facture.montantTVA
            // ITS and the discount always come from the invoice. For example, 1500 + 270 VAT + 0
            // ITS − 100 discount gives 1670.
            val totalDisplay = if (hasArticles) sousTotalDisplay + tvaDisplay + facture.montantITS - facture.montantRemise else facture.montantTTC

            // Détail TVA par taux depuis les articles
            val tvaByRate = if (hasArticles) {
                // Only lines with both a rate and a VAT amount are grouped. Lines at 18.0 with VAT
                // of 100 and 80 and a line at 10.0 with VAT of 90 give the map {10.0=90,
                // 18.0=180}, sorted by rate ascending.
                articles.filter { it.tauxTvaApplique > 0.0 && it.montantTva > 0.0 }
                    .groupBy { it.tauxTvaApplique }
                    .mapValues { (_, arts) -> arts.sumOf { it.montantTva } }
                    .toSortedMap()
            } else emptyMap()

            val dialog = Dialog(this@HistoriqueFacturesActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_facture_details)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is 95% of the screen width (1080 px gives 1026) and as tall as its
            // content. The transparent background lets the layout's own shape show.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Références aux vues
            val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
            val btnFermer = dialog.findViewById<MaterialButton>(R.id.btnFermer)
            val btnGenererBL = dialog.findViewById<MaterialButton>(R.id.btnGenererBL)
            val tvCodeFacture = dialog.findViewById<TextView>(R.id.tvCodeFacture)
            val tvStatut = dialog.findViewById<TextView>(R.id.tvStatut)
            val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
            val clientSection = dialog.findViewById<LinearLayout>(R.id.clientSection)
            val tvClientNom = dialog.findViewById<TextView>(R.id.tvClientNom)
            val tvClientTel = dialog.findViewById<TextView>(R.id.tvClientTel)
            val tvClientEmail = dialog.findViewById<TextView>(R.id.tvClientEmail)
            val tvClientAdresse = dialog.findViewById<TextView>(R.id.tvClientAdresse)
            val tvTypeVente = dialog.findViewById<TextView>(R.id.tvTypeVente)
            val tvModePaiement = dialog.findViewById<TextView>(R.id.tvModePaiement)
            val tvOperateur = dialog.findViewById<TextView>(R.id.tvOperateur)
            val articlesContainer = dialog.findViewById<LinearLayout>(R.id.articlesContainer)
            val tvSousTotal = dialog.findViewById<TextView>(R.id.tvSousTotal)
            val rowTVA = dialog.findViewById<LinearLayout>(R.id.rowTVA)
            val tvTVALabel = dialog.findViewById<TextView>(R.id.tvTVALabel)
            val tvTVA = dialog.findViewById<TextView>(R.id.tvTVA)
            val rowITS = dialog.findViewById<LinearLayout>(R.id.rowITS)
            val tvITSLabel = dialog.findViewById<TextView>(R.id.tvITSLabel)
            val tvITS = dialog.findViewById<TextView>(R.id.tvITS)
            val rowRemise = dialog.findViewById<LinearLayout>(R.id.rowRemise)
            val tvRemiseLabel = dialog.findViewById<TextView>(R.id.tvRemiseLabel)
            val tvRemise = dialog.findViewById<TextView>(R.id.tvRemise)
            val tvTotalTTC = dialog.findViewById<TextView>(R.id.tvTotalTTC)
            val commentaireSection = dialog.findViewById<LinearLayout>(R.id.commentaireSection)
            val tvCommentaire = dialog.findViewById<TextView>(R.id.tvCommentaire)

            // Remplir les données
            tvCodeFacture.text = facture.codeFacture
            tvDate.text = dateTimeFormat.format(Date(facture.dateCreation))

            // Statut
            when (facture.statut) {
                "validee" -> {
                    tvStatut.text = getString(R.string.statut_validee)
                    tvStatut.setBackgroundResource(R.drawable.bg_badge_success)
                }
                "annulee" -> {
                    tvStatut.text = getString(R.string.statut_annulee)
                    tvStatut.setBackgroundResource(R.drawable.bg_badge_error)
                }
            }

            // Opérateur
            val operateurNom = operateursMap[facture.userId]
            if (!operateurNom.isNullOrBlank()) {
                tvOperateur.visibility = View.VISIBLE
                tvOperateur.text = "Par: $operateurNom"
            } else {
                tvOperateur.visibility = View.GONE
            }

            // Client
            if (facture.hasClientInfo()) {
                clientSection.visibility = View.VISIBLE
                // The client section is shown whenever hasClientInfo is true, so the name falls
                // back to "Client" when only the phone, email or address is set.
                tvClientNom.text = facture.clientNom ?: "Client"
                if (!facture.clientTel.isNullOrBlank()) {
                    tvClientTel.visibility = View.VISIBLE
                    tvClientTel.text = "Tél: ${facture.clientTel}"
                }
                if (!facture.clientEmail.isNullOrBlank()) {
                    tvClientEmail.visibility = View.VISIBLE
                    tvClientEmail.text = "Email: ${facture.clientEmail}"
                }
                if (!facture.clientAdresse.isNullOrBlank()) {
                    tvClientAdresse.visibility = View.VISIBLE
                    tvClientAdresse.text = "Adresse: ${facture.clientAdresse}"
                }
            }

            // Type de vente
            tvTypeVente.text = if (facture.isVenteEnGros) {
                getString(R.string.vente_gros)
            } else {
                getString(R.string.vente_detail)
            }

            tvModePaiement.text = getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)

            // Articles
            articlesContainer.removeAllViews()
            for (article in articles) {
                // Passing the container with attachToRoot false keeps the row's layout params, and
                // addView below attaches it.
                val rowView = LayoutInflater.from(this@HistoriqueFacturesActivity)
                    .inflate(R.layout.item_facture_article_row, articlesContainer, false)
                rowView.findViewById<TextView>(R.id.tvDesignation)?.text = article.nomProduit
                rowView.findViewById<TextView>(R.id.tvQte)?.text = article.quantite.toString()
                // toInt truncates before formatting, so 1499.9 shows as 1 499; the French locale
                // groups thousands with a space.
                rowView.findViewById<TextView>(R.id.tvPU)?.text = currencyFormat.format(article.prixUnitaire.toInt())
                rowView.findViewById<TextView>(R.id.tvTotal)?.text = currencyFormat.format(article.prixTotal.toInt())
                articlesContainer.addView(rowView)
            }

            // Totaux (depuis articles)
            tvSousTotal.text = "${currencyFormat.format(sousTotalDisplay.toInt())} FCFA"
            // The VAT row stays hidden, as the layout sets it, when both the line VAT and the
            // stored VAT are zero.
            if (tvaDisplay > 0) {
                rowTVA.visibility = View.VISIBLE
                if (tvaByRate.isNotEmpty()) {
                    // With the map above, the label reads "TVA (10% + 18%):" and the detail reads
                    // "10%: 90 FCFA | 18%: 180 FCFA". Rates are truncated, so 5.5 shows as 5%.
                    val rateLabel = tvaByRate.entries.joinToString(" + ") { "${it.key.toInt()}%" }
                    val detailParts = tvaByRate.entries.joinToString(" | ") { "${it.key.toInt()}%: ${currencyFormat.format(it.value.toInt())} FCFA" }
                    tvTVALabel.text = "TVA ($rateLabel):"
                    tvTVA.text = "+${currencyFormat.format(tvaDisplay.toInt())} FCFA  •  $detailParts"
                } else {
                    // This is reached when there are no usable article rates, for example when the
                    // VAT came from the invoice fallback. The label then uses the invoice's single
                    // stored rate if it has one.
                    tvTVALabel.text = if (facture.tauxTVA > 0) "TVA (${facture.tauxTVA.toInt()}%):" else "TVA :"
                    tvTVA.text = "+${currencyFormat.format(tvaDisplay.toInt())} FCFA"
                }
            }

            if (facture.montantITS > 0) {
                rowITS.visibility = View.VISIBLE
                tvITSLabel.text = "ITS (${facture.tauxITS.toInt()}%):"
                tvITS.text = "+${currencyFormat.format(facture.montantITS.toInt())} FCFA"
            }

            if (facture.montantRemise > 0) {
                rowRemise.visibility = View.VISIBLE
                // The percentage is shown only for typeRemise "pourcentage". Any other type shows
                // the amount alone, and the amount is always the stored montantRemise.
                tvRemiseLabel.text = if (facture.typeRemise == "pourcentage") {
                    "Remise (${facture.valeurRemise.toInt()}%):"
                } else "Remise:"
                tvRemise.text = "-${currencyFormat.format(facture.montantRemise.toInt())} FCFA"
            }

            // Like the other amounts, the total is truncated to a whole number before display.
            tvTotalTTC.text = "${currencyFormat.format(totalDisplay.toInt())} FCFA"

            // Commentaire
            if (!facture.commentaire.isNullOrBlank()) {
                commentaireSection.visibility = View.VISIBLE
                tvCommentaire.text = facture.commentaire
            }

            // Boutons
            btnClose.setOnClickListener { dialog.dismiss() }
            btnFermer.setOnClickListener { dialog.dismiss() }

            // Désactiver le bouton BL pour les factures annulées
            if (facture.statut == "annulee") {
                // The listener below still gets set, but a disabled button does not fire click
                // events, so that Toast will not appear from taps on the button.
                btnGenererBL.isEnabled = false
                btnGenererBL.alpha = 0.5f
                btnGenererBL.text = "Facture annulée"
                btnGenererBL.setOnClickListener {
                    Toast.makeText(this@HistoriqueFacturesActivity, "❌ Impossible de générer un bon de livraison pour une facture annulée", Toast.LENGTH_SHORT).show()
                }
            } else {
                btnGenererBL.isEnabled = true
                btnGenererBL.alpha = 1f
                btnGenererBL.text = "Bon de livraison"
                btnGenererBL.setOnClickListener {
                    // The dialog is dismissed before generateBonLivraison runs, and the article
                    // list loaded above is passed along so it isn't queried again.
                    dialog.dismiss()
                    generateBonLivraison(facture, articles)
                }
            }

            // show comes last, so the dialog appears already filled rather than updating while
            // visible.
            dialog.show()
        }
    }

    /**
     * Builds a delivery note from the invoice's client data and article names, quantities and
     * units, saves it, then offers to open it; every amount is forced to 0.0.
     */
    private fun generateBonLivraison(facture: Facture, articles: List<ArticleFacture>) {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)

                // Générer le code du bon de livraison
                val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.FRANCE)
                // The pattern gives "BL-" followed by eight date digits, a dash and six time
                // digits, so the code is unique only to the second.
                val timestamp = sdf.format(Date())
                val codeBon = "BL-$timestamp"

                // Convertir les articles de la facture en articles de document
                val articlesDoc = articles.map { article ->
                    ArticleDocument(
                        designation = article.nomProduit,
                        quantite   = article.quantite.toDouble(),
                        prixUnitaire = 0.0,   // pas de prix sur le bon de livraison
                        unite      = article.unite,
                        montantTotal = 0.0
                    )
                }

                // The article list is stored as one JSON string in articlesJson, not as separate
                // rows.
                val articlesJson = Gson().toJson(articlesDoc)

                // Null client fields become empty strings, and referenceCommande keeps the source
                // invoice code so the note can be traced back to it.
                val bonLivraison = DocumentAdministratif(
                    numeroDocument   = codeBon,
                    typeDocument     = TypeDocument.BON_LIVRAISON,
                    titre            = "Bon de livraison - ${facture.codeFacture}",
                    clientNom        = facture.clientNom ?: "",
                    clientTelephone  = facture.clientTel ?: "",
                    clientEmail      = facture.clientEmail ?: "",
                    clientAdresse    = facture.clientAdresse ?: "",
                    dateCreation     = System.currentTimeMillis(),
                    montantHt        = 0.0,
                    montantTva       = 0.0,
                    montantTotal     = 0.0,
                    remiseValeur     = 0.0,
                    montantRemise    = 0.0,
                    remiseType       = "POURCENTAGE",
                    articlesJson     = articlesJson,
                    description      = "Bon de livraison généré depuis la facture ${facture.codeFacture}",
                    statut           = StatutDocument.VALIDE,
                    userId           = facture.userId,
                    entrepriseId     = 1L,
                    deviceId         = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                    version          = 1L,
                    dateModification = System.currentTimeMillis(),
                    referenceCommande = facture.codeFacture  // ← code de la facture source
                )

                // Sauvegarder le bon de livraison
                withContext(Dispatchers.IO) {
                    // Only the insert runs on the IO dispatcher; the code after this block runs on
                    // the main thread again, where the Toast and dialog need to be.
                    db.documentAdministratifDao().insertDocument(bonLivraison)
                }

                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "✅ Bon de livraison $codeBon créé avec succès",
                    Toast.LENGTH_LONG
                ).show()

                // Proposer d'ouvrir le document dans Documents Administratifs
                showBonLivraisonCreatedDialog(codeBon)

            } catch (e: Exception) {
                // Any failure while building or inserting the note ends here, so the success toast
                // and the dialog never appear for a note that was not saved.
                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks whether to open the delivery note that was just created; "Fermer" closes the dialog and
     * does nothing else.
     */
    private fun showBonLivraisonCreatedDialog(codeBL: String) {
        AlertDialog.Builder(this)
            .setTitle("✅ Bon de livraison créé")
            .setMessage(
                "Le bon de livraison $codeBL a été créé avec succès.\n\n" +
                "Voulez-vous l'ouvrir dans Documents Administratifs ?"
            )
            .setPositiveButton("Ouvrir") { _, _ ->
                // Naviguer vers HistoriqueDocumentsActivity
                val intent = Intent(this, HistoriqueDocumentsActivity::class.java)
                // The next screen receives the new note's code as "filter_code" under that exact
                // key.
                intent.putExtra("filter_code", codeBL)
                startActivity(intent)
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Lets the user pick A4 or a 58mm POS ticket, then prints right away through
     * DirectPrintHelper.
     */
    private fun printFacture(facture: Facture, articles: List<ArticleFacture>) {
        val formats = arrayOf(
            "📄 Facture A4 (Standard)",
            "🎫 Ticket POS (58mm)"
        )

        // A null userId or an id missing from operateursMap both give null, and the print calls
        // receive that null as it is.
        val facturierName = facture.userId?.let { operateursMap[it] }

        AlertDialog.Builder(this)
            .setTitle("Format d'impression")
            .setItems(formats) { _, which ->
                try {
                    val helper = DirectPrintHelper(this)
                    when (which) {
                        // Index 0 and 1 follow the order of the formats array, so reordering that
                        // array changes which printer method each entry calls.
                        0 -> helper.printFacture(facture, articles, entreprise, facturierName)
                        1 -> helper.printTicket(facture, articles, entreprise, facturierName)
                    }
                } catch (e: Exception) {
                    // Print errors are caught inside the click handler and shown as a toast, so a
                    // failed print does not crash the activity.
                    Toast.makeText(
                        this,
                        "Erreur d'impression: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Any nature other than "FACTURE" is treated as a credit note and only gets a validate or
     * cancel choice. Invoices get cancel or credit-note options, but only when no credit note
     * linked to them is still in effect.
     */
    private fun showCancelFactureDialog(facture: Facture) {
        // 1. Vérifier si c'est un AVOIR
        if (facture.nature != "FACTURE") {
            // Comportement habituel pour les avoirs (Valider/Annuler)
            val options = arrayOf("✅ Validé", "❌ Annulé")
            // Preselects "Annulé" only when the status is exactly "annulee"; any other value
            // preselects "Validé".
            val currentStatutIndex = if (facture.statut == "annulee") 1 else 0

            AlertDialog.Builder(this)
                .setTitle("Annuler l'avoir")
                .setSingleChoiceItems(options, currentStatutIndex) { dialog, which ->
                    val newStatut = if (which == 0) "validee" else "annulee"
                    changeFactureStatut(facture, newStatut)
                    dialog.dismiss()
                }
                .setNegativeButton("Fermer", null)
                .show()
            return
        }

        // 2. C'est une FACTURE : Vérifier les avoirs liés
        val linkedAvoirs = facturesWithAvoirMap[facture.uuid]?.filter { 
            // Credit notes that are already cancelled are dropped, so an invoice whose credit
            // notes are all cancelled can be cancelled again.
            it.statut != "annulee" 
        }

        // A null entry (no credit notes at all) and a list that is empty after filtering both let
        // the user go on.
        if (!linkedAvoirs.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("⚠️ Action impossible")
                .setMessage("Cette facture possède un avoir actif (${linkedAvoirs.first().codeFacture}).\n\nVous devez d'abord annuler l'avoir pour pouvoir annuler la facture d'origine.")
                .setPositiveButton("Compris", null)
                .show()
            // Stops here, so the action menu is never shown while an active credit note exists.
            return
        }

        // 3. Afficher le menu avec les options d'Avoir
        val options = arrayOf(
            "❌ Annulation complète",
            "📉 Rabais (Dédommagement)",
            "🏷️ Remise (Geste commercial)",
            "📊 Ristourne (Volume d'achat)"
        )

        AlertDialog.Builder(this)
            .setTitle("Sélectionner une action")
            .setItems(options) { dialog, which ->
                when (which) {
                    // Choosing "Annulation complète" opens a second choice dialog with the same
                    // preselection rule as the credit-note branch.
                    0 -> {
                        // Annulation complète classique
                        val statutOptions = arrayOf("✅ Validée", "❌ Annulée")
                        val currentStatutIndex = if (facture.statut == "annulee") 1 else 0
                        
                        AlertDialog.Builder(this)
                            .setTitle("Changer le statut")
                            .setSingleChoiceItems(statutOptions, currentStatutIndex) { d, idx ->
                                val newStatut = if (idx == 0) "validee" else "annulee"
                                changeFactureStatut(facture, newStatut)
                                d.dismiss()
                            }
                            .setNegativeButton("Annuler", null)
                            .show()
                    }
                    1 -> openCreationAvoir(facture, "AVOIR_RABAIS")
                    2 -> openCreationAvoir(facture, "AVOIR_REMISE")
                    3 -> openCreationAvoir(facture, "AVOIR_RISTOURNE")
                }
                // The menu is dismissed after every choice; the nested status dialog was already
                // shown and stays open on its own.
                dialog.dismiss()
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Passes only the invoice uuid and the credit-note nature; the next screen has to load the
     * invoice itself from that uuid.
     */
    private fun openCreationAvoir(facture: Facture, nature: String) {
        val intent = Intent(this, CreationAvoirActivity::class.java).apply {
            putExtra("facture_uuid", facture.uuid)
            putExtra("nature_avoir", nature) // Ex: AVOIR_RABAIS
        }
        startActivity(intent)
    }

    /**
     * Shows the progress bar, updates the status on the IO dispatcher, then hides the bar, reports
     * the result and reloads the list.
     */
    private fun changeFactureStatut(facture: Facture, newStatut: String) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                
                val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                
                // Mettre à jour le statut via le DAO
                withContext(Dispatchers.IO) {
                    // The status change runs in one Room transaction (checks, update, stock impact).
                    changeFactureStatutWithTransaction(db, facture, newStatut)
                }

                progressBar.visibility = View.GONE
                // Any value other than "annulee" is reported as a validation.
                val message = if (newStatut == "annulee") "❌ Facture ${facture.codeFacture} annulée avec succès" else "✅ Facture ${facture.codeFacture} validée avec succès"
                Toast.makeText(this@HistoriqueFacturesActivity, message, Toast.LENGTH_SHORT).show()
                
                // Rafraîchir la liste
                loadFactures()

            } catch (e: Exception) {
                // The bar is also hidden on failure, so it never stays visible after an error.
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity, "❌ Erreur lors du changement de statut : ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Adapter for factures list
     */
    inner class FactureAdapter(
        private var factures: List<Facture>,
        private var articlesCountMap: Map<String, Int>,
        private var operateursMap: Map<Long, String>,
        private var facturesAvecCreanceSet: Set<String>,
        private val currencyFormat: NumberFormat,
        private val dateTimeFormat: SimpleDateFormat
    ) : RecyclerView.Adapter<FactureAdapter.ViewHolder>() {

        // Looks up every child view once per inflated card, so recycled holders reuse the
        // references instead of calling findViewById on each bind.
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvCodeFacture: TextView = view.findViewById(R.id.tvCodeFacture)
            val tvDateFacture: TextView = view.findViewById(R.id.tvDateFacture)
            val tvTypeVente: TextView = view.findViewById(R.id.tvTypeVente)
            val tvStatut: TextView = view.findViewById(R.id.tvStatut)
            val tvModePaiement: TextView = view.findViewById(R.id.tvModePaiement)
            val tvNombreArticles: TextView = view.findViewById(R.id.tvNombreArticles)

            // Montants
            val tvMontantHT: TextView = view.findViewById(R.id.tvMontantHT)
            val taxesSection: View = view.findViewById(R.id.taxesSection)
            val tvTaxes: TextView = view.findViewById(R.id.tvTaxes)
            val tvMontantTTC: TextView = view.findViewById(R.id.tvMontantTTC)
            val defaultCodeColors: android.content.res.ColorStateList = tvCodeFacture.textColors
            val defaultTtcTextSize: Float = tvMontantTTC.textSize

            // Informations client (optionnel)
            val clientSection: View = view.findViewById(R.id.clientSection)
            val tvClientNom: TextView = view.findViewById(R.id.tvClientNom)
            val tvClientTel: TextView = view.findViewById(R.id.tvClientTel)

            // Section opérateur
            val operateurSection: View = view.findViewById(R.id.operateurSection)
            val tvOperateur: TextView = view.findViewById(R.id.tvOperateur)

            val tvBandeauAnnulee: TextView = view.findViewById(R.id.tvBandeauAnnulee)
            val tvBadgeCreance: TextView = view.findViewById(R.id.tvBadgeCreance)
            val btnCancel: MaterialButton = view.findViewById(R.id.btnCancel)
            val btnPrint: MaterialButton = view.findViewById(R.id.btnPrint)

            // Avoirs associés
            val btnShowRelated: MaterialButton = view.findViewById(R.id.btnShowRelated)
            val relatedDocsContainer: View = view.findViewById(R.id.relatedDocsContainer)
            val llRelatedItems: android.widget.LinearLayout = view.findViewById(R.id.llRelatedItems)
        }

        // Inflates with attachToRoot false because the RecyclerView attaches the view itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_facture, parent, false)
            return ViewHolder(view)
        }

        // Holders are recycled, so each branch below sets visibility, listeners and styling
        // explicitly, which keeps a previous card's state from showing on this one.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A nature other than exactly "FACTURE" counts as a credit note in the isAvoir check
            // below.
            val facture = factures[position]

            // Code facture
            holder.tvCodeFacture.text = facture.codeFacture

            // Date
            holder.tvDateFacture.text = dateTimeFormat.format(Date(facture.dateCreation))

            // Statut + style selon nature/statut
            val isAvoir = facture.nature != "FACTURE"
            // Only the statuses "validee" and "annulee" restyle the card. A validated credit note
            // gets its nature label in upper case on an orange badge and a red total, while a
            // validated invoice gets the success badge.
            when (facture.statut) {
                "validee" -> {
                    holder.tvStatut.text = if (isAvoir) NatureFacture.getLibelle(facture.nature).uppercase() else getString(R.string.statut_validee)
                    holder.tvStatut.setBackgroundResource(
                        if (isAvoir) R.drawable.bg_badge_orange else R.drawable.bg_badge_success
                    )
                    // Style normal
                    holder.itemView.alpha = 1.0f
                    // These steps undo the grey background and the strike-through left by a
                    // cancelled card that this holder may have shown before.
                    holder.itemView.setBackgroundColor(0)
                    // Clearing one bit by ANDing with the flag's inverse keeps the other paint
                    // flags, such as anti-aliasing.
                    holder.tvCodeFacture.paintFlags = holder.tvCodeFacture.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.tvCodeFacture.setTextColor(holder.defaultCodeColors)
                    holder.tvMontantTTC.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, holder.defaultTtcTextSize)
                    holder.tvMontantTTC.paintFlags = holder.tvMontantTTC.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.tvMontantTTC.setTextColor(
                        if (isAvoir) android.graphics.Color.parseColor("#F44336") else resources.getColor(R.color.primary, null)
                    )
                    // Masquer le bandeau d'annulation
                    holder.tvBandeauAnnulee.visibility = View.GONE
                }
                "annulee" -> {
                    // A cancelled document is dimmed to 60% opacity, shown on a grey background,
                    // and has its code and TTC total struck through.
                    holder.tvStatut.text = "❌ ANNULÉE"
                    holder.tvStatut.setBackgroundResource(R.drawable.bg_badge_error)
                    // Style annulee - visuellement différent
                    holder.itemView.alpha = 0.6f  // Opacité 60%
                    holder.itemView.setBackgroundColor(android.graphics.Color.parseColor("#FFF5F5F5"))  // Fond gris clair
                    holder.tvCodeFacture.paintFlags = holder.tvCodeFacture.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG  // Barré
                    holder.tvCodeFacture.setTextColor(android.graphics.Color.parseColor("#999999"))
                    holder.tvMontantTTC.paintFlags = holder.tvMontantTTC.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG  // Montant barré
                    holder.tvMontantTTC.setTextColor(android.graphics.Color.parseColor("#F44336"))
                    holder.tvMontantTTC.textSize = 20f  // Plus gros
                    // Afficher le bandeau d'annulation
                    holder.tvBandeauAnnulee.visibility = View.VISIBLE
                }
            }

            // Référence facture d'origine (uniquement pour les avoirs)
            val referenceOrigine = facture.factureOrigineCode
            // This block replaces the code text set above. A credit note that points to an origin
            // invoice shows that reference on a second line. If the credit note is cancelled, the
            // reference is labelled as a broken link instead.
            if (isAvoir && !referenceOrigine.isNullOrBlank()) {
                val textOrigine = if (facture.statut == "annulee") {
                    "(Lien rompu · était: ${facture.factureOrigineCode})"
                } else {
                    "(Réf: ${facture.factureOrigineCode})"
                }
                holder.tvCodeFacture.text = "${facture.codeFacture}\n$textOrigine"
            } else {
                holder.tvCodeFacture.text = facture.codeFacture
            }

            // Badge créance
            if (facturesAvecCreanceSet.contains(facture.uuid)) {
                holder.tvBadgeCreance.visibility = View.VISIBLE
            } else {
                holder.tvBadgeCreance.visibility = View.GONE
            }

            // Informations client (si présentes)
            if (facture.hasClientInfo()) {
                holder.clientSection.visibility = View.VISIBLE
                // A card with client info but a null name falls back to the generic label.
                holder.tvClientNom.text = facture.clientNom ?: "Client"
                if (!facture.clientTel.isNullOrBlank()) {
                    holder.tvClientTel.visibility = View.VISIBLE
                    holder.tvClientTel.text = "• ${facture.clientTel}"
                } else {
                    holder.tvClientTel.visibility = View.GONE
                }
            } else {
                holder.clientSection.visibility = View.GONE
            }

            // Opérateur
            val operateurNom = operateursMap[facture.userId]
            if (!operateurNom.isNullOrBlank()) {
                holder.operateurSection.visibility = View.VISIBLE
                holder.tvOperateur.text = "Par: $operateurNom"
            } else {
                holder.operateurSection.visibility = View.GONE
            }

            // Type vente
            holder.tvTypeVente.text = if (facture.isVenteEnGros) {
                getString(R.string.vente_gros)
            } else {
                getString(R.string.vente_detail)
            }

            // Mode paiement
            holder.tvModePaiement.text = getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)

            // Nombre d'articles (récupéré depuis articlesCountMap)
            val nombreArticles = articlesCountMap[facture.codeFacture] ?: 0
            holder.tvNombreArticles.text = getString(R.string.articles_count_format, nombreArticles)

            // Montant HT
            holder.tvMontantHT.text = "${currencyFormat.format(facture.montantHT.toInt())} FCFA"

            // Taxes (si > 0)
            val totalTaxes = facture.montantTVA + facture.montantITS
            if (totalTaxes > 0) {
                holder.taxesSection.visibility = View.VISIBLE
                holder.tvTaxes.text = "+${currencyFormat.format(totalTaxes.toInt())} FCFA"
            } else {
                holder.taxesSection.visibility = View.GONE
            }

            // Montant TTC
            holder.tvMontantTTC.text = "${currencyFormat.format(facture.montantTTC.toInt())} FCFA"

            // Bouton annuler - toujours visible
            holder.btnCancel.visibility = View.VISIBLE
            // Each bind sets a new listener that captures the current facture, so a recycled
            // holder never acts on the document it showed before.
            holder.btnCancel.setOnClickListener {
                showCancelFactureDialog(facture)
            }

            // Bouton imprimer - désactivé pour les avoirs annulés
            val isAvoirAnnule = isAvoir && facture.statut == "annulee"
            if (isAvoirAnnule) {
                holder.btnPrint.alpha = 0.7f
                holder.btnPrint.isEnabled = false
            } else if (facture.statut == "annulee") {
                holder.btnPrint.alpha = 0.7f
                holder.btnPrint.isEnabled = true
            } else {
                holder.btnPrint.alpha = 1.0f
                holder.btnPrint.isEnabled = true
            }
            holder.btnPrint.setOnClickListener {
                // This guard repeats the disabled state as a second check and tells the user with
                // a toast why nothing is printed.
                if (isAvoirAnnule) {
                    android.widget.Toast.makeText(it.context, "Impossible d'imprimer une facture RRR annulée", android.widget.Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                handlePrintFacture(facture)
            }

            // Click sur la carte - afficher détails
            holder.itemView.setOnClickListener {
                showFactureDetailsDialog(facture)
            }

            // Avoirs associés : afficher si cette facture a des avoirs actifs
            val avoirs = facturesWithAvoirMap[facture.uuid]
            // The related credit-notes panel appears only on real invoices that have at least one
            // active credit note.
            if (avoirs != null && avoirs.isNotEmpty() && facture.nature == "FACTURE") {
                // Credit-note totals are taken as absolute values, so they reduce the net whatever
                // their stored sign. For example, a 10 000 TTC invoice with credit notes of -3 000
                // and 2 000 has a net of 10 000 - 5 000 = 5 000.
                val totalAvoirs = avoirs.sumOf { Math.abs(it.montantTTC) }
                val netApresAvoirs = facture.montantTTC - totalAvoirs

                holder.btnShowRelated.visibility = View.VISIBLE
                holder.btnShowRelated.text = "📎 ${avoirs.size} avoir(s) actif(s) · Net: ${currencyFormat.format(netApresAvoirs.toInt())} F"
                // Binding always starts with the panel collapsed, so a panel expanded on a
                // recycled holder does not carry over.
                holder.relatedDocsContainer.visibility = View.GONE
                holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_downward)

                // Each tap toggles the panel. Expanding rebuilds the rows from scratch, and
                // removeAllViews keeps repeated expansions from stacking duplicate rows.
                holder.btnShowRelated.setOnClickListener {
                    if (holder.relatedDocsContainer.visibility == View.VISIBLE) {
                        holder.relatedDocsContainer.visibility = View.GONE
                        holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_downward)
                    } else {
                        holder.relatedDocsContainer.visibility = View.VISIBLE
                        holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_upward)
                        holder.llRelatedItems.removeAllViews()

                        for (avoir in avoirs) {
                            // Afficher chaque avoir comme une ligne cliquable avec son code
                            val rowView = layoutInflater.inflate(R.layout.item_facture_article_row, holder.llRelatedItems, false)
                            rowView.findViewById<TextView>(R.id.tvDesignation).text = "${avoir.codeFacture} · ${NatureFacture.getLibelle(avoir.nature)}"
                            rowView.findViewById<TextView>(R.id.tvQte).text = ""
                            rowView.findViewById<TextView>(R.id.tvPU).text = ""
                            val tvTotal = rowView.findViewById<TextView>(R.id.tvTotal)
                            // Here abs is applied after truncating to Int, so both positive and
                            // negative stored amounts print with a single leading minus.
                            tvTotal.text = "- ${currencyFormat.format(Math.abs(avoir.montantTTC.toInt()))} F"
                            tvTotal.setTextColor(android.graphics.Color.parseColor("#F44336"))
                            // Tapping a credit-note row opens the same details dialog used for a
                            // whole card, but for that credit note.
                            rowView.setOnClickListener {
                                showFactureDetailsDialog(avoir)
                            }
                            holder.llRelatedItems.addView(rowView)
                        }

                        // Ligne net facture : facture TTC - total avoirs
                        val netRowView = layoutInflater.inflate(R.layout.item_facture_article_row, holder.llRelatedItems, false)
                        netRowView.setBackgroundColor(android.graphics.Color.parseColor("#FFF9C4"))
                        val tvDesign = netRowView.findViewById<TextView>(R.id.tvDesignation)
                        tvDesign.text = "Net facture après avoirs"
                        tvDesign.setTypeface(tvDesign.typeface, android.graphics.Typeface.BOLD)
                        netRowView.findViewById<TextView>(R.id.tvQte).text = ""
                        netRowView.findViewById<TextView>(R.id.tvPU).text = ""
                        val tvNetTotal = netRowView.findViewById<TextView>(R.id.tvTotal)
                        tvNetTotal.text = "${currencyFormat.format(netApresAvoirs.toInt())} F"
                        tvNetTotal.setTypeface(tvNetTotal.typeface, android.graphics.Typeface.BOLD)
                        tvNetTotal.setTextColor(android.graphics.Color.parseColor("#1B5E20"))
                        holder.llRelatedItems.addView(netRowView)
                    }
                }
            } else {
                // Both the button and the panel are hidden, because the holder may have shown
                // credit notes for another invoice before.
                holder.btnShowRelated.visibility = View.GONE
                holder.relatedDocsContainer.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int = factures.size

        /**
         * Met à jour les données de l'adapter et notifie le RecyclerView
         */
        fun updateData(
            newFactures: List<Facture>,
            newArticlesCountMap: Map<String, Int>,
            newOperateursMap: Map<Long, String>,
            newFacturesAvecCreanceSet: Set<String>
        ) {
            // The references are swapped, not copied, so later changes by the caller to these
            // collections show up the next time the cards are bound.
            factures = newFactures
            articlesCountMap = newArticlesCountMap
            operateursMap = newOperateursMap
            facturesAvecCreanceSet = newFacturesAvecCreanceSet
            // Every card is rebound because the invoices and all three lookups may have changed at
            // once.
            notifyDataSetChanged()
        }
    }

    /**
     * Adds qty to each physical product's stock when retourStock is true, otherwise subtracts it,
     * clamping at zero. For example, stock 3 with qty 5 being cancelled ends at 0, and the
     * movement records quantity 3.
     */
    private suspend fun applyAvoirStockImpact(
        database: AppDatabase,
        facture: Facture,
        retourStock: Boolean
    ) {
        val nowMs = System.currentTimeMillis()
        // An unknown user leaves the movement's user name empty.
        val userName = database.userDao().getUserById(currentUserId)?.nomPrenom ?: ""
        // Falls back to the original invoice's lines when the credit note has none of its own
        val articles = database.articleFactureDao()
            .getArticlesByFactureSync(facture.codeFacture)
            .ifEmpty {
                facture.factureOrigineCode?.let { code ->
                    database.articleFactureDao().getArticlesByFactureSync(code)
                } ?: emptyList()
            }
        for (article in articles) {
            val qty = article.quantite
            // Zero or negative quantities are skipped.
            if (qty <= 0) continue
            // Missing products are skipped, and service items carry no stock.
            val produit = database.produitDao().getProduitByUuid(article.produitUuid) ?: continue
            if (produit.isPrestationService) continue
            val ancienStock = produit.stock
            val delta = if (retourStock) qty else -qty
            val nouveauStock = (ancienStock + delta).coerceAtLeast(0)
            // When clamping leaves stock unchanged, such as cancelling against stock 0, nothing is
            // written or logged.
            if (nouveauStock == ancienStock) continue
            val quantiteReelle = abs(nouveauStock - ancienStock)
            database.produitDao().updateStockByUuid(produit.uuid, nouveauStock, nowMs)
            // Taking the absolute value keeps the logged unit price and total non-negative even if
            // the line stores a negative price.
            val prixUnit = abs(article.prixUnitaire)
            val motif = if (retourStock) {
                "Retour de stock après validation de la RRR ${facture.codeFacture}"
            } else {
                "Contre-passage stock après annulation de la RRR ${facture.codeFacture}"
            }
            database.mouvementStockDao().insert(
                MouvementStock(
                    produitUuid = produit.uuid,
                    produitId = produit.id,
                    produitNom = produit.nomProduit,
                    typeMouvement = if (retourStock) TypeMouvement.ENTREE_RETOUR else TypeMouvement.SORTIE_AJUSTEMENT,
                    quantite = quantiteReelle.toDouble(),
                    stockAvant = ancienStock.toDouble(),
                    stockApres = nouveauStock.toDouble(),
                    prixUnitaire = prixUnit,
                    montantTotal = prixUnit * quantiteReelle.toDouble(),
                    referenceType = "AVOIR_RRR",
                    referenceCode = "${facture.codeFacture}-${if (retourStock) "VALIDE" else "ANNULE"}",
                    referenceUuid = facture.uuid,
                    notes = motif,
                    userId = currentUserId,
                    userNom = userName,
                    dateMouvement = nowMs
                )
            )
        }
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_historique_factures)
        // Removes the default window background so only the layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Sizes the dialog to 92% of the screen width and 85% of its height; on a 1080x2400 screen
        // that is 993x2040.
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            height
        )

        // Both close buttons dismiss the dialog; the safe calls skip either one if the layout
        // lacks it.
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Prefers the stored original code, trimmed and upper-cased with Locale.ROOT, so " fa-12 "
     * becomes "FA-12" on any device locale. Only if that code is blank does it load the original
     * invoice by UUID and normalise its code the same way. It returns null when the UUID is blank
     * or unknown, or the resulting code is blank.
     */
    private suspend fun resolveIndexedOriginalCode(database: AppDatabase, facture: Facture): String? {
        val candidateCode = facture.factureOrigineCode?.trim()
            ?.uppercase(Locale.ROOT)
            ?.takeIf { it.isNotBlank() }
        if (candidateCode != null) return candidateCode

        val candidateUuid = facture.factureOrigineUuid?.trim().orEmpty()
        if (candidateUuid.isBlank()) return null

        val originale = database.factureDao().getByUuid(candidateUuid) ?: return null
        return originale.codeFacture.trim().uppercase(Locale.ROOT).takeIf { it.isNotBlank() }
    }

    private suspend fun changeFactureStatutTransaction(
        database: AppDatabase,
        facture: Facture,
        newStatut: String
    ) {
        // Relire la facture depuis la DB dans la transaction
        val factureDao = database.factureDao()
        // The facture is reread from the database, so the checks use the stored state rather than the
        // possibly stale object passed in.
        val dbFacture = factureDao.getByCode(facture.codeFacture)
            ?: throw IllegalStateException("Facture introuvable.")
        val oldStatut = dbFacture.statut
        val isAvoir = dbFacture.nature != "FACTURE"
        // Returning here when the status is unchanged means a repeated request neither rewrites
        // dateModification nor applies the stock impact a second time.
        if (oldStatut == newStatut) return

        // Validation d'un avoir (RRR) :
        // - Interdit s'il existe une autre RRR ACTIVE pour la même facture d'origine
        // - Corrige factureOrigineCode si besoin
        if (isAvoir && newStatut == "validee") {
            val originalCode = resolveIndexedOriginalCode(database, dbFacture)
                ?: throw IllegalStateException("RRR non liée à une facture d'origine (code introuvable).")
            // The avoir being validated is excluded by uuid, so a stored copy of itself does not count
            // as a competing active RRR.
            val active = factureDao.getActiveAvoirsByOriginalCode(originalCode)
                .firstOrNull { it.uuid != dbFacture.uuid }

            if (active != null) {
                throw IllegalStateException(
                    "Impossible: ${active.codeFacture} est déjà validée pour cette facture d'origine."
                )
            }

            // The origin code is rewritten only when it differs from the resolved one, so
            // dateModification stays unchanged otherwise.
            if (dbFacture.factureOrigineCode != originalCode) {
                factureDao.updateFacture(
                    dbFacture.copy(
                        factureOrigineCode = originalCode,
                        dateModification = System.currentTimeMillis()
                    )
                )
            }
        }

        // Interdire l'annulation d'une facture d'origine qui a un avoir actif
        if (!isAvoir && newStatut == "annulee") {
            // Any linked avoir whose status is not "annulee" blocks the cancellation, not only
            // validated ones.
            val linkedValidee = factureDao.getAvoirsByOriginalUuid(dbFacture.uuid)
                .firstOrNull { it.statut != "annulee" }
            if (linkedValidee != null) {
                throw IllegalStateException("Annulez d'abord l'avoir actif ${linkedValidee.codeFacture}.")
            }
        }

        // Mettre à jour le statut de la facture
        factureDao.updateStatut(
            codeFacture = dbFacture.codeFacture,
            statut = newStatut,
            dateModification = System.currentTimeMillis()
        )

        // Répercuter le changement de statut d'un avoir sur le stock
        if (isAvoir && oldStatut != newStatut) {
            // Validating an avoir returns its quantities to stock; any other status change on an
            // avoir reverses that.
            applyAvoirStockImpact(
                database = database,
                facture = dbFacture,
                retourStock = newStatut == "validee"
            )
        }
    }

    /**
     * Runs the status change inside one Room transaction, so the checks, the status update and the
     * stock impact commit or roll back together.
     */
    private suspend fun changeFactureStatutWithTransaction(
        database: AppDatabase,
        facture: Facture,
        newStatut: String
    ) {
        database.withTransaction {
            changeFactureStatutTransaction(
                database = database,
                facture = facture,
                newStatut = newStatut
            )
        }
    }

    /**
     * Every loaded map must be assigned before applyFilters runs, since filtering reads them; the
     * progress bar stays visible until then.
     */
    private suspend fun loadFactures(database: AppDatabase, factures: List<Facture>) {
        allFactures = factures

        // Charger les compteurs d'articles
        articlesCountMap = withContext(Dispatchers.IO) {
            countArticlesByFacture(factures, database)
        }

        // Charger les noms des opérateurs
        val userIds = factures.map { it.userId }.distinct()
        operateursMap = withContext(Dispatchers.IO) {
            loadUserNames(userIds, database)
        }

        // Charger les créances
        creancesMap = withContext(Dispatchers.IO) {
            loadFactureCreances(database)
        }
        // Any invoice that has a creance entry counts as having one; this set is taken from the map
        // keys.
        facturesAvecCreanceSet = creancesMap.keys

        // Charger les avoirs (Factures de retour liées aux factures d'origine via factureOrigineUuid)
        facturesWithAvoirMap = withContext(Dispatchers.IO) {
            val allDbFactures = database.factureDao().getAllFacturesForSync()
            val activeFactures = allDbFactures.filter { !it.isDelete }
            // Ne compter que les avoirs actifs (non annulés)
            activeFactures
                .filter { it.nature != "FACTURE" && !it.factureOrigineUuid.isNullOrBlank() && it.statut != "annulee" }
                .groupBy { it.factureOrigineUuid!! }
        }

        progressBar.visibility = View.GONE
        applyFilters()
    }

    /**
     * Compute article lines count per facture.
     */
    private suspend fun countArticlesByFacture(factures: List<Facture>, database: AppDatabase): Map<String, Int> {
        val countMap = mutableMapOf<String, Int>()
        for (facture in factures) {
            val codeFacture = facture.codeFacture
            // One query per facture, so a list of n factures costs n database calls.
            val count = database.articleFactureDao().getCountByFacture(codeFacture)
            // A codeFacture that appears twice keeps the count from its last occurrence; an empty list
            // yields an empty map.
            countMap[codeFacture] = count
        }
        return countMap
    }

    /**
     * Charge les articles d'une facture pour l'impression A4
     */
    private suspend fun printFactureA4Articles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
        // Articles are looked up by codeFacture, not by uuid, and this runs on the caller's context.
        return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
    }

    /**
     * Charge les articles d'une facture pour l'impression ticket
     */
    private suspend fun printFactureTicketArticles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
        // Same lookup as for A4 printing: articles are matched on codeFacture, so both print formats
        // show identical lines.
        return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
    }

    private suspend fun sendFactureByEmailArticles(database: AppDatabase, facture: Facture): List<ArticleFacture> {
        // The email attaches the same article list as printing, looked up by codeFacture.
        return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
    }

    // Générer le PDF de la facture
    private fun sendFactureByEmailPdfFile(
        directPrintHelper: DirectPrintHelper,
        facture: Facture,
        articles: List<ArticleFacture>,
        operateurNom: String?
    ): File {
        // The PDF uses the activity's entreprise together with the given operator name, so both must
        // already be set.
        return directPrintHelper.generatePdfFile(facture, articles, entreprise, operateurNom)
    }

    /**
     * Load user names by id; unknown ids are skipped.
     */
    private suspend fun loadUserNames(userIds: List<Long>, database: AppDatabase): Map<Long, String> {
        val userMap = mutableMapOf<Long, String>()
        for (userId in userIds) {
            // Duplicate ids are queried again but map to one entry; the result can be smaller than the
            // input.
            val nameUser = database.userDao().getUserById(userId)
            if (nameUser != null) {
                userMap[userId] = nameUser.nomPrenom
            }
        }
        return userMap
    }

    /**
     * Load the remaining amount of open invoice creances per facture uuid.
     */
    private suspend fun loadFactureCreances(database: AppDatabase): Map<String, Double> {
        val creances: List<Creance> = database.creanceDao().getAllCreancesList()
        return creances
            .filter {
                // Only unpaid, in-progress invoice creances with a facture uuid are kept; zero or
                // negative balances are dropped.
                it.typeCreance == "FACTURE" &&
                !it.factureUuid.isNullOrBlank() &&
                it.montantRestant > 0.0 &&
                it.statut == "EN_COURS"
            }
            .associate { creance ->
                creance.factureUuid!! to creance.montantRestant
            }
    }
}
