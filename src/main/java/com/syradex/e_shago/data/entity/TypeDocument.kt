/*
 * Each document kind pairs a display label with a short code prefix.
 */
package com.syradex.e_shago.data.entity

enum class TypeDocument(val libelle: String, val prefixe: String) {
    DEVIS("Devis", "DEV"),
    PROFORMA("Facture Proforma", "PRO"),
    BON_LIVRAISON("Bon de Livraison", "BL"),
    BON_COMMANDE("Bon de Commande", "BC")
}
