/*
 * Runs the expense screen's dialogs: a form that creates or edits a Depense, a read-only detail
 * view, and a popup menu for each item. The form copies an existing expense into its fields and
 * adds attachments through a chooser. That chooser either sends the camera to a cache file or
 * copies a picked file into app storage. On save, the form checks the input and builds a fresh
 * Depense that saveDepense writes on lifecycleScope. Attachments are kept in currentPiecesJointes,
 * which every opening of the form resets and the file handler adds to; they are stored as a JSON
 * array of absolute paths. Both formatters are lateinit and must be set before any dialog formats
 * a date or amount.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.CategoriesDepense
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.FrequencesRecurrence
import com.syradex.e_shago.data.entity.ModesPaiement
import com.syradex.e_shago.data.entity.StatutsDepense
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.launch

class DepensesActivity : AppCompatActivity() {

    /**
     * Formats amounts for the detail view, which passes the amount truncated to an Int and appends
     * "FCFA".
     */
    private lateinit var currencyFormat: NumberFormat
    /**
     * Shared by the due-date button and the detail view; lateinit, so using it before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dateFormat: SimpleDateFormat
    /**
     * Attachment paths for the form that is open now. showAddEditDepenseDialog replaces the list
     * each time it opens, handleSelectedFile adds to it, and the save button turns it into the
     * JSON it stores.
     */
    private var currentPiecesJointes = mutableListOf<String>()
    /**
     * Set to the expense being edited, or null for a new one, each time the form opens.
     */
    private var currentEditDepense: Depense? = null
    private var currentPhotoUri: Uri? = null
    /**
     * Written into every saved expense as userId; it defaults to 1 unless another caller sets it.
     */
    var currentUserId: Long = 1L

    private lateinit var pickFileLauncher: ActivityResultLauncher<String>
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Uri>


    /**
     * A null depense opens an empty "new" form, and a non-null one fills the form for editing. In
     * both cases the saved expense is built fresh from the fields when Save is pressed.
     */
    private fun showAddEditDepenseDialog(depense: Depense? = null) {
        currentEditDepense = depense
        // Loads the stored attachments so new ones are added after them. Bad JSON, a null result
        // or creating a new expense all give an empty list, so the form never starts with a null
        // list.
        currentPiecesJointes = depense?.let {
            try {
                val type = object : TypeToken<MutableList<String>>() {}.type
                Gson().fromJson<MutableList<String>>(it.piecesJointes, type) ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf()
            }
        } ?: mutableListOf()


        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_add_depense)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is 95% of the screen width, so a 1080 px screen gives 1026 px; its height
            // fits the content.
            window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val etTitre = dialog.findViewById<TextInputEditText>(R.id.etTitre)
        val etMontant = dialog.findViewById<TextInputEditText>(R.id.etMontant)
        val etDescription = dialog.findViewById<TextInputEditText>(R.id.etDescription)
        val spinnerCategorie = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerCategorie)
        val spinnerModePaiement = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerModePaiement)
        val etBeneficiaire = dialog.findViewById<TextInputEditText>(R.id.etBeneficiaire)
        val etReference = dialog.findViewById<TextInputEditText>(R.id.etReference)
        val switchPlanifiee = dialog.findViewById<SwitchMaterial>(R.id.switchPlanifiee)
        val layoutPlanification = dialog.findViewById<LinearLayout>(R.id.layoutPlanification)
        val btnDateEcheance = dialog.findViewById<MaterialButton>(R.id.btnDateEcheance)
        val spinnerFrequence = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerFrequence)
        val etRappelJours = dialog.findViewById<TextInputEditText>(R.id.etRappelJours)
        val btnAddPiece = dialog.findViewById<MaterialButton>(R.id.btnAddPiece)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSave)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)


        spinnerCategorie.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, CategoriesDepense.liste))
        spinnerModePaiement.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ModesPaiement.liste))
        spinnerFrequence.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, FrequencesRecurrence.liste))

        // Kept local to this dialog, so each opening starts with no due date until one is picked
        // or loaded from the expense.
        var selectedEcheanceDate: Long? = null


        // Turning on planning shows the due date, frequency and reminder fields, and turning it
        // off hides them. Their values stay, but Save ignores them while the switch is off.
        switchPlanifiee.setOnCheckedChangeListener { _, isChecked ->
            layoutPlanification.visibility = if (isChecked) View.VISIBLE else View.GONE
        }


        btnDateEcheance.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker starts on today. DatePickerDialog and Calendar both count months from
            // zero, so the month goes through unchanged, and the picked date keeps the current
            // time of day.
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                selectedEcheanceDate = calendar.timeInMillis
                btnDateEcheance.text = dateFormat.format(Date(selectedEcheanceDate!!))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }


        btnAddPiece.setOnClickListener {
            showPieceJointeOptions()
        }


        depense?.let {
            tvTitle.text = "Modifier la dépense"
            etTitre.setText(it.titre)
            // The amount is shown as a whole number, so a stored 1500.75 appears as 1500 and is
            // saved that way unless the user retypes it.
            etMontant.setText(it.montant.toInt().toString())
            etDescription.setText(it.description)
            spinnerCategorie.setText(it.categorie, false)
            // Payment mode and frequency are stored as codes but shown as labels, so they go
            // through toLibelle here and back through toCode on save.
            spinnerModePaiement.setText(ModesPaiement.toLibelle(it.modePaiement), false)
            etBeneficiaire.setText(it.beneficiaire)
            etReference.setText(it.reference)
            switchPlanifiee.isChecked = it.estPlanifiee

            // Planning fields are only filled in when there is a due date. A planned expense
            // without a date opens with an empty date, and Save refuses it until a date is chosen.
            if (it.estPlanifiee && it.dateEcheance != null) {
                layoutPlanification.visibility = View.VISIBLE
                selectedEcheanceDate = it.dateEcheance
                btnDateEcheance.text = dateFormat.format(Date(it.dateEcheance!!))
                it.frequenceRecurrence?.let { freq ->
                    spinnerFrequence.setText(FrequencesRecurrence.toLibelle(freq), false)
                }
                etRappelJours.setText(it.rappelJoursAvant.toString())
            }
        } ?: run {
            tvTitle.text = "Nouvelle dépense"
            spinnerCategorie.setText(CategoriesDepense.liste[0], false)
            spinnerModePaiement.setText(ModesPaiement.liste[0], false)
            // New expenses default to the third frequency in the list. Because that text is not
            // empty, a new planned expense counts as recurring unless the field is cleared.
            spinnerFrequence.setText(FrequencesRecurrence.liste[2], false)
            // The reminder defaults to one day before the due date, which matches the fallback
            // used on save.
            etRappelJours.setText("1")
        }


        btnSave.setOnClickListener {
            val titre = etTitre.text.toString().trim()
            val montantStr = etMontant.text.toString().trim()

            // Checks run in order and stop at the first failure. Title, then amount, then due date
            // are checked, so only one error shows at a time.
            if (titre.isEmpty()) {
                etTitre.error = "Titre requis"
                return@setOnClickListener
            }

            val montant = montantStr.toDoubleOrNull()
            // Rejects text that is not a number, and also zero or negative values, so "0" and "-5"
            // both show the amount error.
            if (montant == null || montant <= 0) {
                etMontant.error = "Montant invalide"
                return@setOnClickListener
            }

            val estPlanifiee = switchPlanifiee.isChecked
            if (estPlanifiee && selectedEcheanceDate == null) {
                Toast.makeText(this, "Veuillez sélectionner une date d'échéance", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // When editing, the id, uuid, dateDepense, statut, notificationId and dateCreation are
            // kept from the original expense. dateModification is always updated to now.
            val newDepense = Depense(
                id = depense?.id ?: 0,
                uuid = depense?.uuid ?: UUID.randomUUID().toString(),
                titre = titre,
                description = etDescription.text.toString().trim(),
                montant = montant,
                categorie = spinnerCategorie.text.toString(),
                dateDepense = depense?.dateDepense ?: System.currentTimeMillis(),
                dateEcheance = if (estPlanifiee) selectedEcheanceDate else null,
                estPlanifiee = estPlanifiee,
                estRecurrente = estPlanifiee && spinnerFrequence.text.toString().isNotEmpty(),
                frequenceRecurrence = if (estPlanifiee) FrequencesRecurrence.toCode(spinnerFrequence.text.toString()) else null,
                statut = depense?.statut ?: "EN_ATTENTE",
                modePaiement = ModesPaiement.toCode(spinnerModePaiement.text.toString()),
                beneficiaire = etBeneficiaire.text.toString().trim(),
                reference = etReference.text.toString().trim(),
                piecesJointes = Gson().toJson(currentPiecesJointes),
                rappelJoursAvant = etRappelJours.text.toString().toIntOrNull() ?: 1,
                notificationId = depense?.notificationId ?: (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                userId = currentUserId,
                dateCreation = depense?.dateCreation ?: System.currentTimeMillis(),
                dateModification = System.currentTimeMillis()
            )

            // The dialog closes right after the save starts, without waiting for the insert to
            // finish on lifecycleScope.
            saveDepense(newDepense)
            dialog.dismiss()
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    private fun showPieceJointeOptions() {
        // The order of these options matches the index handled in the when block below, so
        // reordering them changes what each choice does.
        val options = arrayOf("📷 Prendre une photo", "📁 Choisir un fichier")
        AlertDialog.Builder(this)
            .setTitle("Ajouter une pièce jointe")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> takePhoto()
                    1 -> pickFileLauncher.launch("*/*")
                }
            }
            .show()
    }

    private fun takePhoto() {
        // The millisecond timestamp gives each photo its own file name in cacheDir.
        val photoFile = File(cacheDir, "depense_${System.currentTimeMillis()}.jpg")
        // FileProvider throws IllegalArgumentException if this authority is not declared or
        // cacheDir is not among its configured paths.
        val photoUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            photoFile
        )
        // The uri is saved before the launch so it can still be reached after this method returns.
        currentPhotoUri = photoUri
        takePhotoLauncher.launch(photoUri)
    }

    /**
     * Copies the picked content into filesDir instead of keeping the uri, so the attachment is a
     * stable absolute path stored in the expense JSON. Any failure shows its message in a toast
     * and adds nothing.
     */
    private fun handleSelectedFile(uri: Uri) {
        try {
            val inputStream = contentResolver.openInputStream(uri)
            // Keep only the final name part so the copy stays inside filesDir
            val fileName = "piece_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}"
            val file = File(filesDir, fileName)

            // If openInputStream returns null, an empty file is still created and added as an
            // attachment.
            file.outputStream().use { output ->
                inputStream?.copyTo(output)
            }

            inputStream?.close()
            // The path goes into the list for the open form and is only saved when Save is
            // pressed.
            currentPiecesJointes.add(file.absolutePath)
            updatePiecesJointesUI()
            Toast.makeText(this, "Pièce jointe ajoutée", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }


    private fun saveDepense(depense: Depense) {
        // The insert runs on lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            AppDatabase.getInstance(this@DepensesActivity).depenseDao().insert(depense)
        }
    }


    private fun showDepenseMenu(depense: Depense, view: View) {
        val popup = PopupMenu(this, view)
        // Item ids 1 to 4 are the keys the click listener switches on, and the third argument sets
        // the display order.
        popup.menu.add(0, 1, 0, "✏️ Modifier")
        popup.menu.add(0, 2, 1, "💳 Marquer comme payée")
        popup.menu.add(0, 3, 2, "❌ Annuler")
        popup.menu.add(0, 4, 3, "🗑️ Supprimer")

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                1 -> showAddEditDepenseDialog(depense)
                // Status values are passed as raw codes, the same kind of code
                // StatutsDepense.toLibelle turns into labels in the detail view.
                2 -> updateDepenseStatut(depense, "PAYEE")
                3 -> updateDepenseStatut(depense, "ANNULEE")
                4 -> confirmDeleteDepense(depense)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }


    private fun showDepenseDetails(depense: Depense) {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_depense_details)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialog.findViewById<TextView>(R.id.tvTitre).text = depense.titre
        // The amount is cut to an Int before formatting, so any cents are not shown.
        dialog.findViewById<TextView>(R.id.tvMontant).text = "${currencyFormat.format(depense.montant.toInt())} FCFA"
        dialog.findViewById<TextView>(R.id.tvCategorie).text = depense.categorie
        dialog.findViewById<TextView>(R.id.tvDate).text = dateFormat.format(Date(depense.dateDepense))
        dialog.findViewById<TextView>(R.id.tvStatut).text = StatutsDepense.toLibelle(depense.statut)
        dialog.findViewById<TextView>(R.id.tvModePaiement).text = ModesPaiement.toLibelle(depense.modePaiement)
        dialog.findViewById<TextView>(R.id.tvBeneficiaire).text = depense.beneficiaire.ifEmpty { "Non spécifié" }
        dialog.findViewById<TextView>(R.id.tvDescription).text = depense.description.ifEmpty { "Aucune description" }

        val layoutEcheance = dialog.findViewById<LinearLayout>(R.id.layoutEcheance)
        // The due-date row only appears when the expense is planned and has a date.
        if (depense.estPlanifiee && depense.dateEcheance != null) {
            layoutEcheance.visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvEcheance).text = dateFormat.format(Date(depense.dateEcheance!!))
        } else {
            layoutEcheance.visibility = View.GONE
        }

        val layoutPieces = dialog.findViewById<LinearLayout>(R.id.layoutPiecesJointes)
        // Reads attachments the same way the form does: bad or null JSON gives an empty list, and
        // the section is then hidden.
        val pieces = try {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(depense.piecesJointes, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        if (pieces.isNotEmpty()) {
            layoutPieces.visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.tvNbPieces).text = "${pieces.size} pièce(s) jointe(s)"
            dialog.findViewById<MaterialButton>(R.id.btnVoirPieces).setOnClickListener {
                showPiecesJointesViewer(pieces)
            }
        } else {
            layoutPieces.visibility = View.GONE
        }

        // Closes the details before opening the form, so only one dialog is on screen. The form
        // gets the same expense object shown here.
        dialog.findViewById<MaterialButton>(R.id.btnModifier).setOnClickListener {
            dialog.dismiss()
            showAddEditDepenseDialog(depense)
        }

        dialog.findViewById<MaterialButton>(R.id.btnFermer).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


}
