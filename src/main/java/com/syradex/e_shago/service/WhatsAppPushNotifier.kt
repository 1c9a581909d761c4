/*
 * Polls the Syradex chat list and posts a high-importance notification for each chat whose latest
 * incoming message is newer than the timestamp last recorded for it. scheduleBackgroundPolling
 * enqueues a unique periodic WhatsAppPushWorker, and each run of that worker calls
 * checkAndNotifyIncomingMessages. Both read the config first and stop when the account is
 * unauthenticated or push is off. Per-chat timestamps persist as a JSON object in private
 * SharedPreferences between runs.
 */
package com.syradex.e_shago.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.syradex.e_shago.R
import com.syradex.e_shago.WhatsAppHubActivity
import java.util.concurrent.TimeUnit

/**
 * Envoie des notifications push sur le téléphone d'une société lorsque de
 * nouveaux messages WhatsApp entrants arrivent sur son compte Syradex.
 *
 * Mécanisme :
 *  - [scheduleBackgroundPolling] planifie un [WhatsAppPushWorker] WorkManager
 *    (toutes les ~15 min — minimum imposé par WorkManager).
 *  - Le worker appelle [checkAndNotifyIncomingMessages] qui compare
 *    `timestamp` des chats Syradex avec ce qu'il a vu la fois d'avant.
 *  - Quand un nouveau message non-envoyé-par-soi est détecté, on poste une
 *    notif sur le canal [CHANNEL_WA_PUSH] qui ouvre directement [WhatsAppHubActivity].
 */
object WhatsAppPushNotifier {

    /** Canal dédié pour les messages WhatsApp entrants. */
    const val CHANNEL_WA_PUSH = "wa_incoming_messages"
    /**
     * Scheduling and cancelling share this unique name, so at most one polling worker exists.
     */
    private const val WORK_NAME = "eshago_wa_push_worker"
    /**
     * Holds the initialized flag and last_ts_map, a JSON map from chat id to the last timestamp
     * seen.
     */
    private const val PREFS_STATE = "wa_push_state"

    /** S'assure que le canal de notification existe et est à importance haute.
     *  Sans IMPORTANCE_HIGH, la notif arrive sans bannière ni son. */
    fun ensureChannel(ctx: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returning early leaves an existing channel as it is, including any settings the user
        // changed.
        if (nm.getNotificationChannel(CHANNEL_WA_PUSH) != null) return
        val ch = NotificationChannel(
            CHANNEL_WA_PUSH,
            "Messages WhatsApp entrants",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications en temps réel pour les nouveaux messages WhatsApp clients"
            enableVibration(true)
            enableLights(true)
        }
        nm.createNotificationChannel(ch)
    }

    /** Planifie (ou ré-planifie) le worker de polling toutes les 15 min,
     *  ou l'annule si le compte n'est pas authentifié ou le push désactivé. */
    fun scheduleBackgroundPolling(ctx: Context) {
        val cfg = SyradexWhatsAppManager.loadConfig(ctx)
        // Logging out or turning push off stops polling the next time this runs.
        if (!cfg.isAuthenticated || !cfg.waPushEnabled) {
            WorkManager.getInstance(ctx).cancelUniqueWork(WORK_NAME)
            return
        }
        // Fifteen minutes is WorkManager's shortest period, and the network constraint holds runs
        // back while the device is offline.
        val req = PeriodicWorkRequestBuilder<WhatsAppPushWorker>(
            15, TimeUnit.MINUTES
        )
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .build()
        // KEEP leaves an already enqueued worker and its schedule untouched, so calling this
        // repeatedly does not restart the period.
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
            WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, req
        )
    }

    /**
     * Fetche les chats Syradex, compare avec l'état mémorisé, envoie des
     * notifications pour les nouveaux messages non envoyés par la société.
     */
    suspend fun checkAndNotifyIncomingMessages(ctx: Context, fromForeground: Boolean = false) {
        val cfg = SyradexWhatsAppManager.loadConfig(ctx)
        if (!cfg.isAuthenticated || cfg.apiKey.isBlank() || !cfg.waPushEnabled) return

        // Only these 25 chats are compared, and chats outside this page keep their stored
        // timestamps.
        val (ok, chats) = SyradexWhatsAppManager.getChats(cfg.apiKey, cfg.sessionId, limit = 25, ctx = ctx)
        // A failed or empty fetch returns before the initialized flag is written, so the baseline
        // is taken on the next successful fetch.
        if (!ok || chats.isEmpty()) return

        val prefs = ctx.getSharedPreferences(PREFS_STATE, Context.MODE_PRIVATE)
        val firstRun = !prefs.getBoolean("initialized", false)
        // Unparsable stored JSON becomes an empty map, so every chat then compares against 0 and
        // counts as new.
        val lastTsMap = try {
            org.json.JSONObject(prefs.getString("last_ts_map", "{}") ?: "{}")
        } catch (_: Exception) { org.json.JSONObject() }

        // The first successful run only records a baseline. For example, ten chats with messages
        // give ten entries and no notifications.
        if (firstRun) {
            // Premier run : on sauvegarde l'état actuel sans notifier (sinon flood).
            chats.forEach {
                if (it.timestamp > 0) lastTsMap.put(it.chatId, it.timestamp)
            }
            prefs.edit()
                .putBoolean("initialized", true)
                .putString("last_ts_map", lastTsMap.toString())
                .apply()
            return
        }

        // From API 33, posting needs the POST_NOTIFICATIONS runtime permission; earlier versions
        // grant it implicitly.
        val canNotify = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else true

        ensureChannel(ctx)
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var changed = false

        for (chat in chats) {
            if (chat.timestamp <= 0) continue
            val prevTs = lastTsMap.optLong(chat.chatId, 0L)
            // A stored 1000 with a fetched 1200 passes, while a fetched 1000 is skipped, so each
            // message is handled once.
            if (chat.timestamp <= prevTs) continue
            // Nouveau message détecté
            lastTsMap.put(chat.chatId, chat.timestamp)
            changed = true
            // The timestamp is already recorded at this point, so outgoing, already-read or
            // unpermitted messages count as seen and never notify later.
            if (chat.lastFromMe) continue // message envoyé par la société → pas de notif
            if (chat.unreadCount <= 0) continue
            if (!canNotify) continue

            // The chat id hash as request code keeps one PendingIntent per chat, and
            // FLAG_UPDATE_CURRENT refreshes its open_chat_id extra.
            val pi = PendingIntent.getActivity(
                ctx,
                chat.chatId.hashCode(),
                Intent(ctx, WhatsAppHubActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("open_chat_id", chat.chatId)
                    },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The title uses the chat name unless it is blank or starts with "Contact #", then a
            // plus-prefixed phone, then a fixed label.
            val ct = if (chat.name.isNotBlank() && !chat.name.startsWith("Contact #"))
                chat.name
            else chat.phone?.let { "+$it" } ?: "Nouveau message WhatsApp"
            // Masque les identifiants techniques WhatsApp `@<numéro>`
            val preview = chat.lastMessage
                .replace(Regex("@\\d{8,}"), "@contact")
                .trim()
                .ifBlank { "${chat.unreadCount} nouveau(x) message(s) non lu(s)" }

            // The id clears the hash's sign bit and then raises it to at least 2000: a hash of -1
            // gives 2147483647 and a hash of 150 gives 2000. A repeated id replaces that chat's
            // earlier notification.
            val notif = NotificationCompat.Builder(ctx, CHANNEL_WA_PUSH)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle("💬 $ct")
                .setContentText(preview)
                .setStyle(NotificationCompat.BigTextStyle().bigText(preview))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build()
            // ID stable par chat, jamais inférieur à 2000
            nm.notify((chat.chatId.hashCode() and 0x7FFFFFFF).coerceAtLeast(2000), notif)
        }

        // The map keeps entries for every chat ever seen, not only the current 25.
        if (changed) {
            prefs.edit().putString("last_ts_map", lastTsMap.toString()).apply()
        }
    }
}
