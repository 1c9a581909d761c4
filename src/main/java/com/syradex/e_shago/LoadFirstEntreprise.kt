package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Null when no entreprise exists; callers must handle that before reading fields.
 */
suspend fun loadFirstEntreprise(activity: CreanceFactureActivity): Entreprise? {
    return activity.database.entrepriseDao().getFirstEntreprise()
}
