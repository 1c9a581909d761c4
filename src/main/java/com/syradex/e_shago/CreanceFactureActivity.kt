/*
 * Turns a validated invoice (Facture) into a receivable (Creance) linked to it. The user finds
 * invoices in one of three ways: by typing (a live search from 2 characters), by pressing search
 * or the keyboard search key, or by scanning a QR code. Every path runs the same DAO search and
 * keeps only rows whose statut is "validee", and those rows go to the inner adapter. Tapping a row
 * runs selectFacture, which rejects invoices that already have a Creance, loads their articles and
 * reveals the selected-invoice card and the client form. validateForm then gates creerCreance,
 * which builds the record with amount and balance both equal to montantTTC, gives it a yearly
 * sequential code, inserts it on the IO dispatcher and finishes with RESULT_OK. The shared state
 * is the selection fields, the chosen due date, and userId/entrepriseId, which are filled
 * asynchronously at startup.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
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
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Facture
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.delay

class CreanceFactureActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate. Every DAO call in this screen goes through it.
     */
    private lateinit var database: AppDatabase
    /**
     * Both ids start at 0 and are filled by loadUserInfo's coroutine. They stay 0 until it
     * completes, and also when there is no "user_id" in the session preferences or no Entreprise
     * row exists.
     */
    private var userId: Long = 0
    private var entrepriseId: Long = 0

    // Vues - Section recherche
    private lateinit var tilRecherche: TextInputLayout
    private lateinit var etRecherche: TextInputEditText
    private lateinit var btnRechercher: MaterialButton
    private lateinit var btnScanQR: MaterialButton
    private lateinit var cardResultats: MaterialCardView
    private lateinit var tvTitreResultats: TextView
    private lateinit var recyclerViewResultats: RecyclerView
    private lateinit var tvAucunResultat: TextView

    // Vues - Facture sélectionnée
    private lateinit var cardFactureSelectionnee: MaterialCardView
    private lateinit var btnDeselectioner: ImageButton
    private lateinit var tvNumeroFacture: TextView
    private lateinit var tvDateFacture: TextView
    private lateinit var tvNomClientFacture: TextView
    private lateinit var tvTelClientFacture: TextView
    private lateinit var tvMontantFacture: TextView
    private lateinit var tvNbArticles: TextView

    // Vues - Informations client
    private lateinit var cardInfoClient: MaterialCardView
    private lateinit var tilTelephoneClient: TextInputLayout
    private lateinit var etTelephoneClient: TextInputEditText
    private lateinit var tilDateEcheance: TextInputLayout
    private lateinit var etDateEcheance: TextInputEditText
    private lateinit var tilNotes: TextInputLayout
    private lateinit var etNotes: TextInputEditText
    private lateinit var btnValiderCreance: MaterialButton

    private lateinit var loadingOverlay: FrameLayout

    private lateinit var adapter: FactureRechercheAdapter

    /**
     * French grouping and decimal rules. For example, 25000.5 formats as 25 000,5 with a
     * space-like grouping separator and a comma for decimals.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Formats both invoice creation dates and the chosen due date as day/month/year.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Set only after selectFacture's checks pass and the articles are loaded, and cleared by
     * deselectFacture. validateForm and creerCreance both rely on it being non-null.
     */
    private var factureSelectionnee: Facture? = null
    /**
     * Used here only to display the article count of the selected invoice.
     */
    private var articlesFacture: List<ArticleFacture> = emptyList()
    /**
     * Epoch millis at 23:59:59 of the picked day, or null when no date was picked. creerCreance
     * also passes whether it is null as a separate flag.
     */
    private var selectedDateEcheance: Long? = null

    companion object {
        /**
         * Lets onActivityResult tell the QR scanner's result apart from others.
         */
        private const val REQUEST_SCAN_QR = 1001
    }

    /**
     * Views must be bound before listeners are attached. loadUserInfo only launches a coroutine,
     * so onCreate returns before the ids are known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creance_facture)

        database = AppDatabase.getDatabase(this)
        initViews()
        setupToolbar()
        setupListeners()
        loadUserInfo()
    }

    /**
     * Binds every lateinit view field. Any later access before this runs would throw an
     * uninitialized-property exception.
     */
    private fun initViews() {
        // Section recherche
        tilRecherche = findViewById(R.id.tilRecherche)
        etRecherche = findViewById(R.id.etRecherche)
        btnRechercher = findViewById(R.id.btnRechercher)
        btnScanQR = findViewById(R.id.btnScanQR)
        cardResultats = findViewById(R.id.cardResultats)
        tvTitreResultats = findViewById(R.id.tvTitreResultats)
        recyclerViewResultats = findViewById(R.id.recyclerViewResultats)
        tvAucunResultat = findViewById(R.id.tvAucunResultat)

        // Facture sélectionnée
        cardFactureSelectionnee = findViewById(R.id.cardFactureSelectionnee)
        btnDeselectioner = findViewById(R.id.btnDeselectioner)
        tvNumeroFacture = findViewById(R.id.tvNumeroFacture)
        tvDateFacture = findViewById(R.id.tvDateFacture)
        tvNomClientFacture = findViewById(R.id.tvNomClientFacture)
        tvTelClientFacture = findViewById(R.id.tvTelClientFacture)
        tvMontantFacture = findViewById(R.id.tvMontantFacture)
        tvNbArticles = findViewById(R.id.tvNbArticles)

        // Informations client
        cardInfoClient = findViewById(R.id.cardInfoClient)
        tilTelephoneClient = findViewById(R.id.tilTelephoneClient)
        etTelephoneClient = findViewById(R.id.etTelephoneClient)
        tilDateEcheance = findViewById(R.id.tilDateEcheance)
        etDateEcheance = findViewById(R.id.etDateEcheance)
        tilNotes = findViewById(R.id.tilNotes)
        etNotes = findViewById(R.id.etNotes)
        btnValiderCreance = findViewById(R.id.btnValiderCreance)

        loadingOverlay = findViewById(R.id.loadingOverlay)

        // Adapter de la liste des résultats
        adapter = FactureRechercheAdapter { facture ->
            selectFacture(facture)
        }

        recyclerViewResultats.layoutManager = LinearLayoutManager(this)
        recyclerViewResultats.adapter = adapter
    }

    /**
     * The toolbar's up arrow simply closes the screen without setting a result.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        // Recherche en temps réel
        etRecherche.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Kept inside the watcher object so that each keystroke can cancel the search started
            // by the previous one.
            private var searchJob: Job? = null

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as an empty query.
                val query = s?.toString()?.trim() ?: ""
                tilRecherche.error = null
                // Cancelling the previous job means a slower, older query that resumes after its
                // database call cannot overwrite the display for the newest text.
                searchJob?.cancel()
                // Example: typing "A" (length 1) leaves the current results untouched, "AB"
                // launches a search, and clearing the field hides the results card.
                if (query.length >= 2) {
                    searchJob = lifecycleScope.launch {
                        rechercherFacturesEnTempsReel(query)
                    }
                } else if (query.isEmpty()) {
                    cardResultats.visibility = View.GONE
                }
            }
        })

        // Unlike the live search, the explicit search shows the loading overlay, flags an empty
        // query and reports errors with a Toast.
        btnRechercher.setOnClickListener { rechercherFactures() }
        // Returning true consumes the keyboard's search action. Other actions fall through to the
        // default handling.
        etRecherche.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { rechercherFactures(); true } else false
        }
        // The scanned text comes back under the "scanned_code" extra and is handled in
        // onActivityResult.
        btnScanQR.setOnClickListener { startActivityForResult(Intent(this, QRScannerActivity::class.java), REQUEST_SCAN_QR) }
        btnDeselectioner.setOnClickListener { deselectFacture() }
        // Both tapping the field and tapping its end icon open the same picker.
        etDateEcheance.setOnClickListener { showDatePicker() }
        tilDateEcheance.setEndIconOnClickListener { showDatePicker() }
        btnValiderCreance.setOnClickListener {
            if (validateForm()) {
                creerCreance()
            }
        }
    }
    /**
     * Any failure is only logged, so userId and entrepriseId keep their previous values, 0 at
     * startup.
     */
    private fun loadUserInfo() {
        lifecycleScope.launch {
            try {
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                userId = sharedPref.getLong("user_id", 0)
                // The entreprise lookup runs off the main thread. Only the first entreprise
                // returned by the DAO is used.
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntreprise()
                }
                // A missing entreprise maps to id 0.
                entrepriseId = entreprise?.id ?: 0L
                Log.d("CreanceFacture", "User ID: $userId, Entreprise ID: $entrepriseId")
            } catch (e: Exception) {
                Log.e("CreanceFacture", "Erreur chargement user info: ${e.message}")
            }
        }
    }

    /**
     * Recherche en temps réel — filtre les résultats mais
     * n'affiche QUE les factures avec statut "validee".
     * Si des factures sont trouvées mais pas validées,
     * affiche un message explicatif.
     */
    suspend fun rechercherFacturesEnTempsReel(query: String) {
        // Outcomes, in the order checked. Validated invoices are listed. Otherwise, any "annulee"
        // invoices produce the cancelled message with their count. Otherwise, an empty result
        // shows "no match" with the query. Otherwise, results that exist only in other statuses
        // get showNoResults. Example: 2 "annulee" rows and 1 row in another status give the
        // message "2 facture(s)". Status comparison ignores case.
        try {
            // Any exception is swallowed here, so a failed live search leaves the current display
            // as it was.
            val results = withContext(Dispatchers.IO) {
                database.factureDao().searchFacturesForCreance(query)
            }

            // ⚠️ FILTRER : ne garder que les factures validées
            val facturesValidees = results.filter { it.statut.equals("validee", ignoreCase = true) }

            if (facturesValidees.isEmpty()) {
                // Vérifier s'il y a des factures mais dans un autre statut
                val facturesAnnulees = results.filter { it.statut.equals("annulee", ignoreCase = true) }

                if (facturesAnnulees.isNotEmpty()) {
                    showAnnuleeMessage(facturesAnnulees.size)
                } else if (results.isEmpty()) {
                    // Pas de résultat du tout
                    cardResultats.visibility = View.VISIBLE
                    // This branch sets its own texts instead of calling showNoResults, so the
                    // title differs from the one shown by the explicit search.
                    recyclerViewResultats.visibility = View.GONE
                    tvAucunResultat.visibility = View.VISIBLE
                    tvAucunResultat.text = "Aucune correspondance pour \"$query\""
                    tvTitreResultats.text = "Recherche..."
                } else {
                    showNoResults()
                }

            } else {
                // Afficher uniquement les validées
                showResults(facturesValidees)
            }

        } catch (e: Exception) {
            // Mode recherche silencieux
        }
    }

    /**
     * Same DAO query and status filter as the live search. The difference is that an empty result
     * set and a set with only other statuses both end in showNoResults.
     */
    private fun rechercherFactures() {
        val query = etRecherche.text?.toString()?.trim() ?: ""
        if (query.isEmpty()) {
            tilRecherche.error = "Veuillez saisir un critère de recherche"
            return
        }
        tilRecherche.error = null
        // The overlay also disables the search, scan and validate buttons while the query runs.
        showLoading(true)

        lifecycleScope.launch {
            try {
                val results = withContext(Dispatchers.IO) {
                    database.factureDao().searchFacturesForCreance(query)
                }
                // The overlay is hidden before branching, so every successful outcome clears it.
                // The catch block hides it on failure.
                showLoading(false)

                val facturesValidees = results.filter { it.statut.equals("validee", ignoreCase = true) }
                val facturesAnnulees = results.filter { it.statut.equals("annulee", ignoreCase = true) }

                when {
                    // Branch order matters. The cancelled message applies only when no validated
                    // invoice was found.
                    facturesValidees.isEmpty() && facturesAnnulees.isNotEmpty() -> {
                        showAnnuleeMessage(facturesAnnulees.size)
                    }
                    facturesValidees.isEmpty() -> {
                        showNoResults()
                    }
                    else -> {
                        showResults(facturesValidees)
                    }
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@CreanceFactureActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Affiche un message explicatif quand les factures
     * trouvées ont un statut différent de "validee"
     */
    private fun showAnnuleeMessage(count: Int) {
        // The count passed in covers only "annulee" invoices, not other non-validated statuses.
        cardResultats.visibility = View.VISIBLE
        recyclerViewResultats.visibility = View.GONE
        tvAucunResultat.visibility = View.VISIBLE
        tvAucunResultat.text = "⚠️ $count facture(s) trouvée(s) mais annulée(s).\n\nSeules les factures validées peuvent être converties en créance."
        tvTitreResultats.text = "Résultat"
    }

    private fun showNoResults() {
        cardResultats.visibility = View.VISIBLE
        recyclerViewResultats.visibility = View.GONE
        tvAucunResultat.visibility = View.VISIBLE
        tvAucunResultat.text = "Aucune facture validée trouvée"
        tvTitreResultats.text = "Aucun résultat"
    }

    /**
     * The header shows the number of validated invoices only.
     */
    private fun showResults(facturesValidees: List<Facture>) {
        cardResultats.visibility = View.VISIBLE
        recyclerViewResultats.visibility = View.VISIBLE
        tvAucunResultat.visibility = View.GONE
        tvTitreResultats.text = "${facturesValidees.size} facture(s) trouvée(s)"
        // Replaces the whole list. The adapter keeps it after the card is hidden, and
        // deselectFacture relies on that.
        adapter.submitList(facturesValidees)
    }

    /**
     * Sélectionner une facture :
     * 1. Vérifier le statut → doit être "validee"
     * 2. Vérifier qu'il n'y a pas déjà une créance pour cette facture
     * 3. Charger les articles
     * 4. Afficher la facture sélectionnée
     */
    private fun selectFacture(facture: Facture) {
        // ✅ VÉRIFICATION 1 : Le statut doit être "validee"
        if (!facture.statut.equals("validee", ignoreCase = true)) {
            // The list only ever receives validated invoices, so this is a second guard. It
            // returns without touching the current selection.
            AlertDialog.Builder(this)
                .setTitle("❌ Facture non valide")
                .setMessage("Cette facture a le statut \"${facture.statut}\".\n\nSeules les factures validées peuvent être converties en créance.")
                .setPositiveButton("Compris", null)
                .show()
            return
        }

        // ✅ VÉRIFICATION 2 : Vérifier qu'il n'y a pas déjà une créance
        lifecycleScope.launch {
            // Looks up any Creance by the invoice's uuid, which keeps this screen from creating a
            // second receivable for the same invoice.
            val existingCreance = withContext(Dispatchers.IO) {
                database.creanceDao().getCreanceByFactureUuid(facture.uuid)
            }

            // In this branch the selection is not changed. The user may open the existing
            // receivable's client instead.
            if (existingCreance != null) {
                // Une créance existe déjà pour cette facture
                AlertDialog.Builder(this@CreanceFactureActivity)
                    .setTitle("⚠️ Créance existante")
                    .setMessage(
                        "Une créance existe déjà pour cette facture " +
                                "(${existingCreance.codeCreance}).\n\n" +
                                "Voulez-vous voir les détails de cette créance ?"
                    )
                    .setPositiveButton("Voir") { _, _ ->
                        val intent = Intent(this@CreanceFactureActivity,
                            DetailClientCreancesActivity::class.java)
                        // The detail screen is keyed by the client's phone and name stored on the
                        // existing Creance, not by the invoice.
                        intent.putExtra("client_telephone", existingCreance.clientTelephone)
                        intent.putExtra("client_nom", existingCreance.clientNom)
                        startActivity(intent)
                        // Closes this screen after opening the details, without setting a result.
                        finish()
                    }
                    .setNegativeButton("Annuler", null)
                    .show()
                return@launch
            }

            // ✅ Tout est OK, on sélectionne la facture
            articlesFacture = withContext(Dispatchers.IO) {
                // Articles are fetched by codeFacture, while the existing-Creance check above uses
                // the uuid.
                getArticlesByFacture(facture)
            }
            // The selection is stored before the display is updated, so validateForm can see it as
            // soon as the button appears.
            factureSelectionnee = facture
            afficherFactureSelectionnee(facture)
        }
    }

    /**
     * Hides the results card, fills the selected-invoice card, and pre-fills the editable phone
     * field with the invoice's phone, or with an empty string when there is none.
     */
    private fun afficherFactureSelectionnee(facture: Facture) {
        cardResultats.visibility = View.GONE
        cardFactureSelectionnee.visibility = View.VISIBLE

        tvNumeroFacture.text = facture.codeFacture
        // dateCreation is treated as epoch milliseconds.
        tvDateFacture.text = dateFormatter.format(Date(facture.dateCreation))
        tvNomClientFacture.text = facture.clientNom ?: "Client anonyme"
        tvTelClientFacture.text = facture.clientTel ?: "Non renseigné"
        // For example, a montantTTC of 25000.0 shows as "25 000 FCFA".
        tvMontantFacture.text = "${formatter.format(facture.montantTTC)} FCFA"
        tvNbArticles.text = "${articlesFacture.size} article(s) dans cette facture"

        cardInfoClient.visibility = View.VISIBLE
        etTelephoneClient.setText(facture.clientTel ?: "")
        btnValiderCreance.visibility = View.VISIBLE
    }

    /**
     * Resets the selection state and hides the form. The results card reappears only if the
     * adapter still holds rows from the last search.
     */
    private fun deselectFacture() {
        factureSelectionnee = null
        articlesFacture = emptyList()
        cardFactureSelectionnee.visibility = View.GONE
        cardInfoClient.visibility = View.GONE
        btnValiderCreance.visibility = View.GONE
        if (adapter.itemCount > 0) cardResultats.visibility = View.VISIBLE
    }

    /**
     * The picker opens on the previously chosen date, or on today if none has been chosen.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        selectedDateEcheance?.let { calendar.timeInMillis = it }
        val datePicker = DatePickerDialog(this,
            { _, year, month, day ->
                calendar.set(year, month, day, 23, 59, 59)
                // Storing 23:59:59 makes the due date cover the whole picked day, not its first
                // instant.
                selectedDateEcheance = calendar.timeInMillis
                etDateEcheance.setText(dateFormatter.format(calendar.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Days before today cannot be picked. Today itself stays selectable.
        datePicker.datePicker.minDate = System.currentTimeMillis()
        datePicker.show()
    }

    /**
     * Requires a selection and a trimmed phone of at least 8 characters. Length counts any
     * character, so "0612345" (7) is rejected while "+237 123" (8) passes.
     */
    private fun validateForm(): Boolean {
        if (factureSelectionnee == null) {
            Toast.makeText(this, "Veuillez sélectionner une facture", Toast.LENGTH_SHORT).show()
            return false
        }
        val telephone = etTelephoneClient.text?.toString()?.trim() ?: ""
        if (telephone.isEmpty()) {
            tilTelephoneClient.error = "Le numéro de téléphone est obligatoire"
            return false
        }
        if (telephone.length < 8) {
            tilTelephoneClient.error = "Numéro de téléphone invalide"
            return false
        }
        // Clears any earlier phone error once the input passes.
        tilTelephoneClient.error = null
        return true
    }

    /**
     * Créer la créance
     * ⚠️ Montant total et solde restant = montant TTC de la facture
     */
    private fun creerCreance() {
        // Does nothing if the selection was cleared in the meantime.
        val facture = factureSelectionnee ?: return
        showLoading(true)

        lifecycleScope.launch {
            try {
                // The phone comes from the editable field, so it may differ from the invoice's
                // clientTel.
                val telephone = etTelephoneClient.text?.toString()?.trim() ?: ""
                val notes = etNotes.text?.toString()?.trim() ?: ""
                // The code is computed from the last stored number for the current year, just
                // before the insert.
                val codeCreance = generateCodeCreance()

                // Arguments are positional, so their order must match Creance's primary
                // constructor, and moving a parameter there silently shifts every value below. The
                // amount and balance both equal montantTTC, and the amount paid starts at 0.
                val nouvelleCreance = Creance(
                    0L,
                    UUID.randomUUID().toString(),
                    codeCreance,
                    "FACTURE",
                    facture.clientNom ?: "Client anonyme",
                    telephone,
                    facture.clientEmail ?: "",
                    facture.clientAdresse ?: "",

                    facture.montantTTC,     // ✅ Montant total TTC
                    0.0,                    // ✅ Nouvelle créance : montant déjà payé = 0
                    facture.montantTTC,     // ✅ Solde = montant total TTC

                    // Lien avec la facture
                    facture.uuid,
                    facture.codeFacture,
                    "Créance liée à la facture ${facture.codeFacture}",
                    notes,

                    // Paramètres
                    selectedDateEcheance,
                    selectedDateEcheance != null,
                    3,
                    0,
                    "EN_COURS",

                    // Sync
                    userId,
                    entrepriseId,
                    null,
                    false,
                    false,
                    1L,
                    System.currentTimeMillis(),
                    System.currentTimeMillis()
                )

                // Any insert failure lands in the catch block, and the screen stays open so the
                // user can try again.
                withContext(Dispatchers.IO) {
                    insertCreance(nouvelleCreance)
                }

                showLoading(false)
                Toast.makeText(
                    this@CreanceFactureActivity,
                    "✅ Créance $codeCreance créée avec succès",
                    Toast.LENGTH_LONG
                ).show()
                // RESULT_OK tells the caller that a receivable was created.
                setResult(RESULT_OK)
                finish()

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(
                    this@CreanceFactureActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Example: if the DAO reports 41 as the last number for year Y, the result is "CRE-Y-0042".
     * When the DAO returns null (no code yet that year), numbering restarts at 0001.
     */
    private suspend fun generateCodeCreance(): String {
        val annee = SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())
        val dernierNumero = withContext(Dispatchers.IO) {
            database.creanceDao().getLastCodeNumber(annee) ?: 0
        }
        val prochainNumero = dernierNumero + 1
        // Pads to at least 4 digits. The number 10000 would print as 5 digits.
        val numeroFormate = String.format(Locale.FRANCE, "%04d", prochainNumero)
        return "CRE-$annee-$numeroFormate"
    }

    /**
     * Used by the explicit search and by creation, not by the live search.
     */
    private fun showLoading(show: Boolean) {
        loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        btnRechercher.isEnabled = !show
        btnScanQR.isEnabled = !show
        btnValiderCreance.isEnabled = !show
    }

    /**
     * Acts only on the scanner's request code with RESULT_OK and data present. A missing
     * "scanned_code" extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN_QR && resultCode == RESULT_OK && data != null) {
            val scannedCode = data.getStringExtra("scanned_code")
            scannedCode?.let {
                // Setting the text also fires the TextWatcher, so a code of 2 or more characters
                // starts a live search in addition to the explicit one below.
                etRecherche.setText(it)
                rechercherFactures()
            }
        }
    }

    // =========================================================================
    // ADAPTER
    // =========================================================================

    inner class FactureRechercheAdapter(
        private val onItemClick: (Facture) -> Unit
    ) : RecyclerView.Adapter<FactureRechercheAdapter.FactureViewHolder>() {

        /**
         * Replaced as a whole by submitList and never modified in place.
         */
        private var items = listOf<Facture>()

        /**
         * Redraws every row, since no diff is computed.
         */
        fun submitList(newItems: List<Facture>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactureViewHolder {
            // Uses the activity's layoutInflater, which is reachable because the adapter is an
            // inner class.
            val view = layoutInflater.inflate(R.layout.item_facture_recherche, parent, false)
            return FactureViewHolder(view)
        }

        override fun onBindViewHolder(holder: FactureViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        inner class FactureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cardFacture: MaterialCardView = itemView.findViewById(R.id.cardFacture)
            private val tvNumeroFacture: TextView = itemView.findViewById(R.id.tvNumeroFacture)
            private val tvClientFacture: TextView = itemView.findViewById(R.id.tvClientFacture)
            private val tvDateFacture: TextView = itemView.findViewById(R.id.tvDateFacture)
            private val tvMontantFacture: TextView = itemView.findViewById(R.id.tvMontantFacture)

            /**
             * The click listener is reset on every bind, so a recycled row always reports the
             * invoice it currently shows.
             */
            fun bind(facture: Facture) {
                tvNumeroFacture.text = facture.codeFacture
                tvClientFacture.text = facture.clientNom ?: "Client anonyme"
                tvDateFacture.text = dateFormatter.format(Date(facture.dateCreation))
                // Shows the bare amount, without the "FCFA" suffix used on the selected card.
                tvMontantFacture.text = formatter.format(facture.montantTTC)
                cardFacture.setOnClickListener { onItemClick(facture) }
            }
        }
    }

    /**
     * Runs on the caller's dispatcher. selectFacture calls it inside Dispatchers.IO.
     */
    suspend fun getArticlesByFacture(facture: Facture): List<ArticleFacture> {
        return database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
    }

    /**
     * The returned id is not used by creerCreance.
     */
    suspend fun insertCreance(creance: Creance): Long {
        return database.creanceDao().insert(creance)
    }

    /**
     * Returns null when no Entreprise exists, and loadUserInfo then uses id 0.
     */
    suspend fun loadFirstEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    // Debounces typing before running the search
    suspend fun searchFacturesAfterDelay(query: String) {
        // delay is cancellable, so cancelling the calling job during the 300 ms wait skips the
        // query entirely.
        delay(300)
        rechercherFacturesEnTempsReel(query)
    }
}
