/*
 * Reads the full user list through the activity database's user DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

internal suspend fun BonsLivraisonActivity.loadAllUsers(): List<User> =
    database.userDao().getAllUsersList()
