package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.sync.SyncService.RestoreResult

private const val TAG = "SyncService"

/**
 * Restaure les documents administratifs
 */
suspend fun SyncService.restoreDocumentsFromCloud(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
    // Any exception outside the per-document loop, including from sendPostRequest, becomes a
    // failed RestoreResult instead of propagating.
    return try {
        Log.d(TAG, "DÃ©but de la restauration des documents administratifs pour: $codeEntreprise")
        
        // All values are sent as strings, so lastSyncTime is converted explicitly.
        val params = mapOf(
            "action" to "restore",
            "table" to "documents_administratifs",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        )
        
        val response = sendPostRequest(params)
        
        if (!response.success) {
            return RestoreResult(false, response.message ?: "Erreur inconnue")
        }
        
        // A success response with no data is treated as an empty payload, yielding zero documents
        // rather than an error.
        val responseData = response.data ?: emptyMap<String, Any>()
        Log.d(TAG, "RÃ©ponse documents - clÃ©s disponibles: ${responseData.keys}")
        
        // Gestion robuste de la structure de la réponse
        val documentsList = try {
            // Two payload shapes are accepted: the list at the top level, or nested under "data".
            // Any other shape restores nothing but still reports success.
            when {
                // Structure attendue : responseData["documents_administratifs"]
                responseData.containsKey("documents_administratifs") && 
                responseData["documents_administratifs"] is List<*> -> {
                    Log.d(TAG, "Documents trouvÃ©s dans responseData['documents_administratifs']")
                    // The cast is unchecked: a list whose elements are not maps only fails later,
                    // inside the per-document try, where that document is logged and dropped.
                    responseData["documents_administratifs"] as List<Map<String, Any>>
                }
                // Structure alternative : responseData["data"]["documents_administratifs"]
                responseData.containsKey("data") && 
                responseData["data"] is Map<*, *> -> {
                    val dataMap = responseData["data"] as Map<String, Any>
                    if (dataMap.containsKey("documents_administratifs") && 
                        dataMap["documents_administratifs"] is List<*>) {
                        Log.d(TAG, "Documents trouvÃ©s dans responseData['data']['documents_administratifs']")
                        dataMap["documents_administratifs"] as List<Map<String, Any>>
                    } else {
                        Log.w(TAG, "Pas de documents dans data: ${dataMap.keys}")
                        emptyList()
                    }
                }
                else -> {
                    Log.w(TAG, "Structure inattendue pour documents: ${responseData.keys}")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur parsing liste documents: ${e.message}")
            emptyList()
        }
        
        Log.d(TAG, "Nombre de documents reÃ§us: ${documentsList.size}")
        
        var inserted = 0
        var updated = 0
        var skipped = 0
        
        // A failing document is logged and not counted in inserted, updated or skipped, so the
        // total reported can exceed their sum.
        for (docData in documentsList) {
            try {
                val document = mapToDocumentAdministratif(docData)
                
                // Ignorer les documents marqués comme supprimés
                if (document.isDelete == 1) {
                    skipped++
                    continue
                }
                
                val existing = database.documentAdministratifDao().getDocumentByUuidForSync(document.uuid)
                
                if (existing == null) {
                    // Insertion
                    val documentToInsert = document.copy(
                        id = 0,
                        deviceId = document.deviceId.ifEmpty { getDeviceId() }
                    )
                    database.documentAdministratifDao().insertDocument(documentToInsert)
                    inserted++
                } else {
                    // Mise à jour avec isDelete = 0 pour que l'application le voie
                    val documentToUpdate = document.copy(
                        id = existing.id,
                        isDelete = 0  // Toujours mettre à 0 lors d'une restauration
                    )
                    database.documentAdministratifDao().updateDocument(documentToUpdate)
                    updated++
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur import document: ${e.message}", e)
            }
        }
        
        RestoreResult(true, "Documents restaurÃ©s", documentsList.size, inserted, updated, skipped)
        
    } catch (e: Exception) {
        Log.e(TAG, "Erreur restauration documents", e)
        RestoreResult(false, "Erreur: ${e.message}")
    }
}
