package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User

/**
 * Load all users.
 */
suspend fun loadAllUsers(database: AppDatabase): List<User> =
    database.userDao().getAllUsersList()
