package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no company is stored; ticket printing must cope with that.
 */
internal suspend fun BonsLivraisonActivity.loadFirstEntrepriseForPrintTicket(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
