/*
 * Suspends to fetch the first entreprise record through the database's entreprise DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

private suspend fun loadFirstEntreprise(database: AppDatabase) = database.entrepriseDao().getFirstEntreprise()
