package com.syradex.e_shago

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CART_ITEMS = "extra_cart_items"
        private const val REQUEST_PREVIEW = 1001
        /**
         * Custom result code sent back to the caller; it is distinct from RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_FACTURE_VALIDATED = 100
    }
    
    // Views
    private lateinit var toolbar: MaterialToolbar
    private lateinit var rgTypeVente: RadioGroup
    private lateinit var rbVenteDetail: RadioButton
    private lateinit var rbVenteGros: RadioButton
    private lateinit var clientSummary: LinearLayout
    private lateinit var tvClientNom: TextView
    private lateinit var tvClientDetails: TextView
    private lateinit var btnAddClient: MaterialButton
    private lateinit var ivExpandFacture: ImageView
    private lateinit var factureDetailsContainer: LinearLayout
    private lateinit var rgTypeFacture: RadioGroup
    private lateinit var spinnerModePaiement: Spinner
    private lateinit var tilModePaiementAutre: TextInputLayout
    private lateinit var etModePaiementAutre: TextInputEditText
    private lateinit var spinnerTVA: Spinner
    private lateinit var spinnerITS: Spinner
    private lateinit var spinnerTypeRemise: Spinner
    private lateinit var etValeurRemise: TextInputEditText
    private lateinit var etCommentaire: TextInputEditText
    private lateinit var recyclerViewArticles: RecyclerView
    private lateinit var tvSousTotalHT: TextView
    private lateinit var rowTVA: LinearLayout
    private lateinit var tvTVALabel: TextView
    private lateinit var tvTVA: TextView
    private lateinit var rowITS: LinearLayout
    private lateinit var tvITSLabel: TextView
    private lateinit var tvITS: TextView
    private lateinit var rowRemise: LinearLayout
    private lateinit var tvRemiseLabel: TextView
    private lateinit var tvRemise: TextView
    private lateinit var tvTotalTTC: TextView
    private lateinit var btnApercu: MaterialButton
    private lateinit var btnValiderImprimer: MaterialButton
    
    // Articles actions views
    private lateinit var articlesActionsBar: LinearLayout
    private lateinit var cbSelectAll: CheckBox
    private lateinit var tvSelectedCount: TextView
    private lateinit var btnDeleteSelected: MaterialButton
    private lateinit var btnCancelFacture: MaterialButton
    private lateinit var tvArticlesCount: TextView
    private lateinit var layoutEmptyState: LinearLayout

    // Articles
    private lateinit var adapter: ArticleAdapter
    /**
     * The recap totals are recomputed from this list, so it must be kept in sync with the
     * adapter's data.
     */
    private var articles: MutableList<ArticleItem> = ArrayList()
    
    // Client data
    private var clientNom: String? = null
    private var clientTel: String? = null
    private var clientEmail: String? = null
    private var clientAdresse: String? = null
    private var clientNif: String? = null
    private var clientRccm: String? = null
    private var clientTypeClient: String? = null

    // Facture details section state
    private var isFactureDetailsExpanded = false
    
    // Selection mode for articles
    private var isSelectionMode = false
    /**
     * Positions in the articles list; they must be remapped or cleared whenever articles are
     * removed, otherwise they point at the wrong rows.
     */
    private val selectedArticles = mutableSetOf<Int>()
    
    // Options for spinners
    private val tvaOptions = listOf(0.0, 5.0, 10.0, 19.0)
    /**
     * Same index mapping as the TVA list; 0.0 at position 0 means no ITS is applied by default.
     */
    private val itsOptions = listOf(0.0, 1.0, 3.0, 5.0)
    /**
     * "Autre" is the last entry and pairs with the free-text payment field, so moving it changes
     * which position shows that field.
     */
    private val modePaiementOptions = listOf("Espèces", "Virement", "Chèque", "MyNita", "Amanata", "Autre")
    /**
     * "%" applies the discount value as a percentage of the amount, "FCFA" as a fixed amount, and
     * "Aucune" ignores the entered value.
     */
    private val typeRemiseOptions = listOf("Aucune", "%", "FCFA")
    
    /**
     * French number formatting uses a space as the grouping separator and a comma for decimals, so
     * 12500.5 is shown as "12 500,5".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    
    // User data
    private var currentUserId: Long = 1
    private var currentUserName: String? = null
    
    // Format d'impression sélectionné par l'utilisateur
    private var selectedPrintFormat: String = "pos"

    // Entreprise
    private var entreprise: Entreprise? = null

    /**
     * The setup order matters: initViews must run first because every later step uses the lateinit
     * views, and updateRecap runs last so totals reflect the loaded cart items and spinner
     * defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facturation)
        
        // Get user session
        val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
        // Without a stored session, the user id falls back to 1 and the user name stays null.
        currentUserId = sharedPref.getLong("user_id", 1)
        currentUserName = sharedPref.getString("user_name", null)
        
        initViews()
        setupToolbar()
        loadEntreprise()
        testDirectLogoLoad()
        loadCartItems()
        setupTypeVente()
        setupClientSection()
        setupFactureDetails()
        setupSpinners()
        setupRecyclerView()
        setupArticleActions()
        setupBottomButtons()
        updateRecap()
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        rgTypeVente = findViewById(R.id.rgTypeVente)
        rbVenteDetail = findViewById(R.id.rbVenteDetail)
        rbVenteGros = findViewById(R.id.rbVenteGros)
        clientSummary = findViewById(R.id.clientSummary)
        tvClientNom = findViewById(R.id.tvClientNom)
        tvClientDetails = findViewById(R.id.tvClientDetails)
        btnAddClient = findViewById(R.id.btnAddClient)
        ivExpandFacture = findViewById(R.id.ivExpandFacture)
        factureDetailsContainer = findViewById(R.id.factureDetailsContainer)
        rgTypeFacture = findViewById(R.id.rgTypeFacture)
        spinnerModePaiement = findViewById(R.id.spinnerModePaiement)
        tilModePaiementAutre = findViewById(R.id.tilModePaiementAutre)
        etModePaiementAutre = findViewById(R.id.etModePaiementAutre)
        spinnerTVA = findViewById(R.id.spinnerTVA)
        spinnerITS = findViewById(R.id.spinnerITS)
        spinnerTypeRemise = findViewById(R.id.spinnerTypeRemise)
        etValeurRemise = findViewById(R.id.etValeurRemise)
        etCommentaire = findViewById(R.id.etCommentaire)
        recyclerViewArticles = findViewById(R.id.recyclerViewArticles)
        tvSousTotalHT = findViewById(R.id.tvSousTotalHT)
        rowTVA = findViewById(R.id.rowTVA)
        tvTVALabel = findViewById(R.id.tvTVALabel)
        tvTVA = findViewById(R.id.tvTVA)
        rowITS = findViewById(R.id.rowITS)
        tvITSLabel = findViewById(R.id.tvITSLabel)
        tvITS = findViewById(R.id.tvITS)
        rowRemise = findViewById(R.id.rowRemise)
        tvRemiseLabel = findViewById(R.id.tvRemiseLabel)
        tvRemise = findViewById(R.id.tvRemise)
        tvTotalTTC = findViewById(R.id.tvTotalTTC)
        btnApercu = findViewById(R.id.btnApercu)
        btnValiderImprimer = findViewById(R.id.btnValiderImprimer)
        
        // Articles actions views
        articlesActionsBar = findViewById(R.id.articlesActionsBar)
        cbSelectAll = findViewById(R.id.cbSelectAll)
        tvSelectedCount = findViewById(R.id.tvSelectedCount)
        btnDeleteSelected = findViewById(R.id.btnDeleteSelected)
        btnCancelFacture = findViewById(R.id.btnCancelFacture)
        tvArticlesCount = findViewById(R.id.tvArticlesCount)
        layoutEmptyState = findViewById(R.id.layoutEmptyState)
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        
        // Nullable lookup because the help button may be absent from the layout; no listener is
        // set in that case.
        val btnHelp: ImageView? = findViewById(R.id.btnHelp)
        btnHelp?.setOnClickListener { showHelpDialog() }
    }

    private fun loadEntreprise() {
        // The entreprise is loaded asynchronously, so it stays null until the query returns;
        // onCreate continues with the later setup steps without waiting for it.
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@FacturationActivity)
            // The DAO call runs on the IO dispatcher to keep the database read off the main
            // thread; the assignment happens back on the main thread after withContext returns.
            entreprise = withContext(Dispatchers.IO) {
                db.entrepriseDao().getEntreprise()
            }
        }
    }

}
