package com.syradex.e_shago.data.model

import java.io.Serializable

/**
 * =========================================================================================
 * 🏢 MODÈLE: L'ENTREPRISE (L'Émetteur)
 * =========================================================================================
 * Ce modèle porte les métadonnées de la structure émettrice de la facture.
 *
 * @property nomEntreprise Raison Sociale ou Enseigne commerciale.
 * @property adresse Adresse de l'entreprise.
 * @property tel Téléphone principal de l'entreprise.
 * @property email Email de contact (optionnel).
 * @property nif Numéro d'Identification Fiscale (optionnel).
 * @property rccm Numéro au Registre du Commerce et du Crédit Mobilier (optionnel).
 * @property logo Référence du logo (optionnelle).
 */
data class EntrepriseInfo(
    val nomEntreprise: String,
    val adresse: String,
    val tel: String,
    val email: String?,
    val nif: String?,
    val rccm: String?,
    val logo: String?
) : Serializable
