package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no entreprise row exists; callers must handle that before deleting a produit.
 */
private suspend fun firstEntrepriseForDeleteProduit(database: AppDatabase): Entreprise? = database.entrepriseDao().getFirstEntreprise()
