/*
 * Drives the dashboard's cloud upload and restore actions. Each confirm dialog first checks for a
 * network connection and then for a non-empty codeEntreprise, and only its positive button starts
 * the work. performSync runs syncService.syncAllToCloud in a lifecycle coroutine behind a blocking
 * progress dialog. It retries once when the failure message mentions an error, then shows either
 * per-table counts with totals or the failure message with a retry button. syncService must be
 * assigned before performSync runs, and codeEntreprise is the shared key passed to every sync
 * call.
 */
package com.syradex.e_shago

import android.app.ProgressDialog
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.sync.SyncService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardActivity : AppCompatActivity() {

    /**
     * Being lateinit, it throws UninitializedPropertyAccessException if performSync reaches it
     * before it has been assigned.
     */
    private lateinit var syncService: SyncService

    /**
     * An empty value blocks both dialogs, and performSync passes the current value unchanged to
     * each sync attempt.
     */
    var codeEntreprise = ""

    /**
     * The guards run in order, network first and then company code; whichever fails first shows a
     * short toast and returns before any dialog appears.
     */
    private fun showSyncConfirmDialog() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sync_data_upload))
            .setMessage(getString(R.string.sync_data_confirm_upload))
            .setPositiveButton(getString(R.string.sync_data_upload)) { _, _ ->
                performSync()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * Uses the same two guards as the upload dialog, but its positive button starts performRestore
     * instead.
     */
    private fun showRestoreConfirmDialog() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.sync_data_no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        if (codeEntreprise.isEmpty()) {
            Toast.makeText(this, "Code entreprise non trouvé", Toast.LENGTH_SHORT).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sync_data_download))
            .setMessage(getString(R.string.sync_data_confirm_restore))
            .setPositiveButton(getString(R.string.sync_data_download)) { _, _ ->
                performRestore()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }

    /**
     * The progress dialog cannot be cancelled, so it stays up until the coroutine dismisses it on
     * the result path or the exception path.
     */
    private fun performSync() {
        val progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.sync_data_in_progress))
            setCancelable(false)
            show()
        }

        // Launching in lifecycleScope cancels the work when the activity is destroyed.
        lifecycleScope.launch {
            try {
                // Premier essai
                var result = syncService.syncAllToCloud(codeEntreprise)

                // Si échec, attendre et réessayer une fois
                if (!result.success && (result.message.contains("erreur") || result.message.contains("Erreur"))) {
                    // A retry happens only when the failure message contains "erreur" or "Erreur";
                    // any other failure goes straight to the failure dialog. The second result
                    // replaces the first whatever its outcome.
                    Log.d("DashboardActivity", "Première tentative échouée, réessai...")
                    // delay suspends the coroutine without blocking the main thread.
                    delay(1000)
                    result = syncService.syncAllToCloud(codeEntreprise)
                }

                // The progress dialog is dismissed before any result dialog is shown, so the two
                // never overlap.
                progressDialog.dismiss()

                if (result.success) {
                    // Sauvegarder la date de dernière synchronisation
                    saveLastSyncTimestamp()

                    // On recharge le badge pour voir s'il reste des données non synchronisées
                    loadUnsyncedBadge()

                    // For example, 3 products, 2 invoices, 5 articles and 0 documents inserted
                    // gives totalInserted = 10. Skipped counts appear only in the final total
                    // line.
                    val totalInserted = result.produits.inserted + result.factures.inserted +
                            result.articlesFactures.inserted + result.documents.inserted

                    val totalUpdated = result.produits.updated + result.factures.updated +
                            result.articlesFactures.updated + result.documents.updated

                    val totalSkipped = result.produits.skipped + result.factures.skipped +
                            result.articlesFactures.skipped + result.documents.skipped

                    val message = buildString {
                        append("📦 Produits: ${result.produits.inserted} ajoutés, ${result.produits.updated} mis à jour\n")
                        append("🧾 Factures: ${result.factures.inserted} ajoutées, ${result.factures.updated} mises à jour\n")
                        append("📝 Articles: ${result.articlesFactures.inserted} ajoutés, ${result.articlesFactures.updated} mis à jour\n")
                        append("📄 Documents: ${result.documents.inserted} ajoutés, ${result.documents.updated} mis à jour\n\n")
                        append("Total: $totalInserted ajoutés, $totalUpdated mis à jour, $totalSkipped ignorés")
                    }

                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle(getString(R.string.sync_data_success))
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show()
                } else {
                    // The neutral "Réessayer" button calls performSync again, which opens a new
                    // progress dialog and allows its own single automatic retry.
                    AlertDialog.Builder(this@DashboardActivity)
                        .setTitle("Synchronisation incomplète")
                        .setMessage(result.message)
                        .setPositiveButton("OK", null)
                        .setNeutralButton("Réessayer") { _, _ -> performSync() }
                        .show()
                }
            } catch (e: Exception) {
                // Any exception from either sync attempt or from the success handling ends here;
                // the dialog is dismissed and a long toast shows the error prefix followed by
                // e.message.
                progressDialog.dismiss()
                Toast.makeText(
                    this@DashboardActivity,
                    "${getString(R.string.sync_data_error)}: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
