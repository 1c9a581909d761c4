package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection

/**
 * The search box may be empty or null; orEmpty turns that into an empty query.
 */
private fun ProspectionDetailActivity.loadContactsFirst(list: List<ContactProspection>) {
    allContacts = list
    val q = etSearch.text?.toString().orEmpty()
    filterContacts(q)  // applique le filtre
    loadStats()
}
