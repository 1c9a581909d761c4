/*
 * Carries one accreditation as plain immutable values: an id, a user id, a company code and a set
 * of Int access flags.
 */
package com.syradex.e_shago.api

/**
 * Only the first three fields are required; each access flag defaults to 1 when omitted, so
 * AccreditationData(1, 2, "X") sets all fifteen flags to 1.
 */
data class AccreditationData(
    val id: Long,
    val user_id: Long,
    val code_entreprise: String,
    val acces_nouvelle_vente: Int = 1,
    val acces_gerer_produits: Int = 1,
    val acces_ajouter_produit: Int = 1,
    val acces_depenses: Int = 1,
    val acces_creances: Int = 1,
    val acces_caisse: Int = 1,
    val acces_factures: Int = 1,
    val acces_documents: Int = 1,
    val acces_bon_livraison: Int = 1,
    val acces_planning: Int = 1,
    val acces_bloc_notes: Int = 1,
    val acces_prospection: Int = 1,
    val acces_rapports: Int = 1,
    val acces_notifications: Int = 1,
    val acces_parametres: Int = 1
)
