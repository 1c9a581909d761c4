/*
 * Builds a sales invoice from cart items passed in the launching intent. The user can edit
 * quantities, prices, client details, taxes and a discount, then save the invoice and print, email
 * or share it. Data flows from the intent extras and the database into the in-memory articles
 * list. Every edit ends in updateRecap, which recomputes the totals through computeFactureTotals,
 * the same function saveFacture and buildFactureData use. Each path that saves calls saveFacture
 * and then updateStocks, and the stockSorti flag then lets later removals give stock back. The
 * inner ArticleAdapter renders the lines and reports edits back through callbacks keyed by list
 * position.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.api.EmailService
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.model.ArticleInfo
import com.syradex.e_shago.data.model.ClientInfo
import com.syradex.e_shago.data.model.EntrepriseInfo
import com.syradex.e_shago.data.model.FactureData
import com.syradex.e_shago.data.model.FactureDataHolder
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.utils.DirectPrintHelper
import com.syradex.e_shago.utils.LogoUtils
import java.io.File
import java.io.Serializable
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Outcome reported to the caller: setResult(100) after every path that saves and finishes, and
 * RESULT_CANCELED when the invoice is cancelled from the article actions.
 */
class FacturationActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent key read by loadCartItems. Its value must be an ArrayList of HashMaps, each
         * holding a String under "produitUuid" and, optionally, an Int under "quantity".
         */
        const val EXTRA_CART_ITEMS = "extra_cart_items"
        /**
         * Has the value 1001, the same as REQUEST_FACTURE_WEB and the literal passed in
         * showPreview. Results from the preview screen therefore arrive in onActivityResult's
         * REQUEST_FACTURE_WEB branch.
         */
        private const val REQUEST_PREVIEW = 1001
        /**
         * Same value as the literal 100 that every successful path passes to setResult.
         */
        const val RESULT_FACTURE_VALIDATED = 100
        /**
         * The only request code onActivityResult checks; showPreview's literal 1001 matches it.
         */
        private const val REQUEST_FACTURE_WEB = 1001
    }

    // Views
    private lateinit var toolbar: MaterialToolbar
    /**
     * Global retail/wholesale switch. A change rewrites the price of every line that has a
     * wholesale price (see setupTypeVente).
     */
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
    /**
     * Shown only while the last payment option is selected. saveFacture stores its text only for
     * position 5.
     */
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
     * Invoice lines in display order. The adapter receives this same list object, so an in-place
     * change here is what the RecyclerView shows after a notify call. Positions in
     * selectedArticles and in every adapter callback index into it.
     */
    private var articles: MutableList<ArticleItem> = ArrayList()

    // Stock leaves only once the invoice is saved (updateStocks); until then removing an article
    // or cancelling the invoice has no stock to give back.
    private var stockSorti = false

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
     * Indices into articles, not article identities. updateSelectionUI turns selection mode on
     * whenever this set is non-empty and off when it empties.
     */
    private val selectedArticles = mutableSetOf<Int>()

    // Options for spinners
    private val tvaOptions = listOf(0.0, 5.0, 10.0, 19.0)

    /**
     * Indexed by spinnerITS position. Values are percentages, and the spinner labels truncate them
     * with toInt.
     */
    private val itsOptions = listOf(0.0, 1.0, 3.0, 5.0)

    /**
     * Order matters in two places: the last entry opens the free-text field by index (size - 1),
     * and saveFacture maps each index to a lowercase code in its own when block.
     */
    private val modePaiementOptions = listOf("Espèces", "Virement", "Chèque", "MyNita", "Amanata", "Autre")

    /**
     * Index 0 means no discount, 1 a percentage of HT and 2 a fixed amount. computeFactureTotals,
     * saveFacture and buildFactureData all switch on these indices.
     */
    private val typeRemiseOptions = listOf("Aucune", "%", "FCFA")

    /**
     * French-locale grouping for every displayed amount. Callers pass toInt(), so decimals are
     * truncated before formatting; for example, 1234.9 shows as 1 234.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    // User data
    private var currentUserId: Long = 1
    /**
     * Passed to DirectPrintHelper for tickets, A4 prints and PDFs. It stays null when the session
     * holds no user_name.
     */
    private var currentUserName: String? = null

    // Format d'impression sélectionné par l'utilisateur
    private var selectedPrintFormat: String = "pos"

    // Entreprise
    private var entreprise: Entreprise? = null

    /**
     * Order matters. initViews must run before any setup that touches a view. loadEntreprise and
     * loadCartItems only launch coroutines, so entreprise and the lines can arrive after the
     * remaining setup calls have run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facturation)
        
        // Get user session
        val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
        // With no stored session, the invoice is attributed to user id 1.
        currentUserId = sharedPref.getLong("user_id", 1)
        currentUserName = sharedPref.getString("user_name", null)
        
        initViews()
        setupToolbar()
        // Asynchronous: until this coroutine finishes, the preview and validation buttons see a
        // null entreprise and refuse to proceed.
        loadEntreprise()
        // Purely diagnostic. It reloads the company row on its own and only logs and shows a
        // toast; no state used elsewhere changes.
        testDirectLogoLoad()
        // Fills articles asynchronously from the intent, then refreshes the adapter and the
        // summary itself.
        loadCartItems()
        setupTypeVente()
        setupClientSection()
        setupFactureDetails()
        setupSpinners()
        setupRecyclerView()
        setupArticleActions()
        setupBottomButtons()
        // First pass over an empty list shows the empty state. loadCartItems calls updateRecap
        // again once the products are loaded.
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
        
        // Looked up as nullable, so a layout without this button just leaves help unreachable.
        val btnHelp: ImageView? = findViewById(R.id.btnHelp)
        btnHelp?.setOnClickListener { showHelpDialog() }
    }

    /**
     * Reads the first company row on the IO dispatcher and stores it for the whole screen:
     * preview, printing, PDF, email subject, WhatsApp message and the deviceId saved on each
     * invoice. The coroutine belongs to lifecycleScope and is cancelled if the activity is
     * destroyed before the read returns.
     */
    private fun loadEntreprise() {
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@FacturationActivity)
            entreprise = withContext(Dispatchers.IO) {
                db.entrepriseDao().getFirstEntreprise()
            }
        }
    }

    /**
     * Checks that the stored logo decodes through LogoUtils, logging each stage under the
     * TEST_DIRECT tag at error level. On success it shows a toast with the bitmap size. Each early
     * return leaves nothing but a log line.
     */
    private fun testDirectLogoLoad() {
        lifecycleScope.launch {
            try {
                android.util.Log.e("TEST_DIRECT", "========================================")
                android.util.Log.e("TEST_DIRECT", " TEST DIRECT CHARGEMENT LOGO")
                android.util.Log.e("TEST_DIRECT", "========================================")

                val db = AppDatabase.getDatabase(this@FacturationActivity)
                // The database read and the logo decoding both run on the IO dispatcher so they stay
                // off the main thread.
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise() }

                android.util.Log.e("TEST_DIRECT", "Entreprise: ${entreprise?.nomEntreprise}")
                // Only the first 100 characters of the stored logo string reach the log.
                android.util.Log.e("TEST_DIRECT", "Logo dans DB: ${entreprise?.logo?.take(100)}...")

                if (entreprise == null) {
                    android.util.Log.e("TEST_DIRECT", "❌ ENTREPRISE NULL - Pas d'entreprise en DB")
                    return@launch
                }

                if (entreprise.logo.isNullOrEmpty()) {
                    android.util.Log.e("TEST_DIRECT", "❌ LOGO NULL OU VIDE - Logo non enregistré")
                    return@launch
                }

                android.util.Log.e("TEST_DIRECT", "✓ Logo présent dans DB")

                val bitmap = withContext(Dispatchers.IO) { LogoUtils.loadLogoBitmap(entreprise.logo) }

                if (bitmap == null) {
                    android.util.Log.e("TEST_DIRECT", "❌ BITMAP NULL - Erreur de chargement")
                    return@launch
                }

                android.util.Log.e("TEST_DIRECT", "✅ BITMAP CHARGÉ: ${bitmap.width}x${bitmap.height}")
                android.util.Log.e("TEST_DIRECT", "✅ LE LOGO PEUT ÊTRE CHARGÉ SANS PROBLÈME !")
                android.util.Log.e("TEST_DIRECT", "========================================")

                // lifecycleScope already runs on the main dispatcher, so this switch only makes
                // the UI thread explicit for the toast.
                withContext(Dispatchers.Main) { showLogoLoadedToast(bitmap) }

            } catch (e: Exception) {
                // Any exception from the load is logged and swallowed, so showLogoLoadedToast is
                // simply never called.
                android.util.Log.e("TEST_DIRECT", "❌ EXCEPTION: ${e.message}", e)
            }
        }
    }

    /**
     * Each map without a String produitUuid is skipped, and a missing or non-Int quantity becomes
     * 1. Products are fetched one at a time by UUID on IO and added in cart order. A UUID with no
     * matching product is dropped without notice.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadCartItems() {
        // A missing extra, or one of another type, returns at once and leaves an empty invoice
        // showing the empty state.
        val items = intent.getSerializableExtra(EXTRA_CART_ITEMS) as? java.util.ArrayList<HashMap<String, Any>> ?: return

        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@FacturationActivity)
            items.forEach { item ->
                val produitUuid = item["produitUuid"] as? String ?: return@forEach
                val quantity = item["quantity"] as? Int ?: 1

                val produit = withContext(Dispatchers.IO) { loadCartItemsProduit(db, produitUuid) }
                // fromProduit takes a snapshot of the product, including its stock at this moment,
                // which later bounds the quantity.
                produit?.let { articles.add(ArticleItem.fromProduit(it, quantity)) }
            }
            // When no entry has a produitUuid, nothing suspends. lifecycleScope's immediate main
            // dispatcher then runs this block inside onCreate, before setupRecyclerView has
            // created the adapter; the isInitialized check avoids touching it in that case.
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            updateRecap()
        }
    }

    /**
     * The global switch applies to every line with a wholesale price and overwrites any per-line
     * choice made through the adapter toggle. Lines without one keep their retail price, and
     * choosing wholesale then shows a single toast for all of them.
     */
    private fun setupTypeVente() {
        rgTypeVente.setOnCheckedChangeListener { _, checkedId ->
            val isGros = checkedId == R.id.rbVenteGros
            if (isGros) {
                val sansGros = articles.filter { !it.hasPrixGrossiste }
                if (sansGros.isNotEmpty()) {
                    Toast.makeText(this, getString(R.string.prix_gros_non_disponible), Toast.LENGTH_SHORT).show()
                }
            }
            articles.forEach {
                if (it.hasPrixGrossiste) {
                    it.isVenteGros = isGros
                    // hasPrixGrossiste has already confirmed that prixGrossiste is non-null and
                    // positive. Example: retail 1000 and wholesale 800 give prixUnitaire 800 on
                    // wholesale, and 1000 again from prixVenteOriginal when switching back.
                    it.prixUnitaire = if (isGros) it.prixGrossiste!! else it.prixVenteOriginal
                }
            }
            // Reached only from user interaction, after setupRecyclerView has created the adapter,
            // even though this listener is installed first.
            adapter.notifyDataSetChanged()
            updateRecap()
        }
    }

    private fun setupClientSection() {
        btnAddClient.setOnClickListener { showClientDialog() }
        clientSummary.setOnClickListener { showClientDialog() }
    }

    /**
     * Pre-fills a form from the current client fields and writes them back only on confirm. The
     * neutral button wipes them all; cancel leaves them untouched. Both writing paths refresh the
     * summary card and recompute the recap.
     */
    private fun showClientDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_client_info, null)

        val rgTypeClient = dialogView.findViewById<RadioGroup>(R.id.rgTypeClient)
        val rbParticulier = dialogView.findViewById<RadioButton>(R.id.rbParticulier)
        val rbEntreprise = dialogView.findViewById<RadioButton>(R.id.rbEntreprise)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etClientNom)
        val etTel = dialogView.findViewById<TextInputEditText>(R.id.etClientTel)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etClientEmail)
        val etAdresse = dialogView.findViewById<TextInputEditText>(R.id.etClientAdresse)
        val entrepriseFields = dialogView.findViewById<LinearLayout>(R.id.entrepriseFields)
        val etNif = dialogView.findViewById<TextInputEditText>(R.id.etClientNif)
        val etRccm = dialogView.findViewById<TextInputEditText>(R.id.etClientRccm)

        // Remplir avec les données existantes
        if (clientTypeClient == "entreprise") {
            rbEntreprise.setChecked(true)
            entrepriseFields.setVisibility(View.VISIBLE)
        } else {
            rbParticulier.setChecked(true)
        }
        etNom.setText(clientNom)
        etTel.setText(clientTel)
        etEmail.setText(clientEmail)
        etAdresse.setText(clientAdresse)
        etNif.setText(clientNif)
        etRccm.setText(clientRccm)

        // Changes visibility only. NIF and RCCM typed while visible are still read on confirm,
        // even if the user then switches back to the individual option.
        rgTypeClient.setOnCheckedChangeListener { _, checkedId ->
            entrepriseFields.setVisibility(if (checkedId == R.id.rbEntreprise) View.VISIBLE else View.GONE)
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.info_client_section))
            .setView(dialogView)
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                clientTypeClient = if (rbEntreprise.isChecked()) "entreprise" else "particulier"
                // Trimmed, and an empty result becomes null, so later checks such as isNullOrBlank
                // in updateClientSummary and buildFactureData see null rather than whitespace.
                clientNom = etNom.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientTel = etTel.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientEmail = etEmail.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientAdresse = etAdresse.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientNif = etNif.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientRccm = etRccm.getText().toString().trim().takeIf { it.isNotEmpty() }

                updateRecap()
                updateClientSummary()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .setNeutralButton(getString(R.string.supprimer)) { _, _ ->
                clientTypeClient = null
                clientNom = null
                clientTel = null
                clientEmail = null
                clientAdresse = null
                clientNif = null
                clientRccm = null

                updateRecap()
                updateClientSummary()
            }
            .show()
    }

    // Confirm and save client dialog information
    private fun showClientDialogConfirmed(
        activity: FacturationActivity,
        radioEntreprise: RadioButton,
        etClientNom: TextInputEditText,
        etClientTel: TextInputEditText,
        etClientEmail: TextInputEditText,
        etClientAdresse: TextInputEditText,
        etClientNif: TextInputEditText,
        etClientRccm: TextInputEditText,
        dialog: DialogInterface,
        which: Int
    ) {
        // Save client information
        activity.clientTypeClient = if (radioEntreprise.isChecked) "entreprise" else "particulier"
        // These values are not trimmed; only input that is all whitespace becomes null.
        activity.clientNom = etClientNom.text.toString().takeIf { it.isNotBlank() }
        activity.clientTel = etClientTel.text.toString().takeIf { it.isNotBlank() }
        activity.clientEmail = etClientEmail.text.toString().takeIf { it.isNotBlank() }
        activity.clientAdresse = etClientAdresse.text.toString().takeIf { it.isNotBlank() }
        activity.clientNif = etClientNif.text.toString().takeIf { it.isNotBlank() }
        activity.clientRccm = etClientRccm.text.toString().takeIf { it.isNotBlank() }

        activity.updateClientSummary()
    }

    // Clear client information
    private fun showClientDialogCleared(
        activity: FacturationActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        activity.clearClientInfo()
    }

    /**
     * The card appears when at least one of name, phone or email is non-blank; address, NIF or
     * RCCM alone keep it hidden. The detail line joins NIF, RCCM and phone, in that order, with
     * bullets; for example, NIF A1 and phone 55 give "NIF: A1 • Tél: 55".
     */
    private fun updateClientSummary() {
        // Function to sync the summary section with saved information
        if (clientNom.isNullOrBlank() && clientTel.isNullOrBlank() && clientEmail.isNullOrBlank()) {
            clientSummary.visibility = View.GONE
            btnAddClient.text = getString(R.string.ajouter_client)
        } else {
            clientSummary.visibility = View.VISIBLE
            btnAddClient.text = getString(R.string.modifier_client)

            // Shows the generic label when the card is visible only because of a phone or email.
            tvClientNom.text = clientNom ?: "Client"

            val details = mutableListOf<String>()
            clientNif?.let { details.add("NIF: $it") }
            clientRccm?.let { details.add("RCCM: $it") }
            clientTel?.let { details.add("Tél: $it") }

            tvClientDetails.text = details.joinToString(" • ")
            tvClientDetails.visibility =
                if (details.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun clearClientInfo() {
        clientTypeClient = null
        clientNom = null
        clientTel = null
        clientEmail = null
        clientAdresse = null
        clientNif = null
        clientRccm = null
        updateClientSummary()
    }

    /**
     * factureDetailsHeader is looked up with the same id as factureDetailsContainer, so the
     * listener goes on that container's parent and on the arrow. Either tap toggles the
     * container's visibility and rotates the arrow to 90 degrees when open. The expanded flag
     * starts false whatever visibility the layout gives the container.
     */
    private fun setupFactureDetails() {
        val factureDetailsHeader = findViewById<LinearLayout>(R.id.factureDetailsContainer)

        val clickListener = View.OnClickListener {
            isFactureDetailsExpanded = !isFactureDetailsExpanded
            if (isFactureDetailsExpanded) {
                factureDetailsContainer.visibility = View.VISIBLE
                ivExpandFacture.rotation = 90f
            } else {
                factureDetailsContainer.visibility = View.GONE
                ivExpandFacture.rotation = 0f
            }
        }

        ivExpandFacture.setOnClickListener(clickListener)
        // The cast assumes the container's parent is a View, which holds for any parent inside a
        // layout hierarchy.
        factureDetailsHeader.parent?.let { parent ->
            (parent as View).setOnClickListener(clickListener)
        }
    }

    // Set up the spinners and the discount value field
    private fun setupSpinners() {

        // Payment methods
        val modePaiementAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            modePaiementOptions
        )
        modePaiementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerModePaiement.adapter = modePaiementAdapter
        // Only visibility changes here. Reading the free text is left to saveFacture and
        // buildFactureData, which both check the position again.
        spinnerModePaiement.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // With six options this is position 5 ("Autre").
                tilModePaiementAutre.visibility =
                    if (position == modePaiementOptions.size - 1) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // VAT display
        val tvaAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            tvaOptions.map { "${it.toInt()}%" }
        )
        tvaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTVA.adapter = tvaAdapter
        // Every selection triggers a full recompute, including the first callback a Spinner
        // delivers after its adapter is set.
        spinnerTVA.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // ITS display
        val itsAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            itsOptions.map { "${it.toInt()}%" }
        )
        itsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerITS.adapter = itsAdapter
        // The ITS rate only feeds the recompute; updateRecap reads it again from the spinner
        // position.
        spinnerITS.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Type of remise
        val remiseAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            typeRemiseOptions
        )
        remiseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTypeRemise.adapter = remiseAdapter
        // Changing the discount type recomputes immediately, so the same typed value switches
        // between a percentage and an amount.
        spinnerTypeRemise.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Listener for remise value
        etValeurRemise.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty or non-numeric text is read as 0 by updateRecap, so clearing the field removes
            // the discount row.
            override fun afterTextChanged(s: Editable?) {
                updateRecap()
            }
        })
    }

    /**
     * The callbacks hold the business rules while the adapter only renders. A quantity is accepted
     * only within 1..stockOriginal, removal goes through a confirmation dialog, checkbox changes
     * update selectedArticles, and a per-line wholesale switch reprices only that line. The two
     * providers let the adapter read live selection state on every bind instead of a copy.
     */
    private fun setupRecyclerView() {
        adapter = ArticleAdapter(
            articles = articles,
            currencyFormat = currencyFormat,
            onQuantityChanged = { position, newQuantity ->
                if (newQuantity in 1..articles[position].stockOriginal) {
                    articles[position].quantity = newQuantity
                    adapter.notifyItemChanged(position)
                    updateRecap()
                } else if (newQuantity > articles[position].stockOriginal) {
                    Toast.makeText(this, getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT)
                        .show()
                }
            },
            onRemoveArticle = { position ->
                showRemoveArticleDialog(position)
            },
            onSelectionChanged = { position, isSelected ->
                if (isSelected) {
                    // Stores the position at bind time, so the set must be cleared or rebuilt
                    // whenever lines are removed.
                    selectedArticles.add(position)
                } else {
                    selectedArticles.remove(position)
                }
                updateSelectionUI()
            },
            onVenteTypeChanged = { position, useGrossiste ->
                val article = articles[position]
                if (article.hasPrixGrossiste) {
                    article.isVenteGros = useGrossiste
                    article.prixUnitaire = if (useGrossiste) {
                        article.prixGrossiste!!
                    } else {
                        article.prixVenteOriginal
                    }
                    adapter.notifyItemChanged(position)
                    updateRecap()
                }
            },
            isSelectionModeProvider = { isSelectionMode },
            selectedArticlesProvider = { selectedArticles }
        )

        recyclerViewArticles.apply {
            layoutManager = LinearLayoutManager(this@FacturationActivity)
            adapter = this@FacturationActivity.adapter
            // Turns off the list's own nested scrolling so the enclosing scrolling parent handles
            // the gestures.
            isNestedScrollingEnabled = false
        }
    }

    private fun setupArticleActions() {
        btnCancelFacture.setOnClickListener {
            showCancelFactureDialog()
        }
        
        btnDeleteSelected.setOnClickListener {
            // Taps with nothing selected do nothing, although updateSelectionUI hides the button
            // in that state.
            if (selectedArticles.isNotEmpty()) {
                showDeleteSelectedDialog()
            }
        }
        
        // Gérer le checkbox "Sélectionner tous"
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Sélectionner tous
                selectedArticles.clear()
                // Select-all rebuilds the set from every current index.
                for (i in articles.indices) {
                    selectedArticles.add(i)
                }
            } else if (selectedArticles.size == articles.size) {
                // Désélectionner tous
                selectedArticles.clear()
            }
            // Full refresh so every row's checkbox reflects the rebuilt set.
            adapter.notifyDataSetChanged()
            updateSelectionUI()
        }
    }

    /**
     * Removing the only line cancels the whole invoice and finishes the screen. With several
     * lines, only the chosen one is dropped and the totals are recomputed.
     */
    private fun showRemoveArticleDialog(position: Int) {
        val article = articles[position]
        
        if (articles.size == 1) {
            // Dernier article : annuler la facture complète
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.retirer_article))
                .setMessage(getString(R.string.retirer_dernier_article_message))
                .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                    // Restaurer le stock avant d'annuler
                    restoreArticleStock(article)
                    // restoreArticleStock writes nothing unless stockSorti is true, so before any
                    // save this only closes the screen.
                    cancelFacture()
                }
                .setNegativeButton(getString(R.string.annuler), null)
                .show()
        } else {
            // Plusieurs articles : retirer cet article seulement et recalculer
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.retirer_article))
                .setMessage(getString(R.string.retirer_article_message, article.nomProduit))
                .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                    // Restaurer le stock
                    restoreArticleStock(article)
                    
                    // Retirer l'article
                    articles.removeAt(position)
                    // Full refresh rather than notifyItemRemoved: every row after the removed one
                    // shifts down, and their click lambdas still hold the positions captured at
                    // bind time.
                    adapter.notifyDataSetChanged()
                    updateRecap()
                    Toast.makeText(this, getString(R.string.articles_retires, 1), Toast.LENGTH_SHORT).show()
                }
                .setNegativeButton(getString(R.string.annuler), null)
                .show()
        }
    }

    /**
     * Restores stock for every line, which matters only once stockSorti is true, then closes the
     * screen as cancelled.
     */
    private fun showCancelFactureDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.confirmer_annulation))
            .setMessage(getString(R.string.annuler_facture_message))
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                // Restaurer tous les stocks
                articles.forEach { restoreArticleStock(it) }
                cancelFacture()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * When every line is selected, the invoice is cancelled as a whole. A partial selection
     * removes lines from the highest index down, so each removeAt leaves the lower indices still
     * valid. Example: selection {1, 3} in a list of 5 removes index 3 and then index 1; removing 1
     * first would shift the old index 3 to 2.
     */
    private fun showDeleteSelectedDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.confirmer_annulation))
            .setMessage(getString(R.string.supprimer_articles_selectionnes, selectedArticles.size))
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                if (selectedArticles.size == articles.size) {
                    // Tous les articles sont sélectionnés : annuler la facture
                    articles.forEach { restoreArticleStock(it) }
                    cancelFacture()
                } else {
                    // Supprimer uniquement les articles sélectionnés
                    val sortedIndices = selectedArticles.sortedDescending()
                    sortedIndices.forEach { index ->
                        restoreArticleStock(articles[index])
                        articles.removeAt(index)
                    }
                    
                    // Read before the set is cleared, for the toast count.
                    val count = selectedArticles.size
                    selectedArticles.clear()
                    // Leaves selection mode explicitly; updateSelectionUI below confirms it
                    // because the set is now empty.
                    isSelectionMode = false
                    adapter.notifyDataSetChanged()
                    updateSelectionUI()
                    updateRecap()
                    Toast.makeText(this, getString(R.string.articles_retires, count), Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * Adds a line's quantity back to its product row, found by numeric produitId (updateStocks
     * finds rows by UUID). It runs as a separate coroutine on IO, so the caller does not wait for
     * it, and any exception is dropped.
     */
    private fun restoreArticleStock(article: ArticleItem) {
        // Services never adjust stock, and nothing is given back before the stock has left
        // (stockSorti), so either case touches no database row.
        if (article.isService || !stockSorti) return // Les services n'ont pas de stock
        
        lifecycleScope.launch {
            val database = AppDatabase.getDatabase(this@FacturationActivity)
            
            withContext(Dispatchers.IO) {
                try {
                    val produit = database.produitDao().getProduitById(article.produitId)
                    // A missing product is skipped, so nothing is added back.
                    if (produit != null) {
                        // Example: stock 5 with quantity 3 stores 8.
                        val nouveauStock = produit.stock + article.quantity
                        database.produitDao().updateProduit(
                            produit.copy(stock = nouveauStock)
                        )
                    }
                } catch (e: Exception) {
                    // Erreur silencieuse
                }
            }
        }
    }

    /**
     * Callers restore stock before calling this. The toast is shown before finish and stays on
     * screen after the activity closes.
     */
    private fun cancelFacture() {
        Toast.makeText(this, getString(R.string.facture_annulee), Toast.LENGTH_SHORT).show()
        setResult(RESULT_CANCELED)
        finish()
    }

    // ==================== ACTIONS ====================

    private fun setupBottomButtons() {
        // Both buttons guard against an empty cart and a company row that has not loaded yet.
        // buildFactureData repeats these checks for the other callers.
        btnApercu.setOnClickListener {
            try {
                if (articles.isEmpty()) {
                    Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (entreprise == null) {
                    Toast.makeText(this, "Données entreprise manquantes", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Preview only: nothing is saved and no stock moves on this path.
                showPreview(validateAfter = false)
            } catch (e: Exception) {
                Toast.makeText(this, "Erreur aperçu: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
        
        btnValiderImprimer.setOnClickListener {
            try {
                if (articles.isEmpty()) {
                    Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (entreprise == null) {
                    Toast.makeText(this, "Données entreprise manquantes", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Opens the output-choice dialog. The save happens only once an option there is
                // chosen.
                validateAndPrint()
            } catch (e: Exception) {
                Toast.makeText(this, "Erreur validation: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Derives selection mode from the set: non-empty means on. It also syncs the select-all box;
     * for example, 3 of 3 selected checks it and 2 of 3 clears it.
     */
    private fun updateSelectionUI() {
        if (selectedArticles.isEmpty()) {
            isSelectionMode = false
            cbSelectAll.visibility = View.GONE
            tvSelectedCount.visibility = View.GONE
            btnDeleteSelected.visibility = View.GONE
        } else {
            isSelectionMode = true
            cbSelectAll.visibility = View.VISIBLE
            tvSelectedCount.visibility = View.VISIBLE
            btnDeleteSelected.visibility = View.VISIBLE
            
            tvSelectedCount.text = getString(R.string.n_selectionnes, selectedArticles.size)
            // Setting isChecked re-enters the select-all listener from setupArticleActions, which
            // is why that listener ignores an uncheck during a partial selection.
            cbSelectAll.isChecked = selectedArticles.size == articles.size
        }
    }

    /**
     * Leaving the mode clears the selection. updateSelectionUI then settles the final mode from
     * what the set contains.
     */
    private fun toggleSelectionMode() {
        isSelectionMode = !isSelectionMode
        if (!isSelectionMode) {
            selectedArticles.clear()
        }
        adapter.notifyDataSetChanged()
        updateSelectionUI()
    }

    /**
     * Index 0 maps to "pos" and 1 to "a4". Any stored value other than "pos" preselects A4. The
     * choice only affects later reads of selectedPrintFormat.
     */
    private fun showPrintFormatDialog() {
        val formats = arrayOf(
            getString(R.string.format_pos),
            getString(R.string.format_a4)
        )
        // Preselects the current format in the single-choice list.
        val currentSelection = if (selectedPrintFormat == "pos") 0 else 1
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choisir_format))
            .setSingleChoiceItems(formats, currentSelection) { dialog, which ->
                selectedPrintFormat = if (which == 0) "pos" else "a4"
                dialog.dismiss()
            }
            .show()
    }

    // ==================== CALCULS ====================
    
    private fun computeFactureTotals(
        tauxTVAGlobal: Double,
        tauxITS: Double,
        typeRemiseIndex: Int,
        valeurRemise: Double
    ): FactureTotals {
        // Computes per-line tax and the invoice totals from explicit inputs, reading only
        // articles, so the display, save and print paths all get the same numbers. Each line's VAT
        // source: a positive product rate wins and is tagged PRODUCT. Otherwise the global rate
        // applies, tagged GLOBAL when it is positive and NONE when it is zero.
        val details = articles.map { item ->
            val tauxProduit = item.tauxTvaProduit.takeIf { it > 0 }
            // Example: a line with HT 10 000, product rate 0 and global rate 19 gives VAT 1 900
            // and TTC 11 900, sourced GLOBAL.
            val tauxApplique = tauxProduit ?: tauxTVAGlobal
            val type = when {
                tauxProduit != null -> "PRODUCT"
                tauxTVAGlobal > 0 -> "GLOBAL"
                else -> "NONE"
            }
            // The line HT is prixUnitaire × quantity at the current retail or wholesale price.
            val montantHT = item.prixTotal
            val montantTVA = if (tauxApplique > 0) montantHT * tauxApplique / 100 else 0.0
            ArticleTaxDetail(
                item,
                type,
                tauxApplique,
                montantHT,
                montantTVA,
                montantHT + montantTVA
            )
        }
        
        val totalHT = details.sumOf { it.montantHt }
        val totalTVA = details.sumOf { it.montantTva }
        // ITS is taken on HT alone, not on HT plus VAT. Example: HT 10 000 at 3 percent gives 300.
        val montantITS = totalHT * tauxITS / 100

        // Normalises the discount to an amount. Example: index 1 with value 10 on HT 10 000 gives
        // 1 000; index 2 with value 1 000 gives 1 000 directly.
        val valeurRemiseNormalisee = when (typeRemiseIndex) {
            1 -> totalHT * valeurRemise / 100  // Pourcentage
            2 -> valeurRemise                   // Montant
            else -> 0.0                         // Aucune remise
        }

        // Example: HT 10 000 + VAT 1 900 + ITS 300 − discount 1 000 gives 11 200. Nothing bounds
        // the result, so a fixed discount larger than the other terms yields a negative total.
        val totalTTC = totalHT + totalTVA + montantITS - valeurRemiseNormalisee
        
        // Collects the distinct positive rates actually applied. Lines at 5 and 19 give {5.0,
        // 19.0} and a mixed flag of true; lines all tagged NONE give an empty set.
        val taux = details.map { it.tauxTvaApplique }.filter { it > 0 }.toSet()
        
        return FactureTotals(
            details,
            totalHT,
            totalTVA,
            montantITS,
            valeurRemiseNormalisee,
            totalTTC,
            taux,
            taux.size > 1
        )
    }

    /**
     * Reads the tax and discount inputs again on every call and rewrites the whole summary panel,
     * so it can run after any edit. Amounts are shown truncated to whole FCFA by toInt, while the
     * computed totals keep their decimals.
     */
    private fun updateRecap() {
        tvArticlesCount.text = articles.size.toString()
        layoutEmptyState.visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
        recyclerViewArticles.visibility = if (articles.isEmpty()) View.GONE else View.VISIBLE

        // Taux et remise saisis dans le formulaire
        val tvaGlobalRate = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
        // getOrNull covers position -1, which a Spinner reports while nothing is selected; that
        // case is treated as a 0 rate.
        val itsRate = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
        val remiseTypeIdx = spinnerTypeRemise.selectedItemPosition
        // Empty or non-numeric input counts as no discount value.
        val remiseValue = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0

        // On délègue tout le calcul à computeFactureTotals()
        val totals = computeFactureTotals(tvaGlobalRate, itsRate, remiseTypeIdx, remiseValue)

        // Sous-total HT
        tvSousTotalHT.text = "${currencyFormat.format(totals.sousTotal.toInt())} FCFA"

        // TVA
        if (totals.montantTVA > 0) {
            rowTVA.visibility = View.VISIBLE
            // Label precedence: mixed rates first, then the global rate, then a single product
            // rate. Example: one line at product rate 10 with global rate 0 gives "TVA (10%)".
            tvTVALabel.text = when {
                totals.hasMixedTva -> "TVA (mixte)"
                tvaGlobalRate > 0.0 -> "TVA (${tvaGlobalRate.toInt()}%)"
                totals.distinctTvaRates.size == 1 -> "TVA (${totals.distinctTvaRates.first().toInt()}%)"
                else -> "TVA"
            }
            tvTVA.text = "${currencyFormat.format(totals.montantTVA.toInt())} FCFA"
        } else {
            rowTVA.visibility = View.GONE
        }

        // ITS
        if (itsRate > 0.0) {
            rowITS.visibility = View.VISIBLE
            tvITSLabel.text = "ITS (${itsRate.toInt()}%)"
            tvITS.text = "${currencyFormat.format(totals.montantITS.toInt())} FCFA"
        } else {
            rowITS.visibility = View.GONE
        }

        // Remise
        if (totals.montantRemise > 0) {
            rowRemise.visibility = View.VISIBLE
            // A percentage label shows the typed value truncated; for example, 12.5 shows as
            // "Remise (12%)".
            tvRemiseLabel.text = if (remiseTypeIdx == 1) "Remise (${remiseValue.toInt()}%)" else "Remise"
            tvRemise.text = "-${currencyFormat.format(totals.montantRemise.toInt())} FCFA"
        } else {
            rowRemise.visibility = View.GONE
        }

        // Total TTC
        tvTotalTTC.text = "${currencyFormat.format(totals.totalTTC.toInt())} FCFA"
    }

    // === AFFICHER L'APERÇU DE LA FACTURE ===
    private fun showPreview(validateAfter: Boolean) {
        // Builds the invoice data without saving anything and gives it to FacturePreviewActivity
        // twice: as an intent extra and through FactureDataHolder, with USE_HOLDER set. The format
        // and the validateAfter flag travel as extras; the preview button passes false.
        try {
            Log.d("FacturationActivity", "→ showPreview() appelée")

            val factureData = buildFactureData()
            Log.d("FacturationActivity", "✅ Données construites pour ${factureData.entreprise.nomEntreprise}")

            // Stocker dans le singleton
            FactureDataHolder.setData(factureData)
            Log.d("FacturationActivity", "✅ Données stockées dans FactureDataHolder")

            // Lancer l'activité
            val intent = Intent(this, FacturePreviewActivity::class.java).apply {
                putExtra("extra_facture_data", factureData)
                putExtra("extra_print_format", selectedPrintFormat)
                putExtra("extra_validate_after", validateAfter)
                putExtra("USE_HOLDER", true)
            }

            Log.d("FacturationActivity", "✅ Intent créé, lancement de FacturePreviewActivity")
            // Request code 1001 equals REQUEST_FACTURE_WEB, so the preview's result is handled in
            // that branch of onActivityResult.
            startActivityForResult(intent, 1001)

        } catch (e: Exception) {
            Log.e("FacturationActivity", "❌ Erreur showPreview: ${e.message}", e)
            Toast.makeText(this, "Erreur aperçu: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // === VALIDER ET IMPRIMER ===
    private fun validateAndPrint() {
        showPrintShareOptionsDialog()
    }

    // === DIALOG OPTIONS D'IMPRESSION ===
    private fun showPrintShareOptionsDialog() {
        // Custom dialog with five ways to finish (POS ticket, A4 invoice, email, WhatsApp, save
        // only) plus cancel. Each option dismisses the dialog first and then starts a path that
        // saves the invoice; email and WhatsApp ask for a recipient before saving. The total shown
        // is recomputed from the current inputs, matching what saveFacture stores.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 90 percent of the screen width; for example, 1080 pixels give 972.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        val tvMontantTotal = dialog.findViewById<TextView>(R.id.tvMontantTotal)
        val ivEntrepriseLogo = dialog.findViewById<ImageView>(R.id.ivEntrepriseLogo)
        val ivReceiptIcon = dialog.findViewById<ImageView>(R.id.ivReceiptIcon)
        val btnTicketPOS = dialog.findViewById<CardView>(R.id.btnTicketPOS)
        val btnFactureA4 = dialog.findViewById<CardView>(R.id.btnFactureA4)
        val btnEmail = dialog.findViewById<CardView>(R.id.btnEmail)
        val btnWhatsApp = dialog.findViewById<CardView>(R.id.btnWhatsApp)
        val btnSaveAndQuit = dialog.findViewById<MaterialButton>(R.id.btnSaveAndQuit)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        // The logo loads asynchronously; the generic receipt icon stays visible until a bitmap
        // decodes.
        loadEntrepriseLogoInDialog(ivEntrepriseLogo, ivReceiptIcon)

        val tvaGlobalRate = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
        val itsRate = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
        val typeRemise = spinnerTypeRemise.selectedItemPosition
        val valeurRemise = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0
        val totals = computeFactureTotals(tvaGlobalRate, itsRate, typeRemise, valeurRemise)

        tvMontantTotal.text = "${currencyFormat.format(totals.totalTTC.toInt())} FCFA"

        // Each handler dismisses before starting its action, so a failure shows its toast over the
        // invoice screen.
        btnTicketPOS.setOnClickListener { dialog.dismiss(); validateAndPrintTicket() }
        btnFactureA4.setOnClickListener { dialog.dismiss(); validateAndPrintA4() }
        btnEmail.setOnClickListener { dialog.dismiss(); sendFactureByEmail() }
        btnWhatsApp.setOnClickListener { dialog.dismiss(); shareFactureViaWhatsApp() }
        btnSaveAndQuit.setOnClickListener { dialog.dismiss(); saveAndQuit() }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // === ENREGISTRER ET QUITTER ===
    private fun saveAndQuit() {
        // Saves, moves stock, reports the new code and finishes with 100. Any exception becomes a
        // long toast and the screen stays open.
        lifecycleScope.launch {
            try {
                val facture = saveFacture()
                updateStocks()

                Toast.makeText(
                    this@FacturationActivity,
                    "✅ Facture ${facture.codeFacture} sauvegardée",
                    Toast.LENGTH_SHORT
                ).show()

                setResult(100)
                finish()
            } catch (e: Exception) {
                Toast.makeText(
                    this@FacturationActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Decodes the company logo as base64 directly, where testDirectLogoLoad goes through
     * LogoUtils. On success it shows the logo and hides the generic icon. Both views are nullable,
     * so a layout without them skips the update; a missing or undecodable logo leaves the icon
     * visible.
     */
    private fun loadEntrepriseLogoInDialog(ivLogo: ImageView?, ivIcon: ImageView?) {
        lifecycleScope.launch {
            try {
                Log.d("MODALE_LOGO", "=== DÉBUT CHARGEMENT LOGO MODALE ===")
                Log.d("MODALE_LOGO", "Entreprise: ${entreprise?.nomEntreprise}")
                val logo = entreprise?.logo
                Log.d("MODALE_LOGO", "Logo string: ${logo?.take(50)}...")
                
                if (logo.isNullOrEmpty()) {
                    Log.w("MODALE_LOGO", "⚠️ Logo string vide ou null")
                } else {
                    Log.d("MODALE_LOGO", "✓ Logo présent, chargement...")
                    
                    // Décodage du logo (base64) hors du thread principal
                    val logoBitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
                        // Base64.decode throws IllegalArgumentException on malformed input, and
                        // the catch below logs it. decodeByteArray returns null for bytes it
                        // cannot decode, which the null branch handles.
                        val bytes = Base64.decode(logo, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                    
                    if (logoBitmap != null) {
                        Log.d("MODALE_LOGO", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                        ivLogo?.setImageBitmap(logoBitmap)
                        ivLogo?.visibility = View.VISIBLE
                        ivIcon?.visibility = View.GONE
                        Log.d("MODALE_LOGO", "✅ Logo affiché dans la modale")
                    } else {
                        Log.e("MODALE_LOGO", "❌ Bitmap null après chargement")
                    }
                }
                
                Log.d("MODALE_LOGO", "=== FIN CHARGEMENT LOGO MODALE ===")
            } catch (e: Exception) {
                Log.e("MODALE_LOGO", "❌ Exception: ${e.message}", e)
            }
        }
    }

    // ===== VALIDATION AVANT IMPRESSION =====

    /**
     * Valide la facture et imprime directement un TICKET
     */
    private fun validateAndPrintTicket() {
        // Must be set before proceedWithValidation, because showPrintDialog reads
        // selectedPrintFormat to choose the printer call.
        selectedPrintFormat = "pos"
        proceedWithValidation()
    }

    /**
     * Valide la facture et imprime directement en A4
     */
    private fun validateAndPrintA4() {
        // Same path as the ticket, with the A4 printer call chosen.
        selectedPrintFormat = "a4"
        proceedWithValidation()
    }

    /**
     * Procède à la validation de la facture avant impression
     */
    private fun proceedWithValidation() {
        // Builds the printable data first, so a missing company or an empty cart stops everything
        // before the database is touched. Then it saves, moves stock, stores the data in
        // FactureDataHolder, reloads the saved lines by codeFacture and prints them. Any later
        // exception leaves the invoice saved and the screen open with a toast.
        val factureData: FactureData
        try {
            factureData = buildFactureData()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur données: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
            return
        }

        lifecycleScope.launch {
            try {
                val facture = saveFacture()
                updateStocks()
                Toast.makeText(this@FacturationActivity, getString(R.string.facture_validee), Toast.LENGTH_SHORT).show()

                // Stocker les données de la facture dans le FactureDataHolder pour l'impression
                FactureDataHolder.setData(factureData)
                Log.d("FacturationActivity", "✅ Données stockées dans FactureDataHolder (validation)")

                // Récupérer les articles de la facture
                val database = AppDatabase.getDatabase(this@FacturationActivity)
                // Lines are reloaded from the database rather than taken from the in-memory list,
                // so printing uses the stored rows.
                val articles = withContext(Dispatchers.IO) {
                    proceedValidationArticles(database, facture)
                }

                // Afficher directement le dialogue d'impression
                withContext(Dispatchers.Main) {
                    showPrintDialog(facture, articles)
                }
            } catch (e: Exception) {
                Toast.makeText(this@FacturationActivity, "Erreur validation: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Lance l'impression de la facture selon le format choisi (A4 ou TICKET)
     */
    internal fun showPrintDialog(facture: Facture, articles: List<ArticleFacture>) {
        // Every callback except start ends the activity with result 100; failure shows a toast
        // first. Only "pos" and "a4" are handled. Any other format value prints nothing and leaves
        // the screen open.
        val printHelper = DirectPrintHelper(this)
        val printCallback = object : DirectPrintHelper.PrintCallback {
            override fun onPrintStarted() {
                Toast.makeText(this@FacturationActivity, "✅ Facture validée - Impression en cours...", Toast.LENGTH_SHORT).show()
            }
            override fun onPrintFinished() {
                setResult(100)
                finish()
            }
            override fun onPrintCancelled() {
                setResult(100)
                finish()
            }
            override fun onPrintFailed(error: String?) {
                Toast.makeText(this@FacturationActivity, "Erreur: $error", Toast.LENGTH_SHORT).show()
                setResult(100)
                finish()
            }
        }

        when (selectedPrintFormat) {
            "pos" -> printHelper.printTicket(facture, articles, entreprise, currentUserName, printCallback)
            "a4" -> printHelper.printFacture(facture, articles, entreprise, currentUserName, printCallback)
        }
    }

    // ===== ENVOI PAR EMAIL =====

    /**
     * Envoie la facture actuelle par email
     */
    private fun sendFactureByEmail() {
        // The input dialog comes first; saving happens only after a valid address is confirmed.
        showEmailInputDialog()
    }

    /**
     * Pre-fills the recipient from the client fields and checks the address with
     * Patterns.EMAIL_ADDRESS. Returning early from the handler does not keep the dialog open,
     * because AlertDialog dismisses on any button press; after an invalid address the user must
     * start again from the options dialog.
     */
    private fun showEmailInputDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_email_input, null)

        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etEmail)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        etEmail.setText(clientEmail ?: "")
        etNom.setText(clientNom ?: "")

        AlertDialog.Builder(this)
            .setTitle(" Envoyer par Email")
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val email = etEmail.text.toString().trim()
                // A blank name is sent as "Client".
                val nom = etNom.text.toString().trim().ifEmpty { "Client" }

                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(this, "Email invalide", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                proceedWithEmailSend(email, nom)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ============================================
    // 📧 ENVOI EMAIL
    // ============================================

    private fun proceedWithEmailSend(destinataireEmail: String, destinataireNom: String) {
        // Shows a progress dialog the user cannot dismiss, then saves the invoice, moves stock,
        // reloads its lines and renders a PDF on IO through DirectPrintHelper before handing it to
        // EmailService. Success finishes with 100. A failed send keeps the saved invoice and
        // offers the device mail app with the same PDF. An exception dismisses the progress dialog
        // and leaves the screen open.
        lifecycleScope.launch {
            val loadingDialog = AlertDialog.Builder(this@FacturationActivity)
                .setMessage(" Envoi en cours...")
                .setCancelable(false)
                .create()
            loadingDialog.show()
            try {

                val facture = saveFacture()
                updateStocks()

                val database = AppDatabase.getDatabase(this@FacturationActivity)
                val articles = withContext(Dispatchers.IO) {
                    proceedEmailArticlesDb(database, facture)
                }

                val directPrintHelper = DirectPrintHelper(this@FacturationActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    proceedEmailPdfFile(
                        directPrintHelper,
                        facture,
                        articles
                    )
                }

                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                val emailService = EmailService(this@FacturationActivity)

                // The result carries success and message; the message is what the fallback dialog
                // shows on failure.
                val result = emailService.sendFactureEmail(
                    codeEntreprise = codeEntreprise,
                    codeFacture = facture.codeFacture,
                    destinataireEmail = destinataireEmail,
                    destinataireNom = destinataireNom,
                    pdfFile = pdfFile
                )

                // Dismissed before either outcome, so the fallback dialog is not hidden behind it.
                loadingDialog.dismiss()

                if (result.success) {
                    Toast.makeText(
                        this@FacturationActivity,
                        "✅ Email envoyé à $destinataireEmail",
                        Toast.LENGTH_LONG
                    ).show()
                    setResult(100)
                    finish()
                } else {
                    showEmailFallbackDialog(facture, pdfFile, destinataireEmail, result.message)
                }
            } catch (e: Exception) {
                loadingDialog.dismiss()
                Toast.makeText(
                    this@FacturationActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Both buttons end the screen with result 100: the negative one directly, the positive one
     * after the chooser opens in openLocalEmailApp. Dismissing with back leaves the already-saved
     * invoice on screen.
     */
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
            .setNegativeButton("Annuler") { _, _ ->
                setResult(100)
                finish()
            }
            .show()
    }

    /**
     * Exposes the PDF through FileProvider under the package name plus ".provider". That authority
     * must match a provider declared for the app, or getUriForFile throws.
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen mail app read the file.
     */
    private fun openLocalEmailApp(facture: Facture, pdfFile: File, destinataireEmail: String) {
        try {
            val pdfUri: Uri = FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                pdfFile
            )

            // Falls back to a fixed name when no company row is loaded.
            val sujet = "Facture ${facture.codeFacture} - ${entreprise?.nomEntreprise ?: "E-Shago"}"
            val corps = buildString {
                append("Bonjour,\n\n")
                append("Veuillez trouver ci-joint votre facture N° ${facture.codeFacture}.\n\n")
                // The amount is truncated to whole FCFA, as on screen.
                append("Montant TTC : ${currencyFormat.format(facture.montantTTC.toInt())} FCFA\n\n")
                append("Cordialement,\n${entreprise?.nomEntreprise ?: "E-Shago"}\n")
            }

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(destinataireEmail))
                putExtra(Intent.EXTRA_SUBJECT, sujet)
                putExtra(Intent.EXTRA_TEXT, corps)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // The chooser runs as a separate activity, so this screen does not wait for a result;
            // the delayed finish below closes it anyway.
            startActivity(Intent.createChooser(shareIntent, "Envoyer par email"))

            // Close the screen shortly after handing off to the chooser
            Handler(Looper.getMainLooper()).postDelayed({
                setResult(100)
                finish()
            }, 1000)

        } catch (e: Exception) {
            // Mainly reached when FileProvider rejects the file path; the screen stays open after
            // the toast.
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    // ============================================
    // 📱 WHATSAPP
    // ============================================

    private fun shareFactureViaWhatsApp() {
        showWhatsAppInputDialog()
    }

    /**
     * Pre-fills the number field from the client phone with the "+227" prefix and spaces removed;
     * for example, "+227 11 22 33 44" becomes "11223344". The entered number is checked only for
     * length, then passed on with the 227 prefix ensured.
     */
    private fun showWhatsAppInputDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_whatsapp_input, null)

        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        val numeroAvecIndicatif = clientTel?.replace("+227", "")?.replace(" ", "") ?: ""
        etNumero.setText(numeroAvecIndicatif)
        etNom.setText(clientNom ?: "")

        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val numeroSaisi = etNumero.text.toString().trim().replace(" ", "")
                val nomClient = etNom.text.toString().trim().ifEmpty { "Client" }

                // The length check also covers empty input. Characters are not checked to be
                // digits.
                if (numeroSaisi.isEmpty() || numeroSaisi.length < 8) {
                    Toast.makeText(this, "Numéro invalide (min. 8 chiffres)", Toast.LENGTH_SHORT)
                        .show()
                    return@setPositiveButton
                }

                // Prefix the country code when the number has none
                val numeroWhatsApp = if (numeroSaisi.startsWith("+") || numeroSaisi.startsWith("227")) {
                    numeroSaisi
                } else {
                    "227$numeroSaisi"
                }

                // The "+" is stripped after the prefix check. "+22711223344", "22711223344" and
                // "11223344" all become "22711223344".
                proceedWithWhatsAppSend(numeroWhatsApp.replace("+", ""), nomClient)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Runs the same save, stock, lines and PDF sequence as the email path, then builds a message
     * and tries two WhatsApp package names in turn before falling back to a generic share chooser.
     * Whichever app opens, the screen finishes with 100 after 1.5 seconds. An exception before the
     * share dismisses the progress dialog and keeps the screen open.
     */
    private fun proceedWithWhatsAppSend(numeroWhatsApp: String, destinataireNom: String) {
        lifecycleScope.launch {
            val loadingDialog = AlertDialog.Builder(this@FacturationActivity)
                .setMessage(" Préparation de la facture...")
                .setCancelable(false)
                .create()
            loadingDialog.show()
            try {

                val facture = saveFacture()
                updateStocks()

                val db = AppDatabase.getDatabase(this@FacturationActivity)
                val articles = withContext(Dispatchers.IO) {
                    proceedWhatsAppArticlesDb(db, facture)
                }

                val printHelper = DirectPrintHelper(this@FacturationActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    proceedWhatsAppPdfFile(printHelper, facture, articles)
                }

                // This is reached only on success. If saving or PDF generation throws, the catch
                // below dismisses the dialog.
                loadingDialog.dismiss()

                val pdfUri = FileProvider.getUriForFile(
                    this@FacturationActivity,
                    "${packageName}.provider",
                    pdfFile
                )

                val message = buildString {
                    append("Bonjour $destinataireNom,").append("\n\n")
                    append(" *Facture N° ${facture.codeFacture}*").append("\n\n")
                    append(" ${entreprise?.nomEntreprise ?: "E-Shago"}").append("\n")
                    // dateCreation is passed to Date, which reads it as epoch milliseconds, and
                    // formatted as day/month/year.
                    append(" ${SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(facture.dateCreation))}").append("\n\n")
                    // Truncated to whole FCFA, matching the on-screen total.
                    append(" *Total: ${currencyFormat.format(facture.montantTTC.toInt())} FCFA*").append("\n\n")
                    append("Veuillez trouver ci-joint votre facture en PDF.\n\n")
                    append("Merci de votre confiance ! \n\n")
                    append("_Envoyé via E-SHAGO_\n")
                }

                val whatsappIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra(Intent.EXTRA_TEXT, message)
                    // The number is passed in a "jid" extra alongside the package restriction.
                    putExtra("jid", "$numeroWhatsApp@s.whatsapp.net")
                    // With a package set, startActivity throws ActivityNotFoundException when that
                    // app is not installed, and that exception drives the fallbacks below.
                    setPackage("com.whatsapp")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                try {
                    startActivity(whatsappIntent)
                    Toast.makeText(this@FacturationActivity, "\u2705 Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    try {
                        // Second attempt with another package name on the same intent and extras.
                        whatsappIntent.setPackage("com.whatsapp.w4b")
                        startActivity(whatsappIntent)
                    } catch (e2: Exception) {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_STREAM, pdfUri)
                            putExtra(Intent.EXTRA_TEXT, message)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // Last fallback: the same PDF and message without a package restriction,
                        // offered through the system chooser.
                        startActivity(Intent.createChooser(shareIntent, "Partager la facture"))
                        Toast.makeText(this@FacturationActivity, "WhatsApp non installé, partage via autre app", Toast.LENGTH_LONG).show()
                    }
                }

                Handler(android.os.Looper.getMainLooper()).postDelayed({
                    setResult(100)
                    finish()
                }, 1500)

            } catch (e: Exception) {
                loadingDialog.dismiss()
                Toast.makeText(this@FacturationActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Sauvegarde la facture en base et retourne l'entité [Facture] créée.
     *
     * - Génère un code de facture via [Facture.generateCodeFacture]
     * - Mappe le spinner remise (0 = aucune, 1 = %, 2 = montant)
     * - Mappe le spinner mode paiement (0 = espèce, 1 = virement …)
     * - Calcule les montants via [computeFactureTotals]
     * - Sauvegarde la facture via [AppDatabase.factureDao]
     * - Sauvegarde les articles via [AppDatabase.articleFactureDao]
     * - Sur un poste LAN (client ou serveur), confie la vente à [LanSyncEngine.commitSaleLanAware]
     */
    private suspend fun saveFacture(): Facture {
        // ── Lire les valeurs depuis l'UI ──────────────────────────────
        val tvaPos = spinnerTVA.selectedItemPosition          // (Index)
        // All view reads happen here on the caller's main thread, before the IO block below, where
        // views must not be touched.
        val itsPos = spinnerITS.selectedItemPosition          // (Index)
        val remisePos = spinnerTypeRemise.selectedItemPosition // (Index)
        val remiseVal = etValeurRemise.text.toString()        // (Valeur)
        val modePos = spinnerModePaiement.selectedItemPosition// (Index)
        val modeAutre = etModePaiementAutre.text.toString()   // (Valeur)
        val commentaire = etCommentaire.text.toString()       // (Valeur)
        // The sale type comes from the global radio button only, even when individual lines were
        // switched through the adapter toggle.
        val isVenteGros = rbVenteGros.isChecked
        val isFactureAcompte = findViewById<RadioButton>(R.id.rbFactureAcompte).isChecked

        // ── Lire les taux TVA et ITS depuis les Spinners ──────────────
        val tauxTVAGlobal = tvaOptions.getOrNull(tvaPos) ?: 0.0 // (Valeur)
        val tauxITS       = itsOptions.getOrNull(itsPos) ?: 0.0 // (Valeur)
        val valeurRemise  = remiseVal.toDoubleOrNull() ?: 0.0 // (Valeur)

        // ── Calculer les totaux ───────────────────────────────────────
        val totals = computeFactureTotals(tauxTVAGlobal, tauxITS, remisePos, valeurRemise) // (Valeur)

        // Everything from here runs on IO and returns the built Facture. Exceptions from the
        // database or from LanSyncEngine propagate to the caller's catch.
        return withContext(Dispatchers.IO) {

            val db = AppDatabase.getDatabase(this@FacturationActivity) // (Valeur)

            // ── Générer le code de la facture ─────────────────────────
            val codeFacture = Facture.generateCodeFacture() // (Valeur)

            // ── Mode remise ───────────────────────────────────────────
            val typeRemise: String? = when (remisePos) { // (Index)
                // Index 0 stores a null type, while valeurRemise is still saved exactly as typed
                // and montantRemise is 0.
                1 -> "pourcentage"
                2 -> "montant"
                else -> null
            }

            // ── Mode paiement ─────────────────────────────────────────
            val modePaiement = when (modePos) { // (Index)
                // Codes follow modePaiementOptions by index. Position -1 or any unexpected index
                // falls back to "autre".
                0 -> "espece"
                1 -> "virement"
                2 -> "cheque"
                3 -> "mynita"
                4 -> "amanata"
                5 -> "autre"
                else -> "autre"
            }

            // ── Créer la facture ──────────────────────────────────────
            val facture = Facture(
                codeFacture       = codeFacture,
                deviceId          = entreprise?.deviceId,
                userId            = currentUserId,
                typeVente         = if (isVenteGros) "gros" else "detail",
                typeFacture       = if (isFactureAcompte) "acompte" else "vente",
                modePaiement      = modePaiement,
                modePaiementAutre = if (modePos == 5) modeAutre else null,
                // Client
                typeClient        = clientTypeClient,
                clientNom         = clientNom,
                clientTel         = clientTel,
                clientEmail       = clientEmail,
                clientAdresse     = clientAdresse,
                clientNif         = clientNif,
                clientRccm        = clientRccm,
                // Totaux
                montantHT         = totals.sousTotal,
                tauxTVA           = tauxTVAGlobal,
                montantTVA        = totals.montantTVA,
                tauxITS           = tauxITS,
                montantITS        = totals.montantITS,
                typeRemise        = typeRemise,
                valeurRemise      = valeurRemise,
                montantRemise     = totals.montantRemise,
                montantTTC        = totals.totalTTC,
                commentaire       = commentaire.ifBlank { null },
                statut            = "validee"
            )

            // ── Lignes facture ────────────────────────────────────────
            val articleFactures = totals.articles.map { item ->
                ArticleFacture(
                    codeFacture    = codeFacture,
                    produitUuid    = item.article.produitUuid,
                    nomProduit     = item.article.nomProduit,
                    unite          = item.article.unite,
                    quantite       = item.article.quantity,
                    prixUnitaire   = item.article.prixUnitaire,
                    prixTotal      = item.article.prixTotal,
                    tauxTvaApplique = item.tauxTvaApplique,
                    montantTva     = item.montantTva,
                    montantHt      = item.montantHt,
                    montantTtc     = item.montantTtc,
                    sourceTva      = item.sourceTva,
                    deviceId       = entreprise?.deviceId,
                    // Variantes
                    varianteLabel           = item.article.varianteLabel,
                    parentProduitUuid       = item.article.parentProduitUuid,
                    tailleVariante          = item.article.tailleVariante,
                    couleurVariante         = item.article.couleurVariante,
                    pointureVariante        = item.article.pointureVariante
                )
            }
            // ── Sauvegarder la facture et ses lignes ──────────────────
            // Every line is keyed by the same codeFacture as the invoice. A standalone station
            // saves both with two separate calls (a failure between them leaves the invoice
            // without its lines) and updateStocks then moves the stock; a LAN client or server
            // hands the sale to LanSyncEngine, which saves it and moves the stock once, and
            // throws when the server refuses it (stock shortage, revoked access).
            if (LanStatePrefs.load(this@FacturationActivity).role == LanRole.STANDALONE) {
                db.factureDao().insert(facture)
                db.articleFactureDao().insertAll(articleFactures)
            } else {
                // The last argument lists, in line order, which lines are services.
                LanSyncEngine.commitSaleLanAware(this@FacturationActivity, facture, articleFactures, totals.articles.map { it.article.isService })
            }

            // Reçu WhatsApp de la vente : SyradexWhatsAppManager l'envoie si l'envoi automatique est actif, et le journalise
            val appContext = applicationContext
            // Runs in a detached CoroutineScope rather than lifecycleScope, so it keeps running
            // after the activity finishes. It captures applicationContext instead of the activity,
            // and runCatching drops any failure so the receipt cannot affect the save.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching { SyradexWhatsAppManager.processAndLogSaleReceipt(appContext, facture, articleFactures, "AUTO") }
            }

            // The invoice built above is the withContext result, and callers use its codeFacture
            // to reload the saved lines.
            facture
        }
    }

    // ========================================
    // GESTION DES STOCKS
    // ========================================

    private suspend fun updateStocks() {
        // Set before the role check, so later removals and cancellations restore stock on every
        // station, including LAN stations where this method writes nothing. On a standalone
        // station, each line that is not a service has its quantity subtracted from the product
        // row found by UUID. A failure on one line is logged and the loop carries on with the
        // others.
        stockSorti = true
        // A LAN client or server station's stock was already moved by LanSyncEngine in saveFacture
        if (LanStatePrefs.load(this).role != LanRole.STANDALONE) return
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val database = AppDatabase.getDatabase(this@FacturationActivity)

            // Iterates the activity's current lines, the same list saveFacture has just stored.
            articles.forEach { article ->
                // Ne pas mettre à jour le stock pour les services
                if (!article.isService) {
                    try {
                        // Utiliser l'UUID du produit stocké dans l'article
                        val produit = database.produitDao().getProduitByUuid(article.produitUuid)

                        // Example: stock 3 with quantity 5 stores 0, not -2.
                        if (produit != null) {
                            // Calculer le nouveau stock (ne pas descendre en dessous de 0)
                            val nouveauStock = (produit.stock - article.quantity).coerceAtLeast(0)

                            // Mettre à jour le stock du produit
                            database.produitDao().updateStockByUuid(
                                produitUuid = article.produitUuid,
                                newStock = nouveauStock
                            )

                            android.util.Log.d("FacturationActivity", " Stock mis à jour: ${article.nomProduit} (${article.produitUuid}) ${produit.stock} → $nouveauStock (vendu: ${article.quantity})")
                        } else {
                            android.util.Log.w("FacturationActivity", "⚠️ Produit introuvable pour mise à jour stock: UUID=${article.produitUuid}")
                        }
                    } catch (e: Exception) {
                        android.util.Log.e("FacturationActivity", "❌ Erreur mise à jour stock ${article.produitUuid}: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Assembles the print and preview model from the same inputs as saveFacture, without touching
     * the database. Every failure, including the two checks below, is logged and rethrown as a
     * plain Exception prefixed "Erreur construction données", which callers show in a toast.
     */
    private fun buildFactureData(): FactureData {
        try {
            if (articles.isEmpty()) {
                android.util.Log.e("FacturationActivity", "❌ Aucun article dans la facture")
                throw Exception("Aucun article dans la facture")
            }

            if (entreprise == null) {
                android.util.Log.e("FacturationActivity", "❌ Données entreprise non chargées")
                throw Exception("Données entreprise non chargées")
            }

            android.util.Log.d("FacturationActivity", "✅ Articles: ${articles.size}, Entreprise: ${entreprise?.nomEntreprise}")

            val tauxTVAGlobal = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
            val tauxITS = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
            val typeRemiseIndex = spinnerTypeRemise.selectedItemPosition
            val valeurRemise = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0

            val totals = computeFactureTotals(
                tauxTVAGlobal = tauxTVAGlobal,
                tauxITS = tauxITS,
                typeRemiseIndex = typeRemiseIndex,
                valeurRemise = valeurRemise
            )

            val modePaiement = spinnerModePaiement.selectedItemPosition.let { position ->
                when {
                    // Positions before the last use the option text. The last option ("Autre"), or
                    // -1, uses the free-text field, which becomes "Autre" when blank. Unlike
                    // saveFacture, this uses the display text rather than the lowercase code.
                    position >= 0 && position < modePaiementOptions.size - 1 -> modePaiementOptions[position]
                    else -> etModePaiementAutre.text?.toString()?.ifBlank { "Autre" } ?: "Espèces"
                }
            }

            // The !! calls follow the null check above. entreprise is assigned only on the main
            // thread, where this method also runs.
            val entrepriseInfo = EntrepriseInfo(
                nomEntreprise = entreprise!!.nomEntreprise,
                adresse = entreprise!!.adresse,
                tel = entreprise!!.tel,
                email = entreprise!!.email,
                nif = entreprise!!.nif,
                rccm = entreprise!!.rccm,
                logo = entreprise!!.logo
            )

            // The client block is included only with a non-blank name, so a phone or email entered
            // without a name gives no client on the printed model, even though the summary card
            // shows it.
            val clientInfo = if (!clientNom.isNullOrBlank()) {
                ClientInfo(
                    nom = clientNom!!,
                    tel = clientTel,
                    email = clientEmail,
                    adresse = clientAdresse,
                    nif = clientNif,
                    rccm = clientRccm
                )
            } else null

            val articlesInfo = totals.articles
                .map { detail ->
                    ArticleInfo(
                        nomProduit = detail.article.nomProduit,
                        unite = detail.article.unite,
                        quantite = detail.article.quantity,
                        prixUnitaire = detail.article.prixUnitaire,
                        prixTotal = detail.article.prixTotal,
                        tauxTvaApplique = detail.tauxTvaApplique,
                        montantTva = detail.montantTva,
                        montantHt = detail.montantHt,
                        montantTtc = detail.montantTtc,
                        sourceTva = detail.sourceTva,
                        isVenteGros = detail.article.isVenteGros
                    )
                }

            // Looked up defensively; a missing button or any failure means "vente".
            val modeFacture = try {
                if (findViewById<RadioButton>(R.id.rbFactureAcompte)?.isChecked == true) "acompte" else "vente"
            } catch (e: Exception) { "vente" }

            // typeRemise here is the raw spinner index, whereas saveFacture stores "pourcentage",
            // "montant" or null.
            val factureData = FactureData(
                entreprise = entrepriseInfo,
                client = clientInfo,
                articles = articlesInfo,
                typeVente = if (rbVenteGros.isChecked) "gros" else "detail",
                typeFacture = modeFacture,
                sousTotal = totals.sousTotal,
                tauxTVA = tauxTVAGlobal,
                montantTVA = totals.montantTVA,
                tauxITS = tauxITS,
                montantITS = totals.montantITS,
                montantRemise = totals.montantRemise,
                valeurRemise = valeurRemise,
                typeRemise = typeRemiseIndex,
                totalTTC = totals.totalTTC,
                isTvaMixte = totals.hasMixedTva,
                modePaiement = modePaiement,
                commentaire = etCommentaire.text?.toString()
            )

            android.util.Log.d("FacturationActivity", "✅ FactureData créée avec succès - Total: ${factureData.totalTTC} FCFA")
            return factureData

        } catch (e: Exception) {
            android.util.Log.e("FacturationActivity", "❌ Erreur construction données: ${e.message}", e)
            e.printStackTrace()
            throw Exception("Erreur construction données: ${e.message}")
        }
    }

    /**
     * Handles request code 1001, which is what showPreview uses to start the preview. A true
     * extra_is_validated finishes with 100 without saving anything here. Otherwise, result code
     * 200 makes this screen save and move stock itself. Any other outcome, such as backing out,
     * leaves the invoice open for editing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FACTURE_WEB) {
            // ✅ Terminer directement l'activité si la facture a été validée
            val isValidated = data?.getBooleanExtra("extra_is_validated", false) ?: false
            if (isValidated) {
                setResult(100)
                finish()
                return
            }

            // Sinon, enregistrer la facture et mettre à jour les stocks si resultCode vaut 200
            if (resultCode == 200) {
                // Same save-then-stock order as the other paths; a failure shows a toast and keeps
                // the screen open.
                lifecycleScope.launch {
                    try {
                        saveFacture()
                        updateStocks()
                        setResult(100)
                        finish()
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@FacturationActivity,
                            getString(R.string.erreur_validation_facture) + ": ${e.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    // Help / Mode d'emploi dialog
    private fun showHelpDialog() {
        // Sized from the display: 92 percent of the width and 85 percent of the height. For
        // example, a 1080 × 2400 screen gives 993 × 2040.
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_facturation)

        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)
        )

        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val desiredHeight = (screenHeight * 0.85).toInt()

        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            desiredHeight
        )

        // Both close controls are optional lookups, so either may be missing from the layout.
        val btnClose = dialog.findViewById<android.widget.ImageView>(R.id.btnCloseHelp)
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Renders each line and forwards user actions to the activity's callbacks together with the
     * position. It never changes prices or quantities itself: even its quantity dialog goes
     * through onQuantityChanged and onRemoveArticle. As an inner class, it reads strings and
     * resources from the activity.
     */
    inner class ArticleAdapter(
        private val articles: MutableList<ArticleItem>,
        private val currencyFormat: NumberFormat,
        private val onQuantityChanged: (Int, Int) -> Unit,
        private val onRemoveArticle: (Int) -> Unit,
        private val onSelectionChanged: (Int, Boolean) -> Unit,
        private val onVenteTypeChanged: (Int, Boolean) -> Unit,
        private val isSelectionModeProvider: () -> Boolean,
        private val selectedArticlesProvider: () -> Set<Int>
    ) : RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvNomProduit: TextView = view.findViewById(R.id.tvNomProduit)
            val tvPrixUnitaire: TextView = view.findViewById(R.id.tvPrixUnitaire)
            val tvQuantite: TextView = view.findViewById(R.id.tvQuantite)
            val tvStockRestant: TextView = view.findViewById(R.id.tvStockRestant)
            val btnMinus: ImageView = view.findViewById(R.id.btnMinus)
            val tvQte: TextView = view.findViewById(R.id.tvQte)
            val btnPlus: ImageView = view.findViewById(R.id.btnPlus)
            val tvPrixTotal: TextView = view.findViewById(R.id.tvPrixTotal)
            val btnRemove: ImageView = view.findViewById(R.id.btnRemove)
            val cbSelect: CheckBox = view.findViewById(R.id.cbSelect)
            val toggleVenteContainer: LinearLayout = view.findViewById(R.id.toggleVenteContainer)
            val btnVenteDetail: TextView = view.findViewById(R.id.btnVenteDetail)
            val btnVenteGros: TextView = view.findViewById(R.id.btnVenteGros)
            val tvPrixGrossiste: TextView = view.findViewById(R.id.tvPrixGrossiste)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article_facture, parent, false)
            return ViewHolder(view)
        }

        /**
         * Listeners are reassigned on every bind and capture the position of that bind. After a
         * removal the activity calls notifyDataSetChanged, so rows are rebound with fresh
         * positions.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val article = articles[position]

            holder.tvNomProduit.text = article.nomProduit
            holder.tvPrixUnitaire.text = "${currencyFormat.format(article.prixUnitaire.toInt())} FCFA x"
            holder.tvQuantite.text = article.quantity.toString()
            holder.tvQte.text = article.quantity.toString()
            holder.tvPrixTotal.text = "${currencyFormat.format(article.prixTotal.toInt())} FCFA"

            // Low-stock hint when at most 5 would remain; for example, stock 7 with quantity 3
            // shows 4. Services never show it.
            if (!article.isService && article.stockRestant <= 5) {
                holder.tvStockRestant.visibility = View.VISIBLE
                holder.tvStockRestant.text = getString(R.string.stock_restant_format, article.stockRestant)
            } else {
                holder.tvStockRestant.visibility = View.GONE
            }

            if (article.hasPrixGrossiste) {
                holder.toggleVenteContainer.visibility = View.VISIBLE
                // hasPrixGrossiste guarantees a non-null, positive wholesale price here.
                holder.tvPrixGrossiste.text = getString(R.string.prix_gros_format, "${currencyFormat.format(article.prixGrossiste!!.toInt())} FCFA")
                updateVenteToggleUI(holder, article.isVenteGros)

                holder.btnVenteDetail.setOnClickListener {
                    // A tap on the option already active does nothing, which avoids needless
                    // recomputes.
                    if (article.isVenteGros) onVenteTypeChanged(position, false)
                }
                holder.btnVenteGros.setOnClickListener {
                    if (!article.isVenteGros) onVenteTypeChanged(position, true)
                }
            } else {
                holder.toggleVenteContainer.visibility = View.GONE
            }

            val isSelectionMode = isSelectionModeProvider()
            val selectedArticles = selectedArticlesProvider()

            holder.cbSelect.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not report a selection change for that row.
            holder.cbSelect.setOnCheckedChangeListener(null)
            holder.cbSelect.isChecked = selectedArticles.contains(position)
            holder.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                onSelectionChanged(position, isChecked)
            }

            // In selection mode, deletion goes through the actions bar instead of the per-row
            // button.
            holder.btnRemove.visibility = if (isSelectionMode) View.GONE else View.VISIBLE
            holder.btnRemove.setOnClickListener { onRemoveArticle(position) }

            holder.btnMinus.setOnClickListener {
                // Stops at 1; the remove button is the way to drop a line.
                if (article.quantity > 1) {
                    onQuantityChanged(position, article.quantity - 1)
                }
            }

            holder.btnPlus.setOnClickListener {
                // A service can only be billed once
                val maxQuantity = if (article.isService) 1 else article.stockOriginal

                // Example: a product with stockOriginal 2 at quantity 2 shows the toast; at
                // quantity 1 it asks for 2. Services stop at 1 whatever stock they record.
                if (article.quantity < maxQuantity) {
                    onQuantityChanged(position, article.quantity + 1)
                } else {
                    Toast.makeText(this@FacturationActivity, getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                }
            }

            // Services cannot open the quantity dialog, which keeps them at the limit the plus
            // button enforces.
            holder.tvQte.setOnClickListener {
                if (!article.isService) {
                    showQuantityInputDialog(position, article)
                }
            }

            // A long press outside selection mode selects this row, and updateSelectionUI then
            // turns the mode on. Returning true consumes the press so no click follows.
            holder.itemView.setOnLongClickListener {
                if (!isSelectionMode) {
                    onSelectionChanged(position, true)
                }
                true
            }
        }

        override fun getItemCount() = articles.size

        /**
         * Both properties are set on both options every time, because a recycled holder keeps the
         * previous line's styling.
         */
        private fun updateVenteToggleUI(holder: ViewHolder, isVenteGros: Boolean) {
            if (isVenteGros) {
                holder.btnVenteGros.setBackgroundResource(R.drawable.toggle_selected_bg)
                holder.btnVenteGros.setTextColor(resources.getColor(R.color.white, null))
                holder.btnVenteDetail.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                holder.btnVenteDetail.setTextColor(resources.getColor(R.color.text_secondary, null))
            } else {
                holder.btnVenteDetail.setBackgroundResource(R.drawable.toggle_selected_bg)
                holder.btnVenteDetail.setTextColor(resources.getColor(R.color.white, null))
                holder.btnVenteGros.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                holder.btnVenteGros.setTextColor(resources.getColor(R.color.text_secondary, null))
            }
        }

        /**
         * Full-width dialog for typing a quantity from 1 to the line's stockOriginal. Minus and
         * plus change only the text field; nothing reaches the activity until confirm, which goes
         * through onQuantityChanged, or delete, which opens the removal confirmation.
         */
        private fun showQuantityInputDialog(position: Int, article: ArticleItem) {
            val activity = this@FacturationActivity

            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_quantity_input, null)

            val etQuantity = dialogView.findViewById<android.widget.EditText>(R.id.etQuantity)
            val tvMaxStock = dialogView.findViewById<TextView>(R.id.tvMaxStock)

            // The dialog buttons are optional in the layout, so they are looked up by name
            val idMinus = activity.resources.getIdentifier("btnMinus", "id", activity.packageName)
            val idPlus = activity.resources.getIdentifier("btnPlus", "id", activity.packageName)
            val idConfirm = activity.resources.getIdentifier("btnConfirm", "id", activity.packageName)
            val idCancel = activity.resources.getIdentifier("btnCancel", "id", activity.packageName)
            val idDelete = activity.resources.getIdentifier("btnDelete", "id", activity.packageName)

            // getIdentifier returns 0 when no id of that name exists. That gives a null button,
            // and its listener setup below is skipped.
            val btnMinus = if (idMinus != 0) dialogView.findViewById<View>(idMinus) else null
            val btnPlus = if (idPlus != 0) dialogView.findViewById<View>(idPlus) else null
            val btnConfirm = if (idConfirm != 0) dialogView.findViewById<View>(idConfirm) else null
            val btnCancel = if (idCancel != 0) dialogView.findViewById<View>(idCancel) else null
            val btnDelete = if (idDelete != 0) dialogView.findViewById<View>(idDelete) else null

            val maxStock = article.stockOriginal
            etQuantity.setText(article.quantity.toString())
            etQuantity.selectAll()
            tvMaxStock.text = activity.getString(R.string.stock_max_format, maxStock)

            val dialog = android.app.Dialog(activity)
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView)
            dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

            btnMinus?.setOnClickListener {
                // Unparseable text counts as 1, so minus does nothing until a valid number is
                // present.
                val currentValue = etQuantity.text.toString().toIntOrNull() ?: 1
                if (currentValue > 1) {
                    etQuantity.setText((currentValue - 1).toString())
                    etQuantity.setSelection(etQuantity.text.length)
                }
            }

            btnPlus?.setOnClickListener {
                val currentValue = etQuantity.text.toString().toIntOrNull() ?: 1
                // The same upper bound as the confirm check; reaching it shows the toast instead
                // of incrementing.
                if (currentValue < maxStock) {
                    etQuantity.setText((currentValue + 1).toString())
                    etQuantity.setSelection(etQuantity.text.length)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                }
            }

            btnConfirm?.setOnClickListener {
                // Unparseable input keeps the current quantity. Example with stockOriginal 10: 12
                // shows the toast and applies 10, while 0 or a negative value changes nothing. The
                // dialog closes in every case.
                val newQuantity = etQuantity.text.toString().toIntOrNull() ?: article.quantity
                if (newQuantity in 1..article.stockOriginal) {
                    onQuantityChanged(position, newQuantity)
                } else if (newQuantity > article.stockOriginal) {
                    Toast.makeText(activity, activity.getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                    onQuantityChanged(position, article.stockOriginal)
                }
                dialog.dismiss()
            }

            btnCancel?.setOnClickListener { dialog.dismiss() }

            btnDelete?.setOnClickListener {
                // onRemoveArticle opens its own confirmation dialog, so this dialog closes whether
                // or not the removal is confirmed.
                onRemoveArticle(position)
                dialog.dismiss()
            }

            dialog.show()

            etQuantity.requestFocus()
            // The keyboard request is delayed 200 ms so it runs after the dialog window is shown
            // and focused.
            etQuantity.postDelayed({
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(etQuantity, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

    /**
     * One invoice line: a snapshot of a product taken when the cart loaded. stockOriginal is the
     * product's stock at that time, not a live value. quantity, prixUnitaire and isVenteGros are
     * the only mutable parts, and the derived getters recompute on every read. As a data class,
     * equality compares all constructor fields.
     */
    data class ArticleItem(
        val produitId: Long,
        val produitUuid: String,
        val nomProduit: String,
        val unite: String,
        var quantity: Int,
        var prixUnitaire: Double,
        val prixVenteOriginal: Double,
        val prixGrossiste: Double?,
        val tauxTvaProduit: Double,
        val stockOriginal: Int,
        val isService: Boolean,
        var isVenteGros: Boolean = false,
        val varianteLabel: String? = null,
        val parentProduitUuid: String? = null,
        val tailleVariante: String? = null,
        val couleurVariante: String? = null,
        val pointureVariante: String? = null
    ) : Serializable {
        /**
         * Example: 800 × 3 gives 2 400.
         */
        val prixTotal: Double get() = prixUnitaire * quantity
        /**
         * Example: stock 10 with quantity 4 gives 6; the value is never stored.
         */
        val stockRestant: Int get() = stockOriginal - quantity
        /**
         * A null or zero wholesale price means the line offers no wholesale option.
         */
        val hasPrixGrossiste: Boolean get() = prixGrossiste != null && prixGrossiste > 0.0

        companion object {
            /**
             * Every line starts at the retail price with isVenteGros false. The global switch or
             * the per-line toggle changes that later.
             */
            fun fromProduit(produit: Produit, quantity: Int): ArticleItem {
                // Variants get a label built from their non-blank size, shoe size and colour
                val varianteLabel = if (produit.parentUuid != null) {
                    // Example: taille "M", couleur "Rouge" and no pointure give "M · Rouge".
                    // Products with a null parentUuid get no label even if they have a size or
                    // colour.
                    listOfNotNull(
                        produit.taille?.takeIf { it.isNotBlank() },
                        produit.pointure?.takeIf { it.isNotBlank() },
                        produit.couleur?.takeIf { it.isNotBlank() }
                    ).joinToString(" · ").takeIf { it.isNotEmpty() }
                } else null

                return ArticleItem(
                    produitId = produit.id,
                    produitUuid = produit.uuid,
                    nomProduit = produit.displayName,
                    unite = produit.unite,
                    quantity = quantity,
                    prixUnitaire = produit.prixVente,
                    prixVenteOriginal = produit.prixVente,
                    prixGrossiste = produit.prixGrossiste,
                    tauxTvaProduit = produit.tauxTva,
                    stockOriginal = produit.stock,
                    isService = produit.isPrestationService,
                    varianteLabel = varianteLabel,
                    parentProduitUuid = produit.parentUuid,
                    tailleVariante = produit.taille,
                    couleurVariante = produit.couleur,
                    pointureVariante = produit.pointure
                )
            }
        }
    }

    // Tax breakdown computed for a single invoice line.
    private data class ArticleTaxDetail(
        val article: ArticleItem,
        val sourceTva: String,
        val tauxTvaApplique: Double,
        val montantHt: Double,
        val montantTva: Double,
        val montantTtc: Double
    )

    // Aggregated amounts for the whole invoice.
    private data class FactureTotals(
        val articles: List<ArticleTaxDetail>,
        val sousTotal: Double,
        val montantTVA: Double,
        val montantITS: Double,
        val montantRemise: Double,
        val totalTTC: Double,
        val distinctTvaRates: Set<Double>,
        val hasMixedTva: Boolean
    )

    /**
     * Called only after testDirectLogoLoad has decoded a bitmap, on the main thread.
     */
    private fun showLogoLoadedToast(bitmap: Bitmap) {
        Toast.makeText(this, "✅ Logo chargé: ${bitmap.width}x${bitmap.height}", Toast.LENGTH_LONG).show()
    }

    /**
     * Looks a product up by UUID; the result is null when no row matches, and the caller then
     * skips the cart entry.
     */
    private suspend fun loadCartItemsProduit(
        database: AppDatabase,
        produitUuid: String
    ): Produit? {
        return database.produitDao().getProduitByUuid(produitUuid)
    }

    /**
     * Reloads the stored lines of the invoice by codeFacture; called on IO after saveFacture.
     */
    private suspend fun proceedEmailArticlesDb(
        database: AppDatabase,
        facture: Facture
    ): List<ArticleFacture> {
        return database.articleFactureDao()
            .getArticlesByFactureSync(facture.codeFacture)
    }

    /**
     * Renders the saved invoice to a PDF on IO for email. entreprise is passed through even when
     * null.
     */
    private fun proceedEmailPdfFile(
        printHelper: DirectPrintHelper,
        facture: Facture,
        articlesDb: List<ArticleFacture>
    ): File {
        return printHelper.generatePdfFile(
            facture,
            articlesDb,
            entreprise,
            currentUserName
        )
    }

    /**
     * Same codeFacture lookup as the email path, used before building the WhatsApp PDF.
     */
    private suspend fun proceedWhatsAppArticlesDb(
        database: AppDatabase,
        facture: Facture
    ): List<ArticleFacture> {
        return database.articleFactureDao()
            .getArticlesByFactureSync(facture.codeFacture)
    }

    /**
     * Renders the PDF attached to the WhatsApp share; called on IO.
     */
    private fun proceedWhatsAppPdfFile(
        printHelper: DirectPrintHelper,
        facture: Facture,
        articlesDb: List<ArticleFacture>
    ): File {
        return printHelper.generatePdfFile(
            facture,
            articlesDb,
            entreprise,
            currentUserName
        )
    }

    /**
     * Reloads the stored lines for printing after validation; called on IO.
     */
    private suspend fun proceedValidationArticles(
        database: AppDatabase,
        facture: Facture
    ): List<ArticleFacture> {
        return database.articleFactureDao()
            .getArticlesByFactureSync(facture.codeFacture)
    }
}
