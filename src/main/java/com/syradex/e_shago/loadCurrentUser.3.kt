/*
 * Fetches from the user DAO the user matching the activity's current user id.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User

/**
 * Load the current user.
 */
suspend fun loadCurrentUser(database: AppDatabase, activity: HistoriqueFacturesActivity): User? {
    val userId = activity.currentUserId
    // The nullable result means callers must handle a missing user.
    return database.userDao().getUserById(userId)
}
