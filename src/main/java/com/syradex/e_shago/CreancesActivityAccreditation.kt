package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation

private suspend fun CreancesActivity.getAccreditation(
    db: AppDatabase,
    currentUid: Long,
    codeEntreprise: String
): Accreditation? {
    // Looks up the accreditation for this user within the given company code; null when none is
    // stored.
    return db.accreditationDao().getByUserId(currentUid, codeEntreprise)
}
