/*
 * Holds one invoice or credit-note record: client details, tax and discount amounts, status, and
 * sync and version fields. Its defaults make a fresh draft with a random UUID and the current time
 * for both timestamps. The companion builds a date-stamped invoice code, and the computed
 * properties classify the record by comparing its string fields with fixed literals.
 */
package com.syradex.e_shago.data.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

data class Facture(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val codeFacture: String,
    val deviceId: String? = null,
    val userId: Long = 1,
    val typeVente: String = "detail",
    val typeFacture: String = "vente",           // vente | acompte
    // FACTURE = facture normale, toute autre valeur = avoir
    val nature: String = "FACTURE",
    // UUID + codeFacture de la facture d'origine
    val factureOrigineUuid: String? = null,
    val factureOrigineCode: String? = null,
    val modePaiement: String = "espece",
    val modePaiementAutre: String? = null,
    val typeClient: String? = null,
    val clientNom: String? = null,
    val clientTel: String? = null,
    val clientEmail: String? = null,
    val clientAdresse: String? = null,
    val clientNif: String? = null,
    val clientRccm: String? = null,
    val montantHT: Double = 0.0,
    val tauxTVA: Double = 0.0,
    val montantTVA: Double = 0.0,
    val tauxITS: Double = 0.0,
    val montantITS: Double = 0.0,
    val typeRemise: String? = null,
    val valeurRemise: Double = 0.0,
    val montantRemise: Double = 0.0,
    val montantTTC: Double = 0.0,
    val commentaire: String? = null,
    val statut: String = "brouillon",
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
    val appSource: String = "apk"
) {
    companion object {
        fun generateCodeFacture(): String {
            // The date block uses the device's default time zone, so the same instant can give
            // different day blocks on devices in different zones.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val datePart = dateFormat.format(Date())
            // Ten random hexadecimal characters (16^10 codes per day) keep two invoices of the same
            // day from receiving the same code.
            val randomPart = UUID.randomUUID().toString().replace("-", "").take(10).uppercase()
            // Result is 23 characters: "FAC-", eight date digits, "-", then ten uppercase hex
            // characters.
            return "FAC-$datePart-$randomPart"
        }
    }

    /**
     * True when at least one of name, phone or email has non-blank text; a record with only an
     * address, NIF or RCCM gives false.
     */
    fun hasClientInfo(): Boolean =
        !clientNom.isNullOrBlank() || !clientTel.isNullOrBlank() || !clientEmail.isNullOrBlank()

    /**
     * Exact, case-sensitive match, so "Gros" gives false.
     */
    val isVenteEnGros: Boolean
        get() = typeVente == "gros"

    /**
     * The default "vente" gives false; only the exact string "acompte" gives true.
     */
    val isFactureAcompte: Boolean
        get() = typeFacture == "acompte"

    /**
     * Case-sensitive, so a lowercase "facture" also counts as a credit note.
     */
    val isAvoir: Boolean
        get() = nature != "FACTURE"
}
