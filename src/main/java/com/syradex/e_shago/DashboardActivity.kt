/*
 * Runs the main dashboard screen. On creation it inflates the view binding, reads the user's name
 * and role from the launching intent or, failing that, from the "user_session" preferences, and
 * creates the sync service. It then sets up the UI, the drawer, notifications, automatic sync and
 * the network observer. Each time the screen returns to the foreground it reloads its badges,
 * indicators, alerts and the company logo. Results from the camera, gallery and barcode scanner
 * are written into whichever view fields are currently set, so those fields must be assigned
 * before a launcher starts.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import com.syradex.e_shago.service.AppHeartbeatManager
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.NotificationCheckWorker
import com.syradex.e_shago.service.NetworkConnectivityObserver
import com.syradex.e_shago.service.UpdateManager
import com.syradex.e_shago.utils.NotificationHelper
import com.syradex.e_shago.utils.NotificationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit
import com.syradex.e_shago.data.entity.NotificationSysteme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import android.widget.GridLayout
import com.syradex.e_shago.utils.LogoUtils
import android.app.ProgressDialog
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.data.database.DatabaseBackupManager
import com.syradex.e_shago.data.database.DatabaseHealthChecker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import java.util.Calendar
import android.widget.LinearLayout
import java.text.NumberFormat
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import android.content.res.ColorStateList
import android.app.Dialog
import android.view.Window
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.entity.Tag
import kotlin.jvm.internal.Ref
import android.app.DatePickerDialog
import android.widget.AdapterView
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import okhttp3.FormBody
import okhttp3.Request
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Licence
import android.graphics.Bitmap
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var syncService: SyncService
    /**
     * Used as the key when counting unread internal notifications in updateNotificationBadge, so
     * it stays 0 until it is assigned elsewhere.
     */
    private var userId: Long = 0
    private var userName: String = "Utilisateur"
    private var userRole: String = "Utilisateur"
    private var codeEntreprise: String = ""
    /**
     * Starts as true, so the screen treats the licence as valid until a check sets it otherwise.
     */
    private var isLicenceValid: Boolean = true  // Licence valide par défaut
    /**
     * This field and the one below are the views that the image launchers update; while they are
     * null the safe calls do nothing.
     */
    private var currentProductImageView: ImageView? = null
    private var currentProductImageLayout: View? = null
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private var tempCameraFile: File? = null
    /**
     * The camera callback reads this field because TakePicture returns only a success flag. It
     * must hold the output URI before cameraLauncher is launched.
     */
    internal var currentImageUri: Uri? = null
    /**
     * The text field that receives a scanned barcode. While it is null, a scan result is dropped.
     */
    private var currentCodeBarreField: TextInputEditText? = null
    /** Période sélectionnée pour le toggle CA (TODAY / WEEK / MONTH) */
    private var caPeriod: CaPeriod = CaPeriod.TODAY
    /** Période sélectionnée pour les factures (TODAY / MONTH) */
    private var facturesPeriod: FacturesPeriod = FacturesPeriod.MONTH
    /** Mode freemium actif */
    private var isFreemiumMode: Boolean = false
    /**
     * Nullable: null means no accreditation has been loaded.
     */
    private var userAccreditation: Accreditation? = null

    companion object {
        private const val LICENCE_API_URL = "https://licence.example/backend_shago/licence_manager.php"

        // Freemium limits
        const val FREEMIUM_FACTURES_MAX_MOIS = 25
        const val FREEMIUM_PRODUITS_MAX = 50

        // Licence types that bypass freemium
        /**
         * Compared after uppercase and trim, so a stored "annuelle " still matches; any of these
         * types skips the product count.
         */
        val UNLIMITED_LICENCE_TYPES = setOf(
            "12_MOIS", "PERSONNALISE", "PREMIUM", "ENTERPRISE", "ANNUAL", "1_AN", "LIFETIME",
            "MENSUELLE", "ANNUELLE", "ILLIMITE"
        )

        /**
         * This key and the one below name the intent extras read in onCreate; a missing extra
         * falls back to the stored session value.
         */
        const val EXTRA_USER_NAME = "extra_user_name"
        const val EXTRA_USER_ROLE = "extra_user_role"
        private const val REQUEST_QR_SCAN = 2001
    }

    /**
     * The period choices for the revenue toggle; caPeriod starts at TODAY.
     */
    private enum class CaPeriod { TODAY, WEEK, MONTH }

    private enum class FacturesPeriod { TODAY, MONTH }

    /** Clients HTTP partagés (timeout global) */
    internal val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    /** Catégories de produits en cache */
    private var cachedCategories: List<CategorieProduit> = emptyList()

    /**
     * Activity result launchers must be registered during initialisation, before the activity is
     * started, which is why they are field initialisers. On success the image at currentImageUri
     * is shown and the placeholder layout is hidden; on failure nothing changes.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            currentImageUri?.let { uri ->
                currentProductImageView?.setImageURI(uri)
                currentProductImageView?.visibility = View.VISIBLE
                currentProductImageLayout?.visibility = View.GONE
            }
        }
    }


    /**
     * GetContent returns null when the user cancels, in which case nothing changes. Otherwise the
     * picked image is copied through saveImageToInternalStorage, and the copy's URI, not the
     * picked one, becomes currentImageUri and the displayed image.
     */
    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            val savedUri = saveImageToInternalStorage(it)
            currentImageUri = savedUri
            currentProductImageView?.setImageURI(savedUri)
            currentProductImageView?.visibility = View.VISIBLE
            currentProductImageLayout?.visibility = View.GONE
        }
    }

    /**
     * The camera opens only once permission is granted; a refusal shows a short toast and leaves
     * the image views untouched.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            openCamera()
        } else {
            Toast.makeText(this, "Permission caméra refusée", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Accepts only RESULT_OK together with a non-null "extra_barcode_result" string; a cancelled
     * scan or a missing extra leaves the field as it is.
     */
    private val barcodeScannerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val barcode = result.data?.getStringExtra("extra_barcode_result")
            barcode?.let {
                currentCodeBarreField?.setText(it)
            }
        }
    }

    /**
     * The binding is inflated and set as the content view before any setup call, because the later
     * helpers read views through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Permettre à l'activity de s'étendre dans la barre de statut
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Masquer la barre d'action par défaut
        supportActionBar?.hide()

        // Récupérer les données depuis l'intent
        userName = intent.getStringExtra(EXTRA_USER_NAME)
            ?: getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("user_name", "Utilisateur")
            ?: "Utilisateur"
        // The fallback role here is "invite", which replaces the "Utilisateur" default of the
        // field. The second elvis is needed because getString returns a nullable type even when it
        // is given a default.
        userRole = intent.getStringExtra(EXTRA_USER_ROLE)
            ?: getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("user_role", "invite")
            ?: "invite"

        Log.d(
            "DashboardActivity",
            "🔐 Données utilisateur: userName=$userName, userRole=$userRole"
        )

        // Initialiser le service de synchronisation
        syncService = SyncService(this)

        // Vérifier l'état de la sauvegarde
        checkBackupStatus()

        // Vérifier et réparer la base de données si nécessaire
        checkAndRepairDatabaseIfNeeded()

        // Charger le code entreprise pour l'affichage
        loadCodeEntreprise()

        // Rafraîchir la licence depuis le serveur en silence
        refreshLicenceFromServerSilently()

        // Configurer l'interface utilisateur
        setupUI()

        // Configurer le menu latéral
        setupDrawer()

        // Animations d'entrée
        animateElements()

        // Configurer les écouteurs de clics
        setupClickListeners()

        // Configurer les boutons de synchronisation
        setupSyncButtons()

        // Configurer le gestionnaire de bouton retour moderne
        setupBackPressHandler()

        // Initialiser les notifications système
        initNotifications()

        // Initialiser le service de synchronisation automatique WorkManager
        initAutoSyncIfEnabled()

        // Observer la connectivité réseau
        initNetworkObserver()

        // Signaler la présence de l'installation et vérifier les mises à jour (en silence)
        AppHeartbeatManager.getInstance(this).triggerCheck("APP_START")
        UpdateManager.getInstance(this).checkForUpdates(this, silent = true)
    }

    /**
     * Initialiser le service de synchronisation automatique si activé
     */
    private fun initAutoSyncIfEnabled() {
        // The worker is scheduled only when the stored setting enables it; otherwise nothing is
        // scheduled here.
        if (AutoSyncWorker.isEnabled(this)) {
            AutoSyncWorker.schedule(this)
            Log.d("DashboardActivity", "✅ Synchronisation automatique initialisée")
        }
    }

    /**
     * Initialiser l'observateur de connectivité réseau
     */
    private fun initNetworkObserver() {
        // Any exception from starting the observer is caught and logged, so a failure does not
        // stop the dashboard from opening.
        try {
            val observer = NetworkConnectivityObserver.getInstance(this)
            observer.start()
            Log.d("DashboardActivity", "✅ Observateur de connectivité démarré")
        } catch (e: Exception) {
            Log.e("DashboardActivity", "❌ Erreur démarrage observateur réseau: ${e.message}", e)
        }
    }

    /**
     * Initialiser les notifications système
     */
    private fun initNotifications() {
        // Créer les canaux de notifications
        NotificationHelper.createNotificationChannels(this)
        // Programmer les notifications
        NotificationScheduler.scheduleAllNotifications(this)
        NotificationCheckWorker.schedule(this)
        // Mettre à jour le badge
        updateNotificationBadge()
    }

    /**
     * Runs on every return to the foreground, so data changed on other screens is shown. Each
     * loader starts its own work, and none waits for another.
     */
    override fun onResume() {
        super.onResume()
        loadBadgeStats()
        updateDernierCalculBadge()
        checkLicenceStatus()
        refreshProfileLogo()
        updateNotificationBadge()
        loadDashboardAlerts()
        loadKpiData()
        loadRecentActivity()
        loadUnsyncedBadge()
    }

    /**
     * Recharger le logo depuis la base de données Room.
     * Appelé dans onResume().
     */
    private fun refreshProfileLogo() {
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed. The
        // database read runs on the IO dispatcher and the result is applied back on the main
        // thread.
        lifecycleScope.launch {
            try {
                val entreprise: Entreprise? = withContext(Dispatchers.IO) {
                    AppDatabase
                        .getDatabase(this@DashboardActivity)
                        .entrepriseDao()
                        .getFirstEntreprise()
                }
                // When no company row exists, the entreprise is null and loadProfileLogo receives
                // a null logo.
                loadProfileLogo(entreprise?.logo)
            } catch (_: Exception) {
                // Ignorer : on garde le logo affiché si erreur
            }
        }
    }

    /**
     * Mettre à jour le badge de notifications (compte global : système + internes)
     */
    private fun updateNotificationBadge() {
        // The counts use first(), so each call takes one snapshot of the flows instead of
        // observing them. The badge therefore updates only when this method runs, which happens in
        // onCreate and onResume.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The current time is passed to the system-notification count query as its time
                // reference.
                val nowMs = System.currentTimeMillis()

                // Compte notifications système non lues
                val nbSysteme = db.notificationDao()
                    .countNotificationsSystemeNonLues(nowMs)
                    .first()

                // Compte notifications internes non lues pour cet utilisateur
                val nbInternes = db.notificationDao()
                    .countNotificationsInternesNonLues(userId)
                    .first()

                // The total is the sum of system and internal unread counts; for example, 3 system
                // and 4 internal gives 7.
                val total = nbSysteme + nbInternes

                if (total > 0) {
                    binding.tvNotificationBadge.visibility = View.VISIBLE
                    // The label is capped: a total of 150 shows "99+", while a total of 7 shows
                    // "7".
                    binding.tvNotificationBadge.text = if (total > 99) "99+" else total.toString()
                } else {
                    binding.tvNotificationBadge.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.e("DashboardActivity", "Erreur mise à jour badge notifications: ${e.message}")
                // On any error the badge is hidden rather than left showing a stale count.
                binding.tvNotificationBadge.visibility = View.GONE
            }
        }
    }

    /**
     * ✅ Synchronisation des notifications depuis le serveur
     */
    private suspend fun syncNotificationsFromServer() {
        try {
            val database = AppDatabase.getDatabase(this)

            // Récupérer le code entreprise depuis la BD
            val entreprise = withContext(Dispatchers.IO) {
                database.entrepriseDao().getFirstEntreprise()
            }

            val codeEntreprise = entreprise?.codeEntreprise ?: return

            if (codeEntreprise.isEmpty()) return

            // Récupérer la date de dernière synchronisation
            val syncPrefs = getSharedPreferences("notification_sync", Context.MODE_PRIVATE)
            val lastSyncTime: Long = syncPrefs.getLong("last_sync_time", 0L)

            val notifications = withContext(Dispatchers.IO) {
                fetchNotificationsFromServer(codeEntreprise, userId, lastSyncTime)
            }

            if (notifications.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    com.syradex.e_shago.syncNotificationsFromServer(notifications, database)
                }
                Log.d("DashboardActivity", "✅ ${notifications.size} notification(s) traitée(s)")

                // Mettre à jour la date de dernière sync
                syncPrefs.edit().putLong("last_sync_time", System.currentTimeMillis()).apply()
            }

        } catch (e: Exception) {
            Log.e("DashboardActivity", "Erreur sync notifications: ${e.message}")
        }
    }

    // Récupère les notifications de l'entreprise depuis le serveur
    /**
     * Fetch notifications depuis le serveur PHP
     */
    private suspend fun fetchNotificationsFromServer(
        codeEntreprise: String,
        userId: Long,
        lastSyncTime: Long = 0L
    ): List<NotificationSysteme> {

        // Any exception, including malformed JSON or a missing "data" or "notifications" key, yields
        // an empty list instead of propagating.
        var openedConnection: HttpURLConnection? = null
        return try {
            val serverUrl = "https://api.backend.example/shop/sync_database.php"
            val url = URL(serverUrl)
            val connection = url.openConnection() as HttpURLConnection
            openedConnection = connection

            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.setRequestProperty("User-Agent", "E-Shago-Android/1.0")

            // Only codeEntreprise is URL-encoded; userId and lastSyncTime are numbers and need no
            // escaping.
            val params = "action=notifications&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}&user_id=$userId&last_sync_time=$lastSyncTime"

            connection.outputStream.use { it.write(params.toByteArray(Charsets.UTF_8)) }

            // Any status other than 200 is treated as "no notifications" rather than an error.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return emptyList()
            }

            val response = connection.inputStream.bufferedReader(Charsets.UTF_8).readText()
            connection.disconnect()

            val jsonResponse = JSONObject(response)

            // A missing "success" field counts as failure.
            if (!jsonResponse.optBoolean("success", false)) {
                return emptyList()
            }

            val data = jsonResponse.getJSONObject("data")
            val notificationsArray = data.getJSONArray("notifications")

            val notifications = mutableListOf<NotificationSysteme>()

            for (i in 0 until notificationsArray.length()) {
                val json = notificationsArray.getJSONObject(i)

                val notification = NotificationSysteme(
                    uuid = json.optString("uuid"),
                    titre = json.optString("titre"),
                    message = json.optString("message"),
                    typeNotification = json.optString("typeNotification", "SIMPLE"),
                    priorite = json.optString("priorite", "NORMALE"),
                    cibleType = json.optString("cibleType", "TOUS"),
                    cibleCodeEntreprise = if (json.has("cibleCodeEntreprise") && !json.isNull("cibleCodeEntreprise")) {
                        // The has and isNull check keeps a JSON null from becoming a string, so the
                        // field stays a Kotlin null.
                        json.getString("cibleCodeEntreprise")
                    } else null,
                    cibleUserId = if (json.has("cibleUserId") && !json.isNull("cibleUserId")) {
                        json.getLong("cibleUserId")
                    } else null,
                    dateDebut = json.optLong("dateDebut", System.currentTimeMillis()),
                    dateFin = json.optLong("dateFin", System.currentTimeMillis() + 2592000000L),
                    bloquerApp = json.optInt("bloquerApp", 0) == 1,
                    dateBlocage = if (json.has("dateBlocage") && !json.isNull("dateBlocage")) {
                        json.getLong("dateBlocage")
                    } else null,
                    messageBlocage = if (json.has("messageBlocage") && !json.isNull("messageBlocage")) {
                        json.getString("messageBlocage")
                    } else null,
                    versionMinRequise = if (json.has("versionMinRequise") && !json.isNull("versionMinRequise")) {
                        json.getString("versionMinRequise")
                    } else null,
                    urlMiseAJour = if (json.has("urlMiseAJour") && !json.isNull("urlMiseAJour")) {
                        json.getString("urlMiseAJour")
                    } else null,
                    icone = json.optString("icone", "info"),
                    couleur = json.optString("couleur", "#2196F3"),
                    imageUrl = if (json.has("imageUrl") && !json.isNull("imageUrl")) {
                        json.getString("imageUrl")
                    } else null,
                    actionType = json.optString("actionType", "NONE"),
                    actionData = if (json.has("actionData") && !json.isNull("actionData")) {
                        json.getString("actionData")
                    } else null,
                    estLue = json.optInt("estLue", 0) == 1,
                    estMasquee = json.optInt("estMasquee", 0) == 1,
                    estEpingle = json.optInt("estEpingle", 0) == 1,
                    version = json.optInt("version", 1),
                    dateCreation = json.optLong("dateCreation", System.currentTimeMillis()),
                    dateModification = json.optLong("dateModification", System.currentTimeMillis())
                )

                notifications.add(notification)
            }

            notifications

        } catch (e: Exception) {
            Log.e("DashboardActivity", "Erreur fetch notifications: ${e.message}")
            emptyList()
        } finally {
            openedConnection?.disconnect()
        }
    }

    private fun updateDernierCalculBadge() {
        try {
            val sharedPref = getSharedPreferences("calculatrice_prefs", Context.MODE_PRIVATE)
            val lastCalc = sharedPref.getString("dernier_calcul", null)

            if (!lastCalc.isNullOrEmpty()) {
                binding.tvDernierCalcul.text = lastCalc
            } else {
                binding.tvDernierCalcul.text = getString(R.string.dashboard_calc_history_fallback)
            }
        } catch (e: Exception) { /* ignore */ }
    }

    // ✅ Vérifier le statut de la licence
    private fun checkLicenceStatus() {
        lifecycleScope.launch {
            try {
                val database = AppDatabase.getDatabase(this@DashboardActivity)
                val licence = withContext(Dispatchers.IO) {
                    database.licenceDao().getActiveLicence()
                }

                if (licence == null) {
                    isLicenceValid = false
                    lockUIForExpiredLicence("Aucune licence trouvée")
                    return@launch
                }

                // Recalculer les jours restants à partir de dateFin
                val statutsNonValides = listOf("EXPIREE", "EXPIRED", "SUSPENDUE", "ANNULEE")

                // Recalculer les jours restants
                val joursRestantsCalcule = try {
                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val dateFin = formatter.parse(licence.dateFin.split(" ")[0])
                    val dateAujourdhui = Date()
                    if (dateFin != null) {
                        val diff = dateFin.time - dateAujourdhui.time
                        (diff / (1000 * 60 * 60 * 24)).toInt()
                    } else {
                        licence.joursRestants
                    }
                } catch (e: Exception) {
                    Log.e("DashboardActivity", "Erreur parsing date: ${e.message}")
                    licence.joursRestants
                }

                Log.d("DashboardActivity", "Licence: ${licence.codeLicence}, Statut: ${licence.statut}, DateFin: ${licence.dateFin}, JoursRestants stockés: ${licence.joursRestants}, Jours calculés: $joursRestantsCalcule")

                // ✅ Vérifier si la licence est expirée
                if (licence.statut.uppercase() in statutsNonValides || joursRestantsCalcule < 0) {
                    isLicenceValid = false

                    // Déterminer le mode de fonctionnement
                    if (licence.typeLicence.uppercase().trim() == "ESSAI" || licence.typeLicence.uppercase().trim() == "TRIAL") {
                        isFreemiumMode = true
                        applyFreemiumMode()
                    } else {
                        isFreemiumMode = false
                        val message = when {
                            licence.statut.uppercase() == "SUSPENDUE" -> "Licence suspendue"
                            licence.statut.uppercase() == "ANNULEE" -> "Licence annulée"
                            else -> "Licence expirée"
                        }
                        lockUIForExpiredLicence(message)
                    }
                } else {
                    // ✅ Licence valide - restaurer les fonctionnalités PREMIUM
                    isLicenceValid = true
                    isFreemiumMode = false
                    unlockUI()
                }

            } catch (e: Exception) {
                Log.e("DashboardActivity", "Erreur vérification licence: ${e.message}")
                isLicenceValid = true
                unlockUI()
            }
        }
    }

    // ✅ Rafraîchir la licence depuis le serveur silencieusement
    private fun refreshLicenceFromServerSilently() {
        if (!isNetworkAvailable()) return

        if (codeEntreprise.isBlank()) {
            lifecycleScope.launch {
                delay(1000)
                if (codeEntreprise.isNotBlank()) {
                    doRefreshLicenceFromServer()
                }
            }
            return
        }
        doRefreshLicenceFromServer()
    }

    /*
     * Keeps the dashboard's licence state in step with the server and gates the interface on it. A
     * coroutine on the activity's lifecycle scope fetches licence JSON on the IO dispatcher and reads
     * each field with a fallback default. It writes those fields to the local Room licence table, then
     * calls checkLicenceStatus. The lock and unlock functions switch the menu entries, search field
     * and sale FAB between a dimmed, inert state and full use, always on the UI thread. codeEntreprise
     * is shared state that keys the Room lookup and is written into new rows. A failure in the fetch,
     * parse or database step ends the refresh quietly.
     */

    /**
     * Rafraîchit la licence depuis le serveur et met à jour le cache local.
     * Silencieux : toute erreur est ignorée.
     */
    private fun doRefreshLicenceFromServer() {
        // Runs on the main dispatcher except inside the withContext blocks, and is cancelled with
        // the activity's lifecycle.
        lifecycleScope.launch {
            try {
                // The network call runs off the main thread; a null result ends the coroutine
                // without saving or re-checking anything.
                val rawJson = withContext(Dispatchers.IO) {
                    fetchLicenceResult(this@DashboardActivity)
                } ?: return@launch

                // Malformed text makes the JSONObject constructor throw JSONException, which the
                // catch below swallows.
                val json = org.json.JSONObject(rawJson)
                // Only an explicit true continues; a missing or non-boolean success key counts as
                // false.
                if (!json.optBoolean("success", false)) return@launch

                val data = json.optJSONObject("data") ?: return@launch
                // Missing keys fall back to defaults. For example, a data object without statut or
                // nb_produits_max yields "inactive" and 100.
                val statut         = data.optString("statut", "inactive")
                val typeLicence    = data.optString("type_licence", "Standard")
                val dateDebut      = data.optString("date_debut", "")
                val dateFin        = data.optString("date_fin", "")
                val codeLicence    = data.optString("code_licence", "")
                val nbProduitsMax  = data.optInt("nb_produits_max", 100)
                val nbUsersMax     = data.optInt("nb_utilisateurs_max", 1)
                val nbFacturesMax  = data.optInt("nb_factures_max", 50)

                // Sauvegarde silencieuse dans Room
                saveLicenceToLocalSilently(codeLicence, statut, typeLicence, dateDebut, dateFin, nbProduitsMax, nbUsersMax, nbFacturesMax)

                // Re-vérifie le statut et met à jour l'UI si nécessaire
                checkLicenceStatus()

            } catch (e: Exception) {
                // Silencieux — app continue en mode offline normal
            }
        }
    }

    /**
     * Sauvegarde silencieuse des données licence dans Room.
     * Met à jour l'entrée existante, ou en crée une si un code licence est fourni.
     */
    private suspend fun saveLicenceToLocalSilently(
        codeLicence: String,
        statut: String,
        typeLicence: String,
        dateDebut: String,
        dateFin: String,
        nbProduitsMax: Int = 100,
        nbUtilisateursMax: Int = 1,
        nbFacturesMax: Int = 50
    ) {
        // Suspends the caller until the database work on IO finishes, so checkLicenceStatus sees
        // the freshly saved values.
        withContext(Dispatchers.IO) {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The lookup is per company, and an existing row takes precedence over creating a
                // new one whatever codeLicence holds.
                val existing = db.licenceDao().getLicenceByEntreprise(codeEntreprise)
                // The timestamp is the year-month-day and 24-hour time pattern, shared by the
                // creation and modification fields below.
                val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.FRANCE)
                    .format(java.util.Date())
                if (existing != null) {
                    // copy replaces only the listed fields, so the stored codeLicence,
                    // codeEntreprise and dateCreation are kept and the server's code is not
                    // applied here.
                    db.licenceDao().update(existing.copy(
                        statut = statut,
                        typeLicence = typeLicence,
                        dateDebut = dateDebut,
                        dateFin = dateFin,
                        nbProduitsMax = nbProduitsMax,
                        nbUtilisateursMax = nbUtilisateursMax,
                        nbFacturesMax = nbFacturesMax,
                        dateModification = now
                    ))
                } else if (codeLicence.isNotBlank()) {
                    // Reached only when no row exists and the server sent a non-blank code, so a
                    // blank code never creates a row.
                    db.licenceDao().insert(com.syradex.e_shago.data.entity.Licence(
                        codeLicence       = codeLicence,
                        codeEntreprise    = codeEntreprise,
                        typeLicence       = typeLicence,
                        statut            = statut,
                        dateDebut         = dateDebut,
                        dateFin           = dateFin,
                        nbProduitsMax     = nbProduitsMax,
                        nbUtilisateursMax = nbUtilisateursMax,
                        nbFacturesMax     = nbFacturesMax,
                        dateCreation      = now,
                        dateModification  = now
                    ))
                }
            } catch (_: Exception) { /* silencieux — pas de crash sur erreur DB */ }
        }
    }

    /**
     * Verrouille l'interface et affiche le dialogue de licence expirée
     */
    private fun lockUIForExpiredLicence(reason: String) {
        // Posting to the UI thread lets this be called from any thread, including a background
        // coroutine.
        runOnUiThread {
            // Affiche le message d'expiration
            showLicenceExpiredDialog(reason)

            // Désactive les éléments interactifs
            binding.menuNouvelleVente.apply {
                // Half alpha shows the entry as disabled, while isClickable and isFocusable false
                // stop taps and keyboard focus from reaching it.
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuGererProduits.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuAjouterProduit.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuDepenses.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuCreances.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.menuCaisse.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            binding.etSearch.apply {
                // Disabling the field blocks typing, and the hint tells the user why.
                isEnabled = false
                alpha = 0.5f
                hint = "🔒 Licence expirée"
            }
            // Désactive aussi le scan QR et les badges
            binding.btnScanQR.apply {
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }
            // The badges only lose clickability, so their focusability is left as it was.
            binding.badgeProduits.apply {
                alpha = 0.5f
                isClickable = false
            }
            binding.badgeFactures.apply {
                alpha = 0.5f
                isClickable = false
            }
            binding.badgeCA.apply {
                alpha = 0.5f
                isClickable = false
            }
            // Bouton Nouvelle Vente (FAB) masqué
            binding.fabNouvelleVente.hide()
        }
    }

    /**
     * Restores full alpha and interactivity on the six menu entries, the search field and the FAB,
     * on the UI thread.
     */
    private fun unlockUI() {
        runOnUiThread {
            binding.menuNouvelleVente.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuGererProduits.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuAjouterProduit.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuDepenses.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuCreances.apply { alpha = 1f; isClickable = true; isFocusable = true }
            binding.menuCaisse.apply { alpha = 1f; isClickable = true; isFocusable = true }
            // Puts back the search prompt that the lock replaced.
            binding.etSearch.apply { isEnabled = true; alpha = 1f; hint = "🔍 Rechercher un produit..." }
            // Reverses the hide() done when locking.
            binding.fabNouvelleVente.show()
        }
    }

    /*
     * Loads the first stored company and the session's user id, then looks up that user's
     * accreditation for the company and passes the result to one of two restriction routines on the UI
     * thread. Admin roles skip the lookup and take the no-accreditation path. Database reads run on
     * the IO dispatcher inside lifecycleScope coroutines, and the results are written back to the
     * fields on the main thread. Helpers also return the menu, search bar and badges to full
     * interactivity, and rebuild the menu grid from only its visible items.
     */
    
    /**
     * Works through the passed activity's binding rather than this; each menu entry returns to
     * full opacity and becomes clickable and focusable, while badges only regain clickability.
     */
    private fun unlockUI(activity: DashboardActivity) {
        // Réactiver le bouton "Nouvelle vente"
        val menuNouvelleVente = activity.binding.menuNouvelleVente
        menuNouvelleVente.alpha = 1.0f
        menuNouvelleVente.isClickable = true
        menuNouvelleVente.isFocusable = true
        
        // Réactiver les autres boutons du menu
        val menuGererProduits = activity.binding.menuGererProduits
        menuGererProduits.alpha = 1.0f
        menuGererProduits.isClickable = true
        menuGererProduits.isFocusable = true
        
        val menuAjouterProduit = activity.binding.menuAjouterProduit
        menuAjouterProduit.alpha = 1.0f
        menuAjouterProduit.isClickable = true
        menuAjouterProduit.isFocusable = true
        
        val menuDepenses = activity.binding.menuDepenses
        menuDepenses.alpha = 1.0f
        menuDepenses.isClickable = true
        menuDepenses.isFocusable = true
        
        val menuCreances = activity.binding.menuCreances
        menuCreances.alpha = 1.0f
        menuCreances.isClickable = true
        menuCreances.isFocusable = true
        
        val menuCaisse = activity.binding.menuCaisse
        menuCaisse.alpha = 1.0f
        menuCaisse.isClickable = true
        menuCaisse.isFocusable = true
        
        // Réactiver la barre de recherche
        val etSearch = activity.binding.etSearch
        etSearch.isEnabled = true
        etSearch.alpha = 1.0f
        // Puts the search hint back from resources.
        etSearch.hint = activity.getString(R.string.search_hint)
        
        // Réactiver le bouton QR Code
        val btnScanQR = activity.binding.btnScanQR
        btnScanQR.alpha = 1.0f
        btnScanQR.isClickable = true
        btnScanQR.isFocusable = true
        
        // Réactiver les badges
        val badgeProduits = activity.binding.badgeProduits
        badgeProduits.alpha = 1.0f
        badgeProduits.isClickable = true
        val badgeFactures = activity.binding.badgeFactures
        badgeFactures.alpha = 1.0f
        badgeFactures.isClickable = true
        val badgeCA = activity.binding.badgeCA
        badgeCA.alpha = 1.0f
        badgeCA.isClickable = true
        
        // Réactiver le FAB
        val fabNouvelleVente = activity.binding.fabNouvelleVente
        fabNouvelleVente.show()
        
    }
    
    private fun loadCodeEntreprise() {
        // lifecycleScope runs on the main dispatcher, so the job ends with the activity and every
        // field write after withContext happens on the UI thread.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val entreprise = withContext(Dispatchers.IO) {
                    try {
                        val entreprises = listOfNotNull(db.entrepriseDao().getFirstEntreprise())
                        // Only the first company is used; an empty table or a failed query both
                        // give null, which leaves codeEntreprise empty.
                        entreprises.firstOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
                
                codeEntreprise = entreprise?.codeEntreprise ?: ""
                
                // Récupérer l'ID de l'utilisateur connecté depuis SharedPreferences
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)
                // Must be set before loadUserAccreditation below, because that method reads both
                // userId and codeEntreprise to build its query.
                userId = sharedPref.getLong("user_id", 1L)
                
                // Charger l'accréditation de l'utilisateur connecté
                loadUserAccreditation()
                
                // Charger le logo du profil depuis la base de données
                loadProfileLogo(entreprise?.logo)
                
            } catch (e: Exception) {
                // Reached only when something outside the inner try throws; the later steps of the
                // block are then skipped.
                codeEntreprise = ""
            }
        }
    }
    
    private fun loadUserAccreditation() {
        // Vérifier si l'utilisateur est admin via le rôle
        val isAdmin = userRole.equals("admin", ignoreCase = true) || 
                      userRole.equals("administrateur", ignoreCase = true)
        
        Log.d("DashboardActivity", "🔐 loadUserAccreditation - userId=$userId, codeEntreprise=$codeEntreprise, userRole=$userRole, isAdmin=$isAdmin")
        
        // Admins never touch the database; the null accreditation sends them down the same branch
        // as users with no record.
        if (isAdmin) {
            // Admin : accès complet à toutes les fonctionnalités
            Log.d("DashboardActivity", "🔐 Utilisateur admin - accès complet")
            userAccreditation = null
            applyAccreditationRestrictions()
            return
        }
        
        // Launches its own coroutine, so the caller goes on to loadProfileLogo before this query
        // has finished.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                userAccreditation = withContext(Dispatchers.IO) {
                    try {
                        // Charger l'accréditation par ID utilisateur ET code entreprise
                        val accreditations = listOfNotNull(db.accreditationDao().getByUserId(userId, codeEntreprise))
                        // If several rows match the user and company, only the first one returned
                        // by the DAO is applied.
                        accreditations.firstOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
                
                Log.d("DashboardActivity", "🔐 Accréditation trouvée: ${userAccreditation != null}")
                userAccreditation?.let { acc ->
                    Log.d("DashboardActivity", "🔐 Détails: accesNouvelleVente=${acc.accesNouvelleVente}, accesGererProduits=${acc.accesGererProduits}, accesDepenses=${acc.accesDepenses}")
                }
                
                // Appliquer les restrictions selon les accréditations
                applyAccreditationRestrictions()
                
            } catch (e: Exception) {
                // On this path applyAccreditationRestrictions is not called; only the field is
                // cleared.
                Log.e("DashboardActivity", "❌ Erreur chargement accréditations: ${e.message}", e)
                // En cas d'erreur, aucune accréditation
                userAccreditation = null
            }
        }
    }
    
    /**
     * Removes every item and adds back only the visible ones, so hidden entries leave no empty
     * cells; e.g. with menuDepenses and menuCreances gone, the other four are placed in list
     * order.
     */
    private fun reorganizeMenuGrid() {
        // Récupérer tous les items du menu
        val menuItems = listOf(
            binding.menuNouvelleVente,
            binding.menuGererProduits,
            binding.menuAjouterProduit,
            binding.menuDepenses,
            binding.menuCreances,
            binding.menuCaisse
        )
        
        // Filtrer uniquement les items visibles
        val visibleItems = menuItems.filter { it.visibility == View.VISIBLE }
        
        // Réorganiser la grille dynamiquement avec expansion automatique
        val gridLayout = binding.menuGrid
        
        // Marge centralisée pour un espacement harmonieux
        val margin = resources.getDimensionPixelSize(R.dimen.dashboard_summary_half_gap)
        
        // Détacher tous les items
        gridLayout.removeAllViews()
        
        // Ajouter les items visibles dans l'ordre, avec expansion automatique
        for (view in visibleItems) {
            // Width 0 with a column weight of 1f lets GridLayout share the spare row width equally
            // between columns instead of sizing each cell to its content.
            val params = GridLayout.LayoutParams().apply {
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(
                    GridLayout.UNDEFINED,
                    1,
                    1f
                )
                // UNDEFINED row and column indices let GridLayout place each view in the next free
                // cell, following the order in which the views are added.
                rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1)
                // The margin is set on all four sides, so two neighbouring items end up twice the
                // margin apart.
                setMargins(margin, margin, margin, margin)
            }
            gridLayout.addView(view, params)
        }
    }
    
    
    /**
     * Applique les restrictions d'accès selon les accréditations :
     * - Si accréditation existe : accès selon les permissions
     * - Sinon (y compris admin) : traitement sans accréditation
     */
    private fun applyAccreditationRestrictions() {
        // Copied to a local so the null check smart-casts and the lambda keeps this value even if
        // the field is reassigned before it runs.
        val accreditation = userAccreditation
        if (accreditation == null) {
            // Pas d'accréditation
            runOnUiThread {
                applyAccreditationRestrictions(null)
            }
        } else {
            // Accréditation existe : appliquer selon les permissions
            runOnUiThread {
                applyAccreditationRestrictions(accreditation)
            }
        }
    }

    /*
     * Controls which parts of the dashboard a user sees, based on an optional Accreditation of boolean
     * access flags. applyAccreditationRestrictions sets menu tiles, header badges, KPI cards and
     * sections to VISIBLE or GONE, then hands off to applyDrawerAccreditationRestrictions for the
     * navigation drawer. The drawer pass reads the userAccreditation field rather than the argument. A
     * null accreditation shows everything. Separately, loadProfileLogo switches between a decoded logo
     * bitmap and a default icon, keeping one of the two image views shown.
     */

    /**
     * One flag can drive several views: accesFactures alone controls the invoice badge, the
     * revenue badge, the monthly revenue card, the net margin card and the recent activity
     * section.
     */
    private fun applyAccreditationRestrictions(accreditation: Accreditation?) {
        // Mapping accreditation <-> menu (selon les cartes existantes)
        // - Nouvelle Vente: accesNouvelleVente
        // - Gérer Produits: accesGererProduits
        // - Ajouter Produit: accesAjouterProduit
        // - Factures: accesFactures
        // - Dépenses: accesDepenses
        // - Créances: accesCreances
        // - Caisse: accesCaisse
        // - Documents: accesDocuments
        // - Bon de Livraison: accesBonLivraison
        // - Planning: accesPlanning
        // - Prospection: accesProspection
        // - Rapports: accesRapports
        // - Notifications: accesNotifications
        // - Paramètres: accesParametres

        if (accreditation == null) {
            // Pas d'accréditation => tout visible
            binding.menuNouvelleVente.visibility = View.VISIBLE
            binding.menuGererProduits.visibility = View.VISIBLE
            binding.menuAjouterProduit.visibility = View.VISIBLE
            binding.menuDepenses.visibility = View.VISIBLE
            binding.menuCreances.visibility = View.VISIBLE
            binding.menuCaisse.visibility = View.VISIBLE
            // Réorganiser automatiquement la grille
            reorganizeMenuGrid()

            // Badges & KPI
            binding.badgeProduits.visibility = View.VISIBLE
            binding.badgeFactures.visibility = View.VISIBLE
            binding.badgeCA.visibility = View.VISIBLE
            binding.sepBadge1.visibility = View.VISIBLE
            binding.sepBadge2.visibility = View.VISIBLE
            binding.cardKpiStock.visibility = View.VISIBLE
            binding.cardKpiCreances.visibility = View.VISIBLE
            binding.cardKpiCaMois.visibility = View.VISIBLE

            // KPIs bas
            binding.cardKpiDepenses.visibility = View.VISIBLE
            binding.cardKpiSoldeCaisse.visibility = View.VISIBLE
            binding.cardKpiMargeNette.visibility = View.VISIBLE
            
            // Sections de la page d'accueil
            binding.sectionKpi.visibility = View.VISIBLE
            binding.sectionRecentActivity.visibility = View.VISIBLE
            binding.sectionDashboardUnified.visibility = View.VISIBLE

            // Returning here skips the drawer pass and leaves menuCalculatrice untouched, so with
            // no accreditation the drawer keeps whatever visibility it already had.
            return
        }

        // Accréditation présente => appliquer visibilité
        binding.menuNouvelleVente.visibility = if (accreditation.accesNouvelleVente) View.VISIBLE else View.GONE
        binding.menuGererProduits.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.menuAjouterProduit.visibility = if (accreditation.accesAjouterProduit) View.VISIBLE else View.GONE
        binding.menuDepenses.visibility = if (accreditation.accesDepenses) View.VISIBLE else View.GONE
        binding.menuCreances.visibility = if (accreditation.accesCreances) View.VISIBLE else View.GONE
        binding.menuCaisse.visibility = if (accreditation.accesCaisse) View.VISIBLE else View.GONE
        // Réorganiser automatiquement la grille
        reorganizeMenuGrid()

        // Badges & KPI
        binding.badgeProduits.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.badgeFactures.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        binding.badgeCA.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE

        // Separators are derived from the badge visibilities just set above, so these lines must
        // stay after them. Example: accesGererProduits true and accesFactures false leaves only
        // badgeProduits shown, so sepBadge1 is GONE.
        binding.sepBadge1.visibility = if (binding.badgeProduits.visibility == View.VISIBLE && (binding.badgeFactures.visibility == View.VISIBLE || binding.badgeCA.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
        // badgeFactures and badgeCA both follow accesFactures, so sepBadge2 is VISIBLE exactly
        // when accesFactures is true. With accesFactures true and accesGererProduits false,
        // sepBadge1 is GONE and sepBadge2 VISIBLE.
        binding.sepBadge2.visibility = if (binding.badgeFactures.visibility == View.VISIBLE && binding.badgeCA.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        binding.cardKpiStock.visibility = if (accreditation.accesGererProduits) View.VISIBLE else View.GONE
        binding.cardKpiCreances.visibility = if (accreditation.accesCreances) View.VISIBLE else View.GONE
        binding.cardKpiCaMois.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        
        // KPIs bas : Marge nette nécessite accesFactures ET accesDepenses
        binding.cardKpiDepenses.visibility = if (accreditation.accesDepenses) View.VISIBLE else View.GONE
        binding.cardKpiSoldeCaisse.visibility = if (accreditation.accesCaisse) View.VISIBLE else View.GONE
        binding.cardKpiMargeNette.visibility = if (accreditation.accesFactures && accreditation.accesDepenses) View.VISIBLE else View.GONE
        
        // Section KPI : visible si au moins une carte KPI est visible
        val hasAnyKpi = accreditation.accesFactures || accreditation.accesDepenses || accreditation.accesCreances || accreditation.accesGererProduits || accreditation.accesCaisse
        binding.sectionKpi.visibility = if (hasAnyKpi) View.VISIBLE else View.GONE
        
        // Section Activité récente : visible si accesFactures
        binding.sectionRecentActivity.visibility = if (accreditation.accesFactures) View.VISIBLE else View.GONE
        
        // Calculatrice : toujours visible (outil utilitaire)
        binding.menuCalculatrice.visibility = View.VISIBLE
        
        // Section Dashboard unifié : toujours visible
        binding.sectionDashboardUnified.visibility = View.VISIBLE

        // Restrictions du drawer

        applyDrawerAccreditationRestrictions()
    }

    private fun applyDrawerAccreditationRestrictions() {
        // Returns without changes when the field is null, even if a non-null accreditation was
        // just applied to the main dashboard.
        val acc = userAccreditation ?: return
        // Items are looked up by id inside the included drawer layout. The safe call skips any id
        // absent from that layout instead of throwing.
        val drawerRoot = binding.navDrawer.root

        // Every drawer item follows its own flag, with no show-everything fallback. accesBlocNotes
        // is used only here.
        drawerRoot.findViewById<View?>(R.id.drawerNouvelleFacture)?.visibility = if (acc.accesNouvelleVente) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerFactures)?.visibility = if (acc.accesFactures) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerDocumentsAdministratifs)?.visibility = if (acc.accesDocuments) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerCreances)?.visibility = if (acc.accesCreances) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerDepenses)?.visibility = if (acc.accesDepenses) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerCaisse)?.visibility = if (acc.accesCaisse) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerBonLivraison)?.visibility = if (acc.accesBonLivraison) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerPlanning)?.visibility = if (acc.accesPlanning) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerBlocNotes)?.visibility = if (acc.accesBlocNotes) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerProspection)?.visibility = if (acc.accesProspection) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerRapports)?.visibility = if (acc.accesRapports) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerNotifications)?.visibility = if (acc.accesNotifications) View.VISIBLE else View.GONE
        drawerRoot.findViewById<View?>(R.id.drawerSettings)?.visibility = if (acc.accesParametres) View.VISIBLE else View.GONE
    }

    
    /**
     * Charge et affiche le logo sur le dashboard
     */
    private fun loadProfileLogo(logoString: String?) {
        // Null and empty strings both fall back to the default icon without calling LogoUtils.
        if (logoString.isNullOrEmpty()) {
            showDefaultProfileIcon()
            return
        }
        
        // Any exception from decoding or setting the bitmap is logged and ends on the default icon
        // instead of propagating.
        try {
            val bitmap = LogoUtils.loadLogoBitmap(logoString)
            // A null bitmap is handled the same way as a missing logo.
            if (bitmap != null) {
                binding.ivProfileLogo.setImageBitmap(bitmap)
                binding.ivProfileLogo.visibility = View.VISIBLE
                binding.ivProfileIcon.visibility = View.GONE
                android.util.Log.d("DashboardActivity", "✅ Logo chargé sur le dashboard: ${bitmap.width}x${bitmap.height}")
            } else {
                showDefaultProfileIcon()
            }
        } catch (e: Exception) {
            android.util.Log.e("DashboardActivity", "❌ Erreur chargement logo: ${e.message}", e)
            showDefaultProfileIcon()
        }
    }
    
    /**
     * Affiche l'icône par défaut
     */
    private fun showDefaultProfileIcon() {
        // This is the inverse of the success branch, so after either path exactly one of the two
        // image views is visible.
        binding.ivProfileLogo.visibility = View.GONE
        binding.ivProfileIcon.visibility = View.VISIBLE
    }

    /*
     * Surfaces the storage and restore warnings left by the database layer, checks database health in
     * a coroutine, and offers repair, full rebuild or exit when the check fails. checkBackupStatus
     * reads flags from AppDatabase and DatabaseBackupManager and picks one of three outcomes.
     * checkAndRepairDatabaseIfNeeded falls back to showDatabaseErrorDialog, whose buttons lead back
     * into the check or on to rebuildDatabase. Every dialog is non-cancelable, so the user must press
     * a button. Both coroutines run in lifecycleScope, so they stop with the activity.
     */

    /**
     * Shows at most one dialog per call, in priority order: the space warning first, then a
     * pending restore, and otherwise it deletes a leftover backup.
     */
    private fun checkBackupStatus() {
        // Vérifier d'abord si un warning d'espace insuffisant est actif
        val insufficientSpaceWarning = AppDatabase.hasInsufficientSpaceWarning()
        if (insufficientSpaceWarning != null) {
            showInsufficientSpaceDialog(insufficientSpaceWarning)
            // Nettoyer le flag après consultation
            AppDatabase.clearInsufficientSpaceWarning()
            // The early return means a pending restore is not offered until a later call.
            return
        }

        if (DatabaseBackupManager.hasPendingRestore(this)) {
            showPendingRestoreDialog()
        } else {
            // Nettoyer les anciens backups si tout est OK
            val backupInfo = DatabaseBackupManager.getBackupInfo(this)
            if (backupInfo != null) {
                Log.d("DashboardActivity", "📦 Backup détecté: ${backupInfo.formattedSize} du ${backupInfo.formattedDate}")
                DatabaseBackupManager.deleteBackup(this)
            }
        }
    }

    /**
     * Affiche un dialogue informatif sur l'espace de stockage insuffisant
     */
    private fun showInsufficientSpaceDialog(warning: DatabaseBackupManager.BackupResult.InsufficientSpace) {
        // Integer division truncates, so 1,536 bytes shows as 1 KB and anything under 1,024 bytes
        // shows as 0 KB.
        val requiredKB = warning.requiredBytes / 1024
        val availableKB = warning.availableBytes / 1024

        AlertDialog.Builder(this)
            .setTitle("⚠️ Espace de stockage insuffisant")
            .setMessage(
                "Impossible de créer un backup de sécurité avant la mise à jour.\n\n" +
                "📊 Espace requis: $requiredKB KB\n" +
                "📊 Espace disponible: $availableKB KB\n\n" +
                "🔄 Recommandation:\n" +
                "1. Synchronisez vos données vers le cloud\n" +
                "2. Libérez de l'espace sur votre appareil\n" +
                "3. Après mise à jour, restaurez vos données\n\n" +
                "⚠️ Sans backup, vos données locales pourraient être perdues lors de la prochaine mise à jour."
            )
            .setPositiveButton("Synchroniser maintenant") { _, _ ->
                // Déclencher la sync
                binding.btnSyncToCloud.performClick()
            }
            .setNegativeButton("J'ai compris") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun showPendingRestoreDialog() {
        AlertDialog.Builder(this)
            .setTitle("🔄 Restauration nécessaire")
            .setMessage("La mise à jour de l'application a nécessité une réinitialisation de la base de données.\n\n" +
                       "📱 Vos données locales ont été effacées, mais elles sont sauvegardées sur le cloud si vous les avez synchronisées.\n\n" +
                       "🔄 Cliquez sur 'Restaurer' pour récupérer vos données depuis le cloud.")
            .setPositiveButton("Restaurer") { _, _ ->
                DatabaseBackupManager.markPendingRestore(this, false)
                performRestore()
            }
            .setNegativeButton("Plus tard") { dialog, _ ->
                DatabaseBackupManager.markPendingRestore(this, false)
                Toast.makeText(this,
                    "Vous pouvez restaurer vos données depuis 'Synchroniser les données'",
                    Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun checkAndRepairDatabaseIfNeeded() {
        // lifecycleScope runs on the main thread unless it is switched, which is why the error
        // dialog can be built directly from inside the coroutine.
        lifecycleScope.launch {
            try {
                Log.d("DashboardActivity", "🔍 Vérification de la santé de la BD...")

                val checker = DatabaseHealthChecker(this@DashboardActivity)
                val healthReport = checker.checkDatabaseHealth()

                // first is the healthy flag; second is a description that is used only in the
                // logs.
                if (healthReport.first) {
                    Log.d("DashboardActivity", "✅ BD en bonne santé: ${healthReport.second}")
                    return@launch
                }

                Log.w("DashboardActivity", "⚠️ BD en mauvaise santé: ${healthReport.second}")

                // Backup avant réparation
                checker.backupCriticalData()

                // Réparer si nécessaire
                val repaired = checker.repairDatabase()

                if (repaired) {
                    Log.d("DashboardActivity", "✅ BD réparée avec succès (background)")
                } else {
                    Log.e("DashboardActivity", "❌ Échec de la réparation")
                    // A failed repair and a thrown exception both lead to the same
                    // rebuild/retry/quit choice.
                    showDatabaseErrorDialog()
                }

            } catch (e: Exception) {
                Log.e("DashboardActivity", "❌ Erreur vérification BD: ${e.message}", e)
                showDatabaseErrorDialog()
            }
        }
    }

    private fun showDatabaseErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Problème de base de données")
            .setMessage("La base de données présente des erreurs. Voulez-vous la reconstruire ?\n\n" +
                    "⚠️ Cette action supprimera toutes les données locales.")
            .setPositiveButton("Reconstruire") { _, _ ->
                rebuildDatabase()
            }
            .setNegativeButton("Réessayer") { _, _ ->
                checkAndRepairDatabaseIfNeeded()
            }
            .setNeutralButton("Quitter") { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun rebuildDatabase() {
        // The dialog is non-cancelable and is dismissed on both the success and the failure path.
        val progressDialog = ProgressDialog(this).apply {
            setMessage("Reconstruction de la base de données...")
            setCancelable(false)
            show()
        }

        lifecycleScope.launch {
            try {
                val checker = DatabaseHealthChecker(this@DashboardActivity)

                // Backup final
                checker.backupCriticalData()

                // Reconstruire sur le thread IO
                withContext(Dispatchers.IO) {
                    val currentDatabase = AppDatabase.getDatabase(this@DashboardActivity)
                    val databaseName = currentDatabase.openHelper.databaseName
                    // The database is closed before its file is deleted. A null name, which
                    // SupportSQLiteOpenHelper uses for in-memory databases, skips the deletion.
                    currentDatabase.close()
                    if (databaseName != null) {
                        deleteDatabase(databaseName)
                    }
                }

                // Obtenir l'instance Room
                val database = AppDatabase.getDatabase(this@DashboardActivity)

                // Forcer l'écriture pour créer le fichier
                database.openHelper.writableDatabase

                // Restaurer les données critiques
                checker.restoreCriticalData()

                progressDialog.dismiss()

                Toast.makeText(this@DashboardActivity,
                    "✅ Base de données reconstruite avec succès",
                    Toast.LENGTH_LONG).show()

                // Recharger les données
                loadCodeEntreprise()

            } catch (e: Exception) {
                progressDialog.dismiss()

                Log.e("DashboardActivity", "❌ Échec reconstruction: ${e.message}", e)

                // Any exception from the backup, deletion, reopen or restore ends here, and the
                // only way out is finish.
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("❌ Erreur critique")
                    .setMessage("Impossible de reconstruire la base de données.\n\nVeuillez réinstaller l'application.")
                    .setPositiveButton("OK") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun setupSyncButtons() {
        // Any exception raised while attaching the listeners is only logged at debug level, and
        // the screen carries on without them.
        try {
            // This listener is also the one triggered by performClick in the insufficient-space
            // dialog.
            binding.btnSyncToCloud.setOnClickListener {
                showSyncConfirmDialog()
            }
            binding.btnRestoreFromCloud.setOnClickListener {
                showRestoreConfirmDialog()
            }
        } catch (e: Exception) {
            Log.d("DashboardActivity", "Boutons sync non disponibles: ${e.message}")
        }
    }

    /*
     * Drives the dashboard's cloud upload and restore actions. Each confirm dialog first checks for a
     * network connection and then for a non-empty codeEntreprise, and only its positive button starts
     * the work. performSync runs syncService.syncAllToCloud in a lifecycle coroutine behind a blocking
     * progress dialog. It retries once when the failure message mentions an error, then shows either
     * per-table counts with totals or the failure message with a retry button. syncService must be
     * assigned before performSync runs, and codeEntreprise is the shared key passed to every sync
     * call.
     */

    /**
     * The guards run in order, network first and then company code; whichever fails first shows a
     * short toast and returns before any dialog appears.
     */
    private fun showSyncConfirmDialog() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sync_data_upload))
            .setMessage(getString(R.string.sync_data_confirm_upload))
            .setPositiveButton(getString(R.string.sync_data_upload)) { _, _ ->
                performSync()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * Uses the same two guards as the upload dialog, but its positive button starts performRestore
     * instead.
     */
    private fun showRestoreConfirmDialog() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sync_data_download))
            .setMessage(getString(R.string.sync_data_confirm_restore))
            .setPositiveButton(getString(R.string.sync_data_download)) { _, _ ->
                performRestore()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * The progress dialog cannot be cancelled, so it stays up until the coroutine dismisses it on
     * the result path or the exception path.
     */
    private fun performSync() {
        val progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.sync_data_in_progress))
            setCancelable(false)
            show()
        }

        // Launching in lifecycleScope cancels the work when the activity is destroyed.
        lifecycleScope.launch {
            try {
                // Premier essai
                var result = syncService.syncAllToCloud(codeEntreprise)

                // Si échec, attendre et réessayer une fois
                if (!result.success && (result.message.contains("erreur") || result.message.contains("Erreur"))) {
                    // A retry happens only when the failure message contains "erreur" or "Erreur";
                    // any other failure goes straight to the failure dialog. The second result
                    // replaces the first whatever its outcome.
                    Log.d("DashboardActivity", "Première tentative échouée, réessai...")
                    // delay suspends the coroutine without blocking the main thread.
                    delay(1000)
                    result = syncService.syncAllToCloud(codeEntreprise)
                }

                // The progress dialog is dismissed before any result dialog is shown, so the two
                // never overlap.
                progressDialog.dismiss()

                if (result.success) {
                    // Sauvegarder la date de dernière synchronisation
                    saveLastSyncTimestamp()

                    // On recharge le badge pour voir s'il reste des données non synchronisées
                    loadUnsyncedBadge()

                    // For example, 3 products, 2 invoices, 5 articles and 0 documents inserted
                    // gives totalInserted = 10. Skipped counts appear only in the final total
                    // line.
                    val totalInserted = result.produits.inserted + result.factures.inserted +
                            result.articlesFactures.inserted + result.documents.inserted

                    val totalUpdated = result.produits.updated + result.factures.updated +
                            result.articlesFactures.updated + result.documents.updated

                    val totalSkipped = result.produits.skipped + result.factures.skipped +
                            result.articlesFactures.skipped + result.documents.skipped

                    val message = buildString {
                        append("📦 Produits: ${result.produits.inserted} ajoutés, ${result.produits.updated} mis à jour\n")
                        append("🧾 Factures: ${result.factures.inserted} ajoutées, ${result.factures.updated} mises à jour\n")
                        append("📝 Articles: ${result.articlesFactures.inserted} ajoutés, ${result.articlesFactures.updated} mis à jour\n")
                        append("📄 Documents: ${result.documents.inserted} ajoutés, ${result.documents.updated} mis à jour\n\n")
                        append("Total: $totalInserted ajoutés, $totalUpdated mis à jour, $totalSkipped ignorés")
                    }

                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle(getString(R.string.sync_data_success))
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show()
                } else {
                    // The neutral "Réessayer" button calls performSync again, which opens a new
                    // progress dialog and allows its own single automatic retry.
                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle("Synchronisation incomplète")
                        .setMessage(result.message)
                        .setPositiveButton("OK", null)
                        .setNeutralButton("Réessayer") { _, _ -> performSync() }
                        .show()
                }
            } catch (e: Exception) {
                // Any exception from either sync attempt or from the success handling ends here;
                // the dialog is dismissed and a long toast shows the error prefix followed by
                // e.message.
                progressDialog.dismiss()
                Toast.makeText(
                    this@DashboardActivity,
                    "${getString(R.string.sync_data_error)}: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /*
     * Drives the dashboard screen. It fills the header with a French date, a greeting based on the
     * hour, and the user's name and role, and copies the name and role into the navigation drawer. It
     * shows or hides the new-sale button as the main scroll view moves, and lets an open drawer absorb
     * the back press. A restore action runs `syncService.restoreAllFromCloud` for `codeEntreprise` in
     * `lifecycleScope` behind a blocking progress dialog, then shows per-table counts or the failure
     * message. `binding` and `syncService` are lateinit, so they must be assigned before `setupUI` or
     * `performRestore` runs.
     */

    private fun performRestore() {
        // The dialog cannot be cancelled, so it stays up until the coroutine dismisses it on
        // either the result path or the exception path.
        val progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.restore_data_in_progress))
            setCancelable(false)
            show()
        }

        // The coroutine is bound to the activity's lifecycle and is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            try {
                val result = syncService.restoreAllFromCloud(codeEntreprise)
                progressDialog.dismiss()

                if (result.success) {
                    // `markPendingRestore` is called with false only after a successful restore,
                    // never after a failure or exception.
                    DatabaseBackupManager.markPendingRestore(this@DashboardActivity, false)
                }

                if (result.success) {
                    // Each line adds inserted and updated rows and shows the cloud total beside
                    // them. For example, 3 inserted plus 5 updated reads "8 restaurés (12 cloud)"
                    // when the cloud holds 12.
                    val message = buildString {
                        append("📦 Produits: ${result.produitsInserted + result.produitsUpdated} restaurés (${result.produitsCount} cloud)\n")
                        append("🧾 Factures: ${result.facturesInserted + result.facturesUpdated} restaurées (${result.facturesCount} cloud)\n")
                        append("📝 Articles: ${result.articlesInserted + result.articlesUpdated} restaurés (${result.articlesFacturesCount} cloud)\n")
                        append("📄 Documents: ${result.documentsInserted + result.documentsUpdated} restaurés (${result.documentsCount} cloud)\n")
                        append("💰 Dépenses: ${result.depensesInserted + result.depensesUpdated} restaurées (${result.depensesCount} cloud)\n")
                        append("📋 Notes: ${result.notesInserted + result.notesUpdated} restaurées (${result.notesCount} cloud)\n")
                        append("💳 Créances: ${result.creancesInserted + result.creancesUpdated} restaurées (${result.creancesCount} cloud)\n")
                        append("📊 Versements: ${result.versementsCreanceInserted + result.versementsCreanceUpdated} restaurés (${result.versementsCreanceCount} cloud)\n")
                        append("📅 Projets: ${result.projetsInserted + result.projetsUpdated} restaurés (${result.projetsCount} cloud)\n")
                        append("🎯 Prospections: ${result.prospectionsInserted + result.prospectionsUpdated} restaurées (${result.prospectionsCount} cloud)\n")
                        append("👥 Contacts: ${result.contactsProspectionInserted + result.contactsProspectionUpdated} restaurés (${result.contactsProspectionCount} cloud)\n")
                        append("🔐 Accréditations: ${result.accreditationsInserted + result.accreditationsUpdated} restaurées (${result.accreditationsCount} cloud)\n")
                        append("\n📱 BD locale: ${result.produitsEnBdLocale} produits, ${result.facturesEnBdLocale} factures")
                    }

                    // `loadUserAccreditation` is called again before the summary dialog appears.
                    loadUserAccreditation()

                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle(getString(R.string.restore_data_success))
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show()
                } else {
                    // On failure, only `result.message` is shown, and no counts are reported.
                    Toast.makeText(this@DashboardActivity, result.message, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                progressDialog.dismiss()
                Toast.makeText(this@DashboardActivity, getString(R.string.restore_data_error) + ": ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    // The callback is disabled before re-dispatching. Otherwise the dispatcher
                    // would call this same callback again; with it disabled, the press goes to the
                    // next enabled callback or to the default activity handling. It stays disabled
                    // afterward.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun setupUI() {
        // French day names come out in lowercase, so `replaceFirstChar` capitalises the first
        // letter of the formatted string.
        val dateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.FRENCH)
        val dateDuJour = dateFormat.format(Date())
        binding.tvDate.text = dateDuJour.replaceFirstChar { it.uppercase() }

        // Appui long sur la date pour afficher la liste des tables (mode debug)
        binding.tvDate.setOnLongClickListener {
            showDebugTablesDialog()
            true
        }

        // The hour runs from 0 to 23. Hours 0–11 get the morning greeting, 12–17 the afternoon
        // one, and 18–23 the evening one; for example, 17 gives afternoon and 18 gives evening.
        val heure = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val salutation = when {
            heure < 12 -> getString(R.string.salut_matin)
            heure < 18 -> getString(R.string.salut_aprem)
            else -> getString(R.string.salut_soir)
        }
        binding.tvUserName.text = "$salutation $userName"
        binding.tvUserRole.text = getString(R.string.user_role_format, userRole.replaceFirstChar { it.uppercase() })

        val drawerView = binding.navDrawer.root
        // The `?.` calls skip assignment when a drawer `TextView` is not found, rather than
        // failing.
        drawerView.findViewById<TextView>(R.id.tvDrawerUserName)?.text = userName
        drawerView.findViewById<TextView>(R.id.tvDrawerUserRole)?.text = userRole.replaceFirstChar { it.uppercase() }

        loadEntrepriseInfoInDrawer(drawerView)

        setupFabScrollBehavior()
    }

    private fun setupFabScrollBehavior() {
        try {
            // Scroll changes of 10 pixels or less leave the button as it is. For example, moving
            // from 100 to 115 hides it, while moving from 100 to 105 does nothing. A scroll up of
            // more than 10 pixels shows it only when the licence is valid or freemium mode is on.
            binding.mainScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val scrollUpThreshold = 10
                if (scrollY > oldScrollY + scrollUpThreshold) {
                    binding.fabNouvelleVente.hide()
                } else if (scrollY < oldScrollY - scrollUpThreshold) {
                    if (isLicenceValid || isFreemiumMode) {
                        binding.fabNouvelleVente.show()
                    }
                }
            }
        } catch (e: Exception) {
            // Ignorer
        }
    }

    /*
     * Fills the dashboard badges with a product count, an invoice count and a revenue total for a
     * chosen period, plus a week-over-week growth figure. loadBadgeStats runs in lifecycleScope on the
     * main thread, moves to Dispatchers.IO for each DAO query, and writes the results back through
     * binding. userRole and userAccreditation decide whether totals cover all users or only the
     * session user, and whether a badge is forced to zero. caPeriod and facturesPeriod pick the time
     * window and the label, and binding must be set before loadBadgeStats is called.
     */

    // ═══════════════════ BADGES ═══════════════════
    private fun loadBadgeStats() {
        // Tied to the activity lifecycle, so the work is cancelled with the activity. The view
        // writes after each withContext run back on the main thread.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val sharedPrefs = getSharedPreferences("user_session", MODE_PRIVATE)
                val userId = sharedPrefs.getLong("user_id", 1L)
                val isAdmin =
                    userRole.equals("admin", ignoreCase = true) || userRole.equals("administrateur", ignoreCase = true)
                val acc = userAccreditation  // alias pour contrôle d'accès

                // --- Produits (si autorisé) ---
                val produitsCount = if (acc != null && !acc.accesGererProduits) 0 else withContext(Dispatchers.IO) {
                    db.produitDao().getCount()
                }

                // Each window start comes from its own Calendar instance in the device time zone
                // and is floored to midnight.
                val todayStart = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                val monthStart = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // Going back six days and then flooring to midnight gives seven calendar days
                // including today. On a Wednesday, the window starts the previous Thursday at
                // 00:00.
                val weekStart = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -6)
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                
                // Semaine précédente (pour comparaison)
                val weekPrevStart = Calendar.getInstance().apply {
                    // Thirteen days back covers the seven days just before weekStart, so the
                    // previous window ends where the current one begins.
                    add(Calendar.DAY_OF_YEAR, -13)
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                // Shared upper bound for the week and month revenue ranges.
                val weekNow = System.currentTimeMillis()

                // --- Factures du jour ou du mois ---
                val facturesCount = if (acc != null && !acc.accesFactures) {
                    0
                } else when (facturesPeriod) {
                    FacturesPeriod.TODAY -> withContext(Dispatchers.IO) {
                        countTodayFactures(isAdmin, db, todayStart)
                    }
                    FacturesPeriod.MONTH -> withContext(Dispatchers.IO) {
                        countMonthFactures(isAdmin, db, monthStart, userId)
                    }
                }
                binding.tvBadgeFactures.text = facturesCount.toString()

                binding.tvBadgeFacturesLabel.text = when (facturesPeriod) {
                    FacturesPeriod.TODAY -> getString(R.string.badge_factures_label_jour)
                    FacturesPeriod.MONTH -> getString(R.string.badge_factures_label_mois)
                }

                // --- CA selon la période ---
                val caAmount = if (acc != null && !acc.accesFactures) 0.0 else when (caPeriod) {
                    CaPeriod.TODAY -> withContext(Dispatchers.IO) {
                        revenueToday(isAdmin, db, todayStart, userId)
                    }
                    CaPeriod.WEEK -> withContext(Dispatchers.IO) {
                        getChiffreAffairesMois(isAdmin, db, weekStart, weekNow, userId)
                    }
                    CaPeriod.MONTH -> withContext(Dispatchers.IO) {
                        getChiffreAffairesMois(isAdmin, db, monthStart, weekNow, userId)
                    }
                }
                
                // Calculer CA semaine précédente pour comparaison
                val caWeekPrevious = if (acc != null && !acc.accesFactures) 0.0 else withContext(Dispatchers.IO) {
                    previousWeekRevenue(db, weekPrevStart, weekStart)
                }
                
                // Calculer CA semaine actuelle pour comparaison
                val caWeekCurrent = if (acc != null && !acc.accesFactures) 0.0 else withContext(Dispatchers.IO) {
                    currentWeekRevenue(db, weekStart, weekNow)
                }

                binding.tvBadgeCA.text = formatMontantCompact(caAmount)

                binding.tvBadgeCALabel.text = when (caPeriod) {
                    CaPeriod.TODAY -> getString(R.string.badge_ca_label_jour)
                    CaPeriod.WEEK -> getString(R.string.badge_ca_label_semaine)
                    CaPeriod.MONTH -> getString(R.string.badge_ca_label_mois)
                }
                
                // Afficher pourcentage de croissance pour la semaine
                if (caPeriod == CaPeriod.WEEK && caWeekPrevious > 0) {
                    // toInt truncates toward zero. Current 1500 against previous 1000 gives 50 and
                    // "▲ +50%", while a 0.4% change gives 0 and "= 0%".
                    val growth = ((caWeekCurrent - caWeekPrevious) / caWeekPrevious * 100).toInt()
                    binding.tvCAGrowth.apply {
                        visibility = android.view.View.VISIBLE
                        if (growth > 0) {
                            text = "▲ +${growth}%"
                            setTextColor(0xFF66BB6A.toInt()) // Vert
                        } else if (growth < 0) {
                            text = "▼ ${growth}%"
                            setTextColor(0xFFEF5350.toInt()) // Rouge
                        } else {
                            text = "= 0%"
                            setTextColor(0xFFBDBDBD.toInt()) // Gris
                        }
                    }
                } else {
                    binding.tvCAGrowth.visibility = android.view.View.GONE
                }

                binding.tvBadgeProduits.text = produitsCount.toString()

            } catch (e: Exception) {
                // Afficher des valeurs par défaut en cas d'erreur
                binding.tvBadgeProduits.text = "0"
                // On any failure the three badge values read "0", and the labels and growth line
                // keep whatever they last showed.
                binding.tvBadgeFactures.text = "0"
                binding.tvBadgeCA.text = "0"
            }
        }
    }

    /*
     * Builds the dashboard's side drawer. setupDrawer attaches an ActionBarDrawerToggle to the bound
     * drawer layout and wires each drawer entry to a handler that runs through closeDrawerAndExecute.
     * Most entries check isLicenceValid at click time, then either open their screen or show the
     * expired-licence message, so that one flag gates nearly the whole menu.
     * loadEntrepriseInfoInDrawer fills the drawer header from the active company record, reading the
     * database off the main thread. Two formatters turn amounts into full or compact strings.
     */

    private fun formatMontant(montant: Double): String {
        // toLong drops the fraction and French grouping separates thousands, so 1234567.89 becomes
        // 1 234 567 followed by the FCFA suffix.
        return "${NumberFormat.getNumberInstance(Locale.FRANCE).format(montant.toLong())} FCFA"
    }

    private fun formatMontantCompact(montant: Double): String {
        // Tiers are tested from largest to smallest, so each amount takes the first suffix it
        // reaches. For example, 2500000 gives 2.5 with M, and 750 falls through to 750. Negative
        // amounts always take the else branch.
        return when {
            // This tier has no replace step, so a trailing .0 stays, and 2000000000 yields 2.0
            // followed by Md.
            montant >= 1_000_000_000 -> "%.1fMd".format(montant / 1_000_000_000)
            montant >= 1_000_000 -> "%.1fM".format(montant / 1_000_000).replace(Regex("[.,]0M"), "M")
            montant >= 1_000 -> "%.1fK".format(montant / 1_000).replace(Regex("[.,]0K"), "K")
            else -> montant.toLong().toString()
        }
    }



    // Falls back to the default name when no company is stored or loading fails.
    private fun loadEntrepriseInfoInDrawer(drawerView: View) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled with the activity
        // and resumes on the main thread to set the text.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // Only the DAO query runs on the IO dispatcher. The TextView updates below happen
                // after it returns, back on the main thread.
                val entreprise = withContext(Dispatchers.IO) {
                    db.entrepriseDao().getFirstEntreprise()
                }

                if (entreprise != null) {
                    // The safe calls mean a header layout without these TextViews is skipped
                    // silently instead of throwing.
                    drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = entreprise.nomEntreprise
                    drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = entreprise.codeEntreprise
                } else {
                    drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = "E-SHAGO"
                    drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = "---"
                }
            } catch (e: Exception) {
                drawerView.findViewById<TextView>(R.id.tvDrawerEntrepriseName)?.text = "E-SHAGO"
                drawerView.findViewById<TextView>(R.id.tvDrawerCodeEntreprise)?.text = "---"
            }
        }
    }

    private fun setupDrawer() {
        drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Called after the listener is added, so the indicator matches the drawer's current state
        // from the start.
        drawerToggle.syncState()

        // All menu items are found inside the included drawer view, not the activity root.
        val drawerView = binding.navDrawer.root

        drawerView.findViewById<LinearLayout>(R.id.drawerEspaceTravail)?.setOnClickListener {
            // This entry is not gated by the licence flag.
            closeDrawerAndExecute { showToast("Espace de travail") }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerNouvelleFacture)?.setOnClickListener {
            // The same pattern repeats below: the drawer closes first, then the licence check
            // picks the screen or the expiry message.
            closeDrawerAndExecute { if (isLicenceValid) onMenuNouvelleVenteClick() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerFactures)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openHistoriqueFactures() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerDocumentsAdministratifs)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openDocumentsAdministratifs() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerCreances)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, CreancesActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerDepenses)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, DepensesActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerCaisse)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, CaisseActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerBonLivraison)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openBonsLivraison() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerPlanning)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, PlanningActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerBlocNotes)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openNotes() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerProspection)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) openProspection() else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerRapports)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, RapportsActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerNotifications)?.setOnClickListener {
            closeDrawerAndExecute { if (isLicenceValid) startActivity(Intent(this, NotificationsActivity::class.java)) else showLicenceExpiredMessage() }
        }
        drawerView.findViewById<LinearLayout>(R.id.drawerSettings)?.setOnClickListener {
            // Settings stays reachable even when the licence flag is false.
            closeDrawerAndExecute { startActivity(Intent(this, ParametresActivity::class.java)) }
        }

        drawerView.findViewById<LinearLayout>(R.id.drawerLogout)?.setOnClickListener {
            // Logout and the contact buttons pass the activity and the clicked view to
            // onLogoutClick, onWhatsAppClick, onPhoneClick, onSmsClick and onEmailClick, with no licence check or
            // closeDrawerAndExecute wrapper.
            onLogoutClick(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnWhatsApp)?.setOnClickListener {
            onWhatsAppClick(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnCall)?.setOnClickListener {
            onPhoneClick(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnSMS)?.setOnClickListener {
            onSmsClick(this, it)
        }
        drawerView.findViewById<LinearLayout>(R.id.btnEmail)?.setOnClickListener {
            onEmailClick(this, it)
        }
    }

    /*
     * Runs the main dashboard screen. It plays staggered entry animations, opens the navigation drawer
     * and wires every menu card, badge, KPI card and button to its handler. Before it opens a feature,
     * it checks the role, the accreditation and the licence or freemium state. All listeners read the
     * state fields at click time, so later changes take effect without registering the listeners
     * again. The contact helpers hand a wa.me, tel, sms or mailto URI to another app. The binding
     * field must be set before the animation, listener or drawer code runs.
     */
    // Contacts
    private val WHATSAPP_SYRADEX = "22790000000"
    private val PHONE_SYRADEX = "22790000000"
    private val EMAIL_SYRADEX = "info@support.example"

    // ========================================
    // MÉTHODES DES BOUTONS LOGOUT ET CONTACTS
    // ========================================

    private fun onLogoutClick(activity: DashboardActivity, view: View) {
        // Logout is deferred until the drawer has had time to close.
        activity.closeDrawerAndExecute {
            activity.logout()
        }
    }

    private fun onWhatsAppClick(activity: DashboardActivity, view: View) {
        activity.openWhatsApp(WHATSAPP_SYRADEX)
    }

    private fun onPhoneClick(activity: DashboardActivity, view: View) {
        activity.makePhoneCall(PHONE_SYRADEX)
    }

    private fun onSmsClick(activity: DashboardActivity, view: View) {
        activity.sendSMS(PHONE_SYRADEX)
    }

    private fun onEmailClick(activity: DashboardActivity, view: View) {
        activity.sendEmail(EMAIL_SYRADEX)
    }

    private fun showToast(message: String) {
        // Every message gets the " - A venir" suffix appended.
        Toast.makeText(this, "$message - A venir", Toast.LENGTH_SHORT).show()
    }

    // ========================================
    // FONCTIONS CONTACTS
    // ========================================

    private fun openWhatsApp(phoneNumber: String) {
        // If startActivity throws, for example when no app can handle the URL, the user sees a
        // toast instead of a crash.
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://wa.me/$phoneNumber")
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp non installe", Toast.LENGTH_SHORT).show()
        }
    }

    private fun makePhoneCall(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:+$phoneNumber")
        }
        startActivity(intent)
    }

    private fun sendSMS(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("sms:+$phoneNumber")
        }
        startActivity(intent)
    }

    private fun sendEmail(email: String) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        startActivity(intent)
    }

    // ========================================
    // FONCTIONS UTILITAIRES
    // ========================================

    private fun closeDrawerAndExecute(action: () -> Unit) {
        // closeDrawer only starts the slide animation, so the action is posted 250 ms later to run
        // after the drawer has moved away.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        binding.drawerLayout.postDelayed({ action() }, 250)
    }

    // ========================================
    // ANIMATIONS
    // ========================================

    private fun animateElements() {
        // The header starts fully transparent and 50 px too high, then fades and slides into place
        // over 600 ms.
        binding.headerContainer.alpha = 0f
        binding.headerContainer.translationY = -50f
        binding.headerContainer.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(600)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // The welcome card starts 200 ms after the header, sliding in from 100 px to the left.
        binding.welcomeCard.alpha = 0f
        binding.welcomeCard.translationX = -100f
        binding.welcomeCard.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(600)
            .setStartDelay(200)
            .setInterpolator(DecelerateInterpolator())
            .start()

        val menuCards: Array<CardView> = arrayOf(
            binding.menuNouvelleVente,
            binding.menuGererProduits,
            binding.menuAjouterProduit,
            binding.menuDepenses,
            binding.menuCreances,
            binding.menuCaisse
        )

        // Animer uniquement les cartes visibles
        val visibleMenuCards = menuCards.filter { it.visibility == View.VISIBLE }

        // Each delay is 400 ms plus 80 ms per visible position. For example, the third visible
        // card (index 2) starts at 400 + 160 = 560 ms.
        visibleMenuCards.forEachIndexed { index, card ->
            card.alpha = 0f
            card.scaleX = 0.8f
            card.scaleY = 0.8f
            card.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .setStartDelay(400L + index * 80L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    // ========================================
    // CONFIGURATION DES CLICKS
    // ========================================

    private fun setupClickListeners() {
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.btnProfile.setOnClickListener { showProfileDialog() }
        binding.btnHelp.setOnClickListener { showHelpDialog() }

        binding.btnNotifications.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            startActivity(intent)
        }

        // ==========================================
        // RECHERCHE - GESTION UNIQUE (clic + focus)
        // ==========================================

        binding.etSearch.setOnClickListener {
            // Clicks and focus changes go through the same licence check, so the search opens
            // whichever event the tap delivers.
            if (isLicenceValid) {
                openRechercheGlobale()
            } else {
                showLicenceExpiredMessage()
            }
        }

        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (isLicenceValid) {
                    openRechercheGlobale()
                } else {
                    // Clearing focus lets a later tap fire the focus listener again. Otherwise the
                    // field would keep focus and the block message would not reappear.
                    binding.etSearch.clearFocus()
                    showLicenceExpiredMessage()
                }
            }
        }

        // Scan QR Code
        binding.btnScanQR.setOnClickListener {
            if (isLicenceValid) {
                openQRScanner()
            } else {
                showLicenceExpiredMessage()
            }
        }

        // With a valid licence the sale opens directly. Otherwise freemium users go through
        // checkFreemiumAndOpenVente, and everyone else sees the expired-licence message.
        binding.menuNouvelleVente.setOnClickListener {
            if (isLicenceValid) {
                onMenuNouvelleVenteClick()
            } else {
                if (isFreemiumMode) {
                    checkFreemiumAndOpenVente()
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // A role of "admin" or "administrateur", in any case, skips the accreditation check. Other
        // roles need accesGererProduits on a non-null accreditation.
        binding.menuGererProduits.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesGererProduits) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Vérifier le freemium/licence
            if (!isLicenceValid && !isFreemiumMode) {
                showLicenceExpiredMessage()
                return@setOnClickListener
            }
            onMenuGererProduitsClick()
        }
        // Even with a valid licence, adding a product goes through
        // checkLicenceLimitAndOpenAjoutProduit rather than opening straight away.
        binding.menuAjouterProduit.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesAjouterProduit) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'ajouter des produits", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            if (isLicenceValid) {
                checkLicenceLimitAndOpenAjoutProduit()
            } else {
                if (isFreemiumMode) {
                    checkFreemiumAndOpenAjoutProduit()
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // For example, role "Vendeur" with accesDepenses true, an invalid licence and freemium on
        // leads to showFreemiumBlockedMessage("Dépenses").
        binding.menuDepenses.setOnClickListener {
            // Vérifier l'accréditation
            if (!userRole.equals("admin", ignoreCase = true) &&
                !userRole.equals("administrateur", ignoreCase = true)) {
                if (userAccreditation == null || !userAccreditation!!.accesDepenses) {
                    Toast.makeText(this, "Vous n'avez pas l'autorisation d'accéder aux dépenses", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            if (isLicenceValid) {
                onMenuDepensesClick()
            } else {
                if (isFreemiumMode) {
                    showFreemiumBlockedMessage("Dépenses")
                } else {
                    showLicenceExpiredMessage()
                }
            }
        }
        // These handlers receive the activity and the clicked view. No role, accreditation or
        // licence check is made here before calling them.
        binding.menuCreances.setOnClickListener { handleCreancesClick(this, it) }
        binding.menuCaisse.setOnClickListener { handleCaisseClick(this, it) }

        binding.badgeProduits.setOnClickListener { handleProduitsListClick(this, it) }
        binding.menuCalculatrice.setOnClickListener { handleCalculatriceClick(this, it) }
        binding.badgeCA.setOnClickListener { handleCaPeriodClick(this, it) }
        binding.badgeFactures.setOnClickListener { handleFacturesPeriodClick(this, it) }

        binding.tvVoirToutActivite.setOnClickListener { handleHistoriqueClick(this, it) }
        binding.cardKpiStock.setOnClickListener { handleProduitsCardClick(this, it) }
        binding.cardKpiCreances.setOnClickListener { handleCreancesCardClick(this, it) }
        binding.cardKpiCaMois.setOnClickListener { handleHistoriqueFromPanelClick(this, it) }
        binding.cardKpiDepenses.setOnClickListener { handleDepensesClick(this, it) }
        binding.cardKpiSoldeCaisse.setOnClickListener { handleCaisseCardClick(this, it) }
        binding.cardKpiMargeNette.setOnClickListener { handleHistoriqueFromBannerClick(this, it) }

        // The floating button has its own handler and skips the licence and freemium checks that
        // menuNouvelleVente applies.
        binding.fabNouvelleVente.setOnClickListener { handleNouvelleVenteClick(this, it) }
    }

    /*
     * Runs the home dashboard. Each click handler first checks the user's role or accreditation flags,
     * then checks licence state, and either opens the module or shows a freemium-blocked message, a
     * licence-expired message or a permission toast. The fields isLicenceValid, isFreemiumMode,
     * userRole and userAccreditation are shared by every handler, so they must be set before the user
     * can click. The period fields choose the range the CA and Factures badges cover, and
     * loadBadgeStats reads them. applyFreemiumMode restyles the menus on the UI thread, starts a
     * background product count for the progress bar, and opens the freemium dialog.
     */

    /**
     * Créances needs a valid licence. Freemium users get the blocked message here, unlike Caisse
     * and Produits, which stay open in freemium.
     */
    private fun handleCreancesClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesCreances == true) {
            if (activity.isLicenceValid) activity.onMenuCreancesClick()
            else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Créances")
            else activity.showLicenceExpiredMessage()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder aux créances", Toast.LENGTH_SHORT).show()
    }

    private fun handleCaisseClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesCaisse == true) {
            // The module is refused only when the licence is invalid and freemium is off. Freemium
            // users go straight through.
            if (!activity.isLicenceValid && !activity.isFreemiumMode) activity.showLicenceExpiredMessage()
            else activity.onMenuCaisseClick()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la caisse", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same role, licence and freemium gate as handleCaisseClick, but checks the
     * accesGererProduits flag instead.
     */
    private fun handleProduitsListClick(activity: DashboardActivity, view: View) {
        when {
            activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesGererProduits == true -> {
                if (!activity.isLicenceValid && !activity.isFreemiumMode) activity.showLicenceExpiredMessage()
                else activity.onMenuGererProduitsClick()
            }
            else -> Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
        }
    }
    private fun handleCalculatriceClick(activity: DashboardActivity, view: View) {
        activity.openCalculatrice()
    }

    /**
     * Each tap moves one step and wraps around, so three taps starting from TODAY bring it back to
     * TODAY.
     */
    private fun handleCaPeriodClick(activity: DashboardActivity, view: View) {
        // Cycle : Jour → Semaine → Mois → Jour
        activity.caPeriod = when (activity.caPeriod) {
            CaPeriod.TODAY -> CaPeriod.WEEK
            CaPeriod.WEEK  -> CaPeriod.MONTH
            CaPeriod.MONTH -> CaPeriod.TODAY
        }
        // Called after the period changes so the badge shows totals for the new range. The shrink
        // animation then runs at the same time.
        activity.loadBadgeStats()
        // Feedback visuel discret sur le bradge
        activity.binding.badgeCA.animate().scaleX(0.88f).scaleY(0.88f).setDuration(90)
            .withEndAction { resetCaBadgeScale(activity) }.start()
    }

    private fun resetCaBadgeScale(activity: DashboardActivity) {
        activity.binding.badgeCA.animate().scaleX(1f).scaleY(1f).setDuration(90).start()
    }

    private fun handleFacturesPeriodClick(activity: DashboardActivity, view: View) {
        // Cycle : Jour → Mois → Jour
        activity.facturesPeriod = when (activity.facturesPeriod) {
            FacturesPeriod.TODAY -> FacturesPeriod.MONTH
            FacturesPeriod.MONTH -> FacturesPeriod.TODAY
        }
        activity.loadBadgeStats()
        // Feedback visuel discret
        activity.binding.badgeFactures.animate().scaleX(0.88f).scaleY(0.88f).setDuration(90)
            .withEndAction { resetFacturesBadgeScale(activity) }.start()
    }

    private fun resetFacturesBadgeScale(activity: DashboardActivity) {
        activity.binding.badgeFactures.animate().scaleX(1f).scaleY(1f).setDuration(90).start()
    }

    private fun handleHistoriqueClick(activity: DashboardActivity, view: View) {
        // History opens for a licensed or freemium user; only a fully expired state is refused.
        // The panel and banner handlers below use the same rule.
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    /**
     * Has the same permission and licence logic as handleProduitsListClick, written as an if/else
     * instead of a when.
     */
    private fun handleProduitsCardClick(activity: DashboardActivity, view: View) {
        if (activity.userRole.equals("admin", ignoreCase = true) || activity.userRole.equals("administrateur", ignoreCase = true) || activity.userAccreditation?.accesGererProduits == true) {
            if (activity.isLicenceValid || activity.isFreemiumMode) activity.onMenuGererProduitsClick()
            else activity.showLicenceExpiredMessage()
        } else Toast.makeText(activity, "Vous n'avez pas l'autorisation d'accéder à la gestion de stock", Toast.LENGTH_SHORT).show()
    }

    private fun handleCreancesCardClick(activity: DashboardActivity, view: View) {
        // Unlike handleCreancesClick, this card handler checks only the licence and freemium
        // state, not role or accreditation.
        if (activity.isLicenceValid) activity.onMenuCreancesClick()
        else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Créances")
        else activity.showLicenceExpiredMessage()
    }

    private fun handleHistoriqueFromPanelClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    private fun handleDepensesClick(activity: DashboardActivity, view: View) {
        // Dépenses follows the same rule as Créances: it opens only with a valid licence, and
        // freemium gets the blocked message.
        if (activity.isLicenceValid) activity.onMenuDepensesClick()
        else if (activity.isFreemiumMode) activity.showFreemiumBlockedMessage("Dépenses")
        else activity.showLicenceExpiredMessage()
    }

    private fun handleCaisseCardClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.onMenuCaisseClick()
        else activity.showLicenceExpiredMessage()
    }

    private fun handleHistoriqueFromBannerClick(activity: DashboardActivity, view: View) {
        if (activity.isLicenceValid || activity.isFreemiumMode) activity.startActivity(Intent(activity, HistoriqueFacturesActivity::class.java))
        else activity.showLicenceExpiredMessage()
    }

    private fun handleNouvelleVenteClick(activity: DashboardActivity, view: View) {
        if (activity.userAccreditation?.accesNouvelleVente == false) {
            Toast.makeText(activity, "Vous n'avez pas l'autorisation de créer une vente", Toast.LENGTH_SHORT).show()
            return
        }
        // In freemium a sale does not open directly. checkFreemiumAndOpenVente decides first,
        // matching the monthly invoice limit described above.
        if (activity.isLicenceValid) activity.onMenuNouvelleVenteClick()
        else if (activity.isFreemiumMode) activity.checkFreemiumAndOpenVente()
        else activity.showLicenceExpiredMessage()
    }

    /**
     * Applique le mode Freemium :
     * - MODULES BLOQUÉS   : Dépenses, Créances (grisés)
     * - MODULES OUVERTS   : Nouvelle Vente, Gérer/Ajouter Produit, Caisse (avec limites)
     * - LIMITES APPLIQUÉES: 25 factures/mois, 50 produits max
     */
    private fun applyFreemiumMode() {
        // Every view change, the progress bar launch and the dialog run inside one UI-thread
        // block, so the method can be called from a background thread.
        runOnUiThread {
            // Modules BLOQUÉS — grisés + non cliquables
            binding.menuDepenses.apply {
                // Dimming to half alpha and turning off click and focus is how the blocked modules
                // appear here; the click handlers also refuse them without a licence.
                alpha = 0.5f; isClickable = false; isFocusable = false
            }
            binding.menuCreances.apply {
                alpha = 0.5f; isClickable = false; isFocusable = false
            }

            // Modules OUVERTS (limités) — non grisés
            binding.menuNouvelleVente.apply {
                // Alpha and click state are reset to full explicitly, which undoes any earlier
                // dimming of these views.
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuGererProduits.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuAjouterProduit.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }
            binding.menuCaisse.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }

            // Recherche active en Freemium
            binding.etSearch.apply {
                isEnabled   = true
                alpha       = 1.0f
                hint        = "Rechercher..."
            }

            // QR Code actif en Freemium
            binding.btnScanQR.apply {
                alpha        = 1.0f
                isClickable  = true
                isFocusable  = true
            }

            // Bradges Produits, Factures, CA — non grisés
            binding.badgeProduits.alpha  = 1.0f; binding.badgeProduits.isClickable  = true
            // Keeps the Factures and CA badges clickable so their period cycling still works in
            // freemium.
            binding.badgeFactures.alpha  = 1.0f; binding.badgeFactures.isClickable  = true
            binding.badgeCA.alpha        = 1.0f; binding.badgeCA.isClickable        = true

            // FAB Nouvelle Vente visible en Freemium (non grisé)
            binding.fabNouvelleVente.show()

            // Afficher la barre de progression des produits (limite 50)
            updateFreemiumProgressBar()

            // Afficher bannière Freemium
            showFreemiumBanner()
        }
    }

    /**
     * Met à jour la progress bar des produits utilisés (X/50).
     * Change de couleur à 70% et 90% pour alerter l'utilisateur.
     */
    private fun updateFreemiumProgressBar() {
        // The count runs on Dispatchers.IO and the views are updated back on the lifecycle scope's
        // main dispatcher. The coroutine is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val db       = AppDatabase.getDatabase(this@DashboardActivity)
                val nbProd   = withContext(Dispatchers.IO) {
                    db.produitDao().getCount()
                }
                val maxProds = 50
                // For example, 40 products gives 40/50 × 100 = 80 %. 60 products gives 120, which
                // coerceIn caps at 100, so the bar never overflows.
                val percent  = ((nbProd.toFloat() / maxProds) * 100).toInt().coerceIn(0, 100)

                binding.freemiumProgressLayout.visibility = View.VISIBLE
                binding.tvFreemiumLabel.text =
                    getString(R.string.freemium_produits_usage, nbProd, maxProds)
                binding.progressFreemium.progress = percent

                // Couleur selon l'usage
                val color = when {
                    // The checks run from the top down, so 95 % is red and not orange. At exactly
                    // 70 % it is orange, and at 69 % it is yellow.
                    percent >= 90 -> 0xFFEF5350.toInt()   // rouge — presque atteint
                    percent >= 70 -> 0xFFFF9800.toInt()   // orange — avertissement
                    else          -> 0xFFFFD700.toInt()   // jaune — OK
                }
                binding.progressFreemium.progressTintList =
                    ColorStateList.valueOf(color)

            } catch (_: Exception) { /* silencieux */ }
        }
    }

    /**
     * Shows a new dialog every time applyFreemiumMode runs. The positive button opens
     * ParametresActivity, and the negative button only closes the dialog.
     */
    private fun showFreemiumBanner() {
        AlertDialog.Builder(this)
            .setTitle("🆓 Mode Freemium")
            .setMessage(
                "Votre période d'essai est terminée.\n\n" +
                        "Vous continuez à bénéficier d'un accès limité :\n" +
                        "✅ 25 factures par mois\n" +
                        "✅ 50 produits maximum\n" +
                        "✅ Gestion caisse\n" +
                        "❌ Dépenses (licence requise)\n" +
                        "❌ Créances (licence requise)\n\n" +
                        "Contactez E-SHAGO pour activer une licence."
            )
            .setPositiveButton("Prendre une licence") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Continuer gratuitement", null)
            .show()
    }

    /*
     * Gates the dashboard's entry points to new sales and new products behind usage limits and licence
     * data, and shows the dialogs that explain a block. Each check runs in lifecycleScope and does its
     * counting or licence lookup on Dispatchers.IO. Back on the main thread, it either calls
     * onMenuNouvelleVenteClick or onMenuAjouterProduitClick, or builds a dialog whose positive button
     * opens ParametresActivity. The free-mode checks use fixed caps of 25 invoices a month and 50
     * products. The licence check uses the licence's own cap, unless the licence type or its length
     * lifts it.
     */

    /**
     * Opens the new-sale screen only while fewer than 25 invoices exist since the start of the
     * current month.
     */
    private fun checkFreemiumAndOpenVente() {
        // Moves the calendar to day 1 of the current month at 00:00:00, in the device time zone.
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, 1); cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0)
        val debutMois = cal.timeInMillis

        lifecycleScope.launch {
            // The count runs off the main thread; the dialog or navigation below runs back on the
            // main thread of the lifecycle scope.
            val nb = withContext(Dispatchers.IO) { checkFreemiumNbFacturesMois(this@DashboardActivity, debutMois) }
            // Exactly 25 invoices already blocks, so the 26th sale is refused, while 24 still
            // opens the screen.
            if (nb >= 25) {
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🚫 Limite atteinte")
                    .setMessage("Vous avez atteint la limite de 25 factures ce mois-ci.\n\nActivez une licence pour continuer sans restriction.")
                    .setPositiveButton("Prendre une licence") { _, _ ->
                        startActivity(Intent(this@DashboardActivity, ParametresActivity::class.java))
                    }
                    .setNegativeButton("Fermer", null).show()
            } else onMenuNouvelleVenteClick()
        }
    }
    /**
     * No licence, a -1 cap, an unlimited type or a span of at least 300 days each open the
     * add-product screen at once; otherwise the product count must stay below nbProduitsMax.
     */
    private fun checkLicenceLimitAndOpenAjoutProduit() {
        lifecycleScope.launch {
            try {
                // ──────────────────────────────────────────────
                // 1. Récupérer la licence depuis Room
                // ──────────────────────────────────────────────
                val db      = AppDatabase.getDatabase(this@DashboardActivity)
                // A null result means no licence was found and leads to the unlimited branch
                // through the -1 default below.
                val licence = withContext(Dispatchers.IO) { licenceFromDb(db) }

                // A missing licence defaults to -1, the same value treated as no cap in the when
                // below.
                val maxProduits  = licence?.nbProduitsMax ?: -1
                // Empty when there is no licence, which matches no entry of
                // UNLIMITED_LICENCE_TYPES.
                val typeLicence  = licence?.typeLicence?.uppercase()?.trim() ?: ""

                // Whole days between start and end date; a missing licence or any parse failure
                // gives 0, which never reaches the 300-day threshold.
                val nbJours = if(licence!=null){
                    try{
                        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // Only the text before the first space is parsed, so a trailing time part
                        // is dropped; text not in yyyy-MM-dd form throws and is caught below as 0.
                        val dateDebut = sdf.parse(licence.dateDebut.split(" ")[0])
                        val dateFin = sdf.parse(licence.dateFin.split(" ")[0])

                        if (dateDebut != null && dateFin != null) {
                            val diff = dateFin.time - dateDebut.time
                            // Divides by 86,400,000 ms per day with truncation: a 365-day span
                            // gives 365 and passes, while 299 days and 23 hours gives 299 and does
                            // not.
                            diff / (1000 * 60 * 60 * 24)
                        } else 0L
                    } catch (e: Exception){ 0L }
                }
                else 0L

                // Une licence d'au moins 300 jours n'est pas limitée en produits
                val isLongueDuree = nbJours >= 300

                // ──────────────────────────────────────────────
                // 3. Vérifier le quota normal
                // ──────────────────────────────────────────────

                when {
                    // ✅ Accès illimité
                    maxProduits == -1 || typeLicence in UNLIMITED_LICENCE_TYPES || isLongueDuree -> {
                        onMenuAjouterProduitClick()
                    }
                    else -> {
                        // Compter les produits existants
                        val totalProduits = withContext(Dispatchers.IO) { checkLicenceLimitNbProduits(db) }

                        // With a cap of 10, having 10 products blocks and 9 opens the screen; a
                        // stored cap of 0 always blocks, since any count is at least 0.
                        if (totalProduits >= maxProduits) {                              // ❌ Quota dépassé → afficher dialog
                            AlertDialog.Builder(this@DashboardActivity)
                                .setTitle("🚫 Limite atteinte")
                                .setMessage(
                                    "Votre licence ${licence?.typeLicence ?: ""} est limitée à " +
                                            "$maxProduits produits (vous en avez actuellement " +
                                            "$totalProduits).\n\n" +
                                            "Contactez le support pour passer à un plan supérieur."
                                )
                                .setPositiveButton("Contacter le support") { _, _ ->
                                    startActivity(
                                        Intent(
                                            this@DashboardActivity,
                                            ParametresActivity::class.java
                                        )
                                    )
                                }
                                .setNegativeButton("Fermer", null)
                                .show()
                        }
                        else {                        // ✅ Peut ajouter
                            onMenuAjouterProduitClick()
                        }
                    }

                }
            } catch (e: Exception) {
                // Covers failures from both the licence read and the product count, so neither
                // ever leaves the user without the screen.
                onMenuAjouterProduitClick() // En cas d'erreur, laisser passer
            }
        }
    }
    /**
     * Free-mode variant with a fixed cap of 50 that ignores any licence data: 50 existing products
     * block, 49 open the screen.
     */
    private fun checkFreemiumAndOpenAjoutProduit() {
        lifecycleScope.launch {
            val nb = withContext(Dispatchers.IO) { checkFreemiumNbProduits(this@DashboardActivity) }
            if (nb >= 50) {
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🚫 Limite atteinte")
                    .setMessage("Vous avez atteint la limite de 50 produits en mode gratuit.\n\nActivez une licence pour ajouter plus de produits.")
                    .setPositiveButton("Prendre une licence") { _, _ ->
                        startActivity(Intent(this@DashboardActivity, ParametresActivity::class.java))
                    }
                    .setNegativeButton("Fermer", null).show()
            } else onMenuAjouterProduitClick()
        }
    }
    /**
     * The same fonctionnalite text fills both the title and the sentence after "La gestion des".
     */
    private fun showFreemiumBlockedMessage(fonctionnalite: String) {
        AlertDialog.Builder(this)
            .setTitle("🔒 $fonctionnalite non disponible")
            .setMessage("La gestion des $fonctionnalite est réservée aux abonnés.\n\nActivez une licence pour accéder à toutes les fonctionnalités.")
            .setPositiveButton("Prendre une licence") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Fermer", null).show()
    }
    /**
     * Uses a custom Dialog from dialog_licence_expired; reason only changes the title, and the
     * body is fixed text.
     */
    private fun showLicenceExpiredDialog(reason: String) {
        val dialog = Dialog(this).apply {
            // Has to come before setContentView, since Android refuses window features once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_licence_expired)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setCancelable(true)
        }

        // Safe calls mean a view id missing from the layout is skipped instead of crashing.
        dialog.findViewById<TextView>(R.id.tvLicenceExpiredTitle)?.text = "⚠️ $reason"
        dialog.findViewById<TextView>(R.id.tvLicenceExpiredMessage)?.text =
            "Votre licence a expiré ou n'est pas valide.\n\n" +
                    "Pour continuer à utiliser toutes les fonctionnalités, veuillez renouveler votre abonnement.\n\n" +
                    "🔓 Fonctionnalités accessibles :\n" +
                    "• Calculatrice\n" +
                    "• Paramètres\n\n" +
                    "🔒 Fonctionnalités verrouillées :\n" +
                    "• Ventes et factures\n" +
                    "• Gestion des produits\n" +
                    "• Dépenses et créances\n" +
                    "• Rapports et statistiques\n\n" +
                    "💡 Astuce : Si votre essai était de type ESSAI, vous bénéficiez du mode gratuit limité."

        dialog.findViewById<View>(R.id.btnGoToSettings)?.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, ParametresActivity::class.java))
        }

        dialog.findViewById<View>(R.id.btnCloseLicenceDialog)?.setOnClickListener {
            dialog.dismiss()
        }

        // The width is set after show because the window's layout is applied when it is shown; for
        // example, a 1080 px wide screen gives 972 px.
        dialog.show()
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        dialog.window?.setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Simpler AlertDialog form with no reason text; its positive button also opens
     * ParametresActivity.
     */
    private fun showLicenceExpiredMessage() {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Licence expirée")
            .setMessage("Votre licence a expiré. Veuillez renouveler votre abonnement pour continuer à utiliser toutes les fonctionnalités.\n\n" +
                    "Seuls la calculatrice et les paramètres sont accessibles.")
            .setPositiveButton("Paramètres") { _, _ ->
                startActivity(Intent(this, ParametresActivity::class.java))
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /*
     * Runs the main dashboard screen. It opens the other screens, sends QR scan results into the
     * global search, and builds the add-product dialog. The dialog's dropdowns, tag chips, date field
     * and image card each keep their choice in a mutable holder or set created inside
     * showAddProductDialog. The same holders are passed to the save handler, so values chosen in
     * earlier steps reach it at save time. Tags and categories load on the IO dispatcher and are
     * applied to the views afterwards. Categories are also cached on the activity so later dialogs can
     * fill their dropdown at once.
     */

    // ── Licence expirée : ouverture des paramètres ────────────────────────────
    private fun onLicenceExpiredOk(activity: DashboardActivity, di: DialogInterface, i: Int) {
        // The dialog interface and button index are not used; any call opens the settings screen.
        activity.startActivity(Intent(activity, ParametresActivity::class.java))
    }

    // ── Navigation ────────────────────────────────────────────────────────────
    private fun openCalculatrice() {
        startActivity(Intent(this, CalculatriceActivity::class.java))
    }

    /**
     * With a null query the "query" extra is left out entirely rather than sent empty.
     */
    private fun openRechercheGlobale(query: String? = null) {
        val intent = Intent(this, RechercheGlobaleActivity::class.java)
        if (query != null) {
            intent.putExtra("query", query)
        }
        startActivity(intent)
        // Clearing focus here keeps the dashboard search field from staying active after the
        // search screen opens.
        binding.etSearch.clearFocus()
    }

    // ── Scan QR : le résultat revient dans onActivityResult (code 2001) ───────
    private fun openQRScanner() {
        // The request code must equal the 2001 checked in onActivityResult, or the scanned result
        // is silently ignored.
        startActivityForResult(Intent(this, QRScannerActivity::class.java), 2001)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans, other request codes and results without data all fall through with no
        // action.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            val scannedCode = data.getStringExtra("scanned_code")
            if (scannedCode != null) {
                // The scanned text is used as-is as the global search query, so a product code
                // opens search already filtered on it.
                openRechercheGlobale(scannedCode)
            }
        }
    }

    private fun onMenuNouvelleVenteClick() {
        startActivity(Intent(this, NouvelleVenteActivity::class.java))
    }

    private fun onMenuGererProduitsClick() {
        startActivity(Intent(this, GererProduitsActivity::class.java))
    }

    private fun openHistoriqueFactures() {
        startActivity(Intent(this, HistoriqueFacturesActivity::class.java))
    }

    private fun openDocumentsAdministratifs() {
        startActivity(Intent(this, HistoriqueDocumentsActivity::class.java))
    }

    private fun openBonsLivraison() {
        startActivity(Intent(this, BonsLivraisonActivity::class.java))
    }

    private fun openNotes() {
        startActivity(Intent(this, NotesActivity::class.java))
    }

    private fun openProspection() {
        // If no session value is stored, user id 1 is sent.
        val userId = getSharedPreferences("user_session", MODE_PRIVATE).getLong("user_id", 1L)
        val intent = Intent(this, ProspectionActivity::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("user_role", userRole)
        startActivity(intent)
    }

    private fun onMenuAjouterProduitClick() {
        showAddProductDialog()
    }

    // ── Dialogue Ajouter produit ──────────────────────────────────────────────
    private fun showAddProductDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_product)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95% of the screen width; on a 1080 px wide display that gives 1026 px,
        // while the height follows the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // ── Références vues ───────────────────────────────────────────────────
        val tvTitle          = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        // Safe-call because findViewById may return null if the layout lacks this id; the title is
        // then simply not set.
        tvTitle?.text        = getString(R.string.ajouter_produit)
        val btnClose         = dialog.findViewById<ImageView>(R.id.btnCloseDialog)
        val etNom            = dialog.findViewById<TextInputEditText>(R.id.etNomProduit)
        val spinnerUnite     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerUnite)
        val etPrixVente      = dialog.findViewById<TextInputEditText>(R.id.etPrixVente)
        val etPrixGrossiste  = dialog.findViewById<TextInputEditText>(R.id.etPrixGrossiste)
        val etPrixAchat      = dialog.findViewById<TextInputEditText>(R.id.etPrixAchat)
        val etStock          = dialog.findViewById<TextInputEditText>(R.id.etStock)
        val etStockMin       = dialog.findViewById<TextInputEditText>(R.id.etStockMin)
        val etTauxTva        = dialog.findViewById<TextInputEditText>(R.id.etTauxTva)
        val etCodeBarre      = dialog.findViewById<TextInputEditText>(R.id.etCodeBarre)
        val btnStockMinus    = dialog.findViewById<ImageView>(R.id.btnStockMinus)
        val btnStockPlus     = dialog.findViewById<ImageView>(R.id.btnStockPlus)
        val btnScanBarcode   = dialog.findViewById<ImageView>(R.id.btnScanBarcode)
        val btnAnnuler       = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnEnregistrer   = dialog.findViewById<MaterialButton>(R.id.btnEnregistrer)
        val layoutStock      = dialog.findViewById<LinearLayout>(R.id.layoutStock)
        val layoutStockTva   = dialog.findViewById<LinearLayout>(R.id.layoutStockMinTva)
        val tvPrestation     = dialog.findViewById<TextView>(R.id.tvPrestationInfo)
        val cardImage        = dialog.findViewById<CardView>(R.id.cardImageProduit)
        val ivProduit        = dialog.findViewById<ImageView>(R.id.ivProduitImage)
        val layoutAddImage   = dialog.findViewById<LinearLayout>(R.id.layoutAddImage)
        val layoutUnitePers  = dialog.findViewById<TextInputLayout>(R.id.layoutUnitePersonnalisee)
        val etUnitePers      = dialog.findViewById<TextInputEditText>(R.id.etUnitePersonnalisee)

        // ── Champs étendus ────────────────────────────────────────────────────
        val spinnerCategorie = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerCategorie)
        val etFournisseur    = dialog.findViewById<TextInputEditText>(R.id.etFournisseur)
        val etNumLot         = dialog.findViewById<TextInputEditText>(R.id.etNumLot)
        val etDatePeremption = dialog.findViewById<TextInputEditText>(R.id.etDatePeremption)
        val etMarque         = dialog.findViewById<TextInputEditText>(R.id.etMarque)
        val etModele         = dialog.findViewById<TextInputEditText>(R.id.etModele)
        val etTaille         = dialog.findViewById<TextInputEditText>(R.id.etTaille)
        val etPointure       = dialog.findViewById<TextInputEditText>(R.id.etPointure)
        val etCouleurVariante= dialog.findViewById<TextInputEditText>(R.id.etCouleurVariante)
        val spinnerGenre     = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerGenre)
        val etSaison         = dialog.findViewById<TextInputEditText>(R.id.etSaison)
        val etMatiere        = dialog.findViewById<TextInputEditText>(R.id.etMatiere)
        val etPoids          = dialog.findViewById<TextInputEditText>(R.id.etPoids)
        val etLongueur       = dialog.findViewById<TextInputEditText>(R.id.etLongueur)
        val etLargeur        = dialog.findViewById<TextInputEditText>(R.id.etLargeur)
        val etHauteur        = dialog.findViewById<TextInputEditText>(R.id.etHauteur)
        val chipGroupTags    = dialog.findViewById<ChipGroup>(R.id.chipGroupTags)
        val btnNouveauTag    = dialog.findViewById<MaterialButton>(R.id.btnNouveauTag)

        // Sections repliables : optionnel et tags dépliées, variantes repliée
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionOptionnel),
            dialog.findViewById(R.id.contentSectionOptionnel),
            dialog.findViewById(R.id.iconChevronOptionnel),
            true
        )
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionVariantes),
            dialog.findViewById(R.id.contentSectionVariantes),
            dialog.findViewById(R.id.iconChevronVariantes),
            false
        )
        setupCollapsibleSection(
            dialog.findViewById(R.id.headerSectionTags),
            dialog.findViewById(R.id.contentSectionTags),
            dialog.findViewById(R.id.iconChevronTags),
            true
        )

        // ── Genre dropdown ────────────────────────────────────────────────────
        val genreOptions = listOf("", "Homme", "Femme", "Unisexe", "Enfant")
        // The empty first option is shown as "—" so the list has a visible "no genre" entry.
        spinnerGenre?.setAdapter(
            ArrayAdapter(this, R.layout.item_dropdown_compact, genreOptions.map { if (it.isEmpty()) "—" else it })
        )
        // Shared holder read by the save handler; it stays null until a pick is made, and picking
        // position 0 ("—") sets it back to null.
        val selectedGenre = Ref.ObjectRef<String?>()
        // Passing false sets the displayed text without filtering the dropdown list.
        spinnerGenre?.setText("—", false)
        spinnerGenre?.setOnItemClickListener { _, _, pos, _ ->
            selectedGenre.element = if (pos == 0) null else genreOptions[pos]
        }

        // ── Tags variables ────────────────────────────────────────────────────
        val selectedTagIds = mutableSetOf<String>()
        // Starts as an empty list so the tag button handler has a list to work with before the
        // database load returns.
        val allTags = Ref.ObjectRef<List<Tag>>()
        allTags.element = emptyList()

        // ── Charger tags ──────────────────────────────────────────────────────
        lifecycleScope.launch {
            // The tag query runs on the IO dispatcher; the chips are rebuilt only once the full
            // list is back.
            allTags.element = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(this@DashboardActivity).tagDao().getAll()
            }
            rebuildChips(chipGroupTags, allTags, this@DashboardActivity, selectedTagIds)
        }

        // ── Bouton créer tag ──────────────────────────────────────────────────
        btnNouveauTag?.setOnClickListener {
            addTagClick(this, allTags, selectedTagIds, chipGroupTags, it)
        }

        // ── DatePeremption picker ─────────────────────────────────────────────
        val datePeremptionIso = Ref.ObjectRef<Long?>()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        etDatePeremption?.setOnClickListener {
            openDatePicker(this, datePeremptionIso, etDatePeremption, dateFormat, it)
        }
        etDatePeremption?.setOnLongClickListener {
            clearDate(datePeremptionIso, etDatePeremption, it)
        }

        // ── Catégorie spinner ─────────────────────────────────────────────────
        val selectedCategorieId = Ref.ObjectRef<String?>()
        spinnerCategorie?.let { spinner ->
            // Affichage immédiat si cache disponible
            if (cachedCategories.isNotEmpty()) {
                applyCategoriesToSpinner(this, spinner, selectedCategorieId, cachedCategories)
            }
            lifecycleScope.launch {
                val cats = withContext(Dispatchers.IO) { loadCategories() }
                // The fresh list replaces the cache before it is applied, so the next dialog
                // starts from the latest categories.
                cachedCategories = cats
                applyCategoriesToSpinner(this@DashboardActivity, spinner, selectedCategorieId, cats)
            }
        }

        // ── Image produit ─────────────────────────────────────────────────────
        currentProductImageView  = ivProduit
        currentProductImageLayout = layoutAddImage
        currentImageUri          = null
        // The card click starts image selection; the result is expected to reach the image view
        // and layout saved just above.
        cardImage.setOnClickListener { onImageSourceClick(this, it) }

        // ── Spinner unités ────────────────────────────────────────────────────
        val unites = listOf(
            "Pièce","Prestation de service",
            "Kg","Gramme",
            "Litre","Millilitre",
            "Mètre","Centimètre",
            "Carton","Boîte","Paquet","Sachet",
            "Bouteille","Bidon",
            "Sac","Barre","Plaque","Rouleau",
            "Lot","Paire","Douzaine","Unité",
            "Heure","Jour","Semaine","Mois","Forfait","Autre"
        )
        // onUnitSelected receives the same list so it can map the clicked position back to a unit
        // name and switch the stock, prestation and custom-unit fields.
        spinnerUnite.setAdapter(ArrayAdapter(this, R.layout.item_dropdown_compact, unites))
        spinnerUnite.setOnItemClickListener { parent, view, position, id ->
            onUnitSelected(unites, layoutStock, layoutStockTva, tvPrestation, layoutUnitePers, etStock, etUnitePers, parent, view, position, id)
        }

        // ── Stepper stock ─────────────────────────────────────────────────────
        btnStockMinus.setOnClickListener { onDecrementClick(etStock, it) }
        btnStockPlus.setOnClickListener  { onIncrementClick(etStock, it) }

        // ── Scan code barre ───────────────────────────────────────────────────
        btnScanBarcode.setOnClickListener { onScanBarcodeClick(this, etCodeBarre, it) }

        btnClose.setOnClickListener { onCloseAddProductClick(dialog, it) }
        btnAnnuler.setOnClickListener { onCancelAddProductClick(dialog, it) }

        // Every field and holder is passed at click time, so the save reads the values as they are
        // when the button is pressed, including async-loaded categories and toggled tags.
        btnEnregistrer.setOnClickListener {
            saveProduct(
                etNom, spinnerUnite, etUnitePers,
                etPrixVente, etPrixGrossiste, etPrixAchat,
                etStock, etStockMin, etTauxTva, etCodeBarre,
                this, etFournisseur, etNumLot, etMarque, etModele,
                etTaille, etPointure, etCouleurVariante, etSaison, etMatiere,
                etPoids, etLongueur, etLargeur, etHauteur,
                selectedCategorieId, datePeremptionIso, selectedGenre,
                dialog, selectedTagIds, it
            )
        }

        dialog.show()
    }

    // Reconstruit les chips de tags sur le thread principal à partir de la liste courante
    private suspend fun rebuildChips(
        chipGroup: ChipGroup?,
        allTags: Ref.ObjectRef<List<Tag>>,
        activity: DashboardActivity,
        selectedIds: MutableSet<String>
    ) {
        // Switches to the main dispatcher because chips are views and must be created and attached
        // on the UI thread, whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            // Clearing first means repeated rebuilds, such as after a new tag is created, never
            // leave duplicate chips.
            chipGroup?.removeAllViews()
            for (tag in allTags.element) {
                val chip = Chip(activity).apply {
                    text = tag.nom
                    isCheckable = true
                    // A chip starts checked when its id is already in the selected set, so
                    // selections made before a rebuild are kept.
                    isChecked = selectedIds.contains(tag.uuid)
                    // Keeps the shared id set in step with every toggle; because it is a set,
                    // checking twice never adds a duplicate id.
                    setOnCheckedChangeListener { _, checked ->
                        if (checked) selectedIds.add(tag.uuid) else selectedIds.remove(tag.uuid)
                    }
                }
                chipGroup?.addView(chip)
            }
        }
    }

    /*
     * Runs the dashboard screen's product-entry helpers, its image capture and barcode scanning, and
     * its navigation to other screens and the help dialog. The add-product form shares its state
     * through Ref.ObjectRef holders and a mutable tag set, so separate listeners can read and write
     * the same selected date, category, image and tags. Picking an image flows from the source dialog
     * through a permission check to the camera or gallery launcher, and then into a copy in
     * app-private storage. A barcode scan first records which field to fill, then launches the
     * scanner, whose result callback writes into that field. Saving a product validates the form in a
     * fixed order and writes nothing until every check passes.
     */

    // ==================== LISTENERS POUR AJOUT PRODUIT ====================
    private fun addTagClick(
        activity: DashboardActivity,
        allTags: Ref.ObjectRef<List<Tag>>,
        selectedTagUuids: MutableSet<String>,
        tagsChipGroup: ChipGroup,
        btnAddTag: View
    ) {
        // The padding values are raw pixels, not dp.
        val input = EditText(activity).apply {
            hint = activity.getString(R.string.nouveau_tag_nom)
            setPadding(48, 24, 48, 24)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.nouveau_tag_titre)
            .setView(input)
            .setPositiveButton("OK") { dialog, which ->
                confirmNewTag(
                    input,
                    activity,
                    allTags,
                    selectedTagUuids,
                    tagsChipGroup,
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.annuler, null)
            .show()
    }

    /**
     * The dialog's positive button closes the dialog on its own, so a blank name simply closes it
     * and creates no tag.
     */
    private fun confirmNewTag(
        input: EditText,
        activity: DashboardActivity,
        allTags: Ref.ObjectRef<List<Tag>>,
        selectedTagUuids: MutableSet<String>,
        tagsChipGroup: ChipGroup,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Whitespace is trimmed first, so a name of only spaces counts as empty.
        val nouveauNom = input.text.toString().trim()
        if (nouveauNom.isEmpty()) return
        // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes.
        activity.lifecycleScope.launch {
            activity.addProductTags(
                allTags,
                selectedTagUuids,
                nouveauNom,
                tagsChipGroup
            )
        }
    }

    private fun openDatePicker(
        activity: DashboardActivity,
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        dateFormat: SimpleDateFormat,
        it: View
    ) {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            activity,
            { _, year, month, day ->
                onDateSet(selectedDateDonneDette, previewDateDonneDette, dateFormat, year, month, day)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun onDateSet(
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        dateFormat: SimpleDateFormat,
        year: Int,
        month: Int,
        day: Int,
    ) {
        val cal = Calendar.getInstance()
        // DatePicker months are zero-based, and Calendar uses the same convention, so month passes
        // straight through; picking 5 March gives month 2 and midnight local time on that day.
        cal.set(year, month, day, 0, 0, 0)
        // The milliseconds are cleared as well, so the same picked day always yields the same
        // timestamp.
        cal.set(Calendar.MILLISECOND, 0)
        selectedDateDonneDette.element = cal.timeInMillis
        previewDateDonneDette.setText(dateFormat.format(cal.time))
    }

    /**
     * Returning true marks the long click as consumed, so no normal click fires after the date is
     * cleared.
     */
    private fun clearDate(
        selectedDateDonneDette: Ref.ObjectRef<Long?>,
        previewDateDonneDette: TextInputEditText,
        it: View
    ): Boolean {
        selectedDateDonneDette.element = null
        previewDateDonneDette.setText("")
        return true
    }

    private fun applyCategoriesToSpinner(
        activity: DashboardActivity,
        spinnerCategorie: AutoCompleteTextView,
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        categories: List<CategorieProduit>
    ) {
        // Index 0 of the dropdown is the "no category" placeholder, which shifts every real
        // category one position down.
        val noms = mutableListOf(activity.getString(R.string.aucune_categorie))
        noms.addAll(categories.map { it.nom })
        val adapter = ArrayAdapter(activity, R.layout.item_dropdown_compact, noms)
        spinnerCategorie.setAdapter(adapter)
        // Passing false as the filter flag shows the placeholder without filtering or opening the
        // dropdown.
        spinnerCategorie.setText(activity.getString(R.string.aucune_categorie), false)

        spinnerCategorie.setOnItemClickListener { _, _, position, _ ->
            onCategorySelected(selectedCategorieUuid, categories, position)
        }
    }

    private fun onCategorySelected(
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        categories: List<CategorieProduit>,
        position: Int,
    ) {
        // Example: position 0 gives null, and position 2 gives categories[1].uuid; an index past
        // the list also gives null through getOrNull.
        selectedCategorieUuid.element = if (position == 0) null else categories.getOrNull(position - 1)?.uuid
    }

    private fun onImageSourceClick(activity: DashboardActivity, it: View) {
        activity.showImageSourceDialog()
    }

    private fun onUnitSelected(
        unites: List<String>,
        layoutPrixAchat: LinearLayout,
        layoutPrixGrossiste: LinearLayout?,
        tilStock: TextView,
        layoutAutreUnite: TextInputLayout?,
        editTextStock: TextInputEditText,
        customUniteInput: TextInputEditText?,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Matching is done on the literal labels, so renaming a unit string changes which branch
        // runs.
        when (unites[position]) {
            "Prestation de service" -> {
                layoutPrixAchat.visibility = View.GONE
                layoutPrixGrossiste?.visibility = View.GONE
                tilStock.visibility = View.VISIBLE
                layoutAutreUnite?.visibility = View.GONE
                // A service forces the stock to 1, the same value saveProduct stores for this
                // unit.
                editTextStock.setText("1")
            }

            "Autre" -> {
                layoutPrixAchat.visibility = View.VISIBLE
                layoutPrixGrossiste?.visibility = View.VISIBLE
                tilStock.visibility = View.GONE
                layoutAutreUnite?.visibility = View.VISIBLE
                // Focus moves to the custom unit field so the user types the unit right away;
                // saveProduct then requires it to be filled.
                customUniteInput?.requestFocus()
            }

            else -> {
                layoutPrixAchat.visibility = View.VISIBLE
                layoutPrixGrossiste?.visibility = View.VISIBLE
                tilStock.visibility = View.GONE
                layoutAutreUnite?.visibility = View.GONE
            }
        }
    }

    private fun onDecrementClick(editTextStock: TextInputEditText, it: View?) {
        // Text that does not parse counts as 0, so decrementing never goes below 0.
        val current = editTextStock.text.toString().toIntOrNull() ?: 0
        if (current > 0) editTextStock.setText((current - 1).toString())
    }

    private fun onIncrementClick(editTextStock: TextInputEditText, it: View?) {
        // Text that does not parse counts as 0, so pressing increment on "abc" gives "1".
        val current = editTextStock.text.toString().toIntOrNull() ?: 0
        editTextStock.setText((current + 1).toString())
    }

    private fun onScanBarcodeClick(
        activity: DashboardActivity,
        editTextCodeBarre: TextInputEditText,
        it: View?
    ) {
        // The field is recorded before launching so the shared result callback knows where the
        // barcode goes.
        activity.currentCodeBarreField = editTextCodeBarre
        val intent = Intent(activity, BarcodeScannerActivity::class.java)
        activity.barcodeScannerLauncher.launch(intent)
    }

    private fun onCancelAddProductClick(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private fun onCloseAddProductClick(dialog: Dialog, it: View?) {
        dialog.dismiss()
    }

    private fun saveProduct(
        editTextNom: TextInputEditText,
        autoCompleteUnite: AutoCompleteTextView,
        customUniteInput: TextInputEditText?,
        editTextPrixVente: TextInputEditText,
        editTextPrixGrossiste: TextInputEditText,
        editTextPrixAchat: TextInputEditText,
        editTextStock: TextInputEditText,
        editTextStockAlerte: TextInputEditText?,
        editTextTva: TextInputEditText?,
        editTextCodeBarre: TextInputEditText,
        activity: DashboardActivity,
        editTextRam: TextInputEditText,
        editTextMemoire: TextInputEditText,
        editTextCapaciteBatterie: TextInputEditText,
        editTextCouleur: TextInputEditText,
        editTextMarque: TextInputEditText,
        editTextModele: TextInputEditText,
        editTextTaille: TextInputEditText,
        editTextPoids: TextInputEditText,
        editTextTissu: TextInputEditText,
        editTextTemperature: TextInputEditText,
        editTextPression: TextInputEditText,
        editTextDimensions: TextInputEditText,
        editTextGarantie: TextInputEditText,
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        selectedDateExpiration: Ref.ObjectRef<Long?>,
        selectedGenre: Ref.ObjectRef<String?>,
        dialog: Dialog,
        selectedTagUuids: MutableSet<String>,
        btnSave: View,
    ) {
        // Checks run top to bottom, and the first failure sets an error, focuses that field and
        // returns, so only one error is flagged per attempt.
        val nom = editTextNom.text.toString().trim()
        var unite = autoCompleteUnite.text.toString().trim()
        val uniteAutre = customUniteInput?.text?.toString()?.trim() ?: ""
        val prixVenteStr = editTextPrixVente.text.toString().trim()
        val prixGrossisteStr = editTextPrixGrossiste.text.toString().trim()
        val prixAchatStr = editTextPrixAchat.text.toString().trim()
        val stockStr = editTextStock.text.toString().trim()
        // A null field turns into the text "null", which does not parse, so the alert threshold
        // falls back to 5 and the VAT rate to 0.0.
        val stockAlerteStr = editTextStockAlerte?.text.toString().trim()
        val tvaStr = editTextTva?.text.toString().trim()
        val codeBarre = editTextCodeBarre.text.toString().trim()

        if (nom.isEmpty()) {
            editTextNom.error = activity.getString(R.string.error_nom_produit_vide)
            editTextNom.requestFocus()
            return
        }
        if (unite.isEmpty()) {
            autoCompleteUnite.error = activity.getString(R.string.error_unite_vide)
            autoCompleteUnite.requestFocus()
            return
        }
        // A custom unit replaces "Autre" as the stored unit, so "Autre" itself is never saved.
        if (unite == "Autre") {
            if (uniteAutre.isEmpty()) {
                customUniteInput?.error = "Veuillez saisir une unité personnalisée"
                customUniteInput?.requestFocus()
                return
            }
            unite = uniteAutre
        }
        if (prixVenteStr.isEmpty()) {
            editTextPrixVente.error = activity.getString(R.string.error_prix_vente_vide)
            editTextPrixVente.requestFocus()
            return
        }

        // A non-numeric sale price becomes 0.0, and then any purchase or wholesale price of 0 or
        // more is rejected below.
        val prixVente = prixVenteStr.toDoubleOrNull() ?: 0.0
        val prixGrossiste = prixGrossisteStr.toDoubleOrNull()
        val prixAchat = prixAchatStr.toDoubleOrNull()
        // The service check compares the final unit, which is still the literal label because it
        // is not "Autre".
        val stock = if (unite == "Prestation de service") 1 else (stockStr.toIntOrNull() ?: 0)
        val stockAlerte = stockAlerteStr.toIntOrNull() ?: 5
        val tva = tvaStr.toDoubleOrNull() ?: 0.0

        // A price equal to the sale price is rejected too; for example a sale price of 100 with a
        // purchase price of 100 fails.
        if (prixAchat != null && prixAchat >= prixVente) {
            editTextPrixAchat.error = activity.getString(R.string.error_prix_achat_superieur)
            editTextPrixAchat.requestFocus()
            return
        }
        if (prixGrossiste != null && prixGrossiste >= prixVente) {
            editTextPrixGrossiste.error = activity.getString(R.string.error_prix_grossiste_superieur)
            editTextPrixGrossiste.requestFocus()
            return
        }
        // The VAT error does not request focus, unlike the other checks.
        if (tva < 0 || tva > 100) {
            editTextTva?.error = "Le taux TVA doit être entre 0 et 100"
            return
        }

        // The record is saved only after every check has passed.
        activity.lifecycleScope.launch {
            saveNewProduit(
                activity,
                editTextRam,
                editTextMemoire,
                editTextCapaciteBatterie,
                editTextCouleur,
                editTextMarque,
                editTextModele,
                editTextTaille,
                editTextPoids,
                editTextTissu,
                editTextTemperature,
                editTextPression,
                editTextDimensions,
                editTextGarantie,
                unite,
                selectedCategorieUuid,
                selectedDateExpiration,
                codeBarre,
                selectedGenre,
                nom,
                prixAchat,
                prixGrossiste,
                prixVente,
                stock,
                stockAlerte,
                tva,
                dialog,
                selectedTagUuids
            )
        }
    }

    /**
     * When header or content is null the section is left as it is and gets no toggle.
     */
    private fun setupCollapsibleSection(header: View?, content: View?, chevron: ImageView?, expandedByDefault: Boolean) {
        if (header == null || content == null) return
        content.visibility = if (expandedByDefault) View.VISIBLE else View.GONE
        // 180 degrees marks an expanded section and 0 a collapsed one, matching the values used in
        // onCollapsibleHeaderClick.
        chevron?.rotation = if (expandedByDefault) 180f else 0f
        header.setOnClickListener { onCollapsibleHeaderClick(content, chevron, it) }
    }

    private fun onCollapsibleHeaderClick(content: View, chevron: ImageView?, it: View) {
        // The current visibility decides the direction, so each tap flips the section and rotates
        // the chevron over 200 ms.
        val isVisible = content.visibility == View.VISIBLE
        content.visibility = if (isVisible) View.GONE else View.VISIBLE
        chevron?.animate()?.rotation(if (isVisible) 0f else 180f)?.setDuration(200)?.start()
    }

    private fun showImageSourceDialog() {
        val options = arrayOf(getString(R.string.appareil_photo), getString(R.string.galerie))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choisir_source_image))
            .setItems(options) { _, which ->
                onImageSourceSelected(which)
            }
            .show()
    }

    private fun onImageSourceSelected(which: Int) {
        // which is the index in options, so 0 is the camera and 1 is the gallery; any other index
        // does nothing.
        when (which) {
            0 -> checkCameraPermissionAndOpen()
            1 -> galleryLauncher.launch("image/*")
        }
    }

    private fun checkCameraPermissionAndOpen() {
        // When the permission is already held the camera opens at once; otherwise the permission
        // callback opens it after it is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun openCamera() {
        val photoFile = createImageFile()
        tempCameraFile = photoFile
        // The authority must match the FileProvider declared under "$packageName.provider", or
        // getUriForFile throws.
        val photoURI = FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
        currentImageUri = photoURI
        cameraLauncher.launch(photoURI)
    }

    private fun createImageFile(): File {
        val timeStamp = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
            .format(java.util.Date())
        val storageDir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique part between the prefix and the suffix, so two captures in
        // the same second still get different files.
        return File.createTempFile("PRODUCT_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Copies the picked or captured image into filesDir and returns a file URI, or null if any
     * step throws.
     */
    private fun saveImageToInternalStorage(uri: Uri): Uri? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            val timeStamp = java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
                .format(java.util.Date())
            // The name has only one-second resolution, so a second copy in the same second reuses
            // it and the FileOutputStream overwrites the first.
            val file = File(filesDir, "product_$timeStamp.jpg")
            val outputStream = java.io.FileOutputStream(file)
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        }
    }

    private fun onMenuDepensesClick() {
        startActivity(Intent(this, DepensesActivity::class.java))
    }

    private fun onMenuCreancesClick() {
        startActivity(Intent(this, CreancesActivity::class.java))
    }

    private fun onMenuCaisseClick() {
        startActivity(Intent(this, CaisseActivity::class.java))
    }

    private fun logout() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes the dashboard and everything below it, so Back cannot return
        // to them after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /** Affiche le dialog d'aide du Dashboard */
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_dashboard)

        // The transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)
        )

        val displayMetrics = resources.displayMetrics
        // Sizes the dialog from the screen; on a 1080 by 2400 pixel display it becomes 993 by 2040
        // pixels.
        val height = (displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            height
        )

        // Both close buttons are looked up with safe calls, so a layout that lacks either one
        // still shows the dialog.
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /*
     * Builds and shows a profile dialog that combines network status, the user's name and role,
     * company details from the local database, and a licence block. The dialog is configured and shown
     * on the main thread, while a lifecycleScope coroutine reads the company row on Dispatchers.IO and
     * fills the views when it resumes. Licence data comes from the "licence_prefs" SharedPreferences
     * when a code is stored there. Otherwise it is read once from the database and cached into those
     * preferences, and both paths end in displayLicenceInfo. Failures leave placeholder text or hide
     * the licence section; the dialog stays open.
     */

    // ==================== PROFIL ====================

    private fun showProfileDialog() {
        // A new dialog is built on every call, so each opening samples connectivity, the company
        // row and the licence data again.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_profile)
        // With a transparent window background, only what dialog_profile itself draws is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Ajustement dynamique de la taille
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        val minHeight = (screenHeight * 0.85).toInt()
        // Width is 90% of the screen; for example, a 1080 px wide screen gives (1080 *
        // 0.9).toInt() = 972 px.
        val width = (screenWidth * 0.9).toInt()
        val height = minOf(ViewGroup.LayoutParams.WRAP_CONTENT, minHeight)
        // The size is applied after setContentView and before show, so the window opens at this
        // size.
        dialog.window?.setLayout(width, height)

        // ===== CONNEXION =====
        val isConnected = isNetworkAvailable()
        val connectionBadge = dialog.findViewById<CardView>(R.id.connectionStatusBadge)
        val connectionDot = dialog.findViewById<View>(R.id.connectionStatusDot)
        val connectionText = dialog.findViewById<TextView>(R.id.tvConnectionStatus)

        // Status is checked once while the dialog is built and does not change if connectivity
        // changes while the dialog is open.
        if (isConnected) {
            connectionBadge.setCardBackgroundColor(Color.parseColor("#4CAF50"))
            connectionDot.setBackgroundResource(R.drawable.status_dot_online)
            connectionText.text = "Connecté à Internet"
            connectionText.setTextColor(Color.parseColor("#4CAF50"))
            // Alpha goes from 1.0 to 0.3 over 800 ms and back again, so one full blink takes 1.6 s
            // and repeats until the animation is cleared.
            val blink = AlphaAnimation(1.0f, 0.3f).apply {
                duration = 800
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            connectionBadge.startAnimation(blink)
        } else {
            connectionBadge.setCardBackgroundColor(Color.parseColor("#F44336"))
            connectionDot.setBackgroundResource(R.drawable.status_dot_offline)
            connectionText.text = "Hors ligne"
            connectionText.setTextColor(Color.parseColor("#F44336"))
            // The offline badge stays fully opaque; clearAnimation stops any blink set on the
            // badge.
            connectionBadge.clearAnimation()
        }

        // ===== UTILISATEUR =====
        val tvUserName = dialog.findViewById<TextView>(R.id.tvDialogUserName)
        val tvUserRole = dialog.findViewById<TextView>(R.id.tvDialogUserRole)

        tvUserName.text = userName
        tvUserRole.text = if (userRole.isNotEmpty()) {
            userRole.replaceFirstChar { it.uppercase() }
        } else ""

        // ===== LOGO → BASE64 =====
        val ivDefaultAvatar = dialog.findViewById<ImageView>(R.id.ivDefaultAvatar)
        val ivEntrepriseLogo = dialog.findViewById<ImageView>(R.id.ivEntrepriseLogo)

        // The body runs on the main thread and suspends only for the IO read, so the views below
        // are touched directly; the scope is cancelled with the activity.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The blocking DAO query runs on Dispatchers.IO; a null result means there is no
                // company row and leads to the placeholder branch.
                val entreprise = withContext(Dispatchers.IO) { showProfileEntreprise(db) }

                if (entreprise != null) {
                    dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = entreprise.nomEntreprise
                    dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = entreprise.codeEntreprise
                    dialog.findViewById<TextView>(R.id.tvDialogEmail).text = entreprise.email
                    dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = entreprise.tel
                    dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = entreprise.adresse

                    // ===== DÉCODAGE BASE64 DU LOGO =====
                    val logoBase64 = entreprise.logo
                    // A null or empty logo skips decoding and leaves both image views at their
                    // layout's default visibility.
                    if (!logoBase64.isNullOrEmpty()) {
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // and the catch below shows the default avatar instead.
                            val imageBytes = Base64.decode(logoBase64, Base64.DEFAULT)
                            val bitmap = BitmapFactory.decodeByteArray(
                                imageBytes, 0, imageBytes.size
                            )
                            // decodeByteArray returns null when the bytes are not a readable
                            // image, so this branch and the catch give the same fallback.
                            if (bitmap != null) {
                                ivEntrepriseLogo.setImageBitmap(bitmap)
                                ivEntrepriseLogo.visibility = View.VISIBLE
                                ivDefaultAvatar.visibility = View.GONE
                            } else {
                                ivEntrepriseLogo.visibility = View.GONE
                                ivDefaultAvatar.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            ivEntrepriseLogo.visibility = View.GONE
                            ivDefaultAvatar.visibility = View.VISIBLE
                        }
                    }
                } else {
                    dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = "Non disponible"
                    dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogEmail).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = "---"
                    dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = "---"
                }

                // Charger les informations de licence
                loadLicenceInfo(dialog)

            } catch (e: Exception) {
                // Same placeholders as the null-row branch.
                dialog.findViewById<TextView>(R.id.tvDialogEntreprise).text = "Non disponible"
                dialog.findViewById<TextView>(R.id.tvDialogCodeEntreprise).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogEmail).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogTelephone).text = "---"
                dialog.findViewById<TextView>(R.id.tvDialogAdresse).text = "---"
                // Cacher la section licence en cas d'erreur
                dialog.findViewById<LinearLayout>(R.id.licenceSection)?.visibility = View.GONE
            }
        }

        // ===== BOUTON X → FERMER =====
        dialog.findViewById<ImageView>(R.id.btnCloseDialogX).setOnClickListener {
            dialog.dismiss()
        }

        // ===== BOUTON PARAMÈTRES → OUVRIR PARAMETRES =====
        dialog.findViewById<ImageView>(R.id.btnSettings).setOnClickListener {
            dialog.dismiss()
            // Dismissing first keeps the dialog from still being open over this activity when the
            // user returns from the settings screen.
            startActivity(Intent(this, ParametresActivity::class.java))
        }

        // ===== BOUTON POLITIQUE DE CONFIDENTIALITÉ =====
        dialog.findViewById<LinearLayout>(R.id.layoutPrivacyPolicy)?.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }

        // This runs once the coroutine suspends at its IO read, so the dialog can briefly show
        // layout defaults before the company data arrives.
        dialog.show()
        dialog.window?.decorView?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.height > minHeight) {
                dialog.window?.setLayout(width, minHeight)
            }
        }
    }

    // ==================== MÉTHODE POUR CHARGER LES INFORMATIONS DE LICENCE ====================

    private fun loadLicenceInfo(dialog: Dialog) {
        // The preferences act as a cache of the licence row: they are read first, and the database
        // is queried only when no code is stored.
        val sharedPreferences = getSharedPreferences("licence_prefs", Context.MODE_PRIVATE)

        // Section licence
        val licenceSection = dialog.findViewById<LinearLayout>(R.id.licenceSection)

        // Récupérer les données stockées
        val codeLicence = sharedPreferences.getString("code_licence", null)
        // The elvis keeps "TRIAL" non-null even if getString returns null through the platform
        // type; the status line below uses "ACTIVE" the same way.
        val typeLicence = sharedPreferences.getString("type_licence", "TRIAL") ?: "TRIAL"
        val statut = sharedPreferences.getString("statut", "ACTIVE") ?: "ACTIVE"
        val dateDebut = sharedPreferences.getString("date_debut", null)
        val dateFin = sharedPreferences.getString("date_fin", null)
        // A missing count reads as 0.
        val joursRestantsStored = sharedPreferences.getInt("jours_restants", 0)

        // Si les données de base existent, les afficher
        if (!codeLicence.isNullOrEmpty()) {
            displayLicenceInfo(dialog, licenceSection, codeLicence, typeLicence, statut, dateDebut, dateFin, joursRestantsStored)
        } else {
            // Sinon, charger depuis la base de données
            lifecycleScope.launch {
                try {
                    val db = AppDatabase.getDatabase(this@DashboardActivity)
                    val licence = withContext(Dispatchers.IO) {
                        licenceFromDb(db)
                    }
                    if (licence != null) {
                        val newCodeLicence = licence.codeLicence
                        val newTypeLicence = licence.typeLicence
                        val newStatut = licence.statut
                        val newDateDebut = licence.dateDebut
                        val newDateFin = licence.dateFin
                        val newJoursRestants = licence.joursRestants

                        // All licence fields are cached, including the three limits not used here,
                        // so later openings skip the database. apply() writes asynchronously.
                        sharedPreferences.edit().apply {
                            putString("code_licence", newCodeLicence)
                            putString("type_licence", newTypeLicence)
                            putString("statut", newStatut)
                            putString("date_debut", newDateDebut)
                            putString("date_fin", newDateFin)
                            putInt("jours_restants", newJoursRestants)
                            putInt("nb_utilisateurs_max", licence.nbUtilisateursMax)
                            putInt("nb_produits_max", licence.nbProduitsMax)
                            putInt("nb_factures_max", licence.nbFacturesMax)
                            apply()
                        }

                        // The !! throws when the row's code is null; the catch below then hides
                        // the section, after the preferences have already been written.
                        displayLicenceInfo(dialog, licenceSection, newCodeLicence!!, newTypeLicence, newStatut, newDateDebut, newDateFin, newJoursRestants)
                    } else {
                        // With no licence row in the database, the section is hidden.
                        licenceSection?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any database or display error also hides the section.
                    licenceSection?.visibility = View.GONE
                }
            }
        }
    }

    /*
     * Shows licence details inside a dialog supplied by the caller and builds a diagnostic report of
     * the stored session and local database tables. displayLicenceInfo fills text views found in that
     * dialog, choosing tints and colours from the licence type, status and remaining days. It
     * recomputes the remaining days from the end date whenever that date can be parsed.
     * showDebugTablesDialog reads SharedPreferences and two DAOs off the main thread, then shows the
     * report in an AlertDialog with a copy action. isNetworkAvailable answers whether the active
     * network has usable internet.
     */

    /**
     * Fills the licence section of the dialog. Views are looked up by ID and updated through safe
     * calls, so a layout without one of them skips that view. joursRestants is the caller's count,
     * which is used only when the end date cannot be parsed.
     */
    private fun displayLicenceInfo(
        dialog: Dialog,
        layoutLicence: LinearLayout?,
        codeLicence: String?,
        typeLicence: String,
        statutLicence: String,
        dateDebut: String?,
        dateFin: String?,
        joursRestants: Int
    ) {
        // A null layout leaves visibility as it is, but the individual views are still filled.
        layoutLicence?.visibility = LinearLayout.VISIBLE

        // Type de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceType)?.apply {
            text = typeLicence
            // Unknown types fall back to the same tint as TRIAL. The tint applies only if the view
            // has a background drawable.
            val typeColor = when(typeLicence) {
                "PREMIUM" -> "#E91E63"
                "STANDARD" -> "#9C27B0"
                "BASIC" -> "#2196F3"
                "ENTERPRISE" -> "#F44336"
                "TRIAL" -> "#FF9800"
                else -> "#FF9800"
            }
            background?.setTint(Color.parseColor(typeColor))
        }

        // Statut de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceStatut)?.apply {
            text = statutLicence
            // Any status other than the three known values gets the neutral fallback tint.
            val statutColor = when(statutLicence) {
                "ACTIVE" -> "#4CAF50"
                "EXPIREE" -> "#F44336"
                "SUSPENDUE" -> "#FF9800"
                else -> "#9E9E9E"
            }
            background?.setTint(Color.parseColor(statutColor))
        }

        // Code de licence
        dialog.findViewById<TextView>(R.id.tvDialogLicenceCode)?.text = codeLicence

        // Période de validité formatée
        var joursRestantsCorrected = joursRestants
        // The count starts as the caller's value and keeps it if either date is null or both parse
        // attempts fail.
        val tvValidite = dialog.findViewById<TextView>(R.id.tvDialogLicenceValidite)
        if (dateDebut != null && dateFin != null) {
            try {
                // Parser le format date + heure
                val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                val outputFormat = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault())

                val dateDebutParsed = inputFormat.parse(dateDebut)
                val dateFinParsed = inputFormat.parse(dateFin)

                // A null parse result shows a placeholder instead of failing.
                val dateDebutFormatted = dateDebutParsed?.let { outputFormat.format(it) } ?: "---"
                val dateFinFormatted = dateFinParsed?.let { outputFormat.format(it) } ?: "---"

                tvValidite?.text = "Du $dateDebutFormatted au $dateFinFormatted"

                // Recalculer les jours restants avec calcul précis incluant les heures
                if (dateFinParsed != null) {
                    val now = java.util.Date()
                    val diff = dateFinParsed.time - now.time
                    // Integer division by 86,400,000 ms per day truncates toward zero. For
                    // example, 2.5 days left gives 2, and the increment below makes it 3.
                    joursRestantsCorrected = (diff / (1000 * 60 * 60 * 24)).toInt()
                    // Compter le jour entamé s'il reste du temps
                    if (diff > 0) {
                        joursRestantsCorrected++
                    }
                }
            } catch (e: Exception) {
                // Si erreur de parsing, afficher les dates brutes
                tvValidite?.text = "Du $dateDebut au $dateFin"

                // Parser simple pour obtenir la date de fin uniquement
                try {
                    val simpleFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                    // This keeps the text before the first space, or the whole string if there is
                    // none.
                    val dateFinOnly = dateFin.split(" ")[0] // Extraire juste la date
                    // A date-only value parses as the start of that day, so the count runs to
                    // midnight at the start of the end date.
                    val dateFinParsed = simpleFormat.parse(dateFinOnly)

                    if (dateFinParsed != null) {
                        val now = java.util.Date()
                        val diff = dateFinParsed.time - now.time
                        joursRestantsCorrected = (diff / (1000 * 60 * 60 * 24)).toInt()
                        if (diff > 0) {
                            joursRestantsCorrected++
                        }
                    }
                } catch (ignored: Exception) {
                    // Conserver la valeur passée en paramètre
                }
            }
        } else {
            tvValidite?.text = "Non défini"
        }

        // Jours restants
        dialog.findViewById<TextView>(R.id.tvDialogLicenceJoursRestants)?.apply {
            // Zero or negative counts display as expired rather than as a number.
            if (joursRestantsCorrected > 0) {
                text = "$joursRestantsCorrected jour(s)"
                // Thresholds are checked in order. For example, 3 days takes the first colour, 5
                // the second and 8 the fallback.
                val joursColor = when {
                    joursRestantsCorrected <= 3 -> "#F44336"  // Rouge si critique
                    joursRestantsCorrected <= 7 -> "#FF9800"  // Orange si proche
                    else -> "#4CAF50"  // Vert sinon
                }
                setTextColor(Color.parseColor(joursColor))
            } else {
                text = "Expiré"
                setTextColor(Color.parseColor("#F44336"))
            }
        }
    }

    private fun showDebugTablesDialog() {
        // The coroutine is bound to the activity lifecycle and is cancelled if the activity is
        // destroyed before the reads finish.
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val sharedPref = getSharedPreferences("user_session", MODE_PRIVATE)

                // Récupérer les données SharedPreferences
                val spUserId = sharedPref.getLong("user_id", -1L)
                val spUserName = sharedPref.getString("user_name", "N/A")
                val spUserRole = sharedPref.getString("user_role", "N/A")
                val spCodeEntreprise = sharedPref.getString("code_entreprise", "N/A")

                // Récupérer les données de la table users
                val usersData = withContext(Dispatchers.IO) {
                    loadUsers(db)
                }

                // Récupérer les données de la table accreditations
                val accreditationsData = withContext(Dispatchers.IO) {
                    loadAccreditations(db)
                }

                // Construire le message de debug
                val debugMessage = buildString {
                    append("═════════════════════════════════════════\n".substring(0, 27) + "\n")
                }.let {
                    // The report has four sections in a fixed order: session, users,
                    // accreditations, then the activity's own fields. An empty table prints
                    // "(vide)" instead of entries.
                    buildString {
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("📱 SESSION ACTUELLE\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("user_id: $spUserId\n")
                        append("user_name: $spUserName\n")
                        append("user_role: $spUserRole\n")
                        append("code_entreprise: $spCodeEntreprise\n")
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // The header carries the row count, so the size is visible even when the
                        // list is long.
                        append("👥 TABLE USERS (${usersData.size})\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        if (usersData.isEmpty()) {
                            append("(vide)\n")
                        } else {
                            usersData.forEach { user ->
                                append("ID: ${user.id}\n")
                                append("  Nom: ${user.nomPrenom}\n")
                                append("  Login: ${user.login}\n")
                                append("  Type: ${user.typeCompte}\n")
                                append("  CodeEnt: ${user.codeEntreprise}\n")
                                append("  ---\n")
                            }
                        }
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // Each accreditation lists its user and company links followed by every
                        // access flag, one per line.
                        append("🔐 TABLE ACCREDITATIONS (${accreditationsData.size})\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        if (accreditationsData.isEmpty()) {
                            append("(vide)\n")
                        } else {
                            accreditationsData.forEach { acc ->
                                append("ID: ${acc.id}\n")
                                append("  user_id: ${acc.userId}\n")
                                append("  code_entreprise: ${acc.codeEntreprise}\n")
                                append("  accesNouvelleVente: ${acc.accesNouvelleVente}\n")
                                append("  accesGererProduits: ${acc.accesGererProduits}\n")
                                append("  accesDepenses: ${acc.accesDepenses}\n")
                                append("  accesCreances: ${acc.accesCreances}\n")
                                append("  accesCaisse: ${acc.accesCaisse}\n")
                                append("  accesFactures: ${acc.accesFactures}\n")
                                append("  accesParametres: ${acc.accesParametres}\n")
                                append("  ---\n")
                            }
                        }
                        append("\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        append("🔍 VARIABLE LOCALE\n")
                        append("═════════" + "═════════" + "═════════" + "\n")
                        // These are the in-memory values, which may differ from the stored session
                        // shown in the first section.
                        append("userId (var): $userId\n")
                        append("userRole (var): $userRole\n")
                        append("codeEntreprise (var): $codeEntreprise\n")
                        append("userAccreditation: ${if (userAccreditation != null) "Chargée" else "NULL"}\n")
                    }
                }

                // Afficher le dialog
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("🔧 DEBUG - Tables SQLite")
                    .setMessage(debugMessage)
                    .setPositiveButton("OK", null)
                    .setNeutralButton("Copier") { _, _ ->
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
                        // The same text shown in the dialog is placed on the clipboard, and a
                        // toast confirms the copy.
                        val clip = android.content.ClipData.newPlainText("Debug Tables", debugMessage)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@DashboardActivity, "Copié dans le presse-papier", Toast.LENGTH_SHORT).show()
                    }
                    .show()

            } catch (e: Exception) {
                // Any failure, including a database or DAO exception, is shown with its message
                // and full stack trace instead of crashing the activity.
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("❌ Erreur DEBUG")
                    .setMessage("Erreur: ${e.message}\n\n${e.stackTraceToString()}")
                    .setPositiveButton("OK", null)
                    .show()
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports both the internet and validated
     * capabilities.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Validated means the system has confirmed the connection actually reaches the internet,
        // so a network that merely claims internet access is not enough.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /*
     * Shows alert chips on the dashboard, built from counts read from the local database. The stored
     * accreditation decides which counts are queried. The licence and freemium flags decide where a
     * tapped chip leads. The four counts run one after another on the IO dispatcher inside the
     * activity's lifecycle scope, and the chips are built only after all of them return.
     */

    // Loads stock, receivables and expiry counts and shows one clickable banner per non-zero count.
    private fun loadDashboardAlerts() {
        lifecycleScope.launch {
            // Any failure in a query or while building views is only logged, and chips added
            // before the failure stay on screen.
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val now = System.currentTimeMillis()
                // 7*24*60*60 = 604800 as Int, then times 1000L gives 604,800,000 ms as a Long, one
                // week ahead of now.
                val in7Jours = now + (7 * 24 * 60 * 60 * 1000L)

                // Reading the field once keeps every access check in this run on the same value
                // across the suspension points.
                val accreditation = userAccreditation
                val peutAcceder = accreditation?.accesGererProduits ?: true
                // A denied count is forced to 0, so no chip is made for it.
                val nbRupture = if (peutAcceder) withContext(Dispatchers.IO) {
                    countProduitsRupture(db)
                } else 0

                val nbFaible = if (peutAcceder) withContext(Dispatchers.IO) {
                    countProduitsSousSeuil(db)
                } else 0

                val nbPeremption = if (peutAcceder) withContext(Dispatchers.IO) {
                    countProduitsPeremptionProche(db, now, in7Jours)
                } else 0

                val nbCreances = if (accreditation?.accesCreances ?: true) withContext(Dispatchers.IO) {
                    countCreancesEnRetard(db, now)
                } else 0

                // Each entry holds the label, the ARGB background colour and the click action, and
                // the order of adds sets the chip order.
                val alertes = mutableListOf<Triple<String, Int, () -> Unit>>()

                if (nbRupture > 0) alertes.add(Triple(getString(R.string.alerte_rupture, nbRupture), 0xFFEF5350.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })
                if (nbFaible > 0) alertes.add(Triple(getString(R.string.alerte_stock_faible, nbFaible), 0xFFFF9800.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })
                if (nbCreances > 0) alertes.add(Triple(getString(R.string.alerte_creances_retard, nbCreances), 0xFFE91E63.toInt()) {
                    if (isLicenceValid) onMenuCreancesClick()
                    else if (isFreemiumMode) showFreemiumBlockedMessage("Créances") })
                if (nbPeremption > 0) alertes.add(Triple(getString(R.string.alerte_peremption, nbPeremption), 0xFF9C27B0.toInt()) {
                    if (isLicenceValid || isFreemiumMode) onMenuGererProduitsClick() })

                // Old chips are cleared before the empty check, so a run where every count is zero
                // leaves no stale chips behind.
                binding.alertsContainer.removeAllViews()
                if (alertes.isEmpty()) {
                    binding.alertsScrollView.visibility = View.GONE
                    // This ends only this coroutine, after hiding the whole strip.
                    return@launch
                }
                binding.alertsScrollView.visibility = View.VISIBLE
                alertes.forEach { (texte, couleur, action) ->
                    val chip = TextView(this@DashboardActivity).apply {
                        text = texte
                        setTextColor(0xFFFFFFFF.toInt())
                        textSize = 12f
                        typeface = Typeface.DEFAULT_BOLD
                        isClickable = true
                        isFocusable = true
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dp2px(24)
                            setColor(couleur)
                        }
                        setPadding(dp2px(14).toInt(), dp2px(6).toInt(),
                            dp2px(14).toInt(), dp2px(6).toInt())
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        // The margin separates neighbouring chips, and the last chip also gets it.
                        params.marginEnd = dp2px(8).toInt()
                        layoutParams = params
                        setOnClickListener { action() }
                    }
                    binding.alertsContainer.addView(chip)
                }
            } catch (e: Exception) { Log.e("Dashboard", "loadDashboardAlerts error: ${e.message}") }
        }
    }

    /*
     * Loads six dashboard figures from the local database and writes them into the bound views. One
     * lifecycle-scoped coroutine reads the session user id and role and computes the start of the
     * month and of the day. It then runs each total in turn on the IO dispatcher before setting text
     * on the main thread. The role chooses all-user or current-user totals, and a present
     * accreditation zeroes figures the user may not see.
     */

    // ─── KPI uniquement ───────────────────────────────────────────────────────
    private fun loadKpiData() {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val now = System.currentTimeMillis()
                val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
                val uid = prefs.getLong("user_id", userId)
                val isDirigeant = userRole.equals("admin", true) ||
                        userRole.equals("administrateur", true)

                val cal = Calendar.getInstance()
                // Called on the 17th at 14:30, these sets give midnight on the 1st, so monthly
                // totals run from then until now.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
                val debutMois = cal.timeInMillis

                val acc = userAccreditation

                // A null sum from the DAO, as with no rows, becomes 0.0.
                val valeurStock = if (acc != null && !acc.accesGererProduits) 0.0
                else withContext(Dispatchers.IO) { valeurStock(db) }

                val creances = if (acc != null && !acc.accesCreances) 0.0
                else withContext(Dispatchers.IO) {
                    getCreancesDues(isDirigeant, db, uid)
                }

                val caMois = if (acc != null && !acc.accesFactures) 0.0
                else withContext(Dispatchers.IO) {
                    getChiffreAffairesMois(isDirigeant, db, debutMois, now, uid)
                }

                val depensesMois = if (acc != null && !acc.accesDepenses) 0.0
                else withContext(Dispatchers.IO) {
                    depensesMois(isDirigeant, db, debutMois, now, uid)
                }

                val calJour = Calendar.getInstance()
                calJour.set(Calendar.HOUR_OF_DAY, 0); calJour.set(Calendar.MINUTE, 0)
                calJour.set(Calendar.SECOND, 0); calJour.set(Calendar.MILLISECOND, 0)
                val debutJour = calJour.timeInMillis

                // Gated by accesFactures like monthly revenue, but summed only from today's
                // midnight.
                val soldeCaisse = if (acc != null && !acc.accesFactures) 0.0
                else withContext(Dispatchers.IO) {
                    soldeCaisse(isDirigeant, db, debutJour, now, uid)
                }

                // Revenue 500000 and expenses 120000 give 380000; a zeroed input makes it equal
                // revenue or minus expenses.
                val margeNette = caMois - depensesMois

                binding.tvKpiStock.text = formatMontant(valeurStock)
                binding.tvKpiCreances.text = formatMontant(creances)
                binding.tvKpiCaMois.text = formatMontant(caMois)
                binding.tvKpiDepenses.text = formatMontant(depensesMois)
                binding.tvKpiSoldeCaisse.text = formatMontant(soldeCaisse)
                binding.tvKpiMargeNette.text = formatMontant(margeNette)
                // Zero counts as non-negative and takes the first color; only a loss takes the
                // second.
                binding.tvKpiMargeNette.setTextColor(
                    if (margeNette >= 0.0) 0xFF3949AB.toInt()
                    else 0xFFC0392B.toInt()
                )

            } catch (e: Exception) {
                // Any exception skips the remaining updates, leaving earlier view text in place.
                android.util.Log.e("Dashboard", "loadKpiData error: ${e.message}")
            }
        }
    }

    /*
     * Fills a dashboard with the latest invoices and a synchronisation status row, reading counts and
     * records from the app database on the IO dispatcher and building or toggling views back on the
     * main thread. The role, user id, accreditation and licence fields decide which invoices are
     * listed and whether a row opens the invoice history. Both loaders run in lifecycleScope, so they
     * are cancelled with the activity. The timestamp written by saveLastSyncTimestamp is the same
     * preference that loadUnsyncedBadge reads to show the last sync date.
     */

    private fun loadRecentActivity() {
        lifecycleScope.launch {
            try {
                val acc = userAccreditation
                // A null accreditation does not hide the section; only an accreditation that
                // explicitly denies invoice access does.
                if (acc != null && !acc.accesFactures) {
                    binding.sectionRecentActivity.visibility = View.GONE
                    return@launch
                }
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                val prefs = getSharedPreferences("user_session", android.content.Context.MODE_PRIVATE)
                // The stored session id takes precedence over the field, which is only the
                // default.
                val userId = prefs.getLong("user_id", this@DashboardActivity.userId)
                // Admins get the last five invoices of all users; everyone else gets only their
                // own five.
                val isAdmin = userRole.equals("admin", ignoreCase = true) ||
                               userRole.equals("administrateur", ignoreCase = true)

                val factures = withContext(kotlinx.coroutines.Dispatchers.IO) {
                    if (isAdmin) db.factureDao().getFacturesPaginated(5, 0)
                    else db.factureDao().getFacturesPaginatedForUser(5, 0, userId)
                }

                val container = binding.recentActivityContainer
                val noText = binding.tvNoRecentActivity
                // removeAllViews also detaches the "no activity" placeholder, so it is added back
                // as the first child before the rows. Repeated calls therefore rebuild the list
                // instead of appending duplicates.
                container.removeAllViews()
                container.addView(noText)

                if (factures.isEmpty()) {
                    noText.visibility = View.VISIBLE
                    return@launch
                }
                noText.visibility = View.GONE

                // The French locale is fixed here, so a date shows as "14/03 09:05" whatever the
                // device locale. The sync label below uses the default locale instead.
                val sdf = SimpleDateFormat("dd/MM HH:mm", Locale.FRENCH)
                factures.forEach { f ->
                    val row = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // dp2px returns a Float and toInt truncates it: at density 2.75, 6 dp
                        // gives 16.5, which becomes 16 px.
                        lp.bottomMargin = dp2px(6).toInt()
                        layoutParams = lp
                        setPadding(dp2px(8).toInt(), dp2px(8).toInt(), dp2px(8).toInt(), dp2px(8).toInt())
                        background = android.graphics.drawable.GradientDrawable().apply {
                            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                            cornerRadius = dp2px(10)
                            setColor(0xFFF8F9FA.toInt())
                        }
                        isClickable = true; isFocusable = true
                        foreground = android.graphics.drawable.RippleDrawable(
                            ColorStateList.valueOf(0x1F000000.toInt()), null, null)
                        setOnClickListener {
                            // Without a valid licence or freemium mode, the row stays clickable
                            // and shows the ripple but does nothing.
                            if (isLicenceValid || isFreemiumMode) {
                                startActivity(android.content.Intent(this@DashboardActivity, HistoriqueFacturesActivity::class.java))
                            }
                        }
                    }
                    // Gauche : code + client
                    val left = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.VERTICAL
                        // Width 0 with weight 1 makes this column take all the leftover width,
                        // which pushes the amount and date column to the end.
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    }
                    left.addView(TextView(this@DashboardActivity).apply {
                        text = f.codeFacture; setTextColor(0xFF1565C0.toInt()); textSize = 13f; typeface = Typeface.DEFAULT_BOLD
                    })
                    left.addView(TextView(this@DashboardActivity).apply {
                        // A null or blank client name falls back to the anonymous label.
                        text = f.clientNom?.takeIf { it.isNotBlank() } ?: "Client anonyme"
                        setTextColor(0xFF757575.toInt()); textSize = 11f
                    })
                    // Droite : montant + date
                    val right = LinearLayout(this@DashboardActivity).apply {
                        orientation = LinearLayout.VERTICAL; gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    right.addView(TextView(this@DashboardActivity).apply {
                        text = formatMontant(f.montantTTC); setTextColor(0xFF1E8449.toInt()); textSize = 14f; typeface = Typeface.DEFAULT_BOLD
                    })
                    right.addView(TextView(this@DashboardActivity).apply {
                        text = sdf.format(java.util.Date(f.dateCreation)); setTextColor(0xFF9E9E9E.toInt()); textSize = 10f
                    })
                    row.addView(left); row.addView(right)
                    container.addView(row)
                }
            } catch (e: Exception) {
                // Failures are only logged, so rows added before the exception stay on screen.
                android.util.Log.e("Dashboard", "loadRecentActivity error: ${e.message}")
            }
        }
    }

    private fun loadUnsyncedBadge() {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@DashboardActivity)
                // The pending invoices, products and expenses are summed in one IO block. For
                // example, 2 invoices and 1 product give a badge count of 3.
                val unsyncedCount = withContext(Dispatchers.IO) {
                    nbUnsynced(db)
                }
                val prefs = getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
                val lastSync = prefs.getLong("last_sync_timestamp", 0L)
                // Afficher la barre si relevés en attente OU si une synchronisation a déjà eu lieu
                val showRow = unsyncedCount > 0 || lastSync > 0L
                binding.syncStatusRow.visibility = if (showRow) View.VISIBLE else View.GONE
                // The badge shows only for pending records, independently of the last-sync label.
                if (unsyncedCount > 0) {
                    binding.tvUnsyncedBadge.visibility = View.VISIBLE
                    binding.tvUnsyncedBadge.text = getString(R.string.badge_sync_attente, unsyncedCount)
                } else {
                    binding.tvUnsyncedBadge.visibility = View.GONE
                }
                if (lastSync > 0L) {
                    val sdf = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
                    binding.tvLastSyncDate.visibility = View.VISIBLE
                    // A zero timestamp means no sync has ever been recorded, so the date is only
                    // formatted when a real time is stored.
                    binding.tvLastSyncDate.text = "Sync: ${sdf.format(Date(lastSync))}"
                } else {
                    binding.tvLastSyncDate.visibility = View.GONE
                }
                // The listener is set on every load, replacing the previous one, and only after
                // the counts have succeeded.
                binding.btnQuickSync.setOnClickListener { showSyncConfirmDialog() }
            } catch (e: Exception) {
                // Any error while counting or reading preferences hides the whole status row
                // rather than showing stale numbers.
                binding.syncStatusRow.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds. Any positive value makes
     * loadUnsyncedBadge show the status row even when nothing is pending.
     */
    private fun saveLastSyncTimestamp() {
        getSharedPreferences("sync_prefs", android.content.Context.MODE_PRIVATE)
            .edit().putLong("last_sync_timestamp", System.currentTimeMillis()).apply()
    }

    /**
     * Multiplies by the screen density without rounding; for example, 8 dp at density 3.0 gives
     * 24f.
     */
    private fun dp2px(dp: Int) = dp * resources.displayMetrics.density

    /**
     * Looks up a tag by name, creating it if absent, then reloads all tags, marks the tag selected and
     * redraws the chips; allTags is a shared reference so callers see the reloaded list.
     */
    suspend fun addProductTags(allTags: Ref.ObjectRef<List<Tag>>, selectedTagUuids: MutableSet<String>,
                                                 nom: String, chipGroupTags: ChipGroup?) {
        val database = AppDatabase.getDatabase(this)

        val tagUuid = withContext(Dispatchers.IO) {
            // Vérifier si le tag existe déjà
            val existingTag = database.tagDao().getByNom(nom)

            existingTag?.uuid ?: run {
                // Créer un nouveau tag
                val couleurs = listOf(
                    "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
                    "#009688", "#4CAF50", "#FF9800", "#795548"
                )
                // Colour index is (tag count + 1) mod 9; with 3 tags the new tag gets index 4,
                // "#2196F3".
                val couleur = couleurs[(allTags.element.size + 1) % couleurs.size]

                val nouveauTag = Tag(nom = nom, couleur = couleur)
                database.tagDao().insert(nouveauTag)
                // The uuid is read from the entity built here, so it must be set at construction
                // rather than by the insert.
                nouveauTag.uuid
            }
        }

        // Recharger la liste
        allTags.element = withContext(Dispatchers.IO) {
            database.tagDao().getAll()
        }

        // Adding an existing uuid to the set is a no-op, so repeating a name never duplicates a
        // selection.
        selectedTagUuids.add(tagUuid)
        rebuildTagChips(chipGroupTags, allTags, this, selectedTagUuids)
    }

    /**
     * debutMois is passed straight to the DAO as the lower bound of the month whose invoices are
     * counted.
     */
    private suspend fun checkFreemiumNbFacturesMois(activity: DashboardActivity, debutMois: Long): Int {
        val db = AppDatabase.getDatabase(activity)
        return db.factureDao().getCountMonth(debutMois)
    }

    /**
     * Counts every product row through the DAO, with no filter on active status, for the freemium
     * limit check.
     */
    private suspend fun checkFreemiumNbProduits(activity: DashboardActivity): Int {
        val db = AppDatabase.getDatabase(activity)
        return db.produitDao().getCount()
    }

    /**
     * Counts only active products, unlike the freemium check that counts every product.
     */
    private suspend fun checkLicenceLimitNbProduits(db: AppDatabase): Int {
        return db.produitDao().countActiveProduits()
    }

    /**
     * Returns the raw response text, or null on a network failure or empty body; the HTTP status
     * code is never checked.
     */
    private fun fetchLicenceResult(activity: DashboardActivity): String? {
        val body = FormBody.Builder()
            .add("action", "get")
            .add("code_entreprise", activity.codeEntreprise)
            .build()
        val request = Request.Builder()
            .url("https://api.backend.example/shop/licence_manager.php")
            .post(body)
            .build()
        return try {
            // execute() blocks the calling thread, so this must not run on the main thread.
            activity.httpClient.newCall(request).execute().body?.string()
        } catch (e: Exception) { null }
    }

    /**
     * Loads every category row.
     */
    private suspend fun loadCategories(db: AppDatabase): List<CategorieProduit> = db.categorieProduitDao().getAll()

    /**
     * Returns every product category; the caller chooses the dispatcher, as none is switched here.
     */
    suspend fun loadCategories(): List<CategorieProduit> {
        return AppDatabase.getDatabase(this).categorieProduitDao().getAll()
    }

    /**
     * Both loaders read from the passed database rather than opening one.
     */
    suspend fun loadAccreditations(database: AppDatabase): List<Accreditation> {
        return database.accreditationDao().getAll()
    }

    suspend fun loadUsers(database: AppDatabase): List<User> {
        // Uses the synchronous user query inside this suspend function.
        return database.userDao().getAllUsersSync()
    }

    /**
     * Returns null when no Entreprise row exists; callers must handle that case. Runs on the calling
     * coroutine's context.
     */
    suspend fun loadFirstEntreprise(activity: DashboardActivity): Entreprise? {
        return AppDatabase.getDatabase(activity)
            .entrepriseDao()
            .getFirstEntreprise()
    }

    /**
     * Returns every tag from the database; callers switch to Dispatchers.IO before calling it.
     */
    suspend fun loadTags(activity: DashboardActivity): List<Tag> {
        return AppDatabase.getDatabase(activity).tagDao().getAll()
    }

    /**
     * Runs on Main because it touches views; a null chipGroupTags still builds chips but shows
     * nothing.
     */
    suspend fun rebuildTagChips(
        chipGroupTags: ChipGroup?,
        allTags: Ref.ObjectRef<List<Tag>>,
        activity: DashboardActivity,
        selectedTagUuids: MutableSet<String>
    ) = withContext(Dispatchers.Main) {
        // Clearing first keeps repeated rebuilds from stacking duplicate chips.
        chipGroupTags?.removeAllViews()

        allTags.element.forEach { tag ->
            val chip = Chip(activity).apply {
                text = tag.nom
                isCheckable = true
                isClickable = true
                isCheckedIconVisible = true
                // Checked state is set before the listener is attached, so building chips never alters
                // selectedTagUuids.
                isChecked = tag.uuid in selectedTagUuids

                // Couleur personnalisée
                val color = try {
                    Color.parseColor(tag.couleur)
                } catch (e: Exception) {
                    // An unparseable stored colour falls back to blue instead of failing the whole
                    // rebuild.
                    Color.parseColor("#2196F3")
                }
                chipStrokeColor = ColorStateList.valueOf(color)
                chipStrokeWidth = 2f

                // The listener mutates the caller's set directly, keeping selection in sync with the
                // chips.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedTagUuids.add(tag.uuid)
                    } else {
                        selectedTagUuids.remove(tag.uuid)
                    }
                }
            }
            chipGroupTags?.addView(chip)
        }
    }

    /**
     * Reloads tags from the database and redraws the chips, keeping the given selection.
     */
    private suspend fun reloadTagChips(
        chipGroupTags: ChipGroup,
        allTags: Ref.ObjectRef<List<Tag>>,
        activity: DashboardActivity,
        selectedTagUuids: MutableSet<String>
    ) {
        val currentTags = withContext(Dispatchers.IO) { loadTags(activity) }
        // The shared reference is updated before the rebuild so that the chips are drawn from the
        // fresh list.
        allTags.element = currentTags
        activity.rebuildChips(chipGroupTags, allTags, activity, selectedTagUuids)
    }

    /**
     * Builds a Produit from the dialog fields and stores it with its tag links. On success shows a
     * toast and closes the dialog; on any exception shows an error toast and leaves the dialog open so
     * the input is kept.
     */
    private suspend fun saveNewProduit(
        activity: DashboardActivity,
        etFournisseur: TextInputEditText?,
        etNumLot: TextInputEditText?,
        etMarque: TextInputEditText?,
        etModele: TextInputEditText?,
        etTaille: TextInputEditText?,
        etPointure: TextInputEditText?,
        etCouleurVariante: TextInputEditText?,
        etSaison: TextInputEditText?,
        etMatiere: TextInputEditText?,
        etPoids: TextInputEditText?,
        etLongueur: TextInputEditText?,
        etLargeur: TextInputEditText?,
        etHauteur: TextInputEditText?,
        unite: String,
        selectedCategorieUuid: Ref.ObjectRef<String?>,
        selectedDatePeremption: Ref.ObjectRef<Long?>,
        codeBarre: String,
        selectedGenre: Ref.ObjectRef<String?>,
        nomProduit: String,
        prixAchat: Double?,
        prixGrossiste: Double?,
        prixVente: Double,
        stock: Int,
        stockMin: Int,
        tauxTva: Double,
        dialog: Dialog,
        selectedTagUuids: Set<String>
    ) {
        try {
            val database = AppDatabase.getDatabase(activity)

            // Text fields that are null, blank or only whitespace become null rather than an empty
            // string, e.g. "  " gives null.
            val fournisseur = etFournisseur?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val numLot = etNumLot?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val marque = etMarque?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val modele = etModele?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val tailleVal = etTaille?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val pointureVal = etPointure?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val couleurVariante = etCouleurVariante?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val saison = etSaison?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            val matiere = etMatiere?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            // Measurements that don't parse as a number are stored as null, so "12,5" with a comma
            // becomes null rather than failing the save.
            val poids = etPoids?.text?.toString()?.trim()?.toDoubleOrNull()
            val longueur = etLongueur?.text?.toString()?.trim()?.toDoubleOrNull()
            val largeur = etLargeur?.text?.toString()?.trim()?.toDoubleOrNull()
            val hauteur = etHauteur?.text?.toString()?.trim()?.toDoubleOrNull()

            val produit = Produit(
                nomProduit = nomProduit,
                unite = unite,
                prixAchat = prixAchat,
                prixGrossiste = prixGrossiste,
                prixVente = prixVente,
                stock = stock,
                stockMin = stockMin,
                tauxTva = tauxTva,
                categorieUuid = selectedCategorieUuid.element,
                fournisseur = fournisseur,
                numLot = numLot,
                datePeremption = selectedDatePeremption.element,
                codeBarre = codeBarre.takeIf { it.isNotEmpty() },
                imageProduit = activity.currentImageUri?.toString(),
                marque = marque,
                modele = modele,
                taille = tailleVal,
                pointure = pointureVal,
                couleur = couleurVariante,
                genre = selectedGenre.element,
                saison = saison,
                matiere = matiere,
                poidsG = poids,
                longueurMm = longueur,
                largeurMm = largeur,
                hauteurMm = hauteur
            )

            // Product first, then its tag links, each on the IO dispatcher
            withContext(Dispatchers.IO) {
                saveProduit(database, produit)
            }
            // Tags are saved in a separate step after the product, so a failure here leaves the
            // product saved while the user still sees the error toast.
            withContext(Dispatchers.IO) {
                replaceProductTags(database, produit.uuid, selectedTagUuids)
            }
            Toast.makeText(activity, activity.getString(R.string.produit_ajoute_succes), Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.erreur_ajout_produit), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Admins count every invoice since monthStart; other users count only those filtered by uid.
     */
    private suspend fun countMonthFactures(isAdmin: Boolean, database: AppDatabase, monthStart: Long, uid: Long): Int {
        return if (isAdmin) database.factureDao().getCountMonth(monthStart)
        else database.factureDao().getCountMonthByUser(monthStart, uid)
    }

    /**
     * Supprime la base de données locale E-shago.
     */
    suspend fun deleteEshagoDatabase(): Boolean {
        // Returns false when Android could not delete the database file.
        return deleteDatabase("eshago_database")
    }

    /**
     * Admins get expenses of all users for the range; other users get only expenses linked to uid.
     */
    suspend fun depensesMois(
        isAdmin: Boolean,
        db: AppDatabase,
        monthStart: Long,
        now: Long,
        uid: Long
    ): Double {
        return if (isAdmin) {
            db.depenseDao().getTotalDepensesByRange(monthStart, now) ?: 0.0
        } else {
            db.depenseDao().getTotalDepensesByRangeByUser(monthStart, now, uid) ?: 0.0
        }
    }

    /**
     * Admins get the total for all users, others only their own uid; a null sum, as when no invoices
     * match, becomes 0.0.
     */
    suspend fun getChiffreAffairesMois(isAdmin: Boolean, db: AppDatabase, monthStart: Long, now: Long, uid: Long): Double {
                                    return if (isAdmin) db.factureDao().getChiffreAffairesByRange(monthStart, now)
                                    ?: 0.0 else db.factureDao().getChiffreAffairesByRangeForUser(
                                        monthStart,
                                        now,
                                        uid
                                    ) ?: 0.0
                                }

    /**
     * Fetches the three most recent invoices (limit 3, offset 0), restricted to uid for non-admin
     * users.
     */
    suspend fun lastFactures(isAdmin: Boolean, db: AppDatabase, uid: Long): List<Facture> {
        return if (isAdmin) {
            db.factureDao().getFacturesPaginated(3, 0)
        } else {
            db.factureDao().getFacturesPaginatedForUser(3, 0, uid)
        }
    }

    /**
     * Returns null when the licence DAO finds no active licence.
     */
    suspend fun licenceFromDb(database: AppDatabase): Licence?{
        return database.licenceDao().getActiveLicence()
    }

    /**
     * Accepts a null logo string; the result may be null when no bitmap is produced.
     */
    fun loadEntrepriseLogoBitmap(logoString: String?): Bitmap? {
        return LogoUtils.loadLogoBitmap(logoString)
    }

    /**
     * Total of unsynced invoices, products and expenses; each list is fully loaded just to count it.
     */
    suspend fun nbUnsynced(db: AppDatabase): Int{
        val nbFactures = db.factureDao().getUnsyncedFactures().size

        // Produits non synchronisés
        val nbProduits = db.produitDao().getUnsyncedProduits().size

        // Dépenses non synchronisées
        val nbDepenses = db.depenseDao().getUnsyncedDepenses().size

        return nbFactures + nbProduits + nbDepenses
    }

    /**
     * Admins get all revenue since todayStart; other users get only revenue filtered by uid.
     */
    private suspend fun revenueToday(isAdmin: Boolean, database: AppDatabase, todayStart: Long, uid: Long): Double {
        return if (isAdmin) database.factureDao().getChiffreAffairesToday(todayStart) ?: 0.0
        else database.factureDao().getChiffreAffairesTodayByUser(todayStart, uid)
    }

    /**
     * Admins see revenue from all users' invoices for the range; others only their own invoices.
     */
    suspend fun soldeCaisse(
        isAdmin: Boolean,
        db: AppDatabase,
        todayStart: Long,
        now: Long,
        uid: Long
    ): Double {
        return if (isAdmin) {
            db.factureDao().getChiffreAffairesByRange(todayStart, now) ?: 0.0
        } else {
            db.factureDao().getChiffreAffairesByRangeForUser(todayStart, now, uid) ?: 0.0
        }
    }

    /**
     * The lookup takes the user id and company code from the passed activity, not from the receiver.
     */
    suspend fun userAccreditation(database: AppDatabase, activity: DashboardActivity): Accreditation? {
        return  database.accreditationDao()
            .getByUserId(activity.userId, activity.codeEntreprise)
    }

    /**
     * Sums cost at purchase price, falling back to sale price when prixAchat is null; deleted, parent
     * or out-of-stock products are skipped.
     */
    suspend fun valeurStock(db: AppDatabase): Double{
        val allProduits = db.produitDao().getAllProduitsForSync()
        return allProduits
            .filter { !it.isDelete && !it.isParent && it.stock > 0 }
            .sumOf { (it.prixAchat ?: it.prixVente) * it.stock }
    }

    /**
     * Unlike countMonthFactures, neither isAdmin nor a user filter changes this count.
     */
    private suspend fun countTodayFactures(isAdmin: Boolean, database: AppDatabase, todayStart: Long): Int {
        // Le même décompte du jour est utilisé quel que soit `isAdmin`
        return database.factureDao().getCountToday(todayStart)
    }

    /**
     * Its range starts at weekStart, where previousWeekRevenue's range ends.
     */
    private suspend fun currentWeekRevenue(database: AppDatabase, weekStart: Long, now: Long): Double {
        return database.factureDao().getChiffreAffairesByRange(weekStart, now) ?: 0.0
    }

    /**
     * Ends at weekStart, so this range adjoins the current week's.
     */
    private suspend fun previousWeekRevenue(database: AppDatabase, prevWeekStart: Long, weekStart: Long): Double {
        return database.factureDao().getChiffreAffairesByRange(prevWeekStart, weekStart) ?: 0.0
    }

    /**
     * Counts the list the DAO returns; an empty list gives zero.
     */
    suspend fun countProduitsRupture(db: AppDatabase): Int {
                                    return db.produitDao().getProduitsStockEpuise().size
                                }

    /**
     * Counts the list the DAO returns; an empty list gives zero.
     */
    suspend fun countProduitsSousSeuil(db: AppDatabase): Int {
                                    return db.produitDao().getProduitsSousSeuilPersonnalise().size
                                }

    /**
     * Window is exclusive of now, inclusive of in7Days: with now=100 and in7Days=700, dates 101..700
     * count. Deleted products and null dates are skipped.
     */
    suspend fun countProduitsPeremptionProche(db: AppDatabase, now: Long, in7Days: Long): Int {
                                    // On récupère tous les produits pour filtrer manuellement les nulls
                                    val allProduits = db.produitDao().getAllProduitsForSync()
                                    return allProduits.count { p ->
                                        !p.isDelete && p.datePeremption != null &&
                                                p.datePeremption!! > now &&
                                                p.datePeremption!! <= in7Days
                                    }
                                }

    /**
     * Takes only the first emission of the flow, so the count is a one-time snapshot.
     */
    suspend fun countCreancesEnRetard(db: AppDatabase, now: Long): Int {
                                    return db.creanceDao().getCreancesEnRetard(now).first().size
                                }

    /**
     * Admins sum every remaining amount, others only theirs; a null sum becomes 0.0.
     */
    suspend fun getCreancesDues(isAdmin: Boolean, db: AppDatabase, uid: Long): Double {
                                    return if (isAdmin) db.creanceDao().sumMontantRestant() ?: 0.0 else db.creanceDao()
                                    .sumMontantRestantByUser(uid) ?: 0.0
                                }

    /**
     * Returns null when no entreprise is stored; callers must handle that case.
     */
    suspend fun showProfileEntreprise(database: AppDatabase): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise() // Assure-toi que ca retourne une seule entreprise
    }

    /**
     * Returns the row id produced by the DAO insert.
     */
    suspend fun saveProduit(database: AppDatabase, nouveau: Produit): Long {
        return database.produitDao().insertProduit(nouveau)
    }

    /** Remplace les tags d'un article par ceux sélectionnés. */
    suspend fun replaceProductTags(db: AppDatabase, savedUuid: String, selectedTagUuids: Set<String>) {
        // The product's tags become exactly the selected set; an empty set leaves it with no tags.
        db.produitTagDao().replaceTagsForProduit(savedUuid, selectedTagUuids.toList())
    }
}
