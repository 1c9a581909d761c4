/*
 * Fetches a company's WhatsApp labels, the label ids attached to each chat and the labeled
 * contacts from the backend, and parses them into a WaLabelsSyncResult. A copy of that result is
 * stored locally through saveLocalLabelsState. Every path without a usable reply returns null from
 * the request block: no body, non-JSON text, ok false or an exception. The trailing elvis then
 * falls back to loadLocalLabelsState. Without a Context nothing is read or written locally.
 */
package com.syradex.e_shago.service

import android.content.Context
import java.net.URLEncoder
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

internal suspend fun SyradexWhatsAppManager.syncAndListLabels(
    codeEntreprise: String,
    ctx: Context?
): WaLabelsSyncResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
    // These lists sit outside the try so the no-Context fallback can return them. After an
    // exception in mid-parse, they hold the entries added so far.
    val labelsList = mutableListOf<WaLabelItem>()
    val chatMap = mutableMapOf<String, MutableList<Long>>()
    val contacts = mutableListOf<WaLabeledContact>()
    try {
            // The company code is URL-encoded so spaces or symbols cannot break the query string.
            val url = "https://www.vendor.example/backend_shago/whatsapp_hub.php?action=sync_and_list_labels&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}"
            val req = Request.Builder().url(url).get().build()
            httpFast.newCall(req).execute().use { response ->
                val body = response.body?.string() ?: return@use null
                // A body not starting with a brace, such as an HTML error page, is treated as no
                // reply instead of reaching the JSON parser.
                if (!body.trimStart().startsWith("{")) return@use null

                val obj = JSONObject(body)
                if (!obj.optBoolean("ok", false)) return@use null

                val isBusiness = obj.optBoolean("is_business_account", false)

                obj.optJSONArray("labels")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        val l = arr.getJSONObject(i)
                        labelsList.add(WaLabelItem(
                            id = l.optLong("id", 0L),
                            remote_label_id = l.optString("remote_label_id").let {
                                // Blank values and the literal text null are both stored as a null
                                // remote id.
                                if (it.isNullOrBlank() || it == "null") null else it
                            },
                            name = l.optString("name", ""),
                            hex_color = l.optString("hex_color", "#16A34A"),
                            source = l.optString("source", "eshago"),
                            chats_count = l.optInt("chats_count", 0)
                        ))
                    }
                }

                // Each key is a chat id whose array of label ids is copied. A key without an array
                // maps to an empty list.
                obj.optJSONObject("chat_labels_map")?.let { mapObj ->
                    mapObj.keys().forEach { chatId ->
                        val ids = mutableListOf<Long>()
                        mapObj.optJSONArray(chatId)?.let { idArr ->
                            for (j in 0 until idArr.length()) ids.add(idArr.optLong(j))
                        }
                        chatMap[chatId] = ids
                    }
                }

                obj.optJSONArray("labeled_contacts")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        val jc = arr.getJSONObject(i)
                        val lids = mutableListOf<Long>()
                        jc.optJSONArray("label_ids")?.let { lidArr ->
                            for (j in 0 until lidArr.length()) lids.add(lidArr.optLong(j))
                        }
                        contacts.add(WaLabeledContact(
                            chat_id = jc.optString("chat_id", ""),
                            phone_number = jc.optString("phone_number", ""),
                            contact_name = jc.optString("contact_name", ""),
                            label_ids = lids
                        ))
                    }
                }

                val built = WaLabelsSyncResult(
                    ok = true,
                    is_business_account = isBusiness,
                    labels = labelsList,
                    chat_labels_map = chatMap,
                    labeled_contacts = contacts,
                    fromCache = false
                )
                // Aucune étiquette reçue : garder l'état local s'il en contient
                val result = if (ctx != null && labelsList.isEmpty()) {
                    val local = loadLocalLabelsState(ctx, codeEntreprise)
                    if (local.labels.isNotEmpty()) local.copy(fromCache = false) else built
                } else built
                if (ctx != null) saveLocalLabelsState(ctx, codeEntreprise, result)
                return@use result
            }
        } catch (e: Exception) { null }
        ?: // Offline ou erreur réseau : charger le cache local
        if (ctx != null) loadLocalLabelsState(ctx, codeEntreprise)
        else WaLabelsSyncResult(false, false, labelsList, chatMap, contacts, fromCache = true)
}
