package com.syradex.e_shago.lan

import android.content.Context

import com.syradex.e_shago.data.database.AppDatabase

suspend fun validateBearerToken(authHeader: String?, ctx: Context): LanSyncEngine.AuthSessionInfo? {
    if (authHeader == null) return null
    val token = authHeader.removePrefix("Bearer ").trim()
    val arr = token.split(":")
    if (arr.size < 4) return null
    val userId = arr[0].toLongOrNull() ?: return null
    val deviceId = arr[1]
    val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)
    
    val user = db.userDao().getUserById(userId) ?: return null
    val peer = db.lanDao().getPeerByDeviceId(deviceId)
    val acc = db.accreditationDao().getByUserId(user.id, st.codeEntreprise)
    val revoked = !user.isActive || user.isDelete || peer?.status == "REVOKED"
    return LanSyncEngine.AuthSessionInfo(user, acc, deviceId, peer?.stationPrefix ?: "C2", revoked)
}
