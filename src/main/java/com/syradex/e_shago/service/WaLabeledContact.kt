package com.syradex.e_shago.service

/**
 * Contacto con etiquetas asignadas.
 */
data class WaLabeledContact(
    val chatId: String,
    val phoneNumber: String,
    val contactName: String,
    val labelIds: List<Long>,
)
