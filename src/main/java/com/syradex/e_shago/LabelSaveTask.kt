/*
 * Saves one label for the activity's codeEntreprise with the given id, name and hex string, always
 * passing null as the last argument.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

internal class LabelSaveTask(
    private val activity: WhatsAppHubActivity,
    private val editSnap: Long,
    private val name: String,
    private val hexSnap: String
) {
    suspend fun run() {
        SyradexWhatsAppManager.saveLabel(
            activity.codeEntreprise,
            editSnap,
            name,
            hexSnap,
            null
        )
    }
}
