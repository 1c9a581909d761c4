/*
 * Asks the server by GET whether a login is already used in the company, skipping the user whose
 * id is passed so that an edited user does not clash with itself.
 */
package com.syradex.e_shago

import java.net.URLEncoder

import okhttp3.Request
import org.json.JSONObject

// The login counts as available whenever the server check cannot be completed
fun isLoginAvailable(activity: GestionUsersActivity, login: String, excludeUserId: Long): Boolean {
    return try {
        val request = Request.Builder()
            .url(
                "https://www.shago-backend.example/backend_shago/users_manager.php" +
                        "?action=check_login" +
                        "&code_entreprise=${activity.codeEntreprise}" +
                        "&login=${URLEncoder.encode(login, "UTF-8")}" +
                        "&exclude_user_id=$excludeUserId"
            )
            .get()
            .build()

        // execute blocks until the reply arrives, so call this off the main thread.
        val response = activity.client.newCall(request).execute()
        val text = response.body?.string() ?: return true
        // The result is the negation of the exists flag; a reply without that key reads as false,
        // so the login is reported available.
        !JSONObject(text).optBoolean("exists", false)
    } catch (e: Exception) {
        true
    }
}
