package com.syradex.e_shago.data.sync

import android.util.Log

import com.syradex.e_shago.data.entity.ContactProspection

import kotlinx.coroutines.CoroutineScope

/**
 * Restauration des contacts prospection depuis le cloud.
 *
 * Logique : insert si uuid inconnu, update si uuid connu (marqué isSynced = true).
 */
internal class RestoreContactsProspectionFromCloud(
    private val service: SyncService,
    private val codeEntreprise: String,
    private val lastSyncTime: Long,
) {
    /**
     * Returns a failed RestoreResult instead of throwing for any error outside the per-contact
     * loop; the scope parameter is not used in this body.
     */
    suspend operator fun invoke(scope: CoroutineScope): SyncService.RestoreResult {
        try {
            Log.d("SyncService", "D${"\u00c3"}${"\u00a9"}but de la restauration des contacts prospection pour: $codeEntreprise")

            val data = mapOf(
                "action" to "restore",
                "table" to "contacts_prospection",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString(),
            )

            val response = service.sendPostRequest(data)

            return if (response.success) {
                val responseData = response.data ?: emptyMap()
                Log.d("SyncService", "R${"\u00c3"}${"\u00a9"}ponse contacts prospection - cl${"\u00c3"}${"\u00a9"}s disponibles: ${responseData.keys}")

                // Starts empty so that a parsing exception leaves zero contacts to import instead
                // of failing the whole restore.
                var contactsList = emptyList<Map<String, Any>>()
                try {
                    contactsList = when {
                        responseData.containsKey("contacts_prospection") &&
                            responseData["contacts_prospection"] is List<*> ->
                            responseData["contacts_prospection"] as List<Map<String, Any>>
                        else -> {
                            // Fallback when the key "contacts_prospection" is missing or not a
                            // list: the first list-valued entry in the response is used, and only
                            // its Map elements are kept.
                            val firstValue = responseData.values.firstOrNull { it is List<*> }
                            when (firstValue) {
                                is List<*> -> firstValue.filterIsInstance<Map<String, Any>>()
                                else -> emptyList()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur parsing contacts prospection: ${e.message}")
                }

                Log.d("SyncService", "Nombre de contacts prospection re${"\u00c3"}${"\u00a7"}us: ${contactsList.size}")

                var insertedCount = 0
                var updatedCount = 0
                var skippedCount = 0

                contactsList.forEach { contactData ->
                    try {
                        val contact = service.mapToContactProspection(contactData)

                        // Deleted contacts are neither inserted nor updated, so a local copy of a
                        // contact deleted remotely stays unchanged.
                        if (contact.isDelete) {
                            // Les contacts supprimés ne sont pas importés, seulement comptés
                            skippedCount++
                            return@forEach
                        }

                        val dao = service.database.contactProspectionDao()
                        val existingContact = dao.getByUuid(contact.uuid)

                        // Matching is by uuid, not by id: the local id is kept so the row is
                        // overwritten in place.
                        if (existingContact != null) {
                            dao.update(contact.copy(
                                id = existingContact.id,
                                isDelete = false,
                                isSynced = true
                            ))
                            updatedCount++
                        } else {
                            // The server's deviceId is kept when present; otherwise this device's
                            // id is used.
                            dao.insert(contact.copy(
                                deviceId = contact.deviceId ?: service.deviceId,
                                isSynced = true
                            ))
                            insertedCount++
                        }
                    } catch (e: Exception) {
                        // A failing contact is logged and skipped; it counts in none of the three
                        // counters, so inserted + updated + skipped can be lower than
                        // totalRestored.
                        Log.e("SyncService", "Erreur import contact prospection: ${e.message}", e)
                    }
                }

                // totalRestored is the number of received entries, including skipped and failed
                // ones; errorCount here carries the skipped deleted contacts.
                SyncService.RestoreResult(
                    success = true,
                    message = "Contacts prospection restaur${"\u00c3"}${"\u00a9"}s",
                    totalRestored = contactsList.size,
                    insertedCount = insertedCount,
                    updatedCount = updatedCount,
                    errorCount = skippedCount
                )
            } else {
                // A null server message falls back to "Erreur inconnue".
                SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration contacts prospection", e)
            return SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
}
