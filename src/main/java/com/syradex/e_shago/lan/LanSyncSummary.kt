package com.syradex.e_shago.lan

/** Informe de una ronda de sync LAN. */
data class LanSyncSummary(
    val ok: Boolean,
    val pushedCount: Int,
    val pulledEvents: Int,
    val fullSnapshotApplied: Boolean,
    val message: String,
)
