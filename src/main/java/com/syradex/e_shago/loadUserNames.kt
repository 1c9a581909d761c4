package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Load user names by id; unknown ids are skipped.
 */
suspend fun loadUserNames(userIds: List<Long>, database: AppDatabase): Map<Long, String> {
    val userMap = mutableMapOf<Long, String>()
    for (userId in userIds) {
        // Duplicate ids are queried again but map to one entry; the result can be smaller than the
        // input.
        val nameUser = database.userDao().getUserById(userId)
        if (nameUser != null) {
            userMap[userId] = nameUser.nomPrenom
        }
    }
    return userMap
}
