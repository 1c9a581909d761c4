package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.utils.NoteNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NotesActivity.performDeleteNote(note: Note) {
    try {
        val entreprise = withContext(Dispatchers.IO) {
            fetchFirstEntreprise()
        }
        // With no entreprise stored, the remote delete runs with an empty codeEntreprise.
        val codeEntreprise = entreprise?.codeEntreprise ?: ""

        // Annuler l'alarme si la note est planifiee
        if (note.estPlanifie) {
            // The reminder is cancelled before any deletion, so it is dropped even if the delete
            // then fails.
            NoteNotificationManager.cancelNoteReminder(this, note.notificationId)
        }

        withContext(Dispatchers.IO) {
            // The audio file is removed before the remote call, so a failed sync does not bring it
            // back.
            deleteNoteAudio(note)
        }

        val deleteSyncService = DeleteSyncService(this)
        val result = withContext(Dispatchers.IO) {
            deleteSyncService.deleteNoteRemote(note, codeEntreprise)
        }

        // Success with syncedOnline false means the delete is stored locally and sync is still
        // pending.
        if (result.success) {
            val msg = if (result.syncedOnline) {
                "Note supprim\u00e9e et synchronis\u00e9e"
            } else {
                "Note supprim\u00e9e (synchronisation en attente)"
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            // The list is reloaded only on success.
            loadNotes()
        } else {
            Toast.makeText(this, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Any exception from the steps above ends up here as a short toast.
        Toast.makeText(this, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
