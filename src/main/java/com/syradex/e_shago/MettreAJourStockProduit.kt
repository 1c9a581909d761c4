/*
 * Applies one received goods line to a product's stock and records the matching stock movement. It
 * reads the product by id and adds the received quantity. It optionally takes the line's purchase
 * and suggested prices and bumps the version and modification time. It saves the product, then
 * inserts an entry movement that references the activity's current document.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.TypeMouvement

suspend fun MettreAJourStockProduit(ligne: LigneReception, activity: ReceptionMarchandiseActivity): Long {
    // A null product id and a missing product row both abort with the same exception before
    // anything is written.
    val produitId = ligne.produitId ?: throw Exception("Produit non trouvé")
    val produit = activity.database.produitDao().getById(produitId) ?: throw Exception("Produit non trouvé")
    // The stock before the update is kept so the movement records both sides: with stock 10 and 3
    // received, 10 and 13.
    val stockAvant = produit.stock.toDouble()
    // Stock holds whole units: the received quantity enters it truncated by toInt, and the
    // movement records that same quantity, so 10 + 2.7 gives 12 in the stock and in stockApres.
    val quantite = ligne.quantiteRecue.toInt().toDouble()
    val stockApres = stockAvant + quantite
    // Prices change only when the line asks for adjustment. Otherwise only stock, timestamp and
    // version change.
    val produitMisAJour = if (ligne.ajusterPrix) {
        produit.copy(
            prixAchat = ligne.prixAchatUnitaire,
            prixGrossiste = ligne.prixGrossisteSuggere,
            prixVente = ligne.prixVenteSuggere,
            stock = stockApres.toInt(),
            dateModification = System.currentTimeMillis(),
            version = produit.version + 1
        )
    } else {
        produit.copy(
            stock = stockApres.toInt(),
            dateModification = System.currentTimeMillis(),
            version = produit.version + 1
        )
    }
    activity.database.produitDao().update(produitMisAJour)
    val mouvement = MouvementStock(
        produitUuid = produit.uuid,
        produitId = produit.id,
        produitNom = produit.nomProduit,
        typeMouvement = TypeMouvement.ENTREE_RECEPTION,
        quantite = quantite,
        prixUnitaire = ligne.prixAchatUnitaire,
        montantTotal = ligne.prixAchatUnitaire * ligne.quantiteRecue,
        stockAvant = stockAvant,
        stockApres = stockApres,
        referenceType = "RECEPTION",
        referenceCode = activity.document?.numeroDocument ?: "",
        referenceUuid = activity.document?.uuid ?: "",
        notes = "Réception de marchandise",
        userId = activity.currentUserId,
        deviceId = activity.deviceId,
        dateCreation = System.currentTimeMillis()
    )
    // Returns the id the movement DAO gives back for the inserted row.
    return activity.database.mouvementStockDao().insert(mouvement)
}
