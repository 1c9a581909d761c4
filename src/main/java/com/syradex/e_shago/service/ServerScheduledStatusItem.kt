package com.syradex.e_shago.service

/** Un statut WhatsApp programmé tel qu'affiché dans le suivi serveur. */
data class ServerScheduledStatusItem(
    val uuid: String,
    val slotLabel: String,
    val typeStatut: String,
    val textContent: String,
    val backgroundColor: String,
    val fontStyle: Int,
    val caption: String,
    val scheduledAt: String,
    val durationHours: Int,
    val statut: String,
    val erreurDetail: String? = null,
    val batchUuid: String? = null,
    val mimetype: String? = null,
    val filename: String? = null,
    val scheduleMode: String = "once",
    val recurrenceDays: String? = null,
    val recurrenceTime: String? = null,
    val statusId: String? = null
)
