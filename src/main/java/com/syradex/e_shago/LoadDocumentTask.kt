package com.syradex.e_shago

import com.syradex.e_shago.data.entity.DocumentAdministratif

/**
 * Charge le document par son identifiant s'il est positif, sinon par son UUID
 */
class LoadDocumentTask(private val documentId: Long, private val activity: ReceptionMarchandiseActivity, private val documentUuid: String?) {
    suspend operator fun invoke(): DocumentAdministratif? {
        // Any id of zero or less switches to the UUID lookup, which throws if documentUuid is
        // null.
        return if (documentId > 0) activity.database.documentAdministratifDao().getDocumentById(documentId) else activity.database.documentAdministratifDao().getDocumentByUuid(documentUuid!!)
    }
}
