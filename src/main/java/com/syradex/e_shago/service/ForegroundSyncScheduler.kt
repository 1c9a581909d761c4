/*
 * Runs a repeating cloud sync loop only while at least one of the app's activities is started, and
 * pauses it when that count drops to zero. init registers lifecycle callbacks that maintain
 * startedActivities and call restartLoop or stopLoop. restartLoop launches a coroutine that waits
 * the configured interval and then runs one cycle. Each cycle skips LAN client mode and unsuitable
 * networks, orders the accounts with the active one first, and holds syncMutex for the whole pass.
 * For each account it delivers pending deletions, uploads, optionally downloads, and records the
 * sync time on success.
 */
package com.syradex.e_shago.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import com.syradex.e_shago.data.account.AccountPrefs
import com.syradex.e_shago.data.account.AccountRegistry
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.lan.LanStatePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Lance les cycles « premier plan » (toutes les [AutoSyncWorker.getIntervalSeconds] secondes)
 * UNIQUEMENT quand l’app est visible à l’écran. Dès que l’app passe en arrière-plan, la
 * boucle est mise en pause.
 */
object ForegroundSyncScheduler {
    private const val TAG = "ForegroundSync"

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so later loops can still be
     * launched.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var tickerJob: Job? = null
    /**
     * Ensures the callbacks are registered once; a second registration would count every start
     * twice.
     */
    private var initialized = false
    /**
     * Positive while at least one activity sits between onStart and onStop; only the callbacks
     * below change it.
     */
    internal var startedActivities = 0
        private set

    /** Verrou de synchronisation partagé : jamais deux synchros concurrentes. */
    val syncMutex = Mutex()

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        val appCtx = application.applicationContext
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1) {
                    restartLoop(appCtx)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Clamped so an unmatched stop cannot push the count negative and hide the next
                // 0→1 transition.
                startedActivities = (startedActivities - 1).coerceAtLeast(0)
                if (startedActivities == 0) {
                    stopLoop()   // l’app est passée en arrière-plan
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** (Re)démarre la boucle selon l’intervalle courant. */
    fun restartLoop(context: Context) {
        val appCtx = context.applicationContext
        // Cancelling first leaves at most one ticker running. If the conditions below fail, the
        // old job stays cancelled and no new one starts.
        tickerJob?.cancel()
        // Ne lancer que si l’app est au premier plan et la synchro auto activée.
        if (startedActivities > 0 && AutoSyncWorker.isEnabled(appCtx)) {
            tickerJob = scope.launch {
                while (isActive) {
                    // The interval is re-read on every pass, so a changed setting applies after
                    // the current wait. With 60 s, the first cycle runs 60 s after the app becomes
                    // visible.
                    val intervalSec = AutoSyncWorker.getIntervalSeconds(appCtx)
                    delay(intervalSec * 1000L)
                    runForegroundCycle(appCtx)
                }
            }
            Log.d(TAG, "✅ Boucle premier plan démarrée (${AutoSyncWorker.getIntervalSeconds(appCtx)}s)")
        }
    }

    private fun stopLoop() {
        tickerJob?.cancel()
        tickerJob = null
        Log.d(TAG, "⏸️ App en arrière-plan : boucle premier plan en pause")
    }

    /**
     * Un cycle premier-plan : livre la file de suppressions (online) + sync bidirectionnelle
     * (upload puis, si activé, download incrémental). Vérifie le réseau à chaque compte.
     * Sérialisé via [syncMutex].
     */
    private suspend fun runForegroundCycle(context: Context) {
        // En mode client LAN : pas de synchronisation Cloud.
        if (LanStatePrefs.isLanClient(context)) return

        val prefs = context.getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE)
        // Read from the global settings file; Wi-Fi-only defaults to off.
        val wifiOnly = prefs.getBoolean("wifi_only", false)
        if (!hasValidNetwork(context, wifiOnly)) return

        val activeAccount = AccountRegistry.getActiveAccountCode(context)
        val allCodes = AccountRegistry.getAllAccounts(context).map { it.codeEntreprise }
        // Example: active "B" and accounts ["a","b","C",""] give ["B","a","C"]. The
        // case-insensitive filter drops "b" and the blank code is dropped.
        val codes = buildList {
            if (activeAccount.isNotBlank()) add(activeAccount)
            allCodes.filterNot { it.equals(activeAccount, ignoreCase = true) }
                .filter { it.isNotBlank() }
                .forEach { add(it) }
        }
        if (codes.isEmpty()) return

        // tryLock skips this cycle when another sync already holds the mutex, rather than waiting
        // for it.
        if (!syncMutex.tryLock()) return
        try {
            val bidirectionalDefault = prefs.getBoolean("bidirectional_sync", true)
            for (account in codes) {
                // The network is rechecked for each account; losing it abandons the remaining
                // accounts until the next tick.
                if (!hasValidNetwork(context, wifiOnly)) break
                val accountDb = AppDatabase.getDatabaseForAccount(context, account)
                // Accounts whose database has no entreprise row are skipped; the code used
                // afterwards comes from that row.
                val ent = accountDb.entrepriseDao().getFirstEntreprise() ?: continue
                val code = ent.codeEntreprise
                val isActive = code.equals(activeAccount, ignoreCase = true)

                try {
                    // Deletion failures are swallowed so upload and download still run for this
                    // account.
                    DeleteSyncService(context, code).syncPendingDeletions()
                } catch (e: Exception) { /* ignoré */ }

                val accPrefs = AccountPrefs.forAccount(context, "auto_sync_settings", code)
                val syncService = SyncService(context, code)
                // The active account follows the global setting, other accounts follow their own
                // setting; both default to true.
                val bidirectional = if (isActive) bidirectionalDefault
                                    else accPrefs.getBoolean("bidirectional_sync", true)

                val up = syncService.syncAllToCloud(code)
                var ok = up.success
                if (bidirectional && ok) {
                    // A failed count is treated as 1, so an error does not force a full download.
                    val localCount = try { accountDb.produitDao().countActiveProduits() } catch (e: Exception) { 1 }
                    var lastSync = accPrefs.getLong("last_sync_time", 0L)
                        .let { if (it > 0L) it else if (isActive) AutoSyncWorker.getLastSyncTime(context) else 0L }
                    // An empty product table forces lastSync to 0, which requests a full restore.
                    if (localCount == 0) lastSync = 0L
                    val down = syncService.restoreAllFromCloud(code, lastSync)
                    ok = ok && down.success
                }

                // The timestamp is saved only when upload and any download both succeeded; the
                // active account also updates the global file.
                if (ok) {
                    val now = System.currentTimeMillis()
                    if (isActive) prefs.edit().putLong("last_sync_time", now).apply()
                    accPrefs.edit().putLong("last_sync_time", now).apply()
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "Cycle auto 1er plan ignoré: ${e.message}")
        } finally {
            // Reached only after tryLock succeeded, because the try block starts after it.
            syncMutex.unlock()
        }
    }

    private fun hasValidNetwork(context: Context, wifiOnly: Boolean): Boolean {
        // Any missing piece of network information returns false. With wifiOnly set, Wi-Fi
        // transport is required in addition to internet capability.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val net = cm.activeNetwork ?: return false
        val cap = cm.getNetworkCapabilities(net) ?: return false
        if (!cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return if (wifiOnly) cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) else true
    }
}
