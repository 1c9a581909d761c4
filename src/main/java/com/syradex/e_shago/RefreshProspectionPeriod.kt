/*
 * Reloads prospection contacts for the given period by delegating to refreshProspContacts.
 */
package com.syradex.e_shago

private suspend fun WhatsAppHubActivity.refreshProspectionPeriod(periodIdx: Int) {
    refreshProspContacts(periodIdx)
}
