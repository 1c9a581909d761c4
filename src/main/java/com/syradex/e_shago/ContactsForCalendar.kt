package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ===== EXTENSIONS DE DONNÉES =====

internal suspend fun Prospection.contactsForCalendar(activity: ProspectionActivity): List<ContactProspection> =
    withContext(Dispatchers.IO) {
        // Contacts without a dateRdv are dropped, so the calendar list holds only dated
        // appointments, ordered from earliest dateRdv.
        activity.database.contactProspectionDao()
            .getByProspectionList(id)
            .filter { it.dateRdv != null }
            .sortedBy { it.dateRdv }
    }
