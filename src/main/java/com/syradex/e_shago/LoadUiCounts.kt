/*
 * Reads the global max sequence and the pending outbox count, returned in that order as a pair.
 */
package com.syradex.e_shago

suspend fun loadUiCounts(activity: LanNetworkActivity): Pair<Long, Int> {
    val myLastAckSeq = activity.db.lanDao().getGlobalMaxSeq()
    val pendingOutboxCount = activity.db.lanDao().countPendingOutbox()
    return myLastAckSeq to pendingOutboxCount
}
