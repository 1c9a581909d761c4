/*
 * Fetches the accreditation for a user id and enterprise code through the accreditation DAO,
 * returning its nullable result unchanged.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation

suspend fun checkAccreditationAccred(db: AppDatabase, userId : Long, codeEntreprise : String):Accreditation? {
    val accred = db.accreditationDao().getByUserId ( userId, codeEntreprise )
    return accred
}
