/*
 * Runs the main dashboard screen. It opens the other screens, sends QR scan results into the
 * global search, and builds the add-product dialog. The dialog's dropdowns, tag chips, date field
 * and image card each keep their choice in a mutable holder or set created inside
 * showAddProductDialog. The same holders are passed to the save handler, so values chosen in
 * earlier steps reach it at save time. Tags and categories load on the IO dispatcher and are
 * applied to the views afterwards. Categories are also cached on the activity so later dialogs can
 * fill their dropdown at once.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Tag
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DashboardActivity : AppCompatActivity() {

    // ── État de l'activité ────────────────────────────────────────────────────
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Public and reset to null each time the add-product dialog opens, so an image picked for an
     * earlier dialog never carries over to a new product.
     */
    var currentImageUri: Uri? = null
    /**
     * Points at the image view of the most recently opened add-product dialog, and is replaced
     * whenever a new dialog is built.
     */
    private var currentProductImageView: ImageView? = null
    /**
     * Set alongside currentProductImageView to the same dialog's add-image layout, so both always
     * refer to one dialog.
     */
    private var currentProductImageLayout: View? = null
    /**
     * Forwarded as the "user_role" extra when the prospection screen opens; it keeps this default
     * unless it is changed elsewhere.
     */
    private var userRole: String = "Utilisateur"
    /**
     * Empty until the first category load finishes; after that a new dialog can show the last
     * loaded list before the fresh load returns.
     */
    private var cachedCategories: List<CategorieProduit> = emptyList()

    // ── Licence expirée : ouverture des paramètres ────────────────────────────
    private fun onLicenceExpiredOk(activity: DashboardActivity, di: DialogInterface, i: Int) {
        // The dialog interface and button index are not used; any call opens the settings screen.
        activity.startActivity(Intent(activity, ParametresActivity::class.java))
    }

    // ── Navigation ────────────────────────────────────────────────────────────
    private fun openCalculatrice() {
        startActivity(Intent(this, CalculatriceActivity::class.java))
    }

    /**
     * With a null query the "query" extra is left out entirely rather than sent empty.
     */
    private fun openRechercheGlobale(query: String? = null) {
        val intent = Intent(this, RechercheGlobaleActivity::class.java)
        if (query != null) {
            intent.putExtra("query", query)
        }
        startActivity(intent)
        // Clearing focus here keeps the dashboard search field from staying active after the
        // search screen opens.
        binding.etSearch.clearFocus()
    }

    // ── Scan QR : le résultat revient dans onActivityResult (code 2001) ───────
    private fun openQRScanner() {
        // The request code must equal the 2001 checked in onActivityResult, or the scanned result
        // is silently ignored.
        startActivityForResult(Intent(this, QRScannerActivity::class.java), 2001)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, other request codes and results without data all fall through with no
        // action.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            val scannedCode = data.getStringExtra("scanned_code")
            if (scannedCode != null) {
                // The scanned text is used as-is as the global search query, so a product code
                // opens search already filtered on it.
                openRechercheGlobale(scannedCode)
            }
        }
    }

    private fun onMenuNouvelleVenteClick() {
        startActivity(Intent(this, NouvelleVenteActivity::class.java))
    }

    private fun onMenuGererProduitsClick() {
        startActivity(Intent(this, GererProduitsActivity::class.java))
    }

    private fun openHistoriqueFactures() {
        startActivity(Intent(this, HistoriqueFacturesActivity::class.java))
    }

    private fun openDocumentsAdministratifs() {
        startActivity(Intent(this, HistoriqueDocumentsActivity::class.java))
    }

    private fun openBonsLivraison() {
        startActivity(Intent(this, BonsLivraisonActivity::class.java))
    }

    private fun openNotes() {
        startActivity(Intent(this, NotesActivity::class.java))
    }

    private fun openProspection() {
        // If no session value is stored, user id 1 is sent.
        val userId = getSharedPreferences("user_session", MODE_PRIVATE).getLong("user_id", 1L)
        val intent = Intent(this, ProspectionActivity::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("user_role", userRole)
        startActivity(intent)
    }

    private fun onMenuAjouterProduitClick() {
        showAddProductDialog()
    }

    // ── Dialogue Ajouter produit ──────────────────────────────────────────────
    private fun showAddProductDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_product)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95% of the screen width; on a 1080 px wide display that gives 1026 px,
        // while the height follows the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // ── Références vues ───────────────────────────────────────────────────
        val tvTitle          = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        // Safe-call because findViewById may return null if the layout lacks this id; the title is
        // then simply not set.
        tvTitle?.text        = getString(R.string.ajouter_produit)
        val btnClose         = dialog.findViewById<ImageView>(R.id.btnCloseDialog)
        val etNom            = dialog.findViewById<TextInputEditText>(R.id.etNomProduit)
        val spinnerUnite     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerUnite)
        val etPrixVente      = dialog.findViewById<TextInputEditText>(R.id.etPrixVente)
        val etPrixGrossiste  = dialog.findViewById<TextInputEditText>(R.id.etPrixGrossiste)
        val etPrixAchat      = dialog.findViewById<TextInputEditText>(R.id.etPrixAchat)
        val etStock          = dialog.findViewById<TextInputEditText>(R.id.etStock)
        val etStockMin       = dialog.findViewById<TextInputEditText>(R.id.etStockMin)
        val etTauxTva        = dialog.findViewById<TextInputEditText>(R.id.etTauxTva)
        val etCodeBarre      = dialog.findViewById<TextInputEditText>(R.id.etCodeBarre)
        val btnStockMinus    = dialog.findViewById<ImageView>(R.id.btnStockMinus)
        val btnStockPlus     = dialog.findViewById<ImageView>(R.id.btnStockPlus)
        val btnScanBarcode   = dialog.findViewById<ImageView>(R.id.btnScanBarcode)
        val btnAnnuler       = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnEnregistrer   = dialog.findViewById<MaterialButton>(R.id.btnEnregistrer)
        val layoutStock      = dialog.findViewById<LinearLayout>(R.id.layoutStock)
        val layoutStockTva   = dialog.findViewById<LinearLayout>(R.id.layoutStockMinTva)
        val tvPrestation     = dialog.findViewById<TextView>(R.id.tvPrestationInfo)
        val cardImage        = dialog.findViewById<CardView>(R.id.cardImageProduit)
        val ivProduit        = dialog.findViewById<ImageView>(R.id.ivProduitImage)
        val layoutAddImage   = dialog.findViewById<LinearLayout>(R.id.layoutAddImage)
        val layoutUnitePers  = dialog.findViewById<TextInputLayout>(R.id.layoutUnitePersonnalisee)
        val etUnitePers      = dialog.findViewById<TextInputEditText>(R.id.etUnitePersonnalisee)

        // ── Champs étendus ────────────────────────────────────────────────────
        val spinnerCategorie = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerCategorie)
        val etFournisseur    = dialog.findViewById<TextInputEditText>(R.id.etFournisseur)
        val etNumLot         = dialog.findViewById<TextInputEditText>(R.id.etNumLot)
        val etDatePeremption = dialog.findViewById<TextInputEditText>(R.id.etDatePeremption)
        val etMarque         = dialog.findViewById<TextInputEditText>(R.id.etMarque)
        val etModele         = dialog.findViewById<TextInputEditText>(R.id.etModele)
        val etTaille         = dialog.findViewById<TextInputEditText>(R.id.etTaille)
        val etPointure       = dialog.findViewById<TextInputEditText>(R.id.etPointure)
        val etCouleurVariante= dialog.findViewById<TextInputEditText>(R.id.etCouleurVariante)
        val spinnerGenre     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerGenre)
        val etSaison         = dialog.findViewById<TextInputEditText>(R.id.etSaison)
        val etMatiere        = dialog.findViewById<TextInputEditText>(R.id.etMatiere)
        val etPoids          = dialog.findViewById<TextInputEditText>(R.id.etPoids)
        val etLongueur       = dialog.findViewById<TextInputEditText>(R.id.etLongueur)
        val etLargeur        = dialog.findViewById<TextInputEditText>(R.id.etLargeur)
        val etHauteur        = dialog.findViewById<TextInputEditText>(R.id.etHauteur)
        val chipGroupTags    = dialog.findViewById<ChipGroup>(R.id.chipGroupTags)
        val btnNouveauTag    = dialog.findViewById<MaterialButton>(R.id.btnNouveauTag)

        // Sections repliables : optionnel et tags dépliées, variantes repliée
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionOptionnel),
            dialog.findViewById(R.id.contentSectionOptionnel),
            dialog.findViewById(R.id.iconChevronOptionnel),
            true
        )
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionVariantes),
            dialog.findViewById(R.id.contentSectionVariantes),
            dialog.findViewById(R.id.iconChevronVariantes),
            false
        )
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionTags),
            dialog.findViewById(R.id.contentSectionTags),
            dialog.findViewById(R.id.iconChevronTags),
            true
        )

        // ── Genre dropdown ────────────────────────────────────────────────────
        val genreOptions = listOf("", "Homme", "Femme", "Unisexe", "Enfant")
        // The empty first option is shown as "—" so the list has a visible "no genre" entry.
        spinnerGenre?.setAdapter(
            ArrayAdapter(this, R.layout.item_dropdown_compact, genreOptions.map { if (it.isEmpty()) "—" else it })
        )
        // Shared holder read by the save handler; it stays null until a pick is made, and picking
        // position 0 ("—") sets it back to null.
        val selectedGenre = Ref.ObjectRef<String?>()
        // Passing false sets the displayed text without filtering the dropdown list.
        spinnerGenre?.setText("—", false)
        spinnerGenre?.setOnItemClickListener { _, _, pos, _ ->
            selectedGenre.element = if (pos == 0) null else genreOptions[pos]
        }

        // ── Tags variables ────────────────────────────────────────────────────
        val selectedTagIds = mutableSetOf<String>()
        // Starts as an empty list so the tag button handler has a list to work with before the
        // database load returns.
        val allTags = Ref.ObjectRef<List<Tag>>()
        allTags.element = emptyList()

        // ── Charger tags ──────────────────────────────────────────────────────
        lifecycleScope.launch {
            // The tag query runs on the IO dispatcher; the chips are rebuilt only once the full
            // list is back.
            allTags.element = withContext(Dispatchers.IO) {
                AppDatabase.getInstance(this@DashboardActivity).tagDao().getAll()
            }
            rebuildChips(chipGroupTags, allTags, this@DashboardActivity, selectedTagIds)
        }

        // ── Bouton créer tag ──────────────────────────────────────────────────
        btnNouveauTag?.setOnClickListener {
            onTagButtonClick(this, allTags, selectedTagIds, chipGroupTags, it)
        }

        // ── DatePeremption picker ─────────────────────────────────────────────
        val datePeremptionIso = Ref.ObjectRef<String?>()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        etDatePeremption?.setOnClickListener {
            onDateFieldClick(this, datePeremptionIso, etDatePeremption, dateFormat, it)
        }
        etDatePeremption?.setOnLongClickListener {
            onDateFieldLongClick(datePeremptionIso, etDatePeremption, it)
        }

        // ── Catégorie spinner ─────────────────────────────────────────────────
        val selectedCategorieId = Ref.ObjectRef<String?>()
        spinnerCategorie?.let { spinner ->
            // Affichage immédiat si cache disponible
            if (cachedCategories.isNotEmpty()) {
                applyCategoriesToSpinner(this, spinner, selectedCategorieId, cachedCategories)
            }
            lifecycleScope.launch {
                val cats = withContext(Dispatchers.IO) { loadCategories(this@DashboardActivity) }
                // The fresh list replaces the cache before it is applied, so the next dialog
                // starts from the latest categories.
                cachedCategories = cats
                applyCategoriesToSpinner(this@DashboardActivity, spinner, selectedCategorieId, cats)
            }
        }

        // ── Image produit ─────────────────────────────────────────────────────
        currentProductImageView  = ivProduit
        currentProductImageLayout = layoutAddImage
        currentImageUri          = null
        // The card click starts image selection; the result is expected to reach the image view
        // and layout saved just above.
        cardImage.setOnClickListener { onAddImageClick(this, it) }

        // ── Spinner unités ────────────────────────────────────────────────────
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
        // onUniteSelected receives the same list so it can map the clicked position back to a unit
        // name and switch the stock, prestation and custom-unit fields.
        spinnerUnite.setAdapter(ArrayAdapter(this, R.layout.item_dropdown_compact, unites))
        spinnerUnite.setOnItemClickListener { parent, view, position, id ->
            onUniteSelected(unites, layoutStock, layoutStockTva, tvPrestation, layoutUnitePers, etStock, etUnitePers, parent, view, position, id)
        }

        // ── Stepper stock ─────────────────────────────────────────────────────
        btnStockMinus.setOnClickListener { onStockMinusClick(etStock, it) }
        btnStockPlus.setOnClickListener  { onStockPlusClick(etStock, it) }

        // ── Scan code barre ───────────────────────────────────────────────────
        btnScanBarcode.setOnClickListener { onScanBarcodeClick(this, etCodeBarre, it) }

        btnClose.setOnClickListener { onCloseDialogClick(dialog, it) }
        btnAnnuler.setOnClickListener { onCancelClick(dialog, it) }

        // Every field and holder is passed at click time, so the save reads the values as they are
        // when the button is pressed, including async-loaded categories and toggled tags.
        btnEnregistrer.setOnClickListener {
            onSaveProductClick(
                etNom, spinnerUnite, etUnitePers,
                etPrixVente, etPrixGrossiste, etPrixAchat,
                etStock, etStockMin, etTauxTva, etCodeBarre,
                this, etFournisseur, etNumLot, etMarque, etModele,
                etTaille, etPointure, etCouleurVariante, etSaison, etMatiere,
                etPoids, etLongueur, etLargeur, etHauteur,
                selectedCategorieId, datePeremptionIso, selectedGenre,
                dialog, selectedTagIds, it
            )
        }

        dialog.show()
    }

    // Reconstruit les chips de tags sur le thread principal à partir de la liste courante
    private suspend fun rebuildChips(
        chipGroup: ChipGroup?,
        allTags: Ref.ObjectRef<List<Tag>>,
        activity: DashboardActivity,
        selectedIds: MutableSet<String>
    ) {
        // Switches to the main dispatcher because chips are views and must be created and attached
        // on the UI thread, whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            // Clearing first means repeated rebuilds, such as after a new tag is created, never
            // leave duplicate chips.
            chipGroup?.removeAllViews()
            for (tag in allTags.element) {
                val chip = Chip(activity).apply {
                    text = tag.nom
                    isCheckable = true
                    // A chip starts checked when its id is already in the selected set, so
                    // selections made before a rebuild are kept.
                    isChecked = selectedIds.contains(tag.id)
                    // Keeps the shared id set in step with every toggle; because it is a set,
                    // checking twice never adds a duplicate id.
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) selectedIds.add(tag.id) else selectedIds.remove(tag.id)
                    }
                }
                chipGroup?.addView(chip)
            }
        }
    }
}
