/*
 * Saves a new variant of a product. On the IO dispatcher it marks the parent as a parent if it is
 * not one yet, then inserts a child Produit. The child copies the parent's name, unit, purchase
 * and wholesale prices, minimum stock, tax rate, category and supplier, and gets its own barcode,
 * attributes, selling price and stock. Back in the caller's context it shows a toast and reopens
 * the activity's variants dialog with the parent reloaded from the database.
 */
package com.syradex.e_shago

import android.widget.Toast

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opération : sauvegarder une nouvelle variante d'un produit parent.
 */
class AjouterVarianteAction(
    private val activity: GererProduitsActivity,
    private val parent:   Produit,
    private val codeBarre: String,
    private val taille: String?,
    private val pointure: String?,
    private val couleur: String?,
    private val matiere: String,
    private val prix: Double,
    private val stock: Int
) {
    suspend fun run() {
        val db = AppDatabase.getDatabase(activity)
        val now = System.currentTimeMillis()

        withContext(Dispatchers.IO) {
            // When the parent is already flagged, this step is skipped, so its version is bumped
            // and its sync flag cleared only on its first variant.
            if (!parent.isParent) {
                db.produitDao().updateProduit(
                    parent.copy(isParent = true, version = parent.version + 1, isSynced = false, dateModification = now)
                )
            }

            val variante = Produit(
                nomProduit = parent.nomProduit,
                unite = parent.unite,
                prixAchat = parent.prixAchat,
                prixGrossiste = parent.prixGrossiste,
                prixVente = prix,
                stock = stock,
                stockMin = parent.stockMin,
                tauxTva = parent.tauxTva,
                categorieUuid = parent.categorieUuid,
                fournisseur = parent.fournisseur,
                codeBarre = codeBarre,
                taille = taille,
                pointure = pointure,
                couleur = couleur,
                matiere = matiere,
                parentUuid = parent.uuid,
                isParent = false,
                dateCreation = now,
                dateModification = now
            )
            db.produitDao().insertProduit(variante)
        }

        // Null attributes are dropped: taille "M", pointure null and couleur "Rouge" give "M /
        // Rouge", and matiere is never part of the label.
        val label = listOfNotNull(taille, pointure, couleur).joinToString(" / ")
        Toast.makeText(activity, "Variante « $label » ajoutée ✓", Toast.LENGTH_SHORT).show()

        val parentFrais = withContext(Dispatchers.IO) {
            db.produitDao().getProduitByUuid(parent.uuid)
        }
        // If the reload returns null, the parent held in memory is used, and it may still have
        // isParent false.
        activity.showVariantesDialog(parentFrais ?: parent)
    }
}
