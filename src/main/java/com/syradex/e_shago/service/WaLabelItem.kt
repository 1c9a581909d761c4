package com.syradex.e_shago.service

/**
 * Representación de una etiqueta de WhatsApp Business.
 */
data class WaLabelItem(
    val id: Long,
    val remoteLabelId: String?,
    val name: String,
    val hexColor: String,
    val source: String,
    val chatsCount: Int = 0
)
