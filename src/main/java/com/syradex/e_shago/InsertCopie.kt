package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

/**
 * Inserts the copy as a new produit row.
 */
private suspend fun insertCopie(database: AppDatabase, copie: Produit) = database.produitDao().insertProduit(copie)
