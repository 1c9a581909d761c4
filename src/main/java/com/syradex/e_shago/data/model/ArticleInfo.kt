package com.syradex.e_shago.data.model

import java.io.Serializable

/**
 * =========================================================================================
 * 🛍️ MODÈLE: ARTICLE FACTURÉ (Ligne de vente)
 * =========================================================================================
 * Ce modèle représente une ligne individuelle sur la facture (un produit particulier).
 *
 * @property nomProduit Désignation commerciale.
 * @property unite Unité de vente (ex: Pièce, Carton).
 * @property prixUnitaire Prix unitaire appliqué.
 * @property prixTotal Montant total de la ligne.
 * @property tauxTvaApplique Taux de TVA appliqué à la ligne.
 * @property montantTva Montant de TVA de la ligne.
 * @property montantHt Total hors taxes de la ligne.
 * @property montantTtc Total toutes taxes comprises de la ligne.
 * @property sourceTva Origine de la règle fiscale.
 * @property isVenteGros Indique si le prix "Gros" a été appliqué pour ce produit.
 */
data class ArticleInfo(
    val nomProduit: String,
    val unite: String,
    val quantite: Int,
    val prixUnitaire: Double,
    val prixTotal: Double,

    // --- Données Fiscales (Optionnelles à la création) ---
    val tauxTvaApplique: Double = 0.0,
    val montantTva: Double = 0.0,
    val montantHt: Double = prixTotal, // Par défaut, HT = Total
    val montantTtc: Double = prixTotal, // Par défaut, TTC = Total
    val sourceTva: String? = null,

    // --- Indicateurs de Tarification ---
    val isVenteGros: Boolean = false
) : Serializable
