package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronise les contacts de prospection vers le cloud
 */
suspend fun SyncService.syncContactsProspectionToCloud(codeEntreprise: String): SyncService.SyncResult = withContext(Dispatchers.IO) {
    try {
        Log.d("SyncService", "DÃ©but de la synchronisation des contacts prospection pour: $codeEntreprise")
        
        // Records still awaiting upload; an empty list ends the run below as a success without any
        // network call.
        val unsynced = database.contactProspectionDao().getAllForSync()
        
        if (unsynced.isEmpty()) {
            return@withContext SyncService.SyncResult(true, "Aucun contact Ã\u00a0 synchroniser")
        }
        
        // Each entity becomes a map keyed by the server's snake_case column names. A record
        // without its own device id takes this device's id.
        val dataArray = unsynced.map { contact ->
            mapOf(
                "id" to contact.id,
                "uuid" to contact.uuid,
                "device_id" to (contact.deviceId ?: deviceId),
                "prospection_id" to contact.prospectionId,
                "prospection_uuid" to contact.prospectionUuid,
                "nom" to contact.nom,
                "prenom" to contact.prenom,
                "telephone" to contact.telephone,
                "email" to contact.email,
                "entreprise" to contact.entreprise,
                "fonction" to contact.fonction,
                "adresse" to contact.adresse,
                "zone" to contact.zone,
                "source" to contact.source,
                "statut" to contact.statut,
                "niveau_interet" to contact.niveauInteret,
                "notes" to contact.notes,
                "date_contact" to contact.dateContact,
                "date_relance" to contact.dateRelance,
                "date_rdv" to contact.dateRdv,
                "montant_potentiel" to contact.montantPotentiel,
                "montant_realise" to contact.montantRealise,
                "historique_json" to contact.historiqueJson,
                "latitude" to contact.latitude,
                "longitude" to contact.longitude,
                "user_id" to contact.userId,
                "entreprise_id" to contact.entrepriseId,
                "is_delete" to contact.isDelete,
                "version" to contact.version,
                "date_creation" to contact.dateCreation,
                "date_modification" to contact.dateModification
            )
        }
        
        // Utilise gson existant
        val jsonString = gson.toJson(dataArray)
        
        // The records travel as one JSON string inside the form field "data", not as nested
        // fields. The device id is sent at top level as well.
        val postData = mapOf(
            "action" to "sync",
            "table" to "contacts_prospection",
            "code_entreprise" to codeEntreprise,
            "device_id" to deviceId,
            "data" to jsonString
        )
        
        val response = sendPostRequest(postData)
        
        if (response.success) {
            // This runs on any successful response, whatever the counts say. A zero from the
            // server still marks every pending contact as synced.
            database.contactProspectionDao().markAllAsSynced()

            // A missing or non-numeric count becomes 0, so a reply without data still yields a
            // success result with zero counts.
            val serverData = response.data ?: emptyMap()
            val inserted = (serverData["inserted"] as? Number)?.toInt() ?: 0
            val updated = (serverData["updated"] as? Number)?.toInt() ?: 0
            val skipped = (serverData["skipped"] as? Number)?.toInt() ?: 0
            
            SyncService.SyncResult(true, "Contacts prospection synchronisÃ©s", inserted, updated, skipped)
        } else {
            SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }
        
    } catch (e: Exception) {
        // Any exception, including one from the DAO or the request, is turned into a failed result
        // rather than rethrown.
        Log.e("SyncService", "Erreur sync contacts prospection", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
