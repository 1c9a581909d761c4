/*
 * Reads notification settings from shared preferences, scans the local database for stock,
 * receivable, planned expense, project, login and sync conditions, and stores each finding as an
 * internal notification row for the user. Some urgent findings also trigger a system push.
 * runAllChecks calls each check method in turn. Each check tests its preference gate on the
 * caller's thread, then launches its own coroutine on the IO dispatcher to read the data. That
 * coroutine takes one snapshot of the user's existing notifications and inserts a new row only if
 * no unread row of the same type already covers the item. All checks share the preferences file,
 * the database and the system notification manager; init registers the channels before any push
 * can be sent.
 */
package com.syradex.e_shago.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.syradex.e_shago.NotificationsActivity
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.NotificationInterne

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Service de gestion des notifications avec support des préférences
 */
class NotificationService(private val context: Context) {
    
    /**
     * Used both to register the channels at construction and to post pushes in
     * sendPushNotification.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    
    /**
     * One database instance shared by every check coroutine; each one reads the DAOs through it
     * and inserts into the notification table.
     */
    internal val database: AppDatabase = AppDatabase.getDatabase(context)
    /**
     * Holds the user's notification settings. Every read supplies its own default, so a missing
     * key never fails and simply yields that default.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    
    /**
     * Setting keys, channel ids and the fallback stock threshold. The keys are read only in the
     * preference helpers below.
     */
    companion object {
        private const val TAG = "NotificationService"
        
        // Separate from the "user_session" and "sync_prefs" files, which checkRappelConnexion and
        // checkSauvegardeRecommandee open on their own.
        private const val PREFS_NAME = "notification_settings"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val KEY_STOCK_FAIBLE = "stock_faible"
        private const val KEY_RAPPEL_CREANCES = "rappel_creances"
        private const val KEY_RAPPEL_DEPENSES = "rappel_depenses"
        private const val KEY_RAPPEL_PLANNING = "rappel_planning"
        private const val KEY_NOTIFICATIONS_SYSTEME = "notifications_systeme"
        private const val KEY_SEUIL_STOCK = "seuil_stock"
        private const val KEY_RAPPEL_CREANCE_JOURS = "rappel_creance_jours"
        private const val KEY_RAPPEL_DEPENSE_JOURS = "rappel_depense_jours"
        private const val KEY_RAPPEL_PLANNING_HEURES = "rappel_planning_heures"
        private const val KEY_DO_NOT_DISTURB = "do_not_disturb"
        private const val KEY_HEURE_DEBUT = "heure_debut"
        private const val KEY_HEURE_FIN = "heure_fin"
        
        // Each id must match a channel registered in createNotificationChannels. On API 26+ the
        // system does not display a notification posted to an unregistered channel.
        private const val CHANNEL_ID_STOCK = "stock_alerts"
        private const val CHANNEL_ID_RAPPELS = "rappels"
        private const val CHANNEL_ID_SYSTEME = "systeme"
        
        // Threshold used when the user has never saved a stock threshold.
        private const val SEUIL_STOCK_BAS = 5
    }
    
    /**
     * Registers the channels as soon as the service is built, so they exist before the first
     * sendPushNotification call.
     */
    init {
        createNotificationChannels()
    }
    
    // ==================== VÉRIFICATION DES PRÉFÉRENCES ====================
    
    private fun areNotificationsGloballyEnabled(): Boolean {
        // Defaults to true, so with no saved settings every check is allowed to run.
        return prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
    }
    
    private fun isDoNotDisturbActive(): Boolean {
        // Quiet hours are off unless explicitly enabled, and the hour window below is read only
        // when they are on.
        if (!prefs.getBoolean(KEY_DO_NOT_DISTURB, false)) return false
        
        // Both bounds are whole hours (0–23); the default window runs from 22 h to 7 h.
        val heureDebut = prefs.getInt(KEY_HEURE_DEBUT, 22)
        val heureFin = prefs.getInt(KEY_HEURE_FIN, 7)
        val heureActuelle = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        
        // A start hour after the end hour means the window wraps past midnight. With start 22 and
        // end 7, hours 23 and 3 are quiet and hour 12 is not. The end hour is exclusive. If start
        // equals end, the else branch can never be true, so quiet hours never apply.
        return if (heureDebut > heureFin) {
            heureActuelle >= heureDebut || heureActuelle < heureFin
        } else {
            heureActuelle >= heureDebut && heureActuelle < heureFin
        }
    }
    
    private fun isNotificationTypeEnabled(type: String): Boolean {
        // The global switch overrides every per-type switch. An unrecognised type string counts as
        // enabled whenever the global switch is on.
        if (!areNotificationsGloballyEnabled()) return false
        
        return when (type) {
            "stock" -> prefs.getBoolean(KEY_STOCK_FAIBLE, true)
            "creances" -> prefs.getBoolean(KEY_RAPPEL_CREANCES, true)
            "depenses" -> prefs.getBoolean(KEY_RAPPEL_DEPENSES, true)
            "planning" -> prefs.getBoolean(KEY_RAPPEL_PLANNING, true)
            "systeme" -> prefs.getBoolean(KEY_NOTIFICATIONS_SYSTEME, true)
            else -> true
        }
    }
    
    private fun getSeuilStock(): Int {
        // Passed straight to the low-stock query and echoed in each low-stock message.
        return prefs.getInt(KEY_SEUIL_STOCK, SEUIL_STOCK_BAS)
    }
    
    private fun getRappelCreanceJours(): Int {
        // Number of days ahead that checkCreancesEcheance looks for receivables due (default 3).
        return prefs.getInt(KEY_RAPPEL_CREANCE_JOURS, 3)
    }
    
    private fun getRappelDepenseJours(): Int {
        // Number of days ahead that checkDepensesPlanifiees looks for planned expenses (default
        // 2).
        return prefs.getInt(KEY_RAPPEL_DEPENSE_JOURS, 2)
    }
    
    private fun getRappelPlanningHeures(): Int {
        // Measured in hours, unlike the two day-based reminders above (default 24).
        return prefs.getInt(KEY_RAPPEL_PLANNING_HEURES, 24)
    }
    
    /**
     * Affiche l'état des préférences pour debug
     */
    private fun logPreferencesState() {
        // Each value is read fresh from preferences, and the quiet-hours line reflects the current
        // hour at logging time.
        Log.d(TAG, """
            📋 État des préférences de notification:
            - Notifications globales: ${areNotificationsGloballyEnabled()}
            - Ne pas déranger actif: ${isDoNotDisturbActive()}
            - Stock faible: ${isNotificationTypeEnabled("stock")} (seuil: ${getSeuilStock()})
            - Créances: ${isNotificationTypeEnabled("creances")} (${getRappelCreanceJours()} jours)
            - Dépenses: ${isNotificationTypeEnabled("depenses")} (${getRappelDepenseJours()} jours)
            - Planning: ${isNotificationTypeEnabled("planning")} (${getRappelPlanningHeures()} heures)
            - Système: ${isNotificationTypeEnabled("systeme")}
        """.trimIndent())
    }
    
    // ==================== CRÉATION DES CANAUX ====================
    
    private fun createNotificationChannels() {
        // Channels exist only from API 26. On older devices NotificationCompat ignores the channel
        // id, so no registration is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance: stock alerts make a sound but do not pop up as heads-up
            // notifications.
            val stockChannel = NotificationChannel(
                CHANNEL_ID_STOCK,
                "Alertes de stock",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notifications pour les stocks bas ou épuisés"
            }
            
            // High importance, so pushes on this channel, which is the default for
            // sendPushNotification, can appear as heads-up notifications.
            val rappelsChannel = NotificationChannel(
                CHANNEL_ID_RAPPELS,
                "Rappels",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Rappels de connexion, échéances, etc."
            }
            
            val systemeChannel = NotificationChannel(
                CHANNEL_ID_SYSTEME,
                "Notifications système",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifications importantes de l'application"
            }
            
            // All channels are registered in one call. Registering an existing id again does not
            // reset the importance the user has set.
            notificationManager.createNotificationChannels(
                listOf(stockChannel, rappelsChannel, systemeChannel)
            )
        }
    }
    
    // ==================== VÉRIFICATION DES STOCKS ====================
    
    fun checkStockNotifications(userId: Long) {
        // This check includes the global switch. Both gates are evaluated on the caller's thread
        // before any coroutine starts, so a skipped check does no database work.
        if (!isNotificationTypeEnabled("stock")) {
            Log.d(TAG, "⏭️ Vérification stock ignorée (désactivé dans les préférences)")
            return
        }
        
        if (isDoNotDisturbActive()) {
            Log.d(TAG, "🔕 Vérification stock ignorée (Ne pas déranger actif)")
            return
        }
        
        // Read once, so the query and the message text use the same threshold even if the setting
        // changes mid-run.
        val seuilStock = getSeuilStock()
        
        // Fire-and-forget: the method returns at once, and any failure inside is only logged,
        // never rethrown to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val stockBas = database.produitDao().getProduitsStockBas(seuilStock)
                val stockEpuise = database.produitDao().getProduitsStockEpuise()
                
                // first() takes a single snapshot of the stream. Rows inserted during this run are
                // not in it, so a product listed by both queries gets one row of each type.
                val existingNotifications = database.notificationDao()
                    .getNotificationsInternes(userId)
                    .first()
                
                // Out-of-stock products are handled first, and they are the only stock case that
                // also gets a push.
                for (produit in stockEpuise) {
                    // Deduplication is keyed on type, product uuid and unread state. Once the user
                    // reads the row, the next run creates a new one if the product is still
                    // listed.
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "STOCK_EPUISE" && 
                        it.referenceUuid == produit.uuid && 
                        !it.estLue 
                    }
                    if (!dejaNotifie) {
                        val notification = NotificationInterne(
                            typeNotification = "STOCK_EPUISE",
                            titre = "Stock épuisé",
                            message = "${produit.nomProduit} est en rupture de stock",
                            priorite = "HAUTE",
                            referenceType = "PRODUIT",
                            referenceId = produit.id,
                            referenceUuid = produit.uuid,
                            userId = userId
                        )
                        // The push id is the id of the inserted row, so each push keeps its own
                        // place in the tray instead of replacing the previous one.
                        val id = database.notificationDao().insertNotificationInterne(notification)
                        // Sent on the stock channel rather than the default reminders channel.
                        sendPushNotification("❌ ${notification.titre}", notification.message, id.toInt(), CHANNEL_ID_STOCK)
                    }
                }
                
                // Low-stock findings are stored with NORMALE priority and no push, so they show
                // only inside the app.
                for (produit in stockBas) {
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "STOCK_BAS" && 
                        it.referenceUuid == produit.uuid && 
                        !it.estLue 
                    }
                    if (!dejaNotifie) {
                        val notification = NotificationInterne(
                            typeNotification = "STOCK_BAS",
                            titre = "Stock faible",
                            message = "${produit.nomProduit} - Stock: ${produit.stock} (seuil: $seuilStock)",
                            priorite = "NORMALE",
                            referenceType = "PRODUIT",
                            referenceId = produit.id,
                            referenceUuid = produit.uuid,
                            userId = userId
                        )
                        database.notificationDao().insertNotificationInterne(notification)
                    }
                }
                
                // These counts are the query result sizes, not the number of new rows inserted.
                Log.d(TAG, "✅ Vérification stock terminée: ${stockEpuise.size} épuisés, ${stockBas.size} stock bas")
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification stock: ${e.message}")
            }
        }
    }
    
    // ==================== VÉRIFICATION DES CRÉANCES ====================
    
    fun checkCreancesEcheance(userId: Long) {
        // Same gating order as the stock check: type switch, including the global one, then quiet
        // hours.
        if (!isNotificationTypeEnabled("creances")) {
            Log.d(TAG, "⏭️ Vérification créances ignorée (désactivé dans les préférences)")
            return
        }
        
        if (isDoNotDisturbActive()) {
            Log.d(TAG, "🔕 Vérification créances ignorée (Ne pas déranger actif)")
            return
        }
        
        val joursRappel = getRappelCreanceJours()
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val now = System.currentTimeMillis()
                // The window end is in milliseconds: with 3 days, now + 3 × 86,400,000 = now +
                // 259,200,000. The trailing 1000L makes the final product a Long.
                val dateLimite = now + (joursRappel * 24 * 60 * 60 * 1000L)
                
                val creancesProches = database.creanceDao().getCreancesProchesEcheance(now, dateLimite)
                val existingNotifications = database.notificationDao()
                    .getNotificationsInternes(userId)
                    .first()
                
                for (creance in creancesProches) {
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "CREANCE_ECHEANCE" && 
                        it.referenceUuid == creance.uuid && 
                        !it.estLue 
                    }
                    if (!dejaNotifie) {
                        // Integer division truncates toward zero: a due date 60 h away gives 2,
                        // and anything under 24 h gives 0. A missing due date also gives 0.
                        val joursRestants = ((creance.dateEcheance ?: now) - now) / (24 * 60 * 60 * 1000)
                        // Priority and push both hinge on at most 2 remaining days. With the
                        // example above, 60 h gives HAUTE plus a push, while 72 h gives 3, so
                        // NORMALE with no push.
                        val notification = NotificationInterne(
                            typeNotification = "CREANCE_ECHEANCE",
                            titre = "Créance proche de l'échéance",
                            message = "${creance.clientNom} - ${creance.montantRestant} FC - Dans $joursRestants jour(s)",
                            priorite = if (joursRestants <= 2) "HAUTE" else "NORMALE",
                            referenceType = "CREANCE",
                            referenceId = creance.id,
                            referenceUuid = creance.uuid,
                            userId = userId
                        )
                        // The row is inserted before the push so its generated id can serve as the
                        // notification id.
                        val id = database.notificationDao().insertNotificationInterne(notification)
                        
                        if (joursRestants <= 2) {
                            // Uses the default reminders channel.
                            sendPushNotification("💰 ${notification.titre}", notification.message, id.toInt())
                        }
                    }
                }
                Log.d(TAG, "✅ Vérification créances terminée: ${creancesProches.size} proche(s) de l'échéance")
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification créances: ${e.message}")
            }
        }
    }
    
    // ==================== VÉRIFICATION DES DÉPENSES ====================
    
    fun checkDepensesPlanifiees(userId: Long) {
        if (!isNotificationTypeEnabled("depenses")) {
            Log.d(TAG, "⏭️ Vérification dépenses ignorée (désactivé dans les préférences)")
            return
        }
        
        if (isDoNotDisturbActive()) {
            Log.d(TAG, "🔕 Vérification dépenses ignorée (Ne pas déranger actif)")
            return
        }
        
        // The window for planned expenses is measured in days, like receivables.
        val joursRappel = getRappelDepenseJours()
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val now = System.currentTimeMillis()
                // With the default of 2 days, the window ends at now + 172,800,000 ms.
                val dateLimite = now + (joursRappel * 24 * 60 * 60 * 1000L)
                
                val depensesPlanifiees = database.depenseDao().getDepensesPlanifieesProches(now, dateLimite)
                val existingNotifications = database.notificationDao()
                    .getNotificationsInternes(userId)
                    .first()
                
                // Deduplicated by type, expense uuid and unread state, the same way as the other
                // item checks.
                for (depense in depensesPlanifiees) {
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "DEPENSE_PLANIFIEE" && 
                        it.referenceUuid == depense.uuid && 
                        !it.estLue 
                    }
                    if (!dejaNotifie) {
                        val notification = NotificationInterne(
                            typeNotification = "DEPENSE_PLANIFIEE",
                            titre = "Dépense planifiée",
                            message = "${depense.titre} - ${depense.montant} FC",
                            priorite = "NORMALE",
                            referenceType = "DEPENSE",
                            referenceId = depense.id,
                            referenceUuid = depense.uuid,
                            userId = userId
                        )
                        // Planned expenses are always stored with NORMALE priority and never
                        // pushed.
                        database.notificationDao().insertNotificationInterne(notification)
                    }
                }
                Log.d(TAG, "✅ Vérification dépenses terminée: ${depensesPlanifiees.size} planifiée(s)")
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification dépenses: ${e.message}")
            }
        }
    }
    
    // ==================== VÉRIFICATION DES PROJETS ====================
    
    fun checkProjetsEcheance(userId: Long) {
        if (!isNotificationTypeEnabled("planning")) {
            Log.d(TAG, "⏭️ Vérification planning ignorée (désactivé dans les préférences)")
            return
        }
        
        if (isDoNotDisturbActive()) {
            Log.d(TAG, "🔕 Vérification planning ignorée (Ne pas déranger actif)")
            return
        }
        
        // Unlike the two day-based checks, this window is counted in hours.
        val heuresRappel = getRappelPlanningHeures()
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val now = System.currentTimeMillis()
                // With the default of 24 h, the window ends at now + 86,400,000 ms.
                val dateLimite = now + (heuresRappel * 60 * 60 * 1000L)
                
                val projetsProches = database.projetDao().getProjetsEcheanceProche(now, dateLimite)
                val existingNotifications = database.notificationDao()
                    .getNotificationsInternes(userId)
                    .first()
                
                for (projet in projetsProches) {
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "PROJET_ECHEANCE" && 
                        it.referenceUuid == projet.uuid && 
                        !it.estLue 
                    }
                    if (!dejaNotifie) {
                        // Hours are truncated: a deadline 11.9 h away shows as 11h.
                        val heuresRestantes = try {
                            (projet.dateFin - now) / (60 * 60 * 1000)
                        } catch (_: Exception) { 24L }
                        val notification = NotificationInterne(
                            typeNotification = "PROJET_ECHEANCE",
                            titre = "Projet proche de l'échéance",
                            message = "${projet.titre} - Dans ${heuresRestantes}h",
                            priorite = if (heuresRestantes <= 12) "HAUTE" else "NORMALE",
                            referenceType = "PROJET",
                            referenceId = projet.id,
                            referenceUuid = projet.uuid,
                            userId = userId
                        )
                        // Inserted first so the push reuses the row id.
                        val id = database.notificationDao().insertNotificationInterne(notification)
                        
                        if (heuresRestantes <= 12) {
                            sendPushNotification("📅 ${notification.titre}", notification.message, id.toInt())
                        }
                    }
                }
                Log.d(TAG, "✅ Vérification projets terminée: ${projetsProches.size} proche(s) de l'échéance")
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification projets: ${e.message}")
            }
        }
    }
    
    // ==================== RAPPEL CONNEXION ====================
    
    fun checkRappelConnexion(userId: Long) {
        // Only the type switch is checked, not quiet hours, since this check stores a row and
        // never pushes.
        if (!isNotificationTypeEnabled("systeme")) {
            Log.d(TAG, "⏭️ Vérification rappel connexion ignorée (désactivé)")
            return
        }
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A local value that shadows the class-level settings file; the last login time is
                // read from the session preferences.
                val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
                // Falls back to the current time, so with no stored login time the gap is 0 days
                // and no reminder is created.
                val derniereConnexion = prefs.getLong("last_login_time", System.currentTimeMillis())
                val now = System.currentTimeMillis()
                // Whole days, truncated: 3.9 days counts as 3.
                val joursDepuis = (now - derniereConnexion) / (24 * 60 * 60 * 1000)
                
                // The 3-day threshold is fixed here and cannot be changed from preferences.
                if (joursDepuis >= 3) {
                    val existingNotifications = database.notificationDao()
                        .getNotificationsInternes(userId)
                        .first()
                    
                    // This reminder has no referenced item, so duplicates are detected by type,
                    // unread state and age. A new reminder is allowed once the last unread one is
                    // 24 h old or has been read.
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "RAPPEL_CONNEXION" && 
                        !it.estLue && 
                        now - it.dateCreation < 24 * 60 * 60 * 1000 
                    }
                    
                    if (!dejaNotifie) {
                        val notification = NotificationInterne(
                            typeNotification = "RAPPEL_CONNEXION",
                            titre = "Bon retour !",
                            message = "Vous ne vous êtes pas connecté depuis $joursDepuis jours",
                            priorite = "BASSE",
                            userId = userId
                        )
                        database.notificationDao().insertNotificationInterne(notification)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification connexion: ${e.message}")
            }
        }
    }
    
    // ==================== SAUVEGARDE RECOMMANDÉE ====================
    
    fun checkSauvegardeRecommandee(userId: Long) {
        // Like the login reminder, this check inserts without pushing and does not test quiet
        // hours.
        if (!isNotificationTypeEnabled("systeme")) {
            Log.d(TAG, "⏭️ Vérification sauvegarde ignorée (désactivé)")
            return
        }
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
                // A value of 0 means no sync time was ever stored.
                val derniereSync = prefs.getLong("last_sync_time", 0)
                val now = System.currentTimeMillis()
                // A device that never synced is treated as 7 days stale, which meets the threshold
                // below, so its message reads "depuis 7 jours".
                val joursDepuis = if (derniereSync > 0) {
                    (now - derniereSync) / (24 * 60 * 60 * 1000)
                } else 7L
                
                if (joursDepuis >= 7) {
                    val existingNotifications = database.notificationDao()
                        .getNotificationsInternes(userId)
                        .first()
                    
                    // Any unread row of this type blocks a new one, however old it is, so at most
                    // one unread sync reminder exists at a time.
                    val dejaNotifie = existingNotifications.any { 
                        it.typeNotification == "SAUVEGARDE_RECOMMANDEE" && !it.estLue 
                    }
                    
                    if (!dejaNotifie) {
                        val notification = NotificationInterne(
                            typeNotification = "SAUVEGARDE_RECOMMANDEE",
                            titre = "Sauvegarde recommandée",
                            message = "Vous n'avez pas synchronisé vos données depuis $joursDepuis jours",
                            priorite = "NORMALE",
                            userId = userId
                        )
                        database.notificationDao().insertNotificationInterne(notification)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification sauvegarde: ${e.message}")
            }
        }
    }
    
    // ==================== LANCEMENT DE TOUTES LES VÉRIFICATIONS ====================
    
/**
 * Lance toutes les vérifications de notifications
 */
fun runAllChecks(userId: Long) {
    // The preference snapshot is logged even when the global switch then stops the run.
    Log.d(TAG, "🔔 Début de la boucle de vérification des notifications...")
    logPreferencesState()
    
    // Stops before any check launches. Each check also tests the global switch on its own when
    // called directly.
    if (!areNotificationsGloballyEnabled()) {
        Log.d(TAG, "⛔ Notifications globalement désactivées - Aucune vérification effectuée")
        return
    }
    
    // Each call launches its own IO coroutine and returns right away, so the six checks run
    // concurrently in no fixed order.
    checkStockNotifications(userId)
    checkCreancesEcheance(userId)
    checkDepensesPlanifiees(userId)
    checkProjetsEcheance(userId)
    checkRappelConnexion(userId)
    checkSauvegardeRecommandee(userId)
    // Logged once all checks have been launched, usually before their coroutines have finished.
    Log.d(TAG, "✅ Boucle de vérification terminée")
}
    
    // ==================== NOTIFICATION PUSH ====================
    
    internal fun sendPushNotification(title: String, message: String, notificationId: Int, channelId: String = CHANNEL_ID_RAPPELS) {
        // Quiet hours are checked again at send time, since the coroutine runs after the caller's
        // earlier check.
        if (isDoNotDisturbActive()) {
            Log.d(TAG, "🔕 Notification push ignorée (Ne pas déranger actif)")
            return
        }
        
        // NEW_TASK is needed because the context may not be an Activity. CLEAR_TASK makes a tap
        // open the notifications screen in a fresh task.
        val intent = Intent(context, NotificationsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Every push shares request code 0 and an identical intent, so they all reuse one
        // PendingIntent. FLAG_IMMUTABLE is required on API 31+.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        // Stock alerts use the stock channel; other pushes use the reminders channel.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        
        // Posting with an id already shown replaces that notification rather than adding another.
        notificationManager.notify(notificationId, notification)
    }
}
