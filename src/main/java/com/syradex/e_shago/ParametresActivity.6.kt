package com.syradex.e_shago

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.databinding.ActivityParametresBinding
import com.syradex.e_shago.service.AutoSyncWorker
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParametresActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParametresBinding
    private val syncService: SyncService by lazy { SyncService(this) }

    private var currentUserId: Long = 0

    companion object

    /**
     * Demande une authentification pour activer la biométrie
     */
    private fun authenticateToEnableBiometric() {
        val executor = ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                enableBiometric()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // L'utilisateur a annulé ou échoué, remettre le switch à off
                binding.switchBiometric.setOnCheckedChangeListener(null)
                binding.switchBiometric.isChecked = false
                // The listener is removed before resetting the switch so that setting isChecked
                // does not call disableBiometric again, then it is put back with the same handlers
                // used elsewhere.
                binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkAndEnableBiometric() else disableBiometric()
                }
                // Cancelling or pressing the negative button is a deliberate choice, so it resets
                // the switch silently; any other error code shows its message.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                    errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Toast.makeText(this@ParametresActivity, "❌ $errString", Toast.LENGTH_SHORT).show()
                }
            }

            // A rejected attempt (for example an unrecognised fingerprint) keeps the prompt open,
            // so the switch is left as it is and only a toast is shown.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(this@ParametresActivity, "❌ Authentification échouée", Toast.LENGTH_SHORT).show()
            }
        })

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
        // With no known user (id 0 or negative) nothing is written and the switch stays on even
        // though no account was changed.
        if (currentUserId <= 0) return

        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val db = AppDatabase.getDatabase(this@ParametresActivity)
                    db.utilisateurDao().enableBiometric(currentUserId)
                }

                binding.tvBiometricStatus.text = "✓ Activée pour votre compte"
                binding.tvBiometricStatus.setTextColor(getColor(R.color.green))
                Toast.makeText(this@ParametresActivity, "✅ Connexion biométrique activée pour votre compte", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                // En cas d'erreur, remettre le switch à off
                binding.switchBiometric.setOnCheckedChangeListener(null)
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
        if (currentUserId <= 0) return

        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val db = AppDatabase.getDatabase(this@ParametresActivity)
                    db.utilisateurDao().disableBiometric(currentUserId)
                }

                binding.tvBiometricStatus.text = "Connexion rapide par empreinte"
                binding.tvBiometricStatus.setTextColor(getColor(R.color.text_secondary))
                Toast.makeText(this@ParametresActivity, "✅ Connexion biométrique désactivée", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                // En cas d'erreur, remettre le switch à on
                binding.switchBiometric.setOnCheckedChangeListener(null)
                binding.switchBiometric.isChecked = true
                binding.switchBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkAndEnableBiometric() else disableBiometric()
                }
                Toast.makeText(this@ParametresActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The default reads the worker's stored time each time the method is called; zero or a
     * negative value means no sync has happened yet.
     */
    private fun updateLastSyncDisplay(syncTime: Long = AutoSyncWorker.getLastSyncTime(this)) {
        if (syncTime <= 0) {
            binding.tvLastSync.text = "Dernière sync: Jamais"
            return
        }

        // A valid sync time is also copied to "last_sync" in licence_prefs each time it is
        // displayed.
        val prefs = getSharedPreferences("licence_prefs", MODE_PRIVATE)
        prefs.edit().putLong("last_sync", syncTime).apply()
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val dateStr = sdf.format(java.util.Date(syncTime))
        binding.tvLastSync.text = "Dernière sync: $dateStr"
    }

    private fun setSyncCloudStatusIcon(isUpToDate: Boolean) {
        // Green check when up to date, orange info icon otherwise.
        binding.ivSyncCloudStatus.setImageResource(if (isUpToDate) R.drawable.ic_check_circle else R.drawable.ic_info)
        binding.ivSyncCloudStatus.setColorFilter(getColor(if (isUpToDate) R.color.green else R.color.orange))
    }

    private fun updateSyncCloudStatusIndicator(syncTime: Long = AutoSyncWorker.getLastSyncTime(this)) {
        // Up to date means a sync within the last 24 hours: 24 × 60 × 60 × 1000 = 86,400,000 ms. A
        // time of zero or less is never up to date.
        val isUpToDate = syncTime > 0 && (System.currentTimeMillis() - syncTime) <= 24 * 60 * 60 * 1000L
        setSyncCloudStatusIcon(isUpToDate)
    }

    private fun observeWorkManager() {
        val workManager = WorkManager.getInstance(this)
        workManager.getWorkInfosByTagLiveData("auto_sync_work")
            .observe(this) { workInfos ->
                val activeWork = workInfos?.firstOrNull { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
                if (activeWork != null) {
                    binding.tvSyncMessage.text = "Synchronisation en cours..."
                    binding.ivSyncProgress.visibility = View.VISIBLE
                    binding.ivSyncCloudStatus.setImageResource(R.drawable.ic_cloud)
                    binding.ivSyncCloudStatus.setColorFilter(getColor(R.color.blue))
                } else {
                    binding.tvSyncMessage.text = ""
                    binding.ivSyncProgress.visibility = View.GONE
                    // When no work is active, the icon and date are recomputed from the last sync
                    // time stored by the worker.
                    updateSyncCloudStatusIndicator()
                    updateLastSyncDisplay()
                }
            }
        workManager.getWorkInfosByTagLiveData("immediate_sync")
            .observe(this) { workInfos ->
                val activeWork = workInfos?.firstOrNull { it.state == WorkInfo.State.RUNNING }
                if (activeWork != null) {
                    binding.tvSyncMessage.text = "Synchronisation en cours..."
                    binding.ivSyncProgress.visibility = View.VISIBLE
                    binding.ivSyncCloudStatus.setImageResource(R.drawable.ic_cloud)
                    binding.ivSyncCloudStatus.setColorFilter(getColor(R.color.blue))
                } else {
                    binding.tvSyncMessage.text = ""
                    binding.ivSyncProgress.visibility = View.GONE
                    updateSyncCloudStatusIndicator()
                    updateLastSyncDisplay()
                }
            }
    }
}
