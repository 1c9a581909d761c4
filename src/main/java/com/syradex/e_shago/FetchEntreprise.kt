/*
 * Reads the first enterprise record on the IO dispatcher, away from the caller's thread.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchEntreprise(
    db: AppDatabase
) = withContext(Dispatchers.IO) {
    db.entrepriseDao().getFirstEntreprise()
}
