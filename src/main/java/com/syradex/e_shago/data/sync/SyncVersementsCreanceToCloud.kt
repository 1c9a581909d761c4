package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Pushes every versement returned by getAllForSync to the server in one request and reports the
 * server's counts; any exception becomes a failed SyncResult instead of propagating.
 */
internal suspend fun SyncService.syncVersementsCreanceToCloud(codeEntreprise: String): SyncService.SyncResult {
    return try {
        Log.d("SyncService", "Début de la synchronisation des versements créances pour: $codeEntreprise")

        val versementDao = database.versementCreanceDao()
        // Vérifier d'abord s'il y a des données à synchroniser
        val versementsAExporter = versementDao.getAllForSync()

        // With nothing to export, no request is sent and the call still counts as a success.
        if (versementsAExporter.isEmpty()) {
            return SyncService.SyncResult(
                success = true,
                message = "Aucun versement à synchroniser"
            )
        }

        val versementsJson = versementsAExporter.map { vc ->
            val deviceId = vc.deviceId ?: getDeviceId()
            mapOf(
                "id" to vc.id,
                "uuid" to vc.uuid,
                "device_id" to deviceId,
                "creance_id" to vc.creanceId,
                "creance_uuid" to vc.creanceUuid,
                "montant" to vc.montant,
                "mode_paiement" to vc.modePaiement,
                "reference_paiement" to vc.referencePaiement,
                "notes" to vc.notes,
                "date_versement" to vc.dateVersement,
                "recu_numero" to vc.recuNumero,
                "user_id" to vc.userId,
                "entreprise_id" to vc.entrepriseId,
                "is_delete" to vc.isDelete,
                "version" to vc.version,
                "date_creation" to vc.dateCreation,
                "date_modification" to vc.dateModification
            )
        }

        // The rows travel as one JSON string under "data", so the server receives a string field
        // rather than a nested array.
        val data = mapOf(
            "action" to "sync",
            "table" to "versements_creance",
            "code_entreprise" to codeEntreprise,
            "data" to gson.toJson(versementsJson)
        )

        val response = sendPostRequest(data)

        return if (response.success) {
            val result = response.data ?: emptyMap<String, Any>()
            // Missing or non-numeric counts read as 0, so a reply without them leaves the rows
            // unmarked below.
            val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
            val updated = (result["updated"] as? Number)?.toInt() ?: 0
            val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
            val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

            // Local rows are marked synced only if the server inserted or updated at least one; a
            // reply with only skipped or conflicting rows leaves every row pending for the next
            // sync.
            if (inserted > 0 || updated > 0) {
                val versementDao = database.versementCreanceDao()
                // This marks all rows, not just the ones sent, so rows added between the read and
                // this point are marked too.
                versementDao.markAllAsSynced()
            }

            SyncService.SyncResult(
                success = true,
                message = "Versements synchronisés",
                inserted = inserted,
                updated = updated,
                skipped = skipped,
                conflicts = conflicts
            )
        } else {
            SyncService.SyncResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync versements créance", e)
        SyncService.SyncResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
