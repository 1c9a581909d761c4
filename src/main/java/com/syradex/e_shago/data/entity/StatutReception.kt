/*
 * Reception status, each with its French display label.
 */
package com.syradex.e_shago.data.entity

enum class StatutReception(val libelle: String) {
    EN_ATTENTE("En attente"),
    PARTIELLE("Partielle"),
    COMPLETE("Complète"),
    ANNULEE("Annulée")
}
