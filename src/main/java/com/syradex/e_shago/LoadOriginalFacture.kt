/*
 * Fetches the Facture with this uuid from factureDao, possibly null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

suspend fun loadOriginalFacture(activity: CreationAvoirActivity, uuid: String): Facture? {
    return activity.database.factureDao().getByUuid(uuid)
}
