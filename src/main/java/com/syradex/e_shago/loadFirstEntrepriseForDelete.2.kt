package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no Entreprise row exists; callers must handle that before deleting.
 */
suspend fun loadFirstEntrepriseForDelete(activity: HistoriqueDocumentsActivity): Entreprise? = activity.database.entrepriseDao().getFirstEntreprise()
