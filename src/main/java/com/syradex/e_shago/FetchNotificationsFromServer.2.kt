package com.syradex.e_shago

import android.util.Log
import com.syradex.e_shago.data.entity.NotificationSysteme
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Récupère les notifications système depuis le serveur.
 */
internal suspend fun fetchNotificationsFromServer(
    activity: NotificationsActivity,
    codeEntreprise: String,
    userId: Long
): List<NotificationSysteme> = withContext(Dispatchers.IO) {
    // Any failure here (network, malformed JSON, missing "data" or "notifications") falls to the
    // outer catch and yields an empty list, so callers cannot tell an error from no notifications.
    try {
        val urlApi = URL("https://sync.example/api/sync_database.php")
        Log.d("NotificationsActivity", "Appel API: $urlApi")
        
        val connection = urlApi.openConnection() as HttpURLConnection
        connection.apply {
            requestMethod = "POST"
            doOutput = true
            connectTimeout = 30000
            readTimeout = 30000
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            setRequestProperty("User-Agent", "E-Shago-Android/1.0")
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Accept-Language", "fr-FR,fr;q=0.9")
        }
        
        // Récupérer la dernière heure de synchronisation (0 pour tout récupérer la première fois)
        val lastSyncTime = 0L
        
        // Envoyer les données au format application/x-www-form-urlencoded
        val data = "action=notifications&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}&user_id=$userId&last_sync_time=$lastSyncTime"
        Log.d("NotificationsActivity", "Params: $data")
        
        // Writing to outputStream sends the POST body; reading responseCode afterwards is what
        // actually completes the request.
        val outputStream = connection.outputStream
        // toByteArray() uses UTF-8 by default in Kotlin, matching the charset declared in
        // Content-Type.
        outputStream.write(data.toByteArray())
        
        val responseCode = connection.responseCode
        Log.d("NotificationsActivity", "Response code: $responseCode")
        
        // Only 200 counts as success; any other code, including other 2xx codes, is treated as an
        // error and returns an empty list.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            Log.e("NotificationsActivity", "Erreur HTTP: $responseCode")
            val errorBody = connection.errorStream?.bufferedReader()?.readText() ?: "No error stream"
            Log.e("NotificationsActivity", "Error body: $errorBody")
            
            // showHttpError touches the UI, so it is switched to the main thread; the fetch itself
            // stays on IO.
            withContext(Dispatchers.Main) {
                activity.showHttpError(responseCode)
            }
            return@withContext emptyList()
        }
        
        val response = connection.inputStream.bufferedReader().readText()
        // disconnect is only reached on the success path; the error and exception paths return
        // without it.
        connection.disconnect()
        
        Log.d("NotificationsActivity", "Réponse reçue: ${response.length} caractères")
        // The full raw response is logged, which can be large and includes every notification
        // field.
        Log.d("NotificationsActivity", "Réponse brute: $response")
        
        if (response.isEmpty()) {
            Log.e("NotificationsActivity", "Réponse vide!")
            return@withContext emptyList()
        }
        
        val json = JSONObject(response)
        val success = json.optBoolean("success", false)
        
        Log.d("NotificationsActivity", "JSON success: $success")
        
        // A missing "success" key counts as false, so the body must set it explicitly to be
        // accepted.
        if (!success) {
            val message = json.optString("message", "Erreur inconnue")
            Log.e("NotificationsActivity", "API error: $message")
            return@withContext emptyList()
        }
        
        // getJSONObject and getJSONArray throw when "data" or "notifications" is absent, unlike
        // the opt calls, which aborts the whole fetch.
        val dataObj = json.getJSONObject("data")
        // count is only logged; the list size comes from the array length.
        val count = dataObj.optInt("count", 0)
        val notifications = dataObj.getJSONArray("notifications")
        
        Log.d("NotificationsActivity", "Count: $count, Array length: ${notifications.length()}")
        Log.d("NotificationsActivity", "Parsing ${notifications.length()} notification(s)")
        
        val notificationsList = java.util.ArrayList<NotificationSysteme>()
        for (i in 0 until notifications.length()) {
            // getJSONObject sits outside the inner try, so a non-object array entry aborts the
            // whole fetch rather than skipping one item.
            val notif = notifications.getJSONObject(i)
            // A single notification that fails to build is logged and skipped; the rest are still
            // returned.
            try {
                val notification = NotificationSysteme(
                    uuid = notif.optString("uuid"),
                    titre = notif.optString("titre"),
                    message = notif.optString("message"),
                    typeNotification = notif.optString("typeNotification", "SIMPLE"),
                    priorite = notif.optString("priorite", "NORMALE"),
                    cibleType = notif.optString("cibleType", "TOUS"),
                    cibleCodeEntreprise = if (notif.has("cibleCodeEntreprise") && !notif.isNull("cibleCodeEntreprise")) notif.getString("cibleCodeEntreprise") else null,
                    cibleUserId = if (notif.has("cibleUserId") && !notif.isNull("cibleUserId")) notif.getLong("cibleUserId") else null,
                    dateDebut = notif.optLong("dateDebut", System.currentTimeMillis()),
                    dateFin = notif.optLong("dateFin", System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000),
                    bloquerApp = notif.optInt("bloquerApp", 0) == 1,
                    dateBlocage = if (notif.has("dateBlocage") && !notif.isNull("dateBlocage")) notif.getLong("dateBlocage") else null,
                    messageBlocage = if (notif.has("messageBlocage") && !notif.isNull("messageBlocage")) notif.getString("messageBlocage") else null,
                    versionMinRequise = if (notif.has("versionMinRequise") && !notif.isNull("versionMinRequise")) notif.getString("versionMinRequise") else null,
                    urlMiseAJour = if (notif.has("urlMiseAJour") && !notif.isNull("urlMiseAJour")) notif.getString("urlMiseAJour") else null,
                    icone = notif.optString("icone", "info"),
                    couleur = notif.optString("couleur", "#2196F3"),
                    imageUrl = if (notif.has("imageUrl") && !notif.isNull("imageUrl")) notif.getString("imageUrl") else null,
                    actionType = notif.optString("actionType", "NONE"),
                    actionData = if (notif.has("actionData") && !notif.isNull("actionData")) notif.getString("actionData") else null,
                    estLue = notif.optInt("estLue", 0) == 1,
                    estMasquee = notif.optInt("estMasquee", 0) == 1,
                    estEpingle = notif.optInt("estEpingle", 0) == 1,
                    version = notif.optInt("version", 1),
                    dateCreation = notif.optLong("dateCreation", System.currentTimeMillis()),
                    dateModification = notif.optLong("dateModification", System.currentTimeMillis())
                )
                notificationsList.add(notification)
                Log.d("NotificationsActivity", "  Notification parsée: ${notif.optString("titre")}")
            } catch (e: Exception) {
                Log.e("NotificationsActivity", "  Erreur parsing notification $i: ${e.message}")
            }
        }
        return@withContext notificationsList
    } catch (e: Exception) {
        Log.e("NotificationsActivity", "Erreur fetch notifications: ${e.message}", e)
        return@withContext emptyList()
    }
}
