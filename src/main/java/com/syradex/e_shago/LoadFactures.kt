package com.syradex.e_shago

import android.view.View
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every loaded map must be assigned before applyFilters runs, since filtering reads them; the
 * progress bar stays visible until then.
 */
suspend fun HistoriqueFacturesActivity.loadFactures(database: AppDatabase, factures: List<Facture>) {
    allFactures = factures

    // Charger les compteurs d'articles
    articlesCountMap = withContext(Dispatchers.IO) {
        countArticlesByFacture(factures, database)
    }

    // Charger les noms des opérateurs
    val userIds = factures.map { it.userId }.distinct()
    operateursMap = withContext(Dispatchers.IO) {
        loadOperateursMap(userIds, database)
    }

    // Charger les créances
    creancesMap = withContext(Dispatchers.IO) {
        loadCreancesMap(database)
    }
    // Any invoice that has a creance entry counts as having one; this set is taken from the map
    // keys.
    facturesAvecCreanceSet = creancesMap.keys

    // Charger les avoirs (Factures de retour liées aux factures d'origine via factureOrigineUuid)
    facturesWithAvoirMap = withContext(Dispatchers.IO) {
        val allDbFactures = database.factureDao().getAllFacturesForSync()
        val activeFactures = allDbFactures.filter { !it.isDelete }
        // Ne compter que les avoirs actifs (non annulés)
        activeFactures
            .filter { it.nature != "FACTURE" && !it.factureOrigineUuid.isNullOrBlank() && it.statut != "annulee" }
            .groupBy { it.factureOrigineUuid!! }
    }

    progressBar.visibility = View.GONE
    applyFilters()
}
