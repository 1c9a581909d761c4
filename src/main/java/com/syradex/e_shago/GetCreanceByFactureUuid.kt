/*
 * Fetches the creance for a facture from the activity's database by the facture's uuid, returning
 * Creance? to allow no result.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Facture

suspend fun getCreanceByFactureUuid(activity: CreanceFactureActivity, facture: Facture): Creance? {
    return activity.database.creanceDao().getCreanceByFactureUuid(facture.uuid)
}
