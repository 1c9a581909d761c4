package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import org.json.JSONObject

/** Miroir local de la vente + application des ajustements de stock renvoyés par le serveur. */
internal suspend fun commitSaleLanAwareBlock(
    db: AppDatabase,
    facture: Facture,
    articles: List<ArticleFacture>,
    serviceFlags: List<Boolean>,
    state: LanConfigState,
    respJson: JSONObject
) {
    LanSyncEngine.saveLocalSaleMirror(
        db = db,
        facture = facture,
        articles = articles,
        serviceFlags = serviceFlags,
        deviceId = state.deviceId,
        userId = state.lanUserId,
        outboxSynced = false
    )
    LanSyncEngine.applyStockUpdatesJson(db, respJson.optJSONArray("stock_updates"), assumeKeepLocal = true)
}
