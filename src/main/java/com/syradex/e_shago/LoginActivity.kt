/*
 * Écran de connexion, point d'entrée de l'application. Il lit l'entreprise enregistrée sur
 * l'appareil, authentifie l'utilisateur local (identifiant + mot de passe, ou biométrie pour
 * l'utilisateur qui l'a activée), enregistre la session dans les préférences "user_session" lues
 * par les autres écrans, puis ouvre LoadingTransitionActivity qui mène au tableau de bord. Il mène
 * aussi à l'inscription, au mot de passe oublié, à la synchronisation d'un compte existant et à la
 * démo.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.DemoSyncRequest
import com.syradex.e_shago.api.RestoreAllResponse
import com.syradex.e_shago.api.SyncDataResponse
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    /**
     * Both are set at the start of onCreate, before any listener or coroutine can use them; every
     * local read and write goes through database, while userRepository wraps its user DAO for
     * password checks and last-login stamps.
     */
    internal lateinit var database: AppDatabase
    internal lateinit var userRepository: UserRepository

    // Vues
    private lateinit var etUsername: TextInputEditText
    private lateinit var etPassword: TextInputEditText
    private lateinit var usernameContainer: TextInputLayout
    private lateinit var passwordContainer: TextInputLayout
    private lateinit var btnLogin: MaterialButton
    private lateinit var tvNomEntreprise: TextView
    private lateinit var tvCodeEntreprise: TextView
    private lateinit var layoutBiometricLogin: View
    private lateinit var tvBiometricUserName: TextView
    /**
     * Shown and hidden only by showLoading, which also turns btnLogin off and on with it.
     */
    private lateinit var loadingContainer: View

    /** Utilisateur dont la biométrie est activée ; null tant qu'aucun n'est trouvé. */
    private var biometricUser: User? = null

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * Name of the preferences file written by saveSession; being a public constant, other
         * screens can open the same file by this name.
         */
        const val SESSION_PREFS = "user_session"
    }

    /**
     * Order matters: database must exist before checkEntrepriseAndUpdateUI queries it, and
     * initViews must run before that coroutine writes into tvNomEntreprise and the biometric
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        database = AppDatabase.getDatabase(this)
        userRepository = UserRepository(database.userDao())

        initViews()
        setupListeners()
        checkEntrepriseAndUpdateUI()
    }

    private fun initViews() {
        // requireViewById throws if the id is missing from activity_login, so these views are
        // mandatory; optional views below use findViewById with a safe call and are simply skipped
        // when absent.
        etUsername = ActivityCompat.requireViewById(this, R.id.etUsername)
        etPassword = ActivityCompat.requireViewById(this, R.id.etPassword)
        usernameContainer = ActivityCompat.requireViewById(this, R.id.usernameContainer)
        passwordContainer = ActivityCompat.requireViewById(this, R.id.passwordContainer)
        btnLogin = ActivityCompat.requireViewById(this, R.id.btnLogin)
        tvNomEntreprise = ActivityCompat.requireViewById(this, R.id.tvNomEntreprise)
        tvCodeEntreprise = ActivityCompat.requireViewById(this, R.id.tvCodeEntreprise)
        layoutBiometricLogin = ActivityCompat.requireViewById(this, R.id.layoutBiometricLogin)
        tvBiometricUserName = ActivityCompat.requireViewById(this, R.id.tvBiometricUserName)
        loadingContainer = ActivityCompat.requireViewById(this, R.id.loadingContainer)

        // Reading the version is guarded: if the package lookup throws, the error is only logged
        // and tvVersion keeps whatever text the layout gave it.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            findViewById<TextView>(R.id.tvVersion)?.text = "Version ${packageInfo.versionName}"
        } catch (e: Exception) {
            Log.e(TAG, "Version introuvable: ${e.message}")
        }
    }

    private fun setupListeners() {
        btnLogin.setOnClickListener { handleLogin() }
        // Each optional button gets its listener only if findViewById finds it; a layout without
        // it leaves that action unavailable rather than crashing.
        findViewById<View>(R.id.btnBiometricLogin)?.setOnClickListener { showBiometricPrompt() }
        findViewById<View>(R.id.tvForgotPassword)?.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        findViewById<View>(R.id.btnRegister)?.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        findViewById<View>(R.id.btnSync)?.setOnClickListener { showSyncChoiceDialog() }
        findViewById<View>(R.id.btnDemo)?.setOnClickListener { confirmDemoLogin() }
    }

    /**
     * The entreprise is read on the IO dispatcher; when none is stored the demo starts at once,
     * since handleDemoLogin's clearAllTables has nothing to erase, otherwise the user must confirm
     * in a dialog naming that entreprise.
     */
    private fun confirmDemoLogin() {
        lifecycleScope.launch {
            val existante = withContext(Dispatchers.IO) { database.entrepriseDao().getFirstEntreprise() }
            if (existante == null) {
                handleDemoLogin()
                return@launch
            }
            AlertDialog.Builder(this@LoginActivity)
                .setMessage("Les données de ${existante.nomEntreprise} enregistrées sur cet appareil seront effacées. Continuer ?")
                .setPositiveButton("Continuer") { _, _ -> handleDemoLogin() }
                .setNegativeButton(R.string.annuler_login, null)
                .show()
        }
    }

    // ========================================
    // ENTREPRISE ENREGISTRÉE
    // ========================================

    /**
     * Affiche l'entreprise de l'appareil, ou invite à créer/synchroniser un compte quand aucune
     * n'est enregistrée.
     */
    private fun checkEntrepriseAndUpdateUI() {
        // Runs in lifecycleScope, so it is cancelled with the activity; any exception is only
        // logged, leaving the labels as set by the layout.
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) { checkEntrepriseAndUpdateUIEntreprise() }
                if (entreprise == null) {
                    tvNomEntreprise.text = getString(R.string.login_no_entreprise)
                    tvCodeEntreprise.text = ""
                    // Without an entreprise there is no code to look up a biometric user with, so
                    // the biometric layout is hidden directly.
                    layoutBiometricLogin.visibility = View.GONE
                } else {
                    tvNomEntreprise.text = entreprise.nomEntreprise
                    tvCodeEntreprise.text = entreprise.codeEntreprise
                    // setupBiometricButton launches its own coroutine, so the biometric layout is
                    // updated a moment after the entreprise labels.
                    setupBiometricButton(entreprise.codeEntreprise)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur lecture entreprise: ${e.message}", e)
            }
        }
    }

    /**
     * Null means no entreprise is stored locally; only the first row is read, whatever others exist.
     */
    private suspend fun checkEntrepriseAndUpdateUIEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    // ========================================
    // CONNEXION PAR IDENTIFIANT / MOT DE PASSE
    // ========================================

    private fun handleLogin() {
        // Earlier errors are cleared first so a field the user has corrected no longer shows its
        // old message.
        usernameContainer.error = null
        passwordContainer.error = null

        // Only the login is trimmed: " bob " becomes "bob", while a password with leading or
        // trailing spaces is checked exactly as typed.
        val login = etUsername.text?.toString()?.trim().orEmpty()
        val password = etPassword.text?.toString().orEmpty()

        // Checks stop at the first empty field, so only one error is shown and that field gets
        // focus.
        if (login.isEmpty()) {
            usernameContainer.error = getString(R.string.error_login_required)
            etUsername.requestFocus()
            return
        }
        if (password.isEmpty()) {
            passwordContainer.error = getString(R.string.error_empty_password)
            etPassword.requestFocus()
            return
        }

        // Disabling btnLogin here prevents a second tap from starting a parallel login; every exit
        // path that stays on this screen calls showLoading(false) to re-enable it.
        showLoading(true)
        lifecycleScope.launch {
            try {
                // The entreprise is checked before any user lookup, so with an empty entreprise
                // table no authentication is attempted and a toast is shown instead.
                val entreprise = withContext(Dispatchers.IO) { handleLoginEntreprise() }
                if (entreprise == null) {
                    showLoading(false)
                    Toast.makeText(this@LoginActivity, R.string.login_no_entreprise, Toast.LENGTH_LONG).show()
                    return@launch
                }

                // A null result covers both an unknown login and a wrong password, and both get
                // the same login_failed message on the password field and in a toast.
                val user = withContext(Dispatchers.IO) { userRepository.authenticateUser(login, password) }
                if (user == null) {
                    showLoading(false)
                    passwordContainer.error = getString(R.string.login_failed)
                    Toast.makeText(this@LoginActivity, R.string.login_failed, Toast.LENGTH_SHORT).show()
                    return@launch
                }

                // The last-login stamp is written and awaited on IO before onLoginSuccess
                // navigates away.
                withContext(Dispatchers.IO) { handleLoginUpdateLastLogin(user) }
                onLoginSuccess(user, entreprise)
            } catch (e: Exception) {
                showLoading(false)
                Log.e(TAG, "Erreur connexion: ${e.message}", e)
                Toast.makeText(this@LoginActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns null when the table is empty; otherwise the first stored entreprise is used for login.
     */
    private suspend fun handleLoginEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    /**
     * Stamps the user's last login by id; callers should run it only after authentication succeeds.
     */
    private suspend fun handleLoginUpdateLastLogin(user: User) {
        userRepository.updateLastLogin(user.id)
    }

    /**
     * Enregistre la session lue par les autres écrans, puis ouvre l'écran de transition.
     */
    private fun onLoginSuccess(user: User, entreprise: Entreprise) {
        // The session is saved before startActivity so the next screen finds it; apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        saveSession(user, entreprise)
        showLoading(false)
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show()

        val intent = Intent(this, LoadingTransitionActivity::class.java).apply {
            putExtra(LoadingTransitionActivity.EXTRA_USER_NAME, user.nomPrenom)
            putExtra(LoadingTransitionActivity.EXTRA_USER_ROLE, user.typeCompte)
        }
        startActivity(intent)
        // finish() removes this screen from the back stack, so Back from the following screens
        // does not return to login.
        finish()
    }

    private fun saveSession(user: User, entreprise: Entreprise) {
        // Writes two files: "user_session" with the user and a login timestamp, and "user_prefs"
        // with the entreprise, where its code is stored under both "code_entreprise" and
        // "entreprise". is_admin compares typeCompte ignoring case, so "Admin" or "ADMIN" gives
        // true but "admin " with a trailing space gives false.
        getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit()
            .putLong("user_id", user.id)
            .putString("user_name", user.nomPrenom)
            .putString("user_role", user.typeCompte)
            .putString("user_login", user.login)
            .putString("code_entreprise", entreprise.codeEntreprise)
            .putBoolean("is_admin", user.typeCompte.equals("admin", ignoreCase = true))
            .putLong("last_login_time", System.currentTimeMillis())
            .apply()
        // L'entreprise connectée, lue dans "user_prefs" par les paramètres, la licence, les utilisateurs et WhatsApp
        getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
            .putString("code_entreprise", entreprise.codeEntreprise)
            .putString("nom_entreprise", entreprise.nomEntreprise)
            .putString("email_entreprise", entreprise.email)
            .putString("entreprise", entreprise.codeEntreprise)
            .apply()
    }

    // ========================================
    // CONNEXION BIOMÉTRIQUE
    // ========================================

    /**
     * Le bouton n'apparaît que si un utilisateur de l'entreprise a activé la biométrie et que
     * l'appareil sait l'utiliser.
     */
    private fun setupBiometricButton(codeEntreprise: String) {
        // The device check uses BIOMETRIC_WEAK and counts only BIOMETRIC_SUCCESS; any other
        // status, such as no hardware or nothing enrolled, hides the layout even if a user has
        // biometrics enabled.
        lifecycleScope.launch {
            val user = withContext(Dispatchers.IO) { setupBiometricButtonUserWithBiometric(codeEntreprise) }
            val canAuthenticate = BiometricManager.from(this@LoginActivity)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            if (user != null && canAuthenticate) {
                biometricUser = user
                tvBiometricUserName.text = user.nomPrenom
                layoutBiometricLogin.visibility = View.VISIBLE
            } else {
                // Resetting to null makes sure loginWithBiometric cannot log in a user found by an
                // earlier call.
                biometricUser = null
                layoutBiometricLogin.visibility = View.GONE
            }
        }
    }

    /**
     * Null means no user of this entreprise code has biometrics enabled, so no biometric user exists.
     */
    private suspend fun setupBiometricButtonUserWithBiometric(codeEntreprise: String): User? {
        return database.userDao().getUserWithBiometricEnabled(codeEntreprise)
    }

    private fun showBiometricPrompt() {
        // A new prompt is built on each tap; callbacks run on the main executor, so they can touch
        // views and start loginWithBiometric directly. onAuthenticationError is not overridden, so
        // a cancel or lockout triggers nothing here.
        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    loginWithBiometric()
                }

                // Called for each rejected attempt while the prompt stays open, so several toasts
                // can appear in one session.
                override fun onAuthenticationFailed() {
                    Toast.makeText(this@LoginActivity, R.string.login_biometric_failed, Toast.LENGTH_SHORT).show()
                }
            }
        )
        // BiometricPrompt requires a negative button text when device credentials are not allowed,
        // otherwise build() throws; the subtitle falls back to a generic string when biometricUser
        // is null.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_biometric))
            .setSubtitle(biometricUser?.nomPrenom ?: getString(R.string.login_biometric_subtitle))
            .setNegativeButtonText(getString(R.string.annuler_login))
            .build()
        prompt.authenticate(promptInfo)
    }

    private fun loginWithBiometric() {
        // Uses the user found by setupBiometricButton; if it is null the success callback does
        // nothing and no loading is shown.
        val user = biometricUser ?: return
        showLoading(true)
        lifecycleScope.launch {
            val entreprise = withContext(Dispatchers.IO) { loginWithBiometricEntreprise() }
            if (entreprise == null) {
                showLoading(false)
                Toast.makeText(this@LoginActivity, R.string.login_no_entreprise, Toast.LENGTH_LONG).show()
                return@launch
            }
            // Same stamping helper as the password path, then the same onLoginSuccess, so both
            // paths save an identical session.
            withContext(Dispatchers.IO) { handleLoginUpdateLastLogin(user) }
            onLoginSuccess(user, entreprise)
        }
    }

    /**
     * Biometric login reads the same first entreprise row; null means nothing stored locally.
     */
    private suspend fun loginWithBiometricEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    // ========================================
    // SYNCHRONISATION D'UN COMPTE EXISTANT
    // ========================================

    private fun showSyncChoiceDialog() {
        // The dialog index selects the screen: 0 opens SyncAdminActivity and any other index opens
        // SyncActivity, so the order of this array must match that test.
        val choix = arrayOf(getString(R.string.sync_admin_title), getString(R.string.sync_guest_title))
        AlertDialog.Builder(this)
            .setTitle(R.string.sync_title)
            .setItems(choix) { _, which ->
                val cible = if (which == 0) SyncAdminActivity::class.java else SyncActivity::class.java
                startActivity(Intent(this, cible))
            }
            .setNegativeButton(R.string.annuler_login, null)
            .show()
    }

    // ========================================
    // DÉMO
    // ========================================

    /**
     * Demande le compte de démo au serveur, l'enregistre sur l'appareil comme le fait la
     * synchronisation, vérifie que ses données sont disponibles puis connecte son premier
     * utilisateur.
     */
    private fun handleDemoLogin() {
        // Steps run in order: demo sync request, restore check, local wipe and insert, then login;
        // each failure stops the chain and re-enables the button.
        showLoading(true)
        lifecycleScope.launch {
            try {
                // A fresh device id is generated on each demo run; it is sent to the server and
                // stored in the new Entreprise row.
                val deviceId = Entreprise.generateDeviceId()
                val response = withContext(Dispatchers.IO) { handleDemoLoginResponse(deviceId) }
                val body = response.body()
                val syncData = body?.data
                // All four conditions must hold to continue; on failure the server's message is
                // shown when a body exists, otherwise the generic login_demo_error string.
                if (!response.isSuccessful || body == null || !body.success || syncData == null) {
                    showLoading(false)
                    Toast.makeText(this@LoginActivity, body?.message ?: getString(R.string.login_demo_error), Toast.LENGTH_LONG).show()
                    return@launch
                }

                val codeEntrepriseDemo = syncData.entreprise.code_entreprise
                // The restore call serves only as a check here: its body is tested for success and
                // its message, but no restored data is written in this method.
                val restore = withContext(Dispatchers.IO) { handleDemoLoginRestoreResponse(codeEntrepriseDemo) }
                if (!restore.isSuccessful || restore.body()?.success != true) {
                    showLoading(false)
                    Toast.makeText(this@LoginActivity, restore.body()?.message ?: getString(R.string.login_demo_error), Toast.LENGTH_LONG).show()
                    return@launch
                }

                val (entreprise, user) = withContext(Dispatchers.IO) {
                    // clearAllTables runs only after both server calls succeeded, so a network
                    // failure leaves the existing local data untouched; from here on it is
                    // replaced by the demo entreprise and users.
                    database.clearAllTables()
                    val e = syncData.entreprise
                    val entrepriseDemo = Entreprise(
                        codeEntreprise = e.code_entreprise,
                        deviceId = deviceId,
                        nomPrenom = e.nom_prenom,
                        tel = e.tel,
                        email = e.email,
                        nomEntreprise = e.nom_entreprise,
                        adresse = e.adresse,
                        nif = e.nif,
                        rccm = e.rccm,
                        logo = e.logo
                    )
                    database.entrepriseDao().insertEntreprise(entrepriseDemo)
                    // Each user from the response is inserted with the fields listed; an empty
                    // users list inserts nothing and leads to the null check below.
                    for (u in syncData.users) {
                        database.userDao().insertUser(
                            User(
                                id = u.id,
                                codeEntreprise = u.code_entreprise,
                                nomPrenom = u.nom_prenom,
                                typeCompte = u.type_compte,
                                login = u.login,
                                password = u.password
                            )
                        )
                    }
                    // The first user is read back from the database by login instead of using the
                    // network object, so what logs in is the stored row; with an empty list
                    // premier is null.
                    val premier = syncData.users.firstOrNull()?.let { database.userDao().getUserByLogin(it.login) }
                    entrepriseDemo to premier
                }

                // Reaching this branch means the local tables have already been replaced by the
                // demo data, yet no one is logged in.
                if (user == null) {
                    showLoading(false)
                    Toast.makeText(this@LoginActivity, R.string.login_demo_error, Toast.LENGTH_LONG).show()
                    return@launch
                }
                withContext(Dispatchers.IO) { handleLoginUpdateLastLogin(user) }
                onLoginSuccess(user, entreprise)
            } catch (e: Exception) {
                showLoading(false)
                Log.e(TAG, "Erreur démo: ${e.message}", e)
                Toast.makeText(this@LoginActivity, R.string.login_demo_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sends the fixed demo key with this device's id; the Retrofit Response is returned unchecked, so
     * callers must test success and body.
     */
    private suspend fun handleDemoLoginResponse(deviceId: String): Response<SyncDataResponse> {
        // Sends the fixed key and this run's device id in a DemoSyncRequest; handleDemoLogin
        // checks the HTTP status, the body, its success flag and its data.
        return ApiClient.apiService.demoSync(
            DemoSyncRequest(
                "DEMO_KEY_PLACEHOLDER",
                deviceId
            )
        )
    }

    /**
     * Asks for every record of the given entreprise code; the 0L argument is passed unchanged on every
     * call.
     */
    private suspend fun handleDemoLoginRestoreResponse(codeEntrepriseForRestore: String): Response<RestoreAllResponse> {
        // The action string and entreprise code select what the server returns; the caller reads
        // only isSuccessful, success and message.
        return ApiClient.apiService.restoreAll(
            "restore_all",
            codeEntrepriseForRestore,
            0L
        )
    }

    /**
     * Only btnLogin is disabled while loading; the biometric, demo, sync and other buttons stay
     * clickable.
     */
    private fun showLoading(show: Boolean) {
        loadingContainer.visibility = if (show) View.VISIBLE else View.GONE
        btnLogin.isEnabled = !show
    }
}
