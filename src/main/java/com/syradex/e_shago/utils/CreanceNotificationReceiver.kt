package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.StatutCreance
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs on each alarm delivery and posts one reminder per unsettled receivable that falls due
 * within the configured number of days.
 */
class CreanceNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "CreanceNotification"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(TAG, "Vérification des créances...")

        // Exits before any database work when the user has turned off this notification type.
        if (!NotificationHelper.isNotificationTypeEnabled(context, "creances")) {
            Log.d(TAG, "Notifications créances désactivées")
            return
        }

        // Room queries are not allowed on the main thread. The work may still be running after
        // onReceive returns; goAsync keeps the broadcast alive until it finishes.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val database = AppDatabase.getDatabase(context)
                val creanceDao = database.creanceDao()

                // The alarm of one créance (CreanceSimpleActivity) carries its own "days before".
                val jours = intent?.getIntExtra("jours_rappel", -1)?.takeIf { it >= 0 }
                    ?: NotificationHelper.getRappelCreanceJours(context)
                // The limit is now plus the configured days; for example, 3 days ahead of today
                // gives the cutoff passed to the query.
                val dateLimit = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, jours)
                }.timeInMillis

                val creances = creanceDao.getCreancesEcheanceProche(dateLimit)
                Log.d(TAG, "Créances avec échéance proche: ${creances.size}")

                creances.forEach { c ->
                    val due = c.dateEcheance
                    // Settled or cancelled receivables (stored as StatutCreance codes) and those with
                    // no due date are skipped even if the query returned them.
                    if (c.statut != StatutCreance.SOLDEE && c.statut != StatutCreance.ANNULEE && due != null) {
                        // Integer division truncates: 36 hours left gives 1 day, and an overdue
                        // item gives 0 or a negative count.
                        val jourRestant = ((due - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)).toInt()

                        NotificationHelper.showCreanceRappelNotification(
                            context = context,
                            creanceId = c.id,
                            clientName = c.clientNom,
                            montantRestant = c.montantRestant,
                            joursRestants = jourRestant
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur vérification créances: ${e.message}", e)
            } finally {
                pendingResult?.finish()
            }
        }
    }
}
