package com.syradex.e_shago.lan

import android.content.Context
import kotlin.io.use
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// ── Acceptation de l'invitation + connexion d'un utilisateur (côté client) ───

/**
 * 📲📷 OK de l'invitation : le client s'identifie, reçoit son poste et se synchronise.
 * L'authentification passe par syncHttp.
 */
suspend fun acceptInvitationAndLogin(
    ctx: Context,
    inv: LanInvitationPayload,
    login: String,
    password: String
): Pair<Boolean, String> {
    val st = LanStatePrefs.load(ctx)
    val body = JSONObject().apply {
        put("login", login.trim()); put("password", password)
        put("device_id", st.deviceId); put("device_name", st.deviceName)
        put("platform", "android")
    }
    return try {
        val resp = LanSyncEngine.syncHttp.newCall(
            Request.Builder().url("http://${inv.serverIp}:${inv.serverPort}/lan/v1/auth")
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
        ).execute()
        resp.use {
            val json = JSONObject(it.body?.string() ?: "{}")
            if (!it.isSuccessful || !json.optBoolean("ok", false)) {
                return Pair(false, json.optString("message", "Authentification refusée"))
            }
            val user = json.getJSONObject("user")
            val userId = user.getLong("id")
            val typeCompte = user.optString("type_compte", "caissier")
            val stationPrefix = json.optString("station_prefix", "C2")
            val serverClock = json.optLong("server_clock_ms", System.currentTimeMillis())
            LanStatePrefs.save(ctx, st.copy(
                role = LanRole.CLIENT,
                codeEntreprise = json.optString("code_entreprise", st.codeEntreprise),
                serverIp = inv.serverIp, serverPort = inv.serverPort,
                serverDeviceId = json.optString("server_device_id", inv.serverDeviceId),
                serverEpoch = json.optString("server_epoch", inv.serverEpoch),
                serverTerm = json.optInt("server_term", inv.serverTerm),
                sessionToken = json.getString("token"),
                stationPrefix = stationPrefix,
                offsetMs = serverClock - System.currentTimeMillis(),
                userId = userId, typeCompte = typeCompte,
                lastSyncAtMs = 0L
            ))
            val res = LanSyncEngine.syncWithServerNow(ctx)
            LanSyncEngine.connectLiveStream(ctx)
            Pair(true, "Connecté en poste $stationPrefix ! ${res.message}")
        }
    } catch (e: Exception) {
        Pair(false, "Impossible de joindre le serveur (${inv.serverIp}:${inv.serverPort}) : ${e.message}")
    }
}
