/*
 * Returns how many factures in the local database are linked to this user's id.
 */
package com.syradex.e_shago

class ConfirmDeleteFactureCount(
    private val activity: GestionUsersActivity,
    private val user: GestionUsersActivity.UserItem
) {
    suspend operator fun invoke(): Int {
        return activity.database.factureDao().countFacturesByUser(user.id)
    }
}
