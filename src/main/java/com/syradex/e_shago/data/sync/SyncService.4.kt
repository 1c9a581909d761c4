package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.data.entity.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service de synchronisation pour les entités auxiliaires
 * Gère la synchronisation des Factures, Articles de factures, Documents, Dépenses, etc.
 */
class SyncService {
    
    /**
     * Parse des données Map en DocumentAdministratif
     */
    fun mapToDocumentAdministratif(data: Map<String, Any?>): DocumentAdministratif {
        // Every field has a default, so a map with missing or mistyped keys still yields a
        // document and never throws; a missing id becomes 0 and a missing uuid gets a fresh random
        // one, which means the same remote row can map to a different uuid on each restore.
        return DocumentAdministratif(
            id = (parseToLong(data["id"]) ?: 0L),
            uuid = data["uuid"] as? String ?: UUID.randomUUID().toString(),
            numeroDocument = data["numero_document"] as? String ?: "",
            typeDocument = try {
                // An unknown or misspelled type name makes valueOf throw IllegalArgumentException;
                // the catch maps it to DEVIS, so an unrecognised remote value is stored as a quote
                // instead of dropping the record.
                com.syradex.e_shago.data.entity.TypeDocument.valueOf(data["type_document"] as? String ?: "DEVIS")
            } catch (e: Exception) {
                com.syradex.e_shago.data.entity.TypeDocument.DEVIS
            },
            titre = data["titre"] as? String ?: "",
            clientNom = data["client_nom"] as? String ?: "",
            clientTelephone = data["client_telephone"] as? String ?: "",
            clientEmail = data["client_email"] as? String ?: "",
            clientAdresse = data["client_adresse"] as? String ?: "",
            dateCreation = parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateEcheance = parseToLong(data["date_echeance"]),
            dateValidite = parseToLong(data["date_validite"]),
            montantTTC = parseToDouble(data["montant_total"]) ?: 0.0,
            montantTva = parseToDouble(data["montant_tva"]) ?: 0.0,
            montantHT = parseToDouble(data["montant_ht"]) ?: 0.0,
            tauxTva = parseToDouble(data["taux_tva"]) ?: 19.0,
            tauxIts = parseToDouble(data["taux_its"]) ?: 0.0,
            montantIts = parseToDouble(data["montant_its"]) ?: 0.0,
            remiseType = data["remise_type"] as? String ?: "POURCENTAGE",
            remiseValeur = parseToDouble(data["remise_valeur"]) ?: 0.0,
            montantRemise = parseToDouble(data["montant_remise"]) ?: 0.0,
            description = data["description"] as? String ?: "",
            articlesJson = data["articles_json"] as? String ?: "[]",
            conditionsPaiement = data["conditions_paiement"] as? String ?: "",
            notes = data["notes"] as? String ?: "",
            statut = try {
                // Same rule as the document type: a missing or unknown status falls back to
                // BROUILLON, so restored documents with bad data come back as drafts.
                com.syradex.e_shago.data.entity.StatutDocument.valueOf(data["statut"] as? String ?: "BROUILLON")
            } catch (e: Exception) {
                com.syradex.e_shago.data.entity.StatutDocument.BROUILLON
            },
            userId = (parseToLong(data["user_id"]) ?: 0L),
            entrepriseId = (parseToLong(data["entreprise_id"]) ?: 0L),
            deviceId = data["device_id"] as? String ?: "",
            version = (parseToLong(data["version"]) ?: 1L),
            isDelete = (parseToInt(data["is_delete"]) ?: 0),
            dateModification = parseToLong(data["date_modification"]) ?: System.currentTimeMillis(),
            referenceCommande = data["reference_commande"] as? String ?: "",
            modeLivraison = data["mode_livraison"] as? String ?: "",
            adresseLivraison = data["adresse_livraison"] as? String ?: "",
            dureeContrat = data["duree_contrat"] as? String ?: "",
            partieA = data["partie_a"] as? String ?: "",
            partieB = data["partie_b"] as? String ?: "",
            objetContrat = data["objet_contrat"] as? String ?: ""
        )
    }
    
    /**
     * Synchronise toutes les données vers le cloud
     */
    suspend fun syncAllToCloud(codeEntreprise: String): SyncAllResult = withContext(Dispatchers.IO) {
        // Each public sync or restore call switches to Dispatchers.IO before delegating, so
        // callers may invoke them from the main thread; the work itself is done by the matching
        // run function.
        runSyncAllToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Synchronise les factures vers le cloud
     */
    suspend fun syncFacturesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncFacturesToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Synchronise les articles des factures vers le cloud
     */
    suspend fun syncArticlesFacturesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncArticlesFacturesToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Synchronise les documents administratifs vers le cloud
     */
    suspend fun syncDocumentsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncDocumentsToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Synchronise les dépenses vers le cloud
     */
    suspend fun syncDepensesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncDepensesToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Restaure toutes les données depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreAllFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreAllResult = withContext(Dispatchers.IO) {
        // A lastSyncTime of 0, the default, asks for everything rather than only changes since a
        // previous sync.
        runRestoreAllFromCloud(codeEntreprise, this@SyncService, lastSyncTime)
    }
    
    /**
     * Restaure les factures depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreFacturesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreFacturesFromCloud(codeEntreprise, lastSyncTime, this@SyncService)
    }
    
    /**
     * Restaure les articles des factures depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreArticlesFacturesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreArticlesFacturesFromCloud(codeEntreprise, lastSyncTime, this@SyncService)
    }
    
    /**
     * Restaure les documents administratifs depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreDocumentsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreDocumentsFromCloud(codeEntreprise, lastSyncTime, this@SyncService)
    }
    
    /**
     * Restaure les dépenses depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreDepensesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreDepensesFromCloud(codeEntreprise, lastSyncTime, this@SyncService)
    }
    
    /**
     * Synchronise les notes vers le cloud
     */
    suspend fun syncNotesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncNotesToCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Restaure les notes depuis le cloud
     */
    suspend fun restoreNotesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreNotesFromCloud(codeEntreprise, lastSyncTime, this@SyncService)
    }

    /**
     * Restaure toutes les accréditations depuis le cloud
     */
    suspend fun restoreAccreditationsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // lastSyncTime is accepted but not passed on, so accreditations are always restored in
        // full whatever value is given.
        runRestoreAccreditationsFromCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Restaure tous les utilisateurs depuis le cloud
     */
    suspend fun restoreUsersFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // As with accreditations, lastSyncTime is not forwarded and every user is fetched on each
        // restore.
        runRestoreUsersFromCloud(codeEntreprise, this@SyncService)
    }
    
    /**
     * Convertit une Map en User
     */
    fun mapToUser(map: Map<String, Any?>): User {
        // The password key is removed from the map before logging so it never reaches logcat; the
        // other fields, including login, are still logged in full.
        Log.d("SyncService", "mapToUser - Donn\u00c3\u00a9es re\u00c3\u00a7ues: ${map - "password"}")
        // Parser la date de création
        val dateCreation = when (val dc = map["date_creation"]) {
            is String -> parseDateToTimestamp(dc)
            is Number -> dc.toLong()
            else -> System.currentTimeMillis()
        }
        
        // Parser la date de modification
        val dateModification = when (val dm = map["date_modification"]) {
            is String -> parseDateToTimestamp(dm)
            is Number -> dm.toLong()
            else -> System.currentTimeMillis()
        }
        
        // A missing or unparsable id gives 0, which callers must tell apart from a real remote id.
        val remoteId = parseToLong(map["id"]) ?: 0L
        val nomPrenom = map["nom_prenom"] as? String ?: ""
        val login = map["login"] as? String ?: ""
        val password = map["password"] as? String ?: ""
        Log.d("SyncService", "mapToUser - Valeurs pars\u00c3\u00a9es: id=$remoteId, nomPrenom=$nomPrenom, login=$login")
        
        // A user with no type_compte is created as "invite", and isDelete is true only when
        // is_delete parses to exactly 1; any other value, including null, means not deleted.
        return User(
            id = remoteId,
            codeEntreprise = map["code_entreprise"] as? String,
            nomPrenom = nomPrenom,
            typeCompte = map["type_compte"] as? String ?: "invite",
            login = login,
            password = password,
            isDelete = parseToInt(map["is_delete"]) == 1,
            dateCreation = dateCreation,
            dateModification = dateModification
        )
    }
    
    /**
     * Convertit une date "yyyy-MM-dd HH:mm:ss" en timestamp, ou renvoie l'heure courante si elle est invalide
     */
    private fun parseDateToTimestamp(dateString: String): Long {
        // A SimpleDateFormat is built on each call because the class is not thread safe, and this
        // service runs on the IO dispatcher where calls can overlap.
        return try {
            // The pattern must match the server text exactly, for example "2024-01-05 14:30:00";
            // any other shape throws and falls back to the current time, so a bad date silently
            // becomes "now" rather than failing the sync.
            val date: Date? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateString)
            date?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
    
    /**
     * Convertit une Map en Accreditation
     */
    fun mapToAccreditation(map: Map<String, Any?>): Accreditation {
        // Each access flag is true only when its value parses to 1; a missing key, null or any
        // other number denies that access, so an incomplete payload grants nothing.
        return Accreditation(
            id = (parseToLong(map["id"]) ?: 0L),
            userId = (parseToLong(map["user_id"]) ?: 0L),
            codeEntreprise = map["code_entreprise"] as? String ?: "",
            accesNouvelleVente = parseToInt(map["acces_nouvelle_vente"]) == 1,
            accesGererProduits = parseToInt(map["acces_gerer_produits"]) == 1,
            accesAjouterProduit = parseToInt(map["acces_ajouter_produit"]) == 1,
            accesDepenses = parseToInt(map["acces_depenses"]) == 1,
            accesCreances = parseToInt(map["acces_creances"]) == 1,
            accesCaisse = parseToInt(map["acces_caisse"]) == 1,
            accesFactures = parseToInt(map["acces_factures"]) == 1,
            accesDocuments = parseToInt(map["acces_documents"]) == 1,
            accesBonLivraison = parseToInt(map["acces_bon_livraison"]) == 1,
            accesPlanning = parseToInt(map["acces_planning"]) == 1,
            accesBlocNotes = parseToInt(map["acces_bloc_notes"]) == 1,
            accesProspection = parseToInt(map["acces_prospection"]) == 1,
            accesRapports = parseToInt(map["acces_rapports"]) == 1,
            accesNotifications = parseToInt(map["acces_notifications"]) == 1,
            accesParametres = parseToInt(map["acces_parametres"]) == 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }
}
