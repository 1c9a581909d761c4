/*
 * Handles the expense alarm broadcast set by DepenseNotificationManager. It turns the extras into
 * a French-formatted reminder text and passes it to DepenseNotificationManager.showNotification.
 */
package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receiver pour les notifications de dépenses
 */
class DepenseNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val depenseId = intent.getLongExtra("depense_id", 0L)
        val titre = intent.getStringExtra("depense_titre") ?: "Dépense"
        val montant = intent.getDoubleExtra("depense_montant", 0.0)
        val echeance = intent.getLongExtra("depense_echeance", 0L)

        val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

        // The amount is truncated to whole FCFA before formatting; for example, 12500.75 becomes
        // 12 500 with French digit grouping. A missing due date extra falls back to 0.
        val message = "$titre - ${formatter.format(montant.toInt())} FCFA\nÉchéance: ${dateFormat.format(Date(echeance))}"

        DepenseNotificationManager.showNotification(
            context = context,
            title = "💰 Rappel de dépense",
            message = message,
            notificationId = depenseId.toInt()
        )
    }
}
