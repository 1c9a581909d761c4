package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanPeerStation
import org.json.JSONObject

suspend fun authenticateClientOnServer(
    ctx: Context,
    login: String,
    password: String,
    clientDeviceId: String,
    clientDeviceName: String,
    clientIp: String,
    platform: String
): JSONObject {
    val st = LanStatePrefs.load(ctx)
    if (st.role != LanRole.SERVER)
        return JSONObject().put("ok", false).put("message", "Cet appareil n'est plus le Serveur actif.")

    val db = AppDatabase.getDatabase(ctx)

    // ── Authentifier contre les VRAIS utilisateurs ────────────────────────
    val user = db.userDao().authenticateUser(login.trim(), password)
        ?: return JSONObject().put("ok", false).put("message", "Identifiant ou mot de passe incorrect.")

    if (!user.isActive || user.isDelete)
        return JSONObject().put("ok", false).put("message", "Compte désactivé par l'administrateur.")

    val acc = db.accreditationDao().getByUserId(user.id, st.codeEntreprise)

    // ── Attribuer un poste stable au device ───────────────────────────────
    val existing = db.lanDao().getPeerByDeviceId(clientDeviceId)
    val stationPrefix = existing?.stationPrefix?.takeIf { it.isNotBlank() }
        ?: "C${maxOf(2, db.lanDao().getMaxStationNumber() + 1)}"

    val epoch = st.serverEpoch
    val term = st.serverTerm
    val token = LanStatePrefs.issueSessionToken(st.codeEntreprise, user.id, clientDeviceId, term)

    // Upsert peer
    db.lanDao().upsertPeer(LanPeerStation(
        id = existing?.id ?: 0, deviceId = clientDeviceId,
        deviceName = clientDeviceName.takeIf { it.isNotBlank() } ?: "Poste $stationPrefix",
        stationPrefix = stationPrefix, ipAddress = clientIp, platform = platform,
        currentUserId = user.id, currentUserName = user.nomPrenom, typeCompte = user.typeCompte,
        lastAppliedSeq = existing?.lastAppliedSeq ?: 0, connectionStatus = "CONNECTED",
        lastHeartbeatAt = System.currentTimeMillis()
    ))

    val curSeq = db.lanDao().getGlobalMaxSeq()
    LanSyncEngine.emitLive("PEER_CONNECTED", "${user.nomPrenom} ($stationPrefix) connecté", curSeq)

    return JSONObject().apply {
        put("ok", true); put("token", token); put("station_prefix", stationPrefix)
        put("server_device_id", st.deviceId); put("server_term", term); put("server_epoch", epoch)
        put("server_clock_ms", System.currentTimeMillis()); put("current_seq", curSeq)
        put("code_entreprise", st.codeEntreprise)
        put("user", JSONObject().apply {
            put("id", user.id); put("nom_prenom", user.nomPrenom)
            put("type_compte", user.typeCompte); put("login", user.login)
        })
        if (acc != null) put("accreditation", JSONObject(LanSyncEngine.gson.toJson(acc)))
    }
}
