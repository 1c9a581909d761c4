package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Reads the first stored company through the activity's database; the depense being deleted plays
 * no part in it.
 */
suspend fun deleteDepenseEntreprise( activity : DepensesActivity): Entreprise?{
    val entreprise = activity.database.entrepriseDao().getFirstEntreprise()
    return entreprise
}
