/*
 * Fetches every payment mode configured for the activity's current enterprise code.
 */
package com.syradex.e_shago

class LoadAllConfigAllModes(private val activity: WorkflowConfigActivity) { suspend fun run() = activity.db.posConfigDao().getAllPaymentModes(activity.codeEntreprise) }
