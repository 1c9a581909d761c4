/*
 * Loads the prospection list for the activity off the main thread, using the prospection DAO from
 * the activity's database.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProspectionActivity.loadProspections(): List<Prospection> =
    withContext(Dispatchers.IO) {
        // Admins get the full list; otherwise the query is keyed by currentUserId.
        if (isAdmin) database.prospectionDao().getAllList()
        else database.prospectionDao().getByUserList(currentUserId)
    }
