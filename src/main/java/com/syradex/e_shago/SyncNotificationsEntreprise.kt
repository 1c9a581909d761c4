package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Yields the stored entreprise, or null when none exists, whatever the name suggests.
 */
suspend fun syncNotificationsEntreprise(database: AppDatabase): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise() // Assure-toi que ca retourne une seule entreprise
}
