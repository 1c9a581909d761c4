/*
 * Fetches the first entreprise row through the entreprise DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

suspend fun firstEntreprise(db: AppDatabase) = db.entrepriseDao().getFirstEntreprise()
