/*
 * Reschedules the periodic automatic sync when the device finishes booting or this app is updated,
 * by passing the context to AutoSyncWorker.schedule.
 */
package com.syradex.e_shago.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BootReceiverAutoSync : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        // Any other action, or a null intent, leaves the schedule untouched.
        if (action != Intent.ACTION_BOOT_COMPLETED && action != Intent.ACTION_MY_PACKAGE_REPLACED) return

        Log.d("BootReceiverAutoSync", "📲 Boot/mise à jour détecté — re-planification sync automatique...")

        // ✅ Re-planifier la sync automatique
        AutoSyncWorker.schedule(context)
        Log.d("BootReceiverAutoSync", "✅ AutoSyncWorker re-planifié")
    }
}
