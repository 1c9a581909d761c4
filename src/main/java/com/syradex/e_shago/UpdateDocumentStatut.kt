/*
 * Gives BonsLivraisonActivity a suspending call that writes a document's new status to its
 * database.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument

/**
 * Met à jour le statut d'un document.
 */
internal suspend fun BonsLivraisonActivity.updateDocumentStatut(
    document: DocumentAdministratif,
    newStatut: StatutDocument
) {
    // The status is stored as the enum constant's name, keyed by the document's id.
    database.documentAdministratifDao().updateStatut(document.id, newStatut.name)
}
