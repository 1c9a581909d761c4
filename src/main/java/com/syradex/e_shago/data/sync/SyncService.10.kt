package com.syradex.e_shago.data.sync

import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutReception
import com.syradex.e_shago.data.entity.TypeMouvement
import java.util.UUID

// Turns loose key-value maps into reception, stock movement and reception line
// entities, reading each field under its camel-case or snake-case key and
// falling back to defaults.
class SyncService {

    /**
     * Every record built here is marked isSynced = 1, whatever the map says. Missing userId and
     * entrepriseId default to 1, not 0. Each missing date takes its own System.currentTimeMillis()
     * call, so the three defaults can differ by a few milliseconds.
     */
    fun mapToReception(map: Map<String, Any>): ReceptionMarchandise {
        // When "uuid" is absent, a fresh random UUID is made on every call. Mapping the same map
        // twice then yields two records with different uuids.
        return ReceptionMarchandise(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = (map["uuid"] as? String) ?: UUID.randomUUID().toString(),
            documentUuid = (map["documentUuid"] as? String) ?: (map["document_uuid"] as? String) ?: "",
            numeroDocument = (map["numeroDocument"] as? String) ?: (map["numero_document"] as? String) ?: "",
            numeroReception = (map["numeroReception"] as? String) ?: (map["numero_reception"] as? String) ?: "",
            fournisseurNom = (map["fournisseurNom"] as? String) ?: (map["fournisseur_nom"] as? String) ?: "",
            fournisseurTelephone = (map["fournisseurTelephone"] as? String) ?: (map["fournisseur_telephone"] as? String) ?: "",
            statut = try {
                // Only the camel-case "statut" key is read, and valueOf needs the exact constant
                // name.
                StatutReception.valueOf(map["statut"] as? String ?: "EN_ATTENTE")
            } catch (e: Exception) {
                // A name that matches no StatutReception constant lands here as EN_ATTENTE rather
                // than aborting the mapping.
                StatutReception.EN_ATTENTE
            },
            nombreArticlesTotal = parseToInt(map["nombreArticlesTotal"]) ?: parseToInt(map["nombre_articles_total"]) ?: 0,
            nombreArticlesRecus = parseToInt(map["nombreArticlesRecus"]) ?: parseToInt(map["nombre_articles_recus"]) ?: 0,
            nombreProduitsCrees = parseToInt(map["nombreProduitsCrees"]) ?: parseToInt(map["nombre_produits_crees"]) ?: 0,
            nombreStocksMisAJour = parseToInt(map["nombreStocksMisAJour"]) ?: parseToInt(map["nombre_stocks_mis_a_jour"]) ?: 0,
            notes = (map["notes"] as? String) ?: "",
            userId = parseToLong(map["userId"]) ?: parseToLong(map["user_id"]) ?: 1L,
            entrepriseId = parseToLong(map["entrepriseId"]) ?: parseToLong(map["entreprise_id"]) ?: 1L,
            deviceId = (map["deviceId"] as? String) ?: (map["device_id"] as? String) ?: "",
            isDelete = parseToInt(map["isDelete"]) ?: parseToInt(map["is_delete"]) ?: 0,
            isSynced = 1,
            version = parseToLong(map["version"]) ?: 1L,
            dateReception = parseToLong(map["dateReception"]) ?: parseToLong(map["date_reception"]) ?: System.currentTimeMillis(),
        dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
        dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * Like receptions, movements are always marked isSynced = 1 and get a new random uuid when
     * none is given. For each field the camel-case key wins over the snake-case one whenever both
     * are present and readable.
     */
    fun mapToMouvementStock(map: Map<String, Any>): MouvementStock {
        return MouvementStock(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = (map["uuid"] as? String) ?: UUID.randomUUID().toString(),
            produitUuid = (map["produitUuid"] as? String) ?: (map["produit_uuid"] as? String) ?: "",
            produitId = parseToLong(map["produitId"]) ?: parseToLong(map["produit_id"]) ?: 0L,
            produitNom = (map["produitNom"] as? String) ?: (map["produit_nom"] as? String) ?: "",
            typeMouvement = try {
                // "typeMouvement" is tried before "type_mouvement". A value present but not a
                // String falls through to the next key.
                TypeMouvement.valueOf(
                    (map["typeMouvement"] as? String) ?: (map["type_mouvement"] as? String) ?: "ENTREE_RECEPTION"
                )
            } catch (e: Exception) {
                // Unknown movement type names default to ENTREE_RECEPTION, so bad input becomes a
                // stock entry rather than an error.
                TypeMouvement.ENTREE_RECEPTION
            },
            quantite = parseToDouble(map["quantite"]) ?: 0.0,
            stockAvant = parseToDouble(map["stockAvant"]) ?: parseToDouble(map["stock_avant"]) ?: 0.0,
            stockApres = parseToDouble(map["stockApres"]) ?: parseToDouble(map["stock_apres"]) ?: 0.0,
            prixUnitaire = parseToDouble(map["prixUnitaire"]) ?: parseToDouble(map["prix_unitaire"]) ?: 0.0,
            montantTotal = parseToDouble(map["montantTotal"]) ?: parseToDouble(map["montant_total"]) ?: 0.0,
            referenceType = (map["referenceType"] as? String) ?: (map["reference_type"] as? String) ?: "",
            referenceCode = (map["referenceCode"] as? String) ?: (map["reference_code"] as? String) ?: "",
            referenceUuid = (map["referenceUuid"] as? String) ?: (map["reference_uuid"] as? String) ?: "",
            notes = (map["notes"] as? String) ?: "",
            userId = parseToLong(map["userId"]) ?: parseToLong(map["user_id"]) ?: 1L,
            userNom = (map["userNom"] as? String) ?: (map["user_nom"] as? String) ?: "",
            entrepriseId = parseToLong(map["entrepriseId"]) ?: parseToLong(map["entreprise_id"]) ?: 1L,
            deviceId = (map["deviceId"] as? String) ?: (map["device_id"] as? String) ?: "",
            isDelete = parseToInt(map["isDelete"]) ?: parseToInt(map["is_delete"]) ?: 0,
            isSynced = 1,
            version = parseToLong(map["version"]) ?: 1L,
            dateMouvement = parseToLong(map["dateMouvement"]) ?: parseToLong(map["date_mouvement"]) ?: System.currentTimeMillis(),
        dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
        dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * The numeric fallbacks for ajusterPrix and isProcessed read only the camel-case key. A 1
     * stored under "ajuster_prix" or "is_processed" therefore maps to false. Unlike the other two
     * entities, produitUuid and produitId stay null when both keys are absent, and no isSynced or
     * version is set.
     */
    fun mapToLigneReception(map: Map<String, Any>): LigneReception {
        // A missing "unite" gets the fixed default string below instead of an empty one.
        return LigneReception(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = (map["uuid"] as? String) ?: UUID.randomUUID().toString(),
            receptionUuid = (map["receptionUuid"] as? String) ?: (map["reception_uuid"] as? String) ?: "",
            produitUuid = (map["produitUuid"] as? String) ?: (map["produit_uuid"] as? String),
            produitId = parseToLong(map["produitId"]) ?: parseToLong(map["produit_id"]),
            designation = (map["designation"] as? String) ?: "",
            unite = (map["unite"] as? String) ?: "PiÃ¨ce",
            codeBarre = (map["codeBarre"] as? String) ?: (map["code_barre"] as? String) ?: "",
            quantiteCommandee = parseToDouble(map["quantiteCommandee"]) ?: parseToDouble(map["quantite_commandee"]) ?: 0.0,
            quantiteRecue = parseToDouble(map["quantiteRecue"]) ?: parseToDouble(map["quantite_recue"]) ?: 0.0,
            prixAchatUnitaire = parseToDouble(map["prixAchatUnitaire"]) ?: parseToDouble(map["prix_achat_unitaire"]) ?: 0.0,
            prixVenteSuggere = parseToDouble(map["prixVenteSuggere"]) ?: parseToDouble(map["prix_vente_suggere"]) ?: 0.0,
            prixGrossisteSuggere = parseToDouble(map["prixGrossisteSuggere"]) ?: parseToDouble(map["prix_grossiste_suggere"]) ?: 0.0,
            stockActuel = parseToDouble(map["stockActuel"]) ?: parseToDouble(map["stock_actuel"]) ?: 0.0,
            action = try {
                // Only the camel-case "action" key is read, and the name must match an
                // ActionReception constant exactly, since valueOf is case-sensitive. A missing key
                // tries "IGNORER", which also doubles as the fallback.
                ActionReception.valueOf(map["action"] as? String ?: "IGNORER")
            } catch (e: Exception) {
                // An unknown or differently cased name makes valueOf throw
                // IllegalArgumentException, so the line falls back to IGNORER instead of failing
                // the whole mapping.
                ActionReception.IGNORER
            },
            ajusterPrix = (map["ajusterPrix"] as? Boolean) ?: (map["ajuster_prix"] as? Boolean) ?: ((map["ajusterPrix"] as? Number)?.toInt() == 1),
            isProcessed = (map["isProcessed"] as? Boolean) ?: (map["is_processed"] as? Boolean) ?: ((map["isProcessed"] as? Number)?.toInt() == 1),
            messageTraitement = (map["messageTraitement"] as? String) ?: (map["message_traitement"] as? String) ?: "",
            isDelete = parseToInt(map["isDelete"]) ?: parseToInt(map["is_delete"]) ?: 0,
        dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
        dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }



}
