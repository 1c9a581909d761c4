package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Deletes one produit by uuid from "produits", passing its name and the flag true to the sync
 * service.
 */
private suspend fun deleteProduitSync(service: DeleteSyncService, produit: Produit, codeEntreprise: String) = service.deleteWithSync(
    "produits", produit.uuid, codeEntreprise, produit.nomProduit, true
)
