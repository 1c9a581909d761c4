/*
 * Reads the first company record from the activity's database, nullable when absent.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

private suspend fun RechercheGlobaleActivity.fetchFirstEntreprise(): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
