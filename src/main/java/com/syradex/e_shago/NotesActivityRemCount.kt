package com.syradex.e_shago

/**
 * Counts only the current user's scheduled notes; loads the whole list to size it.
 */
suspend fun NotesActivity.remCount(): Int {
    return database.noteDao().getScheduledNotesList(currentUserId).size
}
