/*
 * Updates the voice-recording timer label, then reposts itself.
 */
package com.syradex.e_shago

import android.os.Handler
import android.widget.TextView

class RecordingTimerTick(
    private val activity: WhatsAppHubActivity,
    private val startedAt: Long,
    private val tvRecTimer: TextView,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // Returning without reposting once activeRecorder is null is what ends the loop.
        if (activity.activeRecorder == null) return
        val sec = ((System.currentTimeMillis() - startedAt) / 1000).toInt()
        // Example: 125 elapsed seconds display as "2:05".
        tvRecTimer.text = String.format("Enregistrement vocal • %d:%02d", sec / 60, sec % 60)
        // Reposting every 500 ms keeps the label within half a second of the real time.
        handler.postDelayed(this, 500)
    }
}
