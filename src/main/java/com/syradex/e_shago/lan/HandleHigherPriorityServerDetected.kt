package com.syradex.e_shago.lan

import android.content.Context
import android.util.Log

/**
 * Invoqué lorsqu'un autre serveur est détecté.
 * Si ce poste est Serveur et que l'autre serveur est prioritaire, il se rétrograde
 * automatiquement en Client et se rebranche sur ce serveur.
 */
suspend fun handleHigherPriorityServerDetected(
    ctx: Context,
    otherDevId: String,
    otherTerm: Int,
    otherRank: Int,
    otherPromotedAt: Long,
    otherEpoch: String,
    otherIp: String,
    otherPort: Int
) {
    val st = LanStatePrefs.load(ctx)
    if (st.role != LanRole.SERVER || otherDevId == st.deviceId) return
    val cmp = LanStatePrefs.compareServerPriority(
        st.serverTerm, st.promoterRoleRank, st.promotedAtMs, st.deviceId,
        otherTerm, otherRank, otherPromotedAt, otherDevId
    )
    if (cmp < 0) {
        Log.w("LanSyncEngine", "⚠️ Serveur prioritaire détecté (" + otherDevId + " Term " + otherTerm + " > Term " + st.serverTerm + "). Auto-rétrogradation en Client.")
        val next = st.copy(
            role = LanRole.CLIENT,
            serverTerm = otherTerm,
            serverEpoch = otherEpoch,
            serverDeviceId = otherDevId,
            serverHost = otherIp,
            serverPort = otherPort
        )
        LanStatePrefs.save(ctx, next)
        LanSyncEngine.emitLive("AUTO_DEMOTED", "Serveur maître détecté ($otherIp, Term $otherTerm) — bascule auto en Client + synchro", st.lastAppliedSeq)
    }
}
