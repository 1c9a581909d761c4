/*
 * Persists this device's LAN configuration in a private SharedPreferences file and rebuilds it as
 * a LanConfigState, creating and storing a device id on the first load. The helpers isLanClient,
 * isLanServer and correctedNowMs reload the whole state on every call, so they reflect the latest
 * save. The object also ranks account types, orders competing server claims, and derives hash tags
 * and session tokens from the enterprise code.
 */
package com.syradex.e_shago.lan

import android.content.Context
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

object LanStatePrefs {
    const val DEFAULT_UDP_PORT = 8788
    const val DEFAULT_HTTP_PORT = 8787
    private const val PREFS_NAME = "eshago_lan_prefs"

    /**
     * Missing keys take defaults; the enterprise code, user id and user role fall back to the
     * "user_session" preferences when the LAN preferences lack them.
     */
    fun load(ctx: Context): LanConfigState {
        val p = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var deviceId = p.getString("device_id", "") ?: ""
        if (deviceId.isBlank()) {
            // The first 8 characters of a UUID string are hex digits, giving an id such as
            // "AND-3F2A9C1B"; it is stored at once, so later loads reuse it.
            deviceId = "AND-" + UUID.randomUUID().toString().take(8).uppercase()
            p.edit().putString("device_id", deviceId).apply()
        }
        // A blank stored name becomes manufacturer and model joined by a space, then trimmed.
        val deviceName = p.getString("device_name", "")?.takeIf { it.isNotBlank() }
            ?: "${Build.MANUFACTURER} ${Build.MODEL}".trim()

        val roleStr = p.getString("role", LanRole.STANDALONE.name) ?: LanRole.STANDALONE.name
        // valueOf throws on an unknown name, which runCatching turns into STANDALONE.
        val role = runCatching { LanRole.valueOf(roleStr) }.getOrDefault(LanRole.STANDALONE)

        val user = ctx.getSharedPreferences("user_session", 0)
        // The LAN value is used only when it is non-blank; otherwise the session value is used, or
        // "" when that is missing too.
        val code = p.getString("code_entreprise", "")?.takeIf { it.isNotBlank() }
            ?: (user.getString("code_entreprise", "") ?: "")

        return LanConfigState(
            deviceId = deviceId,
            deviceName = deviceName,
            codeEntreprise = code,
            role = role,
            serverTerm = p.getInt("server_term", 1),
            serverEpoch = p.getString("server_epoch", "") ?: "",
            promotedAtMs = p.getLong("promoted_at_ms", 0L),
            promoterRoleRank = p.getInt("promoter_role_rank", 1),
            serverDeviceId = p.getString("server_device_id", "") ?: "",
            serverHost = p.getString("server_host", "") ?: "",
            serverPort = p.getInt("server_port", DEFAULT_HTTP_PORT),
            sessionToken = p.getString("session_token", "") ?: "",
            stationPrefix = p.getString("station_prefix", "C1") ?: "C1",
            lastAppliedSeq = p.getLong("last_applied_seq", 0L),
            clockOffsetMs = p.getLong("clock_offset_ms", 0L),
            lanUserId = p.getLong("lan_user_id", user.getLong("user_id", 1L)),
            lanUserRole = p.getString("lan_user_role", user.getString("user_role", "admin") ?: "admin") ?: "admin",
            cloudLastSeq = p.getLong("cloud_last_seq", 0L),
            cloudHasCursor = p.getBoolean("cloud_has_cursor", false)
        )
    }

    /**
     * Writes every field in one editor, under the same keys that load reads; apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    fun save(ctx: Context, s: LanConfigState) {
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("device_id", s.deviceId)
            .putString("device_name", s.deviceName)
            .putString("code_entreprise", s.codeEntreprise)
            .putString("role", s.role.name)
            .putInt("server_term", s.serverTerm)
            .putString("server_epoch", s.serverEpoch)
            .putLong("promoted_at_ms", s.promotedAtMs)
            .putInt("promoter_role_rank", s.promoterRoleRank)
            .putString("server_device_id", s.serverDeviceId)
            .putString("server_host", s.serverHost)
            .putInt("server_port", s.serverPort)
            .putString("session_token", s.sessionToken)
            .putString("station_prefix", s.stationPrefix)
            .putLong("last_applied_seq", s.lastAppliedSeq)
            .putLong("clock_offset_ms", s.clockOffsetMs)
            .putLong("lan_user_id", s.lanUserId)
            .putString("lan_user_role", s.lanUserRole)
            .putLong("cloud_last_seq", s.cloudLastSeq)
            .putBoolean("cloud_has_cursor", s.cloudHasCursor)
            .apply()
    }

    fun isLanClient(ctx: Context): Boolean {
        val s = load(ctx)
        // A CLIENT role with an empty host or token does not count as a client.
        return s.role == LanRole.CLIENT && s.serverHost.isNotBlank() && s.sessionToken.isNotBlank()
    }

    fun isLanServer(ctx: Context): Boolean {
        val s = load(ctx)
        return s.role == LanRole.SERVER
    }

    /**
     * Example: a local clock at 10000 with an offset of -200 gives 9800.
     */
    fun correctedNowMs(ctx: Context): Long =
        System.currentTimeMillis() + load(ctx).clockOffsetMs

    fun roleRank(typeCompte: String?): Int {
        // Input is trimmed and lowercased, so " Admin " ranks 3; null or any other value ranks 1.
        return when (typeCompte?.trim()?.lowercase()) {
            "admin" -> 3
            "gerant", "gérant", "superviseur" -> 2
            else -> 1
        }
    }

    // Positive when A wins: higher term, then higher rank, then earlier promotion, then smaller device id.
    fun compareServerPriority(
        termA: Int,
        rankA: Int,
        promotedA: Long,
        devA: String,
        termB: Int,
        rankB: Int,
        promotedB: Long,
        devB: String
    ): Int {
        if (termA != termB) return termA.compareTo(termB)
        if (rankA != rankB) return rankA.compareTo(rankB)
        // Operands are swapped so the earlier time wins: A at 100 and B at 200 gives
        // 200.compareTo(100), which is positive.
        if (promotedA != promotedB) return promotedB.compareTo(promotedA)
        // Compares strings lexicographically; equal ids give 0.
        return devB.compareTo(devA)
    }

    // First 12 bytes of SHA-256 over the enterprise code and payload, as hex.
    fun computeEnterpriseTag(codeEntreprise: String, payload: String): String {
        // Trimming and uppercasing make "abc " and "ABC" produce the same tag.
        val key = "ESHAGO_LAN_SEC_V1|${codeEntreprise.trim().uppercase()}|$payload"
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
        // 12 bytes give 24 lowercase hex characters; a negative byte still formats as two digits.
        return digest.take(12).joinToString("") { "%02x".format(it) }
    }

    // The signature covers only what the token carries, so the server can recompute it to check a bearer.
    fun issueSessionToken(codeEntreprise: String, userId: Long, deviceId: String, term: Int): String {
        val base = "$codeEntreprise|$userId|$deviceId|$term"
        val sig = computeEnterpriseTag(codeEntreprise, base)
        // Example: user 7, device "AND-1A2B3C4D" and term 2 give "7:AND-1A2B3C4D:2:" followed by
        // the 24-character tag.
        return "$userId:$deviceId:$term:$sig"
    }
}
