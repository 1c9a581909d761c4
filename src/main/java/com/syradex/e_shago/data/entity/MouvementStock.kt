package com.syradex.e_shago.data.entity

import java.util.UUID

// ── Mouvement de stock ────────────────────────────────────────

data class MouvementStock(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),

    // ── Produit ───────────────────────────────────────────────
    val produitUuid: String,
    val produitId: Long,
    val produitNom: String,

    // ── Mouvement ─────────────────────────────────────────────
    val typeMouvement: TypeMouvement,
    val quantite: Double,               // quantité déplacée
    val stockAvant: Double,
    val stockApres: Double,
    val prixUnitaire: Double = 0.0,
    val montantTotal: Double = 0.0,

    // ── Référence ─────────────────────────────────────────────
    val referenceType: String = "",
    val referenceCode: String = "",
    val referenceUuid: String = "",

    val notes: String = "",

    // ── Auditable ─────────────────────────────────────────────
    val userId: Long = 1,
    val userNom: String = "",
    val entrepriseId: Long = 1,
    val deviceId: String = "",
    val isDelete: Int = 0,
    val isSynced: Int = 0,
    val version: Long = 1,
    val dateMouvement: Long = System.currentTimeMillis(),
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
