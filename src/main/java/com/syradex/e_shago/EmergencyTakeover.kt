/*
 * Lets a locally authenticated admin or supervisor promote this device to LAN server. Credentials
 * are checked on the IO dispatcher, the user is saved into the LAN state, then promotion runs, and
 * on success the server service and auto-sync start.
 */
package com.syradex.e_shago

import android.widget.EditText
import android.widget.Toast
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.LanPosServerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Bascule secours : promouvoir l’appareil local comme serveur après authentification locale. */
suspend fun emergencyTakeover(activity: LanNetworkActivity, minTerm: Int, etLogin: EditText, etPass: EditText) {
    val user = withContext(Dispatchers.IO) {
        // Only the login is trimmed; the password is passed as typed.
        activity.db.userDao().authenticateUser(etLogin.text.toString().trim(), etPass.text.toString())
    }
    // Unknown or inactive accounts, or those ranked below 2, stop here before any saved state
    // changes.
    if (user == null || !user.isActive || LanStatePrefs.roleRank(user.typeCompte) < 2) {
        Toast.makeText(activity, "Accès refusé : compte Admin/Superviseur requis.", Toast.LENGTH_LONG).show()
        return
    }
    val cur = LanStatePrefs.load(activity)
    LanStatePrefs.save(activity, cur.copy(userId = user.id, typeCompte = user.typeCompte))
    val (ok, msg) = LanSyncEngine.promoteSelfToServer(activity, true, minTerm)
    if (ok) { LanPosServerService.start(activity); AutoSyncWorker.schedule(activity) }
    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    activity.refreshUiState()
}
