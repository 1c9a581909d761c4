package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.utils.NoteNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the note off the main thread, then updates its reminder, reloads the list and shows a
 * toast; any exception becomes an error toast.
 */
private suspend fun NotesActivity.saveNoteCoroutine(note: Note) {
    try {
        withContext(Dispatchers.IO) {
            saveNoteWork(note, this@saveNoteCoroutine)
        }

        // Planifier ou annuler le rappel selon la note
        if (note.estPlanifie && note.dateRappel != null && note.notificationEnabled) {
            // Scheduled only when planned, dated and enabled; a planned note missing a date or
            // enabled flag keeps any existing reminder.
            NoteNotificationManager.scheduleNoteReminder(this@saveNoteCoroutine, note)
        } else if (!note.estPlanifie) {
            NoteNotificationManager.cancelNoteReminder(
                this@saveNoteCoroutine,
                note.notificationId
            )
        }

        // Runs after the IO block returns, so the reload sees the saved row.
        loadNotes() // Recharger les notes
        // Uses the id of the passed note, so an id of 0 reports creation.
        Toast.makeText(
            this@saveNoteCoroutine,
            if (note.id == 0L) "Note créée" else "Note modifiée",
            Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
        Toast.makeText(
            this@saveNoteCoroutine,
            "Erreur: ${e.message}",
            Toast.LENGTH_SHORT
        ).show()
    }
}
