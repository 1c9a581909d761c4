/*
 * Posts a restore action with the user's id and the current company code to the users manager and
 * returns the raw reply text.
 */
package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

private suspend fun GestionUsersActivity.postRestoreUser(user: GestionUsersActivity.UserItem): String? {
        val formBody = FormBody.Builder()
            .add("action", "restore")
            .add("user_id", user.id.toString())
            .add("code_entreprise", codeEntreprise)
            .build()
        val r = Request.Builder().url("https://www.backend.example/api/users_manager.php").post(formBody).build()
        // There is no try here, so network exceptions reach the caller.
        return client.newCall(r).execute().body?.string()
    }
