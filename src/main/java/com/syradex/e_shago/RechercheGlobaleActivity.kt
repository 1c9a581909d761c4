/*
 * Provides a screen that searches products, invoices and debts held in the local database, as the
 * user types or scans a code, and lists the matches grouped by kind. Each text change starts a 300
 * ms debounced job that calls performSearch. That call cancels any earlier search, runs searchAll
 * off the main thread, stores the three result lists in fields and lets updateResultsList turn
 * them into rows for the current filter chip. The inner adapter maps each row kind to its own view
 * holder. Its click callbacks check the role and accreditation loaded at start-up before opening
 * another screen.
 */
package com.syradex.e_shago

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.utils.ColorUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RechercheGlobaleActivity : AppCompatActivity() {

    private lateinit var etRecherche: TextInputEditText
    /**
     * Declared as a CardView because the scan control is a card in the layout; only its click
     * listener is used.
     */
    private lateinit var btnScanQR: CardView
    private lateinit var chipGroup: ChipGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvResultCount: TextView
    private lateinit var tvEmptyMessage: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnRetour: ImageButton

    /**
     * Set in onCreate before any other method runs; searchAll and loadUserPermissions both read
     * the DAOs through it.
     */
    lateinit var database: AppDatabase
    private lateinit var adapter: ResultatRechercheAdapter

    /**
     * Holds one of "TOUS", "PRODUITS", "FACTURES" or "CREANCES"; updateResultsList switches on
     * these exact strings, so a new value needs a matching branch there.
     */
    private var currentFilter = "TOUS"
    /**
     * The debounce job started by the text watcher; it is cancelled on every keystroke, so only
     * the last 300 ms pause reaches performSearch.
     */
    private var searchJob: Job? = null
    /**
     * The database search itself, kept apart from searchJob so that a scan or an initial query can
     * also cancel a search that is in flight.
     */
    private var runningSearch: Job? = null
    /**
     * French grouping is used for every amount shown in FCFA, in the rows and in the product
     * dialog.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Only used from FactureViewHolder.bind, which runs on the main thread.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // ✅ Permissions utilisateur
    private var userRole: String = "admin"
    /**
     * Stays null for admins and whenever loading fails; every permission check treats null as
     * having no access.
     */
    private var userAccreditation: Accreditation? = null

    // ✅ Variables pour stocker les résultats séparément
    private var produitsResults: List<Produit> = emptyList()
    /**
     * These three lists are replaced together after each search and cleared together by
     * clearResults, so the counts and rows always come from the same query.
     */
    private var facturesResults: List<Facture> = emptyList()
    private var creancesResults: List<Creance> = emptyList()

    companion object {
        // Request code matched in onActivityResult to recognise the scanner's reply.
        private const val REQUEST_SCAN_QR = 1001
        // Keys that callers put on the launching intent; only EXTRA_QUERY is read to start a
        // search.
        const val EXTRA_QUERY = "query"
        const val EXTRA_FROM_SCANNER = "from_scanner"
    }

    /**
     * One entry per list row; getItemViewType maps each subclass to a view type from 0 to 4.
     */
    sealed class ResultatRecherche {
        data class Header(val title: String) : ResultatRecherche()
        data class ProduitItem(val produit: Produit) : ResultatRecherche()
        data class FactureItem(val facture: Facture) : ResultatRecherche()
        data class CreanceItem(val creance: Creance) : ResultatRecherche()
        /**
         * type uses the same strings as currentFilter, and count is the number of hidden matches
         * beyond the five shown.
         */
        data class VoirPlus(val type: String, val count: Int) : ResultatRecherche()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recherche_globale)

        // The database must exist before loadUserPermissions and the first search touch it.
        database = AppDatabase.getDatabase(this)

        // Views are bound first because the listeners, the adapter and performSearch all use the
        // lateinit view fields.
        initViews()
        loadUserPermissions()
        setupListeners()
        setupRecyclerView()

        // Recevoir la requête initiale
        val initialQuery = intent.getStringExtra(EXTRA_QUERY)
        val fromScanner = intent.getBooleanExtra(EXTRA_FROM_SCANNER, false)

        // setText also fires the text watcher, which schedules a debounced search of the same text
        // 300 ms later; performSearch is called directly so the results appear without that delay.
        if (!initialQuery.isNullOrEmpty()) {
            etRecherche.setText(initialQuery)
            performSearch(initialQuery)
        }
    }

    /**
     * ✅ Charger les permissions de l'utilisateur
     */
    private fun loadUserPermissions() {
        // Runs in the activity's lifecycle scope, so it is cancelled when the screen is destroyed.
        // The role is read before the first suspension, while the accreditation only arrives after
        // two database reads.
        lifecycleScope.launch {
            try {
                val sharedPreferences = getSharedPreferences("user_session", MODE_PRIVATE)
                // Missing preferences fall back to user id 1 and the role "admin".
                val userId = sharedPreferences.getLong("user_id", 1L)
                userRole = sharedPreferences.getString("user_role", "admin") ?: "admin"

                // Si admin, pas besoin de charger les accréditations
                if (userRole.equals("admin", true) || userRole.equals("administrateur", true)) {
                    userAccreditation = null
                    return@launch
                }

                // Charger le code entreprise
                val entreprise = withContext(Dispatchers.IO) {
                    database.entrepriseDao().getEntrepriseSync()
                }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                // Charger l'accréditation
                userAccreditation = withContext(Dispatchers.IO) {
                    // The accreditation is looked up by both user id and the company code of the
                    // single stored company.
                    database.accreditationDao().getAccreditationByUserSync(userId, codeEntreprise)
                }

            } catch (e: Exception) {
                // On failure the role read above is kept and the accreditation keeps its previous
                // value.
                Log.e("RechercheGlobale", "Erreur chargement permissions: ${e.message}")
            }
        }
    }

    private fun initViews() {
        etRecherche = findViewById(R.id.etRecherche)
        btnScanQR = findViewById(R.id.btnScanQR)
        chipGroup = findViewById(R.id.chipGroupFilters)
        recyclerView = findViewById(R.id.recyclerViewResultats)
        tvResultCount = findViewById(R.id.tvResultCount)
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage)
        progressBar = findViewById(R.id.progressBar)
        btnRetour = findViewById(R.id.btnRetour)

        // Focuses the search field so the user can type straight away.
        etRecherche.requestFocus()
    }

    private fun setupListeners() {
        btnRetour.setOnClickListener {
            finish()
        }

        // Recherche en temps réel
        etRecherche.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The text is trimmed first, so "  ab " counts as the two characters "ab" for the
            // minimum-length rule.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                // Cancelling the previous job while it is still in delay stops it, so fast typing
                // of "a", "ab", "abc" runs only one search, for "abc".
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    scheduleSearch(query)
                }
            }
        })

        // Scanner QR
        btnScanQR.setOnClickListener {
            // Uses the result-based launch, so the scanned code comes back through
            // onActivityResult.
            val intent = Intent(this, QRScannerActivity::class.java)
            startActivityForResult(intent, REQUEST_SCAN_QR)
        }

        // Filtres
        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                // Only the first checked id is used. When nothing is checked the old filter is
                // kept and the list is not redrawn. Switching filter reuses the stored lists and
                // runs no new query.
                currentFilter = when (checkedIds[0]) {
                    R.id.chipTous -> "TOUS"
                    R.id.chipProduits -> "PRODUITS"
                    R.id.chipFactures -> "FACTURES"
                    R.id.chipCreances -> "CREANCES"
                    else -> "TOUS"
                }
                updateResultsList()
            }
        }
    }

    private fun setupRecyclerView() {
        // All three callbacks let "admin" or "administrateur", in any letter case, through without
        // looking at the accreditation. Any other role needs the matching accreditation flag to be
        // exactly true.
        adapter = ResultatRechercheAdapter(
            onProduitClick = { produit ->
                // ✅ PRODUIT : Vérifier l'accès à "Gérer Produits"
                if (!userRole.equals("admin", true) && !userRole.equals("administrateur", true)) {
                    val accreditation = userAccreditation

                    // Without product management access, a product click shows a read-only dialog
                    // instead of being refused.
                    if (accreditation?.accesGererProduits != true) {
                        // N'a pas "Gérer produits" → Afficher un dialogue simple
                        showProductDetailsDialog(produit)
                        return@ResultatRechercheAdapter
                    }
                }

                // ✅ Autorisé → Aller dans GererProduitsActivity
                val intent = Intent(this, GererProduitsActivity::class.java)
                intent.putExtra("search_query", produit.nomProduit)
                startActivity(intent)
            },
            onFactureClick = { facture ->
                // ✅ FACTURE : Vérifier l'accès à "Factures"
                if (!userRole.equals("admin", true) && !userRole.equals("administrateur", true)) {
                    val accreditation = userAccreditation
                    // A missing accreditation or a false flag shows a toast and opens nothing.
                    if (accreditation?.accesFactures != true) {
                        Toast.makeText(
                            this,
                            "Vous n'avez pas l'autorisation d'accéder aux factures",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@ResultatRechercheAdapter
                    }
                }

                val intent = Intent(this, HistoriqueFacturesActivity::class.java)
                intent.putExtra("search_query", facture.codeFacture)
                startActivity(intent)
            },
            onCreanceClick = { creance ->
                // ✅ CRÉANCE : Vérifier l'accès à "Créances"
                if (!userRole.equals("admin", true) && !userRole.equals("administrateur", true)) {
                    val accreditation = userAccreditation
                    // Same rule as for invoices, using the debt access flag. When it is allowed,
                    // the client screen is opened with the phone number and name rather than the
                    // debt code.
                    if (accreditation?.accesCreances != true) {
                        Toast.makeText(
                            this,
                            "Vous n'avez pas l'autorisation d'accéder aux créances",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@ResultatRechercheAdapter
                    }
                }

                val intent = Intent(this, DetailClientCreancesActivity::class.java)
                intent.putExtra("client_telephone", creance.clientTelephone)
                intent.putExtra("client_nom", creance.clientNom)
                startActivity(intent)
            }
        )

        // Rows are laid out in one vertical list.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * ✅ Afficher un dialogue simple avec les détails du produit
     */
    private fun showProductDetailsDialog(produit: Produit) {
        // The dialog shows price, stock with its unit and, when present, the barcode. The sale
        // button is added only for admins or for users with new-sale access.
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(produit.nomProduit)
            .setMessage(
                buildString {
                    append("💰 Prix de vente: ${formatter.format(produit.prixVente)} FCFA\n")
                    append("📦 Stock disponible: ${produit.stock} ${produit.unite}\n")
                    if (!produit.codeBarre.isNullOrEmpty()) {
                        append("🏷️ Code-barres: ${produit.codeBarre}\n")
                    }
                }
            )
            .setPositiveButton("Fermer", null)

        // ✅ Ajouter le bouton "Faire une vente" si autorisé
        if (userRole.equals("admin", true) ||
            userRole.equals("administrateur", true) ||
            userAccreditation?.accesNouvelleVente == true) {

            // The sale screen is opened with no product attached.
            dialogBuilder.setNeutralButton("Faire une vente") { _, _ ->
                val intent = Intent(this, NouvelleVenteActivity::class.java)
                startActivity(intent)
            }
        }

        dialogBuilder.show()
    }

    /**
     * Called by the debounce job, by onCreate and after a scan. Queries shorter than two
     * characters cancel the running search, empty the stored results and show a hint instead of
     * searching.
     */
    fun performSearch(query: String) {
        runningSearch?.cancel()
        if (query.length < 2) {
            // clearResults leaves the list view's visibility as it was, so the hint is shown over
            // an empty list.
            clearResults()
            tvEmptyMessage.text = "Saisissez au moins 2 caractères"
            tvEmptyMessage.visibility = View.VISIBLE
            return
        }

        progressBar.visibility = View.VISIBLE
        tvEmptyMessage.visibility = View.GONE

        // The search runs in its own coroutine, kept in runningSearch; each new call cancels the
        // previous search, so only the results of the latest query are kept and shown.
        runningSearch = lifecycleScope.launch {
            try {
                // searchAll runs on the IO dispatcher; the result fields are assigned after
                // withContext returns, back on the main thread.
                val results = withContext(Dispatchers.IO) {
                    searchAll(query)
                }

                // ✅ Stocker les résultats
                produitsResults = results.first
                facturesResults = results.second
                creancesResults = results.third

                // Afficher selon le filtre actuel
                updateResultsList()

            } catch (e: Exception) {
                // Cancellation is rethrown so that a search replaced by a newer query ends quietly
                // instead of showing an error toast.
                if (e is CancellationException) throw e
                Toast.makeText(
                    this@RechercheGlobaleActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            } finally {
                // Runs after success, failure and cancellation alike.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Loads every product, invoice and debt through the DAOs and filters them in memory. Text
     * fields are matched case-insensitively against the lower-cased query. Numeric fields are
     * matched through their toString form against the query as typed. For example, "150" matches a
     * price whose text is "1500". A row counts when any of its fields matches, and a null optional
     * field never matches.
     */
    suspend fun searchAll(query: String): Triple<List<Produit>, List<Facture>, List<Creance>> {
        val searchQuery = query.lowercase()

        // Recherche dans les produits
        val produits = database.produitDao().getAllProduitsForSync()
            .filter { produit ->
                produit.nomProduit.lowercase().contains(searchQuery) ||
                        produit.codeBarre?.lowercase()?.contains(searchQuery) == true ||
                        produit.unite.lowercase().contains(searchQuery) ||
                        produit.prixVente.toString().contains(query)
            }

        // Recherche dans les factures
        val factures = database.factureDao().getAllFacturesForSync()
            .filter { facture ->
                facture.codeFacture.lowercase().contains(searchQuery) ||
                        facture.clientNom?.lowercase()?.contains(searchQuery) == true ||
                        facture.clientTel?.lowercase()?.contains(searchQuery) == true ||
                        facture.montantTTC.toString().contains(query) ||
                        facture.montantHT.toString().contains(query)
            }

        // Recherche dans les créances
        val creances = database.creanceDao().getAllCreancesList()
            .filter { creance ->
                creance.codeCreance.lowercase().contains(searchQuery) ||
                        creance.clientNom.lowercase().contains(searchQuery) ||
                        creance.clientTelephone.lowercase().contains(searchQuery) ||
                        creance.montantInitial.toString().contains(query) ||
                        creance.montantRestant.toString().contains(query) ||
                        creance.codeFacture?.lowercase()?.contains(searchQuery) == true
            }

        // The order is products, invoices, debts; performSearch reads them back as first, second
        // and third.
        return Triple(produits, factures, creances)
    }

    /**
     * ✅ Met à jour l'affichage selon le filtre sélectionné
     */
    private fun updateResultsList() {
        // In "TOUS" mode each non-empty group gets a header with its full count, up to five rows
        // and a "see more" row. For 8 products that gives "Produits (8)", five product rows and a
        // row with count 3. The other filters list every match of one kind with no header.
        val items = mutableListOf<ResultatRecherche>()

        when (currentFilter) {
            "TOUS" -> {
                // Ajouter les produits
                if (produitsResults.isNotEmpty()) {
                    items.add(ResultatRecherche.Header("Produits (${produitsResults.size})"))
                    produitsResults.take(5).forEach { items.add(ResultatRecherche.ProduitItem(it)) }
                    if (produitsResults.size > 5) {
                        items.add(ResultatRecherche.VoirPlus("PRODUITS", produitsResults.size - 5))
                    }
                }
                // Ajouter les factures
                if (facturesResults.isNotEmpty()) {
                    items.add(ResultatRecherche.Header("Factures (${facturesResults.size})"))
                    facturesResults.take(5).forEach { items.add(ResultatRecherche.FactureItem(it)) }
                    if (facturesResults.size > 5) {
                        items.add(ResultatRecherche.VoirPlus("FACTURES", facturesResults.size - 5))
                    }
                }
                // Ajouter les créances
                if (creancesResults.isNotEmpty()) {
                    items.add(ResultatRecherche.Header("Créances (${creancesResults.size})"))
                    creancesResults.take(5).forEach { items.add(ResultatRecherche.CreanceItem(it)) }
                    if (creancesResults.size > 5) {
                        items.add(ResultatRecherche.VoirPlus("CREANCES", creancesResults.size - 5))
                    }
                }
            }
            "PRODUITS" -> {
                produitsResults.forEach { items.add(ResultatRecherche.ProduitItem(it)) }
            }
            "FACTURES" -> {
                facturesResults.forEach { items.add(ResultatRecherche.FactureItem(it)) }
            }
            "CREANCES" -> {
                creancesResults.forEach { items.add(ResultatRecherche.CreanceItem(it)) }
            }
        }

        adapter.submitList(items)

        // The count line always shows the total over all three kinds, even when a filter shows
        // only one of them.
        val totalResults = produitsResults.size + facturesResults.size + creancesResults.size
        tvResultCount.text = "$totalResults résultat(s) trouvé(s)"
        tvResultCount.visibility = if (totalResults > 0) View.VISIBLE else View.GONE

        // The empty message appears only when the current filter yields no rows. If, for example,
        // only invoices matched and the products filter is active, the message shows while the
        // count line still reads the invoice total.
        if (items.isEmpty()) {
            tvEmptyMessage.text = "Aucun résultat trouvé"
            tvEmptyMessage.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            tvEmptyMessage.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Also empties the adapter, so rows from an earlier query vanish when the text drops below two
     * characters.
     */
    private fun clearResults() {
        produitsResults = emptyList()
        facturesResults = emptyList()
        creancesResults = emptyList()
        adapter.submitList(emptyList())
        tvResultCount.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled scans and other request codes are ignored, as is a reply without a
        // "scanned_code" extra.
        if (requestCode == REQUEST_SCAN_QR && resultCode == RESULT_OK) {
            data?.getStringExtra("scanned_code")?.let { code ->
                etRecherche.setText(code)
                // As in onCreate, setText also schedules a debounced search of the same code.
                performSearch(code)
            }
        }
    }

    // Adapter pour les résultats
    inner class ResultatRechercheAdapter(
        private val onProduitClick: (Produit) -> Unit,
        private val onFactureClick: (Facture) -> Unit,
        private val onCreanceClick: (Creance) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole by submitList; the adapter never changes the list it was given.
         */
        private var items: List<ResultatRecherche> = emptyList()

        fun submitList(newItems: List<ResultatRecherche>) {
            items = newItems
            // The whole list is redrawn on each update, with no item-level diffing.
            notifyDataSetChanged()
        }

        /**
         * These numbers must match the cases in onCreateViewHolder, because onBindViewHolder casts
         * the holder on the assumption that they do.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is ResultatRecherche.Header -> 0
            is ResultatRecherche.ProduitItem -> 1
            is ResultatRecherche.FactureItem -> 2
            is ResultatRecherche.CreanceItem -> 3
            is ResultatRecherche.VoirPlus -> 4
        }

        /**
         * Each row kind inflates its own layout; a number outside 0 to 4 throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> HeaderViewHolder(inflater.inflate(R.layout.item_recherche_header, parent, false))
                1 -> ProduitViewHolder(inflater.inflate(R.layout.item_recherche_produit, parent, false))
                2 -> FactureViewHolder(inflater.inflate(R.layout.item_recherche_facture, parent, false))
                3 -> CreanceViewHolder(inflater.inflate(R.layout.item_recherche_creance, parent, false))
                4 -> VoirPlusViewHolder(inflater.inflate(R.layout.item_recherche_voir_plus, parent, false))
                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

        /**
         * The casts hold because the holder for a position is always created from that position's
         * view type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is ResultatRecherche.Header -> (holder as HeaderViewHolder).bind(item)
                is ResultatRecherche.ProduitItem -> (holder as ProduitViewHolder).bind(item.produit)
                is ResultatRecherche.FactureItem -> (holder as FactureViewHolder).bind(item.facture)
                is ResultatRecherche.CreanceItem -> (holder as CreanceViewHolder).bind(item.creance)
                is ResultatRecherche.VoirPlus -> (holder as VoirPlusViewHolder).bind(item)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Headers only show the title text built in updateResultsList.
             */
            private val tvHeader: TextView = view.findViewById(R.id.tvHeader)

            fun bind(item: ResultatRecherche.Header) {
                tvHeader.text = item.title
            }
        }

        inner class ProduitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val tvNom: TextView = view.findViewById(R.id.tvNomProduit)
            private val tvPrix: TextView = view.findViewById(R.id.tvPrixProduit)
            private val tvStock: TextView = view.findViewById(R.id.tvStockProduit)
            private val tvCodeBarre: TextView = view.findViewById(R.id.tvCodeBarre)

            fun bind(produit: Produit) {
                tvNom.text = produit.nomProduit
                tvPrix.text = "${formatter.format(produit.prixVente)} FCFA"
                tvStock.text = "Stock: ${produit.stock}"
                // A null barcode is shown as "---", but the line below hides the view whenever the
                // barcode is null or empty.
                tvCodeBarre.text = produit.codeBarre ?: "---"
                tvCodeBarre.visibility = if (!produit.codeBarre.isNullOrEmpty()) View.VISIBLE else View.GONE

                // The listener is set again on every bind, so a reused view always opens the
                // product it is currently showing.
                itemView.setOnClickListener { onProduitClick(produit) }
            }
        }

        inner class FactureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val tvCode: TextView = view.findViewById(R.id.tvCodeFacture)
            private val tvClient: TextView = view.findViewById(R.id.tvClientFacture)
            private val tvMontant: TextView = view.findViewById(R.id.tvMontantFacture)
            private val tvDate: TextView = view.findViewById(R.id.tvDateFacture)
            private val tvStatut: TextView = view.findViewById(R.id.tvStatutFacture)

            fun bind(facture: Facture) {
                tvCode.text = facture.codeFacture
                tvClient.text = facture.clientNom ?: "Client anonyme"
                tvMontant.text = "${formatter.format(facture.montantTTC)} FCFA"
                // dateCreation is turned into a Date as milliseconds since the epoch and shown as
                // day/month/year.
                tvDate.text = dateFormatter.format(Date(facture.dateCreation))
                tvStatut.text = facture.statut

                // The status is lower-cased first, so "VALIDEE" and "validee" both get green. Any
                // status other than validated or cancelled gets orange.
                val color = when (facture.statut.lowercase()) {
                    "validee" -> ColorUtils.parseColorSafe("#4CAF50")
                    "annulee" -> ColorUtils.parseColorSafe("#F44336")
                    else -> ColorUtils.parseColorSafe("#FF9800")
                }
                tvStatut.setTextColor(color)

                itemView.setOnClickListener { onFactureClick(facture) }
            }
        }

        inner class CreanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val tvCode: TextView = view.findViewById(R.id.tvCodeCreance)
            private val tvClient: TextView = view.findViewById(R.id.tvClientCreance)
            private val tvMontant: TextView = view.findViewById(R.id.tvMontantCreance)
            private val tvRestant: TextView = view.findViewById(R.id.tvRestantCreance)
            private val tvStatut: TextView = view.findViewById(R.id.tvStatutCreance)

            fun bind(creance: Creance) {
                tvCode.text = creance.codeCreance
                // Name and phone share one line, such as "Awa (770000000)".
                tvClient.text = "${creance.clientNom} (${creance.clientTelephone})"
                tvMontant.text = "Montant: ${formatter.format(creance.montantInitial)} FCFA"
                tvRestant.text = "Restant: ${formatter.format(creance.montantRestant)} FCFA"
                tvStatut.text = creance.statut

                // Unlike invoices, debt statuses are compared case-sensitively against the
                // upper-case values; anything else is grey.
                val color = when (creance.statut) {
                    "SOLDEE" -> "#4CAF50"
                    "EN_COURS" -> "#FF9800"
                    "ANNULEE" -> "#F44336"
                    else -> "#9E9E9E"
                }
                tvStatut.setTextColor(Color.parseColor(color))

                itemView.setOnClickListener { onCreanceClick(creance) }
            }
        }

        inner class VoirPlusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val tvVoirPlus: TextView = view.findViewById(R.id.tvVoirPlus)

            fun bind(item: ResultatRecherche.VoirPlus) {
                // count is the number of rows beyond the five shown, such as 3 for 8 matches.
                tvVoirPlus.text = "Voir ${item.count} de plus..."
                itemView.setOnClickListener {
                    // Checking the chip fires the chip group listener. That listener changes
                    // currentFilter and redraws the list with every match of that kind. An unknown
                    // type does nothing.
                    when (item.type) {
                        "PRODUITS" -> chipGroup.check(R.id.chipProduits)
                        "FACTURES" -> chipGroup.check(R.id.chipFactures)
                        "CREANCES" -> chipGroup.check(R.id.chipCreances)
                    }
                }
            }
        }
    }

    /**
     * Runs inside searchJob. The delay is where cancellation from the next keystroke takes effect,
     * so performSearch only runs for text left unchanged for 300 ms.
     */
    private suspend fun scheduleSearch(query: String) {
        delay(300)
        performSearch(query)
    }
}
