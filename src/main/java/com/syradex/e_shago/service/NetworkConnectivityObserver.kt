/*
 * Watches Wi-Fi and cellular networks with internet capability, and when internet becomes
 * validated after being offline, or is validated at start, resumes the LAN engine and triggers a
 * sync. Callers take the single instance from getInstance, then register with start and unregister
 * with stop. The callback and start share the wasDisconnected flag. Every trigger shares
 * lastTriggerAt, which keeps syncs at least 15 seconds apart. Each trigger launches the
 * pending-deletion sync in the background and then requests an immediate AutoSyncWorker sync.
 */
package com.syradex.e_shago.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.lan.LanSyncEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * NetworkConnectivityObserver - Observe les changements de réseau et déclenche une sync complète.
 *
 * Déclenche aussi la synchronisation immédiate des suppressions en attente.
 */
class NetworkConnectivityObserver(private val context: Context) {

    companion object {
        private const val TAG = "NetworkConnectivity"
        /**
         * With a trigger at 100000 ms, a request at 110000 ms is ignored because the gap is 10000
         * ms, while one at 116000 ms proceeds because the gap is 16000 ms.
         */
        private const val MIN_TRIGGER_INTERVAL_MS = 15_000L

        private var instance: NetworkConnectivityObserver? = null

        /**
         * Double-checked creation keeps one instance, built on the application context rather than
         * the caller's context.
         */
        fun getInstance(context: Context): NetworkConnectivityObserver =
            instance ?: synchronized(this) {
                instance ?: NetworkConnectivityObserver(context.applicationContext).also {
                    instance = it
                }
            }
    }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * SupervisorJob keeps the scope usable after a failed launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Zero lets the first trigger pass. The value only changes when a sync actually fires, so
     * skipped requests do not extend the window.
     */
    private var lastTriggerAt = 0L

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.d(TAG, "🌐 Réseau disponible")
        }

        override fun onLost(network: Network) {
            Log.d(TAG, "📴 Réseau perdu")
            wasDisconnected = true
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            val internetValidated =
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // Capabilities can be reported many times for one network, and the flag limits the
            // reaction to the first validated report after being offline. The LAN call runs even
            // when the trigger below is skipped because it is disabled or debounced.
            if (internetValidated && wasDisconnected) {
                // LAN: replays the outbox kept for the cloud and restarts the sync streams.
                LanSyncEngine.onInternetAvailable(context)
                triggerImmediateSyncIfAllowed("✅ Internet validé")
                // Cleared even when the trigger was skipped, so later reports on the same
                // connection do not retry.
                wasDisconnected = false
            }
        }
    }

    private var wasDisconnected = false
    private var isRegistered = false

    private fun triggerImmediateSyncIfAllowed(reason: String) {
        // Returns before lastTriggerAt is touched, so a disabled sync opens no debounce window.
        if (!AutoSyncWorker.isEnabled(context)) {
            Log.d(TAG, "⏸️ $reason → sync auto désactivée, aucun déclenchement")
            return
        }

        val now = System.currentTimeMillis()
        if (now - lastTriggerAt < MIN_TRIGGER_INTERVAL_MS) {
            Log.d(TAG, "⏳ $reason → déclenchement ignoré (debounce)")
            return
        }

        // The deletion pass is launched but not awaited, so syncNow runs right after the launch
        // rather than after the pass finishes.
        lastTriggerAt = now
        Log.d(TAG, "🔄 $reason → Synchronisation complète + suppressions en attente...")
        // ✅ D'abord synchroniser les suppressions en attente
        syncPendingDeletions()
        // ✅ Puis déclencher la sync complète
        AutoSyncWorker.syncNow(context)
    }

    fun start() {
        if (isRegistered) {
            Log.d(TAG, "⚠️ Déjà enregistré")
            return
        }

        try {
            // Adding several transport types makes them alternatives: either Wi-Fi or cellular
            // matches.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            isRegistered = true
            
            // Synchronisation initiale si déjà connecté
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)
            }
            // A null active network or null capabilities counts as not connected.
            val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // Seeding the flag from the current state means an already-validated network is synced
            // here, and the callback reacts only when start found no validated connection.
            wasDisconnected = !isConnected
            
            if (isConnected) {
                triggerImmediateSyncIfAllowed("✅ Internet disponible au démarrage")
            }
            
            Log.d(TAG, "✅ Observateur de connectivité démarré")
        } catch (e: Exception) {
            // If registration throws, isRegistered stays false, so start can be called again.
            Log.e(TAG, "❌ Erreur démarrage observateur: ${e.message}", e)
        }
    }

    fun stop() {
        if (!isRegistered) return

        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isRegistered = false
            Log.d(TAG, "🛑 Observateur de connectivité arrêté")
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur arrêt observateur: ${e.message}", e)
        }
    }

    /**
     * Lance en arrière-plan la synchronisation des suppressions en attente
     */
    private fun syncPendingDeletions() {
        scope.launch {
            try {
                val deleteSync = DeleteSyncService(context)
                val result = deleteSync.syncPendingDeletions()

                // Zero pending gives the nothing-to-send message; otherwise success chooses
                // between the full and the partial result message.
                if (result.pending > 0) {
                    if (result.success) {
                        Log.d(
                            TAG,
                            "✅ ${result.synced} suppression(s) synchronisée(s)"
                        )
                    } else {
                        Log.w(
                            TAG,
                            "⚠️ Sync partielle: ${result.synced} OK, ${result.failed} échecs"
                        )
                    }
                } else {
                    Log.d(TAG, "ℹ️ Aucune suppression en attente")
                }
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }
}
