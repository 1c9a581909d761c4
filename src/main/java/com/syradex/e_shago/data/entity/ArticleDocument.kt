package com.syradex.e_shago.data.entity

/**
 * Représente un article dans un document
 */
data class ArticleDocument(
    val designation: String = "",
    val quantite: Double = 0.0,
    val prixUnitaire: Double = 0.0,
    val unite: String = "",
    val montantTotal: Double = 0.0
)
