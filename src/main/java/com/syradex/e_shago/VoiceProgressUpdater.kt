/*
 * A Runnable refreshes a voice message's SeekBar and its elapsed/total time label from the shared
 * media player. It reposts itself on the handler every 250 ms while playback continues. It stops
 * once another message becomes current, the player is null, or playback pauses or ends.
 */
package com.syradex.e_shago

import android.os.Handler
import android.widget.SeekBar
import android.widget.TextView

// Met à jour la SeekBar toutes les 250ms tant que ce message joue
private class VoiceProgressUpdater(
    val msgId: String, val seekBar: SeekBar, val totalMs: Int,
    val tvTime: TextView, val uiHandler: Handler
) : Runnable {
    override fun run() {
        if (com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.currentPlayingId != msgId
            || com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer == null) return
        try {
            val p = com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.currentPosition ?: 0
            seekBar.progress = p.coerceIn(0, totalMs)
            val curS = p / 1000; val totS = totalMs / 1000
            // Example: p = 75400 ms and totalMs = 185000 give curS 75 and totS 185, shown as "1:15
            // / 3:05".
            tvTime.text = String.format("%d:%02d / %d:%02d",
                curS / 60, curS % 60, totS / 60, totS % 60)
            if (com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.isPlaying == true) {
                uiHandler.postDelayed(this, 250)
            }
        } catch (e: Exception) {}
    }
}
