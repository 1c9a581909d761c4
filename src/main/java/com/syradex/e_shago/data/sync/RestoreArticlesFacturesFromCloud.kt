package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Restaure les articles de factures depuis le cloud
 */
suspend fun SyncService.restoreArticlesFacturesFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): SyncService.RestoreResult {
    return try {
        Log.d("SyncService", "D\u00c3\u00a9but de la restauration des articles de factures pour: $codeEntreprise")

        val params = mapOf(
            "action" to "restore",
            "table" to "articles_factures",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        )

        val response = sendPostRequest(params)
        if (!response.success) {
            return SyncService.RestoreResult(
                false, response.message ?: "Erreur inconnue"
            )
        }

        // A successful response with no data is treated as an empty payload, not as an error.
        val responseData = response.data ?: emptyMap<String, Any>()

        Log.d("SyncService", "R\u00c3\u00a9ponse articles - cl\u00c3\u00a9s disponibles: ${responseData.keys}")

        // Chercher la liste dans responseData
        val articles = try {
            // The list is looked for first at the top level, then under "data"; any other shape
            // yields an empty list and the restore still reports success with zero records.
            when {
                // Cas 1: Données directement dans responseData['articles_factures']
                responseData.containsKey("articles_factures") &&
                        responseData["articles_factures"] is List<*> -> {
                    Log.d("SyncService", "Articles trouv\u00c3\u00a9s dans responseData['articles_factures']")
                    @Suppress("UNCHECKED_CAST")
                    responseData["articles_factures"] as List<Map<String, Any>>
                }
                // Cas 2: Données dans responseData['data']
                responseData.containsKey("data") &&
                        responseData["data"] is Map<*, *> -> {
                    val dataMap = responseData["data"] as Map<String, Any>
                    if (dataMap.containsKey("articles_factures") &&
                        dataMap["articles_factures"] is List<*>) {
                        Log.d("SyncService", "Articles trouv\u00c3\u00a9s dans responseData['data']['articles_factures']")
                        @Suppress("UNCHECKED_CAST")
                        dataMap["articles_factures"] as List<Map<String, Any>>
                    } else {
                        Log.w("SyncService", "Pas d'articles dans data: ${dataMap.keys}")
                        emptyList<Map<String, Any>>()
                    }
                }
                // Cas 3: Structure inattendue
                else -> {
                    Log.w("SyncService", "Structure inattendue pour articles: ${responseData.keys}")
                    emptyList<Map<String, Any>>()
                }
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur parsing liste articles: ${e.message}")
            emptyList<Map<String, Any>>()
        }

        Log.d("SyncService", "Nombre d'articles re\u00c3\u00a7us: ${articles.size}")

        var insertedCount = 0
        var updatedCount = 0
        var deletedCount = 0

        articles.forEach { articleMap ->
            try {
                val article = mapToArticleFacture(articleMap)

                // A record flagged isDelete is only counted: no row is removed or marked locally,
                // so deletedCount reports deletions received, not applied.
                if (article.isDelete) {
                    deletedCount++
                } else {
                    val dao = getDatabase().articleFactureDao()
                    val existing = dao.getArticleByUuid(article.uuid)
                    // The lookup key is the uuid, not id; a restored row gets id 0L so Room
                    // assigns a fresh local key, and an existing row keeps its own id.
                    if (existing == null) {
                        val newArticle = article.copy(
                            id = 0L,
                            deviceId = article.deviceId ?: getDeviceId(),
                            isSynced = true
                        )
                        getDatabase().articleFactureDao().insertArticle(newArticle)
                        insertedCount++
                    } else {
                        // An update forces isDelete to false and isSynced to true, so the local
                        // row takes the server values wholesale, including its deviceId.
                        getDatabase().articleFactureDao().updateArticle(
                            article.copy(id = existing.id, isDelete = false, isSynced = true)
                        )
                        updatedCount++
                    }
                }
            } catch (e: Exception) {
                // A bad record is logged and skipped; it stays in totalRecords but in none of the
                // three counts, so the counts can sum to less than totalRecords.
                Log.e("SyncService", "Erreur import article: ${e.message}", e)
            }
        }

        SyncService.RestoreResult(
            success = true,
            message = "Articles restaur\u00c3\u00a9s",
            totalRecords = articles.size,
            insertedCount = insertedCount,
            updatedCount = updatedCount,
            deletedCount = deletedCount
        )
    } catch (e: Exception) {
        // Only failures outside the per-record loop, such as the request itself, turn the result
        // into success = false.
        Log.e("SyncService", "Erreur restauration articles", e)
        SyncService.RestoreResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
