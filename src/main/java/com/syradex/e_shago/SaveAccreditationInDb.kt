package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Accreditation

// Inserts the accreditation, or updates the existing row for the same user and company
suspend fun GestionUsersActivity.saveAccreditationInDb(acc: Accreditation) {
        // Lookup is scoped by both user id and company code, so one user can hold separate
        // accreditations per company.
        val existing = database.accreditationDao().getByUserId(acc.userId, acc.codeEntreprise)
        if (existing == null) {
            database.accreditationDao().insert(acc)
        } else {
            // Reusing the existing row's id makes update() replace that row instead of creating a
            // second one for the same user and company.
            database.accreditationDao().update(acc.copy(id = existing.id))
        }
    }
