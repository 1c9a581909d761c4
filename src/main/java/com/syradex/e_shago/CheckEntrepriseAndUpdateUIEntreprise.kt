package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null means no entreprise is stored locally; only the first row is read, whatever others exist.
 */
private suspend fun LoginActivity.checkEntrepriseAndUpdateUIEntreprise(): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
