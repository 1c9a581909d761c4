package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Update les informations de l'entreprise dans la base de données
 */
private suspend fun ParametresActivity.updateEntrepriseInDatabase(
    nom: String,
    responsable: String,
    tel: String,
    mail: String,
    addr: String,
    nifVal: String,
    rccmVal: String
) {
    // An id of zero or less means no stored row, so nothing is written.
    if (entrepriseId > 0) {
        // A new object replaces the whole row, and createdAt is not carried over from the stored
        // row.
        val updatedEntreprise = Entreprise(
            id = entrepriseId,
            codeEntreprise = codeEntreprise,
            deviceId = deviceId,
            nomPrenom = responsable,
            tel = tel,
            email = mail,
            nomEntreprise = nom,
            adresse = addr,
            nif = nifVal.ifBlank { null },
            rccm = rccmVal.ifBlank { null },
            logo = logo.ifBlank { null },
            updatedAt = System.currentTimeMillis()
        )
        // The update is matched on id, so entrepriseId must point to an existing row.
        database.entrepriseDao().updateEntreprise(updatedEntreprise)
    }
}
