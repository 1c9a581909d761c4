package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no company is stored; the WhatsApp path must cope with that.
 */
internal suspend fun BonsLivraisonActivity.loadFirstEntrepriseForWhatsApp(): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
