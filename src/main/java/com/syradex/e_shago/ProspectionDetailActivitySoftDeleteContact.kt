package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection

/**
 * Only the contact's id reaches the DAO; the other fields of the passed entity are ignored.
 */
private suspend fun ProspectionDetailActivity.softDeleteContact(contact: ContactProspection) {
    // On fait un soft-delete du contact
    database.contactProspectionDao().softDelete(contact.id)
}
