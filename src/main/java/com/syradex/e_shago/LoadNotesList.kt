package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note

suspend fun NotesActivity.loadNotesList(): List<Note> {
    // Each filter reads only the notes of currentUserId; the when covers every NoteFilter value.
    return when (currentFilter) {
        NotesActivity.NoteFilter.ALL ->
            database.noteDao().getNotesByUserList(currentUserId)
        NotesActivity.NoteFilter.PINNED ->
            database.noteDao().getPinnedNotes(currentUserId)
        NotesActivity.NoteFilter.SCHEDULED ->
            database.noteDao().getScheduledNotesList(currentUserId)
        NotesActivity.NoteFilter.ARCHIVED ->
            database.noteDao().getArchivedNotesList(currentUserId)
    }
}
