package com.syradex.e_shago.service

/** Nje mesazh i chat-it WhatsApp. */
data class WaChatMessage(
    val id: String,
    val fromMe: Boolean,
    val body: String,
    val type: String,
    val hasMedia: Boolean,
    val filename: String?,
    val timestamp: Long,
    val ack: Int,
    // Autori i mesazhit.
    val author: String? = null,
    val authorName: String? = null,
    val authorPhone: String? = null,
    // Lloji MIME i medias dhe nese eshte GIF.
    val mimetype: String? = null,
    val isGif: Boolean = false,
    // Metadata per llojet e pasura te mesazheve.
    val durationSec: Int? = null,
    val locationLat: Double? = null,
    val locationLng: Double? = null,
    val locationDesc: String? = null,
    val vcardName: String? = null,
    val quotedBody: String? = null,
    val mediaUrl: String? = null
)
