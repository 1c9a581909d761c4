package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no enterprise is stored.
 */
internal suspend fun loadFirstEntreprise(activity: NotificationsActivity): Entreprise? =
    activity.database.entrepriseDao().getFirstEntreprise()
