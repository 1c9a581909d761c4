/*
 * Suspending lookup of the accreditation matching both the given user id and company code; the
 * result may be null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation

internal suspend fun getAccreditation(
    db: AppDatabase,
    currentUid: Long,
    codeEntreprise: String
): Accreditation? {
    return db.accreditationDao().getByUserId(currentUid, codeEntreprise)
}
