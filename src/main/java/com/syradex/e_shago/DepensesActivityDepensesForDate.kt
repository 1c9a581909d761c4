package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense

/**
 * Extension de DepensesActivity pour l'affichage calendrier : récupère les dépenses
 * d'une journée donnée.
 */
internal suspend fun DepensesActivity.getDepensesBetween(startOfDay: Long, endOfDay: Long): List<Depense> {
    // This does not switch dispatcher, so the caller decides which thread runs the query. Both
    // bounds are passed through unchanged.
    return database.depenseDao().getAllDepensesByDateDepense(startOfDay, endOfDay)
}
