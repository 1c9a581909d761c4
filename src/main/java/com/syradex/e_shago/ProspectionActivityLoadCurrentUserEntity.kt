package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

private suspend fun ProspectionActivity.loadCurrentUserEntity(): User? {
    // Null when the current user id has no local row.
    return database.userDao().getUserById(currentUserId)
}
