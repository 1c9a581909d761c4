package com.syradex.e_shago.data.sync

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.VersementCreance
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncService {

    // ==================== CONVERTISSEURS SUPABASE → LOCAL ====================

    private fun mapToNote(map: Map<String, Any>): Note {
        // Cloud-to-local converter. Booleans are accepted either as JSON booleans or as numbers,
        // where only 1 means true. isSync is always true because the row comes from the cloud. A
        // missing uuid gets a fresh random one, so the converted row cannot match any existing
        // local row.
        return Note(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            titre = map["titre"] as? String ?: "",
            contenu = map["contenu"] as? String ?: "",
            typeNote = map["type_note"] as? String ?: "TEXTE",
            couleur = map["couleur"] as? String ?: "#FFFFFF",
            audioPath = map["audio_path"] as? String,
            audioDuration = parseToLong(map["audio_duration"]) ?: 0,
            estEpingle = map["est_epingle"] as? Boolean ?: ((map["est_epingle"] as? Number)?.toInt() == 1),
            estArchive = map["est_archive"] as? Boolean ?: ((map["est_archive"] as? Number)?.toInt() == 1),
            estPlanifie = map["est_planifie"] as? Boolean ?: ((map["est_planifie"] as? Number)?.toInt() == 1),
            dateRappel = parseToLong(map["date_rappel"]),
            frequenceRappel = map["frequence_rappel"] as? String,
            notificationId = parseToInt(map["notification_id"]) ?: 0,
            notificationEnabled = map["notification_enabled"] as? Boolean ?: ((map["notification_enabled"] as? Number)?.toInt() == 1),
            priorite = map["priorite"] as? String ?: "NORMALE",
            tags = map["tags"] as? String ?: "[]",
            userId = parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entreprise_id"]) ?: 0,
            isDelete = map["is_delete"] as? Boolean ?: ((map["is_delete"] as? Number)?.toInt() == 1),
            isSync = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * Same conventions as mapToNote: 0/1 or boolean flags, isSync forced to true, version
     * defaulting to 1, and missing dates defaulting to the current time.
     */
    private fun mapToDepense(map: Map<String, Any>): Depense {
        return Depense(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            titre = map["titre"] as? String ?: "",
            description = map["description"] as? String ?: "",
            montant = parseToDouble(map["montant"]) ?: 0.0,
            categorie = map["categorie"] as? String ?: "Autre",
            dateDepense = parseToLong(map["date_depense"]) ?: System.currentTimeMillis(),
            dateEcheance = parseToLong(map["date_echeance"]),
            estPlanifiee = map["est_planifiee"] as? Boolean ?: ((map["est_planifiee"] as? Number)?.toInt() == 1),
            estRecurrente = map["est_recurrente"] as? Boolean ?: ((map["est_recurrente"] as? Number)?.toInt() == 1),
            frequenceRecurrence = map["frequence_recurrence"] as? String,
            statut = map["statut"] as? String ?: "EN_ATTENTE",
            modePaiement = map["mode_paiement"] as? String ?: "ESPECES",
            beneficiaire = map["beneficiaire"] as? String ?: "",
            reference = map["reference"] as? String ?: "",
            piecesJointes = map["pieces_jointes"] as? String ?: "[]",
            rappelJoursAvant = parseToInt(map["rappel_jours_avant"]) ?: 1,
            notificationId = parseToInt(map["notification_id"]) ?: 0,
            userId = parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entreprise_id"]) ?: 0,
            isDelete = map["is_delete"] as? Boolean ?: ((map["is_delete"] as? Number)?.toInt() == 1),
            isSync = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ==================== CRÉANCES ====================

    suspend fun syncCreancesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        // The outer catch turns a failure of the local queries into a failed SyncResult. Per-row
        // cloud errors are caught inside the loop and never fail the whole sync.
        try {
            val creances = db.creanceDao().getUnsyncedCreances(codeEntreprise)
            var success = 0

            creances.forEach { creance ->
                val map = mapOf(
                    "uuid" to creance.uuid,
                    "code_creance" to creance.codeCreance,
                    "type_creance" to creance.typeCreance,
                    "client_nom" to creance.clientNom,
                    "client_telephone" to creance.clientTelephone,
                    "montant_initial" to creance.montantInitial,
                    "montant_verse" to creance.montantVerse,
                    "montant_restant" to creance.montantRestant,
                    "facture_uuid" to creance.factureUuid,
                    "date_echeance" to creance.dateEcheance,
                    "statut" to creance.statut,
                    "entreprise_id" to creance.entrepriseId,
                    "version" to creance.version,
                    "is_delete" to creance.isDelete,
                    "date_creation" to creance.dateCreation,
                    "date_modification" to creance.dateModification
                )
                // Three attempts per créance: insert for a new row, then a partial update by uuid
                // when the insert fails, then a full upsert. Only a successful call marks the row
                // as synchronised, so a row that fails all three stays unsynced and is retried on
                // the next run.
                try {
                    supabase.from("creances").insert(map)
                    db.creanceDao().marquerCommeSynchronise(creance.uuid)
                    success++
                } catch (e: Exception) {
                    // An update that matches no uuid does not throw, so the upsert below is
                    // reached only when the update call itself fails.
                    try {
                        // Only statut, the amounts and date_modification are pushed here. Other
                        // fields changed locally reach the cloud only through the upsert fallback.
                        supabase.from("creances").update({
                            set("statut", creance.statut)
                            set("montant_verse", creance.montantVerse)
                            set("montant_restant", creance.montantRestant)
                            set("date_modification", creance.dateModification)
                        }) { filter { eq("uuid", creance.uuid) } }
                        db.creanceDao().marquerCommeSynchronise(creance.uuid)
                        success++
                    } catch (ex: Exception) {
                        try {
                            supabase.from("creances").upsert(map)
                            db.creanceDao().marquerCommeSynchronise(creance.uuid)
                            success++
                        } catch (exc: Exception) {
                            android.util.Log.e("SYNC_CREANCE", "Erreur sync: ${creance.codeCreance}")
                        }
                    }
                }
            }

            // Sync créances supprimées
            val deleted = db.creanceDao().getAllDeletedCreances(codeEntreprise)
            // Deletions are pushed as a soft delete on the cloud row, with a fresh
            // date_modification so that incremental restores on other devices pick them up.
            // Failures are ignored, and no local flag is changed, so the same rows are sent again
            // on every run.
            deleted.forEach { creance ->
                try {
                    supabase.from("creances").update({
                        set("is_delete", 1)
                        set("date_modification", System.currentTimeMillis())
                    }) { filter { eq("uuid", creance.uuid) } }
                } catch (e: Exception) {}
            }

            // success counts only unsynced créances pushed by one of the three calls; pushed
            // deletions are not counted.
            SyncResult(true, "$success créances synchronisées", success)
        } catch (e: Exception) {
            SyncResult(false, e.message ?: "Erreur")
        }
    }

    suspend fun restoreCreancesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("creances")
                .select {
                    filter {
                        eq("entreprise_id", codeEntreprise)
                        // lastSyncTime of 0 or less means a full restore. Otherwise only rows
                        // modified strictly after it are fetched, so a row stamped exactly at
                        // lastSyncTime is not fetched.
                        if (lastSyncTime > 0) gt("date_modification", lastSyncTime)
                    }
                }
                .decodeList<Map<String, Any>>()

            var downloaded = 0
            var skipped = 0

            response.forEach { map ->
                try {
                    // A row without a uuid is skipped and not counted, so downloaded plus skipped
                    // can be less than the number of rows fetched.
                    val uuid = map["uuid"] as? String ?: return@forEach
                    val isDelete = map["is_delete"] as? Boolean ?: ((map["is_delete"] as? Number)?.toInt() == 1)

                    // Vérifier si créance supprimée
                    val existing = db.creanceDao().getCreanceByUuid(uuid)
                    val isDeletedLocally = existing?.isDelete == true

                    // A missing cloud timestamp counts as 0, so such a row never overwrites a
                    // local copy whose date_modification is positive.
                    val cloudModification = parseToLong(map["date_modification"]) ?: 0
                    val localModification = existing?.dateModification ?: 0

                    // Anti-corruption: protéger is_delete local
                    if (!isDelete && isDeletedLocally) {
                        skipped++
                        return@forEach
                    }

                    if (isDelete) {
                        // A cloud deletion always wins, whatever the timestamps, and only marks
                        // the local row; it is counted as skipped, not downloaded.
                        db.creanceDao().markCreanceAsDeleted(uuid, codeEntreprise)
                        skipped++
                    } else if (cloudModification > localModification) {
                        mapToCreance(map).copy(id = existing?.id ?: 0).let { creance ->
                            if (existing == null) db.creanceDao().insert(creance) else db.creanceDao().update(creance)
                            downloaded++
                        }
                    } else {
                        skipped++
                    }
                } catch (e: Exception) {
                    // A failing row is logged and not counted, and processing goes on with the
                    // next row.
                    android.util.Log.e("RESTORE_CREANCE", "Erreur: ${e.message}")
                }
            }

            RestoreResult(true, "$downloaded créances restaurées, $skipped inchangées", downloaded, skipped)
        } catch (e: Exception) {
            RestoreResult(false, e.message ?: "Erreur")
        }
    }

    // ==================== VERSEMENTS CRÉANCES ====================

    suspend fun syncVersementsCreanceToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        try {
            val versements = db.versementCreanceDao().getUnsyncedVerseCreances(codeEntreprise)
            var success = 0

            versements.forEach { versement ->
                try {
                    supabase.from("versements_creances").insert(mapOf(
                        "uuid" to versement.uuid,
                        "creance_uuid" to versement.creanceUuid,
                        "montant" to versement.montant,
                        "mode_paiement" to versement.modePaiement,
                        "date_versement" to versement.dateVersement,
                        "code_transaction" to versement.codeTransaction,
                        "entreprise_id" to versement.entrepriseId,
                        "version" to versement.version,
                        "is_delete" to versement.isDelete
                    ))
                    // Marked as synced only after the insert succeeds. A failed insert, such as
                    // one for a uuid already in the cloud, leaves the row unsynced, and it is
                    // tried again on every run.
                    db.versementCreanceDao().markVersementAsSynced(versement.uuid)
                    success++
                } catch (e: Exception) {}
            }

            // Sync supprimés
            val deleted = db.versementCreanceDao().getAllDeletedVersements(codeEntreprise)
            deleted.forEach { versement ->
                try {
                    // Unlike créances, date_modification is not bumped here, so the date filter on
                    // other devices does not pick up this deletion.
                    supabase.from("versements_creances").update({
                        set("is_delete", 1)
                    }) { filter { eq("uuid", versement.uuid) } }
                } catch (e: Exception) {}
            }

            SyncResult(true, "$success versements créances synchronisés", success)
        } catch (e: Exception) {
            SyncResult(false, e.message ?: "Erreur")
        }
    }

    suspend fun restoreVersementsCreanceFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long = 0
    ): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = supabase.from("versements_creances")
                .select {
                    filter {
                        eq("entreprise_id", codeEntreprise)
                        // Incremental restore filters on date_versement, not on a modification
                        // date, so a versement edited or deleted after it was created is not
                        // fetched again.
                        if (lastSyncTime > 0) gt("date_versement", lastSyncTime)
                    }
                }
                .decodeList<Map<String, Any>>()

            var downloaded = 0
            var skipped = 0

            response.forEach { map ->
                try {
                    val uuid = map["uuid"] as? String ?: return@forEach
                    val isDelete = map["is_delete"] as? Boolean ?: ((map["is_delete"] as? Number)?.toInt() == 1)
                    // Deleted versements are never inserted, and an existing local copy is left
                    // untouched.
                    if (isDelete) { skipped++; return@forEach }

                    val existing = db.versementCreanceDao().getVersementByUuid(uuid)
                    // Versements are insert-only: a uuid already present locally is skipped, so
                    // cloud changes to an existing versement are never applied.
                    if (existing == null) {
                        val versement = VersementCreance(
                            uuid = uuid,
                            creanceUuid = map["creance_uuid"] as? String ?: return@forEach,
                            montant = parseToDouble(map["montant"]) ?: return@forEach,
                            modePaiement = map["mode_paiement"] as? String ?: "ESPECES",
                            codeTransaction = map["code_transaction"] as? String,
                            dateVersement = parseToLong(map["date_versement"]) ?: System.currentTimeMillis(),
                            entrepriseId = parseToLong(map["entreprise_id"]) ?: 0,
                            isSync = true,
                            isDelete = false,
                            version = parseToLong(map["version"]) ?: 1
                        )
                        db.versementCreanceDao().insertVersement(versement)
                        downloaded++
                    } else skipped++
                } catch (e: Exception) {}
            }

            RestoreResult(true, "$downloaded versements restaurés", downloaded, skipped)
        } catch (e: Exception) {
            RestoreResult(false, e.message ?: "Erreur")
        }
    }

    // ==================== HELPERS ====================

    private fun mapToCreance(map: Map<String, Any>): Creance {
        // A missing date_modification becomes the current time, but the restore loop compares
        // against its own parsed value, where missing counts as 0, before this converter is
        // called.
        return Creance(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            codeCreance = map["code_creance"] as? String ?: "",
            typeCreance = map["type_creance"] as? String ?: "SIMPLE",
            clientNom = map["client_nom"] as? String ?: "",
            clientTelephone = map["client_telephone"] as? String ?: "",
            clientEmail = map["client_email"] as? String ?: "",
            clientAdresse = map["client_adresse"] as? String ?: "",
            montantInitial = parseToDouble(map["montant_initial"]) ?: 0.0,
            montantVerse = parseToDouble(map["montant_verse"]) ?: 0.0,
            montantRestant = parseToDouble(map["montant_restant"]) ?: 0.0,
            factureUuid = map["facture_uuid"] as? String,
            codeFacture = map["code_facture"] as? String,
            description = map["description"] as? String ?: "",
            notes = map["notes"] as? String ?: "",
            dateEcheance = parseToLong(map["date_echeance"]),
            rappelActive = map["rappel_active"] as? Boolean ?: ((map["rappel_active"] as? Number)?.toInt() == 1),
            rappelJoursAvant = parseToInt(map["rappel_jours_avant"]) ?: 1,
            notificationId = parseToInt(map["notification_id"]) ?: 0,
            statut = map["statut"] as? String ?: "EN_COURS",
            userId = parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entreprise_id"]) ?: 0,
            deviceId = map["device_id"] as? String,
            isDelete = map["is_delete"] as? Boolean ?: ((map["is_delete"] as? Number)?.toInt() == 1),
            isSync = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }
}
