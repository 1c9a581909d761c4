package com.syradex.e_shago.data.sync

import android.util.Log
import com.google.gson.Gson
import com.syradex.e_shago.data.entity.Tag
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncService {

    private val gson = Gson()

    companion object {
        private const val TAG = "SyncService"
    }

    // ==================== SYNC TAGS ====================

    suspend fun syncTagsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        try {
            val unsyncedTags = database.tagDao().getUnsynced()
            if (unsyncedTags.isEmpty()) {
                return@withContext SyncResult(true, "Aucun tag \u00c3\u00a0 synchroniser")
            }

            // A tag with no deviceId is sent with the id from getDeviceId(); the stored tag keeps
            // its null deviceId.
            val tagsData = unsyncedTags.map { tag ->
                mapOf(
                    "id" to tag.id,
                    "uuid" to tag.uuid,
                    "device_id" to (tag.deviceId ?: getDeviceId()),
                    "nom" to tag.nom,
                    "couleur" to tag.couleur,
                    "icone" to tag.icone,
                    "is_delete" to tag.isDelete,
                    "version" to tag.version,
                    "date_creation" to tag.dateCreation,
                    "date_modification" to tag.dateModification
                )
            }

            val jsonData = gson.toJson(tagsData)

            val response = sendPostRequest(mapOf(
                "action" to "sync",
                "table" to "tags",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            ))

            if (response.success) {
                // A success with no data body reports zero inserted, updated and skipped.
                val data = response.data ?: emptyMap()
                val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
                val updated = (data["updated"] as? Number)?.toInt() ?: 0
                val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

                // Every tag read before the request is marked synced once the server reports
                // success, so tags the server reported as skipped are marked too and will not be
                // sent again.
                unsyncedTags.forEach { tag ->
                    database.tagDao().markAsSynced(tag.uuid)
                }

                SyncResult(true, "Tags synchronis\u00c3\u00a9s", inserted, updated, skipped)
            } else {
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync tags", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun restoreTagsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "tags",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (response.success) {
                val data = response.data ?: emptyMap()
                @Suppress("UNCHECKED_CAST")
                val tagsList = ((data["tags"] as? List<*>) ?: (data["data"] as? List<*>) ?: emptyList<Any>()) as List<Map<String, Any>>
                var imported = 0

                tagsList.forEach { item ->
                    try {
                        val tag = Tag(
                            uuid = item["uuid"] as? String ?: UUID.randomUUID().toString(),
                            deviceId = item["device_id"] as? String,
                            nom = item["nom"] as? String ?: "",
                            couleur = item["couleur"] as? String ?: "#2196F3",
                            icone = item["icone"] as? String,
                            isDelete = parseToInt(item["is_delete"]) == 1,
                            version = parseToInt(item["version"]) ?: 1,
                            isSynced = true,
                            dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis(),
                            dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()
                        )

                        // Rows with a blank name are dropped without being counted.
                        if (tag.nom.isNotBlank()) {
                            database.tagDao().insert(tag)
                            imported++
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Erreur import tag", e)
                    }
                }

                // The same count is passed twice, so a caller cannot tell new rows from rows that
                // were already present.
                RestoreResult(true, "Tags restaur\u00c3\u00a9s", imported, imported)
            } else {
                RestoreResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore tags", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

}
