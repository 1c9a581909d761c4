package com.syradex.e_shago

import okhttp3.FormBody
import okhttp3.Request

    /**
     * Returns the raw response text, or null on a network failure or empty body; the HTTP status
     * code is never checked.
     */
    private fun fetchLicenceResult(activity: DashboardActivity): String? {
        val body = FormBody.Builder()
            .add("action", "get")
            .add("code_entreprise", activity.codeEntreprise)
            .build()
        val request = Request.Builder()
            .url("https://api.backend.example/shop/licence_manager.php")
            .post(body)
            .build()
        return try {
            // execute() blocks the calling thread, so this must not run on the main thread.
            activity.httpClient.newCall(request).execute().body?.string()
        } catch (e: Exception) { null }
    }
