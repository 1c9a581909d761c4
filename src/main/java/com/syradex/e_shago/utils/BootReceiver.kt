/*
 * When the device finishes booting, this recreates the notification channels and re-registers the
 * scheduled notifications, the expense reminder alarms and the automatic sync job, because alarms
 * set through AlarmManager are cleared on reboot.
 */
package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.syradex.e_shago.service.AutoSyncWorker

class BootReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action, or a null intent, does nothing, since the safe call makes a null
        // intent compare unequal.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            Log.d(TAG, "Boot completed - Redémarrage des notifications...")

            // 1) Notifications simples
            NotificationHelper.createNotificationChannels(context)
            NotificationScheduler.scheduleAllNotifications(context)

            // 2) Notifications de dépenses
            DepenseNotificationManager.rescheduleAllNotifications(context)

            // 3) Synchronisation automatique
            AutoSyncWorker.schedule(context)
            Log.d(TAG, "Synchronisation automatique re-planifiée au boot")

            Log.d(TAG, "Notifications re-planifiées avec succès")
        }
    }
}
