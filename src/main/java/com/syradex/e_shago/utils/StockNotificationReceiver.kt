package com.syradex.e_shago.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "StockNotification"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d(TAG, "Vérification des stocks...")

        // Vérifier si les notifications sont activées
        if (!NotificationHelper.isNotificationTypeEnabled(context, "stock")) {
            Log.d(TAG, "Notifications stock désactivées")
            return
        }

        // onReceive returns before this work finishes; goAsync keeps the broadcast alive until the
        // notifications are sent.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Récupérer les produits avec stock faible
                val db = AppDatabase.getDatabase(context)
                val seuilStock = NotificationHelper.getSeuilStock(context)
                val produitsStockFaible = db.produitDao().getProduitsStockFaibleSync(seuilStock)

                Log.d(TAG, "Produits avec stock faible: ${produitsStockFaible.size}")

                // Envoyer une notification pour chaque produit, sauf les prestations de service
                produitsStockFaible.forEach { produit ->
                    if (produit.unite?.lowercase() != "prestation de service") {
                        NotificationHelper.showStockFaibleNotification(
                            context,
                            produit.id,
                            produit.nomProduit,
                            produit.stock
                        )
                    }
                }

            } catch (e: Exception) {
                // Failures are only logged; the broadcast does not retry.
                Log.e(TAG, "Erreur vérification stock: ${e.message}", e)
            } finally {
                pendingResult?.finish()
            }
        }
    }
}
