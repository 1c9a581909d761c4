package com.syradex.e_shago.service

/**
 * Resultado de sincronización de etiquetas.
 */
data class WaLabelsSyncResult(
    val ok: Boolean,
    val isBusinessAccount: Boolean,
    val labels: List<WaLabelItem>,
    val chatLabelsMap: Map<String, List<Long>>,
    val labeledContacts: List<WaLabeledContact> = emptyList(),
    val fromLocalCache: Boolean = false
)
