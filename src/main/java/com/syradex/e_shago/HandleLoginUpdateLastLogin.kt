package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

/**
 * Stamps the user's last login by id; callers should run it only after authentication succeeds.
 */
private suspend fun LoginActivity.handleLoginUpdateLastLogin(user: User) {
    userRepository.updateLastLogin(user.id)
}
