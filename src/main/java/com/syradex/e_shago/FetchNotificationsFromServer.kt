package com.syradex.e_shago

import android.util.Log

import com.syradex.e_shago.data.entity.NotificationSysteme

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import org.json.JSONObject

/**
 * Fetch notifications depuis le serveur PHP
 */
private suspend fun fetchNotificationsFromServer(
    codeEntreprise: String,
    userId: Long,
    lastSyncTime: Long
): List<NotificationSysteme> {

    // Any exception, including malformed JSON or a missing "data" or "notifications" key, yields
    // an empty list instead of propagating.
    return try {
        val serverUrl = "https://api.backend.example/shop/sync_database.php"
        val url = URL(serverUrl)
        val connection = url.openConnection() as HttpURLConnection

        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        connection.setRequestProperty("User-Agent", "E-Shago-Android/1.0")

        // Only codeEntreprise is URL-encoded; userId and lastSyncTime are numbers and need no
        // escaping.
        val params = "action=notifications&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}&user_id=$userId&last_sync_time=$lastSyncTime"

        connection.outputStream.write(params.toByteArray(Charsets.UTF_8))

        // Any status other than 200 is treated as "no notifications" rather than an error.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            return emptyList()
        }

        val response = connection.inputStream.bufferedReader(Charsets.UTF_8).readText()
        connection.disconnect()

        val jsonResponse = JSONObject(response)

        // A missing "success" field counts as failure.
        if (!jsonResponse.optBoolean("success", false)) {
            return emptyList()
        }

        val data = jsonResponse.getJSONObject("data")
        val notificationsArray = data.getJSONArray("notifications")

        val notifications = mutableListOf<NotificationSysteme>()

        for (i in 0 until notificationsArray.length()) {
            val json = notificationsArray.getJSONObject(i)

            val notification = NotificationSysteme(
                uuid = json.optString("uuid"),
                titre = json.optString("titre"),
                message = json.optString("message"),
                typeNotification = json.optString("typeNotification", "SIMPLE"),
                priorite = json.optString("priorite", "NORMALE"),
                cibleType = json.optString("cibleType", "TOUS"),
                cibleCodeEntreprise = if (json.has("cibleCodeEntreprise") && !json.isNull("cibleCodeEntreprise")) {
                    // The has and isNull check keeps a JSON null from becoming a string, so the
                    // field stays a Kotlin null.
                    json.getString("cibleCodeEntreprise")
                } else null,
                cibleUserId = if (json.has("cibleUserId") && !json.isNull("cibleUserId")) {
                    json.getLong("cibleUserId")
                } else null,
                dateDebut = json.optLong("dateDebut", System.currentTimeMillis()),
                dateFin = json.optLong("dateFin", System.currentTimeMillis() + 2592000000L),
                bloquerApp = json.optInt("bloquerApp", 0) == 1,
                dateBlocage = if (json.has("dateBlocage") && !json.isNull("dateBlocage")) {
                    json.getLong("dateBlocage")
                } else null,
                messageBlocage = if (json.has("messageBlocage") && !json.isNull("messageBlocage")) {
                    json.getString("messageBlocage")
                } else null,
                versionMinRequise = if (json.has("versionMinRequise") && !json.isNull("versionMinRequise")) {
                    json.getString("versionMinRequise")
                } else null,
                urlMiseAJour = if (json.has("urlMiseAJour") && !json.isNull("urlMiseAJour")) {
                    json.getString("urlMiseAJour")
                } else null,
                icone = json.optString("icone", "info"),
                couleur = json.optString("couleur", "#2196F3"),
                imageUrl = if (json.has("imageUrl") && !json.isNull("imageUrl")) {
                    json.getString("imageUrl")
                } else null,
                actionType = json.optString("actionType", "NONE"),
                actionData = if (json.has("actionData") && !json.isNull("actionData")) {
                    json.getString("actionData")
                } else null,
                estLue = json.optInt("estLue", 0) == 1,
                estMasquee = json.optInt("estMasquee", 0) == 1,
                estEpingle = json.optInt("estEpingle", 0) == 1,
                version = json.optInt("version", 1),
                dateCreation = json.optLong("dateCreation", System.currentTimeMillis()),
                dateModification = json.optLong("dateModification", System.currentTimeMillis())
            )

            notifications.add(notification)
        }

        notifications

    } catch (e: Exception) {
        Log.e("DashboardActivity", "Erreur fetch notifications: ${e.message}")
        emptyList()
    }
}
