/*
 * Returns the first stored entreprise's code, else the code_entreprise preference, else an empty
 * string.
 */
package com.syradex.e_shago

import android.content.SharedPreferences

private suspend fun WhatsAppHubActivity.resolveCodeEntreprise(userPrefs: SharedPreferences): String {
    return db.entrepriseDao().getFirstEntreprise()?.codeEntreprise
        ?: userPrefs.getString("code_entreprise", "") ?: ""
}
