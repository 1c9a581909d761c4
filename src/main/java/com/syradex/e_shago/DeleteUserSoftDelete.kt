/*
 * Soft-deletes the given user by id through the local user DAO.
 */
package com.syradex.e_shago

class DeleteUserSoftDelete(
    private val activity: GestionUsersActivity,
    private val user: GestionUsersActivity.UserItem
) {
    suspend operator fun invoke() {
        activity.database.userDao().softDeleteUser(user.id)
    }
}
