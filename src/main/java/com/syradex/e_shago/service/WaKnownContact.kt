package com.syradex.e_shago.service

/**
 * Contacto conocido de WA.
 */
data class WaKnownContact(
    val chatId: String,
    val name: String,
    val phone: String,
    val profilePicUrl: String? = null
)
