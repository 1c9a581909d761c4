/*
 * Records each deletion as a row in a local queue table, removes the matching Room row, and sends
 * the delete to a single sync endpoint as a form POST. The server's JSON reply then marks that
 * queue row as synced or failed. Deletions made offline, or whose push failed, can be sent again
 * by syncPendingDeletions. It walks the DAO's pending list one row at a time and ends with a
 * summary notification. Both paths share syncDeletionToServer for HTTP and write
 * NotificationInterne rows, all on Dispatchers.IO. Callers use a per-type shortcut or
 * deleteWithSync directly, and cleanupOldDeletions passes a cutoff 30 days back to the DAO.
 */
package com.syradex.e_shago.data.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.DeleteResult
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.NotificationInterne
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.Prospection
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject


/**
 * Service de synchronisation des suppressions
 * Gère la suppression synchronisée entre la base locale et le serveur MySQL
 */
class DeleteSyncService(private val context: Context) {
    
    companion object {
        private const val TAG = "DeleteSyncService"
        /**
         * Every delete, whatever the table, is POSTed to this one endpoint; the table name travels
         * in the request body, not in the path.
         */
        private const val BASE_URL = "https://sync-server.example/backend/sync_database.php"
        /**
         * Milliseconds, applied separately to connect and to read, so one server call can wait
         * about 30 s to connect plus another 30 s for the reply.
         */
        private const val TIMEOUT = 30000
    }
    
    /**
     * A getter, not a stored field: each use calls AppDatabase.getDatabase(context) again.
     */
    private val database: AppDatabase
        get() = AppDatabase.getDatabase(context)
    
    /**
     * Supprimer un élément avec synchronisation
     * @param tableSqlite Nom de la table SQLite
     * @param uuid UUID de l'élément à supprimer
     * @param codeEntreprise Code entreprise
     * @param nomElement Nom de l'élément (pour la notification)
     * @param deleteLocalImmediately Supprimer immédiatement en local
     * @return Résultat de l'opération
     */
    suspend fun deleteWithSync(
        tableSqlite: String,
        uuid: String,
        codeEntreprise: String,
        nomElement: String? = null,
        deleteLocalImmediately: Boolean = true
    ): DeleteSyncResult = withContext(Dispatchers.IO) {
        try {
            // Maps the local table name to the server table name. The mapped name is what gets
            // sent to the server, while the local name drives deleteLocalRecord and the
            // notification wording.
            val nomTableSql = DeleteResult.getMySqlTableName(tableSqlite)
            
            // 1. Enregistrer la suppression dans la queue
            val deleteResult = DeleteResult(
                nomTableSqlite = tableSqlite,
                nomTableSql = nomTableSql,
                uuidRecord = uuid,
                codeEntreprise = codeEntreprise,
                nomElement = nomElement,
                statut = if (isNetworkAvailable()) 
                    "PENDING" 
                else 
                    "LOCAL_ONLY"
            )
            // The queue row is written before the local delete, so the server delete stays
            // recorded even if the local step then throws. Its status reflects the network check
            // at this instant. Step 3 checks again, so the two can disagree if connectivity
            // changes in between.
            val resultId = database.deleteResultDao().insert(deleteResult)
            Log.d(TAG, "📝 Suppression enregistrée: $tableSqlite/$uuid (ID: $resultId)")
            
            // 2. Supprimer localement si demandé
            if (deleteLocalImmediately) {
                // Unknown table names only log a warning in deleteLocalRecord, so the flow goes on
                // and still sends the server delete.
                deleteLocalRecord(tableSqlite, uuid)
                Log.d(TAG, "🗑️ Suppression locale effectuée: $tableSqlite/$uuid")
            }
            
            // 3. Tenter la synchronisation avec le serveur
            if (isNetworkAvailable()) {
                // syncDeletionToServer catches its own errors and reports them in its result, so
                // network or parsing problems arrive as success = false, not as exceptions.
                val syncSuccess = syncDeletionToServer(nomTableSql, uuid, codeEntreprise)
                
                if (syncSuccess.success) {
                    // Marquer comme synchronisé
                    database.deleteResultDao().markAsSynced(resultId)
                    Log.d(TAG, "✅ Suppression synchronisée: $tableSqlite/$uuid")
                    
                    // Créer une notification de succès
                    createSuccessNotification(nomElement ?: uuid, tableSqlite)
                    
                    // syncedOnline is set only on this branch; the other branches set pendingSync
                    // instead.
                    DeleteSyncResult(
                        success = true,
                        message = "Suppression effectuée avec succès",
                        syncedOnline = true
                    )
                } else {
                    // Marquer l'échec
                    database.deleteResultDao().markAsFailed(resultId, syncSuccess.message)
                    Log.e(TAG, "❌ Échec sync suppression: ${syncSuccess.message}")
                    
                    // The local part counts as done, so the caller sees success = true; the failed
                    // queue row keeps the server's message.
                    DeleteSyncResult(
                        success = true, // Local ok, mais sync échoué
                        message = "Supprimé localement, synchronisation en attente",
                        pendingSync = true
                    )
                }
            } else {
                Log.d(TAG, "📴 Hors ligne - Suppression en file d'attente: $tableSqlite/$uuid")
                // Offline case: the queue row was stored as LOCAL_ONLY and no server call is
                // attempted.
                DeleteSyncResult(
                    success = true,
                    message = "Supprimé localement (hors ligne)",
                    pendingSync = true
                )
            }
        } catch (e: Exception) {
            // Reached by exceptions from the DAO calls or the notification insert. Steps that
            // already ran, such as the queue insert or the local delete, are not rolled back, so
            // success = false does not mean nothing changed.
            Log.e(TAG, "❌ Erreur suppression: ${e.message}", e)
            DeleteSyncResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
    
    /**
     * Synchroniser toutes les suppressions en attente
     * @return Résultat de la synchronisation
     */
    suspend fun syncPendingDeletions(): SyncPendingResult = withContext(Dispatchers.IO) {
        // Without a validated connection no row is sent, but the current pending count is still
        // returned so the caller can show how many wait.
        if (!isNetworkAvailable()) {
            val pendingCount = database.deleteResultDao().countPendingDeletions()
            return@withContext SyncPendingResult(
                success = false,
                message = "Pas de connexion internet",
                synced = 0,
                failed = 0,
                pending = pendingCount
            )
        }
        
        // The DAO decides which rows come back and in what order; each is sent one at a time, in
        // list order.
        val pendingDeletions = database.deleteResultDao().getPendingDeletions()
        
        if (pendingDeletions.isEmpty()) {
            // An empty queue counts as success, with all counts at zero.
            return@withContext SyncPendingResult(
                success = true,
                message = "Aucune suppression en attente",
                synced = 0,
                failed = 0,
                pending = 0
            )
        }
        
        Log.d(TAG, "🔄 Synchronisation de ${pendingDeletions.size} suppressions en attente...")
        
        // failedCount counts both server refusals and thrown exceptions, while failedItems gets a
        // name only in the refusal branch.
        var syncedCount = 0
        var failedCount = 0
        val failedItems = mutableListOf<String>()
        
        for (deletion in pendingDeletions) {
            // A failure on one row is caught here, so the loop moves on to the next row.
            try {
                val result = syncDeletionToServer(
                    tableSql = deletion.nomTableSql,
                    uuid = deletion.uuidRecord,
                    codeEntreprise = deletion.codeEntreprise
                )
                
                if (result.success) {
                    database.deleteResultDao().markAsSynced(deletion.id)
                    syncedCount++
                    Log.d(TAG, "✅ Sync OK: ${deletion.nomTableSqlite}/${deletion.uuidRecord}")
                } else {
                    database.deleteResultDao().markAsFailed(deletion.id, result.message)
                    failedCount++
                    failedItems.add(deletion.nomElement ?: deletion.uuidRecord)
                    Log.e(TAG, "❌ Sync échouée: ${deletion.nomTableSqlite}/${deletion.uuidRecord} - ${result.message}")
                }
            } catch (e: Exception) {
                // syncDeletionToServer already turns network errors into a result, so this mostly
                // guards the DAO updates; a null message becomes a fixed fallback text.
                database.deleteResultDao().markAsFailed(deletion.id, e.message ?: "Erreur inconnue")
                failedCount++
                Log.e(TAG, "❌ Exception sync: ${e.message}")
            }
        }
        
        // Créer une notification récapitulative si des éléments ont été synchronisés
        if (syncedCount > 0) {
            // No notification is written when every row failed, because syncedCount is then 0.
            createBulkSyncNotification(syncedCount, failedCount)
        }
        
        // Counted after the loop's status updates, so it is what the DAO still treats as pending,
        // not pendingDeletions.size minus syncedCount.
        val remainingPending = database.deleteResultDao().countPendingDeletions()
        
        // success is true only with zero failures. Example: 3 synced and 1 failed gives success =
        // false with the mixed message, while 0 synced and 2 failed gives the plain failure text.
        SyncPendingResult(
            success = failedCount == 0,
            message = when {
                failedCount == 0 -> "$syncedCount suppression(s) synchronisée(s)"
                syncedCount == 0 -> "Échec de synchronisation"
                else -> "$syncedCount synchronisée(s), $failedCount échouée(s)"
            },
            synced = syncedCount,
            failed = failedCount,
            pending = remainingPending
        )
    }
    
    /**
     * Envoyer une suppression au serveur MySQL
     */
    private suspend fun syncDeletionToServer(
        tableSql: String,
        uuid: String,
        codeEntreprise: String
    ): ServerDeleteResult = withContext(Dispatchers.IO) {
        // Declared outside try so that finally can disconnect even when a later step throws.
        var openedConnection: HttpURLConnection? = null
        try {
            val url = URL(BASE_URL)
            val connection = url.openConnection() as HttpURLConnection
            openedConnection = connection
            
            connection.apply {
                requestMethod = "POST"
                doOutput = true
                connectTimeout = TIMEOUT
                readTimeout = TIMEOUT
                // The body is a URL-encoded form, not JSON, so the server reads action, table,
                // uuid and code_entreprise as form fields.
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            }
            
            // Each value is percent-encoded in UTF-8 so that &, = or spaces cannot break the field
            // boundaries; for example, a code A&B is sent as A%26B.
            val postData = buildString {
                append("action=delete_record")
                append("&table=${java.net.URLEncoder.encode(tableSql, "UTF-8")}")
                append("&uuid=${java.net.URLEncoder.encode(uuid, "UTF-8")}")
                append("&code_entreprise=${java.net.URLEncoder.encode(codeEntreprise, "UTF-8")}")
            }
            
            // use closes the writer and with it the request body; reading responseCode below
            // completes the exchange.
            OutputStreamWriter(connection.outputStream).use { writer ->
                writer.write(postData)
                writer.flush()
            }
            
            val responseCode = connection.responseCode
            // Non-200 replies are read from errorStream so the server's JSON error can still be
            // parsed. HttpURLConnection returns null there when there is no error body; the reader
            // then throws, and the catch reports a failure.
            val stream = if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream
            } else {
                connection.errorStream
            }
            val response = BufferedReader(InputStreamReader(stream, Charsets.UTF_8)).use { it.readText() }
            
            connection.disconnect()
            
            // The reply must be a JSON object, since any other text throws and ends in the catch.
            // A missing success key counts as failure, so HTTP 200 alone is not enough.
            val json = JSONObject(response)
            ServerDeleteResult(
                success = json.optBoolean("success", false),
                message = json.optString("message", "")
            )
            
        } catch (e: Exception) {
            Log.e(TAG, "Erreur serveur: ${e.message}")
            ServerDeleteResult(
                success = false,
                message = e.message ?: "Erreur de connexion"
            )
        } finally {
            // Runs on every path, including after the explicit disconnect above on success.
            openedConnection?.disconnect()
        }
    }
    
    /**
     * Supprimer l'enregistrement en local
     */
    private suspend fun deleteLocalRecord(tableSqlite: String, uuid: String) {
        // Keys are local table names; only these thirteen tables are removed locally.
        when (tableSqlite) {
            "produits" -> database.produitDao().deleteByUuid(uuid)
            "projets" -> database.projetDao().deleteByUuid(uuid)
            "documents_administratifs" -> database.documentAdministratifDao().deleteByUuid(uuid)
            "prospections" -> database.prospectionDao().deleteByUuid(uuid)
            "contacts_prospection" -> database.contactProspectionDao().deleteByUuid(uuid)
            "notes" -> database.noteDao().deleteByUuid(uuid)
            "depenses" -> database.depenseDao().deleteByUuid(uuid)
            "factures" -> database.factureDao().deleteByUuid(uuid)
            "articles_factures" -> database.articleFactureDao().deleteByUuid(uuid)
            "creances" -> database.creanceDao().deleteByUuid(uuid)
            "versements_creance" -> database.versementCreanceDao().deleteByUuid(uuid)
            "receptions_marchandise" -> database.receptionMarchandiseDao().deleteByUuid(uuid)
            "mouvements_stock" -> database.mouvementStockDao().deleteByUuid(uuid)
            else -> Log.w(TAG, "Table non gérée pour suppression: $tableSqlite")
        }
    }
    
    /**
     * Créer une notification de succès
     */
    private suspend fun createSuccessNotification(nomElement: String, table: String) {
        // Covers fewer tables than deleteLocalRecord; any other table, such as prospections, falls
        // back to the generic word.
        val typeElement = when (table) {
            "produits" -> "produit"
            "projets" -> "projet"
            "notes" -> "note"
            "factures" -> "facture"
            "documents_administratifs" -> "document"
            "depenses" -> "dépense"
            "creances" -> "créance"
            else -> "élément"
        }
        
        val notification = NotificationInterne(
            typeNotification = "SUPPRESSION",
            titre = "🗑️ Suppression effectuée",
            message = "Le $typeElement \"$nomElement\" a été supprimé avec succès",
            priorite = "NORMALE"
        )
        database.notificationDao().insertNotificationInterne(notification)
    }
    
    /**
     * Créer une notification récapitulative de synchronisation
     */
    private suspend fun createBulkSyncNotification(synced: Int, failed: Int) {
        val titre = "🔄 Synchronisation des suppressions"
        // Example: 4 synced and 0 failed gives the all-synced text with NORMALE priority, while 4
        // synced and 1 failed gives the mixed text with HAUTE priority.
        val contenu = if (failed == 0) {
            "$synced suppression(s) synchronisée(s) avec le serveur"
        } else {
            "$synced synchronisée(s), $failed en échec"
        }
        
        val notification = NotificationInterne(
            typeNotification = "SYNC_SUPPRESSION",
            titre = titre,
            message = contenu,
            priorite = if (failed > 0) "HAUTE" else "NORMALE"
        )
        database.notificationDao().insertNotificationInterne(notification)
    }
    
    /**
     * Vérifier la disponibilité de la connexion réseau
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        
        // INTERNET alone only says the network claims internet access. VALIDATED also requires the
        // system to have confirmed that access works, so a network that has not passed that check
        // counts as offline.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
               capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    
    // ====================================================================
    // RACCOURCIS PAR TYPE D'ÉLÉMENT
    // ====================================================================

    suspend fun deleteDepenseResult(
        depense : Depense,
        codeEntreprise : String
    ): DeleteSyncResult
    {
        // Deletes the row in "depenses" by uuid and passes the title as the description; the
        // local row is deleted at once.
        val result = deleteWithSync(
            tableSqlite = "depenses",
            uuid = depense.uuid,
            codeEntreprise = codeEntreprise,
            nomElement = depense.titre,
            deleteLocalImmediately = true
        )
        return  result
    }

    /**
     * Uses the note title as the display name, so the success notification labels it as a note.
     */
    suspend fun deleteNoteRemote(
        note: Note,
        codeEntreprise: String
    ): DeleteSyncResult {
        // The local row is deleted at once.
        return deleteWithSync(
            tableSqlite = "notes",
            uuid = note.uuid,
            codeEntreprise = codeEntreprise,
            nomElement = note.titre,
            deleteLocalImmediately = true
        )
    }

    /**
     * Private one-liner with positional arguments in deleteWithSync's order: table, uuid, company
     * code, display name, delete-local flag.
     */
    private suspend fun deleteProduitSync(produit: Produit, codeEntreprise: String) = deleteWithSync(
        "produits", produit.uuid, codeEntreprise, produit.nomProduit, true
    )

    /**
     * The prospection title becomes the notification name. Because createSuccessNotification has
     * no label for prospections, it is called an élément there.
     */
    suspend fun deleteProspectionWithSync(
        prospection: Prospection,
        codeEntreprise: String
    ): DeleteSyncResult {
        // Deletion is keyed by uuid, not local id, and the local row is always deleted at once.
        return deleteWithSync(
            tableSqlite = "prospections",
            uuid = prospection.uuid,
            codeEntreprise = codeEntreprise,
            nomElement = prospection.titre,
            deleteLocalImmediately = true
        )
    }

    /**
     * Uses the document title as the name shown in the success notification, which labels it as a
     * document.
     */
    suspend fun deleteDocumentWithSync(document: DocumentAdministratif, codeEntreprise: String): DeleteSyncResult = deleteWithSync("documents_administratifs", document.uuid, codeEntreprise, document.titre, true)
    
    /**
     * Nettoyer les suppressions synchronisées de plus de 30 jours
     */
    suspend fun cleanupOldDeletions() {
        // 30*24*60*60 is 2,592,000 as an Int; multiplying by 1000L turns it into the Long
        // 2,592,000,000 ms. Done in Int alone, this would exceed Int.MAX_VALUE (2,147,483,647) and
        // overflow.
        val beforeTimestamp = System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000L)
        // The DAO gets an absolute epoch-millisecond cutoff; its query decides which rows to
        // remove relative to it.
        database.deleteResultDao().cleanupOldSyncedDeletions(beforeTimestamp)
        Log.d(TAG, "🧹 Nettoyage des anciennes suppressions effectué")
    }
    
    /**
     * Résultat d'une opération de suppression
     */
    data class DeleteSyncResult(
        val success: Boolean,
        val message: String,
        val syncedOnline: Boolean = false,
        val pendingSync: Boolean = false
    )
    
    /**
     * Résultat de synchronisation des suppressions en attente
     */
    data class SyncPendingResult(
        val success: Boolean,
        val message: String,
        val synced: Int,
        val failed: Int,
        val pending: Int
    )
    
    /**
     * Résultat de la suppression serveur
     */
    private data class ServerDeleteResult(
        val success: Boolean,
        val message: String
    )
}
