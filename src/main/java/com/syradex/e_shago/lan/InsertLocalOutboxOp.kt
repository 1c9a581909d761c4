/*
 * Applies a change locally with pending marking on, then queues it as a PENDING LAN outbox
 * operation carrying the station, user and cloud sequence.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanOutboxOp
import org.json.JSONObject

internal suspend fun insertLocalOutboxOp(
    localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
    db: AppDatabase,
    opUuid: String,
    opType: String,
    entityUuid: String,
    st: LanConfigState,
    payload: JSONObject,
): Long {
    // The local change runs before the outbox insert, so an exception from the block leaves no op
    // queued.
    localApplyBlock(db, true)
    return db.lanDao().insertOutboxOp(
        LanOutboxOp(
            opUuid = opUuid,
            opType = opType,
            entityUuid = entityUuid,
            baseCloudSeq = st.cloudLastSeq,
            actorUserId = st.lanUserId,
            stationPrefix = st.stationPrefix,
            payloadJson = payload.toString(),
            createdAt = System.currentTimeMillis(),
            status = "PENDING",
        ),
    )
}
