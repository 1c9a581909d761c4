/*
 * Deletes a label, drops the CRM filter if it pointed at it, then reloads chats and labels.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaLabelItem

suspend fun WhatsAppHubActivity.deleteQuickLabel(lbl: WaLabelItem) {
    val id = lbl.id
    SyradexWhatsAppManager.deleteLabel(codeEntreprise, id, this@deleteQuickLabel)
    if (crmLabelFilterId == id) crmLabelFilterId = null
    refreshChatsAndLabels()
}
