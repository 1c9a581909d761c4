package com.syradex.e_shago.data.sync

import android.util.Log

import com.syradex.e_shago.data.sync.SyncService.RestoreResult

/**
 * Restaure les notes depuis le cloud.
 * Une note locale ayant le même UUID est écrasée par la version du serveur.
 */
suspend fun SyncService.restoreNotesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult {
    return try {
        Log.d("SyncService", "D\u00c3\u00a9but de la restauration des notes pour: $codeEntreprise")

        val response = sendPostRequest(mapOf(
            "action" to "restore",
            "table" to "notes",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        ))
        if (!response.success) {
            return RestoreResult(false, response.message ?: "Erreur inconnue")
        }

        // A missing data payload counts as a successful restore of zero notes, not as an error.
        val responseData = response.data ?: emptyMap()
        val notesData = try {
            // The cast only checks that this is a List; its elements are not checked, so a bad
            // entry fails later rather than here.
            if (responseData.containsKey("notes") && responseData["notes"] is List<*>) {
                @Suppress("UNCHECKED_CAST")
                responseData["notes"] as List<Map<String, Any>>
            } else emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        var inserted = 0
        var updated = 0
        var deleted = 0

        for (noteMap in notesData) {
            try {
                val serverNote = mapToNote(noteMap)

                // Server-deleted notes are only counted; no local row is removed or changed here.
                if (serverNote.isDelete) {
                    deleted++
                } else {
                    val existingByUuid = database.noteDao().getByUuid(serverNote.uuid)
                    if (existingByUuid != null) {
                        // La note sur le serveur est TOUJOURS considérée comme plus récente.
                        val finalNote = serverNote.copy(id = existingByUuid.id, isDelete = false, isSynced = true)
                        database.noteDao().update(finalNote)
                        updated++
                    } else {
                        // The server's id is dropped so the row is inserted under a new local id.
                        val finalNote = serverNote.copy(id = 0, isSynced = true)
                        database.noteDao().insert(finalNote)
                        inserted++
                    }
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur import note: ${e.message}", e)
            }
        }

        // The total is notesData.size, which includes entries that failed to import and were only
        // logged.
        RestoreResult(true, "Notes restaur\u00c3\u00a9es", notesData.size, inserted, updated, deleted)
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur restauration notes", e)
        RestoreResult(false, "Erreur: ${e.message}")
    }
}
