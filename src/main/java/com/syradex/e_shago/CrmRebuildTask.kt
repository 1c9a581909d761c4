/*
 * Rebuilds the activity's CRM contact list by delegating to the activity.
 */
package com.syradex.e_shago

internal class CrmRebuildTask(
    private val activity: WhatsAppHubActivity
) {
    suspend fun run() {
        activity.rebuildCrmContactsList()
    }
}
