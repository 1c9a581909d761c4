package com.syradex.e_shago

/**
 * Push les informations de l'entreprise vers le serveur
 */
private fun ParametresActivity.pushEntrepriseToCloud(
    nom: String,
    responsable: String,
    tel: String,
    mail: String,
    addr: String,
    nifVal: String,
    rccmVal: String
): String? {
    // The logo is sent as its full Base64 text, so the form body can be large.
    val requestBody = okhttp3.FormBody.Builder()
        .add("action", "update_entreprise")
        .add("code_entreprise", codeEntreprise)
        .add("nom_entreprise", nom)
        .add("nom_prenom", responsable)
        .add("tel", tel)
        .add("email", mail)
        .add("adresse", addr)
        .add("nif", nifVal)
        .add("rccm", rccmVal)
        .add("logo", logo)
        .build()

    val request = okhttp3.Request.Builder()
        .url("https://sync.example/backend_shago/sync_database.php")
        .post(requestBody)
        .build()

    // This call blocks until the server replies, so it must not run on the main thread.
    val response = client.newCall(request).execute()
    return response.body?.string()
}
