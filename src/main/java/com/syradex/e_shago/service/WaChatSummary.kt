package com.syradex.e_shago.service

/** Permbledhje e nje bisede per listen. */
data class WaChatSummary(
    val chatId: String,
    val name: String,
    val isGroup: Boolean,
    val unreadCount: Int,
    val timestamp: Long,
    val lastMessage: String,
    val lastFromMe: Boolean,
    val lastAck: Int,
    // URL e fotos se profilit te kontaktit.
    val profilePicUrl: String? = null,
    // Numri i telefonit i kontaktit (mund te jete null).
    val phone: String? = null
)
