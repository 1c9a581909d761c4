package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Tag

/**
 * Returns every tag from the database; callers switch to Dispatchers.IO before calling it.
 */
suspend fun loadTags(activity: DashboardActivity): List<Tag> {
    return AppDatabase.getDatabase(activity).tagDao().getAll()
}
