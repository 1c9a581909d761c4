/*
 * Carries a licence's status, validity dates, remaining days and caps on users, products and
 * invoices.
 */
package com.syradex.e_shago.api

/**
 * fonctionnalites defaults to null, so callers must handle an absent feature-flag map.
 */
data class LicenceData(
    val code_licence: String,
    val type_licence: String,
    val statut: String,
    val date_debut: String,
    val date_fin: String,
    val jours_restants: Int,
    val nb_utilisateurs_max: Int,
    val nb_produits_max: Int,
    val nb_factures_max: Int,
    val fonctionnalites: Map<String, Boolean>? = null
)
