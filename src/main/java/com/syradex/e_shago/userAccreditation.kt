package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation

/**
 * The lookup takes the user id and company code from the passed activity, not from the receiver.
 */
suspend fun DashboardActivity.userAccreditation(database: AppDatabase, activity: DashboardActivity): Accreditation? {
    return  database.accreditationDao()
        .getByUserId(activity.userId, activity.codeEntreprise)
}
