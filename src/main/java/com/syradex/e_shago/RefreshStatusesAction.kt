/*
 * Hands the status refresh to the activity's refreshStatuses.
 */
package com.syradex.e_shago

class RefreshStatusesAction(private val activity: WhatsAppHubActivity) {
    suspend fun run() {
        activity.refreshStatuses()
    }
}
