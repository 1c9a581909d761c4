package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

/**
 * Returns every user row, with no filtering by the current user.
 */
internal suspend fun RapportsActivity.fetchAllUsers(): List<User> = database.userDao().getAllUsersList()
