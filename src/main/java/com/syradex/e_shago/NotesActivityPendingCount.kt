package com.syradex.e_shago

/**
 * Number of deletions still pending, read from the delete result table.
 */
suspend fun NotesActivity.pendingCount(): Int =
    database.deleteResultDao().countPendingDeletions()
