/*
 * Gestion des produits : liste paginée avec recherche, filtres (type, stock, catégorie, tags) et
 * tris, ajout/modification/suppression (sélection multiple), variantes, mouvements de stock,
 * réapprovisionnement, import/export CSV (ProduitExcelIO), étiquettes code-barres et planche A4,
 * règles de prix. L'ajout d'un produit reste soumis à la limite de la licence.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Licence
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.Tag
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.databinding.ActivityGererProduitsBinding
import com.syradex.e_shago.databinding.DialogEditImportRowBinding
import com.syradex.e_shago.databinding.DialogImportPreviewBinding
import com.syradex.e_shago.databinding.DialogImportProduitsBinding
import com.syradex.e_shago.databinding.ItemMouvementStockBinding
import com.syradex.e_shago.databinding.ItemProduitBinding
import com.syradex.e_shago.ui.dialog.A4LabelPrintDialog
import com.syradex.e_shago.ui.dialog.BarcodeLabelDialog
import com.syradex.e_shago.ui.dialog.PricingRulesDialog
import com.syradex.e_shago.utils.ProduitExcelIO
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Product catalogue screen. A Room flow fills allProduits and variantMap. applyFilter then narrows
 * the root products by search, chip filter, category and tags, and sorts them. showPage hands one
 * page of PAGE_SIZE rows to ProduitAdapter. The add, edit, restock, duplicate, import and delete
 * actions write to the database and do not refresh the list themselves; each refresh comes from a
 * new flow emission.
 */
class GererProduitsActivity : AppCompatActivity() {

    /**
     * The licence cap values are read only by checkLicenceLimitAndShowAddDialog; PAGE_SIZE drives
     * both the paging buttons and the row numbering in the adapter.
     */
    companion object {
        /** Types de licence sans plafond de produits (mêmes valeurs que le tableau de bord). */
        private val UNLIMITED_LICENCE_TYPES: Set<String> = setOf("MENSUELLE", "ANNUELLE", "ILLIMITE")
        /** Plafond du mode gratuit quand aucune licence active n'est trouvée. */
        private const val FREEMIUM_MAX_PRODUITS = 50
        /**
         * Rows per page. For example, 61 filtered products make three pages: rows 1-30, 31-60 and
         * 61.
         */
        private const val PAGE_SIZE = 30
    }

    /**
     * Both lateinit fields are set in onCreate before any listener or coroutine can read them.
     */
    lateinit var binding: ActivityGererProduitsBinding
    lateinit var adapter: ProduitAdapter

    /**
     * Holds every product from the last flow emission, variants included. Only products with a
     * null parentUuid are listed as rows; the rest are reached through variantMap.
     */
    var allProduits: List<Produit> = emptyList()
    /**
     * Products with no variants have no key here, which is why every lookup goes through
     * orEmpty().
     */
    var variantMap: Map<String, List<Produit>> = emptyMap()
    /**
     * Holds row ids, not uuids, of the products checked in selection mode. Both the delete loop
     * and the row checkboxes read this set.
     */
    val selectedProduits = mutableSetOf<Long>()
    /**
     * Holds tag uuids chosen in the advanced filter dialog. The badge counts them, but the list is
     * narrowed through advTagProduitUuids, which is built from them.
     */
    val advTagUuids = mutableSetOf<String>()
    /**
     * The image chosen in the product dialog that is open. It is reset each time a dialog opens
     * and read by saveProductUuid when saving.
     */
    var currentImageUri: Uri? = null

    private val format: NumberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Result of the last applyFilter, already sorted. Paging, select-all and A4 printing all use
     * this whole list, not only the visible page.
     */
    private var filteredProduits: List<Produit> = emptyList()
    /**
     * Kept trimmed and lowercased so the contains checks in applyFilter compare
     * case-insensitively.
     */
    private var searchQuery = ""
    /**
     * Must equal one of the keys handled in applyFilter's when; any other value shows every root
     * product.
     */
    private var currentFilter = "ALL"
    private var currentSort: Comparator<Produit> = NomProduitAscComparator()
    /**
     * Null means no category filter is applied.
     */
    private var advCategorieUuid: String? = null
    /**
     * Null means no tag filter. An empty set, where tags are chosen but linked to no product,
     * hides every row.
     */
    private var advTagProduitUuids: Set<String>? = null
    /**
     * The page index starts at 0. The search, the chips, the sort and the advanced filter all
     * reset it to 0.
     */
    private var currentPage = 0
    private var isSelectionMode = false
    /**
     * Maps category uuid to category name. It is loaded once in loadProduits and passed to the CSV
     * export.
     */
    private var categoriesByUuid: Map<String, String> = emptyMap()
    /**
     * Points at the preview of the product dialog most recently opened, so the image picker result
     * can be shown in it.
     */
    private var currentProductImageView: ImageView? = null

    // ── Sélecteurs de fichiers ────────────────────────────────────────────────
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri != null) lifecycleScope.launch {
            // The export runs on the IO dispatcher, and the toast is shown back on the main thread
            // after withContext returns.
            try {
                // The export writes allProduits, so the search, the chips and the paging do not
                // limit what goes into the file.
                withContext(Dispatchers.IO) { exportProduits(uri, allProduits, categoriesByUuid) }
                Toast.makeText(this@GererProduitsActivity, "Export terminé ✓", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Every export failure lands here, including the IOException raised when no output
                // stream can be opened.
                Toast.makeText(this@GererProduitsActivity, "Erreur export: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val templateLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri != null) lifecycleScope.launch {
            try {
                // saveTemplate throws when the stream cannot be opened; that error reaches this
                // catch as a toast.
                withContext(Dispatchers.IO) { saveTemplate(this@GererProduitsActivity, uri) }
                Toast.makeText(this@GererProduitsActivity, "Modèle enregistré ✓", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@GererProduitsActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Picking a file only builds a preview here. Nothing is written to the database until the user
     * confirms in showImportPreviewDialog.
     */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@GererProduitsActivity)
            try {
                // Lookups and parsing run on the IO dispatcher; the dialog opens on the main
                // thread once the preview is ready.
                val preview = withContext(Dispatchers.IO) { excelImportPreview(db, this@GererProduitsActivity, uri) }
                showImportPreviewDialog(preview)
            } catch (e: Exception) {
                // The long toast covers parse and database errors. When the file itself cannot be
                // opened, the error comes back inside the preview instead.
                Toast.makeText(this@GererProduitsActivity, "Erreur import: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A cancelled pick returns a null uri and leaves the previous image choice untouched.
     */
    private val imagePickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            currentImageUri = uri
            // The preview is null until a product dialog has been opened, and then the safe call
            // skips the update.
            currentProductImageView?.setImageURI(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGererProduitsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The adapter must be attached before exitSelectionMode runs below, because that method
        // calls notifyDataSetChanged on it.
        adapter = ProduitAdapter()
        binding.recyclerViewProduits.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewProduits.adapter = adapter

        setupSearch()
        setupFilters()
        setupButtons()
        // Starts the screen with the selection toolbar and its buttons hidden and the selection
        // set empty.
        exitSelectionMode()

        // Recherche transmise par la recherche globale
        intent.getStringExtra("search_query")?.let { binding.etSearchProduit.setText(it) }

        // Search text from the intent has already run the filter through the watcher against an
        // empty list. The real filtering happens on each flow emission started here.
        loadProduits()
    }

    /**
     * Categories are read once per call. Their names in categoriesByUuid are not refreshed by
     * later product emissions.
     */
    private fun loadProduits() {
        val db = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            categoriesByUuid = withContext(Dispatchers.IO) { db.categorieProduitDao().getAll() }
                .associate { it.uuid to it.nom }
            // Each emission of active products replaces the lists and reruns the filter, so
            // changes saved by the dialogs appear without a manual reload. Collection runs in
            // lifecycleScope.
            db.produitDao().getAllActiveProduits().collectLatest { list ->
                applyLoadedProduits(this@GererProduitsActivity, list)
            }
        }
    }

    /**
     * Takes the activity explicitly even though it is a member; every write goes through that
     * parameter.
     */
    fun applyLoadedProduits(activity: GererProduitsActivity, list: List<Produit>) {
        activity.allProduits = list
        // Only products with a parent are grouped, keyed by parent UUID.
        activity.variantMap  = list.filter { it.parentUuid != null }
                .groupBy { it.parentUuid!! }
        // Both lists are set before the UI refresh and filter read them.
        activity.updateStatsUI()
        // Reruns with the current search, chips, sort and page, so a refresh keeps the user's
        // view; the page is clamped if the list shrank.
        activity.applyFilter()
    }

    // ── Recherche, filtres, tri ──────────────────────────────────────────────
    private fun setupSearch() {
        // Only afterTextChanged acts; it runs on every edit, including the programmatic setText in
        // onCreate.
        binding.etSearchProduit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null text gives an empty query, and an empty query turns the search step off.
                searchQuery = s?.toString()?.trim()?.lowercase() ?: ""
                // The page resets before filtering so a narrower result does not start on a page
                // that no longer exists.
                currentPage = 0
                applyFilter()
            }
        })
    }

    private fun setupFilters() {
        // Each chip maps to a filter key that applyFilter understands.
        val chips = mapOf(
            binding.chipAll to "ALL",
            binding.chipProduits to "PRODUITS",
            binding.chipServices to "SERVICES",
            binding.chipStockFaible to "STOCK_FAIBLE",
            binding.chipRupture to "RUPTURE",
            binding.chipExpiration to "EXPIRATION"
        )
        chips.forEach { (chip, filtre) ->
            chip.isCheckable = true
            chip.setOnClickListener {
                currentFilter = filtre
                // The checked state is set by hand on every chip so only the clicked one stays
                // checked. Clicking the checked chip again leaves it checked.
                chips.keys.forEach { it.isChecked = it == chip }
                currentPage = 0
                applyFilter()
            }
        }
        // Matches the initial currentFilter value of ALL.
        binding.chipAll.isChecked = true
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_gerer_produits)
        // Sized from the screen rather than the layout. On a 1080-pixel-wide screen the dialog
        // gets about 993 pixels of width.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), (resources.displayMetrics.heightPixels * 0.85).toInt())
        dialog.findViewById<View>(R.id.btnCloseHelp).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setupButtons() {
        binding.fabAddProduit.setOnClickListener { checkLicenceLimitAndShowAddDialog() }
        binding.btnSort.setOnClickListener { showSortMenu(it) }
        binding.btnAdvancedFilter.setOnClickListener { showAdvancedFilterDialog() }
        binding.btnMoreOptions.setOnClickListener { showMoreOptionsMenu(it) }
        binding.btnHelp.setOnClickListener { showHelpDialog() }
        // The previous button does nothing on the first page.
        binding.btnPreviousPage.setOnClickListener {
            if (currentPage > 0) { currentPage--; showPage() }
        }
        binding.btnNextPage.setOnClickListener {
            // With 61 items on page 1, (1+1)×30 = 60 is below 61, so page 2 opens. On page 2, 90
            // is not below 61, so the button stops there.
            if ((currentPage + 1) * PAGE_SIZE < filteredProduits.size) { currentPage++; showPage() }
        }
        binding.headerStats.setOnClickListener {
            // Toggles the stats block between visible and gone; there is no other state.
            binding.contentStats.visibility =
                if (binding.contentStats.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.btnSelectAll.setOnClickListener {
            // Equal sizes are taken to mean that everything is selected, so the set is cleared.
            // Otherwise every filtered id is added and earlier choices are kept.
            if (selectedProduits.size == filteredProduits.size) selectedProduits.clear()
            else selectedProduits.addAll(filteredProduits.map { it.id })
            updateSelectionUI()
        }
        binding.btnDeleteSelected.setOnClickListener { confirmDeleteSelected() }
        binding.toolbarSelection.setNavigationOnClickListener { exitSelectionMode() }
    }

    /**
     * Product and service counts use root products only. The out-of-stock count and the stock
     * value also include variants.
     */
    fun updateStatsUI() {
        val racines = allProduits.filter { it.parentUuid == null }
        val services = racines.count { it.isPrestationService }
        // Negative stock counts as out of stock, the same as zero.
        val ruptures = allProduits.count { !it.isPrestationService && it.stock <= 0 }
        val valeurStock = allProduits.filter { !it.isPrestationService }
            .sumOf { (it.prixAchat ?: 0.0) * it.stock }
        // Root products minus services. With 40 roots of which 6 are services, it shows 34.
        binding.tvStatsNbProduits.text = (racines.size - services).toString()
        binding.tvStatsNbServices.text = services.toString()
        binding.tvStatsNbRuptures.text = ruptures.toString()
        binding.tvStatsValeurStock.text = "${format.format(valeurStock)} FCFA"
        binding.tvStatsValeurStockResume.text = "${format.format(valeurStock)} FCFA"
        // This total counts roots including services and ignores the current filters.
        binding.tvTotalProduits.text = "${racines.size} produit(s)"
    }

    /**
     * The steps run in a fixed order: roots only, search, chip filter, category, tag set, then
     * sort. The badge and the page clamp are recomputed on every call.
     */
    fun applyFilter() {
        var liste = allProduits.filter { it.parentUuid == null }
        if (searchQuery.isNotEmpty()) {
            // A root matches on its name, its own barcode, or any variant's barcode, each as a
            // lowercase substring. Variant names are not searched.
            liste = liste.filter { p ->
                p.nomProduit.lowercase().contains(searchQuery) ||
                        p.codeBarre?.lowercase()?.contains(searchQuery) == true ||
                        variantMap[p.uuid]?.any { it.codeBarre?.lowercase()?.contains(searchQuery) == true } == true
            }
        }
        // RUPTURE skips services, while STOCK_FAIBLE and EXPIRATION rely on the Produit helpers
        // for each product.
        liste = when (currentFilter) {
            "PRODUITS" -> liste.filter { !it.isPrestationService }
            "SERVICES" -> liste.filter { it.isPrestationService }
            "STOCK_FAIBLE" -> liste.filter { it.estEnAlerteStock() }
            "RUPTURE" -> liste.filter { !it.isPrestationService && it.stock <= 0 }
            "EXPIRATION" -> liste.filter { it.estPerime() || it.estProchePeremption() }
            else -> liste
        }
        advCategorieUuid?.let { cat -> liste = liste.filter { it.categorieUuid == cat } }
        // Keeps only products whose uuid was returned for the chosen tags.
        advTagProduitUuids?.let { uuids -> liste = liste.filter { it.uuid in uuids } }
        // sortedWith is stable, so products that compare equal keep the order of the flow
        // emission.
        filteredProduits = liste.sortedWith(currentSort)

        // One for a chosen category plus one per chosen tag. A category and two tags show 3.
        val nbAvances = (if (advCategorieUuid != null) 1 else 0) + advTagUuids.size
        binding.tvAdvancedFilterBadge.text = nbAvances.toString()
        binding.tvAdvancedFilterBadge.visibility = if (nbAvances > 0) View.VISIBLE else View.GONE

        // For 61 items, (61-1)/30 = 2. An empty list gives page 0. Clamping keeps a valid page
        // after the filters shrink the list.
        val maxPage = if (filteredProduits.isEmpty()) 0 else (filteredProduits.size - 1) / PAGE_SIZE
        if (currentPage > maxPage) currentPage = maxPage
        showPage()
    }

    private fun showPage() {
        // Bounds are cut at the list size. Page 2 of 61 items covers index 60 only.
        val start = currentPage * PAGE_SIZE
        val end = minOf(start + PAGE_SIZE, filteredProduits.size)
        // start equals end only when the list is empty, and then an empty page is shown.
        val page = if (start < end) filteredProduits.subList(start, end) else emptyList()
        adapter.updateList(page)

        val vide = filteredProduits.isEmpty()
        binding.emptyStateContainer.visibility = if (vide) View.VISIBLE else View.GONE
        binding.recyclerViewProduits.visibility = if (vide) View.GONE else View.VISIBLE
        // Tells an empty catalogue apart from a catalogue where the filters match nothing.
        binding.tvEmptyState.text = if (allProduits.isEmpty()) "Aucun produit enregistré" else "Aucun produit trouvé"
        // A ceiling division with a minimum of 1: 61 items give 3 pages, and 0 items give 1.
        val nbPages = maxOf(1, (filteredProduits.size + PAGE_SIZE - 1) / PAGE_SIZE)
        binding.tvPageInfo.text = "Page ${currentPage + 1} / $nbPages"
        // Shown as one-based positions. Page 2 of 61 items shows "61-61 sur 61".
        binding.tvItemsInfo.text = if (vide) "0 produit" else "${start + 1}-$end sur ${filteredProduits.size}"
        binding.layoutPagination.visibility = if (nbPages > 1) View.VISIBLE else View.GONE
    }

    private fun showSortMenu(anchor: View) {
        // New comparator instances are built each time the menu opens; the label order fixes the
        // menu order.
        val tris = listOf(
            "Nom (A → Z)" to NomProduitAscComparator(),
            "Nom (Z → A)" to NomProduitDescComparator(),
            "Prix croissant" to PrixVenteAscComparator(),
            "Prix décroissant" to PrixVenteDescComparator(),
            "Stock croissant" to StockAscComparator(),
            "Stock décroissant" to StockDescComparator(),
            "Meilleure marge" to MargePctDescComparator(),
            "Plus récents" to DateCreationDescComparator()
        )
        val popup = PopupMenu(this, anchor)
        // The item id is the list index, so the click handler maps straight back to its
        // comparator.
        tris.forEachIndexed { i, (label, _) -> popup.menu.add(0, i, i, label) }
        popup.setOnMenuItemClickListener { item ->
            currentSort = tris[item.itemId].second
            currentPage = 0
            applyFilter()
            true
        }
        popup.show()
    }

    private fun showMoreOptionsMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menu.add(0, 1, 1, "Importer des produits")
        popup.menu.add(0, 2, 2, "Exporter les produits")
        popup.menu.add(0, 3, 3, "Imprimer des étiquettes A4")
        popup.menu.add(0, 4, 4, "Sélection multiple")
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> showImportChoiceDialog()
                // The suggested file name carries the current date and minute in the yyyyMMdd_HHmm
                // pattern.
                2 -> exportLauncher.launch("produits_${SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(Date())}.csv")
                // Labels cover the whole filtered list across all pages, not just the visible
                // page.
                3 -> showA4LabelDialog(filteredProduits)
                // Opens selection mode with an empty selection, since exitSelectionMode cleared it
                // earlier.
                4 -> enterSelectionMode()
            }
            true
        }
        popup.show()
    }

    // ── Filtres avancés (catégorie + tags) ───────────────────────────────────
    private fun showAdvancedFilterDialog() {
        lifecycleScope.launch {
            // Categories and tags are loaded off the main thread and returned together as a pair.
            val (cats, tags) = withContext(Dispatchers.IO) { ChargerFiltresAvancesAction(this@GererProduitsActivity).run() }
            val view = LinearLayout(this@GererProduitsActivity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 16, 32, 16)
            }
            // Single selection allows at most one category, which fits the single
            // advCategorieUuid.
            val catGroup = ChipGroup(this@GererProduitsActivity).apply { isSingleSelection = true }
            cats.forEach { cat ->
                catGroup.addView(Chip(this@GererProduitsActivity).apply {
                    // Each chip's tag holds the category uuid, which the apply button reads back,
                    // and the chip starts checked if it is the active filter.
                    text = cat.nom; isCheckable = true; isChecked = cat.uuid == advCategorieUuid; tag = cat.uuid
                })
            }
            val tagGroup = ChipGroup(this@GererProduitsActivity)
            tags.forEach { t ->
                tagGroup.addView(Chip(this@GererProduitsActivity).apply {
                    // Tag chips allow several selections. Each chip carries its tag uuid and
                    // starts checked if that tag is already chosen.
                    text = t.nom; isCheckable = true; isChecked = t.uuid in advTagUuids; tag = t.uuid
                })
            }
            view.addView(TextView(this@GererProduitsActivity).apply { text = "Catégorie" })
            view.addView(catGroup)
            view.addView(TextView(this@GererProduitsActivity).apply { text = "Tags" })
            view.addView(tagGroup)

            AlertDialog.Builder(this@GererProduitsActivity)
                .setTitle("Filtres avancés")
                .setView(view)
                .setPositiveButton("Appliquer") { _, _ ->
                    advCategorieUuid = (0 until catGroup.childCount).map { catGroup.getChildAt(it) as Chip }
                        .firstOrNull { it.isChecked }?.tag as String?
                    advTagUuids.clear()
                    (0 until tagGroup.childCount).map { tagGroup.getChildAt(it) as Chip }
                        .filter { it.isChecked }.forEach { advTagUuids.add(it.tag as String) }
                    // The category is already stored; the tag lookup and the refilter happen in
                    // applyAdvancedFilter.
                    applyAdvancedFilter()
                }
                .setNeutralButton("Réinitialiser") { _, _ ->
                    advCategorieUuid = null
                    advTagUuids.clear()
                    // Clears both filters, and with no tags left the tag product set becomes null.
                    applyAdvancedFilter()
                }
                .setNegativeButton("Annuler", null)
                .show()
        }
    }

    private fun applyAdvancedFilter() {
        lifecycleScope.launch {
            // Without tags the filter is dropped. Otherwise the linked product uuids are fetched
            // first, so the page resets only after the query returns.
            advTagProduitUuids = if (advTagUuids.isEmpty()) null
            else withContext(Dispatchers.IO) { tagProduitUuids(this@GererProduitsActivity) }.toSet()
            currentPage = 0
            applyFilter()
        }
    }

    /** Retourne la liste des UUIDs produits associés aux tags de advTagUuids. */
    suspend fun tagProduitUuids(activity: GererProduitsActivity): List<String> {
        // Reads advTagUuids through the activity parameter rather than this.
        val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(activity)
        // advTagUuids is copied to a list, so the query gets a fixed snapshot.
        return db.produitTagDao().getProduitUuidsForTags(activity.advTagUuids.toList())
    }

    // ── Limite de licence ─────────────────────────────────────────────────────
    /**
     * Returns null both when no licence is active and when the query throws.
     */
    suspend fun loadActiveLicence(): Licence?  = try {
        // Any exception from the query is swallowed, and the caller then applies the freemium cap.
        AppDatabase.getDatabase(this).licenceDao().getActiveLicence()
    } catch (e: Exception) {
        null
    }

    /**
     * Counts only active products, unlike the freemium check that counts every product.
     */
    private suspend fun checkLicenceLimitNbProduits(db: AppDatabase): Int {
        // The count comes from the DAO, and the caller compares it against the cap.
        return db.produitDao().countActiveProduits()
    }

    /**
     * Sans licence active, le plafond du mode gratuit s'applique ; un type illimité ou une licence
     * d'au moins 300 jours lève le plafond ; sinon le nombre de produits actifs doit rester sous
     * nbProduitsMax.
     */
    private fun checkLicenceLimitAndShowAddDialog() {
        // The database and licence reads run on IO, and the dialogs open on the main thread
        // afterwards.
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@GererProduitsActivity)
            val licence = withContext(Dispatchers.IO) { loadActiveLicence() }
            // Without a licence the cap is FREEMIUM_MAX_PRODUITS, which is 50. A licence cap of -1
            // is treated as unlimited below.
            val maxProduits = licence?.nbProduitsMax ?: FREEMIUM_MAX_PRODUITS
            // The type is uppercased and trimmed so it compares against UNLIMITED_LICENCE_TYPES. A
            // missing type becomes an empty string, which matches none of them.
            val typeLicence = licence?.typeLicence?.uppercase()?.trim() ?: ""
            // Only the date part before the first space is parsed. A missing licence or an
            // unparseable date gives 0 days, so the 300-day rule cannot lift the cap.
            val nbJours = if (licence != null) {
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val debut = sdf.parse(licence.dateDebut.split(" ")[0])
                    val fin = sdf.parse(licence.dateFin.split(" ")[0])
                    // Integer division of the millisecond gap drops partial days. Start and end
                    // dates 30 days apart give 30.
                    if (debut != null && fin != null) (fin.time - debut.time) / (1000 * 60 * 60 * 24) else 0L
                } catch (e: Exception) { 0L }
            } else 0L

            // Any one of the three conditions skips the count entirely, but only when a licence
            // exists.
            if (licence != null && (maxProduits == -1 || typeLicence in UNLIMITED_LICENCE_TYPES || nbJours >= 300)) {
                showProductDialog(null)
                return@launch
            }
            // The count runs only for capped cases.
            val total = withContext(Dispatchers.IO) { checkLicenceLimitNbProduits(db) }
            // The comparison is inclusive. With a cap of 50, a count of 49 opens the form and a
            // count of 50 shows the refusal.
            if (total >= maxProduits) {
                AlertDialog.Builder(this@GererProduitsActivity)
                    .setTitle("🚫 Limite atteinte")
                    .setMessage(
                        (if (licence != null) "Votre licence ${licence.typeLicence} est limitée à "
                        else "Le mode gratuit est limité à ") +
                                "$maxProduits produits (vous en avez actuellement $total).\n\n" +
                                "Activez une licence supérieure pour ajouter plus de produits."
                    )
                    .setNegativeButton("Fermer", null)
                    .show()
            } else {
                showProductDialog(null)
            }
        }
    }

    // ── Dialogue ajout / modification ────────────────────────────────────────
    fun showProductDialog(produit: Produit?) {
        // A null product opens the empty add form, and a product opens the edit form with its
        // values.
        val isEditMode = produit != null
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_product)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 95% of the screen and height follows the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Each lookup uses a safe call, so a view missing from the layout is skipped rather than
        // crashing.
        dialog.findViewById<TextView>(R.id.tvDialogTitle)?.text =
            if (isEditMode) "Modifier le produit" else getString(R.string.ajouter_produit)
        val etNom            = dialog.findViewById<TextInputEditText>(R.id.etNomProduit)
        val spinnerUnite     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerUnite)
        val etUnitePers      = dialog.findViewById<TextInputEditText>(R.id.etUnitePersonnalisee)
        val etPrixVente      = dialog.findViewById<TextInputEditText>(R.id.etPrixVente)
        val etPrixGrossiste  = dialog.findViewById<TextInputEditText>(R.id.etPrixGrossiste)
        val etPrixAchat      = dialog.findViewById<TextInputEditText>(R.id.etPrixAchat)
        val etStock          = dialog.findViewById<TextInputEditText>(R.id.etStock)
        val etStockMin       = dialog.findViewById<TextInputEditText>(R.id.etStockMin)
        val etTauxTva        = dialog.findViewById<TextInputEditText>(R.id.etTauxTva)
        val etCodeBarre      = dialog.findViewById<TextInputEditText>(R.id.etCodeBarre)
        val spinnerCategorie = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerCategorie)
        val spinnerGenre     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerGenre)
        val etFournisseur    = dialog.findViewById<TextInputEditText>(R.id.etFournisseur)
        val etNumLot         = dialog.findViewById<TextInputEditText>(R.id.etNumLot)
        val etMarque         = dialog.findViewById<TextInputEditText>(R.id.etMarque)
        val etModele         = dialog.findViewById<TextInputEditText>(R.id.etModele)
        val etTaille         = dialog.findViewById<TextInputEditText>(R.id.etTaille)
        val etPointure       = dialog.findViewById<TextInputEditText>(R.id.etPointure)
        val etCouleurVariante= dialog.findViewById<TextInputEditText>(R.id.etCouleurVariante)
        val etSaison         = dialog.findViewById<TextInputEditText>(R.id.etSaison)
        val etMatiere        = dialog.findViewById<TextInputEditText>(R.id.etMatiere)
        val etPoids          = dialog.findViewById<TextInputEditText>(R.id.etPoids)
        val etLongueur       = dialog.findViewById<TextInputEditText>(R.id.etLongueur)
        val etLargeur        = dialog.findViewById<TextInputEditText>(R.id.etLargeur)
        val etHauteur        = dialog.findViewById<TextInputEditText>(R.id.etHauteur)
        val chipGroupTags    = dialog.findViewById<ChipGroup>(R.id.chipGroupTags)
        val btnNouveauTag    = dialog.findViewById<MaterialButton>(R.id.btnNouveauTag)
        // Stored on the activity so imagePickLauncher can show the chosen picture in this dialog.
        currentProductImageView = dialog.findViewById(R.id.ivProduitImage)
        // Resetting here keeps an earlier dialog's pick out of this one. In add mode it becomes
        // null; in edit mode it takes the saved image uri.
        currentImageUri = produit?.imageProduit?.let { Uri.parse(it) }

        // Choosing "Prestation de service" marks the product as a service when saving. "Autre"
        // uses the custom unit field instead.
        val unites = listOf(
            "Pièce","Prestation de service",
            "Kg","Gramme",
            "Litre","Millilitre",
            "Mètre","Centimètre",
            "Carton","Boîte","Paquet","Sachet",
            "Bouteille","Bidon",
            "Sac","Barre","Plaque","Rouleau",
            "Lot","Paire","Douzaine","Unité",
            "Heure","Jour","Semaine","Mois","Forfait","Autre"
        )
        spinnerUnite?.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, unites))
        // Passing false sets the text without filtering the dropdown list.
        spinnerUnite?.setText(produit?.unite ?: "Pièce", false)

        // The empty first entry means no genre. It is shown as a dash.
        val genreOptions = listOf("", "Homme", "Femme", "Unisexe", "Enfant")
        var selectedGenre: String? = produit?.genre
        spinnerGenre?.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, genreOptions.map { if (it.isEmpty()) "—" else it }))
        spinnerGenre?.setText(selectedGenre ?: "—", false)
        // Position 0, the dash, stores null. Other positions map to the same index in
        // genreOptions.
        spinnerGenre?.setOnItemClickListener { _, _, pos, _ -> selectedGenre = if (pos == 0) null else genreOptions[pos] }

        // Starts from the product's category, or null in add mode, and changes only when the user
        // picks an item.
        var selectedCategorieUuid: String? = produit?.categorieUuid
        var categories: List<CategorieProduit> = emptyList()
        // pos - 1 skips the leading dash. The dropdown has no items until the coroutine below sets
        // categories and the adapter together.
        spinnerCategorie?.setOnItemClickListener { _, _, pos, _ ->
            selectedCategorieUuid = if (pos == 0) null else categories[pos - 1].uuid
        }

        // allTags and selectedTagUuids are shared with the chip listeners and with saveProduct;
        // the chips update them in place.
        val allTags = mutableListOf<Tag>()
        val selectedTagUuids = mutableSetOf<String>()
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@GererProduitsActivity)
            categories = withContext(Dispatchers.IO) { db.categorieProduitDao().getAll() }
            spinnerCategorie?.setAdapter(ArrayAdapter(this@GererProduitsActivity, android.R.layout.simple_list_item_1,
                listOf("—") + categories.map { it.nom }))
            // Shows the current category's name, or the dash when the uuid is null or not found.
            spinnerCategorie?.setText(categories.firstOrNull { it.uuid == selectedCategorieUuid }?.nom ?: "—", false)
            allTags.addAll(withContext(Dispatchers.IO) { db.tagDao().getAll() })
            // Edit mode preloads the product's tags before the chips are drawn, so they appear
            // checked.
            if (produit != null) selectedTagUuids.addAll(withContext(Dispatchers.IO) { preselectedTagUuids(db, produit) })
            rebuildTagChips(chipGroupTags, allTags, this@GererProduitsActivity, selectedTagUuids)
        }
        btnNouveauTag?.setOnClickListener {
            val input = EditText(this)
            AlertDialog.Builder(this)
                .setTitle("Nouveau tag")
                .setView(input)
                .setPositiveButton("Ajouter") { _, _ ->
                    val nom = input.text.toString().trim()
                    // A blank name is ignored, and the dialog closes with no tag created.
                    if (nom.isNotEmpty()) lifecycleScope.launch {
                        addTagsToSelection(this@GererProduitsActivity, nom, allTags, selectedTagUuids, chipGroupTags)
                    }
                }
                .setNegativeButton("Annuler", null)
                .show()
        }

        if (produit != null) {
            etNom?.setText(produit.nomProduit)
            // Doubles are shown as toString prints them, so a price of 1500 appears as "1500.0".
            etPrixVente?.setText(produit.prixVente.toString())
            etPrixGrossiste?.setText(produit.prixGrossiste?.toString() ?: "")
            etPrixAchat?.setText(produit.prixAchat?.toString() ?: "")
            etStock?.setText(produit.stock.toString())
            etStockMin?.setText(produit.stockMin.toString())
            etTauxTva?.setText(produit.tauxTva.toString())
            etCodeBarre?.setText(produit.codeBarre ?: "")
            etFournisseur?.setText(produit.fournisseur ?: "")
            etNumLot?.setText(produit.numLot ?: "")
            etMarque?.setText(produit.marque ?: "")
            etModele?.setText(produit.modele ?: "")
            etTaille?.setText(produit.taille ?: "")
            etPointure?.setText(produit.pointure ?: "")
            etCouleurVariante?.setText(produit.couleur ?: "")
            etSaison?.setText(produit.saison ?: "")
            etMatiere?.setText(produit.matiere ?: "")
            etPoids?.setText(produit.poidsG?.toString() ?: "")
            etLongueur?.setText(produit.longueurMm?.toString() ?: "")
            etLargeur?.setText(produit.largeurMm?.toString() ?: "")
            etHauteur?.setText(produit.hauteurMm?.toString() ?: "")
        }

        dialog.findViewById<View>(R.id.cardImageProduit)?.setOnClickListener { imagePickLauncher.launch("image/*") }
        dialog.findViewById<View>(R.id.btnStockMinus)?.setOnClickListener {
            // The minus button stops at 0. Text that is not a number counts as 0.
            val v = etStock?.text?.toString()?.toIntOrNull() ?: 0
            if (v > 0) etStock?.setText((v - 1).toString())
        }
        dialog.findViewById<View>(R.id.btnStockPlus)?.setOnClickListener {
            // The plus button has no upper bound; unparseable text starts again from 0 and becomes
            // 1.
            val v = etStock?.text?.toString()?.toIntOrNull() ?: 0
            etStock?.setText((v + 1).toString())
        }
        dialog.findViewById<View>(R.id.btnCloseDialog)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btnAnnuler)?.setOnClickListener { dialog.dismiss() }

        dialog.findViewById<View>(R.id.btnEnregistrer)?.setOnClickListener {
            val nomProduit = etNom?.text?.toString()?.trim() ?: ""
            // Parsing expects a dot decimal, so "1500,5" fails and is reported as a missing price.
            val prixVente = etPrixVente?.text?.toString()?.trim()?.toDoubleOrNull()
            if (nomProduit.isEmpty()) {
                etNom?.error = "Nom obligatoire"
                return@setOnClickListener
            }
            if (prixVente == null) {
                etPrixVente?.error = "Prix de vente obligatoire"
                return@setOnClickListener
            }
            // A blank unit becomes "Pièce".
            var unite = spinnerUnite?.text?.toString()?.trim()?.ifEmpty { null } ?: "Pièce"
            // With "Autre" and a blank custom field, the unit stays "Autre".
            if (unite == "Autre") unite = etUnitePers?.text?.toString()?.trim()?.ifEmpty { null } ?: unite
            // Only this exact unit label marks a service.
            val estService = unite == "Prestation de service"
            // The stock is forced to 0 for a service. A blank or unparseable stockMin becomes 5
            // and TVA becomes 0.0. The expiry date passes through unchanged from the product,
            // which makes it null for a new one.
            lifecycleScope.launch {
                saveProduct(
                    this@GererProduitsActivity,
                    etFournisseur, etNumLot, etMarque, etModele, etTaille, etPointure, etCouleurVariante,
                    etSaison, etMatiere, etPoids, etLongueur, etLargeur, etHauteur,
                    isEditMode, dialog, produit, unite, selectedCategorieUuid, produit?.datePeremption,
                    etCodeBarre?.text?.toString()?.trim() ?: "", selectedGenre, nomProduit,
                    etPrixAchat?.text?.toString()?.trim()?.toDoubleOrNull(),
                    etPrixGrossiste?.text?.toString()?.trim()?.toDoubleOrNull(),
                    prixVente,
                    if (estService) 0 else etStock?.text?.toString()?.trim()?.toIntOrNull() ?: 0,
                    etStockMin?.text?.toString()?.trim()?.toIntOrNull() ?: 5,
                    etTauxTva?.text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0,
                    selectedTagUuids
                )
            }
        }

        dialog.show()
    }

    /**
     * Saves a product from the edit dialog, then replaces its tags; the dialog closes only when both
     * steps succeed, otherwise it stays open with an error toast.
     */
    internal suspend fun saveProduct(
        activity: GererProduitsActivity,
        etFournisseur: com.google.android.material.textfield.TextInputEditText?,
        etNumLot: com.google.android.material.textfield.TextInputEditText?,
        etMarque: com.google.android.material.textfield.TextInputEditText?,
        etModele: com.google.android.material.textfield.TextInputEditText?,
        etTaille: com.google.android.material.textfield.TextInputEditText?,
        etPointure: com.google.android.material.textfield.TextInputEditText?,
        etCouleurVariante: com.google.android.material.textfield.TextInputEditText?,
        etSaison: com.google.android.material.textfield.TextInputEditText?,
        etMatiere: com.google.android.material.textfield.TextInputEditText?,
        etPoids: com.google.android.material.textfield.TextInputEditText?,
        etLongueur: com.google.android.material.textfield.TextInputEditText?,
        etLargeur: com.google.android.material.textfield.TextInputEditText?,
        etHauteur: com.google.android.material.textfield.TextInputEditText?,
        isEditMode: Boolean,
        dialog: android.app.Dialog,
        produit: Produit?,
        unite: String,
        selectedCategorieUuid: String?,
        selectedDatePeremption: Long?,
        codeBarre: String,
        selectedGenre: String?,
        nomProduit: String,
        prixAchat: Double?,
        prixGrossiste: Double?,
        prixVente: Double,
        stock: Int,
        stockMin: Int,
        tauxTva: Double,
        selectedTagUuids: Set<String>
    ) {
        try {
            // Every write goes through the activity parameter's context, not this.
            val db = AppDatabase.getDatabase(activity)
            // One timestamp is shared by the product's modification date and its adjustment
            // movement.
            val now = System.currentTimeMillis()
            // The session preferences supply the operator recorded on any stock movement.
            val prefs = activity.getSharedPreferences("user_session", Context.MODE_PRIVATE)
            // Without a stored session the user id falls back to 1 and the name to an empty string.
            val userId = prefs.getLong("user_id", 1)
            val userName = prefs.getString("user_name", "") ?: ""

            // Read all dialog fields directly in saveProduct
            val optFournisseur = etFournisseur?.text?.toString()?.trim()?.ifEmpty { null }
            // Blank or whitespace-only text becomes null, and a missing field also gives null.
            val optNumLot = etNumLot?.text?.toString()?.trim()?.ifEmpty { null }
            val optMarque = etMarque?.text?.toString()?.trim()?.ifEmpty { null }
            val optModele = etModele?.text?.toString()?.trim()?.ifEmpty { null }
            val optTaille = etTaille?.text?.toString()?.trim()?.ifEmpty { null }
            val optPointure = etPointure?.text?.toString()?.trim()?.ifEmpty { null }
            val optCouleurVariante = etCouleurVariante?.text?.toString()?.trim()?.ifEmpty { null }
            val optSaison = etSaison?.text?.toString()?.trim()?.ifEmpty { null }
            val optMatiere = etMatiere?.text?.toString()?.trim()?.ifEmpty { null }
            // Numeric fields that don't parse, such as "12,5" with a comma decimal, become null rather
            // than failing the save.
            val optPoids = etPoids?.text?.toString()?.trim()?.toDoubleOrNull()
            val optLongueur = etLongueur?.text?.toString()?.trim()?.toDoubleOrNull()
            val optLargeur = etLargeur?.text?.toString()?.trim()?.toDoubleOrNull()
            val optHauteur = etHauteur?.text?.toString()?.trim()?.toDoubleOrNull()

            // Tags are saved only after this returns the product's uuid, since they are keyed by it;
            // in add mode the uuid doesn't exist before this call.
            val productUuid = withContext(Dispatchers.IO) {
                // The update or insert, plus any movement, runs in this IO block.
                saveProductUuid(
                    isEditMode, produit, unite, selectedCategorieUuid, selectedDatePeremption, codeBarre, activity, selectedGenre, nomProduit, prixAchat, prixGrossiste, prixVente, stock, stockMin, tauxTva,
                    optFournisseur, optNumLot, optMarque, optModele, optTaille, optPointure, optCouleurVariante, optSaison, optMatiere, optPoids, optLongueur, optLargeur, optHauteur,
                    now, db, userId, userName
                )
            }
            // A failure here leaves the product already saved, with its tags not updated.
            withContext(Dispatchers.IO) {
                replaceProductTags(db, productUuid, selectedTagUuids)
            }

            // The edit-mode messages are literal strings while add mode uses string resources.
            val successMsg = if (isEditMode) "Produit modifie avec succes" else activity.getString(R.string.produit_ajoute_succes)
            // Both writes have finished by now. The list refreshes through the product flow, not
            // here.
            Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show()
            // On success the dialog closes, and currentImageUri keeps its value until another
            // dialog opens.
            dialog.dismiss()
        } catch (e: Exception) {
            // Reached both when validation inside the DAO throws and when the tag replacement
            // fails.
            val errorMsg = if (isEditMode) "Erreur lors de la modification" else activity.getString(R.string.erreur_ajout_produit)
            // The exception's own message wins over the generic one when present.
            Toast.makeText(activity, e.message ?: errorMsg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the product form: in edit mode it updates the existing row and may log a stock adjustment;
     * otherwise it inserts a new row. Returns the uuid of the saved product either way.
     */
    internal suspend fun saveProductUuid(
        isEditMode: Boolean,
        produit: Produit?,
        unite: String,
        selectedCategorieUuid: String?,
        selectedDatePeremption: Long?,
        codeBarre: String,
        activity: GererProduitsActivity,
        selectedGenre: String?,
        nomProduit: String,
        prixAchat: Double?,
        prixGrossiste: Double?,
        prixVente: Double,
        stock: Int,
        stockMin: Int,
        tauxTva: Double,
        fournisseurVal: String?,
        numLotVal: String?,
        marqueVal: String?,
        modeleVal: String?,
        tailleVal: String?,
        pointureVal: String?,
        couleurVal: String?,
        saisonVal: String?,
        matiereVal: String?,
        poidsVal: Double?,
        longueurVal: Double?,
        largeurVal: Double?,
        hauteurVal: Double?,
        now: Long,
        db: AppDatabase,
        currentUserId: Long,
        currentUserName: String
    ): String {
        // AJOUTER OU MODIFIER EN BASE
        return if (isEditMode) {

            // Edit mode requires a non-null produit; a null here throws NullPointerException instead
            // of falling back to an insert.
            val oldProduit: Produit = produit!!
            // Read the stock before copying, because the adjustment movement needs the value as it was
            // before the edit.
            val stockAvantModification = oldProduit.stock
            // copy keeps uuid and id, so the update targets the same row and the movement points to
            // it.
            val produitModifie = oldProduit.copy(
                // ✅ UTILISER selectedUnite (valeur sélectionnée), pas oldProduit.unite
                unite = unite,
                categorieUuid = selectedCategorieUuid,
                datePeremption = selectedDatePeremption,
                codeBarre = codeBarre.ifEmpty { null },
                imageProduit = activity.currentImageUri?.toString(),
                genre = selectedGenre,  // ✅ Genre sélectionné
                nomProduit = nomProduit,
                prixAchat = prixAchat,
                prixGrossiste = prixGrossiste,
                prixVente = prixVente,
                stock = stock,
                stockMin = stockMin,
                tauxTva = tauxTva,
                fournisseur = fournisseurVal,
                numLot = numLotVal,
                version = oldProduit.version + 1,  // ✅ INCRÉMENTER version
                isSynced = false,  // À resynchroniser après modification
                dateModification = now,
                // Attributs spécifiques (marque, modèle, etc.)
                marque = marqueVal,
                modele = modeleVal,
                taille = tailleVal,
                pointure = pointureVal,
                couleur = couleurVal,
                saison = saisonVal,
                matiere = matiereVal,
                // Poids et dimensions
                poidsG = poidsVal,
                longueurMm = longueurVal,
                largeurMm = largeurVal,
                hauteurMm = hauteurVal
            )
            // ✅ Si le stock a changé, créer un mouvement ENTREE_AJUSTEMENT ou SORTIE_AJUSTEMENT
            db.produitDao().updateProduit(produitModifie)

            // Services carry no stock, so no movement is logged for them. An unchanged stock logs
            // nothing, even when other fields changed.
            if (!produitModifie.isPrestationService && stockAvantModification != produitModifie.stock) {
                // Positive diff means stock went up. For example, 10 to 14 gives diff 4, an
                // ENTREE_AJUSTEMENT of quantity 4. Going 10 to 7 gives diff -3, a SORTIE_AJUSTEMENT of
                // quantity 3, and the type carries the direction.
                val diff = produitModifie.stock - stockAvantModification
                // The movement value uses the purchase price, taken as 0.0 when unknown. With
                // prixAchat 2.5 and diff -3, valeurTotale is 7.5. The reference is built from now to
                // the second, so two edits in the same second get the same referenceUuid.
                db.mouvementStockDao().insert(
                    MouvementStock(
                        produitUuid = produitModifie.uuid,
                        produitId = produitModifie.id,
                        produitNom = produitModifie.nomProduit,
                        typeMouvement = if (diff > 0) TypeMouvement.ENTREE_AJUSTEMENT else TypeMouvement.SORTIE_AJUSTEMENT,
                        quantite = kotlin.math.abs(diff).toDouble(),
                        stockAvant = stockAvantModification.toDouble(),
                        stockApres = produitModifie.stock.toDouble(),
                        prixUnitaire = produitModifie.prixAchat ?: 0.0,
                        montantTotal = kotlin.math.abs(diff) * (produitModifie.prixAchat ?: 0.0),
                        referenceType = "MODIF_PRODUIT",
                        referenceUuid = "MODIF-${
                            SimpleDateFormat(
                                "yyyyMMddHHmmss",
                                Locale.getDefault()
                            ).format(Date(now))
                        }",
                        notes = "Ajustement de stock via modification du produit",
                        userId = currentUserId,
                        userNom = currentUserName,
                        dateCreation = now
                    )
                )
            }

            // The uuid is the old product's, unchanged by the edit.
            produitModifie.uuid

        } else {
            // Fields not passed here, such as uuid, version and sync state, take the Produit
            // constructor defaults.
            val nouveauProduit = Produit(
                nomProduit = nomProduit,
                // ✅ UTILISER selectedUnite (valeur sélectionnée)
                unite = unite,
                prixAchat = prixAchat,
                prixGrossiste = prixGrossiste,
                prixVente = prixVente,
                stock = stock,
                stockMin = stockMin,
                tauxTva = tauxTva,
                categorieUuid = selectedCategorieUuid,  // Déjà stocké comme String
                fournisseur = fournisseurVal,
                numLot = numLotVal,
                datePeremption = selectedDatePeremption,
                codeBarre = codeBarre.ifEmpty { null },
                imageProduit = activity.currentImageUri?.toString(),
                // Attributs spécifiques (marque, modèle, etc.)
                marque = marqueVal,
                modele = modeleVal,
                taille = tailleVal,
                pointure = pointureVal,
                couleur = couleurVal,
                genre = selectedGenre,  // ✅ Genre sélectionné
                saison = saisonVal,
                matiere = matiereVal,
                // Poids et dimensions
                poidsG = poidsVal,
                longueurMm = longueurVal,
                largeurMm = largeurVal,
                hauteurMm = hauteurVal
            )

            // No stock movement is logged for the opening stock of a new product.
            db.produitDao().insertProduit(nouveauProduit)
            // The uuid comes from the constructor default, so it is known without reading the
            // inserted row back.
            nouveauProduit.uuid  // ✅ RETOURNER L'UUID DU NOUVEAU PRODUIT
        }

    }

    /** Remplace les tags d'un article par ceux sélectionnés. */
    suspend fun replaceProductTags(db: AppDatabase, savedUuid: String, selectedTagUuids: Set<String>) {
        // The product's tags become exactly the selected set; an empty set leaves it with no tags.
        db.produitTagDao().replaceTagsForProduit(savedUuid, selectedTagUuids.toList())
    }

    /**
     * Produit must be non-null; a null produit throws before any query runs.
     */
    internal suspend fun preselectedTagUuids(db: AppDatabase, produit: Produit?): List<String> =
        db.produitTagDao().getTagsForProduit(produit!!.uuid).map { it.uuid }

    /**
     * Resolves the typed name to a tag, creating one when getByNom finds none, then marks it
     * selected and redraws this dialog's chips.
     */
    internal suspend fun addTagsToSelection(
        activity: GererProduitsActivity,
        nom: String,
        allTags: MutableList<Tag>,
        selectedTagUuids: MutableSet<String>,
        chipGroupTags: ChipGroup?
    ) {
        // Called from a lifecycleScope coroutine, so the chip rebuild at the end runs on the main
        // thread.
        val db = AppDatabase.getDatabase(activity)
        // Runs off the main thread; the returned uuid is either an existing tag's or the new one's.
        val newUuid = withContext(Dispatchers.IO) { resolveTagUuid(db, nom, allTags) }
        // Reloads every tag so the chips include a newly created one.
        val updated = withContext(Dispatchers.IO) { db.tagDao().getAll() }
        // The list is refilled in place because the open dialog and saveProduct hold the same
        // instance.
        allTags.clear(); allTags.addAll(updated)
        // Adding to a set means an already selected tag stays selected once.
        selectedTagUuids.add(newUuid)
        // The new tag starts selected, so its chip is drawn checked.
        rebuildTagChips(chipGroupTags, allTags, activity, selectedTagUuids)
    }

    // Returns the uuid of the tag with this name, creating it with a palette color if it does not exist yet
    internal suspend fun resolveTagUuid(db: AppDatabase, nom: String, allTags: MutableList<Tag>): String =
        db.tagDao().getByNom(nom)?.uuid ?: Tag(
            nom = nom,
            couleur = listOf("#F44336","#E91E63","#9C27B0","#3F51B5","#2196F3","#009688","#4CAF50","#FF9800","#795548")[(allTags.size + 1) % 9]
        ).also { db.tagDao().insert(it) }.uuid

    /**
     * Touches views despite being suspend. Both callers reach it on the main thread after their IO
     * work returns.
     */
    internal suspend fun rebuildTagChips(
        chipGroupTags: ChipGroup?,
        allTags: MutableList<Tag>,
        activity: GererProduitsActivity,
        selectedTagUuids: MutableSet<String>
    ) {
        // All chips are dropped and redrawn from allTags, so none go stale.
        chipGroupTags?.removeAllViews()
        allTags.forEach { tag ->
            chipGroupTags?.addView(Chip(activity).apply {
                text = tag.nom
                isCheckable = true
                isClickable = true
                isCheckedIconVisible = true
                // The checked state is set before the listener is attached, so redrawing does not
                // trigger add or remove.
                isChecked = selectedTagUuids.contains(tag.uuid)
                // An unparseable couleur falls back to a fixed blue stroke instead of throwing.
                chipStrokeColor = ColorStateList.valueOf(try { Color.parseColor(tag.couleur) } catch (_: Exception) { Color.parseColor("#2196F3") })
                // The stroke takes the tag's color, or the blue fallback, at a width of 2.
                chipStrokeWidth = 2f
                // Checking or unchecking a chip edits the shared selection set directly, so callers
                // read the choice from it.
                setOnCheckedChangeListener { _: CompoundButton, checked ->
                    if (checked) selectedTagUuids.add(tag.uuid) else selectedTagUuids.remove(tag.uuid)
                }
            })
        }
    }

    // ── Suppression ──────────────────────────────────────────────────────────
    private fun confirmDeleteProduit(produit: Produit) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer le produit")
            .setMessage("Supprimer « ${produit.nomProduit} » ?")
            .setPositiveButton("Supprimer") { _, _ ->
                lifecycleScope.launch {
                    // Pressing the confirm button launches the whole deletion in lifecycleScope.
                    val db = AppDatabase.getDatabase(this@GererProduitsActivity)
                    // Without an entreprise row the code falls back to an empty string, and the
                    // deletion still goes ahead.
                    val codeEntreprise = withContext(Dispatchers.IO) { firstEntrepriseForDeleteProduit(db) }?.codeEntreprise ?: ""
                    // The result's message is shown as is, so the toast wording comes from the
                    // sync service.
                    val result = deleteProduitSync(DeleteSyncService(this@GererProduitsActivity), produit, codeEntreprise)
                    Toast.makeText(this@GererProduitsActivity, result.message, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun confirmDeleteSelected() {
        // An empty selection opens no dialog.
        if (selectedProduits.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle("Supprimer la sélection")
            .setMessage("Supprimer ${selectedProduits.size} produit(s) ?")
            .setPositiveButton("Supprimer") { _, _ ->
                lifecycleScope.launch {
                    val db = AppDatabase.getDatabase(this@GererProduitsActivity)
                    // Uses the same empty-string fallback as single deletion.
                    val codeEntreprise = withContext(Dispatchers.IO) { firstEntrepriseForDeleteSelected(db) }?.codeEntreprise ?: ""
                    // IntRef boxes let deleteSelectedProduits update both counts in place.
                    val successCount = Ref.IntRef()
                    val pendingCount = Ref.IntRef()
                    deleteSelectedProduits(db, DeleteSyncService(this@GererProduitsActivity), codeEntreprise, successCount, pendingCount)
                    // For example, 3 deleted with 1 pending gives "3 produit(s) supprimé(s) (1 en
                    // attente de synchronisation)".
                    val msg = "${successCount.element} produit(s) supprimé(s)" +
                            if (pendingCount.element > 0) " (${pendingCount.element} en attente de synchronisation)" else ""
                    Toast.makeText(this@GererProduitsActivity, msg, Toast.LENGTH_SHORT).show()
                    // Leaving selection mode clears the set and hides the selection controls.
                    exitSelectionMode()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Returns null when no entreprise row exists; callers must handle that before deleting a produit.
     */
    private suspend fun firstEntrepriseForDeleteProduit(database: AppDatabase): Entreprise? = database.entrepriseDao().getFirstEntreprise()

    /**
     * Null when no entreprise row exists, so bulk deletion needs a fallback.
     */
    private suspend fun firstEntrepriseForDeleteSelected(database: AppDatabase): Entreprise? = database.entrepriseDao().getFirstEntreprise()

    /**
     * Deletes one produit by uuid from "produits", passing its name and the flag true to the sync
     * service.
     */
    private suspend fun deleteProduitSync(service: DeleteSyncService, produit: Produit, codeEntreprise: String) = service.deleteWithSync(
        "produits", produit.uuid, codeEntreprise, produit.nomProduit, true
    )

    /**
     * Counts only successful deletions; a success still waiting on sync also increments pendingCount,
     * so pending never exceeds success.
     */
    private suspend fun deleteSelectedProduits(database: AppDatabase, service: DeleteSyncService, codeEntreprise: String, successCount: Ref.IntRef, pendingCount: Ref.IntRef) {
        // Walks the live selection set one id at a time. An id with no row is skipped and counted
        // nowhere.
        selectedProduits.forEach { id ->
            val produit = database.produitDao().getProduitById(id) ?: return@forEach
            val result = service.deleteWithSync("produits", produit.uuid, codeEntreprise, produit.nomProduit, true)
            // Failures increment neither counter, so the toast reports only the deletions that
            // went through.
            if (result.success) { successCount.element++; if (result.pendingSync) pendingCount.element++ }
        }
    }

    // ── Sélection multiple ───────────────────────────────────────────────────
    private fun enterSelectionMode() {
        // Rows read isSelectionMode when bound, so updateSelectionUI's full rebind shows the
        // checkboxes.
        isSelectionMode = true
        binding.toolbarSelection.visibility = View.VISIBLE
        binding.btnDeleteSelected.visibility = View.VISIBLE
        binding.btnSelectAll.visibility = View.VISIBLE
        updateSelectionUI()
    }

    private fun exitSelectionMode() {
        isSelectionMode = false
        // The selection is dropped on exit, so reentering starts empty.
        selectedProduits.clear()
        binding.toolbarSelection.visibility = View.GONE
        binding.btnDeleteSelected.visibility = View.GONE
        binding.btnSelectAll.visibility = View.GONE
        // A full rebind makes every row hide its checkbox and show its action buttons again.
        adapter.notifyDataSetChanged()
    }

    private fun updateSelectionUI() {
        binding.tvSelectionCount.text = "${selectedProduits.size} sélectionné(s)"
        // Rebinds every row so their checkboxes match selectedProduits after a bulk change.
        adapter.notifyDataSetChanged()
    }

    // ── Duplication ──────────────────────────────────────────────────────────
    private fun duplicateProduit(produit: Produit) {
        lifecycleScope.launch {
            val now = System.currentTimeMillis()
            // The copy gets id 0, a fresh uuid, a " (copie)" name suffix, no barcode, version 1
            // and new dates. Its tags are not copied, and no variants point to its new uuid.
            val copie = produit.copy(
                id = 0, uuid = java.util.UUID.randomUUID().toString(),
                nomProduit = "${produit.nomProduit} (copie)", codeBarre = null,
                version = 1, isSynced = false, dateCreation = now, dateModification = now
            )
            // The copy reaches the list through the product flow. Only the toast is shown here.
            withContext(Dispatchers.IO) { insertCopie(AppDatabase.getDatabase(this@GererProduitsActivity), copie) }
            Toast.makeText(this@GererProduitsActivity, "Produit dupliqué ✓", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inserts the copy as a new produit row.
     */
    private suspend fun insertCopie(database: AppDatabase, copie: Produit) = database.produitDao().insertProduit(copie)

    // ── Options d'un produit ─────────────────────────────────────────────────
    private fun showProduitOptions(anchor: View, produit: Produit) {
        val popup = PopupMenu(this, anchor)
        popup.menu.add(0, 1, 1, "Variantes")
        // Services get no stock movement or restock entries.
        if (!produit.isPrestationService) {
            popup.menu.add(0, 2, 2, "Mouvements de stock")
            popup.menu.add(0, 3, 3, "Réapprovisionner")
        }
        popup.menu.add(0, 4, 4, "Étiquette code-barres")
        popup.menu.add(0, 5, 5, "Règles de prix")
        // The menu ids match those added above, so the numbering must stay in step.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> showVariantesDialog(produit)
                2 -> showMouvementsDialog(produit)
                3 -> showReapproDialog(produit)
                // The company name is read off the main thread. "E-SHAGO" is used when no
                // entreprise row exists.
                4 -> lifecycleScope.launch {
                    val nom = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(this@GererProduitsActivity).entrepriseDao().getFirstEntreprise()
                    }?.nomEntreprise ?: "E-SHAGO"
                    BarcodeLabelDialog(this@GererProduitsActivity, produit, nom).show()
                }
                // Passes lifecycleScope, so the dialog's own work is tied to this activity's
                // lifecycle.
                5 -> PricingRulesDialog(this, produit, lifecycleScope).show()
            }
            true
        }
        popup.show()
    }

    private fun showA4LabelDialog(produits: List<Produit>) {
        // An empty filtered list shows a toast instead of opening the print dialog.
        if (produits.isEmpty()) {
            Toast.makeText(this, "Aucun produit à imprimer", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            val nom = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(this@GererProduitsActivity).entrepriseDao().getFirstEntreprise()
            }?.nomEntreprise ?: "E-SHAGO"
            // variantMap is passed along so the dialog can see each product's variants.
            A4LabelPrintDialog(this@GererProduitsActivity, produits, variantMap, nom).show()
        }
    }

    // ── Variantes ────────────────────────────────────────────────────────────
    fun showVariantesDialog(parent: Produit) {
        // Reads the last flow emission. A variant added after the last emission is not listed yet.
        val variantes = variantMap[parent.uuid].orEmpty()
        // Size, shoe size and colour are joined when present. For example, size M and colour Noir
        // at 2500 give "M / Noir — 2 500 FCFA · stock 4". Without these attributes, the variant's
        // name is shown.
        val lignes = variantes.map { v ->
            val attrs = listOfNotNull(v.taille, v.pointure, v.couleur).joinToString(" / ")
            "${attrs.ifEmpty { v.nomProduit }} — ${format.format(v.prixVente)} FCFA · stock ${v.stock}"
        }
        AlertDialog.Builder(this)
            .setTitle("Variantes de ${parent.nomProduit}")
            .setItems(if (lignes.isEmpty()) arrayOf("Aucune variante") else lignes.toTypedArray(), null)
            .setPositiveButton("Ajouter une variante") { _, _ -> showAjouterVarianteDialog(parent) }
            .setNegativeButton("Fermer", null)
            .show()
    }

    private fun showAjouterVarianteDialog(parent: Produit) {
        val view = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
        // Each field is added to the form in call order, so the form lists them top to bottom as
        // they are declared.
        fun champ(hint: String, type: Int = InputType.TYPE_CLASS_TEXT) =
            EditText(this).apply { this.hint = hint; inputType = type }.also { view.addView(it) }
        val etTaille = champ("Taille")
        val etPointure = champ("Pointure")
        val etCouleur = champ("Couleur")
        val etMatiere = champ("Matière")
        val etCode = champ("Code-barres")
        // The price starts at the parent's price and, like the other fields, is read when Ajouter
        // is pressed.
        val etPrix = champ("Prix de vente", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            .apply { setText(parent.prixVente.toString()) }
        val etStock = champ("Stock", InputType.TYPE_CLASS_NUMBER)
        AlertDialog.Builder(this)
            .setTitle("Nouvelle variante")
            .setView(view)
            .setPositiveButton("Ajouter") { _, _ ->
                val vide: (EditText) -> String? = { it.text.toString().trim().ifEmpty { null } }
                lifecycleScope.launch {
                    // Size, shoe size and colour become null when blank, while material and
                    // barcode are passed as trimmed strings that may be empty. A bad price falls
                    // back to the parent's price and a bad stock to 0.
                    AjouterVarianteAction(
                        this@GererProduitsActivity, parent, etCode.text.toString().trim(),
                        vide(etTaille), vide(etPointure), vide(etCouleur), etMatiere.text.toString().trim(),
                        etPrix.text.toString().toDoubleOrNull() ?: parent.prixVente,
                        etStock.text.toString().toIntOrNull() ?: 0
                    ).run()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ── Mouvements de stock ──────────────────────────────────────────────────
    private fun showMouvementsDialog(produit: Produit) {
        lifecycleScope.launch {
            // The list is loaded on IO. The RecyclerView is built only once it is ready.
            val mouvements = withContext(Dispatchers.IO) { ChargerMouvementsAction(this@GererProduitsActivity, produit).run() }
            val rv = RecyclerView(this@GererProduitsActivity)
            rv.layoutManager = LinearLayoutManager(this@GererProduitsActivity)
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
            rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = mouvements.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val b = ItemMouvementStockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The anonymous ViewHolder has no fields, so the binding is kept in
                    // itemView.tag and cast back in onBindViewHolder.
                    return object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
                }
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val b = holder.itemView.tag as ItemMouvementStockBinding
                    val m = mouvements[position]
                    // A sign of 0 or more counts as an incoming movement and gets the up arrow.
                    b.tvIconMouvement.text = if (m.typeMouvement.signe >= 0) "⬆" else "⬇"
                    b.tvTypeMouvement.text = m.typeMouvement.libelle
                    b.tvProduitMouvement.text = m.produitNom
                    // The sign comes from the movement type, not the quantity, which is stored as
                    // a positive value.
                    b.tvQuantiteMouvement.text = (if (m.typeMouvement.signe < 0) "-" else "+") + format.format(m.quantite)
                    b.tvStockApres.text = "Stock : ${format.format(m.stockApres)}"
                    b.tvDateMouvement.text = dateFormat.format(Date(m.dateCreation))
                    // Falls back to referenceUuid when referenceCode is empty. Edit-mode
                    // adjustments fill referenceUuid, and restocks fill referenceCode.
                    b.tvReferenceMouvement.text = m.referenceCode.ifEmpty { m.referenceUuid }
                    b.tvOperateurMouvement.text = m.userNom
                }
            }
            AlertDialog.Builder(this@GererProduitsActivity)
                .setTitle("Mouvements : ${produit.nomProduit}")
                .setView(if (mouvements.isEmpty()) TextView(this@GererProduitsActivity).apply {
                    text = "Aucun mouvement"; setPadding(32, 16, 32, 16)
                } else rv)
                .setPositiveButton("Fermer", null)
                .show()
        }
    }

    // ── Réapprovisionnement ──────────────────────────────────────────────────
    private fun showReapproDialog(produit: Produit) {
        val view = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 16, 32, 16) }
        val etQty = EditText(this).apply { hint = "Quantité à ajouter"; inputType = InputType.TYPE_CLASS_NUMBER }
        val etMotif = EditText(this).apply { hint = "Motif (optionnel)" }
        view.addView(etQty)
        view.addView(etMotif)
        AlertDialog.Builder(this)
            .setTitle("Réapprovisionner ${produit.nomProduit}")
            .setMessage("Stock actuel : ${produit.stock}")
            .setView(view)
            .setPositiveButton("Valider") { _, _ ->
                val qty = etQty.text.toString().toIntOrNull() ?: 0
                if (qty <= 0) {
                    Toast.makeText(this, "Quantité invalide", Toast.LENGTH_SHORT).show()
                } else lifecycleScope.launch {
                    // The EditText itself is passed, and the motif is read inside when the
                    // movement is built.
                    reapprovisionnerProduit(this@GererProduitsActivity, produit, qty, etMotif)
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Restocks a product by qty, records the matching stock movement, and reports the outcome by
     * toast; any exception is caught and shown, never thrown.
     */
    suspend fun reapprovisionnerProduit(
        activity: GererProduitsActivity,
        produit: Produit,
        qty: Int,
        etMotif: EditText,
    ) {
        try {
            val db = AppDatabase.getDatabase(activity)
            val now = System.currentTimeMillis()
            // Starts from the product object passed in. For example, stock 8 with qty 5 gives 13.
            val stockAvant = produit.stock
            val stockApres = stockAvant + qty

            // Bumping version and clearing isSynced marks the row as changed locally so it gets picked
            // up for sync.
            val updatedProduit = produit.copy(
                stock = stockApres,
                version = produit.version + 1,
                isSynced = false,
                dateModification = now
            )

            // Records the restock as an ENTREE_AJUSTEMENT with a REAPPRO reference. With a
            // purchase price of 200.0 and qty 5, montantTotal is 1000.0.
            val mouvement = MouvementStock(
                produitUuid = produit.uuid,
                produitId = produit.id,
                produitNom = produit.nomProduit,
                typeMouvement = TypeMouvement.ENTREE_AJUSTEMENT,
                quantite = qty.toDouble(),
                stockAvant = stockAvant.toDouble(),
                stockApres = stockApres.toDouble(),
                prixUnitaire = produit.prixAchat ?: 0.0,
                montantTotal = (produit.prixAchat ?: 0.0) * qty,
                referenceType = "REAPPRO",
                referenceCode = "REAPPRO-${SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())}",
                notes = etMotif.text.toString().trim(),
                dateCreation = now
            )

            // The product update and then the movement are written by reapprovisionnerStock, off the main thread.
            withContext(Dispatchers.IO) {
                reapprovisionnerStock(db, updatedProduit, mouvement)
            }

            // The success message shows the stock before and after, for example 8 and 13.
            Toast.makeText(
                activity,
                getString(R.string.reappro_succes, stockAvant, stockApres),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            // Any failure is shown as a toast; nothing is rethrown to the launching coroutine.
            Toast.makeText(activity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The caller wraps this in the IO dispatcher.
     */
    internal suspend fun reapprovisionnerStock(
        db: AppDatabase,
        updated: Produit,
        mv: MouvementStock
    ): Long {
        // The product is saved before the movement is inserted; the inserted movement's id is
        // returned.
        db.produitDao().updateProduit(updated)
        return db.mouvementStockDao().insert(mv)
    }

    // ── Import / export ──────────────────────────────────────────────────────
    private fun showImportChoiceDialog() {
        val b = DialogImportProduitsBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setTitle("Importer des produits").setView(b.root)
            .setNegativeButton("Fermer", null).create()
        b.rowImportFile.setOnClickListener {
            dialog.dismiss()
            // The wide MIME list lets a CSV be picked even when the provider labels it as a
            // generic or unknown type.
            importLauncher.launch(arrayOf("text/*", "application/octet-stream", "*/*"))
        }
        b.rowImportClipboard.setOnClickListener {
            dialog.dismiss()
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the first clipboard item is used, coerced to text. An empty clipboard gives an
            // empty string to parse.
            val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this)?.toString() ?: ""
            lifecycleScope.launch {
                // Uses the same preview dialog as a file import, so confirmation and editing
                // behave the same way.
                val preview = withContext(Dispatchers.IO) { clipboardImportPreview(this@GererProduitsActivity, text) }
                showImportPreviewDialog(preview)
            }
        }
        b.rowDownloadTemplate.setOnClickListener {
            dialog.dismiss()
            // Suggests a fixed file name for the template.
            templateLauncher.launch("modele_import_produits.csv")
        }
        dialog.show()
    }

    /**
     * Builds the same three lookups as excelImportPreview, then parses the clipboard text instead
     * of a stream.
     */
    suspend fun clipboardImportPreview(activity: GererProduitsActivity, text: String): ProduitExcelIO.ImportPreview {
        val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(activity)
        // Soft-deleted rows are dropped, so pasted rows cannot match them.
        val all = db.produitDao().getAllProduitsForSync()
                .filter { !it.isDelete }
        val existing     = all.associateBy { it.uuid }
        // Blank or null barcodes are skipped so products without a code don't collide under one key;
        // on duplicates, the last product wins.
        val existingCode = all.filter { !it.codeBarre.isNullOrEmpty() }.associateBy { it.codeBarre!! }
        // Names are lowercased so the lookup ignores case; duplicate names keep the last product.
        val existingName = all.associateBy { it.nomProduit.lowercase() }
        return ProduitExcelIO.parseStringForPreview(text, existing, existingCode, existingName)
    }

    suspend fun excelImportPreview(
        db: com.syradex.e_shago.data.database.AppDatabase,
        activity: GererProduitsActivity,
        uri: android.net.Uri,
    ): ProduitExcelIO.ImportPreview {
        // Soft-deleted products are left out, so import rows never match them.
        val all = db.produitDao().getAllProduitsForSync().filter { !it.isDelete }
        // Uuid, barcode and lowercased name lookups let the parser match each row to an existing
        // product.
        val existing     = all.associateBy { it.uuid }
        val existingCode = all.filter { !it.codeBarre.isNullOrEmpty() }.associateBy { it.codeBarre!! }
        val existingName = all.associateBy { it.nomProduit.lowercase() }
        // If the stream can't be opened, a preview with one error and no rows is returned instead of
        // throwing.
        return activity.contentResolver.openInputStream(uri)?.use { inputStream ->
            ProduitExcelIO.parseForPreview(inputStream, existing, existingCode, existingName)
        } ?: ProduitExcelIO.ImportPreview(
            emptyList(), emptyList(),
            listOf(ProduitExcelIO.ImportError("Impossible d'ouvrir le fichier"))
        )
    }

    /**
     * Throws without exporting if the stream cannot be opened; use closes it even when export
     * throws.
     */
    private suspend fun exportProduits(uri: Uri, produits: List<Produit>, catByUuid: Map<String, String>) = (contentResolver.openOutputStream(uri) ?: throw java.io.IOException("Impossible d'ouvrir le fichier")).use { out -> ProduitExcelIO.export(out, produits, catByUuid) }

    /**
     * The file is written directly with the template content.
     */
    fun saveTemplate(activity: GererProduitsActivity, uri: android.net.Uri) {
        // A null stream means nothing is written; it is thrown as an error to the caller.
        (activity.contentResolver.openOutputStream(uri) ?: throw java.io.IOException("Impossible d'ouvrir le fichier")).use { os ->
            ProduitExcelIO.generateTemplate(os)
        }
    }

    /**
     * Shows rows to insert, rows to update, and error rows that carry a partial row. Errors
     * without a partial row count only in the badge.
     */
    private fun showImportPreviewDialog(preview: ProduitExcelIO.ImportPreview) {
        // Maps each update row to the product it matches.
        val existingByRow = preview.toUpdate.toMap()
        // Error rows with a partial row are marked as new, so once edited they are imported as
        // inserts.
        val allItems = preview.toInsert.map { ImportPreviewItem(it, true) } +
                preview.toUpdate.map { ImportPreviewItem(it.first, false) } +
                preview.errors.mapNotNull { e ->
                    e.partialRow?.let { ImportPreviewItem(it, true, isError = true, errorMsg = e.message) }
                }
        if (allItems.isEmpty()) {
            // Nothing to show: the first parse error is displayed, or a generic message when there
            // is none.
            Toast.makeText(this, preview.errors.firstOrNull()?.message ?: "Aucune ligne à importer", Toast.LENGTH_LONG).show()
            return
        }
        val b = DialogImportPreviewBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(b.root).create()
        b.badgeNouveaux.text = "${preview.toInsert.size} nouveau(x)"
        b.badgeMaj.text = "${preview.toUpdate.size} mise(s) à jour"
        b.badgeErreurs.text = "${preview.errors.size} erreur(s)"
        // Counts rows shown in the list, which can be fewer than the lines read when some errors
        // lack a partial row.
        b.tvImportSubtitle.text = "${allItems.size} ligne(s) lue(s)"

        val pageSize = 20
        var page = 0
        // A ceiling division: 41 rows give 3 pages of 20.
        val nbPages = (allItems.size + pageSize - 1) / pageSize
        // The holder lets the adapter be built before the edit callback, which needs the adapter,
        // is assigned to it.
        val showEditRowDialogFn = Ref.ObjectRef<((ImportPreviewItem, RecyclerView.Adapter<*>) -> Unit)?>()
        val previewAdapter = ImportPreviewAdapter(this, format, showEditRowDialogFn, pageSize, allItems)
        showEditRowDialogFn.element = { item, ad -> showEditImportRowDialog(item, ad) }
        b.rvImportPreview.layoutManager = LinearLayoutManager(this)
        b.rvImportPreview.adapter = previewAdapter
        // The observer gets the items and the confirm button, so data changes in the adapter can
        // update the button.
        previewAdapter.registerAdapterDataObserver(ImportPreviewObserver(allItems, b.btnImportConfirm))
        // Captures page by reference, so the arrow buttons change it and then redraw.
        fun showPreviewPage() {
            previewAdapter.updatePage(page)
            b.tvPreviewPageInfo.text = "Page ${page + 1} / $nbPages"
            b.paginationBarPreview.visibility = if (nbPages > 1) View.VISIBLE else View.GONE
        }
        b.btnPreviewPreviousPage.setOnClickListener { if (page > 0) { page--; showPreviewPage() } }
        b.btnPreviewNextPage.setOnClickListener { if (page + 1 < nbPages) { page++; showPreviewPage() } }
        showPreviewPage()

        b.btnClosePreview.setOnClickListener { dialog.dismiss() }
        b.btnImportCancel.setOnClickListener { dialog.dismiss() }
        b.btnImportConfirm.setOnClickListener {
            // Keeps the rows that are neither ignored nor still in error.
            val retenus = allItems.filter { !it.ignored && !it.isError }
            // Update rows are matched by line number, not by map key, because an edited row is a
            // new copy and no longer equal to its key.
            val aMettreAJour = retenus.filter { !it.isNew }.mapNotNull { item ->
                existingByRow.entries.firstOrNull { it.key.lineNum == item.row.lineNum }?.let { item.row to it.value }
            }
            // Errors are dropped from the final preview, since only the kept rows are applied.
            val finalPreview = ProduitExcelIO.ImportPreview(retenus.filter { it.isNew }.map { it.row }, aMettreAJour, emptyList())
            // The dialog closes before the write. The result appears as a toast and through the
            // product flow.
            dialog.dismiss()
            lifecycleScope.launch {
                try {
                    withContext(Dispatchers.IO) { applyImportPreview(finalPreview, AppDatabase.getDatabase(this@GererProduitsActivity)) }
                    // totalValid comes from the final preview, so it reflects only the rows that
                    // were kept.
                    Toast.makeText(this@GererProduitsActivity, "${finalPreview.totalValid} produit(s) importé(s) ✓", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(this@GererProduitsActivity, "Erreur import: ${e.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
        dialog.show()
    }

    private fun showEditImportRowDialog(item: ImportPreviewItem, rowAdapter: RecyclerView.Adapter<*>) {
        val b = DialogEditImportRowBinding.inflate(layoutInflater)
        val row = item.row
        b.tvEditSubtitle.text = "Ligne ${row.lineNum}"
        b.etEditNom.setText(row.nomProduit)
        b.etEditPrix.setText(row.prixVente.toString())
        b.etEditStock.setText(row.stock.toString())
        b.etEditUnite.setText(row.unite)
        b.etEditCategorie.setText(row.categorieNom)
        val dialog = AlertDialog.Builder(this).setView(b.root).create()
        b.btnEditCancel.setOnClickListener { dialog.dismiss() }
        b.btnEditIgnore.setOnClickListener {
            // Toggles the ignore flag, so a second press brings the row back.
            item.ignored = !item.ignored
            rowAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        b.btnEditSave.setOnClickListener {
            val nom = b.etEditNom.text.toString().trim()
            val prix = b.etEditPrix.text.toString().trim().toDoubleOrNull()
            // A name and a dot-decimal price are required, and the dialog stays open until they
            // are given.
            if (nom.isEmpty() || prix == null) {
                Toast.makeText(this, "Nom et prix obligatoires", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A stock that is not a number keeps the old value, and a blank unit keeps the old
            // unit. The category is taken as typed, even when blank.
            item.row = row.copy(
                nomProduit = nom,
                prixVente = prix,
                stock = b.etEditStock.text.toString().trim().toIntOrNull() ?: row.stock,
                unite = b.etEditUnite.text.toString().trim().ifEmpty { row.unite },
                categorieNom = b.etEditCategorie.text.toString().trim()
            )
            // Saving clears the error and ignore flags, so a corrected error row is imported.
            item.isError = false
            item.ignored = false
            rowAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }

    // ── Adaptateur de la liste ───────────────────────────────────────────────
    inner class ProduitAdapter : RecyclerView.Adapter<ProduitAdapter.VH>() {

        /**
         * Holds only the current page, not the whole filtered list.
         */
        var produits: List<Produit> = emptyList()

        inner class VH(val b: ItemProduitBinding) : RecyclerView.ViewHolder(b.root)

        fun updateList(newList: List<Produit>) {
            // The callback receives this adapter while produits still holds the previous page. The
            // new list is assigned only after the diff is computed.
            val diff = DiffUtil.calculateDiff(ProduitDiffCallback(this, newList))
            produits = newList
            diff.dispatchUpdatesTo(this)
        }

        override fun getItemCount() = produits.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemProduitBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val p = produits[position]
            val b = holder.b
            b.tvNomProduit.text = p.displayName
            // The row number counts across pages. Position 0 on page 1 shows #31.
            b.tvNumeroProduit.text = "#${currentPage * PAGE_SIZE + position + 1}"
            b.tvPrixVente.text = "${format.format(p.prixVente)} FCFA"
            b.tvUnite.text = p.unite
            val variantes = variantMap[p.uuid].orEmpty()
            // A parent with variants shows the sum of their stocks. For example, 3, 0 and 5 give
            // 8.
            val stock = if (variantes.isNotEmpty()) variantes.sumOf { it.stock } else p.stock
            b.tvStock.text = if (p.isPrestationService) "Service" else "Stock : $stock"
            // The first matching case wins, so a service never shows a stock badge.
            b.tvStockBadge.text = when {
                p.isPrestationService -> "SERVICE"
                stock <= 0 -> "RUPTURE"
                p.estEnAlerteStock() -> "FAIBLE"
                else -> "OK"
            }
            // Blank when the margin helper returns null.
            b.tvMarge.text = p.calculerMargePct()?.let { "Marge $it%" } ?: ""
            b.tvVarianteBadge.visibility = if (variantes.isNotEmpty()) View.VISIBLE else View.GONE
            b.tvVarianteBadge.text = "${variantes.size} variante(s)"
            b.tvAlertPeremption.visibility = if (p.estPerime() || p.estProchePeremption()) View.VISIBLE else View.GONE
            b.tvAlertPeremption.text = if (p.estPerime()) "Périmé" else "Péremption proche"

            b.checkboxProduit.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            // The listener is removed before the checked state is set, so a recycled row does not
            // write its old product into the selection.
            b.checkboxProduit.setOnCheckedChangeListener(null)
            b.checkboxProduit.isChecked = p.id in selectedProduits
            b.checkboxProduit.setOnCheckedChangeListener { _, checked ->
                if (checked) selectedProduits.add(p.id) else selectedProduits.remove(p.id)
                // Updates the counter without rebinding the list.
                binding.tvSelectionCount.text = "${selectedProduits.size} sélectionné(s)"
            }
            b.layoutActions.visibility = if (isSelectionMode) View.GONE else View.VISIBLE

            b.cardProduit.setOnClickListener {
                // In selection mode a tap toggles the checkbox, and its listener updates the set.
                if (isSelectionMode) b.checkboxProduit.isChecked = !b.checkboxProduit.isChecked
                else showProductDialog(p)
            }
            // A long press enters selection mode if needed, adds this product, and consumes the
            // event.
            b.cardProduit.setOnLongClickListener {
                if (!isSelectionMode) enterSelectionMode()
                selectedProduits.add(p.id)
                updateSelectionUI()
                true
            }
            b.btnEditProduit.setOnClickListener { showProductDialog(p) }
            b.btnDeleteProduit.setOnClickListener { confirmDeleteProduit(p) }
            b.btnDuplicateProduit.setOnClickListener { duplicateProduit(p) }
            b.btnBadgeOptions.setOnClickListener { showProduitOptions(it, p) }
        }
    }
}
