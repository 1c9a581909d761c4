/*
 * Runs a three-page sign-up wizard in a ViewPager2 whose swiping is turned off. The Next button
 * asks the current step fragment to validate, and only then moves to the next page; all steps
 * share the single formData object. A network callback and a one-off active-network check keep
 * isConnected current and show or hide a dimming overlay. On the last page, registration first
 * runs a local duplicate check, then posts the form to the server on the IO dispatcher. Only when
 * the server returns a positive user id does it write the company and an admin user to the local
 * database and open the login screen.
 */
package com.syradex.e_shago

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.syradex.e_shago.adapter.RegisterPagerAdapter
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RegisterRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.repository.EntrepriseRepository
import com.syradex.e_shago.data.repository.UserRepository
import com.syradex.e_shago.databinding.ActivityRegisterBinding
import com.syradex.e_shago.fragment.RegisterStep1Fragment
import com.syradex.e_shago.fragment.RegisterStep2Fragment
import com.syradex.e_shago.fragment.RegisterStep3Fragment
import com.syradex.e_shago.utils.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var pagerAdapter: RegisterPagerAdapter

    private lateinit var entrepriseRepository: EntrepriseRepository
    private lateinit var userRepository: UserRepository
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    private var isConnected = false
    /**
     * Holds every network the callback has reported as available. Losing one of several networks,
     * for example Wi-Fi dropping while mobile data stays up, therefore leaves isConnected true.
     */
    private val availableNetworks = mutableSetOf<Network>()
    /**
     * The one running blink animation, kept so it can be cancelled before a new one starts or when
     * the activity stops.
     */
    private var currentStepBlinkAnimator: ObjectAnimator? = null
    /**
     * Last page given to updateStepIndicators. onStart uses it to restart the blink on the right
     * step when the activity becomes visible again.
     */
    private var currentStepIndex = 0
    private enum class StepState { INACTIVE, CURRENT, COMPLETED }
    
    // Données du formulaire
    val formData = FormData()
    
    /**
     * Mutable holder for every wizard field, living as long as the activity, so values entered on
     * earlier steps are still present when step 3 starts registration. Empty nif and rccm become
     * null before they are sent or stored. logoBase64 is already nullable and is passed through
     * unchanged.
     */
    data class FormData(
        var nomPrenom: String = "",
        var tel: String = "",
        var email: String = "",
        var nomEntreprise: String = "",
        var adresse: String = "",
        var nif: String = "",
        var rccm: String = "",
        var logoBase64: String? = null,
        var login: String = "",
        var password: String = "",
        var confirmPassword: String = "",
        var privacyAccepted: Boolean = false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Lays the content out edge to edge, behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        supportActionBar?.hide()

        // Initialiser les repositories
        val database = AppDatabase.getDatabase(this)
        entrepriseRepository = EntrepriseRepository(database.entrepriseDao())
        userRepository = UserRepository(database.userDao())
        
        // Configurer la surveillance de connectivité
        setupConnectivityCheck()
        
        setupViewPager()
        setupListeners()
        // Reads connectivityManager, which is only initialised by setupConnectivityCheck above.
        // Calling it earlier would throw UninitializedPropertyAccessException for the lateinit
        // property.
        checkInternetConnection()
        
        // Créer les canaux de notification
        NotificationHelper.createNotificationChannels(this)
        
        // Demander la permission de notification (Android 13+)
        requestNotificationPermission()
    }
    
    /**
     * Demande la permission de notification (Android 13+).
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu). On older
        // versions nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            }
        }
    }
    
    companion object {
        /**
         * Passed with the permission request, and also given to
         * NotificationHelper.showSystemNotification after a successful registration.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
    }
    
    /**
     * Configure la surveillance de la connectivité réseau.
     */
    private fun setupConnectivityCheck() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        
        // Both callbacks switch to the UI thread before touching availableNetworks and the views.
        // The set is therefore changed on one thread only, in the order the events arrive.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                runOnUiThread {
                    availableNetworks.add(network)
                    isConnected = true
                    showContent()
                }
            }
            
            override fun onLost(network: Network) {
                runOnUiThread {
                    availableNetworks.remove(network)
                    // Stays true while any other tracked network remains, and the overlay appears
                    // only when the last one is lost. For example, with two networks tracked and
                    // one lost, the set size drops from 2 to 1 and nothing visible changes.
                    isConnected = availableNetworks.isNotEmpty()
                    if (!isConnected) {
                        showNoInternetOverlay()
                    }
                }
            }
        }
        
        // Only networks with the internet capability are reported. Validation is not requested, so
        // a network that has not passed validation still counts as connected.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        
        // Registered once here and unregistered in onDestroy, so the callback keeps updating
        // isConnected while the activity is stopped.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
    
    /**
     * Vérifie la connexion internet.
     */
    private fun checkInternetConnection() {
        // activeNetwork is null when there is no default network. getNetworkCapabilities then
        // returns null, and the == true comparison turns that into false.
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        
        // Unlike the callback, this overwrites isConnected directly and ignores availableNetworks.
        // It runs once at creation and again from the Retry button.
        if (isConnected) {
            showContent()
        } else {
            showNoInternetOverlay()
        }
    }
    
    /**
     * Affiche l'overlay "pas de connexion internet".
     */
    private fun showNoInternetOverlay() {
        binding.noInternetOverlay.visibility = View.VISIBLE
        // The form is dimmed to 30% opacity rather than hidden, and showContent restores full
        // opacity.
        binding.mainContent.alpha = 0.3f
    }
    
    /**
     * Affiche le contenu principal.
     */
    private fun showContent() {
        binding.noInternetOverlay.visibility = View.GONE
        binding.mainContent.alpha = 1f
    }

    private fun setupViewPager() {
        pagerAdapter = RegisterPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        
        // Désactiver le swipe pour forcer l'utilisation des boutons
        binding.viewPager.isUserInputEnabled = false
        
        // Listener pour changer l'étape courante
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires for every page change, including those made by the Previous and Next buttons.
            // Indicators and buttons are restyled only here, apart from the first call below.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateStepIndicators(position)
                updateNavigationButtons(position)
            }
        })
        
        // Initialiser la première étape
        updateStepIndicators(0)
        // Styles page 0 straight away so the indicators and buttons are right before any page
        // callback arrives. Repeating a position simply reapplies the same styles.
        updateNavigationButtons(0)
    }

    private fun setupListeners() {
        // Bouton retour
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        // Bouton retry dans l'overlay
        binding.btnRetry.setOnClickListener {
            checkInternetConnection()
        }
        
        // Bouton précédent
        binding.btnPrevious.setOnClickListener {
            // Keeps the index from going below 0 on the first page, where the button is also
            // INVISIBLE.
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
        
        // Bouton suivant
        binding.btnNext.setOnClickListener {
            handleNextButton()
        }
    }

    private fun handleNextButton() {
        // Each branch moves the pager only when its fragment's validation returns true, and that
        // move triggers onPageSelected. If findFragment returns null, the click does nothing. On
        // page 2, a valid form leads to registration when online, and otherwise to the overlay
        // with no request sent.
        when (binding.viewPager.currentItem) {
            0 -> {
                // Étape 1 : Informations personnelles
                findFragment<RegisterStep1Fragment>(binding.viewPager.currentItem)?.let { fragment ->
                    if (fragment.validateAndSaveData()) {
                        binding.viewPager.currentItem = 1
                    }
                }
            }
            1 -> {
                // Étape 2 : Entreprise
                findFragment<RegisterStep2Fragment>(binding.viewPager.currentItem)?.let { fragment ->
                    if (fragment.validateAndSaveData()) {
                        binding.viewPager.currentItem = 2
                    }
                }
            }
            2 -> {
                // Étape 3 : Compte et validation
                findFragment<RegisterStep3Fragment>(binding.viewPager.currentItem)?.let { fragment ->
                    if (fragment.validateAndSaveData()) {
                        // isConnected may lag behind the real network state. registerOnServer
                        // still turns network exceptions into an error message if the request
                        // fails.
                        if (isConnected) {
                            handleRegistration()
                        } else {
                            showNoInternetOverlay()
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the page fragment up by the tag "f" plus the position, for example "f2" for step 3.
     * This matches how FragmentStateAdapter tags fragments when item ids equal positions. reified
     * T lets the as? check use the real type at run time. The cast yields null when no fragment
     * has that tag or the fragment has another type.
     */
    private inline fun <reified T : Fragment> findFragment(position: Int): T? {
        val tag = "f$position"
        return supportFragmentManager.findFragmentByTag(tag) as? T
    }

    private fun updateStepIndicators(position: Int) {
        currentStepIndex = position

        // Example for position 1: step 1 is COMPLETED, step 2 is CURRENT and step 3 is INACTIVE.
        // Step 3 is never COMPLETED because no page follows it.
        val step1State = when {
            position == 0 -> StepState.CURRENT
            position > 0 -> StepState.COMPLETED
            else -> StepState.INACTIVE
        }
        val step2State = when {
            position == 1 -> StepState.CURRENT
            position > 1 -> StepState.COMPLETED
            else -> StepState.INACTIVE
        }
        val step3State = if (position == 2) StepState.CURRENT else StepState.INACTIVE

        applyStepStyle(binding.step1Circle, binding.step1Number, binding.step1Label, step1State)
        applyStepStyle(binding.step2Circle, binding.step2Number, binding.step2Label, step2State)
        applyStepStyle(binding.step3Circle, binding.step3Number, binding.step3Label, step3State)

        // A connector turns solid white once the step it leaves has been passed. At position 1,
        // line1 is white at full opacity and line2 is transparent at 0.3.
        binding.line1.setBackgroundColor(
            if (position > 0) ContextCompat.getColor(this, R.color.white)
            else ContextCompat.getColor(this, android.R.color.transparent)
        )
        binding.line1.alpha = if (position > 0) 1f else 0.3f

        binding.line2.setBackgroundColor(
            if (position > 1) ContextCompat.getColor(this, R.color.white)
            else ContextCompat.getColor(this, android.R.color.transparent)
        )
        binding.line2.alpha = if (position > 1) 1f else 0.3f

        // Restarted on every page change so that only the current step's number blinks.
        startCurrentStepBlink(position)
    }

    /**
     * Each branch sets the same full set of properties. A circle that was CURRENT therefore drops
     * its 1.08 scale, and its label drops the 1.05 scale, once the step becomes COMPLETED or
     * INACTIVE. The number alpha set here is then animated by startCurrentStepBlink for the
     * current step.
     */
    private fun applyStepStyle(circle: View, numberText: TextView, labelText: TextView, state: StepState) {
        when (state) {
            StepState.CURRENT -> {
                circle.background = ContextCompat.getDrawable(this, R.drawable.step_current_bg)
                numberText.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                numberText.alpha = 1f
                labelText.alpha = 1f
                labelText.scaleX = 1.05f
                labelText.scaleY = 1.05f
                circle.scaleX = 1.08f
                circle.scaleY = 1.08f
            }
            StepState.COMPLETED -> {
                circle.background = ContextCompat.getDrawable(this, R.drawable.step_active_bg)
                numberText.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
                numberText.alpha = 1f
                labelText.alpha = 0.85f
                labelText.scaleX = 1f
                labelText.scaleY = 1f
                circle.scaleX = 1f
                circle.scaleY = 1f
            }
            StepState.INACTIVE -> {
                circle.background = ContextCompat.getDrawable(this, R.drawable.step_inactive_bg)
                numberText.setTextColor(ContextCompat.getColor(this, R.color.white))
                numberText.alpha = 1f
                labelText.alpha = 0.6f
                labelText.scaleX = 1f
                labelText.scaleY = 1f
                circle.scaleX = 1f
                circle.scaleY = 1f
            }
        }
    }

    /**
     * Any index other than 0 or 1 maps to step 3's number.
     */
    private fun getStepNumberView(stepIndex: Int): TextView {
        return when (stepIndex) {
            0 -> binding.step1Number
            1 -> binding.step2Number
            else -> binding.step3Number
        }
    }

    private fun startCurrentStepBlink(stepIndex: Int) {
        // Cancels the previous animator and resets all numbers to full opacity first, so a step
        // left mid-fade does not stay partly transparent.
        stopCurrentStepBlink()

        val target = getStepNumberView(stepIndex)
        // Alpha goes from 1 to 0.45 in 650 ms and then reverses, repeating until cancelled, so one
        // full pulse takes 1.3 s.
        currentStepBlinkAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.45f).apply {
            duration = 650
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    private fun stopCurrentStepBlink() {
        currentStepBlinkAnimator?.cancel()
        currentStepBlinkAnimator = null
        // cancel leaves a view at whatever alpha it had reached, hence the explicit reset of all
        // three numbers.
        binding.step1Number.alpha = 1f
        binding.step2Number.alpha = 1f
        binding.step3Number.alpha = 1f
    }

    private fun updateNavigationButtons(position: Int) {
        // Bouton précédent : visible sauf sur la première étape
        binding.btnPrevious.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        
        // Bouton suivant
        when (position) {
            // On the last page the button becomes Finish, and its enabled state follows
            // formData.privacyAccepted. Returning to step 3 therefore restores the earlier privacy
            // choice.
            2 -> {
                // Dernière étape : le compte sera crée après l'enregistrement
                binding.btnNext.text = getString(R.string.btn_finish)
                binding.btnNext.setIconResource(R.drawable.ic_check)
                // On réinitialise l'état du bouton
                updateFinishButtonState(formData.privacyAccepted)
            }
            else -> {
                binding.btnNext.text = getString(R.string.btn_next)
                binding.btnNext.setIconResource(R.drawable.ic_arrow_forward)
                // Pages 0 and 1 always re-enable the button, undoing the half-opacity disabled
                // look that step 3 may have set.
                binding.btnNext.isEnabled = true
                binding.btnNext.alpha = 1f
            }
        }
    }
    
    /**
     * Met à jour l'état du bouton de finalisation (activation)
     */
    fun updateFinishButtonState(isEnabled: Boolean) {
        if (binding.viewPager.currentItem == 2) {
            binding.btnNext.isEnabled = isEnabled
            binding.btnNext.alpha = if (isEnabled) 1f else 0.5f
            formData.privacyAccepted = isEnabled
        }
    }

    private fun handleRegistration() {
        // Afficher le loading lors de l'enregistrement
        showLoading(true)
        
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed. It
        // resumes on the main thread after each suspension, including after registerOnServer
        // returns.
        lifecycleScope.launch {
            try {
                // ÉTAPE 1: Générer les identifiants uniques
                val codeEntreprise = Entreprise.generateCodeEntreprise()
                // Both identifiers are created once per attempt and sent to the server. The same
                // values go into the local Entreprise, so the server and local records share them.
                val deviceId = Entreprise.generateDeviceId()
                
                // ÉTAPE 2: Vérifier si l'entreprise existe déjà (local)
                val exists = entrepriseRepository.checkEntrepriseExists(
                    formData.email,
                    formData.tel
                )

                // When the repository reports an existing company for this email and phone,
                // registration stops here before any network call.
                if (exists) {
                    runOnUiThread {
                        showLoading(false)
                        Toast.makeText(
                            this@RegisterActivity,
                            R.string.error_entreprise_exists,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                }
                
                // ÉTAPE 3: Inscription sur le serveur
                val serverId = registerOnServer(codeEntreprise, deviceId)
                
                // registerOnServer returns null on a failure and sets lastServerError. A user id
                // of 0 or less is also treated as failure. In that case, and when the id is
                // missing, lastServerError is null and the generic message is shown.
                if (serverId != null && serverId > 0) {
                    // ✅ Inscription réussie sur le serveur
                    
                    // ÉTAPE 4: Créer l'entrée locale
                    val entreprise = Entreprise(
                        codeEntreprise = codeEntreprise,
                        deviceId = deviceId,
                        nomPrenom = formData.nomPrenom,
                        tel = formData.tel,
                        email = formData.email,
                        nomEntreprise = formData.nomEntreprise,
                        adresse = formData.adresse,
                        nif = formData.nif.ifEmpty { null },
                        rccm = formData.rccm.ifEmpty { null },
                        logo = formData.logoBase64
                    )
                    // Local rows are written only after the server has accepted the account. The
                    // admin User below takes the server's user id as its id.
                    entrepriseRepository.insertEntreprise(entreprise)

                    // ÉTAPE 5: Créer l'utilisateur admin local
                    val user = User(
                        id = serverId,
                        codeEntreprise = codeEntreprise,
                        nomPrenom = formData.nomPrenom,
                        typeCompte = "admin",
                        login = formData.login,
                        password = formData.password
                    )
                    // If either insert throws, the catch below shows the error even though the
                    // server call has already succeeded.
                    userRepository.insertUser(user)
                    
                    runOnUiThread {
                        showLoading(false)
                        
                        // Afficher une notification système
                        NotificationHelper.showSystemNotification(
                            this@RegisterActivity,
                            NOTIFICATION_PERMISSION_REQUEST_CODE,
                            "Compte créé avec succès",
                            "Bienvenue ${formData.nomEntreprise} ! Votre compte a été créé."
                        )
                        
                        Toast.makeText(
                            this@RegisterActivity,
                            R.string.register_success_with_email,
                            Toast.LENGTH_LONG
                        ).show()
                        
                        // Redirection vers la page de connexion
                        val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
                        // CLEAR_TOP removes any activities above an existing LoginActivity in the
                        // task. finish() then removes this screen so Back does not return to the
                        // form.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    }
                    
                } else {
                    // ❌ Échec de l'inscription sur le serveur
                    runOnUiThread {
                        showLoading(false)
                        // lastServerError was set by registerOnServer during this attempt. Null
                        // here means the server reported success but gave no positive id.
                        val message = lastServerError ?: "Erreur de synchronisation serveur"
                        Toast.makeText(
                            this@RegisterActivity,
                            "❌ $message",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                
            } catch (e: Exception) {
                // Catches failures from the duplicate check and the local inserts. Network
                // failures are already turned into a null result inside registerOnServer.
                runOnUiThread {
                    showLoading(false)
                    Toast.makeText(
                        this@RegisterActivity,
                        "Erreur: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    
    /**
     * Written on an IO thread by registerOnServer and read on the main thread after withContext
     * returns. Each attempt therefore sees the message from its own request.
     */
    private var lastServerError: String? = null

    /**
     * Envoie les données au serveur pour créer le compte.
     * @return L'ID de l'utilisateur serveur si succès, null sinon
     */
    private suspend fun registerOnServer(codeEntreprise: String, deviceId: String): Long? {
        // withContext(Dispatchers.IO) runs the request off the main thread and hands the result
        // back to the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val request = RegisterRequest(
                    code_entreprise = codeEntreprise,
                    device_id = deviceId,
                    nom_prenom = formData.nomPrenom,
                    tel = formData.tel,
                    email = formData.email,
                    nom_entreprise = formData.nomEntreprise,
                    adresse = formData.adresse,
                    nif = formData.nif.ifEmpty { null },
                    rccm = formData.rccm.ifEmpty { null },
                    logo = formData.logoBase64,
                    login = formData.login,
                    password = formData.password
                )

                val response = ApiClient.apiService.registerEntreprise(request)
                
                // Success needs both an HTTP 2xx status and success == true in the body. The
                // result is then data.user_id, which can still be null.
                if (response.isSuccessful && response.body()?.success == true) {
                    lastServerError = null
                    response.body()?.data?.user_id
                } else {
                    // On a 2xx reply with success false, errorBody is null and the body's message
                    // is used. On a non-2xx reply body() is null, so the JSON message in the error
                    // body is tried next. Failing that, the text includes the status code, for
                    // example "Erreur serveur (code 500)".
                    val errorBody = response.errorBody()?.string()
                    lastServerError = response.body()?.message
                        ?: parseErrorMessage(errorBody)
                        ?: "Erreur serveur (code ${response.code()})"
                    null
                }
            } catch (e: UnknownHostException) {
                // Raised when the server's host name cannot be resolved, which usually happens
                // without a working connection.
                lastServerError = "Impossible de joindre le serveur. Vérifiez votre connexion internet."
                null
            } catch (e: SocketTimeoutException) {
                lastServerError = "Délai d'attente dépassé. Le serveur ne répond pas."
                null
            } catch (e: Exception) {
                // Catches are matched in order, so the two specific cases above take precedence.
                // Any other failure keeps the exception text, preferring localizedMessage over
                // message.
                lastServerError = "Erreur de connexion: ${e.localizedMessage ?: e.message}"
                null
            }
        }
    }

    /** Extrait le champ "message" d'un corps d'erreur JSON. */
    private fun parseErrorMessage(errorBody: String?): String? {
        return try {
            // Returns null for a null or blank body, and for text that is not a JSON object, since
            // JSONObject throws and the catch returns null. It also returns null for a missing or
            // blank "message" field, because optString returns an empty string when the key is
            // absent.
            if (!errorBody.isNullOrBlank()) JSONObject(errorBody).optString("message").takeIf { it.isNotBlank() } else null
        } catch (e: Exception) { null }
    }
    
    /**
     * Affiche ou masque l'indicateur de chargement lors de l'enregistrement.
     */
    private fun showLoading(show: Boolean) {
        // Called only around registration, so the text restored here is always the Finish label.
        // Disabling Previous keeps the user on step 3 while the request runs. The emptied button
        // text is the only loading hint.
        binding.btnNext.isEnabled = !show
        binding.btnPrevious.isEnabled = !show
        binding.btnNext.text = if (show) "" else getString(R.string.btn_finish)
        binding.btnNext.alpha = if (show) 0.5f else 1f
    }

    override fun onDestroy() {
        // Stops the blink before super.onDestroy. unregisterNetworkCallback throws
        // IllegalArgumentException when the callback is not registered. Reading an uninitialised
        // lateinit property throws as well, and every such exception is ignored here.
        stopCurrentStepBlink()
        super.onDestroy()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            // Ignorer si non enregistré
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: the blink runs only while the activity is visible, and it restarts on
        // the step saved in currentStepIndex.
        startCurrentStepBlink(currentStepIndex)
    }

    override fun onStop() {
        super.onStop()
        stopCurrentStepBlink()
    }
}
