package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Wraps deleteWithSync for the notes table, keyed by the note's uuid, with its title as display
 * name.
 */
suspend fun DeleteSyncService.deleteNoteRemote(
    note: Note,
    codeEntreprise: String
): DeleteSyncService.DeleteSyncResult {
    // The genre flag is passed as true.
    return deleteWithSync(
        tableName = "notes",
        uuid = note.uuid,
        codeEntreprise = codeEntreprise,
        displayName = note.titre,
        genre = true
    )
}
