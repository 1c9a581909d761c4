/*
 * Loads the user whose id the history activity holds, reading currentUserId at call time; the
 * result may be null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User

internal suspend fun getCurrentUser(database: AppDatabase, activity: HistoriqueFacturesActivity): User? {
    return database.userDao().getUserById(activity.currentUserId)
}
