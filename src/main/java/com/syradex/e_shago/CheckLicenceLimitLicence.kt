/*
 * Suspending lookup that hands back the licence DAO's active Licence unchanged, which may be null.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence

    private suspend fun checkLicenceLimitLicence(db: AppDatabase): Licence? {
        return db.licenceDao().getActiveLicence()
    }
