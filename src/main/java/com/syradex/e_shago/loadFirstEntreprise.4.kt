/*
 * Fetches the business record the entreprise DAO reports as first; the result may be null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Load business info.
 */
suspend fun loadFirstEntreprise(database: AppDatabase): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
