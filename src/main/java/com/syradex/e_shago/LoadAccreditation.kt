package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Accreditation

/**
 * Returns null when this user has no accreditation stored locally for the current company.
 */
suspend fun GestionUsersActivity.loadAccreditation(user: GestionUsersActivity.UserItem): Accreditation? =
        database.accreditationDao().getByUserId(user.id, codeEntreprise)
