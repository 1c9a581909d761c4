package com.syradex.e_shago.data.entity

/**
 * Relevé de prospection par jour
 */
data class ProspectionJournaliere(
    val date: Long,
    val zone: String,
    val contactsRealises: Int,
    val rdvPris: Int,
    val notes: String
)
