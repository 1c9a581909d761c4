package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.utils.DepenseNotificationManager

suspend fun performBulkDelete(
    selected: List<Depense>,
    activity : DepensesActivity,
    deleteService : DeleteSyncService,
    codeEntreprise : String
){
    // Runs in order and stops at the first exception, so earlier items stay deleted. An empty list
    // does nothing. Each notification is cancelled before the sync delete, and delete results are
    // ignored.
    selected.forEach { depense ->
        // Annuler la notification
        DepenseNotificationManager.cancelNotification(activity, depense)

        // Suppression avec synchronisation
        deleteService.deleteWithSync(
            tableName = "depenses",
            uuid = depense.uuid,
            codeEntreprise = codeEntreprise,
            description = depense.titre,
            compressIfLarge = true
        )
    }
}
