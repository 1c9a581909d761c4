/*
 * Upserts a client contact from the form values, tagged with the first stored entreprise's code,
 * or an empty code when none exists.
 */
package com.syradex.e_shago

import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.entity.ClientContact

internal suspend fun ContactsPaiementsActivity.saveContactInDatabase(
    nom: String,
    tel: String,
    etEmail: TextInputEditText
) {
    val ent = db.entrepriseDao().getFirstEntreprise()
    val dao = db.clientContactDao()
    dao.insertOrUpdate(
        ClientContact(
            codeEntreprise = ent?.codeEntreprise ?: "",
            nom = nom.ifBlank { tel },
            telephone = tel,
            email = etEmail.text?.toString()?.trim()
        )
    )
}
