package com.syradex.e_shago

import com.google.android.material.chip.ChipGroup
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Looks up a tag by name, creating it if absent, then reloads all tags, marks the tag selected and
 * redraws the chips; allTags is a shared reference so callers see the reloaded list.
 */
suspend fun DashboardActivity.addProductTags(allTags: Ref.ObjectRef<List<Tag>>, selectedTagUuids: MutableSet<String>,
                                             nom: String, chipGroupTags: ChipGroup?) {
    val database = AppDatabase.getDatabase(this)

    val tagUuid = withContext(Dispatchers.IO) {
        // Vérifier si le tag existe déjà
        val existingTag = database.tagDao().getByNom(nom)

        existingTag?.uuid ?: run {
            // Créer un nouveau tag
            val couleurs = listOf(
                "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
                "#009688", "#4CAF50", "#FF9800", "#795548"
            )
            // Colour index is (tag count + 1) mod 9; with 3 tags the new tag gets index 4,
            // "#2196F3".
            val couleur = couleurs[(allTags.element.size + 1) % couleurs.size]

            val nouveauTag = Tag(nom = nom, couleur = couleur)
            database.tagDao().insert(nouveauTag)
            // The uuid is read from the entity built here, so it must be set at construction
            // rather than by the insert.
            nouveauTag.uuid
        }
    }

    // Recharger la liste
    allTags.element = withContext(Dispatchers.IO) {
        database.tagDao().getAll()
    }

    // Adding an existing uuid to the set is a no-op, so repeating a name never duplicates a
    // selection.
    selectedTagUuids.add(tagUuid)
    rebuildTagChips(chipGroupTags, allTags, this, selectedTagUuids)
}
