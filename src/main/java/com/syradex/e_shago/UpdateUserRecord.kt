/*
 * Rewrites one locally stored user with the edited form values and a fresh modification timestamp
 * through the activity's user DAO.
 */
package com.syradex.e_shago

suspend fun updateUserRecord(
    activity: GestionUsersActivity,
    userId: Long, email: String, telephone: String,
    newPassword: String, nomPrenom: String, typeCompte: String, login: String,
    isActive: Boolean
) {
    // An unknown id ends the call silently, with nothing written.
    val user = activity.database.userDao().getUserById(userId) ?: return
    // A blank password keeps the stored one
    val updatedUser = user.copy(
        nomPrenom = nomPrenom,
        typeCompte = typeCompte,
        login = login,
        email = email.ifBlank { null },
        telephone = telephone.ifBlank { null },
        password = if (newPassword.isBlank()) user.password else newPassword,
        isActive = isActive,
        isDelete = user.isDelete,
        dateModification = System.currentTimeMillis()
    )
    // Blank email or telephone is stored as null, and fields not passed to copy carry over from
    // the stored row.
    activity.database.userDao().updateUser(updatedUser)
}
