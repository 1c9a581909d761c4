/*
 * Deletes the given label by its id under the activity's codeEntreprise, always passing null as
 * the last argument.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaLabelItem

internal class LabelDeleteTask(
    private val activity: WhatsAppHubActivity,
    private val item: WaLabelItem
) {
    suspend fun run() {
        SyradexWhatsAppManager.deleteLabel(activity.codeEntreprise, item.id, null)
    }
}
