package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

/**
 * Builds the summary CSV on the caller's dispatcher; an empty list is passed through unchanged.
 */
suspend fun facturesCsvContent(
    activity: RapportsActivity,
    factures: List<Facture>
): String = activity.buildFacturesCsv(factures)
