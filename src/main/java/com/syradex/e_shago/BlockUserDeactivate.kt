/*
 * Marks the given user as inactive in the local database through the user DAO.
 */
package com.syradex.e_shago

class BlockUserDeactivate(
    private val activity: GestionUsersActivity,
    private val user: GestionUsersActivity.UserItem
) {
    suspend operator fun invoke() {
        activity.database.userDao().setUserActive(user.id, false)
    }
}
