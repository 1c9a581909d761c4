/*
 * A repeating tick that shows the elapsed recording time in the dialog every half second. It stops
 * once the activity's recorder is cleared or the dialog closes.
 */
package com.syradex.e_shago

import android.os.Handler
import androidx.appcompat.app.AlertDialog

private class RecordStatusVoiceTick(
        private val activity: WhatsAppHubActivity,
        private val dlg: AlertDialog,
        private val startedAt: Long,
        private val h: Handler
) : Runnable {
    override fun run() {
        if (activity.activeRecorder == null || !dlg.isShowing) return
        // Counts whole seconds since the start, so 75 s shows as 1:15.
        val sec = ((System.currentTimeMillis() - startedAt) / 1000L).toInt()
        dlg.setMessage(String.format("Enregistrement en cours : %d:%02d", sec / 60, sec % 60))
        h.postDelayed(this, 500L)
    }
}
