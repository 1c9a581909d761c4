package com.syradex.e_shago

import android.content.Context
import android.widget.Toast
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    nomProduit: String?,
    prixAchat: Double?,
    prixGrossiste: Double?,
    prixVente: Double,
    stock: Int,
    stockMin: Int,
    tauxTva: Double,
    selectedTagUuids: Set<String>
) {
    try {
        val db = AppDatabase.getDatabase(activity)
        val now = System.currentTimeMillis()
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
            saveProductUuid(
                isEditMode, produit, unite, selectedCategorieUuid, selectedDatePeremption, codeBarre, activity, selectedGenre, nomProduit, prixAchat, prixGrossiste, prixVente, stock, stockMin, tauxTva,
                optFournisseur, optNumLot, optMarque, optModele, optTaille, optPointure, optCouleurVariante, optSaison, optMatiere, optPoids, optLongueur, optLargeur, optHauteur,
                now, db, userId, userName
            )
        }
        // A failure here leaves the product already saved, with its tags not updated.
        withContext(Dispatchers.IO) {
            saveProductTags(db, productUuid, selectedTagUuids)
        }

        // The edit-mode messages are literal strings while add mode uses string resources.
        val successMsg = if (isEditMode) "Produit modifie avec succes" else activity.getString(R.string.produit_ajoute_succes)
        Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    } catch (e: Exception) {
        val errorMsg = if (isEditMode) "Erreur lors de la modification" else activity.getString(R.string.erreur_ajout_produit)
        // The exception's own message wins over the generic one when present.
        Toast.makeText(activity, e.message ?: errorMsg, Toast.LENGTH_SHORT).show()
    }
}
