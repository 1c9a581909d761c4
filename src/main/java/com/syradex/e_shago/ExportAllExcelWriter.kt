/*
 * Writes the activity's loaded contacts and payments to the given file as a two-sheet spreadsheet,
 * with one row per contact or payment and each cell matching its header by position.
 */
package com.syradex.e_shago

import com.syradex.e_shago.utils.XlsxExporter
import java.io.File
import java.io.FileOutputStream
import java.util.Date

private class ExportAllExcelWriter(private val activity: ContactsPaiementsActivity, private val outFile: File) {
    fun export() {
        val sheet1Header = listOf("Nom Contact", "Téléphone / WhatsApp", "Email", "Adresse", "Nb Paiements", "Total Payé (FCFA)", "Créances Dues (FCFA)", "Dernier Paiement")
        // A lastPaymentDate of zero or less counts as never paid and shows "-"; any positive
        // millisecond time is formatted with the activity's shared formatter.
        val sheet1Rows = activity.allContacts.map { c ->
            listOf<Any?>(c.name, c.phone, c.email, c.adresse, c.paymentsCount, c.totalPaid, c.totalDue, if (c.lastPaymentDate > 0) activity.dateTimeFmt.format(Date(c.lastPaymentDate)) else "-")
        }

        val sheet2Header = listOf("Date & Heure Paiement", "Contact / Client", "Téléphone / WhatsApp", "Type Opération", "Référence", "Ce qu'il a payé", "Mode Paiement", "Montant Payé (FCFA)")
        val sheet2Rows = activity.allPayments.map { p ->
            listOf<Any?>(activity.dateTimeFmt.format(Date(p.datePaid)), p.contactName, p.contactPhone, p.paymentType, p.referenceCode, p.description, p.modePaiement, p.amountPaid)
        }

        // use closes the stream even if export throws, and opening it truncates any existing file.
        FileOutputStream(outFile).use { fos ->
            XlsxExporter.export(
                fos,
                XlsxExporter.SheetData("Contacts (Synthèse)", sheet1Header, sheet1Rows),
                XlsxExporter.SheetData("Paiements (Qui & Quand)", sheet2Header, sheet2Rows)
            )
        }
    }
}
