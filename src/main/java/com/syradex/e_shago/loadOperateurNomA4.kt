/*
 * Suspends to look up the user referenced by the document's userId and return nomPrenom.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.DocumentAdministratif

suspend fun loadOperateurNomA4(database: AppDatabase, document: DocumentAdministratif): String? {
    // The ?. call yields null when getUserById returns no user.
    return database.userDao().getUserById(document.userId)?.nomPrenom
}
