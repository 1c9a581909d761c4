/*
 * Saves the normalized number onto the Creance on the IO dispatcher, then reloads the list and
 * confirms with a toast that adds a leading plus.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Sauvegarde le numéro normalisé, rafraîchit la liste ──────────────────────
internal suspend fun WhatsAppHubActivity.promptAddCreancePhoneSave(cr: Creance, norm: String) {
    withContext(Dispatchers.IO) {
        db.creanceDao().update(cr.copy(phone = norm))
    }
    refreshCreances()
    toast("Numéro +$norm enregistré et vérifié !")
}
