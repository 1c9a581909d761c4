/*
 * Refreshes the activity UI on a server map update; the map is ignored.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.DiscoveredLanServer

suspend fun serversMapRefresh(activity: LanNetworkActivity, servers: Map<String, DiscoveredLanServer>) {
    activity.refreshUiState()
}
