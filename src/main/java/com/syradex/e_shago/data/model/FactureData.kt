/*
 * Describes one invoice: seller, optional client, article lines, sale and invoice types, tax and
 * discount amounts, total, payment mode and comment, with defaults for code, nature and creation
 * time.
 */
package com.syradex.e_shago.data.model

import java.io.Serializable

/**
 * Implements Serializable for Java object serialization; dateCreation defaults to the clock
 * reading in milliseconds when the instance is built.
 */
data class FactureData(
    // Code de la facture si elle existe déjà
    val codeFacture: String? = null,
    // Nature du document, "FACTURE" par défaut
    val nature: String = "FACTURE",
    // Code de la facture d'origine
    val factureOrigineCode: String? = null,
    val entreprise: EntrepriseInfo,
    val client: ClientInfo?,
    val articles: List<ArticleInfo>,
    val typeVente: String,
    val typeFacture: String,
    // 🔹 Champs principaux
    val sousTotal: Double,
    val tauxTVA: Double,
    val montantTVA: Double,
    val tauxITS: Double,  // Pourcentage appliqué
    val montantITS: Double,  // Montant de l'impôt
    val montantRemise: Double,
    val valeurRemise: Double,  // Valeur saisie de la remise
    val typeRemise: Int,
    val totalTTC: Double,
    // Indique si l'opération combine articles avec et sans TVA
    val isTvaMixte: Boolean = false,
    val modePaiement: String,
    val commentaire: String?,
    val dateCreation: Long = System.currentTimeMillis()
) : Serializable
