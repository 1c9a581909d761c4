package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection

private fun ProspectionActivity.applyProspections(list: List<Prospection>) {
        // Agents non-admin : montrer les prospections EN_COURS + celles où ils contactent des prospects
        allProspections = if (isAdmin) list else list.filter {
            // Non-admins see EN_COURS prospections plus any where they have contacts.
            it.statut == "EN_COURS" || it.id in prospectionIdsWithUserContacts
        }
        // Reapplies the current search text so the displayed list matches the new source.
        filterProspections(binding.etSearch.text?.toString() ?: "")
}
