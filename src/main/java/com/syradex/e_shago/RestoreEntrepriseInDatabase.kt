package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Enregistre ou met à jour l'entreprise restaurée depuis le serveur.
 */
private suspend fun ParametresActivity.restoreEntrepriseInDatabase(
    cloudNomEntreprise: String,
    cloudNomPrenom: String,
    cloudTel: String,
    cloudEmail: String,
    cloudAdresse: String,
    cloudNif: String,
    cloudRccm: String,
    cloudLogo: String,
    cloudDeviceId: String
) {
    val entrepriseDao = database.entrepriseDao()
    val existing = entrepriseDao.getFirstEntreprise()

    // Only one company row is expected, so the first row is either created or overwritten.
    if (existing == null) {
        // Nouvelle entreprise
        entrepriseDao.insertEntreprise(
            Entreprise(
                codeEntreprise = codeEntreprise,
                deviceId = cloudDeviceId,
                nomPrenom = cloudNomPrenom,
                tel = cloudTel,
                email = cloudEmail,
                nomEntreprise = cloudNomEntreprise,
                adresse = cloudAdresse,
                nif = cloudNif.ifBlank { null },
                rccm = cloudRccm.ifBlank { null },
                logo = cloudLogo.ifBlank { null },
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
        )
    } else {
        // Mettre à jour
        entrepriseDao.updateEntreprise(
            existing.copy(
                nomEntreprise = cloudNomEntreprise.ifBlank { existing.nomEntreprise },
                nomPrenom = cloudNomPrenom.ifBlank { existing.nomPrenom },
                tel = cloudTel.ifBlank { existing.tel },
                email = cloudEmail.ifBlank { existing.email },
                adresse = cloudAdresse.ifBlank { existing.adresse },
                nif = cloudNif.ifBlank { null },
                rccm = cloudRccm.ifBlank { null },
                logo = cloudLogo.ifBlank { null },
                updatedAt = System.currentTimeMillis()
            )
        )
    }
}
