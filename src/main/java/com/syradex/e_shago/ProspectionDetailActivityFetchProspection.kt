package com.syradex.e_shago

/**
 * Looks up the prospection by this activity's prospectionId through the prospection DAO.
 */
private suspend fun ProspectionDetailActivity.fetchProspection() =
    database.prospectionDao().getById(prospectionId)
