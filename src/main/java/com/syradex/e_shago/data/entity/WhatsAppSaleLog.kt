package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Journal d'envoi WhatsApp Business pour chaque vente.
 *
 * Le champ ackStatus stocke le statut ACK-réception du worker.
 *
 * Le champ expiresAt stocke le timestamp d'expiration du log.
 */
data class WhatsAppSaleLog(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),

    val codeEntreprise: String = "",
    val factureUuid: String = "",
    val codeFacture: String,
    val clientNom: String = "",
    val whatsappNumber: String = "",
    val whatsappRaw: String = "",

    val montantTtc: Double = 0.0,
    val modePaiement: String = "espece",

    val formatEnvoi: String = "texte_pdf",

    val typeDeclencheur: String = "AUTO",

    val statutEnvoi: String = "EN_ATTENTE",

    val messageId: String? = null,
    val sessionId: Int? = null,
    val senderPhone: String? = null,
    val erreurDetail: String? = null,
    val articlesResume: String? = null,

    val dateVente: Long = System.currentTimeMillis(),
    val dateEnvoi: Long = System.currentTimeMillis(),

    // ACK status pour le système ACK-réception du worker
    val ackStatus: String? = null,

    // Timestamp d'expiration du log
    val expiresAt: Long? = null
)
