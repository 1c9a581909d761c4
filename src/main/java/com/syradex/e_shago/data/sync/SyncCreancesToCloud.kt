package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronise les créances vers le cloud
 */
suspend fun SyncService.syncCreancesToCloud(codeEntreprise: String): SyncService.SyncResult = withContext(Dispatchers.IO) {
    try {
        Log.d("SyncService", "DÃ©but de la synchronisation des crÃ©ances pour: $codeEntreprise")
        
        // Only unsynced créances are sent. With none pending, the run succeeds without contacting
        // the server.
        val unsynced = database.creanceDao().getAllForSync()
        
        if (unsynced.isEmpty()) {
            return@withContext SyncService.SyncResult(true, "Aucune crÃ©ance Ã\u00a0 synchroniser")
        }
        
        // Field names follow the server's snake_case columns. A record without its own device id
        // takes this device's id.
        val dataArray = unsynced.map { creance ->
            mapOf(
                "id" to creance.id,
                "uuid" to creance.uuid,
                "device_id" to (creance.deviceId ?: deviceId),
                "code_creance" to creance.codeCreance,
                "type_creance" to creance.typeCreance,
                "client_nom" to creance.clientNom,
                "client_telephone" to creance.clientTelephone,
                "client_email" to creance.clientEmail,
                "client_adresse" to creance.clientAdresse,
                "montant_initial" to creance.montantInitial,
                "montant_verse" to creance.montantVerse,
                "montant_restant" to creance.montantRestant,
                "facture_uuid" to creance.factureUuid,
                "code_facture" to creance.codeFacture,
                "description" to creance.description,
                "notes" to creance.notes,
                "date_echeance" to creance.dateEcheance,
                "rappel_active" to creance.rappelActive,
                "rappel_jours_avant" to creance.rappelJoursAvant,
                "notification_id" to creance.notificationId,
                "statut" to creance.statut,
                "user_id" to creance.userId,
                "entreprise_id" to creance.entrepriseId,
                "is_delete" to creance.isDelete,
                "version" to creance.version,
                "date_creation" to creance.dateCreation,
                "date_modification" to creance.dateModification
            )
        }
        
        // Utilise gson existant
        val jsonString = gson.toJson(dataArray)
        
        // Unlike the contacts payload, this one has no top-level device_id. The records go as one
        // JSON string in "data".
        val postData = mapOf(
            "action" to "sync",
            "table" to "creances",
            "code_entreprise" to codeEntreprise,
            "data" to jsonString
        )
        
        val response = sendPostRequest(postData)
        
        if (response.success) {
            val serverData = response.data ?: emptyMap()
            val inserted = (serverData["inserted"] as? Number)?.toInt() ?: 0
            val updated = (serverData["updated"] as? Number)?.toInt() ?: 0
            val skipped = (serverData["skipped"] as? Number)?.toInt() ?: 0
            // Conflicts are read here and passed on in the result. Skipped records and conflicts
            // never trigger marking on their own.
            val conflicts = (serverData["conflicts"] as? Number)?.toInt() ?: 0
            
            // Marquer les créances comme synchronisées seulement si le serveur a inséré ou mis à jour
            if (inserted > 0 || updated > 0) {
                // If a successful reply reports only skipped or conflicting records, nothing is
                // marked. Those records are sent again on the next run.
                database.creanceDao().markAllAsSynced()
            }
            
            SyncService.SyncResult(true, "CrÃ©ances synchronisÃ©es", inserted, updated, skipped, conflicts)
        } else {
            SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }
        
    } catch (e: Exception) {
        // Any exception becomes a failed result with its message, and nothing is marked synced.
        Log.e("SyncService", "Erreur sync crÃ©ances", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
