/*
 * Runs the settings screen for the company profile, user roles, logo, biometric login, cloud sync
 * and the about/help/support links. onCreate must set the view binding, the database and the user
 * id first, because every loader that follows reads them. The in-memory profile fields are filled
 * from the local database row, or from shared preferences when there is no row, and they feed the
 * badge, the edit dialogs and each server request. The admin flag, loaded asynchronously, gates
 * the admin-only click handlers when they are tapped. Sync and restore calls go through
 * SyncService with one retry, and two WorkManager tag observers keep the sync status card current.
 */
package com.syradex.e_shago

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.databinding.ActivityParametresBinding
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.service.AutoSyncWorker
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.android.material.textfield.TextInputLayout
import okhttp3.FormBody
import okhttp3.Request
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syradex.e_shago.data.sync.SyncService
import android.widget.TextView
import android.content.Context
import kotlinx.coroutines.delay
import androidx.core.net.toUri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.review.ReviewManagerFactory
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Owns one view binding, one HTTP client and one lazily built SyncService. Every coroutine it
 * starts runs in lifecycleScope, so it is cancelled when the activity is destroyed, and its UI
 * work resumes on the main thread after each withContext(Dispatchers.IO) block.
 */
class ParametresActivity : AppCompatActivity() {

    companion object {
        private const val BASE_URL = "https://backend.example/api/"
        // Work-manager observers updating the sync status display
        private fun onWorkInfoRunningOrQueued(activity: ParametresActivity, workInfos: List<WorkInfo>?) {
            val isRunning = workInfos?.any { it.state == WorkInfo.State.RUNNING }
            val isEnqueued = workInfos?.any { it.state == WorkInfo.State.ENQUEUED }

            if (isRunning == true) {
                activity.binding.tvSyncStatus.text = "⏳ Synchronisation en cours..."
                activity.binding.tvSyncStatus.setTextColor(activity.getColor(R.color.orange))
                activity.binding.tvSyncStatus.visibility = android.view.View.VISIBLE
                activity.binding.btnSyncNow.isEnabled = false
                activity.setSyncCloudStatusIcon(isUpToDate = false)
            } else if (isEnqueued == true) {
                activity.binding.tvSyncStatus.text = "🕐 Sync auto planifiée"
                activity.binding.tvSyncStatus.setTextColor(activity.getColor(R.color.primary))
                activity.binding.tvSyncStatus.visibility = android.view.View.VISIBLE
                activity.binding.btnSyncNow.isEnabled = true
                activity.setSyncCloudStatusIcon(isUpToDate = false)
            } else {
                activity.binding.tvSyncStatus.visibility = android.view.View.GONE
                activity.binding.btnSyncNow.isEnabled = true
                activity.updateSyncCloudStatusIndicator()
            }
        }

        private fun onWorkInfoSucceeded(activity: ParametresActivity, workInfos: List<WorkInfo>?) {
            val hasRunning = workInfos?.any { it.state == WorkInfo.State.RUNNING }
            if (hasRunning == true) {
                activity.binding.tvSyncStatus.text = "⏳ Synchronisation en cours..."
                activity.binding.tvSyncStatus.setTextColor(activity.getColor(R.color.orange))
                activity.binding.tvSyncStatus.visibility = android.view.View.VISIBLE
                activity.binding.btnSyncNow.isEnabled = false
                activity.setSyncCloudStatusIcon(isUpToDate = false)
                return
            }

            val succeededInfos = workInfos?.filter { it.state == WorkInfo.State.SUCCEEDED } ?: emptyList()
            for (workInfo in succeededInfos) {
                val workId = workInfo.id.toString()
                if (activity.handledImmediateWorkIds.add(workId)) {
                    val success = workInfo.outputData.getBoolean("success", false)
                    var syncedAt = workInfo.outputData.getLong("synced_at", 0)

                    if (success) {
                        if (syncedAt <= 0) {
                            syncedAt = AutoSyncWorker.getLastSyncTime(activity)
                        }

                        activity.updateLastSyncDisplay(syncedAt)

                        val deltaApplied = workInfo.outputData.getBoolean("delta_applied", false)
                        if (deltaApplied) {
                            activity.binding.tvSyncStatus.text = "✅ Synchronisation terminée - delta applique"
                        } else {
                            activity.binding.tvSyncStatus.text = "✅ Synchronisation terminee"
                        }
                        activity.binding.tvSyncStatus.setTextColor(activity.getColor(R.color.green))
                        activity.binding.tvSyncStatus.visibility = android.view.View.VISIBLE
                        activity.binding.btnSyncNow.isEnabled = true

                        activity.updateSyncCloudStatusIndicator(syncedAt)
                    }
                }
            }
        }
    }
    /**
     * Assigned first in onCreate. Every view access goes through it, so any method that touches a
     * view before inflation would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityParametresBinding
    /**
     * The TakePicture contract only reports a success boolean to its callback, so the target URI
     * is kept here between openCamera and the camera result.
     */
    private var currentPhotoUri: Uri? = null
    /**
     * Read from the "user_session" preferences in onCreate, with 0 meaning no user. The biometric
     * methods return early when it is not positive, and the role lookup uses it as the user key.
     */
    internal var currentUserId: Long = 0
    internal lateinit var database: AppDatabase
    /**
     * Stays 0 until a local row is loaded or a cloud restore creates one.
     * updateEntrepriseInDatabase and saveLogoLocally skip their writes while it is not positive.
     */
    internal var entrepriseId: Long = 0
    /**
     * Starts false and becomes true only after loadCurrentUserRole reads an "admin" account type.
     * Each admin-only click handler reads it when tapped, so taps made before the role query
     * returns get the access-denied toast.
     */
    private var isAdmin: Boolean = false

    /**
     * Key sent with every server request, passed to the licence and user screens, and used by the
     * biometric DAO queries. When it is empty, manual sync, quick sync and restore all stop with a
     * toast.
     */
    internal var codeEntreprise: String = ""
    internal var deviceId: String = ""
    private var nomEntreprise: String = ""
    private var nomPrenom: String = ""
    private var telephone: String = ""
    private var email: String = ""
    private var adresse: String = ""
    private var nif: String = ""
    private var rccm: String = ""
    /**
     * Base64 JPEG text, with an empty string meaning no logo. pushEntrepriseToCloud and
     * syncLogoOnline send it with every profile update, so saving text fields also resends the
     * current logo.
     */
    internal var logo: String = ""
    /**
     * Starts at the current time and is replaced by the stored creation date when a row loads or a
     * restore reloads it. updateEntrepriseInDatabase writes it back into the full-row update.
     */
    private var dateCreation: Long = System.currentTimeMillis()
    private var tempLogoBase64: String = ""

    /**
     * GetContent hands back null when the picker is cancelled, and only a non-null URI reaches
     * processImageUri.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let { processImageUri(it) } }

    /**
     * success is false when the user leaves the camera without a photo, and then nothing is
     * processed. On success the picture already sits at currentPhotoUri.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> if (success) currentPhotoUri?.let { processImageUri(it) } }

    /**
     * Registered at construction time, as the Activity Result API requires. A grant opens the
     * camera directly; a refusal only shows a toast and leaves the logo unchanged.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) openCamera()
        else Toast.makeText(this, "Permission caméra refusée", Toast.LENGTH_SHORT).show()
    }

    /**
     * One shared client with 30-second connect, read and write timeouts, used for the logo sync,
     * the fetch and the profile push. execute() blocks the calling thread, so each caller wraps it
     * in Dispatchers.IO.
     */
    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    /**
     * Built on first use by performSync or performRestore, with this activity as its context.
     */
    private val syncService: SyncService by lazy { SyncService(this) }
    private val handledImmediateWorkIds: MutableSet<String> = LinkedHashSet()

    /**
     * The order here matters. The binding must exist before any view is touched, and the database
     * and currentUserId must be set before the role, biometric and profile loaders run. The
     * loaders that launch coroutines return at once and finish later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParametresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        database = AppDatabase.getDatabase(this)
        // A missing key yields 0L, which the biometric methods treat as "no user" and skip.
        currentUserId = getSharedPreferences("user_session", MODE_PRIVATE)
            .getLong("user_id", 0L)

        setupToolbar()
        // Runs asynchronously, so codeEntreprise and the other profile fields are still empty
        // while the calls below are being set up.
        loadEntrepriseFromSQLite()
        // Called before setupListeners so the switches show their stored values before their
        // change listeners are attached.
        loadAutoSyncSettings()
        setupListeners()
        // Shows or hides the biometric section based on device capability, then loads the stored
        // state when biometrics are usable.
        setupBiometric()
        updateVersionText()
        loadCurrentUserRole()
        observeWorkManager()
    }

    /**
     * Runs on first start and again on every return to this screen. Sync preferences changed
     * elsewhere and conflicts resolved in SyncConflictsActivity are then shown again without
     * recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        loadAutoSyncSettings()
        loadConflictsCount()
    }

    // =========================================================================
    //  RÔLES UTILISATEUR
    // =========================================================================

    private fun loadCurrentUserRole() {
        // Fetches the current user on the IO dispatcher, then applies the restrictions on the main
        // thread. setupUserRoleRestrictions runs on both the success and the error path, so the UI
        // is always set to one of the two modes.
        lifecycleScope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    loadCurrentUserRoleCurrentUser()
                }
                // Kotlin's nullable String.equals returns false for a null receiver, so a missing
                // user or a null typeCompte gives a non-admin. A match ignores case: "Admin" and
                // "ADMIN" both count.
                isAdmin = user?.typeCompte.equals("admin", ignoreCase = true)
                android.util.Log.d("ParametresActivity",
                    "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin")
                setupUserRoleRestrictions()
            } catch (e: Exception) {
                android.util.Log.e("ParametresActivity", "Erreur chargement rôle: ${e.message}")
                // Any database error falls back to read-only mode rather than admin.
                isAdmin = false
                setupUserRoleRestrictions()
            }
        }
    }

    /**
     * The admin branch touches only the badge and the danger-zone card; it does not re-enable the
     * controls the other branch disables. The click handlers also check isAdmin, so the disabling
     * here is visual as well as functional.
     */
    private fun setupUserRoleRestrictions() {
        if (isAdmin) {
            binding.badgeAdminGestion.visibility = View.GONE
            binding.cardDangerZone.visibility    = View.VISIBLE
        } else {
            binding.cardDangerZone.visibility = View.GONE
            // A lowered alpha dims the button on top of disabling it, so the user sees it as
            // unavailable.
            binding.btnModifier.apply { isEnabled = false; alpha = 0.4f }
            binding.btnChangeLogo.apply {
                isEnabled = false
                visibility = View.GONE
            }
            // The logo card keeps its click listener, but with isClickable false it does not
            // receive taps.
            binding.cardLogo.isClickable = false
            binding.btnGererLicence.apply { isEnabled = false; alpha = 0.5f; isClickable = false }
            binding.btnGererUsers.apply   { isEnabled = false; alpha = 0.5f; isClickable = false }
            binding.badgeAdminGestion.visibility = View.VISIBLE
            binding.cardGestion.alpha = 0.85f
            showReadOnlyBadge()
        }
    }

    private fun showReadOnlyBadge() {
        // The toolbar subtitle shows the read-only state for as long as the activity lives.
        binding.toolbar.subtitle = "👁 Mode lecture seule"
    }

    // =========================================================================
    //  TOOLBAR
    // =========================================================================

    private fun setupToolbar() {
        // The navigation arrow just closes this activity.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // A safe call, so the help button is only wired when the toolbar layout contains it.
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }
    }

    // =========================================================================
    //  VERSION & COPYRIGHT
    // =========================================================================

    private fun updateVersionText() {
        try {
            // Flag 0 asks for no extra package data; only the version name and code are read.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName can be null, so a fixed text takes its place.
            val versionName = packageInfo.versionName ?: "1.4"
            // The deprecated integer versionCode is read here, not the long version code.
            val versionCode = packageInfo.versionCode
            binding.tvVersion.text = "v$versionName (Build $versionCode)"
        } catch (e: Exception) { binding.tvVersion.text = "v1.4" }
        updateCopyright()
    }

    private fun updateCopyright() {
        try {
            // The range only appears after the fixed start year: in that year the text names a
            // single year, and in each later year it reads "start–current".
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            binding.tvCopyright.text = if (currentYear > 2026) "© 2026-$currentYear SOCIETE EXEMPLE. Tous droits réservés."
            else "© 2026 SOCIETE EXEMPLE. Tous droits réservés."
        } catch (e: Exception) {}
    }

    // =========================================================================
    //  CHARGEMENT ENTREPRISE SQLite
    // =========================================================================

    private fun loadEntrepriseFromSQLite() {
        // Reads the first company row off the main thread and copies each column into the
        // in-memory fields. A missing row or any exception falls back to loadFromPrefs, so the
        // badge is always filled one way or the other.
        lifecycleScope.launch {
            try {
                val entity = withContext(Dispatchers.IO) { loadEntrepriseFromSQLiteEntreprise() }
                entity?.let {
                    entrepriseId   = it.id
                    codeEntreprise = it.codeEntreprise
                    deviceId       = it.deviceId
                    nomEntreprise  = it.nomEntreprise
                    nomPrenom      = it.nomPrenom
                    telephone      = it.tel
                    email          = it.email
                    adresse        = it.adresse
                    // Nullable columns become empty strings, so later code can rely on isBlank and
                    // ifBlank without null checks.
                    nif            = it.nif ?: ""
                    rccm           = it.rccm ?: ""
                    logo           = it.logo ?: ""
                    dateCreation   = it.dateCreation
                    // Called only after every field is assigned, because updateBadge and
                    // displayLogo read them.
                    updateBadge()
                } ?: run { loadFromPrefs() }
            } catch (e: Exception) { loadFromPrefs() }
        }
    }

    /**
     * Restores only the code, the name and the email. The other fields keep their current values,
     * which are empty on first load, and entrepriseId stays 0, so local row updates are skipped
     * until a restore creates a row.
     */
    private fun loadFromPrefs() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        codeEntreprise = prefs.getString("code_entreprise", "") ?: ""
        nomEntreprise  = prefs.getString("nom_entreprise",  "") ?: ""
        email          = prefs.getString("email_entreprise","") ?: ""
        updateBadge()
    }

    private fun updateBadge() {
        // Blank values show placeholders, so the header never shows an empty text.
        binding.tvNomEntreprise.text = nomEntreprise.ifBlank { "Mon Entreprise" }
        binding.tvCodeEntreprise.text = codeEntreprise.ifBlank { "---" }
        // The email line is hidden when blank instead of showing an empty row.
        if (email.isNotBlank()) { binding.tvEmailEntreprise.text = email; binding.tvEmailEntreprise.visibility = View.VISIBLE }
        else binding.tvEmailEntreprise.visibility = View.GONE
        displayLogo()
    }

    /**
     * Affiche le logo depuis Base64
     */
    private fun displayLogo() {
        // A blank logo, bytes that are not valid Base64 (IllegalArgumentException, caught) and
        // bytes that BitmapFactory cannot decode all end in the placeholder. Only a decoded bitmap
        // shows the image view.
        if (logo.isNotBlank()) {
            try {
                // DEFAULT decoding also accepts the NO_WRAP text produced by encodeImageToBase64,
                // since a single line is valid input.
                val imageBytes = Base64.decode(logo, Base64.DEFAULT)
                // Returns null rather than throwing when the bytes are not an image, hence the
                // null check that follows.
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                if (bitmap != null) {
                    binding.ivLogo.setImageBitmap(bitmap)
                    binding.ivLogo.visibility = View.VISIBLE
                    binding.ivLogoPlaceholder.visibility = View.GONE
                } else {
                    showPlaceholderLogo()
                }
            } catch (e: Exception) {
                showPlaceholderLogo()
            }
        } else {
            showPlaceholderLogo()
        }
    }

    /**
     * Affiche le logo placeholder
     */
    private fun showPlaceholderLogo() {
        // The two views are toggled together so exactly one of them is visible.
        binding.ivLogo.visibility = View.GONE
        binding.ivLogoPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Affiche un message pour les non-admins
     */
    private fun showAccessDeniedMessage() {
        // Shared refusal used by every admin-only handler.
        Toast.makeText(this, "🔒 Accès réservé aux administrateurs", Toast.LENGTH_SHORT).show()
    }

    /**
     * Affiche le dialogue en mode lecture seule pour les non-admins
     */
    private fun showViewOnlyDialog() {
        // Reuses the edit-dialog layout, then hides the connection warning and the save button and
        // disables every field. Non-admins see the same profile data without being able to change
        // it.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_entreprise)

        // Configurer le dialogue
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 95% of the screen width and wrap-content height, so the dialog keeps a small margin on
        // both sides.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        // Références aux vues
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val layoutConnexion = dialog.findViewById<LinearLayout>(R.id.layoutConnexion)
        val etCodeEntreprise = dialog.findViewById<TextInputEditText>(R.id.etCodeEntreprise)
        val etNomEntreprise = dialog.findViewById<TextInputEditText>(R.id.etNomEntreprise)
        val etNomResponsable = dialog.findViewById<TextInputEditText>(R.id.etNomResponsable)
        val etTelephone = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val etEmail = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etAdresse = dialog.findViewById<TextInputEditText>(R.id.etAdresse)
        val etNif = dialog.findViewById<TextInputEditText>(R.id.etNif)
        val etRccm = dialog.findViewById<TextInputEditText>(R.id.etRccm)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // Masquer le layout de connexion
        layoutConnexion.visibility = View.GONE

        // Pré-remplir les données
        etCodeEntreprise.setText(codeEntreprise)
        // The fields are filled from the in-memory profile, so they show what the badge shows,
        // including any values loaded from preferences.
        etNomEntreprise.setText(nomEntreprise)
        etNomResponsable.setText(nomPrenom)
        etTelephone.setText(telephone)
        etEmail.setText(email)
        etAdresse.setText(adresse)
        etNif.setText(nif)
        etRccm.setText(rccm)

        // Désactiver tous les champs
        etCodeEntreprise.isEnabled = false
        etNomEntreprise.isEnabled = false
        etNomResponsable.isEnabled = false
        etTelephone.isEnabled = false
        etEmail.isEnabled = false
        etAdresse.isEnabled = false
        etNif.isEnabled = false
        etRccm.isEnabled = false

        // Masquer le bouton Sauvegarder
        btnSauvegarder.visibility = View.GONE

        // Changer le texte du bouton Annuler
        btnAnnuler.text = "Fermer"
        // The cancel button becomes a close button, since there is nothing to cancel in read-only
        // mode.
        btnAnnuler.setIconResource(R.drawable.ic_close)

        // Listeners
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnAnnuler.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog and the toast appear together; the toast restates that nothing can be
        // changed.
        dialog.show()
        Toast.makeText(this, "👁 Mode lecture seule", Toast.LENGTH_SHORT).show()
    }

    /**
     * Configure les listeners des boutons avec vérification admin
     */
    private fun setupListeners() {
        // Bouton modifier entreprise - Admin seulement
        binding.btnModifier.setOnClickListener {
            // Each admin-only handler starts with this same guard. Because isAdmin is read when
            // the button is tapped and not when it is wired, the handler follows the role once
            // loadCurrentUserRole finishes.
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showEditDialog()
        }

        // Carte entreprise - Admin ou lecture seule
        binding.cardEntreprise.setOnClickListener {
            // Tapping the card never refuses: non-admins get the read-only dialog, admins get the
            // editable one.
            if (!isAdmin) {
                // Afficher en mode lecture seule
                showViewOnlyDialog()
                return@setOnClickListener
            }
            showEditDialog()
        }

        // Bouton changer logo - Admin seulement
        binding.btnChangeLogo.setOnClickListener {
            // The change-logo button and the logo card both lead to the same picker after the
            // admin check.
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showImagePickerDialog()
        }

        // Carte du logo - Admin seulement
        binding.cardLogo.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            showImagePickerDialog()
        }

        // Gérer la licence - Admin seulement (vérifier la connexion d'abord)
        binding.btnGererLicence.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            // Checked after the role, so a non-admin offline sees the access-denied toast, not the
            // connection dialog.
            if (!isNetworkAvailable()) {
                showNoInternetDialog("Gérer la licence")
                return@setOnClickListener
            }
            val intent = Intent(this, GestionLicenceActivity::class.java)
            // The management screen receives the company code as an extra; it is empty if no row
            // or preference supplied one.
            intent.putExtra("code_entreprise", codeEntreprise)
            startActivity(intent)
        }

        // Gérer les utilisateurs - Admin seulement (vérifier la connexion d'abord)
        binding.btnGererUsers.setOnClickListener {
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            if (!isNetworkAvailable()) {
                showNoInternetDialog("Gérer les utilisateurs")
                return@setOnClickListener
            }
            val intent = Intent(this, GestionUsersActivity::class.java)
            intent.putExtra("code_entreprise", codeEntreprise)
            startActivity(intent)
        }

        // Paramètres de notifications - Accessible à tous
        binding.layoutNotifications.setOnClickListener {
            // Open to every role, with no network check.
            val intent = Intent(this, NotificationSettingsActivity::class.java)
            startActivity(intent)
        }

        // Personnaliser la facture
        findViewById<View?>(R.id.layoutPersonnaliserFacture)?.setOnClickListener {
            // findViewById is nullable here, so when the layout lacks this view the listener is
            // simply never set.
            val intent = Intent(this, PersonnaliserFactureActivity::class.java)
            startActivity(intent)
        }

        // Réinitialiser le compte - Admin seulement
        findViewById<View?>(R.id.layoutReinitialiserCompte)?.setOnClickListener {
            // Only admins reach the account-reset screen.
            if (!isAdmin) {
                showAccessDeniedMessage()
                return@setOnClickListener
            }
            val intent = Intent(this, ReinitialiserCompteActivity::class.java)
            startActivity(intent)
        }

        // Politique de confidentialité - Accessible à tous
        binding.layoutPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }

        // Évaluer l'application - Accessible à tous
        binding.layoutRateApp.setOnClickListener {
            // Starts the in-app review flow, which falls back to the store page when the flow
            // cannot start.
            launchInAppReview()
        }

        // À propos - Accessible à tous
        binding.cardAboutUs.setOnClickListener {
            showAboutUsDialog()
        }

        // Contacter le support - Accessible à tous
        binding.layoutContactSupport.setOnClickListener {
            // Opens a chat link for the fixed support number through openWhatsApp, which handles a
            // missing app.
            openWhatsApp("+22790000000")
        }

        // ========== LISTENERS DE SYNCHRONISATION UNIFIÉE ==========

        // Bouton Sauvegarder
        binding.btnSyncUnified.setOnClickListener {
            // Starts a manual sync right away, with no confirmation dialog; performSync runs its
            // own network and code checks.
            performSync()
        }

        // Bouton Restaurer
        binding.btnRestoreUnified.setOnClickListener {
            // Lets the user pick what to restore before any confirmation.
            showRestoreOptionsDialog()
        }

        // Bouton Moins / Plus
        binding.btnSettingsSyncUnified.setOnClickListener {
            // Only shows or hides the settings panel; it changes no preference.
            toggleAutoSyncSettingsPanel()
        }

        // Configurer les listeners de synchronisation
        setupAutoSyncListeners()

        // Bouton de synchronisation rapide
        binding.btnSyncNow.setOnClickListener {
            // Quick sync needs a connection and a company code, like performSync, but it hands the
            // work to AutoSyncWorker rather than running it in this activity.
            if (!isNetworkAvailable()) {
                Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (codeEntreprise.isEmpty()) {
                Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
            // This preference only chooses the toast text below. Its default of true matches every
            // other read of the key in this activity.
            val bidirectionalSync = prefs.getBoolean("bidirectional_sync", true)

            // Asks AutoSyncWorker to start a sync now. Progress is shown by the WorkManager
            // observers, not by a loading overlay.
            AutoSyncWorker.syncNow(this)

            val message = if (bidirectionalSync) {
                "🚀 Sync rapide lancée (upload + delta)..."
            } else {
                "🚀 Sync rapide lancée (upload)..."
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // The conflicts card is shown only when loadConflictsCount finds unresolved conflicts, so
        // this listener is reachable only then.
        binding.cardConflicts.setOnClickListener {
            val intent = Intent(this, SyncConflictsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Affiche un dialog d'erreur de connexion
     */
    private fun showNoInternetDialog(feature: String) {
        // A blocking notice that names the feature that needs a connection; OK only dismisses it.
        AlertDialog.Builder(this)
            .setTitle("❌ Connexion requise")
            .setMessage("Une connexion internet est requise pour accéder à \"$feature\".\n\nVeuillez vous connecter à internet et réessayer.")
            .setPositiveButton("OK", null)
            .setIcon(R.drawable.ic_wifi_off)
            .show()
    }

    /**
     * Checks the connection before asking for confirmation, so the user is not asked to confirm an
     * action that cannot run.
     */
    private fun showRestoreConfirmationDialog() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            return
        }

        // Only the positive button starts the download; the negative button and a back press do
        // nothing.
        AlertDialog.Builder(this)
            .setTitle("🔄 Restaurer les données")
            .setMessage("Voulez-vous télécharger les informations de l'entreprise depuis le cloud ?\n\nCette action va écraser les données locales avec celles du serveur.")
            .setPositiveButton("Restaurer") { _, _ ->
                restoreEntrepriseFromCloud()
            }
            .setNegativeButton("Annuler", null)
            .setIcon(R.drawable.ic_cloud_download)
            .show()
    }

    /**
     * Index 0 restores only the profile, through restoreEntrepriseFromCloud. Indexes 1 and 2 both
     * lead to the same confirmation and then performRestore.
     */
    private fun showRestoreOptionsDialog() {
        val options = arrayOf(
            "🏢 Infos Entreprise uniquement",
            "📊 Données métier (Produits, Ventes, etc.)",
            "⚠️ Tout restaurer (Cloud -> Local)"
        )

        AlertDialog.Builder(this)
            .setTitle("Options de restauration")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> showRestoreConfirmationDialog()
                    1 -> showRestoreFromCloudConfirmDialog()
                    2 -> showRestoreFromCloudConfirmDialog()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    // ========== LOGIQUE SYNCHRONISATION UNIFIÉE ==========

    private fun toggleAutoSyncSettingsPanel() {
        // The button label names what the next tap will do: after hiding the panel it reads
        // "Plus", after showing it "Moins".
        val isVisible = binding.layoutAutoSyncSettingsUnified.visibility == View.VISIBLE
        binding.layoutAutoSyncSettingsUnified.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.btnSettingsSyncUnified.text = if (isVisible) "Plus" else "Moins"
    }
    /**
     * Shows the overlay, fetches the profile JSON on IO, writes it to the database, then updates
     * the in-memory fields and the badge. Each branch (no body, success false, no data object,
     * exception) hides the overlay before showing its own message.
     */
    private fun restoreEntrepriseFromCloud() {
        showLoading(true, "Téléchargement en cours...")

        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    fetchEntrepriseFromCloud()
                }

                if (result != null) {
                    // A body that is not JSON makes JSONObject throw, which the catch below turns
                    // into an error toast.
                    val json = JSONObject(result)

                    // The server is expected to answer with a "success" flag, a "data" object and,
                    // on failure, a "message" string; a missing flag counts as failure.
                    if (json.optBoolean("success", false)) {
                        val data = json.optJSONObject("data")

                        if (data != null) {
                            val newNomEntreprise = data.optString("nom_entreprise", "")
                            val newNomPrenom = data.optString("nom_prenom", "")
                            val newTel = data.optString("tel", "")
                            val newEmail = data.optString("email", "")
                            val newAdresse = data.optString("adresse", "")
                            val newNif = data.optString("nif", "")
                            val newRccm = data.optString("rccm", "")
                            val newLogo = data.optString("logo", "")
                            // If the server sends no device_id, the current device id is kept.
                            val newDeviceId = data.optString("device_id", deviceId)

                            // Sauvegarder en local
                            withContext(Dispatchers.IO) {
                                // When no local row exists, this inserts one. The reload just
                                // after gives entrepriseId a real id, so later local edits and
                                // logo writes are no longer skipped.
                                restoreEntrepriseInDatabase(
                                    newNomEntreprise, newNomPrenom, newTel, newEmail,
                                    newAdresse, newNif, newRccm, newLogo, newDeviceId
                                )
                                // Reloads the row so the id, device id and creation date match
                                // what the database holds, whether the row was just inserted or
                                // updated.
                                loadEntrepriseFromSQLiteEntreprise()?.let {
                                    entrepriseId = it.id
                                    deviceId = it.deviceId
                                    dateCreation = it.dateCreation
                                }
                            }

                            // Mettre à jour l'interface
                            nomEntreprise = newNomEntreprise.ifBlank { nomEntreprise }
                            // Blank server values keep the current in-memory values for these five
                            // fields, the same rule restoreEntrepriseInDatabase applies to the
                            // row.
                            nomPrenom = newNomPrenom.ifBlank { nomPrenom }
                            telephone = newTel.ifBlank { telephone }
                            email = newEmail.ifBlank { email }
                            adresse = newAdresse.ifBlank { adresse }
                            // NIF, RCCM and logo take the server values even when blank, so a
                            // blank logo from the server clears the logo shown here, as it clears
                            // the stored column.
                            nif = newNif
                            rccm = newRccm
                            logo = newLogo

                            // updateBadge also redraws the logo from the restored Base64 text.
                            updateBadge()
                            showLoading(false)
                            // The success dialog reads the in-memory fields just updated.
                            showRestoreSuccessDialog()
                        } else {
                            showLoading(false)
                            Toast.makeText(this@ParametresActivity, "❌ Aucune donnée trouvée", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        showLoading(false)
                        val message = json.optString("message", "Entreprise non trouvée")
                        Toast.makeText(this@ParametresActivity, "❌ $message", Toast.LENGTH_LONG).show()
                    }
                } else {
                    showLoading(false)
                    Toast.makeText(this@ParametresActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Lists the restored name, manager, phone and email, and whether a logo is now present.
     */
    private fun showRestoreSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle("✅ Restauration réussie")
            .setMessage(
                "Les informations de l'entreprise ont été téléchargées avec succès depuis le cloud.\n\n" +
                        "• Nom: $nomEntreprise\n" +
                        "• Responsable: $nomPrenom\n" +
                        "• Téléphone: $telephone\n" +
                        "• Email: $email\n" +
                        if (logo.isNotBlank()) "• Logo: ✅ Restauré" else "• Logo: ❌ Non défini"
            )
            .setPositiveButton("OK", null)
            .show()
    }

    // =========================================================================
    // GESTION DU LOGO
    // =========================================================================

    private fun showImagePickerDialog() {
        // The three option indexes map to the camera, the gallery and logo removal in the handler
        // below.
        val options = arrayOf(
            "📷 Prendre une photo",
            "🖼️ Choisir depuis la galerie",
            "🗑️ Supprimer le logo"
        )

        AlertDialog.Builder(this)
            .setTitle("Modifier le logo")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> checkCameraPermissionAndOpen()
                    1 -> openGallery()
                    2 -> removeLogo()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Opens the camera directly when the permission is already granted; otherwise the permission
     * launcher opens it after a grant.
     */
    private fun checkCameraPermissionAndOpen() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * When no file can be created, the method returns without any message and the camera is not
     * launched.
     */
    private fun openCamera() {
        val photoFile = createImageFile()
        if (photoFile != null) {
            // FileProvider turns the private file into a content URI that the camera app is
            // allowed to write. The authority must match the provider configured for the app, or
            // this call throws.
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoFile
            )
            currentPhotoUri = uri
            cameraLauncher.launch(uri)
        }
    }

    /**
     * createTempFile adds a random part after the timestamped prefix, so two photos taken in the
     * same second still get different files.
     */
    private fun createImageFile(): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The app-specific pictures directory needs no storage permission.
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile("LOGO_${timeStamp}_", ".jpg", storageDir)
        } catch (e: Exception) {
            null
        }
    }

    private fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    /**
     * Decodes, resizes and encodes the image on IO, then updates the view and hands persistence to
     * saveLogoToDatabase. The finally block hides the overlay on success and on error alike.
     */
    private fun processImageUri(uri: Uri) {
        lifecycleScope.launch {
            try {
                showLoading(true)

                val base64 = withContext(Dispatchers.IO) {
                    encodeImageToBase64(uri)
                }

                // Both fields get the same value; only logo is read by displayLogo and by the save
                // and sync requests.
                logo = base64
                tempLogoBase64 = base64

                displayLogo()
                // Called after displayLogo, so the new image is on screen even if saving fails
                // later.
                saveLogoToDatabase()

            } catch (e: Exception) {
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Decodes the stream fully into a bitmap, caps it at 512 px on the long side, compresses it to
     * JPEG at quality 80 and returns Base64 text with no line breaks. Any I/O or decode failure
     * propagates to processImageUri's catch.
     */
    private fun encodeImageToBase64(uri: Uri): String {
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        // decodeStream returns null when the stream can't be opened or isn't a decodable image;
        // that null becomes an IOException, which reaches processImageUri's catch and is shown as
        // a toast.
        val bitmap = BitmapFactory.decodeStream(inputStream)
        // The stream is closed right after decoding; a null stream skips the close, and the null
        // bitmap that follows is reported as an IOException.
        inputStream?.close()

        // Redimensionner si nécessaire
        val resizedBitmap = resizeBitmap(bitmap ?: throw IOException("Format d'image non reconnu"), 512)

        val outputStream = ByteArrayOutputStream()
        // JPEG has no alpha channel, so transparent areas of a PNG logo are not kept.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val byteArray = outputStream.toByteArray()

        // NO_WRAP keeps the text on a single line, which suits a form field value and a database
        // column.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    /**
     * Keeps the aspect ratio and sets the longer side to maxSize. For example 2000×1000 gives
     * ratio 2.0 and becomes 512×256, 1000×2000 gives ratio 0.5 and becomes 256×512, and 1024×1024
     * takes the else branch and becomes 512×512.
     */
    private fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Images already within the limit are returned as the same bitmap, with no copy.
        if (width <= maxSize && height <= maxSize) {
            return bitmap
        }

        val ratio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int

        if (width > height) {
            newWidth = maxSize
            // Truncating toInt() can make the short side one pixel smaller than exact scaling
            // would.
            newHeight = (maxSize / ratio).toInt()
        } else {
            newHeight = maxSize
            newWidth = (maxSize * ratio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Clears both logo fields, shows the placeholder and saves, but only after confirmation.
     */
    private fun removeLogo() {
        AlertDialog.Builder(this)
            .setTitle("Supprimer le logo")
            .setMessage("Voulez-vous vraiment supprimer le logo ?")
            .setPositiveButton("Supprimer") { _, _ ->
                logo = ""
                tempLogoBase64 = ""
                showPlaceholderLogo()
                // The empty logo is stored as null locally and sent as an empty value online.
                saveLogoToDatabase()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Saves locally first, then either shows an offline toast or syncs online. A local failure
     * stops here with an error toast, so no online sync is attempted.
     */
    private fun saveLogoToDatabase() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    saveLogoLocally()
                }

                if (!isNetworkAvailable()) {
                    Toast.makeText(this@ParametresActivity, "✅ Logo sauvegardé localement", Toast.LENGTH_SHORT).show()
                } else {
                    syncLogoOnline()
                }
            } catch (e: Exception) {
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ================= SYNC LOGO =================
    private suspend fun syncLogoOnline() {
        // Posts the whole in-memory profile with the new logo as an update_entreprise form. A
        // success flag gives a "synced" toast; a false flag, a non-JSON body or any exception
        // gives the "saved locally only" toast; a null body gives no toast.
        try {
            val response = withContext(Dispatchers.IO) {
                val body = FormBody.Builder()
                    .add("action", "update_entreprise")
                    .add("code_entreprise", codeEntreprise)
                    .add("nom_entreprise", nomEntreprise)
                    .add("nom_prenom", nomPrenom)
                    .add("tel", telephone)
                    .add("email", email)
                    .add("adresse", adresse)
                    .add("nif", nif)
                    .add("rccm", rccm)
                    .add("logo", logo)
                    .build()

                val request = Request.Builder()
                    .url("https://backend.example/backend_shago/sync_database.php")
                    .post(body)
                    .build()

                // The body is read as a string with no check of the HTTP status, so an error page
                // reaches the JSON parser and ends in the catch.
                client.newCall(request).execute().body?.string()
            }

            response?.let {
                val json = JSONObject(it)
                if (json.optBoolean("success", false)) {
                    Toast.makeText(this, "✅ Logo synchronisé", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "⚠️ Logo sauvegardé localement uniquement", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (_: Exception) {
            Toast.makeText(this, "⚠️ Logo sauvegardé localement uniquement", Toast.LENGTH_SHORT).show()
        }
    }

    // ================= DIALOG =================
    private fun showEditDialog() {

        // Offline editing is not refused here: the dialog still opens, but with the connection
        // warning shown and the save button disabled below.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "⚠️ Connexion internet requise pour modifier", Toast.LENGTH_LONG).show()
        }

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_entreprise)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

        val screenWidth = resources.displayMetrics.widthPixels
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        dialog.window?.setLayout((screenWidth * 0.95).toInt(), -2)
        dialog.setCancelable(true)

        val btnClose = dialog.findViewById<android.widget.ImageButton>(R.id.btnClose)
        val layoutConnexion = dialog.findViewById<LinearLayout>(R.id.layoutConnexion)

        val etCodeEntreprise  = dialog.findViewById<TextInputEditText>(R.id.etCodeEntreprise)
        val etNomEntreprise   = dialog.findViewById<TextInputEditText>(R.id.etNomEntreprise)
        val etNomResponsable  = dialog.findViewById<TextInputEditText>(R.id.etNomResponsable)
        val etTelephone       = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val etEmail           = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etAdresse         = dialog.findViewById<TextInputEditText>(R.id.etAdresse)
        val etNif             = dialog.findViewById<TextInputEditText>(R.id.etNif)
        val etRccm            = dialog.findViewById<TextInputEditText>(R.id.etRccm)
        val tilNomEntreprise  = dialog.findViewById<TextInputLayout>(R.id.tilNomEntreprise)
        val tilEmail          = dialog.findViewById<TextInputLayout>(R.id.tilEmail)

        val btnAnnuler        = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder    = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // Remplir les champs existants
        layoutConnexion.visibility  = if (!isNetworkAvailable()) View.VISIBLE else View.GONE

        // The code field is filled but never read back on save, so this dialog cannot change the
        // company code.
        etCodeEntreprise.setText(codeEntreprise)

        etNomEntreprise.setText(nomEntreprise)
        etNomResponsable.setText(nomPrenom)
        etTelephone.setText(telephone)
        etEmail.setText(email)
        etAdresse.setText(adresse)
        etNif.setText(nif)
        etRccm.setText(rccm)

        // Désactiver le bouton si pas de connexion
        btnSauvegarder.isEnabled = isNetworkAvailable()
        // Connectivity is checked once when the dialog opens; a connection lost later is caught
        // again by saveEntrepriseData.
        btnSauvegarder.alpha     = if (isNetworkAvailable()) 1f else 0.5f

        btnClose.setOnClickListener { dialog.dismiss() }
        btnAnnuler.setOnClickListener { dialog.dismiss() }

        btnSauvegarder.setOnClickListener {
            // Every value is trimmed, so surrounding spaces are never saved, and a name made only
            // of spaces counts as blank.
            val nom = etNomEntreprise.text.toString().trim()
            val nomResponsable = etNomResponsable.text.toString().trim()
            val tel = etTelephone.text.toString().trim()
            val mail = etEmail.text.toString().trim()
            val addr = etAdresse.text.toString().trim()
            val nifVal = etNif.text.toString().trim()
            val rccmVal = etRccm.text.toString().trim()

            // Validation
            var valid = true

            // The name is the only required field.
            if (nom.isBlank()) {
                tilNomEntreprise.error = "Nom obligatoire"
                valid = false
            } else {
                tilNomEntreprise.error = null
            }

            if (mail.isNotBlank()) {
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    tilEmail.error = "Email invalide"
                    valid = false
                } else {
                    tilEmail.error = null
                }
            } else {
                tilEmail.error = null
            }

            // Field errors are shown all at once rather than stopping at the first, and the dialog
            // stays open until the save succeeds.
            if (valid) saveEntrepriseData(dialog,nom, nomResponsable, tel, mail, addr, nifVal, rccmVal)
        }

        dialog.show()
    }

    // ================= SAVE DATA ONLINE + LOCAL =================
    private fun saveEntrepriseData(
        dialog: Dialog,

        nom: String,
        nomResponsable: String,
        tel: String,
        mail: String,
        addr: String,
        nifVal: String,
        rccmVal: String
    ) {
        // 1) Vérification connectivité
        if (!isNetworkAvailable()) {
            // Checked again here because the network may have dropped after the dialog opened.
            Toast.makeText(this, "❌ Connexion internet requise", Toast.LENGTH_LONG).show()
            return
        }

        // 2) Lancer le chargement
        showLoading(true, "Mise à jour en cours...")

        // The server is updated first and the local row only after a success flag, so the device
        // never holds edits the server refused. On any failure the dialog stays open with the
        // user's input for another try.
        lifecycleScope.launch {
            try {
                // 3) Envoyer la mise à jour vers le serveur (IO)
                val response = withContext(Dispatchers.IO) {
                    pushEntrepriseToCloud(nom, nomResponsable, tel, mail, addr, nifVal, rccmVal)
                }

                // A null body means the server sent nothing readable; the overlay is hidden before
                // the toast.
                if (response == null) {
                    showLoading(false, "Mise à jour en cours...")
                    Toast.makeText(this@ParametresActivity, "❌ Pas de réponse du serveur", Toast.LENGTH_LONG).show()
                    return@launch
                }

                val json = JSONObject(response)
                // A missing success flag counts as failure, and the server's message is shown when
                // present.
                if (!json.optBoolean("success", false)) {
                    showLoading(false, "Mise à jour en cours...")
                    val msg = json.optString("message", "Erreur lors de la mise à jour")
                    Toast.makeText(this@ParametresActivity, "❌ $msg", Toast.LENGTH_LONG).show()
                    return@launch
                }

                // 4) Sauvegarder localement (IO)
                withContext(Dispatchers.IO) {
                    // Skipped inside the callee while entrepriseId is 0, in which case only the
                    // in-memory fields and the server change.
                    updateEntrepriseInDatabase(nom, nomResponsable, tel, mail, addr, nifVal, rccmVal)

                }

                // 5) Mettre à jour les variables en mémoire
                nomEntreprise  = nom
                nomPrenom = nomResponsable
                telephone      = tel
                email          = mail
                adresse        = addr
                nif            = nifVal
                rccm           = rccmVal

                updateBadge()

                showLoading(false, "Mise à jour en cours...")
                Toast.makeText(this@ParametresActivity, "✅ Informations mises à jour", Toast.LENGTH_SHORT).show()
                // The dialog is dismissed only on full success.
                dialog.dismiss()

            } catch (e: Exception) {
                showLoading(false, "Mise à jour en cours...")
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The message is applied only when showing, so calls with show=false leave the last text in
     * place and their message argument has no effect.
     */
    private fun showLoading(show: Boolean, message: String = "") {
        binding.loadingOverlay.visibility  = if (show) View.VISIBLE else View.GONE
        if (show) binding.tvLoadingMessage.text = message
    }

    /**
     * Returns false when there is no active network or its capabilities cannot be read; otherwise
     * it reports whether that network declares internet capability.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val n  = cm.activeNetwork ?: return false
        val c  = cm.getNetworkCapabilities(n) ?: return false
        return c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Accepts strong or weak biometrics. Only the usable case wires the switch; the three known
     * error cases show a disabled, unchecked switch with a reason, and any other result hides the
     * section.
     */
    private fun setupBiometric() {
        val biometricManager = BiometricManager.from(this)
        when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK
        )) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.layoutBiometric.visibility   = View.VISIBLE
                binding.tvBiometricNotAvailable.visibility = View.GONE
                binding.switchBiometric.isEnabled    = true
                // Loads the stored state; when currentUserId is positive it also replaces the
                // listener set just below with one that first checks for another enrolled user.
                loadBiometricState()

                // This first listener goes straight to the prompt. It stays only if
                // loadBiometricState returns early because there is no current user.
                binding.switchBiometric.setOnCheckedChangeListener { _, checked ->
                    if (checked) authenticateToEnableBiometric()
                    else disableBiometric()
                }
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.layoutBiometric.visibility = View.VISIBLE
                binding.switchBiometric.isEnabled  = false
                binding.switchBiometric.isChecked  = false
                binding.tvBiometricNotAvailable.visibility = View.VISIBLE
                binding.tvBiometricNotAvailable.text =
                    "Aucune empreinte digitale enregistrée. Configurez-la dans les paramètres de votre appareil."
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                binding.layoutBiometric.visibility = View.VISIBLE
                binding.switchBiometric.isEnabled  = false
                binding.switchBiometric.isChecked  = false
                binding.tvBiometricNotAvailable.visibility = View.VISIBLE
                binding.tvBiometricNotAvailable.text =
                    "Aucun capteur biométrique détecté sur cet appareil"
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                binding.layoutBiometric.visibility = View.VISIBLE
                binding.switchBiometric.isEnabled  = false
                binding.switchBiometric.isChecked  = false
                binding.tvBiometricNotAvailable.visibility = View.VISIBLE
                binding.tvBiometricNotAvailable.text =
                    "Le capteur biométrique est temporairement indisponible"
            }
            else -> {
                binding.layoutBiometric.visibility = View.GONE
            }
        }
    }

    /**
     * Reads this user's flag and any other user of the company with biometrics enabled, then sets
     * the switch and the status line. Errors are ignored and the switch keeps its previous state.
     */
    private fun loadBiometricState() {
        if (currentUserId <= 0L) return
        lifecycleScope.launch {
            try {
                val enabled = withContext(Dispatchers.IO) {
                    loadBiometricStateIsEnabled()
                }
                val otherUser = withContext(Dispatchers.IO) {
                    loadBiometricStateOtherUserWithBiometric()
                }

                // The listener is removed while isChecked is set; otherwise the programmatic
                // change would fire enable or disable as if the user had tapped.
                binding.switchBiometric.setOnCheckedChangeListener(null)
                binding.switchBiometric.isChecked = enabled
                binding.switchBiometric.setOnCheckedChangeListener { _, checked ->
                    if (checked) checkAndEnableBiometric()
                    else disableBiometric()
                }

                // This user's own flag takes precedence; another user's name is shown only when
                // this user has it off.
                binding.tvBiometricStatus.text = when {
                    enabled   -> "✓ Activée pour votre compte"
                    otherUser != null -> "Utilisée par ${otherUser.nomPrenom}"
                    else      -> "Connexion rapide par empreinte"
                }
                binding.tvBiometricStatus.setTextColor(
                    getColor(if (enabled) R.color.green else R.color.text_secondary)
                )
            } catch (e: Exception) { /* silencieux */ }
        }
    }

    /**
     * Enabling is limited to one user per company, so when someone else holds it the user must
     * confirm taking it over before the prompt appears.
     */
    private fun checkAndEnableBiometric() {
        lifecycleScope.launch {
            val otherUser = withContext(Dispatchers.IO) {
                checkAndEnableBiometricOtherUser()
            }
            if (otherUser != null) {
                AlertDialog.Builder(this@ParametresActivity)
                    .setTitle("⚠️ Biométrie déjà utilisée")
                    .setMessage(
                        "La connexion biométrique est actuellement utilisée par " +
                                "\"${otherUser.nomPrenom}\".\n\n" +
                                "Si vous activez la biométrie pour votre compte, elle sera " +
                                "désactivée pour ${otherUser.nomPrenom}.\n\n" +
                                "Voulez-vous continuer ?"
                    )
                    .setPositiveButton("Oui, activer pour moi") { _, _ ->
                        authenticateToEnableBiometric()
                    }
                    .setNegativeButton("Annuler") { _, _ ->
                        binding.switchBiometric.setOnCheckedChangeListener(null)
                        // Cancelling puts the switch back to off with the listener detached, so no
                        // disable call is made.
                        binding.switchBiometric.isChecked = false
                        binding.switchBiometric.setOnCheckedChangeListener { _, checked ->
                            if (checked) checkAndEnableBiometric() else disableBiometric()
                        }
                    }
                    .setCancelable(false)
                    .show()
            } else {
                authenticateToEnableBiometric()
            }
        }
    }

    /**
     * Demande une authentification pour activer la biométrie
     */
    private fun authenticateToEnableBiometric() {
        // The callbacks run on the main executor because they touch views directly.
        val executor = ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // The database flag is written only after a successful scan, never just because
                // the switch was tapped.
                enableBiometric()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // L'utilisateur a annulé ou échoué, remettre le switch à off
                binding.switchBiometric.setOnCheckedChangeListener(null)
                // Any error, including a user cancel, resets the switch to off without calling
                // disableBiometric.
                binding.switchBiometric.isChecked = false
                binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkAndEnableBiometric() else disableBiometric()
                }
                // Cancels by the user or by the negative button give no toast; only real errors
                // show their message.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                    errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Toast.makeText(this@ParametresActivity, "❌ $errString", Toast.LENGTH_SHORT).show()
                }
            }

            // Called for a scan that was not recognized. The prompt stays open for another try, so
            // the switch is left as it is.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(this@ParametresActivity, "❌ Authentification échouée", Toast.LENGTH_SHORT).show()
            }
        })

        // A negative button text is required when the allowed authenticators are biometric only,
        // as they are here.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Activer la biométrie")
            .setSubtitle("Confirmez votre identité pour activer la connexion biométrique")
            .setNegativeButtonText("Annuler")
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Active la biométrie pour l'utilisateur courant en base de données
     */
    private fun enableBiometric() {
        // Returns silently without a user; the switch then stays checked although nothing was
        // stored.
        if (currentUserId <= 0) return

        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    enableBiometricForUser()
                }

                // The status line is updated here directly, without reloading from the database.
                binding.tvBiometricStatus.text = "✓ Activée pour votre compte"
                binding.tvBiometricStatus.setTextColor(getColor(R.color.green))
                Toast.makeText(this@ParametresActivity, "✅ Connexion biométrique activée pour votre compte", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                // En cas d'erreur, remettre le switch à off
                binding.switchBiometric.setOnCheckedChangeListener(null)
                // A failed write turns the switch back off, with the listener detached, so the UI
                // matches the stored state.
                binding.switchBiometric.isChecked = false
                binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkAndEnableBiometric() else disableBiometric()
                }
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Désactive la biométrie pour l'utilisateur courant
     */
    private fun disableBiometric() {
        // Clears only this user's flag; other users' flags are not touched.
        if (currentUserId <= 0) return

        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    disableBiometricForUser()
                }

                binding.tvBiometricStatus.text = "Connexion rapide par empreinte"
                binding.tvBiometricStatus.setTextColor(getColor(R.color.text_secondary))
                Toast.makeText(this@ParametresActivity, "✅ Connexion biométrique désactivée", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                // En cas d'erreur, remettre le switch à on
                binding.switchBiometric.setOnCheckedChangeListener(null)
                // A failed write turns the switch back on, since the stored flag is still enabled.
                binding.switchBiometric.isChecked = true
                binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkAndEnableBiometric() else disableBiometric()
                }
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The default argument is evaluated at each call, so a call without an argument reads
     * AutoSyncWorker's latest time. A positive time is also stored in "licence_prefs" under
     * "last_sync" before it is formatted as day/month/year hours:minutes.
     */
    private fun updateLastSyncDisplay(syncTime: Long = AutoSyncWorker.getLastSyncTime(this)) {
        // 0 or a negative value, such as the default for a missing preference, means no sync has
        // happened yet.
        if (syncTime <= 0) {
            binding.tvLastSync.text = "Dernière sync: Jamais"
            return
        }

        val prefs = getSharedPreferences("licence_prefs", MODE_PRIVATE)
        prefs.edit().putLong("last_sync", syncTime).apply()
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val dateStr = sdf.format(java.util.Date(syncTime))
        binding.tvLastSync.text = "Dernière sync: $dateStr"
    }

    /**
     * Green check when up to date, orange info icon otherwise.
     */
    private fun setSyncCloudStatusIcon(isUpToDate: Boolean) {
        binding.ivSyncCloudStatus.setImageResource(if (isUpToDate) R.drawable.ic_check_circle else R.drawable.ic_info)
        binding.ivSyncCloudStatus.setColorFilter(getColor(if (isUpToDate) R.color.green else R.color.orange))
    }

    /**
     * Up to date means a sync within the last 86,400,000 ms, which is 24 hours. A sync 23 hours
     * ago is green, one 25 hours ago is orange, and 0 is orange.
     */
    private fun updateSyncCloudStatusIndicator(syncTime: Long = AutoSyncWorker.getLastSyncTime(this)) {
        val isUpToDate = syncTime > 0 && (System.currentTimeMillis() - syncTime) <= 24 * 60 * 60 * 1000L
        setSyncCloudStatusIcon(isUpToDate)
    }

    /**
     * Watches two WorkManager tags with this activity as lifecycle owner, so the observers stop
     * when it is destroyed. While a job under a tag is RUNNING the spinner and a blue cloud icon
     * show; otherwise the status text is cleared and the indicator and last-sync text are
     * recomputed from AutoSyncWorker.
     */
    private fun observeWorkManager() {
        val workManager = WorkManager.getInstance(this)
        workManager.getWorkInfosByTagLiveData("auto_sync_work")
            .observe(this) { workInfos ->
                val activeWork = workInfos?.firstOrNull { it.state == WorkInfo.State.RUNNING }
                if (activeWork != null) {
                    binding.tvSyncStatus.text = "Synchronisation en cours..."
                    binding.progressBarSyncSpinner.visibility = View.VISIBLE
                    binding.ivSyncCloudStatus.setImageResource(R.drawable.ic_cloud)
                    binding.ivSyncCloudStatus.setColorFilter(getColor(R.color.blue))
                } else {
                    binding.tvSyncStatus.text = ""
                    binding.progressBarSyncSpinner.visibility = View.GONE
                    // The idle branch reads the stored time through the default arguments, so a
                    // job that just finished is reflected right away.
                    updateSyncCloudStatusIndicator()
                    updateLastSyncDisplay()
                }
            }
        // Same handling for the tag used by on-demand syncs.
        workManager.getWorkInfosByTagLiveData("immediate_sync")
            .observe(this) { workInfos ->
                val activeWork = workInfos?.firstOrNull { it.state == WorkInfo.State.RUNNING }
                if (activeWork != null) {
                    binding.tvSyncStatus.text = "Synchronisation en cours..."
                    binding.progressBarSyncSpinner.visibility = View.VISIBLE
                    binding.ivSyncCloudStatus.setImageResource(R.drawable.ic_cloud)
                    binding.ivSyncCloudStatus.setColorFilter(getColor(R.color.blue))
                } else {
                    binding.tvSyncStatus.text = ""
                    binding.progressBarSyncSpinner.visibility = View.GONE
                    updateSyncCloudStatusIndicator()
                    updateLastSyncDisplay()
                }
            }
    }
    // Shows the conflicts card when unresolved conflicts exist
    private fun loadConflictsCount() {
        // Runs on every onResume, so the card disappears once conflicts are resolved elsewhere; a
        // query error also hides it.
        lifecycleScope.launch {
            try {
                val count = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    loadConflictsCountCount()
                }
                // A count of 0 hides the card, which also makes its click listener unreachable.
                if (count > 0) {
                    binding.tvConflictsCount.text = "⚠️ $count conflit(s) non résolu(s) — Appuyer pour voir"
                    binding.cardConflicts.visibility = android.view.View.VISIBLE
                } else {
                    binding.cardConflicts.visibility = android.view.View.GONE
                }
            } catch (e: Exception) {
                binding.cardConflicts.visibility = android.view.View.GONE
            }
        }
    }

    // ==================== SYNCHRONISATION MANUELLE ====================

    /**
     * Affiche un dialogue de confirmation avant la synchronisation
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

        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
        val bidirectional = prefs.getBoolean("bidirectional_sync", true)

        val title = if (bidirectional) {
            "Synchronisation bidirectionnelle"
        } else {
            getString(R.string.sync_data_upload)
        }
        val message = if (bidirectional) {
            "Cette action va envoyer les modifications locales puis récupérer les mises à jour du cloud (delta)."
        } else {
            getString(R.string.sync_data_confirm_upload)
        }

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.sync_data_upload)) { _, _ -> performSync() }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * Affiche un dialogue de confirmation pour la restauration depuis le cloud
     */
    private fun showRestoreFromCloudConfirmDialog() {
        // Same network and company-code guards as performRestore, run before the user is asked to
        // confirm.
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
            .setPositiveButton(getString(R.string.sync_data_download)) { _, _ -> performRestore() }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * Affiche une popup premium de synchronisation reussie
     */
    private fun showSyncSuccessDialog(
        bidirectional: Boolean,
        uploadMessage: String,
        downloadMessage: String?,
        syncedAt: Long
    ) {
        // Builds a custom dialog from sync results that have already been computed; it performs no
        // sync itself.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_sync_success)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)

        val tvTitle = dialog.findViewById<TextView>(R.id.tvSyncSuccessTitle)
        val tvSubtitle = dialog.findViewById<TextView>(R.id.tvSyncSuccessSubtitle)
        val tvDate = dialog.findViewById<TextView>(R.id.tvSyncSuccessTime)
        val tvUploadResult = dialog.findViewById<TextView>(R.id.tvSyncUploadResult)
        val tvDownloadResult = dialog.findViewById<TextView>(R.id.tvSyncDownloadResult)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnCloseSyncSuccess)

        tvTitle.text = if (bidirectional) "Synchronisation bidirectionnelle réussie" else "Synchronisation réussie"
        tvSubtitle.text = if (bidirectional) "Upload + Download delta terminés" else "Upload local vers cloud terminé"

        // The text is passed through sanitizeEncoding even though performSync already cleans it; a
        // second pass leaves clean text unchanged.
        tvUploadResult.text = "Upload : ${sanitizeEncoding(uploadMessage)}"

        // The download line appears only for a bidirectional sync that has a non-blank download
        // message.
        if (bidirectional && !downloadMessage.isNullOrBlank()) {
            tvDownloadResult.visibility = android.view.View.VISIBLE
            tvDownloadResult.text = "Download : ${sanitizeEncoding(downloadMessage)}"
        } else {
            tvDownloadResult.visibility = android.view.View.GONE
        }

        // The dialog shows the time recorded by performSync, not the time it opens.
        val dateStr = SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.getDefault()).format(Date(syncedAt))
        tvDate.text = "Dernière mise à jour : $dateStr"

        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Normalise les chaines UTF-8 qui ont ete decodees en ISO-8859-1 (ex: "Ã© -> é").
     */
    private fun sanitizeEncoding(value: String): String {
        // Blank text and text with none of the three marker characters are returned as they are,
        // with no conversion.
        if (value.isBlank()) return value
        // The UTF-8 lead bytes of accented Latin letters and of some symbols show up as "Ã", "Â"
        // or "â" when the bytes are read as ISO-8859-1.
        if (!value.contains("Ã") && !value.contains("Â") && !value.contains("â")) return value
        return try {
            // Each char is turned back into its single ISO-8859-1 byte and the bytes are decoded
            // as UTF-8. For example "Ã©" becomes bytes C3 A9, which decode to "é".
            val repaired = String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            // U+FFFD appears when the bytes are not valid UTF-8, as with real French text such as
            // "gâteau", so the original is kept.
            if (repaired.contains('\uFFFD')) value else repaired
        } catch (_: Exception) {
            value
        }
    }

    /**
     * Uploads, then downloads only the changes since the last sync when bidirectional sync is on,
     * retrying each step once, and then shows a success dialog or a details dialog. The catch
     * hides the overlay and marks the status orange for any exception from either step.
     */
    private fun performSync() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        // Vérifier si la synchronisation bidirectionnelle est activée
        val prefs = getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE)
        // The default of true makes sync bidirectional until the user turns the option off.
        val bidirectionalEnabled = prefs.getBoolean("bidirectional_sync", true)

        // Message initial selon si c'est bidirectionnel ou non
        val initialMessage = if (bidirectionalEnabled) {
            "Synchronisation bidirectionnelle en cours..."
        } else {
            getString(R.string.sync_data_in_progress)
        }

        showLoading(true, initialMessage)

        lifecycleScope.launch {
            try {
                // Étape 1 : Upload vers le cloud
                var uploadResult = syncService.syncAllToCloud(codeEntreprise)

                // Double vérification si échec
                if (!uploadResult.success && (uploadResult.message.contains("erreur") || uploadResult.message.contains("Erreur"))) {
                    // Retries once after one second, only when the failure message contains
                    // "erreur" or "Erreur". A message such as "ERREUR" or "timeout" gets no retry.
                    delay(1000)
                    uploadResult = syncService.syncAllToCloud(codeEntreprise)
                }

                // Étape 2 : Download depuis le cloud (si bidirectionnel)
                var downloadResult: SyncService.RestoreAllResult? = null

                // The download runs only after a successful upload, so a failed upload never pulls
                // server changes.
                if (bidirectionalEnabled && uploadResult.success) {
                    // The last sync time read before the upload is passed to the download, which
                    // asks only for changes since then.
                    val lastSyncTime = AutoSyncWorker.getLastSyncTime(this@ParametresActivity)

                    downloadResult = syncService.restoreAllFromCloud(
                        codeEntreprise,
                        lastSyncTime
                    )

                    // Double vérification si échec
                    if (!downloadResult.success && (downloadResult.message.contains("erreur") || downloadResult.message.contains("Erreur"))) {
                        // Same one-time retry rule as the upload.
                        delay(1000)
                        downloadResult = syncService.restoreAllFromCloud(
                            codeEntreprise,
                            lastSyncTime
                        )
                    }
                }

                // The overlay is hidden before either result dialog opens.
                showLoading(false)

                // With bidirectional off, a successful upload is enough. With it on, the download
                // must exist and succeed too, so an upload success followed by a skipped or failed
                // download is reported as incomplete.
                val overallSuccess = uploadResult.success && (!bidirectionalEnabled || (downloadResult?.success ?: false))
                val cleanUploadMessage = sanitizeEncoding(uploadResult.message)
                // When the download was never run, its line reads "non exécuté".
                val cleanDownloadMessage = sanitizeEncoding(downloadResult?.message ?: "non exécuté")

                // This details text is shown only in the failure dialog.
                val detailsMessage = buildString {
                    append("Upload: $cleanUploadMessage")
                    if (bidirectionalEnabled) {
                        append("\nDownload: $cleanDownloadMessage")
                    }
                }

                if (overallSuccess) {
                    // Enregistrer l'heure de synchronisation
                    val syncTime = System.currentTimeMillis()
                    // The success time is written to "auto_sync_settings" under "last_sync_time",
                    // the key loadAutoSyncSettings reads on the next resume.
                    prefs.edit().putLong("last_sync_time", syncTime).apply()

                    // Mettre à jour l'affichage
                    updateLastSyncDisplay(syncTime)
                    updateSyncCloudStatusIndicator(syncTime)

                    // Afficher la boîte de dialogue de succès
                    showSyncSuccessDialog(
                        bidirectional = bidirectionalEnabled,
                        uploadMessage = cleanUploadMessage,
                        downloadMessage = if (bidirectionalEnabled) cleanDownloadMessage else null,
                        syncedAt = syncTime
                    )
                } else {
                    // A failed sync turns the icon orange whatever the last stored time is.
                    setSyncCloudStatusIcon(false)
                    // Afficher dialogue avec détails
                    val dialogTitle = if (bidirectionalEnabled) {
                        "⚠️ Synchronisation bidirectionnelle incomplète"
                    } else {
                        "⚠️ Synchronisation incomplète"
                    }
                    // The dialog lists both step messages so the user can see which step failed.
                    AlertDialog.Builder(this@ParametresActivity)
                        .setTitle(dialogTitle)
                        .setMessage(detailsMessage)
                        .setPositiveButton("OK", null)
                        .show()
                }
            } catch (e: Exception) {
                // An exception skips both dialogs; only a toast with the message is shown.
                showLoading(false)
                setSyncCloudStatusIcon(false)
                Toast.makeText(
                    this@ParametresActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Restores all business data from the cloud with the same single retry rule as performSync. It
     * passes only the company code, without the last-sync time that performSync passes. A success
     * records the time and shows the service message.
     */
    private fun performRestore() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading(true, getString(R.string.restore_data_in_progress))
        lifecycleScope.launch {
            try {
                var syncResult = syncService.restoreAllFromCloud(
                    codeEntreprise
                )
                // Double vérification si échec
                if (!syncResult.success && (syncResult.message.contains("erreur") || syncResult.message.contains("Erreur"))) {
                    // One retry after one second, only for messages containing "erreur" or
                    // "Erreur".
                    delay(1000)
                    syncResult = syncService.restoreAllFromCloud(
                        codeEntreprise
                    )
                }

                showLoading(false)
                if (syncResult.success) {
                    val syncTime = System.currentTimeMillis()
                    // Stored under the same preference key as performSync, so the next resume
                    // shows this time.
                    getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("last_sync_time", syncTime)
                        .apply()

                    updateLastSyncDisplay(syncTime)
                    updateSyncCloudStatusIndicator(syncTime)
                    AlertDialog.Builder(this@ParametresActivity)
                        .setTitle("✅ Restauration réussie")
                        .setMessage(sanitizeEncoding(syncResult.message))
                        .setPositiveButton("OK", null)
                        .show()
                } else {
                    // The failure dialog shows the service message after encoding repair.
                    setSyncCloudStatusIcon(false)
                    AlertDialog.Builder(this@ParametresActivity)
                        .setTitle("⚠️ Restauration incomplète")
                        .setMessage(sanitizeEncoding(syncResult.message))
                        .setPositiveButton("OK", null)
                        .show()
                }
            } catch (e: Exception) {
                showLoading(false)
                setSyncCloudStatusIcon(false)
                Toast.makeText(
                    this@ParametresActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    /**
     * Reads the auto-sync preferences and sets the switches, the interval text and the sync status
     * card. It runs in onCreate and in every onResume.
     */
    private fun loadAutoSyncSettings() {
        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)

        // Defaults when nothing is stored: auto sync on, 12 hours, Wi-Fi only, battery not low and
        // bidirectional all on.
        val autoSyncEnabled = prefs.getBoolean("auto_sync_enabled", true)
        // The stored value is in hours, except that 0 stands for the 30-minute choice, as the
        // mapping below and the picker show.
        val syncIntervalHours = prefs.getLong("sync_interval_hours", 12)
        val wifiOnly = prefs.getBoolean("wifi_only", true)
        val batteryNotLow = prefs.getBoolean("battery_not_low", true)
        val bidirectionalSync = prefs.getBoolean("bidirectional_sync", true)

        // Récupérer l'heure de dernière sync pour afficher dans la carte
        val lastSyncTime = prefs.getLong("last_sync_time", 0)

        // The listeners are detached while the switches are set and attached again afterwards by
        // setupAutoSyncListeners, so loading never calls AutoSyncWorker or shows a toast.
        binding.switchAutoSync.setOnCheckedChangeListener(null)
        binding.switchWifiOnly.setOnCheckedChangeListener(null)
        binding.switchBatteryNotLow.setOnCheckedChangeListener(null)
        binding.switchBidirectional.setOnCheckedChangeListener(null)
        binding.switchAutoSync.isChecked = autoSyncEnabled
        // 0 maps to "30 minutes", 1 to "1 heure", and any other value to "N heures"; a stored 3,
        // for example, shows "3 heures".
        val intervalText = when (syncIntervalHours) {
            0L -> "30 minutes"
            1L -> "1 heure"
            else -> "$syncIntervalHours heures"
        }
        binding.tvSyncInterval.text = intervalText
        binding.switchWifiOnly.isChecked = wifiOnly
        binding.switchBatteryNotLow.isChecked = batteryNotLow
        binding.switchBidirectional.isChecked = bidirectionalSync
        // Attaches the listeners again after the switch values are set.
        setupAutoSyncListeners()

        // Mettre à jour la carte de statut de synchronisation
        updateLastSyncDisplay(lastSyncTime)
        // The card uses the "last_sync_time" preference written by manual sync and restore, not
        // AutoSyncWorker's value.
        updateSyncCloudStatusIndicator(lastSyncTime)
    }

    /**
     * Each switch hands its new value to the matching AutoSyncWorker setter and confirms it with a
     * toast. setupListeners and loadAutoSyncSettings both call this, and setting a listener
     * replaces the previous one, so no handler runs twice.
     */
    private fun setupAutoSyncListeners() {
        binding.switchAutoSync.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setEnabled(this, isChecked)
            val message = if (isChecked) {
                "✅ Synchronisation automatique activée"
            } else {
                "❌ Synchronisation automatique désactivée"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // The interval row opens a picker rather than cycling through values.
        binding.layoutSyncInterval.setOnClickListener {
            showIntervalPickerDialog()
        }

        binding.switchWifiOnly.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setWifiOnly(this, isChecked)
            val message = if (isChecked) {
                "WiFi uniquement activé"
            } else {
                "Toute connexion autorisée"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        binding.switchBatteryNotLow.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setBatteryNotLow(this, isChecked)
            val message = if (isChecked) {
                "Sync uniquement si batterie > 15%"
            } else {
                "Sync sans contrainte batterie"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // Listener pour sync bidirectionnelle
        binding.switchBidirectional.setOnCheckedChangeListener { _, isChecked ->
            AutoSyncWorker.setBidirectional(this, isChecked)
            val message = if (isChecked) {
                "Sync bidirectionnelle (upload + download)"
            } else {
                "Sync unidirectionnelle (upload uniquement)"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The labels and values arrays are parallel, so index i of one matches index i of the other;
     * changing one without the other would store the wrong interval.
     */
    private fun showIntervalPickerDialog() {
        val intervals = arrayOf(
            "30 minutes",    // 0 = 30 min
            "1 heure",       // 1
            "2 heures",      // 2
            "4 heures",      // 4
            "6 heures",      // 6
            "12 heures",     // 12
            "24 heures"      // 24
        )
        val values = longArrayOf(0, 1, 2, 4, 6, 12, 24)

        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
        val currentValue = prefs.getLong("sync_interval_hours", 12)
        // A stored value that is not in the list, such as 3, gives indexOf −1 and falls back to
        // index 5, the 12-hour entry.
        val currentIndex = values.indexOf(currentValue).takeIf { it != -1 } ?: 5 // 12h par défaut

        AlertDialog.Builder(this)
            .setTitle("Intervalle de synchronisation")
            .setSingleChoiceItems(intervals, currentIndex) { dialog, which ->
                val selectedHours = values[which]
                // Tapping an item saves right away; there is no separate OK button.
                AutoSyncWorker.setInterval(this, selectedHours)

                val intervalText = when (selectedHours) {
                    0L -> "30 minutes"
                    1L -> "1 heure"
                    else -> "$selectedHours heures"
                }
                binding.tvSyncInterval.text = intervalText
                Toast.makeText(this, "✅ Intervalle mis à jour: $intervalText", Toast.LENGTH_SHORT).show()
                // The dialog is closed after saving so one tap completes the choice.
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Shows a three-page pager with three matching dots. The Next button becomes "Fermer" on the
     * last page and closes the dialog there; this relies on the adapter's fixed count of 3.
     */
    private fun showAboutUsDialog() {
        val dlg = Dialog(this)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(R.layout.dialog_about_slides)
        dlg.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dlg.window?.setLayout((resources.displayMetrics.widthPixels * 0.92).toInt(), android.view.WindowManager.LayoutParams.WRAP_CONTENT)

        val pager = dlg.findViewById<ViewPager2>(R.id.viewPagerAbout)
        val btnPrev = dlg.findViewById<MaterialButton>(R.id.btnPrev)
        val btnNext = dlg.findViewById<MaterialButton>(R.id.btnNext)
        val dots = listOf(
            dlg.findViewById<View>(R.id.dot1),
            dlg.findViewById<View>(R.id.dot2),
            dlg.findViewById<View>(R.id.dot3)
        )

        // The adapter builds its three slides from fixed content.
        pager.adapter = AboutSlidesAdapter(this)

        // The callback also runs for the first page when the pager settles there, which sets the
        // first dot and disables Prev.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dots.forEachIndexed { index, v ->
                    v.setBackgroundResource(
                        if (index == position) R.drawable.seg_active_hpf else R.drawable.seg_inactive_hpf
                    )
                }
                btnPrev.isEnabled = position > 0
                // Position 2 is the last page only because getItemCount returns 3.
                btnNext.text = if (position == 2) "Fermer" else "Suivant"
            }
        })

        // The guard stops Prev from moving before the first page.
        btnPrev.setOnClickListener { if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 }
        btnNext.setOnClickListener {
            // Below the last page, Next moves forward; on it, Next dismisses.
            if (pager.currentItem < 2) {
                pager.currentItem = pager.currentItem + 1
            } else {
                dlg.dismiss()
            }
        }

        dlg.show()
    }

    /**
     * Builds a chat link from the number with its plus sign removed and opens it with ACTION_VIEW.
     * When no app handles the link, startActivity throws and the toast is shown.
     */
    private fun openWhatsApp(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "https://wa.me/${phoneNumber.replace("+", "")}".toUri()
            }
            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(this, "WhatsApp non installé", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * and nothing is dialed without the user.
     */
    private fun makePhoneCall(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = "tel:$phoneNumber".toUri()
        }
        startActivity(intent)
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choice to email apps.
     */
    private fun sendEmail(email: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:$email".toUri()
        }
        startActivity(intent)
    }

    /**
     * Opens the URL with whatever app handles it.
     */
    private fun openWebsite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = url.toUri()
        }
        startActivity(intent)
    }

    private fun launchInAppReview() {
        // Utiliser Google Play In-App Review API
        val reviewManager = ReviewManagerFactory.create(this)
        // The request runs asynchronously. Only when it fails does the store page open; when it
        // succeeds the review flow is launched, and its completion gives no result to act on.
        val request = reviewManager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Appeler le flux de notation
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Aucun feedback supplémentaire n'est nécessaire
                }
            } else {
                // Si In-App Review n'est pas disponible, rediriger vers le Play Store
                openPlayStoreFallback()
            }
        }
    }

    /**
     * Targets the store app's package first; when no activity resolves the intent, or starting it
     * throws, the web page is opened instead.
     */
    private fun openPlayStoreFallback() {
        try {
            // Essayer d'abord d'ouvrir le Play Store app
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "market://details?id=$packageName".toUri()
                `package` = "com.android.vending"
            }
            // resolveActivity returns null when no installed app handles the market URI with that
            // package.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                // Fallback to web browser
                openPlayStoreWeb()
            }
        } catch (_: Exception) {
            openPlayStoreWeb()
        }
    }

    /**
     * The last fallback; a failure here only shows a toast.
     */
    private fun openPlayStoreWeb() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        } catch (ex: Exception) {
            Toast.makeText(this, "Impossible d'ouvrir le Play Store", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fixed at 92% of the width and 85% of the height, so long help content scrolls inside the
     * dialog rather than growing it.
     */
    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_parametres)

        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Calculate dynamic height: 85% of screen height for nice margins
        val displayMetrics = resources.displayMetrics
        val dialogHeight = (displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            dialogHeight
        )

        val btnClose = dialog.findViewById<ImageView>(R.id.btnCloseHelp)
        // Both close buttons use safe calls, so a layout missing either one still shows the
        // dialog.
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // ========================================
    // ABOUT SLIDES ADAPTER
    // ========================================

    inner class AboutSlidesAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<AboutSlidesAdapter.SlideViewHolder>() {

        /**
         * The item layout is inflated without attaching it to the parent, as RecyclerView
         * requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_about_slide, parent, false)
            return SlideViewHolder(view)
        }

        /**
         * Each of the three positions binds one fixed slide; all slides share one layout and one
         * holder type.
         */
        override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
            when (position) {
                0 -> bindSyradexSlide(holder)
                1 -> bindAssougSlide(holder)
                2 -> bindEshagoSlide(holder)
            }
        }

        /**
         * Fixed at 3, matching the three dots and the position-2 checks in showAboutUsDialog.
         */
        override fun getItemCount(): Int = 3

        /**
         * Fills the first slide. The contact buttons call the activity's intent helpers, which
         * this inner class can reach.
         */
        private fun bindSyradexSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo_syradex)
            holder.tvTitle.text = "EXEMPLE DIGITAL"
            holder.tvSubtitle.text = "Solutions Numériques Sur Mesure"
            holder.tvDescription.text = """
                🏢 EXEMPLE DIGITAL est une entreprise spécialisée dans le développement de solutions numériques innovantes et personnalisées.

                💼 Nos Services:
                • Applications Android & iOS
                • Applications Windows (.exe)
                • Sites Web & E-commerce
                • Gestion de Bases de Données
                • Solutions Cloud
                • Conseil & Formation IT

                📋 Informations Légales:
                • NIF: 00000/X
                • RCCM: XX-XXX-0000-X-0000
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            // The listeners are set again at each bind, which replaces the previous ones on a
            // recycled holder.
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("contact@exemple-digital.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.exemple-digital.example") }

            // Lien cliquable vers le site web
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "🌐 www.exemple-digital.example"
            holder.tvWebsiteLink.setOnClickListener { openWebsite("https://www.exemple-digital.example") }
        }

        /**
         * Second slide: same structure as the first, with its own texts and contacts.
         */
        private fun bindAssougSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo_assoug)
            holder.tvTitle.text = "MARCHE EXEMPLE"
            holder.tvSubtitle.text = "Plateforme E-Commerce du Niger"
            holder.tvDescription.text = """
                🛒 MARCHE EXEMPLE est la plateforme e-commerce de référence au Niger, permettant aux vendeurs et acheteurs de se connecter facilement.

                ✨ Fonctionnalités:
                • Vente en ligne sécurisée
                • Large catalogue de produits
                • Livraison dans tout le Niger
                • Paiement à la livraison
                • Interface simple et intuitive

                🎯 Notre Mission:
                Démocratiser le commerce en ligne au Niger et en Afrique de l'Ouest, en offrant une plateforme fiable et accessible à tous.

                📦 Catégories:
                Électronique, Mode, Maison, Beauté, Sports et bien plus...
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("contact@marche-exemple.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.marche-exemple.example") }

            // Lien cliquable vers le site web
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "🛒 www.marche-exemple.example"
            holder.tvWebsiteLink.setOnClickListener { openWebsite("https://www.marche-exemple.example") }
        }

        /**
         * Last slide: its link opens the store page through openPlayStoreFallback rather than a
         * website.
         */
        private fun bindEshagoSlide(holder: SlideViewHolder) {
            holder.ivLogo.setImageResource(R.drawable.logo)
            holder.tvTitle.text = "E-SHAGO"
            holder.tvSubtitle.text = "Gestion Commerciale Intelligente"
            holder.tvDescription.text = """
                📊 E-SHAGO est votre solution complète de gestion commerciale, conçue pour les entrepreneurs et PME au Niger.

                🚀 Fonctionnalités Clés:
                • Facturation rapide (A4, Ticket POS)
                • Gestion des stocks en temps réel
                • Suivi des créances clients
                • Gestion des dépenses
                • Tableau de bord analytique
                • Synchronisation Cloud
                • Multi-utilisateurs
                • Mode hors-ligne

                💡 Avantages:
                • Simple et intuitif
                • Fonctionne sans internet
                • Sauvegarde automatique
                • Support réactif

                🏆 Fait avec ❤️ par EXEMPLE DIGITAL
            """.trimIndent()

            // Afficher les boutons de contact
            holder.layoutContactButtons.visibility = View.VISIBLE
            holder.btnWhatsApp.setOnClickListener { openWhatsApp("+22700000000") }
            holder.btnCall.setOnClickListener { makePhoneCall("+22700000000") }
            holder.btnEmail.setOnClickListener { sendEmail("support@exemple-digital.example") }
            holder.btnWebsite.setOnClickListener { openWebsite("https://www.exemple-digital.example") }

            // Lien cliquable vers le Play Store
            holder.tvWebsiteLink.visibility = View.VISIBLE
            holder.tvWebsiteLink.text = "📱 Voir sur le Play Store"
            holder.tvWebsiteLink.setOnClickListener { openPlayStoreFallback() }
        }

        /**
         * Looks up each child view once per holder. A missing id makes findViewById return null,
         * which fails when assigned to these non-null properties.
         */
        inner class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivLogo: ImageView = itemView.findViewById(R.id.ivSlideLogo)
            val tvTitle: TextView = itemView.findViewById(R.id.tvSlideTitle)
            val tvSubtitle: TextView = itemView.findViewById(R.id.tvSlideSubtitle)
            val tvDescription: TextView = itemView.findViewById(R.id.tvSlideDescription)
            val layoutContactButtons: LinearLayout = itemView.findViewById(R.id.layoutContactButtons)
            val btnWhatsApp: View = itemView.findViewById(R.id.btnWhatsApp)
            val btnCall: View = itemView.findViewById(R.id.btnCall)
            val btnEmail: View = itemView.findViewById(R.id.btnEmail)
            val btnWebsite: View = itemView.findViewById(R.id.btnWebsite)
            val tvWebsiteLink: TextView = itemView.findViewById(R.id.tvWebsiteLink)
        }
    }

    /**
     * Returns another user of the same company with biometrics enabled, excluding the current
     * user, or null.
     */
    private suspend fun checkAndEnableBiometricOtherUser() = database.userDao().getOtherUserWithBiometricEnabled(codeEntreprise, currentUserId)

    /**
     * Clears only the current user's biometric flag.
     */
    private suspend fun disableBiometricForUser() = database.userDao().setBiometricEnabled(currentUserId, false)

    /**
     * The order matters: clearing the whole company first and then setting this user leaves
     * exactly this user enabled. In the reverse order the clear would also remove this user's
     * flag.
     */
    private suspend fun enableBiometricForUser() {
            // Only one user of the company may have biometrics enabled at a time
            database.userDao().disableBiometricForAllUsers(codeEntreprise)
            database.userDao().setBiometricEnabled(currentUserId, true)
        }

    /**
     * Récupère les infos entreprise depuis le serveur en utilisant code_entreprise.
     * @return Corps de la réponse, ou null s'il est absent
     */
    private fun fetchEntrepriseFromCloud(): String? {
        // Blocking form POST with action get_entreprise and the company code, run on
        // Dispatchers.IO by its caller. It returns the raw body text, or null when there is none,
        // with no check of the HTTP status.
        val requestBody = okhttp3.FormBody.Builder()
            .add("action", "get_entreprise")
            .add("code_entreprise", codeEntreprise)
            .build()

        val request = okhttp3.Request.Builder()
            .url("https://sync.example/backend_shago/sync_database.php")
            .post(requestBody)
            .build()

        // Network errors throw from execute and reach restoreEntrepriseFromCloud's catch.
        val response = client.newCall(request).execute()
        return response.body?.string()
    }

    /**
     * A null result from the DAO counts as disabled.
     */
    private suspend fun loadBiometricStateIsEnabled() = database.userDao().isBiometricEnabled(currentUserId)?:false

    /**
     * Same query as checkAndEnableBiometricOtherUser, used to fill the status text.
     */
    private suspend fun loadBiometricStateOtherUserWithBiometric() = database.userDao().getOtherUserWithBiometricEnabled(codeEntreprise, currentUserId)

    /**
     * Number of sync conflicts not yet resolved.
     */
    private suspend fun loadConflictsCountCount() = database.syncConflictDao().countUnresolved()

    /**
     * Null when no user has this id, which the role check treats as non-admin.
     */
    private suspend fun loadCurrentUserRoleCurrentUser() = database.userDao().getUserById(currentUserId)

    /**
     * Loads only the first company row; this screen handles a single company.
     */
    private suspend fun loadEntrepriseFromSQLiteEntreprise() = database.entrepriseDao().getFirstEntreprise()

    /**
     * Push les informations de l'entreprise vers le serveur
     */
    private fun pushEntrepriseToCloud(
        nom: String,
        responsable: String,
        tel: String,
        mail: String,
        addr: String,
        nifVal: String,
        rccmVal: String
    ): String? {
        // Blocking form POST with action update_entreprise. The text fields come from the dialog,
        // while the code and logo come from the in-memory fields. Returns the raw body or null.
        val requestBody = okhttp3.FormBody.Builder()
            .add("action", "update_entreprise")
            .add("code_entreprise", codeEntreprise)
            .add("nom_entreprise", nom)
            .add("nom_prenom", responsable)
            .add("tel", tel)
            .add("email", mail)
            .add("adresse", addr)
            .add("nif", nifVal)
            .add("rccm", rccmVal)
            .add("logo", logo)
            .build()

        val request = okhttp3.Request.Builder()
            .url("https://sync.example/backend_shago/sync_database.php")
            .post(requestBody)
            .build()

        // Run on Dispatchers.IO by saveEntrepriseData; timeouts and network errors throw into its
        // catch.
        val response = client.newCall(request).execute()
        return response.body?.string()
    }

    /**
     * Enregistre ou met à jour l'entreprise restaurée depuis le serveur.
     */
    private suspend fun restoreEntrepriseInDatabase(
        cloudNomEntreprise: String,
        cloudNomPrenom: String,
        cloudTel: String,
        cloudEmail: String,
        cloudAdresse: String,
        cloudNif: String,
        cloudRccm: String,
        cloudLogo: String,
        cloudDeviceId: String
    ) {
        // Inserts a new row when none exists, otherwise updates the first row. On update, blank
        // cloud text keeps the stored name, manager, phone, email and address, while NIF, RCCM and
        // logo become null when blank. The device id, code and creation date of an existing row
        // are kept.
        val entrepriseDao = database.entrepriseDao()
        val existing = entrepriseDao.getFirstEntreprise()

        // A new row takes the in-memory company code and the server's device id, with creation and
        // modification set to now.
        if (existing == null) {
            // Nouvelle entreprise
            entrepriseDao.insertEntreprise(
                Entreprise(
                    codeEntreprise = codeEntreprise,
                    deviceId = cloudDeviceId,
                    nomPrenom = cloudNomPrenom,
                    tel = cloudTel,
                    email = cloudEmail,
                    nomEntreprise = cloudNomEntreprise,
                    adresse = cloudAdresse,
                    nif = cloudNif.ifBlank { null },
                    rccm = cloudRccm.ifBlank { null },
                    logo = cloudLogo.ifBlank { null },
                    dateCreation = System.currentTimeMillis(),
                    dateModification = System.currentTimeMillis()
                )
            )
        } else {
            // Mettre à jour
            entrepriseDao.updateEntreprise(
                existing.copy(
                    nomEntreprise = cloudNomEntreprise.ifBlank { existing.nomEntreprise },
                    nomPrenom = cloudNomPrenom.ifBlank { existing.nomPrenom },
                    tel = cloudTel.ifBlank { existing.tel },
                    email = cloudEmail.ifBlank { existing.email },
                    adresse = cloudAdresse.ifBlank { existing.adresse },
                    nif = cloudNif.ifBlank { null },
                    rccm = cloudRccm.ifBlank { null },
                    logo = cloudLogo.ifBlank { null },
                    dateModification = System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Runs only when a row id is known and a first row exists, and writes the in-memory logo into
     * that row with a new modification time.
     */
    fun saveLogoLocally() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // return@withContext leaves only this block, so with no id or no row nothing is
                // written and no error is raised.
                if (entrepriseId <= 0) return@withContext

                val dao = database.entrepriseDao()
                val entreprise = dao.getFirstEntreprise() ?: return@withContext

                // Un logo vide est enregistré comme absent
                val updatedEntreprise = entreprise.copy(
                    logo = logo?.takeIf { it.isNotBlank() },
                    dateModification = System.currentTimeMillis()
                )
                database.entrepriseDao().updateEntreprise(updatedEntreprise)
            }
        }
    }

    /**
     * Update les informations de l'entreprise dans la base de données
     */
    private suspend fun updateEntrepriseInDatabase(
        nom: String,
        responsable: String,
        tel: String,
        mail: String,
        addr: String,
        nifVal: String,
        rccmVal: String
    ) {
        // Skipped entirely when no row id is known, as when the profile came from preferences; the
        // server update has already succeeded by then.
        if (entrepriseId > 0) {
            // A new object replaces the whole row, carrying over the stored creation date.
            val updatedEntreprise = Entreprise(
                id = entrepriseId,
                dateCreation = dateCreation,
                codeEntreprise = codeEntreprise,
                deviceId = deviceId,
                nomPrenom = responsable,
                tel = tel,
                email = mail,
                nomEntreprise = nom,
                adresse = addr,
                nif = nifVal.ifBlank { null },
                rccm = rccmVal.ifBlank { null },
                logo = logo.ifBlank { null },
                dateModification = System.currentTimeMillis()
            )
            database.entrepriseDao().updateEntreprise(updatedEntreprise)
        }
    }
}
