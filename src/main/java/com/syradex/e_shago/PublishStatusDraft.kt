/*
 * Publishes the drafted status pack, either straight through the gateway or as a JSON schedule
 * handed to the server, then resets the draft. An immediate single pack with no duration is posted
 * item by item. Every other case builds one payload with the pack A items, a duration, a schedule
 * mode and optional pack B replacements. Afterwards both packs and the chosen standby targets are
 * cleared, editing is closed and statuses reload.
 */
package com.syradex.e_shago

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.service.SyradexWhatsAppManager
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun WhatsAppHubActivity.publishStatusDraft(
    isImmediate: Boolean,
    durA: Int,
    hasB: Boolean,
    isStandby: Boolean,
    chkReplaceNow: SwitchMaterial,
    isWeekly: Boolean,
    weekDaysList: List<Int>,
    btnPickTargets: MaterialButton,
    btnPackA: MaterialButton,
    btnPackB: MaterialButton,
    tvOwner: TextView
) {
                // The direct path is taken only when posting now with no expiry duration and no
                // second pack; anything timed or paired goes to the server's scheduler.
                if (isImmediate && durA == 0 && !hasB) {
                    var sent = 0; var lastErr = ""
                    // Items are posted one at a time, with a 1.4 s pause before every item after
                    // the first; a failed item is not counted, but it does not stop the rest.
                    statusPackA.forEachIndexed { idx, item ->
                        if (idx > 0) delay(1400L)
                        val (ok, msg) = SyradexWhatsAppManager.publishStatus(
                            config.apiKey, config.sessionId,
                            item.isMedia, item.textContent, item.bgHex, item.fontIdx,
                            item.mediaB64, item.mimetype, item.filename, item.caption, item.sendAsVoice
                        )
                        if (ok) sent++ else lastErr = msg
                    }
                    // Any success counts as success, so 3 items with 1 failure toast "2/3". The
                    // error is shown only when all fail, using the last error or a default if that
                    // was blank.
                    if (sent > 0) toast("$sent/${statusPackA.size} statut(s) publié(s) !") else showStatusGatewayError(lastErr.ifBlank { "Échec publication" })
                } else {
                    // Push the current settings to the server before scheduling the pack
                    SyradexWhatsAppManager.syncConfigToServer(codeEntreprise, config)
                    val payload = JSONObject().apply {
                        // An explicit durA wins; otherwise the duration is 4 hours when pack B
                        // follows, else 0. For example, durA 0 with hasB gives 4 and the label
                        // Pack A.
                        put("items", packToJson(statusPackA, if (hasB) "Pack A" else "Statut", if (durA > 0) durA else if (hasB) 4 else 0))
                        put("duration_hours", if (durA > 0) durA else if (hasB) 4 else 0)
                        // Modes are checked in order: standby, then weekly, then once. Standby and
                        // weekly both stamp the current time as scheduled_at.
                        if (isStandby) {
                            put("schedule_mode", "standby_replace")
                            put("standby_target_ids", JSONArray(selectedStandbyTargetIds.toList()))
                            put("replace_immediately", chkReplaceNow.isChecked)
                            put("scheduled_at", sqlFmt.format(Date()))
                        } else if (isWeekly) {
                            put("schedule_mode", "weekly_days")
                            put("recurrence_days", weekDaysList.joinToString(","))
                            // Locale.US zero-padding turns hour 9, minute 5 into 09:05.
                            put("recurrence_time", String.format(Locale.US, "%02d:%02d", statusWeeklyHour, statusWeeklyMin))
                            put("scheduled_at", sqlFmt.format(Date()))
                        } else {
                            put("schedule_mode", "once")
                            // A one-off uses the current time when immediate, otherwise the time
                            // held in statusCal.
                            put("scheduled_at", sqlFmt.format(if (isImmediate) Date() else statusCal.time))
                        }
                        // Pack B is sent as the replacement set under the Relève B label, with
                        // duration 0.
                        if (hasB) put("replace_items", packToJson(statusPackB, "Relève B", 0))
                    }
                    val res = SyradexWhatsAppManager.scheduleStatusPackOnServer(codeEntreprise, payload)
                    if (res.ok) toast(res.message) else showStatusGatewayError(res.message)
                }
                // This reset runs after either path, whatever the result, so a failed publish also
                // discards the draft.
                statusPackA.clear(); statusPackB.clear()
                selectedStandbyTargetIds.clear()
                btnPickTargets.text = "Choisir les statuts en cours à remplacer (0)"
                setEditingPack(btnPackA, btnPackB, tvOwner, false)
                refreshStatuses()
}
