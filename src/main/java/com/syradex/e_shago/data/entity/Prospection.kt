/*
 * Holds one prospecting campaign: its title, type and status codes, period, targets and budgets,
 * reminder settings, owner scopes and sync flags. Type and status are free strings. The label and
 * colour methods map the known codes to display text and hex colours; unknown codes pass through
 * unchanged or fall back to grey. getProgression turns a caller-supplied count of contacts made
 * into a percentage of objectifContacts.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * uuid and both timestamps get fresh values only when construction omits them; copy() on this data
 * class carries the source's values over.
 */
data class Prospection(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),

    // Informations générales
    val titre: String,
    val description: String = "",
    val typeProspection: String = "TERRAIN", // TERRAIN, TELEPHONIQUE, MIXTE, EMAILING, RESEAUX_SOCIAUX
    val statut: String = "PLANIFIEE", // PLANIFIEE, EN_COURS, TERMINEE, ANNULEE

    // Période
    val dateDebut: Long,
    val dateFin: Long,

    // Objectifs
    val objectifContacts: Int = 0,
    val objectifRdv: Int = 0,
    val objectifVentes: Int = 0,
    val budgetEstime: Double = 0.0,
    val budgetReel: Double = 0.0,
    val montantEstime: Double = 0.0,      // CA estimé espéré
    val montantRealise: Double = 0.0,     // CA réellement réalisé

    // Détails
    val zones: String = "",           // Zones géographiques
    val planningJson: String = "[]",  // Planning (JSON)
    val moyensLogistiques: String = "",
    val equipe: String = "",
    val notes: String = "",

    // Rappel
    val couleur: String = "#2196F3",
    val rappelActive: Boolean = true,
    val rappelMinutesAvant: Int = 60,
    val notificationId: Int = 0,

    // Scopes
    val userId: Long = 0,
    val entrepriseId: Long = 0,
    val deviceId: String? = null,

    // Synchronisation
    val isDelete: Boolean = false,
    val isSynced: Boolean = false,
    val version: Long = 1,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
) {
    /**
     * An unknown type code is returned as-is, so a new code shows raw instead of failing.
     */
    fun getTypeLabel(): String = when (typeProspection) {
        "TERRAIN"           -> "Terrain"
        "TELEPHONIQUE"      -> "Téléphonique"
        "MIXTE"             -> "Mixte"
        "EMAILING"          -> "Emailing"
        "RESEAUX_SOCIAUX"   -> "Réseaux sociaux"
        else                -> typeProspection
    }

    fun getStatutLabel(): String = when (statut) {
        "PLANIFIEE" -> "Planifiée"
        "EN_COURS"  -> "En cours"
        "TERMINEE"  -> "Terminée"
        "ANNULEE"   -> "Annulée"
        else        -> statut
    }

    /**
     * Any status outside the four known codes gets grey #757575.
     */
    fun getStatutColor(): String = when (statut) {
        "PLANIFIEE" -> "#FF9800"
        "EN_COURS"  -> "#2196F3"
        "TERMINEE"  -> "#4CAF50"
        "ANNULEE"   -> "#F44336"
        else        -> "#757575"
    }

    /** Pourcentage de progression basé sur le nombre de contacts réalisés */
    fun getProgression(contactsRealises: Int): Int {
        // A zero or negative target returns 0, which avoids dividing by zero.
        if (objectifContacts <= 0) return 0
        // For example, 7 of 20 contacts gives 35, and 1 of 3 truncates to 33. 30 of 20 gives 150,
        // capped at 100, and a negative count clamps to 0.
        return ((contactsRealises.toFloat() / objectifContacts) * 100).toInt().coerceIn(0, 100)
    }
}
