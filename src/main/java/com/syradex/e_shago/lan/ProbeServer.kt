package com.syradex.e_shago.lan

import okhttp3.Request
import org.json.JSONObject

suspend fun probeServer(ip: String, port: Int): Pair<LanInvitationPayload?, String> {
    val cleanIp = ip.trim()
    try {
        val req = Request.Builder().url("http://$cleanIp:$port/lan/v1/ping").get().build()
        LanSyncEngine.fastHttp.newCall(req).execute().use { resp ->
            val body = resp.body?.string() ?: "{}"
            val obj = try { JSONObject(body) } catch (e: Exception) { JSONObject() }
            val isOk = resp.isSuccessful && obj.optBoolean("ok", false)
            if (isOk) {
                val invitePayload = LanInvitationPayload(
                    serverDeviceId = obj.optString("server_device_id", "SRV-$cleanIp"),
                    serverName = obj.optString("server_name", "Serveur $cleanIp"),
                    serverIp = cleanIp,
                    serverPort = port,
                    codeEntreprise = obj.optString("code_entreprise"),
                    masterTerm = obj.optInt("server_term", 1),
                    masterEpoch = obj.optString("server_epoch")
                )
                return Pair(invitePayload, "")
            }
            return Pair(null, obj.optString("message", "Le poste $cleanIp:$port n'est pas actif en mode Serveur LAN."))
        }
    } catch (e: Exception) {
        return Pair(null, "Serveur LAN injoignable sur $cleanIp:$port (vérifiez que « Devenir Serveur » est actif et sur le même Wi-Fi/Hotspot). Détail : ${e.message}")
    }
}
