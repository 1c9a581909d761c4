package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

/**
 * Same pattern for the per-article detail CSV, built synchronously on the caller's dispatcher.
 */
suspend fun facturesDetailCsvContent(
    activity: RapportsActivity,
    factures: List<Facture>
): String = activity.buildFacturesDetailCsv(factures)
