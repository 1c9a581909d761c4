/*
 * Marks the given mode as default at time now, then reloads the activity's cached payment mode
 * list from the database.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ModePaiementConfig

class SetDefaultModeSave(private val activity: WorkflowConfigActivity, private val mode: ModePaiementConfig, private val now: Long) { suspend fun run() { activity.db.posConfigDao().setDefaultPaymentMode(mode.uuid, now); activity.paymentModes = activity.db.posConfigDao().getAllPaymentModes(activity.codeEntreprise) } }
