package com.syradex.e_shago.data.sync

import android.content.Context
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import com.syradex.e_shago.data.entity.Client
import com.syradex.e_shago.data.entity.ClientStatut
import com.syradex.e_shago.data.entity.ClientType
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Prospection
import java.util.UUID

class SyncService(
    private val context: Context
) {
    /**
     * TAG is the label for log output from this service.
     */
    companion object {
        private const val TAG = "SyncService"
    }

    /**
     * Resolved lazily so that constructing the service never touches the system service until
     * first use.
     */
    private val nsdManager: NsdManager by lazy {
        context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    /**
     * Taken from the application context so the manager is not tied to the lifetime of the Context
     * passed in.
     */
    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    // Builds a Prospection from a synced map, reading camelCase keys first and snake_case keys as fallback.
    private fun mapToProspection(map: Map<String, Any>): Prospection {
        // Every mapped record is marked isSynchronized = true, and a missing uuid gets a fresh
        // random one, so a map without uuid yields a different identity on each call.
        return Prospection(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: UUID.randomUUID().toString(),
            titre = map["titre"] as? String ?: "",
            description = map["description"] as? String ?: "",
            typeProspection = map["typeProspection"] as? String 
                ?: (map["type_prospection"] as? String) ?: "TERRAIN",
            statut = map["statut"] as? String ?: "PLANIFIEE",
            dateDebut = parseToLong(map["dateDebut"]) ?: parseToLong(map["date_debut"]) ?: System.currentTimeMillis(),
            dateFin = parseToLong(map["dateFin"]) ?: parseToLong(map["date_fin"]) ?: System.currentTimeMillis(),
            objectifContacts = parseToInt(map["objectifContacts"]) ?: parseToInt(map["objectif_contacts"]) ?: 0,
            objectifRdv = parseToInt(map["objectifRdv"]) ?: parseToInt(map["objectif_rdv"]) ?: 0,
            objectifVentes = parseToInt(map["objectifVentes"]) ?: parseToInt(map["objectif_ventes"]) ?: 0,
            budgetEstime = parseToDouble(map["budgetEstime"]) ?: parseToDouble(map["budget_estime"]) ?: 0.0,
            budgetReel = parseToDouble(map["budgetReel"]) ?: parseToDouble(map["budget_reel"]) ?: 0.0,
            montantEstime = parseToDouble(map["montantEstime"]) ?: parseToDouble(map["montant_estime"]) ?: 0.0,
            montantRealise = parseToDouble(map["montantRealise"]) ?: parseToDouble(map["montant_realise"]) ?: 0.0,
            zones = map["zones"] as? String ?: "",
            planningJson = map["planningJson"] as? String 
                ?: (map["planning_json"] as? String) ?: "[]",
            moyensLogistiques = map["moyensLogistiques"] as? String 
                ?: (map["moyens_logistiques"] as? String) ?: "",
            equipe = map["equipe"] as? String ?: "",
            notes = map["notes"] as? String ?: "",
            couleur = map["couleur"] as? String ?: "#2196F3",
            rappelActive = map["rappelActive"] as? Boolean 
                ?: (map["rappel_active"] as? Boolean) 
                ?: ((map["rappelActive"] as? Number)?.toInt() == 1),
            rappelMinutesAvant = parseToInt(map["rappelMinutesAvant"]) ?: parseToInt(map["rappel_minutes_avant"]) ?: 60,
            notificationId = parseToInt(map["notificationId"]) ?: parseToInt(map["notification_id"]) ?: 0,
            userId = parseToLong(map["userId"]) ?: parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entrepriseId"]) ?: parseToLong(map["entreprise_id"]) ?: 0,
            deviceId = map["device_id"] as? String,
            isDelete = map["isDelete"] as? Boolean 
                ?: (map["is_delete"] as? Boolean) 
                ?: ((map["isDelete"] as? Number)?.toInt() == 1),
            isSynchronized = true,
            version = parseToLong(map["version"]) ?: 1L,
            dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ================= MAPPER POUR CONTACT PROSPECTION =================
    private fun mapToContactProspection(map: Map<String, Any>): ContactProspection {
        return ContactProspection(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: UUID.randomUUID().toString(),
            prospectionId = parseToLong(map["prospectionId"]) ?: parseToLong(map["prospection_id"]) ?: 0,
            prospectionUuid = map["prospectionUuid"] as? String ?: (map["prospection_uuid"] as? String) ?: "",
            nom = map["nom"] as? String ?: "",
            prenom = map["prenom"] as? String ?: "",
            telephone = map["telephone"] as? String ?: "",
            email = map["email"] as? String ?: "",
            entreprise = map["entreprise"] as? String ?: "",
            fonction = map["fonction"] as? String ?: "",
            adresse = map["adresse"] as? String ?: "",
            zone = map["zone"] as? String ?: "",
            source = map["source"] as? String ?: "",
            statut = map["statut"] as? String ?: "NOUVEAU",
            niveauInteret = parseToInt(map["niveauInteret"]) ?: parseToInt(map["niveau_interet"]) ?: 0,
            notes = map["notes"] as? String ?: "",
            dateContact = parseToLong(map["dateContact"]) ?: parseToLong(map["date_contact"]) ?: System.currentTimeMillis(),
            dateRelance = parseToLong(map["dateRelance"]) ?: parseToLong(map["date_relance"]),
            dateRdv = parseToLong(map["dateRdv"]) ?: parseToLong(map["date_rdv"]),
            montantPotentiel = parseToDouble(map["montantPotentiel"]) ?: parseToDouble(map["montant_potentiel"]) ?: 0.0,
            montantRealise = parseToDouble(map["montantRealise"]) ?: parseToDouble(map["montant_realise"]) ?: 0.0,
            historiqueJson = map["historiqueJson"] as? String ?: (map["historique_json"] as? String) ?: "[]",
            latitude = parseToDouble(map["latitude"]),
            longitude = parseToDouble(map["longitude"]),
            userId = parseToLong(map["userId"]) ?: parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entrepriseId"]) ?: parseToLong(map["entreprise_id"]) ?: 0,
            deviceId = map["deviceId"] as? String ?: (map["device_id"] as? String),
            isDelete = map["isDelete"] as? Boolean ?: (map["is_delete"] as? Boolean) ?: ((map["isDelete"] as? Number)?.toInt() == 1),
            isSynchronized = true,
            version = parseToLong(map["version"]) ?: 1L,
            dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ================= MAPPERS =================

    private fun mapToClient(map: Map<String, Any>): Client {
        // Unlike the prospection mappers, isDelete here only reads Boolean values; a numeric 1
        // under either key falls back to false.
        return Client(
            id = parseToLong(map["id"]) ?: 0,
            uuid = map["uuid"] as? String ?: UUID.randomUUID().toString(),
            nomPrincipal = map["nomPrincipal"] as? String ?: map["nom_principal"] as? String ?: "",
            type = map["type"] as? String ?: ClientType.CASUAL.name,
            statut = map["statut"] as? String ?: ClientStatut.ACTIF.name,
            latitudeLongitude = map["latitudeLongitude"] as? String ?: map["latitude_longitude"] as? String,
            codeClient = map["codeClient"] as? String ?: map["code_client"] as? String,
            dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis(),
            userId = parseToLong(map["userId"]) ?: parseToLong(map["user_id"]) ?: 0,
            entrepriseId = parseToLong(map["entrepriseId"]) ?: parseToLong(map["entreprise_id"]) ?: 0,
            deviceId = map["deviceId"] as? String ?: map["device_id"] as? String,
            isDelete = map["isDelete"] as? Boolean ?: map["is_delete"] as? Boolean ?: false,
            isSynchronized = true,
            taux = parseToInt(map["taux"]) ?: 0
        )
    }


    // ================= UTILITAIRES DE PARSING =================

    private fun parseToInt(obj: Any?): Int? {
        // A Long or Double is narrowed by toInt(): a Long beyond Int range wraps, and 3.7 becomes
        // 3. A String like "3.7" does not parse and returns null.
        return when (obj) {
            is Int -> obj
            is Number -> obj.toInt()
            is String -> obj.toIntOrNull()
            else -> null
        }
    }

    /**
     * Int, Short and other Number subclasses widen through toLong(); a Double is truncated toward
     * zero, so 12.9 becomes 12. Strings that are not plain integers, such as "12.0" or "", give
     * null, which lets the caller fall through to the next key.
     */
    private fun parseToLong(obj: Any?): Long? {
        return when (obj) {
            is Long -> obj
            is Number -> obj.toLong()
            is String -> obj.toLongOrNull()
            else -> null
        }
    }

    /**
     * Any Number converts, and a String such as "1e3" parses to 1000.0; null or other types return
     * null, so latitude and longitude stay null when absent.
     */
    private fun parseToDouble(obj: Any?): Double? {
        return when (obj) {
            is Double -> obj
            is Number -> obj.toDouble()
            is String -> obj.toDoubleOrNull()
            else -> null
        }
    }

}
