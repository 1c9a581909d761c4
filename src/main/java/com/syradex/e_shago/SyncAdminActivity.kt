/*
 * Runs a two-step device enrolment screen: the user enters an email, the server sends a code, and
 * a confirmed code returns company, user and licence data that replace everything in the local
 * Room database. verifyEmail and confirmCode each run one API call on the IO dispatcher inside
 * lifecycleScope, then update the UI back on the main thread. The email, company name and a
 * 15-minute expiry are mirrored in a private SharedPreferences file so the code step can reappear
 * after the activity is recreated. That file is cleared on success, on expiry and when the account
 * is blocked. After confirmCode succeeds, performSync wipes and refills the database, pulls the
 * remaining data through SyncService, schedules notifications and ends on the login screen.
 */
package com.syradex.e_shago

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.ConfirmSyncRequest
import com.syradex.e_shago.api.VerifyEmailRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.databinding.ActivitySyncAdminBinding
import com.syradex.e_shago.utils.NotificationHelper
import com.syradex.e_shago.utils.NotificationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Screen state for both steps lives in the fields below, and the coroutines write them back on the
 * main thread after each server reply.
 */
class SyncAdminActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySyncAdminBinding
    
    /**
     * Assigned in onCreate. If getDatabase throws, the activity finishes before any listener that
     * could reach performSync is attached.
     */
    private lateinit var database: AppDatabase
    /**
     * Private file holding the pending-code keys from the companion object, kept apart from
     * licence_prefs and auto_sync_settings, which performSync writes.
     */
    private lateinit var syncPrefs: SharedPreferences

    /**
     * verifyEmail sets this from the field before the request is sent, and the restore sets it
     * from saved state. confirmCode sends it, so a failed lookup still replaces the address used
     * by the next confirmation, while the saved state keeps the last successful one.
     */
    private var currentEmail: String = ""
    /**
     * Filled from nom_entreprise in the verify response, or empty when that is absent, and read
     * only for the success notification text.
     */
    private var entrepriseName: String = ""
    /**
     * A new random UUID for each confirmation attempt, sent as device_id. The Entreprise row
     * stored later takes its deviceId from the response, not from this field.
     */
    private var newDeviceId: String = ""

    /**
     * savePendingCodeState writes these keys together and clearPendingCodeState removes them
     * together. KEY_PENDING_CODE decides whether the others are read at all.
     */
    companion object {
        private const val SYNC_PREFS = "sync_code_prefs"
        private const val KEY_PENDING_CODE = "pending_code_state"
        private const val KEY_EMAIL = "pending_email"
        private const val KEY_ENTREPRISE_NAME = "pending_entreprise_name"
        private const val KEY_CODE_EXPIRES_AT = "code_expires_at"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySyncAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        
        // Initialiser les préférences de synchronisation
        syncPrefs = getSharedPreferences(SYNC_PREFS, MODE_PRIVATE)
        
        // Initialiser la base de données Room de manière sécurisée
        try {
            database = AppDatabase.getDatabase(this)
        } catch (e: Exception) {
            android.util.Log.e("SyncAdminActivity", "❌ Erreur initialisation BD: ${e.message}", e)
            Toast.makeText(this, "Erreur d'initialisation de la base de données", Toast.LENGTH_LONG).show()
            // finish() alone does not stop onCreate, so the return is what keeps the rest of
            // onCreate from running after a failed database init.
            finish()
            return
        }

        // Listeners are attached before the restore, so a step-2 card revealed by
        // restorePendingCodeState is already wired to confirmCode.
        setupListeners()
        
        // Restaurer l'état si un code était en cours de validation
        restorePendingCodeState()
    }

    /**
     * Restaure l'état si un code de vérification était en attente
     */
    private fun restorePendingCodeState() {
        val hasPendingCode = syncPrefs.getBoolean(KEY_PENDING_CODE, false)
        val expiresAt = syncPrefs.getLong(KEY_CODE_EXPIRES_AT, 0)
        val now = System.currentTimeMillis()

        // There are three cases. A set flag with a future expiry restores step 2. A set flag whose
        // expiry has passed, or is missing and so defaults to 0, clears the stale keys. No flag
        // leaves everything untouched.
        if (hasPendingCode && expiresAt > now) {
            // Code toujours valide, restaurer l'état
            currentEmail = syncPrefs.getString(KEY_EMAIL, "") ?: ""
            entrepriseName = syncPrefs.getString(KEY_ENTREPRISE_NAME, "") ?: ""
            
            // With a valid flag but an empty stored email, nothing is shown and the keys stay
            // until they expire.
            if (currentEmail.isNotEmpty()) {
                binding.etEmail.setText(currentEmail)
                
                // Calculer le temps restant en minutes
                val remainingMinutes = ((expiresAt - now) / 60000).toInt()
                
                // remainingMinutes above uses integer division and truncates: 14 min 59 s left
                // shows 14, and under one minute shows 0.
                binding.cardStep2.visibility = View.VISIBLE
                // Afficher un message avec le temps restant
                binding.tvCodeSentMessage.text = getString(R.string.sync_code_sent) + 
                    "\n\n⏱️ Code valide encore $remainingMinutes minute(s)"

                // Mettre le focus sur le champ code
                binding.etCode.requestFocus()
                Toast.makeText(this, "Un code de vérification est en attente pour $currentEmail", Toast.LENGTH_LONG).show()
            }
        } else if (hasPendingCode) {
            // Code expiré, nettoyer
            clearPendingCodeState()
        }
    }

    /**
     * Sauvegarde l'état du code en cours de validation
     */
    private fun savePendingCodeState() {
        // Le code expire après 15 minutes
        val expiresAt = System.currentTimeMillis() + (15 * 60 * 1000)
        
        // expiresAt is 15 × 60 × 1000 = 900000 ms after the server reply is handled, measured on
        // the device clock and not taken from the response. A resend goes through verifyEmail
        // again and restarts this window; apply() writes asynchronously.
        syncPrefs.edit().apply {
            putBoolean(KEY_PENDING_CODE, true)
            putString(KEY_EMAIL, currentEmail)
            putString(KEY_ENTREPRISE_NAME, entrepriseName)
            putLong(KEY_CODE_EXPIRES_AT, expiresAt)
            apply()
        }
    }

    /**
     * Nettoie l'état du code en attente
     */
    private fun clearPendingCodeState() {
        // Removes the same four keys that savePendingCodeState writes. Afterwards
        // getBoolean(KEY_PENDING_CODE) falls back to false, so restorePendingCodeState does
        // nothing.
        syncPrefs.edit().apply {
            remove(KEY_PENDING_CODE)
            remove(KEY_EMAIL)
            remove(KEY_ENTREPRISE_NAME)
            remove(KEY_CODE_EXPIRES_AT)
            apply()
        }
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnVerifyEmail.setOnClickListener { verifyEmail() }
        binding.btnConfirmCode.setOnClickListener { confirmCode() }
        // Resend repeats the whole email step with whatever the email field currently holds, so
        // editing the address and tapping resend switches to that address.
        binding.tvResendCode.setOnClickListener { verifyEmail() }
    }

    /**
     * Validates the address locally, then asks the server to send a code. On success it records
     * the pending state and reveals step 2.
     */
    private fun verifyEmail() {
        val email = binding.etEmail.text.toString().trim()

        if (email.isEmpty()) {
            binding.etEmail.error = getString(R.string.error_email_required)
            // The shake targets the field's parent view rather than the EditText itself, and the
            // code field uses the same pattern.
            shakeView(binding.etEmail.parent as View)
            return
        }

        // Patterns.EMAIL_ADDRESS rejects input such as "name@" before any network call is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.error = getString(R.string.error_email_invalid)
            shakeView(binding.etEmail.parent as View)
            return
        }

        currentEmail = email
        // The two action buttons stay disabled until showLoading(false) runs, which happens on
        // every outcome below.
        showLoading(true, getString(R.string.sync_loading))

        lifecycleScope.launch {
            try {
                // Only the API call runs on IO. The rest of the coroutine continues on
                // lifecycleScope's main dispatcher, so views are touched directly.
                val response = withContext(Dispatchers.IO) {
                    ApiClient.apiService.verifyEmail(VerifyEmailRequest(email))
                }

                showLoading(false)

                // Both an HTTP success status and success == true in the body are required. A
                // success status with success false, or with a null body, falls to the else
                // branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    // savePendingCodeState reads entrepriseName and currentEmail, so both must be
                    // set before it is called.
                    entrepriseName = response.body()?.data?.nom_entreprise ?: ""
                    
                    // Sauvegarder l'état du code en attente
                    savePendingCodeState()
                    
                    showStep2()
                    Toast.makeText(
                        this@SyncAdminActivity,
                        getString(R.string.sync_code_sent_success, email),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Utiliser le message du serveur si disponible
                    val message = response.body()?.message 
                        ?: getString(R.string.sync_email_not_found)
                    Toast.makeText(
                        this@SyncAdminActivity,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: Exception) {
                // Network or parsing exceptions land here. The toast joins sync_error with the
                // exception text, and no pending state is saved.
                showLoading(false)
                Toast.makeText(
                    this@SyncAdminActivity,
                    "${getString(R.string.sync_error)}: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sends the entered code with currentEmail and a fresh device id. Success hands the payload to
     * performSync while the loading overlay stays up. Failure either shows the block dialog or
     * clears the field for another try.
     */
    private fun confirmCode() {
        val code = binding.etCode.text.toString().trim()

        // Only a trimmed code of exactly six characters is sent, so "12345" and "1234567" both
        // stop here. The characters are not checked to be digits.
        if (code.isEmpty() || code.length != 6) {
            binding.etCode.error = getString(R.string.sync_code_invalid)
            shakeView(binding.etCode.parent as View)
            return
        }

        // Generated before each request, so every attempt, including a retry after a wrong code,
        // sends a different id.
        newDeviceId = UUID.randomUUID().toString()
        showLoading(true, getString(R.string.sync_downloading))

        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiClient.apiService.confirmSync(
                        ConfirmSyncRequest(
                            email = currentEmail,
                            code = code,
                            device_id = newDeviceId
                        )
                    )
                }

                // showLoading is not called on this path; performSync changes the overlay message
                // and hides it only when the import has finished.
                if (response.isSuccessful && response.body()?.success == true) {
                    response.body()?.data?.let { syncData ->
                        val licenceWarning = response.body()?.licence_warning
                        // Missing licence flags default to false, which leads to the plain
                        // toast-and-login ending in performSync. A null licence_warning makes the
                        // dialog fall back to its built-in text.
                        val licenceExpired = response.body()?.licence_expired ?: false
                        val licenceSuspended = response.body()?.licence_suspended ?: false
                        performSync(syncData, licenceWarning, licenceExpired, licenceSuspended)
                    }
                } else {
                    showLoading(false)
                    
                    // Vérifier si l'utilisateur est bloqué
                    if (response.body()?.blocked == true) {
                        // A blocked reply ends the attempt before the toast and field reset, and
                        // showBlockedDialog also discards the pending code state.
                        showBlockedDialog(response.body()?.blocked_until)
                        return@launch
                    }
                    
                    // Utiliser le message du serveur si disponible
                    // The server's message is used when provided; otherwise the generic
                    // invalid-code text is shown, whether or not attempts remain.
                    val message = response.body()?.message ?: getString(R.string.sync_code_invalid)
                    
                    Toast.makeText(
                        this@SyncAdminActivity,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                    
                    // Effacer le code invalide et remettre le focus pour nouvelle saisie
                    binding.etCode.text?.clear()
                    binding.etCode.requestFocus()
                }

            } catch (e: Exception) {
                // Exceptions escaping performSync, such as one from the database transaction, also
                // arrive here because it is called inside this try.
                showLoading(false)
                Toast.makeText(
                    this@SyncAdminActivity,
                    "${getString(R.string.sync_error)}: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    /**
     * Affiche une boîte de dialogue quand le compte est bloqué
     */
    private fun showBlockedDialog(blockedUntil: String?) {
        // Nettoyer l'état du code puisqu'il est maintenant invalidé
        clearPendingCodeState()
        
        // Only whether blockedUntil is null matters; its value is never shown. A non-null value
        // gives the generic temporary-block text, and null gives the 30-minute text.
        val message = if (blockedUntil != null) {
            "Trop de tentatives incorrectes.\n\nVotre compte est temporairement bloqué.\nRéessayez plus tard."
        } else {
            "Trop de tentatives. Veuillez patienter 30 minutes."
        }
        
        // Back presses and outside taps cannot dismiss the dialog. OK is the only exit, and it
        // closes the activity.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle("⚠️ Compte bloqué")
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                finish() // Retourner à l'écran précédent
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Replaces local data with the confirmed payload inside one withTransaction call: it clears
     * all tables, inserts the company, the users and the optional licence, then asks SyncService
     * for the remaining cloud data. It then reports success on the main thread, where the licence
     * flags only choose between the warning dialog and the direct redirect.
     */
    private suspend fun performSync(
        syncData: com.syradex.e_shago.api.SyncData,
        licenceWarning: String? = null,
        licenceExpired: Boolean = false,
        licenceSuspended: Boolean = false
    ) {
        // Keeps view updates on the main thread whatever dispatcher performSync is called from.
        withContext(Dispatchers.Main) {
            binding.tvLoadingMessage.text = getString(R.string.sync_clearing)
        }

        // Effacer toutes les données locales
        database.withTransaction {
            // Every local table is wiped in the same transaction that writes the response below: if
            // an insert fails or the sync is cancelled before its end, the wipe is rolled back and
            // the previous contents stay.
            database.clearAllTables()

        // Still inside the transaction. The message changes from clearing to importing once
        // clearAllTables has returned.
        withContext(Dispatchers.Main) {
            binding.tvLoadingMessage.text = getString(R.string.sync_importing)
        }

        // Enregistrer les nouvelles données
        withContext(Dispatchers.IO) {
            // 1. Entreprise
            val entreprise = Entreprise(
                codeEntreprise = syncData.entreprise.code_entreprise,
                deviceId = syncData.entreprise.device_id,
                nomPrenom = syncData.entreprise.nom_prenom,
                tel = syncData.entreprise.tel,
                email = syncData.entreprise.email,
                nomEntreprise = syncData.entreprise.nom_entreprise,
                adresse = syncData.entreprise.adresse,
                nif = syncData.entreprise.nif,
                rccm = syncData.entreprise.rccm,
                logo = syncData.entreprise.logo
            )
            // Exactly one Entreprise row is written, from syncData.entreprise. Users follow with
            // one insertUser call per entry, so an empty list leaves the user table empty.
            database.entrepriseDao().insertEntreprise(entreprise)

            // 2. Users
            syncData.users.forEach { userData ->
                val user = User(
                    id = userData.id,
                    codeEntreprise = userData.code_entreprise,
                    nomPrenom = userData.nom_prenom,
                    typeCompte = userData.type_compte,
                    login = userData.login,
                    password = userData.password
                )
                database.userDao().insertUser(user)
            }

            // 3. Licence - Persister dans la base de données Room ET SharedPreferences
            syncData.licence?.let { licenceDto ->
                // Sauvegarder dans SharedPreferences
                val licencePrefs = getSharedPreferences("licence_prefs", MODE_PRIVATE)
                licencePrefs.edit().apply {
                    putString("code_licence", licenceDto.code_licence)
                    putString("type_licence", licenceDto.type_licence)
                    putString("statut", licenceDto.statut)
                    putString("date_debut", licenceDto.date_debut)
                    putString("date_fin", licenceDto.date_fin)
                    putInt("jours_restants", licenceDto.jours_restants)
                    putInt("nb_utilisateurs_max", licenceDto.nb_utilisateurs_max)
                    putInt("nb_produits_max", licenceDto.nb_produits_max)
                    putInt("nb_factures_max", licenceDto.nb_factures_max)
                    putLong("last_sync", System.currentTimeMillis())
                    apply()
                }
                
                // Sauvegarder également dans la base de données Room
                val fonctionnalitesJson = licenceDto.fonctionnalites?.let { 
                    // The features value is re-serialised to a JSON string through JSONObject, and
                    // a null value stays null in the Licence row.
                    org.json.JSONObject(it).toString()
                }
                
                // dateCreation is the device's local time in the yyyy-MM-dd HH:mm:ss pattern with
                // the default locale, not a value from the server.
                val timestamp = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                    .format(java.util.Date())
                
                // codeEntreprise comes from the entreprise block, which ties the licence to the
                // company row inserted above.
                val licence = com.syradex.e_shago.data.entity.Licence(
                    codeLicence = licenceDto.code_licence,
                    codeEntreprise = syncData.entreprise.code_entreprise,
                    typeLicence = licenceDto.type_licence,
                    statut = licenceDto.statut,
                    dateDebut = licenceDto.date_debut,
                    dateFin = licenceDto.date_fin,
                    joursRestants = licenceDto.jours_restants,
                    nbUtilisateursMax = licenceDto.nb_utilisateurs_max,
                    nbProduitsMax = licenceDto.nb_produits_max,
                    nbFacturesMax = licenceDto.nb_factures_max,
                    fonctionnalites = fonctionnalitesJson,
                    dateCreation = timestamp
                )
                
                database.licenceDao().insert(licence)
            }


            // Afficher l'étape de téléchargement des données
            withContext(Dispatchers.Main) {
                // Views are updated through a nested switch to Main because this block runs on IO.
                binding.tvLoadingMessage.text = "Téléchargement des données (produits, factures...)..."
            }
            
            try {
                // SyncService receives the activity as its context. restoreAllFromCloud gets a
                // last sync time of 0 because the tables were just emptied.
                val syncService = SyncService(this@SyncAdminActivity)
                
                // Restaurer les données depuis le cloud dans la nouvelle base
                syncService.restoreAllFromCloud(
                    codeEntreprise = syncData.entreprise.code_entreprise,
                    lastSyncTime = 0L
                )
                
                // last_sync_time is written only when the restore returns without throwing.
                val currentTime = System.currentTimeMillis()
                getSharedPreferences("auto_sync_settings", MODE_PRIVATE).edit()
                    .putLong("last_sync_time", currentTime)
                    .apply()
            } catch (e: Exception) {
                // A restore error is logged and swallowed here. The transaction can still commit
                // with the company, users and licence already inserted, and the user still reaches
                // the login screen.
                android.util.Log.e("SyncAdminActivity", "Erreur restauration données post-sync: ${e.message}", e)
                // Ne pas bloquer le processus de synchronisation pour une erreur de téléchargement
            }
        }
        }

        // Succès
        withContext(Dispatchers.Main) {
            // showLoading(false) also blanks the loading message, since message defaults to an
            // empty string. licenceInfo below adds the type and days, for example "(30 jours
            // restants)", or nothing when there is no licence.
            showLoading(false)
            
            // Nettoyer l'état du code en attente après une synchronisation réussie
            clearPendingCodeState()
            
            // Construire le message de succès avec info licence
            val licenceInfo = syncData.licence?.let { 
                "\n📜 Licence: ${it.type_licence} (${it.jours_restants} jours restants)"
            } ?: ""
            
            // ✅ PLANIFIER TOUTES LES NOTIFICATIONS APRÈS LA SYNCHRONISATION
            NotificationScheduler.scheduleAllNotifications(this@SyncAdminActivity)
            android.util.Log.d("SyncAdminActivity", "✅ Notifications planifiées après synchronisation")
            
            // ✅ Afficher notification de succès de synchronisation
            NotificationHelper.showSystemNotification(
                this@SyncAdminActivity,
                1003,
                getString(R.string.sync_success),
                "Les données de $entrepriseName ont été synchronisées avec succès.$licenceInfo"
            )
            
            // Vérifier si la licence pose problème
            if (licenceExpired || licenceSuspended) {
                // Afficher un avertissement spécial
                showLicenceWarningDialog(licenceWarning, licenceExpired)
            } else {
                // The toast and redirect happen only when neither licence flag is set. Otherwise
                // the dialog's Continuer button performs the same redirect.
                Toast.makeText(
                    this@SyncAdminActivity,
                    R.string.sync_success,
                    Toast.LENGTH_LONG
                ).show()

                redirectToLogin()
            }
        }
    }
    
    /**
     * Affiche un dialogue d'avertissement si la licence pose problème
     */
    private fun showLicenceWarningDialog(warningMessage: String?, isExpired: Boolean) {
        // Expired takes precedence: with both flags true, the title and fallback text are the
        // expired ones. A server warning replaces only the body, and the success prefix is always
        // added.
        val title = if (isExpired) "⚠️ Licence expirée" else "⚠️ Licence suspendue"
        val message = warningMessage ?: if (isExpired) {
            "Votre licence a expiré. La synchronisation a réussi, mais certaines fonctionnalités peuvent être limitées.\n\nVeuillez renouveler votre abonnement."
        } else {
            "Votre licence est suspendue. Contactez le support pour plus d'informations."
        }
        
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage("✅ Synchronisation réussie !\n\n$message")
            .setPositiveButton("Continuer") { dialog, _ ->
                dialog.dismiss()
                redirectToLogin()
            }
            .setCancelable(false)
            .show()
    }
    
    /**
     * Redirige vers l'écran de connexion
     */
    private fun redirectToLogin() {
        val intent = Intent(this@SyncAdminActivity, LoginActivity::class.java)
        // CLEAR_TOP with NEW_TASK removes activities above an existing LoginActivity in its task.
        // finish() then removes this screen whether or not it was above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun showStep2() {
        binding.cardStep2.visibility = View.VISIBLE
        // Resets the message to plain text, dropping the remaining-time suffix that
        // restorePendingCodeState may have added.
        binding.tvCodeSentMessage.text = getString(R.string.sync_code_sent)
        binding.etCode.requestFocus()

        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.cardStep2.startAnimation(animation)
    }

    private fun showLoading(show: Boolean, message: String = "") {
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvLoadingMessage.text = message
        // Only the two action buttons are disabled; the back button and resend link remain
        // clickable.
        binding.btnVerifyEmail.isEnabled = !show
        binding.btnConfirmCode.isEnabled = !show
    }

    private fun shakeView(view: View) {
        // R.anim.shake is loaded on every call and played on whichever view is passed in.
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        view.startAnimation(shake)
    }
}
