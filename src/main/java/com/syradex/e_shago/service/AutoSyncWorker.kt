package com.syradex.e_shago.service

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.utils.NotificationHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Worker pour la synchronisation automatique en arrière-plan
 * Implémente la logique de pull/push bidirectionnelle avec le cloud
 *
 * Stratégie Bidirectionnelle:
 * 1. Push: Local → Cloud (envoyer les modifications locales)
 * 2. Pull: Cloud → Local (récupérer les modifications du cloud)
 */
class AutoSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "AutoSyncWorker"
        private const val WORK_NAME = "auto_sync_work"
        private const val IMMEDIATE_WORK_NAME = "auto_sync_immediate_work"

        // Clés pour Data (output)
        const val OUTPUT_SUCCESS = "success"
        const val OUTPUT_SYNCED_AT = "synced_at"
        const val OUTPUT_DELTA_APPLIED = "delta_applied"

        // Clés pour SharedPreferences
        private const val PREFS_NAME = "auto_sync_settings"
        private const val KEY_AUTO_SYNC_ENABLED = "auto_sync_enabled"
        private const val KEY_SYNC_INTERVAL_HOURS = "sync_interval_hours"
        private const val KEY_WIFI_ONLY = "wifi_only"
        private const val KEY_BATTERY_NOT_LOW = "battery_not_low"
        private const val KEY_BIDIRECTIONAL = "bidirectional_sync"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"

        /**
         * Planifie la synchronisation automatique périodique
         */
        fun schedule(context: Context) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val isEnabled = prefs.getBoolean(KEY_AUTO_SYNC_ENABLED, true)

            // When disabled, schedule also cancels any job already queued, so calling it always
            // leaves WorkManager matching the stored preference.
            if (!isEnabled) {
                Log.d(TAG, "❌ Synchronisation automatique désactivée")
                cancel(context)
                return
            }

            val intervalHours = prefs.getLong(KEY_SYNC_INTERVAL_HOURS, 12L)
            val requiresWifi = prefs.getBoolean(KEY_WIFI_ONLY, true)
            val requiresBatteryNotLow = prefs.getBoolean(KEY_BATTERY_NOT_LOW, true)

            // Contraintes réseau et batterie selon les préférences
            val constraints = Constraints.Builder().apply {
                if (requiresWifi) {
                    setRequiredNetworkType(NetworkType.UNMETERED)
                } else {
                    setRequiredNetworkType(NetworkType.CONNECTED)
                }
                if (requiresBatteryNotLow) {
                    setRequiresBatteryNotLow(true)
                }
            }.build()

            // Convertir l'intervalle en minutes pour des intervalles courts
            val (repeatInterval, timeUnit) = if (intervalHours == 0L) {
                // Intervalle 0 : toutes les 30 minutes
                Pair(30L, TimeUnit.MINUTES)
            } else {
                // Mode normal: heures
                Pair(intervalHours, TimeUnit.HOURS)
            }

            // Périodicité
            val syncRequest = PeriodicWorkRequestBuilder<AutoSyncWorker>(
                repeatInterval, timeUnit,
                15, TimeUnit.MINUTES  // Flexibilité de 15 minutes
            )
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10, TimeUnit.SECONDS
                )
                .addTag(WORK_NAME)
                .build()

            // UPDATE keeps the existing periodic job and applies the new interval and constraints
            // to it, so every setter that calls schedule changes the job without creating a second
            // one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                syncRequest
            )

            val intervalText = if (intervalHours == 0L) "30 minutes" else
                if (intervalHours == 1L) "1 heure" else "$intervalHours heures"
            Log.d(TAG, "✅ Synchronisation automatique planifiée : toutes les $intervalText")
            Log.d(TAG, "   - WiFi uniquement: $requiresWifi")
            Log.d(TAG, "   - Batterie non faible: $requiresBatteryNotLow")
        }

        /**
         * Annule la synchronisation automatique
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            Log.d(TAG, "❌ Synchronisation automatique annulée")
        }

        /**
         * Vérifie si la synchronisation automatique est activée
         */
        fun isEnabled(context: Context): Boolean {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(KEY_AUTO_SYNC_ENABLED, true)
        }

        /**
         * Active ou désactive la synchronisation automatique
         */
        fun setEnabled(context: Context, enabled: Boolean) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(KEY_AUTO_SYNC_ENABLED, enabled).apply()

            if (enabled) {
                schedule(context)
            } else {
                cancel(context)
            }
        }

        /**
         * Configure l'intervalle de synchronisation
         */
        fun setInterval(context: Context, hours: Long) {
            // The stored value is in hours; 0 means every 30 minutes, as handled in schedule.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putLong(KEY_SYNC_INTERVAL_HOURS, hours).apply()

            // Reprogrammer avec le nouvel intervalle
            if (isEnabled(context)) {
                schedule(context)
            }
        }

        /**
         * Configure uniquement le WiFi
         */
        fun setWifiOnly(context: Context, wifiOnly: Boolean) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(KEY_WIFI_ONLY, wifiOnly).apply()

            // Reprogrammer avec les nouvelles contraintes
            if (isEnabled(context)) {
                schedule(context)
            }
        }

        /**
         * Configure la batterie non faible
         */
        fun setBatteryNotLow(context: Context, batteryNotLow: Boolean) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(KEY_BATTERY_NOT_LOW, batteryNotLow).apply()

            // Reprogrammer avec les nouvelles contraintes
            if (isEnabled(context)) {
                schedule(context)
            }
        }

        /**
         * Active/désactive la synchronisation bidirectionnelle
         * true = Pull + Push (bidirectionnel complet)
         * false = Push uniquement (backup vers cloud)
         */
        fun setBidirectional(context: Context, bidirectional: Boolean) {
            // No reschedule is needed here because doWork reads this flag on every run.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(KEY_BIDIRECTIONAL, bidirectional).apply()
        }

        /**
         * Récupère le dernier timestamp de synchronisation
         */
        fun getLastSyncTime(context: Context): Long {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // 0 means no sync has fully succeeded yet; the worker passes it to the pull as
            // lastSyncTime.
            return prefs.getLong(KEY_LAST_SYNC_TIME, 0L)
        }

        /**
         * Lance une synchronisation immédiate
         */
        fun syncNow(context: Context) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val requiresWifi = prefs.getBoolean(KEY_WIFI_ONLY, true)
            val requiresBatteryNotLow = prefs.getBoolean(KEY_BATTERY_NOT_LOW, true)

            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(
                    if (requiresWifi) NetworkType.UNMETERED else NetworkType.CONNECTED
                )
                if (requiresBatteryNotLow) {
                    setRequiresBatteryNotLow(true)
                }
            }.build()

            // This one-time request uses the same network and battery constraints as the periodic
            // job, so it can stay queued and not run right away on mobile data or low battery.
            val immediateSyncRequest = OneTimeWorkRequestBuilder<AutoSyncWorker>()
                .setConstraints(constraints)
                .addTag("immediate_sync")
                .addTag(WORK_NAME)
                .build()

            // KEEP makes repeated syncNow calls no-ops while an immediate sync is pending or
            // running, so rapid taps queue one run.
            WorkManager.getInstance(context).enqueueUniqueWork(
                IMMEDIATE_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                immediateSyncRequest
            )

            Log.d(TAG, "🚀 Synchronisation immédiate demandée (unique)")
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Log.d(TAG, "🔄 Début de la synchronisation automatique...")

        try {
            val database = AppDatabase.getDatabase(applicationContext)

            // 1. Vérifier qu'une entreprise existe
            val entreprise = database.entrepriseDao().getFirstEntreprise()
            if (entreprise == null) {
                Log.w(TAG, "⚠️ Aucune entreprise trouvée, synchronisation annulée")
                // With no company row there is nothing to sync, and failure rather than retry
                // stops this run without backoff; a periodic request still runs at its next
                // interval.
                return@withContext Result.failure()
            }

            val codeEntreprise = entreprise.codeEntreprise

            // Horodatage pris avant le push et le pull, pour que le prochain delta couvre
            // toute modification faite pendant cette synchronisation.
            val syncTime = System.currentTimeMillis()

            // 2. Initialiser le service de synchronisation
            val syncService = SyncService(applicationContext)

            // Lire le mode de synchronisation
            val prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The default is true, so a fresh install runs push and pull.
            val isBidirectional = prefs.getBoolean(KEY_BIDIRECTIONAL, true)

            var resultMessage = ""
            var allSuccess = true
            var deltaApplied = false

            // 3. Synchronisation des suppressions en attente
            Log.d(TAG, "🗑️ Vérification des suppressions en attente...")
            // Deletion sync has its own try/catch and never sets allSuccess to false, so deletion
            // errors do not block the timestamp update or trigger a retry; they only add a line to
            // the message.
            try {
                val deleteSyncService = DeleteSyncService(applicationContext)
                val deleteResult = deleteSyncService.syncPendingDeletions()
                // Nothing is added to the message when no deletions are pending.
                if (deleteResult.pending > 0) {
                    if (deleteResult.success) {
                        resultMessage += "🗑️ ${deleteResult.synced} suppression(s) synchronisée(s)\n"
                        Log.d(TAG, "✅ Suppressions synchronisées: ${deleteResult.synced}")
                    } else {
                        resultMessage += "⚠️ Suppressions: ${deleteResult.failed} échec(s)\n"
                        Log.w(TAG, "⚠️ Échecs de suppression: ${deleteResult.failed}")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur sync suppressions: ${e.message}", e)
                resultMessage += "⚠️ Erreur sync suppressions\n"
            }

            // In bidirectional mode the push runs before the pull, so local edits reach the cloud
            // before cloud data is restored over them.
            if (isBidirectional) {
                // Mode bidirectionnel: Push puis Pull

                // PUSH: Local → Cloud
                Log.d(TAG, "⬆️ Upload vers le cloud...")
                // A failed push does not skip the pull; both run, and either failure marks the run
                // incomplete.
                val pushResult = syncService.syncAllToCloud(codeEntreprise)
                if (pushResult.success) {
                    resultMessage += "✅ Upload: ${pushResult.message}\n"
                } else {
                    resultMessage += "⚠️ Upload: ${pushResult.message}\n"
                    allSuccess = false
                }

                // PULL: Cloud → Local
                // Forcer un pull complet si la base locale est vide ;
                // en cas d'erreur de comptage, la base est considérée non vide
                val localProductCount = try {
                    database.produitDao().countActiveProduits()
                } catch (e: Exception) { 1 }
                // An empty local product table forces lastSyncTime to 0, so the pull is a full
                // restore instead of a delta; a failed count yields 1 and keeps the delta path.
                val lastSyncTime = if (localProductCount == 0) 0L
                                   else getLastSyncTime(applicationContext)

                Log.d(TAG, "⬇️ Download depuis le cloud (lastSync=$lastSyncTime, localCount=$localProductCount)...")
                val pullResult = syncService.restoreAllFromCloud(codeEntreprise, lastSyncTime = lastSyncTime)
                if (pullResult.success) {
                    resultMessage += "✅ Download: ${pullResult.message}"
                    // deltaApplied is true whenever the pull succeeded, including a full restore
                    // forced by an empty local base.
                    deltaApplied = true
                } else {
                    resultMessage += "⚠️ Download: ${pullResult.message}"
                    allSuccess = false
                }

            } else {
                // Mode backup: Upload uniquement
                Log.d(TAG, "⬆️ Upload uniquement vers le cloud...")
                val pushResult = syncService.syncAllToCloud(codeEntreprise)
                if (pushResult.success) {
                    resultMessage += "✅ ${pushResult.message}"
                } else {
                    resultMessage += "⚠️ ${pushResult.message}"
                    allSuccess = false
                }
            }

            // 4. Sauvegarder le timestamp UNIQUEMENT si tout a réussi.
            //    Ne pas l'avancer sur un échec partiel : la prochaine sync
            //    utilisera le même lastSyncTime et réessaiera le delta.
            // The timestamp advances only when every step succeeded, so a failed push or pull is
            // retried later with the same lastSyncTime and no changes are skipped.
            if (allSuccess) {
                prefs.edit().putLong(KEY_LAST_SYNC_TIME, syncTime).apply()
            } else {
                Log.w(TAG, "⏸️ last_sync_time conservé (synchronisation incomplète)")
            }

            // 5. Afficher une notification
            showSyncNotification(allSuccess, resultMessage)

            Log.d(TAG, "✅ Synchronisation automatique terminée")

            // Any partial failure returns retry, so WorkManager reruns the whole worker with the
            // exponential backoff set in schedule (10 s base); output data is only produced on
            // full success.
            if (allSuccess) {
                val outputData = Data.Builder()
                    .putBoolean(OUTPUT_SUCCESS, true)
                    .putLong(OUTPUT_SYNCED_AT, syncTime)
                    .putBoolean(OUTPUT_DELTA_APPLIED, deltaApplied)
                    .build()
                Result.success(outputData)
            } else {
                // Échec partiel : retry pour réessayer jusqu'à ce que tout soit synchronisé.
                // WorkManager applique un backoff exponentiel automatiquement.
                Result.retry()
            }

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(TAG, "❌ Erreur lors de la synchronisation automatique: ${e.message}", e)

            // Afficher une notification d'erreur
            showSyncNotification(false, "Erreur: ${e.message}")

            // Exceptions outside the deletion step, such as a database or service call throwing,
            // also lead to a retry, not failure; the notification still tells the user something
            // went wrong.
            Result.retry()
        }
    }

    /**
     * Affiche une notification de synchronisation
     */
    private fun showSyncNotification(success: Boolean, message: String) {
        try {
            if (success) {
                NotificationHelper.showSystemNotification(
                    context = applicationContext,
                    notificationId = 1001,
                    title = "✅ Synchronisation réussie",
                    message = "Données synchronisées automatiquement"
                )
            } else {
                NotificationHelper.showSystemNotification(
                    context = applicationContext,
                    notificationId = 1002,
                    title = "⚠️ Synchronisation partielle",
                    message = message
                )
            }
        } catch (e: Exception) {
            // A failure to show the notification is only logged, so it never changes the worker
            // result.
            Log.e(TAG, "Erreur affichage notification: ${e.message}")
        }
    }
}
