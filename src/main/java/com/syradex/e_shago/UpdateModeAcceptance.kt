/*
 * Saves a payment mode's accepted flag with a bumped version, keeps an accepted default mode where
 * one exists, then reloads the activity's list.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ModePaiementConfig

suspend fun updateModeAcceptance(activity: WorkflowConfigActivity, mode: ModePaiementConfig, isChecked: Boolean, now: Long) {
    // Unchecking also clears the default flag, so a refused mode is never left as default.
    val updatedMode = mode.copy(
        estAccepte = isChecked,
        estDefaut = if (!isChecked) false else mode.estDefaut,
        estSupprime = false,
        version = mode.version + 1,
        dateModification = now
    )

    activity.db.posConfigDao().updatePaymentMode(updatedMode)

    // Without an accepted default mode left, the first accepted mode becomes the default
    val allModes = activity.db.posConfigDao().getAllPaymentModes(activity.codeEntreprise)
    if (allModes.none { it.estAccepte && it.estDefaut }) {
        val firstOk = allModes.firstOrNull { it.estAccepte }
        // With no accepted mode at all, no default is set.
        if (firstOk != null) {
            activity.db.posConfigDao().setDefaultPaymentMode(firstOk.uuid, now)
        }
    }

    // Reloaded after the default fix so the activity holds the final stored state.
    activity.paymentModes = activity.db.posConfigDao().getAllPaymentModes(activity.codeEntreprise)
}
