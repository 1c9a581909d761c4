/*
 * Posts Android notifications for low or exhausted stock, receivable (créance) reminders, expense
 * reminders, planning reminders and system messages. Each kind can be switched off through the
 * "notification_settings" shared preferences. On API 26+ the channels must be registered with
 * createNotificationChannels before anything is posted, because every builder names one of the
 * five channel ids. The stock and créance methods are suspend functions that ask the notification
 * DAO whether the same reference was already read or is still active, store a NotificationInterne
 * row, and then post. The dépense, planning and system methods post directly with no database
 * record. Every post goes through showNotification, which drops it silently when permission is
 * missing.
 */
package com.syradex.e_shago.utils

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.syradex.e_shago.CreancesActivity
import com.syradex.e_shago.DashboardActivity
import com.syradex.e_shago.DepensesActivity
import com.syradex.e_shago.GererProduitsActivity
import com.syradex.e_shago.PlanningActivity
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.NotificationInterne

/**
 * Holds no mutable state: every method reads preferences or the database afresh through the
 * Context it receives, so any Context with access to the app's resources works.
 */
object NotificationHelper {

    /**
     * Every builder below names one of these ids. On Android a registered channel keeps its
     * user-chosen settings, so renaming an id creates a new channel rather than updating the old
     * one.
     */
    const val CHANNEL_STOCK = "channel_stock"
    const val CHANNEL_CREANCES = "channel_creances"
    const val CHANNEL_DEPENSES = "channel_depenses"
    const val CHANNEL_PLANNING = "channel_planning"
    const val CHANNEL_SYSTEM = "channel_system"

    /**
     * A posted id is a per-kind base plus the entity id converted to Int, for example low stock
     * for product 7 gives 1000 + 7 = 1007. Posting again with the same id replaces the earlier
     * notification instead of stacking a second one.
     */
    private const val NOTIFICATION_ID_STOCK_BASE = 1000
    private const val NOTIFICATION_ID_CREANCE_BASE = 2000
    private const val NOTIFICATION_ID_DEPENSE_BASE = 3000
    private const val NOTIFICATION_ID_PLANNING_BASE = 4000
    private const val NOTIFICATION_ID_SYSTEM_BASE = 5000

    /**
     * Does nothing below API 26, where channels do not exist. Calling it again with the same ids
     * does not change the importance of a channel that already exists, so it can be called at
     * every start.
     */
    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Stock and system use default importance. Créances, dépenses and planning use high
            // importance, which lets the system show them as heads-up alerts.
            val stockChannel = NotificationChannel(
                CHANNEL_STOCK,
                "Alertes Stock",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notifications pour les alertes de stock faible"
            }

            val creancesChannel = NotificationChannel(
                CHANNEL_CREANCES,
                "Rappels Créances",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Rappels pour les échéances de créances"
            }

            val depensesChannel = NotificationChannel(
                CHANNEL_DEPENSES,
                "Rappels Dépenses",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Rappels pour les dépenses planifiées"
            }

            val planningChannel = NotificationChannel(
                CHANNEL_PLANNING,
                "Rappels Planning",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Rappels pour les tâches et projets"
            }

            val systemChannel = NotificationChannel(
                CHANNEL_SYSTEM,
                "Notifications Système",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Mises à jour et messages E-SHAGO"
            }

            notificationManager.createNotificationChannels(
                listOf(stockChannel, creancesChannel, depensesChannel, planningChannel, systemChannel)
            )
        }
    }

    /**
     * This object only reads these keys, and every read passes a default. A missing key therefore
     * means "enabled" for the switches, or the numeric default shown at each getter.
     */
    private const val PREFS_NAME = "notification_settings"
    private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
    private const val KEY_VIBRATION_ENABLED = "vibration_enabled"
    private const val KEY_SOUND_ENABLED = "sound_enabled"
    private const val KEY_NOTIFICATIONS_SYSTEME = "notifications_systeme"
    private const val KEY_STOCK_FAIBLE = "stock_faible"
    private const val KEY_RAPPEL_CREANCES = "rappel_creances"
    private const val KEY_RAPPEL_DEPENSES = "rappel_depenses"
    private const val KEY_RAPPEL_PLANNING = "rappel_planning"
    private const val KEY_SEUIL_STOCK = "seuil_stock"
    private const val KEY_RAPPEL_CREANCE_JOURS = "rappel_creance_jours"
    private const val KEY_RAPPEL_DEPENSE_JOURS = "rappel_depense_jours"

    /**
     * Master switch. It defaults to true, so notifications are on until the preference is
     * explicitly stored as false.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
    }

    /**
     * The master switch is checked first and overrides every per-kind switch. The type strings are
     * matched exactly. Any other string, such as "Stock", falls to the else branch and is allowed
     * whenever the master switch is on.
     */
    fun isNotificationTypeEnabled(context: Context, type: String): Boolean {
        if (!areNotificationsEnabled(context)) return false

        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return when (type) {
            "stock" -> prefs.getBoolean(KEY_STOCK_FAIBLE, true)
            "creances" -> prefs.getBoolean(KEY_RAPPEL_CREANCES, true)
            "depenses" -> prefs.getBoolean(KEY_RAPPEL_DEPENSES, true)
            "planning" -> prefs.getBoolean(KEY_RAPPEL_PLANNING, true)
            "system" -> prefs.getBoolean(KEY_NOTIFICATIONS_SYSTEME, true)
            else -> true
        }
    }

    /**
     * Stock threshold, 5 when unset. It is the default threshold of
     * resetStockNotificationsIfRestocked.
     */
    fun getSeuilStock(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(KEY_SEUIL_STOCK, 5)
    }

    /**
     * Days before a créance due date, 3 when unset.
     */
    fun getRappelCreanceJours(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(KEY_RAPPEL_CREANCE_JOURS, 3)
    }

    /**
     * Days before a planned expense, 2 when unset.
     */
    fun getRappelDepenseJours(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(KEY_RAPPEL_DEPENSE_JOURS, 2)
    }

    /**
     * Must run in a coroutine because it queries and writes the database. The caller decides that
     * the stock is low: currentStock is only shown in the text and is never compared with the
     * threshold here. At most one low-stock alert exists per product until
     * resetStockNotificationsIfRestocked clears the read state.
     */
    suspend fun showStockFaibleNotification(
        context: Context,
        productId: Long,
        productName: String,
        currentStock: Int
    ) {
        // Checked before any database work, so a disabled kind leaves no NotificationInterne row
        // either.
        if (!isNotificationTypeEnabled(context, "stock")) return

        val db = AppDatabase.getDatabase(context)
        val notificationDao = db.notificationDao()

        // Vérifier si cette notification a déjà été lue
        val hasBeenRead = notificationDao.hasNotificationBeenRead(
            "PRODUIT",
            productId,
            "STOCK_FAIBLE"
        )

        // A read record blocks any new alert for this product and type. The skip lasts until the
        // restock reset is called.
        if (hasBeenRead) {
            Log.d("NotificationHelper", "⏭️ Notification stock faible déjà lue pour produit $productId, skip")
            return
        }

        // Vérifier s'il y a déjà une notification active
        val hasActiveNotification = notificationDao.hasActiveNotification(
            "PRODUIT",
            productId,
            "STOCK_FAIBLE"
        )

        // An active record also blocks, so repeated stock checks while the alert is still pending
        // insert no duplicate rows.
        if (hasActiveNotification) {
            Log.d("NotificationHelper", "⏭️ Notification stock faible active existe déjà pour produit $productId, skip")
            return
        }

        // The user id comes from the "user_session" preferences. If no session is stored, 0 is
        // used and the row is still inserted.
        val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        val userId = prefs.getLong("user_id", 0)

        val notificationInterne = NotificationInterne(
            typeNotification = "STOCK_FAIBLE",
            titre = "⚠️ Stock faible",
            message = "$productName: $currentStock unité(s) restante(s)",
            priorite = "NORMALE",
            referenceType = "PRODUIT",
            referenceId = productId,
            userId = userId
        )

        // The row is inserted before posting. The in-app record therefore exists even when the
        // system notification is later dropped for lack of permission or a disabled channel.
        notificationDao.insertNotificationInterne(notificationInterne)

        // Tapping opens the product screen. CLEAR_TOP reuses an existing instance on the back
        // stack, and NEW_TASK is needed because the Context may not be an Activity.
        val intent = Intent(context, GererProduitsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // The product id is the request code, which gives each product its own PendingIntent.
        // FLAG_IMMUTABLE is required on API 31+, where mutability must be declared.
        val pendingIntent = PendingIntent.getActivity(
            context, productId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_STOCK)
            .setSmallIcon(R.drawable.ic_inventory)
            .setContentTitle("⚠️ Stock faible")
            .setContentText("$productName: $currentStock unité(s) restante(s)")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Example: product 42 gives notification id 1042.
        showNotification(context, NOTIFICATION_ID_STOCK_BASE + productId.toInt(), builder.build())
    }

    /**
     * Same read-then-active-then-insert flow as the low-stock alert, but keyed on "STOCK_EPUISE".
     * A product can therefore hold a low-stock record and an out-of-stock record at the same time.
     */
    suspend fun showStockEpuiseNotification(
        context: Context,
        productId: Long,
        productName: String
    ) {
        if (!isNotificationTypeEnabled(context, "stock")) return

        val db = AppDatabase.getDatabase(context)
        val notificationDao = db.notificationDao()

        // Vérifier si cette notification a déjà été lue
        val hasBeenRead = notificationDao.hasNotificationBeenRead(
            "PRODUIT",
            productId,
            "STOCK_EPUISE"
        )

        if (hasBeenRead) {
            Log.d("NotificationHelper", "⏭️ Notification stock épuisé déjà lue pour produit $productId, skip")
            return
        }

        // Vérifier s'il y a déjà une notification active
        val hasActiveNotification = notificationDao.hasActiveNotification(
            "PRODUIT",
            productId,
            "STOCK_EPUISE"
        )

        if (hasActiveNotification) {
            Log.d("NotificationHelper", "⏭️ Notification stock épuisé active existe déjà pour produit $productId, skip")
            return
        }

        val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        val userId = prefs.getLong("user_id", 0)

        val notificationInterne = NotificationInterne(
            typeNotification = "STOCK_EPUISE",
            titre = "❌ Stock épuisé",
            message = "$productName est en rupture de stock!",
            priorite = "HAUTE",
            referenceType = "PRODUIT",
            referenceId = productId,
            userId = userId
        )

        notificationDao.insertNotificationInterne(notificationInterne)

        val intent = Intent(context, GererProduitsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, productId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // PRIORITY_HIGH and DEFAULT_ALL (sound, vibration, lights) only take effect below API 26.
        // On newer versions the channel's importance and settings decide.
        val builder = NotificationCompat.Builder(context, CHANNEL_STOCK)
            .setSmallIcon(R.drawable.ic_inventory)
            .setContentTitle("❌ Stock épuisé")
            .setContentText("$productName est en rupture de stock!")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        // The extra 10000 keeps this id apart from the low-stock one. For product 42 the id is
        // 11042 versus 1042, so both can be shown together.
        showNotification(context, NOTIFICATION_ID_STOCK_BASE + 10000 + productId.toInt(), builder.build())
    }

    /**
     * The default threshold is read from preferences at call time when the caller omits it. The
     * DAO reset applies to both stock types of this product, so the read checks in the two show
     * methods can let a later alert through.
     */
    suspend fun resetStockNotificationsIfRestocked(
        context: Context,
        productId: Long,
        newStock: Int,
        seuilStock: Int = getSeuilStock(context)
    ) {
        // The comparison is strict. With threshold 5, a new stock of 5 resets nothing and a new
        // stock of 6 resets both types.
        if (newStock > seuilStock) {
            val db = AppDatabase.getDatabase(context)
            val notificationDao = db.notificationDao()

            // Réinitialiser les notifications de stock faible et épuisé
            notificationDao.resetReadNotificationsForReference("PRODUIT", productId, "STOCK_FAIBLE")
            notificationDao.resetReadNotificationsForReference("PRODUIT", productId, "STOCK_EPUISE")

            Log.d("NotificationHelper", "🔄 Notifications de stock réinitialisées pour produit $productId (stock: $newStock > seuil: $seuilStock)")
        }
    }

    /**
     * Same dedup and record flow as the stock alerts, keyed on "CREANCE" and "RAPPEL_CREANCE". A
     * créance gets at most one reminder until its read state is reset.
     */
    suspend fun showCreanceRappelNotification(
        context: Context,
        creanceId: Long,
        clientName: String,
        montantRestant: Double,
        joursRestants: Int
    ) {
        if (!isNotificationTypeEnabled(context, "creances")) return

        val db = AppDatabase.getDatabase(context)
        val notificationDao = db.notificationDao()

        // Vérifier si cette notification a déjà été lue
        val hasBeenRead = notificationDao.hasNotificationBeenRead(
            "CREANCE",
            creanceId,
            "RAPPEL_CREANCE"
        )

        if (hasBeenRead) {
            Log.d("NotificationHelper", "⏭️ Notification créance déjà lue pour créance $creanceId, skip")
            return
        }

        // Vérifier s'il y a déjà une notification active
        val hasActiveNotification = notificationDao.hasActiveNotification(
            "CREANCE",
            creanceId,
            "RAPPEL_CREANCE"
        )

        if (hasActiveNotification) {
            Log.d("NotificationHelper", "⏭️ Notification créance active existe déjà pour créance $creanceId, skip")
            return
        }

        val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        val userId = prefs.getLong("user_id", 0)

        // Zero or negative days selects the overdue wording. "%,.0f" rounds to whole units and
        // adds the default locale's grouping separator, for example 150000.0 becomes "150,000"
        // under an English locale.
        val message = if (joursRestants <= 0) {
            "Créance de $clientName échue! Montant: ${String.format("%,.0f", montantRestant)} F"
        } else {
            "Créance de $clientName: ${String.format("%,.0f", montantRestant)} F - Échéance dans $joursRestants jour(s)"
        }

        val notificationInterne = NotificationInterne(
            typeNotification = "RAPPEL_CREANCE",
            titre = "💰 Rappel Créance",
            message = message,
            priorite = "HAUTE",
            referenceType = "CREANCE",
            referenceId = creanceId,
            userId = userId
        )

        notificationDao.insertNotificationInterne(notificationInterne)

        val intent = Intent(context, CreancesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, creanceId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // BigTextStyle lets the full message expand when the notification is opened, because the
        // collapsed text is cut to one line.
        val builder = NotificationCompat.Builder(context, CHANNEL_CREANCES)
            .setSmallIcon(R.drawable.ic_creances)
            .setContentTitle("💰 Rappel Créance")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Example: créance 12 gives notification id 2012.
        showNotification(context, NOTIFICATION_ID_CREANCE_BASE + creanceId.toInt(), builder.build())
    }

    /**
     * Not a suspend function and stores no record, so every call posts. Repeated calls for the
     * same dépense replace notification 3000 + depenseId instead of adding new ones.
     */
    fun showDepenseRappelNotification(
        context: Context,
        depenseId: Long,
        description: String,
        montant: Double,
        joursRestants: Int
    ) {
        if (!isNotificationTypeEnabled(context, "depenses")) return

        val intent = Intent(context, DepensesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, depenseId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Same rule as créances: zero or negative days means the expense is due now, and the
        // amount uses the same locale-dependent formatting.
        val message = if (joursRestants <= 0) {
            "Dépense \"$description\" à régler! Montant: ${String.format("%,.0f", montant)} F"
        } else {
            "Dépense \"$description\": ${String.format("%,.0f", montant)} F - Dans $joursRestants jour(s)"
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_DEPENSES)
            .setSmallIcon(R.drawable.ic_expense)
            .setContentTitle("📋 Rappel Dépense")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        showNotification(context, NOTIFICATION_ID_DEPENSE_BASE + depenseId.toInt(), builder.build())
    }

    fun showPlanningRappelNotification(
        context: Context,
        projetId: Long,
        projetName: String,
        tacheName: String?,
        heuresRestantes: Int
    ) {
        if (!isNotificationTypeEnabled(context, "planning")) return

        val intent = Intent(context, PlanningActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code and the notification id depend only on projetId. Reminders for
        // different tasks of the same project therefore replace one another.
        val pendingIntent = PendingIntent.getActivity(
            context, projetId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A non-null task name selects the task title, and the task name is shown in place of the
        // project name.
        val title = if (tacheName != null) "📅 Rappel Tâche" else "📅 Rappel Projet"
        // Hours are converted to days by integer division. 23 gives "Dans 23 heure(s)", 47 gives
        // "Dans 1 jour(s)", 48 gives "Dans 2 jour(s)", and 0 or less gives the "Échéance atteinte"
        // wording.
        val message = when {
            heuresRestantes <= 0 -> "${tacheName ?: projetName} - Échéance atteinte!"
            heuresRestantes < 24 -> "${tacheName ?: projetName} - Dans $heuresRestantes heure(s)"
            else -> "${tacheName ?: projetName} - Dans ${heuresRestantes / 24} jour(s)"
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_PLANNING)
            .setSmallIcon(R.drawable.ic_calendar)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        showNotification(context, NOTIFICATION_ID_PLANNING_BASE + projetId.toInt(), builder.build())
    }

    /**
     * The caller-supplied id is used both as the request code and as the offset from 5000.
     * Example: id 3 gives notification id 5003, and reusing 3 replaces that message.
     */
    fun showSystemNotification(
        context: Context,
        notificationId: Int,
        title: String,
        message: String
    ) {
        if (!isNotificationTypeEnabled(context, "system")) return

        val intent = Intent(context, DashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_SYSTEM)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        showNotification(context, NOTIFICATION_ID_SYSTEM_BASE + notificationId, builder.build())
    }

    /**
     * On API 33+ the notification is silently dropped when POST_NOTIFICATIONS is not granted.
     * Below that version the permission check is skipped and notify is called directly.
     */
    private fun showNotification(context: Context, notificationId: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    /**
     * Expects the final id, meaning the base plus the entity id, for example 1007 for the
     * low-stock alert of product 7. The NotificationInterne rows are left unchanged.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    /**
     * Removes every notification this app has posted. Database records and their read or active
     * state are not touched.
     */
    fun cancelAllNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
