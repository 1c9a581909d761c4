package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ProspectionStatsRow

/**
 * Admins get stats for the whole prospection; other users only their own rows.
 */
private suspend fun ProspectionDetailActivity.loadStatsRow(): ProspectionStatsRow? {
    val d = database.contactProspectionDao()
    return if (isAdmin) d.getStatsByProspection(prospectionId)
    else d.getStatsByProspectionAndUser(prospectionId, currentUserId)
}
