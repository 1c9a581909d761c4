package com.syradex.e_shago.data.sync

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service de synchronisation bidirectionnelle
 */
class SyncService(private val context: Context) {

    private val gson = Gson()

    /**
     * A getter rather than a stored field: each access calls getDatabase again instead of caching
     * the instance.
     */
    private val database: AppDatabase
        get() = AppDatabase.getDatabase(context)

    /**
     * Resolved on first access only, so the settings lookup is not done for instances that never
     * use it.
     */
    private val deviceId: String by lazy { obtainDeviceId() }

    companion object {
        private const val TAG = "SyncService"
        private const val BASE_URL = "https://api.sync-host.example/backend/sync_database.php"
        private const val TIMEOUT = 90000
        private const val BATCH_SIZE = 25
    }

    // Identifiant Android de l'appareil, ou un UUID aléatoire s'il est indisponible
    private fun obtainDeviceId(): String {
        return try {
            // ANDROID_ID can be null, and reading it can throw; both cases fall back to a random
            // UUID, which stays fixed only for the life of this instance because of the lazy
            // delegate.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: UUID.randomUUID().toString()
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }
    }

    // ====================================================================
    // MÉTHODES DE SYNCHRONISATION PRINCIPALES
    // ====================================================================

    suspend fun syncToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher so the network and database work stays off the caller's
        // thread.
        performSyncToCloud(codeEntreprise)
    }

    // ====================================================================
    // RESTAURATION
    // ====================================================================

    suspend fun restoreFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // lastSyncTime defaults to 0, which requests a restore with no lower time bound.
        performRestoreFromCloud(codeEntreprise, lastSyncTime)
    }

    private fun mapToProduit(map: Map<String, Any?>): Produit {
        // The uuid is read before the image is decoded because it names the image file; a missing
        // uuid gets a fresh random one, so the same server row mapped twice yields two different
        // products.
        val uuid = map["uuid"] as? String ?: UUID.randomUUID().toString()
        val imageProduitBase64 = map["image_produit"] as? String
        // Only strings longer than 100 characters are decoded and written to a file; a shorter or
        // empty value is stored unchanged as the image path, so a value already holding a path
        // passes through.
        val imagePath = if (!imageProduitBase64.isNullOrEmpty() && imageProduitBase64.length > 100) {
            base64ToImageFile(imageProduitBase64, uuid)
        } else imageProduitBase64

        // Le serveur envoie 'categorie_uuid'
        val categorieUuid = map["categorie_uuid"] as? String

        // Every mapped row is marked isSynced = true, since it comes from the server. Missing
        // dates fall back to the current time, so a row without them looks freshly created.
        // quantite is filled from the same "stock" key as stock.
        return Produit(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = uuid,
            deviceId = map["device_id"] as? String,
            nomProduit = map["nom_produit"] as? String ?: "",
            unite = map["unite"] as? String ?: "Pi\u00c3\u00a8ce",
            prixAchat = parseToDouble(map["prix_achat"]),
            prixGrossiste = parseToDouble(map["prix_grossiste"]),
            prixVente = parseToDouble(map["prix_vente"]) ?: 0.0,
            stock = parseToInt(map["stock"]) ?: 0,
            stockMin = parseToInt(map["stock_min"]) ?: 5,
            tauxTva = parseToDouble(map["taux_tva"]) ?: 0.0,
            categorieUuid = categorieUuid,
            fournisseurId = map["fournisseur"] as? String,
            numLot = map["num_lot"] as? String,
            datePeremption = parseToLong(map["date_peremption"]),
            referenceProduit = (map["code_barre"] as? String) ?: (map["reference"] as? String),
            imageProduit = imagePath,

            // --- Caractéristiques Textile ---
            marque = map["marque"] as? String,
            modele = map["modele"] as? String,
            taille = map["taille"] as? String,
            pointure = map["pointure"] as? String,
            couleur = map["couleur"] as? String,
            genre = map["genre"] as? String,
            saison = map["saison"] as? String,
            matiere = map["matiere"] as? String,

            poidsG = parseToDouble(map["poids_g"]),
            longueurMm = parseToDouble(map["longueur_mm"]),
            largeurMm = parseToDouble(map["largeur_mm"]),
            hauteurMm = parseToDouble(map["hauteur_mm"]),

            parentUuid = map["parent_uuid"] as? String,
            isParent = (parseToInt(map["is_parent"]) ?: 0) == 1,
            isDelete = (parseToInt(map["is_delete"]) ?: 0) == 1,
            version = parseToInt(map["version"]) ?: 1,
            isSynced = true,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis(),
            quantite = parseToInt(map["stock"]) ?: 0
        )
    }

    /**
     * Blank or absent type_facture and nature default to "vente" and "FACTURE"; the origin code is
     * trimmed and uppercased with Locale.ROOT so the result does not depend on the device
     * language.
     */
    private fun mapToFacture(map: Map<String, Any?>): Facture {
        // Normalisation des champs de type et d'origine
        val rawOriginCode = (map["facture_origine_code"] as? String)?.trim()?.uppercase(Locale.ROOT)
        // An empty origin uuid or code after trimming becomes null rather than an empty string, so
        // "no origin" has a single representation.
        val rawOriginUuid = (map["facture_origine_uuid"] as? String)?.trim()
        val rawNature = (map["nature"] as? String)?.trim()
        val rawTypeFacture = (map["type_facture"] as? String)?.trim()

        // A missing user_id defaults to 1 and a missing statut to "brouillon"; amounts default to
        // 0.0 so a partial row still builds.
        return Facture(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = map["uuid"] as? String ?: UUID.randomUUID().toString(),
            codeFacture = map["code_facture"] as? String ?: "",
            deviceId = map["device_id"] as? String,
            userId = parseToLong(map["user_id"]) ?: 1L,
            typeVente = map["type_vente"] as? String ?: "detail",
            // type_facture désigne le type de document, pas le type client.
            typeFacture = rawTypeFacture.takeIf { !it.isNullOrBlank() } ?: "vente",
            nature = rawNature.takeIf { !it.isNullOrBlank() } ?: "FACTURE",
            factureOrigineUuid = rawOriginUuid.takeIf { !it.isNullOrEmpty() },
            factureOrigineCode = rawOriginCode.takeIf { !it.isNullOrEmpty() },
            modePaiement = map["mode_paiement"] as? String ?: "espece",
            modePaiementAutre = map["mode_paiement_autre"] as? String,
            typeClient = map["type_client"] as? String,
            clientNom = map["client_nom"] as? String,
            clientTel = map["client_tel"] as? String,
            clientEmail = map["client_email"] as? String,
            clientAdresse = map["client_adresse"] as? String,
            clientNif = map["client_nif"] as? String,
            clientRccm = map["client_rccm"] as? String,
            montantHt = parseToDouble(map["montant_ht"]) ?: 0.0,
            tauxTva = parseToDouble(map["taux_tva"]) ?: 0.0,
            montantTva = parseToDouble(map["montant_tva"]) ?: 0.0,
            tauxIts = parseToDouble(map["taux_its"]) ?: 0.0,
            montantIts = parseToDouble(map["montant_its"]) ?: 0.0,
            typeRemise = map["type_remise"] as? String,
            valeurRemise = parseToDouble(map["valeur_remise"]) ?: 0.0,
            montantRemise = parseToDouble(map["montant_remise"]) ?: 0.0,
            montantTtc = parseToDouble(map["montant_ttc"]) ?: 0.0,
            commentaire = map["commentaire"] as? String,
            statut = map["statut"] as? String ?: "brouillon",
            isDelete = (parseToInt(map["is_delete"]) ?: 0) == 1,
            version = parseToInt(map["version"]) ?: 1,
            isSynced = true,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * When montant_ht or montant_ttc is absent, prix_total is used for both, e.g. prix_total
     * 1500.0 with neither amount gives HT = TTC = 1500.0; codeFacture and produitUuid default to
     * an empty string rather than null.
     */
    private fun mapToArticleFacture(map: Map<String, Any?>): ArticleFacture {
        return ArticleFacture(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = map["uuid"] as? String ?: UUID.randomUUID().toString(),
            codeFacture = map["code_facture"] as? String ?: "",
            produitUuid = map["produit_uuid"] as? String ?: "",
            nomProduit = map["nom_produit"] as? String ?: "",
            unite = map["unite"] as? String ?: "Pi\u00c3\u00a8ce",
            quantite = parseToInt(map["quantite"]) ?: 0,
            prixUnitaire = parseToDouble(map["prix_unitaire"]) ?: 0.0,
            prixTotal = parseToDouble(map["prix_total"]) ?: 0.0,
            tauxTvaApplique = parseToDouble(map["taux_tva_applique"]) ?: 0.0,
            montantTva = parseToDouble(map["montant_tva"]) ?: 0.0,
            montantHt = parseToDouble(map["montant_ht"]) ?: parseToDouble(map["prix_total"]) ?: 0.0,
            montantTtc = parseToDouble(map["montant_ttc"]) ?: parseToDouble(map["prix_total"]) ?: 0.0,
            sourceTva = map["source_tva"] as? String,
            deviceId = map["device_id"] as? String,
            varianteLabel = map["variante_label"] as? String,        // label lisible depuis le serveur
            produitParentUuid = map["parent_produit_uuid"] as? String,
            tailleVariante = map["taille_variante"] as? String,
            couleurVariante = map["couleur_variante"] as? String,
            pointureVariante = map["pointure_variante"] as? String,
            isDelete = (parseToInt(map["is_delete"]) ?: 0) == 1,
            version = parseToInt(map["version"]) ?: 1,
            isSynced = true,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis()
        )
    }
}
