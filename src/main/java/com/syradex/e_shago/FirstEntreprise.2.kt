package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when the database holds no entreprise.
 */
suspend fun NotificationsActivity.firstEntreprise(): Entreprise? = database.entrepriseDao().getFirstEntreprise()
