package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

/**
 * Null means no user of this entreprise code has biometrics enabled, so no biometric user exists.
 */
private suspend fun LoginActivity.setupBiometricButtonUserWithBiometric(codeEntreprise: String): User? {
    return database.userDao().getUserWithBiometricEnabled(codeEntreprise)
}
