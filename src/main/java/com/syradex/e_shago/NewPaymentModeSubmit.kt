/*
 * Saves a new payment mode on the IO dispatcher, then refreshes the form and syncs.
 */
package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The input clearing, redraw and sync start run only after withContext returns, back on the
 * caller's dispatcher.
 */
class NewPaymentModeSubmit(private val activity: WorkflowConfigActivity, private val code: String, private val raw: String) { suspend fun run() { val now=System.currentTimeMillis(); withContext(Dispatchers.IO){ NewPaymentModeInsert(activity,code,now,raw).run() }; activity.etNewPaymentMode.text?.clear(); activity.renderUi(); activity.triggerBackgroundSync() } }
