/*
 * Sends a GET query for statistics of the current company code to the users manager and returns
 * the raw reply text, or null.
 */
package com.syradex.e_shago

import okhttp3.Request
import java.net.URLEncoder

private suspend fun GestionUsersActivity.fetchStats(): String? {
        return try {
            // Encoding turns a code such as A&B into A%26B, so the code cannot split the query.
            val request = Request.Builder()
                .url("https://www.backend.example/api/users_manager.php?action=stats&code_entreprise=" +
                    URLEncoder.encode(codeEntreprise, "UTF-8"))
                .get()
                .build()
            client.newCall(request).execute().body?.string()
        } catch (e: Exception) { null }
    }
