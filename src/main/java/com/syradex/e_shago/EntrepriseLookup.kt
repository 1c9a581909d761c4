/*
 * Suspending lookup of whichever entreprise the DAO's first-entreprise query yields; the result
 * may be null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

internal suspend fun getFirstEntreprise(db: AppDatabase): Entreprise? {
    return db.entrepriseDao().getFirstEntreprise()
}
