package com.syradex.e_shago.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder

object SyradexWhatsAppManager {

    /**
     * Runs on the IO dispatcher and builds the bundle in two stages: the hub request fills the
     * viewed ids, own statuses, contact statuses and scheduled statuses, then a second request
     * with the API key runs only when no contact statuses came back. Any exception in either stage
     * is swallowed, so the caller always gets a bundle, possibly with empty lists.
     */
    suspend fun fetchStatusesBundle(
        ctx: Context?,
        codeEntreprise: String,
        apiKey: String,
        sessionId: Int?,
    ): StatusesBundle = withContext(Dispatchers.IO) {
        val live = mutableListOf<SyradexStatusItem>()
        val contacts = mutableListOf<SyradexStatusItem>()
        val scheduled = mutableListOf<ServerScheduledStatusItem>()
        // Locally viewed ids are kept per company code; with a null context the local set is
        // simply empty.
        val localViewed = ctx?.let { labelsPrefs(it).getStringSet("viewed_st_$codeEntreprise", emptySet())?.toMutableSet() } ?: mutableSetOf()
        val serverViewed = mutableSetOf<String>()
        try {
            val url = "https://www.hub.example/backend/whatsapp_hub.php?action=list_statuses&scope=all&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}"
            // Any failure here, including a non-object array element making getJSONObject throw,
            // stops parsing but keeps whatever was already added to the lists.
            http.newCall(Request.Builder().url(url).get().build()).execute().use { r ->
                val body = r.body?.string()
                // A body that does not start with an opening brace is ignored, so the lists stay
                // empty and the fallback can run if an API key is set.
                if (body != null && body.trimStart().startsWith("{")) {
                    val o = JSONObject(body)
                    // Viewed ids are read before the status arrays so parseStatusJson receives the
                    // full server set for every item.
                    o.optJSONArray("viewed_ids")?.let { va ->
                        for (i in 0 until va.length()) {
                            val sid = va.optString(i)
                            if (sid.isNotBlank()) serverViewed.add(sid)
                        }
                    }
                    o.optJSONArray("live_statuses")?.let { a ->
                        for (i in 0 until a.length()) live.add(parseStatusJson(a.getJSONObject(i), localViewed, serverViewed))
                    }
                    o.optJSONArray("contact_statuses")?.let { a ->
                        for (i in 0 until a.length()) contacts.add(parseStatusJson(a.getJSONObject(i), localViewed, serverViewed))
                    }
                    o.optJSONArray("scheduled_statuses")?.let { a ->
                        for (i in 0 until a.length()) {
                            val it = a.getJSONObject(i)
                            // Missing fields get defaults: background colour, font style 1,
                            // duration 0, status "planifie" and mode "once". Optional fields turn
                            // both an empty string and the literal text "null", which optString
                            // yields for a JSON null, into Kotlin null.
                            scheduled.add(
                                ServerScheduledStatusItem(
                                    uuid = it.optString("uuid"),
                                    slotLabel = it.optString("slot_label"),
                                    typeStatut = it.optString("type_statut"),
                                    textContent = it.optString("text_content"),
                                    backgroundColor = it.optString("background_color", "#075E54"),
                                    fontStyle = it.optInt("font_style", 1),
                                    caption = it.optString("caption"),
                                    scheduledAt = it.optString("scheduled_at"),
                                    durationHours = it.optInt("duration_hours", 0),
                                    statut = it.optString("statut", "planifie"),
                                    erreurDetail = it.optString("erreur_detail").takeIf { s -> s.isNotBlank() && s != "null" },
                                    batchUuid = it.optString("batch_uuid").takeIf { s -> s.isNotBlank() && s != "null" },
                                    mimetype = it.optString("mimetype").takeIf { s -> s.isNotBlank() && s != "null" },
                                    filename = it.optString("filename").takeIf { s -> s.isNotBlank() && s != "null" },
                                    scheduleMode = it.optString("schedule_mode", "once"),
                                    recurrenceDays = it.optString("recurrence_days").takeIf { s -> s.isNotBlank() && s != "null" },
                                    recurrenceTime = it.optString("recurrence_time").takeIf { s -> s.isNotBlank() && s != "null" },
                                    statusId = it.optString("status_id").takeIf { s -> s.isNotBlank() && s != "null" },
                                ),
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) { }

        // Secours : API des statuts uniquement si le Hub n'a renvoyé aucun statut de contact
        if (contacts.isEmpty() && apiKey.isNotBlank()) {
            try {
                // The session filter is added only for a positive id; for example sessionId 5
                // gives "session_id=5&", while null or 0 gives an empty prefix.
                val sidQ = if (sessionId != null && sessionId > 0) "session_id=$sessionId&" else ""
                http.newCall(
                    Request.Builder()
                        .url("https://whatsapp.hub.example/api/v1/statuses?${sidQ}scope=all")
                        .addHeader("X-API-Key", apiKey.trim())
                        .get()
                        .build(),
                ).execute().use { r ->
                    val body = r.body?.string() ?: return@use
                    // Unlike the hub request, this one also requires a successful HTTP status
                    // before parsing.
                    if (r.isSuccessful && body.trimStart().startsWith("{")) {
                        val arr = JSONObject(body).optJSONArray("statuses") ?: return@use
                        // Ses propres statuts ne sont ajoutés que si le Hub n'en a fourni aucun
                        val mineAlready = live.isNotEmpty()
                        for (i in 0 until arr.length()) {
                            val item = parseStatusJson(arr.getJSONObject(i), localViewed, serverViewed)
                            // Items not marked as mine always go to the contact list.
                            if (item.isMine) {
                                if (!mineAlready) live.add(item)
                            } else {
                                contacts.add(item)
                            }
                        }
                    }
                }
            } catch (_: Exception) { }
        }

        // The viewed set is the union of both sources with duplicates merged; local {a, b} and
        // server {b, c} give {a, b, c}.
        StatusesBundle(live, contacts, scheduled, (localViewed + serverViewed).toSet())
    }

}
