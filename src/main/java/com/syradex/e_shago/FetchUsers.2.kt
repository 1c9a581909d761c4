/*
 * Posts action get_all with the current company code to the users manager and returns the raw
 * reply text.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

    private suspend fun GestionUsersActivity.fetchUsers(): String? {
        val formBody = FormBody.Builder()
            .add("action", "get_all")
            .add("code_entreprise", codeEntreprise)
            .build()
        val request = Request.Builder().url("https://www.backend.example/api/users_manager.php").post(formBody).build()
        // Nothing is caught here, so network exceptions reach the caller.
        return client.newCall(request).execute().body?.string()
    }
