/*
 * Posts a create action to the remote users manager with the new user's fields under the
 * activity's company code. It returns the raw response body text, or null when there is none.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

class CreateUserRequest(
    private val activity: GestionUsersActivity,
    private val nomPrenom: String,
    private val login: String,
    private val password: String,
    private val email: String,
    private val telephone: String,
    private val typeCompte: String,
    private val isActive: Boolean
) {
    suspend operator fun invoke(): String? {
        val formBody = FormBody.Builder()
            .add("action", "create")
            .add("code_entreprise", activity.codeEntreprise)
            .add("nom_prenom", nomPrenom)
            .add("login", login)
            .add("password", password)
            .add("email", email)
            .add("tel", telephone)
            .add("type_compte", typeCompte)
            .add("is_active", if (isActive) "1" else "0")
            .build()
        val request = Request.Builder()
            .url("https://api.vendor.example/backend_shago/users_manager.php")
            .post(formBody)
            .build()
        val response = activity.client.newCall(request).execute()
        return response.body?.string()
    }
}
