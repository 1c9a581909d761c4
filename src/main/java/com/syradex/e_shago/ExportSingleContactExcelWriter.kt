/*
 * Writes one contact's payments to the given file as a single-sheet spreadsheet, one row per
 * payment in the order contact.payments holds them, with cells matched to headers by position.
 */
package com.syradex.e_shago

import com.syradex.e_shago.utils.XlsxExporter
import java.io.File
import java.io.FileOutputStream
import java.util.Date

private class ExportSingleContactExcelWriter(private val contact: ContactsPaiementsActivity.ContactAggregate, private val outFile: File, private val activity: ContactsPaiementsActivity) {
    fun export() {
        val sheetHeader = listOf("Date & Heure", "Client", "Téléphone", "Type", "Référence", "Articles / Libellé", "Mode", "Montant Payé (FCFA)")
        val rows = contact.payments.map { p ->
            listOf<Any?>(activity.dateTimeFmt.format(Date(p.datePaid)), p.contactName, p.contactPhone, p.paymentType, p.referenceCode, p.description, p.modePaiement, p.amountPaid)
        }

        // use closes the stream even when export fails, and any existing file is overwritten.
        FileOutputStream(outFile).use { fos ->
            XlsxExporter.export(fos, XlsxExporter.SheetData("Paiements Contact", sheetHeader, rows))
        }
    }
}
