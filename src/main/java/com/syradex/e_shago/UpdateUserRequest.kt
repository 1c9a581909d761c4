/*
 * Sends a user's edited fields to the server as an update form POST and returns the raw response
 * text, or null when the response has no body.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

fun updateUserRequest(
    activity: GestionUsersActivity,
    userId: Long,
    nomPrenom: String,
    login: String,
    email: String,
    telephone: String,
    typeCompte: String,
    isActive: Boolean,
    password: String
): String? {
    // isActive is sent as 1 or 0, while email and tel are sent as given, even when blank.
    val formBuilder = FormBody.Builder()
        .add("action", "update")
        .add("user_id", userId.toString())
        .add("code_entreprise", activity.codeEntreprise)
        .add("nom_prenom", nomPrenom)
        .add("login", login)
        .add("email", email)
        .add("tel", telephone)
        .add("type_compte", typeCompte)
        .add("is_active", if (isActive) "1" else "0")

    // A blank password leaves the field out of the form entirely.
    if (password.isNotBlank()) {
        formBuilder.add("password", password)
    }

    val request = Request.Builder()
        .url("https://www.shago-backend.example/backend_shago/users_manager.php")
        .post(formBuilder.build())
        .build()

    // Nothing catches here, so network errors reach the caller, and execute blocks the current
    // thread.
    val response: Response = activity.client.newCall(request).execute()
    return response.body?.string()
}
