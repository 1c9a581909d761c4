package com.syradex.e_shago

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.databinding.ActivityParametresBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParametresActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParametresBinding
    private var currentUserId: Long = 0L

    /**
     * The message is only applied when showing, so hiding keeps the previous text.
     */
    private fun showLoading(show: Boolean, message: String = "") {
        binding.loadingOverlay.visibility  = if (show) View.VISIBLE else View.GONE
        if (show) binding.tvLoadingMessage.text = message
    }

    /**
     * True only when an active network reports internet capability; this does not prove the
     * internet is actually reachable.
     */
    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val n  = cm.activeNetwork ?: return false
        val c  = cm.getNetworkCapabilities(n) ?: return false
        return c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun setupBiometric() {
        val biometricManager = BiometricManager.from(this)
        // STRONG or WEAK accepts either biometric class; any result not handled below hides the
        // whole biometric section.
        when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK
        )) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.layoutBiometric.visibility   = View.VISIBLE
                binding.tvBiometricNotAvailable.visibility = View.GONE
                binding.switchBiometric.isEnabled    = true
                loadBiometricState()

                binding.switchBiometric.setOnCheckedChangeListener { _, checked ->
                    if (checked) authenticateToEnableBiometric()
                    else disableBiometric()
                }
            }
            // In the three error branches the switch is shown but disabled and forced off, with a
            // reason in tvBiometricNotAvailable.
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

    private fun loadBiometricState() {
        // Zero or negative means no signed-in user, so the stored state is not loaded and the
        // switch keeps its layout default.
        if (currentUserId <= 0L) return
        lifecycleScope.launch {
            try {
                val enabled = withContext(Dispatchers.IO) {
                    BiometricAuthManager.isBiometricEnabled(this@ParametresActivity)
                }
                val otherUser = withContext(Dispatchers.IO) {
                    BiometricAuthManager.getUserWithBiometric(this@ParametresActivity)
                }

                // Listener is detached before setting isChecked, otherwise restoring the stored
                // state would fire the handler and start enabling or disabling biometrics as if
                // the user had toggled it.
                binding.switchBiometric.setOnCheckedChangeListener(null)
                binding.switchBiometric.isChecked = enabled
                // From here on, turning the switch on goes through checkAndEnableBiometric, which
                // warns when another account already holds biometric login; the listener set in
                // setupBiometric skips that check until this reload completes.
                binding.switchBiometric.setOnCheckedChangeListener { _, checked ->
                    if (checked) checkAndEnableBiometric()
                    else disableBiometric()
                }

                // Order matters: the current account's own activation wins over showing another
                // holder's name.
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

    private fun checkAndEnableBiometric() {
        lifecycleScope.launch {
            val otherUser = withContext(Dispatchers.IO) {
                BiometricAuthManager.getUserWithBiometric(this@ParametresActivity)
            }
            if (otherUser != null) {
                // Not cancelable, so the user must pick a button and the negative handler always
                // resets the switch.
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
                        // Resets the switch with the listener detached so that backing out of the
                        // dialog does not trigger disableBiometric for a state that was never
                        // enabled.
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

}
