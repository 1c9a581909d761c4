package com.syradex.e_shago

/**
 * Loads the current user's pinned notes just to count them.
 */
private suspend fun NotesActivity.pinCount(): Int {
    return database.noteDao().getPinnedNotes(currentUserId).size
}
