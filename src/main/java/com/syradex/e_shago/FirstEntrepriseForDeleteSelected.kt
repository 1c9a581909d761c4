package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no entreprise row exists, so bulk deletion needs a fallback.
 */
private suspend fun firstEntrepriseForDeleteSelected(database: AppDatabase): Entreprise? = database.entrepriseDao().getFirstEntreprise()
