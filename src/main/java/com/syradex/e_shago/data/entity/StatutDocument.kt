/*
 * Document status, draft or validated, with its French display label.
 */
package com.syradex.e_shago.data.entity

enum class StatutDocument(val libelle: String) {
    BROUILLON("Brouillon"),
    VALIDE("Validé")
}
