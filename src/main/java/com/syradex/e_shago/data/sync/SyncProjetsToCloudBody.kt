package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.sync.SyncService.SyncResult

/**
 * Pushes every local projet returned by getAllForSync to the cloud in one request and returns a
 * SyncResult; any exception is caught and turned into a failed result instead of propagating.
 */
internal suspend fun SyncService.syncProjetsToCloudBody(codeEntreprise: String): SyncResult = try {
    Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des projets pour: $codeEntreprise")

        // Récupérer tous les projets à synchroniser
        val projets = database.projetDao().getAllForSync()

        // With nothing to send, no request is made and the call counts as a success with zero
        // counts.
        if (projets.isEmpty()) {
            return SyncResult(
                success = true,
                message = "Aucun projet \u00c3\u00a0 synchroniser"
            )
        }

        // Préparer les données pour l'API
        val projetsData = projets.map { projet ->
            mapOf(
                "id" to projet.id,
                "uuid" to projet.uuid,
                "device_id" to (projet.deviceId ?: deviceId),
                "titre" to projet.titre,
                "description" to projet.description,
                "categorie" to projet.categorie,
                "priorite" to projet.priorite,
                "statut" to projet.statut,
                "progression" to projet.progression,
                "date_debut" to projet.dateDebut,
                "date_fin" to projet.dateFin,
                "heure_debut" to projet.heureDebut,
                "heure_fin" to projet.heureFin,
                "couleur" to projet.couleur,
                "lieu" to projet.lieu,
                "responsable" to projet.responsable,
                "participants" to projet.participants,
                "budget" to projet.budget,
                "budget_utilise" to projet.budgetUtilise,
                "rappel_active" to projet.rappelActive,
                "rappel_minutes_avant" to projet.rappelMinutesAvant,
                "notification_id" to projet.notificationId,
                "est_recurrent" to projet.estRecurrent,
                "type_recurrence" to projet.typeRecurrence,
                "fin_recurrence" to projet.finRecurrence,
                "user_id" to projet.userId,
                "entreprise_id" to projet.entrepriseId,
                "is_delete" to projet.isDelete,
                "version" to projet.version,
                "date_creation" to projet.dateCreation,
                "date_modification" to projet.dateModification
            )
        }

        // The rows travel as one JSON string under "data", so the request body holds flat string
        // fields; the outer device_id is this device's, while each row keeps its own device_id
        // when set.
        val params = mapOf(
            "action" to "sync",
            "table" to "projets",
            "code_entreprise" to codeEntreprise,
            "device_id" to deviceId,
            "data" to gson.toJson(projetsData)
        )

        // If this call throws, the catch below returns a failure and no row is marked as synced.
        val response = sendPostRequest(params)

        // Only a successful response marks rows as synced; on failure they stay pending and are
        // sent again next time.
        if (response.success) {
            // Marquer comme synchronisés
            database.projetDao().markAllAsSynced()

            // A null data payload still counts as success, with all three counts at 0.
            val syncData = response.data ?: emptyMap()
            // Counts absent or not numeric in the reply default to 0; numbers arrive as Number, so
            // a reply of 3.0 gives 3.
            SyncResult(
                success = true,
                message = "Projets synchronis\u00c3\u00a9s",
                inserted = (syncData["inserted"] as? Number)?.toInt() ?: 0,
                updated = (syncData["updated"] as? Number)?.toInt() ?: 0,
                skipped = (syncData["skipped"] as? Number)?.toInt() ?: 0
            )
        } else {
            SyncResult(success = false, message = response.message ?: "Erreur inconnue")
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync projets", e)
        SyncResult(success = false, message = "Erreur: ${e.message}")
    }
