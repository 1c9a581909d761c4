package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note

/**
 * Writes the inverse of the passed note's archive flag, so a stale note copy decides the result.
 */
private suspend fun NotesActivity.toggleArchiveCoroutine(note: Note) {
    val db = database
    db.noteDao().updateArchive(note.id, !note.estArchive)
}
