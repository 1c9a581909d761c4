package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance

/**
 * Load the remaining amount of open invoice creances per facture uuid.
 */
suspend fun loadFactureCreances(database: AppDatabase): Map<String, Double> {
    val creances: List<Creance> = database.creanceDao().getAllCreancesList()
    return creances
        .filter {
            // Only unpaid, in-progress invoice creances with a facture uuid are kept; zero or
            // negative balances are dropped.
            it.typeCreance == "FACTURE" &&
            !it.factureUuid.isNullOrBlank() &&
            it.montantRestant > 0.0 &&
            it.statut == "EN_COURS"
        }
        .associate { creance ->
            creance.factureUuid!! to creance.montantRestant
        }
}
