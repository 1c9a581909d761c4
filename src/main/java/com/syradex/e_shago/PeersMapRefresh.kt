/*
 * Rebuilds the peer list on a client map update; the map is ignored.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.DiscoveredLanClient

suspend fun peersMapRefresh(activity: LanNetworkActivity, clients: Map<String, DiscoveredLanClient>) {
    activity.refreshPeersList()
}
