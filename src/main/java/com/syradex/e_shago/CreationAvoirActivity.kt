/*
 * Creates a credit note (avoir) against an existing invoice: the invoice and its lines are loaded
 * by the UUID passed in the intent, and invoices whose nature is not "FACTURE" are refused. The
 * user then types a reduction amount (AVOIR_REMISE, AVOIR_RABAIS) or per-line quantities
 * (AVOIR_RISTOURNE), and text watchers and item listeners call calculateTotals after each edit to
 * refresh the preview. On validation, the inputs are checked, frozen into an AvoirFormData
 * snapshot and handed to saveAvoirToDb on the IO dispatcher. That call writes a Facture with
 * negated amounts, its lines and any update to the invoice's open creance inside one Room
 * transaction. originalFacture, originalArticles, ristourneLines, currentPortee and
 * selectedProductIndex are shared state that the two loading coroutines fill in asynchronously, so
 * every reader treats them as possibly still null or empty.
 */
package com.syradex.e_shago

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.NatureFacture
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreationAvoirActivity : AppCompatActivity() {

    private lateinit var database: AppDatabase
    /**
     * Falls back to 1 when the "user_session" preferences hold no "user_id"; the value is written
     * as userId on the credit note that gets saved.
     */
    private var currentUserId: Long = 1L
    /**
     * Stays null until the coroutine in loadOriginalFacture returns; until then calculateTotals
     * and the amount hints use 0.0 for the invoice totals, and saveAvoirToDb returns false without
     * writing.
     */
    private var originalFacture: Facture? = null
    private lateinit var natureAvoir: String // "AVOIR_REMISE", "AVOIR_RABAIS", "AVOIR_RISTOURNE"

    private lateinit var toolbar: MaterialToolbar
    private lateinit var tvFactureOrigine: TextView
    private lateinit var tvDateOrigine: TextView
    private lateinit var tvClientOrigine: TextView
    private lateinit var tvNatureAvoir: TextView
    private lateinit var tvNatureDescription: TextView
    private lateinit var tvOrigMontantHT: TextView
    private lateinit var tvOrigMontantTTC: TextView
    private lateinit var tvOrigQuantite: TextView
    private lateinit var tvOrigArticlesCount: TextView
    private lateinit var llOriginalArticles: LinearLayout
    private lateinit var layoutMontantHT: TextInputLayout
    private lateinit var etMontantHT: TextInputEditText
    private lateinit var spinnerTVA: AutoCompleteTextView
    private lateinit var spinnerITS: AutoCompleteTextView
    private lateinit var layoutPorteeAvoir: TextInputLayout
    private lateinit var spinnerPorteeAvoir: AutoCompleteTextView
    private lateinit var layoutProduitCible: TextInputLayout
    private lateinit var spinnerProduitCible: AutoCompleteTextView
    private lateinit var cardRistourneArticles: MaterialCardView
    private lateinit var llRistourneLines: LinearLayout
    private lateinit var spinnerTVARistourne: AutoCompleteTextView
    private lateinit var spinnerITSRistourne: AutoCompleteTextView
    private lateinit var etCommentaire: TextInputEditText
    private lateinit var spinnerRemboursement: AutoCompleteTextView
    private lateinit var tvResHT: TextView
    private lateinit var tvLabelTVA: TextView
    private lateinit var tvResTVA: TextView
    private lateinit var tvResTTC: TextView
    private lateinit var btnValiderAvoir: MaterialButton

    /**
     * Uses French grouping and a comma for decimals, so 1234.5 is shown with a thousands separator
     * and ",5"; every FCFA amount on screen and the over-limit error message go through it.
     */
    internal val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Offered rates are whole percents shown as "19%"; every reader strips the "%" and parses the
     * rest back to a Double.
     */
    private val tvaOptions = listOf(0.0, 5.0, 10.0, 19.0)
    private val itsOptions = listOf(0.0, 1.0, 3.0, 5.0)
    private val refundModes = listOf("À déduire de la prochaine facture", "Remboursement Espèces", "Chèque", "Virement", "Mobile Money")
    /**
     * currentPortee is compared against the literal "Produit précis" in updateModeVisibility,
     * validateInputs and buildAvoirArticlesFromOriginal, so these labels also act as mode keys.
     */
    private val porteeOptions = listOf("Facture entière", "Produit précis")
    private var originalArticles: List<ArticleFacture> = emptyList()
    private var currentPortee = porteeOptions.first()
    /**
     * Position in originalArticles of the product chosen for a product-scoped remise; it is reset
     * to 0 each time the articles load.
     */
    private var selectedProductIndex = 0

    /**
     * Holds one entry per original article, in the same order, rebuilt by renderRistourneLines;
     * entries whose quantite is still 0 add nothing to totals and are dropped on save.
     */
    private val ristourneLines = mutableListOf<RistourneLine>()

    /**
     * tvMontant is filled in while the row is built, so the row's amount view can be reached from
     * its line; copy() in buildAvoirFormData duplicates the reference, not the view.
     */
    data class RistourneLine(
        val article: ArticleFacture,
        var quantite: Int = 0,
        var tvMontant: TextView? = null
    )

    /**
     * Snapshot read on the main thread before the IO save starts, so edits made while the save
     * runs cannot change what is written.
     */
    private data class AvoirFormData(
        val montantHt: Double,
        val ristourneLines: List<RistourneLine>,
        val tvaPct: Double,
        val itsPct: Double,
        val commentaire: String,
        val refundMention: String,
        val selectedProductIndex: Int,
        val portee: String
    )

    /**
     * loadOriginalFacture's coroutine suspends at its IO switch, so setupSpinners and
     * setupListeners run before the invoice data is shown; the watchers therefore already exist
     * when the rates are pre-filled, and that setText fires calculateTotals.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creation_avoir)
        
        database = AppDatabase.getDatabase(this)
        currentUserId = getSharedPreferences("user_session", Context.MODE_PRIVATE).getLong("user_id", 1L)
        
        val factureUuid = intent.getStringExtra("facture_uuid")
        // Any other string passed in keeps this activity open but matches none of the branches
        // below, and validateInputs then rejects it as an invalid type.
        natureAvoir = intent.getStringExtra("nature_avoir") ?: "AVOIR_REMISE"
        
        // Without a UUID nothing can be loaded, so the screen closes before any view is looked up.
        if (factureUuid == null) {
            Toast.makeText(this, "Erreur: Facture non trouvée", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        initViews()
        setupToolbar()
        loadOriginalFacture(factureUuid)
        setupSpinners()
        setupListeners()
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvFactureOrigine = findViewById(R.id.tvFactureOrigine)
        tvDateOrigine = findViewById(R.id.tvDateOrigine)
        tvClientOrigine = findViewById(R.id.tvClientOrigine)
        tvNatureAvoir = findViewById(R.id.tvNatureAvoir)
        tvNatureDescription = findViewById(R.id.tvNatureDescription)
        tvOrigMontantHT = findViewById(R.id.tvOrigMontantHT)
        tvOrigMontantTTC = findViewById(R.id.tvOrigMontantTTC)
        tvOrigQuantite = findViewById(R.id.tvOrigQuantite)
        tvOrigArticlesCount = findViewById(R.id.tvOrigArticlesCount)
        llOriginalArticles = findViewById(R.id.llOriginalArticles)
        layoutMontantHT = findViewById(R.id.layoutMontantHT)
        etMontantHT = findViewById(R.id.etMontantHT)
        spinnerTVA = findViewById(R.id.spinnerTVA)
        spinnerITS = findViewById(R.id.spinnerITS)
        layoutPorteeAvoir = findViewById(R.id.layoutPorteeAvoir)
        spinnerPorteeAvoir = findViewById(R.id.spinnerPorteeAvoir)
        layoutProduitCible = findViewById(R.id.layoutProduitCible)
        spinnerProduitCible = findViewById(R.id.spinnerProduitCible)
        cardRistourneArticles = findViewById(R.id.cardRistourneArticles)
        llRistourneLines = findViewById(R.id.llRistourneLines)
        spinnerTVARistourne = findViewById(R.id.spinnerTVARistourne)
        spinnerITSRistourne = findViewById(R.id.spinnerITSRistourne)
        etCommentaire = findViewById(R.id.etCommentaire)
        spinnerRemboursement = findViewById(R.id.spinnerRemboursement)
        tvResHT = findViewById(R.id.tvResHT)
        tvLabelTVA = findViewById(R.id.tvLabelTVA)
        tvResTVA = findViewById(R.id.tvResTVA)
        tvResTTC = findViewById(R.id.tvResTTC)
        btnValiderAvoir = findViewById(R.id.btnValiderAvoir)
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = "Création d'un Avoir"
    }

    private fun loadOriginalFacture(uuid: String) {
        lifecycleScope.launch {
            originalFacture = withContext(Dispatchers.IO) {
                database.factureDao().getFactureByUuid(uuid)
            }
            
            originalFacture?.let { facture ->
                if (facture.nature != "FACTURE") {
                    Toast.makeText(this@CreationAvoirActivity, "Impossible de créer un avoir sur un avoir existant", Toast.LENGTH_LONG).show()
                    finish()
                    return@let
                }
                
                tvFactureOrigine.text = facture.codeFacture
                tvDateOrigine.text = "Date : ${dateFormat.format(Date(facture.dateCreation))}"
                tvClientOrigine.text = "Client : ${facture.clientNom ?: "Non renseigné"}"
                
                // Pré-remplir les taux avec ceux de la facture d'origine
                spinnerTVA.setText("${facture.tauxTVA.toInt()}%", false)
                // The second argument false sets the text without opening or filtering the
                // dropdown; the watchers added in setupListeners still fire and recompute the
                // totals.
                spinnerITS.setText("${facture.tauxITS.toInt()}%", false)
                // Starts a second coroutine, so the article list arrives after updateNatureUI and
                // updateModeVisibility below have already run once.
                loadOriginalArticles(facture.codeFacture)

                updateNatureUI()
                updateModeVisibility()
            }
        }
    }

    /**
     * Sets the label from NatureFacture.getLibelle and picks a description and a comment hint per
     * nature; an unknown nature gets an empty description and a generic hint.
     */
    private fun updateNatureUI() {
        tvNatureAvoir.text = NatureFacture.getLibelle(natureAvoir)
        tvNatureDescription.text = when (natureAvoir) {
            "AVOIR_RISTOURNE" -> "Réduction basée sur la quantité concernée."
            "AVOIR_RABAIS" -> "Montant de rabais calculé à partir des valeurs d'origine."
            "AVOIR_REMISE" -> "Remise possible sur facture entière ou produit précis."
            else -> ""
        }
        etCommentaire.hint = when (natureAvoir) {
            "AVOIR_RISTOURNE" -> "Motif de la ristourne"
            "AVOIR_RABAIS" -> "Motif du rabais"
            "AVOIR_REMISE" -> "Motif de la remise"
            else -> "Motif précis de l'avoir"
        }
    }

    /**
     * The ristourne TVA and ITS pickers are separate from the main ones and get no preset text, so
     * until the user picks a value their blank text parses to 0%.
     */
    private fun setupSpinners() {
        spinnerTVA.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
            tvaOptions.map { "${it.toInt()}%" }))
        spinnerITS.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
            itsOptions.map { "${it.toInt()}%" }))

        spinnerRemboursement.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, refundModes))
        spinnerRemboursement.setText(refundModes.first(), false)
        spinnerPorteeAvoir.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, porteeOptions))
        spinnerPorteeAvoir.setText(currentPortee, false)
        // Changing the scope only switches which fields are shown; updateModeVisibility ends with
        // calculateTotals, so the preview follows.
        spinnerPorteeAvoir.setOnItemClickListener { _, _, position, _ ->
            currentPortee = porteeOptions[position]
            updateModeVisibility()
        }

        spinnerTVARistourne.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
            tvaOptions.map { "${it.toInt()}%" }))
        spinnerITSRistourne.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
            itsOptions.map { "${it.toInt()}%" }))

        // AVOIR_RISTOURNE reads its rates from these two pickers, so each change recomputes the
        // preview.
        spinnerTVARistourne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = calculateTotals()
        })

        spinnerITSRistourne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = calculateTotals()
        })
    }

    private fun setupListeners() {
        // Écouteurs pour les calculs
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                calculateTotals()
            }
        }

        etMontantHT.addTextChangedListener(watcher)
        spinnerTVA.addTextChangedListener(watcher)
        spinnerITS.addTextChangedListener(watcher)

        // calculateTotals does not read the index, but validateInputs and the saved lines do, so
        // the choice must be stored here.
        spinnerProduitCible.setOnItemClickListener { _, _, position, _ ->
            selectedProductIndex = position
            calculateTotals()
        }

        btnValiderAvoir.setOnClickListener {
            validateAndSave()
        }
    }

    /**
     * Recomputes the preview from the current inputs, e.g. HT 10000 with TVA 19% and ITS 1% gives
     * TVA 1900, ITS 100 and TTC 12000. Blank or unparsable inputs count as 0.
     */
    internal fun calculateTotals() {
        val origHt = originalFacture?.montantHT ?: 0.0
        val origTtc = originalFacture?.montantTTC ?: 0.0
        // Total quantity across all original lines, shown beside the invoice totals.
        val origQty = originalArticles.sumOf { it.quantite }

        val avoirBaseHt: Double
        val tvaPct: Double
        val itsPct: Double

        if (natureAvoir == "AVOIR_RISTOURNE") {
            // Sums unit price times entered quantity over every line, e.g. 3 units at 2500 plus 0
            // of another line gives 7500.
            avoirBaseHt = ristourneLines.sumOf { it.article.prixUnitaire * it.quantite }
            tvaPct = spinnerTVARistourne.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            itsPct = spinnerITSRistourne.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
        } else {
            // The amount is parsed as a plain Kotlin Double, so "1500.5" works while "1500,5" or
            // "1 500" fall back to 0.0.
            val avoirHt = etMontantHT.text.toString().toDoubleOrNull() ?: 0.0
            avoirBaseHt = avoirHt
            tvaPct = spinnerTVA.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            itsPct = spinnerITS.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
        }

        val tvaMontant = avoirBaseHt * tvaPct / 100
        val itsMontant = avoirBaseHt * itsPct / 100
        val avoirTtc = avoirBaseHt + tvaMontant + itsMontant

        tvOrigMontantHT.text = "${currencyFormat.format(origHt)} FCFA"
        tvOrigMontantTTC.text = "${currencyFormat.format(origTtc)} FCFA"
        tvOrigQuantite.text = origQty.toString()
        tvOrigArticlesCount.text = originalArticles.size.toString()
        // Amounts are shown with a leading "- " because they reduce the invoice; ITS has no row of
        // its own and appears only inside the TTC figure.
        tvResHT.text = "- ${currencyFormat.format(avoirBaseHt)} FCFA"
        tvResTVA.text = "- ${currencyFormat.format(tvaMontant)} FCFA"
        tvLabelTVA.text = "TVA appliquée (${tvaPct.toInt()}%)"
        tvResTTC.text = "- ${currencyFormat.format(avoirTtc)} FCFA"
    }

    /**
     * Shows the amount field, scope picker and product picker for AVOIR_REMISE, only the amount
     * field for AVOIR_RABAIS, and the per-article quantity card for AVOIR_RISTOURNE. It then
     * recomputes the totals.
     */
    private fun updateModeVisibility() {
        when (natureAvoir) {
            "AVOIR_REMISE" -> {
                cardRistourneArticles.visibility = View.GONE
                layoutMontantHT.visibility = View.VISIBLE
                layoutMontantHT.isEnabled = true
                layoutPorteeAvoir.visibility = View.VISIBLE
                // The product picker only matters when a remise targets a single product.
                layoutProduitCible.visibility = if (currentPortee == "Produit précis") View.VISIBLE else View.GONE
                etMontantHT.isEnabled = true
                // The hint repeats the rule validateInputs applies: a whole-invoice remise must
                // stay strictly below the invoice HT.
                etMontantHT.hint = if (currentPortee == "Produit précis") {
                    "Montant remise sur ce produit"
                } else {
                    "Montant remise (< ${currencyFormat.format(originalFacture?.montantHT ?: 0.0)} FCFA)"
                }
            }
            "AVOIR_RABAIS" -> {
                cardRistourneArticles.visibility = View.GONE
                layoutMontantHT.visibility = View.VISIBLE
                layoutMontantHT.isEnabled = true
                layoutPorteeAvoir.visibility = View.GONE
                layoutProduitCible.visibility = View.GONE
                etMontantHT.isEnabled = true
                etMontantHT.hint = "Montant du rabais (< ${currencyFormat.format(originalFacture?.montantHT ?: 0.0)} FCFA)"
            }
            "AVOIR_RISTOURNE" -> {
                cardRistourneArticles.visibility = View.VISIBLE
                // Any text left in the hidden amount field is ignored, because both
                // calculateTotals and buildAvoirFormData read the ristourne lines for this nature.
                layoutMontantHT.visibility = View.GONE
                layoutPorteeAvoir.visibility = View.GONE
                layoutProduitCible.visibility = View.GONE
            }
        }
        calculateTotals()
    }

    /**
     * Loads the invoice lines by invoice code, then rebuilds the read-only list, the ristourne
     * rows and the product picker from the same list so their positions match.
     */
    private fun loadOriginalArticles(codeFacture: String) {
        lifecycleScope.launch {
            originalArticles = withContext(Dispatchers.IO) {
                database.articleFactureDao().getArticlesByFactureSync(codeFacture)
            }
            renderOriginalArticles()
            renderRistourneLines()
            // Each entry gets a 1-based label such as "1. name · Qté 2 · amount FCFA"; the picker
            // position maps directly to the index in originalArticles.
            val options = originalArticles.mapIndexed { index, article ->
                "${index + 1}. ${article.nomProduit} · Qté ${article.quantite} · ${currencyFormat.format(article.prixTotal)} FCFA"
            }
            spinnerProduitCible.setAdapter(ArrayAdapter(this@CreationAvoirActivity,
                android.R.layout.simple_dropdown_item_1line, options))
            // With no lines the picker stays blank, and selectedArticle then returns null.
            if (options.isNotEmpty()) {
                spinnerProduitCible.setText(options.first(), false)
                selectedProductIndex = 0
            }
            // Runs the visibility and totals pass again now that the article count, quantities and
            // product list are known.
            updateModeVisibility()
        }
    }

    /**
     * Clears both the line list and the views first, so reloading never leaves duplicate rows or
     * stale RistourneLine entries.
     */
    private fun renderRistourneLines() {
        ristourneLines.clear()
        llRistourneLines.removeAllViews()
        val density = resources.displayMetrics.density
        // Converts 4 dp and 8 dp into pixels, e.g. at density 2.0 these become 8 px and 16 px.
        val padV = (4 * density).toInt()
        val padH = (8 * density).toInt()

        originalArticles.forEachIndexed { idx, article ->
            val line = RistourneLine(article)
            ristourneLines.add(line)

            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = padV }
                setPadding(padH, padV, padH, padV)
                if (idx % 2 == 1) setBackgroundColor(0x08000000) // alternate row shading
            }

            // Designation (2.5f)
            row.addView(ristourneTextView(article.nomProduit, 2.5f, bold = true))

            // Qte origine (1f)
            row.addView(ristourneTextView(article.quantite.toString(), 1f, Gravity.CENTER))

            // Champ quantite a modifier (1f)
            val etQte = EditText(this).apply {
                // Zero-width views with weights 2.5, 1, 1 and 1.5 share each row as columns: name,
                // original quantity, quantity to credit, credited amount.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                // Number input accepts only digits, so decimals and negative quantities cannot be
                // typed.
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                hint = "0"
                textSize = 13f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(this@CreationAvoirActivity, R.color.primary))
                setHintTextColor(ContextCompat.getColor(this@CreationAvoirActivity, R.color.text_secondary))
                background = ContextCompat.getDrawable(this@CreationAvoirActivity, android.R.drawable.edit_text)
                setPadding(padV, padV, padV, padV)
            }
            row.addView(etQte)

            // Montant ristourné (1.5f)
            val tvMontantOrig = ristourneTextView("0 FCFA", 1.5f, Gravity.END)
            line.tvMontant = tvMontantOrig
            row.addView(tvMontantOrig)

            // The watcher receives the article, its field, its line entry, the amount view and
            // this activity.
            etQte.addTextChangedListener(RistourneQuantityWatcher(article, etQte, line, tvMontantOrig, this))

            llRistourneLines.addView(row)

            // A 1-pixel-high tinted view separates the rows.
            val sep = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1
                ).apply { topMargin = 2 }
                setBackgroundColor(0x1A000000)
            }
            llRistourneLines.addView(sep)
        }
    }

    /**
     * Width 0 with a weight lets the LinearLayout split the row by weight; the optional gravity
     * aligns the text within its cell.
     */
    private fun ristourneTextView(text: String, weight: Float, gravity: Int = Gravity.START, bold: Boolean = false) = TextView(this).apply {
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        this.text = text
        textSize = 12f
        setGravity(gravity)
        setTextColor(ContextCompat.getColor(this@CreationAvoirActivity, R.color.text_primary))
        if (bold) setTypeface(this.typeface, android.graphics.Typeface.BOLD)
    }

    /**
     * Read-only list of the invoice lines: name, quantity and line total, in weights 2, 0.7 and 1.
     */
    private fun renderOriginalArticles() {
        llOriginalArticles.removeAllViews()
        originalArticles.forEach { article ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 8 }
            }
            row.addView(originalArticleCell(article.nomProduit, 2f, bold = true))
            row.addView(originalArticleCell(article.quantite.toString(), 0.7f))
            row.addView(originalArticleCell("${currencyFormat.format(article.prixTotal)} FCFA", 1f))
            llOriginalArticles.addView(row)
        }
    }

    private fun originalArticleCell(text: String, weight: Float, bold: Boolean = false) =
        TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
            this.text = text
            setTextColor(ContextCompat.getColor(this@CreationAvoirActivity, R.color.text_primary))
            textSize = 12f
            if (bold) setTypeface(this.typeface, android.graphics.Typeface.BOLD)
        }

    /**
     * Falls back to the first line when the stored index is out of range; it returns null only
     * when the invoice has no lines.
     */
    private fun selectedArticle(): ArticleFacture? =
        originalArticles.getOrNull(selectedProductIndex) ?: originalArticles.firstOrNull()

    /**
     * Shows the first validation message and stops, otherwise snapshots the form and saves it off
     * the main thread.
     */
    private fun validateAndSave() {
        val error = validateInputs()
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            return
        }

        val form = buildAvoirFormData()

        // Disabled so repeated taps cannot start a second save while one is in flight; finally
        // turns it back on whatever the outcome.
        btnValiderAvoir.isEnabled = false
        lifecycleScope.launch {
            try {
                val saved = withContext(Dispatchers.IO) {
                    saveAvoirToDb(form)
                }
                // A false result means originalFacture was null, and in that case no message is
                // shown.
                if (saved) {
                    Toast.makeText(this@CreationAvoirActivity, "✅ Avoir créé avec succès", Toast.LENGTH_SHORT).show()
                    finish()
                }
            } catch (e: Exception) {
                // Errors thrown by saveAvoirToDb end up here, including the over-limit message
                // that reports the remaining amount.
                Toast.makeText(this@CreationAvoirActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            } finally {
                btnValiderAvoir.isEnabled = true
            }
        }
    }

    /**
     * Returns the first failing rule as a message, or null when the form can be saved; a non-blank
     * motif is required for every nature.
     */
    private fun validateInputs(): String? {
        if (etCommentaire.text.toString().trim().isEmpty()) return "Veuillez préciser le motif de l'avoir"

        return when (natureAvoir) {
            "AVOIR_REMISE" -> {
                val montant = etMontantHT.text.toString().toDoubleOrNull() ?: 0.0
                // Zero, negative, blank and unparsable amounts all fail here, since they come back
                // as 0.0 or less.
                if (montant <= 0) return "Veuillez saisir un montant valide"
                if (currentPortee == "Produit précis") {
                    val article = selectedArticle() ?: return "Veuillez sélectionner un produit"
                    // The limit is strict: for a line whose prixTotal is 5000, 4999 passes and
                    // 5000 is rejected.
                    if (montant >= article.prixTotal) return "La remise produit doit être inférieure au montant du produit"
                } else {
                    val maxHt = originalFacture?.montantHT ?: 0.0
                    // Checked against HT, not TTC; while the invoice is not loaded, maxHt is 0, so
                    // every amount is refused.
                    if (montant >= maxHt) return "La remise doit être inférieure au montant d'origine"
                }
                null
            }
            "AVOIR_RABAIS" -> {
                val montant = etMontantHT.text.toString().toDoubleOrNull() ?: 0.0
                if (montant <= 0) return "Veuillez saisir un montant valide"
                val maxHt = originalFacture?.montantHT ?: 0.0
                if (montant >= maxHt) return "Le rabais doit être inférieur au montant d'origine"
                null
            }
            "AVOIR_RISTOURNE" -> {
                // At least one ristourne line needs a positive quantity; upper bounds against the
                // original quantities are not checked here.
                val anyQty = ristourneLines.any { it.quantite > 0 }
                if (!anyQty) "Indiquez au moins une quantité de ristourne" else null
            }
            else -> "Type d'avoir invalide"
        }
    }

    /**
     * Reads the rates and base amount with the same parsing as calculateTotals, so the saved
     * figures match the preview the user saw.
     */
    private fun buildAvoirFormData(): AvoirFormData {
        val avoirBaseHt: Double
        val tvaPct: Double
        val itsPct: Double

        if (natureAvoir == "AVOIR_RISTOURNE") {
            tvaPct = spinnerTVARistourne.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            itsPct = spinnerITSRistourne.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            avoirBaseHt = ristourneLines.sumOf { it.article.prixUnitaire * it.quantite }
        } else {
            tvaPct = spinnerTVA.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            itsPct = spinnerITS.text.toString().replace("%", "").toDoubleOrNull() ?: 0.0
            avoirBaseHt = etMontantHT.text.toString().toDoubleOrNull() ?: 0.0
        }

        // Only lines with a positive quantity are kept, and each is copied so its quantite is
        // frozen for the save.
        return AvoirFormData(
            avoirBaseHt,
            ristourneLines.filter { it.quantite > 0 }.map { it.copy() },
            tvaPct,
            itsPct,
            etCommentaire.text.toString().trim(),
            spinnerRemboursement.text.toString(),
            selectedProductIndex,
            currentPortee
        )
    }

    /**
     * Checks nature and status again on the worker thread and throws, which validateAndSave turns
     * into a toast; returns false only when no invoice is loaded.
     */
    private suspend fun saveAvoirToDb(form: AvoirFormData): Boolean {
        val original = originalFacture ?: return false
        if (original.nature != "FACTURE") {
            throw IllegalStateException("Un avoir ne peut pas être la base d'un autre avoir.")
        }
        if (original.statut == "annulee") {
            throw IllegalStateException("Impossible de créer un avoir sur une facture annulée.")
        }

        val avoirBaseHt = form.montantHt
        val tvaPct = form.tvaPct
        val itsPct = form.itsPct
        // Same formula as the preview: TVA and ITS are each taken on the HT base and added to it
        // to give TTC.
        val tvaMontant = avoirBaseHt * tvaPct / 100
        val itsMontant = avoirBaseHt * itsPct / 100
        val calculatedTtc = avoirBaseHt + tvaMontant + itsMontant
        val historyEntry =
            "MOTIF: ${form.commentaire}\nMODE: ${form.refundMention}\nREGUL. TVA: TVA récupérable par le client sur le montant de la réduction."

        // The code is chosen before the transaction begins; its uniqueness was only checked
        // against existing rows when it was picked.
        val codeAvoir = generateUniqueAvoirCode(original.codeFacture)
        // All amounts are stored negated, so adding them to the original invoice reduces it;
        // client fields are copied from the original, and commentaire holds the motif, the refund
        // mode and a fixed TVA note on separate lines.
        val avoir = Facture(
            codeFacture = codeAvoir,
            deviceId = original.deviceId,
            userId = currentUserId,
            typeVente = original.typeVente,
            statut = "avoir",
            nature = natureAvoir,
            factureOrigineUuid = original.uuid,
            factureOrigineCode = normalizeCode(original.codeFacture),
            typeClient = original.typeClient,
            clientNom = original.clientNom,
            clientTel = original.clientTel,
            clientEmail = original.clientEmail,
            clientAdresse = original.clientAdresse,
            clientNif = original.clientNif,
            clientRccm = original.clientRccm,
            montantHT = -avoirBaseHt,
            tauxTVA = tvaPct,
            montantTVA = -tvaMontant,
            tauxITS = itsPct,
            montantITS = -itsMontant,
            montantTTC = -calculatedTtc,
            commentaire = historyEntry,
            dateCreation = System.currentTimeMillis()
        )

        // Reading the credited total, inserting the rows and updating the creance happen in one
        // Room transaction, so an exception thrown inside rolls back every write made here.
        database.withTransaction {
            val alreadyAvoir = database.factureDao().getTotalActiveAvoirsByOriginalUuid(original.uuid)
            // The remaining creditable amount is the original TTC minus the active credits,
            // floored at 0; e.g. 120000 with 50000 already credited leaves 70000.
            val available = (abs(original.montantTTC) - alreadyAvoir).coerceAtLeast(0.0)
            // Allows 0.001 for floating-point noise, so a credit of 70000.0004 against 70000
            // available still passes.
            if (calculatedTtc - available > 0.001) {
                throw IllegalStateException("Montant d'avoir trop élevé. Disponible: ${currencyFormat.format(available.toInt())} FCFA")
            }

            // Re-reads the lines inside the transaction instead of using the list shown on screen.
            val originalArticles = database.articleFactureDao().getArticlesByFactureSync(original.codeFacture)
            // The header is inserted before its lines, which carry its code in codeFacture.
            database.factureDao().insert(avoir)
            val avoirArticles = buildAvoirArticlesFromOriginal(
                sourceArticles = originalArticles,
                codeFactureAvoir = codeAvoir,
                montantHt = avoirBaseHt,
                tauxTva = tvaPct,
                ristourneLines = form.ristourneLines,
                selectedIndex = form.selectedProductIndex,
                portee = form.portee,
                now = avoir.dateCreation
            )
            if (avoirArticles.isNotEmpty()) {
                database.articleFactureDao().insertAll(avoirArticles)
            }

            // Only a creance still "EN_COURS" is touched, and the credit TTC counts as paid:
            // initial 100000, paid 40000 and credit 60000 give paid 100000, balance 0 and status
            // "SOLDEE".
            val creance = database.creanceDao().getCreanceByFactureUuid(original.uuid)
            if (creance != null && creance.statut == "EN_COURS") {
                val nouveauVerse = creance.montantVerse + calculatedTtc
                val nouveauSolde = (creance.montantInitial - nouveauVerse).coerceAtLeast(0.0)
                val nouveauStatut = if (nouveauSolde <= 0.001) "SOLDEE" else "EN_COURS"
                database.creanceDao().updateMontants(creance.id, nouveauVerse, nouveauSolde, nouveauStatut)
            }
        }
        return true
    }

    /**
     * Takes the part after "FAC-" (or the whole code if it is absent) without dashes, e.g.
     * "FAC-A-17" becomes "A17", then tries up to 10 codes of the form AVO-A17-<last 6 digits of
     * current millis>-<100..999>.
     */
    private suspend fun generateUniqueAvoirCode(originalCode: String): String {
        val base = originalCode.substringAfter("FAC-", originalCode).replace("-", "")
        repeat(10) {
            val candidate = "AVO-${base}-${System.currentTimeMillis().toString().takeLast(6)}-${(100..999).random()}"
            if (!database.factureDao().existsByCode(candidate)) return candidate
        }
        // After 10 collisions it falls back to 8 uppercase characters of a random UUID, without
        // checking this one against the table.
        return "AVO-${UUID.randomUUID().toString().take(8).uppercase()}"
    }

    /**
     * Trims and uppercases the code; null and blank codes both come back as null.
     */
    private fun normalizeCode(code: String?): String? {
        return code?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Builds the negated lines of the credit note for the nature in use. It returns an empty list
     * when the invoice has no lines, so such a credit note is saved as a header only.
     */
    private fun buildAvoirArticlesFromOriginal(
        sourceArticles: List<ArticleFacture>,
        codeFactureAvoir: String,
        montantHt: Double,
        tauxTva: Double,
        ristourneLines: List<RistourneLine>,
        selectedIndex: Int,
        portee: String,
        now: Long
    ): List<ArticleFacture> {
        if (sourceArticles.isEmpty()) return emptyList()

        if (natureAvoir == "AVOIR_RISTOURNE") {
            // Each line's gross is its original unit price times the credited quantity, e.g. 3 ×
            // 2500 = 7500, with TVA 19% giving 1425 and TTC 8925, all stored negative. ITS is not
            // split onto lines.
            return ristourneLines.filter { it.quantite > 0 }.map { line ->
                val gross = line.article.prixUnitaire * line.quantite
                val tva = gross * tauxTva / 100
                ArticleFacture(
                    codeFacture = codeFactureAvoir,
                    produitUuid = line.article.produitUuid,
                    nomProduit = line.article.nomProduit,
                    unite = line.article.unite,
                    quantite = line.quantite,
                    prixUnitaire = -line.article.prixUnitaire, // Pris du produit spec (ligne non modifiée)
                    prixTotal = -gross,
                    montantHt = -gross, // Calcul par quantité ristournée modifiée
                    tauxTvaApplique = tauxTva,
                    montantTva = -tva,
                    montantTtc = -(gross + tva), // Adapté par TVA sélectionnée
                    varianteLabel = line.article.varianteLabel,
                    parentProduitUuid = line.article.parentProduitUuid,
                    tailleVariante = line.article.tailleVariante,
                    couleurVariante = line.article.couleurVariante,
                    pointureVariante = line.article.pointureVariante,
                    deviceId = line.article.deviceId,
                    isSynced = false,
                    version = 1,
                    isDelete = false,
                    dateCreation = now
                )
            }
        }

        // A product remise becomes one line carrying the full amount; its unit price spreads that
        // amount over the original quantity, e.g. 3000 over 4 units gives -750.
        if (natureAvoir == "AVOIR_REMISE" && portee == "Produit précis") {
            val target = sourceArticles.getOrNull(selectedIndex) ?: sourceArticles.first()
            val tva = montantHt * tauxTva / 100
            return listOf(
                ArticleFacture(
                    codeFacture = codeFactureAvoir,
                    produitUuid = target.produitUuid,
                    nomProduit = target.nomProduit,
                    unite = target.unite,
                    quantite = target.quantite,
                    prixUnitaire = if (target.quantite > 0) -(montantHt / target.quantite) else -montantHt,
                    prixTotal = -montantHt,
                    montantHt = -montantHt,
                    tauxTvaApplique = tauxTva,
                    montantTva = -tva,
                    montantTtc = -(montantHt + tva),
                    varianteLabel = target.varianteLabel,
                    parentProduitUuid = target.parentProduitUuid,
                    tailleVariante = target.tailleVariante,
                    couleurVariante = target.couleurVariante,
                    pointureVariante = target.pointureVariante,
                    deviceId = target.deviceId,
                    isSynced = false,
                    version = 1,
                    isDelete = false,
                    dateCreation = now
                )
            )
        }

        // Spread the amount over all lines, pro rata to their HT; the last line takes the rounding remainder
        val montants = sourceArticles.map { abs(it.montantHt.takeIf { v -> v != 0.0 } ?: it.prixTotal) }
        // The weight of each line is its absolute HT, or its prixTotal when HT is 0. If all
        // weights are 0, the divisor becomes the line count, every ratio is 0 and the last line
        // takes the whole amount.
        val totalMontants = montants.sum().takeIf { it > 0.0 } ?: sourceArticles.size.toDouble()
        val tvaTotal = montantHt * tauxTva / 100
        var htRestant = montantHt
        var tvaRestante = tvaTotal

        // Shares the HT and TVA pro rata, e.g. 100 HT over three equal lines gives 33.33, 33.33,
        // and then 33.34 for the last line, which takes what is left.
        return sourceArticles.mapIndexed { index, article ->
            val ratio = if (index == sourceArticles.lastIndex) {
                0.0
            } else {
                montants[index] / totalMontants
            }

            val htLigne = if (index == sourceArticles.lastIndex) {
                htRestant
            } else {
                roundMoney(montantHt * ratio)
            }
            val tvaLigne = if (index == sourceArticles.lastIndex) {
                tvaRestante
            } else {
                roundMoney(tvaTotal * ratio)
            }
            val ttcLigne = htLigne + tvaLigne

            // The remainders are rounded after each step, so cent-level drift does not build up
            // before the last line.
            htRestant = roundMoney(htRestant - htLigne)
            tvaRestante = roundMoney(tvaRestante - tvaLigne)

            ArticleFacture(
                codeFacture = codeFactureAvoir,
                produitUuid = article.produitUuid,
                nomProduit = article.nomProduit,
                unite = article.unite,
                quantite = article.quantite.coerceAtLeast(1),
                prixUnitaire = -(if (article.quantite > 0) htLigne / article.quantite else htLigne),
                prixTotal = -htLigne,
                montantHt = -htLigne,
                tauxTvaApplique = tauxTva,
                montantTva = -tvaLigne,
                montantTtc = -ttcLigne,
                varianteLabel = article.varianteLabel,
                parentProduitUuid = article.parentProduitUuid,
                tailleVariante = article.tailleVariante,
                couleurVariante = article.couleurVariante,
                pointureVariante = article.pointureVariante,
                deviceId = article.deviceId,
                isSynced = false,
                version = 1,
                isDelete = false,
                dateCreation = now
            )
        }
    }

    /**
     * Rounds to the nearest cent; kotlin.math.round sends exact halves to the even neighbour.
     */
    private fun roundMoney(value: Double) = kotlin.math.round(value * 100) / 100.0
}
