package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no Entreprise row exists, so callers must handle a missing company.
 */
internal suspend fun BonsLivraisonActivity.loadFirstEntrepriseForDelete(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
