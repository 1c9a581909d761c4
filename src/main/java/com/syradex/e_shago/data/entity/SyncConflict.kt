package com.syradex.e_shago.data.entity

/**
 * Conflit de synchronisation entre la version locale et la version cloud d'un enregistrement.
 */
data class SyncConflict(
    val id: Long = 0,
    
    /** UUID unique du conflit */
    val conflictUuid: String,
    
    /** Nom de la table concernée */
    val tableName: String,
    
    /** UUID de l'enregistrement concerné */
    val recordUuid: String,
    
    /** Type de conflit */
    val conflictType: String,
    
    /** Données locales en JSON */
    val localDataJson: String,
    
    /** Version locale au moment du conflit */
    val localVersion: Int,
    
    /** Date de modification locale au moment du conflit (timestamp) */
    val localDateModification: Long,
    
    /** ID de l'appareil local */
    val localDeviceId: String,
    
    /** Données cloud en JSON */
    val cloudDataJson: String,
    
    /** Version cloud au moment du conflit */
    val cloudVersion: Int,
    
    /** Date de modification cloud au moment du conflit (timestamp) */
    val cloudDateModification: Long,
    
    /** ID de l'appareil ayant créé la version cloud */
    val cloudDeviceId: String?,
    
    /** Description lisible du conflit */
    val description: String,
    
    /** Différences champ par champ */
    val fieldDifferences: String?,
    
    /** Indique si le conflit a été résolu */
    val isResolved: Boolean = false,
    
    /** Choix de résolution effectué */
    val resolutionChoice: String? = null,
    
    /** Données fusionnées en JSON */
    val mergedDataJson: String? = null,
    
    /** Date de résolution du conflit (timestamp) */
    val resolutionDate: Long? = null,
    
    /** Code de l'entreprise/tenant */
    val codeEntreprise: String,
    
    /** Date de détection du conflit */
    val dateDetection: Long = System.currentTimeMillis(),
    
    /** ID de la session de synchronisation associée */
    val syncSessionId: String? = null
)
