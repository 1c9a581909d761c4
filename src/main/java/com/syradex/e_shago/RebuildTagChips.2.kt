package com.syradex.e_shago

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.CompoundButton

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.entity.Tag

internal suspend fun rebuildTagChips(
    chipGroupTags: ChipGroup?,
    allTags: MutableList<Tag>,
    activity: GererProduitsActivity,
    selectedTagUuids: MutableSet<String>
) {
    // All chips are dropped and redrawn from allTags, so none go stale.
    chipGroupTags?.removeAllViews()
    allTags.forEach { tag ->
        chipGroupTags?.addView(Chip(activity).apply {
            text = tag.nom
            isCheckable = true
            isClickable = true
            isCheckedIconVisible = true
            isChecked = selectedTagUuids.contains(tag.uuid)
            // An unparseable couleur falls back to a fixed blue stroke instead of throwing.
            chipStrokeColor = ColorStateList.valueOf(try { Color.parseColor(tag.couleur) } catch (_: Exception) { Color.parseColor("#2196F3") })
            chipStrokeWidth = 2f
            // Checking or unchecking a chip edits the shared selection set directly, so callers
            // read the choice from it.
            setOnCheckedChangeListener { _: CompoundButton, checked ->
                if (checked) selectedTagUuids.add(tag.uuid) else selectedTagUuids.remove(tag.uuid)
            }
        })
    }
}
