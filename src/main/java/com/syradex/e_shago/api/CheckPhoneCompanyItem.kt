/*
 * Holds one company entry from a phone check. Only code_entreprise and nom_entreprise are
 * required; type_etablissement falls back to "PRINCIPALE" and is_licence_active to false when
 * omitted.
 */
package com.syradex.e_shago.api

data class CheckPhoneCompanyItem(
    val code_entreprise: String,
    val nom_entreprise: String,
    val email: String? = null,
    val tel: String? = null,
    val adresse: String? = null,
    val type_etablissement: String? = "PRINCIPALE",
    val parent_code_entreprise: String? = null,
    val licence_statut: String? = null,
    val is_licence_active: Boolean = false
)
