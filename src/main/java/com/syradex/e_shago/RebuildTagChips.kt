package com.syradex.e_shago

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.entity.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Runs on Main because it touches views; a null chipGroupTags still builds chips but shows
 * nothing.
 */
suspend fun rebuildTagChips(
    chipGroupTags: ChipGroup?,
    allTags: Ref.ObjectRef<List<Tag>>,
    activity: DashboardActivity,
    selectedTagUuids: MutableSet<String>
) = withContext(Dispatchers.Main) {
    // Clearing first keeps repeated rebuilds from stacking duplicate chips.
    chipGroupTags?.removeAllViews()

    allTags.element.forEach { tag ->
        val chip = Chip(activity).apply {
            text = tag.nom
            isCheckable = true
            isClickable = true
            isCheckedIconVisible = true
            // Checked state is set before the listener is attached, so building chips never alters
            // selectedTagUuids.
            isChecked = tag.uuid in selectedTagUuids

            // Couleur personnalisée
            val color = try {
                Color.parseColor(tag.couleur)
            } catch (e: Exception) {
                // An unparseable stored colour falls back to blue instead of failing the whole
                // rebuild.
                Color.parseColor("#2196F3")
            }
            chipStrokeColor = ColorStateList.valueOf(color)
            chipStrokeWidth = 2f

            // The listener mutates the caller's set directly, keeping selection in sync with the
            // chips.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedTagUuids.add(tag.uuid)
                } else {
                    selectedTagUuids.remove(tag.uuid)
                }
            }
        }
        chipGroupTags?.addView(chip)
    }
}
