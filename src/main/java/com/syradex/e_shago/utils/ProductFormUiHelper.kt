/*
 * Wires up a product-entry dialog: tab switching, a product/service toggle driven by the unit
 * value, barcode generation, and live validation with a margin preview. It also builds category
 * labels and resolves a category choice to a uuid in the database. bindTabsAndValidation finds the
 * views by id in the dialog, attaches click listeners and one shared TextWatcher, then returns its
 * unit-applying lambda. Every edit to a watched field, and every unit applied, ends in
 * updateSaveAndMarginState, which rebuilds the margin line, the save button and the hint from the
 * current field text. Each view may be absent; effects on a missing view are skipped through
 * null-safe calls.
 */
package com.syradex.e_shago.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

object ProductFormUiHelper {

    /**
     * This value has two roles. As a unit, it shows the custom unit field and requires it to be
     * filled. As a category, it requires the custom category name. buildCategorieLabels always
     * appends it last.
     */
    const val CATEGORIE_AUTRE_LABEL = "Autre"

    /**
     * The dialog's content must already be set, because the tab, type, margin and category views
     * are found by id here rather than passed in. The returned lambda lets the caller apply a unit
     * it sets itself, so that section visibility and validation follow that unit.
     */
    fun bindTabsAndValidation(
        context: Context,
        dialog: Dialog,
        isEditMode: Boolean,
        etNomProduit: TextInputEditText?,
        spinnerUnite: AutoCompleteTextView?,
        etUnitePersonnalisee: TextInputEditText?,
        etPrixVente: TextInputEditText?,
        etPrixGrossiste: TextInputEditText?,
        etPrixAchat: TextInputEditText?,
        etTauxTva: TextInputEditText?,
        etStock: TextInputEditText?,
        etCodeBarre: TextInputEditText?,
        layoutStock: LinearLayout?,
        layoutStockMinTva: LinearLayout?,
        layoutUnitePersonnalisee: TextInputLayout?,
        tvPrestationInfo: TextView?,
        btnEnregistrer: MaterialButton?,
        onUnitApplied: ((String) -> Unit)? = null,
    ): (String) -> Unit {
        val scrollForm = dialog.findViewById<ScrollView?>(R.id.scrollProductForm)
        val tabEssentiel = dialog.findViewById<TextView?>(R.id.tabEssentiel)
        val tabOptionnel = dialog.findViewById<TextView?>(R.id.tabOptionnel)
        val tabAttributs = dialog.findViewById<TextView?>(R.id.tabAttributs)
        val panelEssentiel = dialog.findViewById<LinearLayout?>(R.id.panelTabEssentiel)
        val panelOptionnel = dialog.findViewById<LinearLayout?>(R.id.panelTabOptionnel)
        val panelAttributs = dialog.findViewById<LinearLayout?>(R.id.panelTabAttributs)

        val btnTypeProduit = dialog.findViewById<MaterialButton?>(R.id.btnTypeProduit)
        val btnTypeService = dialog.findViewById<MaterialButton?>(R.id.btnTypeService)
        val switchAvecVariantes = dialog.findViewById<SwitchMaterial?>(R.id.switchAvecVariantes)
        val layoutLiveMargin = dialog.findViewById<LinearLayout?>(R.id.layoutLiveMargin)
        val tvLiveMargin = dialog.findViewById<TextView?>(R.id.tvLiveMargin)
        val layoutPhysicalSupply = dialog.findViewById<LinearLayout?>(R.id.layoutPhysicalSupply)
        val layoutDimensionsPoids = dialog.findViewById<LinearLayout?>(R.id.layoutDimensionsPoids)
        val btnAutoGenerateBarcode = dialog.findViewById<ImageView?>(R.id.btnAutoGenerateBarcode)
        val tvSaveValidationHint = dialog.findViewById<TextView?>(R.id.tvSaveValidationHint)
        val spinnerCategorie = dialog.findViewById<AutoCompleteTextView?>(R.id.spinnerCategorie)
        val layoutCategoriePersonnalisee = dialog.findViewById<TextInputLayout?>(R.id.layoutCategoriePersonnalisee)
        val etCategoriePersonnalisee = dialog.findViewById<TextInputEditText?>(R.id.etCategoriePersonnalisee)

        // selectTab matches tabs to panels by their position in these lists.
        val tabs = listOfNotNull(tabEssentiel, tabOptionnel, tabAttributs)
        val panels = listOfNotNull(panelEssentiel, panelOptionnel, panelAttributs)

        tabEssentiel?.setOnClickListener { selectTab(tabs, panels, scrollForm, 0) }
        tabOptionnel?.setOnClickListener { selectTab(tabs, panels, scrollForm, 1) }
        tabAttributs?.setOnClickListener { selectTab(tabs, panels, scrollForm, 2) }
        // The first tab is selected at bind time, so the form opens on the first panel, scrolled
        // to the top.
        selectTab(tabs, panels, scrollForm, 0)

        // The service unit hides the stock, supply, dimension and variant sections. Any other unit
        // shows them, and only "Autre" also shows the custom unit field. The variant switch stays
        // hidden in edit mode whatever the unit.
        val applyUnitUi: (String) -> Unit = { selectedUnit ->
            val isService = selectedUnit == "Prestation de service"
            updateTypeButtons(btnTypeProduit, btnTypeService, isService)

            when {
                selectedUnit == "Prestation de service" -> {
                    layoutStock?.visibility = View.GONE
                    layoutStockMinTva?.visibility = View.GONE
                    layoutPhysicalSupply?.visibility = View.GONE
                    layoutDimensionsPoids?.visibility = View.GONE
                    switchAvecVariantes?.visibility = View.GONE
                    // The switch is unchecked as well as hidden, so a variant choice cannot stay
                    // on while it is invisible.
                    switchAvecVariantes?.isChecked = false
                    tvPrestationInfo?.visibility = View.VISIBLE
                    layoutUnitePersonnalisee?.visibility = View.GONE
                    // The stock is preset to "1" only when creating, so editing a service keeps
                    // its stored stock value.
                    if (!isEditMode) etStock?.setText("1")
                }
                selectedUnit == CATEGORIE_AUTRE_LABEL -> {
                    layoutStock?.visibility = View.VISIBLE
                    layoutStockMinTva?.visibility = View.VISIBLE
                    layoutPhysicalSupply?.visibility = View.VISIBLE
                    layoutDimensionsPoids?.visibility = View.VISIBLE
                    switchAvecVariantes?.visibility = if (isEditMode) View.GONE else View.VISIBLE
                    tvPrestationInfo?.visibility = View.GONE
                    layoutUnitePersonnalisee?.visibility = View.VISIBLE
                }
                else -> {
                    layoutStock?.visibility = View.VISIBLE
                    layoutStockMinTva?.visibility = View.VISIBLE
                    layoutPhysicalSupply?.visibility = View.VISIBLE
                    layoutDimensionsPoids?.visibility = View.VISIBLE
                    switchAvecVariantes?.visibility = if (isEditMode) View.GONE else View.VISIBLE
                    tvPrestationInfo?.visibility = View.GONE
                    layoutUnitePersonnalisee?.visibility = View.GONE
                }
            }
            onUnitApplied?.invoke(selectedUnit)
            updateSaveAndMarginState(
                etNomProduit,
                spinnerUnite,
                etUnitePersonnalisee,
                etPrixVente,
                etPrixGrossiste,
                etPrixAchat,
                etTauxTva,
                tvLiveMargin,
                layoutLiveMargin,
                spinnerCategorie,
                etCategoriePersonnalisee,
                btnEnregistrer,
                tvSaveValidationHint,
            )
        }

        btnTypeProduit?.setOnClickListener {
            // The current unit is kept unless it is empty or the service unit, in which case it
            // falls back to "Pièce". For example, "Kg" stays "Kg", while "Prestation de service"
            // becomes "Pièce".
            val current = spinnerUnite?.text?.toString()?.trim().orEmpty()
            val target = current.takeIf {
                it != "Prestation de service" && it.isNotEmpty()
            } ?: "Pièce"
            // Passing false to setText keeps the dropdown from filtering and opening. The text
            // watcher on this field only revalidates, so applyUnitUi must be called explicitly to
            // change section visibility.
            spinnerUnite?.setText(target, false)
            applyUnitUi(target)
        }
        btnTypeService?.setOnClickListener {
            spinnerUnite?.setText("Prestation de service", false)
            applyUnitUi("Prestation de service")
        }

        btnAutoGenerateBarcode?.setOnClickListener {
            // The code is "ESH-" followed by the first 10 hex characters of a random UUID, with
            // dashes removed and letters uppercased, giving 14 characters in all.
            val generated = "ESH-${UUID.randomUUID().toString().replace("-", "").take(10).uppercase()}"
            etCodeBarre?.setText(generated)
        }

        // One watcher is shared by all watched fields. It ignores which field changed and rechecks
        // the whole form after each edit.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveAndMarginState(
                    etNomProduit,
                    spinnerUnite,
                    etUnitePersonnalisee,
                    etPrixVente,
                    etPrixGrossiste,
                    etPrixAchat,
                    etTauxTva,
                    tvLiveMargin,
                    layoutLiveMargin,
                    spinnerCategorie,
                    etCategoriePersonnalisee,
                    btnEnregistrer,
                    tvSaveValidationHint,
                )
            }
        }
        // Stock and barcode are not watched, because neither one takes part in validation or the
        // margin.
        listOf(
            etNomProduit,
            spinnerUnite,
            etUnitePersonnalisee,
            spinnerCategorie,
            etCategoriePersonnalisee,
            etPrixVente,
            etPrixGrossiste,
            etPrixAchat,
            etTauxTva,
        ).filterNotNull().forEach { it.addTextChangedListener(watcher) }

        // Custom category field is only shown while "Autre" is selected
        run {
            // Visibility is decided from the category text at bind time, then again on each
            // change of category, so choosing "Autre" later shows the field validation asks for.
            val catSpinner = spinnerCategorie
            val customLayout = layoutCategoriePersonnalisee
            if (customLayout != null) {
                val sel = catSpinner?.text?.toString()?.trim()
                customLayout.visibility = if (sel == CATEGORIE_AUTRE_LABEL) View.VISIBLE else View.GONE
                catSpinner?.doAfterTextChanged { customLayout.visibility = if (it?.toString()?.trim() == CATEGORIE_AUTRE_LABEL) View.VISIBLE else View.GONE }
            }
        }

        // This first pass makes the button and hint match any prefilled values before the user
        // edits anything.
        updateSaveAndMarginState(
            etNomProduit,
            spinnerUnite,
            etUnitePersonnalisee,
            etPrixVente,
            etPrixGrossiste,
            etPrixAchat,
            etTauxTva,
            tvLiveMargin,
            layoutLiveMargin,
            spinnerCategorie,
            etCategoriePersonnalisee,
            btnEnregistrer,
            tvSaveValidationHint,
        )

        return applyUnitUi
    }

    /**
     * The active tab gets a white background and blue text, and the others are transparent with
     * grey text. Only the panel at activeIndex stays visible. The scroll is reset to the top so
     * the new panel starts at its first field.
     */
    private fun selectTab(
        tabs: List<TextView>,
        panels: List<LinearLayout>,
        scrollForm: ScrollView?,
        activeIndex: Int,
    ) {
        tabs.forEachIndexed { index, tab ->
            val active = index == activeIndex
            tab.setBackgroundColor(if (active) Color.WHITE else Color.TRANSPARENT)
            tab.setTextColor(Color.parseColor(if (active) "#1371DB" else "#64748B"))
        }
        panels.forEachIndexed { index, panel ->
            panel.visibility = if (index == activeIndex) View.VISIBLE else View.GONE
        }
        scrollForm?.scrollTo(0, 0)
    }

    /**
     * The two buttons use mirrored styling, so exactly one of them looks selected for a given
     * isService.
     */
    private fun updateTypeButtons(
        btnTypeProduit: MaterialButton?,
        btnTypeService: MaterialButton?,
        isService: Boolean,
    ) {
        btnTypeProduit?.apply {
            backgroundTintList = android.content.res.ColorStateList.valueOf(
                Color.parseColor(if (!isService) "#EFF6FF" else "#FFFFFF"),
            )
            strokeColor = android.content.res.ColorStateList.valueOf(
                Color.parseColor(if (!isService) "#1371DB" else "#CBD5E1"),
            )
            setTextColor(Color.parseColor(if (!isService) "#1371DB" else "#64748B"))
        }
        btnTypeService?.apply {
            backgroundTintList = android.content.res.ColorStateList.valueOf(
                Color.parseColor(if (isService) "#EFF6FF" else "#FFFFFF"),
            )
            strokeColor = android.content.res.ColorStateList.valueOf(
                Color.parseColor(if (isService) "#1371DB" else "#CBD5E1"),
            )
            setTextColor(Color.parseColor(if (isService) "#1371DB" else "#64748B"))
        }
    }

    /**
     * Every input is trimmed before parsing. An empty TVA counts as 0, but non-numeric TVA parses
     * to null and fails its check. The purchase and wholesale checks only run when those prices
     * parse, so leaving them blank still allows saving.
     */
    private fun updateSaveAndMarginState(
        etNomProduit: TextInputEditText?,
        spinnerUnite: AutoCompleteTextView?,
        etUnitePersonnalisee: TextInputEditText?,
        etPrixVente: TextInputEditText?,
        etPrixGrossiste: TextInputEditText?,
        etPrixAchat: TextInputEditText?,
        etTauxTva: TextInputEditText?,
        tvLiveMargin: TextView?,
        layoutLiveMargin: LinearLayout?,
        spinnerCategorie: AutoCompleteTextView?,
        etCategoriePersonnalisee: TextInputEditText?,
        btnEnregistrer: MaterialButton?,
        tvSaveValidationHint: TextView?,
    ) {
        val nom = etNomProduit?.text?.toString()?.trim().orEmpty()
        val unite = spinnerUnite?.text?.toString()?.trim().orEmpty()
        val unitePerso = etUnitePersonnalisee?.text?.toString()?.trim().orEmpty()
        val pvStr = etPrixVente?.text?.toString()?.trim().orEmpty()
        val pgStr = etPrixGrossiste?.text?.toString()?.trim().orEmpty()
        val paStr = etPrixAchat?.text?.toString()?.trim().orEmpty()
        val tvaStr = etTauxTva?.text?.toString()?.trim().orEmpty()

        val pv = pvStr.toDoubleOrNull()
        val pa = paStr.toDoubleOrNull()
        val pg = pgStr.toDoubleOrNull()
        val tva = if (tvaStr.isEmpty()) 0.0 else tvaStr.toDoubleOrNull()

        // The margin shows only when both prices are positive and the purchase price is below the
        // sale price. For example, with pv 1500 and pa 1000 the profit is 500 and (500/1500)*100 =
        // 33.3, truncated to 33, giving "+500 F (+33%)".
        if (pv != null && pv > 0 && pa != null && pa > 0 && pa < pv) {
            // The French number format groups thousands with a space-type separator, so 12500 is
            // shown as "12 500".
            val fmt = NumberFormat.getNumberInstance(Locale.FRANCE)
            val benefFcfa = (pv - pa).toLong()
            val benefPct = (((pv - pa) / pv) * 100.0).toInt()
            tvLiveMargin?.text = "+${fmt.format(benefFcfa)} F (+${benefPct}%)"
            layoutLiveMargin?.visibility = View.VISIBLE
        } else {
            layoutLiveMargin?.visibility = View.GONE
        }

        // The labels are collected in a fixed order, and that order is the order they appear in
        // the hint.
        val missing = buildList {
            if (nom.isEmpty()) add("Nom")
            // The unit is missing when it is empty, or when it is "Autre" and no custom unit has
            // been typed.
            if (unite.isEmpty() || (unite == CATEGORIE_AUTRE_LABEL && unitePerso.isEmpty())) {
                add("Unité")
            }
            // A custom category name is required when "Autre" is selected
            val catSpinner = spinnerCategorie?.text?.toString()?.trim()
            if (catSpinner == CATEGORIE_AUTRE_LABEL && etCategoriePersonnalisee?.text?.toString()?.trim().isNullOrEmpty()) {
                add("Catégorie")
            }
            if (pv == null || pv <= 0) add("Prix de vente > 0")
            // Equal prices also fail, because the purchase price must be strictly below the sale
            // price.
            if (pa != null && pv != null && pa >= pv) add("Prix achat < Prix vente")
            if (pg != null && pv != null && pg >= pv) add("Prix grossiste < Prix vente")
            // A TVA of exactly 0 or exactly 100 is accepted.
            if (tva == null || tva < 0 || tva > 100) add("TVA 0–100%")
        }
        val isValid = missing.isEmpty()

        // An invalid form disables the button and dims it to 0.55 alpha with a grey tint, so it
        // looks and acts inactive.
        btnEnregistrer?.apply {
            isEnabled = isValid
            alpha = if (isValid) 1f else 0.55f
            backgroundTintList = android.content.res.ColorStateList.valueOf(
                Color.parseColor(if (isValid) "#1371DB" else "#94A3B8"),
            )
        }

        tvSaveValidationHint?.apply {
            if (isValid) {
                text = "Champs obligatoires complets · Prêt à enregistrer"
                setTextColor(Color.parseColor("#047857"))
            } else {
                // The missing labels are joined with " · ", for example "Requis : Nom · Prix de
                // vente > 0".
                text = "Requis : ${missing.joinToString(" · ")}"
                setTextColor(Color.parseColor("#B45309"))
            }
        }
    }

    /**
     * The list order is the "none" label first, then the category names in the order given, then
     * "Autre" last. Duplicate names are not removed.
     */
    fun buildCategorieLabels(
        aucuneLabel: String,
        cats: List<CategorieProduit>,
    ): List<String> {
        val labels = mutableListOf(aucuneLabel)
        labels.addAll(cats.map { it.nom })
        labels.add(CATEGORIE_AUTRE_LABEL)
        return labels
    }

    /**
     * Returns selectedUuid unchanged unless the custom option is chosen with a non-blank name.
     * Otherwise it looks through every category for a name match that ignores case, so "boissons"
     * reuses the uuid of "Boissons". Only when no name matches does it insert a new category and
     * return the uuid held by that new object.
     */
    suspend fun resolveOrCreateCategorieUuid(
        db: AppDatabase,
        isCustomSelected: Boolean,
        customNom: String?,
        selectedUuid: String?,
    ): String? {
        if (!isCustomSelected) return selectedUuid
        val clean = customNom?.trim().orEmpty()
        // A blank custom name falls back to the selected uuid instead of creating a category with
        // an empty name.
        if (clean.isEmpty()) return selectedUuid

        val catDao = db.categorieProduitDao()
        val existing = catDao.getAll().firstOrNull { it.nom.equals(clean, ignoreCase = true) }
        if (existing != null) return existing.uuid

        val nouvelle = CategorieProduit(nom = clean)
        catDao.insert(nouvelle)
        return nouvelle.uuid
    }
}
