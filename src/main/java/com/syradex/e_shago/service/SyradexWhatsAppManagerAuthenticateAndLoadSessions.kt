/*
 * Checks an API key against the messaging API v1 root endpoint and, if the key is accepted, loads
 * the sessions tied to it, all on the IO dispatcher. Every outcome is returned as a
 * SyradexAuthResult and nothing is thrown. A blank key, an HTTP error, a non-JSON body, a false
 * "ok" flag or any exception each give ok = false with a message for the user. The work uses the
 * manager's shared http client, parseApiError and getSessionsInternal.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Authentifie la clé et charge les sessions liées à cette clé via l'API v1.
 */
internal suspend fun SyradexWhatsAppManager.authenticateAndLoadSessions(apiKey: String): SyradexAuthResult =
    withContext(Dispatchers.IO) {
        // The trimmed key is used both in the header and in getSessionsInternal, so whitespace
        // pasted around the key never reaches the server.
        val key = apiKey.trim()
        if (key.isEmpty()) {
            return@withContext SyradexAuthResult(ok = false, message = "Veuillez saisir votre clé API (na_live_...).")
        }
        try {
            val req = Request.Builder()
                .url("https://messaging-api.example/api/v1/")
                .addHeader("X-API-Key", key)
                .get()
                .build()
            http.newCall(req).execute().use { res ->
                val raw = res.body?.string().orEmpty()
                if (!res.isSuccessful) {
                    return@withContext SyradexAuthResult(ok = false, message = parseApiError(raw, res.code))
                }
                // Checking for a JSON object first gives a specific message for an HTML or text
                // body, instead of the generic connection error from the catch.
                if (!raw.trimStart().startsWith("{")) {
                    return@withContext SyradexAuthResult(ok = false, message = "Réponse serveur non-JSON.")
                }
                val j = JSONObject(raw)
                // A 2xx reply whose "ok" flag is missing or false still counts as a failed login.
                if (!j.optBoolean("ok", false)) {
                    return@withContext SyradexAuthResult(ok = false, message = parseApiError(raw, res.code))
                }
                val keyName = j.optString("key_name", "Clé API")
                val scopesArr = j.optJSONArray("scopes")
                val scopes = mutableListOf<String>()
                if (scopesArr != null) {
                    // Scopes are later joined with ", ", so ["messages","sessions"] gives the
                    // label "messages, sessions", and a missing array gives an empty label.
                    for (i in 0 until scopesArr.length()) scopes.add(scopesArr.optString(i, ""))
                }
                // Sessions liées à cette clé
                val sessions = getSessionsInternal(key)
                return@withContext SyradexAuthResult(
                    ok = true,
                    message = "Authentifié : $keyName",
                    keyName = keyName,
                    scopesLabel = scopes.joinToString(", "),
                    sessions = sessions
                )
            }
        } catch (e: Exception) {
            SyradexAuthResult(ok = false, message = "Connexion impossible : ${e.message}")
        }
    }
