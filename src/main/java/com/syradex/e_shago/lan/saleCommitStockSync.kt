package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import org.json.JSONObject

private suspend fun saleCommitStockSync(
    db: AppDatabase,
    facture: Facture,
    articles: List<ArticleFacture>,
    serviceFlags: List<Boolean>,
    st: LanConfigState,
    cJson: JSONObject,
) {
    LanSyncEngine.saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, queueOutbox = false)
    LanSyncEngine.applyStockUpdatesJson(db, cJson.optJSONArray("stock_updates"), queueIfMirror = true)
    db.factureDao().markAsSynced(facture.uuid)
}
