package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads every user on the IO dispatcher, off the caller's thread.
 */
suspend fun CaisseActivity.fetchUsers() = withContext(Dispatchers.IO) {
    database.userDao().getAllUsersList()
}
