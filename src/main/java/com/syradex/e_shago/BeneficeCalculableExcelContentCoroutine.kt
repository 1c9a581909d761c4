package com.syradex.e_shago

/**
 * Suspends only to match the other export helpers; the building itself runs on the caller's
 * dispatcher.
 */
suspend fun beneficeCalculableExcelContent(
    activity: RapportsActivity,
    rows: List<RapportsActivity.BeneficeCalculableArticleRow>
): String = activity.buildBeneficeCalculableExcel(rows)
