package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "SyncService"

// ==================== RESTAURATION DES UTILISATEURS DEPUIS LE CLOUD ====================
suspend fun SyncService.restoreUsersFromCloud(codeEntreprise: String): SyncService.RestoreResult = withContext(Dispatchers.IO) {
    try {
        Log.d(TAG, "========== DÉBUT RESTAURATION UTILISATEURS ==========")
        Log.d(TAG, "Code entreprise: $codeEntreprise")

        // last_sync_time is always sent as 0, not as a stored timestamp.
        val params = mapOf(
            "action" to "restore",
            "table" to "users",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to "0"
        )

        Log.d(TAG, "Paramètres envoyés: $params")

        val response = sendPostRequest(params)

        Log.d(TAG, "Réponse reçue - success: ${response.success}, message: ${response.message}")
        Log.d(TAG, "Réponse data est null: ${response.data == null}")

        if (response.success) {
            // A successful response with no data is treated as an empty map, not as an error.
            val responseData = response.data ?: emptyMap<String, Any>()

            Log.d(TAG, "responseData.keys: ${responseData.keys}")
            Log.d(TAG, "responseData complet: $responseData")

            // Afficher chaque clé et sa valeur
            responseData.forEach { (key, value) ->
                Log.d(TAG, "Clé: $key, Type: ${value?.javaClass?.simpleName}, Valeur: ${value.toString().take(200)}")
            }

            // Extraire les utilisateurs
            val users: List<Map<String, Any?>> = try {
                if (responseData.containsKey("users")) {
                    val usersValue = responseData["users"]
                    Log.d(TAG, "users trouvé, type: ${usersValue?.javaClass?.simpleName}")

                    when (usersValue) {
                        is List<*> -> {
                            Log.d(TAG, "users est une List, taille: ${usersValue.size}")
                            // Generic type arguments are erased at runtime, so this keeps any Map
                            // element without checking its key or value types. Non-map elements
                            // are dropped silently and never reach the errors count.
                            usersValue.filterIsInstance<Map<String, Any?>>()
                        }
                        else -> {
                            Log.w(TAG, "users n'est pas une List: ${usersValue?.javaClass}")
                            emptyList()
                        }
                    }
                } else {
                    Log.w(TAG, "Clé 'users' non trouvée dans responseData")
                    emptyList()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur parsing utilisateurs: ${e.message}", e)
                emptyList()
            }

            Log.d(TAG, "Nombre d'utilisateurs parsés: ${users.size}")

            // A missing 'users' key, a non-list value, a parsing exception and a null data payload
            // all end here. Each one is reported as success with 0 records, not as a failure.
            if (users.isEmpty()) {
                Log.w(TAG, "Aucun utilisateur à restaurer!")
                return@withContext SyncService.RestoreResult(
                    success = true,
                    message = "Aucun utilisateur trouvé",
                    recordsRestored = 0
                )
            }

            var inserted = 0
            var updated = 0
            var errors = 0

            // Each user has its own try, so one bad row is counted and skipped without stopping
            // the rest. There is no enclosing transaction, so rows written before an outer failure
            // stay written.
            users.forEachIndexed { index, data ->
                try {
                    Log.d(TAG, "--- Traitement utilisateur $index ---")
                    Log.d(TAG, "Données brutes: $data")

                    // Conversion de la map en User
                    val user = mapToUser(data)

                    Log.d(TAG, "User parsé: id=${user.id}, login=${user.login}, nomPrenom=${user.nomPrenom}")

                    // Insertion ou mise à jour
                    val existingUser = database.userDao().getUserByIdForSync(user.id)

                    // On update, every field comes from the cloud copy except biometricEnabled.
                    // That flag stays as it was on this device.
                    if (existingUser != null) {
                        // Mise à jour en conservant le réglage biométrique local
                        val updatedUser = user.copy(
                            biometricEnabled = existingUser.biometricEnabled
                        )
                        database.userDao().updateUser(updatedUser)
                        updated++
                        Log.d(TAG, "✓ Utilisateur MIS À JOUR: id=${user.id}")
                    } else {
                        // Insertion
                        database.userDao().insertUser(user)
                        inserted++
                        Log.d(TAG, "✓ Utilisateur INSÉRÉ: id=${user.id}")
                    }

                } catch (e: Exception) {
                    Log.e(TAG, "✗ Erreur import utilisateur: ${e.message}", e)
                    errors++
                }
            }

            Log.d(TAG, "========== FIN RESTAURATION UTILISATEURS ==========")
            Log.d(TAG, "Résultat: $inserted insérés, $updated mis à jour, $errors ignorés")

            SyncService.RestoreResult(
                success = true,
                message = "Utilisateurs restaurés: $inserted insérés, $updated mis à jour",
                recordsRestored = users.size,
                recordsInserted = inserted,
                recordsUpdated = updated,
                recordsIgnored = errors
            )

        } else {
            Log.e(TAG, "Échec de la restauration des utilisateurs: ${response.message}")
            // Falls back to a generic message when the server reports failure without one.
            SyncService.RestoreResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }

    } catch (e: Exception) {
        // Network, serialization and database errors outside the per-user loop become a failed
        // result here instead of propagating to the caller.
        Log.e(TAG, "Exception restauration utilisateurs: ${e.message}", e)
        SyncService.RestoreResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
