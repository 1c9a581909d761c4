package com.syradex.e_shago

import android.app.Dialog
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a Produit from the dialog fields and stores it with its tag links. On success shows a
 * toast and closes the dialog; on any exception shows an error toast and leaves the dialog open so
 * the input is kept.
 */
private suspend fun saveNewProduit(
    activity: DashboardActivity,
    etFournisseur: TextInputEditText?,
    etNumLot: TextInputEditText?,
    etMarque: TextInputEditText?,
    etModele: TextInputEditText?,
    etTaille: TextInputEditText?,
    etPointure: TextInputEditText?,
    etCouleurVariante: TextInputEditText?,
    etSaison: TextInputEditText?,
    etMatiere: TextInputEditText?,
    etPoids: TextInputEditText?,
    etLongueur: TextInputEditText?,
    etLargeur: TextInputEditText?,
    etHauteur: TextInputEditText?,
    unite: Ref.ObjectRef<String?>,
    selectedCategorieUuid: Ref.ObjectRef<String?>,
    selectedDatePeremption: Ref.ObjectRef<Long?>,
    codeBarre: String,
    selectedGenre: Ref.ObjectRef<String?>,
    nomProduit: String,
    prixAchat: Double?,
    prixGrossiste: Double?,
    prixVente: Double,
    stock: Int,
    stockMin: Int,
    tauxTva: Double,
    dialog: Dialog,
    selectedTagUuids: Set<String>
) {
    try {
        val database = AppDatabase.getDatabase(activity)

        // Text fields that are null, blank or only whitespace become null rather than an empty
        // string, e.g. "  " gives null.
        val fournisseur = etFournisseur?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val numLot = etNumLot?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val marque = etMarque?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val modele = etModele?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val tailleVal = etTaille?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val pointureVal = etPointure?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val couleurVariante = etCouleurVariante?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val saison = etSaison?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        val matiere = etMatiere?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        // Measurements that don't parse as a number are stored as null, so "12,5" with a comma
        // becomes null rather than failing the save.
        val poids = etPoids?.text?.toString()?.trim()?.toDoubleOrNull()
        val longueur = etLongueur?.text?.toString()?.trim()?.toDoubleOrNull()
        val largeur = etLargeur?.text?.toString()?.trim()?.toDoubleOrNull()
        val hauteur = etHauteur?.text?.toString()?.trim()?.toDoubleOrNull()

        val produit = Produit(
            nomProduit = nomProduit,
            unite = unite.element,
            prixAchat = prixAchat,
            prixGrossiste = prixGrossiste,
            prixVente = prixVente,
            quantiteStock = stock,
            quantiteMinimaleAlerte = stockMin,
            tauxTva = tauxTva,
            categorieUuid = selectedCategorieUuid.element,
            fournisseur = fournisseur,
            numLot = numLot,
            datePeremption = selectedDatePeremption.element,
            codeBarre = codeBarre.takeIf { it.isNotEmpty() },
            imageUri = activity.currentImageUri?.toString(),
            marque = marque,
            modele = modele,
            taille = tailleVal,
            pointure = pointureVal,
            couleurVariante = couleurVariante,
            genre = selectedGenre.element,
            saison = saison,
            matiere = matiere,
            poids = poids,
            longueur = longueur,
            largeur = largeur,
            hauteur = hauteur
        )

        // Product first, then its tag links, each on the IO dispatcher
        withContext(Dispatchers.IO) {
            saveProduit(database, produit)
        }
        // Tags are saved in a separate step after the product, so a failure here leaves the
        // product saved while the user still sees the error toast.
        withContext(Dispatchers.IO) {
            saveProduitTags(database, produit, selectedTagUuids)
        }
        Toast.makeText(activity, activity.getString(R.string.produit_ajoute_succes), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    } catch (e: Exception) {
        Toast.makeText(activity, activity.getString(R.string.erreur_ajout_produit), Toast.LENGTH_SHORT).show()
    }
}
