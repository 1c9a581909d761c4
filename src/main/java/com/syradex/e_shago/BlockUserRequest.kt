/*
 * Posts an update to the remote users manager that resends the user's stored details with
 * is_active forced to 0. It returns the raw response body text, or null when the response has no
 * body.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

class BlockUserRequest(
    private val user: GestionUsersActivity.UserItem,
    private val activity: GestionUsersActivity
) {
    suspend operator fun invoke(): String? {
        val body = FormBody.Builder()
            .add("action", "update")
            .add("user_id", user.id.toString())
            .add("code_entreprise", activity.codeEntreprise)
            .add("nom_prenom", user.nomPrenom)
            .add("email", user.email ?: "")
            .add("tel", user.tel ?: "")
            .add("type_compte", user.typeCompte)
            .add("is_active", "0")
            .build()
        val request = Request.Builder()
            .url("https://api.vendor.example/backend_shago/users_manager.php")
            .post(body)
            .build()
        // execute() runs synchronously on the calling thread; being a suspend function does not
        // move it off that thread.
        val response = activity.client.newCall(request).execute()
        return response.body?.string()
    }
}
