/*
 * Groups the records returned by a full restore, with one list per kind of synced record, from
 * products and invoices to tags and logo preferences.
 */
package com.syradex.e_shago.api

/**
 * Every list is nullable and defaults to null, so a section left out of the payload stays null
 * rather than empty. Callers must handle null separately from an empty list before iterating.
 */
data class RestoreAllData(
    val produits: List<ProduitSyncData>? = null,
    val factures: List<FactureSyncData>? = null,
    val articles_factures: List<ArticleFactureSyncData>? = null,
    val documents_administratifs: List<DocumentAdminSyncData>? = null,
    val depenses: List<DepenseSyncData>? = null,
    val notes: List<NoteSyncData>? = null,
    val creances: List<CreanceSyncData>? = null,
    val versements_creance: List<VersementCreanceSyncData>? = null,
    val projets: List<ProjetSyncData>? = null,
    val categories_produits: List<CategorieProduitSyncData>? = null,
    val tags: List<TagSyncData>? = null,
    val produit_tags: List<ProduitTagSyncData>? = null,
    val produit_attributs: List<ProduitAttributSyncData>? = null,
    val logo_preferences: List<LogoPrefSyncData>? = null
)
