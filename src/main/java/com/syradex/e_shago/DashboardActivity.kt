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
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.NetworkConnectivityObserver
import com.syradex.e_shago.utils.NotificationHelper
import com.syradex.e_shago.utils.NotificationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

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
    private var drawerToggle: ActionBarDrawerToggle? = null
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
        val UNLIMITED_LICENCE_TYPES = setOf(
            "12_MOIS", "PERSONNALISE", "PREMIUM", "ENTERPRISE", "ANNUAL", "1_AN", "LIFETIME"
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
                        .getEntrepriseOnce()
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

}
