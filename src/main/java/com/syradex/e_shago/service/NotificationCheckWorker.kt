package com.syradex.e_shago.service

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker qui vérifie périodiquement les déclencheurs de notifications.
 * 
 * Ce worker respecte les préférences utilisateur :
 * - Active/Désactive les notifications globalement
 * - Active/Désactive par type (stock, créances, dépenses, etc.)
 * - Respecte les heures "Ne pas déranger"
 * - Utilise la fréquence de vérification configurée
 * 
 * BOUCLE PRINCIPALE DE VÉRIFICATION :
 * 1. Vérifier si les notifications sont activées
 * 2. Vérifier si on ne dérange pas
 * 3. Vérifier chaque type de notification activé
 * 4. Créer les notifications si nécessaire
 * 
 * Les vérifications sont programmées via WorkManager pour :
 * - Fonctionner en arrière-plan même si l'app est fermée
 * - Respecter les contraintes système
 */
class NotificationCheckWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * These are the same settings file and keys that schedule reads, so settings screens and this
     * worker must keep the key names in sync.
     */
    private val prefs: SharedPreferences = 
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "NotificationCheckWorker"
        private const val WORK_NAME = "notification_check_work"
        private const val PREFS_NAME = "notification_settings"
        
        // Clés des préférences
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val KEY_NOTIFICATIONS_SYSTEME = "notifications_systeme"
        private const val KEY_STOCK_FAIBLE = "stock_faible"
        private const val KEY_RAPPEL_CREANCES = "rappel_creances"
        private const val KEY_RAPPEL_DEPENSES = "rappel_depenses"
        private const val KEY_RAPPEL_PLANNING = "rappel_planning"
        private const val KEY_DO_NOT_DISTURB = "do_not_disturb"
        private const val KEY_HEURE_DEBUT = "heure_debut"
        private const val KEY_HEURE_FIN = "heure_fin"
        private const val KEY_FREQUENCE_VERIFICATION = "frequence_verification"
        
        // Valeurs par défaut
        private const val DEFAULT_INTERVAL_MINUTES = 60L
        private const val MIN_INTERVAL_MINUTES = 15L
        
        /**
         * Planifie la vérification périodique des notifications selon les préférences de l'utilisateur.
         * L'intervalle est récupéré dans les préférences.
         */
        fun schedule(context: Context) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            
            // Vérifier si les notifications sont activées
            if (!prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)) {
                Log.d(TAG, "📵 Notifications désactivées - Annulation de la planification")
                // Disabling notifications removes the periodic job entirely rather than letting
                // runs exit early. Calling schedule again after turning them back on is what
                // restores the job.
                cancel(context)
                return
            }
            
            // Récupérer la fréquence configurée par l'utilisateur (en minutes)
            var intervalMinutes = prefs.getLong(KEY_FREQUENCE_VERIFICATION, DEFAULT_INTERVAL_MINUTES)
            
            // Assurer un minimum de 15 minutes (contrainte WorkManager)
            if (intervalMinutes < MIN_INTERVAL_MINUTES) {
                // WorkManager does not allow a periodic interval below 15 minutes, so smaller
                // stored values, including zero and negatives, are raised here. The stored
                // preference itself keeps the value the caller gave.
                intervalMinutes = MIN_INTERVAL_MINUTES
            }
            
            Log.d(TAG, "⏰ Planification des vérifications toutes les $intervalMinutes minutes")
            
            // Contraintes d'exécution
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(false) // Continuer même avec batterie faible
                .build()
            
            // Travail périodique selon la fréquence configurée
            val workRequest = PeriodicWorkRequest.Builder(
                NotificationCheckWorker::class.java,
                intervalMinutes,
                TimeUnit.MINUTES,
                (intervalMinutes / 4).coerceAtLeast(5),  // Flex: 25% de l'intervalle, au moins 5 minutes
                TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.MINUTES)  // Démarrer après 1 minute
                .addTag(WORK_NAME)
                .build()
            
            // UPDATE keeps the existing unique periodic work and applies the new interval and
            // constraints to it, so calling schedule again never stacks a second periodic job
            // under the same name.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
            
            Log.d(TAG, "✅ Vérification périodique planifiée")
        }
        
        /**
         * Annule la vérification périodique
         */
        fun cancel(context: Context) {
            // Only the unique periodic work is cancelled; any immediate run queued by runNow is
            // not affected.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            Log.d(TAG, "❌ Vérification périodique annulée")
        }
        
        /**
         * Lance une vérification immédiate
         */
        fun runNow(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(NotificationCheckWorker::class.java)
                .addTag("${WORK_NAME}_immediate")
                .build()
            
            // This is a plain enqueue rather than unique work, so repeated calls can queue several
            // immediate checks side by side with the periodic one.
            WorkManager.getInstance(context).enqueue(workRequest)
            Log.d(TAG, "🚀 Vérification immédiate lancée")
        }
        
        /**
         * Met à jour l'intervalle de vérification et replanifie
         * @param intervalMinutes Intervalle en minutes (min effectif: 15)
         */
        fun updateInterval(context: Context, intervalMinutes: Long) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The raw value is stored unclamped; schedule reads it back and applies the 15 minute
            // minimum, so the log below can show a smaller figure than the one actually scheduled.
            prefs.edit().putLong(KEY_FREQUENCE_VERIFICATION, intervalMinutes).apply()
            
            // Réplanifier avec le nouvel intervalle
            schedule(context)
            Log.d(TAG, "🔄 Intervalle mis à jour: $intervalMinutes minutes")
        }
    }

    /**
     * BOUCLE PRINCIPALE DE VÉRIFICATION
     * 
     * Cette fonction est appelée périodiquement par WorkManager.
     * Elle vérifie chaque type de notification selon les préférences utilisateur.
     */
    override suspend fun doWork(): Result {
        Log.d(TAG, "🔔 ========== DÉBUT DE LA BOUCLE DE VÉRIFICATION ==========")
        
        try {
            // 1️⃣ VÉRIFICATION GLOBALE - Notifications activées ?
            if (!areNotificationsEnabled()) {
                Log.d(TAG, "⛔ Notifications globalement désactivées")
                return Result.success()
            }
            
            // 2️⃣ POLITIQUE "NE PAS DÉRANGER"
            if (isDoNotDisturbActive()) {
                Log.d(TAG, "🔕 Mode 'Ne pas déranger' actif - Vérification reportée")
                // The run is reported as success, so nothing is retried after the quiet hours end;
                // the next check waits for the following periodic run.
                return Result.success()
            }
            
            // 3️⃣ RÉCUPÉRATION DE L'UTILISATEUR CONNECTÉ
            val userId = getCurrentUserId()
            // A missing session id reads as 0, and negative values are also rejected, so every
            // check below always receives a positive id.
            if (userId <= 0) {
                Log.d(TAG, "👤 Aucun utilisateur connecté - Vérification ignorée")
                return Result.success()
            }
            
            // Afficher les préférences actuelles
            logPreferencesState()
            
            // A new service is created on each run; all of its checks below run on the IO
            // dispatcher and share this userId.
            val notificationService = NotificationService(context)
            
            // ========== VÉRIFICATIONS PAR TYPE ==========
            withContext(Dispatchers.IO) {
                
                // 4️⃣ STOCK - Vérifier les alertes de stock faible
                if (isTypeEnabled("stock")) {
                    Log.d(TAG, "📦 Vérification des stocks...")
                    notificationService.checkStockNotifications(userId)
                } else {
                    Log.d(TAG, "⏭️ Stock: désactivé")
                }
                
                // 5️⃣ CRÉANCES - Vérifier les échéances de créances
                if (isTypeEnabled("creances")) {
                    Log.d(TAG, "💰 Vérification des créances...")
                    notificationService.checkCreancesEcheance(userId)
                } else {
                    Log.d(TAG, "⏭️ Créances: désactivé")
                }
                
                // 6️⃣ DÉPENSES - Vérifier les dépenses planifiées
                if (isTypeEnabled("depenses")) {
                    Log.d(TAG, "💸 Vérification des dépenses planifiées...")
                    notificationService.checkDepensesPlanifiees(userId)
                } else {
                    Log.d(TAG, "⏭️ Dépenses: désactivé")
                }
                
                // 7️⃣ PLANNING - Vérifier les projets/tâches proches
                if (isTypeEnabled("planning")) {
                    Log.d(TAG, "📅 Vérification du planning...")
                    checkProjetsEcheance(userId, notificationService)
                } else {
                    Log.d(TAG, "⏭️ Planning: désactivé")
                }
                
                // 8️⃣ SYSTÈME - Messages système
                if (isTypeEnabled("systeme")) {
                    Log.d(TAG, "🔧 Vérification des notifications système...")
                    notificationService.checkRappelConnexion(userId)
                    notificationService.checkSauvegardeRecommandee(userId)
                } else {
                    Log.d(TAG, "⏭️ Système: désactivé")
                }
            }
            
            Log.d(TAG, "✅ ========== BOUCLE DE VÉRIFICATION TERMINÉE ==========")
            return Result.success()
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur lors de la vérification: ${e.message}", e)
            // Any exception makes WorkManager retry this run with backoff. The type checks run one
            // after another, so a type that already finished before the failure is checked again
            // on the retry.
            return Result.retry()
        }
    }
    
    // ========== MÉTHODES UTILITAIRES ==========
    
    /**
     * Vérifie si les notifications sont globalement activées
     * @return true si les notifications sont activées
     */
    private fun areNotificationsEnabled(): Boolean {
        return prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
    }
    
    /**
     * Vérifie si le mode "Ne pas déranger" est actif
     * Prend en compte les heures configurées:
     * - Si heure_debut > heure_fin: la plage traverse minuit (ex: 22h-07h)
     * - Sinon: plage normale (ex: 08h-18h)
     * 
     * @return true si on ne doit pas déranger l'utilisateur
     */
    private fun isDoNotDisturbActive(): Boolean {
        val doNotDisturb = prefs.getBoolean(KEY_DO_NOT_DISTURB, false)
        
        if (!doNotDisturb) {
            return false
        }
        
        val heureDebut = prefs.getInt(KEY_HEURE_DEBUT, 22) // 22h par défaut
        val heureFin = prefs.getInt(KEY_HEURE_FIN, 7) // 7h par défaut
        // HOUR_OF_DAY follows the device's default time zone and runs 0 to 23; only whole hours
        // are compared, so minutes inside the start and end hours are ignored.
        val maintenant = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        
        // Si heureDebut > heureFin, la plage traverse minuit
        // Ex: 22h à 07h → actif si heure >= 22 OU heure < 07
        return if (heureDebut > heureFin) {
            // With the default 22 to 7, hours 22 and 23 and 0 through 6 are quiet, and the check
            // runs again from 7. When start equals end, neither branch can be true, so the quiet
            // window is empty.
            maintenant >= heureDebut || maintenant < heureFin
        } else {
            // Plage normale: actif si heureDebut <= heure < heureFin
            // Ex: 08h à 18h → actif si heure >= 08 ET heure < 18
            maintenant >= heureDebut && maintenant < heureFin
        }
    }
    
    /**
     * Vérifie si un type de notification spécifique est activé
     * @param type Le type de notification (systeme, stock, depenses, creances, planning)
     * @return true si ce type de notification est activé
     */
    private fun isTypeEnabled(type: String): Boolean {
        // D'abord vérifier si les notifications sont globalement activées
        if (!areNotificationsEnabled()) {
            // doWork has already returned early when notifications are off, so this check matters
            // only for callers such as the preferences log.
            return false
        }
        
        // Every type defaults to enabled when its key has never been written, and any unknown type
        // name is also treated as enabled.
        return when (type) {
            "stock" -> prefs.getBoolean(KEY_STOCK_FAIBLE, true)
            "creances" -> prefs.getBoolean(KEY_RAPPEL_CREANCES, true)
            "depenses" -> prefs.getBoolean(KEY_RAPPEL_DEPENSES, true)
            "planning" -> prefs.getBoolean(KEY_RAPPEL_PLANNING, true)
            "systeme" -> prefs.getBoolean(KEY_NOTIFICATIONS_SYSTEME, true)
            else -> true // Par défaut, activé si type inconnu
        }
    }
    
    /**
     * Récupère l'ID de l'utilisateur connecté depuis les SharedPreferences de session
     * @return ID de l'utilisateur ou 0 si non connecté
     */
    private fun getCurrentUserId(): Long {
        // The id is read from a separate session preferences file, not from the notification
        // settings file used by prefs.
        val sessionPrefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
        return sessionPrefs.getLong("user_id", 0L)
    }
    
    /**
     * Affiche l'état des préférences de notifications (pour debug)
     */
    private fun logPreferencesState() {
        // isDoNotDisturbActive reads the clock again here, so the value logged can differ from the
        // one tested earlier if the run crosses an hour boundary.
        Log.d(TAG, """
            📋 État des préférences:
            ├─ Notifications globales: ${areNotificationsEnabled()}
            ├─ Ne pas déranger: ${isDoNotDisturbActive()}
            ├─ Stock: ${isTypeEnabled("stock")}
            ├─ Créances: ${isTypeEnabled("creances")}
            ├─ Dépenses: ${isTypeEnabled("depenses")}
            ├─ Planning: ${isTypeEnabled("planning")}
            └─ Système: ${isTypeEnabled("systeme")}
        """.trimIndent())
    }
    
    /**
     * Vérifie les projets/tâches proches de leur échéance
     */
    private fun checkProjetsEcheance(userId: Long, notificationService: NotificationService) {
        // La logique est implémentée dans NotificationService.checkProjetsEcheance
        notificationService.checkProjetsEcheance(userId)
    }
}
