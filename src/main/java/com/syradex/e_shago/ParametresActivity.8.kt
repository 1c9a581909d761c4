package com.syradex.e_shago

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.service.AutoSyncWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParametresActivity : AppCompatActivity() {
    private var codeEntreprise: String = ""

    companion object

    private fun performSync() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        
        // Without a company code, there is nothing to sync against, so stop before showing the
        // loading indicator.
        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        // Vérifier si la synchronisation bidirectionnelle est activée
        val prefs = getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE)
        // Defaults to true: with no saved preference, sync is bidirectional.
        val bidirectionalEnabled = prefs.getBoolean("bidirectional_sync", true)
        
        // Message initial selon si c'est bidirectionnel ou non
        val initialMessage = if (bidirectionalEnabled) {
            "Synchronisation bidirectionnelle en cours..."
        } else {
            getString(R.string.sync_data_in_progress)
        }
        
        showLoading(true, initialMessage)
        
        // Tied to lifecycleScope: if the activity is destroyed, the coroutine is cancelled, and
        // the delay and network calls stop with it.
        lifecycleScope.launch {
            try {
                // Étape 1 : Upload vers le cloud
                var uploadResult = getSyncService().syncAllToCloud(codeEntreprise)
                
                // Double vérification si échec
                if (!uploadResult.success && (uploadResult.message.contains("erreur") || uploadResult.message.contains("Erreur"))) {
                    delay(1000)
                    uploadResult = getSyncService().syncAllToCloud(codeEntreprise)
                }
                
                // Étape 2 : Download depuis le cloud (si bidirectionnel)
                var downloadResult: SyncService.RestoreAllResult? = null
                
                // Download only runs after a successful upload, so a failed upload never pulls
                // cloud data over local changes that were not sent.
                if (bidirectionalEnabled && uploadResult.success) {
                    // The download covers changes since the last sync time read from
                    // AutoSyncWorker, and that same time is used for the retry.
                    val lastSyncTime = AutoSyncWorker.getLastSyncTime(this@ParametresActivity)
                    
                    downloadResult = getSyncService().restoreAllFromCloud(
                        codeEntreprise,
                        lastSyncTime
                    )
                    
                    // Double vérification si échec
                    if (!downloadResult.success && (downloadResult.message.contains("erreur") || downloadResult.message.contains("Erreur"))) {
                        delay(1000)
                        downloadResult = getSyncService().restoreAllFromCloud(
                            codeEntreprise,
                            lastSyncTime
                        )
                    }
                }
                
                // The loading indicator is hidden before any result UI is shown; the catch block
                // hides it as well, so it never stays up after an exception.
                showLoading(false)
                
                // With bidirectional sync on, success needs both an upload and a download success;
                // a skipped download (failed upload leaves downloadResult null) counts as failure.
                val overallSuccess = uploadResult.success && (!bidirectionalEnabled || (downloadResult?.success ?: false))
                val cleanUploadMessage = sanitizeEncoding(uploadResult.message)
                // When the download never ran, this text stands in for its message in the details
                // dialog.
                val cleanDownloadMessage = sanitizeEncoding(downloadResult?.message ?: "non exécuté")
                
                val detailsMessage = buildString {
                    append("Upload: $cleanUploadMessage")
                    // The download line is shown only in bidirectional mode, so a one-way sync
                    // reports the upload alone.
                    if (bidirectionalEnabled) {
                        append("\nDownload: $cleanDownloadMessage")
                    }
                }
                
                if (overallSuccess) {
                    // Enregistrer l'heure de synchronisation
                    val syncTime = System.currentTimeMillis()
                    // last_sync_time is written only on overall success, so a partial sync does
                    // not move the window used for the next download.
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
                    setSyncCloudStatusIcon(false)
                    // Afficher dialogue avec détails
                    val dialogTitle = if (bidirectionalEnabled) {
                        "⚠️ Synchronisation bidirectionnelle incomplète"
                    } else {
                        "⚠️ Synchronisation incomplète"
                    }
                    AlertDialog.Builder(this@ParametresActivity)
                        .setTitle(dialogTitle)
                        .setMessage(detailsMessage)
                        .setPositiveButton("OK", null)
                        .show()
                }
            } catch (e: Exception) {
                // Any exception from sync or restore ends here; the cloud status icon is set to
                // failed and the exception message is shown in a long toast.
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
                // Unlike performSync, the restore passes no last sync time, so it covers the full
                // cloud data rather than recent changes.
                var syncResult = getSyncService().restoreAllFromCloud(
                    codeEntreprise
                )
                // Double vérification si échec
                if (!syncResult.success && (syncResult.message.contains("erreur") || syncResult.message.contains("Erreur"))) {
                    delay(1000)
                    syncResult = getSyncService().restoreAllFromCloud(
                        codeEntreprise
                    )
                }

                showLoading(false)
                if (syncResult.success) {
                    val syncTime = System.currentTimeMillis()
                    // A successful restore also updates last_sync_time, so later incremental
                    // downloads start from this point.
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
}
