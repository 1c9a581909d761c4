package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no entreprise exists; the email signature is then omitted.
 */
internal suspend fun DetailClientCreancesActivity.fetchFirstEntreprise(): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
