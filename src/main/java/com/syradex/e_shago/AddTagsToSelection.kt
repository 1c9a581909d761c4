package com.syradex.e_shago

import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addTagsToSelection(
    activity: GererProduitsActivity,
    nom: String,
    allTags: MutableList<Tag>,
    selectedTagUuids: MutableSet<String>,
    chipGroupTags: ChipGroup?
) {
    val db = AppDatabase.getDatabase(activity)
    // Runs off the main thread; the returned uuid is either an existing tag's or the new one's.
    val newUuid = withContext(Dispatchers.IO) { resolveTagUuid(db, nom, allTags) }
    // Reloads every tag so the chips include a newly created one.
    val updated = withContext(Dispatchers.IO) { db.tagDao().getAll() }
    allTags.clear(); allTags.addAll(updated)
    selectedTagUuids.add(newUuid)
    // The new tag starts selected, so its chip is drawn checked.
    rebuildTagChips(chipGroupTags, allTags, activity, selectedTagUuids)
}
