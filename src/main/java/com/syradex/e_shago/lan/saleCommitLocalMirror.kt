package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

private suspend fun saleCommitLocalMirror(
    db: AppDatabase,
    facture: Facture,
    articles: List<ArticleFacture>,
    serviceFlags: List<Boolean>,
    st: LanConfigState
) {
    LanSyncEngine.saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, queueOutbox = false)
}
