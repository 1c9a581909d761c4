/*
 * Authentication outcome whose key name, scopes and sessions default to empty.
 */
package com.syradex.e_shago.service

data class SyradexAuthResult(
    val ok: Boolean,
    val message: String,
    val keyName: String = "",
    val scopes: String = "",
    val sessions: List<SyradexWaSession> = emptyList()
)
