package com.syradex.e_shago.data.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncService private constructor(
    private val context: Context,
    private val gson: Gson
) {
    data class ApiResponse(
        val success: Boolean,
        val message: String?,
        val data: Map<String, Any>?
    )

    /**
     * Envoie une requête POST au script PHP
     */
    private fun sendPostRequest(params: Map<String, String>): ApiResponse {
        val url = URL(PHP_API_URL)
        val connection = url.openConnection() as HttpURLConnection

        try {
            connection.requestMethod = "POST"
            // Both timeouts are in milliseconds. 90 s leaves room for large form posts that carry
            // Base64 images.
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
                writer.flush()
            }

            // Lire la réponse - try-with-resources pour fermeture garantie
            val responseCode = connection.responseCode

            // Any code other than 200 reads the error stream instead, so a 4xx or 5xx body can
            // still be parsed as an ApiResponse. If the server sends no error body, errorStream
            // can be null and the reader throws, which lands in the outer catch as a network
            // error.
            val inputStream = if (responseCode == 200) {
                connection.inputStream
            } else {
                connection.errorStream
            }

            // Lire la réponse - BufferedReader se ferme automatiquement même en cas d'erreur
            val response = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
                reader.readText()
            }

            // The full response body is logged, including any data the server returns.
            Log.d(TAG, "Réponse serveur (code $responseCode): $response")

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
            // Only a leading brace or bracket counts as JSON here; anything else, such as an HTML
            // error page or a PHP warning, is passed back verbatim in the message so the caller
            // sees what the server actually sent.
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
                    Log.d(TAG, "Réponse brute (500 premiers chars): ${trimmedResponse.take(500)}")
                }

                // Gson parses JSON numbers inside the untyped data map as Double, which is why
                // readers of data cast values to Number rather than Int. A top-level array passes
                // the brace check above but fails here and falls into the parsing catch.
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
            // Every failure path returns an ApiResponse with success false instead of throwing, so
            // callers only need to check success and message; the finally block still disconnects
            // on each of these returns.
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

                // A stream that BitmapFactory cannot decode gives null, and no image is sent for
                // it.
                if (bitmap != null) {
                    // REDIMENSIONNEMENT AGRESSIF POUR SYNCHRO
                    val resizedBitmap = resizeBitmapForSync(bitmap, 400)
                    val outputStream = ByteArrayOutputStream()
                    // JPEG at quality 70 after resizing to at most 400 px keeps the Base64 payload
                    // small enough to fit in a form-encoded POST field.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
                    val bytes = outputStream.toByteArray()
                    // NO_WRAP avoids line breaks in the Base64 text, which would otherwise be
                    // percent-encoded into the form body.
                    return Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
                return null
            }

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
            // DEFAULT decoding accepts both wrapped and unwrapped Base64, including the NO_WRAP
            // output produced by imageToBase64.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null

            // Générer un nom de fichier unique
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The name combines the product UUID with a timestamp at second resolution, so two
            // restores of the same product within the same second write to the same file.
            val filename = "product_${productUuid}_$timestamp.jpg"
            val file = File(context.filesDir, filename)

            // Sauvegarder l'image
            val outputStream = FileOutputStream(file)
            // Restored images are saved again at quality 90, higher than the 70 used for upload,
            // so they are re-encoded but not resized.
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
        val width = bitmap.width
        val height = bitmap.height

        // Images already within maxSize on both sides are returned as the same Bitmap object, not
        // a copy.
        if (width <= maxSize && height <= maxSize) {
            return bitmap
        }

        // The aspect ratio is kept by fixing the longer side to maxSize. Example with maxSize 400:
        // a 1600x1200 image gives ratio 1.333 and becomes 400x300, and a 1200x1600 image gives
        // ratio 0.75 and becomes 300x400. Square images take the else branch and become 400x400.
        val ratio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int

        if (width > height) {
            newWidth = maxSize
            // Integer truncation can shrink the short side to 0 for extremely elongated images,
            // for example 400/1000 -> 0 when the ratio is 1000; createScaledBitmap rejects a zero
            // dimension, and the caller's catch turns that into null.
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
    suspend fun syncLogoPreferencesToCloud(codeEntreprise: String): SyncResult = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "📤 Envoi des préférences logo vers le cloud...")

            // Récupérer les préférences depuis SharedPreferences
            val prefs = context.getSharedPreferences("logo_preferences", Context.MODE_PRIVATE)
            // These defaults (shown, 80, "Standard") apply when the preferences have never been
            // saved, and they match the fallbacks used on restore.
            val afficherLogo = prefs.getBoolean("afficher_logo", true)
            val tailleLogo = prefs.getInt("taille_logo", 80)
            val styleLogo = prefs.getString("style_logo", "Standard")

            val fullParams = mapOf(
                "action" to "sync",
                "table" to "logo_preferences",
                "code_entreprise" to codeEntreprise,
                "afficher_logo" to if (afficherLogo) "1" else "0",
                "taille_logo" to tailleLogo.toString(),
                "style_logo" to (styleLogo ?: "Standard")
            )

            val response = sendPostRequest(fullParams)

            if (response.success) {
                Log.d(TAG, "✅ Préférences logo envoyées avec succès")
                SyncResult(
                    success = true,
                    message = "Préférences logo envoyées",
                    stats = SyncStats(0, 0, 0, 0)
                )
            } else {
                Log.e(TAG, "❌ Erreur envoi préférences logo: ${response.message}")
                SyncResult(
                    success = false,
                    message = "Erreur: ${response.message}",
                    stats = SyncStats(0, 0, 0, 0)
                )
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ Exception envoi préférences logo: ${e.message}")
            SyncResult(
                success = false,
                message = "Erreur: ${e.message}",
                stats = SyncStats(0, 0, 0, 0)
            )
        }
    }

    /**
     * Récupère les préférences du logo depuis le cloud
     * @param codeEntreprise Code/nom de l'entreprise pour identifier les préférences
     * @param lastSyncTime Timestamp de la dernière synchronisation (non utilisé)
     * @return RestoreResult indiquant le succès ou l'échec
     */
    suspend fun restoreLogoPreferencesFromCloud(codeEntreprise: String, lastSyncTime: Long = 0): RestoreResult = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "📥 Récupération des préférences logo depuis le cloud...")

            val params = mapOf(
                "action" to "restore",
                "table" to "logo_preferences",
                "code_entreprise" to codeEntreprise
            )

            val response = sendPostRequest(params)

            // A successful response without a data object is treated as a failure, so the non-null
            // assertion below always holds.
            if (!response.success || response.data == null) {
                Log.w(TAG, "⚠️ Erreur récupération préférences logo: ${response.message}")
                return@withContext RestoreResult(
                    success = false,
                    message = "Erreur: ${response.message}",
                    count = 0
                )
            }

            // The server is expected to put rows under data["items"]; a missing key or a value of
            // another type gives an empty list, which is reported as "no preferences found" rather
            // than as an error.
            val items = response.data!!.get("items") as? List<Map<String, Any?>> ?: emptyList()

            if (items.isNotEmpty()) {
                // Only the first row is applied; any further rows for the same company code are
                // ignored.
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

    companion object {
        private const val TAG = "SyncService"
        private const val PHP_API_URL = "https://api.example/backend_shago/sync_database.php"
    }

    data class ConflictDetail(
        val type: String,
        val message: String,
        val existingUuid: String? = null
    )

    data class RestoreAllResult(
        val success: Boolean,
        val message: String,
        // Compteurs totaux
        val produitsCount: Int,
        val facturesCount: Int,
        val articlesFacturesCount: Int,
        val documentsCount: Int,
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
        // Compteurs d'elements vraiment inseres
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
        // Compteurs de mise a jour (elements existants rafraichis)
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
        // Elements encore presents en base locale apres la restauration
        val produitsEnBdLocale: Int = 0,
        val facturesEnBdLocale: Int = 0
    )

}
