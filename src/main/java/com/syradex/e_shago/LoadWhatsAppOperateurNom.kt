/*
 * Looks up the user by the document's userId and returns its nomPrenom, or null when getUserById
 * finds no user.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.DocumentAdministratif

internal suspend fun loadWhatsAppOperateurNom(
    database: AppDatabase,
    document: DocumentAdministratif
): String? {
    return database.userDao().getUserById(document.userId)?.nomPrenom
}
