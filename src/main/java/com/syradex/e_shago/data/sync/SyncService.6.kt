package com.syradex.e_shago.data.sync

import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.entity.VersementCreance
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each public call moves to Dispatchers.IO and hands this instance to the matching upload or
 * download function, so callers may invoke them from the main thread. Every call is scoped to one
 * company by codeEntreprise.
 */
class SyncService {

    /**
     * Outcome of one upload. newSyncTime stays 0 unless the upload sets it; callers should not
     * store a 0 as a sync checkpoint.
     */
    data class SyncResult(
        val success: Boolean,
        val itemsSynced: Int = 0,
        val message: String = "",
        val newSyncTime: Long = 0L
    )

    /**
     * Outcome of one restore. compteurs holds per-table counts and maxSyncTime the latest
     * timestamp seen, which callers can pass back as lastSyncTime for the next incremental
     * restore.
     */
    data class RestoreResult(
        val success: Boolean,
        val compteurs: Map<String, Int> = emptyMap(),
        val totalItems: Int = 0,
        val message: String = "",
        val maxSyncTime: Long = 0L
    )

    /**
     * Per-table sync counters as reported to the caller.
     */
    data class SyncStatus(
        val tableName: String,
        val totalItems: Int,
        val syncedItems: Int,
        val pendingItems: Int,
        val deletedItems: Int,
        val lastSyncTime: Long
    )

    suspend fun syncCreancesToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadCreances(codeEntreprise, this@SyncService)
        }

    suspend fun syncVersementsCreanceToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadVersementsCreance(codeEntreprise, this@SyncService)
        }

    /**
     * lastSyncTime defaults to 0, which asks for every record rather than only those changed since
     * a checkpoint.
     */
    suspend fun restoreCreancesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadCreances(codeEntreprise, lastSyncTime, this@SyncService)
        }

    suspend fun restoreVersementsCreanceFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadVersementsCreance(codeEntreprise, lastSyncTime, this@SyncService)
        }

    /**
     * Builds a local row from one cloud record. Every row is marked synced (is_sync = true), so a
     * restore never queues it for re-upload. A missing uuid gets a fresh random one, which means a
     * record without uuid produces a new, unrelated uuid each time it is restored.
     */
    private fun mapToVersementCreance(data: Map<String, Any>): VersementCreance {
        return VersementCreance(
            id = parseToLong(data["id"]) ?: 0,
            uuid = data["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            creanceId = parseToLong(data["creance_id"]) ?: 0,
            creanceUuid = data["creance_uuid"] as? String ?: "",
            montant = parseToDouble(data["montant"]) ?: 0.0,
            modePaiement = data["mode_paiement"] as? String ?: "ESPECES",
            referencePaiement = data["reference_paiement"] as? String ?: "",
            notes = data["notes"] as? String ?: "",
            dateVersement = parseToLong(data["date_versement"]) ?: System.currentTimeMillis(),
            recuNumero = data["recu_numero"] as? String ?: "",
            userId = parseToLong(data["user_id"]) ?: 0,
            entrepriseId = parseToLong(data["entreprise_id"]) ?: 0,
            device_id = data["device_id"] as? String,
            // is_delete may arrive as a Boolean or as a 0/1 number
            is_delete = data["is_delete"] as? Boolean ?: ((data["is_delete"] as? Number)?.toInt() == 1),
            is_sync = true,
            version = parseToLong(data["version"]) ?: 1,
            dateCreation = parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(data["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * Accepts both camelCase and snake_case keys: the camelCase key is tried first and the
     * snake_case one only when the first is absent or does not parse. For the boolean flags, a
     * numeric 0/1 fallback is read only from the camelCase key, so a numeric rappel_active,
     * est_recurrent or is_delete reads as false.
     */
    private fun mapToProjet(data: Map<String, Any>): Projet {
        return Projet(
            id = parseToLong(data["id"]) ?: 0,
            uuid = data["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            titre = data["titre"] as? String ?: "",
            description = data["description"] as? String ?: "",
            categorie = data["categorie"] as? String ?: "PROJET",
            priorite = data["priorite"] as? String ?: "MOYENNE",
            statut = data["statut"] as? String ?: "A_FAIRE",
            progression = (data["progression"] as? Number)?.toInt() ?: 0,
            dateDebut = parseToLong(data["dateDebut"]) ?: parseToLong(data["date_debut"]) ?: System.currentTimeMillis(),
            dateFin = parseToLong(data["dateFin"]) ?: parseToLong(data["date_fin"]) ?: System.currentTimeMillis(),
            heureDebut = data["heureDebut"] as? String ?: data["heure_debut"] as? String,
            heureFin = data["heureFin"] as? String ?: data["heure_fin"] as? String,
            couleur = data["couleur"] as? String ?: "#2196F3",
            lieu = data["lieu"] as? String,
            responsable = data["responsable"] as? String,
            participants = data["participants"] as? String,
            budget = parseToDouble(data["budget"]) ?: 0.0,
            budgetUtilise = parseToDouble(data["budgetUtilise"]) ?: parseToDouble(data["budget_utilise"]) ?: 0.0,
            rappelActive = data["rappelActive"] as? Boolean ?: data["rappel_active"] as? Boolean ?: ((data["rappelActive"] as? Number)?.toInt() == 1),
            rappelMinutesAvant = parseToInt(data["rappelMinutesAvant"]) ?: parseToInt(data["rappel_minutes_avant"]) ?: 60,
            notificationId = parseToInt(data["notificationId"]) ?: parseToInt(data["notification_id"]) ?: 0,
            estRecurrent = data["estRecurrent"] as? Boolean ?: data["est_recurrent"] as? Boolean ?: ((data["estRecurrent"] as? Number)?.toInt() == 1),
            typeRecurrence = data["typeRecurrence"] as? String ?: data["type_recurrence"] as? String,
            finRecurrence = parseToLong(data["finRecurrence"]) ?: parseToLong(data["fin_recurrence"]),
            userId = parseToLong(data["userId"]) ?: parseToLong(data["user_id"]) ?: 0,
            entrepriseId = parseToLong(data["entrepriseId"]) ?: parseToLong(data["entreprise_id"]) ?: 0,
            device_id = data["device_id"] as? String,
            is_delete = data["isDelete"] as? Boolean ?: data["is_delete"] as? Boolean ?: ((data["isDelete"] as? Number)?.toInt() == 1),
            is_sync = true,
            version = parseToLong(data["version"]) ?: 1,
            dateCreation = parseToLong(data["dateCreation"]) ?: parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(data["dateModification"]) ?: parseToLong(data["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    suspend fun syncProjetsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadProjets(codeEntreprise, this@SyncService)
        }

    suspend fun restoreProjetsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadProjets(codeEntreprise, lastSyncTime, this@SyncService)
        }

    /**
     * Same key handling as mapToProjet. Here is_sync is the integer 1, not a Boolean, matching
     * this entity's column type. The local creation and modification times read only the camelCase
     * keys, so a record carrying just date_creation gets the current time locally even though
     * dateCreation itself falls back to the snake_case value.
     */
    private fun mapToContactProspection(data: Map<String, Any>): ContactProspection {
        return ContactProspection(
            id = parseToLong(data["id"]) ?: 0,
            uuid = data["uuid"] as? String ?: java.util.UUID.randomUUID().toString(),
            nom = data["nom"] as? String ?: "",
            prenom = data["prenom"] as? String ?: "",
            telephone = data["telephone"] as? String ?: "",
            email = data["email"] as? String ?: "",
            entreprise = data["entreprise"] as? String ?: "",
            fonction = data["fonction"] as? String ?: "",
            adresse = data["adresse"] as? String ?: "",
            ville = data["ville"] as? String ?: "",
            pays = data["pays"] as? String ?: "",
            categorie = data["categorie"] as? String ?: "PROSPECT",
            priorite = data["priorite"] as? String ?: "MOYENNE",
            statut = data["statut"] as? String ?: "A_CONTACTER",
            source = data["source"] as? String ?: "",
            notes = data["notes"] as? String ?: "",
            dateCreation = parseToLong(data["dateCreation"]) ?: parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateMiseAJour = parseToLong(data["dateMiseAJour"]) ?: parseToLong(data["date_mise_a_jour"]) ?: System.currentTimeMillis(),
            dernierContact = parseToLong(data["dernierContact"]) ?: parseToLong(data["dernier_contact"]),
            prochainContact = parseToLong(data["prochainContact"]) ?: parseToLong(data["prochain_contact"]),
            userId = parseToLong(data["userId"]) ?: parseToLong(data["user_id"]) ?: 0,
            entrepriseId = parseToLong(data["entrepriseId"]) ?: parseToLong(data["entreprise_id"]) ?: 0,
            device_id = data["device_id"] as? String,
            is_delete = data["isDelete"] as? Boolean ?: data["is_delete"] as? Boolean ?: ((data["isDelete"] as? Number)?.toInt() == 1),
            is_sync = 1,
            version = parseToLong(data["version"]) ?: 1,
            dateCreationLocal = parseToLong(data["dateCreation"]) ?: System.currentTimeMillis(),
            dateModificationLocal = parseToLong(data["dateModification"]) ?: System.currentTimeMillis()
        )
    }

    suspend fun syncProspectionsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadProspections(codeEntreprise, this@SyncService)
        }

    suspend fun syncContactsProspectionToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadContactsProspection(codeEntreprise, this@SyncService)
        }

    suspend fun restoreProspectionsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadProspections(codeEntreprise, lastSyncTime, this@SyncService)
        }

    suspend fun restoreContactsProspectionFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadContactsProspection(codeEntreprise, lastSyncTime, this@SyncService)
        }

    suspend fun syncReceptionsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadReceptions(codeEntreprise, this@SyncService)
        }

    suspend fun syncLignesReceptionToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadLignesReception(codeEntreprise, this@SyncService)
        }

    suspend fun syncMouvementsStockToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadMouvementsStock(codeEntreprise, this@SyncService)
        }

    suspend fun syncCategoriesProduitsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadCategoriesProduits(codeEntreprise, this@SyncService)
        }

    suspend fun restoreCategoriesProduitsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadCategoriesProduits(codeEntreprise, lastSyncTime, this@SyncService)
        }
}
