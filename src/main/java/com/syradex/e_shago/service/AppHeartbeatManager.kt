/*
 * Reports this app installation's presence to a backend as a form POST and records when the server
 * last accepted a report. Callers use the process-wide instance from getInstance and call
 * triggerCheck, which applies a 60-second debounce and launches sendHeartbeat on a background IO
 * scope. sendHeartbeat reads the session from the "user_session" preferences and takes the company
 * code from the first stored company row, falling back to preferences. It then adds device, OS and
 * app-version details and posts the form. A server reply with success true updates lastCheckTime,
 * which drives the debounce, and a persisted timestamp; every failure is only logged.
 */
package com.syradex.e_shago.service

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The private constructor means instances come only from getInstance.
 */
class AppHeartbeatManager private constructor(private val context: Context) {

    companion object {
        private const val TAG = "AppHeartbeat"

        @Volatile
        private var instance: AppHeartbeatManager? = null

        fun getInstance(context: Context): AppHeartbeatManager {
            // Double-checked locking: the volatile read skips the lock once set, and the recheck
            // inside synchronized stops two threads from each creating an instance; only the
            // application context is kept, so the caller's context is not held.
            return instance ?: synchronized(this) {
                instance ?: AppHeartbeatManager(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later triggers can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    // Dernier timestamp de heartbeat envoyé pour éviter le spam trop rapide
    private var lastCheckTime: Long = 0
    /**
     * Set while a send is in progress so an overlapping send returns at once; reset in finally.
     */
    @Volatile
    private var isRunning = false

    /**
     * Déclenche une action de Heartbeat silencieux.
     * Inclut un debounce de 60 secondes.
     * 
     * @param eventType Le type d'événement déclenchant
     * @param force Si true, ignore le délai de debounce de 60 secondes.
     */
    fun triggerCheck(eventType: String = "HEARTBEAT", force: Boolean = false) {
        val now = System.currentTimeMillis()
        val diff = now - lastCheckTime
        
        // Example: after an accepted send at t=0, a call at t=45 000 ms gives diff 45 000 and
        // returns, while one at t=61 000 proceeds; with lastCheckTime still 0 the first call
        // always passes.
        if (!force && diff < 60_000) {
            Log.d(TAG, "⏳ Heartbeat debounce (dernier envoi il y a ${diff / 1000}s)")
            return
        }
        
        scope.launch {
            sendHeartbeat(eventType)
        }
    }

    private suspend fun sendHeartbeat(eventType: String) = withContext(Dispatchers.IO) {
        val alreadyRunning = synchronized(this@AppHeartbeatManager) {
            if (isRunning) true else { isRunning = true; false }
        }
        if (alreadyRunning) return@withContext
        try {
            val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
            val userName = prefs.getString("user_name", "") ?: ""
            // Login defaults to the user name when no login key is stored.
            val userLogin = prefs.getString("user_login", userName) ?: userName
            val userRole = prefs.getString("user_role", "invite") ?: "invite"
            val userUuid = prefs.getString("user_uuid", "") ?: ""
            
            // Récupérer le code entreprise depuis la base de données ou les préférences
            val db = AppDatabase.getDatabase(context)
            val entrepriseDao = db.entrepriseDao()
            val entreprise = entrepriseDao.getFirstEntreprise()
            // A stored company row takes precedence over the preference value.
            val codeEntreprise = entreprise?.codeEntreprise ?: prefs.getString("code_entreprise", "") ?: ""
            
            // Nothing is sent without a company code; the finally block still clears isRunning.
            if (codeEntreprise.isBlank()) {
                Log.d(TAG, "⚠️ Pas de code_entreprise disponible pour le Heartbeat")
                return@withContext
            }

            // Récupérer l'identifiant de l'appareil Android
            val deviceId = try {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                // ANDROID_ID may be null, and both null and an exception give a fixed fallback id.
                androidId ?: "android-device"
            } catch (_: Exception) {
                "android-device"
            }

            val machineName = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
            val osName = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

            val packageInfo = try {
                // From API 33 getPackageInfo takes PackageInfoFlags; older releases use the
                // int-flag overload.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }
            } catch (e: Exception) {
                null
            }
            // Fixed values are sent when the package info could not be read.
            val appVersion = packageInfo?.versionName ?: "1.5.0"
            val appVersionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // longVersionCode is narrowed to Int before being sent.
                packageInfo?.longVersionCode?.toInt() ?: 12
            } else {
                @Suppress("DEPRECATION")
                packageInfo?.versionCode ?: 12
            }

            val formBody = FormBody.Builder()
                .add("code_entreprise", codeEntreprise)
                .add("user_uuid", userUuid)
                .add("login", userLogin.ifBlank { userName })
                .add("type_compte", userRole)
                .add("device_id", deviceId)
                .add("machine_name", machineName)
                .add("windows_user", userName)
                .add("os_name", osName)
                .add("app_source", "android")
                .add("is_android", "1")
                .add("app_version", appVersion)
                .add("version_code", appVersionCode.toString())
                .add("event_type", eventType)
                .build()

            val request = Request.Builder()
                .url("https://backend.example/backend_shago/heartbeat.php")
                .post(formBody)
                .build()

            Log.d(TAG, "📤 Envoi Heartbeat APK ($eventType) pour $userLogin ($codeEntreprise)...")
            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string()

            // Acceptance needs an HTTP 2xx, a non-blank body and "success" true; a body that is
            // not JSON makes JSONObject throw, which the catch below handles.
            if (response.isSuccessful && !responseBody.isNullOrBlank()) {
                val json = JSONObject(responseBody)
                if (json.optBoolean("success", false)) {
                    // Only an accepted send restarts the debounce window, so a failed send can be
                    // retried at once.
                    lastCheckTime = System.currentTimeMillis()
                    // The persisted timestamp survives restarts, unlike lastCheckTime.
                    prefs.edit().putLong("last_cloud_connection_timestamp", lastCheckTime).apply()

                    Log.d(TAG, "✅ Heartbeat APK enregistré avec succès sur le serveur à ${Date(lastCheckTime)}")
                } else {
                    Log.w(TAG, "⚠️ Réponse Heartbeat: ${json.optString("message")}")
                }
            } else {
                Log.w(TAG, "⚠️ Échec HTTP Heartbeat: code ${response.code}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur Heartbeat APK: ${e.message}")
        } finally {
            isRunning = false
        }
    }
}
