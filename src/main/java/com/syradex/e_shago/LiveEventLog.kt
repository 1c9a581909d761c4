/*
 * Adds each live event to the front of the activity's stream log, stamped with the current time,
 * then redraws the feed and the UI.
 */
package com.syradex.e_shago

import com.syradex.e_shago.lan.LanLiveEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun liveEventLog(activity: LanNetworkActivity, ev: LanLiveEvent) {
    val ts = SimpleDateFormat("HH:mm:ss", Locale.FRANCE).format(Date())
    activity.streamLogs.addFirst("[$ts] ${ev.type} • ${ev.message}")
    // Drops the oldest entries so at most eight remain, newest first.
    while (activity.streamLogs.size > 8) activity.streamLogs.removeLast()
    activity.tvStreamFeed.text = activity.streamLogs.joinToString("\n")
    activity.refreshUiState()
}
