package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation

/**
 * Looks up the accreditation for this user within one company code; null means none is stored.
 */
internal suspend fun findAccreditation(
    database: AppDatabase,
    currentUid: Long,
    codeEntreprise: String
): Accreditation? = database.accreditationDao().getByUserId(currentUid, codeEntreprise)
