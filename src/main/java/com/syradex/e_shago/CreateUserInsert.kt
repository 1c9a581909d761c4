/*
 * Builds a new local User row under the activity's company code from the given fields and inserts
 * it. It returns whatever the DAO's insert returns.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.User

class CreateUserInsert(
    private val newUserId: Long,
    private val activity: GestionUsersActivity,
    private val nomPrenom: String,
    private val typeCompte: String,
    private val login: String,
    private val password: String,
    private val email: String,
    private val telephone: String,
    private val isActive: Boolean
) {
    suspend operator fun invoke(): Long {
        // A blank email or phone is stored as null, and isSynced starts false. createdAt and
        // updatedAt come from two separate clock reads, so they can differ by a millisecond.
        val newUser = User(
            id = newUserId,
            codeEntreprise = activity.codeEntreprise,
            nomPrenom = nomPrenom,
            typeCompte = typeCompte,
            login = login,
            motDePasse = password,
            email = email.ifBlank { null },
            tel = telephone.ifBlank { null },
            isActive = isActive,
            isSynced = false,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )
        return activity.database.userDao().insertUser(newUser)
    }
}
