package com.syradex.e_shago.data.sync

import android.util.Log

internal suspend fun SyncService.restoreFacturesFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): SyncService.RestoreResult {
    try {
        Log.d("SyncService", "Début de la restauration des factures pour: $codeEntreprise")

        val params = mapOf(
            "action" to "restore",
            "table" to "factures",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        )

        val response = sendPostRequest(params)

        if (!response.success) {
            return SyncService.RestoreResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }

        val responseData = response.data ?: emptyMap()
        Log.d("SyncService", "Réponse factures - clés disponibles: ${responseData.keys}")
        Log.d("SyncService", "Réponse factures - types: ${responseData.entries.map { "${it.key}=${it.value?.javaClass?.simpleName}" }}")

        val facturesList = try {
            if (responseData.containsKey("factures") && responseData["factures"] is List<*>) {
                Log.d("SyncService", "Factures trouvées dans responseData['factures']")
                @Suppress("UNCHECKED_CAST")
                responseData["factures"] as List<Map<String, Any?>>
            } else if (responseData.containsKey("data") && responseData["data"] is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val dataMap = responseData["data"] as Map<String, Any?>
                if (dataMap.containsKey("factures") && dataMap["factures"] is List<*>) {
                    Log.d("SyncService", "Factures trouvées dans responseData['data']['factures']")
                    @Suppress("UNCHECKED_CAST")
                    dataMap["factures"] as List<Map<String, Any?>>
                } else {
                    Log.w("SyncService", "Pas de factures dans data: ${dataMap.keys}")
                    emptyList()
                }
            } else {
                val anyList = responseData.values.firstOrNull { it is List<*> }
                if (anyList != null) {
                    val list = anyList as List<*>
                    Log.d("SyncService", "Factures trouvées via fallback, taille: ${list.size}")
                    // Only map entries of the fallback list are kept
                    @Suppress("UNCHECKED_CAST")
                    list.filterIsInstance<Map<*, *>>() as List<Map<String, Any?>>
                } else {
                    Log.w("SyncService", "Structure de réponse inattendue pour factures: ${responseData.keys}")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur parsing liste factures: ${e.message}")
            emptyList()
        }

        Log.d("SyncService", "Nombre de factures reçues: ${facturesList.size}")

        var inserted = 0
        var updated = 0
        var ignored = 0

        facturesList.forEach { factureData ->
            try {
                val codeFacture = factureData["code_facture"]
                val uuid = factureData["uuid"]
                val isDelete = factureData["is_delete"]
                Log.d("SyncService", "Traitement facture: $codeFacture, uuid=$uuid, is_delete=$isDelete")

                val facture = mapToFacture(factureData)
                Log.d("SyncService", "Facture parsée: code=${facture.codeFacture}, isDelete=${facture.isDelete}")

                if (!facture.isDelete) {
                    val existingFacture = database.factureDao().getFactureByUuid(facture.uuid)
                    Log.d("SyncService", "Facture existante: ${existingFacture?.codeFacture}, isDelete=${existingFacture?.isDelete}")

                    if (existingFacture != null) {
                        val hasNature = !(factureData["nature"] as? String).isNullOrBlank()
                        val hasOrigineUuid =
                            !(factureData["facture_origine_uuid"] as? String).isNullOrBlank()
                        val hasOrigineCode =
                            !(factureData["facture_origine_code"] as? String).isNullOrBlank()
                        val hasTypeFacture = !(factureData["type_facture"] as? String).isNullOrBlank()

                        val updatedFacture = facture.copy(
                            id = existingFacture.id,
                            nature = if (hasNature) facture.nature else existingFacture.nature,
                            factureOrigineUuid = if (hasOrigineUuid) facture.factureOrigineUuid else existingFacture.factureOrigineUuid,
                            factureOrigineCode = if (hasOrigineCode) facture.factureOrigineCode else existingFacture.factureOrigineCode,
                            typeFacture = if (hasTypeFacture) facture.typeFacture else existingFacture.typeFacture,
                            isDelete = false,
                            isSynced = true
                        )
                        database.factureDao().updateFacture(updatedFacture)
                        updated++
                        Log.d("SyncService", "Facture mise à jour: ${updatedFacture.codeFacture}")
                    } else {
                        database.factureDao().insertFacture(
                            facture.copy(
                                id = 0L,
                                deviceId = facture.deviceId ?: deviceId,
                                isDelete = false,
                                isSynced = true
                            )
                        )
                        inserted++
                        Log.d("SyncService", "Facture insérée: ${facture.codeFacture}")
                    }
                } else {
                    ignored++
                    Log.d("SyncService", "Facture ignorée car supprimée: ${facture.codeFacture}")
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur import facture: ${e.message}", e)
            }
        }

        val totalFacturesRestored = database.factureDao().getCount()
        Log.d("SyncService", "📊 Factures dans la BD après restauration: $totalFacturesRestored")

        return SyncService.RestoreResult(
            success = true,
            message = "Factures restaurées",
            total = facturesList.size,
            inserted = inserted,
            updated = updated,
            ignored = ignored
        )
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur restauration factures", e)
        return SyncService.RestoreResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
