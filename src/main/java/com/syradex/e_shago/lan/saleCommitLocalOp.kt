package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanOutboxOp
import org.json.JSONObject

private suspend fun saleCommitLocalOp(
    db: AppDatabase,
    facture: Facture,
    articles: List<ArticleFacture>,
    serviceFlags: List<Boolean>,
    st: LanConfigState,
    opUuid: String,
    payloadJson: JSONObject,
    ctx: Context
): Long {
    LanSyncEngine.saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, true)
    return db.lanDao().insertOutboxOp(
        LanOutboxOp(
            opUuid = opUuid,
            action = "SALE_COMMIT",
            aggregateUuid = facture.uuid,
            baseVersion = st.lastAppliedSeq,
            actorUserId = st.lanUserId,
            stationPrefix = st.stationPrefix,
            payloadJson = payloadJson.toString(),
            createdAt = LanStatePrefs.correctedNowMs(ctx),
            status = "PENDING"
        )
    )
}
