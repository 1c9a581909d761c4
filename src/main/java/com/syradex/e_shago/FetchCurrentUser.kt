package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

/**
 * Null when no user matches currentUserId.
 */
internal suspend fun RapportsActivity.fetchCurrentUser(): User? = database.userDao().getUserById(currentUserId)
