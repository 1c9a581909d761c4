package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no company is stored; the email path must cope with that.
 */
internal suspend fun BonsLivraisonActivity.loadFirstEntrepriseForEmail(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
