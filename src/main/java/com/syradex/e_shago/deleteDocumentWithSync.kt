/*
 * Deletes a document from documents_administratifs through DeleteSyncService, passing its uuid,
 * the company code and a label built from the document number, then returns the service's result
 * unchanged.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.sync.DeleteSyncService

internal suspend fun deleteDocumentWithSync(
    deleteSyncService: DeleteSyncService,
    document: DocumentAdministratif,
    codeEntreprise: String
): DeleteSyncService.DeleteSyncResult {
    return deleteSyncService.deleteWithSync(
        "documents_administratifs",
        document.uuid,
        codeEntreprise,
        "Bon de livraison ${document.numeroDocument}",
        true
    )
}
