/*
 * Looks for projects whose deadline falls within the next 24 hours and shows a planning reminder
 * for each one not finished. This only happens when NotificationHelper reports planning
 * notifications as enabled. The query and the notifications run on an IO coroutine kept alive by
 * goAsync.
 */
package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanningNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "PlanningNotification"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(TAG, "Vérification du planning...")

        // Vérifier si les notifications planning sont activées
        if (!NotificationHelper.isNotificationTypeEnabled(context, "planning")) {
            Log.d(TAG, "Notifications planning désactivées")
            return
        }

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                val maintenant = System.currentTimeMillis()
                // 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day ahead.
                val demain = maintenant + 24 * 60 * 60 * 1000

                // Récupérer les échéances proches
                val projetsProches = db.projetDao().getProjetsEcheanceProche(demain, maintenant)
                Log.d(TAG, "Projets avec échéance proche: ${projetsProches.size}")

                for (projet in projetsProches) {
                    // Only the exact status termine is skipped.
                    if (projet.statut != "termine") {
                        // Whole hours left, truncated toward zero: 5.9 hours gives 5, and a
                        // deadline less than an hour away gives 0.
                        val heuresRestantes = ((projet.dateFin - maintenant) / 3600000).toInt()
                        NotificationHelper.showPlanningRappelNotification(
                            context,
                            projet.id,
                            projet.titre,
                            null,
                            heuresRestantes
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification planning: ${e.message}", e)
            } finally {
                pendingResult?.finish()
            }
        }
    }
}
