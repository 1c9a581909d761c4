package com.syradex.e_shago.data.sync

import android.util.Log
import com.google.gson.Gson
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.ProduitAttribut
import com.syradex.e_shago.data.entity.Reception
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads local rows and pulls rows back per table through one POST endpoint, tagging each request
 * with an action, a table name and the company code.
 */
class SyncService(
    private val gson: Gson
) {
    companion object {
        private const val TAG = "SyncService"
    }

    // ========================
    // SYNC PRODUIT_ATTRIBUTS
    // ========================

    suspend fun syncProduitAttributsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        try {
            val unsyncedItems = database.produitAttributDao().getUnsynced()
            if (unsyncedItems.isEmpty()) {
                // An empty batch is a success and sends no request.
                return@withContext SyncResult(true, "Aucun attribut à synchroniser")
            }

            val dataToSync = unsyncedItems.map { item ->
                mapOf(
                    "id" to item.id,
                    "uuid" to item.uuid,
                    "device_id" to (item.deviceId ?: deviceId),
                    "produit_uuid" to item.produitUuid,
                    "cle" to item.cle,
                    "valeur" to item.valeur,
                    "unite" to item.unite,
                    "is_delete" to item.isDelete,
                    "version" to item.version,
                    "date_creation" to item.dateCreation,
                    "date_modification" to item.dateModification
                )
            }

            val params = mapOf(
                "action" to "sync",
                "table" to "produit_attributs",
                "code_entreprise" to codeEntreprise,
                "data" to gson.toJson(dataToSync)
            )

            val response = sendPostRequest(params)
            if (response.success) {
                val data = response.data ?: emptyMap()
                // Missing or non-numeric counters in the reply are reported as 0, without failing
                // the sync.
                val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
                val updated = (data["updated"] as? Number)?.toInt() ?: 0
                val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

                // Rows are marked by uuid only after the server reports success, so a failed or
                // thrown request leaves every row unsynced and the whole batch is sent again on
                // the next call.
                unsyncedItems.forEach { database.produitAttributDao().markAsSynced(it.uuid) }

                SyncResult(true, "Attributs produits synchronisés", inserted, updated, skipped)
            } else {
                // A refused upload leaves the rows unsynced so they are retried later.
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync produit_attributs", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * lastSyncTime defaults to 0, which is sent as "0" and asks the server for rows from the
     * start.
     */
    suspend fun restoreProduitAttributsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val params = mapOf(
                "action" to "restore",
                "table" to "produit_attributs",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(params)
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            // The server may return the rows under the table's own key or under a generic "data"
            // key; if neither holds a list, the restore succeeds with zero rows.
            val items = (data["produit_attributs"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            // Each row has its own try, so one bad row is logged and the rest are still imported.
            items.forEach { item ->
                try {
                    // A row with no uuid gets a fresh random one, so restoring the same uuid-less
                    // row twice yields two local rows rather than one.
                    val uuid = item["uuid"] as? String ?: UUID.randomUUID().toString()
                    val deviceIdValue = item["device_id"] as? String
                    // Rows missing produit_uuid or cle are skipped silently: they neither count as
                    // inserted nor reach the error log.
                    val produitUuid = item["produit_uuid"] as? String ?: return@forEach
                    val cle = item["cle"] as? String ?: return@forEach
                    val valeur = item["valeur"] as? String ?: ""
                    val unite = item["unite"] as? String
                    // parseToInt may return null; null compares unequal to 1, so a missing or
                    // unparsable is_delete means not deleted.
                    val isDelete = parseToInt(item["is_delete"]) == 1
                    val version = parseToInt(item["version"]) ?: 1
                    // Missing dates fall back to the current time, so such rows look freshly
                    // created and modified on this device.
                    val dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis()
                    val dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()

                    // The local id is left to its default so the database assigns one
                    val attribut = ProduitAttribut(
                        uuid = uuid,
                        deviceId = deviceIdValue,
                        produitUuid = produitUuid,
                        cle = cle,
                        valeur = valeur,
                        unite = unite,
                        isDelete = isDelete,
                        version = version,
                        synced = true,
                        dateCreation = dateCreation,
                        dateModification = dateModification
                    )

                    database.produitAttributDao().insert(attribut)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import produit_attribut", e)
                }
            }

            // The same count is passed twice, and it counts every insert call that did not throw;
            // skipped rows are excluded from both.
            RestoreResult(true, "Attributs restaurés", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore produit_attributs", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC RECEPTIONS
    // ========================

    suspend fun restoreReceptionsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "receptions",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["receptions"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    // The map is re-serialised to JSON and parsed into the entity, so field names
                    // must match what Gson expects for the entity; values Gson cannot convert
                    // throw and only that row is dropped.
                    val reception = gson.fromJson(gson.toJson(item), Reception::class.java)
                    database.receptionDao().insert(reception)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import reception", e)
                }
            }

            RestoreResult(true, "Réceptions restaurées", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore receptions", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC LIGNES RECEPTION
    // ========================

    suspend fun restoreLignesReceptionFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "lignes_reception",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["lignes_reception"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val ligne = gson.fromJson(gson.toJson(item), LigneReception::class.java)
                    database.ligneReceptionDao().insert(ligne)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import ligne_reception", e)
                }
            }

            RestoreResult(true, "Lignes de réception restaurées", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore lignes_reception", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC MOUVEMENTS STOCK
    // ========================

    suspend fun restoreMouvementsStockFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "mouvements_stock",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["mouvements_stock"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val mouvement = gson.fromJson(gson.toJson(item), MouvementStock::class.java)
                    database.mouvementStockDao().insert(mouvement)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import mouvement_stock", e)
                }
            }

            RestoreResult(true, "Mouvements de stock restaurés", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore mouvements_stock", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

}
