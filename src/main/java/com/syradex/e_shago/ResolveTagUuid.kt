package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Tag

// Returns the uuid of the tag with this name, creating it with a palette color if it does not exist yet
internal suspend fun resolveTagUuid(db: AppDatabase, nom: String, allTags: MutableList<Tag>): String =
    db.tagDao().getByNom(nom)?.uuid ?: Tag(
        nom = nom,
        couleur = listOf("#F44336","#E91E63","#9C27B0","#3F51B5","#2196F3","#009688","#4CAF50","#FF9800","#795548")[(allTags.size + 1) % 9]
    ).also { db.tagDao().insert(it) }.uuid
