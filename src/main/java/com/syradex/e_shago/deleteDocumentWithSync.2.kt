package com.syradex.e_shago

import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Passes the table name "documents_administratifs" and the document uuid as key; titre is passed
 * along, and the final flag is always true here.
 */
suspend fun deleteDocumentWithSync(service: DeleteSyncService, document: DocumentAdministratif, codeEntreprise: String): DeleteSyncService.DeleteSyncResult = service.deleteWithSync("documents_administratifs", document.uuid, codeEntreprise, document.titre, true)
