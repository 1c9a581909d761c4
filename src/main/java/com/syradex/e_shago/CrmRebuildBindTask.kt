/*
 * Delegates to the activity to rebuild its CRM contact list and keeps no state of its own.
 */
package com.syradex.e_shago

internal class CrmRebuildBindTask(
    private val activity: WhatsAppHubActivity
) {
    suspend fun run() {
        activity.rebuildCrmContactsList()
    }
}
