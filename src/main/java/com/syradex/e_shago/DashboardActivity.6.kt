/*
 * Surfaces the storage and restore warnings left by the database layer, checks database health in
 * a coroutine, and offers repair, full rebuild or exit when the check fails. checkBackupStatus
 * reads flags from AppDatabase and DatabaseBackupManager and picks one of three outcomes.
 * checkAndRepairDatabaseIfNeeded falls back to showDatabaseErrorDialog, whose buttons lead back
 * into the check or on to rebuildDatabase. Every dialog is non-cancelable, so the user must press
 * a button. Both coroutines run in lifecycleScope, so they stop with the activity.
 */
package com.syradex.e_shago

import android.app.ProgressDialog
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.database.DatabaseBackupManager
import com.syradex.e_shago.data.database.DatabaseHealthChecker
import com.syradex.e_shago.databinding.ActivityDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivity : AppCompatActivity() {

    /**
     * Declared lateinit, so any dialog or listener that touches it before it is assigned throws.
     */
    private lateinit var binding: ActivityDashboardBinding

    /**
     * Shows at most one dialog per call, in priority order: the space warning first, then a
     * pending restore, and otherwise it deletes a leftover backup.
     */
    private fun checkBackupStatus() {
        // Vérifier d'abord si un warning d'espace insuffisant est actif
        val insufficientSpaceWarning = AppDatabase.hasInsufficientSpaceWarning()
        if (insufficientSpaceWarning != null) {
            showInsufficientSpaceDialog(insufficientSpaceWarning)
            // Nettoyer le flag après consultation
            AppDatabase.clearInsufficientSpaceWarning()
            // The early return means a pending restore is not offered until a later call.
            return
        }

        if (DatabaseBackupManager.hasPendingRestore(this)) {
            showPendingRestoreDialog()
        } else {
            // Nettoyer les anciens backups si tout est OK
            val backupInfo = DatabaseBackupManager.getBackupInfo(this)
            if (backupInfo != null) {
                Log.d("DashboardActivity", "📦 Backup détecté: ${backupInfo.formattedSize} du ${backupInfo.formattedDate}")
                DatabaseBackupManager.deleteBackup(this)
            }
        }
    }

    /**
     * Affiche un dialogue informatif sur l'espace de stockage insuffisant
     */
    private fun showInsufficientSpaceDialog(warning: DatabaseBackupManager.BackupResult.InsufficientSpace) {
        // Integer division truncates, so 1,536 bytes shows as 1 KB and anything under 1,024 bytes
        // shows as 0 KB.
        val requiredKB = warning.requiredBytes / 1024
        val availableKB = warning.availableBytes / 1024

        AlertDialog.Builder(this)
            .setTitle("⚠️ Espace de stockage insuffisant")
            .setMessage(
                "Impossible de créer un backup de sécurité avant la mise à jour.\n\n" +
                "📊 Espace requis: $requiredKB KB\n" +
                "📊 Espace disponible: $availableKB KB\n\n" +
                "🔄 Recommandation:\n" +
                "1. Synchronisez vos données vers le cloud\n" +
                "2. Libérez de l'espace sur votre appareil\n" +
                "3. Après mise à jour, restaurez vos données\n\n" +
                "⚠️ Sans backup, vos données locales pourraient être perdues lors de la prochaine mise à jour."
            )
            .setPositiveButton("Synchroniser maintenant") { _, _ ->
                // Déclencher la sync
                binding.btnSyncToCloud.performClick()
            }
            .setNegativeButton("J'ai compris") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun showPendingRestoreDialog() {
        AlertDialog.Builder(this)
            .setTitle("🔄 Restauration nécessaire")
            .setMessage("La mise à jour de l'application a nécessité une réinitialisation de la base de données.\n\n" +
                       "📱 Vos données locales ont été effacées, mais elles sont sauvegardées sur le cloud si vous les avez synchronisées.\n\n" +
                       "🔄 Cliquez sur 'Restaurer' pour récupérer vos données depuis le cloud.")
            .setPositiveButton("Restaurer") { _, _ ->
                DatabaseBackupManager.markPendingRestore(this, false)
                performRestore()
            }
            .setNegativeButton("Plus tard") { dialog, _ ->
                DatabaseBackupManager.markPendingRestore(this, false)
                Toast.makeText(this,
                    "Vous pouvez restaurer vos données depuis 'Synchroniser les données'",
                    Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun checkAndRepairDatabaseIfNeeded() {
        // lifecycleScope runs on the main thread unless it is switched, which is why the error
        // dialog can be built directly from inside the coroutine.
        lifecycleScope.launch {
            try {
                Log.d("DashboardActivity", "🔍 Vérification de la santé de la BD...")

                val checker = DatabaseHealthChecker(this@DashboardActivity)
                val healthReport = checker.checkDatabaseHealth()

                // first is the healthy flag; second is a description that is used only in the
                // logs.
                if (healthReport.first) {
                    Log.d("DashboardActivity", "✅ BD en bonne santé: ${healthReport.second}")
                    return@launch
                }

                Log.w("DashboardActivity", "⚠️ BD en mauvaise santé: ${healthReport.second}")

                // Backup avant réparation
                checker.backupCriticalData()

                // Réparer si nécessaire
                val repaired = checker.repairDatabase()

                if (repaired) {
                    Log.d("DashboardActivity", "✅ BD réparée avec succès (background)")
                } else {
                    Log.e("DashboardActivity", "❌ Échec de la réparation")
                    // A failed repair and a thrown exception both lead to the same
                    // rebuild/retry/quit choice.
                    showDatabaseErrorDialog()
                }

            } catch (e: Exception) {
                Log.e("DashboardActivity", "❌ Erreur vérification BD: ${e.message}", e)
                showDatabaseErrorDialog()
            }
        }
    }

    private fun showDatabaseErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Problème de base de données")
            .setMessage("La base de données présente des erreurs. Voulez-vous la reconstruire ?\n\n" +
                    "⚠️ Cette action supprimera toutes les données locales.")
            .setPositiveButton("Reconstruire") { _, _ ->
                rebuildDatabase()
            }
            .setNegativeButton("Réessayer") { _, _ ->
                checkAndRepairDatabaseIfNeeded()
            }
            .setNeutralButton("Quitter") { _, _ ->
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun rebuildDatabase() {
        // The dialog is non-cancelable and is dismissed on both the success and the failure path.
        val progressDialog = ProgressDialog(this).apply {
            setMessage("Reconstruction de la base de données...")
            setCancelable(false)
            show()
        }

        lifecycleScope.launch {
            try {
                val checker = DatabaseHealthChecker(this@DashboardActivity)

                // Backup final
                checker.backupCriticalData()

                // Reconstruire sur le thread IO
                withContext(Dispatchers.IO) {
                    val currentDatabase = AppDatabase.getDatabase(this@DashboardActivity)
                    val databaseName = currentDatabase.openHelper.databaseName
                    // The database is closed before its file is deleted. A null name, which
                    // SupportSQLiteOpenHelper uses for in-memory databases, skips the deletion.
                    currentDatabase.close()
                    if (databaseName != null) {
                        deleteDatabase(databaseName)
                    }
                }

                // Obtenir l'instance Room
                val database = AppDatabase.getDatabase(this@DashboardActivity)

                // Forcer l'écriture pour créer le fichier
                database.openHelper.writableDatabase

                // Restaurer les données critiques
                checker.restoreCriticalData()

                progressDialog.dismiss()

                Toast.makeText(this@DashboardActivity,
                    "✅ Base de données reconstruite avec succès",
                    Toast.LENGTH_LONG).show()

                // Recharger les données
                loadCodeEntreprise()

            } catch (e: Exception) {
                progressDialog.dismiss()

                Log.e("DashboardActivity", "❌ Échec reconstruction: ${e.message}", e)

                // Any exception from the backup, deletion, reopen or restore ends here, and the
                // only way out is finish.
                AlertDialog.Builder(this@DashboardActivity)
                    .setTitle("❌ Erreur critique")
                    .setMessage("Impossible de reconstruire la base de données.\n\nVeuillez réinstaller l'application.")
                    .setPositiveButton("OK") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun setupSyncButtons() {
        // Any exception raised while attaching the listeners is only logged at debug level, and
        // the screen carries on without them.
        try {
            // This listener is also the one triggered by performClick in the insufficient-space
            // dialog.
            binding.btnSyncToCloud.setOnClickListener {
                showSyncConfirmDialog()
            }
            binding.btnRestoreFromCloud.setOnClickListener {
                showRestoreConfirmDialog()
            }
        } catch (e: Exception) {
            Log.d("DashboardActivity", "Boutons sync non disponibles: ${e.message}")
        }
    }

}
