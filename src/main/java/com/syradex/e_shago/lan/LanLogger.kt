package com.syradex.e_shago.lan

import android.util.Log

/**
 * Journal des opérations LAN/cloud (étiquette "LanSyncEngine").
 */
object LanLogger {
    private const val TAG = "LanSyncEngine"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }
}
