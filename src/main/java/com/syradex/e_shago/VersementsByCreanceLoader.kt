/*
 * Loads the payments recorded against one debt by querying the activity's database with the debt's
 * id.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.VersementCreance

internal class VersementsByCreanceLoader(
    private val activity: DetailClientCreancesActivity,
    private val creance: Creance
) {

    suspend fun load(): List<VersementCreance> {
        return activity.database.versementCreanceDao().getVersementsByCreanceList(creance.id)
    }
}
