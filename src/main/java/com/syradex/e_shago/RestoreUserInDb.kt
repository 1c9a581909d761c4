/*
 * Passes the user's id to the local user DAO's restoreUser call.
 */
package com.syradex.e_shago

private suspend fun GestionUsersActivity.restoreUserInDb(user: GestionUsersActivity.UserItem) {
        database.userDao().restoreUser(user.id)
    }
