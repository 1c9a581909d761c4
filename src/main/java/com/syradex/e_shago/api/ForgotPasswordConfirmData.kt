/*
 * Wraps a list of UserData records in one immutable value holder.
 */
package com.syradex.e_shago.api

data class ForgotPasswordConfirmData(
    val users: List<UserData>
)
