package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection

private suspend fun ProspectionActivity.deleteProspectionLinks(prospection: Prospection) {
        // Removes every contact link for this prospection by its local id.
        database.contactProspectionDao().deleteByProspection(prospection.id)
}
