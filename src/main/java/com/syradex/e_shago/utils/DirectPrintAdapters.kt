package com.syradex.e_shago.utils

import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import java.io.FileOutputStream

/**
 * Adaptateur d'impression commun : le PDF est dessiné par DirectPrintHelper au moment de
 * l'écriture, puis envoyé tel quel au service d'impression ; le résultat est rapporté au callback
 * à la fermeture du dialogue (onFinish), l'écriture d'un aperçu n'étant pas une impression.
 */
abstract class DirectPdfPrintAdapter(
    private val jobName: String,
    private val callback: DirectPrintHelper.PrintCallback?
) : PrintDocumentAdapter() {

    protected abstract fun buildPdf(): PdfDocument

    private var apercu = false
    private var imprime = false

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        apercu = extras?.getBoolean(EXTRA_PRINT_PREVIEW) == true
        val info = PrintDocumentInfo.Builder("$jobName.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onWriteCancelled()
            return
        }
        if (destination == null) {
            callback.onWriteFailed("Destination null")
            this.callback?.onPrintFailed("Destination null")
            return
        }
        try {
            val pdf = buildPdf()
            try {
                FileOutputStream(destination.fileDescriptor).use { pdf.writeTo(it) }
            } finally {
                pdf.close()
            }
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            imprime = !apercu
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onWriteFailed(e.message ?: "Erreur d'écriture")
            this.callback?.onPrintFailed(e.message)
        }
    }

    override fun onFinish() {
        if (imprime) callback?.onPrintFinished() else callback?.onPrintCancelled()
    }
}

/** Facture au format A4. */
class FacturePrintAdapter(
    jobName: String,
    private val helper: DirectPrintHelper,
    private val facture: Facture,
    private val articles: List<ArticleFacture>,
    private val entreprise: Entreprise?,
    private val operateurNom: String?,
    callback: DirectPrintHelper.PrintCallback?
) : DirectPdfPrintAdapter(jobName, callback) {
    override fun buildPdf() = helper.generatePdfDocument(facture, articles, entreprise, operateurNom)
}

/** Facture au format ticket, par le dialogue d'impression du système. */
class TicketSystemDialogPrintAdapter(
    jobName: String,
    private val helper: DirectPrintHelper,
    private val facture: Facture,
    private val articles: List<ArticleFacture>,
    private val entreprise: Entreprise?,
    private val operateurNom: String?,
    callback: DirectPrintHelper.PrintCallback?
) : DirectPdfPrintAdapter(jobName, callback) {
    override fun buildPdf() = helper.generateTicketPdf(facture, articles, entreprise, operateurNom)
}

/** Document administratif au format A4. */
class DocumentPrintAdapter(
    jobName: String,
    private val helper: DirectPrintHelper,
    private val document: DocumentAdministratif,
    private val articles: List<ArticleDocument>,
    private val entreprise: Entreprise?,
    private val operateurNom: String?,
    callback: DirectPrintHelper.PrintCallback?
) : DirectPdfPrintAdapter(jobName, callback) {
    override fun buildPdf() = helper.generateDocumentPdfDoc(document, articles, entreprise, operateurNom)
}

/** Document administratif au format ticket. */
class DocumentTicketPrintAdapter(
    jobName: String,
    private val helper: DirectPrintHelper,
    private val document: DocumentAdministratif,
    private val articles: List<ArticleDocument>,
    private val entreprise: Entreprise?,
    private val operateurNom: String?,
    callback: DirectPrintHelper.PrintCallback?
) : DirectPdfPrintAdapter(jobName, callback) {
    override fun buildPdf() = helper.generateDocumentTicketPdf(document, articles, entreprise, operateurNom)
}
