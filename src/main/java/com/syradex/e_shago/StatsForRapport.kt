package com.syradex.e_shago

import com.syradex.e_shago.data.dao.ProspectionStatsRow
import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same stats query as statsForLoad, keyed by this prospection's id; the result is null when no
 * stats row exists.
 */
internal suspend fun Prospection.statsForRapport(activity: ProspectionActivity): ProspectionStatsRow? =
    withContext(Dispatchers.IO) {
        activity.database.contactProspectionDao().getStatsByProspection(id)
    }
