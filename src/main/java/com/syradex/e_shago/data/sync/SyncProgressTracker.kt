/*
 * Keeps one observable snapshot of a sync run's progress that any collector of state can watch. A
 * run begins with startSync, which replaces the whole snapshot. After that, updateStep and
 * addFailedStep copy the current value with their changes, and complete or error end the run by
 * clearing isActive. Byte estimates build up across steps, and estimateBytesForItems gives a count
 * that can be passed as additionalBytes.
 */
package com.syradex.e_shago.data.sync

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton pour suivre la progression de la synchronisation.
 */
object SyncProgressTracker {

    data class SyncProgress(
        val isActive: Boolean = false,
        val step: String = "",
        val currentStep: Int = 0,
        val totalSteps: Int = 0,
        val itemsProcessed: Int = 0,
        val totalItems: Int = 0,
        /** Estimated data volume downloaded/uploaded in bytes */
        val estimatedBytes: Long = 0L,
        val hasError: Boolean = false,
        val errorMessage: String = "",
        val isDownload: Boolean = false,
        /** List of steps that failed during sync */
        val failedSteps: List<String> = emptyList()
    ) {
        /**
         * Integer percent of steps done, clamped to 0..100; for example, step 3 of 13 gives 300 /
         * 13 = 23, and a totalSteps of zero gives 0 instead of dividing by zero.
         */
        val progressPercent: Int get() =
            if (totalSteps > 0) ((currentStep * 100) / totalSteps).coerceIn(0, 100) else 0
        /** Human-readable estimated data volume */
        val formattedSize: String get() = when {
            // A zero or negative volume shows nothing; for example, 1536 bytes falls in the middle
            // band and prints 1.5 Ko, using the default locale's decimal separator.
            estimatedBytes <= 0 -> ""
            estimatedBytes < 1024 -> "$estimatedBytes o"
            estimatedBytes < 1024 * 1024 -> "${"%.1f".format(estimatedBytes / 1024.0)} Ko"
            else -> "${"%.1f".format(estimatedBytes / (1024.0 * 1024.0))} Mo"
        }
        /** Step summary text like "Étape 3 / 13" */
        val stepSummary: String get() =
            if (totalSteps > 0) "Étape $currentStep / $totalSteps" else ""
    }

    private val _state = MutableStateFlow(SyncProgress())
    val state: StateFlow<SyncProgress> = _state.asStateFlow()

    fun reset() {
        // tryEmit on a MutableStateFlow always succeeds, so its result can be ignored.
        _state.tryEmit(SyncProgress())
    }

    fun startSync(isDownload: Boolean, totalSteps: Int) {
        // Starting a run drops all earlier counts, bytes, errors and failed steps instead of
        // copying them.
        _state.tryEmit(
            SyncProgress(
                isActive = true,
                step = if (isDownload) "🔄 Préparation du téléchargement..." else "🔄 Préparation de l'envoi...",
                totalSteps = totalSteps,
                isDownload = isDownload
            )
        )
    }

    fun updateStep(
        stepLabel: String,
        currentStep: Int,
        itemsProcessed: Int = 0,
        totalItems: Int = 0,
        additionalBytes: Long = 0L
    ) {
        // Only estimatedBytes carries over and grows; item counts are replaced, so leaving them
        // out resets both to zero.
        val prev = _state.value
        _state.tryEmit(
            prev.copy(
                step = stepLabel,
                currentStep = currentStep,
                itemsProcessed = itemsProcessed,
                totalItems = totalItems,
                estimatedBytes = prev.estimatedBytes + additionalBytes
            )
        )
    }

    /** Record a failed step */
    fun addFailedStep(stepName: String) {
        val prev = _state.value
        // Duplicate names are kept, and the list stays in call order.
        _state.tryEmit(prev.copy(failedSteps = prev.failedSteps + stepName))
    }

    fun complete(hasErrors: Boolean = false, errorMessage: String = "") {
        val prev = _state.value
        // currentStep is forced to totalSteps, so progressPercent reads 100 whenever totalSteps is
        // positive, even if steps were skipped.
        _state.tryEmit(
            prev.copy(
                isActive = false,
                step = if (hasErrors) "⚠️ Terminé avec des erreurs" else "✅ Terminé",
                currentStep = prev.totalSteps,
                hasError = hasErrors,
                errorMessage = errorMessage
            )
        )
    }

    fun error(message: String) {
        val prev = _state.value
        // Unlike complete, this leaves the step label and currentStep as last set, so the display
        // still shows where the run stopped.
        _state.tryEmit(
            prev.copy(
                isActive = false,
                hasError = true,
                errorMessage = message
            )
        )
    }

    /**
     * Estimate bytes from item count with a rough average of 512 bytes per item.
     */
    fun estimateBytesForItems(itemCount: Int, avgBytesPerItem: Int = 512): Long {
        // The count is widened to Long before multiplying so that large counts cannot overflow
        // Int; for example, 10 items give 5120 bytes.
        return itemCount.toLong() * avgBytesPerItem
    }
}
