/*
 * Runs a two-step account recovery: the user's info and an enterprise email are sent to the
 * backend to request a code, then a six-character code is confirmed and the returned user list
 * replaces every row of the local user table before the app returns to LoginActivity. Step 1 saves
 * the validated inputs in fields that step 2 sends again with the code. A network callback and a
 * one-off status check switch between the form and a no-internet overlay. While a request runs, a
 * loading overlay is shown and both action buttons are disabled. The lock icon turns from closed
 * to open when step 2 appears.
 */
package com.syradex.e_shago

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.ForgotPasswordConfirmRequest
import com.syradex.e_shago.api.ForgotPasswordRequest
import com.syradex.e_shago.api.UserData
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.databinding.ActivityForgotPasswordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var database: AppDatabase
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Written by the network callback and by checkInternetConnection, and read by both to choose
     * which view to show.
     */
    private var isConnected = false
    /**
     * Holds every network currently reported as available, so losing one network does not show the
     * overlay while another remains. For example, with Wi-Fi and cellular both present, losing
     * Wi-Fi leaves one entry and isConnected stays true.
     */
    private val availableNetworks = mutableSetOf<Network>()
    private var lockIconAnimator: AnimatorSet? = null
    /**
     * Lets setLockState skip a non-animated call that would not change the icon's state.
     */
    private var isLockOpen = false

    /**
     * Values from step 1 that confirmCode sends. They stay empty until sendVerificationCode passes
     * validation, and they are assigned before the request is made, so a failed request still
     * replaces them.
     */
    private var userInfo = ""
    private var entrepriseEmail = ""

    companion object {
        private const val TAG = "ForgotPasswordActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Draws behind the system bars. setupWindowInsets then adds the bar sizes back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        // If this fails, the activity finishes before any listener or network callback is set up.
        try {
                database = AppDatabase.getDatabase(this)
                } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur initialisation BD: ${e.message}", e)
        Toast.makeText(this, "Erreur d'initialisation de la base de données", Toast.LENGTH_LONG).show()
        finish()
        return
    }

        disableAutofill()
        setupWindowInsets()
        // Must run before checkInternetConnection, because it assigns connectivityManager.
        setupConnectivityCheck()
        setupListeners()
        checkInternetConnection()
        // isLockOpen already starts false, so this non-animated call returns at the first check
        // and the icon keeps its layout drawable.
        setLockState(isOpen = false, animate = false)
    }

    private fun setupWindowInsets() {
        // Padding is captured once, so each inset pass adds the bar size to the original value
        // instead of piling up. For example, 16 top plus a 24 status bar gives 40 on every pass,
        // never 64.
        val initialTopPadding = binding.contentContainer.paddingTop
        val initialBottomPadding = binding.contentContainer.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.mainContent) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.contentContainer.setPadding(
                binding.contentContainer.paddingLeft,
                initialTopPadding + systemBars.top,
                binding.contentContainer.paddingRight,
                initialBottomPadding + systemBars.bottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Requests a dispatch so the listener runs even if insets were applied earlier.
        ViewCompat.requestApplyInsets(binding.mainContent)
    }

    /**
     * Disable autofill
     */
    private fun disableAutofill() {
        // importantForAutofill only exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.etUserInfo.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            binding.etEntrepriseEmail.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            binding.etCode.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    /**
     * Setup network connectivity monitoring
     */
    private fun setupConnectivityCheck() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // These callbacks are not delivered on the main thread, so every state change and view
        // update is posted with runOnUiThread.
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
                    isConnected = availableNetworks.isNotEmpty()
                    if (!isConnected) {
                        showNoInternetOverlay()
                    }
                }
            }
        }

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Stays registered until onDestroy unregisters it.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Check current internet connection status
     */
    private fun checkInternetConnection() {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        
        // A null active network or null capabilities gives false and shows the overlay. This check
        // does not update availableNetworks.
        isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

        if (isConnected) {
            showContent()
        } else {
            showNoInternetOverlay()
        }
    }

    /**
     * Show main content (hide no internet overlay)
     */
    private fun showContent() {
        // Both views are toggled so that only one of them is visible.
        binding.mainContent.visibility = View.VISIBLE
        binding.noInternetOverlay.visibility = View.GONE
    }

    /**
     * Show no internet overlay (hide main content)
     */
    private fun showNoInternetOverlay() {
        binding.mainContent.visibility = View.GONE
        binding.noInternetOverlay.visibility = View.VISIBLE
    }

    /**
     * Setup all click listeners
     */
    private fun setupListeners() {
        // Back button
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Retry button
        binding.btnRetry.setOnClickListener {
            // Only re-queries the current status and sends no request.
            checkInternetConnection()
        }

        // Step 1: Send code button
        binding.btnSendCode.setOnClickListener {
            sendVerificationCode()
        }

        // Step 2: Confirm code button
        binding.btnConfirmCode.setOnClickListener {
            confirmCode()
        }

        // Step 2: Resend code
        binding.tvResendCode.setOnClickListener {
            // Reruns step 1 with the current field contents, which overwrites the stored values if
            // the fields were edited.
            sendVerificationCode()
        }
    }

    /**
     * Step 1: Validate inputs and send verification code to email
     */
    private fun sendVerificationCode() {
        // These locals shadow the fields and are copied into them only after every check passes.
        val userInfo = binding.etUserInfo.text.toString().trim()
        val entrepriseEmail = binding.etEntrepriseEmail.text.toString().trim()

        // Validate user info
        if (userInfo.isEmpty()) {
            binding.etUserInfo.error = getString(R.string.error_field_required)
            // Shakes the field's parent view, not the edit text itself.
            shakeView(binding.etUserInfo.parent as View)
            return
        }

        // Validate enterprise email
        if (entrepriseEmail.isEmpty()) {
            binding.etEntrepriseEmail.error = getString(R.string.error_field_required)
            shakeView(binding.etEntrepriseEmail.parent as View)
            return
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(entrepriseEmail).matches()) {
            binding.etEntrepriseEmail.error = getString(R.string.error_email_invalid)
            shakeView(binding.etEntrepriseEmail.parent as View)
            return
        }

        // Store values for step 2
        this.userInfo = userInfo
        this.entrepriseEmail = entrepriseEmail

        // Show loading
        showLoading(true, getString(R.string.loading))

        // Send request to backend
        lifecycleScope.launch {
            try {
                // The call runs on IO. lifecycleScope resumes on the main thread, so the view
                // updates below run there.
                val response = withContext(Dispatchers.IO) {
                    ApiClient.apiService.forgotPassword(
                        ForgotPasswordRequest(
                            user_info = userInfo,
                            entreprise_email = entrepriseEmail
                        )
                    )
                }

                showLoading(false)

                // Success needs both an HTTP 2xx status and a body success flag of true. A 2xx
                // reply with success false goes to the else branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    // Success - show step 2
                    showStep2()
                    Toast.makeText(
                        this@ForgotPasswordActivity,
                        getString(R.string.forgot_code_sent_success, entrepriseEmail),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // errorBody is only present for non-2xx replies. The message shown falls back
                    // to the not-found string when the body has no message.
                    val errorBody = response.errorBody()?.string() ?: "No error body"
                    val errorMessage = response.body()?.message ?: getString(R.string.forgot_account_not_found)
                    Log.e("ForgotPassword", "Error: $errorMessage, Body: $errorBody")
                    Toast.makeText(
                        this@ForgotPasswordActivity,
                        errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                showLoading(false)
                Log.e("ForgotPassword", "Exception: ${e.javaClass.simpleName} - ${e.message}", e)
                Toast.makeText(
                    this@ForgotPasswordActivity,
                    "Erreur: ${e.javaClass.simpleName}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Step 2: Confirm code and download users
     */
    private fun confirmCode() {
        val code = binding.etCode.text.toString().trim()

        // The length check alone already rejects empty input. Any six characters pass, since
        // digits are not enforced.
        if (code.isEmpty() || code.length != 6) {
            binding.etCode.error = getString(R.string.sync_code_invalid)
            shakeView(binding.etCode.parent as View)
            return
        }

        // On success the overlay stays visible through restoreUsers, which hides it at the end.
        showLoading(true, getString(R.string.sync_downloading))

        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiClient.apiService.forgotPasswordConfirm(
                        ForgotPasswordConfirmRequest(
                            user_info = userInfo,
                            entreprise_email = entrepriseEmail,
                            code = code
                        )
                    )
                }

                if (response.isSuccessful && response.body()?.success == true) {
                    // A successful reply with no users list hides the loading overlay and returns
                    // without a message and without touching the database.
                    val usersData = response.body()?.data?.users ?: run {
                        showLoading(false)
                        return@launch
                    }
                    restoreUsers(usersData)
    } else {
                    showLoading(false)
                    Toast.makeText(
                        this@ForgotPasswordActivity,
                        response.body()?.message ?: getString(R.string.sync_code_invalid),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                showLoading(false)
                Toast.makeText(
                    this@ForgotPasswordActivity,
                    getString(R.string.sync_error) + ": " + e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Clear local users and insert downloaded users
     */
    private suspend fun restoreUsers(usersData: List<UserData>) {
        // Each stage updates the loading text on the main thread, then does its database work on
        // IO.
        withContext(Dispatchers.Main) {
            binding.tvLoadingMessage.text = getString(R.string.sync_clearing)
        }

        // Delete all existing users
        withContext(Dispatchers.IO) {
            // Deletion and insertion run as separate steps. If an insert throws, the rows inserted
            // so far remain, and the exception reaches confirmCode's catch, which hides loading
            // and shows the sync error.
            database.userDao().deleteAllUsers()
        }

        // Insert downloaded users
        withContext(Dispatchers.Main) {
            binding.tvLoadingMessage.text = getString(R.string.sync_importing)
        }

        withContext(Dispatchers.IO) {
            for (userData in usersData) {
                // Each downloaded record is mapped field by field into a local User entity, and
                // rows are inserted one at a time.
                val user = User(
                    codeEntreprise = userData.code_entreprise,
                    nomPrenom = userData.nom_prenom,
                    typeCompte = userData.type_compte,
                    login = userData.login,
                    password = userData.password
                )
                database.userDao().insertUser(user)
            }
        }

        withContext(Dispatchers.Main) {
            showLoading(false)
            Toast.makeText(
                this@ForgotPasswordActivity,
                R.string.forgot_restore_success,
                Toast.LENGTH_LONG
            ).show()

            // Navigate to login
            val intent = Intent(this@ForgotPasswordActivity, LoginActivity::class.java)
            // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and
            // finish closes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Show step 2 (code verification)
     */
    private fun showStep2() {
        // The step 1 card stays visible. Step 2 appears alongside it with a fade-in.
        binding.cardStep2.visibility = View.VISIBLE
        binding.etCode.requestFocus()
        setLockState(isOpen = true, animate = true)
        val animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        binding.cardStep2.startAnimation(animation)
    }

    /**
     * Animated calls always run, even when the state is unchanged. Any running animator is
     * cancelled first so that two animations never drive the icon at once.
     */
    private fun setLockState(isOpen: Boolean, animate: Boolean) {
        if (isLockOpen == isOpen && !animate) {
            return
        }

        lockIconAnimator?.cancel()
        val icon = binding.ivLockStateIcon
        val targetRes = if (isOpen) R.drawable.ic_lock_open else R.drawable.ic_lock
        // The open lock is tilted -10 degrees, and the closed lock returns to 0.
        val targetRotation = if (isOpen) -10f else 0f

        if (!animate) {
            icon.setImageResource(targetRes)
            icon.rotation = targetRotation
            icon.setAlpha(1f)
            icon.scaleX = 1f
            icon.scaleY = 1f
            isLockOpen = isOpen
            return
        }

        // The fade-out takes 170 ms down to 0.2 alpha and 78% scale. The fade-in then restores
        // both over 230 ms while rotating, for 400 ms in total.
        val fadeOut = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0.2f),
                ObjectAnimator.ofFloat(icon, View.SCALE_X, 1f, 0.78f),
                ObjectAnimator.ofFloat(icon, View.SCALE_Y, 1f, 0.78f)
            )
            duration = 170
            interpolator = AccelerateDecelerateInterpolator()
        }

        val fadeIn = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.78f, 1f),
                ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.78f, 1f),
                ObjectAnimator.ofFloat(icon, View.ROTATION, icon.rotation, targetRotation)
            )
            duration = 230
            interpolator = AccelerateDecelerateInterpolator()
        }

        lockIconAnimator = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The drawable is swapped when the combined set starts, so the new icon is the
                    // one that fades out and back in.
                    icon.setImageResource(targetRes)
                }
            })
            playSequentially(fadeOut, fadeIn)
            start()
        }

        // The new state is recorded right away, before the animation finishes.
        isLockOpen = isOpen
    }

    /**
     * Show/hide loading overlay
     */
    private fun showLoading(show: Boolean, message: String = "") {
        // The default empty message clears the text when the overlay is hidden.
        binding.loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvLoadingMessage.text = message
        // Disabling both buttons blocks a second send or confirm while a request is running.
        binding.btnSendCode.isEnabled = !show
        binding.btnConfirmCode.isEnabled = !show
    }

    /**
     * Shake view animation for error feedback
     */
    private fun shakeView(view: View) {
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        view.startAnimation(shake)
    }

    override fun onDestroy() {
        // Stops the lock animation so it does not keep driving the icon view after the activity is
        // destroyed.
        lockIconAnimator?.cancel()
        super.onDestroy()
        try {
            // Pairs with the registration in setupConnectivityCheck. The catch absorbs the
            // exception thrown when the callback was never registered, including when database
            // setup failed and connectivityManager was never assigned.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            // Already unregistered
        }
    }
}
