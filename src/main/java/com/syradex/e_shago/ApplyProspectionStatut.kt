package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection

/**
 * Writes by prospection id only; the passed object's own statut field is not changed here.
 */
internal suspend fun ProspectionActivity.applyProspectionStatut(prospection: Prospection, newStatut: String) {
    database.prospectionDao().updateStatut(prospection.id, newStatut)
}
