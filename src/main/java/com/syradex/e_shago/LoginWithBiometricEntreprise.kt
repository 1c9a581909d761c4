package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Biometric login reads the same first entreprise row; null means nothing stored locally.
 */
private suspend fun LoginActivity.loginWithBiometricEntreprise(): Entreprise? {
    return database.entrepriseDao().getFirstEntreprise()
}
