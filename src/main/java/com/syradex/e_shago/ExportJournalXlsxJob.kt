/*
 * Turns each localLogs entry into a six-column row, writes one XLSX sheet into the cache
 * directory, then shares it through a FileProvider URI.
 */
package com.syradex.e_shago

import androidx.core.content.FileProvider
import com.syradex.e_shago.utils.XlsxExporter
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun WhatsAppHubActivity.exportJournalXlsxJob() {
    // The status column uses ackStatus and falls back to statutEnvoi only when ackStatus is null.
    val rows = localLogs.map { log ->
        listOf<Any?>(
            uiFmt.format(Date(log.dateVente)),
            log.codeFacture,
            log.clientNom,
            "+${log.whatsappNumber}",
            log.montantTtc,
            log.ackStatus ?: log.statutEnvoi
        )
    }
    val file = File(cacheDir, "Journal_WhatsApp_${System.currentTimeMillis()}.xlsx")
    FileOutputStream(file).use { os ->
        XlsxExporter.export(
            os,
            XlsxExporter.SheetData(
                title = "Journal WhatsApp",
                headers = listOf("Date", "Facture", "Client", "WhatsApp", "Montant", "Statut"),
                rows = rows
            )
        )
    }
    val uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
    // Sharing runs on the main thread, after the file has been fully written and closed.
    withContext(Dispatchers.Main) {
        shareJournalFile(uri)
    }
}
