package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note

/**
 * Insere la note si elle est nouvelle (id 0), sinon la met a jour.
 * Retourne le resultat de l'insertion, ou Unit apres une mise a jour.
 */
suspend fun NotesActivity.saveNoteToDb(note: Note): Any {
    // An id of 0 marks a note never stored, so it is inserted; any other id is updated.
    return if (note.id == 0L) {
        database.noteDao().insert(note)
    } else {
        database.noteDao().update(note)
    }
}
