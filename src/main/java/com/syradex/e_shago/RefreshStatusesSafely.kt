/*
 * Delegates directly to refreshStatuses, adding nothing around the call.
 */
package com.syradex.e_shago

internal suspend fun WhatsAppHubActivity.refreshStatusesSafely() { refreshStatuses() }
