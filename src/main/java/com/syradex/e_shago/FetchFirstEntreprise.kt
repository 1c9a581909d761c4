package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Recupere la premiere entreprise pour obtenir le code_entreprise.
 */
suspend fun NotesActivity.fetchFirstEntreprise(): Entreprise? {
    // Only the first stored entreprise is used; null when the table is empty.
    return database.entrepriseDao().getFirstEntreprise()
}
