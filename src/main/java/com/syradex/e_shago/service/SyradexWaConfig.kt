/*
 * Immutable settings with defaults throughout; an empty constructor gives an unauthenticated
 * config with no session selected.
 */
package com.syradex.e_shago.service

/**
 * Callers can change single values through the generated copy, such as copy(sessionId = 3).
 */
data class SyradexWaConfig(
    val apiKey: String = "",
    val isAuthenticated: Boolean = false,
    val keyName: String = "",
    val scopes: String = "",
    val sessionId: Int? = null,
    val sessionPhone: String = "",
    val sessionName: String = "",
    val autoSendReceipt: Boolean = false,
    val receiptFormat: String = "texte_pdf",
    val customFooter: String = "",
    val offnetTtlHours: Int = 24,
    val docsAdminApproved: Boolean = false,
    val prospectionCooldownDays: Int = 7,
    val waPushEnabled: Boolean = true
)
