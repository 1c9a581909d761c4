package com.syradex.e_shago.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.widget.Toast
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture

internal suspend fun printTicketViaBluetooth(
    callback: DirectPrintHelper.PrintCallback?,
    helper: DirectPrintHelper,
    printerAddress: String,
    facture: Facture,
    articles: List<ArticleFacture>,
    entreprise: Entreprise?
) {
    callback?.onPrintStarted()
    Toast.makeText(helper.context, "🖨️ Connexion en cours…", Toast.LENGTH_SHORT).show()

    try {
        val btManager = helper.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

        // Toute erreur d'accès à l'adaptateur revient à « imprimante introuvable »
        val targetDevice = try {
            // Only already-paired devices are searched, matched by exact MAC address string; an
            // unpaired printer yields null and the caller reports it as not found.
            btManager?.adapter?.bondedDevices?.find { it.address == printerAddress }
        } catch (e: Exception) { null }

        if (targetDevice == null) {
            Toast.makeText(
                helper.context,
                "⚠️ Imprimante introuvable.\nVérifiez qu'elle est allumée et appairée.",
                Toast.LENGTH_LONG
            ).show()
            callback?.onPrintFailed("Imprimante BT non trouvée: $printerAddress")
            return
        }

        // ✅ Construire les données du ticket
        val ticketData = helper.buildTicketData(facture, articles, entreprise)

        // ✅ Connexion via PrinterManager
        val manager = PrinterManager(helper.context)
        val connected = manager.connectToPrinter(targetDevice)

        // A failed connection still calls disconnect so any partly opened resources are released
        // before returning.
        if (!connected) {
            Toast.makeText(
                helper.context,
                "❌ Connexion échouée.\nVérifiez que l'imprimante est allumée.",
                Toast.LENGTH_LONG
            ).show()
            callback?.onPrintFailed("Connexion BT échouée")
            manager.disconnect()
            return
        }

        // ✅ Imprimer
        manager.printTicket(ticketData)
        // Disconnect runs only after printTicket returns; if printing throws, control jumps to the
        // catch block and disconnect is skipped.
        manager.disconnect()

        Toast.makeText(helper.context, "✅ Ticket imprimé !", Toast.LENGTH_SHORT).show()
        callback?.onPrintFinished()

    } catch (e: Exception) {
        Toast.makeText(helper.context, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        callback?.onPrintFailed(e.message)
        e.printStackTrace()
    }
}
