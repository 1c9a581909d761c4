package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ===== CHARGEMENT =====

internal suspend fun ProspectionActivity.countEnCours(): Int =
    withContext(Dispatchers.IO) {
        // Admins count every prospection with status EN_COURS; other users get a count of their
        // own prospections, whatever their status.
        if (isAdmin) database.prospectionDao().countByStatut("EN_COURS")
        else database.prospectionDao().countByUser(currentUserId)
    }
