package com.syradex.e_shago

/**
 * Counts only sync conflicts not yet resolved; resolved ones are excluded here.
 */
private suspend fun ParametresActivity.loadConflictsCountCount() = database.syncConflictDao().countUnresolved()
