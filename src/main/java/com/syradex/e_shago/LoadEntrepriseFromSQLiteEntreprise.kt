package com.syradex.e_shago

/**
 * Takes the first entreprise row stored, whichever the DAO returns first.
 */
private suspend fun ParametresActivity.loadEntrepriseFromSQLiteEntreprise() = database.entrepriseDao().getFirstEntreprise()
