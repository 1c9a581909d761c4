/*
 * Loads every product from the database for sync, dropping those flagged as deleted.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

suspend fun ChargerProduitsActifs(activity: ReceptionMarchandiseActivity): List<Produit> {
    return activity.database.produitDao().getAllProduitsForSync().filter { !it.isDelete }
}
