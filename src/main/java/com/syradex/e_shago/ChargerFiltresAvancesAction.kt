package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Tag

import kotlin.Pair

/**
 * Opération : charger les listes de filtres (catégories + tags)
 * nécessaires au drawer de filtrage avancé.
 */
class ChargerFiltresAvancesAction(private val activity: GererProduitsActivity) {

    /**
     * Both queries run on the caller's dispatcher, one after the other; the pair is (categories,
     * tags).
     */
    suspend fun run(): Pair<List<CategorieProduit>, List<Tag>> {
        val db   = AppDatabase.getDatabase(activity)
        val cats = db.categorieProduitDao().getAll()
        val tags = db.tagDao().getAll()
        return Pair(cats, tags)
    }
}
