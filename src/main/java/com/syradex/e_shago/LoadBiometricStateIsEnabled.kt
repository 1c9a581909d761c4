package com.syradex.e_shago

/**
 * A null result, such as for an unknown user, reads as disabled.
 */
private suspend fun ParametresActivity.loadBiometricStateIsEnabled() = database.userDao().isBiometricEnabled(currentUserId)?:false
