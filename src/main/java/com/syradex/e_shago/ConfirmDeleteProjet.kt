package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Projet
import com.syradex.e_shago.data.sync.DeleteSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("SpellCheckingInspection")
class ConfirmDeleteProjet(
    private val activity: PlanningActivity,
    private val projet: Projet
) {
    suspend fun run() {
        try {
            val entreprise = withContext(Dispatchers.IO) {
                activity.database.entrepriseDao().getFirstEntreprise()
            }
            // With no entreprise row, the delete still runs with an empty company code rather than
            // aborting.
            val codeEntreprise = entreprise?.codeEntreprise ?: ""

            val deleteService = DeleteSyncService(activity)
            // Invoice checking is requested, so the delete can come back unsuccessful and is
            // reported through the result's message instead of throwing.
            val result = withContext(Dispatchers.IO) {
                deleteService.deleteWithSync(
                    tableName = "projets",
                    recordUuid = projet.uuid,
                    codeEntreprise = codeEntreprise,
                    recordName = projet.titre,
                    checkInvoices = true
                )
            }

            if (result.success) {
                // A successful delete that could not reach the server is still reported as done,
                // with synchronisation pending.
                val message = if (result.syncedOnline) {
                    "Projet supprimé et synchronisé"
                } else {
                    "Projet supprimé (synchronisation en attente)"
                }

                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_SHORT
                ).show()

                // The list is reloaded only on success; on failure the shown projects stay as they
                // were.
                activity.loadData()

            } else {
                Toast.makeText(
                    activity,
                    "Erreur: ${result.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: Exception) {
            Toast.makeText(
                activity,
                "Erreur lors de la suppression: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
