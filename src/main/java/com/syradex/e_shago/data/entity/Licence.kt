package com.syradex.e_shago.data.entity

/**
 * Licence - Description d'une licence
 */
data class Licence(
    val id: Long = 0,
    val codeLicence: String,
    val codeEntreprise: String,
    val typeLicence: String = "TRIAL",
    val statut: String = "ACTIVE",
    val dateDebut: String,
    val dateFin: String,
    val joursRestants: Int = 0,
    val nbUtilisateursMax: Int = 1,
    val nbProduitsMax: Int = 100,
    val nbFacturesMax: Int = 50,
    val fonctionnalites: String? = null,
    val prix: Double = 0.0,
    val devise: String = "XOF",
    val isSynced: Boolean = true,
    val dateCreation: String? = null,
    val dateModification: String? = null
)
