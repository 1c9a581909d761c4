package com.syradex.e_shago

/**
 * Clearing the whole company first keeps at most one biometric user.
 */
private suspend fun ParametresActivity.enableBiometricForUser() {
        // Only one user of the company may have biometrics enabled at a time
        database.userDao().disableBiometricForAllUsers(codeEntreprise)
        database.userDao().setBiometricEnabled(currentUserId, true)
    }
