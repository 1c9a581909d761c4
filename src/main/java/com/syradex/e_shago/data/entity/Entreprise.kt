package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * ENTITÉ ENTREPRISE - Informations entreprise installée
 *
 * - codeEntreprise: code d'identification de l'entreprise
 * - deviceId: ID unique de l'appareil
 * - isDelete: false = actif, true = supprimé
 */
data class Entreprise(
    val id: Long = 0,

    // Code entreprise pour l'identification
    val codeEntreprise: String = generateCodeEntreprise(),

    // ID unique de l'appareil (généré automatiquement)
    val deviceId: String = generateDeviceId(),

    val nomPrenom: String,
    val tel: String,
    val email: String,
    val nomEntreprise: String,
    val adresse: String,
    val nif: String? = null,              // NIF facultatif

    val rccm: String? = null,             // RCCM facultatif

    val logo: String? = null,             // Logo facultatif

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
    val isDelete: Boolean = false         // false = actif, true = supprimé
) {
    companion object {
        /**
         * Génère un code entreprise unique : ETS-[timestamp]-[4 caractères aléatoires]
         * Exemple: ETS-1706385600000-A3B2
         */
        fun generateCodeEntreprise(): String {
            // The millisecond timestamp keeps codes from different instants distinct; codes made
            // in the same millisecond rely only on the random suffix.
            val timestamp = System.currentTimeMillis()
            val charPool = ('A'..'Z') + ('0'..'9')
            // Four draws from 36 characters give 36^4 = 1,679,616 possible suffixes; each draw is
            // independent, so repeats are allowed.
            val random4 = (1..4).map { charPool.random() }.joinToString("")
            return "ETS-$timestamp-$random4"
        }

        /**
         * Génère un ID unique pour l'appareil
         */
        fun generateDeviceId(): String {
            // A random (version 4) UUID, so each default Entreprise gets a new deviceId unless one
            // is passed in.
            return UUID.randomUUID().toString()
        }
    }
}
