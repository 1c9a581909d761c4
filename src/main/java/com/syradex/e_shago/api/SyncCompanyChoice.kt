/*
 * Holds a chosen company's code and name, with optional address, parent code and email.
 */
package com.syradex.e_shago.api

/**
 * As in CheckPhoneCompanyItem, type_etablissement defaults to "PRINCIPALE".
 */
data class SyncCompanyChoice(
    val code_entreprise: String,
    val nom_entreprise: String,
    val adresse: String? = null,
    val type_etablissement: String? = "PRINCIPALE",
    val parent_code_entreprise: String? = null,
    val email: String? = null
)
