package com.syradex.e_shago

import com.syradex.e_shago.data.dao.ProspectionStatsRow
import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProspectionActivity.statsForLoad(prospection: Prospection): ProspectionStatsRow? =
    withContext(Dispatchers.IO) {
        // Returns null when the DAO yields no stats row for this prospection id; the database read
        // runs on Dispatchers.IO.
        database.contactProspectionDao().getStatsByProspection(prospection.id)
    }
