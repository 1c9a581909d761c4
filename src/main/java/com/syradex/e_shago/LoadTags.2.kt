/*
 * Suspending helper that returns the tags read through the database's tag DAO.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Tag

internal suspend fun loadTags(db: AppDatabase): List<Tag> =
    db.tagDao().getAll()
