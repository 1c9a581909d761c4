package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection

// A contact with id 0 has not been stored yet and is inserted; any other id is updated.
suspend fun saveContactCoroutine(contact: ContactProspection, activity: ProspectionDetailActivity): Any {
    val dao = activity.database.contactProspectionDao()
    // Returns whatever insert yields, typically the new row id; the update branch returns Unit
    // instead.
    if (contact.id == 0L) {
        return dao.insert(contact)
    } else {
        dao.update(contact)
    }
    return Unit
}
