package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

private suspend fun CreancesActivity.getEntreprise(db: AppDatabase): Entreprise? {
    // Takes the first stored company only; null when the table is empty.
    return db.entrepriseDao().getFirstEntreprise()
}
