package com.syradex.e_shago

import android.app.Dialog
import android.widget.Toast
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.entity.Projet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("SpellCheckingInspection")
class AddProjetSaver(
    private val switchRappel: SwitchMaterial,
    private val activity: PlanningActivity,
    private val newProjet: Projet,
    private val dialog: Dialog
) {
    suspend fun run() {
        try {
            val projetId = withContext(Dispatchers.IO) {
                // The insert returns the new row id, which the copy below needs before the
                // reminder is scheduled.
                activity.database.projetDao().insert(newProjet)
            }
            if (switchRappel.isChecked) {
                // Scheduling uses a copy carrying the generated id, since the dialog's projet does
                // not have it.
                activity.scheduleNotification(newProjet.copy(id = projetId))
            }
            Toast.makeText(activity, "Projet sauvegardé", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            activity.loadData()
        } catch (e: Exception) {
            // On failure the dialog stays open so the input can be corrected.
            Toast.makeText(activity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
