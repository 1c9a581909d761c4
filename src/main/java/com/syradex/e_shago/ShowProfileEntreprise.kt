package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no entreprise is stored; callers must handle that case.
 */
suspend fun showProfileEntreprise(database: AppDatabase): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise() // Assure-toi que ca retourne une seule entreprise
}
