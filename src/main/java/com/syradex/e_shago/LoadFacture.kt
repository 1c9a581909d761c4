package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

// Récupère une facture par son uuid depuis la DB locale
suspend fun CaisseActivity.loadFacture(uuid: String): Facture? {
    // Returns null when no local invoice has this uuid; callers must handle that case.
    return database.factureDao().getByUuid(uuid)
}
