/*
 * Reads every stored LAN peer station through the activity's database DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.LanPeerStation

suspend fun loadDbPeers(activity: LanNetworkActivity): List<LanPeerStation> {
    return activity.db.lanDao().getAllPeers()
}
