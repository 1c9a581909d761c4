package com.syradex.e_shago.data.sync

import android.util.Log
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SyncService.syncLogoPreferencesToCloud(codeEntreprise: String): SyncService.SyncResult =
    withContext(Dispatchers.IO) {
        try {
            Log.d("SyncService", "========== SYNC LOGO PREFERENCES ==========")
            Log.d("SyncService", "Code entreprise: '$codeEntreprise'")

            val logoPreferences = database.logoPreferencesDao().getAllForSync(codeEntreprise)

            Log.d("SyncService", "Nombre de préférences trouvées pour '$codeEntreprise': ${logoPreferences.size}")

            // Log détaillé de chaque préférence
            logoPreferences.forEachIndexed { index, pref ->
                Log.d("SyncService", "Pref[$index]: id=${pref.id}, uuid=${pref.uuid}, codeEntreprise='${pref.codeEntreprise}', afficher=${pref.afficherLogo}, taille=${pref.tailleLogo}, style=${pref.styleLogo}")
            }

            // An empty list is reported as success without any network call.
            if (logoPreferences.isEmpty()) {
                Log.w("SyncService", "⚠️ Aucune préférence de logo à synchroniser pour '$codeEntreprise'")
                return@withContext SyncService.SyncResult(true, "Aucune préférence à synchroniser")
            }

            val changesList = logoPreferences.map { pref ->
                mapOf(
                    "id" to pref.id,
                    "uuid" to pref.uuid,
                    "device_id" to (pref.deviceId.takeIf { it.isNotEmpty() } ?: getDeviceId()),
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
                // Each value is URL-encoded because the body is form-encoded; the JSON in data
                // would otherwise break on & or =.
                append("&code_entreprise=").append(java.net.URLEncoder.encode(codeEntreprise, "UTF-8"))
                append("&device_id=").append(java.net.URLEncoder.encode(getDeviceId(), "UTF-8"))
                append("&data=").append(java.net.URLEncoder.encode(changesJson, "UTF-8"))
            }

            OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                writer.write(postData)
                writer.flush()
            }

            val responseCode = connection.responseCode
            // On a non-200 status inputStream throws, so the body is read from errorStream, which
            // can be null.
            val responseText = if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader().use { it.readText() }
            } else {
                connection.errorStream?.bufferedReader()?.use { it.readText() }
                    ?: "Erreur HTTP: $responseCode"
            }

            Log.d("SyncService", "Réponse sync logo_preferences: $responseText")

            // A non-JSON body, such as the "Erreur HTTP" fallback text, makes fromJson throw, so
            // it ends in the catch block; JSON that is not an object gives null and falls to the
            // error branch.
            val result = gson.fromJson(responseText, Map::class.java) as? Map<*, *>

            // Only a boolean true counts as success; a numeric 1 or the string "true" from the
            // server takes the error branch.
            if (result?.get("success") == true) {
                val data = result["data"] as? Map<*, *>
                // Gson reads JSON numbers as Double, hence the Number cast before toInt; a missing
                // count reads as 0.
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
