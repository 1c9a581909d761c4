package com.syradex.e_shago

// Total potentiel (0.0 si aucune valeur)
private suspend fun ProspectionDetailActivity.loadMontantPotentiel(): Double {
    val d = database.contactProspectionDao()
    return d.getTotalMontantPotentiel(prospectionId) ?: 0.0
}
