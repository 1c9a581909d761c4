/*
 * Looks up the accreditation for one user and enterprise code, running the DAO query on the IO
 * dispatcher.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAccreditation(
    db: AppDatabase,
    currentUid: Long,
    codeEntreprise: String
) = withContext(Dispatchers.IO) {
    db.accreditationDao().getByUserId(currentUid, codeEntreprise)
}
