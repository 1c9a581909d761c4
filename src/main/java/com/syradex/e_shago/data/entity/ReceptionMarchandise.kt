package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Réception de marchandise
 */
data class ReceptionMarchandise(
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    // Lien au document
    val documentUuid: String,
    val numeroDocument: String,

    // Numéro de réception
    val numeroReception: String,

    // Informations sur la réception
    val fournisseurNom: String = "",
    val fournisseurTelephone: String = "",
    val statut: StatutReception = StatutReception.EN_ATTENTE,

    // Statistiques
    val nombreArticlesTotal: Int = 0,
    val nombreArticlesRecus: Int = 0,
    val nombreProduitsCrees: Int = 0,
    val nombreStocksMisAJour: Int = 0,

    // Métadonnées
    val notes: String = "",
    val userId: Long = 1L,
    val entrepriseId: Long = 1L,
    val deviceId: String = "",

    // Synchronisation
    val isDelete: Int = 0,
    val isSynced: Int = 0,
    val version: Long = 1L,

    // Dates
    val dateReception: Long = System.currentTimeMillis(),
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
