package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the colour on IO, then reloads so the list shows it.
 */
private suspend fun NotesActivity.saveColorCoroutine(note: Note, color: String) {
    withContext(Dispatchers.IO) {
        database.noteDao().updateCouleur(note.id, color)
    }
    loadNotes() // Recharger les notes
}
