/*
 * Runs the dashboard screen's product-entry helpers, its image capture and barcode scanning, and
 * its navigation to other screens and the help dialog. The add-product form shares its state
 * through Ref.ObjectRef holders and a mutable tag set, so separate listeners can read and write
 * the same selected date, category, image and tags. Picking an image flows from the source dialog
 * through a permission check to the camera or gallery launcher, and then into a copy in
 * app-private storage. A barcode scan first records which field to fill, then launches the
 * scanner, whose result callback writes into that field. Saving a product validates the form in a
 * fixed order and writes nothing until every check passes.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.entity.CategorieProduit
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DashboardActivity : AppCompatActivity() {

    /**
     * Set to the FileProvider URI just before the camera launches, because the TakePicture result
     * only reports success and the callback reads the URI from here.
     */
    var currentImageUri: Uri? = null
    /**
     * Holds the temporary file that the camera writes into for the latest capture.
     */
    private var tempCameraFile: File? = null

    /**
     * Target field for the next scan result, set by onScanBarcodeClick right before the scanner
     * starts; it stays null until the first scan.
     */
    private var currentCodeBarreField: TextInputEditText? = null

    /**
     * All launchers are registered as property initializers so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // The photo is copied only when the camera reports success and a URI was prepared by
            // openCamera.
            currentImageUri?.let { uri ->
                saveImageToInternalStorage(uri)
                Toast.makeText(this, "Photo enregistrée", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * GetContent returns null when the user backs out of the picker, and the let then skips the
     * copy and the toast.
     */
    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            saveImageToInternalStorage(it)
            Toast.makeText(this, "Image enregistrée", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The camera opens from this callback only once the user grants the permission, which
     * completes the path started in checkCameraPermissionAndOpen.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openCamera()
        } else {
            Toast.makeText(this, "Permission caméra refusée", Toast.LENGTH_SHORT).show()
        }
    }

    private val barcodeScannerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Fills the field only on RESULT_OK with a non-null barcode extra, so a cancelled scan
            // leaves the field untouched.
            result.data?.getStringExtra(BarcodeScannerActivity.EXTRA_BARCODE)?.let { barcode ->
                currentCodeBarreField?.setText(barcode)
                Toast.makeText(this, "Code-barres scanné: $barcode", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== LISTENERS POUR AJOUT PRODUIT ====================
    private fun addTagClick(
        activity: DashboardActivity,
        nouveauTagUuid: Ref.ObjectRef<String?>,
        selectedTagUuids: MutableSet<String>,
        tagsChipGroup: ChipGroup,
        btnAddTag: View
    ) {
        // The padding values are raw pixels, not dp.
        val input = EditText(activity).apply {
            hint = activity.getString(R.string.nouveau_tag_nom)
            setPadding(48, 24, 48, 24)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.nouveau_tag_titre)
            .setView(input)
            .setPositiveButton("OK") { dialog, which ->
                confirmNewTag(
                    input,
                    activity,
                    nouveauTagUuid,
                    selectedTagUuids,
                    tagsChipGroup,
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.annuler, null)
            .show()
    }

    /**
     * The dialog's positive button closes the dialog on its own, so a blank name simply closes it
     * and creates no tag.
     */
    private fun confirmNewTag(
        input: EditText,
        activity: DashboardActivity,
        nouveauTagUuid: Ref.ObjectRef<String?>,
        selectedTagUuids: MutableSet<String>,
        tagsChipGroup: ChipGroup,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Whitespace is trimmed first, so a name of only spaces counts as empty.
        val nouveauNom = input.text.toString().trim()
        if (nouveauNom.isEmpty()) return
        // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes.
        activity.lifecycleScope.launch {
            saveNewTag(
                activity,
                nouveauTagUuid,
                selectedTagUuids,
                nouveauNom,
                tagsChipGroup
            )
        }
    }

    private fun openDatePicker(
        activity: DashboardActivity,
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        dateFormat: SimpleDateFormat,
        it: View
    ) {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            activity,
            { _, year, month, day ->
                onDateSet(selectedDateDonneDette, previewDateDonneDette, dateFormat, year, month, day)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun onDateSet(
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        dateFormat: SimpleDateFormat,
        year: Int,
        month: Int,
        day: Int,
    ) {
        val cal = Calendar.getInstance()
        // DatePicker months are zero-based, and Calendar uses the same convention, so month passes
        // straight through; picking 5 March gives month 2 and midnight local time on that day.
        cal.set(year, month, day, 0, 0, 0)
        // The milliseconds are cleared as well, so the same picked day always yields the same
        // timestamp.
        cal.set(Calendar.MILLISECOND, 0)
        selectedDateDonneDette.element = cal.timeInMillis
        previewDateDonneDette.setText(dateFormat.format(cal.time))
    }

    /**
     * Returning true marks the long click as consumed, so no normal click fires after the date is
     * cleared.
     */
    private fun clearDate(
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        it: View
    ): Boolean {
        selectedDateDonneDette.element = null
        previewDateDonneDette.setText("")
        return true
    }

    private fun applyCategoriesToSpinner(
        activity: DashboardActivity,
        spinnerCategorie: AutoCompleteTextView,
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        categories: List<CategorieProduit>
    ) {
        // Index 0 of the dropdown is the "no category" placeholder, which shifts every real
        // category one position down.
        val noms = mutableListOf(activity.getString(R.string.aucune_categorie))
        noms.addAll(categories.map { it.nom })
        val adapter = ArrayAdapter(activity, R.layout.item_dropdown_compact, noms)
        spinnerCategorie.setAdapter(adapter)
        // Passing false as the filter flag shows the placeholder without filtering or opening the
        // dropdown.
        spinnerCategorie.setText(activity.getString(R.string.aucune_categorie), false)

        spinnerCategorie.setOnItemClickListener { _, _, position, _ ->
            onCategorySelected(selectedCategorieUuid, categories, position)
        }
    }

    private fun onCategorySelected(
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        categories: List<CategorieProduit>,
        position: Int,
    ) {
        // Example: position 0 gives null, and position 2 gives categories[1].uuid; an index past
        // the list also gives null through getOrNull.
        selectedCategorieUuid.element = if (position == 0) null else categories.getOrNull(position - 1)?.uuid
    }

    private fun onImageSourceClick(activity: DashboardActivity, it: View) {
        activity.showImageSourceDialog()
    }

    private fun onUnitSelected(
        unites: List<String>,
        layoutPrixAchat: LinearLayout,
        layoutPrixGrossiste: LinearLayout?,
        tilStock: TextView,
        layoutAutreUnite: TextInputLayout?,
        editTextStock: TextInputEditText,
        customUniteInput: TextInputEditText?,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Matching is done on the literal labels, so renaming a unit string changes which branch
        // runs.
        when (unites[position]) {
            "Prestation de service" -> {
                layoutPrixAchat.visibility = View.GONE
                layoutPrixGrossiste?.visibility = View.GONE
                tilStock.visibility = View.VISIBLE
                layoutAutreUnite?.visibility = View.GONE
                // A service forces the stock to 1, the same value saveProduct stores for this
                // unit.
                editTextStock.setText("1")
            }

            "Autre" -> {
                layoutPrixAchat.visibility = View.VISIBLE
                layoutPrixGrossiste?.visibility = View.VISIBLE
                tilStock.visibility = View.GONE
                layoutAutreUnite?.visibility = View.VISIBLE
                // Focus moves to the custom unit field so the user types the unit right away;
                // saveProduct then requires it to be filled.
                customUniteInput?.requestFocus()
            }

            else -> {
                layoutPrixAchat.visibility = View.VISIBLE
                layoutPrixGrossiste?.visibility = View.VISIBLE
                tilStock.visibility = View.GONE
                layoutAutreUnite?.visibility = View.GONE
            }
        }
    }

    private fun onDecrementClick(editTextStock: TextInputEditText, it: View?) {
        // Text that does not parse counts as 0, so decrementing never goes below 0.
        val current = editTextStock.text.toString().toIntOrNull() ?: 0
        if (current > 0) editTextStock.setText((current - 1).toString())
    }

    private fun onIncrementClick(editTextStock: TextInputEditText, it: View?) {
        // Text that does not parse counts as 0, so pressing increment on "abc" gives "1".
        val current = editTextStock.text.toString().toIntOrNull() ?: 0
        editTextStock.setText((current + 1).toString())
    }

    private fun onScanBarcodeClick(
        activity: DashboardActivity,
        editTextCodeBarre: TextInputEditText,
        it: View?
    ) {
        // The field is recorded before launching so the shared result callback knows where the
        // barcode goes.
        activity.currentCodeBarreField = editTextCodeBarre
        val intent = Intent(activity, BarcodeScannerActivity::class.java)
        activity.barcodeScannerLauncher.launch(intent)
    }

    private fun onCancelAddProductClick(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private fun onCloseAddProductClick(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private fun saveProduct(
        editTextNom: TextInputEditText,
        autoCompleteUnite: AutoCompleteTextView,
        customUniteInput: TextInputEditText?,
        editTextPrixVente: TextInputEditText,
        editTextPrixGrossiste: TextInputEditText,
        editTextPrixAchat: TextInputEditText,
        editTextStock: TextInputEditText,
        editTextStockAlerte: TextInputEditText?,
        editTextTva: TextInputEditText?,
        editTextCodeBarre: TextInputEditText,
        activity: DashboardActivity,
        editTextRam: TextInputEditText,
        editTextMemoire: TextInputEditText,
        editTextCapaciteBatterie: TextInputEditText,
        editTextCouleur: TextInputEditText,
        editTextMarque: TextInputEditText,
        editTextModele: TextInputEditText,
        editTextTaille: TextInputEditText,
        editTextPoids: TextInputEditText,
        editTextTissu: TextInputEditText,
        editTextTemperature: TextInputEditText,
        editTextPression: TextInputEditText,
        editTextDimensions: TextInputEditText,
        editTextGarantie: TextInputEditText,
        selectedDateExpiration: Ref.ObjectRef<Long?>,
        currentImageUri: Ref.ObjectRef<Uri?>,
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        dialog: Dialog,
        selectedTagUuids: MutableSet<String>,
        btnSave: View,
    ) {
        // Checks run top to bottom, and the first failure sets an error, focuses that field and
        // returns, so only one error is flagged per attempt.
        val nom = editTextNom.text.toString().trim()
        var unite = autoCompleteUnite.text.toString().trim()
        val uniteAutre = customUniteInput?.text?.toString()?.trim() ?: ""
        val prixVenteStr = editTextPrixVente.text.toString().trim()
        val prixGrossisteStr = editTextPrixGrossiste.text.toString().trim()
        val prixAchatStr = editTextPrixAchat.text.toString().trim()
        val stockStr = editTextStock.text.toString().trim()
        // A null field turns into the text "null", which does not parse, so the alert threshold
        // falls back to 5 and the VAT rate to 0.0.
        val stockAlerteStr = editTextStockAlerte?.text.toString().trim()
        val tvaStr = editTextTva?.text.toString().trim()
        val codeBarre = editTextCodeBarre.text.toString().trim()

        if (nom.isEmpty()) {
            editTextNom.error = activity.getString(R.string.error_nom_produit_vide)
            editTextNom.requestFocus()
            return
        }
        if (unite.isEmpty()) {
            autoCompleteUnite.error = activity.getString(R.string.error_unite_vide)
            autoCompleteUnite.requestFocus()
            return
        }
        // A custom unit replaces "Autre" as the stored unit, so "Autre" itself is never saved.
        if (unite == "Autre") {
            if (uniteAutre.isEmpty()) {
                customUniteInput?.error = "Veuillez saisir une unité personnalisée"
                customUniteInput?.requestFocus()
                return
            }
            unite = uniteAutre
        }
        if (prixVenteStr.isEmpty()) {
            editTextPrixVente.error = activity.getString(R.string.error_prix_vente_vide)
            editTextPrixVente.requestFocus()
            return
        }

        // A non-numeric sale price becomes 0.0, and then any purchase or wholesale price of 0 or
        // more is rejected below.
        val prixVente = prixVenteStr.toDoubleOrNull() ?: 0.0
        val prixGrossiste = prixGrossisteStr.toDoubleOrNull()
        val prixAchat = prixAchatStr.toDoubleOrNull()
        // The service check compares the final unit, which is still the literal label because it
        // is not "Autre".
        val stock = if (unite == "Prestation de service") 1 else (stockStr.toIntOrNull() ?: 0)
        val stockAlerte = stockAlerteStr.toIntOrNull() ?: 5
        val tva = tvaStr.toDoubleOrNull() ?: 0.0

        // A price equal to the sale price is rejected too; for example a sale price of 100 with a
        // purchase price of 100 fails.
        if (prixAchat != null && prixAchat >= prixVente) {
            editTextPrixAchat.error = activity.getString(R.string.error_prix_achat_superieur)
            editTextPrixAchat.requestFocus()
            return
        }
        if (prixGrossiste != null && prixGrossiste >= prixVente) {
            editTextPrixGrossiste.error = activity.getString(R.string.error_prix_grossiste_superieur)
            editTextPrixGrossiste.requestFocus()
            return
        }
        // The VAT error does not request focus, unlike the other checks.
        if (tva < 0 || tva > 100) {
            editTextTva?.error = "Le taux TVA doit être entre 0 et 100"
            return
        }

        // The record is saved only after every check has passed.
        activity.lifecycleScope.launch {
            saveProductRecord(
                activity,
                editTextRam,
                editTextMemoire,
                editTextCapaciteBatterie,
                editTextCouleur,
                editTextMarque,
                editTextModele,
                editTextTaille,
                editTextPoids,
                editTextTissu,
                editTextTemperature,
                editTextPression,
                editTextDimensions,
                editTextGarantie,
                unite,
                selectedDateExpiration,
                currentImageUri,
                codeBarre,
                selectedCategorieUuid,
                nom,
                prixAchat,
                prixGrossiste,
                prixVente,
                stock,
                stockAlerte,
                tva,
                dialog,
                selectedTagUuids
            )
        }
    }

    /**
     * When header or content is null the section is left as it is and gets no toggle.
     */
    private fun setupCollapsibleSection(header: View?, content: View?, chevron: ImageView?, expandedByDefault: Boolean) {
        if (header == null || content == null) return
        content.visibility = if (expandedByDefault) View.VISIBLE else View.GONE
        // 180 degrees marks an expanded section and 0 a collapsed one, matching the values used in
        // onCollapsibleHeaderClick.
        chevron?.rotation = if (expandedByDefault) 180f else 0f
        header.setOnClickListener { onCollapsibleHeaderClick(content, chevron, it) }
    }

    private fun onCollapsibleHeaderClick(content: View, chevron: ImageView?, it: View) {
        // The current visibility decides the direction, so each tap flips the section and rotates
        // the chevron over 200 ms.
        val isVisible = content.visibility == View.VISIBLE
        content.visibility = if (isVisible) View.GONE else View.VISIBLE
        chevron?.animate()?.rotation(if (isVisible) 0f else 180f)?.setDuration(200)?.start()
    }

    private fun showImageSourceDialog() {
        val options = arrayOf(getString(R.string.appareil_photo), getString(R.string.galerie))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choisir_source_image))
            .setItems(options) { _, which ->
                onImageSourceSelected(which)
            }
            .show()
    }

    private fun onImageSourceSelected(which: Int) {
        // which is the index in options, so 0 is the camera and 1 is the gallery; any other index
        // does nothing.
        when (which) {
            0 -> checkCameraPermissionAndOpen()
            1 -> galleryLauncher.launch("image/*")
        }
    }

    private fun checkCameraPermissionAndOpen() {
        // When the permission is already held the camera opens at once; otherwise the permission
        // callback opens it after it is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun openCamera() {
        val photoFile = createImageFile()
        tempCameraFile = photoFile
        // The authority must match the FileProvider declared under "$packageName.provider", or
        // getUriForFile throws.
        val photoURI = FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
        currentImageUri = photoURI
        cameraLauncher.launch(photoURI)
    }

    private fun createImageFile(): File {
        val timeStamp = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
            .format(java.util.Date())
        val storageDir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique part between the prefix and the suffix, so two captures in
        // the same second still get different files.
        return File.createTempFile("PRODUCT_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Copies the picked or captured image into filesDir and returns a file URI, or null if any
     * step throws.
     */
    private fun saveImageToInternalStorage(uri: Uri): Uri? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            val timeStamp = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
                .format(java.util.Date())
            // The name has only one-second resolution, so a second copy in the same second reuses
            // it and the FileOutputStream overwrites the first.
            val file = File(filesDir, "product_$timeStamp.jpg")
            val outputStream = java.io.FileOutputStream(file)
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        }
    }

    private fun onMenuDepensesClick() {
        startActivity(Intent(this, DepensesActivity::class.java))
    }

    private fun onMenuCreancesClick() {
        startActivity(Intent(this, CreancesActivity::class.java))
    }

    private fun onMenuCaisseClick() {
        startActivity(Intent(this, CaisseActivity::class.java))
    }

    private fun logout() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes the dashboard and everything below it, so Back cannot return
        // to them after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /** Affiche le dialog d'aide du Dashboard */
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_dashboard)

        // The transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)
        )

        val displayMetrics = resources.displayMetrics
        // Sizes the dialog from the screen; on a 1080 by 2400 pixel display it becomes 993 by 2040
        // pixels.
        val height = (displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            height
        )

        // Both close buttons are looked up with safe calls, so a layout that lacks either one
        // still shows the dialog.
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
