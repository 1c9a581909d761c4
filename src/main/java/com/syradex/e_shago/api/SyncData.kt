package com.syradex.e_shago.api

// ==================== MODÈLES DE DONNÉES ====================

data class SyncData(
    val entreprise: EntrepriseData,
    val users: List<UserData>,
    val licence: LicenceData? = null ,// ✅ optionnel
    val accreditations: List<AccreditationData>? = null,
)
