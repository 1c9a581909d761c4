package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when the table is empty; otherwise the first stored entreprise is used for login.
 */
private suspend fun LoginActivity.handleLoginEntreprise(): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
