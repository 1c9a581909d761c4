package com.syradex.e_shago

import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.TypeMouvement
import java.util.UUID

/**
 * Crée un produit à partir d'une ligne de réception et enregistre le mouvement d'entrée en stock
 */
class CreateNewProductTask(private val ligne: LigneReception, private val activity: ReceptionMarchandiseActivity) {
    /**
     * Returns the id of the inserted stock movement, not of the new product.
     */
    suspend operator fun invoke(): Long {
        // One timestamp is shared by the product's createdAt, its updatedAt and the movement's
        // createdAt.
        val time = System.currentTimeMillis()
        val newProduct = Produit(
            uuid = UUID.randomUUID().toString(),
            deviceId = activity.deviceId,
            nomProduit = ligne.designation,
            unite = ligne.unite,
            prixAchat = ligne.prixAchatUnitaire,
            prixGrossiste = ligne.prixGrossisteSuggere,
            prixVente = ligne.prixVenteSuggere,
            stock = ligne.quantiteRecue.toInt(),
            dateCreation = time,
            dateModification = time
        )
        // The product is inserted first because its generated id is written into the movement.
        val produitId = activity.database.produitDao().insert(newProduct)
        val uuid = newProduct.uuid
        val designation = ligne.designation
        // The opening stock is taken as zero, so stockApres equals the received quantity, which
        // toInt truncates as in the product's stock (2.7 received gives 2 in both). The totalled
        // value is unit price times received quantity (4.5 × 10 = 45.0). Without a document, its
        // number and uuid are stored as empty strings.
        return activity.database.mouvementStockDao().insert(MouvementStock(produitUuid = uuid, produitId = produitId, produitNom = designation, typeMouvement = TypeMouvement.ENTREE_RECEPTION, quantite = newProduct.stock.toDouble(), stockAvant = 0.0, stockApres = newProduct.stock.toDouble(), prixUnitaire = ligne.prixAchatUnitaire, montantTotal = ligne.prixAchatUnitaire * ligne.quantiteRecue, referenceType = "RECEPTION", referenceCode = activity.document?.numeroDocument ?: "", referenceUuid = activity.document?.uuid ?: "", notes = "Création du produit depuis bon de commande", userId = activity.currentUserId, deviceId = activity.deviceId, dateCreation = time))
    }
}
