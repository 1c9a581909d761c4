package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.TypeMouvement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Saves the product form: in edit mode it updates the existing row and may log a stock adjustment;
 * otherwise it inserts a new row. Returns the uuid of the saved product either way.
 */
internal suspend fun saveProductUuid(
    isEditMode: Boolean,
    produit: Produit?,
    unite: String?,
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
            codeBarres = codeBarre.ifEmpty { null },
            imageUri = activity.currentImageUri?.toString(),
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
            derniereModification = now,
            // Attributs spécifiques (marque, modèle, etc.)
            marque = marqueVal,
            modele = modeleVal,
            taille = tailleVal,
            pointure = pointureVal,
            couleur = couleurVal,
            saison = saisonVal,
            matiere = matiereVal,
            // Poids et dimensions
            poids = poidsVal,
            longueur = longueurVal,
            largeur = largeurVal,
            hauteur = hauteurVal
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
                    stockAvant = stockAvantModification,
                    stockApres = produitModifie.stock,
                    prixUnitaire = produitModifie.prixAchat ?: 0.0,
                    valeurTotale = kotlin.math.abs(diff) * (produitModifie.prixAchat ?: 0.0),
                    referenceType = "MODIF_PRODUIT",
                    referenceUuid = "MODIF-${
                        SimpleDateFormat(
                            "yyyyMMddHHmmss",
                            Locale.getDefault()
                        ).format(Date(now))
                    }",
                    motif = "Ajustement de stock via modification du produit",
                    utilisateurId = currentUserId,
                    utilisateurNom = currentUserName,
                    createdAt = now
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
            codeBarres = codeBarre.ifEmpty { null },
            imageUri = activity.currentImageUri?.toString(),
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
            poids = poidsVal,
            longueur = longueurVal,
            largeur = largeurVal,
            hauteur = hauteurVal
        )

        // No stock movement is logged for the opening stock of a new product.
        db.produitDao().insertProduit(nouveauProduit)
        nouveauProduit.uuid  // ✅ RETOURNER L'UUID DU NOUVEAU PRODUIT
    }

}
