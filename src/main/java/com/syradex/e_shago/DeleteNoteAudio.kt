package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note
import java.io.File

/**
 * Supprime l'audio associe a la note s'il existe.
 * Retourne: true si supprime, false sinon, null si pas d'audio.
 */
suspend fun NotesActivity.deleteNoteAudio(note: Note): Boolean? {
    // A null audioPath skips the file call, so null means no audio and false means the delete
    // failed.
    return note.audioPath?.let { path ->
        File(path).delete()
    }
}
