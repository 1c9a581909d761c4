package com.syradex.e_shago.service

/** Un message programmé tel qu'affiché dans le suivi serveur. */
data class ServerQueueItem(
    val uuid: String,
    val categorie: String,
    val referenceCode: String,
    val clientNom: String,
    val toPhone: String,
    val messagePreview: String,
    val scheduledAt: String,
    val expiresAt: String,
    val statut: String,
    val ackStatus: String?,
)
