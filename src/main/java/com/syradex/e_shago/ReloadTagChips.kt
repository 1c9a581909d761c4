package com.syradex.e_shago

import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.entity.Tag
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads tags from the database and redraws the chips, keeping the given selection.
 */
private suspend fun reloadTagChips(
    chipGroupTags: ChipGroup,
    allTags: Ref.ObjectRef<List<Tag>>,
    activity: DashboardActivity,
    selectedTagUuids: Set<String>
) {
    val currentTags = withContext(Dispatchers.IO) { loadTags(activity) }
    // The shared reference is updated before the rebuild so that the chips are drawn from the
    // fresh list.
    allTags.element = currentTags
    DashboardActivity.rebuildChips(chipGroupTags, allTags, activity, selectedTagUuids)
}
