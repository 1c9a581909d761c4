/*
 * Reads the first company record from the activity's database, passing the DAO's nullable result
 * through unchanged.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

internal class FirstEntrepriseLoader(
    private val activity: DetailClientCreancesActivity
) {

    suspend fun load(): Entreprise? {
        return activity.database.entrepriseDao().getFirstEntreprise()
    }
}
