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

class DepensesActivity : AppCompatActivity() {

    // Views
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipFilterStatut: Chip
    private lateinit var chipFilterCategorie: Chip
    private lateinit var chipFilterUser: Chip
    private lateinit var chipFilterDates: Chip
    private lateinit var chipResetFilters: Chip
    private lateinit var chipFilterPeriode: Chip
    private lateinit var chipExport: Chip
    private lateinit var recyclerViewDepenses: RecyclerView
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
    private var isAdmin = false
    private var allDepenses: List<Depense> = emptyList()
    private var filteredDepenses: List<Depense> = emptyList()
    private var depensesPlanifiees: List<Depense> = emptyList()
    private var currentUserId: Long = 1L
    private var allUsers: List<User> = emptyList()
    
    private val PAGE_SIZE = 15
    private var currentPage = 0
    private var totalPages = 1
    private var paginatedDepenses: List<Depense> = emptyList()
    
    private var selectedPeriodeFilter: PeriodeFilter = PeriodeFilter.ALL
    private var selectedStatutFilter: String? = null
    private var selectedCategorieFilter: String? = null
    private var selectedUserFilterId: Long? = null
    private var customStartDate: Long? = null
    private var customEndDate: Long? = null
    private var searchQuery = ""
    
    private var showCalendar = false

    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = java.text.SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private var isRestoringFilters = false
    // ✅ Variables pour la photo
    private var currentEditDepense: com.syradex.e_shago.data.entity.Depense? = null
    private var currentPhotoUri: android.net.Uri? = null
    private var currentPiecesJointes: MutableList<String> = mutableListOf()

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
                if (adapter.isSelectionMode()) {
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
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getEntreprise() }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getAccreditation(userId, codeEntreprise)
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

}
