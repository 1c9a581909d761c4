package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance

/**
 * Uses the activity's clientTelephone, so creances are matched by phone number.
 */
private suspend fun DetailClientCreancesActivity.loadClientCreancesQuery(): List<Creance> {
    return database.creanceDao().getCreancesByClientTelephoneList(clientTelephone)
}
