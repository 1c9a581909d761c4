/*
 * Suspending lookup that returns whatever the Entreprise DAO reports as its first record; the
 * result is nullable, so callers must handle its absence.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

suspend fun loadEntrepriseFirst(database: AppDatabase): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
