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

class ParametresActivity : AppCompatActivity() {

    companion object {
        private const val BASE_URL = "https://backend.example/api/"
    }

    private lateinit var binding: ActivityParametresBinding
    private var currentPhotoUri: Uri? = null
    internal var currentUserId: Long = 0
    internal lateinit var database: AppDatabase
    internal var entrepriseId: Long = 0
    private var isAdmin: Boolean = false

    internal var codeEntreprise: String = ""
    internal var deviceId: String = ""
    private var nomEntreprise: String = ""
    private var nomPrenom: String = ""
    private var telephone: String = ""
    private var email: String = ""
    private var adresse: String = ""
    private var nif: String = ""
    private var rccm: String = ""
    internal var logo: String = ""
    private var dateCreation: Long = System.currentTimeMillis()
    private var tempLogoBase64: String = ""

    /**
     * Result launchers are registered as fields so they exist before the activity reaches STARTED,
     * which registerForActivityResult requires.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> uri?.let { processImageUri(it) } }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> if (success) currentPhotoUri?.let { processImageUri(it) } }

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) openCamera()
        else Toast.makeText(this, "Permission caméra refusée", Toast.LENGTH_SHORT).show()
    }

    internal val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    private val syncService: SyncService by lazy { SyncService(this, this) }
    /**
     * The set holds each id once and keeps the order in which ids were added.
     */
    private val handledImmediateWorkIds: MutableSet<String> = LinkedHashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be inflated before any setup call below, since they all touch its views.
        binding = ActivityParametresBinding.inflate(layoutInflater)
        setContentView(binding.root)

        database = AppDatabase.getDatabase(this)
        // This stays 0 when no session has been saved.
        currentUserId = getSharedPreferences("user_session", MODE_PRIVATE)
            .getLong("user_id", 0L)

        setupToolbar()
        loadEntrepriseFromSQLite()
        loadAutoSyncSettings()
        setupListeners()
        setupBiometric()
        updateVersionText()
        loadCurrentUserRole()
        observeWorkManager()
    }

    override fun onResume() {
        super.onResume()
        // Sync settings are read again on each resume so that values changed while this screen was
        // hidden show up.
        loadAutoSyncSettings()
        loadConflictsCount()
    }

    // =========================================================================
    //  RÔLES UTILISATEUR
    // =========================================================================

    private fun loadCurrentUserRole() {
        lifecycleScope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    database.userDao().currentUser()
                }
                // When there is no current user or its typeCompte is null, the comparison yields
                // false, so the screen falls back to the restricted, read-only layout.
                isAdmin = user?.typeCompte.equals("admin", ignoreCase = true)
                android.util.Log.d("ParametresActivity",
                    "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin")
                // This runs back on the main thread after withContext returns, so touching views
                // here is allowed.
                setupUserRoleRestrictions()
            } catch (e: Exception) {
                android.util.Log.e("ParametresActivity", "Erreur chargement rôle: ${e.message}")
                // Any failure while reading the user also ends in the non-admin restrictions,
                // never in admin access.
                isAdmin = false
                setupUserRoleRestrictions()
            }
        }
    }

    /**
     * The admin branch only toggles the badge and the danger card; every other control keeps the
     * state the layout gives it.
     */
    private fun setupUserRoleRestrictions() {
        if (isAdmin) {
            binding.badgeAdminGestion.visibility = View.GONE
            binding.cardDangerZone.visibility    = View.VISIBLE
        } else {
            binding.cardDangerZone.visibility = View.GONE
            // Non-admins see these buttons greyed out through alpha as well as disabled, while the
            // logo button is removed entirely.
            binding.btnModifier.apply { isEnabled = false; alpha = 0.4f }
            binding.btnChangeLogo.apply {
                isEnabled = false
                visibility = View.GONE
            }
            binding.cardLogo.isClickable = false
            binding.btnGererLicence.apply { isEnabled = false; alpha = 0.5f; isClickable = false }
            binding.btnGererUsers.apply   { isEnabled = false; alpha = 0.5f; isClickable = false }
            binding.badgeAdminGestion.visibility = View.VISIBLE
            binding.cardGestion.alpha = 0.85f
            showReadOnlyBadge()
        }
    }

    private fun showReadOnlyBadge() {
        binding.toolbar.subtitle = "👁 Mode lecture seule"
    }

    // =========================================================================
    //  TOOLBAR
    // =========================================================================

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }
    }

    // =========================================================================
    //  VERSION & COPYRIGHT
    // =========================================================================

    private fun updateVersionText() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName can be null, so a fixed label is shown in its place.
            val versionName = packageInfo.versionName ?: "1.4"
            val versionCode = packageInfo.versionCode
            binding.tvVersion.text = "v$versionName (Build $versionCode)"
        } catch (e: Exception) { binding.tvVersion.text = "v1.4" }
        updateCopyright()
    }

    private fun updateCopyright() {
        try {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // In 2026 this shows "© 2026"; in 2028 it shows "© 2026-2028".
            binding.tvCopyright.text = if (currentYear > 2026) "© 2026-$currentYear SOCIETE EXEMPLE. Tous droits réservés."
            else "© 2026 SOCIETE EXEMPLE. Tous droits réservés."
        } catch (e: Exception) {}
    }

    // =========================================================================
    //  CHARGEMENT ENTREPRISE SQLite
    // =========================================================================

    private fun loadEntrepriseFromSQLite() {
        lifecycleScope.launch {
            try {
                val entity = withContext(Dispatchers.IO) { database.entrepriseDao().entreprise() }
                entity?.let {
                    entrepriseId   = it.id
                    codeEntreprise = it.codeEntreprise
                    deviceId       = it.deviceId
                    nomEntreprise  = it.nomEntreprise
                    nomPrenom      = it.nomPrenom
                    telephone      = it.tel
                    email          = it.email
                    adresse        = it.adresse
                    nif            = it.nif ?: ""
                    rccm           = it.rccm ?: ""
                    logo           = it.logo ?: ""
                    dateCreation   = it.dateCreation
                    updateBadge()
                } ?: run { loadFromPrefs() }
            } catch (e: Exception) { loadFromPrefs() }
        }
    }

    private fun loadFromPrefs() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        codeEntreprise = prefs.getString("code_entreprise", "") ?: ""
        nomEntreprise  = prefs.getString("nom_entreprise",  "") ?: ""
        email          = prefs.getString("email_entreprise","") ?: ""
        updateBadge()
    }

    private fun updateBadge() {
        // Blank values are shown as placeholders rather than as empty text.
        binding.tvNomEntreprise.text = nomEntreprise.ifBlank { "Mon Entreprise" }
        binding.tvCodeEntreprise.text = codeEntreprise.ifBlank { "---" }
        // The email line is hidden entirely when there is no email, so no empty row is left.
        if (email.isNotBlank()) { binding.tvEmailEntreprise.text = email; binding.tvEmailEntreprise.visibility = View.VISIBLE }
        else binding.tvEmailEntreprise.visibility = View.GONE
        displayLogo()
    }

}
