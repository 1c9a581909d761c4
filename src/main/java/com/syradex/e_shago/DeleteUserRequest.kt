/*
 * Posts a delete action with the user's id and the activity's company code to the remote users
 * manager. It returns the response body text, or null when there is none.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

class DeleteUserRequest(
    private val user: GestionUsersActivity.UserItem,
    private val activity: GestionUsersActivity
) {
    suspend operator fun invoke(): String? {
        val body = FormBody.Builder()
            .add("action", "delete")
            .add("user_id", user.id.toString())
            .add("code_entreprise", activity.codeEntreprise)
            .build()
        val request = Request.Builder()
            .url("https://api.vendor.example/backend_shago/users_manager.php")
            .post(body)
            .build()
        val response = activity.client.newCall(request).execute()
        return response.body?.string()
    }
}
