/*
 * Returns the company given by the entreprise DAO's getFirstEntreprise, or null when that DAO
 * returns none.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

internal suspend fun loadWhatsAppEntreprise(database: AppDatabase): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
