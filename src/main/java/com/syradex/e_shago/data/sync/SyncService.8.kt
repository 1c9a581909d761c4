package com.syradex.e_shago.data.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.syradex.e_shago.data.entity.ProduitTag
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncService(context: Context) {

    companion object {
        private const val TAG = "SyncService"
    }

    private val gson = Gson()

    /**
     * Synchronise les liens produit-tag non synchronises vers le cloud
     */
    suspend fun syncProduitTagsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        try {
            val produitTagDao = database.produitTagDao()
            val unsyncedProduitTags = produitTagDao.getUnsynced()

            if (unsyncedProduitTags.isEmpty()) {
                return@withContext SyncResult(true, "Aucun lien produit-tag \u00c3\u00a0 synchroniser")
            }

            val data = unsyncedProduitTags.map { pt ->
                mapOf(
                    "id" to pt.id,
                    "uuid" to pt.uuid,
                    "device_id" to (pt.deviceId ?: deviceId),
                    "produit_uuid" to pt.produitUuid,
                    "tag_uuid" to pt.tagUuid,
                    "is_delete" to pt.isDelete,
                    "version" to pt.version,
                    "date_creation" to pt.dateCreation,
                    "date_modification" to pt.dateModification
                )
            }

            // The list is serialized to one JSON string and posted as a single "data" field.
            val jsonData = gson.toJson(data)

            val response = sendPostRequest(mapOf(
                "action" to "sync",
                "table" to "produit_tags",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            ))

            if (response.success) {
                val result = response.data ?: emptyMap()
                // Counts are read as Number because Gson parses JSON numbers as Double; a missing
                // or non-numeric value counts as 0.
                val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
                val updated = (result["updated"] as? Number)?.toInt() ?: 0
                val skipped = (result["skipped"] as? Number)?.toInt() ?: 0

                // Marquer comme synced
                unsyncedProduitTags.forEach { pt ->
                    database.produitTagDao().markAsSynced(pt.uuid)
                }

                SyncResult(true, "Liens produit-tag synchronis\u00c3\u00a9s", inserted, updated, skipped)
            } else {
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync produit_tags", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Restaure les liens produit-tag depuis le cloud
     */
    suspend fun restoreProduitTagsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "produit_tags",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (response.success) {
                val result = response.data ?: emptyMap()
                // Two keys are accepted for the row list, "produit_tags" first and then "data"; if
                // neither holds a list of maps, the restore inserts nothing and still reports
                // success.
                val data = result["produit_tags"] as? List<Map<String, Any>>
                    ?: result["data"] as? List<Map<String, Any>>
                    ?: emptyList()

                var inserted = 0

                data.forEach { item ->
                    try {
                        // A row missing produit_uuid or tag_uuid is skipped without logging and is
                        // not counted in inserted.
                        val produitUuid = item["produit_uuid"] as? String ?: return@forEach
                        val tagUuid = item["tag_uuid"] as? String ?: return@forEach

                        // Restored rows are built with isSynced = true so the next
                        // syncProduitTagsToCloud does not send them back. A missing uuid gets a
                        // fresh random one, and missing dates fall back to the current time.
                        val produitTag = ProduitTag(
                            uuid = item["uuid"] as? String ?: UUID.randomUUID().toString(),
                            deviceId = item["device_id"] as? String,
                            produitUuid = produitUuid,
                            tagUuid = tagUuid,
                            isDelete = parseToInt(item["is_delete"]) == 1,
                            version = parseToInt(item["version"]) ?: 1,
                            isSynced = true,
                            dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis(),
                            dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()
                        )

                        // Each row has its own try/catch, so one failing insert is logged and the
                        // loop goes on with the rest.
                        database.produitTagDao().insert(produitTag)
                        inserted++
                    } catch (e: Exception) {
                        Log.e(TAG, "Erreur import produit_tag", e)
                    }
                }

                // The same counter is passed twice, so the two counts are always equal.
                RestoreResult(true, "Liens produit-tag restaur\u00c3\u00a9s", inserted, inserted)
            } else {
                RestoreResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore produit_tags", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }
}
