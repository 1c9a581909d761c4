package com.syradex.e_shago.api

/**
 * Données d'un article pour la synchronisation
 */
data class ArticleFactureSyncData(
    val uuid: String,
    val id: Long = 0,
    val code_facture: String,
    val device_id: String? = null,
    val produit_uuid: String,
    val nom_produit: String,
    val unite: String = "Pièce",
    val quantite: Int = 1,
    val prix_unitaire: Double = 0.0,
    val prix_total: Double = 0.0,
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
