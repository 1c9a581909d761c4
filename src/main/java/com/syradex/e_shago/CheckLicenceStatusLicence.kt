/*
 * Reads the active Licence through the licence DAO in a coroutine and returns it as is, possibly
 * null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence

    private suspend fun checkLicenceStatusLicence(db: AppDatabase): Licence? {
        return db.licenceDao().getActiveLicence()
    }
