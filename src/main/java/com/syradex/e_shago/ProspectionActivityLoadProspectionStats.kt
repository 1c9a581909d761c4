package com.syradex.e_shago

import com.syradex.e_shago.data.dao.ProspectionStatsRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Charge les stats depuis la BD locale. */
internal suspend fun ProspectionActivity.loadProspectionStats(prospectionId: Long): ProspectionStatsRow? =
    withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher so the DAO query stays off the main thread; null when no stats
        // row exists.
        database.contactProspectionDao().getStatsByProspection(prospectionId)
    }
