package com.syradex.e_shago

/**
 * Looks up another user of the same company who already has biometrics, excluding the current
 * user.
 */
private suspend fun ParametresActivity.checkAndEnableBiometricOtherUser() = database.userDao().getOtherUserWithBiometricEnabled(codeEntreprise, currentUserId)
