/*
 * Runs a two-step device sync: the user enters an email, the server sends a verification code, and
 * confirming that code downloads the company's data into the local Room database. verifyEmail
 * checks the address and calls the API on the IO dispatcher. On success it records a pending-code
 * state in SharedPreferences with a 15-minute expiry and reveals step 2. onCreate reads that state
 * back through restorePendingCodeState, so step 2 reappears when the activity is recreated.
 * confirmCode sends the email, the code and a fresh UUID device id; on success performSync
 * replaces the local tables, stores the licence, restores the rest from the cloud and opens
 * LoginActivity.
 */
package com.syradex.e_shago

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.ConfirmSyncRequest
import com.syradex.e_shago.api.SyncData
import com.syradex.e_shago.api.VerifyEmailRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.databinding.ActivitySyncBinding
import com.syradex.e_shago.utils.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class SyncActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySyncBinding
    private lateinit var database: AppDatabase
    /**
     * Kept as a field so that a new cooldown, goBackToStep1 and onDestroy can cancel the running
     * timer before it touches the views again.
     */
    private var resendCountDownTimer: CountDownTimer? = null

    /**
     * Holds the address that the pending code belongs to. It is set by verifyEmail before the
     * request, restored from prefs and reset by goBackToStep1. confirmCode sends whatever it
     * currently holds.
     */
    private var currentEmail: String = ""
    /**
     * Filled from the verify-email response or from prefs, and used only in the success
     * notification text.
     */
    private var entrepriseName: String = ""

    /**
     * Regenerated on every confirm attempt, so each confirmSync call carries a different device
     * id.
     */
    private var newDeviceId: String = ""

    // Animation de rotation pour l'icône de synchronisation
    private var syncIconAnimator: ObjectAnimator? = null

    // SharedPreferences pour le code de vérification sync
    private lateinit var syncPrefs: android.content.SharedPreferences

    /**
     * These keys live in the sync_code_prefs file and together describe a code that was sent but
     * not yet confirmed. All four are written by savePendingCodeState and removed together by
     * clearPendingCodeState.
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

        // Activer le mode edge-to-edge
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivitySyncBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        // Initialiser SharedPreferences pour le code de vérification
        syncPrefs = getSharedPreferences(SYNC_PREFS, MODE_PRIVATE)

        // ✅ Initialiser la base de données de manière sécurisée
        try {
            // If the database cannot be opened, the activity closes before any listener is
            // attached, so no button can reach the uninitialised lateinit database.
            database = AppDatabase.getDatabase(this)
        } catch (e: Exception) {
            Log.e("SyncActivity", "❌ Erreur initialisation BD: ${e.message}", e)
            Toast.makeText(this, "Erreur d'initialisation de la base de données", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The restore step runs last because it writes to views and reads syncPrefs, both of which
        // must be initialised first.
        setupListeners()

        // ✅ RESTAURER LE CODE EN ATTENTE SI PRÉSENT
        restorePendingCodeState()
    }

    // ================================================
    // GESTION DU CODE DE VÉRIFICATION EN ATTENTE
    // ================================================

    /**
     * ✅ RESTAURER L'ÉTAT DU CODE DE VÉRIFICATION
     * Si un code a été envoyé et n'a pas expiré, on l'affiche avec le temps restant
     */
    private fun restorePendingCodeState() {
        // A missing expiry key reads as 0, so expiresAt > now fails and no stale step 2 is shown
        // without a saved deadline.
        val hasPendingCode = syncPrefs.getBoolean(KEY_PENDING_CODE, false)
        val expiresAt = syncPrefs.getLong(KEY_CODE_EXPIRES_AT, 0)
        val now = System.currentTimeMillis()

        if (hasPendingCode && expiresAt > now) {
            // Restaurer les données du code en attente
            currentEmail = syncPrefs.getString(KEY_EMAIL, "") ?: ""
            entrepriseName = syncPrefs.getString(KEY_ENTREPRISE_NAME, "") ?: ""

            // With an empty saved email nothing is shown, and the saved state is left in prefs
            // untouched.
            if (currentEmail.isNotEmpty()) {
                // Afficher l'email dans le champ
                binding.etEmail.setText(currentEmail)

                // Calculer le temps restant
                val remainingMillis = expiresAt - now
                // Integer division floors the value: 870000 ms left gives 14 minutes. The resend
                // cooldown then gets minOf(870, 60) = 60 s, while 45000 ms left would give 0
                // minutes here and a 45 s cooldown.
                val remainingMinutes = (remainingMillis / 60000).toInt()

                // Afficher l'étape 2 avec le temps restant
                binding.cardStep2.visibility = View.VISIBLE
                binding.tvCodeSentMessage.text = getString(R.string.sync_code_sent) + "\n\n⏱️ Code valide encore $remainingMinutes minute(s)"
                binding.etCode.requestFocus()

                // Masquer le numéro d'étape 1 pour indiquer qu'on est à l'étape 2
                binding.tvStep1Badge.text = "✓"

                // Démarrer le compte à rebours avec le temps restant
                startResendCooldown(minOf((remainingMillis / 1000).toInt(), 60))

                Toast.makeText(
                    this,
                    "Un code de vérification est en attente pour $currentEmail",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (hasPendingCode) {
            // Le code a expiré, on nettoie
            clearPendingCodeState()
        }
    }

    /**
     * ✅ SAUVEGARDER L'ÉTAT DU CODE EN ATTENTE
     */
    private fun savePendingCodeState() {
        // 900 × 1000 = 900000 ms after the moment the server accepted the email, measured with the
        // device clock.
        val expiresAt = System.currentTimeMillis() + (900 * 1000) // 15 minutes
        // apply() writes to disk asynchronously. The in-memory values are visible to later
        // getBoolean/getLong calls at once.
        syncPrefs.edit().apply {
            putBoolean(KEY_PENDING_CODE, true)
            putString(KEY_EMAIL, currentEmail)
            putString(KEY_ENTREPRISE_NAME, entrepriseName)
            putLong(KEY_CODE_EXPIRES_AT, expiresAt)
            apply()
        }
    }

    /**
     * ✅ NETTOYER L'ÉTAT DU CODE EN ATTENTE
     */
    private fun clearPendingCodeState() {
        syncPrefs.edit().apply {
            remove(KEY_PENDING_CODE)
            remove(KEY_EMAIL)
            remove(KEY_ENTREPRISE_NAME)
            remove(KEY_CODE_EXPIRES_AT)
            apply()
        }
    }

    /**
     * The resend link reuses verifyEmail, which reads the email field again rather than
     * currentEmail, so an address edited in the meantime is the one that gets a new code.
     */
    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnVerifyEmail.setOnClickListener {
            verifyEmail()
        }

        binding.btnConfirmCode.setOnClickListener {
            confirmCode()
        }

        binding.tvResendCode.setOnClickListener {
            verifyEmail()
        }

        binding.tvChangeEmail.setOnClickListener {
            goBackToStep1()
        }
    }

    private fun startSyncIconAnimation() {
        // The guard stops a second animator from stacking on the icon if onStart runs while one is
        // still spinning.
        if (syncIconAnimator?.isRunning == true) return
        // One full turn every 1800 ms, repeated without end and at constant speed thanks to the
        // linear interpolator, until stopSyncIconAnimation cancels it.
        syncIconAnimator = ObjectAnimator.ofFloat(binding.ivSyncIcon, View.ROTATION, 0f, 360f).apply {
            duration = 1800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopSyncIconAnimation() {
        // The reference is dropped after cancelling, so the next start builds a fresh animator.
        syncIconAnimator?.cancel()
        syncIconAnimator = null
    }

    // ================================================
    // ÉTAPE 1 : VÉRIFIER L'EMAIL (envoi du code)
    // ================================================

    private fun verifyEmail() {
        // Two checks run before any network call: an empty value, then the platform email pattern.
        // Either failure sets the field error and shakes the field's parent container.
        val email = binding.etEmail.text.toString().trim()

        if (email.isEmpty()) {
            binding.etEmail.error = getString(R.string.error_email_required)
            shakeView(binding.etEmail.parent as View)
            return
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.etEmail.error = getString(R.string.error_email_invalid)
            shakeView(binding.etEmail.parent as View)
            return
        }

        // The address is stored before the request completes, so it keeps the new value even if
        // the server rejects it.
        currentEmail = email

        Log.d("SyncActivity", "📧 Envoi code pour email: $email")

        showLoading(true, getString(R.string.sync_loading))

        // lifecycleScope cancels this coroutine when the activity is destroyed, which lands in the
        // catch block as a cancellation exception.
        lifecycleScope.launch {
            try {
                // Only the network call runs on IO; the response is handled back on the main
                // dispatcher that lifecycleScope uses.
                val response = withContext(Dispatchers.IO) {
                    ApiClient.apiService.verifyEmail(VerifyEmailRequest(email))
                }

                showLoading(false)

                // Success needs both an HTTP 2xx status and success == true in the parsed body; a
                // 2xx response with success false takes the error branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A missing data object or name leaves the company name as an empty string in
                    // the later notification.
                    entrepriseName = response.body()?.data?.nom_entreprise ?: ""

                    // ✅ SAUVEGARDER L'ÉTAT DU CODE ENVOYÉ
                    savePendingCodeState()

                    showStep2()
                    Toast.makeText(
                        this@SyncActivity,
                        getString(R.string.sync_code_sent_success, email),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // A non-2xx response usually has a null body(), so the generic not-found text
                    // is shown in that case.
                    val errorMessage = response.body()?.message ?: getString(R.string.sync_email_not_found)
                    Toast.makeText(this@SyncActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                showLoading(false)
                // Network and parsing errors are reported with the exception message appended to
                // the generic sync error text.
                Toast.makeText(this@SyncActivity, getString(R.string.sync_error) + ": ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ================================================
    // ÉTAPE 2 : CONFIRMER LE CODE (synchronisation)
    // ================================================

    private fun confirmCode() {
        // Only a trimmed value of exactly 6 characters passes; its content is not checked, so
        // letters reach the server too.
        val code = binding.etCode.text.toString().trim()

        if (code.isEmpty() || code.length != 6) {
            binding.etCode.error = getString(R.string.sync_code_invalid)
            shakeView(binding.etCode.parent as View)
            return
        }

        // Générer un nouvel ID d'appareil
        newDeviceId = UUID.randomUUID().toString()

        // The overlay disables both action buttons until showLoading(false) is called by a later
        // branch or by performSync.
        showLoading(true, getString(R.string.sync_downloading))

        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    // The request pairs the code with currentEmail, which must still match the
                    // address the code was sent to.
                    ApiClient.apiService.confirmSync(
                        ConfirmSyncRequest(
                            email = currentEmail,
                            code = code,
                            device_id = newDeviceId
                        )
                    )
                }

                // The licence flags are read from the top-level response body, not from data, and
                // both default to false when missing.
                if (response.isSuccessful && response.body()?.success == true) {
                    val syncData = response.body()?.data
                    if (syncData != null) {
                        // ✅ RÉCUPÉRER LES INFORMATIONS SUR LA LICENCE DEPUIS LA RÉPONSE
                        val licenceWarning = response.body()?.licence_warning
                        val licenceExpired = response.body()?.licence_expired ?: false
                        val licenceSuspended = response.body()?.licence_suspended ?: false

                        // performSync is a suspend call inside this coroutine, so exceptions it
                        // throws reach the catch below and are shown as a toast.
                        performSync(syncData, licenceWarning, licenceExpired, licenceSuspended)
                    }
                } else {
                    // A non-2xx response keeps its JSON in the error body, so body() is typically
                    // null there and neither blocked nor message is read.
                    showLoading(false)
                    val body = response.body()

                    // A blocked answer ends the flow: the dialog clears the pending state and its
                    // only button closes the activity.
                    if (body?.blocked == true) {
                        showBlockedDialog(body.blocked_until)
                    } else {
                        // The server's message is used when provided; otherwise the generic
                        // invalid-code text is shown, whether or not attempts remain.
                        val errorMessage = body?.message ?: getString(R.string.sync_code_invalid)

                        Toast.makeText(
                            this@SyncActivity,
                            errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The wrong code is cleared and focus returned to the field, so the next
                        // try starts from an empty input.
                        binding.etCode.text?.clear()
                        binding.etCode.requestFocus()
                    }
                }

            } catch (e: Exception) {
                // The overlay is hidden again so the buttons become usable after a failed request.
                showLoading(false)
                Toast.makeText(this@SyncActivity, getString(R.string.sync_error) + ": ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showBlockedDialog(blockedUntil: String?) {
        // Nettoyer l'état en attente quand on est bloqué
        clearPendingCodeState()

        // The message resource is chosen by whether the server gave a block end time; the time
        // value itself is not inserted into the text.
        val message = if (blockedUntil != null) {
            getString(R.string.sync_blocked_message_time)
        } else {
            getString(R.string.sync_blocked_message)
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sync_blocked_title))
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                // The dialog is not cancelable, so this button is the only way out and it always
                // closes the activity.
                finish()
            }
            .setCancelable(false)
            .show()
    }

    // ================================================
    // TÉLÉCHARGEMENT ET IMPORT DES DONNÉES
    // ================================================

    private suspend fun performSync(
        syncData: SyncData,
        licenceWarning: String? = null,
        licenceExpired: Boolean = false,
        licenceSuspended: Boolean = false
    ) {
        // Afficher un message de progression
        withContext(Dispatchers.Main) {
            // performSync can be entered from any dispatcher, so every view update inside it
            // switches to Main explicitly.
            binding.tvLoadingMessage.text = getString(R.string.sync_clearing)
        }

        // The tables are cleared and the new data imported in one transaction: a failure or a
        // cancellation before its end rolls the clearing back, and the caller's catch shows a toast
        // over the old data.
        database.withTransaction {
            // Vider toutes les tables locales
            database.clearAllTables()

        // This update runs inside the open transaction, after the tables were emptied but before
        // anything was inserted.
        withContext(Dispatchers.Main) {
            binding.tvLoadingMessage.text = getString(R.string.sync_importing)
        }

        // Importer les nouvelles données
        withContext(Dispatchers.IO) {
            // 1. Importer l'entreprise
            val entreprise = syncData.entreprise
            // Field names are mapped one to one from the snake_case API model to the camelCase
            // Room entity.
            val enterpriseEntity = com.syradex.e_shago.data.entity.Entreprise(
                codeEntreprise = entreprise.code_entreprise,
                deviceId = entreprise.device_id,
                nomPrenom = entreprise.nom_prenom,
                tel = entreprise.tel,
                email = entreprise.email,
                nomEntreprise = entreprise.nom_entreprise,
                adresse = entreprise.adresse,
                nif = entreprise.nif,
                rccm = entreprise.rccm,
                logo = entreprise.logo
            )
            database.entrepriseDao().insertEntreprise(enterpriseEntity)

            // 2. Importer les utilisateurs
            for (user in syncData.users) {
                // Each user row is copied with its server id, so the local ids match the server's.
                val userEntity = User(
                    id = user.id,
                    codeEntreprise = user.code_entreprise,
                    nomPrenom = user.nom_prenom,
                    typeCompte = user.type_compte,
                    login = user.login,
                    password = user.password
                )
                // The inserts run one per user inside the enclosing transaction, so they commit
                // together with the rest.
                database.userDao().insertUser(userEntity)
            }

            // 3. Importer les licences
            val licence = syncData.licence
            if (licence != null) {
                // Sauvegarder dans SharedPreferences
                val prefs = getSharedPreferences("licence_prefs", MODE_PRIVATE)
                // The licence is stored twice: flat values in licence_prefs here and a Room row
                // below. Both are written from the same object.
                prefs.edit().apply {
                    putString("code_licence", licence.code_licence)
                    putString("type_licence", licence.type_licence)
                    putString("statut", licence.statut)
                    putString("date_debut", licence.date_debut)
                    putString("date_fin", licence.date_fin)
                    putInt("jours_restants", licence.jours_restants)
                    putInt("nb_utilisateurs_max", licence.nb_utilisateurs_max)
                    putInt("nb_produits_max", licence.nb_produits_max)
                    putInt("nb_factures_max", licence.nb_factures_max)
                    putLong("last_sync", System.currentTimeMillis())
                    apply()
                }

                // Sauvegarder dans la base de données locale
                val fonctionnalitesJson = licence.fonctionnalites?.let { JSONObject(it).toString() }
                // fonctionnalites is parsed with JSONObject and written back as a string; text
                // that is not a JSON object throws JSONException and aborts the whole import.
                val licenceEntity = com.syradex.e_shago.data.entity.Licence(
                    codeLicence = licence.code_licence,
                    codeEntreprise = syncData.entreprise.code_entreprise,
                    typeLicence = licence.type_licence,
                    statut = licence.statut,
                    dateDebut = licence.date_debut,
                    dateFin = licence.date_fin,
                    joursRestants = licence.jours_restants,
                    nbUtilisateursMax = licence.nb_utilisateurs_max,
                    nbProduitsMax = licence.nb_produits_max,
                    nbFacturesMax = licence.nb_factures_max,
                    fonctionnalites = fonctionnalitesJson,
                    isSynced = true,
                    dateModification = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                )
                database.licenceDao().insert(licenceEntity)
            }

            // 4. Importer les accréditations
            syncData.accreditations?.let { accreditations ->
                for (acc in accreditations) {
                    // Each permission arrives as an integer: only 1 maps to true, while 0, 2 or
                    // any other value maps to false.
                    val accEntity = com.syradex.e_shago.data.entity.Accreditation(
                        userId = acc.user_id,
                        codeEntreprise = acc.code_entreprise,
                        accesNouvelleVente = acc.acces_nouvelle_vente == 1,
                        accesGererProduits = acc.acces_gerer_produits == 1,
                        accesAjouterProduit = acc.acces_ajouter_produit == 1,
                        accesDepenses = acc.acces_depenses == 1,
                        accesCreances = acc.acces_creances == 1,
                        accesCaisse = acc.acces_caisse == 1,
                        accesFactures = acc.acces_factures == 1,
                        accesDocuments = acc.acces_documents == 1,
                        accesBonLivraison = acc.acces_bon_livraison == 1,
                        accesPlanning = acc.acces_planning == 1,
                        accesBlocNotes = acc.acces_bloc_notes == 1,
                        accesProspection = acc.acces_prospection == 1,
                        accesRapports = acc.acces_rapports == 1,
                        accesNotifications = acc.acces_notifications == 1,
                        accesParametres = acc.acces_parametres == 1
                    )
                    database.accreditationDao().insert(accEntity)
                }
            }

                        // ✅ TÉLÉCHARGER TOUTES LES DONNÉES DEPUIS LE CLOUD
                        withContext(Dispatchers.Main) {
                                // The wording switches to the cloud download phase, which covers
                                // everything beyond the company, users, licence and
                                // accreditations.
                                binding.tvLoadingMessage.text = "Téléchargement des données (produits, factures...)..."
                            }
                        try {
                            // A failure in this block is only logged; the sync still counts as
                            // successful and continues to the redirect.
                            val syncService = com.syradex.e_shago.data.sync.SyncService(this@SyncActivity)
                            // ⚠️ Utiliser le code_entreprise de syncData (fraîchement reçu du serveur),
                            // pas de SharedPrefs qui contient l'ancien code si c'est un changement de compte
                            syncService.restoreAllFromCloud(syncData.entreprise.code_entreprise, 0)

                            // ✅ ENREGISTRER L'HORODATAGE DE LA SYNCHRONISATION COMPLÉTÉE
                                // dans les préférences de la synchronisation automatique
                                try {
                                        // last_sync_time is written to auto_sync_settings only
                                        // when restoreAllFromCloud returns normally.
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val prefs = this@SyncActivity.getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
                                        prefs.edit()
                                            .putLong("last_sync_time", currentTimeMillis)
                                            .apply()
                                    } catch (e: Exception) {
                                        android.util.Log.e("SyncActivity", "Erreur restauration données post-sync: ${e.message}", e)
                                    }
                        } catch (e: Exception) {
                                // The same log text is used for the inner and outer failures, so
                                // the stack trace is what tells the two apart.
                                android.util.Log.e("SyncActivity", "Erreur restauration données post-sync: ${e.message}", e)
                            }
        }
        }

        // This block runs after the transaction has committed, so the pending state is cleared
        // only after a completed import.
        withContext(Dispatchers.Main) {
            showLoading(false)

            // ✅ NETTOYER L'ÉTAT EN ATTENTE APRÈS UNE SYNC RÉUSSIE
            clearPendingCodeState()

            // With type_licence "PRO" and jours_restants 30 the suffix reads "📜 Licence: PRO (30
            // jours restants)"; with no licence it is empty.
            val licenceInfo = syncData.licence?.let {
                "\n📜 Licence: ${it.type_licence} (${it.jours_restants} jours restants)"
            } ?: ""

            // ✅ AFFICHER UNE NOTIFICATION SYSTÈME
            NotificationHelper.showSystemNotification(
                context = this@SyncActivity,
                notificationId = 1002, // ID de la notification de sync
                title = getString(R.string.sync_success),
                message = "Les données de $entrepriseName ont été synchronisées avec succès.$licenceInfo"
            )

            // ✅ VÉRIFIER L'ÉTAT DE LA LICENCE ET AFFICHER UN AVERTISSEMENT SI NÉCESSAIRE
            if (licenceExpired || licenceSuspended) {
                // Afficher un dialogue d'avertissement au lieu de rediriger directement
                showLicenceWarningDialog(licenceWarning, licenceExpired)
            } else {
                // Tout est OK, redirection normale
                Toast.makeText(this@SyncActivity, R.string.sync_success, Toast.LENGTH_LONG).show()
                // Reached only when neither licence flag is set.
                redirectToLogin()
            }
        }
    }

    /**
     * ✅ AFFICHER UN DIALOGUE D'AVERTISSEMENT POUR LA LICENCE EXPIRÉE/SUSPENDUE
     */
    private fun showLicenceWarningDialog(warningMessage: String?, isExpired: Boolean) {
        // When both flags are set, isExpired is true, so the expired title and default text win
        // over suspended.
        val title = if (isExpired) {
            "⚠️ Licence expirée"
        } else {
            "⚠️ Licence suspendue"
        }

        // A server warning message replaces the built-in text, but the success line is still
        // placed in front of it.
        val message = warningMessage ?: if (isExpired) {
            "Votre licence a expiré. La synchronisation a réussi, mais certaines fonctionnalités peuvent être limitées.\n\nVeuillez renouveler votre abonnement."
        } else {
            "Votre licence est suspendue. Contactez le support pour plus d'informations."
        }

        AlertDialog.Builder(this)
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
     * ✅ REDIRIGER VERS LA PAGE DE CONNEXION
     */
    private fun redirectToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP removes the activities above an existing LoginActivity instance in the task
        // before it is shown.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // The sync screen is closed, so Back from the login screen does not return to it.
        finish()
    }

    // ================================================
    // AFFICHAGE DES ÉTATS
    // ================================================

    private fun showStep2() {
        // Step 1 stays visible. Step 2 is shown beneath it with a fade-in, and the step 1 badge
        // becomes a check mark.
        binding.cardStep2.visibility = View.VISIBLE
        binding.tvCodeSentMessage.text = getString(R.string.sync_code_sent)
        binding.etCode.requestFocus()

        // Mettre à jour le numéro d'étape dans le badge
        binding.tvStep1Badge.text = "✓"
        binding.tvStep1Badge.setBackgroundResource(R.drawable.step_active_bg)

        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.cardStep2.startAnimation(animation)

        // A normal send always starts the full 60-second cooldown.
        startResendCooldown()
    }

    /**
     * Integer division floors each tick: 59400 ms left shows 59. The link is disabled during the
     * countdown and re-enabled only in onFinish or goBackToStep1.
     */
    private fun startResendCooldown(seconds: Int = 60) {
        resendCountDownTimer?.cancel()
        binding.tvResendCode.isEnabled = false

        resendCountDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.tvResendCode.text = getString(R.string.sync_resend_countdown, seconds)
            }

            override fun onFinish() {
                binding.tvResendCode.text = getString(R.string.btn_resend_code)
                binding.tvResendCode.isEnabled = true
            }
        }.start()
    }

    private fun goBackToStep1() {
        // The cooldown is cancelled here, so its onFinish never runs. The link text and enabled
        // state are therefore reset by hand.
        binding.cardStep2.visibility = View.GONE
        binding.tvStep1Badge.text = "1"
        binding.etCode.text?.clear()
        resendCountDownTimer?.cancel()
        binding.tvResendCode.text = getString(R.string.btn_resend_code)
        binding.tvResendCode.isEnabled = true
        // With currentEmail empty, a confirm from a re-shown step 2 would send an empty email
        // until verifyEmail sets it again.
        currentEmail = ""
        binding.etEmail.requestFocus()
        binding.etEmail.selectAll()

        // Nettoyer l'état en attente
        clearPendingCodeState()
    }

    /**
     * The message is reset on every call, so showLoading(false) also clears the loading text.
     */
    private fun showLoading(show: Boolean, message: String = "") {
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvLoadingMessage.text = message
        binding.btnVerifyEmail.isEnabled = !show
        binding.btnConfirmCode.isEnabled = !show
    }

    private fun shakeView(view: View) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.shake)
        view.startAnimation(anim)
    }

    /**
     * The spinner runs only while the activity is visible: it starts in onStart and stops in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        startSyncIconAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopSyncIconAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so no tick updates the views after the activity is destroyed.
        resendCountDownTimer?.cancel()
        stopSyncIconAnimation()
    }
}
