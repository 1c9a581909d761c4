package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Document administratif.
 * articlesJson stocke la liste des articles au format JSON.
 */
data class DocumentAdministratif(
    val id:                  Long    = 0,
    val numeroDocument:      String  = "",
    val typeDocument:        TypeDocument = TypeDocument.DEVIS,
    val titre:               String  = "",
    val clientNom:           String  = "",
    val clientTelephone:     String  = "",
    val clientEmail:         String  = "",
    val clientAdresse:       String  = "",
    val dateCreation:        Long    = System.currentTimeMillis(),
    val dateEcheance:        Long?   = null,
    val dateValidite:        Long?   = null,
    val montantTotal:        Double  = 0.0,
    val montantTva:          Double  = 0.0,
    val montantHt:           Double  = 0.0,
    val tauxTva:             Double  = 19.0,
    val tauxIts:             Double  = 0.0,
    val montantIts:          Double  = 0.0,
    val remiseType:          String  = "POURCENTAGE",
    val remiseValeur:        Double  = 0.0,
    val montantRemise:       Double  = 0.0,
    val description:         String  = "",
    val articlesJson:        String  = "[]",
    val conditionsPaiement:  String  = "",
    val notes:               String  = "",
    val statut:              StatutDocument = StatutDocument.BROUILLON,
    val userId:              Long    = 0L,
    val entrepriseId:        Long    = 0L,
    val uuid:                String  = UUID.randomUUID().toString(),
    val deviceId:            String  = "",
    val version:             Long    = 1L,
    val isDelete:            Int     = 0,
    val dateModification:    Long    = System.currentTimeMillis(),
    val referenceCommande:   String  = "",
    val modeLivraison:       String  = "",
    val adresseLivraison:    String  = "",
    val dureeContrat:        String  = "",
    val partieA:             String  = "",
    val partieB:             String  = "",
    val objetContrat:        String  = ""
)
