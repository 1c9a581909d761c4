package com.syradex.e_shago

/**
 * Clears biometrics only for the current user; other users' flags stay unchanged.
 */
private suspend fun ParametresActivity.disableBiometricForUser() = database.userDao().setBiometricEnabled(currentUserId, false)
