/*
 * Handles the alarm set by NoteNotificationManager and shows the notification from the intent's
 * extras. For recurring notes, it then moves the stored reminder date forward one period and
 * schedules the next alarm. That work runs on an IO coroutine held open by goAsync, so the
 * database access can outlive onReceive.
 */
package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class NoteReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Missing extras fall back to defaults: id 0, title Rappel, empty content, NORMALE
        // priority, notification id 0.
        val noteId = intent.getLongExtra("note_id", 0)
        val titre = intent.getStringExtra("note_titre") ?: "Rappel"
        val contenu = intent.getStringExtra("note_contenu") ?: ""
        val priorite = intent.getStringExtra("note_priorite") ?: "NORMALE"
        val notificationId = intent.getIntExtra("notification_id", 0)
        val frequenceRappel = intent.getStringExtra("frequence_rappel")

        Log.d("NoteReminderReceiver", "📬 Rappel reçu pour note $noteId")

        // Afficher la notification
        NoteNotificationManager.showNotification(
            context = context,
            notificationId = notificationId,
            titre = titre,
            contenu = contenu,
            priorite = priorite
        )

        // Reprogrammer si récurrent
        if (frequenceRappel != null && frequenceRappel != "UNIQUE") {
            // The broadcast stays alive until finish, which the finally block calls on every path.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val db = AppDatabase.getDatabase(context)
                    val note = db.noteDao().getById(noteId)
                    note?.let {
                        // The next date is built from the stored reminder, not from now, so the
                        // time of day stays the same. A deleted note or one with no date is not
                        // rescheduled.
                        note.dateRappel?.let { currentReminder ->
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = currentReminder

                            // An unknown frequency adds nothing, so the same time is saved and
                            // scheduled again. Adding a month clamps the day, so 31 January
                            // becomes 28 or 29 February.
                            when (frequenceRappel) {
                                "QUOTIDIEN" -> calendar.add(Calendar.DAY_OF_YEAR, 1)
                                "HEBDOMADAIRE" -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
                                "MENSUEL" -> calendar.add(Calendar.MONTH, 1)
                            }

                            val nouveauRappel = note.copy(
                                dateRappel = calendar.timeInMillis,
                                dateModification = System.currentTimeMillis()
                            )
                            // The date is saved before scheduling, so the stored date matches the
                            // pending alarm.
                            db.noteDao().update(nouveauRappel)

                            // Reprogrammer
                            NoteNotificationManager.scheduleNoteReminder(context, nouveauRappel)
                            Log.d("NoteReminderReceiver", "🔄 Rappel reprogrammé pour ${calendar.time}")
                        }
                    }
                } catch (e: Exception) {
                    Log.e("NoteReminderReceiver", "❌ Erreur reprogrammation: ${e.message}", e)
                } finally {
                    pendingResult?.finish()
                }
            }
        }
    }
}
