package com.syradex.e_shago

private suspend fun ProspectionActivity.loadProspectionIdsForUser(): Set<Long> {
        // Loads every link and filters in memory, keeping each prospection id once.
        val allLinks = database.contactProspectionDao().getAllList()
        return allLinks.filter { it.userId == currentUserId }.map { it.prospectionId }.toSet()
}
