/*
 * Suspends while the entreprise DAO returns its first Entreprise, or null when none.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

suspend fun loadFirstEntrepriseForA4(database: AppDatabase): Entreprise? = database.entrepriseDao().getFirstEntreprise()
