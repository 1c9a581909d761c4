/*
 * Saves a payment on a debt and refreshes the screen. The save transaction runs on the IO
 * dispatcher, and only after it returns does the dialog close, a success toast show the formatted
 * amount and the activity reload the client's debts.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.widget.Toast
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveVersementAction(
    private val dialog: Dialog,
    private val activity: DetailClientCreancesActivity,
    private val montant: Double,
    private val creance: Creance,
    private val modePaiement: String,
    private val reference: String
) {

    suspend fun run() {
        try {
            // withContext suspends until the transaction finishes, then resumes the UI calls below
            // on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                SaveVersementTransaction(
                    creance = creance,
                    montant = montant,
                    modePaiement = modePaiement,
                    reference = reference,
                    activity = activity
                ).run()
            }

            dialog.dismiss()
            Toast.makeText(
                activity,
                "✅ Versement de ${activity.formatter.format(montant)} FCFA enregistré",
                Toast.LENGTH_SHORT
            ).show()
            activity.loadClientCreances()

        } catch (e: Exception) {
            // If the save throws, the dialog stays open and nothing is reloaded; the toast shows
            // the exception's own message.
            Toast.makeText(
                activity,
                "❌ Erreur: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
