/*
 * Saves a reception's final status and counters, deriving the status from the error list.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.StatutReception
import kotlin.jvm.internal.Ref

/**
 * Met à jour le statut et les compteurs de la réception
 */
class ProcessReceptionStatsTask(private val errors: List<String>, private val activity: ReceptionMarchandiseActivity, private val receptionId: Long, private val produitsCreated: Ref.IntRef, private val stocksUpdated: Ref.IntRef) {
    suspend operator fun invoke() {
        // Even a single error gives PARTIELLE; only an empty list gives COMPLETE.
        val statutFinal = if (errors.isEmpty()) StatutReception.COMPLETE else StatutReception.PARTIELLE
        // The IntRef values are read when this runs, so 3 created plus 2 updated stores a total of
        // 5.
        activity.database.receptionMarchandiseDao().updateStats(receptionId, statutFinal, produitsCreated.element + stocksUpdated.element, produitsCreated.element, stocksUpdated.element)
    }
}
