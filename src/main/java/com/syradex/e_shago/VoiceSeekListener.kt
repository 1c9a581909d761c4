/*
 * A SeekBar listener seeks the shared media player to the dragged position, in milliseconds. It
 * does so only for user drags on the message currently playing, so programmatic progress updates
 * never trigger a seek.
 */
package com.syradex.e_shago

import android.widget.SeekBar

private class VoiceSeekListener(val msgId: String) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(sb: SeekBar?, p: Int, fromUser: Boolean) {
        if (fromUser && com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.currentPlayingId == msgId) {
            try { com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.seekTo(p) } catch (e: Exception) {}
        }
    }
    override fun onStartTrackingTouch(sb: SeekBar?) {}
    override fun onStopTrackingTouch(sb: SeekBar?) {}
}
