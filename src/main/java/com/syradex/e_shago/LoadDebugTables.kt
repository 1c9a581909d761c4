package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.User

/**
 * Both loaders read from the passed database rather than opening one.
 */
suspend fun DashboardActivity.loadAccreditations(database: AppDatabase): List<Accreditation> {
    return database.accreditationDao().getAll()
}

suspend fun DashboardActivity.loadUsers(database: AppDatabase): List<User> {
    // Uses the synchronous user query inside this suspend function.
    return database.userDao().getAllUsersSync()
}
