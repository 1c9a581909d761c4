/*
 * Posts a get_all request with include_deleted set to 1 for the activity's company and returns the
 * raw response text.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

fun fetchDeletedUsers(activity: GestionUsersActivity): String? {
    return try {
        val formBody = FormBody.Builder()
            .add("action", "get_all")
            .add("code_entreprise", activity.codeEntreprise)
            .add("include_deleted", "1")
            .build()

        val request = Request.Builder()
            .url("https://www.shago-backend.example/backend_shago/users_manager.php")
            .post(formBody)
            .build()

        // execute blocks the calling thread, so this must run off the main thread; the body is
        // returned whatever the HTTP status.
        val response = activity.client.newCall(request).execute()
        response.body?.string()
    } catch (e: Exception) {
        // Any failure yields null, the same result as a missing body.
        null
    }
}
