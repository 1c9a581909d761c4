package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Total of unsynced invoices, products and expenses; each list is fully loaded just to count it.
 */
suspend fun DashboardActivity.nbUnsynced(db: AppDatabase): Int{
    val nbFactures = db.factureDao().getUnsyncedFactures().size

    // Produits non synchronisés
    val nbProduits = db.produitDao().getUnsyncedProduits().size

    // Dépenses non synchronisées
    val nbDepenses = db.depenseDao().getUnsyncedDepenses().size

    return nbFactures + nbProduits + nbDepenses
}
