/*
 * Suspends while the entreprise DAO loads one Entreprise and passes the nullable result back
 * unchanged, so callers must check for null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

suspend fun getFirstEntrepriseForDrawer(database: AppDatabase): Entreprise? {
                                return database.entrepriseDao().getFirstEntreprise()
                            }
