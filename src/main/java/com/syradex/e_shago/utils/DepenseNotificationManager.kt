/*
 * Schedules, cancels and restores exact alarms that remind the user of planned expenses, and
 * builds the reminder notification on the channel it creates. scheduleNotification packs the
 * expense data into a broadcast to DepenseNotificationReceiver keyed by the expense's
 * notificationId, and cancelNotification rebuilds a matching PendingIntent with that same request
 * code to remove it. rescheduleAllNotifications replays scheduling for upcoming expenses after a
 * reboot. The receiver calls showNotification when an alarm fires. On Android 8 and later the
 * channel must exist before that call, or the notification is not shown.
 */
package com.syradex.e_shago.utils

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.syradex.e_shago.DepensesActivity
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Gestionnaire de notifications pour les dépenses planifiées
 */
object DepenseNotificationManager {

    private const val TAG = "DepenseNotification"
    /**
     * This id is shared with the builder in showNotification. Once a channel exists, its
     * importance, vibration and lights can only be changed by the user, so edits below reach only
     * new installs or a new id.
     */
    private const val CHANNEL_ID = "depenses_channel"
    private const val CHANNEL_NAME = "Rappels de dépenses"
    private const val CHANNEL_DESCRIPTION = "Notifications de rappel pour les dépenses planifiées"

    /**
     * Crée le canal de notification
     */
    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. On older versions nothing is created, and the builder's
        // priority and vibration settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
                enableVibration(true)
                enableLights(true)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists adds no duplicate, so this can run on
            // every start or boot.
            notificationManager.createNotificationChannel(channel)
            Log.d(TAG, "✅ Canal de notification créé")
        }
    }

    /**
     * Planifie une notification pour une dépense
     */
    fun scheduleNotification(context: Context, depense: Depense) {
        val dateEcheance = depense.dateEcheance
        // Unplanned expenses, and planned ones without a due date, get no alarm. The local copy
        // lets the nullable due date be smart-cast.
        if (!depense.estPlanifiee || dateEcheance == null) {
            Log.d(TAG, "Dépense non planifiée, pas de notification")
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Calculer la date de notification (X jours avant l'échéance)
        val rappelMs = depense.rappelJoursAvant * 24 * 60 * 60 * 1000L
        // Example: a due date of 1,000,000,000 ms with rappelJoursAvant = 3 subtracts 3 ×
        // 86,400,000 = 259,200,000, so the alarm is set for 740,800,000 ms.
        val notificationTime = dateEcheance - rappelMs

        // Si la date de notification est déjà passée, ne pas planifier
        if (notificationTime < System.currentTimeMillis()) {
            // A reminder time already behind the current time means no alarm at all, even when the
            // due date itself is still ahead.
            Log.d(TAG, "Date de notification déjà passée pour ${depense.titre}")
            return
        }

        // DepenseNotificationReceiver reads these keys back. Title and amount are fixed when
        // scheduling, so later edits show only after the expense is scheduled again.
        val intent = Intent(context, DepenseNotificationReceiver::class.java).apply {
            putExtra("depense_id", depense.id)
            putExtra("depense_titre", depense.titre)
            putExtra("depense_montant", depense.montant)
            putExtra("depense_echeance", dateEcheance)
        }

        // notificationId is the alarm's identity. Scheduling the same expense again replaces the
        // extras through FLAG_UPDATE_CURRENT and resets the single alarm instead of adding
        // another, so each expense needs its own notificationId.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            depense.notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        try {
            // This fires at the exact time, even in Doze. On Android 12 and later this can throw
            // SecurityException without exact-alarm permission; the catch only logs it, and no
            // alarm is left.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                notificationTime,
                pendingIntent
            )
            val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
            Log.d(TAG, "✅ Notification planifiée pour ${depense.titre} le ${formatter.format(Date(notificationTime))}")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur planification notification: ${e.message}")
        }
    }

    /**
     * Annule une notification planifiée
     */
    fun cancelNotification(context: Context, depense: Depense) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Extras take no part in intent matching. Only the component and request code must equal
        // the scheduled PendingIntent, so this extras-free intent still finds the alarm.
        val intent = Intent(context, DepenseNotificationReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            depense.notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.cancel(pendingIntent)
        Log.d(TAG, "🗑️ Notification annulée pour ${depense.titre}")
    }

    /**
     * Replanifie toutes les notifications (après redémarrage)
     */
    fun rescheduleAllNotifications(context: Context) {
        // The Room query must run off the main thread, so this returns at once. The work continues
        // on an IO coroutine, and failures are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                val depenseDao = db.depenseDao()

                // Prendre les dépenses à venir sur les 30 prochains jours
                val dateLimit = System.currentTimeMillis() + (30L * 24L * 60L * 60L * 1000L)
                // The 30-day span, 30 × 86,400,000 = 2,592,000,000 ms, exceeds Int range, hence
                // Long factors. scheduleNotification still drops any expense whose reminder time
                // has passed.
                val depenses = depenseDao.getDepensesAVenir(dateLimit)
                depenses.forEach { scheduleNotification(context, it) }
                Log.d(TAG, "✅ ${depenses.size} notifications replanifiées")
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur replanification: ${e.message}")
            }
        }
    }

    /**
     * Affiche la notification
     */
    fun showNotification(context: Context, title: String, message: String, notificationId: Int) {
        // Tapping the notification starts DepensesActivity in a new, cleared task, replacing the
        // app's existing back stack.
        val intent = Intent(context, DepensesActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Every expense uses request code 0 here. The activity intent carries no extras, so
        // sharing one PendingIntent loses nothing.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_expense)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(0, 500, 200, 500))
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding one.
        notificationManager.notify(notificationId, notification)
    }
}
