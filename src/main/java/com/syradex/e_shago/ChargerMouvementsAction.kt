/*
 * Loads every stock movement recorded for one product, looking it up by the product's uuid through
 * the movement DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit

/**
 * Opération : charger les mouvements de stock d'un produit.
 */
class ChargerMouvementsAction(
    private val activity: GererProduitsActivity,
    private val produit: Produit
) {
    /**
     * This method does not switch dispatchers, so the query runs in the caller's context.
     */
    suspend fun run(): List<MouvementStock> =
        AppDatabase.getDatabase(activity).mouvementStockDao().getByProduitUuid(produit.uuid)
}
