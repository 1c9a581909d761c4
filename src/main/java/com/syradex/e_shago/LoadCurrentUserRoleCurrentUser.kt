package com.syradex.e_shago

/**
 * Fetches the full record for currentUserId; callers read the role from it.
 */
private suspend fun ParametresActivity.loadCurrentUserRoleCurrentUser() = database.userDao().getUserById(currentUserId)
