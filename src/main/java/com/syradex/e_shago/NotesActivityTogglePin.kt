package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note

/**
 * Writes the inverse of the passed note's pin flag, so a stale note copy decides the result.
 */
private suspend fun NotesActivity.togglePinCoroutine(note: Note) {
    val db = database
    db.noteDao().updateEpingle(note.id, !note.estEpingle)
}
