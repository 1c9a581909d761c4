/*
 * Immutable event record whose seq is 0 when the caller leaves it out.
 */
package com.syradex.e_shago.lan

data class LanLiveEvent(
    val type: String,
    val message: String,
    val seq: Long = 0L
)
