package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no company is stored; A4 printing must cope with that.
 */
internal suspend fun BonsLivraisonActivity.loadFirstEntrepriseForPrintA4(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
