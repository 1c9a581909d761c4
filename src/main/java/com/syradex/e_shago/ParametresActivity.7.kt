package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.databinding.ActivityParametresBinding
import com.syradex.e_shago.service.AutoSyncWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ParametresActivity : AppCompatActivity() {

    private lateinit var binding: ActivityParametresBinding
    private var codeEntreprise: String = ""
    private val handledImmediateWorkIds = mutableSetOf<String>()

    companion object {
        // Work-manager observers updating the sync status display
        private fun onWorkInfoRunningOrQueued(activity: ParametresActivity, workInfos: List<WorkInfo>?) {
            // Null-safe checks yield null for a null list, which the "== true" tests treat as
            // neither running nor queued.
            val isRunning = workInfos?.any { it.state == WorkInfo.State.RUNNING }
            val isEnqueued = workInfos?.any { it.state == WorkInfo.State.ENQUEUED }
            
            // Running takes priority over queued; the sync button stays disabled only while a sync
            // is actually running.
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
            // While any work is still running, the running state wins and succeeded results wait
            // for a later update, where they are still unhandled.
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
                // add() returns false for an id already in the set, so each succeeded work shows
                // its result once even though observers fire again with the same finished WorkInfo
                // list.
                if (activity.handledImmediateWorkIds.add(workId)) {
                    val success = workInfo.outputData.getBoolean("success", false)
                    var syncedAt = workInfo.outputData.getLong("synced_at", 0)
                    
                    // A failed work is still marked handled, so it is never reprocessed, but
                    // leaves the display unchanged.
                    if (success) {
                        // A missing or zero "synced_at" falls back to the stored last sync time so
                        // the display never shows the epoch.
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

    // Shows the conflicts card when unresolved conflicts exist
    private fun loadConflictsCount() {
        lifecycleScope.launch {
            try {
                // Counting conflicts runs off the main thread; the card is updated back on the
                // main thread in lifecycleScope.
                val count = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    ReviewConflictsActivity.countConflicts(this@ParametresActivity)
                }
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
        // Network and company code are checked before showing the dialog, so performSync only runs
        // once both are present.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        val prefs = getSharedPreferences("auto_sync_settings", MODE_PRIVATE)
        // Bidirectional sync is the default when the setting was never saved.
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
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        // A restore needs the company code; an empty one stops here with a message.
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
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_sync_success)
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 92% of the screen width, e.g. 1080 px gives 993 px, and wraps its
        // height.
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

        tvUploadResult.text = "Upload : ${sanitizeEncoding(uploadMessage)}"

        // The download line shows only for bidirectional sync with a non-blank message, otherwise
        // it is removed from layout.
        if (bidirectional && !downloadMessage.isNullOrBlank()) {
            tvDownloadResult.visibility = android.view.View.VISIBLE
            tvDownloadResult.text = "Download : ${sanitizeEncoding(downloadMessage)}"
        } else {
            tvDownloadResult.visibility = android.view.View.GONE
        }

        // syncedAt is read as epoch milliseconds and formatted in the device locale and time zone.
        val dateStr = SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.getDefault()).format(Date(syncedAt))
        tvDate.text = "Dernière mise à jour : $dateStr"

        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Normalise les chaines UTF-8 qui ont ete decodees en ISO-8859-1 (ex: "Ã© -> é").
     */
    private fun sanitizeEncoding(value: String): String {
        // Blank input has nothing to repair and is returned as is.
        if (value.isBlank()) return value
        // Only strings holding a typical lead character of mis-decoded UTF-8 are touched, so
        // correct accented text is never re-encoded.
        if (!value.contains("Ã") && !value.contains("Â") && !value.contains("â")) return value
        return try {
            // Reverses a mis-decoding: re-encoding as ISO-8859-1 recovers the original bytes one
            // per char, then reading them as UTF-8 rebuilds the text, e.g. "Ã©" (0xC3 0xA9)
            // becomes "é".
            val repaired = String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            // A replacement character means the bytes were not valid UTF-8, so the string was not
            // mis-decoded text and the input is kept unchanged.
            if (repaired.contains('\uFFFD')) value else repaired
        } catch (_: Exception) {
            value
        }
    }

}
