/*
 * Creates, edits or shows a document record with a type, client details, line items and totals,
 * stored through AppDatabase. onCreate reads the intent extras and binds the views, then either
 * loads an existing row or builds a new number. After that, every change to the article list, the
 * discount or the tax spinners goes through updateMontants, which recomputes and displays the
 * totals. The fields tauxTVA, tauxITS, remiseType and remiseValeur are shared state:
 * updateMontants reads them, and saveDocument repeats the same arithmetic before it inserts or
 * updates the row and closes the screen. Articles live in an in-memory list shared with the inner
 * ArticleAdapter and are stored as one Gson JSON string.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.utils.DocumentUiHelper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * All view fields are lateinit and are assigned only in initViews, so any setup step that touches
 * them must run after it.
 */
class CreationDocumentActivity : AppCompatActivity() {

    private lateinit var database: AppDatabase
    private lateinit var toolbar: Toolbar
    private lateinit var tvTypeDocument: TextView
    private lateinit var tvNumeroDocument: TextView
    private lateinit var etTitre: TextInputEditText
    private lateinit var etDescription: TextInputEditText
    private lateinit var etClientNom: TextInputEditText
    private lateinit var etClientTel: TextInputEditText
    private lateinit var etClientEmail: TextInputEditText
    private lateinit var etClientAdresse: TextInputEditText
    private lateinit var btnAjouterArticle: MaterialButton
    private lateinit var recyclerViewArticles: RecyclerView
    private lateinit var tvEmptyArticles: TextView
    private lateinit var tvMontantHT: TextView
    private lateinit var tvMontantTVA: TextView
    private lateinit var tvMontantITS: TextView
    private lateinit var tvMontantRemise: TextView
    private lateinit var tvMontantTotal: TextView
    private lateinit var spinnerTVA: Spinner
    private lateinit var spinnerITS: Spinner
    private lateinit var spinnerRemiseType: Spinner
    private lateinit var etRemiseValeur: EditText
    private lateinit var etConditionsPaiement: TextInputEditText
    private lateinit var etNotes: TextInputEditText
    private lateinit var btnBrouillon: MaterialButton
    private lateinit var btnValider: MaterialButton

    private lateinit var articleAdapter: ArticleAdapter

    /**
     * Stays DEVIS when the intent carries no TYPE_DOCUMENT extra.
     */
    private var typeDocument: TypeDocument = TypeDocument.DEVIS
    /**
     * Non-null means the screen works on an existing row: loadDocument fills the form and
     * saveDocument updates that row instead of inserting a new one.
     */
    private var documentId: Long? = null
    /**
     * Compared against "VIEW" and "EDIT"; any other string, including the default, is treated as
     * creation in the toolbar title.
     */
    private var mode: String = "CREATE"
    /**
     * The same list instance is handed to ArticleAdapter, so every add or remove here must be
     * followed by the matching notify call on the adapter.
     */
    private val articles = mutableListOf<ArticleDocument>()
    /**
     * French grouping, so 10000.0 is shown as 10 000 with a space separator and a comma for
     * decimals; the FCFA suffix is appended by the callers.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Starts at 19.0 to match spinner position 3, which setupSpinners selects by default.
     */
    private var tauxTVA = 19.0
    private var tauxITS = 0.0
    /**
     * Either "POURCENTAGE" or "MONTANT"; it decides whether remiseValeur is a percentage of the
     * pretax sum or a fixed amount.
     */
    private var remiseType = "POURCENTAGE"
    private var remiseValeur = 0.0

    private val gson = Gson()

    /**
     * Layout, database, intent extras and views are each required: a failure in any of them shows
     * a toast and closes the screen. Failures in the later steps are caught and ignored, so the
     * screen still opens with whatever parts did set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_creation_document_complet)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur chargement layout: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        try {
            database = AppDatabase.getDatabase(this)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur BD: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        try {
            // TypeDocument.valueOf throws on an unknown name, which lands in the catch below and
            // closes the screen.
            intent.getStringExtra("TYPE_DOCUMENT")?.let {
                typeDocument = TypeDocument.valueOf(it)
            }
            // The -1 default, and also 0, become null, so only a positive id opens an existing
            // document.
            documentId = intent.getLongExtra("DOCUMENT_ID", -1L).takeIf { it > 0 }
            mode = intent.getStringExtra("MODE") ?: "CREATE"
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur paramètres: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        try {
            initViews()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur vues: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The toolbar step also applies disableEditing for VIEW mode, so it must run after
        // initViews has bound the fields.
        try {
            setupToolbar()
        } catch (e: Exception) {
        }
        try {
            setupRecyclerView()
        } catch (e: Exception) {
        }
        try {
            setupListeners()
        } catch (e: Exception) {
        }
        try {
            // The adapter must already exist here because loadDocument notifies it once the row is
            // read.
            if (documentId != null) loadDocument() else generateNumeroDocument()
        } catch (e: Exception) {
        }
        try {
            updateMontants()
        } catch (e: Exception) {
        }
    }

    /**
     * Each findViewById cast must match the widget type in the layout; a missing id or wrong type
     * throws, and onCreate then closes the screen.
     */
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvTypeDocument = findViewById(R.id.tvTypeDocument)
        tvNumeroDocument = findViewById(R.id.tvNumeroDocument)
        etTitre = findViewById(R.id.etTitre)
        etDescription = findViewById(R.id.etDescription)
        etClientNom = findViewById(R.id.etClientNom)
        etClientTel = findViewById(R.id.etClientTel)
        etClientEmail = findViewById(R.id.etClientEmail)
        etClientAdresse = findViewById(R.id.etClientAdresse)
        btnAjouterArticle = findViewById(R.id.btnAjouterArticle)
        recyclerViewArticles = findViewById(R.id.recyclerViewArticles)
        tvEmptyArticles = findViewById(R.id.tvEmptyArticles)
        tvMontantHT = findViewById(R.id.tvMontantHT)
        tvMontantTVA = findViewById(R.id.tvMontantTVA)
        tvMontantITS = findViewById(R.id.tvMontantITS)
        tvMontantRemise = findViewById(R.id.tvMontantRemise)
        tvMontantTotal = findViewById(R.id.tvMontantTotal)
        spinnerTVA = findViewById(R.id.spinnerTVA)
        spinnerITS = findViewById(R.id.spinnerITS)
        spinnerRemiseType = findViewById(R.id.spinnerRemiseType)
        etRemiseValeur = findViewById(R.id.etRemiseValeur)
        etConditionsPaiement = findViewById(R.id.etConditionsPaiement)
        etNotes = findViewById(R.id.etNotes)
        btnBrouillon = findViewById(R.id.btnBrouillon)
        btnValider = findViewById(R.id.btnValider)

        // Spinners are set up here, before the listeners and the first updateMontants call, so
        // their selection callbacks always find the views assigned.
        tvTypeDocument.text = typeDocument.libelle
        setupSpinners()
    }

    /**
     * The title depends on mode, for example "Modifier" plus the type label when mode is "EDIT".
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = when (mode) {
            "VIEW" -> "Voir ${typeDocument.libelle}"
            "EDIT" -> "Modifier ${typeDocument.libelle}"
            else -> "Nouveau ${typeDocument.libelle}"
        }
        toolbar.setNavigationOnClickListener { finish() }
        if (mode == "VIEW") disableEditing()
    }

    private fun setupRecyclerView() {
        // The delete callback receives the adapter position, removes that item from the shared
        // list, then recomputes totals, which also switches to the empty-state text when the last
        // item goes.
        articleAdapter = ArticleAdapter(articles) { position ->
            articles.removeAt(position)
            articleAdapter.notifyItemRemoved(position)
            updateMontants()
        }
        recyclerViewArticles.layoutManager = LinearLayoutManager(this)
        recyclerViewArticles.adapter = articleAdapter
    }

    /**
     * Both save buttons go through the same path; only the status written to the row differs.
     */
    private fun setupListeners() {
        btnAjouterArticle.setOnClickListener { showAddArticleDialog() }
        btnBrouillon.setOnClickListener { saveDocument(StatutDocument.BROUILLON) }
        btnValider.setOnClickListener { saveDocument(StatutDocument.VALIDE) }

        etRemiseValeur.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text that does not parse, such as an empty field or "12,5" with a comma, counts
                // as 0.0, so the discount vanishes instead of raising an error.
                remiseValeur = s.toString().toDoubleOrNull() ?: 0.0
                updateMontants()
            }
        })
    }

    /**
     * Each spinner maps a list position to a value, so the order of the option arrays must stay in
     * step with the when branches in their listeners.
     */
    private fun setupSpinners() {
        // ✅ Utiliser android.R.layout.simple_spinner_item (layout système)
        val tvaOptions = arrayOf("TVA 0%", "TVA 5%", "TVA 10%", "TVA 19%")
        val tvaAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, tvaOptions)
        tvaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTVA.adapter = tvaAdapter
        // Position 3 maps to 19.0 in the listener below, matching the starting value of tauxTVA.
        spinnerTVA.setSelection(3)

        spinnerTVA.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                tauxTVA = when (position) {
                    0 -> 0.0
                    1 -> 5.0
                    2 -> 10.0
                    else -> 19.0
                }
                updateMontants()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val itsOptions = arrayOf("ITS 0%", "ITS 1%", "ITS 3%", "ITS 5%")
        val itsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, itsOptions)
        itsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerITS.adapter = itsAdapter
        spinnerITS.setSelection(0)

        spinnerITS.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                // Positions 0 to 3 give 0, 1, 3 and 5 percent, matching the order of itsOptions;
                // anything else falls back to 0.
                tauxITS = when (position) {
                    0 -> 0.0
                    1 -> 1.0
                    2 -> 3.0
                    3 -> 5.0
                    else -> 0.0
                }
                updateMontants()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val remiseOptions = arrayOf("%", "FCFA")
        val remiseAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, remiseOptions)
        remiseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRemiseType.adapter = remiseAdapter
        spinnerRemiseType.setSelection(0)

        spinnerRemiseType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
                // Position 0 is "%"; any other position means a fixed FCFA amount.
                remiseType = if (position == 0) "POURCENTAGE" else "MONTANT"
                updateMontants()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The number is the type prefix, the current year and one past the highest sequence among the
     * numbers of this type still in the table (any year, deleted ones included), padded to three
     * digits: with -004 the highest it ends in -005. A number in use is never given again.
     */
    private fun generateNumeroDocument() {
        lifecycleScope.launch {
            try {
                val count = DocumentUiHelper.highestSequence(database, typeDocument.prefixe)
                val numero = "${typeDocument.prefixe}-${SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())}-${String.format("%03d", count + 1)}"
                tvNumeroDocument.text = "N° $numero"
            } catch (e: Exception) {
                // If the lookup fails, a millisecond timestamp is used instead of the
                // sequence so the field still holds a number.
                tvNumeroDocument.text = "N° ${typeDocument.prefixe}-${System.currentTimeMillis()}"
            }
        }
    }

    /**
     * Fills the form from the stored row and rebuilds the article list from its JSON. If the row
     * is missing, nothing changes.
     */
    private fun loadDocument() {
        lifecycleScope.launch {
            try {
                val document = database.documentAdministratifDao().getDocumentById(documentId!!)
                document?.let {
                    tvNumeroDocument.text = "N° ${it.numeroDocument}"
                    etTitre.setText(it.titre)
                    etDescription.setText(it.description)
                    etClientNom.setText(it.clientNom)
                    etClientTel.setText(it.clientTelephone)
                    etClientEmail.setText(it.clientEmail)
                    etClientAdresse.setText(it.clientAdresse)
                    etConditionsPaiement.setText(it.conditionsPaiement)
                    etNotes.setText(it.notes)
                    // Taux et remise du document, avec la position de leurs listes (ordre de setupSpinners)
                    tauxTVA = it.tauxTva
                    tauxITS = it.tauxIts
                    remiseType = it.remiseType
                    spinnerTVA.setSelection(listOf(0.0, 5.0, 10.0, 19.0).indexOf(it.tauxTva).coerceAtLeast(0))
                    spinnerITS.setSelection(listOf(0.0, 1.0, 3.0, 5.0).indexOf(it.tauxIts).coerceAtLeast(0))
                    spinnerRemiseType.setSelection(if (it.remiseType == "POURCENTAGE") 0 else 1)
                    etRemiseValeur.setText(if (it.remiseValeur == 0.0) "" else it.remiseValeur.toString())

                    // The TypeToken keeps the generic element type, so Gson builds ArticleDocument
                    // objects instead of generic maps.
                    val type = object : TypeToken<List<ArticleDocument>>() {}.type
                    // The list is cleared and refilled in place, not replaced, because the adapter
                    // holds a reference to this same instance.
                    articles.clear()
                    articles.addAll(gson.fromJson(it.articlesJson, type))
                    articleAdapter.notifyDataSetChanged()
                    updateMontants()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CreationDocumentActivity, "Erreur de chargement: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a dialog for one line item, with a live preview of quantity times unit price; a valid
     * item is added to articles and the dialog closes.
     */
    private fun showAddArticleDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_add_article_document)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 90% of the screen width and only the height its content needs.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val etDesignation = dialog.findViewById<TextInputEditText>(R.id.etDesignation)
        val etQuantite = dialog.findViewById<TextInputEditText>(R.id.etQuantite)
        val etUnite = dialog.findViewById<TextInputEditText>(R.id.etUnite)
        val etPrixUnitaire = dialog.findViewById<TextInputEditText>(R.id.etPrixUnitaire)
        val tvMontantCalcule = dialog.findViewById<TextView>(R.id.tvMontantCalcule)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnAjouter = dialog.findViewById<MaterialButton>(R.id.btnAjouter)

        // Unparsable quantity or price count as 0, so the preview shows 0 FCFA until both fields
        // hold numbers.
        fun updateMontantCalcule() {
            try {
                val qty = etQuantite.text.toString().toDoubleOrNull() ?: 0.0
                val prix = etPrixUnitaire.text.toString().toDoubleOrNull() ?: 0.0
                val montant = qty * prix
                tvMontantCalcule.text = "${currencyFormat.format(montant)} FCFA"
            } catch (e: Exception) {
                tvMontantCalcule.text = "0 FCFA"
            }
        }

        val textWatcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateMontantCalcule()
            }
        }

        etQuantite.addTextChangedListener(textWatcher)
        etPrixUnitaire.addTextChangedListener(textWatcher)
        btnAnnuler.setOnClickListener { dialog.dismiss() }

        // Checks are done in order and stop at the first failure, whose error shows on that field
        // while the dialog stays open.
        btnAjouter.setOnClickListener {
            val designation = etDesignation.text.toString().trim()
            val quantite = etQuantite.text.toString().toDoubleOrNull() ?: 0.0
            val unite = etUnite.text.toString().trim()
            val prixUnitaire = etPrixUnitaire.text.toString().toDoubleOrNull() ?: 0.0

            if (designation.isEmpty()) {
                etDesignation.error = "Désignation requise"
                return@setOnClickListener
            }
            // Zero, negative and unparsable quantities are all rejected, because unparsable text
            // has already become 0.0.
            if (quantite <= 0) {
                etQuantite.error = "Quantité invalide"
                return@setOnClickListener
            }
            if (prixUnitaire <= 0) {
                etPrixUnitaire.error = "Prix invalide"
                return@setOnClickListener
            }

            // The line total is fixed when the item is created, for example 2.5 × 4000 = 10000;
            // totals later sum this stored value and never recompute it from quantity and price.
            articles.add(ArticleDocument(designation, quantite, prixUnitaire, unite, quantite * prixUnitaire))
            // The item was appended, so its position is the last index.
            articleAdapter.notifyItemInserted(articles.size - 1)
            updateMontants()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Sums the stored line totals, applies the discount, then adds TVA and ITS, both taken on the
     * discounted amount. Example: 10000 pretax with 10% off gives 1000 discount and 9000 base, TVA
     * 19% is 1710, ITS 1% is 90, total 10800.
     */
    private fun updateMontants() {
        var montantHT = 0.0
        articles.forEach { montantHT += it.montantTotal }

        // With "MONTANT" the value is taken as-is in FCFA, whatever the pretax sum.
        val montantRemise = if (remiseType == "POURCENTAGE") {
            montantHT * (remiseValeur / 100.0)
        } else {
            remiseValeur
        }

        val montantApresRemise = montantHT - montantRemise
        val montantTVA = montantApresRemise * (tauxTVA / 100.0)
        val montantITS = montantApresRemise * (tauxITS / 100.0)
        val montantTotal = montantApresRemise + montantTVA + montantITS

        tvMontantHT.text = "${currencyFormat.format(montantHT)} FCFA"
        tvMontantTVA.text = "${currencyFormat.format(montantTVA)} FCFA"
        tvMontantITS.text = "${currencyFormat.format(montantITS)} FCFA"
        tvMontantRemise.text = "-${currencyFormat.format(montantRemise)} FCFA"
        tvMontantTotal.text = "${currencyFormat.format(montantTotal)} FCFA"

        // The empty-state text and the list are always shown one at a time, switched on each
        // recompute.
        tvEmptyArticles.visibility = if (articles.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        recyclerViewArticles.visibility = if (articles.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Needs a client name and at least one article before it does anything. It then recomputes the
     * totals the same way updateMontants does, so any change to that formula must be made in both
     * places.
     */
    private fun saveDocument(statut: StatutDocument) {
        val clientNom = etClientNom.text.toString().trim()
        if (clientNom.isEmpty()) {
            etClientNom.error = "Nom du client requis"
            etClientNom.requestFocus()
            return
        }
        if (articles.isEmpty()) {
            Toast.makeText(this, "Ajoutez au moins un article", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            try {
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                // Falls back to 1 when the session preferences hold no user_id.
                val userId = sharedPref.getLong("user_id", 1L)

                var montantHT = 0.0
                articles.forEach { montantHT += it.montantTotal }

                val montantRemise = if (remiseType == "POURCENTAGE") {
                    montantHT * (remiseValeur / 100.0)
                } else {
                    remiseValeur
                }

                val montantApresRemise = montantHT - montantRemise
                val montantTVA = montantApresRemise * (tauxTVA / 100.0)
                val montantITS = montantApresRemise * (tauxITS / 100.0)
                val montantTotal = montantApresRemise + montantTVA + montantITS
                // The number is read back from the label by stripping the "N° " prefix that
                // generateNumeroDocument and loadDocument put in front of it.
                val numeroDocument = tvNumeroDocument.text.toString().replace("N° ", "")
                val articlesJson = gson.toJson(articles)

                // No documentId means a new row is inserted with the creation date and creator.
                // Otherwise the stored row is copied, so its number, type, emission date and
                // creator are kept.
                if (documentId == null) {
                    val document = DocumentAdministratif(
                        numeroDocument = numeroDocument,
                        typeDocument = typeDocument,
                        titre = etTitre.text.toString().trim(),
                        clientNom = clientNom,
                        clientTelephone = etClientTel.text.toString().trim(),
                        clientEmail = etClientEmail.text.toString().trim(),
                        clientAdresse = etClientAdresse.text.toString().trim(),
                        dateCreation = System.currentTimeMillis(),
                        montantTotal = montantTotal,
                        montantTva = montantTVA,
                        montantHt = montantHT,
                        tauxTva = tauxTVA,
                        tauxIts = tauxITS,
                        montantIts = montantITS,
                        remiseType = remiseType,
                        remiseValeur = remiseValeur,
                        montantRemise = montantRemise,
                        description = etDescription.text.toString().trim(),
                        articlesJson = articlesJson,
                        conditionsPaiement = etConditionsPaiement.text.toString().trim(),
                        notes = etNotes.text.toString().trim(),
                        statut = statut,
                        userId = userId
                    )
                    database.documentAdministratifDao().insert(document)
                    Toast.makeText(this@CreationDocumentActivity, "${typeDocument.libelle} créé avec succès", Toast.LENGTH_SHORT).show()
                } else {
                    // If the row no longer exists, the coroutine stops here: nothing is saved, no
                    // message is shown and the screen stays open.
                    val oldDocument = database.documentAdministratifDao().getDocumentById(documentId!!) ?: return@launch
                    val document = oldDocument.copy(
                        titre = etTitre.text.toString().trim(),
                        clientNom = clientNom,
                        clientTelephone = etClientTel.text.toString().trim(),
                        clientEmail = etClientEmail.text.toString().trim(),
                        clientAdresse = etClientAdresse.text.toString().trim(),
                        montantTotal = montantTotal,
                        montantTva = montantTVA,
                        montantHt = montantHT,
                        tauxTva = tauxTVA,
                        tauxIts = tauxITS,
                        montantIts = montantITS,
                        remiseType = remiseType,
                        remiseValeur = remiseValeur,
                        montantRemise = montantRemise,
                        description = etDescription.text.toString().trim(),
                        articlesJson = articlesJson,
                        conditionsPaiement = etConditionsPaiement.text.toString().trim(),
                        notes = etNotes.text.toString().trim(),
                        statut = statut,
                        version = oldDocument.version + 1,
                        dateModification = System.currentTimeMillis()
                    )
                    database.documentAdministratifDao().update(document)
                    Toast.makeText(this@CreationDocumentActivity, "Document modifié", Toast.LENGTH_SHORT).show()
                }
                // The screen closes only after a successful insert or update; on an exception the
                // toast below shows and the form stays editable.
                finish()
            } catch (e: Exception) {
                Toast.makeText(this@CreationDocumentActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Used only in VIEW mode. It disables the text fields and hides the add and save buttons; the
     * adapter hides the per-item delete buttons separately.
     */
    private fun disableEditing() {
        etTitre.isEnabled = false
        etDescription.isEnabled = false
        etClientNom.isEnabled = false
        etClientTel.isEnabled = false
        etClientEmail.isEnabled = false
        etClientAdresse.isEnabled = false
        etConditionsPaiement.isEnabled = false
        etNotes.isEnabled = false
        btnAjouterArticle.visibility = android.view.View.GONE
        btnBrouillon.visibility = android.view.View.GONE
        btnValider.visibility = android.view.View.GONE
    }

    /**
     * Shows the activity's article list; being inner, it reads the activity's mode and
     * currencyFormat, and it hands deletions back through onDelete so the activity can update the
     * list and the totals.
     */
    inner class ArticleAdapter(
        private val articles: List<ArticleDocument>,
        private val onDelete: (Int) -> Unit
    ) : RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

        inner class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
            val tvDesignation: TextView = view.findViewById(R.id.tvDesignation)
            val tvQuantite: TextView = view.findViewById(R.id.tvQuantite)
            val tvPrixUnitaire: TextView = view.findViewById(R.id.tvPrixUnitaire)
            val tvMontant: TextView = view.findViewById(R.id.tvMontant)
            val btnSupprimer: ImageButton = view.findViewById(R.id.btnSupprimer)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_article_document, parent, false)
            return ViewHolder(v)
        }

        /**
         * Quantity is shown in its raw Double form with the unit after it, for example "Qté: 2.5
         * kg".
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val article = articles[position]
            holder.tvDesignation.text = article.designation
            holder.tvQuantite.text = "Qté: ${article.quantite} ${article.unite}"
            holder.tvPrixUnitaire.text = "P.U: ${currencyFormat.format(article.prixUnitaire)}"
            holder.tvMontant.text = "${currencyFormat.format(article.montantTotal)} FCFA"
            holder.btnSupprimer.setOnClickListener {
                // The bound position goes stale once an earlier item is removed
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) onDelete(currentPosition)
            }
            // In VIEW mode the delete button is hidden as each row is bound.
            if (mode == "VIEW") {
                holder.btnSupprimer.visibility = android.view.View.GONE
            }
        }

        /**
         * Reads the size of the shared list, so it always reflects adds and removes done by the
         * activity.
         */
        override fun getItemCount() = articles.size
    }
}
