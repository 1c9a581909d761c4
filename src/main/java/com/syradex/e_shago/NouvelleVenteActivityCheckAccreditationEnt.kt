package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Takes whichever company the DAO returns first; null when none is stored.
 */
internal suspend fun findFirstEntreprise(database: AppDatabase): Entreprise? =
    database.entrepriseDao().getFirstEntreprise()
