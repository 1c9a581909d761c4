/*
 * Holds one user account: company code, login, password, optional email and phone, active and
 * deleted flags as Int, and dates as strings.
 */
package com.syradex.e_shago.api

data class UserData(
    val id: Long,
    val code_entreprise: String,
    val nom_prenom: String,
    val type_compte: String,
    val login: String,
    val password: String,
    val email: String?,
    val tel: String?,
    val is_active: Int,
    val is_delete: Int,
    val date_creation: String?,
    val date_modification: String?
)
