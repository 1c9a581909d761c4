package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Charge les articles d'une facture en arrière-plan, les met en cache et remplit les lignes de la vue.
 */
suspend fun loadFactureExportRows(
    adapter: RapportsActivity.FactureExportAdapter,
    facture: Facture,
    holder: RapportsActivity.FactureExportAdapter.VH,
    activity: RapportsActivity
) {
    // Only the database read moves to the IO dispatcher, so the cache write and view updates below
    // run on the caller's context.
    val liste = withContext(Dispatchers.IO) {
        fetchFactureArticles(activity, facture)
    }
    // Caching before populating lets later binds of this invoice reuse the list without querying
    // again.
    adapter.articlesCache[facture.codeFacture] = liste
    holder.pbLoading.visibility = android.view.View.GONE
    adapter.populateArticleRows(holder.llRows, liste)
}
