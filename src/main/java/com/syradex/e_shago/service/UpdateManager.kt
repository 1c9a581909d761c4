/*
 * Checks a remote endpoint for a newer build, counts down a grace period before a mandatory update
 * locks the app, then downloads the package and hands it to the system installer. One process-wide
 * instance from getInstance holds the update state. checkForUpdates fills that state from the JSON
 * reply, and showUpdatePrompt and downloadAndInstallUpdate read it, so a successful check must
 * come before prompting or downloading does anything useful. The version code of a pending update
 * and the time it was first seen are kept in shared preferences, so the countdown survives
 * restarts. Network and file work runs on an IO coroutine scope, while dialogs, toasts and
 * callbacks switch to the main thread.
 */
package com.syradex.e_shago.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syradex.e_shago.data.database.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * UpdateManager (Singleton)
 * Gère tout le cycle de vie de la mise à jour automatique de E-SHAGO :
 * 1. Vérifie la version sur l'API.
 * 2. Calcule les jours de grâce (15 jours par défaut) depuis la première détection de la mise à jour.
 * 3. Bloque l'application si la grâce est expirée et la mise à jour marquée obligatoire.
 * 4. Télécharge l'APK en arrière-plan vers le cache de l'application.
 * 5. Vérifie l'intégrité SHA-256.
 * 6. Lance l'intent natif d'installation Android via FileProvider.
 */
class UpdateManager private constructor(private val context: Context) {

    companion object {
        private const val TAG = "UpdateManager"
        private const val PREFS_NAME = "eshago_updater_prefs"
        private const val KEY_FIRST_DETECTED_TIME = "first_detected_time"
        private const val KEY_DETECTED_VERSION_CODE = "detected_version_code"
        /**
         * checkForUpdates appends the platform, installed version name and code, and company code
         * to this address as query parameters.
         */
        private const val API_URL = "https://app-updates.example/backend/check_update.php"
        private const val DEFAULT_GRACE_DAYS = 15

        @Volatile
        private var INSTANCE: UpdateManager? = null

        /**
         * Double-checked locking. The first read skips the lock once the instance exists, and the
         * second read inside synchronized makes two threads racing on the first call build only
         * one instance. Only the application context is stored, so the singleton never holds on to
         * an Activity.
         */
        fun getInstance(context: Context): UpdateManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UpdateManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    /**
     * One client serves both the version check and the APK download. In OkHttp the 60 s read
     * timeout limits each wait between reads, not the whole download.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * With SupervisorJob, a failing check or download does not cancel the scope or other launches.
     * Dispatchers.IO is used because the blocking execute() calls and file writes run inside these
     * coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // États exposés de la mise à jour
    var isUpdateAvailable: Boolean = false
        private set
    var isBlocked: Boolean = false
        private set
    /**
     * These defaults stay only when the package lookup in resolveCurrentPackageInfo fails.
     * Otherwise it overwrites them at construction and before every check.
     */
    var currentVersionName: String = "1.5.0"
        private set
    var currentVersionCode: Int = 12
        private set
    var latestVersionName: String = "1.5.0"
        private set
    var latestVersionCode: Int = 12
        private set
    /**
     * Whole days left before a mandatory update locks the app, clamped at zero by checkForUpdates.
     */
    var daysRemaining: Int = 15
        private set
    var isDownloading: Boolean = false
        private set
    var downloadProgress: Int = 0
        private set
    var updateTitle: String = ""
        private set
    var updateChangelog: String = ""
        private set
    var downloadUrl: String = ""
        private set
    var sha256Expected: String = ""
        private set
    /**
     * Defaults to true and is also true when the server omits is_mandatory, so an update counts as
     * mandatory unless the reply says otherwise.
     */
    var isMandatory: Boolean = true
        private set
    var graceDaysAllowed: Int = 15
        private set

    /**
     * Runs at construction so the current version fields describe the installed build before any
     * check has run.
     */
    init {
        // Récupérer la version actuelle du package au démarrage
        resolveCurrentPackageInfo()
    }

    /**
     * Calls the getPackageInfo overload that matches the SDK level, because PackageInfoFlags
     * exists only from API 33.
     */
    private fun resolveCurrentPackageInfo() {
        try {
            val pInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            // A null versionName keeps the fallback name instead of storing null.
            currentVersionName = pInfo.versionName ?: "1.5.0"
            currentVersionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // longVersionCode exists from API 28. toInt() keeps its low 32 bits so the field
                // stays an Int, as the older versionCode already is.
                pInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }
        } catch (e: Exception) {
            // On failure the error is only logged, and the current version fields keep their
            // previous values.
            Log.w(TAG, "Impossible de lire package info: ${e.message}")
        }
    }

    /**
     * Vérifie la version sur le serveur.
     */
    fun checkForUpdates(activity: Activity? = null, silent: Boolean = true, onResult: ((Boolean) -> Unit)? = null) {
        // Returns at once. The outcome arrives later through onResult on the main thread, as true
        // only when the server reports an update.
        scope.launch {
            // Re-read on every check so the query and the "up to date" toast use the build that is
            // installed now.
            resolveCurrentPackageInfo()

            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val sessionPrefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
            val db = AppDatabase.getDatabase(context)
            // A database error counts as no company. The code then falls back to the session
            // preference, and finally to an empty string.
            val entreprise = try { db.entrepriseDao().getFirstEntreprise() } catch (e: Exception) { null }
            val codeEntreprise = entreprise?.codeEntreprise ?: sessionPrefs.getString("code_entreprise", "") ?: ""

            val url = "$API_URL?platform=android&current_version=$currentVersionName&version_code=$currentVersionCode&code_entreprise=$codeEntreprise"

            try {
                val request = Request.Builder().url(url).get().build()
                // execute() blocks, which is why this runs on the IO scope. Any network exception
                // goes to the catch at the end.
                val response = httpClient.newCall(request).execute()
                val responseBody = response.body?.string()

                // A non-2xx status or a blank body gives null and leads to the "invalid response"
                // branch. A body that is not valid JSON makes the JSONObject constructor throw,
                // which lands in the catch.
                val jsonObj = if (response.isSuccessful && !responseBody.isNullOrBlank()) {
                    JSONObject(responseBody)
                } else null

                // Either "status":"success" or a boolean "success":true counts as a valid reply.
                val isSuccess = jsonObj != null && (jsonObj.optString("status") == "success" || jsonObj.optBoolean("success", false))

                if (jsonObj != null && isSuccess) {
                    // Mettre à jour les détails de la mise à jour
                    isUpdateAvailable = jsonObj.optBoolean("update_available", false)
                    // Only this branch updates the latest version details. An "up to date" reply
                    // leaves the previous values in place.
                    if (isUpdateAvailable) {
                        // Each missing field falls back: the version name and code to the
                        // installed ones, the title and changelog to fixed texts, the URL and hash
                        // to empty strings, and the grace period to 15 days.
                        latestVersionName = jsonObj.optString("latest_version", currentVersionName)
                        latestVersionCode = jsonObj.optInt("version_code", currentVersionCode)
                        updateTitle = jsonObj.optString("titre", "Nouvelle version disponible")
                        updateChangelog = jsonObj.optString("changelog", "Améliorations de performance et corrections.")
                        downloadUrl = jsonObj.optString("download_url", "")
                        sha256Expected = jsonObj.optString("sha256", "")
                        isMandatory = jsonObj.optBoolean("is_mandatory", true)
                        graceDaysAllowed = jsonObj.optInt("delai_grace_jours", 15)

                        // Calcul de la période de grâce
                        val savedDetectedCode = prefs.getInt(KEY_DETECTED_VERSION_CODE, -1)
                        val currentTimeMs = System.currentTimeMillis()
                        var firstDetectedTimeMs = prefs.getLong(KEY_FIRST_DETECTED_TIME, 0L)

                        // Si c'est la première fois qu'on voit cette version (ou si la version cible a changé)
                        if (savedDetectedCode != latestVersionCode || firstDetectedTimeMs == 0L) {
                            // The grace clock restarts when the server names a different target
                            // version code, or when no start time is stored. Repeated checks for
                            // the same code keep the original start, so the countdown keeps
                            // running across checks and restarts.
                            firstDetectedTimeMs = currentTimeMs
                            prefs.edit()
                                .putInt(KEY_DETECTED_VERSION_CODE, latestVersionCode)
                                .putLong(KEY_FIRST_DETECTED_TIME, firstDetectedTimeMs)
                                .apply()
                        }

                        // Calculer les jours écoulés
                        val elapsedMs = Math.max(0L, currentTimeMs - firstDetectedTimeMs)
                        // Integer division rounds down to whole days. For example, 36 h elapsed
                        // gives 1 day, and with 15 grace days daysRemaining is 14. The divisor
                        // 86,400,000 fits in an Int.
                        val elapsedDays = (elapsedMs / (1000 * 60 * 60 * 24)).toInt()
                        // The result is clamped at zero: 20 elapsed days with 15 allowed gives 0,
                        // not -5.
                        daysRemaining = Math.max(0, graceDaysAllowed - elapsedDays)

                        // Verrouillage si expiré et obligatoire
                        isBlocked = (daysRemaining <= 0) && isMandatory

                        // isBlocked, set just above, needs both zero days left and a mandatory
                        // flag. An optional update past its grace period stays dismissable.
                        Log.i(TAG, "🔔 Mise à jour détectée : v$latestVersionName (code: $latestVersionCode). Jours restants : $daysRemaining / $graceDaysAllowed. Bloqué : $isBlocked")

                        // Exécuter le callback & l'UI si l'activité est disponible
                        withContext(Dispatchers.Main) {
                            // onResult(true) fires before any dialog, whether or not an activity
                            // was passed.
                            onResult?.invoke(true)
                            // A dialog is shown only on an activity that is neither finishing nor
                            // destroyed.
                            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                // Afficher le dialogue seulement toutes les 12h ou si forcé
                                val lastPromptMs = prefs.getLong("last_update_prompt_time", 0L)
                                // A prompt appears when the app is blocked, when the check is not
                                // silent, or when more than 12 h (43,200,000 ms) have passed since
                                // the last prompt. A missing timestamp reads as 0, so the first
                                // silent check always prompts.
                                val shouldPrompt = isBlocked || !silent || (currentTimeMs - lastPromptMs > 12 * 60 * 60 * 1000L)

                                if (shouldPrompt) {
                                    // The timestamp is saved before the dialog opens, so the 12 h
                                    // throttle counts from this prompt.
                                    prefs.edit().putLong("last_update_prompt_time", currentTimeMs).apply()
                                    showUpdatePrompt(activity)
                                }
                            }
                        }
                    } else {
                        // Version à jour, on nettoie les préférences de grâce
                        prefs.edit()
                            .remove(KEY_FIRST_DETECTED_TIME)
                            .remove(KEY_DETECTED_VERSION_CODE)
                            .apply()
                        // Being up to date clears the stored detection so a later update starts a
                        // fresh grace period, and the lock is released at once.
                        daysRemaining = 15
                        isBlocked = false

                        withContext(Dispatchers.Main) {
                            onResult?.invoke(false)
                            // The confirmation toast appears only for a check that is not silent.
                            if (!silent && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                Toast.makeText(activity, "Votre application E-SHAGO est à jour (v$currentVersionName).", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    // After an invalid reply the state fields keep whatever the previous check
                    // left.
                    withContext(Dispatchers.Main) {
                        onResult?.invoke(false)
                        if (!silent && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            Toast.makeText(activity, "Impossible de vérifier les mises à jour (réponse invalide du serveur).", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // A network or JSON failure also reports false and leaves the state fields
                // unchanged.
                Log.w(TAG, "Erreur vérification mise à jour : ${e.message}")
                withContext(Dispatchers.Main) {
                    onResult?.invoke(false)
                    if (!silent && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, "Impossible de vérifier les mises à jour (connexion instable).", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Affiche le dialogue Material Design proposant ou forçant la mise à jour.
     */
    fun showUpdatePrompt(activity: Activity) {
        // Does nothing unless the last successful check reported an update.
        if (!isUpdateAvailable) return

        // A blocked dialog cannot be closed with back or an outside touch.
        val builder = MaterialAlertDialogBuilder(activity)
            .setCancelable(!isBlocked)

        val title = if (isBlocked) "⛔ Mise à jour obligatoire requise" else "🚀 Mise à jour disponible : v$latestVersionName"
        
        val message = StringBuilder()
        if (isBlocked) {
            message.append("Le délai de grâce de 15 jours pour installer la mise à jour v$latestVersionName est arrivé à expiration.\n\n")
            message.append("Pour des raisons de conformité et de synchronisation des données, vous devez installer la nouvelle version pour continuer.")
        } else {
            message.append("Une nouvelle version v$latestVersionName d'E-SHAGO est disponible.\n\n")
            message.append("Compte tenu des instabilités du réseau au Niger, vous bénéficiez d'un délai de grâce de 15 jours.\n")
            message.append("⏳ Il vous reste $daysRemaining jour(s) avant le blocage obligatoire.\n\n")
            message.append("Nouveautés :\n$updateChangelog")
        }

        builder.setTitle(title)
        builder.setMessage(message.toString())
        // The only way out of a blocked dialog is this button, which closes the dialog and starts
        // the download.
        builder.setPositiveButton("Télécharger & Installer") { dialog, _ ->
            dialog.dismiss()
            downloadAndInstallUpdate(activity)
        }

        // Only the optional case offers the "later" button, so a blocked dialog has a single
        // choice.
        if (!isBlocked) {
            builder.setNegativeButton("Plus tard (Continuer)") { dialog, _ ->
                dialog.dismiss()
            }
        }

        builder.show()
    }

    /**
     * Télécharge l'APK en arrière-plan avec une barre de progression puis lance son installation.
     */
    fun downloadAndInstallUpdate(activity: Activity) {
        // An empty URL, which is also the default when the server omits download_url, stops here
        // before any dialog appears.
        if (downloadUrl.isBlank()) {
            Toast.makeText(activity, "Lien de téléchargement invalide.", Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog cannot be cancelled. Only the success and failure paths below close it.
        val progressDialog = MaterialAlertDialogBuilder(activity)
            .setTitle("Téléchargement de la mise à jour")
            .setMessage("Téléchargement de la version $latestVersionName en cours...\nVeuillez patienter.")
            .setCancelable(false)
            .create()

        // A determinate bar from 0 to 100 matches the percentage computed in the copy loop.
        val pBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
        pBar.isIndeterminate = false
        pBar.max = 100
        pBar.progress = 0
        pBar.setPadding(40, 20, 40, 20)
        progressDialog.setView(pBar)
        progressDialog.show()

        // Reset to false on the main thread in both the success and failure paths.
        isDownloading = true

        scope.launch {
            try {
                // The file is named by target version code and saved in the app cache directory. A
                // leftover file from an earlier attempt is deleted first.
                val fileName = "eshago_update_${latestVersionCode}.apk"
                val destFile = File(context.cacheDir, fileName)
                if (destFile.exists()) {
                    destFile.delete()
                }

                val request = Request.Builder().url(downloadUrl).get().build()
                val response = httpClient.newCall(request).execute()

                // A non-2xx status or a missing body closes the response and throws, so the catch
                // shows the failure dialog with the status code.
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    throw Exception("Échec de téléchargement du fichier (code ${response.code})")
                }

                val body = response.body!!
                // contentLength is -1 when the server sends no length. The bar then stays at 0,
                // but the download still completes.
                val contentLength = body.contentLength()
                var downloaded = 0L
                val inStream = body.byteStream()
                val outStream = FileOutputStream(destFile)
                try {

                val buffer = ByteArray(8192)
                var read: Int
                // Copies in 8 KB chunks and counts the bytes so progress can be computed.
                while (inStream.read(buffer).also { read = it } != -1) {
                    outStream.write(buffer, 0, read)
                    downloaded += read
                    if (contentLength > 0) {
                        // For example, 3,000,000 of 12,000,000 bytes gives 25. Each chunk switches
                        // to the main thread because only that thread may update the view.
                        val prog = (downloaded * 100 / contentLength).toInt()
                        downloadProgress = prog
                        withContext(Dispatchers.Main) {
                            pBar.progress = prog
                        }
                    }
                }
                outStream.flush()
                } finally {
                // Closes the file, the network stream and the response even when reading or
                // writing throws.
                outStream.close()
                inStream.close()
                response.close()
                }

                // Vérifier le SHA-256
                if (sha256Expected.isNotBlank()) {
                    // The hash is compared only when the server sent one. Without it, the file
                    // goes to installation without this check.
                    val calculatedSha = calculateSha256(destFile)
                    // The server value is trimmed and compared without case, since calculateSha256
                    // returns lowercase hex.
                    if (!calculatedSha.equals(sha256Expected.trim(), ignoreCase = true)) {
                        // A mismatching file is deleted before throwing, so the failure dialog
                        // follows and nothing is installed.
                        destFile.delete()
                        throw Exception("Échec de validation de sécurité : le fichier est altéré ou incomplet.")
                    }
                }

                withContext(Dispatchers.Main) {
                    // The dialog is dismissed only while its activity still exists.
                    if (!activity.isDestroyed) progressDialog.dismiss()
                    isDownloading = false
                    // The installer is launched from the main thread, after the dialog is closed
                    // and the flag is reset.
                    installApk(activity, destFile)
                }

            } catch (e: Exception) {
                Log.e(TAG, "Erreur téléchargement APK: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    if (!activity.isDestroyed) progressDialog.dismiss()
                    isDownloading = false
                    // The failure dialog, with the exception message, appears only if the activity
                    // can still show windows.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                    MaterialAlertDialogBuilder(activity)
                        .setTitle("Échec du téléchargement")
                        .setMessage("Le téléchargement de la mise à jour a échoué en raison du réseau : ${e.message}\n\nVous pourrez réessayer ultérieurement.")
                        .setPositiveButton("OK", null)
                        .show()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    internal fun installApk(activity: Activity, apkFile: File) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // From API 26 the user must let this app install packages. Without that permission
                // the user is sent to the matching settings screen and the method returns, so the
                // install must be started again afterwards. The downloaded file stays in the
                // cache.
                if (!activity.packageManager.canRequestPackageInstalls()) {
                    Toast.makeText(activity, "Veuillez autoriser E-SHAGO à installer les mises à jour.", Toast.LENGTH_LONG).show()
                    val cogIntent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    cogIntent.data = Uri.parse("package:${activity.packageName}")
                    activity.startActivity(cogIntent)
                    return
                }
            }

            // The authority must match a FileProvider declared as the package name plus
            // ".provider" whose paths cover the cache directory. Otherwise getUriForFile throws,
            // and the catch below handles it.
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.provider",
                apkFile
            )

            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI, which it could not read
                // otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            activity.startActivity(installIntent)
        } catch (e: Exception) {
            // Any failure to start the installer is logged and shown as a long toast. Nothing is
            // retried.
            Log.e(TAG, "Erreur lancement installation : ${e.message}", e)
            Toast.makeText(activity, "Erreur lors du lancement de l'installation : ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads the whole file in 8 KB chunks into the digest and returns 64 lowercase hex characters.
     */
    private fun calculateSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(8192)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        val hashBytes = digest.digest()
        // "%02x" writes each byte as two lowercase digits, treating it as unsigned, so byte -1
        // becomes "ff" and byte 10 becomes "0a".
        return hashBytes.joinToString("") { "%02x".format(it) }
    }
}
