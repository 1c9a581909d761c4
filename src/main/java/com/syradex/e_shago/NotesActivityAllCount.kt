package com.syradex.e_shago

/**
 * Loads the current user's full note list just to count it.
 */
private suspend fun NotesActivity.allCount(): Int {
    return database.noteDao().getNotesByUserList(currentUserId).size
}
