/*
 * Deletes a hub row's status everywhere, then reloads the statuses and confirms with a toast. The
 * payload's type decides which identifiers are sent.
 */
package com.syradex.e_shago

import com.syradex.e_shago.WhatsAppHubActivity.HubRowModel
import com.syradex.e_shago.service.SyradexStatusItem
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.ServerScheduledStatusItem

/**
 * Handler pour "Supprimer de partout" — supprime complètement le statut
 * de la ligne, puis rafraîchit la liste.
 */
private suspend fun WhatsAppHubActivity.deleteStatusRow(row: HubRowModel) {
    // 1. Suppression complète du statut (par identifiant, et par UUID s'il est planifié)
    when (val p = row.payload) {
        is SyradexStatusItem -> SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, statusId = p.statusId)
        is ServerScheduledStatusItem -> SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, p.uuid, p.statusId)
    }

    // 2. Mise à jour locale et feedback
    refreshStatuses()
    // If the payload is neither type, nothing is deleted, but the refresh and this toast still
    // run.
    toast("Statut supprimé complètement.")
}
