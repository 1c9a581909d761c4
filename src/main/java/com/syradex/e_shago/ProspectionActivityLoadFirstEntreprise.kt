package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no entreprise is stored locally.
 */
private suspend fun ProspectionActivity.loadFirstEntreprise(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
