package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.sync.SyncService.SyncResult

/**
 * Same flow as the projets sync, for prospections: read pending rows, send them in one request,
 * mark them synced only on success, and map any exception to a failed SyncResult.
 */
internal suspend fun SyncService.syncProspectionsToCloudBody(codeEntreprise: String): SyncResult = try {
    Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des prospections pour: $codeEntreprise")

        // Récupérer toutes les prospections à synchroniser
        val prospections = database.prospectionDao().getAllForSync()

        // Returning early skips the network call entirely, so an empty local table never reaches
        // the server.
        if (prospections.isEmpty()) {
            return SyncResult(
                success = true,
                message = "Aucune prospection \u00c3\u00a0 synchroniser"
            )
        }

        // Préparer les données pour l'API
        val prospectionsData = prospections.map { prospection ->
            mapOf(
                "id" to prospection.id,
                "uuid" to prospection.uuid,
                "device_id" to (prospection.deviceId ?: deviceId),
                "titre" to prospection.titre,
                "description" to prospection.description,
                "type_prospection" to prospection.typeProspection,
                "statut" to prospection.statut,
                "date_debut" to prospection.dateDebut,
                "date_fin" to prospection.dateFin,
                "objectif_contacts" to prospection.objectifContacts,
                "objectif_rdv" to prospection.objectifRdv,
                "objectif_ventes" to prospection.objectifVentes,
                "budget_estime" to prospection.budgetEstime,
                "budget_reel" to prospection.budgetReel,
                "montant_estime" to prospection.montantEstime,
                "montant_realise" to prospection.montantRealise,
                "zones" to prospection.zones,
                "planning_json" to prospection.planningJson,
                "moyens_logistiques" to prospection.moyensLogistiques,
                "equipe" to prospection.equipe,
                "notes" to prospection.notes,
                "couleur" to prospection.couleur,
                "rappel_active" to prospection.rappelActive,
                "rappel_minutes_avant" to prospection.rappelMinutesAvant,
                "notification_id" to prospection.notificationId,
                "user_id" to prospection.userId,
                "entreprise_id" to prospection.entrepriseId,
                "is_delete" to prospection.isDelete,
                "version" to prospection.version,
                "date_creation" to prospection.dateCreation,
                "date_modification" to prospection.dateModification
            )
        }

        // "table" selects the server-side target; the row list is serialized by gson into one JSON
        // string, and each row falls back to this device's id when its own deviceId is null.
        val params = mapOf(
            "action" to "sync",
            "table" to "prospections",
            "code_entreprise" to codeEntreprise,
            "device_id" to deviceId,
            "data" to gson.toJson(prospectionsData)
        )

        // An exception thrown here goes straight to the catch, leaving every row unmarked.
        val response = sendPostRequest(params)

        // markAllAsSynced runs after the server accepted the batch; rows stay pending when the
        // reply reports failure.
        if (response.success) {
            // Marquer comme synchronisés
            database.prospectionDao().markAllAsSynced()

            // Missing data is treated as an empty map, so the counts below fall back to 0.
            val syncData = response.data ?: emptyMap()
            SyncResult(
                success = true,
                message = "Prospections synchronis\u00c3\u00a9es",
                inserted = (syncData["inserted"] as? Number)?.toInt() ?: 0,
                updated = (syncData["updated"] as? Number)?.toInt() ?: 0,
                skipped = (syncData["skipped"] as? Number)?.toInt() ?: 0
            )
        } else {
            // A failed reply without a message is reported with a generic error text.
            SyncResult(success = false, message = response.message ?: "Erreur inconnue")
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync prospections", e)
        SyncResult(success = false, message = "Erreur: ${e.message}")
    }
