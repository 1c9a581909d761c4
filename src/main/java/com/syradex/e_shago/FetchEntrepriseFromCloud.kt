package com.syradex.e_shago

/**
 * Récupère les infos entreprise depuis le serveur en utilisant code_entreprise.
 * @return Corps de la réponse, ou null s'il est absent
 */
private fun ParametresActivity.fetchEntrepriseFromCloud(): String? {
    // The request is identified only by code_entreprise, so that field must already be set.
    val requestBody = okhttp3.FormBody.Builder()
        .add("action", "get_entreprise")
        .add("code_entreprise", codeEntreprise)
        .build()

    val request = okhttp3.Request.Builder()
        .url("https://sync.example/backend_shago/sync_database.php")
        .post(requestBody)
        .build()

    // execute() blocks, so this must run off the main thread.
    val response = client.newCall(request).execute()
    // The body is returned for any HTTP status, not only on success.
    return response.body?.string()
}
