package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les notes vers le cloud
 */
internal suspend fun SyncService.syncNotesToCloud(codeEntreprise: String): SyncService.SyncResult {
    // Exceptions are caught and reported as a failed result rather than thrown to the caller.
    return try {
        Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des notes pour: $codeEntreprise")

        val dao = database.noteDao()
        // Every note row is fetched for sync, not only changed ones, so each call resends the full
        // set.
        val allNotes = dao.getAllForSync()

        if (allNotes.isEmpty()) {
            // An empty table returns success without contacting the server.
            return SyncService.SyncResult(true, "Aucune note \u00c3\u00a0 synchroniser")
        }

        // Préparer les données pour l'API
        val notesData = allNotes.map { note ->
            mapOf(
                "id" to note.id,
                "uuid" to note.uuid,
                "device_id" to deviceId,
                "titre" to note.titre,
                "contenu" to note.contenu,
                "type_note" to note.typeNote,
                "couleur" to note.couleur,
                "audio_path" to note.audioPath,
                "audio_duration" to note.audioDuration,
                "est_epingle" to note.estEpingle,
                "est_archive" to note.estArchive,
                "est_planifie" to note.estPlanifie,
                "date_rappel" to note.dateRappel,
                "frequence_rappel" to note.frequenceRappel,
                "notification_id" to note.notificationId,
                "notification_enabled" to note.notificationEnabled,
                "priorite" to note.priorite,
                "tags" to note.tags,
                "user_id" to note.userId,
                "entreprise_id" to note.entrepriseId,
                "is_delete" to note.isDelete,
                "version" to note.version,
                "date_creation" to note.dateCreation,
                "date_modification" to note.dateModification
            )
        }

        val dataJson = gson.toJson(notesData)

        val params = mapOf(
            "action" to "sync",
            "table" to "notes",
            "code_entreprise" to codeEntreprise,
            "data" to dataJson
        )

        val response = sendPostRequest(params)

        // A failed response leaves sync flags untouched so the next run retries.
        if (!response.success) {
            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }

        val data = response.data ?: emptyMap()

        val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
        val updated = (data["updated"] as? Number)?.toInt() ?: 0
        val skipped = (data["skipped"] as? Number)?.toInt() ?: 0
        // Unlike stock movements, notes also read a conflicts count, defaulting to 0 when absent.
        val conflicts = (data["conflicts"] as? Number)?.toInt() ?: 0

        // Marquer les notes comme synchronisées si au moins une opération a réussi
        if (inserted > 0 || updated > 0) {
            // All notes are marked in one call, including ones that were only skipped, but only
            // when the server reports at least one insert or update; if everything was skipped,
            // the flags stay unchanged.
            database.noteDao().markAllAsSynced()
        }

        SyncService.SyncResult(true, "Notes synchronis\u00c3\u00a9es", inserted, updated, skipped, conflicts)
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync notes", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
