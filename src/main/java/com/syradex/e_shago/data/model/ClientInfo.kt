package com.syradex.e_shago.data.model

import java.io.Serializable

/**
 * =========================================================================================
 * 👤 MODÈLE: CLIENT (Le Destinataire)
 * =========================================================================================
 * Ce modèle capture les informations du client pour les faire apparaître sur la facture.
 *
 * @property nom Nom complet ou raison sociale du client.
 * @property tel Téléphone de contact (optionnel).
 * @property email Email de contact (optionnel).
 * @property adresse Adresse du client (optionnelle).
 * @property nif Numéro d'Identification Fiscale (optionnel).
 * @property rccm Registre du Commerce (optionnel).
 */
data class ClientInfo(
    val nom: String,
    val tel: String?,
    val email: String?,
    val adresse: String?,
    val nif: String?,   // Identifiant Fiscal
    val rccm: String?   // Registre de Commerce
) : Serializable
