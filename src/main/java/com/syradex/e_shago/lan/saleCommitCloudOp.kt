package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanOutboxOp
import org.json.JSONObject

private suspend fun saleCommitCloudOp(
    db: AppDatabase,
    facture: Facture,
    articles: List<ArticleFacture>,
    serviceFlags: List<Boolean>,
    st: LanConfigState,
    opUuid: String,
    cloudPayload: JSONObject
): Long {
    LanSyncEngine.saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, true)
    return db.lanDao().insertOutboxOp(
        LanOutboxOp(
            opUuid = opUuid,
            action = "SALE_COMMIT",
            aggregateUuid = facture.uuid,
            baseVersion = st.cloudLastSeq,
            actorUserId = st.lanUserId,
            stationPrefix = st.stationPrefix,
            payloadJson = cloudPayload.toString(),
            createdAt = System.currentTimeMillis(),
            status = "PENDING"
        )
    )
}
