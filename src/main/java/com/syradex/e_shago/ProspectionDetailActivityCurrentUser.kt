package com.syradex.e_shago

/**
 * Runs a suspending DAO lookup, so it must be called from a coroutine.
 */
private suspend fun ProspectionDetailActivity.currentUser() =
    database.userDao().getUserById(currentUserId)
