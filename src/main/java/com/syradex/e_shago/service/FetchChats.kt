/*
 * Loads the chat list in pages of 50, up to five pages, keeping one entry per chat_id. For each
 * chat it derives a display name and phone. It returns a pair of a success flag and the summaries.
 * When a Context is given and at least one chat arrived, the list is also stored as known
 * contacts.
 */
package com.syradex.e_shago.service

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun getChats(
    sessionId: Int?,
    limit: Int,
    apiKey: String,
    ctx: Context?
): Pair<Boolean, List<WaChatSummary>> = withContext(Dispatchers.IO) {
    val allChats = mutableListOf<WaChatSummary>()
    // An exception on any page returns false with the chats gathered before it.
    try {
        val seenIds = mutableSetOf<String>()
        val pageLimit = 50
        // This is the ceiling of limit/50, clamped to 1..5, so a limit of 120 gives 3 pages, 400
        // gives 5 (at most 250 chats) and 0 gives 1.
        val maxPages = ((limit + pageLimit - 1) / pageLimit).coerceIn(1, 5)
        val sidQ = if (sessionId != null && sessionId > 0) "&session_id=$sessionId" else ""
        var offset = 0
        var anySuccess = false
        var pageIndex = 0
        while (pageIndex < maxPages) {
            // A limit of 50 or less is requested exactly, so 30 returns at most 30 items, which is
            // fewer than 50 and ends the loop after one page.
            val currentLimit = if (limit <= pageLimit) limit else pageLimit
            val req = Request.Builder()
                .url("https://gateway.example/api/v1/chats?limit=$currentLimit&offset=$offset$sidQ")
                .addHeader("X-API-Key", apiKey.trim()).get().build()
            // The block yields the page's raw item count, duplicates included. A failed response
            // yields 0, which stops paging.
            val pageReceivedCount = SyradexWhatsAppManager.httpFast.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@use 0
                // This is set before parsing, so a successful reply without a "chats" array still
                // counts as success.
                anySuccess = true

                val json = JSONObject(resp.body?.string() ?: "{}")
                val arr = json.optJSONArray("chats") ?: return@use 0
                var count = 0
                for (i in 0 until arr.length()) {
                    val c = arr.getJSONObject(i)
                    // Counted before the duplicate check, so a page of repeats still looks full
                    // and paging continues.
                    count += 1
                    val chatId = c.optString("chat_id")
                    if (chatId.isBlank() || !seenIds.add(chatId)) continue
                    val backendName = c.optString("name").trim()
                    val backendPhone = c.optString("phone").ifBlank {
                        c.optString("phone_number")
                    }.takeIf { it.isNotBlank() && it != "null" }
                    val fallbackPhone = backendPhone ?: SyradexWhatsAppManager.extractReadablePhoneFromChatId(chatId)
                    val fallbackName = when {
                        // The backend name is rejected when it only repeats the id's local part,
                        // e.g. name "123" for "123@…" with phone "123" becomes "+123".
                        backendName.isNotBlank() && backendName != chatId.substringBefore("@") -> backendName
                        !fallbackPhone.isNullOrBlank() -> "+$fallbackPhone"
                        else -> SyradexWhatsAppManager.formatFallbackDisplayName(chatId)
                    }
                    allChats += WaChatSummary(
                        chatId     = chatId,
                        name       = fallbackName,
                        is_group   = c.optBoolean("is_group", false),
                        unread     = c.optInt("unread_count", 0),
                        timestamp  = c.optLong("timestamp", 0L),
                        last_msg   = c.optString("last_message", ""),
                        last_from_me = c.optBoolean("last_from_me", false),
                        last_ack   = c.optInt("last_ack", 0),
                        avatar_url = c.optString("profile_pic_url").ifBlank { c.optString("avatar_url") }.takeIf { it.isNotBlank() && it != "null" },
                        real_phone = fallbackPhone
                    )
                }
                count
            }
            // The list is not trimmed, so a limit of 60 can return 100 chats after two full pages.
            if (pageReceivedCount < pageLimit || allChats.size >= limit) break
            offset += pageLimit
            pageIndex += 1
        }
        // False only when every page request failed.
        if (!anySuccess) return@withContext Pair(false, allChats)
        if (ctx != null && allChats.isNotEmpty()) {
            SyradexWhatsAppManager.saveKnownContacts(ctx, allChats)
        }
        Pair(true, allChats)
    } catch (e: Exception) { Pair(false, allChats) }
}
