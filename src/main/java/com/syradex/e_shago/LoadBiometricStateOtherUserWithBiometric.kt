package com.syradex.e_shago

/**
 * Same query as the check, scoped to codeEntreprise and excluding currentUserId.
 */
private suspend fun ParametresActivity.loadBiometricStateOtherUserWithBiometric() = database.userDao().getOtherUserWithBiometricEnabled(codeEntreprise, currentUserId)
