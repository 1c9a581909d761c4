/*
 * Records a sale put on hold, with client details, sale and payment kinds, discount and tax rates,
 * the articles as JSON text, its total and when it was held.
 */
package com.syradex.e_shago.data.entity

/**
 * articlesJson defaults to an empty JSON array, and copy() keeps the existing uuid and dateHeld
 * unless new ones are passed.
 */
data class VenteEnAttente(
    val id: Long = 0,
    val uuid: String = java.util.UUID.randomUUID().toString(),
    val referenceLabel: String = "",
    val codeEntreprise: String = "",
    val clientNom: String? = null,
    val clientTelephone: String? = null,
    val clientEmail: String? = null,
    val clientAdresse: String? = null,
    val clientType: String = "particulier",
    val typeVente: String = "detail",
    val modePaiement: String = "espece",
    val remiseValeur: Double = 0.0,
    val typeRemise: String? = null,
    val tauxTva: Double = 0.0,
    val tauxIts: Double = 0.0,
    val articlesJson: String = "[]",
    val montantTotal: Double = 0.0,
    val commentaire: String? = null,
    val dateHeld: Long = System.currentTimeMillis()
)
