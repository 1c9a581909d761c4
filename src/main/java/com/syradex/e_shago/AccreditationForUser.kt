/*
 * Looks up the accreditation of a user within one company code.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

suspend fun accreditationForUser(db: AppDatabase, userId: Long, codeEntreprise: String) =
    db.accreditationDao().getByUserId(userId, codeEntreprise)
