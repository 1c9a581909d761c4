package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection

/**
 * Same order: store the full list before filtering, then refresh stats.
 */
private fun ProspectionDetailActivity.loadContactsSecond(list: List<ContactProspection>) {
    allContacts = list
    val q = etSearch.text?.toString().orEmpty()
    filterContacts(q)  // applique filtre
    loadStats()
}
