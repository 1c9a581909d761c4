package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection
import com.syradex.e_shago.data.sync.DeleteSyncService

private suspend fun DeleteSyncService.deleteProspectionWithSync(
    prospection: Prospection,
    codeEntreprise: String
): DeleteSyncService.DeleteSyncResult {
    // Deletion is keyed by uuid, not local id, and always runs with super-admin rights.
    return deleteWithSync(
        tableName = "prospections",
        uuid = prospection.uuid,
        codeEntreprise = codeEntreprise,
        itemDescription = prospection.titre,
        isSuperAdmin = true
    )
}
