package com.syradex.e_shago

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.recyclerview.widget.LinearLayoutManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import java.util.Date
import android.animation.ValueAnimator
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.app.DatePickerDialog
import android.widget.Toast
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syradex.e_shago.data.entity.VersementCreance
import android.view.Gravity
import com.syradex.e_shago.data.entity.NatureFacture
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.syradex.e_shago.data.entity.ArticleFacture

class CaisseActivity : AppCompatActivity() {

    lateinit var database: AppDatabase
    private var userId: Long = 0
    /**
     * Null means no single operator is chosen, which the admin subtitle shows as all operators.
     */
    private var selectedUserId: Long? = null

    // Filtres
    private var dateDebut: Long = 0L
    private var dateFin: Long = 0L

    /**
     * Uses French grouping, so 1500 is shown as "1 500" with the locale's space separator.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Used only for the generation date stamped at the end of the shared report.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // ✅ Vue
    private lateinit var actvPeriode: AutoCompleteTextView
    private lateinit var actvUtilisateur: AutoCompleteTextView
    private lateinit var cardFiltresAvances: View
    private lateinit var chartContainer: LinearLayout
    private lateinit var chartLabels: LinearLayout
    private lateinit var chipCustom: Chip
    private lateinit var chipGroupPeriode: ChipGroup
    private lateinit var chipMonth: Chip
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipYear: Chip
    private lateinit var chipYesterday: Chip
    private lateinit var etDateDebut: TextInputEditText
    private lateinit var etDateFin: TextInputEditText
    private lateinit var fabExport: FloatingActionButton
    private lateinit var ivExpandEntrees: ImageView
    private lateinit var ivExpandSorties: ImageView
    private lateinit var layoutDetailsEntrees: LinearLayout
    private lateinit var layoutDetailsSorties: LinearLayout
    private lateinit var layoutPeriodePersonnalisee: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var rvDepensesParCategorie: RecyclerView
    private lateinit var rvDernieresTransactions: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tilUtilisateur: TextInputLayout
    private lateinit var toolbar: Toolbar
    private lateinit var tvAucuneTransaction: TextView
    private lateinit var tvCreancesEnCours: TextView
    private lateinit var tvCreancesRecuperees: TextView
    private lateinit var tvMiniEntrees: TextView
    private lateinit var tvMiniSorties: TextView
    private lateinit var tvNbCreancesEnCours: TextView
    private lateinit var tvNbDepenses: TextView
    private lateinit var tvNbFactures: TextView
    private lateinit var tvNbTransactions: TextView
    private lateinit var tvNbVersements: TextView
    private lateinit var tvPeriodeAffichee: TextView
    private lateinit var tvSoldeCaisse: TextView
    private lateinit var tvTendance: TextView
    private lateinit var tvTotalEntrees: TextView
    private lateinit var tvTotalSorties: TextView
    private lateinit var tvVentesCarte: TextView
    private lateinit var tvVentesEspeces: TextView
    private lateinit var tvVentesMobileMoney: TextView
    private lateinit var tvVentesVirement: TextView
    private lateinit var tvVersementsRecus: TextView

    // ✅ Listes des utilisateurs
    private var usersList: List<Pair<Long, String>> = emptyList()

    private var allUsers: List<User> = emptyList()
    /**
     * Maps each user id to its display name.
     */
    private var operateursMap: Map<Long, String> = emptyMap()

    // Contrôle d'accès
    private var isAdmin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caisse)

        // Vérifier l'accréditation AVANT de charger quoi que ce soit
        checkAccreditation()

        database = AppDatabase.getDatabase(this)

        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        userId = prefs.getLong("user_id", 0)

        initViews()
        setupExpandableCards()

        lifecycleScope.launch {
            fixFactureDates()
            loadCurrentUserSync()
            setupToolbar()
            setupFilters()
            setDefaultPeriod("Aujourd'hui")
            loadData()
        }
    }

    // ================= VÉRIFICATION ACCRÉDITATION =================

    /**
     * Vérifie que l'utilisateur a l'accréditation "caisse".
     * Un admin passe toujours. Si l'utilisateur n'est pas admin,
     * on consulte la table Accreditation.
     */
    private fun checkAccreditation() {
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        val userRole = prefs.getString("user_role", "admin") ?: "admin"

        // Un admin a toutes les accréditations
        if (userRole.equals("admin", ignoreCase = true) ||
            userRole.equals("administrateur", ignoreCase = true)) {
            return
        }

        val currentUserId = prefs.getLong("user_id", 1L)
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@CaisseActivity)

                val entreprise = withContext(Dispatchers.IO) {
                    db.entrepriseDao().getFirstEntreprise()
                }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getByUserId(currentUserId, codeEntreprise)
                }

                // Sans accréditation enregistrée, l'accès reste autorisé
                if (accreditation != null && !accreditation.accesCaisse) {
                    android.widget.Toast.makeText(
                        this@CaisseActivity,
                        "Accès refusé : vous n'avez pas l'autorisation d'accéder à la caisse",
                        android.widget.Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } catch (e: Exception) {
                android.util.Log.e("CaisseActivity", "Erreur vérification accréditation: ${e.message}")
            }
        }
    }

    private suspend fun fixFactureDates() {
        try {
            withContext(Dispatchers.IO) {
                val dateSeuil2025 = 1735689600000L

                val factures = database.factureDao().getAllFacturesForSync()
                val facturesEn2024 = factures.filter { it.dateCreation < dateSeuil2025 }

                if (facturesEn2024.isEmpty()) {
                    android.util.Log.d("CaisseActivity", "✅ Aucune facture à corriger (dates déjà en 2025)")
                    return@withContext
                }

                android.util.Log.d("CaisseActivity", "🔧 Correction de ${facturesEn2024.size} facture(s) avec dates en 2024...")

                database.factureDao().fixDatesAddOneYear(dateSeuil2025)

                android.util.Log.d("CaisseActivity", "✅ Dates corrigées avec succès!")
            }
        } catch (e: Exception) {
            android.util.Log.e("CaisseActivity", "❌ Erreur correction dates: ${e.message}", e)
        }
    }

    /*
     * Binds the screen's widgets to fields and wires its top-level events. initViews fills every field
     * by looking up its view id, so it must run once the layout has been set as the content view, and
     * before any other code reads those fields. It then connects the pull-to-refresh gesture to
     * loadData and the floating button to shareReportText. It gives both lists a vertical layout
     * manager and ends by calling setupChipListeners. Every later action on the screen goes through
     * these fields and the listeners attached here.
     */

    /**
     * Each view is held in a lateinit non-null field instead of a nullable one. Code that runs after
     * initViews can use the fields without null checks. Reading any field before initViews has
     * assigned it throws UninitializedPropertyAccessException.
     */
    /**
     * Each findViewById result is stored in a field declared non-null, so an id that is absent
     * from the current content view makes that assignment throw rather than store null. Views are
     * assigned before anything is attached to them: the refresh listener, the button listener and
     * the layout managers come only after their own view's lookup.
     */
    private fun initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        // The colour is resolved from the resource id when this call runs. It applies to the
        // refresh spinner only, not to any other view on the screen.
        swipeRefreshLayout.setColorSchemeResources(R.color.primary)
        // Every pull gesture calls loadData again, including a pull made while an earlier load is
        // still running. SwipeRefreshLayout keeps its spinner visible until isRefreshing is set
        // back to false.
        swipeRefreshLayout.setOnRefreshListener { loadData() }

        chipGroupPeriode = findViewById(R.id.chipGroupPeriode)
        chipToday = findViewById(R.id.chipToday)
        chipYesterday = findViewById(R.id.chipYesterday)
        chipWeek = findViewById(R.id.chipWeek)
        chipMonth = findViewById(R.id.chipMonth)
        chipYear = findViewById(R.id.chipYear)
        chipCustom = findViewById(R.id.chipCustom)

        cardFiltresAvances = findViewById(R.id.cardFiltresAvances)
        actvPeriode = findViewById(R.id.actvPeriode)
        actvUtilisateur = findViewById(R.id.actvUtilisateur)
        tilUtilisateur = findViewById(R.id.tilUtilisateur)
        layoutPeriodePersonnalisee = findViewById(R.id.layoutPeriodePersonnalisee)
        etDateDebut = findViewById(R.id.etDateDebut)
        etDateFin = findViewById(R.id.etDateFin)

        // Hero
        tvTendance = findViewById(R.id.tvTendance)
        tvMiniEntrees = findViewById(R.id.tvMiniEntrees)
        tvMiniSorties = findViewById(R.id.tvMiniSorties)
        tvNbTransactions = findViewById(R.id.tvNbTransactions)
        tvSoldeCaisse = findViewById(R.id.tvSoldeCaisse)
        tvPeriodeAffichee = findViewById(R.id.tvPeriodeAffichee)
        tvTotalEntrees = findViewById(R.id.tvTotalEntrees)
        tvTotalSorties = findViewById(R.id.tvTotalSorties)
        tvNbFactures = findViewById(R.id.tvNbFactures)
        tvNbDepenses = findViewById(R.id.tvNbDepenses)

        // Entrees
        layoutDetailsEntrees = findViewById(R.id.layoutDetailsEntrees)
        ivExpandEntrees = findViewById(R.id.ivExpandEntrees)
        tvVentesEspeces = findViewById(R.id.tvVentesEspeces)
        tvVentesMobileMoney = findViewById(R.id.tvVentesMobileMoney)
        tvVentesCarte = findViewById(R.id.tvVentesCarte)
        tvVentesVirement = findViewById(R.id.tvVentesVirement)
        tvVersementsRecus = findViewById(R.id.tvVersementsRecus)

        // Sorties
        layoutDetailsSorties = findViewById(R.id.layoutDetailsSorties)
        ivExpandSorties = findViewById(R.id.ivExpandSorties)
        rvDepensesParCategorie = findViewById(R.id.rvDepensesParCategorie)

        // Creances
        tvCreancesEnCours = findViewById(R.id.tvCreancesEnCours)
        tvNbCreancesEnCours = findViewById(R.id.tvNbCreancesEnCours)
        tvCreancesRecuperees = findViewById(R.id.tvCreancesRecuperees)
        tvNbVersements = findViewById(R.id.tvNbVersements)

        // Chart
        chartContainer = findViewById(R.id.chartContainer)
        chartLabels = findViewById(R.id.chartLabels)

        // Transactions
        rvDernieresTransactions = findViewById(R.id.rvDernieresTransactions)
        tvAucuneTransaction = findViewById(R.id.tvAucuneTransaction)
        progressBar = findViewById(R.id.progressBar)
        fabExport = findViewById(R.id.fabExport)

        // Each tap calls shareReportText. Nothing here disables the button between taps, so
        // repeated taps call it repeatedly.
        fabExport.setOnClickListener { shareReportText() }

        // Each RecyclerView receives its own LinearLayoutManager, which is vertical by default.
        // One manager instance cannot be attached to two RecyclerViews at once, and a RecyclerView
        // with no manager lays out no items.
        rvDepensesParCategorie.layoutManager = LinearLayoutManager(this)
        rvDernieresTransactions.layoutManager = LinearLayoutManager(this)

        // This call comes last, so every lateinit field above is already assigned by the time it
        // runs.
        setupChipListeners()
    }

    /*
     * Drives a cash screen whose chips pick a reporting period. Each chip click stores the start and
     * end timestamps in dateDebut and dateFin, shows the period, then calls loadData. The custom chip
     * only reveals the advanced filter card, and the year chip defers to a dialog. loadCurrentUserSync
     * sets isAdmin and allUsers from the database, so it must finish before either is read.
     */
    companion object {
        private const val TAG = "CaisseActivity"
    }
    private suspend fun loadCurrentUserSync() {
        try {
            val user = withContext(Dispatchers.IO) {
                database.userDao().getUserById(userId)
            }

            // The user is admin only if it exists and its typeCompte equals "admin" in any case. A
            // null user or null type gives null, and == true turns that into false.
            isAdmin = user?.typeCompte?.equals("admin", ignoreCase = true) == true
            Log.d(TAG, "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin, UserId: $userId")

            // Only admins need the full list of users
            if (isAdmin) {
                // For non-admins this is skipped, so allUsers keeps its previous value, which
                // starts as the empty list.
                allUsers = withContext(Dispatchers.IO) {
                    database.userDao().getAllUsersList()
                }
            }
        } catch (e: Exception) {
            // Any failure, including the IO lookup, falls back to non-admin. allUsers is left
            // unchanged.
            isAdmin = false
            Log.e(TAG, "Erreur chargement utilisateur: ${e.message}")
        }
    }

    private fun setupChipListeners() {
        chipToday.setOnClickListener {
            Log.d(TAG, "Chip Aujourd'hui cliqué")
            selectChip(chipToday)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Aujourd'hui")
            loadData()
        }

        chipYesterday.setOnClickListener {
            Log.d(TAG, "Chip Hier cliqué")
            selectChip(chipYesterday)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Hier")
            loadData()
        }

        chipWeek.setOnClickListener {
            Log.d(TAG, "Chip Semaine cliqué")
            selectChip(chipWeek)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Cette semaine")
            loadData()
        }

        chipMonth.setOnClickListener {
            Log.d(TAG, "Chip Mois cliqué")
            selectChip(chipMonth)
            cardFiltresAvances.visibility = View.GONE
            setDefaultPeriod("Ce mois")
            loadData()
        }

        // Unlike the other chips, this sets no dates and does not reload, so the previous period
        // stays in effect.
        chipCustom.setOnClickListener {
            Log.d(TAG, "Chip Personnalisé cliqué")
            selectChip(chipCustom)
            cardFiltresAvances.visibility = View.VISIBLE
        }

        chipYear.setOnClickListener {
            Log.d(TAG, "Chip Année cliqué")
            selectChip(chipYear)
            cardFiltresAvances.visibility = View.GONE
            showYearSelectionDialog()
        }
    }

    private fun showYearSelectionDialog() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // The list runs downward from the current year to 2024. For example, a current year of
        // 2025 gives "2025" then "2024". A clock set before 2024 gives an empty list.
        val years = (currentYear downTo 2024).map { it.toString() }.toTypedArray()

        AlertDialog.Builder(this)
            .setTitle("Sélectionner une année")
            .setItems(years) { _, which ->
                setYearPeriod(years[which].toInt())
                // Data reloads only after a year is picked. Cancelling leaves the year chip
                // selected but keeps the old period.
                loadData()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun setYearPeriod(year: Int) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January. The milliseconds are cleared separately
        // because set does not touch them.
        calendar.set(year, 0, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        dateDebut = calendar.timeInMillis

        // The end is 31 December at 23:59:59.999, so the range covers the whole year inclusively.
        calendar.set(year, 11, 31, 23, 59, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        dateFin = calendar.timeInMillis

        tvPeriodeAffichee.text = "Année $year"
        Log.d(TAG, ">>> Période: Année $year")
        Log.d(TAG, ">>> dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        Log.d(TAG, ">>> dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")
    }

    /*
     * A cash-register report screen that keeps references to its period chips, period dropdown, custom
     * date fields and summary text views, formats amounts in the French locale as FCFA, and can share
     * the figures on screen as plain text. setupToolbar and setupFilters both branch on isAdmin, so
     * that flag must be set before either runs. In admin mode the screen loads the operator list and
     * names the chosen operator in the toolbar subtitle; otherwise the operator field is hidden.
     * Picking a period either reveals the custom date fields or applies the period and reloads data.
     */
    /**
     * Leaves exactly one of the six chips checked; a chip outside this set would leave all of them
     * unchecked.
     */
    private fun selectChip(selectedChip: Chip) {
        chipToday.isChecked = selectedChip == chipToday
        chipYesterday.isChecked = selectedChip == chipYesterday
        chipWeek.isChecked = selectedChip == chipWeek
        chipMonth.isChecked = selectedChip == chipMonth
        chipYear.isChecked = selectedChip == chipYear
        chipCustom.isChecked = selectedChip == chipCustom
    }

    /**
     * Builds the report from the current text of the views rather than from fresh data, so it
     * reflects whatever is displayed. trimIndent strips only the indentation shared by all lines,
     * so the sub-lines keep their extra offset.
     */
    private fun shareReportText() {
        val reportText = """
        📊 *RAPPORT DE CAISSE*
        📅 Période: ${tvPeriodeAffichee.text}
        ━━━━━━━━━━━━━━━━━━━━

        💰 *SOLDE CAISSE: ${tvSoldeCaisse.text}*

        📈 *ENTRÉES: ${tvTotalEntrees.text}*
           └ ${tvNbFactures.text}

           💵 Espèces: ${tvVentesEspeces.text}
           📱 Mobile Money: ${tvVentesMobileMoney.text}
           💳 Carte: ${tvVentesCarte.text}
           🏦 Virement: ${tvVentesVirement.text}
           📥 Versements créances: ${tvVersementsRecus.text}

        📉 *SORTIES: ${tvTotalSorties.text}*
           └ ${tvNbDepenses.text}

        📋 *CRÉANCES*
           ⏳ En cours: ${tvCreancesEnCours.text}
           ✅ Récupérées: ${tvCreancesRecuperees.text}

        ━━━━━━━━━━━━━━━━━━━━
        📱 Généré par E-Shago
        📆 ${dateFormat.format(Date())}
        """.trimIndent()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, reportText)
            putExtra(Intent.EXTRA_SUBJECT, "Rapport de caisse - ${tvPeriodeAffichee.text}")
        }

        // The chooser lists the apps that can receive the text/plain send intent, with the period
        // in the subject.
        startActivity(Intent.createChooser(intent, "Partager le rapport"))
    }

    /**
     * Counts up from 0 to the target over one second, truncating each frame to a whole number, so
     * a target of 150000.0 ends on "150 000 FCFA"; a negative target counts downward.
     */
    private fun animateSolde(targetValue: Double) {
        val startValue = 0f
        val endValue = targetValue.toFloat()

        ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 1000L  // 1 seconde d'animation
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Float
                tvSoldeCaisse.text = "${formatter.format(if (valueAnimator.animatedFraction >= 1f) targetValue.toLong() else currentValue.toLong())} FCFA"
            }
            start()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // Bouton analytics (si existe dans le layout)
        findViewById<ImageView>(R.id.btnAnalytics)?.setOnClickListener {
            startActivity(Intent(this, CaisseAnalyticsActivity::class.java))
        }

        // Bouton help
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }

        // Initial subtitle; in admin mode updateToolbarSubtitle later replaces it with the
        // operator name.
        if (isAdmin) {
            supportActionBar?.subtitle = "👑 Vue globale (Admin)"
        } else {
            supportActionBar?.subtitle = "👤 Mes statistiques"
        }
    }

    private fun updateToolbarSubtitle() {
        // Does nothing for non-admins. Falls back to "Opérateur" when the id is not in usersList,
        // for example before the list has loaded.
        if (isAdmin) {
            val userName = if (selectedUserId != null) {
                usersList.find { it.first == selectedUserId }?.second ?: "Opérateur"
            } else {
                "Tous les opérateurs"
            }
            supportActionBar?.subtitle = "👑 $userName"
        }
    }

    private fun setupFilters() {
        val periodes = listOf("Aujourd'hui", "Hier", "Cette semaine", "Ce mois",
            "Mois dernier", "Ce trimestre", "Cette année", "Personnalisé")
        val adapterPeriode = ArrayAdapter(this,
            android.R.layout.simple_dropdown_item_1line, periodes)
        actvPeriode.setAdapter(adapterPeriode)
        // Passing false keeps the adapter from filtering the dropdown down to the entry just set.
        actvPeriode.setText("Aujourd'hui", false)

        actvPeriode.setOnItemClickListener { _, _, position, _ ->
            val periode = periodes[position]
            // The custom choice only reveals the date fields and loads nothing; the reload waits
            // for dates chosen through showDatePicker.
            if (periode == "Personnalisé") {
                layoutPeriodePersonnalisee.visibility = View.VISIBLE
            } else {
                layoutPeriodePersonnalisee.visibility = View.GONE
                setDefaultPeriod(periode)
                loadData()
            }
        }

        if (isAdmin) {
            loadUsers()
        } else {
            findViewById<View>(R.id.tilUtilisateur)?.visibility = View.GONE
        }

        // true selects the start date, false the end date.
        etDateDebut.setOnClickListener { showDatePicker(true) }
        etDateFin.setOnClickListener { showDatePicker(false) }
    }

    /*
     * Keeps a selected period as two epoch-millisecond bounds, dateDebut and dateFin, plus an optional
     * operator filter, and calls loadData whenever either changes. Bounds come from named presets in
     * setDefaultPeriod, which derive inclusive ranges from local midnight, or from two date pickers
     * that place the start at 00:00:00 and the end at 23:59:59. loadUsers fills the operator dropdown
     * asynchronously, with an "all operators" entry at position 0 that maps to a null filter. Entry
     * and exit detail panels open and close through toggleExpand.
     */
    private fun loadUsers() {
        lifecycleScope.launch {
            try {
                // The lookup runs on the IO dispatcher; the assignments that follow run back on
                // the activity's lifecycle scope after withContext returns.
                val users = withContext(Dispatchers.IO) { fetchUsers() }
                allUsers = users
                operateursMap = users.associateBy({ it.id }, { it.nomPrenom })

                // Prepending the sentinel keeps each dropdown position equal to its index in
                // usersList, which the click listener relies on.
                usersList = listOf(0L to "Tous les opérateurs") +
                            users.map { it.id to it.nomPrenom }

                val adapter = ArrayAdapter(this@CaisseActivity,
                    android.R.layout.simple_dropdown_item_1line,
                    usersList.map { it.second })
                actvUtilisateur.setAdapter(adapter)
                // Passing false sets the text without triggering the adapter's filter, so the full
                // list still appears when opened.
                actvUtilisateur.setText("Tous les opérateurs", false)

                actvUtilisateur.setOnItemClickListener { _, _, position, _ ->
                    selectedUserId = if (position == 0) null else usersList[position].first
                    updateToolbarSubtitle()
                    loadData()
                }
            } catch (e: Exception) {
                // Échec du chargement ignoré : la liste des opérateurs reste inchangée
            }
        }
    }

    private fun setDefaultPeriod(periode: String) {
        android.util.Log.d("CaisseActivity", "=== setDefaultPeriod appelé avec: $periode ===")

        val calendar = Calendar.getInstance()
        val aujourdhui = calendar.timeInMillis
        android.util.Log.d("CaisseActivity", "Date actuelle: ${dateFormat.format(Date(aujourdhui))}")

        // Truncates the current time to local midnight; every preset starts from this instant.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val debutAujourdhui = calendar.timeInMillis
        android.util.Log.d("CaisseActivity", "Aujourd'hui minuit: ${dateFormat.format(Date(debutAujourdhui))} ($debutAujourdhui)")

        // Any other string leaves the bounds and the label unchanged.
        when (periode) {
            "Aujourd'hui" -> {
                dateDebut = debutAujourdhui
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                // The end is one millisecond before the next midnight, so the bound is inclusive;
                // for 10/06, it ends at 10/06 23:59:59.999.
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Hier" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Cette semaine" -> {
                calendar.timeInMillis = debutAujourdhui
                val jourSemaine = calendar.get(Calendar.DAY_OF_WEEK)
                val premierJour = calendar.firstDayOfWeek
                android.util.Log.d("CaisseActivity", "Jour de la semaine: $jourSemaine, Premier jour: $premierJour")

                val offset = jourSemaine - premierJour
                // Wraps negative offsets into the previous week. With Monday first (2), Wednesday
                // (4) goes back 2 days, while Sunday (1) gives -1 and goes back 6 days.
                calendar.add(Calendar.DAY_OF_MONTH, -if (offset < 0) offset + 7 else offset)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 7)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Ce mois" -> {
                calendar.timeInMillis = debutAujourdhui
                // The day is set to 1 before any month arithmetic, so later month shifts never hit
                // a short month's day clamping.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Mois dernier" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Stepping back from the first of the month lands on the first of the previous
                // month; adding one month then gives the exclusive end.
                calendar.add(Calendar.MONTH, -1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Ce trimestre" -> {
                calendar.timeInMillis = debutAujourdhui
                val mois = calendar.get(Calendar.MONTH)
                // Calendar.MONTH is zero-based, so integer division finds the quarter's first
                // month; August (7) gives 7 / 3 * 3 = 6, which is July.
                val debutTrimestre = mois / 3 * 3
                calendar.set(Calendar.MONTH, debutTrimestre)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 3)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Cette année" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.set(Calendar.MONTH, 0)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.YEAR, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
        }

        android.util.Log.d("CaisseActivity", ">>> Période: $periode")
        android.util.Log.d("CaisseActivity", ">>> dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        android.util.Log.d("CaisseActivity", ">>> dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")
    }

    private fun showDatePicker(isStart: Boolean) {
        val calendar = Calendar.getInstance()
        // The picker opens on the existing bound when one is set, otherwise on today.
        if (isStart && dateDebut > 0) {
            calendar.timeInMillis = dateDebut
        } else if (!isStart && dateFin > 0) {
            calendar.timeInMillis = dateFin
        }

        // The month the dialog passes is zero-based, matching Calendar.set.
        DatePickerDialog(this, { _, year, month, day ->
            val selected = Calendar.getInstance().apply {
                set(year, month, day, if (isStart) 0 else 23, if (isStart) 0 else 59, if (isStart) 0 else 59)
            }
            if (isStart) {
                dateDebut = selected.timeInMillis
                etDateDebut.setText(dateFormat.format(Date(dateDebut)))
            } else {
                dateFin = selected.timeInMillis
                etDateFin.setText(dateFormat.format(Date(dateFin)))
            }
            // Data reloads only after both bounds are set; the label then switches from a preset
            // name to the explicit range.
            if (dateDebut > 0 && dateFin > 0) {
                tvPeriodeAffichee.text = "${dateFormat.format(Date(dateDebut))} - ${dateFormat.format(Date(dateFin))}"
                loadData()
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun setupExpandableCards() {
        // The safe call means that if the layout has no card, only the arrow toggles the panel.
        findViewById<View>(R.id.cardEntrees)?.setOnClickListener { toggleExpand(layoutDetailsEntrees, ivExpandEntrees) }
        ivExpandEntrees.setOnClickListener { toggleExpand(layoutDetailsEntrees, ivExpandEntrees) }
        findViewById<View>(R.id.cardSorties)?.setOnClickListener { toggleExpand(layoutDetailsSorties, ivExpandSorties) }
        ivExpandSorties.setOnClickListener { toggleExpand(layoutDetailsSorties, ivExpandSorties) }
    }

    /**
     * Rotating the arrow 180 degrees marks the open state; 0 marks the closed state.
     */
    private fun toggleExpand(layout: LinearLayout, arrow: ImageView) {
        if (layout.visibility == View.VISIBLE) {
            layout.visibility = View.GONE
            arrow.rotation = 0f
        } else {
            layout.visibility = View.VISIBLE
            arrow.rotation = 180f
        }
    }

    /*
     * Builds the cash-desk figures for a date range. loadData runs each loader one after another on
     * the IO dispatcher, then passes their results to the statistics, chart and recent-transaction
     * updates on the main thread, with the progress bar shown throughout. The loaders read whole
     * tables and filter them in memory by date, status, deletion flag and user. The fields dateDebut,
     * dateFin, selectedUserId, isAdmin and userId hold the shared filter state, so they, database and
     * progressBar must be set before loadData runs.
     */
    private fun loadData() {
        progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // Each load is awaited before the next starts, and an exception in any of them
                // skips every update below and shows a toast instead.
                val factures = withContext(Dispatchers.IO) { loadFactures() }
                val depenses = withContext(Dispatchers.IO) { loadDepenses() }
                val creancesData = withContext(Dispatchers.IO) { loadCreances() }
                val versements = withContext(Dispatchers.IO) { loadVersements() }

                updateStatistics(factures, depenses, creancesData, versements)
                loadChart()
                loadDernieresTransactions(factures, depenses, versements)

            } catch (e: Exception) {
                Toast.makeText(this@CaisseActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on both success and failure, so the bar never stays visible.
                progressBar.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private suspend fun loadFactures(): List<Facture> {
        val toutes = database.factureDao().getAllFacturesForSync()

        android.util.Log.d("CaisseActivity", "========== DEBUG FACTURES ==========")
        android.util.Log.d("CaisseActivity", "Total factures en BD: ${toutes.size}")
        android.util.Log.d("CaisseActivity", "dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        android.util.Log.d("CaisseActivity", "dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")

        val exemple = toutes.take(5)
        exemple.forEach { f ->
            android.util.Log.d("CaisseActivity", "Facture ${f.codeFacture}: dateCreation=${f.dateCreation} (${dateFormat.format(Date(f.dateCreation))}), statut=${f.statut}, isDelete=${f.isDelete}")
            val dansPlage = f.dateCreation >= dateDebut && f.dateCreation <= dateFin
            android.util.Log.d("CaisseActivity", "  -> Dans la plage? $dansPlage")
        }

        val filtered = toutes.filter { f ->
            val inDateRange = f.dateCreation in dateDebut..dateFin
            // Exact, case-sensitive string match, so any other status value is dropped.
            val statutValide = f.statut == "validee" || f.statut == "imprimee"
            val userMatch = (selectedUserId == null || f.userId == selectedUserId) && (isAdmin || f.userId == userId)
            statutValide && !f.isDelete && inDateRange && userMatch
        }

        android.util.Log.d("CaisseActivity", "Factures filtrées: ${filtered.size}")
        android.util.Log.d("CaisseActivity", "========================================")

        return filtered
    }

    private suspend fun loadDepenses(): List<Depense> {
        val toutes = database.depenseDao().getAllDepensesList()
        // Same date and user rules as the invoices, but the only accepted status is the uppercase
        // "PAYEE".
        return toutes.filter { d ->
            d.statut == "PAYEE" &&
                    !d.isDelete &&
                    d.dateDepense >= dateDebut &&
                    d.dateDepense <= dateFin &&
                    (selectedUserId == null || d.userId == selectedUserId) &&
                    (isAdmin || d.userId == userId)
        }
    }

    /*
     * Builds a cash-register summary for one user or for all users, using the date range held in
     * dateDebut and dateFin. loadCreances and loadVersements read whole tables through the Room DAOs
     * and filter them in memory, using the fields dateDebut, dateFin, selectedUserId, userId and
     * isAdmin. Those fields and database must be set before either loader runs. updateStatistics then
     * takes the invoices, expenses, debt aggregates and repayments and totals them by payment mode and
     * category. It writes the results into the bound views and hands the category rows to
     * CategorieDepenseAdapter.
     */
    /**
     * Loads every debt, then drops deleted ones and applies the user filters. It aggregates by the
     * exact statut strings, so a debt with any other status counts in neither group. Debts are
     * never checked against the date range.
     */
    private suspend fun loadCreances(): CreancesData {
        val toutesLesCreances = database.creanceDao().getAllCreancesList()
        val creances = toutesLesCreances.filter { creance ->
            if (creance.isDelete) return@filter false
            if (selectedUserId != null && creance.userId != selectedUserId) return@filter false
            if (!isAdmin && creance.userId != userId) return@filter false
            true
        }

        val creancesEnCours = creances.filter { it.statut == "EN_COURS" }
        val creancesSoldees = creances.filter { it.statut == "SOLDEE" }

        val montantEnCours = creancesEnCours.sumOf { it.montantRestant }
        // Counts distinct phone numbers, not debts: three open debts on phones A, A and B give 2.
        val nbClientsEnCours = creancesEnCours.map { it.clientTelephone }.distinct().size
        // Sums what was paid on fully settled debts only; partial payments on open debts are not
        // included.
        val montantRecupere = creancesSoldees.sumOf { it.montantVerse }

        return CreancesData(montantEnCours, nbClientsEnCours, montantRecupere, creancesSoldees.size)
    }

    /**
     * Keeps non-deleted repayments dated within dateDebut..dateFin, then applies the same user
     * filters as loadCreances.
     */
    private suspend fun loadVersements(): List<VersementCreance> {
        val toutesLesVersements = database.versementCreanceDao().getAllVersements()
        val versements = toutesLesVersements.filter { creance ->
            if (creance.isDelete) return@filter false
            if (creance.dateVersement < dateDebut || creance.dateVersement > dateFin) return@filter false
            if (selectedUserId != null && creance.userId != selectedUserId) return@filter false
            if (!isAdmin && creance.userId != userId) return@filter false
            true
        }

        return versements
    }

    private fun updateStatistics(
        allFactures: List<Facture>,
        allDepenses: List<Depense>,
        creancesData: CreancesData,
        allVersements: List<VersementCreance>
    ) {
        // Each mode matches its spellings, ignoring case; MyNita and Amanata are mobile money. An
        // invoice of another mode (chèque, autre) adds to the entries only, with no card of its own.
        val ventesEspeces = allFactures.filter { it.modePaiement.equals("espece", true) || it.modePaiement.equals("especes", true) }.sumOf { it.montantTTC }
        val ventesMobileMoney = allFactures.filter { it.modePaiement.lowercase() in listOf("mobile_money", "mobile", "mynita", "amanata") }.sumOf { it.montantTTC }
        val ventesCarte = allFactures.filter { it.modePaiement.equals("carte", true) || it.modePaiement.equals("carte_bancaire", true) }.sumOf { it.montantTTC }
        val ventesVirement = allFactures.filter { it.modePaiement.equals("virement", true) }.sumOf { it.montantTTC }
        val versementsRecus = allVersements.sumOf { it.montant }

        // Example: cash 10000, mobile money 5000, repayments 2000 and expenses 4000 give entrees
        // 17000 and a solde of 13000.
        val totalEntrees = allFactures.sumOf { it.montantTTC } + versementsRecus
        val totalSorties = allDepenses.sumOf { it.montant }
        val solde = totalEntrees - totalSorties
        // Counts every invoice, expense and repayment passed in, whatever their payment mode.
        val nbTransactions = allFactures.size + allDepenses.size + allVersements.size

        // Animation du solde
        animateSolde(solde)

        // Couleur du solde
        tvSoldeCaisse.setTextColor(
            if (solde >= 0) Color.WHITE else Color.parseColor("#FFCDD2")
        )

        // Mini-cartes (avec format court)
        tvMiniEntrees.text = formatMontantCourt(totalEntrees)
        tvMiniSorties.text = formatMontantCourt(totalSorties)
        tvNbTransactions.text = "$nbTransactions"

        tvTotalEntrees.text = "${formatter.format(totalEntrees)} FCFA"
        tvTotalSorties.text = "${formatter.format(totalSorties)} FCFA"
        tvNbFactures.text = "${allFactures.size} factures"
        tvNbDepenses.text = "${allDepenses.size} dépenses"

        // Stops the pull-to-refresh spinner once the headline figures are written.
        swipeRefreshLayout.isRefreshing = false

        // === Ventes par mode ===
        tvVentesEspeces.text = "${formatter.format(ventesEspeces)} FCFA"
        tvVentesMobileMoney.text = "${formatter.format(ventesMobileMoney)} FCFA"
        tvVentesCarte.text = "${formatter.format(ventesCarte)} FCFA"
        tvVentesVirement.text = "${formatter.format(ventesVirement)} FCFA"
        tvVersementsRecus.text = "${formatter.format(versementsRecus)} FCFA"

        // === Dépenses par catégorie ===
        val depensesParCategorie = allDepenses.groupBy { it.categorie }.map { (categorie, liste) ->
            CategorieDepense(categorie, liste.sumOf { it.montant }, liste.size)
        }.sortedByDescending { it.montant }
        // Groups on the exact categorie string, so differently spelled labels form separate rows,
        // sorted by descending total. A new adapter replaces the old one on every call.
        rvDepensesParCategorie.adapter = CategorieDepenseAdapter(depensesParCategorie)

        // === Créances ===
        tvCreancesEnCours.text = "${formatter.format(creancesData.montantEnCours)} FCFA"
        tvNbCreancesEnCours.text = "${creancesData.nbClientsEnCours} clients"
        // Shows the date-filtered repayment total, not creancesData.montantRecupere, so it matches
        // tvVersementsRecus.
        tvCreancesRecuperees.text = "${formatter.format(versementsRecus)} FCFA"
        tvNbVersements.text = "${allVersements.size} versements"

    }

    /**
     * Aggregates returned by loadCreances, computed from the user filters alone without the date
     * range.
     */
    data class CreancesData(
        val montantEnCours: Double,
        val nbClientsEnCours: Int,
        val montantRecupere: Double,
        val nbCreancesSoldees: Int
    )

    /**
     * One list row: the category's total spending and how many expenses it covers.
     */
    data class CategorieDepense(
        val categorie: String,
        val montant: Double,
        val count: Int
    )

    /**
     * Declared inner so that binding can reach the activity's shared formatter.
     */
    inner class CategorieDepenseAdapter(
        private val items: List<CategorieDepense>
    ) : RecyclerView.Adapter<CategorieDepenseAdapter.ViewHolder>() {

        // Uses the platform's two-line list item layout, so the ViewHolder looks up text1 and
        // text2.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // For example, "Loyer" with a count of 3 binds as "🏠 Loyer (3)".
            holder.tvCategorie.text = "${getCategorieIcon(item.categorie)} ${item.categorie} (${item.count})"
            holder.tvCategorie.setTextColor(Color.parseColor("#424242"))

            holder.tvMontant.text = "${formatter.format(item.montant)} FCFA"
            holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
        }

        override fun getItemCount() = items.size

        // The input is lowercased first, so "EAU" and "Eau" both match, and accented and
        // unaccented spellings share an icon. Unknown categories get the default icon.
        private fun getCategorieIcon(categorie: String): String {
            return when (categorie.lowercase()) {
                "eau" -> "💧"
                "electricite", "electricité" -> "💡"
                "telephone", "téléphone" -> "📞"
                "internet" -> "🌐"
                "loyer" -> "🏠"
                "salaires" -> "👥"
                "transport" -> "🚗"
                "maintenance" -> "🔧"
                "fournitures" -> "📦"
                "marketing" -> "📢"
                "impots", "impôts" -> "🏛️"
                else -> "💸"
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvCategorie: TextView = view.findViewById(android.R.id.text1)
            val tvMontant: TextView = view.findViewById(android.R.id.text2)
        }
    }

    /*
     * Summarises cash flow over the last seven days as a bar chart and lists the ten most recent
     * transactions. loadChart runs calculateChartData on the IO dispatcher, then hands the result to
     * displayChart on the main thread. calculateChartData reads invoices, expenses and debt payments,
     * keeps one day at a time and sums them into inflows and outflows. loadDernieresTransactions
     * merges the three entity lists into one newest-first list for the RecyclerView. userId and
     * isAdmin decide whose records are counted, and the database and view fields must be set before
     * any of these methods run.
     */
    /**
     * Kind of entry in the recent-transactions list; any invoice whose nature is not "FACTURE" is
     * classed as AVOIR.
     */
    enum class TransactionType {
        ENTREE,      // Facture
        SORTIE,      // Dépense
        VERSEMENT,   // Versement créance
        AVOIR        // Avoir
    }
    /**
     * Returns seven ChartDay items, from six days ago through today, so list order matches
     * left-to-right display; it queries the database, so it must be called off the main thread.
     */
    private suspend fun calculateChartData(): List<ChartDay> {
        val result = mutableListOf<ChartDay>()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("EEE", Locale.FRANCE)

        for (i in 6 downTo 0) {
            // Resets to now on every pass so the day offset is taken from today rather than added
            // up across iterations.
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_MONTH, -i)
            // Truncates hours, minutes and seconds to get the start of the target day.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val dayStart = calendar.timeInMillis

            // The end is one millisecond before the next day's start, so the inclusive ranges
            // below never overlap the following day.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val dayEnd = calendar.timeInMillis - 1

            // The full lists are fetched and filtered in memory on each of the seven passes; only
            // validated or printed, non-deleted invoices count.
            val factures = database.factureDao().getAllFacturesForSync()
                .filter {
                    (it.statut == "validee" || it.statut == "imprimee") &&
                            !it.isDelete &&
                            it.dateCreation in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // Only expenses with status "PAYEE" count as outflows.
            val depenses = database.depenseDao().getAllDepensesList()
                .filter {
                    it.statut == "PAYEE" &&
                            !it.isDelete &&
                            it.dateDepense in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // Debt payments have no status check; only deletion, date and owner are filtered.
            val versements = database.versementCreanceDao().getAllVersements()
                .filter {
                    !it.isDelete &&
                            it.dateVersement in dayStart..dayEnd &&
                            (isAdmin || it.userId == userId)
                }

            // French abbreviated weekday, uppercased, e.g. Monday gives "LUN.".
            val label = dateFormat.format(Date(dayStart)).uppercase()
            // Inflows are invoice TTC totals plus debt payments received.
            val totalEntrees = factures.sumOf { it.montantTTC } + versements.sumOf { it.montant }
            val totalSorties = depenses.sumOf { it.montant }

            result.add(ChartDay(label, totalEntrees, totalSorties))
        }

        return result
    }

    /**
     * Any exception is swallowed, so a failed load leaves the chart without new bars.
     */
    private fun loadChart() {
        lifecycleScope.launch {
            try {
                // Database work runs on IO; displayChart then runs back on the lifecycleScope's
                // main dispatcher, as view changes require.
                val data = withContext(Dispatchers.IO) {
                    calculateChartData()
                }
                displayChart(data)
            } catch (e: Exception) {
                // Si erreur, le graphique reste vide
            }
        }
    }

    private fun displayChart(data: List<ChartDay>) {
        // Clearing both containers first keeps repeated calls from stacking extra columns and
        // labels.
        chartContainer.removeAllViews()
        chartLabels.removeAllViews()

        // Trouver le max pour l'échelle (seulement entrées et sorties)
        val maxValue = data.maxOfOrNull {
            maxOf(it.entrees, it.sorties)
        }?.toDouble() ?: 1.0

        for (day in data) {
            // ===== LIGNE VERTICALE (BARRES VERTES ET ROUGES) =====
            val barContainer = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                // Zero width with weight 1 gives each day an equal share of the chart width.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                ).apply {
                    marginStart = 2.dpToPx()
                    marginEnd = 2.dpToPx()
                }
                gravity = Gravity.BOTTOM or Gravity.CENTER
            }

            // Barre verte (Entrées)
            val barEntrees = View(this).apply {
                // Scales to at most 140 before dp conversion: inflows 5000 against a max of 20000
                // give 35. The 2 dp minimum keeps a stub visible on empty days.
                val height = if (maxValue > 0) {
                    ((day.entrees / maxValue) * 140).toInt()
                } else 0

                layoutParams = LinearLayout.LayoutParams(
                    12.dpToPx(),
                    maxOf(height.dpToPx(), 2.dpToPx())
                ).apply {
                    marginEnd = 2.dpToPx()
                }
                setBackgroundColor(Color.parseColor("#4CAF50"))
            }

            // Barre rouge (Sorties)
            val barSorties = View(this).apply {
                val height = if (maxValue > 0) {
                    ((day.sorties / maxValue) * 140).toInt()
                } else 0

                layoutParams = LinearLayout.LayoutParams(
                    12.dpToPx(),
                    maxOf(height.dpToPx(), 2.dpToPx())
                )
                setBackgroundColor(Color.parseColor("#F44336"))
            }

            // Container pour les 2 barres
            val barsFrame = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.BOTTOM
                addView(barEntrees)
                addView(barSorties)
            }

            barContainer.addView(barsFrame)
            chartContainer.addView(barContainer)

            // ===== LIBELLÉ JOUR (sous la ligne, aligné au centre) =====
            val label = TextView(this).apply {
                text = day.label
                textSize = 10f
                setTextColor(Color.parseColor("#757575"))
                gravity = Gravity.CENTER
                // Uses the same weight as each bar column, so every label sits under its own day.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
            }

            chartLabels.addView(label)
        }
    }
    /**
     * Builds Transaction rows from the given lists, keeps the ten newest and switches between the
     * list and the empty-state text.
     */
    private fun loadDernieresTransactions(
        factures: List<com.syradex.e_shago.data.entity.Facture>,
        depenses: List<com.syradex.e_shago.data.entity.Depense>,
        versements: List<com.syradex.e_shago.data.entity.VersementCreance>
    ) {
        val transactions = mutableListOf<Transaction>()

        // Factures et avoirs
        for (facture in factures) {
            val type = if (facture.nature == "FACTURE")
                TransactionType.ENTREE
            else
                TransactionType.AVOIR

            transactions.add(
                Transaction(
                    type = type,
                    description = "${if (facture.nature == "FACTURE") "Facture" else "Avoir"} ${facture.codeFacture}",
                    montant = facture.montantTTC,
                    date = facture.dateCreation,
                    detail = (facture.clientNom ?: "Client anonyme") +
                            if (facture.nature != "FACTURE") " (${NatureFacture.getLibelle(facture.nature)})" else "",
                    sourceUuid = facture.uuid,
                    sourceType = "FACTURE"
                )
            )
        }

        // Dépenses
        for (depense in depenses) {
            transactions.add(
                Transaction(
                    type = TransactionType.SORTIE,
                    description = depense.titre,
                    montant = depense.montant,
                    date = depense.dateDepense,
                    detail = depense.categorie,
                    sourceUuid = depense.uuid,
                    sourceType = "DEPENSE"
                )
            )
        }

        // Versements créances
        for (versement in versements) {
            transactions.add(
                Transaction(
                    type = TransactionType.VERSEMENT,
                    description = "Versement créance",
                    montant = versement.montant,
                    date = versement.dateVersement,
                    detail = versement.modePaiement,
                    sourceUuid = versement.creanceUuid,
                    sourceType = "VERSEMENT"
                )
            )
        }

        // Trier par date (du plus récent au plus ancien)
        val sorted = transactions.sortedByDescending { it.date }.take(10)

        // Only one of the two views is visible at a time, depending on whether any transaction
        // remains.
        if (sorted.isEmpty()) {
            tvAucuneTransaction.visibility = View.VISIBLE
            rvDernieresTransactions.visibility = View.GONE
        } else {
            tvAucuneTransaction.visibility = View.GONE
            rvDernieresTransactions.visibility = View.VISIBLE
            rvDernieresTransactions.adapter = TransactionAdapter(sorted)
        }
    }

    /*
     * Shows a cash-register screen's spending figures and detail dialogs. Spending per category is
     * bound to two-line list rows with an emoji icon and a French-formatted amount. Invoice and
     * expense dialogs load their record on Dispatchers.IO inside lifecycleScope, return silently when
     * the load yields null, then build and show the dialog on the main thread. One shared French
     * number formatter is used by the adapter and by every dialog.
     */
    /**
     * Truncates toward zero: 8dp at density 2.0 gives 16px, and 5dp at 1.5 gives 7px.
     */
    private fun Int.dpToPx(): Int {
        return (this * resources.displayMetrics.density).toInt()
    }

    /**
     * Short label for large amounts, for example 2_500_000 gives "2.5M" and 999 gives "999". The
     * decimal mark follows the device's default locale, not the shared formatter.
     */
    private fun formatMontantCourt(montant: Double): String {
        return when {
            montant >= 1_000_000 -> String.format("%.1fM", montant / 1_000_000)
            // %.0f rounds rather than truncates, so 1_500 gives "2K".
            montant >= 1_000 -> String.format("%.0fK", montant / 1_000)
            else -> formatter.format(montant.toLong())
        }
    }

    private fun showFactureDetailsDialog(factureUuid: String) {
        // The coroutine is cancelled when the activity is destroyed, so no dialog is built after
        // that point.
        lifecycleScope.launch {
            val facture = withContext(Dispatchers.IO) {
                loadFacture(factureUuid)
            } ?: return@launch

            // Runs only after an invoice was found, because the articles are loaded from that
            // invoice.
            val articles = withContext(Dispatchers.IO) {
                loadArticles(facture)
            }

            val dialog = Dialog(this@CaisseActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_facture_details)
            // A transparent window background leaves only the layout's own background drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 95% of the screen, so 1080px gives 1026px. Height wraps the content.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialog.findViewById<TextView>(R.id.tvCodeFacture).text = facture.codeFacture
            dialog.findViewById<TextView>(R.id.tvDate).text =
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date(facture.dateCreation))

            // The client section is made visible only here. Otherwise it keeps the visibility set
            // in the layout.
            if (facture.hasClientInfo()) {
                dialog.findViewById<View>(R.id.clientSection).visibility = View.VISIBLE
                dialog.findViewById<TextView>(R.id.tvClientNom).text = facture.clientNom ?: "Client"
            }

            val articlesContainer = dialog.findViewById<LinearLayout>(R.id.articlesContainer)
            // Each row is inflated without attaching it to the container and is then added
            // explicitly, in article order.
            articles.forEach { article ->
                val articleView = layoutInflater.inflate(R.layout.item_facture_article_row, articlesContainer, false)
                articleView.findViewById<TextView>(R.id.tvDesignation).text = article.nomProduit
                articleView.findViewById<TextView>(R.id.tvQte).text = article.quantite.toString()
                // toInt() drops the decimals, so 1500.75 shows as "1 500".
                articleView.findViewById<TextView>(R.id.tvTotal).text = formatter.format(article.prixTotal.toInt())
                articlesContainer.addView(articleView)
            }

            dialog.findViewById<TextView>(R.id.tvTotalTTC).text = formatter.format(facture.montantTTC.toInt()) + " FCFA"
            dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.btnFermer).setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Follows the same load-then-build flow as the invoice dialog, with a single load and a 92%
     * width.
     */
    private fun showDepenseDetailsDialog(depenseId: String) {
        lifecycleScope.launch {
            val depense = withContext(Dispatchers.IO) {
                fetchDepenseByUuid(depenseId)
            } ?: return@launch

            val dialog = Dialog(this@CaisseActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_depense_details)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.92).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialog.findViewById<TextView>(R.id.tvTitre).text = depense.titre
            // Formatted as a Double, so fractional amounts keep their decimals, unlike the invoice
            // totals.
            dialog.findViewById<TextView>(R.id.tvMontant).text = formatter.format(depense.montant) + " FCFA"
            dialog.findViewById<TextView>(R.id.tvCategorie).text = depense.categorie
            dialog.findViewById<TextView>(R.id.tvDate).text =
                SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(depense.dateDepense))
            // An empty description is replaced with a placeholder text.
            dialog.findViewById<TextView>(R.id.tvDescription).text =
                depense.description.takeIf { it.isNotEmpty() } ?: "Aucune description"

            dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.btnFermer).setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Builds the dialog synchronously with no loading step, sized to 92% of the width and 85% of
     * the height.
     */
    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_caisse)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            (resources.displayMetrics.heightPixels * 0.85).toInt()
        )

        val btnCloseTop = dialog.findViewById<ImageView>(R.id.btnCloseHelp)
        // Safe calls leave the dialog working if either close button is absent from the layout.
        btnCloseTop?.setOnClickListener { dialog.dismiss() }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /*
     * Holds the cash-register data models (daily chart points, a receivables summary, transactions)
     * and an adapter that shows transactions in a RecyclerView. onCreateViewHolder inflates
     * item_transaction, and onBindViewHolder fills in the description, the detail, a dd/MM/yyyy date
     * and an amount whose sign, colour and icon depend on TransactionType. Tapping a row that has a
     * source UUID opens the invoice or expense detail dialog, chosen by sourceType. The number and
     * date formatters are activity fields that every bound row shares.
     */

    // Data Classes
    data class ChartDay(
        val label: String,
        val entrees: Double,
        val sorties: Double
    )

    /**
     * date is epoch milliseconds, since it goes through Date(trans.date). sourceType defaults to
     * "FACTURE", so a transaction with a sourceUuid and no explicit type opens the invoice dialog
     * when tapped.
     */
    data class Transaction(
        val type: TransactionType,
        val description: String,
        val montant: Double,
        val date: Long,
        val detail: String,
        val sourceUuid: String? = null,
        val sourceType: String = "FACTURE"
    )

    /**
     * Declared inner so that it can use the activity's formatters and its detail-dialog methods.
     */
    inner class TransactionAdapter(private val items: List<Transaction>) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
            val tvDescription: TextView = view.findViewById(R.id.tvDescription)
            val tvDetail: TextView = view.findViewById(R.id.tvDetail)
            val tvMontant: TextView = view.findViewById(R.id.tvMontant)
            val tvDate: TextView = view.findViewById(R.id.tvDate)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val trans = items[position]
            holder.tvDescription.text = trans.description
            holder.tvDetail.text = trans.detail
            holder.tvDate.text = dateFormat.format(Date(trans.date))

            // Configuration visuelle selon le type
            when (trans.type) {
                // Only ENTREE and VERSEMENT get a "+" and SORTIE gets a "-". AVOIR shows no sign
                // but is still coloured red. For example, a SORTIE of 2500.0 displays as "-2 500
                // FCFA" in red with a downward arrow.
                TransactionType.ENTREE -> {
                    holder.tvMontant.text = "+${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#4CAF50"))
                    holder.ivIcon.setImageResource(R.drawable.ic_arrow_upward)
                    holder.ivIcon.setColorFilter(Color.parseColor("#4CAF50"))
                }
                TransactionType.SORTIE -> {
                    holder.tvMontant.text = "-${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
                    holder.ivIcon.setImageResource(R.drawable.ic_arrow_downward)
                    holder.ivIcon.setColorFilter(Color.parseColor("#F44336"))
                }
                TransactionType.VERSEMENT -> {
                    holder.tvMontant.text = "+${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#FF9800"))
                    holder.ivIcon.setImageResource(R.drawable.ic_payment)
                    holder.ivIcon.setColorFilter(Color.parseColor("#FF9800"))
                }
                TransactionType.AVOIR -> {
                    holder.tvMontant.text = "${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
                    holder.ivIcon.setImageResource(R.drawable.ic_trending_down)
                    holder.ivIcon.setColorFilter(Color.parseColor("#F44336"))
                }
            }

            // Ajouter le click listener pour les détails
            holder.itemView.setOnClickListener {
                // A row without a sourceUuid still gets a listener, but tapping it does nothing.
                // The same holds for "VERSEMENT" or any unrecognised sourceType. The smart cast of
                // sourceUuid to a non-null value is possible because it is a val.
                if (trans.sourceUuid != null) {
                    when (trans.sourceType) {
                        "FACTURE" -> showFactureDetailsDialog(trans.sourceUuid)
                        "DEPENSE" -> showDepenseDetailsDialog(trans.sourceUuid)
                        "VERSEMENT" -> {
                            // Pas de détails pour les versements
                        }
                    }
                }
            }
        }

        // The count always follows the list passed to the constructor.
        override fun getItemCount() = items.size
    }

    /**
     * Looks up one dépense by uuid on the IO dispatcher.
     */
    suspend fun fetchDepenseByUuid(uuid: String) = withContext(Dispatchers.IO) {
        database.depenseDao().getByUuid(uuid)
    }

    /**
     * Reads every user on the IO dispatcher, off the caller's thread.
     */
    suspend fun fetchUsers() = withContext(Dispatchers.IO) {
        database.userDao().getAllUsersList()
    }

    // Charge les articles d'une facture depuis la DB locale
    suspend fun loadArticles(facture: Facture): List<ArticleFacture> {
        val articleDao = database.articleFactureDao()
        // Articles are matched by codeFacture, not uuid, so the invoice must already carry its code;
        // an invoice without articles gives an empty list.
        return articleDao.getArticlesByFactureSync(facture.codeFacture)
    }

    // Récupère une facture par son uuid depuis la DB locale
    suspend fun loadFacture(uuid: String): Facture? {
        // Returns null when no local invoice has this uuid; callers must handle that case.
        return database.factureDao().getByUuid(uuid)
    }
}
