/*
 * Saves a DocumentAdministratif through its DAO from a coroutine and returns the DAO's Long insert
 * result unchanged.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.DocumentAdministratif

internal suspend fun insertDocumentAdministratif(
    database: AppDatabase,
    documentData: DocumentAdministratif
): Long {
    return database.documentAdministratifDao().insert(documentData)
}
