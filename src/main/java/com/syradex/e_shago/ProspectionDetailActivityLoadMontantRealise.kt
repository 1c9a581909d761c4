/*
 * Fetches the prospection's total realised amount through the contact prospection DAO.
 */
package com.syradex.e_shago

private suspend fun ProspectionDetailActivity.loadMontantRealise(): Double {
    val d = database.contactProspectionDao()
    // A null total falls back to 0.0.
    return d.getTotalMontantRealise(prospectionId) ?: 0.0
}
