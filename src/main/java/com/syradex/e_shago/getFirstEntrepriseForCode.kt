/*
 * Fetches one Entreprise through the database's entreprise DAO; the function suspends, so call it
 * from a coroutine, and handle a null result.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

suspend fun getFirstEntrepriseForCode(database: AppDatabase): Entreprise? {
                                        return database.entrepriseDao().getFirstEntreprise()
                                    }
