/*
 * Schedules, cancels and shows note reminders. scheduleNoteReminder puts a note's fields into a
 * broadcast for NoteReminderReceiver and registers it with AlarmManager. That receiver calls
 * showNotification, which posts on the channel built by createNotificationChannel. The note's
 * notificationId is the request code of both PendingIntents and the id of the posted notification,
 * so it links one note's alarm, its cancellation and its notification. rescheduleAllReminders
 * reads upcoming reminders from the database and schedules each one again.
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
import androidx.core.app.NotificationManagerCompat
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NoteNotificationManager {

    /**
     * Shared by the channel and every notification built in showNotification; on Android 8+ a
     * notification only shows if its channel id matches a created channel.
     */
    private const val CHANNEL_ID = "notes_reminder_channel"
    private const val CHANNEL_NAME = "Rappels de notes"
    private const val CHANNEL_DESCRIPTION = "Notifications de rappel pour vos notes"
    private const val TAG = "NoteNotificationManager"

    // 🔥 Créer le canal de notification
    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26, so older versions rely on the priority and vibration
        // set in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = CHANNEL_DESCRIPTION
                enableVibration(true)
                // Pattern in milliseconds: start at once, vibrate 500, pause 200, vibrate 500.
                vibrationPattern = longArrayOf(0, 500, 200, 500)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.d(TAG, "✅ Canal de notification créé: $CHANNEL_ID")
        }
    }

    // 🔥 Planifier un rappel
    fun scheduleNoteReminder(context: Context, note: Note) {
        // A note is scheduled only when it is planned, has a reminder time and has notifications
        // on; otherwise the method returns and any earlier alarm is left as it is.
        if (!note.estPlanifie || note.dateRappel == null || !note.notificationEnabled) {
            Log.d(TAG, "❌ Note non planifiable: id=${note.id}")
            return
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NoteReminderReceiver::class.java).apply {
            putExtra("note_id", note.id)
            putExtra("note_titre", note.titre)
            putExtra("note_contenu", note.contenu)
            putExtra("note_priorite", note.priorite)
            putExtra("notification_id", note.notificationId)
            putExtra("frequence_rappel", note.frequenceRappel)
        }

        // With the same notificationId, a new alarm replaces the earlier one, and
        // FLAG_UPDATE_CURRENT refreshes the extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            note.notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Any exception here is only logged, so the caller is not told that no alarm was set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31, exact alarms need user permission; without it, set() is used, which
                // the system may delay, for example in Doze.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        note.dateRappel,
                        pendingIntent
                    )
                    Log.d(TAG, "✅ Rappel planifié pour note ${note.id} à ${note.dateRappel}")
                } else {
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        note.dateRappel,
                        pendingIntent
                    )
                    Log.d(TAG, "⚠️ Rappel planifié (inexact) pour note ${note.id}")
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    note.dateRappel,
                    pendingIntent
                )
                Log.d(TAG, "✅ Rappel planifié pour note ${note.id}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur planification rappel: ${e.message}", e)
        }
    }

    // 🔥 Annuler un rappel
    fun cancelNoteReminder(context: Context, notificationId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, NoteReminderReceiver::class.java)
        // PendingIntent matching ignores extras, so a bare intent to the same receiver with the
        // same notificationId finds the alarm set by scheduleNoteReminder.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
        Log.d(TAG, "🗑️ Rappel annulé: $notificationId")
    }

    // 🔥 Afficher une notification immédiate
    fun showNotification(context: Context, notificationId: Int, titre: String, contenu: String, priorite: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            putExtra("open_notes", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Any value other than the three named ones falls to low priority. This priority only
        // applies below API 26; newer versions use the channel's high importance.
        val priority = when (priorite) {
            "URGENTE" -> NotificationCompat.PRIORITY_MAX
            "HAUTE" -> NotificationCompat.PRIORITY_HIGH
            "NORMALE" -> NotificationCompat.PRIORITY_DEFAULT
            else -> NotificationCompat.PRIORITY_LOW
        }

        // The collapsed text is cut to 100 characters, while the expanded big-text style shows the
        // full content.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notes)
            .setContentTitle("📝 $titre")
            .setContentText(contenu.take(100))
            .setStyle(NotificationCompat.BigTextStyle().bigText(contenu))
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(0, 500, 200, 500))
            .build()

        // If notification permission is missing, notify throws SecurityException, which is only
        // logged.
        try {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
            Log.d(TAG, "✅ Notification affichée: $notificationId")
        } catch (e: SecurityException) {
            Log.e(TAG, "❌ Permission notification manquante", e)
        }
    }

    // 🔥 Reprogrammer tous les rappels à venir
    fun rescheduleAllReminders(context: Context) {
        // Runs on a new IO scope, so the call returns at once. Each note read, from now to
        // Long.MAX_VALUE, still goes through the checks in scheduleNoteReminder.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                val notes = db.noteDao().getUpcomingReminders(System.currentTimeMillis(), Long.MAX_VALUE)
                notes.forEach { note ->
                    scheduleNoteReminder(context, note)
                }
                Log.d(TAG, "✅ ${notes.size} rappels reprogrammés")
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur reprogrammation rappels: ${e.message}", e)
            }
        }
    }
}
