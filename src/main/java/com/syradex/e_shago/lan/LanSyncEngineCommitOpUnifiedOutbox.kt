package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanOutboxOp
import org.json.JSONObject

/**
 * Applique le bloc local, puis enregistre l'opération en attente dans l'outbox.
 */
suspend fun commitOpUnified_outboxTask(
    db: AppDatabase,
    opUuid: String,
    opType: String,
    entityUuid: String,
    st: LanConfigState,
    payload: JSONObject,
    ctx: Context,
    localApplyBlock: suspend (db: AppDatabase, pendingOnly: Boolean) -> Unit
): Long {
    localApplyBlock(db, true)

    val localOpId = db.lanDao().insertOutboxOp(
        LanOutboxOp(
            opUuid = opUuid,
            opType = opType,
            entityUuid = entityUuid,
            payloadJson = payload.toString(),
            baseSeq = st.lastAppliedSeq,
            correctedTs = LanStatePrefs.correctedNowMs(ctx),
            status = "PENDING",
            originUserId = st.lanUserId,
            stationPrefix = st.stationPrefix
        )
    )
    return localOpId
}
