/*
 * Looks up the accreditation record for a user within a given company code through the activity's
 * database; the result is nullable.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Accreditation

private suspend fun RechercheGlobaleActivity.fetchAccreditation(userId: Long, codeEntreprise: String): Accreditation? {
    return database.accreditationDao().getByUserId(userId, codeEntreprise)
}
