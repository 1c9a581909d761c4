/*
 * Reads the first enterprise row through the enterprise DAO and returns it, or null, unchanged.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

suspend fun checkAccreditationEntreprise(db: AppDatabase): Entreprise?{
    val entreprise = db.entrepriseDao().getFirstEntreprise()
    return entreprise
}
