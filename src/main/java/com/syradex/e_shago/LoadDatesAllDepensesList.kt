package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense

/**
 * Returns every depense, with no filter on user or admin status.
 */
suspend fun loadDatesAllDepensesList(activity : DepensesActivity): List<Depense>{
    val depenses = activity.database.depenseDao().getAllDepensesList()
    return depenses
}
