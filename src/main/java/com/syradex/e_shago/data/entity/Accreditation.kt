package com.syradex.e_shago.data.entity

/**
 * Every access flag defaults to true, so a record built with only userId and codeEntreprise grants
 * all menus. Both timestamps default to creation time; dateModification is never updated here, so
 * callers must pass a new value on copy.
 */
data class Accreditation(
    val id: Long = 0,

    val userId: Long,                    // ID de l'utilisateur accrédité

    val codeEntreprise: String,          // Code de l'entreprise accréditée

    // Droits sur les menus (tous accordés par défaut)
    val accesNouvelleVente: Boolean = true,
    val accesGererProduits: Boolean = true,
    val accesAjouterProduit: Boolean = true,

    // Accès aux autres menus
    val accesDepenses: Boolean = true,
    val accesCreances: Boolean = true,
    val accesCaisse: Boolean = true,
    val accesFactures: Boolean = true,
    val accesDocuments: Boolean = true,
    val accesBonLivraison: Boolean = true,
    val accesPlanning: Boolean = true,
    val accesBlocNotes: Boolean = true,
    val accesProspection: Boolean = true,
    val accesRapports: Boolean = true,
    val accesNotifications: Boolean = true,
    val accesParametres: Boolean = true,

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
