/*
 * Deletes a scheduled status by UUID and status id, then refreshes the statuses.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.ServerScheduledStatusItem

/**
 * Handler de suppression d'un statut schedulé (par UUID).
 */
private suspend fun WhatsAppHubActivity.deleteScheduledStatus(p: Any) {
    // This cast throws before any deletion if p has another type.
    val s = p as ServerScheduledStatusItem
    SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, s.uuid, s.statusId)
    refreshStatuses()
}
