/*
 * Moves business data between the app's local database and a remote form-POST endpoint in both
 * directions, one table at a time. Each upload method reads pending rows through a DAO, turns them
 * into snake_case maps, posts them as one JSON string together with an action, a table name and
 * the company code through sendPostRequest, then flags rows as synced according to the server's
 * reply. Each restore method posts a restore request, finds the row list in the reply, maps every
 * row into an entity and inserts or updates it by uuid. syncAllToCloud and restoreAllFromCloud run
 * these per-table steps in a fixed order, report through SyncProgressTracker and fold every
 * outcome into one aggregate result. Errors inside each step are caught and returned as a result
 * with success false, and shared parse helpers accept numbers, strings or booleans in loosely
 * typed JSON fields.
 */
package com.syradex.e_shago.data.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Client
import com.syradex.e_shago.data.entity.ClientStatut
import com.syradex.e_shago.data.entity.ClientType
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.ProduitAttribut
import com.syradex.e_shago.data.entity.ProduitTag
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.entity.Prospection
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.StatutReception
import com.syradex.e_shago.data.entity.Tag
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.entity.VersementCreance
import com.syradex.e_shago.data.sync.SyncService.ConflictDetail
import com.syradex.e_shago.data.sync.SyncService.RestoreResult
import com.syradex.e_shago.data.sync.SyncService.SyncAllResult
import com.syradex.e_shago.data.sync.SyncService.SyncResult
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.sync.restoreMouvementsStockFromCloud as restaurerMouvementsStockParUuid
import com.syradex.e_shago.data.sync.restoreReceptionsFromCloud as restaurerReceptionsParUuid

/**
 * Service de synchronisation bidirectionnelle
 */
class SyncService(private val context: Context) {

    /**
     * One Gson instance serves every conversion in the class: request bodies, parsed replies and
     * the JSON round-trip that builds reception entities. When Gson parses a reply into
     * Map<String, Any>, JSON numbers come back as Double. That is why counts are read through
     * Number, and ids and dates through parseToLong, instead of being cast to Int or Long.
     */
    private val gson = Gson()

    /**
     * Each access calls AppDatabase.getDatabase(context), and every DAO lookup in the class goes
     * through this getter. Methods call database.xxxDao() again inside loops instead of keeping a
     * DAO reference.
     */
    internal val database: AppDatabase
        get() = AppDatabase.getDatabase(context)

    /**
     * Resolved once per SyncService instance, on first use. It fills device_id in uploaded rows
     * whose own deviceId is null or empty, and it is stamped on restored rows inserted without
     * one. When ANDROID_ID is unavailable a random UUID is generated, so two service instances can
     * then report different ids.
     */
    internal val deviceId: String by lazy { obtainDeviceId() }

    companion object {
        private const val TAG = "SyncService"
        private const val BASE_URL = "https://api.sync-host.example/backend/sync_database.php"
        private const val TIMEOUT = 90000
        private const val BATCH_SIZE = 25
        /**
         * Every sendPostRequest call posts here. The logo preference upload posts to a separate
         * endpoint with its own connection code.
         */
        private const val PHP_API_URL = "https://api.example/backend_shago/sync_database.php"
    }

    // Identifiant Android de l'appareil, ou un UUID aléatoire s'il est indisponible
    private fun obtainDeviceId(): String {
        // Settings.Secure.getString can return null, and the elvis turns that into a random UUID.
        // An exception from the lookup also yields a random UUID, so the function always returns a
        // non-null string.
        return try {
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
        // Switches the product upload to the IO dispatcher. syncAllToCloud calls this entry for
        // its first step, and the private worker below holds the logic.
        performSyncToCloud(codeEntreprise)
    }

    /**
     * Uploads products in lots of 25 and keeps going after a failed lot, so one bad batch does not
     * stop the others. Counts from every accepted lot are added up. Only products whose uuid the
     * server lists in synced_uuids are flagged locally, so rows from failed lots stay pending and
     * are sent again next time. The result has success false only when some lot failed and nothing
     * at all was inserted or updated.
     */
    private suspend fun performSyncToCloud(codeEntreprise: String): SyncResult {
        return try {
            android.util.Log.d("SyncService", "Début de la synchronisation vers le cloud pour: $codeEntreprise (Device: $deviceId)")

            // The DAO decides which products count as pending. An empty list ends the run early
            // with a success whose message contains "Aucun", and runSyncAllToCloud looks for that
            // word when it decides that nothing needed syncing.
            val produitsToSync = database.produitDao().getAllProduitsForSync()
            if (produitsToSync.isEmpty()) {
                return SyncResult(true, "Aucun produit à synchroniser")
            }

            android.util.Log.d("SyncService", "Nombre de produits à synchroniser: ${produitsToSync.size} (lots de 25)")

            // The totals add up across all lots. hasError and errorMessage keep only the latest
            // failure, so when two lots fail the message shows the second one while the earlier
            // lots' counts are kept.
            var totalInserted = 0
            var totalUpdated  = 0
            var totalSkipped  = 0
            var totalConflicts = 0
            var hasError = false
            var errorMessage = ""
            val allErrors = mutableListOf<Map<String, Any?>>()
            val allConflictDetails = mutableListOf<ConflictDetail>()
            // Being a set, a uuid echoed in more than one reply is stored once. It is filled only
            // from the server's synced_uuids, never from the list that was sent.
            val successfulSyncUuids = mutableSetOf<String>()

            // chunked(25) splits, for example, 60 products into lots of 25, 25 and 10. They are
            // posted one after another in that order, each as its own request, and each waits for
            // the previous reply.
            val chunks = produitsToSync.chunked(25)
            chunks.forEachIndexed { index, chunk ->
                android.util.Log.d("SyncService", "Envoi lot ${index + 1}/${chunks.size} (${chunk.size} produits)")

                // Every field is sent under the server's snake_case name. stock_delta is the
                // change since the last confirmed upload: stock 12 with stockAtLastSync 9 sends 3,
                // and stock 7 with 9 sends -2. The image is re-read and encoded to Base64 from its
                // local path for each product on every upload. When the file is missing or
                // unreadable, image_produit is sent as null.
                val produitsJson = chunk.map { produit ->
                    val stockDelta = produit.stock - produit.stockAtLastSync
                    mapOf(
                        "id"               to produit.id,
                        "uuid"             to produit.uuid,
                        "device_id"        to (produit.deviceId ?: deviceId),
                        "nom_produit"      to produit.nomProduit,
                        "unite"            to produit.unite,
                        "prix_achat"       to produit.prixAchat,
                        "prix_grossiste"   to produit.prixGrossiste,
                        "prix_vente"       to produit.prixVente,
                        "stock"            to produit.stock,
                        "stock_delta"      to stockDelta,
                        "stock_at_last_sync" to produit.stockAtLastSync,
                        "stock_min"        to produit.stockMin,
                        "taux_tva"         to produit.tauxTva,
                        "categorie_uuid"   to produit.categorieUuid,
                        "fournisseur"      to produit.fournisseur,
                        "num_lot"          to produit.numLot,
                        "date_peremption"  to produit.datePeremption,
                        "code_barre"       to produit.codeBarre,
                        "reference"        to produit.codeBarre,
                        "image_produit"    to imageToBase64(produit.imageProduit),
                        // ── Variantes ────────────────
                        "marque"           to produit.marque,
                        "modele"           to produit.modele,
                        "taille"           to produit.taille,
                        "pointure"         to produit.pointure,
                        "couleur"          to produit.couleur,
                        "genre"            to produit.genre,
                        "saison"           to produit.saison,
                        "matiere"          to produit.matiere,
                        "poids_g"          to produit.poidsG,
                        "longueur_mm"      to produit.longueurMm,
                        "largeur_mm"       to produit.largeurMm,
                        "hauteur_mm"       to produit.hauteurMm,
                        // ── Stock parent ─────────────
                        "is_parent"        to produit.isParent,
                        "parent_uuid"      to produit.parentUuid,
                        // ── Synchronisation ──────────
                        "is_delete"        to produit.isDelete,
                        "version"          to produit.version,
                        "date_creation"    to produit.dateCreation,
                        "date_modification" to produit.dateModification
                    )
                }

                // The whole lot goes out as one JSON string in the produits field, not as separate
                // form fields, and sendPostRequest form-encodes it. Products use the key produits,
                // while every other table in this class posts its rows under the key data.
                val produitsJsonStr = gson.toJson(produitsJson)
                val paramsMap = mapOf(
                    "action"           to "sync",
                    "table"            to "produits",
                    "code_entreprise"  to codeEntreprise,
                    "produits"         to produitsJsonStr
                )

                // A thrown exception and a failed reply are handled the same way: the lot is
                // counted as an error and the loop moves on to the next lot. Nothing from a failed
                // lot is added to the totals.
                try {
                    val response = sendPostRequest(paramsMap)
                    // success comes from the JSON body, not from the HTTP status. sendPostRequest
                    // also reports network and parse failures as success false, so those arrive in
                    // the else branch below rather than in the catch.
                    if (response.success) {
                        val data = response.data ?: emptyMap<String, Any>()
                        // Each reply's counts add to the run totals. For example, lots reporting
                        // 20 and 5 inserted give totalInserted 25. A missing or non-numeric count
                        // adds 0, and toInt drops any fraction of Gson's Double.
                        totalInserted  += (data["inserted"] as? Number)?.toInt() ?: 0
                        totalUpdated   += (data["updated"]  as? Number)?.toInt() ?: 0
                        totalSkipped   += (data["skipped"]  as? Number)?.toInt() ?: 0
                        totalConflicts += (data["conflicts"] as? Number)?.toInt() ?: 0
                        (data["errors"] as? List<Map<String, Any?>>)?.let { allErrors.addAll(it) }

                        // Each conflict entry becomes a ConflictDetail. A missing type or message
                        // becomes an empty string, and existing_uuid stays null when it is absent
                        // or not a string. Details from all lots end up in one list in the final
                        // result.
                        val conflictDetails = data["conflict_details"] as? List<Map<String, Any>> ?: emptyList()
                        conflictDetails.forEach { conflict ->
                            allConflictDetails.add(ConflictDetail(conflict["type"] as? String ?: "", conflict["message"] as? String ?: "", conflict["existing_uuid"] as? String))
                        }

                        // synced_uuids alone drives local flagging. Entries that are not strings,
                        // or are blank, are dropped. A reply without this key therefore flags
                        // nothing, even when it reports inserts, and those products are sent again
                        // on the next run.
                        val synced = data["synced_uuids"] as? List<*> ?: emptyList<Any>()
                        synced.forEach { uuid -> (uuid as? String)?.takeIf { it.isNotBlank() }?.let { successfulSyncUuids.add(it) } }

                        android.util.Log.d("SyncService", "Lot ${index + 1} OK")
                    } else {
                        // The lot is marked failed, and the reply's message, or "Erreur inconnue",
                        // replaces any earlier error text.
                        hasError = true; errorMessage = response.message ?: "Erreur inconnue"
                        android.util.Log.e("SyncService", "Lot ${index + 1} ÉCHOUÉ: $errorMessage")
                    }
                } catch (e: Exception) {
                    hasError = true; errorMessage = "erreur réseau : ${e.message}"
                    android.util.Log.e("SyncService", "Lot ${index + 1} EXCEPTION: ${e.message}")
                }
            }

            // Flagging happens once, after all lots, in two bulk DAO calls on the same uuid list.
            // If an exception reaches the outer catch before this point, for example from reading
            // the products, nothing is flagged at all.
            if (successfulSyncUuids.isNotEmpty()) {
                val uuids = successfulSyncUuids.toList()
                database.produitDao().markAsSyncedByUuids(uuids)
                // Called with the same confirmed uuids as the flagging call just above, so
                // whatever it resets is limited to products the server confirmed. Products from
                // failed lots are not passed to it.
                database.produitDao().resetStockDeltasByUuids(uuids)
            }

            android.util.Log.d("SyncService", "Sync terminée: $totalInserted insérés, $totalUpdated MAJ, $totalSkipped ignorés, $totalConflicts conflits")

            // The order of the cases matters. Three lots where one fails and the others insert 40
            // rows give success true with "Synchronisation partielle (...)". If every lot fails,
            // or the lots that passed only skipped rows, the result is success false with the last
            // error. Conflicts change the message only when no lot failed.
            return when {
                hasError && totalInserted == 0 && totalUpdated == 0 -> SyncResult(false, errorMessage, totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
                hasError -> SyncResult(true, "Synchronisation partielle ($errorMessage)", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
                totalConflicts > 0 -> SyncResult(true, "Synchronisation terminée avec $totalConflicts conflit(s)", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
                else -> SyncResult(true, "Synchronisation réussie", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
            }
        } catch (e: Exception) {
            android.util.Log.e("SyncService", "Erreur lors de la synchronisation", e)
            // Only exceptions outside the per-lot try land here, for example from the DAO read or
            // the final flagging. The counts gathered so far are lost and only the message is
            // returned.
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    // ====================================================================
    // RESTAURATION
    // ====================================================================

    suspend fun restoreFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // lastSyncTime is forwarded as a decimal string in every page request. The default 0 is
        // sent like any other value, and the server decides which rows it returns for it.
        performRestoreFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Downloads products page by page, then writes them into the local table in one pass keyed by
     * uuid. Rows flagged deleted on the server are counted as skipped and never written, so a
     * local copy of such a product is left untouched. A failed page ends the restore with success
     * false before anything is written. A row that fails to map or save is only logged and appears
     * in count but in no other counter.
     */
    private suspend fun performRestoreFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long
    ): SyncService.RestoreResult = withContext(Dispatchers.IO) {
        try {
            // The sync_prefs file is opened here but written only after every row has been
            // processed, under last_restore_<code>. A failed page returns before that write, and
            // last_sync_time is not touched by this method.
            Log.d("SyncService", "Début de la restauration depuis le cloud pour: $codeEntreprise")

            // Préférences de synchronisation
            val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)

            // IMPORTANT: Nous ne mettons pas à jour last_sync_time ici, juste la dernière restauration

            // Récupérer tous les produits depuis le serveur avec pagination
            var allProduits = mutableListOf<Map<String, Any>>()
            // offset advances by limit only after a full page, so pages are requested at 0, 1000,
            // 2000 and so on. For example, pages of 1000, 1000 and 400 rows take three requests
            // and stop because 400 is below 1000. An empty page also stops the loop.
            var offset = 0
            val limit = 1000
            var hasMore = true

            while (hasMore) {
                // Each page repeats the same request and only offset changes between pages. Rows
                // the server adds or removes between two page requests can shift the later pages.
                val params = mapOf(
                    "action" to "restore",
                    "table" to "produits",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString(),
                    "limit" to limit.toString(),
                    "offset" to offset.toString()
                )

                // sendPostRequest does not throw, so a network failure arrives as success false.
                // The branch below then returns at once and drops the pages already fetched.
                val response = sendPostRequest(params)

                if (response.success) {
                    val responseData = response.data ?: emptyMap()
                    Log.d("SyncService", "Réponse data brute (offset=$offset): ${responseData.keys}")

                    // Accepts the list under produits or, failing that, as the first value of the
                    // data map when that value is a list. Gson keeps the reply's key order, so
                    // "first" means the first key in the JSON. A parse error yields an empty page,
                    // which stops pagination as if no rows remained.
                    val pageProduits = try {
                        when {
                            responseData.containsKey("produits") && responseData["produits"] is List<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                responseData["produits"] as List<Map<String, Any>>
                            }
                            responseData.values.firstOrNull() is List<*> -> {
                                @Suppress("UNCHECKED_CAST")
                                responseData.values.first() as List<Map<String, Any>>
                            }
                            else -> {
                                Log.w("SyncService", "Format de données non reconnu: $responseData")
                                emptyList()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("SyncService", "Erreur de parsing des produits: ${e.message}")
                        emptyList()
                    }

                    Log.d("SyncService", "Page reçue: ${pageProduits.size} produits (offset=$offset)")

                    // hasMore stays true only for a page of exactly limit rows or more. A last
                    // page that happens to hold exactly 1000 rows therefore costs one extra
                    // request, which comes back empty and ends the loop.
                    if (pageProduits.isNotEmpty()) {
                        // Add the current page's produits to the main list
                        allProduits.addAll(pageProduits)

                        // Check if we need to fetch more pages
                        hasMore = pageProduits.size >= limit

                        // Increment offset for next page
                        if (hasMore) offset += limit
                    } else {
                        hasMore = false
                    }
                } else {
                    // Return failure result if API call fails
                    return@withContext SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
                }

                // Safety check to prevent infinite loops
                if (hasMore && offset > 100000) { // 100K records limit
                    // The cap: after the full page fetched at offset 100000, offset becomes 101000
                    // and the loop stops. At most 101 pages, or 101000 rows, are read, and the
                    // rows already gathered are still imported below.
                    Log.w("SyncService", "Limite de pagination atteinte ($offset), arrêt de la restauration")
                    hasMore = false
                }
            }

            // allProduits is only ever appended to. This alias is the list counted in the result's
            // count field, with deleted rows included.
            val produits = allProduits
            // The sort that follows puts rows with a uuid first. compareBy on isNullOrEmpty orders
            // false before true and keeps the received order within each group. A row without a
            // uuid gets a random one in mapToProduit, so it never matches a local product and is
            // always inserted as new.
            Log.d("SyncService", "Nombre total de produits reçus: ${produits.size}")

            // Trier les produits pour traiter d'abord ceux avec UUID, puis ceux sans UUID
            val sortedProduits = produits.sortedWith(compareBy { (it["uuid"] as? String).isNullOrEmpty() })

            // successCount counts inserts only, updateCount counts updates and ignoredCount counts
            // server-deleted rows. A row that throws adds to none of them.
            var successCount = 0
            var updateCount = 0
            var ignoredCount = 0

            // Traiter chaque produit
            for (produitMap in sortedProduits) {
                // Each row is wrapped on its own, so one bad row is logged and the loop continues
                // with the next one.
                try {
                    // Afficher le nom du produit pour chaque import, en plus de is_delete
                    val nomproduit = produitMap["nom_produit"]
                    val isDelete = produitMap["is_delete"]
                    // is_delete is logged raw, before mapping. The log shows what the server sent,
                    // for example 1.0 as parsed by Gson, rather than the Boolean built from it.
                    Log.d("SyncService", "Import produit: $nomproduit, is_delete=$isDelete")
                    // mapToProduit can also write a JPEG file to app storage when the row carries
                    // a long Base64 image. This call therefore has a file side effect before any
                    // database write, and the file stays even if the insert below fails.
                    val produit = mapToProduit(produitMap)

                    // Deleted rows are skipped before any lookup, so an existing local copy of the
                    // product is neither updated nor removed by the restore.
                    if (produit.isDelete == true) {
                        Log.d("SyncService", "Produit ignoré (supprimé): ${produit.nomProduit}")
                        ignoredCount++
                        continue
                    }

                    // Vérifier si le produit existe déjà dans la base de données
                    val productDao = database.produitDao()
                    // Matching is by uuid only. The server's numeric id is never used to match and
                    // is replaced in both branches below: by 0 for an insert and by the local id
                    // for an update.
                    val existingProduit = productDao.getProduitByUuid(produit.uuid)

                    // New product: id 0 lets the database assign the key. The stock is stored as
                    // received from the server, and the server's deviceId is kept, falling back to
                    // this device's id when it is null.
                    if (existingProduit == null) {
                        // NOUVEAU PRODUIT - Insertion directe sans écraser le stock
                        val nouveauProduit = produit.copy(
                            deviceId = produit.deviceId ?: deviceId,
                            isSynced = true,
                            stock = produit.stock,  // Garder le stock reçu du serveur
                            id = 0  // Laisser la base de données générer un nouvel ID
                        )

                        val newId = productDao.insertProduit(nouveauProduit)
                        Log.d("SyncService", "Produit inséré: ${nouveauProduit.nomProduit} avec ID=$newId")
                        successCount++

                    } else {
                        // PRODUIT EXISTANT - Mise à jour sans écraser le stock
                        val produitAvecId = produit.copy(
                            id = existingProduit.id,
                            isSynced = true,
                            stock = produit.stock  // Garder le stock reçu du serveur
                        )

                        // The update writes every field of the server row onto the existing key,
                        // stock included. A local stock change not yet uploaded is therefore
                        // replaced by the server's value. deviceId is not defaulted on this path,
                        // so a null from the server stays null.
                        productDao.updateProduit(produitAvecId)
                        updateCount++
                        Log.d("SyncService", "Produit mis à jour: ${produitAvecId.nomProduit}")
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur lors de l'import du produit: ${e.message}", e)
                }
            }

            // Après la restauration complète, enregistrer l'heure de la dernière restauration
            prefs.edit().putLong("last_restore_$codeEntreprise", System.currentTimeMillis()).apply()

            Log.d("SyncService", "Restauration réussie: $successCount insérés, $updateCount mis à jour, $ignoredCount ignorés")
            // count is the number of rows received, with deleted and failed rows included, so it
            // can exceed inserted plus updated plus skipped.
            return@withContext SyncService.RestoreResult(
                true,
                "Restauration réussie",
                count = produits.size,
                inserted = successCount,
                updated = updateCount,
                skipped = ignoredCount
            )
        } catch (e: Exception) {
            // Rows written before the exception stay in the database, because no transaction wraps
            // the loop. The result reports none of them.
            Log.e("SyncService", "Erreur lors de la restauration", e)
            return@withContext SyncService.RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Builds a Produit from one server row and accepts numbers sent as strings and flags sent as
     * 0/1. The image field is treated as Base64 only when it is longer than 100 characters. In
     * that case it is decoded to a file and the file URI is stored, and a failed decode leaves the
     * image null. Other defaults: stockMin 5, prixVente and TVA 0.0, version 1, and codeBarre
     * falls back to reference.
     */
    private fun mapToProduit(map: Map<String, Any?>): Produit {
        // The uuid is settled first because the image file name is built from it. A row without
        // one gets a fresh random uuid here, which no local product can match.
        val uuid = map["uuid"] as? String ?: UUID.randomUUID().toString()
        val imageProduitBase64 = map["image_produit"] as? String
        // The length test tells encoded images from short values. A 60-character string is kept as
        // it is, while a 5000-character one is decoded into a file. An empty or null value passes
        // through unchanged.
        val imagePath = if (!imageProduitBase64.isNullOrEmpty() && imageProduitBase64.length > 100) {
            base64ToImageFile(imageProduitBase64, uuid)
        } else imageProduitBase64

        // Le serveur envoie 'categorie_uuid'
        val categorieUuid = map["categorie_uuid"] as? String

        // Every mapped row is marked isSynced = true, since it comes from the server. Missing
        // dates fall back to the current time, so a row without them looks freshly created.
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
            fournisseur = map["fournisseur"] as? String,
            numLot = map["num_lot"] as? String,
            datePeremption = parseToLong(map["date_peremption"]),
            codeBarre = (map["code_barre"] as? String) ?: (map["reference"] as? String),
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
        )
    }

    /**
     * Maps a server invoice row. The origin code is trimmed and upper-cased with Locale.ROOT, so "
     * fa-12 " becomes "FA-12" whatever the device's language rules for case. The origin uuid,
     * nature and type are only trimmed. A blank type falls back to vente and a blank nature to
     * FACTURE, and empty origin fields become null. userId defaults to 1 when missing.
     */
    private fun mapToFacture(map: Map<String, Any?>): Facture {
        // Normalisation des champs de type et d'origine
        val rawOriginCode = (map["facture_origine_code"] as? String)?.trim()?.uppercase(Locale.ROOT)
        val rawOriginUuid = (map["facture_origine_uuid"] as? String)?.trim()
        val rawNature = (map["nature"] as? String)?.trim()
        val rawTypeFacture = (map["type_facture"] as? String)?.trim()

        // takeIf runs on the trimmed values, so a field made only of spaces is treated like a
        // missing one and gets the default or null. The runRestoreFacturesFromCloud update path
        // looks at the raw row again for the same reason.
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
            montantHT = parseToDouble(map["montant_ht"]) ?: 0.0,
            tauxTVA = parseToDouble(map["taux_tva"]) ?: 0.0,
            montantTVA = parseToDouble(map["montant_tva"]) ?: 0.0,
            tauxITS = parseToDouble(map["taux_its"]) ?: 0.0,
            montantITS = parseToDouble(map["montant_its"]) ?: 0.0,
            typeRemise = map["type_remise"] as? String,
            valeurRemise = parseToDouble(map["valeur_remise"]) ?: 0.0,
            montantRemise = parseToDouble(map["montant_remise"]) ?: 0.0,
            montantTTC = parseToDouble(map["montant_ttc"]) ?: 0.0,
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
     * Maps one invoice line. Missing montant_ht and montant_ttc both fall back to prix_total, so a
     * row that only carries prix_total 1500 gets HT and TTC of 1500 each. Quantity defaults to 0
     * and version to 1. The line refers to its invoice through codeFacture and to its product
     * through produitUuid, and both become empty strings when absent.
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
            parentProduitUuid = map["parent_produit_uuid"] as? String,
            tailleVariante = map["taille_variante"] as? String,
            couleurVariante = map["couleur_variante"] as? String,
            pointureVariante = map["pointure_variante"] as? String,
            isDelete = (parseToInt(map["is_delete"]) ?: 0) == 1,
            version = parseToInt(map["version"]) ?: 1,
            isSynced = true,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * Service de synchronisation pour les entités auxiliaires
     * Gère la synchronisation des Factures, Articles de factures, Documents, Dépenses, etc.
     */
    /**
     * Parse des données Map en DocumentAdministratif
     */
    fun mapToDocumentAdministratif(data: Map<String, Any?>): DocumentAdministratif {
        // Enum fields go through valueOf inside a try. An unknown or lower-case name such as
        // "devis" falls back to DEVIS for the type and BROUILLON for the status instead of failing
        // the row. Unlike most mappers here, isDelete stays an Int, and text fields default to
        // empty strings rather than null. tauxTva defaults to 19.0 when missing, and version is
        // read as a Long.
        return DocumentAdministratif(
            id = (parseToLong(data["id"]) ?: 0L),
            uuid = data["uuid"] as? String ?: UUID.randomUUID().toString(),
            numeroDocument = data["numero_document"] as? String ?: "",
            typeDocument = try {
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
            montantTotal = parseToDouble(data["montant_total"]) ?: 0.0,
            montantTva = parseToDouble(data["montant_tva"]) ?: 0.0,
            montantHt = parseToDouble(data["montant_ht"]) ?: 0.0,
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
        // Runs the whole multi-table upload on the IO dispatcher. Each per-table entry called
        // inside switches to IO again, and withContext with the dispatcher already in use does not
        // hop threads.
        runSyncAllToCloud(codeEntreprise)
    }

    /**
     * Synchronisation complète vers le cloud
     */
    private suspend fun runSyncAllToCloud(codeEntreprise: String): SyncAllResult {
        // Runs the table uploads strictly in sequence: products, invoices, invoice lines,
        // documents, expenses, notes, debts, payments and projects, then the optional tables. Each
        // core step is wrapped so that a thrown exception becomes a failed SyncResult and a failed
        // tracker step. The optional steps turn an exception into a success that the log describes
        // as not available on the server.
        return try {
            Log.d(TAG, "DÃ©but de la synchronisation complÃ¨te vers le cloud pour: $codeEntreprise")

            // Initialiser le tracking
            SyncProgressTracker.startSync(isDownload = false, totalSteps = 16)

            // Each step posts a label with its step number before the call, and the finished label
            // with an estimated byte count after it. Only the products step passes real item
            // counts. The others pass 0 and 0 and let estimateBytesForItems size the step from
            // inserted plus updated with a per-item weight.
            SyncProgressTracker.updateStep("📦 Produits...", 1)
            val produitsResult = try {
                // syncToCloud already catches its own errors, so the catch below only sees
                // exceptions that escape it, for example from the dispatcher switch.
                val result = syncToCloud(codeEntreprise)
                // processed equals inserted plus updated, and total adds skipped. For example, 10
                // inserted, 4 updated and 3 skipped report 14 of 17 items, with bytes estimated
                // for the 14.
                SyncProgressTracker.updateStep("📦 Produits", 1, result.inserted + result.updated, 
                    result.inserted + result.updated + result.skipped,
                    SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync produits", e)
                // Marks the step failed in the tracker and substitutes a failed SyncResult, so the
                // aggregation below still has a value for this table.
                SyncProgressTracker.addFailedStep("Produits")
                SyncResult(false, "Erreur produits: ${e.message}") 
            }

            SyncProgressTracker.updateStep("🧾 Factures...", 2)
            val facturesResult = try { 
                val result = syncFacturesToCloud(codeEntreprise)
                // Invoices report only a byte estimate, weighted at 800 per inserted or updated
                // row. The following steps use their own weights: 400 for lines and projects, 1000
                // for documents, 600 for debts and 300 for notes and payments.
                SyncProgressTracker.updateStep("🧾 Factures", 2, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 800))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync factures", e)
                SyncProgressTracker.addFailedStep("Factures")
                SyncResult(false, "Erreur factures: ${e.message}") 
            }

            SyncProgressTracker.updateStep("📋 Articles...", 3)
            val articlesResult = try {
                val result = syncArticlesFacturesToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("📋 Articles de factures", 3, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 400))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync articles", e)
                SyncProgressTracker.addFailedStep("Articles")
                SyncResult(false, "Erreur articles: ${e.message}") 
            }

            SyncProgressTracker.updateStep("📄 Documents...", 4)
            val documentsResult = try {
                val result = syncDocumentsToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("📄 Documents", 4, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 1000))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync documents", e)
                SyncProgressTracker.addFailedStep("Documents")
                SyncResult(false, "Erreur documents: ${e.message}") 
            }

            SyncProgressTracker.updateStep("💸 Dépenses...", 5)
            val depensesResult = try {
                val result = syncDepensesToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("💸 Dépenses", 5, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync dÃ©penses", e)
                SyncProgressTracker.addFailedStep("Dépenses")
                SyncResult(false, "Erreur dÃ©penses: ${e.message}") 
            }

            SyncProgressTracker.updateStep("📝 Notes...", 6)
            val notesResult = try {
                val result = syncNotesToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("📝 Notes", 6, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 300))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync notes", e)
                SyncProgressTracker.addFailedStep("Notes")
                SyncResult(false, "Erreur notes: ${e.message}") 
            }

            SyncProgressTracker.updateStep("💳 Créances...", 7)
            val creancesResult = try { 
                val result = syncCreancesToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("💳 Créances", 7, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 600))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync crÃ©ances", e)
                SyncProgressTracker.addFailedStep("Créances")
                SyncResult(false, "Erreur crÃ©ances: ${e.message}") 
            }

            SyncProgressTracker.updateStep("💰 Versements...", 8)
            val versementsCreanceResult = try { 
                val result = syncVersementsCreanceToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("💰 Versements créances", 8, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 300))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync versements crÃ©ance", e)
                SyncProgressTracker.addFailedStep("Versements")
                SyncResult(false, "Erreur versements: ${e.message}") 
            }

            SyncProgressTracker.updateStep("📅 Projets...", 9)
            val projetsResult = try {
                val result = syncProjetsToCloud(codeEntreprise)
                SyncProgressTracker.updateStep("📅 Projets", 9, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 400))
                result
            } catch (e: Exception) { 
                Log.e(TAG, "Erreur sync projets", e)
                SyncProgressTracker.addFailedStep("Projets")
                SyncResult(false, "Erreur projets: ${e.message}") 
            }

            // From here on an exception is not an error. It yields success true with an
            // "unavailable" message, nothing is added to SyncProgressTracker's failed steps, and
            // these tables have no effect on the overall success flag. Their tracker steps only
            // receive the starting label.
            SyncProgressTracker.updateStep("🎯 Prospections...", 10)
            val prospectionsResult = try {
                syncProspectionsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Prospections non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Prospections non disponibles")
            }

            SyncProgressTracker.updateStep("👥 Contacts...", 11)
            val contactsProspectionResult = try {
                syncContactsProspectionToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Contacts prospection non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Contacts non disponibles")
            }

            SyncProgressTracker.updateStep("📥 Réceptions...", 12)
            val receptionsResult = try {
                syncReceptionsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "RÃ©ceptions non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "RÃ©ceptions non disponibles")
            }

            SyncProgressTracker.updateStep("📥 Lignes réception...", 13)
            val lignesReceptionResult = try {
                syncLignesReceptionToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Lignes rÃ©ception non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Lignes rÃ©ception non disponibles")
            }

            SyncProgressTracker.updateStep("📊 Mouvements stock...", 14)
            val mouvementsStockResult = try {
                syncMouvementsStockToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Mouvements stock non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Mouvements non disponibles")
            }

            // The logo step uses its own endpoint. Its result is stored in the aggregate, but
            // neither the success decision nor the error list below reads it.
            SyncProgressTracker.updateStep("🖼️ Logo & préférences...", 15)
            val logoPreferencesResult = try {
                syncLogoPreferencesToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Logo preferences non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "PrÃ©fÃ©rences logo non disponibles")
            }

            // Categories, tags and product-tag links run after the last labelled tracker step, 15
            // of the 16 announced by startSync, so their progress is not shown separately.
            val categoriesProduitsResult = try {
                syncCategoriesProduitsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "CatÃ©gories produits non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "CatÃ©gories non disponibles")
            }

            val tagsResult = try {
                syncTagsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Tags non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Tags non disponibles")
            }

            val produitTagsResult = try {
                syncProduitTagsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Liens produit-tag non disponibles sur le serveur: ${e.message}")
                SyncResult(true, "Liens produit-tag non disponibles")
            }

            // Attributs produits (upload local -> serveur)
            try {
                syncProduitAttributsToCloud(codeEntreprise)
            } catch (e: Exception) {
                Log.w(TAG, "Attributs produits non disponibles sur le serveur: ${e.message}")
            }

            // Si aucune donnée n'a été synchronisée et qu'il n'y a pas d'erreur, c'est un succès silencieux
            val nothingToSync = produitsResult.inserted <= 0 && produitsResult.updated <= 0 &&
                    facturesResult.inserted <= 0 && facturesResult.updated <= 0 &&
                    articlesResult.inserted <= 0 && articlesResult.updated <= 0 &&
                    documentsResult.inserted <= 0 && documentsResult.updated <= 0 &&
                    depensesResult.inserted <= 0 && depensesResult.updated <= 0 &&
                    notesResult.inserted <= 0 && notesResult.updated <= 0 &&
                    creancesResult.inserted <= 0 && creancesResult.updated <= 0 &&
                    versementsCreanceResult.inserted <= 0 && versementsCreanceResult.updated <= 0 &&
                    projetsResult.inserted <= 0 && projetsResult.updated <= 0 &&
                    prospectionsResult.inserted <= 0 && prospectionsResult.updated <= 0 &&
                    contactsProspectionResult.inserted <= 0 && contactsProspectionResult.updated <= 0 &&
                    receptionsResult.inserted <= 0 && receptionsResult.updated <= 0 &&
                    mouvementsStockResult.inserted <= 0 && mouvementsStockResult.updated <= 0 &&
                    categoriesProduitsResult.inserted <= 0 && categoriesProduitsResult.updated <= 0
            // Only the nine core tables decide success. A failed result from prospections,
            // contacts, receptions, stock movements, logo, categories, tags or attributes does not
            // change this flag.
            val allResultsSuccess = produitsResult.success && facturesResult.success &&
                    articlesResult.success && documentsResult.success && depensesResult.success &&
                    notesResult.success && creancesResult.success && versementsCreanceResult.success &&
                    projetsResult.success
            // Success also holds when nothingToSync is true and each of the nine core messages
            // contains "Aucun". The early returns for empty tables produce such messages, for
            // example "Aucun produit à synchroniser" and "Aucune facture à synchroniser", since
            // "Aucune" contains "Aucun".
            val allResults = (allResultsSuccess) || (nothingToSync && 
                   produitsResult.message.contains("Aucun") &&
                   facturesResult.message.contains("Aucun") &&
                   articlesResult.message.contains("Aucun") &&
                   documentsResult.message.contains("Aucun") &&
                   depensesResult.message.contains("Aucun") &&
                   notesResult.message.contains("Aucun") &&
                   creancesResult.message.contains("Aucun") &&
                   versementsCreanceResult.message.contains("Aucun") &&
                   projetsResult.message.contains("Aucun"))

            // Marquer la synchronisation comme terminée
            SyncProgressTracker.complete(!allResults)

            // The message is chosen in order: nothing to sync, then a list of failed steps,
            // otherwise a generic success. The list also names failed prospections, contacts,
            // stock movements and categories. Those appear only when a core step also failed,
            // because the list is built only when allResults is false.
            SyncAllResult(
                success = allResults,
                message = when {
                    // Checked first, so an empty run reports the nothing-to-sync message rather
                    // than the generic success message, although allResults is true in both cases.
                    allResults && nothingToSync -> "Aucune donnÃ©e Ã  synchroniser"
                    // Each failed table adds one line made of its label and its own message. For
                    // example, a failed invoice upload adds "- Factures: " followed by the
                    // server's or the exception's text.
                    !allResults -> {
                        val errors = StringBuilder("Synchronisation terminÃ©e avec des erreurs:\n")
                        if (!produitsResult.success) errors.append("- Produits: ${produitsResult.message}\n")
                        if (!facturesResult.success) errors.append("- Factures: ${facturesResult.message}\n")
                        if (!articlesResult.success) errors.append("- Articles: ${articlesResult.message}\n")
                        if (!documentsResult.success) errors.append("- Documents: ${documentsResult.message}\n")
                        if (!depensesResult.success) errors.append("- DÃ©penses: ${depensesResult.message}\n")
                        if (!notesResult.success) errors.append("- Notes: ${notesResult.message}\n")
                        if (!creancesResult.success) errors.append("- CrÃ©ances: ${creancesResult.message}\n")
                        if (!versementsCreanceResult.success) errors.append("- Versements: ${versementsCreanceResult.message}\n")
                        if (!projetsResult.success) errors.append("- Projets: ${projetsResult.message}\n")
                        if (!prospectionsResult.success) errors.append("- Prospections: ${prospectionsResult.message}\n")
                        if (!contactsProspectionResult.success) errors.append("- Contacts Prospection: ${contactsProspectionResult.message}\n")
                        if (!mouvementsStockResult.success) errors.append("- Mouvements stock: ${mouvementsStockResult.message}\n")
                        if (!categoriesProduitsResult.success) errors.append("- CatÃ©gories: ${categoriesProduitsResult.message}")
                        errors.toString()
                    }
                    else -> "Synchronisation terminÃ©e avec succÃ¨s"
                },
                produits = produitsResult,
                factures = facturesResult,
                articlesFactures = articlesResult,
                documents = documentsResult,
                depenses = depensesResult,
                notes = notesResult,
                creances = creancesResult,
                versementsCreance = versementsCreanceResult,
                projets = projetsResult,
                prospections = prospectionsResult,
                contactsProspection = contactsProspectionResult,
                receptions = receptionsResult,
                lignesReception = lignesReceptionResult,
                mouvementsStock = mouvementsStockResult,
                categories = categoriesProduitsResult,
                logoPreferences = logoPreferencesResult
            )
        } catch (e: Exception) {
            // An exception at this level drops all per-table results gathered so far and returns
            // only the message, with every table field at its default.
            Log.e(TAG, "Erreur lors de la synchronisation complÃ¨te", e)
            SyncAllResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Synchronise les factures vers le cloud
     */
    suspend fun syncFacturesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncFacturesToCloud(codeEntreprise)
    }

    /**
     * Uploads all pending invoices in a single request, without lots, under the data key. Local
     * rows are flagged only when the server reports at least one insert or update. A reply of only
     * skips or conflicts leaves every row pending, so those rows are sent again on the next run.
     */
    private suspend fun runSyncFacturesToCloud(codeEntreprise: String): SyncService.SyncResult {
        return try {
            Log.d("SyncService", "Début de la synchronisation des factures pour: $codeEntreprise")

            // Récupération de toutes les factures à synchroniser
            val toutesFactures = database.factureDao().getAllFacturesForSync()

            // The empty-table message contains "Aucun", which the aggregate in runSyncAllToCloud
            // checks when it decides that nothing needed syncing.
            if (toutesFactures.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune facture à synchroniser")
            }

            // device_id falls back to this device's id when the invoice has none. nature and the
            // two origin fields are sent alongside type_facture, which are the same fields
            // mapToFacture and the restore update path read back.
            val facturesData =
                toutesFactures.map { facture ->
                    mapOf(
                        "id" to facture.id,
                        "uuid" to facture.uuid,
                        "device_id" to (facture.deviceId ?: deviceId),
                        "code_facture" to facture.codeFacture,
                        "user_id" to facture.userId,
                        "type_vente" to facture.typeVente,
                        "type_facture" to facture.typeFacture,
                        "mode_paiement" to facture.modePaiement,
                        "mode_paiement_autre" to facture.modePaiementAutre,
                        "type_client" to facture.typeClient,
                        "client_nom" to facture.clientNom,
                        "client_tel" to facture.clientTel,
                        "client_email" to facture.clientEmail,
                        "client_adresse" to facture.clientAdresse,
                        "client_nif" to facture.clientNif,
                        "client_rccm" to facture.clientRccm,
                        "montant_ht" to facture.montantHT,
                        "taux_tva" to facture.tauxTVA,
                        "montant_tva" to facture.montantTVA,
                        "taux_its" to facture.tauxITS,
                        "montant_its" to facture.montantITS,
                        "type_remise" to facture.typeRemise,
                        "valeur_remise" to facture.valeurRemise,
                        "montant_remise" to facture.montantRemise,
                        "montant_ttc" to facture.montantTTC,
                        "commentaire" to facture.commentaire,
                        "statut" to facture.statut,
                        "nature" to facture.nature,
                        "facture_origine_uuid" to facture.factureOrigineUuid,
                        "facture_origine_code" to facture.factureOrigineCode,
                        "is_delete" to facture.isDelete,
                        "version" to facture.version,
                        "date_creation" to facture.dateCreation,
                        "date_modification" to facture.dateModification,
                    )
                }

            val facturesJson = gson.toJson(facturesData)

            val postData =
                mapOf(
                    "action" to "sync",
                    "table" to "factures",
                    "code_entreprise" to codeEntreprise,
                    "data" to facturesJson,
                )

            // One POST carries every pending invoice, so its size grows with the table, unlike the
            // product upload, which splits into lots of 25.
            val response = sendPostRequest(postData)

            if (response.success) {
                val resultData = response.data ?: emptyMap()
                // Missing or non-numeric counts default to 0, and Gson's Double values are
                // truncated by toInt.
                val inserted = (resultData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (resultData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (resultData["skipped"] as? Number)?.toInt() ?: 0
                val conflicts = (resultData["conflicts"] as? Number)?.toInt() ?: 0

                // Marque toutes les factures comme synchronisées si le serveur a inséré ou mis à jour
                if (inserted > 0 || updated > 0) {
                    // Only the rows sent are flagged; one written after the read above stays pending.
                    toutesFactures.filterNot { it.isSynced }.forEach { database.factureDao().markAsSynced(it.uuid) }
                }

                // conflicts is passed on, but conflict details are not read for invoices, so the
                // result's conflictDetails list stays empty.
                SyncService.SyncResult(true, "Factures synchronisées", inserted, updated, skipped, conflicts)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync factures", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Synchronise les articles des factures vers le cloud
     */
    suspend fun syncArticlesFacturesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncArticlesFacturesToCloud(codeEntreprise)
    }

    /**
     * Synchronise les articles de factures
     */
    private suspend fun runSyncArticlesFacturesToCloud(codeEntreprise: String): SyncResult {
        // Uploads every pending invoice line in one request. Lines are flagged only when the
        // server reports an insert or update, and only those not already flagged. Conflicts are
        // not read, so this result always carries conflicts 0.
        try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des articles de factures pour: $codeEntreprise")

            val articleFactureDao = database.articleFactureDao()
            val articles = articleFactureDao.getAllArticlesForSync()

            if (articles.isEmpty()) {
                return SyncService.SyncResult(true, "Aucun article \u00c3\u00a0 synchroniser")
            }

            // Lines refer to their invoice by codeFacture and to their product by produitUuid. The
            // local numeric id is sent as well, but the restore never uses it to match a line.
            val jsonData = gson.toJson(articles.map { article ->
                mapOf(
                    "id" to article.id,
                    "uuid" to article.uuid,
                    "device_id" to (article.deviceId ?: deviceId),
                    "code_facture" to article.codeFacture,
                    "produit_uuid" to article.produitUuid,
                    "nom_produit" to article.nomProduit,
                    "unite" to article.unite,
                    "quantite" to article.quantite,
                    "prix_unitaire" to article.prixUnitaire,
                    "prix_total" to article.prixTotal,
                    "taux_tva_applique" to article.tauxTvaApplique,
                    "montant_tva" to article.montantTva,
                    "montant_ht" to article.montantHt,
                    "montant_ttc" to article.montantTtc,
                    "source_tva" to article.sourceTva,
                    "variante_label" to article.varianteLabel,
                    "parent_produit_uuid" to article.parentProduitUuid,
                    "taille_variante" to article.tailleVariante,
                    "couleur_variante" to article.couleurVariante,
                    "pointure_variante" to article.pointureVariante,
                    "is_delete" to article.isDelete,
                    "version" to article.version,
                    "date_creation" to article.dateCreation
                )
            })

            val requestData = mapOf(
                "action" to "sync",
                "table" to "articles_factures",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = sendPostRequest(requestData)

            if (response.success) {
                val responseData = response.data ?: emptyMap()

                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                // Same rule as for invoices: nothing is flagged when the server only skipped rows,
                // and the whole batch is sent again next time.
                if (inserted > 0 || updated > 0) {
                    articles.filterNot { it.isSynced }.forEach { database.articleFactureDao().markAsSynced(it.uuid) }
                }

                return SyncService.SyncResult(
                    success = true,
                    message = "Articles synchronis\u00c3\u00a9s",
                    inserted = inserted,
                    updated = updated,
                    skipped = skipped
                )
            }

            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync articles", e)
            return SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Synchronise les documents administratifs vers le cloud
     */
    suspend fun syncDocumentsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncDocumentsToCloud(codeEntreprise)
    }

    /**
     * Synchronise les documents administratifs locaux vers le cloud
     */
    private suspend fun runSyncDocumentsToCloud(codeEntreprise: String): SyncService.SyncResult {
        // Uploads all pending administrative documents in one request. Enum fields go out by name,
        // which mapToDocumentAdministratif turns back with valueOf on restore, so renaming an enum
        // constant breaks the round trip for stored names.
        return try {
            Log.d("SyncService", "DÃ©but de la synchronisation des documents administratifs pour: $codeEntreprise")
            val documents = database.documentAdministratifDao().getAllDocumentsForSync()

            if (documents.isEmpty()) {
                return SyncService.SyncResult(
                    success = true,
                    message = "Aucun document Ã  synchroniser"
                )
            }

            // SÃ©rialiser les documents en JSON
            val records = documents.map { document ->
                mapOf(
                    "id" to document.id,
                    "uuid" to document.uuid,
                    "device_id" to document.deviceId.ifEmpty { deviceId },
                    "numero_document" to document.numeroDocument,
                    "type_document" to document.typeDocument.name,
                    "titre" to document.titre,
                    "client_nom" to document.clientNom,
                    "client_telephone" to document.clientTelephone,
                    "client_email" to document.clientEmail,
                    "client_adresse" to document.clientAdresse,
                    "date_creation" to document.dateCreation,
                    "date_echeance" to document.dateEcheance,
                    "date_validite" to document.dateValidite,
                    "montant_total" to document.montantTotal,
                    "montant_tva" to document.montantTva,
                    "montant_ht" to document.montantHt,
                    "taux_tva" to document.tauxTva,
                    "taux_its" to document.tauxIts,
                    "montant_its" to document.montantIts,
                    "remise_type" to document.remiseType,
                    "remise_valeur" to document.remiseValeur,
                    "montant_remise" to document.montantRemise,
                    "description" to document.description,
                    "articles_json" to document.articlesJson,
                    "conditions_paiement" to document.conditionsPaiement,
                    "notes" to document.notes,
                    "statut" to document.statut.name,
                    "user_id" to document.userId,
                    "entreprise_id" to document.entrepriseId,
                    "version" to document.version,
                    "is_delete" to document.isDelete,
                    "date_modification" to document.dateModification,
                    "reference_commande" to document.referenceCommande,
                    // Bon de Livraison
                    "mode_livraison" to document.modeLivraison,
                    "adresse_livraison" to document.adresseLivraison,
                    // Contrat
                    "duree_contrat" to document.dureeContrat,
                    "partie_a" to document.partieA,
                    "partie_b" to document.partieB,
                    "objet_contrat" to document.objetContrat
                )
            }

            // A document's deviceId is a non-null string, so an empty string is what triggers the
            // fallback to this device's id in the records built above.
            val jsonData = gson.toJson(records)

            val params = mapOf(
                "action" to "sync",
                "table" to "documents_administratifs",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = sendPostRequest(params)

            if (response.success) {
                val result = response.data ?: emptyMap<String, Any>()
                val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
                val updated = (result["updated"] as? Number)?.toInt() ?: 0
                val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
                val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

                // Marquer les documents comme synchronisÃ©s
                if (inserted > 0 || updated > 0) {
                    // markAllAsSynced takes no argument, so which rows it flags is decided by the
                    // DAO, not by the list just sent. It runs only when the server reports at
                    // least one insert or update.
                    database.documentAdministratifDao().markAllAsSynced()
                }

                SyncService.SyncResult(
                    success = true,
                    message = "Documents synchronisÃ©s",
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
            Log.e("SyncService", "Erreur sync documents", e)
            SyncService.SyncResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Synchronise les dépenses vers le cloud
     */
    suspend fun syncDepensesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncDepensesToCloud(codeEntreprise)
    }

    /**
     * Synchronise les dépenses locales vers le cloud
     */
    private suspend fun runSyncDepensesToCloud(codeEntreprise: String): SyncService.SyncResult {
        // Uploads all pending expenses in one request. device_id is always this device's id and
        // never a value stored on the expense row.
        return try {
            Log.d("SyncService", "DÃ©but de la synchronisation des dÃ©penses pour: $codeEntreprise")
            val depenses = database.depenseDao().getAllForSync()

            if (depenses.isEmpty()) {
                return SyncService.SyncResult(
                    success = true,
                    message = "Aucune dÃ©pense Ã  synchroniser"
                )
            }

            // SÃ©rialiser les dÃ©penses en JSON
            val records = depenses.map { depense ->
                mapOf(
                    "id" to depense.id,
                    "uuid" to depense.uuid,
                    "device_id" to deviceId,
                    "titre" to depense.titre,
                    "description" to depense.description,
                    "montant" to depense.montant,
                    "categorie" to depense.categorie,
                    "date_depense" to depense.dateDepense,
                    "date_echeance" to depense.dateEcheance,
                    "est_planifiee" to depense.estPlanifiee,
                    "est_recurrente" to depense.estRecurrente,
                    "frequence_recurrence" to depense.frequenceRecurrence,
                    "statut" to depense.statut,
                    "mode_paiement" to depense.modePaiement,
                    "beneficiaire" to depense.beneficiaire,
                    "reference" to depense.reference,
                    "pieces_jointes" to depense.piecesJointes,
                    "rappel_jours_avant" to depense.rappelJoursAvant,
                    "notification_id" to depense.notificationId,
                    "user_id" to depense.userId,
                    "entreprise_id" to depense.entrepriseId,
                    "is_delete" to depense.isDelete,
                    "version" to depense.version,
                    "date_creation" to depense.dateCreation,
                    "date_modification" to depense.dateModification
                )
            }

            val jsonData = gson.toJson(records)

            val params = mapOf(
                "action" to "sync",
                "table" to "depenses",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = sendPostRequest(params)

            if (response.success) {
                val result = response.data ?: emptyMap<String, Any>()
                val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
                val updated = (result["updated"] as? Number)?.toInt() ?: 0
                val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
                val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

                // Marquer les dÃ©penses comme synchronisÃ©es
                if (inserted > 0 || updated > 0) {
                    // Every expense sent is marked synced once the server reports at least one
                    // insert or update, even if some rows were skipped or in conflict. When only skips
                    // or conflicts come back, nothing is marked and the same rows are sent again next
                    // time.
                    depenses.filterNot { it.isSynced }.forEach { database.depenseDao().markAsSynced(it.uuid) }
                }

                SyncService.SyncResult(
                    success = true,
                    message = "DÃ©penses synchronisÃ©es",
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
            Log.e("SyncService", "Erreur sync dÃ©penses", e)
            SyncService.SyncResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Restaure toutes les données depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreAllFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreAllResult = withContext(Dispatchers.IO) {
        runRestoreAllFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Extension function pour la restauration complÃ¨te de toutes les donnÃ©es
     * TÃ©lÃ©charge les donnÃ©es depuis le cloud vers la base de donnÃ©es locale
     */
    private suspend fun runRestoreAllFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long
    ): SyncService.RestoreAllResult {
        // Restores tables in a fixed order: products first, then invoices and their lines,
        // documents, expenses, notes and debts, then payments, projects and the optional tables.
        // Payments come after debts, so the insert path in downloadVersementsCreance can find the
        // local debt by uuid and reuse its id. The nine core restores are called unwrapped and
        // rely on their own error handling, while each optional one is wrapped so that an
        // exception becomes a success with count 0.
        return try {
            android.util.Log.d("SyncService", "DÃ©but de la restauration complÃ¨te depuis le cloud pour: $codeEntreprise")

            // RÃ©initialiser le tracker de progression
            SyncProgressTracker.startSync(isDownload = true, totalSteps = 19)

            // 1. Restaurer produits
            SyncProgressTracker.updateStep("📦 Téléchargement produits...", 1)
            // Only the first three steps update the progress tracker. Their byte estimates come
            // from the number of rows received, not from inserts.
            val produitsResult = restoreFromCloud(codeEntreprise, lastSyncTime)
            SyncProgressTracker.updateStep(
                "📦 Produits", 1,
                additionalBytes = SyncProgressTracker.estimateBytesForItems(produitsResult.count)
            )

            // 2. Restaurer factures
            SyncProgressTracker.updateStep("🧾 Factures...", 2)
            val facturesResult = restoreFacturesFromCloud(codeEntreprise, lastSyncTime)
            SyncProgressTracker.updateStep(
                "🧾 Factures", 2,
                additionalBytes = SyncProgressTracker.estimateBytesForItems(facturesResult.count, 800)
            )

            // 3. Restaurer articles de factures
            SyncProgressTracker.updateStep("📋 Articles de factures...", 3)
            val articlesFacturesResult = restoreArticlesFacturesFromCloud(codeEntreprise, lastSyncTime)
            SyncProgressTracker.updateStep(
                "📋 Articles", 3,
                additionalBytes = SyncProgressTracker.estimateBytesForItems(articlesFacturesResult.count, 400)
            )

            // 4. Restaurer documents
            val documentsResult = restoreDocumentsFromCloud(codeEntreprise, lastSyncTime)

            // 5. Restaurer dÃ©penses
            val depensesResult = restoreDepensesFromCloud(codeEntreprise, lastSyncTime)

            // 6. Restaurer notes
            val notesResult = restoreNotesFromCloud(codeEntreprise, lastSyncTime)

            // 7. Restaurer crÃ©ances
            val creancesResult = restoreCreancesFromCloud(codeEntreprise, lastSyncTime)

            // 8. Restaurer versements de crÃ©ances
            val versementsResult = restoreVersementsCreanceFromCloud(codeEntreprise, lastSyncTime)

            // 9. Restaurer projets
            val projetsResult = restoreProjetsFromCloud(codeEntreprise, lastSyncTime)

            // 10. Restaurer prospections (endpoints optionnels)
            val prospectionsResult = try {
                // For this and each optional restore below, a thrown exception becomes success
                // true with count 0, so these tables never affect allSuccess.
                restoreProspectionsFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Prospections non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Prospections non disponibles", 0)
            }

            // 11. Restaurer contacts prospection (endpoints optionnels)
            val contactsProspectionResult = try {
                restoreContactsProspectionFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Contacts prospection non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Contacts non disponibles", 0)
            }

            // 12. Restaurer rÃ©ceptions (endpoints optionnels)
            val receptionsResult = try {
                // Calls the package-level function imported under the alias
                // restaurerReceptionsParUuid, not this class's member restoreReceptionsFromCloud.
                // Stock movements below go the same way through restaurerMouvementsStockParUuid.
                restaurerReceptionsParUuid(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "RÃ©ceptions non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "RÃ©ceptions non disponibles", 0)
            }

            // 13. Restaurer lignes rÃ©ception (endpoints optionnels)
            val lignesReceptionResult = try {
                restoreLignesReceptionFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Lignes rÃ©ception non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Lignes rÃ©ception non disponibles", 0)
            }

            // 14. Restaurer mouvements stock (endpoints optionnels)
            val mouvementsResult = try {
                restaurerMouvementsStockParUuid(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Mouvements stock non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Mouvements non disponibles", 0)
            }

            // 15. Restaurer accrÃ©ditations
            val accreditationsResult = try {
                // Accreditations and users are fetched in full on every run. lastSyncTime is not
                // passed to either of them.
                restoreAccreditationsFromCloud(codeEntreprise)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "AccrÃ©ditations non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "AccrÃ©ditations non disponibles", 0)
            }

            // 16. Restaurer utilisateurs
            val usersResult = try {
                restoreUsersFromCloud(codeEntreprise)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Utilisateurs non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Utilisateurs non disponibles", 0)
            }

            // 17. Restaurer catÃ©gories produits
            val categoriesProduitsResult = try {
                restoreCategoriesProduitsFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "CatÃ©gories produits non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "CatÃ©gories non disponibles", 0)
            }

            // 18. Restaurer tags
            val tagsResult = try {
                restoreTagsFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Tags non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Tags non disponibles", 0)
            }

            // 19. Restaurer produit-tags
            val produitTagsResult = try {
                restoreProduitTagsFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Liens produit-tag non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Liens produit-tag non disponibles", 0)
            }

            // 20. Restaurer produit-attributs
            val produitAttributsResult = try {
                restoreProduitAttributsFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "Attributs produits non disponibles sur le serveur: ${e.message}")
                SyncService.RestoreResult(true, "Attributs non disponibles", 0)
            }

            // 21. Restaurer prÃ©fÃ©rences logo
            val logoPreferencesResult = try {
                // The logo restore returns success false when the server holds no preferences.
                // That result only fills logoPreferencesCount and never the overall flag.
                restoreLogoPreferencesFromCloud(codeEntreprise, lastSyncTime)
            } catch (e: Exception) {
                android.util.Log.w("SyncService", "PrÃ©fÃ©rences logo non disponibles: ${e.message}")
                SyncService.RestoreResult(true, "Logo non disponible", 0)
            }

            // Seules les restaurations obligatoires comptent pour le succÃ¨s global
            val results = listOf(
                produitsResult.success, facturesResult.success, articlesFacturesResult.success,
                documentsResult.success, depensesResult.success, notesResult.success,
                creancesResult.success, versementsResult.success, projetsResult.success
            )

            // Example: if every core step succeeds except notes, allSuccess is false and the
            // message reports errors, even when every optional step succeeded.
            val allSuccess = results.all { it }

            // VÃ©rifier que les donnÃ©es sont bien insÃ©rÃ©es dans la BD locale
            val produitDao = database.produitDao()
            // These counts are read back from the local database after all inserts. They are used only
            // for logging and for the produitsEnBdLocale and facturesEnBdLocale fields, never for the
            // success decision. produitDao counts active products only, so a product restored in an
            // inactive state is not included in this figure.
            val produitCount = produitDao.countActiveProduits()
            val factureDao = database.factureDao()
            val factureCount = factureDao.getCount()

            android.util.Log.d("SyncService", "ðŸ“Š VÃ©rification BD locale aprÃ¨s restauration:")
            android.util.Log.d("SyncService", "   - Produits: $produitCount")
            android.util.Log.d("SyncService", "   - Factures: $factureCount")

            // Marquer la progression comme terminÃ©e
            SyncProgressTracker.complete(hasErrors = !allSuccess)

            // Counts come straight from each per-table result. Tags, product-tag links and
            // attributes are restored above but have no field in RestoreAllResult.
            SyncService.RestoreAllResult(
                success = allSuccess,
                message = if (allSuccess) "Restauration complÃ¨te rÃ©ussie" else "Restauration terminÃ©e avec des erreurs",
                produitsCount = produitsResult.count,
                facturesCount = facturesResult.count,
                articlesFacturesCount = articlesFacturesResult.count,
                documentsCount = documentsResult.count,
                depensesCount = depensesResult.count,
                notesCount = notesResult.count,
                creancesCount = creancesResult.count,
                versementsCreanceCount = versementsResult.count,
                projetsCount = projetsResult.count,
                prospectionsCount = prospectionsResult.count,
                contactsProspectionCount = contactsProspectionResult.count,
                receptionsCount = receptionsResult.count,
                lignesReceptionCount = lignesReceptionResult.count,
                mouvementsStockCount = mouvementsResult.count,
                accreditationsCount = accreditationsResult.count,
                usersCount = usersResult.count,
                categoriesCount = categoriesProduitsResult.count,
                logoPreferencesCount = logoPreferencesResult.count,
                produitsInserted = produitsResult.inserted,
                facturesInserted = facturesResult.inserted,
                articlesInserted = articlesFacturesResult.inserted,
                documentsInserted = documentsResult.inserted,
                depensesInserted = depensesResult.inserted,
                notesInserted = notesResult.inserted,
                creancesInserted = creancesResult.inserted,
                versementsCreanceInserted = versementsResult.inserted,
                projetsInserted = projetsResult.inserted,
                prospectionsInserted = prospectionsResult.inserted,
                contactsProspectionInserted = contactsProspectionResult.inserted,
                receptionsInserted = receptionsResult.inserted,
                lignesReceptionInserted = lignesReceptionResult.inserted,
                mouvementsStockInserted = mouvementsResult.inserted,
                accreditationsInserted = accreditationsResult.inserted,
                usersInserted = usersResult.inserted,
                categoriesInserted = categoriesProduitsResult.inserted,
                logoPreferencesInserted = logoPreferencesResult.inserted,
                produitsUpdated = produitsResult.updated,
                facturesUpdated = facturesResult.updated,
                articlesUpdated = articlesFacturesResult.updated,
                documentsUpdated = documentsResult.updated,
                depensesUpdated = depensesResult.updated,
                notesUpdated = notesResult.updated,
                creancesUpdated = creancesResult.updated,
                versementsCreanceUpdated = versementsResult.updated,
                projetsUpdated = projetsResult.updated,
                prospectionsUpdated = prospectionsResult.updated,
                contactsProspectionUpdated = contactsProspectionResult.updated,
                receptionsUpdated = receptionsResult.updated,
                lignesReceptionUpdated = lignesReceptionResult.updated,
                mouvementsStockUpdated = mouvementsResult.updated,
                accreditationsUpdated = accreditationsResult.updated,
                usersUpdated = usersResult.updated,
                categoriesUpdated = categoriesProduitsResult.updated,
                logoPreferencesUpdated = logoPreferencesResult.updated,
                produitsEnBdLocale = produitCount,
                facturesEnBdLocale = factureCount
            )
        } catch (e: Exception) {
            android.util.Log.e("SyncService", "Erreur lors de la restauration complÃ¨te", e)
            // An exception here discards every per-table count, including those of tables already
            // written to the database.
            SyncService.RestoreAllResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Restaure les factures depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreFacturesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreFacturesFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Downloads invoices in a single request, without paging, and upserts them by uuid.
     * Server-deleted invoices are counted as skipped and not applied locally. On update, nature,
     * origin uuid, origin code and type come from the server only when the server sent a non-blank
     * value, so a sparse server row leaves those local fields as they were. Both branches force
     * isDelete false and isSynced true.
     */
    private suspend fun runRestoreFacturesFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long
    ): SyncService.RestoreResult {
        try {
            Log.d("SyncService", "Début de la restauration des factures pour: $codeEntreprise")

            val params = mapOf(
                "action" to "restore",
                "table" to "factures",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(params)

            if (!response.success) {
                return SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }

            val responseData = response.data ?: emptyMap()
            Log.d("SyncService", "Réponse factures - clés disponibles: ${responseData.keys}")
            Log.d("SyncService", "Réponse factures - types: ${responseData.entries.map { "${it.key}=${it.value?.javaClass?.simpleName}" }}")

            // The list is looked for in three places in turn: a top-level factures key, a nested
            // data.factures, then the first list value in the reply, keeping only map entries in
            // that last case. Any other shape yields an empty list, which still returns success
            // with count 0.
            val facturesList = try {
                if (responseData.containsKey("factures") && responseData["factures"] is List<*>) {
                    Log.d("SyncService", "Factures trouvées dans responseData['factures']")
                    @Suppress("UNCHECKED_CAST")
                    responseData["factures"] as List<Map<String, Any?>>
                } else if (responseData.containsKey("data") && responseData["data"] is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val dataMap = responseData["data"] as Map<String, Any?>
                    if (dataMap.containsKey("factures") && dataMap["factures"] is List<*>) {
                        Log.d("SyncService", "Factures trouvées dans responseData['data']['factures']")
                        @Suppress("UNCHECKED_CAST")
                        dataMap["factures"] as List<Map<String, Any?>>
                    } else {
                        Log.w("SyncService", "Pas de factures dans data: ${dataMap.keys}")
                        emptyList()
                    }
                } else {
                    val anyList = responseData.values.firstOrNull { it is List<*> }
                    if (anyList != null) {
                        val list = anyList as List<*>
                        Log.d("SyncService", "Factures trouvées via fallback, taille: ${list.size}")
                        // Only map entries of the fallback list are kept
                        @Suppress("UNCHECKED_CAST")
                        list.filterIsInstance<Map<*, *>>() as List<Map<String, Any?>>
                    } else {
                        Log.w("SyncService", "Structure de réponse inattendue pour factures: ${responseData.keys}")
                        emptyList()
                    }
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur parsing liste factures: ${e.message}")
                emptyList()
            }

            Log.d("SyncService", "Nombre de factures reçues: ${facturesList.size}")

            var inserted = 0
            var updated = 0
            var ignored = 0

            facturesList.forEach { factureData ->
                try {
                    val codeFacture = factureData["code_facture"]
                    val uuid = factureData["uuid"]
                    val isDelete = factureData["is_delete"]
                    Log.d("SyncService", "Traitement facture: $codeFacture, uuid=$uuid, is_delete=$isDelete")

                    val facture = mapToFacture(factureData)
                    Log.d("SyncService", "Facture parsée: code=${facture.codeFacture}, isDelete=${facture.isDelete}")

                    // Deleted rows only increment ignored. A local copy with the same uuid is left
                    // as it is.
                    if (!facture.isDelete) {
                        val existingFacture = database.factureDao().getFactureByUuid(facture.uuid)
                        Log.d("SyncService", "Facture existante: ${existingFacture?.codeFacture}, isDelete=${existingFacture?.isDelete}")

                        if (existingFacture != null) {
                            // These checks read the raw row, not the mapped invoice, because
                            // mapping has already replaced blanks with defaults such as FACTURE
                            // and vente. For example, if the server sends nature as spaces while
                            // the local invoice holds another nature, the mapped FACTURE is
                            // discarded and the local nature stays.
                            val hasNature = !(factureData["nature"] as? String).isNullOrBlank()
                            val hasOrigineUuid =
                                !(factureData["facture_origine_uuid"] as? String).isNullOrBlank()
                            val hasOrigineCode =
                                !(factureData["facture_origine_code"] as? String).isNullOrBlank()
                            val hasTypeFacture = !(factureData["type_facture"] as? String).isNullOrBlank()

                            val updatedFacture = facture.copy(
                                id = existingFacture.id,
                                nature = if (hasNature) facture.nature else existingFacture.nature,
                                factureOrigineUuid = if (hasOrigineUuid) facture.factureOrigineUuid else existingFacture.factureOrigineUuid,
                                factureOrigineCode = if (hasOrigineCode) facture.factureOrigineCode else existingFacture.factureOrigineCode,
                                typeFacture = if (hasTypeFacture) facture.typeFacture else existingFacture.typeFacture,
                                isDelete = false,
                                isSynced = true
                            )
                            database.factureDao().updateFacture(updatedFacture)
                            updated++
                            Log.d("SyncService", "Facture mise à jour: ${updatedFacture.codeFacture}")
                        } else {
                            // Insert with id 0 so the database assigns the key. deviceId falls
                            // back to this device's id, and isDelete is forced false even though
                            // only non-deleted rows reach this branch.
                            database.factureDao().insertFacture(
                                facture.copy(
                                    id = 0L,
                                    deviceId = facture.deviceId ?: deviceId,
                                    isDelete = false,
                                    isSynced = true
                                )
                            )
                            inserted++
                            Log.d("SyncService", "Facture insérée: ${facture.codeFacture}")
                        }
                    } else {
                        ignored++
                        Log.d("SyncService", "Facture ignorée car supprimée: ${facture.codeFacture}")
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import facture: ${e.message}", e)
                }
            }

            // Read only for the log line. The result's count is the number of rows received, not
            // this table total.
            val totalFacturesRestored = database.factureDao().getCount()
            Log.d("SyncService", "📊 Factures dans la BD après restauration: $totalFacturesRestored")

            return SyncService.RestoreResult(
                success = true,
                message = "Factures restaurées",
                count = facturesList.size,
                inserted = inserted,
                updated = updated,
                skipped = ignored
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration factures", e)
            return SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Restaure les articles des factures depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreArticlesFacturesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreArticlesFacturesFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Restaure les articles de factures depuis le cloud
     */
    private suspend fun runRestoreArticlesFacturesFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long
    ): SyncService.RestoreResult {
        // Downloads invoice lines in one request and upserts them by uuid. The list is accepted
        // only at articles_factures or data.articles_factures. Unlike invoices there is no
        // first-list fallback, so any other shape restores nothing but still reports success.
        return try {
            Log.d("SyncService", "D\u00c3\u00a9but de la restauration des articles de factures pour: $codeEntreprise")

            val params = mapOf(
                "action" to "restore",
                "table" to "articles_factures",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(params)
            if (!response.success) {
                return SyncService.RestoreResult(
                    false, response.message ?: "Erreur inconnue"
                )
            }

            val responseData = response.data ?: emptyMap<String, Any>()

            Log.d("SyncService", "R\u00c3\u00a9ponse articles - cl\u00c3\u00a9s disponibles: ${responseData.keys}")

            // Chercher la liste dans responseData
            val articles = try {
                when {
                    // Cas 1: Données directement dans responseData['articles_factures']
                    responseData.containsKey("articles_factures") &&
                            responseData["articles_factures"] is List<*> -> {
                        Log.d("SyncService", "Articles trouv\u00c3\u00a9s dans responseData['articles_factures']")
                        @Suppress("UNCHECKED_CAST")
                        responseData["articles_factures"] as List<Map<String, Any>>
                    }
                    // Cas 2: Données dans responseData['data']
                    responseData.containsKey("data") &&
                            responseData["data"] is Map<*, *> -> {
                        val dataMap = responseData["data"] as Map<String, Any>
                        if (dataMap.containsKey("articles_factures") &&
                            dataMap["articles_factures"] is List<*>) {
                            Log.d("SyncService", "Articles trouv\u00c3\u00a9s dans responseData['data']['articles_factures']")
                            @Suppress("UNCHECKED_CAST")
                            dataMap["articles_factures"] as List<Map<String, Any>>
                        } else {
                            Log.w("SyncService", "Pas d'articles dans data: ${dataMap.keys}")
                            emptyList<Map<String, Any>>()
                        }
                    }
                    // Cas 3: Structure inattendue
                    else -> {
                        Log.w("SyncService", "Structure inattendue pour articles: ${responseData.keys}")
                        emptyList<Map<String, Any>>()
                    }
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur parsing liste articles: ${e.message}")
                emptyList<Map<String, Any>>()
            }

            Log.d("SyncService", "Nombre d'articles re\u00c3\u00a7us: ${articles.size}")

            var insertedCount = 0
            var updatedCount = 0
            var deletedCount = 0

            articles.forEach { articleMap ->
                try {
                    val article = mapToArticleFacture(articleMap)

                    // Deleted lines are counted in deletedCount, reported as skipped, and never
                    // written.
                    if (article.isDelete) {
                        deletedCount++
                    } else {
                        val dao = database.articleFactureDao()
                        val existing = dao.getArticleByUuid(article.uuid)
                        if (existing == null) {
                            val newArticle = article.copy(
                                id = 0L,
                                deviceId = article.deviceId ?: deviceId,
                                isSynced = true
                            )
                            database.articleFactureDao().insertArticle(newArticle)
                            insertedCount++
                        } else {
                            // The update keeps the local id and clears isDelete. deviceId is taken
                            // from the server row as it is, even when null; only inserts fall back
                            // to this device's id.
                            database.articleFactureDao().updateArticle(
                                article.copy(id = existing.id, isDelete = false, isSynced = true)
                            )
                            updatedCount++
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import article: ${e.message}", e)
                }
            }

            SyncService.RestoreResult(
                success = true,
                message = "Articles restaur\u00c3\u00a9s",
                count = articles.size,
                inserted = insertedCount,
                updated = updatedCount,
                skipped = deletedCount
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration articles", e)
            SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Restaure les documents administratifs depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreDocumentsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreDocumentsFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Restaure les documents administratifs
     */
    private suspend fun runRestoreDocumentsFromCloud(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
        // Downloads administrative documents in one request. Deletion is an Int here: a row whose
        // is_delete parses to 1 is skipped, and any other value, such as 0 or 2, is imported.
        return try {
            Log.d(TAG, "DÃ©but de la restauration des documents administratifs pour: $codeEntreprise")

            val params = mapOf(
                "action" to "restore",
                "table" to "documents_administratifs",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(params)

            if (!response.success) {
                return RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val responseData = response.data ?: emptyMap<String, Any>()
            Log.d(TAG, "RÃ©ponse documents - clÃ©s disponibles: ${responseData.keys}")

            // Gestion robuste de la structure de la réponse
            val documentsList = try {
                when {
                    // Structure attendue : responseData["documents_administratifs"]
                    responseData.containsKey("documents_administratifs") && 
                    responseData["documents_administratifs"] is List<*> -> {
                        Log.d(TAG, "Documents trouvÃ©s dans responseData['documents_administratifs']")
                        responseData["documents_administratifs"] as List<Map<String, Any>>
                    }
                    // Structure alternative : responseData["data"]["documents_administratifs"]
                    responseData.containsKey("data") && 
                    responseData["data"] is Map<*, *> -> {
                        val dataMap = responseData["data"] as Map<String, Any>
                        if (dataMap.containsKey("documents_administratifs") && 
                            dataMap["documents_administratifs"] is List<*>) {
                            Log.d(TAG, "Documents trouvÃ©s dans responseData['data']['documents_administratifs']")
                            dataMap["documents_administratifs"] as List<Map<String, Any>>
                        } else {
                            Log.w(TAG, "Pas de documents dans data: ${dataMap.keys}")
                            emptyList()
                        }
                    }
                    else -> {
                        Log.w(TAG, "Structure inattendue pour documents: ${responseData.keys}")
                        emptyList()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur parsing liste documents: ${e.message}")
                emptyList()
            }

            Log.d(TAG, "Nombre de documents reÃ§us: ${documentsList.size}")

            var inserted = 0
            var updated = 0
            var skipped = 0

            for (docData in documentsList) {
                try {
                    val document = mapToDocumentAdministratif(docData)

                    // Ignorer les documents marqués comme supprimés
                    if (document.isDelete == 1) {
                        skipped++
                        continue
                    }

                    val existing = database.documentAdministratifDao().getDocumentByUuidForSync(document.uuid)

                    // Insert resets the id to 0 and replaces an empty deviceId with this device's
                    // id. The update branch keeps the server's deviceId unchanged.
                    if (existing == null) {
                        // Insertion
                        val documentToInsert = document.copy(
                            id = 0,
                            deviceId = document.deviceId.ifEmpty { deviceId }
                        )
                        database.documentAdministratifDao().insertDocument(documentToInsert)
                        inserted++
                    } else {
                        // Mise à jour avec isDelete = 0 pour que l'application le voie
                        val documentToUpdate = document.copy(
                            id = existing.id,
                            isDelete = 0  // Toujours mettre à 0 lors d'une restauration
                        )
                        database.documentAdministratifDao().updateDocument(documentToUpdate)
                        updated++
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import document: ${e.message}", e)
                }
            }

            // The positional arguments map to count, inserted, updated and skipped, in that order.
            RestoreResult(true, "Documents restaurÃ©s", documentsList.size, inserted, updated, skipped)

        } catch (e: Exception) {
            Log.e(TAG, "Erreur restauration documents", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Restaure les dépenses depuis le cloud
     * @param codeEntreprise Code de l'entreprise
     * @param lastSyncTime Timestamp de la dernière synchronisation
     */
    suspend fun restoreDepensesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreDepensesFromCloud(codeEntreprise, lastSyncTime)
    }

    // =====================================================================
    // RESTAURATION DEPENSES
    // =====================================================================
    private suspend fun runRestoreDepensesFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long
    ): RestoreResult {
        // Downloads expenses and upserts them by uuid. The list is accepted at depenses or
        // data.depenses only. Inserts reset the id and flag the row synced, and mapToDepense sets
        // no device id.
        try {
            Log.d("SyncService", "DÃ©but de la restauration des dÃ©penses pour: $codeEntreprise")

            val requestData = mapOf(
                "action" to "restore",
                "table" to "depenses",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(requestData)
            if (!response.success) {
                return RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val responseData = response.data ?: emptyMap()
            Log.d("SyncService", "RÃ©ponse dÃ©penses - clÃ©s disponibles: ${responseData.keys}")

            val depensesData: List<Map<String, Any>> = try {
                when {
                    responseData.containsKey("depenses") && responseData["depenses"] is List<*> -> {
                        Log.d("SyncService", "DÃ©penses trouvÃ©es dans responseData['depenses']")
                        responseData["depenses"] as List<Map<String, Any>>
                    }
                    responseData.containsKey("data") && responseData["data"] is Map<*, *> -> {
                        val dataContainer = responseData["data"] as Map<String, Any>
                        if (dataContainer.containsKey("depenses") && dataContainer["depenses"] is List<*>) {
                            Log.d("SyncService", "DÃ©penses trouvÃ©es dans responseData['data']['depenses']")
                            dataContainer["depenses"] as List<Map<String, Any>>
                        } else {
                            Log.w("SyncService", "Pas de dÃ©penses dans data: ${dataContainer.keys}")
                            emptyList()
                        }
                    }
                    else -> {
                        Log.w("SyncService", "Structure inattendue pour dÃ©penses: ${responseData.keys}")
                        emptyList()
                    }
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur parsing liste dÃ©penses: ${e.message}")
                emptyList()
            }

            Log.d("SyncService", "Nombre de dÃ©penses reÃ§ues: ${depensesData.size}")

            var nouveaux = 0
            var misesAJour = 0
            var suppressions = 0

            depensesData.forEach { depenseMap ->
                try {
                    val depense = mapToDepense(depenseMap)

                    // Ne pas sauvegarder les dépenses marquées comme supprimées
                    if (depense.isDelete) {
                        suppressions++
                        return@forEach
                    }

                    val existing = database.depenseDao().getByUuid(depense.uuid)

                    if (existing == null) {
                        val depenseAvecSync = depense.copy(id = 0, isSynced = true)
                        database.depenseDao().insert(depenseAvecSync)
                        nouveaux++
                    } else {
                        val aMettre = depense.copy(id = existing.id, isDelete = false, isSynced = true)
                        database.depenseDao().update(aMettre)
                        misesAJour++
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import dÃ©pense: ${e.message}", e)
                }
            }

            return RestoreResult(
                success = true,
                message = "DÃ©penses restaurÃ©es",
                count = depensesData.size,
                inserted = nouveaux,
                updated = misesAJour,
                skipped = suppressions
            )

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration dÃ©penses", e)
            return RestoreResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Synchronise les notes vers le cloud
     */
    suspend fun syncNotesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        runSyncNotesToCloud(codeEntreprise)
    }

    /**
     * Synchronise les notes vers le cloud
     */
    private suspend fun runSyncNotesToCloud(codeEntreprise: String): SyncService.SyncResult {
        // Uploads every pending note in one request, always stamped with this device's id. Audio
        // travels only as its local path and duration, so the sound file itself stays on the
        // device that recorded it.
        return try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des notes pour: $codeEntreprise")

            val dao = database.noteDao()
            val allNotes = dao.getAllForSync()

            if (allNotes.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune note \u00c3\u00a0 synchroniser")
            }

            // Préparer les données pour l'API
            val notesData = allNotes.map { note ->
                mapOf(
                    "id" to note.id,
                    "uuid" to note.uuid,
                    "device_id" to deviceId,
                    "titre" to note.titre,
                    "contenu" to note.contenu,
                    "type_note" to note.typeNote,
                    "couleur" to note.couleur,
                    "audio_path" to note.audioPath,
                    "audio_duration" to note.audioDuration,
                    "est_epingle" to note.estEpingle,
                    "est_archive" to note.estArchive,
                    "est_planifie" to note.estPlanifie,
                    "date_rappel" to note.dateRappel,
                    "frequence_rappel" to note.frequenceRappel,
                    "notification_id" to note.notificationId,
                    "notification_enabled" to note.notificationEnabled,
                    "priorite" to note.priorite,
                    "tags" to note.tags,
                    "user_id" to note.userId,
                    "entreprise_id" to note.entrepriseId,
                    "is_delete" to note.isDelete,
                    "version" to note.version,
                    "date_creation" to note.dateCreation,
                    "date_modification" to note.dateModification
                )
            }

            val dataJson = gson.toJson(notesData)

            val params = mapOf(
                "action" to "sync",
                "table" to "notes",
                "code_entreprise" to codeEntreprise,
                "data" to dataJson
            )

            val response = sendPostRequest(params)

            // A failed reply returns before any flagging, so every note stays pending.
            if (!response.success) {
                return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()

            val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
            val updated = (data["updated"] as? Number)?.toInt() ?: 0
            val skipped = (data["skipped"] as? Number)?.toInt() ?: 0
            val conflicts = (data["conflicts"] as? Number)?.toInt() ?: 0

            // Marquer les notes comme synchronisées si au moins une opération a réussi
            if (inserted > 0 || updated > 0) {
                // All notes sent are marked, including ones that were only skipped, but only
                // when the server reports at least one insert or update; if everything was skipped,
                // the flags stay unchanged.
                allNotes.filterNot { it.isSynced }.forEach { database.noteDao().markAsSynced(it.uuid) }
            }

            SyncService.SyncResult(true, "Notes synchronis\u00c3\u00a9es", inserted, updated, skipped, conflicts)
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync notes", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
    
    /**
     * Restaure les notes depuis le cloud
     */
    suspend fun restoreNotesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreNotesFromCloud(codeEntreprise, lastSyncTime)
    }

    /**
     * Restaure les notes depuis le cloud.
     * Une note locale ayant le même UUID est écrasée par la version du serveur.
     */
    private suspend fun runRestoreNotesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult {
        // Accepts notes only under the top-level notes key. Any other shape, or a parse error,
        // restores nothing and still reports success with count 0.
        return try {
            Log.d("SyncService", "D\u00c3\u00a9but de la restauration des notes pour: $codeEntreprise")

            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "notes",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))
            if (!response.success) {
                return RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val responseData = response.data ?: emptyMap()
            val notesData = try {
                if (responseData.containsKey("notes") && responseData["notes"] is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    responseData["notes"] as List<Map<String, Any>>
                } else emptyList()
            } catch (e: Exception) {
                emptyList()
            }

            var inserted = 0
            var updated = 0
            var deleted = 0

            for (noteMap in notesData) {
                try {
                    // mapToNote reads each flag whether the server sends true/false or 0/1, and
                    // marks the result synced.
                    val serverNote = mapToNote(noteMap)

                    if (serverNote.isDelete) {
                        deleted++
                    } else {
                        val existingByUuid = database.noteDao().getByUuid(serverNote.uuid)
                        if (existingByUuid != null) {
                            // La note sur le serveur est TOUJOURS considérée comme plus récente.
                            val finalNote = serverNote.copy(id = existingByUuid.id, isDelete = false, isSynced = true)
                            database.noteDao().update(finalNote)
                            updated++
                        } else {
                            // New notes get id 0. A note that arrived without a uuid was given a
                            // random one in mapToNote, so it is always inserted rather than
                            // matched.
                            val finalNote = serverNote.copy(id = 0, isSynced = true)
                            database.noteDao().insert(finalNote)
                            inserted++
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import note: ${e.message}", e)
                }
            }

            RestoreResult(true, "Notes restaur\u00c3\u00a9es", notesData.size, inserted, updated, deleted)
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration notes", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Restaure toutes les accréditations depuis le cloud
     */
    suspend fun restoreAccreditationsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // lastSyncTime is accepted but not forwarded; the worker always asks for every
        // accreditation.
        runRestoreAccreditationsFromCloud(codeEntreprise)
    }

    /**
     * Fetches all accreditations with the restore_all action and no table field, always with
     * last_sync_time 0. Each row is matched on the pair userId and codeEntreprise rather than a
     * uuid. A match is overwritten field by field while keeping the local id; otherwise the row is
     * inserted with the id the server sent. A row that throws is counted as ignored, unlike most
     * other restores, which only log.
     */
    private suspend fun runRestoreAccreditationsFromCloud(codeEntreprise: String): SyncService.RestoreResult {
            return try {
                android.util.Log.d(TAG, "DÃ©but de la restauration des accrÃ©ditations pour: $codeEntreprise")

                // Récupérer toutes les accréditations
                val requestData = mapOf<String, String>(
                    "action" to "restore_all",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to "0"
                )

                val response = sendPostRequest(requestData)

                if (!response.success) {
                    android.util.Log.e(TAG, "Ã‰chec de la restauration des accrÃ©ditations: ${response.message}")
                    return SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
                }

                val responseData = response.data ?: emptyMap()
                var accreditations: List<Map<String, Any>> = emptyList()

                // A parse error leaves the list empty, and the restore then reports success with
                // count 0. A data map without an accreditations list also leaves it empty, without
                // a warning.
                try {
                    if (responseData.containsKey("accreditations") && responseData["accreditations"] is List<*>) {
                        android.util.Log.d(TAG, "AccrÃ©ditations trouvÃ©es dans responseData['accreditations']")
                        @Suppress("UNCHECKED_CAST")
                        accreditations = responseData["accreditations"] as List<Map<String, Any>>
                    } else if (responseData.containsKey("data") && responseData["data"] is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        val data = responseData["data"] as Map<String, Any>
                        if (data.containsKey("accreditations") && data["accreditations"] is List<*>) {
                            android.util.Log.d(TAG, "AccrÃ©ditations trouvÃ©es dans responseData['data']['accreditations']")
                            @Suppress("UNCHECKED_CAST")
                            accreditations = data["accreditations"] as List<Map<String, Any>>
                        }
                    } else {
                        android.util.Log.w(TAG, "Aucune accrÃ©ditation trouvÃ©e dans la rÃ©ponse")
                    }
                } catch (parseEx: Exception) {
                    android.util.Log.e(TAG, "Erreur parsing accrÃ©ditations: ${parseEx.message}")
                }

                android.util.Log.d(TAG, "Nombre d'accrÃ©ditations reÃ§ues du cloud: ${accreditations.size}")

                var inserted = 0
                var updated = 0
                var ignored = 0

                for (accreditationMap in accreditations) {
                    try {
                        val accreditationFromCloud = mapToAccreditation(accreditationMap)

                        android.util.Log.d(TAG, "Traitement accrÃ©ditation user_id=${accreditationFromCloud.userId}, code_entreprise=${accreditationFromCloud.codeEntreprise}")

                        // Vérifier si cette accréditation existe déjà
                        val existingAccreditation = database.accreditationDao()
                            .getByUserId(accreditationFromCloud.userId, accreditationFromCloud.codeEntreprise)

                        if (existingAccreditation == null) {
                            // Nouvelle accréditation, insérer
                            database.accreditationDao().insert(accreditationFromCloud)
                            inserted++
                            android.util.Log.d(TAG, "Nouvelle accrÃ©ditation insÃ©rÃ©e pour user_id=${accreditationFromCloud.userId}, id=${accreditationFromCloud.id}")
                        } else {
                            // Mettre à jour l'accréditation existante
                            val updatedAccreditation = com.syradex.e_shago.data.entity.Accreditation(
                                id = existingAccreditation.id, // Garder le même ID local
                                userId = accreditationFromCloud.userId,
                                codeEntreprise = accreditationFromCloud.codeEntreprise,
                                accesNouvelleVente = accreditationFromCloud.accesNouvelleVente,
                                accesGererProduits = accreditationFromCloud.accesGererProduits,
                                accesAjouterProduit = accreditationFromCloud.accesAjouterProduit,
                                accesDepenses = accreditationFromCloud.accesDepenses,
                                accesCreances = accreditationFromCloud.accesCreances,
                                accesCaisse = accreditationFromCloud.accesCaisse,
                                accesFactures = accreditationFromCloud.accesFactures,
                                accesBonLivraison = accreditationFromCloud.accesBonLivraison,
                                accesDocuments = accreditationFromCloud.accesDocuments,
                                accesPlanning = accreditationFromCloud.accesPlanning,
                                accesBlocNotes = accreditationFromCloud.accesBlocNotes,
                                accesProspection = accreditationFromCloud.accesProspection,
                                accesRapports = accreditationFromCloud.accesRapports,
                                accesNotifications = accreditationFromCloud.accesNotifications,
                                accesParametres = accreditationFromCloud.accesParametres,
                                dateCreation = accreditationFromCloud.dateCreation,
                                dateModification = accreditationFromCloud.dateModification
                            )
                            // The rebuilt Accreditation takes every permission flag and both dates
                            // from the cloud row; only id comes from the local row.
                            database.accreditationDao().update(updatedAccreditation)
                            updated++
                            android.util.Log.d(TAG, "AccrÃ©ditation mise Ã\u00a0 jour pour user_id=${accreditationFromCloud.userId}")
                        }
                    } catch (e: Exception) {
                        android.util.Log.e(TAG, "Erreur import accrÃ©ditation: ${e.message}", e)
                        ignored++
                    }
                }

                android.util.Log.d(TAG, "AccrÃ©ditations restaurÃ©es: $inserted insÃ©rÃ©s, $updated mises Ã\u00a0 jour, $ignored ignorÃ©s")

                SyncService.RestoreResult(
                    true,
                    "AccrÃ©ditations restaurÃ©es",
                    accreditations.size,
                    inserted,
                    updated,
                    ignored
                )

            } catch (e: Exception) {
                android.util.Log.e(TAG, "Erreur restauration accrÃ©ditations", e)
                SyncService.RestoreResult(false, "Erreur: ${e.message}")
            }
        }
    
    /**
     * Restaure tous les utilisateurs depuis le cloud
     */
    suspend fun restoreUsersFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        runRestoreUsersFromCloud(codeEntreprise)
    }

    // ==================== RESTAURATION DES UTILISATEURS DEPUIS LE CLOUD ====================
    private suspend fun runRestoreUsersFromCloud(codeEntreprise: String): SyncService.RestoreResult = withContext(Dispatchers.IO) {
        // Fetches every user of the company with last_sync_time fixed at 0 and upserts them by
        // server id, not by uuid. The local biometric setting survives an update. Every other
        // field, including the password, comes from the server. Rows are logged with the password
        // key removed.
        try {
            Log.d(TAG, "========== DÉBUT RESTAURATION UTILISATEURS ==========")
            Log.d(TAG, "Code entreprise: $codeEntreprise")

            val params = mapOf(
                "action" to "restore",
                "table" to "users",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to "0"
            )

            Log.d(TAG, "Paramètres envoyés: $params")

            val response = sendPostRequest(params)

            Log.d(TAG, "Réponse reçue - success: ${response.success}, message: ${response.message}")
            Log.d(TAG, "Réponse data est null: ${response.data == null}")

            if (response.success) {
                val responseData = response.data ?: emptyMap<String, Any>()

                Log.d(TAG, "responseData.keys: ${responseData.keys}")
                // The users' rows hold their passwords: they are left out here and logged one by
                // one below, without the password.
                Log.d(TAG, "responseData complet: ${responseData - "users"}")

                // Afficher chaque clé et sa valeur
                (responseData - "users").forEach { (key, value) ->
                    Log.d(TAG, "Clé: $key, Type: ${value?.javaClass?.simpleName}, Valeur: ${value.toString().take(200)}")
                }

                // Extraire les utilisateurs
                val users: List<Map<String, Any?>> = try {
                    if (responseData.containsKey("users")) {
                        val usersValue = responseData["users"]
                        Log.d(TAG, "users trouvé, type: ${usersValue?.javaClass?.simpleName}")

                        when (usersValue) {
                            is List<*> -> {
                                Log.d(TAG, "users est une List, taille: ${usersValue.size}")
                                // filterIsInstance<Map<String, Any?>> only checks that each entry
                                // is a Map. Generic types are erased at runtime, so the key and
                                // value types are not verified.
                                usersValue.filterIsInstance<Map<String, Any?>>()
                            }
                            else -> {
                                Log.w(TAG, "users n'est pas une List: ${usersValue?.javaClass}")
                                emptyList()
                            }
                        }
                    } else {
                        Log.w(TAG, "Clé 'users' non trouvée dans responseData")
                        emptyList()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur parsing utilisateurs: ${e.message}", e)
                    emptyList()
                }

                Log.d(TAG, "Nombre d'utilisateurs parsés: ${users.size}")

                // An empty list returns early with success and count 0, before any database
                // access.
                if (users.isEmpty()) {
                    Log.w(TAG, "Aucun utilisateur à restaurer!")
                    return@withContext SyncService.RestoreResult(
                        success = true,
                        message = "Aucun utilisateur trouvé",
                        count = 0
                    )
                }

                var inserted = 0
                var updated = 0
                var errors = 0

                users.forEachIndexed { index, data ->
                    try {
                        Log.d(TAG, "--- Traitement utilisateur $index ---")
                        Log.d(TAG, "Données brutes: ${data - "password"}")

                        // Conversion de la map en User
                        val user = mapToUser(data)

                        Log.d(TAG, "User parsé: id=${user.id}, login=${user.login}, nomPrenom=${user.nomPrenom}")

                        // Insertion ou mise à jour
                        val existingUser = database.userDao().getUserByIdForSync(user.id)

                        // Matching is by id, so the server id is also what the local table uses as
                        // the key on insert. An id of 0, from a row without one, is looked up and
                        // inserted like any other id.
                        if (existingUser != null) {
                            // Mise à jour en conservant le réglage biométrique local
                            val updatedUser = user.copy(
                                biometricEnabled = existingUser.biometricEnabled
                            )
                            database.userDao().updateUser(updatedUser)
                            updated++
                            Log.d(TAG, "✓ Utilisateur MIS À JOUR: id=${user.id}")
                        } else {
                            // Insertion
                            database.userDao().insertUser(user)
                            inserted++
                            Log.d(TAG, "✓ Utilisateur INSÉRÉ: id=${user.id}")
                        }

                    } catch (e: Exception) {
                        Log.e(TAG, "✗ Erreur import utilisateur: ${e.message}", e)
                        errors++
                    }
                }

                Log.d(TAG, "========== FIN RESTAURATION UTILISATEURS ==========")
                Log.d(TAG, "Résultat: $inserted insérés, $updated mis à jour, $errors ignorés")

                // Rows that threw are reported as skipped, so count equals inserted plus updated
                // plus skipped.
                SyncService.RestoreResult(
                    success = true,
                    message = "Utilisateurs restaurés: $inserted insérés, $updated mis à jour",
                    count = users.size,
                    inserted = inserted,
                    updated = updated,
                    skipped = errors
                )

            } else {
                Log.e(TAG, "Échec de la restauration des utilisateurs: ${response.message}")
                SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }

        } catch (e: Exception) {
            Log.e(TAG, "Exception restauration utilisateurs: ${e.message}", e)
            SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Convertit une Map en User
     */
    fun mapToUser(map: Map<String, Any?>): User {
        // Dates may arrive as "yyyy-MM-dd HH:mm:ss" strings or as epoch numbers. Anything else, or
        // an unparsable string, becomes the current time. is_delete counts only when it parses to
        // exactly 1, so a missing value gives false. typeCompte defaults to invite.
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
        
        // A missing id gives 0, which then becomes the key that getUserByIdForSync looks up and
        // insertUser stores.
        val remoteId = parseToLong(map["id"]) ?: 0L
        val nomPrenom = map["nom_prenom"] as? String ?: ""
        val login = map["login"] as? String ?: ""
        val password = map["password"] as? String ?: ""
        Log.d("SyncService", "mapToUser - Valeurs pars\u00c3\u00a9es: id=$remoteId, nomPrenom=$nomPrenom, login=$login")
        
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
        // The string is read in the device's default time zone and locale. A new SimpleDateFormat
        // is created on every call, so no formatter instance is shared between calls. parse reads
        // only as much of the string as the pattern matches, so extra text after the seconds is
        // ignored.
        return try {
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
        // Every permission is true only when its value parses to exactly 1. 1, 1.0 and "1" grant
        // it, while a JSON true gives false, because parseToInt returns null for a Boolean. A
        // missing codeEntreprise becomes an empty string, which then takes part in the
        // accreditation match.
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

    // ==================== CONVERTISSEURS SUPABASE → LOCAL ====================

    private fun mapToNote(map: Map<String, Any>): Note {
        // Each flag is read first as a Boolean, then as a number equal to 1, so true, 1 and 1.0
        // all give true, while the string "1" gives false. Defaults: type TEXTE, colour #FFFFFF,
        // priority NORMALE and tags "[]".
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
            isSynced = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    private fun mapToDepense(map: Map<String, Any>): Depense {
        // Same flag rule as for notes. Defaults: category Autre, status EN_ATTENTE, payment
        // ESPECES and a reminder 1 day before. dateDepense falls back to the current time when
        // missing.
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
            isSynced = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ==================== CRÉANCES ====================

    // ==================== VERSEMENTS CRÉANCES ====================

    // ==================== HELPERS ====================

    private fun mapToCreance(map: Map<String, Any>): Creance {
        // Amounts are taken as sent. montantRestant is not recomputed from the initial amount
        // minus what was paid, so an initial 1000 with 400 paid and no remaining field gives 0.0.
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
            isSynced = true,
            version = parseToLong(map["version"]) ?: 1,
            dateCreation = parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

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
            uploadCreances(codeEntreprise)
        }

    /**
     * Synchronise les créances vers le cloud
     */
    private suspend fun uploadCreances(codeEntreprise: String): SyncService.SyncResult = withContext(Dispatchers.IO) {
        // Uploads all pending debts in one request, using the row's deviceId or this device's id
        // as fallback. The body is the lambda of withContext, so early exits use
        // return@withContext.
        try {
            Log.d("SyncService", "DÃ©but de la synchronisation des crÃ©ances pour: $codeEntreprise")

            val unsynced = database.creanceDao().getAllForSync()

            if (unsynced.isEmpty()) {
                return@withContext SyncService.SyncResult(true, "Aucune crÃ©ance Ã\u00a0 synchroniser")
            }

            val dataArray = unsynced.map { creance ->
                mapOf(
                    "id" to creance.id,
                    "uuid" to creance.uuid,
                    "device_id" to (creance.deviceId ?: deviceId),
                    "code_creance" to creance.codeCreance,
                    "type_creance" to creance.typeCreance,
                    "client_nom" to creance.clientNom,
                    "client_telephone" to creance.clientTelephone,
                    "client_email" to creance.clientEmail,
                    "client_adresse" to creance.clientAdresse,
                    "montant_initial" to creance.montantInitial,
                    "montant_verse" to creance.montantVerse,
                    "montant_restant" to creance.montantRestant,
                    "facture_uuid" to creance.factureUuid,
                    "code_facture" to creance.codeFacture,
                    "description" to creance.description,
                    "notes" to creance.notes,
                    "date_echeance" to creance.dateEcheance,
                    "rappel_active" to creance.rappelActive,
                    "rappel_jours_avant" to creance.rappelJoursAvant,
                    "notification_id" to creance.notificationId,
                    "statut" to creance.statut,
                    "user_id" to creance.userId,
                    "entreprise_id" to creance.entrepriseId,
                    "is_delete" to creance.isDelete,
                    "version" to creance.version,
                    "date_creation" to creance.dateCreation,
                    "date_modification" to creance.dateModification
                )
            }

            // Utilise gson existant
            val jsonString = gson.toJson(dataArray)

            val postData = mapOf(
                "action" to "sync",
                "table" to "creances",
                "code_entreprise" to codeEntreprise,
                "data" to jsonString
            )

            val response = sendPostRequest(postData)

            if (response.success) {
                val serverData = response.data ?: emptyMap()
                val inserted = (serverData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (serverData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (serverData["skipped"] as? Number)?.toInt() ?: 0
                val conflicts = (serverData["conflicts"] as? Number)?.toInt() ?: 0

                // Marquer les créances comme synchronisées seulement si le serveur a inséré ou mis à jour
                if (inserted > 0 || updated > 0) {
                    unsynced.filterNot { it.isSynced }.forEach { database.creanceDao().markAsSynced(it.uuid) }
                }

                SyncService.SyncResult(true, "CrÃ©ances synchronisÃ©es", inserted, updated, skipped, conflicts)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync crÃ©ances", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun syncVersementsCreanceToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadVersementsCreance(codeEntreprise)
        }

    /**
     * Uploads pending debt payments in one request. Each payment carries both the local creance_id
     * and creance_uuid, and on restore the uuid is used to find the local debt and rebuild the id.
     */
    private suspend fun uploadVersementsCreance(codeEntreprise: String): SyncService.SyncResult {
        return try {
            Log.d("SyncService", "Début de la synchronisation des versements créances pour: $codeEntreprise")

            val versementDao = database.versementCreanceDao()
            // Vérifier d'abord s'il y a des données à synchroniser
            val versementsAExporter = versementDao.getAllForSync()

            if (versementsAExporter.isEmpty()) {
                return SyncService.SyncResult(
                    success = true,
                    message = "Aucun versement à synchroniser"
                )
            }

            val versementsJson = versementsAExporter.map { vc ->
                val deviceId = vc.deviceId ?: deviceId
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

            val data = mapOf(
                "action" to "sync",
                "table" to "versements_creance",
                "code_entreprise" to codeEntreprise,
                "data" to gson.toJson(versementsJson)
            )

            val response = sendPostRequest(data)

            // The return covers both branches. Flagging below runs only on a successful reply with
            // at least one insert or update.
            return if (response.success) {
                val result = response.data ?: emptyMap<String, Any>()
                val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
                val updated = (result["updated"] as? Number)?.toInt() ?: 0
                val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
                val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

                if (inserted > 0 || updated > 0) {
                    val versementDao = database.versementCreanceDao()
                    // Only the rows sent are marked; rows added after the read stay pending.
                    versementsAExporter.filterNot { it.isSynced }.forEach { versementDao.markAsSynced(it.uuid) }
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

    suspend fun restoreCreancesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadCreances(codeEntreprise, lastSyncTime)
        }

    /**
     * Downloads debts under the creances key only and upserts them by uuid. The nested withContext
     * keeps the body on the IO dispatcher.
     */
    private suspend fun downloadCreances(codeEntreprise: String, lastSyncTime: Long): SyncService.RestoreResult {
        return withContext(Dispatchers.IO) {
            try {
                Log.d("SyncService", "DÃ©but de la restauration des crÃ©ances pour: $codeEntreprise")
                val params = mapOf(
                    "action" to "restore",
                    "table" to "creances",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
                val response = sendPostRequest(params)
                if (!response.success) {
                    return@withContext SyncService.RestoreResult(
                        success = false,
                        message = response.message ?: "Erreur inconnue"
                    )
                }
                val data = response.data ?: emptyMap()
                // A malformed "creances" entry is treated as an empty list
                val creancesList = try {
                    // The cast checks only that the value is a List, and the element type is not
                    // verified. Any other shape for creances gives an empty list and a successful
                    // result with count 0.
                    if (data.containsKey("creances") && data["creances"] is List<*>) {
                        data["creances"] as List<Map<String, Any>>
                    } else {
                        emptyList()
                    }
                } catch (e: Exception) {
                    emptyList()
                }
                var updatedCount = 0
                var insertedCount = 0
                var deletedCount = 0
                for (map in creancesList) {
                    try {
                        val creance = mapToCreance(map)
                        if (creance.isDelete) {
                            // Deleted records are counted but not imported
                            deletedCount++
                        } else {
                            val dao = database.creanceDao()
                            val existing = dao.getByUuid(creance.uuid)
                            if (existing != null) {
                                // The update keeps the local id, clears isDelete and keeps
                                // whatever deviceId the server sent, even null. Only inserts fall
                                // back to this device's id.
                                dao.update(creance.copy(id = existing.id, isDelete = false, isSynced = true))
                                updatedCount++
                            } else {
                                dao.insert(creance.copy(id = 0, deviceId = creance.deviceId ?: deviceId, isSynced = true))
                                insertedCount++
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("SyncService", "Erreur import crÃ©ance: ${e.message}", e)
                    }
                }
                SyncService.RestoreResult(
                    success = true,
                    message = "CrÃ©ances restaurÃ©es",
                    count = creancesList.size,
                    inserted = insertedCount,
                    updated = updatedCount,
                    skipped = deletedCount
                )
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur restauration crÃ©ances", e)
                SyncService.RestoreResult(
                    success = false,
                    message = "Erreur: ${e.message}"
                )
            }
        }
    }

    suspend fun restoreVersementsCreanceFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadVersementsCreance(codeEntreprise, lastSyncTime)
        }

    /**
     * Downloads payments under versements_creance and upserts them by uuid. In the full restore it
     * runs after downloadCreances, so new payments can be linked to debts already restored.
     */
    private suspend fun downloadVersementsCreance(codeEntreprise: String, lastSync: Long): SyncService.RestoreResult {
        return try {
            Log.d(TAG, "DÃ©but de la restauration des versements crÃ©ances pour: $codeEntreprise")

            val params = mapOf(
                "action" to "restore",
                "table" to "versements_creance",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSync.toString()
            )

            val response = sendPostRequest(params)

            if (!response.success) {
                return SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            // A malformed payload is treated as an empty list
            val versements = try {
                if (data.containsKey("versements_creance") && data["versements_creance"] is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    data["versements_creance"] as List<Map<String, Any>>
                } else {
                    emptyList<Map<String, Any>>()
                }
            } catch (e: Exception) {
                emptyList<Map<String, Any>>()
            }

            var inserted = 0
            var updated = 0
            var skipped = 0

            versements.forEach { map ->
                try {
                    val versementRemote = mapToVersementCreance(map)

                    if (versementRemote.isDelete) {
                        skipped++
                        return@forEach
                    }

                    val versementDao = database.versementCreanceDao()
                    val existingVersement = versementDao.getByUuid(versementRemote.uuid)

                    if (existingVersement == null) {
                        // VÃ©rifier que la crÃ©ance existe
                        val creance = database.creanceDao().getByUuid(versementRemote.creanceUuid)
                        // The debt is found by uuid. When found, its local id replaces the
                        // server's creance_id: a server value of 42 with a local debt whose id is
                        // 7 stores 7. When no local debt has that uuid, the server's creance_id is
                        // kept as it is.
                        val creanceId = creance?.id ?: versementRemote.creanceId

                        val newVersement = versementRemote.copy(
                            id = 0,
                            creanceId = creanceId,
                            deviceId = versementRemote.deviceId ?: deviceId,
                            isSynced = true
                        )
                        versementDao.insert(newVersement)
                        inserted++
                    } else {
                        // An update keeps the server's creanceId without the lookup above, and
                        // keeps the server's deviceId.
                        val updatedVersement = versementRemote.copy(
                            id = existingVersement.id,
                            isDelete = false,
                            isSynced = true
                        )
                        versementDao.update(updatedVersement)
                        updated++
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import versement crÃ©ance: ${e.message}", e)
                }
            }

            SyncService.RestoreResult(true, "Versements restaurÃ©s", versements.size, inserted, updated, skipped)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restauration versements crÃ©ance", e)
            SyncService.RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Defaults: payment mode ESPECES, dateVersement the current time and creanceUuid an empty
     * string. is_delete follows the rule in the comment below.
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
            deviceId = data["device_id"] as? String,
            // is_delete may arrive as a Boolean or as a 0/1 number
            isDelete = data["is_delete"] as? Boolean ?: ((data["is_delete"] as? Number)?.toInt() == 1),
            isSynced = true,
            version = parseToLong(data["version"]) ?: 1,
            dateCreation = parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(data["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    /**
     * Reads each field under its camelCase key first and its snake_case key second, so both reply
     * styles fill the same entity, while the upload sends snake_case. progression must be a JSON
     * number, so the string "40" gives 0. Defaults include colour #2196F3, category PROJET,
     * priority MOYENNE, status A_FAIRE and a reminder 60 minutes before.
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
            deviceId = data["device_id"] as? String,
            isDelete = data["isDelete"] as? Boolean ?: data["is_delete"] as? Boolean ?: ((data["isDelete"] as? Number)?.toInt() == 1),
            isSynced = true,
            version = parseToLong(data["version"]) ?: 1,
            dateCreation = parseToLong(data["dateCreation"]) ?: parseToLong(data["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(data["dateModification"]) ?: parseToLong(data["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    suspend fun syncProjetsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadProjets(codeEntreprise)
        }

    /**
     * Uploads all pending projects in one request and also sends this device's id as a top-level
     * form field. Any successful reply flags every sent project not yet flagged, by local id
     * rather than uuid, whatever the counts say. Conflicts are not read.
     */
    private suspend fun uploadProjets(codeEntreprise: String): SyncResult = try {
        Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des projets pour: $codeEntreprise")

            // Récupérer tous les projets à synchroniser
            val projets = database.projetDao().getAllForSync()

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

            val params = mapOf(
                "action" to "sync",
                "table" to "projets",
                "code_entreprise" to codeEntreprise,
                "device_id" to deviceId,
                "data" to gson.toJson(projetsData)
            )

            val response = sendPostRequest(params)

            if (response.success) {
                // Marquer comme synchronisés
                projets.filterNot { it.isSynced }.forEach { database.projetDao().markAsSynced(it.id) }

                val syncData = response.data ?: emptyMap()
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

    suspend fun syncProspectionsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadProspections(codeEntreprise)
        }

    /**
     * Same shape as the project upload: one request with a top-level device_id field, and flags
     * set by local id.
     */
    private suspend fun uploadProspections(codeEntreprise: String): SyncResult = try {
        Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des prospections pour: $codeEntreprise")

            // Récupérer toutes les prospections à synchroniser
            val prospections = database.prospectionDao().getAllForSync()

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

            val params = mapOf(
                "action" to "sync",
                "table" to "prospections",
                "code_entreprise" to codeEntreprise,
                "device_id" to deviceId,
                "data" to gson.toJson(prospectionsData)
            )

            val response = sendPostRequest(params)

            // The rows sent are marked after the server accepted the batch; rows stay pending when the
            // reply reports failure.
            if (response.success) {
                // Marquer comme synchronisés
                prospections.filterNot { it.isSynced }.forEach { database.prospectionDao().markAsSynced(it.id) }

                val syncData = response.data ?: emptyMap()
                SyncResult(
                    success = true,
                    message = "Prospections synchronis\u00c3\u00a9es",
                    inserted = (syncData["inserted"] as? Number)?.toInt() ?: 0,
                    updated = (syncData["updated"] as? Number)?.toInt() ?: 0,
                    skipped = (syncData["skipped"] as? Number)?.toInt() ?: 0
                )
            } else {
                SyncResult(success = false, message = response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync prospections", e)
            SyncResult(success = false, message = "Erreur: ${e.message}")
        }

    suspend fun syncContactsProspectionToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadContactsProspection(codeEntreprise)
        }

    /**
     * Synchronise les contacts de prospection vers le cloud
     */
    private suspend fun uploadContactsProspection(codeEntreprise: String): SyncService.SyncResult = withContext(Dispatchers.IO) {
        // Uploads pending prospection contacts in one request. Each contact carries both
        // prospection_id and prospection_uuid, and its position as nullable latitude and
        // longitude.
        try {
            Log.d("SyncService", "DÃ©but de la synchronisation des contacts prospection pour: $codeEntreprise")

            val unsynced = database.contactProspectionDao().getAllForSync()

            if (unsynced.isEmpty()) {
                return@withContext SyncService.SyncResult(true, "Aucun contact Ã\u00a0 synchroniser")
            }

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
                // server still marks every contact sent as synced.
                unsynced.filterNot { it.isSynced }.forEach { database.contactProspectionDao().markAsSynced(it.id) }

                val serverData = response.data ?: emptyMap()
                val inserted = (serverData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (serverData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (serverData["skipped"] as? Number)?.toInt() ?: 0

                SyncService.SyncResult(true, "Contacts prospection synchronisÃ©s", inserted, updated, skipped)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync contacts prospection", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun restoreProspectionsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadProspections(codeEntreprise, lastSyncTime)
        }

    /**
     * Downloads prospections and upserts them by uuid. Without a prospections key, the first list
     * anywhere in the reply is used, keeping only entries that are maps. A parse error gives an
     * empty list and a successful result with count 0.
     */
    private suspend fun downloadProspections(
        codeEntreprise: String,
        lastSyncTime: Long
    ): SyncService.RestoreResult = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncService", "DÃ©but de la restauration des prospections pour: $codeEntreprise")

            // Envoi de la requête au serveur
            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "prospections",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (!response.success) {
                return@withContext SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }

            val data = response.data ?: emptyMap()
            Log.d("SyncService", "RÃ©ponse prospections - clÃ©s disponibles: ${data.keys}")

            val prospections: List<Map<String, Any>> = try {
                when {
                    data.containsKey("prospections") && data["prospections"] is List<*> ->
                        data["prospections"] as List<Map<String, Any>>
                    // Sans clé "prospections", on prend la première liste trouvée dans la réponse
                    else ->
                        data.values.firstOrNull { it is List<*> }?.let { firstList ->
                            (firstList as List<*>).filterIsInstance<Map<String, Any>>()
                        } ?: emptyList()
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur parsing prospections: ${e.message}")
                emptyList()
            }

            Log.d("SyncService", "Nombre de prospections reÃ§ues: ${prospections.size}")

            var updated = 0
            var inserted = 0
            var deleted = 0

            prospections.forEach { map ->
                try {
                    val prospection = mapToProspection(map)

                    if (prospection.isDelete) {
                        deleted++
                        return@forEach
                    }

                    val prospectionDao = database.prospectionDao()
                    val existing = prospectionDao.getByUuid(prospection.uuid)

                    if (existing != null) {
                        prospectionDao.update(prospection.copy(
                            id = existing.id,
                            isDelete = false,
                            isSynced = true
                        ))
                        updated++
                    } else {
                        // Insert: id 0 and a deviceId that falls back to this device's id. The
                        // update branch above keeps the server's deviceId unchanged.
                        val withDevice = prospection.copy(
                            id = 0,
                            deviceId = prospection.deviceId ?: deviceId,
                            isSynced = true
                        )
                        prospectionDao.insert(withDevice)
                        inserted++
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import prospection: ${e.message}", e)
                }
            }

            return@withContext SyncService.RestoreResult(
                success = true,
                message = "Prospections restaurÃ©es",
                count = prospections.size,
                inserted = inserted,
                updated = updated,
                skipped = deleted
            )

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration prospections", e)
            return@withContext SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }

    suspend fun restoreContactsProspectionFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadContactsProspection(codeEntreprise, lastSyncTime)
        }

    /**
     * Restauration des contacts prospection depuis le cloud.
     *
     * Logique : insert si uuid inconnu, update si uuid connu (marqué isSynced = true).
     */
    private suspend fun downloadContactsProspection(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
        // The list is assigned inside its own try, so a cast error leaves the empty default and
        // the restore still reports success with count 0.
        try {
            Log.d("SyncService", "D${"\u00c3"}${"\u00a9"}but de la restauration des contacts prospection pour: $codeEntreprise")

            val data = mapOf(
                "action" to "restore",
                "table" to "contacts_prospection",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString(),
            )

            val response = sendPostRequest(data)

            return if (response.success) {
                val responseData = response.data ?: emptyMap()
                Log.d("SyncService", "R${"\u00c3"}${"\u00a9"}ponse contacts prospection - cl${"\u00c3"}${"\u00a9"}s disponibles: ${responseData.keys}")

                var contactsList = emptyList<Map<String, Any>>()
                try {
                    contactsList = when {
                        responseData.containsKey("contacts_prospection") &&
                            responseData["contacts_prospection"] is List<*> ->
                            responseData["contacts_prospection"] as List<Map<String, Any>>
                        else -> {
                            val firstValue = responseData.values.firstOrNull { it is List<*> }
                            when (firstValue) {
                                is List<*> -> firstValue.filterIsInstance<Map<String, Any>>()
                                else -> emptyList()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur parsing contacts prospection: ${e.message}")
                }

                Log.d("SyncService", "Nombre de contacts prospection re${"\u00c3"}${"\u00a7"}us: ${contactsList.size}")

                var insertedCount = 0
                var updatedCount = 0
                var skippedCount = 0

                contactsList.forEach { contactData ->
                    try {
                        val contact = mapToContactProspection(contactData)

                        if (contact.isDelete) {
                            // Les contacts supprimés ne sont pas importés, seulement comptés
                            skippedCount++
                            return@forEach
                        }

                        val dao = database.contactProspectionDao()
                        val existingContact = dao.getByUuid(contact.uuid)

                        if (existingContact != null) {
                            dao.update(contact.copy(
                                id = existingContact.id,
                                isDelete = false,
                                isSynced = true
                            ))
                            updatedCount++
                        } else {
                            // id 0 lets the database assign a new key. The server's deviceId is
                            // kept when present; otherwise this device's id is used.
                            dao.insert(contact.copy(
                                id = 0,
                                deviceId = contact.deviceId ?: deviceId,
                                isSynced = true
                            ))
                            insertedCount++
                        }
                    } catch (e: Exception) {
                        Log.e("SyncService", "Erreur import contact prospection: ${e.message}", e)
                    }
                }

                SyncService.RestoreResult(
                    success = true,
                    message = "Contacts prospection restaur${"\u00c3"}${"\u00a9"}s",
                    count = contactsList.size,
                    inserted = insertedCount,
                    updated = updatedCount,
                    skipped = skippedCount
                )
            } else {
                SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration contacts prospection", e)
            return SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }

    suspend fun syncReceptionsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadReceptions(codeEntreprise)
        }

    /**
     * Uploads the receptions the DAO reports as unsynced and sends the status by enum name. On any
     * successful reply every sent reception is flagged by uuid, whatever the counts say. On
     * failure they stay pending.
     */
    private suspend fun uploadReceptions(codeEntreprise: String): SyncResult {
        return try {
            android.util.Log.d("SyncService", "DÃ©but de la synchronisation des rÃ©ceptions pour: $codeEntreprise")

            val receptionDao = database.receptionMarchandiseDao()
            val unsyncedReceptions = receptionDao.getUnsyncedReceptions()

            if (unsyncedReceptions.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune rÃ©ception Ã\u00a0 synchroniser")
            }

            val receptionsData = unsyncedReceptions.map { r ->
                mapOf(
                    "id" to r.id,
                    "uuid" to r.uuid,
                    "device_id" to r.deviceId.ifEmpty { deviceId },
                    "document_uuid" to r.documentUuid,
                    "numero_document" to r.numeroDocument,
                    "numero_reception" to r.numeroReception,
                    "fournisseur_nom" to r.fournisseurNom,
                    "fournisseur_telephone" to r.fournisseurTelephone,
                    "statut" to r.statut.name,
                    "nombre_articles_total" to r.nombreArticlesTotal,
                    "nombre_articles_recus" to r.nombreArticlesRecus,
                    "nombre_produits_crees" to r.nombreProduitsCrees,
                    "nombre_stocks_mis_a_jour" to r.nombreStocksMisAJour,
                    "notes" to r.notes,
                    "user_id" to r.userId,
                    "entreprise_id" to r.entrepriseId,
                    "version" to r.version,
                    "is_delete" to r.isDelete,
                    "date_reception" to r.dateReception,
                    "date_creation" to r.dateCreation,
                    "date_modification" to r.dateModification
                )
            }

            val dataJson = gson.toJson(receptionsData)
            val params = mapOf(
                "action" to "sync",
                "table" to "receptions_marchandise",
                "code_entreprise" to codeEntreprise,
                "data" to dataJson
            )

            val response = sendPostRequest(params)

            if (response.success) {
                val responseData = response.data ?: emptyMap<String, Any>()
                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                unsyncedReceptions.forEach { r ->
                    database.receptionMarchandiseDao().markAsSynced(r.uuid)
                }

                SyncService.SyncResult(true, "RÃ©ceptions synchronisÃ©es", inserted, updated, skipped)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

        } catch (e: Exception) {
            android.util.Log.e("SyncService", "Erreur sync rÃ©ceptions", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun syncLignesReceptionToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadLignesReception(codeEntreprise)
        }

    /**
     * Uploads unsynced reception lines in one request. Each line is tied to its reception by
     * reception_uuid and to a product by both produit_uuid and produit_id, and its action is sent
     * by enum name.
     */
    private suspend fun uploadLignesReception(codeEntreprise: String): SyncService.SyncResult {
        return try {
            Log.d("SyncService", "Début de la synchronisation des lignes de réception pour: $codeEntreprise")

            // Récupération des lignes de réception non synchronisées
            val toutesLignes = database.ligneReceptionDao().getUnsyncedLignes()

            if (toutesLignes.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune ligne de réception à synchroniser")
            }

            val lignesData =
                toutesLignes.map { ligne ->
                    mapOf(
                        "id" to ligne.id,
                        "uuid" to ligne.uuid,
                        "reception_uuid" to ligne.receptionUuid,
                        "produit_uuid" to ligne.produitUuid,
                        "produit_id" to ligne.produitId,
                        "designation" to ligne.designation,
                        "unite" to ligne.unite,
                        "code_barre" to ligne.codeBarre,
                        "quantite_commandee" to ligne.quantiteCommandee,
                        "quantite_recue" to ligne.quantiteRecue,
                        "prix_achat_unitaire" to ligne.prixAchatUnitaire,
                        "prix_vente_suggere" to ligne.prixVenteSuggere,
                        "prix_grossiste_suggere" to ligne.prixGrossisteSuggere,
                        "stock_actuel" to ligne.stockActuel,
                        "action" to ligne.action.name,
                        "ajuster_prix" to ligne.ajusterPrix,
                        "is_processed" to ligne.isProcessed,
                        "message_traitement" to ligne.messageTraitement,
                        "is_delete" to ligne.isDelete,
                        "date_creation" to ligne.dateCreation,
                        "date_modification" to ligne.dateModification,
                    )
                }

            val lignesJson = gson.toJson(lignesData)

            val postData =
                mapOf(
                    "action" to "sync",
                    "table" to "lignes_reception",
                    "code_entreprise" to codeEntreprise,
                    "data" to lignesJson,
                )

            val response = sendPostRequest(postData)

            if (response.success) {
                val data = response.data ?: emptyMap()
                val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
                val updated = (data["updated"] as? Number)?.toInt() ?: 0
                val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

                SyncService.SyncResult(true, "Lignes de réception synchronisées", inserted, updated, skipped)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync lignes réception", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun syncMouvementsStockToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadMouvementsStock(codeEntreprise)
        }

    /**
     * Synchronise les mouvements de stock
     */
    private suspend fun uploadMouvementsStock(codeEntreprise: String): SyncService.SyncResult {
        // Uploads unsynced stock movements, sending the movement type by enum name. Any successful
        // reply flags every sent movement by uuid, even when the server skipped some. The result
        // always reports 0 conflicts.
        return try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des mouvements de stock pour: $codeEntreprise")

            val dao = database.mouvementStockDao()
            val mouvements = dao.getUnsyncedMouvements()

            if (mouvements.isEmpty()) {
                return SyncService.SyncResult(true, "Aucun mouvement \u00c3\u00a0 synchroniser")
            }

            // Préparer les données pour l'API
            val mouvementsData = mouvements.map { mouvement ->
                mapOf(
                    "id" to mouvement.id,
                    "uuid" to mouvement.uuid,
                    "device_id" to (mouvement.deviceId.ifEmpty { deviceId }),
                    "produit_uuid" to mouvement.produitUuid,
                    "produit_id" to mouvement.produitId,
                    "produit_nom" to mouvement.produitNom,
                    "type_mouvement" to mouvement.typeMouvement.name,
                    "quantite" to mouvement.quantite,
                    "stock_avant" to mouvement.stockAvant,
                    "stock_apres" to mouvement.stockApres,
                    "prix_unitaire" to mouvement.prixUnitaire,
                    "montant_total" to mouvement.montantTotal,
                    "reference_type" to mouvement.referenceType,
                    "reference_code" to mouvement.referenceCode,
                    "reference_uuid" to mouvement.referenceUuid,
                    "notes" to mouvement.notes,
                    "user_id" to mouvement.userId,
                    "user_nom" to mouvement.userNom,
                    "entreprise_id" to mouvement.entrepriseId,
                    "version" to mouvement.version,
                    "is_delete" to mouvement.isDelete,
                    "date_mouvement" to mouvement.dateMouvement,
                    "date_creation" to mouvement.dateCreation,
                    "date_modification" to mouvement.dateModification
                )
            }

            val dataJson = gson.toJson(mouvementsData)

            val params = mapOf(
                "action" to "sync",
                "table" to "mouvements_stock",
                "code_entreprise" to codeEntreprise,
                "data" to dataJson
            )

            val response = sendPostRequest(params)

            if (!response.success) {
                return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()

            val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
            val updated = (data["updated"] as? Number)?.toInt() ?: 0
            val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

            // Marquer tous les mouvements comme synchronisés
            mouvements.forEach { mouvement ->
                database.mouvementStockDao().markAsSynced(mouvement.uuid)
            }

            SyncService.SyncResult(true, "Mouvements de stock synchronis\u00c3\u00a9s", inserted, updated, skipped, 0)
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync mouvements stock", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun syncCategoriesProduitsToCloud(codeEntreprise: String): SyncResult =
        withContext(Dispatchers.IO) {
            uploadCategoriesProduits(codeEntreprise)
        }

    /**
     * Synchronise les catégories de produits
     */
    private suspend fun uploadCategoriesProduits(codeEntreprise: String): SyncResult {
        // Uploads unsynced categories in one request and flags every one sent on a successful
        // reply, whatever the counts say.
        try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des cat\u00c3\u00a9gories pour: $codeEntreprise")

            val categorieDao = database.categorieProduitDao()
            val categories = categorieDao.getUnsynced()

            if (categories.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune cat\u00c3\u00a9gorie \u00c3\u00a0 synchroniser")
            }

            val jsonData = gson.toJson(categories.map { produits ->
                mapOf(
                    "id" to produits.id,
                    "uuid" to produits.uuid,
                    "device_id" to (produits.deviceId ?: deviceId),
                    "nom" to produits.nom,
                    "couleur" to produits.couleur,
                    "icone" to produits.icone,
                    "is_delete" to produits.isDelete,
                    "version" to produits.version,
                    "date_creation" to produits.dateCreation,
                    "date_modification" to produits.dateModification
                )
            })

            val requestData = mapOf(
                "action" to "sync",
                "table" to "categories_produits",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = sendPostRequest(requestData)

            if (response.success) {
                val responseData = response.data ?: emptyMap()

                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                // Marquer comme synchronisé
                categories.forEach { categorie ->
                    database.categorieProduitDao().markAsSynced(categorie.uuid)
                }

                return SyncService.SyncResult(
                    success = true,
                    message = "Cat\u00c3\u00a9gories synchronis\u00c3\u00a9es",
                    inserted = inserted,
                    updated = updated,
                    skipped = skipped
                )
            }

            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")

        } catch (e: Exception) {
            Log.e("SyncService", "Erreur sync cat\u00c3\u00a9gories", e)
            return SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }

    suspend fun restoreCategoriesProduitsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult =
        withContext(Dispatchers.IO) {
            downloadCategoriesProduits(codeEntreprise, lastSyncTime)
        }

    /**
     * Accepts categories under categories, categories_produits or a list-valued data key, checked
     * in that order. Each row is inserted without a uuid lookup, so an existing category with the
     * same uuid is handled by whatever the DAO's insert does. Rows with a blank name are dropped
     * and not counted.
     */
    private suspend fun downloadCategoriesProduits(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
        return try {
            Log.d("SyncService", "DÃ©but de la restauration des catÃ©gories pour: $codeEntreprise")

            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "categories_produits",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (!response.success) {
                return SyncService.RestoreResult(
                    false,
                    response.message ?: "Erreur inconnue"
                )
            }

            val data = response.data ?: emptyMap()

            // The server may return the list under one of several keys
            val categoriesData = try {
                when {
                    data["categories"] is List<*> -> data["categories"] as List<Map<String, Any>>
                    data["categories_produits"] is List<*> -> data["categories_produits"] as List<Map<String, Any>>
                    data["data"] is List<*> -> data["data"] as List<Map<String, Any>>
                    else -> emptyList()
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Format de rÃ©ponse catÃ©gories invalide", e)
                emptyList()
            }

            var importedCount = 0

            categoriesData.forEach { item ->
                try {
                    val uuid = item["uuid"] as? String ?: UUID.randomUUID().toString()

                    val deviceId = item["device_id"] as? String
                    val nom = item["nom"] as? String ?: ""
                    val couleur = item["couleur"] as? String ?: "#2196F3"
                    val icone = item["icone"] as? String
                    val isDelete = (parseToInt(item["is_delete"]) == 1)
                    val version = parseToInt(item["version"]) ?: 1
                    val dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis()
                    val dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()

                    val categorie = CategorieProduit(
                        uuid = uuid,
                        deviceId = deviceId,
                        nom = nom,
                        couleur = couleur,
                        icone = icone,
                        isDelete = isDelete,
                        version = version,
                        isSynced = true,
                        dateCreation = dateCreation,
                        dateModification = dateModification
                    )

                    if (categorie.nom.isNotBlank()) {
                        database.categorieProduitDao().insert(categorie)
                        importedCount++
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import catÃ©gorie", e)
                }
            }

            // count equals importedCount, so rows dropped for a blank name or a failed insert do
            // not appear in count either.
            SyncService.RestoreResult(
                success = true,
                message = "CatÃ©gories restaurÃ©es",
                inserted = importedCount,
                count = importedCount
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restore catÃ©gories", e)
            SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }

    // ==================== SYNC TAGS ====================

    suspend fun syncTagsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        // Uploads unsynced tags in one request and flags every one sent on a successful reply.
        try {
            val unsyncedTags = database.tagDao().getUnsynced()
            if (unsyncedTags.isEmpty()) {
                return@withContext SyncResult(true, "Aucun tag \u00c3\u00a0 synchroniser")
            }

            val tagsData = unsyncedTags.map { tag ->
                mapOf(
                    "id" to tag.id,
                    "uuid" to tag.uuid,
                    "device_id" to (tag.deviceId ?: deviceId),
                    "nom" to tag.nom,
                    "couleur" to tag.couleur,
                    "icone" to tag.icone,
                    "is_delete" to tag.isDelete,
                    "version" to tag.version,
                    "date_creation" to tag.dateCreation,
                    "date_modification" to tag.dateModification
                )
            }

            val jsonData = gson.toJson(tagsData)

            val response = sendPostRequest(mapOf(
                "action" to "sync",
                "table" to "tags",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            ))

            if (response.success) {
                val data = response.data ?: emptyMap()
                val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
                val updated = (data["updated"] as? Number)?.toInt() ?: 0
                val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

                unsyncedTags.forEach { tag ->
                    database.tagDao().markAsSynced(tag.uuid)
                }

                SyncResult(true, "Tags synchronis\u00c3\u00a9s", inserted, updated, skipped)
            } else {
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync tags", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Takes the list from tags, or otherwise from a list-valued data key. Tags are inserted
     * without a uuid lookup, and blank names are skipped. The positional result sets both count
     * and inserted to the number actually inserted.
     */
    suspend fun restoreTagsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "tags",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (response.success) {
                val data = response.data ?: emptyMap()
                @Suppress("UNCHECKED_CAST")
                val tagsList = ((data["tags"] as? List<*>) ?: (data["data"] as? List<*>) ?: emptyList<Any>()) as List<Map<String, Any>>
                var imported = 0

                tagsList.forEach { item ->
                    try {
                        val tag = Tag(
                            uuid = item["uuid"] as? String ?: UUID.randomUUID().toString(),
                            deviceId = item["device_id"] as? String,
                            nom = item["nom"] as? String ?: "",
                            couleur = item["couleur"] as? String ?: "#2196F3",
                            icone = item["icone"] as? String,
                            isDelete = parseToInt(item["is_delete"]) == 1,
                            version = parseToInt(item["version"]) ?: 1,
                            isSynced = true,
                            dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis(),
                            dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()
                        )

                        if (tag.nom.isNotBlank()) {
                            database.tagDao().insert(tag)
                            imported++
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Erreur import tag", e)
                    }
                }

                RestoreResult(true, "Tags restaur\u00c3\u00a9s", imported, imported)
            } else {
                RestoreResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore tags", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Synchronise les liens produit-tag non synchronises vers le cloud
     */
    suspend fun syncProduitTagsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        // Uploads unsynced product-tag links, each naming its product and its tag by uuid, and
        // flags every one sent on a successful reply.
        try {
            val produitTagDao = database.produitTagDao()
            val unsyncedProduitTags = produitTagDao.getUnsynced()

            if (unsyncedProduitTags.isEmpty()) {
                return@withContext SyncResult(true, "Aucun lien produit-tag \u00c3\u00a0 synchroniser")
            }

            val data = unsyncedProduitTags.map { pt ->
                mapOf(
                    "id" to pt.id,
                    "uuid" to pt.uuid,
                    "device_id" to (pt.deviceId ?: deviceId),
                    "produit_uuid" to pt.produitUuid,
                    "tag_uuid" to pt.tagUuid,
                    "is_delete" to pt.isDelete,
                    "version" to pt.version,
                    "date_creation" to pt.dateCreation,
                    "date_modification" to pt.dateModification
                )
            }

            val jsonData = gson.toJson(data)

            val response = sendPostRequest(mapOf(
                "action" to "sync",
                "table" to "produit_tags",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            ))

            if (response.success) {
                val result = response.data ?: emptyMap()
                val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
                val updated = (result["updated"] as? Number)?.toInt() ?: 0
                val skipped = (result["skipped"] as? Number)?.toInt() ?: 0

                // Marquer comme synced
                unsyncedProduitTags.forEach { pt ->
                    database.produitTagDao().markAsSynced(pt.uuid)
                }

                SyncResult(true, "Liens produit-tag synchronis\u00c3\u00a9s", inserted, updated, skipped)
            } else {
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync produit_tags", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Restaure les liens produit-tag depuis le cloud
     */
    suspend fun restoreProduitTagsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // Entries without produit_uuid or tag_uuid are skipped through return@forEach and not
        // counted. Links are inserted without a uuid lookup, and nothing checks that the product
        // or the tag exists locally.
        try {
            val response = sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "produit_tags",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (response.success) {
                val result = response.data ?: emptyMap()
                val data = result["produit_tags"] as? List<Map<String, Any>>
                    ?: result["data"] as? List<Map<String, Any>>
                    ?: emptyList()

                var inserted = 0

                data.forEach { item ->
                    try {
                        val produitUuid = item["produit_uuid"] as? String ?: return@forEach
                        val tagUuid = item["tag_uuid"] as? String ?: return@forEach

                        val produitTag = ProduitTag(
                            uuid = item["uuid"] as? String ?: UUID.randomUUID().toString(),
                            deviceId = item["device_id"] as? String,
                            produitUuid = produitUuid,
                            tagUuid = tagUuid,
                            isDelete = parseToInt(item["is_delete"]) == 1,
                            version = parseToInt(item["version"]) ?: 1,
                            isSynced = true,
                            dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis(),
                            dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()
                        )

                        database.produitTagDao().insert(produitTag)
                        inserted++
                    } catch (e: Exception) {
                        Log.e(TAG, "Erreur import produit_tag", e)
                    }
                }

                RestoreResult(true, "Liens produit-tag restaur\u00c3\u00a9s", inserted, inserted)
            } else {
                RestoreResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore produit_tags", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Uploads local rows and pulls rows back per table through one POST endpoint, tagging each request
     * with an action, a table name and the company code.
     */
    // ========================
    // SYNC PRODUIT_ATTRIBUTS
    // ========================

    suspend fun syncProduitAttributsToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        // Uploads unsynced key-value attributes of products and flags every one sent on success.
        // syncAllToCloud calls it and keeps only a logged exception, not the result.
        try {
            val unsyncedItems = database.produitAttributDao().getUnsynced()
            if (unsyncedItems.isEmpty()) {
                return@withContext SyncResult(true, "Aucun attribut à synchroniser")
            }

            val dataToSync = unsyncedItems.map { item ->
                mapOf(
                    "id" to item.id,
                    "uuid" to item.uuid,
                    "device_id" to (item.deviceId ?: deviceId),
                    "produit_uuid" to item.produitUuid,
                    "cle" to item.cle,
                    "valeur" to item.valeur,
                    "unite" to item.unite,
                    "is_delete" to item.isDelete,
                    "version" to item.version,
                    "date_creation" to item.dateCreation,
                    "date_modification" to item.dateModification
                )
            }

            val params = mapOf(
                "action" to "sync",
                "table" to "produit_attributs",
                "code_entreprise" to codeEntreprise,
                "data" to gson.toJson(dataToSync)
            )

            val response = sendPostRequest(params)
            if (response.success) {
                val data = response.data ?: emptyMap()
                val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
                val updated = (data["updated"] as? Number)?.toInt() ?: 0
                val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

                unsyncedItems.forEach { database.produitAttributDao().markAsSynced(it.uuid) }

                SyncResult(true, "Attributs produits synchronisés", inserted, updated, skipped)
            } else {
                SyncResult(false, response.message ?: "Erreur inconnue")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur sync produit_attributs", e)
            SyncResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Each attribute needs produit_uuid and cle, and a row missing either is skipped without being
     * counted. A missing valeur becomes an empty string and unite stays null.
     */
    suspend fun restoreProduitAttributsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            val params = mapOf(
                "action" to "restore",
                "table" to "produit_attributs",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(params)
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["produit_attributs"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val uuid = item["uuid"] as? String ?: UUID.randomUUID().toString()
                    val deviceIdValue = item["device_id"] as? String
                    val produitUuid = item["produit_uuid"] as? String ?: return@forEach
                    val cle = item["cle"] as? String ?: return@forEach
                    val valeur = item["valeur"] as? String ?: ""
                    val unite = item["unite"] as? String
                    val isDelete = parseToInt(item["is_delete"]) == 1
                    val version = parseToInt(item["version"]) ?: 1
                    val dateCreation = parseToLong(item["date_creation"]) ?: System.currentTimeMillis()
                    val dateModification = parseToLong(item["date_modification"]) ?: System.currentTimeMillis()

                    // The local id is left to its default so the database assigns one
                    val attribut = ProduitAttribut(
                        uuid = uuid,
                        deviceId = deviceIdValue,
                        produitUuid = produitUuid,
                        cle = cle,
                        valeur = valeur,
                        unite = unite,
                        isDelete = isDelete,
                        version = version,
                        isSynced = true,
                        dateCreation = dateCreation,
                        dateModification = dateModification
                    )

                    database.produitAttributDao().insert(attribut)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import produit_attribut", e)
                }
            }

            RestoreResult(true, "Attributs restaurés", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore produit_attributs", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC RECEPTIONS
    // ========================

    suspend fun restoreReceptionsFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // Turns each item into a ReceptionMarchandise by writing it back to JSON and letting Gson
        // read it into the entity, so field matching follows Gson's handling of that class rather
        // than mapToReception. Each result is inserted without a uuid lookup.
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "receptions",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["receptions"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val reception = gson.fromJson(gson.toJson(item), ReceptionMarchandise::class.java)
                    database.receptionMarchandiseDao().insert(reception)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import reception", e)
                }
            }

            RestoreResult(true, "Réceptions restaurées", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore receptions", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC LIGNES RECEPTION
    // ========================

    suspend fun restoreLignesReceptionFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // Same JSON round-trip into LigneReception, inserted without a uuid lookup. This member is
        // the one runRestoreAllFromCloud calls for reception lines.
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "lignes_reception",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["lignes_reception"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val ligne = gson.fromJson(gson.toJson(item), LigneReception::class.java)
                    database.ligneReceptionDao().insert(ligne)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import ligne_reception", e)
                }
            }

            RestoreResult(true, "Lignes de réception restaurées", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore lignes_reception", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // ========================
    // SYNC MOUVEMENTS STOCK
    // ========================

    suspend fun restoreMouvementsStockFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // Same round-trip into MouvementStock. The full restore reaches stock movements through
        // the imported restaurerMouvementsStockParUuid alias rather than through this member.
        try {
            val response = sendPostRequest(
                mapOf(
                    "action" to "restore",
                    "table" to "mouvements_stock",
                    "code_entreprise" to codeEntreprise,
                    "last_sync_time" to lastSyncTime.toString()
                )
            )
            if (!response.success) {
                return@withContext RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            val data = response.data ?: emptyMap()
            val items = (data["mouvements_stock"] as? List<Map<String, Any?>>)
                ?: (data["data"] as? List<Map<String, Any?>>)
                ?: emptyList()

            var inserted = 0
            items.forEach { item ->
                try {
                    val mouvement = gson.fromJson(gson.toJson(item), MouvementStock::class.java)
                    database.mouvementStockDao().insert(mouvement)
                    inserted++
                } catch (e: Exception) {
                    Log.e(TAG, "Erreur import mouvement_stock", e)
                }
            }

            RestoreResult(true, "Mouvements de stock restaurés", inserted, inserted)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur restore mouvements_stock", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    // Turns loose key-value maps into reception, stock movement and reception line
    // entities, reading each field under its camel-case or snake-case key and
    // falling back to defaults.
    fun mapToReception(map: Map<String, Any>): ReceptionMarchandise {
        // isSynced is stored as the Int 1 here, not as a Boolean. A status name unknown to valueOf
        // falls back to EN_ATTENTE, and userId and entrepriseId default to 1 rather than 0.
        return ReceptionMarchandise(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = (map["uuid"] as? String) ?: UUID.randomUUID().toString(),
            documentUuid = (map["documentUuid"] as? String) ?: (map["document_uuid"] as? String) ?: "",
            numeroDocument = (map["numeroDocument"] as? String) ?: (map["numero_document"] as? String) ?: "",
            numeroReception = (map["numeroReception"] as? String) ?: (map["numero_reception"] as? String) ?: "",
            fournisseurNom = (map["fournisseurNom"] as? String) ?: (map["fournisseur_nom"] as? String) ?: "",
            fournisseurTelephone = (map["fournisseurTelephone"] as? String) ?: (map["fournisseur_telephone"] as? String) ?: "",
            statut = try {
                StatutReception.valueOf(map["statut"] as? String ?: "EN_ATTENTE")
            } catch (e: Exception) {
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

    fun mapToMouvementStock(map: Map<String, Any>): MouvementStock {
        // quantite is read under one key only, and all quantities and stock levels are Doubles, so
        // fractional values survive. A missing or unknown movement type becomes ENTREE_RECEPTION,
        // and the row is then recorded with that type.
        return MouvementStock(
            id = parseToLong(map["id"]) ?: 0L,
            uuid = (map["uuid"] as? String) ?: UUID.randomUUID().toString(),
            produitUuid = (map["produitUuid"] as? String) ?: (map["produit_uuid"] as? String) ?: "",
            produitId = parseToLong(map["produitId"]) ?: parseToLong(map["produit_id"]) ?: 0L,
            produitNom = (map["produitNom"] as? String) ?: (map["produit_nom"] as? String) ?: "",
            typeMouvement = try {
                TypeMouvement.valueOf(
                    (map["typeMouvement"] as? String) ?: (map["type_mouvement"] as? String) ?: "ENTREE_RECEPTION"
                )
            } catch (e: Exception) {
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

    fun mapToLigneReception(map: Map<String, Any>): LigneReception {
        // produitUuid and produitId stay null when absent, so a line may point at no product.
        // action is read only from the action key and falls back to IGNORER when it is missing or
        // unknown.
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
                ActionReception.valueOf(map["action"] as? String ?: "IGNORER")
            } catch (e: Exception) {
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

    private val nsdManager: NsdManager by lazy {
        context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    // Builds a Prospection from a synced map, reading camelCase keys first and snake_case keys as fallback.
    private fun mapToProspection(map: Map<String, Any>): Prospection {
        // Defaults: type TERRAIN, status PLANIFIEE, planning "[]" and a reminder 60 minutes
        // before. deviceId is read only from device_id.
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
            isSynced = true,
            version = parseToLong(map["version"]) ?: 1L,
            dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ================= MAPPER POUR CONTACT PROSPECTION =================
    private fun mapToContactProspection(map: Map<String, Any>): ContactProspection {
        // Unlike prospections, deviceId is read from deviceId first and then from device_id.
        // latitude and longitude stay null when missing, so a contact without a position keeps no
        // coordinates.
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
            isSynced = true,
            version = parseToLong(map["version"]) ?: 1L,
            dateCreation = parseToLong(map["dateCreation"]) ?: parseToLong(map["date_creation"]) ?: System.currentTimeMillis(),
            dateModification = parseToLong(map["dateModification"]) ?: parseToLong(map["date_modification"]) ?: System.currentTimeMillis()
        )
    }

    // ================= MAPPERS =================

    private fun mapToClient(map: Map<String, Any>): Client {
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
        // Int passes through. Any other Number is truncated toward zero, so Gson's 2.9 becomes 2
        // and 1.0 becomes 1. Strings must be whole numbers: "12" gives 12, while "12.0" and " 12"
        // give null. Booleans and everything else give null, which callers replace with their
        // default.
        return when (obj) {
            is Int -> obj
            is Number -> obj.toInt()
            is String -> obj.toIntOrNull()
            else -> null
        }
    }

    private fun parseToLong(obj: Any?): Long? {
        // Same rules as parseToInt, but to Long. Epoch milliseconds arrive from Gson as Double and
        // convert exactly, since they stay far below 2^53. A timestamp string written as "1.7E12"
        // gives null.
        return when (obj) {
            is Long -> obj
            is Number -> obj.toLong()
            is String -> obj.toLongOrNull()
            else -> null
        }
    }

    private fun parseToDouble(obj: Any?): Double? {
        // Accepts any Number and numeric strings. "12.5" and "1e3" parse, while "12,5" with a
        // comma gives null.
        return when (obj) {
            is Double -> obj
            is Number -> obj.toDouble()
            is String -> obj.toDoubleOrNull()
            else -> null
        }
    }

    /**
     * Every sendPostRequest reply is parsed into this shape. Gson fills it from the JSON keys
     * success, message and data, and a reply without success reads as false. data keeps Gson's
     * loose types, with numbers as Double and nested objects as maps.
     */
    data class ApiResponse(
        val success: Boolean,
        val message: String?,
        val data: Map<String, Any>?
    )

    /**
     * Envoie une requête POST au script PHP
     */
    internal fun sendPostRequest(params: Map<String, String>): ApiResponse {
        /**
         * Blocking call: it opens an HttpURLConnection and waits up to 90 seconds to connect and
         * 90 seconds to read, so it has to run off the main thread. Every caller in this class
         * reaches it inside withContext(Dispatchers.IO). Any exception, from the network or from
         * reading the body, comes back as an ApiResponse with success false instead of being
         * thrown.
         */
        val url = URL(PHP_API_URL)
        val connection = url.openConnection() as HttpURLConnection

        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 90000 // 90 secondes
            connection.readTimeout = 90000    // 90 secondes
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

            // Construire les données POST (chaque clé et valeur encodées individuellement)
            val postData = params.entries.joinToString("&") { (key, value) ->
                "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
            }

            // Envoyer les données - try-with-resources pour fermeture garantie
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(postData)
                // Closing the writer through use finishes the request body. responseCode below is
                // read only after the whole body has been written.
                writer.flush()
            }

            // Lire la réponse - try-with-resources pour fermeture garantie
            val responseCode = connection.responseCode

            // Any status other than 200 reads the error stream. A non-200 reply with a JSON body
            // is still parsed, and its own success field decides the outcome. getErrorStream can
            // return null when there is no body; the reader then throws and the outer catch
            // reports a network error.
            val inputStream = if (responseCode == 200) {
                connection.inputStream
            } else {
                connection.errorStream
            }

            // Lire la réponse - BufferedReader se ferme automatiquement même en cas d'erreur
            val response = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
                reader.readText()
            }

            // The full response body is logged, including any data the server returns, except a body
            // that holds users' passwords: only its length is logged.
            Log.d(TAG, "Réponse serveur (code $responseCode): ${if (response.contains("\"password\"")) "${response.length} caractères" else response}")

            // Vérifier si la réponse est vide
            if (response.trim().isEmpty()) {
                Log.e(TAG, "Réponse serveur vide")
                return ApiResponse(
                    success = false,
                    message = "Réponse serveur vide",
                    data = null
                )
            }

            // Vérifier si la réponse commence par un JSON valide
            val trimmedResponse = response.trim()
            // Only a body starting with { or [ goes on to parsing. An HTML error page, for
            // example, is returned with its text in the message. A body starting with [ passes
            // this check but cannot fill ApiResponse, so it ends in the parse failure below.
            if (!trimmedResponse.startsWith("{") && !trimmedResponse.startsWith("[")) {
                Log.e(TAG, "Réponse non-JSON reçue: $trimmedResponse")
                return ApiResponse(
                    success = false,
                    message = "Erreur serveur: $trimmedResponse",
                    data = null
                )
            }

            // Parser la réponse JSON - try-catch spécifique pour le parsing
            try {
                // DEBUG: Logger la réponse brute
                val isUsersResponse = params["table"] == "users" || (params["action"] == "restore" && trimmedResponse.contains("users"))
                if (isUsersResponse) {
                    Log.d(TAG, "=== DEBUG USERS RESPONSE ===")
                    Log.d(TAG, "Réponse brute: ${trimmedResponse.length} caractères")
                }

                // The TypeToken gives Gson the target type. data becomes a map whose nested
                // objects are maps and whose arrays are lists, which the restore methods then
                // cast.
                val apiResponse: ApiResponse = gson.fromJson<ApiResponse>(
                    trimmedResponse,
                    object : TypeToken<ApiResponse>() {}.type
                )

                if (params["table"] == "users") {
                    Log.d(TAG, "Après parsing - success: ${apiResponse.success}")
                    Log.d(TAG, "Après parsing - data est null: ${apiResponse.data == null}")
                    Log.d(TAG, "Après parsing - data keys: ${apiResponse.data?.keys}")
                }

                return apiResponse
            } catch (e: Exception) {
                Log.e(TAG, "Erreur parsing JSON: ${e.message}")
                Log.e(TAG, "Réponse brute: $trimmedResponse")
                return ApiResponse(
                    success = false,
                    message = "Erreur parsing JSON: ${e.message}",
                    data = null
                )
            }

        } catch (e: Exception) {
            // Logger l'erreur avec stack trace complète
            Log.e(TAG, "Erreur réseau: ${e.message}", e)
            return ApiResponse(
                success = false,
                message = "Erreur réseau: ${e.message}",
                data = null
            )
        } finally {
            // Fermeture de la connexion
            connection.disconnect()
        }
    }
    /**
     * Convertit une image en Base64 pour l'upload
     */
    private fun imageToBase64(imagePath: String?): String? {
        if (imagePath.isNullOrEmpty()) return null

        try {
            // Si l'image est un content URI, on doit la lire
            val uri = Uri.parse(imagePath)

            // Essayer d'abord de charger depuis le fichier
            val file = if (imagePath.startsWith("file://")) {
                uri.path?.let { File(it) } ?: return null
            } else if (imagePath.startsWith("/")) {
                File(imagePath)
            } else {
                // C'est un content URI, on lit via contentResolver
                val inputStream = context.contentResolver.openInputStream(uri) ?: return null
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                if (bitmap != null) {
                    // REDIMENSIONNEMENT AGRESSIF POUR SYNCHRO
                    val resizedBitmap = resizeBitmapForSync(bitmap, 400)
                    val outputStream = ByteArrayOutputStream()
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
                    val bytes = outputStream.toByteArray()
                    return Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
                return null
            }

            // For file paths, a missing file or one BitmapFactory cannot decode gives null.
            if (!file.exists()) return null

            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null

            // REDIMENSIONNEMENT AGRESSIF POUR SYNCHRO
            val resizedBitmap = resizeBitmapForSync(bitmap, 400)

            val outputStream = ByteArrayOutputStream()
            // Qualité réduite pour la synchro (70%)
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
            val bytes = outputStream.toByteArray()

            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur conversion image en Base64: ${e.message}")
            return null
        }
    }

    /**
     * Convertit une image Base64 en fichier image local
     * @param base64 La chaîne Base64
     * @param productUuid UUID du produit pour générer un nom unique
     * @return L'URI string du fichier créé ou null
     */
    private fun base64ToImageFile(base64: String?, productUuid: String): String? {
        if (base64.isNullOrEmpty()) return null

        try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null

            // Générer un nom de fichier unique
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The name joins the product uuid and a yyyyMMdd_HHmmss timestamp, so restoring the
            // same product in a different second writes a new file. Earlier files are not removed
            // here.
            val filename = "product_${productUuid}_$timestamp.jpg"
            val file = File(context.filesDir, filename)

            // Sauvegarder l'image
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.close()

            // Retourner l'URI
            val uri = Uri.fromFile(file)
            return uri.toString()
        } catch (e: Exception) {
            Log.e(TAG, "Erreur conversion Base64 en image: ${e.message}")
            return null
        }
    }

    /**
     * Redimensionne une bitmap pour la synchronisation (maxSize en pixels)
     */
    private fun resizeBitmapForSync(bitmap: Bitmap, maxSize: Int): Bitmap {
        // Keeps the aspect ratio while capping the longer side at maxSize: 1600x800 gives ratio
        // 2.0 and 400x200, and 1000x2000 gives ratio 0.5 and 200x400. A square 800x800 takes the
        // else branch and becomes 400x400. Results are truncated: 1200x900 gives 400 divided by
        // 1.3333334, that is 299.99997, stored as 299.
        val width = bitmap.width
        val height = bitmap.height

        // An image already within the cap is returned as the same Bitmap object, without scaling.
        if (width <= maxSize && height <= maxSize) {
            return bitmap
        }

        val ratio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int

        if (width > height) {
            newWidth = maxSize
            newHeight = (maxSize / ratio).toInt()
        } else {
            newHeight = maxSize
            newWidth = (maxSize * ratio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    // ============================================================================
    // SYNCHRONISATION DE LA TABLE logo_preferences
    // ============================================================================

    /**
     * Envoie les préférences du logo au cloud
     * @param codeEntreprise Code/nom de l'entreprise pour identifier les préférences
     * @return SyncResult indiquant le succès ou l'échec
     */
    suspend fun syncLogoPreferencesToCloud(codeEntreprise: String): SyncService.SyncResult =
        withContext(Dispatchers.IO) {
            // Uploads this company's logo display preferences through their own endpoint and their
            // own connection code, not through sendPostRequest. Booleans go out as 0 or 1. The
            // reply is parsed as a plain map and counts as success only when its success value is
            // JSON true.
            try {
                Log.d("SyncService", "========== SYNC LOGO PREFERENCES ==========")
                Log.d("SyncService", "Code entreprise: '$codeEntreprise'")

                // getAllForSync takes the company code, so only that company's preferences are
                // read. The log that follows prints every one of them.
                val logoPreferences = database.logoPreferencesDao().getAllForSync(codeEntreprise)

                Log.d("SyncService", "Nombre de préférences trouvées pour '$codeEntreprise': ${logoPreferences.size}")

                // Log détaillé de chaque préférence
                logoPreferences.forEachIndexed { index, pref ->
                    Log.d("SyncService", "Pref[$index]: id=${pref.id}, uuid=${pref.uuid}, codeEntreprise='${pref.codeEntreprise}', afficher=${pref.afficherLogo}, taille=${pref.tailleLogo}, style=${pref.styleLogo}")
                }

                if (logoPreferences.isEmpty()) {
                    Log.w("SyncService", "⚠️ Aucune préférence de logo à synchroniser pour '$codeEntreprise'")
                    return@withContext SyncService.SyncResult(true, "Aucune préférence à synchroniser")
                }

                val changesList = logoPreferences.map { pref ->
                    mapOf(
                        "id" to pref.id,
                        "uuid" to pref.uuid,
                        "device_id" to (pref.deviceId.takeIf { it.isNotEmpty() } ?: deviceId),
                        "code_entreprise" to pref.codeEntreprise,
                        "afficher_logo" to if (pref.afficherLogo) 1 else 0,
                        "taille_logo" to pref.tailleLogo,
                        "style_logo" to pref.styleLogo,
                        "is_delete" to if (pref.isDelete) 1 else 0,
                        "version" to pref.version,
                        "date_creation" to pref.dateCreation,
                        "date_modification" to pref.dateModification
                    )
                }

                val changesJson = gson.toJson(changesList)
                Log.d("SyncService", "Logo preferences à envoyer: ${logoPreferences.size} éléments")
                Log.d("SyncService", "Logo preferences JSON: $changesJson")

                val url = URL("https://api.example/backend/sync_logo_preferences.php")
                val connection = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 90000
                    readTimeout = 90000
                    doOutput = true
                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                }

                val postData = buildString {
                    append("action=sync")
                    append("&code_entreprise=").append(java.net.URLEncoder.encode(codeEntreprise, "UTF-8"))
                    append("&device_id=").append(java.net.URLEncoder.encode(deviceId, "UTF-8"))
                    append("&data=").append(java.net.URLEncoder.encode(changesJson, "UTF-8"))
                }

                OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                    writer.write(postData)
                    writer.flush()
                }

                val responseCode = connection.responseCode
                // A failed status with no error body gives the text "Erreur HTTP: <code>", which
                // is not JSON. Gson then throws, and the catch returns a failed result carrying
                // the parse error.
                val responseText = if (responseCode == HttpURLConnection.HTTP_OK) {
                    connection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    connection.errorStream?.bufferedReader()?.use { it.readText() }
                        ?: "Erreur HTTP: $responseCode"
                }

                Log.d("SyncService", "Réponse sync logo_preferences: $responseText")

                val result = gson.fromJson(responseText, Map::class.java) as? Map<*, *>

                // Gson reads JSON true as Boolean true, so a success sent as 1 or as "true" counts
                // as a failure here.
                if (result?.get("success") == true) {
                    val data = result["data"] as? Map<*, *>
                    val inserted = (data?.get("inserted") as? Number)?.toInt() ?: 0
                    val updated = (data?.get("updated") as? Number)?.toInt() ?: 0
                    val skipped = (data?.get("skipped") as? Number)?.toInt() ?: 0

                    Log.d("SyncService", "✅ Logo preferences sync: inserted=$inserted, updated=$updated, skipped=$skipped")
                    SyncService.SyncResult(true, "Préférences logo synchronisées", inserted, updated, skipped)
                } else {
                    val errorMsg = result?.get("message") as? String ?: "Erreur inconnue"
                    Log.e("SyncService", "❌ Erreur sync logo_preferences: $errorMsg")
                    SyncService.SyncResult(false, errorMsg)
                }
            } catch (e: Exception) {
                Log.e("SyncService", "❌ Exception sync logo_preferences", e)
                SyncService.SyncResult(false, "Erreur: ${e.message}")
            }
        }

    /**
     * Récupère les préférences du logo depuis le cloud
     * @param codeEntreprise Code/nom de l'entreprise pour identifier les préférences
     * @param lastSyncTime Timestamp de la dernière synchronisation (non utilisé)
     * @return RestoreResult indiquant le succès ou l'échec
     */
    suspend fun restoreLogoPreferencesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        // Reads preferences under data.items and applies only the first item, to the
        // logo_preferences SharedPreferences file and not to the database. A missing taille_logo
        // becomes 80, and afficher_logo counts as shown only when it is numerically 1. An empty
        // list is reported as success false.
        try {
            Log.d(TAG, "📥 Récupération des préférences logo depuis le cloud...")

            val params = mapOf(
                "action" to "restore",
                "table" to "logo_preferences",
                "code_entreprise" to codeEntreprise
            )

            val response = sendPostRequest(params)

            if (!response.success || response.data == null) {
                Log.w(TAG, "⚠️ Erreur récupération préférences logo: ${response.message}")
                return@withContext RestoreResult(
                    success = false,
                    message = "Erreur: ${response.message}",
                    count = 0
                )
            }

            // The !! cannot fail here, because the check above already returned when data was
            // null.
            val items = response.data!!.get("items") as? List<Map<String, Any?>> ?: emptyList()

            if (items.isNotEmpty()) {
                val preferences = items[0]

                // Mettre à jour SharedPreferences
                updateSharedPreferences(
                    afficherLogo = (preferences["afficher_logo"] as? Number)?.toInt() == 1,
                    tailleLogo = (preferences["taille_logo"] as? Number)?.toInt() ?: 80,
                    styleLogo = preferences["style_logo"] as? String
                )

                Log.d(TAG, "✅ Préférences logo récupérées et appliquées")
                RestoreResult(
                    success = true,
                    message = "Préférences logo récupérées",
                    count = 1
                )
            } else {
                // Aucune préférence trouvée sur le serveur
                Log.w(TAG, "⚠️ Aucune préférence trouvée sur le serveur")
                RestoreResult(
                    success = false,
                    message = "Aucune préférence trouvée",
                    count = 0
                )
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ Exception récupération préférences logo: ${e.message}")
            RestoreResult(
                success = false,
                message = "Erreur: ${e.message}",
                count = 0
            )
        }
    }

    /**
     * Met à jour les SharedPreferences locales avec les préférences récupérées
     */
    private fun updateSharedPreferences(afficherLogo: Boolean, tailleLogo: Int, styleLogo: String?) {
        // apply() returns at once and writes in the background. A null styleLogo removes that key,
        // since putString with null acts as a removal.
        try {
            val prefs = context.getSharedPreferences("logo_preferences", Context.MODE_PRIVATE)
            prefs.edit()
                .putBoolean("afficher_logo", afficherLogo)
                .putInt("taille_logo", tailleLogo)
                .putString("style_logo", styleLogo)
                .apply()

            Log.d(TAG, "✅ SharedPreferences mis à jour: afficher=$afficherLogo, taille=$tailleLogo, style=$styleLogo")
        } catch (e: Exception) {
            Log.e(TAG, "Erreur mise à jour SharedPreferences: ${e.message}")
        }
    }

    /**
     * One conflict reported by the product upload: the type and message sent by the server, plus
     * existing_uuid when the server gives one.
     */
    data class ConflictDetail(
        val type: String,
        val message: String,
        val existingUuid: String? = null
    )

    /**
     * Downloads projects and upserts them by uuid. It is reached only through the full restore,
     * because the class has no public single-table restore for projects. The list is accepted at
     * projets or data.projets.
     */
    private suspend fun restoreProjetsFromCloud(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
        return try {
            Log.d("SyncService", "DÃ©but de la restauration des projets pour: $codeEntreprise")

            val requestData = mapOf(
                "action" to "restore",
                "table" to "projets",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(requestData)

            if (response.success) {
                val responseData = response.data ?: emptyMap<String, Any>()
                Log.d("SyncService", "RÃ©ponse projets - clÃ©s disponibles: ${responseData.keys}")

                // Extraction sÃ©curisÃ©e des projets
                val projets = try {
                    when {
                        responseData.containsKey("projets") && responseData["projets"] is List<*> -> {
                            Log.d("SyncService", "Projets trouvÃ©s dans responseData['projets']")
                            responseData["projets"] as List<Map<String, Any>>
                        }
                        responseData.containsKey("data") && responseData["data"] is Map<*, *> -> {
                            val dataMap = responseData["data"] as Map<String, Any>
                            if (dataMap.containsKey("projets") && dataMap["projets"] is List<*>) {
                                Log.d("SyncService", "Projets trouvÃ©s dans responseData['data']['projets']")
                                dataMap["projets"] as List<Map<String, Any>>
                            } else {
                                Log.w("SyncService", "Pas de projets dans data: ${dataMap.keys}")
                                emptyList()
                            }
                        }
                        else -> {
                            Log.w("SyncService", "Structure inattendue pour projets: ${responseData.keys}")
                            emptyList()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur parsing liste projets: ${e.message}")
                    emptyList()
                }

                Log.d("SyncService", "Nombre de projets reÃ§us: ${projets.size}")
                var inserted = 0
                var updated = 0
                var deleted = 0

                projets.forEach { serverData ->
                    try {
                        val projetServer = mapToProjet(serverData)
                        if (projetServer.isDelete) {
                            deleted++
                        } else {
                            val existing = database.projetDao().getByUuid(projetServer.uuid)
                            if (existing != null) {
                                // The update keeps the local id and the server's deviceId. The
                                // insert below resets the id and falls back to this device's id.
                                val toUpdate = projetServer.copy(id = existing.id, isDelete = false, isSynced = true)
                                database.projetDao().update(toUpdate)
                                updated++
                            } else {
                                val deviceId = projetServer.deviceId ?: deviceId
                                val projetWithDevice = projetServer.copy(id = 0, deviceId = deviceId, isSynced = true)
                                database.projetDao().insert(projetWithDevice)
                                inserted++
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("SyncService", "Erreur import projet: ${e.message}", e)
                    }
                }

                RestoreResult(
                    success = true,
                    message = "Projets restaurÃ©s",
                    count = projets.size,
                    inserted = inserted,
                    updated = updated,
                    skipped = deleted
                )
            } else {
                val msg = response.message ?: "Erreur inconnue"
                RestoreResult(false, msg)
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration projets", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }

    /**
     * Resultat d'une restauration importee depuis un backup.
     */
    data class RestoreResult(
        val success: Boolean,
        val message: String,
        val count: Int = 0,
        val inserted: Int = 0,
        val updated: Int = 0,
        val skipped: Int = 0
    )

    /**
     * Resultat d'une restauration complete avec statistiques detaillees.
     */
    data class RestoreAllResult(
        val success: Boolean,
        val message: String,
        // Statistiques globales du backup
        val produitsCount: Int = 0,
        val facturesCount: Int = 0,
        val articlesFacturesCount: Int = 0,
        val documentsCount: Int = 0,
        val depensesCount: Int = 0,
        val notesCount: Int = 0,
        val creancesCount: Int = 0,
        val versementsCreanceCount: Int = 0,
        val projetsCount: Int = 0,
        val prospectionsCount: Int = 0,
        val contactsProspectionCount: Int = 0,
        val receptionsCount: Int = 0,
        val lignesReceptionCount: Int = 0,
        val mouvementsStockCount: Int = 0,
        val accreditationsCount: Int = 0,
        val usersCount: Int = 0,
        val categoriesCount: Int = 0,
        val logoPreferencesCount: Int = 0,
        // Statistiques par operation
        val produitsInserted: Int = 0,
        val facturesInserted: Int = 0,
        val articlesInserted: Int = 0,
        val documentsInserted: Int = 0,
        val depensesInserted: Int = 0,
        val notesInserted: Int = 0,
        val creancesInserted: Int = 0,
        val versementsCreanceInserted: Int = 0,
        val projetsInserted: Int = 0,
        val prospectionsInserted: Int = 0,
        val contactsProspectionInserted: Int = 0,
        val receptionsInserted: Int = 0,
        val lignesReceptionInserted: Int = 0,
        val mouvementsStockInserted: Int = 0,
        val accreditationsInserted: Int = 0,
        val usersInserted: Int = 0,
        val categoriesInserted: Int = 0,
        val logoPreferencesInserted: Int = 0,
        val produitsUpdated: Int = 0,
        val facturesUpdated: Int = 0,
        val articlesUpdated: Int = 0,
        val documentsUpdated: Int = 0,
        val depensesUpdated: Int = 0,
        val notesUpdated: Int = 0,
        val creancesUpdated: Int = 0,
        val versementsCreanceUpdated: Int = 0,
        val projetsUpdated: Int = 0,
        val prospectionsUpdated: Int = 0,
        val contactsProspectionUpdated: Int = 0,
        val receptionsUpdated: Int = 0,
        val lignesReceptionUpdated: Int = 0,
        val mouvementsStockUpdated: Int = 0,
        val accreditationsUpdated: Int = 0,
        val usersUpdated: Int = 0,
        val categoriesUpdated: Int = 0,
        val logoPreferencesUpdated: Int = 0,
        // Totaux en base
        val produitsEnBdLocale: Int = 0,
        val facturesEnBdLocale: Int = 0
    )

    /**
     * Holds only nested result types here, so the single object instance carries no state between sync
     * runs.
     */
    // === TYPES DE DONNÉES ===

    data class SyncResult(
        val success: Boolean,
        val message: String,
        val inserted: Int = 0,
        val updated: Int = 0,
        val skipped: Int = 0,
        val conflicts: Int = 0,
        val errors: List<Map<String, Any?>> = emptyList(),
        val conflictDetails: List<ConflictDetail> = emptyList()
    )

    /**
     * Every per-table field defaults to an empty success. The failure path, which passes only
     * success and message, still yields a complete object whose table results all read as
     * successful.
     */
    data class SyncAllResult(
        val success: Boolean,
        val message: String,
        val produits: SyncResult = SyncResult(success = true, message = ""),
        val factures: SyncResult = SyncResult(success = true, message = ""),
        val articlesFactures: SyncResult = SyncResult(success = true, message = ""),
        val documents: SyncResult = SyncResult(success = true, message = ""),
        val depenses: SyncResult = SyncResult(success = true, message = ""),
        val notes: SyncResult = SyncResult(success = true, message = ""),
        val creances: SyncResult = SyncResult(success = true, message = ""),
        val versementsCreance: SyncResult = SyncResult(success = true, message = ""),
        val projets: SyncResult = SyncResult(success = true, message = ""),
        val prospections: SyncResult = SyncResult(success = true, message = ""),
        val contactsProspection: SyncResult = SyncResult(success = true, message = ""),
        val receptions: SyncResult = SyncResult(success = true, message = ""),
        val lignesReception: SyncResult = SyncResult(success = true, message = ""),
        val mouvementsStock: SyncResult = SyncResult(success = true, message = ""),
        val categories: SyncResult = SyncResult(success = true, message = ""),
        val logoPreferences: SyncResult = SyncResult(success = true, message = "")
    )
}
