/*
 * Asks the remote users manager whether a login already exists for the activity's company, and
 * returns true when it does not.
 */
package com.syradex.e_shago

import java.net.URLEncoder

import okhttp3.Request

import org.json.JSONObject

class CreateUserLoginAvailable(
    private val activity: GestionUsersActivity,
    private val login: String
) {
    suspend operator fun invoke(): Boolean {
        return try {
            // Only the login is URL-encoded; the company code goes into the query as it is.
            val url = "https://api.vendor.example/backend_shago/users_manager.php?action=check_login&code_entreprise=${activity.codeEntreprise}&login=${URLEncoder.encode(login, "UTF-8")}"
            val req = Request.Builder().url(url).get().build()
            val resp = activity.client.newCall(req).execute()
            val body = resp.body?.string()
            // A missing body counts as taken, while a JSON body without an exists field counts as
            // available.
            if (body == null) false else {
                val json = JSONObject(body)
                !json.optBoolean("exists", false)
            }
        } catch (_: Exception) {
            // The login is treated as available when the check itself fails
            true
        }
    }
}
