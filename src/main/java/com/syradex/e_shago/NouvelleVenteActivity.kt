/*
 * Point de vente : grille ou liste paginée des produits avec recherche (nom ou code-barres), filtres
 * et tris, saisie ou scan d'un code-barres, recherche dictée, panier avec quantités, prix détail/grossiste calculés par
 * PricingEngine (règles lot/volume/BOGO), ventes mises en attente et restaurées
 * (HeldSalesBottomSheet), historique des derniers articles ajoutés. À la validation, le panier est passé à
 * FacturationActivity (EXTRA_CART_ITEMS) ; une facture validée (résultat 100) vide le panier.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.RegleBogo
import com.syradex.e_shago.data.entity.ReglePrixVolume
import com.syradex.e_shago.data.entity.RegleTarificationLot
import com.syradex.e_shago.data.entity.VenteEnAttente
import com.syradex.e_shago.databinding.ActivityNouvelleVenteBinding
import com.syradex.e_shago.databinding.DialogCartBinding
import com.syradex.e_shago.databinding.ItemCartProductBinding
import com.syradex.e_shago.databinding.ItemProduitVenteBinding
import com.syradex.e_shago.databinding.ItemProduitVenteGridBinding
import com.syradex.e_shago.ui.dialog.HeldSalesBottomSheet
import com.syradex.e_shago.utils.PricingEngine
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cart, filters, page and price mode live only in this instance, while the recent-items history is
 * kept in shared preferences and held sales in the database.
 */
class NouvelleVenteActivity : AppCompatActivity() {

    companion object {
        /**
         * With 85 filtered products there are three pages, holding 40, 40 and 5 items.
         */
        private const val PAGE_SIZE = 40
        /**
         * The history keeps at most 10 distinct product uuids, newest first.
         */
        private const val MAX_HISTORIQUE = 10
        /**
         * Preferences file holding the history as one comma-separated string under the key
         * "uuids".
         */
        private const val PREF_HISTORIQUE = "nouvelle_vente_historique"
    }

    /** Ligne du panier : le produit et sa quantité. */
    data class CartItem(val produit: Produit, var quantite: Int)

    private lateinit var binding: ActivityNouvelleVenteBinding
    private val format: NumberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Every active product from the latest DAO emission, variant parents included; search, barcode
     * lookup and history all read from it.
     */
    var allProduits: List<Produit> = emptyList()
    /**
     * The filtered and sorted list that pagination runs over; showPage takes one page-sized slice
     * of it.
     */
    private var filteredProduits: List<Produit> = emptyList()
    /**
     * Keyed by product uuid, so adding the same product again raises its quantity instead of
     * adding a line. Insertion order is kept and followed by the cart dialog, the held-sale JSON
     * and the billing extra.
     */
    private val cart = LinkedHashMap<String, CartItem>()
    /**
     * Already trimmed and lowercased by the text watcher, so filterProduits compares it directly
     * with lowercased names and barcodes.
     */
    private var searchQuery = ""
    /**
     * Set by the chips to TOUS, PRODUITS, SERVICES or EN_STOCK; any other value applies no type
     * filter.
     */
    private var currentFilter = "TOUS"
    private var currentSort: Comparator<Produit> = NomProduitAscComparator()
    /**
     * Zero-based; filterProduits lowers it when the filtered list gets shorter.
     */
    private var currentPage = 0
    /**
     * Also decides the adapter's view type, so a change needs a new layout manager and a full
     * rebind.
     */
    private var isGridMode = true
    /**
     * When on, unit prices use prixGrossiste if it is positive, and PricingEngine prices lines in
     * wholesale mode.
     */
    private var isGrossisteMode = false

    // Règles de tarification par produit (uuid → règle)
    private var reglesLot: Map<String, RegleTarificationLot> = emptyMap()
    /**
     * associateBy keeps only the last rule per product uuid when a DAO returns several.
     */
    private var reglesVolume: Map<String, ReglePrixVolume> = emptyMap()
    private var reglesBogo: Map<String, RegleBogo> = emptyMap()

    private val produitAdapter = ProduitVenteAdapter()
    private val historiqueAdapter = HistoriqueAdapter()

    /**
     * Launchers are registered as properties so that they exist before the activity starts, as the
     * Activity Result API requires.
     */
    private val facturationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // FacturationActivity renvoie 100 quand la facture est validée : la vente est terminée.
        if (result.resultCode == 100) {
            cart.clear()
            updateCartUI()
        }
    }

    // Code lu par BarcodeScannerActivity : il va au panier comme un code saisi ; un scan annulé ne change rien.
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val code = result.data?.getStringExtra(BarcodeScannerActivity.EXTRA_BARCODE)
        // A scanned code goes through the same lookup as a typed one, including the not-found
        // message.
        if (result.resultCode == RESULT_OK && code != null) ajouterParCodeBarre(code.trim())
    }

    // Premiers mots reconnus : ils vont dans la recherche, qui filtre les produits comme un texte tapé.
    private val dicteeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val mots = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        // Setting the text fires the search watcher, which resets the page and filters the list.
        if (result.resultCode == RESULT_OK && mots != null) binding.etSearch.setText(mots)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNouvelleVenteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The check runs asynchronously and may close the activity after the screen is already
        // shown.
        checkAccreditation()

        binding.recyclerViewProduits.adapter = produitAdapter
        applyLayoutManager()
        binding.rvHistorique.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHistorique.adapter = historiqueAdapter

        setupSearch()
        setupFilters()
        setupButtons()
        // The cart starts empty, and products appear only once the flow in loadProduits emits.
        updateCartUI()
        loadProduits()
    }

    /**
     * Les rôles admin/administrateur passent ; pour les autres, une accréditation existante sans
     * accesNouvelleVente ferme l'écran. Une accréditation absente ou une erreur laisse l'écran ouvert.
     */
    private fun checkAccreditation() {
        // Role names are compared without regard to case.
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        val userRole = prefs.getString("user_role", "") ?: ""
        if (userRole.equals("admin", ignoreCase = true) || userRole.equals("administrateur", ignoreCase = true)) return

        // 0 is the default when no user id is stored in the session.
        val currentUid = prefs.getLong("user_id", 0)
        lifecycleScope.launch {
            try {
                val database = AppDatabase.getDatabase(this@NouvelleVenteActivity)
                // Without a stored company the code becomes an empty string, which is still passed
                // to the accreditation lookup.
                val codeEntreprise = withContext(Dispatchers.IO) { findFirstEntreprise(database) }?.codeEntreprise ?: ""
                val accreditation = withContext(Dispatchers.IO) { findAccreditation(database, currentUid, codeEntreprise) }
                if (accreditation != null && !accreditation.accesNouvelleVente) {
                    Toast.makeText(
                        this@NouvelleVenteActivity,
                        "Accès refusé : vous n'avez pas l'autorisation de faire des ventes",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } catch (e: Exception) {
                android.util.Log.e("NouvelleVenteActivity", "Erreur vérification accréditation: ${e.message}")
            }
        }
    }

    /**
     * Looks up the accreditation for this user within one company code; null means none is stored.
     */
    internal suspend fun findAccreditation(
        database: AppDatabase,
        currentUid: Long,
        codeEntreprise: String
    ): Accreditation? = database.accreditationDao().getByUserId(currentUid, codeEntreprise)

    /**
     * Takes whichever company the DAO returns first; null when none is stored.
     */
    internal suspend fun findFirstEntreprise(database: AppDatabase): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * A null uuid throws here rather than reaching the DAO.
     */
    internal suspend fun findProduitByUuid(
        database: AppDatabase,
        produitUuid: String?
    ): Produit? = database.produitDao().getProduitByUuid(produitUuid!!)

    /**
     * The pricing rules are read once, before products are collected, so the first product list is
     * shown with its rules already loaded; rules are not re-read while the screen stays open.
     */
    private fun loadProduits() {
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                reglesLot = db.regleTarificationLotDao().getAllActiveSync().associateBy { it.produitUuid }
                reglesVolume = db.reglePrixVolumeDao().getAllActiveSync().associateBy { it.produitUuid }
                reglesBogo = db.regleBogoDao().getAllActiveSync().associateBy { it.produitUuid }
            }
            // Each emission replaces the product list and refreshes the grid and history; the
            // collection lasts as long as lifecycleScope.
            db.produitDao().getAllActiveProduits().collectLatest { produits ->
                applyLoadedProduits(produits)
            }
        }
    }

    internal fun applyLoadedProduits(produits: List<Produit>) {
        // The list must be stored before filtering, which reads it.
        allProduits = produits
        filterProduits()
        // The history is rebuilt because it only shows uuids that are still present in
        // allProduits.
        refreshHistorique()
    }

    // ── Recherche, filtres, tri ──────────────────────────────────────────────
    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s?.toString()?.trim()?.lowercase() ?: ""
                // Any change to the query returns to the first page.
                currentPage = 0
                filterProduits()
            }
        })
        // Saisie d'un code-barres (clavier ou lecteur) validée par Entrée : le produit va au panier.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            val entree = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // Other actions return false, so the editor's default handling still runs.
            if (entree) ajouterParCodeBarre(binding.etSearch.text.toString().trim()) else false
        }
    }

    /**
     * Returns true whenever the input was handled, even when no product matched; only empty input
     * returns false.
     */
    private fun ajouterParCodeBarre(code: String): Boolean {
        if (code.isEmpty()) return false
        // Exact match on codeBarre among sellable products, with the first match winning; when
        // nothing matches, a toast appears and the text stays so it can be corrected.
        val produit = allProduits.firstOrNull { it.codeBarre == code && !it.isParent } ?: run {
            Toast.makeText(this, "Aucun produit avec le code $code", Toast.LENGTH_SHORT).show()
            return true
        }
        addToCart(produit)
        // Clearing the field also clears the search through the text watcher.
        binding.etSearch.setText("")
        return true
    }

    private fun setupFilters() {
        val chips = mapOf(
            binding.chipTous to "TOUS",
            binding.chipProduits to "PRODUITS",
            binding.chipServices to "SERVICES",
            binding.chipEnStock to "EN_STOCK"
        )
        // The listeners make the chips act as one exclusive group: each click checks the clicked
        // chip and unchecks the others.
        chips.forEach { (chip, filtre) ->
            chip.isCheckable = true
            chip.setOnClickListener {
                currentFilter = filtre
                chips.keys.forEach { it.isChecked = it == chip }
                currentPage = 0
                filterProduits()
            }
        }
        // Shows the default TOUS filter as selected.
        binding.chipTous.isChecked = true
    }

    fun filterProduits() {
        // Les parents de variantes ne se vendent pas : on vend leurs variantes.
        var liste = allProduits.filter { !it.isParent }
        if (searchQuery.isNotEmpty()) {
            liste = liste.filter {
                // Matches a substring of the display name or of the barcode; products without a
                // barcode can only match by name.
                it.displayName.lowercase().contains(searchQuery) ||
                        it.codeBarre?.lowercase()?.contains(searchQuery) == true
            }
        }
        // EN_STOCK needs stockEffectif strictly above zero, so products at zero or below are
        // hidden.
        liste = when (currentFilter) {
            "PRODUITS" -> liste.filter { !it.isPrestationService }
            "SERVICES" -> liste.filter { it.isPrestationService }
            "EN_STOCK" -> liste.filter { it.stockEffectif > 0 }
            else -> liste
        }
        filteredProduits = liste.sortedWith(currentSort)
        // Last valid page index: for 85 products (85 - 1) / 40 = 2; for an empty list it stays 0.
        val maxPage = if (filteredProduits.isEmpty()) 0 else (filteredProduits.size - 1) / PAGE_SIZE
        // Keeps the page in range when the list shrinks: on page 2, if only 30 products remain,
        // the page becomes 0.
        if (currentPage > maxPage) currentPage = maxPage
        showPage()
    }

    private fun showPage() {
        // On page 2 of 85 products, start is 80 and end is min(120, 85) = 85, giving five items.
        val start = currentPage * PAGE_SIZE
        val end = minOf(start + PAGE_SIZE, filteredProduits.size)
        // An empty slice is submitted when there is nothing to show on the page.
        produitAdapter.submit(if (start < end) filteredProduits.subList(start, end) else emptyList())
        val vide = filteredProduits.isEmpty()
        binding.emptyState.visibility = if (vide) View.VISIBLE else View.GONE
        binding.recyclerViewProduits.visibility = if (vide) View.GONE else View.VISIBLE
        // Ceiling division with a floor of one page, so an empty list reads "Page 1 / 1" and 85
        // products give (85 + 39) / 40 = 3 pages.
        val nbPages = maxOf(1, (filteredProduits.size + PAGE_SIZE - 1) / PAGE_SIZE)
        binding.tvPageInfo.text = "Page ${currentPage + 1} / $nbPages"
        // Page 2 of 85 products reads "81-85 sur 85".
        binding.tvItemsInfo.text = if (vide) "0 produit" else "${start + 1}-$end sur ${filteredProduits.size}"
        binding.paginationBar.visibility = if (nbPages > 1) View.VISIBLE else View.GONE
    }

    private fun showSortMenu(anchor: View) {
        val tris = listOf<Pair<String, Comparator<Produit>>>(
            "Nom (A → Z)" to NomProduitAscComparator(),
            "Nom (Z → A)" to NomProduitDescComparator(),
            "Prix croissant" to ThenByNomProduitComparator(PrixVenteAscComparator()),
            "Prix décroissant" to ThenByNomProduitComparator(PrixVenteDescComparator()),
            "Stock décroissant" to ThenByNomProduitComparator(StockDescComparator())
        )
        val popup = PopupMenu(this, anchor)
        // Each menu item's id is its index in tris, which the click listener uses to find the
        // comparator again.
        tris.forEachIndexed { i, (label, _) -> popup.menu.add(0, i, i, label) }
        popup.setOnMenuItemClickListener { item ->
            currentSort = tris[item.itemId].second
            currentPage = 0
            filterProduits()
            true
        }
        popup.show()
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_nouvelle_vente)
        // Sized to 92% of the screen width and 85% of its height.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), (resources.displayMetrics.heightPixels * 0.85).toInt())
        dialog.findViewById<View>(R.id.btnCloseHelp).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setupButtons() {
        binding.btnSort.setOnClickListener { showSortMenu(it) }
        binding.btnHelp.setOnClickListener { showHelpDialog() }
        // Both scan buttons open the same scanner and share one result handler.
        binding.btnScanBarcode.setOnClickListener { scanLauncher.launch(Intent(this, BarcodeScannerActivity::class.java)) }
        binding.btnScanQR.setOnClickListener { scanLauncher.launch(Intent(this, BarcodeScannerActivity::class.java)) }
        binding.btnVoiceSearch.setOnClickListener {
            try {
                // When no app handles speech recognition, launch throws ActivityNotFoundException
                // and a toast is shown instead.
                dicteeLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Dictée indisponible sur cet appareil", Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnToggleGrid.setOnClickListener {
            isGridMode = !isGridMode
            applyLayoutManager()
            // A full rebind makes getItemViewType report the new type, so rows are re-inflated
            // with the matching layout.
            produitAdapter.notifyDataSetChanged()
        }
        // The page buttons only move currentPage and redraw; the filtered list is reused as it is.
        binding.btnPreviousPage.setOnClickListener { if (currentPage > 0) { currentPage--; showPage() } }
        binding.btnNextPage.setOnClickListener {
            // On page 1 of 85 products, 80 < 85 and page 2 opens; on page 2, 120 is not below 85
            // and nothing happens.
            if ((currentPage + 1) * PAGE_SIZE < filteredProduits.size) { currentPage++; showPage() }
        }
        // The price mode changes both the unit prices shown and the line totals, so the grid is
        // rebound and the cart is recomputed.
        binding.switchPrixMode.setOnCheckedChangeListener { _, checked ->
            isGrossisteMode = checked
            binding.tvLabelGrossiste.alpha = if (checked) 1f else 0.5f
            binding.tvLabelDetail.alpha = if (checked) 0.5f else 1f
            produitAdapter.notifyDataSetChanged()
            updateCartUI()
        }
        binding.cartContainer.setOnClickListener { showCartDialog() }
        binding.btnValiderPanier.setOnClickListener { validerPanier() }
        binding.tvEffacerHistorique.setOnClickListener {
            // Only the stored history is erased; the cart and the product list are untouched.
            getSharedPreferences(PREF_HISTORIQUE, MODE_PRIVATE).edit().remove("uuids").apply()
            refreshHistorique()
        }
    }

    private fun applyLayoutManager() {
        // Two columns in grid mode, one row per product otherwise.
        binding.recyclerViewProduits.layoutManager =
            if (isGridMode) GridLayoutManager(this, 2) else LinearLayoutManager(this)
    }

    // ── Panier ────────────────────────────────────────────────────────────────
    private fun prixUnitaire(produit: Produit): Double =
        if (isGrossisteMode && (produit.prixGrossiste ?: 0.0) > 0.0) produit.prixGrossiste!! else produit.prixVente

    /**
     * Line total from PricingEngine, using the quantity, the price mode and any lot, volume or
     * BOGO rule for this product, with null for each rule that is absent; it can differ from the
     * unit price times the quantity.
     */
    private fun totalLigne(item: CartItem): Double =
        PricingEngine.calculateLinePricing(
            item.produit, item.quantite.toDouble(), isGrossisteMode,
            reglesLot[item.produit.uuid], reglesVolume[item.produit.uuid], reglesBogo[item.produit.uuid]
        ).prixTotalFinal

    /**
     * Every addition also moves the product to the front of the history.
     */
    private fun addToCart(produit: Produit, quantite: Int = 1) {
        val item = cart[produit.uuid]
        // An existing line keeps its place in the map and only its quantity grows.
        if (item == null) cart[produit.uuid] = CartItem(produit, quantite) else item.quantite += quantite
        ajouterHistorique(produit.uuid)
        updateCartUI()
    }

    /**
     * Unknown products are ignored, and a line that reaches zero or less is removed, so
     * decrementing from 1 drops the line.
     */
    private fun changeQuantite(produit: Produit, delta: Int) {
        val item = cart[produit.uuid] ?: return
        item.quantite += delta
        if (item.quantite <= 0) cart.remove(produit.uuid)
        updateCartUI()
    }

    private fun updateCartUI() {
        // Counts units, not lines: lines of 3 and 2 units show 5.
        val nbArticles = cart.values.sumOf { it.quantite }
        val total = cart.values.sumOf { totalLigne(it) }
        binding.tvCartBadge.text = nbArticles.toString()
        binding.tvCartBadge.visibility = if (nbArticles > 0) View.VISIBLE else View.GONE
        binding.tvTotalArticles.text = "$nbArticles article(s)"
        binding.tvTotalPrix.text = "${format.format(total)} FCFA"
        // Rebinding the grid refreshes each product's quantity selector after every cart change.
        produitAdapter.notifyDataSetChanged()
    }

    private fun showCartDialog() {
        val b = DialogCartBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(b.root)
        // Copy of the cart lines for the dialog; refresh rebuilds it from the cart, because
        // changeQuantite may remove lines.
        val lignes = cart.values.toMutableList()
        val cartAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = lignes.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val ib = ItemCartProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The binding is kept in the view tag so that onBindViewHolder can get it back
                // from a plain ViewHolder.
                return object : RecyclerView.ViewHolder(ib.root) {}.also { it.itemView.tag = ib }
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val ib = holder.itemView.tag as ItemCartProductBinding
                val item = lignes[position]
                ib.tvProductName.text = item.produit.displayName
                ib.tvUnitPrice.text = "${format.format(prixUnitaire(item.produit))} FCFA"
                ib.tvQuantity.text = item.quantite.toString()
                ib.tvItemTotal.text = "${format.format(totalLigne(item))} FCFA"
                // changeQuantite already updates the main screen, and refresh then updates the
                // dialog's own list and totals.
                ib.btnIncrement.setOnClickListener { changeQuantite(item.produit, 1); refresh() }
                ib.btnDecrement.setOnClickListener { changeQuantite(item.produit, -1); refresh() }
                // Removes the whole line whatever its quantity.
                ib.btnRemoveItem.setOnClickListener { cart.remove(item.produit.uuid); updateCartUI(); refresh() }
            }
            fun refresh() {
                lignes.clear(); lignes.addAll(cart.values)
                notifyDataSetChanged()
                b.tvCartCount.text = "${cart.values.sumOf { it.quantite }} article(s)"
                // Shows the number of distinct lines, while tvCartCount shows the number of units.
                b.tvTotalArticlesBadge.text = cart.size.toString()
                b.tvTotalPrice.text = "${format.format(cart.values.sumOf { totalLigne(it) })} FCFA"
                b.tvModePrixBadge.text = if (isGrossisteMode) "Prix grossiste" else "Prix détail"
            }
        }
        b.rvCartItems.layoutManager = LinearLayoutManager(this)
        b.rvCartItems.adapter = cartAdapter
        cartAdapter.refresh()
        b.btnClose.setOnClickListener { dialog.dismiss() }
        b.btnClearCart.setOnClickListener {
            cart.clear(); updateCartUI(); cartAdapter.refresh()
        }
        b.btnValidateCart.setOnClickListener {
            dialog.dismiss()
            validerPanier()
        }
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Passe le panier à la facturation ; un panier vide est refusé. */
    private fun validerPanier() {
        if (cart.isEmpty()) {
            Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
            return
        }
        // Only uuid and quantity are sent per line, not prices or rules; an ArrayList of HashMap
        // is Serializable, so putExtra stores it as a serializable extra.
        val items = ArrayList<HashMap<String, Any>>()
        cart.values.forEach { item ->
            items.add(hashMapOf("produitUuid" to item.produit.uuid, "quantity" to item.quantite))
        }
        val intent = Intent(this, FacturationActivity::class.java)
        intent.putExtra(FacturationActivity.EXTRA_CART_ITEMS, items)
        facturationLauncher.launch(intent)
    }

    // ── Ventes en attente ────────────────────────────────────────────────────
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item ids 1 and 2 are the ones matched in onOptionsItemSelected.
        menu.add(0, 1, 1, "Mettre en attente")
        menu.add(0, 2, 2, "Ventes en attente")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        1 -> { mettreEnAttente(); true }
        // The bottom sheet returns the chosen held sale, which then replaces the current cart.
        2 -> { HeldSalesBottomSheet { vente -> restaurerVente(vente) }.show(supportFragmentManager, "held_sales"); true }
        else -> super.onOptionsItemSelected(item)
    }

    /** Enregistre le panier comme vente en attente puis le vide ; un panier vide est refusé. */
    private fun mettreEnAttente() {
        if (cart.isEmpty()) {
            Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
            return
        }
        // Each line records the uuid, display name, quantity and unit price at the moment of
        // holding; restaurerVente reads back only the uuid and quantity.
        val articles = JSONArray()
        cart.values.forEach { item ->
            articles.put(JSONObject().apply {
                put("produit_uuid", item.produit.uuid)
                put("nom_produit", item.produit.displayName)
                put("quantite", item.quantite)
                put("prix_unitaire", prixUnitaire(item.produit))
            })
        }
        // montantTotal sums the PricingEngine line totals, so it includes any rule-based pricing;
        // the type records the current price mode.
        val vente = VenteEnAttente(
            referenceLabel = "Vente de ${SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())}",
            typeVente = if (isGrossisteMode) "gros" else "detail",
            articlesJson = articles.toString(),
            montantTotal = cart.values.sumOf { totalLigne(it) }
        )
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@NouvelleVenteActivity)
            // The company code is looked up when the sale is saved and copied onto it, and is
            // empty when no company is stored.
            val code = withContext(Dispatchers.IO) { findFirstEntreprise(db) }?.codeEntreprise ?: ""
            withContext(Dispatchers.IO) { db.venteEnAttenteDao().insert(vente.copy(codeEntreprise = code)) }
            // The cart is cleared only after the insert has returned.
            cart.clear()
            updateCartUI()
            Toast.makeText(this@NouvelleVenteActivity, "Vente mise en attente", Toast.LENGTH_SHORT).show()
        }
    }

    /** Remet les articles d'une vente en attente au panier (produits encore présents) et la retire. */
    private fun restaurerVente(vente: VenteEnAttente) {
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@NouvelleVenteActivity)
            // Unreadable JSON is treated as an empty article list.
            val articles = try { JSONArray(vente.articlesJson) } catch (e: Exception) { JSONArray() }
            // The current cart is replaced by the held sale, not merged with it.
            cart.clear()
            for (i in 0 until articles.length()) {
                val obj = articles.getJSONObject(i)
                // Products that are no longer found are skipped, and a missing quantity defaults
                // to 1.
                val produit = withContext(Dispatchers.IO) { findProduitByUuid(db, obj.optString("produit_uuid")) } ?: continue
                cart[produit.uuid] = CartItem(produit, obj.optInt("quantite", 1))
            }
            // When this changes the switch state, its listener sets isGrossisteMode and refreshes
            // the prices.
            binding.switchPrixMode.isChecked = vente.typeVente == "gros"
            // The held sale is deleted once its articles are back in the cart.
            withContext(Dispatchers.IO) { db.venteEnAttenteDao().deleteByUuid(vente.uuid) }
            updateCartUI()
        }
    }

    // ── Historique des derniers articles ajoutés ─────────────────────────────
    private fun ajouterHistorique(uuid: String) {
        val prefs = getSharedPreferences(PREF_HISTORIQUE, MODE_PRIVATE)
        // Newest first: the uuid goes to the front, its older occurrence is dropped, and the list
        // is cut to 10. Adding "a" to the stored "b,a,c" gives "a,b,c".
        val uuids = (listOf(uuid) + (prefs.getString("uuids", "") ?: "").split(",").filter { it.isNotEmpty() && it != uuid })
            .take(MAX_HISTORIQUE)
        prefs.edit().putString("uuids", uuids.joinToString(",")).apply()
        refreshHistorique()
    }

    fun refreshHistorique() {
        val uuids = (getSharedPreferences(PREF_HISTORIQUE, MODE_PRIVATE).getString("uuids", "") ?: "")
            .split(",").filter { it.isNotEmpty() }
        val parUuid = allProduits.associateBy { it.uuid }
        // Uuids with no matching product are skipped on screen but stay stored.
        val produits = uuids.mapNotNull { parUuid[it] }
        historiqueAdapter.items = produits
        historiqueAdapter.notifyDataSetChanged()
        binding.sectionHistorique.visibility = if (produits.isEmpty()) View.GONE else View.VISIBLE
    }

    inner class HistoriqueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Produit> = emptyList()
        override fun getItemCount() = items.size
        /**
         * Each row is a padded TextView built in code, with no layout file.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val p = items[position]
            (holder.itemView as TextView).text = p.displayName
            // Tapping an entry adds one unit, which also moves that product to the front of the
            // history.
            holder.itemView.setOnClickListener { addToCart(p) }
        }
    }

    // ── Adaptateur des produits (grille ou liste) ────────────────────────────
    inner class ProduitVenteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds only the slice for the current page.
         */
        private var produits: List<Produit> = emptyList()

        fun submit(list: List<Produit>) {
            produits = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = produits.size
        /**
         * The view type follows the mode, so a holder built for one layout is never bound as the
         * other.
         */
        override fun getItemViewType(position: Int) = if (isGridMode) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                val b = ItemProduitVenteGridBinding.inflate(inflater, parent, false)
                object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
            } else {
                val b = ItemProduitVenteBinding.inflate(inflater, parent, false)
                object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val p = produits[position]
            // Quantity already in the cart, or 0 when absent; it drives the quantity selector and
            // the selected badge.
            val qte = cart[p.uuid]?.quantite ?: 0
            val prix = "${format.format(prixUnitaire(p))} FCFA"
            // Services show "Service"; other products show the stock field, while the EN_STOCK
            // filter uses stockEffectif.
            val stock = if (p.isPrestationService) "Service" else "Stock : ${p.stock}"
            // The type of the binding stored in the tag decides which layout's views are filled.
            when (val b = holder.itemView.tag) {
                is ItemProduitVenteGridBinding -> {
                    b.tvNomProduitGrid.text = p.displayName
                    b.tvPrixVenteGrid.text = prix
                    b.tvStockGrid.text = stock
                    b.tvQuantityGrid.text = qte.toString()
                    b.quantitySelectorGrid.visibility = if (qte > 0) View.VISIBLE else View.GONE
                    b.ivSelectedBadgeGrid.visibility = if (qte > 0) View.VISIBLE else View.GONE
                    b.btnAddToCartGrid.setOnClickListener { addToCart(p) }
                    // The add and plus buttons both add one unit, while minus goes through
                    // changeQuantite and may remove the line.
                    b.btnPlusGrid.setOnClickListener { addToCart(p) }
                    b.btnMinusGrid.setOnClickListener { changeQuantite(p, -1) }
                }
                is ItemProduitVenteBinding -> {
                    b.tvNomProduit.text = p.displayName
                    b.tvPrixVente.text = prix
                    b.tvStock.text = stock
                    b.tvUnite.text = p.unite
                    b.tvQuantity.text = qte.toString()
                    b.quantitySelector.visibility = if (qte > 0) View.VISIBLE else View.GONE
                    b.ivSelectedBadge.visibility = if (qte > 0) View.VISIBLE else View.GONE
                    b.btnAddToCart.setOnClickListener { addToCart(p) }
                    b.btnPlus.setOnClickListener { addToCart(p) }
                    b.btnMinus.setOnClickListener { changeQuantite(p, -1) }
                }
            }
        }
    }
}
