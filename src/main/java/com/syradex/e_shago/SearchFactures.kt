/*
 * Hands the query unchanged to the facture DAO search and returns its list.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

suspend fun searchFactures(activity: CreanceFactureActivity, query: String): List<Facture> {
    return activity.database.factureDao().searchFacturesForCreance(query)
}
