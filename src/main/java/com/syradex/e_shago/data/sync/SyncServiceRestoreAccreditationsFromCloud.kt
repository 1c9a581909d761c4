package com.syradex.e_shago.data.sync

private const val TAG = "SyncService"

/**
 * Pulls every accreditation for one company from the server and merges it into the local table,
 * matching on user id plus company code. Returns success even when some entries fail; failures are
 * counted as ignored rather than aborting the whole restore.
 */
suspend fun SyncService.restoreAccreditationsFromCloud(codeEntreprise: String): SyncService.RestoreResult {
        return try {
            android.util.Log.d(TAG, "DÃ©but de la restauration des accrÃ©ditations pour: $codeEntreprise")

            // Récupérer toutes les accréditations
            val requestData = mapOf<String, Any>(
                "action" to "restore_all",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to "0"
            )

            // "last_sync_time" set to "0" asks for everything, not a delta since the last sync.
            val response = sendPostRequest(requestData)

            if (!response.success) {
                android.util.Log.e(TAG, "Ã‰chec de la restauration des accrÃ©ditations: ${response.message}")
                return SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val responseData = response.data ?: emptyMap()
            var accreditations: List<Map<String, Any>> = emptyList()

            try {
                // The list is accepted either at the top level or nested under "data"; if neither
                // shape matches, the result is an empty list and the restore still reports success
                // with zero counts.
                if (responseData.containsKey("accreditations") && responseData["accreditations"] is List<*>) {
                    android.util.Log.d(TAG, "AccrÃ©ditations trouvÃ©es dans responseData['accreditations']")
                    // The cast checks only that the value is a list; an element that is not a
                    // string-keyed map fails later, inside the per-entry try, and is counted as
                    // ignored.
                    @Suppress("UNCHECKED_CAST")
                    accreditations = responseData["accreditations"] as List<Map<String, Any>>
                } else if (responseData.containsKey("data") && responseData["data"] is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val data = responseData["data"] as Map<String, Any>
                    if (data.containsKey("accreditations") && data["accreditations"] is List<*>) {
                        android.util.Log.d(TAG, "AccrÃ©ditations trouvÃ©es dans responseData['data']['accreditations']")
                        @Suppress("UNCHECKED_CAST")
                        accreditations = data["accreditations"] as List<Map<String, Any>>
                    }
                } else {
                    android.util.Log.w(TAG, "Aucune accrÃ©ditation trouvÃ©e dans la rÃ©ponse")
                }
            } catch (parseEx: Exception) {
                android.util.Log.e(TAG, "Erreur parsing accrÃ©ditations: ${parseEx.message}")
            }

            android.util.Log.d(TAG, "Nombre d'accrÃ©ditations reÃ§ues du cloud: ${accreditations.size}")

            var inserted = 0
            var updated = 0
            var ignored = 0

            for (accreditationMap in accreditations) {
                try {
                    // Conversion errors for one entry land in the catch below, so a single
                    // malformed record never stops the others.
                    val accreditationFromCloud = mapToAccreditation(accreditationMap)
                    
                    android.util.Log.d(TAG, "Traitement accrÃ©ditation user_id=${accreditationFromCloud.userId}, code_entreprise=${accreditationFromCloud.codeEntreprise}")
                    
                    // Vérifier si cette accréditation existe déjà
                    val existingAccreditation = database.accreditationDao()
                        .getByUserId(accreditationFromCloud.userId, accreditationFromCloud.codeEntreprise)

                    // The lookup key is user id plus company code, so the cloud id is not used to
                    // match rows; an existing row keeps its local id and every other field is
                    // overwritten with the cloud values.
                    if (existingAccreditation == null) {
                        // Nouvelle accréditation, insérer
                        database.accreditationDao().insert(accreditationFromCloud)
                        inserted++
                        android.util.Log.d(TAG, "Nouvelle accrÃ©ditation insÃ©rÃ©e pour user_id=${accreditationFromCloud.userId}, id=${accreditationFromCloud.id}")
                    } else {
                        // Mettre à jour l'accréditation existante
                        val updatedAccreditation = com.syradex.e_shago.data.entity.Accreditation(
                            id = existingAccreditation.id, // Garder le même ID local
                            userId = accreditationFromCloud.userId,
                            codeEntreprise = accreditationFromCloud.codeEntreprise,
                            accesNouvelleVente = accreditationFromCloud.accesNouvelleVente,
                            accesGererProduits = accreditationFromCloud.accesGererProduits,
                            accesAjouterProduit = accreditationFromCloud.accesAjouterProduit,
                            accesDepenses = accreditationFromCloud.accesDepenses,
                            accesCreances = accreditationFromCloud.accesCreances,
                            accesCaisse = accreditationFromCloud.accesCaisse,
                            accesFactures = accreditationFromCloud.accesFactures,
                            accesBonLivraison = accreditationFromCloud.accesBonLivraison,
                            accesDocuments = accreditationFromCloud.accesDocuments,
                            accesPlanning = accreditationFromCloud.accesPlanning,
                            accesBlocNotes = accreditationFromCloud.accesBlocNotes,
                            accesProspection = accreditationFromCloud.accesProspection,
                            accesRapports = accreditationFromCloud.accesRapports,
                            accesNotifications = accreditationFromCloud.accesNotifications,
                            accesParametres = accreditationFromCloud.accesParametres,
                            dateCreation = accreditationFromCloud.dateCreation,
                            dateModification = accreditationFromCloud.dateModification
                        )
                        // Builds a fresh entity instead of copying, so the local primary key is
                        // the only value preserved from the stored row.
                        database.accreditationDao().update(updatedAccreditation)
                        updated++
                        android.util.Log.d(TAG, "AccrÃ©ditation mise Ã\u00a0 jour pour user_id=${accreditationFromCloud.userId}")
                    }
                } catch (e: Exception) {
                    android.util.Log.e(TAG, "Erreur import accrÃ©ditation: ${e.message}", e)
                    ignored++
                }
            }

            android.util.Log.d(TAG, "AccrÃ©ditations restaurÃ©es: $inserted insÃ©rÃ©s, $updated mises Ã\u00a0 jour, $ignored ignorÃ©s")

            // The total is the number of entries received, so inserted + updated + ignored always
            // equals it. For example, 10 received with 6 new, 3 existing and 1 failing gives 10 =
            // 6 + 3 + 1.
            SyncService.RestoreResult(
                true,
                "AccrÃ©ditations restaurÃ©es",
                accreditations.size,
                inserted,
                updated,
                ignored
            )

        } catch (e: Exception) {
            // Only failures outside the per-entry loop reach here, such as the request itself
            // throwing.
            android.util.Log.e(TAG, "Erreur restauration accrÃ©ditations", e)
            SyncService.RestoreResult(false, "Erreur: ${e.message}")
        }
    }
