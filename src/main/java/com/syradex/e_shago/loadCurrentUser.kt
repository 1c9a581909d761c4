package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

/**
 * Returns null if currentUserId matches no stored user.
 */
internal suspend fun BonsLivraisonActivity.fetchCurrentUser(): User? =
    database.userDao().getUserById(currentUserId)
