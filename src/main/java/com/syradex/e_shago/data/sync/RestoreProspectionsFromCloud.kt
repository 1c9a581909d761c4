package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pulls prospections for one company from the server and merges them into the local database by
 * uuid. Runs on the IO dispatcher; any exception is caught and returned as a failed result rather
 * than thrown.
 */
suspend fun SyncService.restoreProspectionsFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): SyncService.RestoreResult = withContext(Dispatchers.IO) {
    try {
        Log.d("SyncService", "DÃ©but de la restauration des prospections pour: $codeEntreprise")

        // Envoi de la requête au serveur
        val response = sendPostRequest(mapOf(
            "action" to "restore",
            "table" to "prospections",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        ))

        if (!response.success) {
            return@withContext SyncService.RestoreResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }

        val data = response.data ?: emptyMap()
        Log.d("SyncService", "RÃ©ponse prospections - clÃ©s disponibles: ${data.keys}")

        // A malformed payload yields an empty list, and the restore still reports success with
        // zero rows.
        val prospections: List<Map<String, Any>> = try {
            when {
                data.containsKey("prospections") && data["prospections"] is List<*> ->
                    data["prospections"] as List<Map<String, Any>>
                // Sans clé "prospections", on prend la première liste trouvée dans la réponse
                else ->
                    data.values.firstOrNull { it is List<*> }?.let { firstList ->
                        (firstList as List<*>).filterIsInstance<Map<String, Any>>()
                    } ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur parsing prospections: ${e.message}")
            emptyList()
        }

        Log.d("SyncService", "Nombre de prospections reÃ§ues: ${prospections.size}")

        var updated = 0
        var inserted = 0
        var deleted = 0

        prospections.forEach { map ->
            try {
                val prospection = mapToProspection(map)

                // Rows flagged deleted on the server are only counted; no local row is removed or
                // written here.
                if (prospection.isDelete) {
                    deleted++
                    return@forEach
                }

                val prospectionDao = database.prospectionDao()
                val existing = prospectionDao.getByUuid(prospection.uuid)

                if (existing != null) {
                    // Keeps the local primary key so the update targets the existing row, and
                    // marks it synced so it is not pushed back.
                    prospectionDao.update(prospection.copy(
                        id = existing.id,
                        isDelete = false,
                        isSynced = true
                    ))
                    updated++
                } else {
                    // id 0 lets the database assign a new key; a row without a deviceId takes this
                    // device's id.
                    val withDevice = prospection.copy(
                        id = 0,
                        deviceId = prospection.deviceId ?: deviceId,
                        isSynced = true
                    )
                    prospectionDao.insert(withDevice)
                    inserted++
                }
            } catch (e: Exception) {
                // A bad row is logged and skipped, so one failure does not stop the rest of the
                // restore.
                Log.e("SyncService", "Erreur import prospection: ${e.message}", e)
            }
        }

        // productsRestored counts every received row, including deleted and failed ones, so it can
        // exceed inserted + updated + deleted.
        return@withContext SyncService.RestoreResult(
            success = true,
            message = "Prospections restaurÃ©es",
            productsRestored = prospections.size,
            productsInserted = inserted,
            productsUpdated = updated,
            productsDeleted = deleted
        )

    } catch (e: Exception) {
        Log.e("SyncService", "Erreur restauration prospections", e)
        return@withContext SyncService.RestoreResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
