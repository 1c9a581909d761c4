package com.syradex.e_shago.service

/** Résultat d'une création de message programmé sur le serveur Hub. */
data class ServerHubResult(
    val ok: Boolean,
    val message: String,
    val queued: Int = 0,
    val daysSpan: Int = 0,
)
