package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.VersementCreance

/**
 * Looks up versements by creance.id; an empty list only drops the versement count line.
 */
internal suspend fun DetailClientCreancesActivity.fetchVersementsForCreance(creance: Creance): List<VersementCreance> {
    return database.versementCreanceDao()
        .getVersementsByCreanceList(creance.id)
}
