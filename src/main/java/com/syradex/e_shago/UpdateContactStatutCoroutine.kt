package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection

/**
 * Changes only the statut column by id, so the contact must already be stored.
 */
suspend fun updateContactStatutCoroutine(
    activity: ProspectionDetailActivity,
    contact: ContactProspection,
    newStatut: String
) {
    val dao = activity.database.contactProspectionDao()
    dao.updateStatut(contact.id, newStatut)
}
