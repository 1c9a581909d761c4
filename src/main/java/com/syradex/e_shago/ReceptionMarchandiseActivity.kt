/*
 * Turns a stored document's JSON article list into goods-reception lines and applies them to the
 * product catalogue. loadDocument fetches the document off the main thread.
 * loadArticlesAndMatchProducts builds one line per article and pre-links each to an existing
 * product found by name. The reception-line adapter callbacks and the product-selection dialog
 * then replace lines in lignesReception, matched by uuid, and refresh the counters.
 * validerReception checks the lines and asks for confirmation. processReception then saves a
 * ReceptionMarchandise record, handles each non-ignored line, stores the outcome and finishes the
 * screen with RESULT_OK through the result dialog.
 */
package com.syradex.e_shago

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutReception
import com.syradex.e_shago.ui.adapter.LigneReceptionAdapter
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All reception state lives in this activity's fields and nothing is saved in the Bundle, so
 * recreating the activity reruns loadDocument and rebuilds every line with new random uuids,
 * losing the user's edits.
 */
class ReceptionMarchandiseActivity : AppCompatActivity() {

    private lateinit var toolbar: MaterialToolbar
    private lateinit var tvNumeroDocument: TextView
    private lateinit var tvDateDocument: TextView
    private lateinit var tvNombreArticles: TextView
    private lateinit var etFournisseurNom: TextInputEditText
    private lateinit var tvNbARecevoir: TextView
    private lateinit var tvNbNouveaux: TextView
    private lateinit var tvNbMisAJour: TextView
    private lateinit var recyclerViewArticles: RecyclerView
    private lateinit var emptyStateLayout: LinearLayout
    lateinit var btnValiderReception: MaterialButton
    lateinit var progressBar: ProgressBar

    internal lateinit var database: AppDatabase
    private lateinit var adapter: LigneReceptionAdapter
    /**
     * The only copy of the reception lines; every edit replaces an element found by uuid, and the
     * adapter is only ever handed a fresh copy made with toList().
     */
    private val lignesReception = mutableListOf<LigneReception>()

    /**
     * Stays null until loadDocument's query returns; processReception falls back to empty strings
     * for its uuid and number if it is still null.
     */
    var document: DocumentAdministratif? = null
    /**
     * Replaced in onCreate by the stored session value, which itself defaults to 1 when no user id
     * was saved.
     */
    var currentUserId: Long = 1
    /**
     * Holds the device's ANDROID_ID, or an empty string when the platform returns null; copied
     * into each saved reception.
     */
    internal var deviceId: String = ""
    /**
     * Formats the document's creation time in milliseconds as day/month/four-digit year for the
     * header.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val gson = Gson()

    // Sélection de produits
    var allProduits: List<Produit> = emptyList()
    private var selectedPosition: Int = -1

    /**
     * Intent keys for opening this screen; when both are given, the numeric id wins and the uuid
     * is ignored.
     */
    companion object {
        const val EXTRA_DOCUMENT_ID = "DOCUMENT_ID"
        const val EXTRA_DOCUMENT_UUID = "DOCUMENT_UUID"
    }

    /**
     * Order matters: the database, the views and the adapter must exist before loadDocument,
     * because its coroutine touches progressBar, the database and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reception_marchandise)

        database = AppDatabase.getDatabase(this)
        // ANDROID_ID can come back null, hence the fallback to an empty string.
        deviceId = android.provider.Settings.Secure.getString(
            contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        ) ?: ""

        initViews()
        setupToolbar()
        setupRecyclerView()
        loadCurrentUser()
        loadDocument()
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvNumeroDocument = findViewById(R.id.tvNumeroDocument)
        tvDateDocument = findViewById(R.id.tvDateDocument)
        tvNombreArticles = findViewById(R.id.tvNombreArticles)
        etFournisseurNom = findViewById(R.id.etFournisseurNom)
        tvNbARecevoir = findViewById(R.id.tvNbARecevoir)
        tvNbNouveaux = findViewById(R.id.tvNbNouveaux)
        tvNbMisAJour = findViewById(R.id.tvNbMisAJour)
        recyclerViewArticles = findViewById(R.id.recyclerViewArticles)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        btnValiderReception = findViewById(R.id.btnValiderReception)
        progressBar = findViewById(R.id.progressBar)

        btnValiderReception.setOnClickListener {
            validerReception()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Both callbacks locate the line by uuid, not by adapter position, so a stale position cannot
     * overwrite the wrong line.
     */
    private fun setupRecyclerView() {
        adapter = LigneReceptionAdapter(
            onActionChanged = { ligne ->
                val index = lignesReception.indexOfFirst { it.uuid == ligne.uuid }
                if (index >= 0) {
                    // Only the backing list and the counters are updated here; the adapter is not
                    // given a new list, since the change came from the adapter itself.
                    lignesReception[index] = ligne
                    updateStatistics()
                }
            },
            onSearchProduit = { ligne, position ->
                showSelectProduitDialog(ligne, position)  // ← Ouvre le dialog
            }
        )

        recyclerViewArticles.layoutManager = LinearLayoutManager(this)
        recyclerViewArticles.adapter = adapter
    }

    /**
     * Reads the id under "user_id" in the private "user_session" preferences; if the key is
     * missing, user 1 is used.
     */
    private fun loadCurrentUser() {
        val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
        currentUserId = sharedPref.getLong("user_id", 1L)
    }

    /**
     * A document id of -1 is the "not provided" sentinel; with neither an id nor a uuid the screen
     * closes at once with a toast.
     */
    private fun loadDocument() {
        val documentId = intent.getLongExtra(EXTRA_DOCUMENT_ID, -1L)
        val documentUuid = intent.getStringExtra(EXTRA_DOCUMENT_UUID)

        if (documentId == -1L && documentUuid.isNullOrEmpty()) {
            Toast.makeText(this, "Document non trouvé", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        progressBar.visibility = View.VISIBLE

        // Runs on the main thread and switches to IO only for database work. Product matching also
        // happens inside this try, so the progress bar stays visible until every article is
        // matched, and any failure shows a toast but leaves the screen open.
        lifecycleScope.launch {
            try {
                document = withContext(Dispatchers.IO) {
                    val documentDao = database.documentAdministratifDao()
                    if (documentId != -1L) {
                        documentDao.getDocumentById(documentId)
                    } else {
                        // Not null here: when documentId is -1, the guard above has already
                        // returned unless the uuid is non-empty.
                        documentDao.getDocumentByUuid(documentUuid!!)
                    }
                }

                if (document != null) {
                    displayDocumentInfo()
                    loadArticlesAndMatchProducts()
                } else {
                    Toast.makeText(this@ReceptionMarchandiseActivity, "Document non trouvé", Toast.LENGTH_SHORT).show()
                    finish()
                }

            } catch (e: Exception) {
                Toast.makeText(this@ReceptionMarchandiseActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * The supplier field is pre-filled from the document's client name only when that name is
     * non-empty; otherwise it keeps whatever the user typed.
     */
    private fun displayDocumentInfo() {
        document?.let { doc ->
            tvNumeroDocument.text = doc.numeroDocument
            tvDateDocument.text = "📅 ${dateFormat.format(Date(doc.dateCreation))}"

            if (doc.clientNom.isNotEmpty()) {
                etFournisseurNom.setText(doc.clientNom)
            }
        }
    }

    /**
     * Clears and rebuilds lignesReception from the document's JSON, doing one product lookup per
     * article, each on the IO dispatcher. Unparseable or null JSON yields no lines and shows the
     * empty state.
     */
    private suspend fun loadArticlesAndMatchProducts() {
        val doc = document ?: return
        val articles = parseArticlesFromJson(doc.articlesJson)

        tvNombreArticles.text = "${articles.size} article(s)"

        lignesReception.clear()

        articles.forEach { article ->
            val produit = findMatchingProduct(article.designation)

            // The received quantity starts equal to the ordered one and a blank unit becomes
            // "Pièce". When no product matches, the suggested sale price is the purchase price
            // plus 30%, for example 1000 becomes 1300, the wholesale price is 0 and the action is
            // CREER_PRODUIT. A matched product supplies its own prices and stock, and the action
            // becomes METTRE_A_JOUR_STOCK.
            val ligne = LigneReception(
                uuid = UUID.randomUUID().toString(),
                receptionUuid = "",
                produitUuid = produit?.uuid,
                produitId = produit?.id,

                designation = article.designation,
                unite = article.unite.ifEmpty { "Pièce" },
                quantiteCommandee = article.quantite,
                quantiteRecue = article.quantite,
                prixAchatUnitaire = article.prixUnitaire,
                prixVenteSuggere = produit?.prixVente ?: (article.prixUnitaire * 1.3),
                prixGrossisteSuggere = produit?.prixGrossiste ?: 0.0,
                stockActuel = produit?.stock?.toDouble() ?: 0.0,

                action = if (produit != null) ActionReception.METTRE_A_JOUR_STOCK else ActionReception.CREER_PRODUIT
            )

            lignesReception.add(ligne)
        }

        // View updates happen on Main. With no lines, the empty-state layout is shown and the
        // adapter is not given a list, but the counters are still reset to 0.
        withContext(Dispatchers.Main) {
            if (lignesReception.isEmpty()) {
                emptyStateLayout.visibility = View.VISIBLE
                recyclerViewArticles.visibility = View.GONE
            } else {
                emptyStateLayout.visibility = View.GONE
                recyclerViewArticles.visibility = View.VISIBLE
                adapter.submitList(lignesReception.toList())
            }
            updateStatistics()
        }
    }

    /**
     * Tries an exact name lookup first. Failing that, it searches with the designation wrapped in
     * % and keeps the first result whose name equals the designation ignoring case, or where
     * either name contains the other. For example, "Riz 25kg" matches a product named "Riz" if the
     * search returned it. Null means no match, and the line defaults to product creation.
     */
    private suspend fun findMatchingProduct(designation: String): Produit? {
        return withContext(Dispatchers.IO) {
            val produitDao = database.produitDao()

            var produit = produitDao.getByNameExact(designation)
            if (produit != null) return@withContext produit

            val searchPattern = "%$designation%"
            val produitsTrouves = produitDao.searchByName(searchPattern)

            produit = produitsTrouves.firstOrNull { p ->
                p.nomProduit.equals(designation, ignoreCase = true) ||
                        designation.contains(p.nomProduit, ignoreCase = true) ||
                        p.nomProduit.contains(designation, ignoreCase = true)
            }

            return@withContext produit
        }
    }

    /**
     * Counts over all lines, including ignored ones, so the total can exceed new plus updated. For
     * example, 5 lines with 2 to create, 2 to update and 1 ignored show 5, 2 and 2.
     */
    private fun updateStatistics() {
        val total = lignesReception.size
        val nouveaux = lignesReception.count { it.action == ActionReception.CREER_PRODUIT }
        val misAJour = lignesReception.count { it.action == ActionReception.METTRE_A_JOUR_STOCK }

        tvNbARecevoir.text = total.toString()
        tvNbNouveaux.text = nouveaux.toString()
        tvNbMisAJour.text = misAJour.toString()
    }

    /**
     * Runs its checks in order and stops at the first one that fails, without changing any state:
     * there must be at least one non-ignored line, every line to be created needs a sale price,
     * and every update line needs a linked product. Only then is the confirmation shown.
     */
    private fun validerReception() {
        val lignesValides = lignesReception.filter { it.action != ActionReception.IGNORER }

        if (lignesValides.isEmpty()) {
            Toast.makeText(this, "Aucun article à réceptionner", Toast.LENGTH_SHORT).show()
            return
        }

        val produitsSansPrix = lignesValides.filter {
            // Only lines that create a product are checked for a price; update lines keep the
            // existing product's prices.
            it.action == ActionReception.CREER_PRODUIT && it.prixVenteSuggere <= 0
        }

        if (produitsSansPrix.isNotEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("Prix de vente manquant")
                .setMessage("${produitsSansPrix.size} article(s) n'ont pas de prix de vente défini. Veuillez les compléter.")
                .setPositiveButton("OK", null)
                .show()
            return
        }

        // Vérifier qu'un produit modifiable a un produit associé
        val produitsModifiableSansProduit = lignesValides.filter {
            // A line can be in update mode without a linked product uuid; without this check, such
            // a line would reach processReception with no product to update.
            it.action == ActionReception.METTRE_A_JOUR_STOCK && it.produitUuid == null
        }

        if (produitsModifiableSansProduit.isNotEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("Produit non sélectionné")
                .setMessage("${produitsModifiableSansProduit.size} article(s) sont en mode 'Mettre à jour' mais n'ont pas de produit associé.\n\nVeuillez sélectionner un produit existant ou choisir 'Créer'.")
                .setPositiveButton("OK", null)
                .show()
            return
        }

        val nbNouveaux = lignesValides.count { it.action == ActionReception.CREER_PRODUIT }
        val nbMisAJour = lignesValides.count { it.action == ActionReception.METTRE_A_JOUR_STOCK }

        // Only non-zero counts get a bullet in the message; ignored lines are never mentioned.
        AlertDialog.Builder(this)
            .setTitle("Confirmer la réception")
            .setMessage(buildString {
                appendLine("Vous allez réceptionner:")
                if (nbNouveaux > 0) appendLine("• $nbNouveaux nouveau(x) produit(s)")
                if (nbMisAJour > 0) appendLine("• $nbMisAJour mise(s) à jour de stock")
                appendLine("\nConfirmer ?")
            })
            .setPositiveButton("Valider") { _, _ ->
                processReception()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * The button is disabled for the whole run so a second tap cannot start a duplicate reception;
     * the finally block enables it again.
     */
    private fun processReception() {
        progressBar.visibility = View.VISIBLE
        btnValiderReception.isEnabled = false

        lifecycleScope.launch {
            val erreurs = mutableListOf<String>()
            val receptionId: Long
            var produitsCreated = 0
            var stocksUpdated = 0

            try {
                // The reference is "REC-" plus a timestamp down to the second, so two receptions
                // saved in the same second get the same reference.
                val reference = "REC-${SimpleDateFormat("yyyyMMdd-HHmmss", Locale.FRANCE).format(Date())}"

                // Saved first with status EN_ATTENTE, so the record exists even if line processing
                // fails. Its total article count includes ignored lines.
                val marchandise = ReceptionMarchandise(
                    documentUuid = document?.uuid ?: "",
                    numeroDocument = document?.numeroDocument ?: "",
                    numeroReception = reference,
                    fournisseurNom = etFournisseurNom.text.toString(),
                    statut = StatutReception.EN_ATTENTE,
                    nombreArticlesTotal = lignesReception.size,
                    userId = currentUserId,
                    deviceId = deviceId,
                    dateReception = System.currentTimeMillis()
                )

                // The value returned by the DAO's insert is kept as the key for the final
                // updateStats call.
                receptionId = withContext(Dispatchers.IO) {
                    database.receptionMarchandiseDao().insert(marchandise)
                }

                for (ligne in lignesReception) {
                    if (ligne.action == ActionReception.IGNORER) continue

                    // A failure on one line is recorded as "designation: message" and the loop
                    // moves on. The matching counter is only incremented when the call returns
                    // without throwing.
                    try {
                        when (ligne.action) {
                            ActionReception.CREER_PRODUIT -> {
                                withContext(Dispatchers.IO) { CreateNewProductTask(ligne, this@ReceptionMarchandiseActivity)() }
                                produitsCreated++
                            }
                            ActionReception.METTRE_A_JOUR_STOCK -> {
                                withContext(Dispatchers.IO) { MettreAJourStockProduit(ligne, this@ReceptionMarchandiseActivity) }
                                stocksUpdated++
                            }
                            else -> {}
                        }
                    } catch (e: Exception) {
                        erreurs.add("${ligne.designation}: ${e.message}")
                    }
                }

                // Status is COMPLETE only when no line failed and PARTIELLE otherwise. The
                // processed count is created plus updated, with ignored and failed lines left out.
                withContext(Dispatchers.IO) {
                    database.receptionMarchandiseDao().updateStats(
                        receptionId,
                        if (erreurs.isEmpty()) StatutReception.COMPLETE else StatutReception.PARTIELLE,
                        produitsCreated + stocksUpdated,
                        produitsCreated,
                        stocksUpdated
                    )
                }

                withContext(Dispatchers.Main) {
                    showResultDialog(produitsCreated, stocksUpdated, erreurs)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@ReceptionMarchandiseActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                }
                e.printStackTrace()
            } finally {
                withContext(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    btnValiderReception.isEnabled = true
                }
            }
        }
    }

    private suspend fun createNewProduct(ligne: LigneReception, receptionId: Long) {
        withContext(Dispatchers.IO) {
            val produit = Produit(
                uuid = UUID.randomUUID().toString(),
                nomProduit = ligne.designation,
                unite = ligne.unite,
                prixAchat = ligne.prixAchatUnitaire,
                prixVente = ligne.prixVenteSuggere,
                prixGrossiste = ligne.prixGrossisteSuggere,
                stock = ligne.quantiteRecue.toInt()
            )
            database.produitDao().insert(produit)
        }
    }

    private suspend fun updateProductStock(ligne: LigneReception, receptionId: Long) {
        withContext(Dispatchers.IO) {
            val produitDao = database.produitDao()
            val produit = ligne.produitUuid?.let { produitDao.getProduitByUuid(it) }
            if (produit != null) {
                produitDao.updateProduit(produit.copy(stock = produit.stock + ligne.quantiteRecue.toInt()))
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. It returns RESULT_OK and closes
     * the screen even when some lines failed; the title reflects whether any errors were
     * collected.
     */
    private fun showResultDialog(produitsCreated: Int, stocksUpdated: Int, erreurs: List<String>) {
        val message = buildString {
            appendLine("✅ Réception terminée !")
            appendLine()
            if (produitsCreated > 0) appendLine("• $produitsCreated produit(s) créé(s)")
            if (stocksUpdated > 0) appendLine("• $stocksUpdated stock(s) mis à jour")

            if (erreurs.isNotEmpty()) {
                appendLine("\n⚠️ Erreurs:")
                erreurs.forEach { erreur ->
                    appendLine("• $erreur")
                }
            }
        }

        AlertDialog.Builder(this)
            .setTitle(if (erreurs.isEmpty()) "✅ Succès" else "⚠️ Réception partielle")
            .setMessage(message)
            .setPositiveButton("OK") { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * A null or empty input makes Gson return null, which becomes an empty list, and malformed
     * JSON is caught and also gives an empty list. The TypeToken is needed because a generic List
     * type is erased at runtime.
     */
    private fun parseArticlesFromJson(articlesJson: String?): List<ArticleDocument> {
        return try {
            val type = object : TypeToken<List<ArticleDocument>>() {}.type
            gson.fromJson<List<ArticleDocument>>(articlesJson, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Affiche le dialog de sélection de produits
    private fun showSelectProduitDialog(ligne: LigneReception, position: Int) {
        selectedPosition = position

        // Untitled dialog sized to a fraction of the screen, for example 1080×2400 pixels gives
        // 1026×1920.
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_produit)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.white)

        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
        window?.setLayout(width, height)

        val etRechercheProduit = dialog.findViewById<TextInputEditText>(R.id.etRechercheProduit)
        val btnScanCodeBarre = dialog.findViewById<MaterialButton>(R.id.btnScanCodeBarre)
        val tvResultatsLabel = dialog.findViewById<TextView>(R.id.tvResultatsLabel)
        val rvProduits = dialog.findViewById<RecyclerView>(R.id.rvProduits)
        val emptyState = dialog.findViewById<LinearLayout>(R.id.emptyState)
        val tvEmptyMessage = dialog.findViewById<TextView>(R.id.tvEmptyMessage)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnCreerNouveau = dialog.findViewById<MaterialButton>(R.id.btnCreerNouveau)

        // Products are loaded asynchronously, and the search listener is attached only after
        // loading. Text typed before then is filtered only on its next change.
        lifecycleScope.launch {
            allProduits = withContext(Dispatchers.IO) {
                database.produitDao().getAllActiveProduits().first()
            }

            rvProduits.layoutManager = LinearLayoutManager(this@ReceptionMarchandiseActivity)

            // Inside this coroutine, this local adapter hides the activity's adapter field; in the
            // "create new" handler below, adapter still means the reception-line adapter.
            val adapter = ProduitSelectionAdapter(allProduits) { produit ->
                selectProduit(produit, ligne, position)
                dialog.dismiss()
            }
            rvProduits.adapter = adapter

            if (allProduits.isEmpty()) {
                emptyState.visibility = View.VISIBLE
                rvProduits.visibility = View.GONE
                tvEmptyMessage.text = "Aucun produit dans la base"
            } else {
                emptyState.visibility = View.GONE
                rvProduits.visibility = View.VISIBLE
                tvResultatsLabel.visibility = View.VISIBLE
                tvResultatsLabel.text = "${allProduits.size} produit(s)"
            }

            etRechercheProduit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A blank query after trimming shows the whole list again; otherwise it
                    // filters by name, or by barcode when the product has one, ignoring case.
                    val query = s?.toString()?.trim().orEmpty()
                    val filtered = if (query.isEmpty()) {
                        allProduits
                    } else {
                        allProduits.filter {
                            it.nomProduit.contains(query, ignoreCase = true) ||
                                    it.codeBarre?.contains(query, ignoreCase = true) == true
                        }
                    }
                    adapter.updateList(filtered)

                    if (filtered.isEmpty()) {
                        emptyState.visibility = View.VISIBLE
                        rvProduits.visibility = View.GONE
                        tvEmptyMessage.text = "Aucun produit trouvé"
                    } else {
                        emptyState.visibility = View.GONE
                        rvProduits.visibility = View.VISIBLE
                    }
                    tvResultatsLabel.text = "${filtered.size} produit(s)"
                }
            })
        }

        btnScanCodeBarre.setOnClickListener {
            Toast.makeText(this, "Scanner à venir", Toast.LENGTH_SHORT).show()
        }

        btnAnnuler.setOnClickListener {
            dialog.dismiss()
        }

        // Unlinks the line from any product and switches it to creation, keeping its designation,
        // quantities and prices. The line is replaced by uuid and the counters are refreshed.
        btnCreerNouveau.setOnClickListener {
            dialog.dismiss()
            val ligneCopy = ligne.copy(
                produitUuid = null,
                produitId = null,
                action = ActionReception.CREER_PRODUIT,
                dateModification = System.currentTimeMillis()
            )
            val index = lignesReception.indexOfFirst { it.uuid == ligne.uuid }
            if (index >= 0) {
                lignesReception[index] = ligneCopy
                adapter.submitList(lignesReception.toList())
                adapter.notifyItemChanged(index)
                updateStatistics()
            }
        }

        dialog.show()
    }

    private fun selectProduit(produit: Produit, ligne: LigneReception, position: Int) {
        val ligneCopy = ligne.copy(
            produitId = produit.id,
            produitUuid = produit.uuid,

            prixAchatUnitaire = produit.prixAchat ?: 0.0,
            prixVenteSuggere = produit.prixVente,
            prixGrossisteSuggere = produit.prixGrossiste ?: 0.0,
            stockActuel = produit.stock.toDouble(),
            action = ActionReception.METTRE_A_JOUR_STOCK,
            dateModification = System.currentTimeMillis()
        )

        val index = lignesReception.indexOfFirst { it.uuid == ligne.uuid }
        // A line that is no longer in the list, found by uuid, is left untouched, but the toast
        // below is still shown.
        if (index >= 0) {
            lignesReception[index] = ligneCopy
            adapter.submitList(lignesReception.toList())
            adapter.notifyItemChanged(index)
            updateStatistics()
        }

        Toast.makeText(this, "✅ ${produit.nomProduit} sélectionné", Toast.LENGTH_SHORT).show()
    }

    // Adapter pour la liste de produits dans le dialog
    inner class ProduitSelectionAdapter(
        private var produits: List<Produit>,
        private val onProduitClick: (Produit) -> Unit
    ) : RecyclerView.Adapter<ProduitSelectionAdapter.ViewHolder>() {

        /**
         * French number grouping; prices are cut to whole numbers first, so 12500.75 shows as "12
         * 500 FC".
         */
        private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

        /**
         * Swaps in the filtered list and redraws every row.
         */
        fun updateList(newList: List<Produit>) {
            produits = newList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_produit_selection, parent, false)
            return ViewHolder(view)
        }

        /**
         * The barcode row is hidden when the code is null or empty. A tap hands this row's product
         * to the click callback, which links it to the line and closes the dialog.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val produit = produits[position]

            holder.tvNomProduit.text = produit.nomProduit
            holder.tvStock.text = "Stock: ${produit.stock}"
            holder.tvUnite.text = produit.unite
            holder.tvPrixVente.text = "${currencyFormat.format(produit.prixVente.toInt())} FC"
            holder.tvPrixAchat.text = "Achat: ${currencyFormat.format((produit.prixAchat ?: 0.0).toInt())} FC"

            if (!produit.codeBarre.isNullOrEmpty()) {
                holder.tvCodeBarre.visibility = View.VISIBLE
                holder.tvCodeBarre.text = "Code: ${produit.codeBarre}"
            } else {
                holder.tvCodeBarre.visibility = View.GONE
            }

            holder.ivProduit.setImageResource(R.drawable.ic_inventory)

            holder.itemView.setOnClickListener {
                onProduitClick(produit)
            }
        }

        override fun getItemCount(): Int = produits.size

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets their
         * contents.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivProduit: ImageView = itemView.findViewById(R.id.ivProduit)
            val tvNomProduit: TextView = itemView.findViewById(R.id.tvNomProduit)
            val tvCodeBarre: TextView = itemView.findViewById(R.id.tvCodeBarre)
            val tvStock: TextView = itemView.findViewById(R.id.tvStock)
            val tvUnite: TextView = itemView.findViewById(R.id.tvUnite)
            val tvPrixVente: TextView = itemView.findViewById(R.id.tvPrixVente)
            val tvPrixAchat: TextView = itemView.findViewById(R.id.tvPrixAchat)
        }
    }
}
