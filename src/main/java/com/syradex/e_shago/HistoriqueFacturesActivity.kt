/*
 * Shows the invoice history screen. onCreate first starts a background rights check for non-admin
 * sessions, then binds the views and wires the toolbar, search and filter controls. Last, one
 * coroutine loads the current user and then the invoices. The search text and the date, status,
 * year and user filter choices live in fields, and applyFilters re-reads them each time the search
 * text changes. The toolbar subtitle is chosen from isCurrentUserAdmin a short moment after setup.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.User
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoriqueFacturesActivity : AppCompatActivity() {

    // Filtres de date
    enum class FilterType {
        ALL, TODAY, WEEK, MONTH, YEAR
    }

    // Filtres de statut
    enum class StatutFilter {
        TOUTES, VALIDEES, ANNULEES, AVEC_CREANCE
    }

    private lateinit var entreprise: Entreprise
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

        loadEntreprise()

        // Both calls run in order inside one coroutine, so loadFactures starts only after
        // loadCurrentUserSync has returned.
        lifecycleScope.launch {
            loadCurrentUserSync()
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
                    db.entrepriseDao().getEntrepriseSync()
                }
                // When no company row exists, an empty code is passed to the accreditation lookup.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getAccreditationByUserId(userId, codeEntreprise)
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
            // then, the default personal subtitle is shown.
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

}
