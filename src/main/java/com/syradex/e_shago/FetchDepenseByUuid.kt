package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up one dépense by uuid on the IO dispatcher.
 */
suspend fun CaisseActivity.fetchDepenseByUuid(uuid: String) = withContext(Dispatchers.IO) {
    database.depenseDao().getByUuid(uuid)
}
