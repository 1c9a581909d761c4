/*
 * Shows an invoice preview and offers several ways to print, save or share it. onCreate takes the
 * FactureData from FactureDataHolder or from the launching intent, reads the format and flags,
 * fills a fallback invoice code, then buildPreview inflates an A4 or POS layout and fills it
 * through fillA4Preview and fillTotals. The print menu sends the user to one of these outputs:
 * system printing through PdfPrintAdapter over a PDF drawn from the preview view, Bluetooth
 * printing through PrinterManager, a 40-column text ticket with its own PDF, a document-picker
 * save, or PDF/PNG sharing through FileProvider. The system print, Bluetooth, save and PDF/image
 * share paths set isPrinted when validateAfter is true and isValidated is false. On leaving, the
 * activity returns RESULT_PRINTED or RESULT_OK together with the isValidated flag.
 */
package com.syradex.e_shago

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.model.FactureData
import com.syradex.e_shago.data.model.FactureDataHolder
import com.syradex.e_shago.utils.PrinterManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Every output method reads factureData, codeFacture and printFormat from the fields below, so
 * onCreate must set them before buildPreview runs or any menu entry is chosen.
 */
class FacturePreviewActivity : AppCompatActivity() {

    /**
     * Intent extra keys shared with callers; EXTRA_IS_VALIDATED is read on entry and written back
     * into the result.
     */
    companion object {
        const val EXTRA_FACTURE_DATA = "extra_facture_data"
        const val EXTRA_PRINT_FORMAT = "extra_print_format"
        const val EXTRA_VALIDATE_AFTER = "extra_validate_after"
        const val EXTRA_IS_VALIDATED = "extra_is_validated"
        const val EXTRA_CODE_FACTURE = "extra_code_facture"
        /**
         * Differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
         * tell that an output was started.
         */
        const val RESULT_PRINTED = 200
    }

    private lateinit var toolbar: MaterialToolbar
    private lateinit var previewContainer: LinearLayout
    private lateinit var btnImprimer: MaterialButton

    /**
     * Only the exact value "a4" selects the A4 layout and the 595-wide PDF; any other value,
     * including this default, gives the POS layout and the 227 width.
     */
    private var printFormat: String = "pos"
    /**
     * Only when this is true and isValidated is false do the output paths mark the invoice as
     * printed.
     */
    private var validateAfter: Boolean = false
    private var factureData: FactureData? = null
    /**
     * Read from the intent and returned unchanged; nothing in this class sets it to true.
     */
    private var isValidated: Boolean = false
    /**
     * Intent value or a generated temporary code; it goes into file names, print job names and
     * share texts.
     */
    private var codeFacture: String? = null
    /**
     * Carries the generated PDF from savePdfToDownloads to the request-1001 branch of
     * onActivityResult, which copies it once the user has picked a destination.
     */
    private var lastGeneratedPdfFile: File? = null
    /**
     * Decides the result code on exit: RESULT_PRINTED when true, RESULT_OK otherwise.
     */
    private var isPrinted: Boolean = false

    /**
     * Amounts are cast with toInt before formatting, so decimals are truncated: 12345.67 becomes
     * 12345, shown with French digit grouping.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facture_preview)

        // Init UI
        toolbar = findViewById(R.id.toolbar)
        previewContainer = findViewById(R.id.previewContainer)
        btnImprimer = findViewById(R.id.btnImprimer)

        // Does the same as the back-press callback registered further down, so both exits report
        // the same result.
        toolbar.setNavigationOnClickListener {
            val result = Intent()
            result.putExtra(EXTRA_IS_VALIDATED, isValidated)
            setResult(if (isPrinted) RESULT_PRINTED else Activity.RESULT_OK, result)
            finish()
        }

        // ✅ Récupération données depuis le singleton ou l'intent
        Log.d("FacturePreview", "→ Début récupération données...")

        // The holder is read when this flag is true, and also when the holder already holds data
        // without the flag.
        val useHolder = intent.getBooleanExtra("USE_HOLDER", false)
        Log.d("FacturePreview", "→ USE_HOLDER: $useHolder")

        // Holder data wins over the intent extra, which is consulted only when this step leaves
        // factureData null.
        if (useHolder || FactureDataHolder.getData() != null) {
            factureData = FactureDataHolder.getData()
            Log.d("FacturePreview", "→ Depuis Singleton: ${if (factureData != null) "✅ OK" else "❌ NULL"}")
        }

        if (factureData == null) {
            try {
                // as? yields null for a value of another type instead of throwing; the try catches
                // any exception raised while the extra is read.
                val data = intent.getSerializableExtra(EXTRA_FACTURE_DATA)
                Log.d("FacturePreview", "→ Depuis Intent: $data")
                Log.d("FacturePreview", "→ Type: ${data?.javaClass?.name}")
                factureData = data as? FactureData
                Log.d("FacturePreview", "→ Cast: ${if (factureData != null) "✅ OK" else "❌ NULL"}")
            } catch (e: Exception) {
                Log.e("FacturePreview", "❌ Erreur cast: ${e.message}", e)
            }
        }

        // A missing extra falls back to the POS format.
        printFormat = intent.getStringExtra(EXTRA_PRINT_FORMAT) ?: "pos"
        codeFacture = intent.getStringExtra(EXTRA_CODE_FACTURE)
        validateAfter = intent.getBooleanExtra(EXTRA_VALIDATE_AFTER, false)
        isValidated = intent.getBooleanExtra(EXTRA_IS_VALIDATED, false)

        // The activity stays open with null data: buildPreview adds an unfilled layout and outputs
        // that need the data fail with a toast.
        if (factureData == null) {
            Log.e("FacturePreview", "❌ factureData NULL - aucune source disponible!")
            Toast.makeText(this, "⚠️ Données facture non reçues", Toast.LENGTH_LONG).show()
        } else {
            Log.d("FacturePreview", "✅ OK: ${factureData!!.entreprise.nomEntreprise}, ${factureData!!.articles.size} articles")
        }

        // From here on codeFacture is non-null for the rest of the activity's life.
        if (codeFacture == null) {
            codeFacture = generateTempCodeFacture()
        }

        // Runs after every field is read, because the layout choice depends on printFormat and the
        // filling on factureData.
        buildPreview()

        // Menu d'options d'impression
        btnImprimer.setOnClickListener {
            showPrintOptionsDialog()
        }

        // Back and the toolbar arrow both return the validation flag, with RESULT_PRINTED if it
        // was set earlier and RESULT_OK otherwise.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val result = Intent()
                result.putExtra(EXTRA_IS_VALIDATED, isValidated)
                setResult(if (isPrinted) RESULT_PRINTED else Activity.RESULT_OK, result)
                finish()
            }
        })
    }

    // ✅ Dialogue d'options d'impression avec aperçu système
    private fun showPrintOptionsDialog() {
        // Entries are matched by index in the when below, so their order must stay in step with
        // it.
        val options = arrayOf(
                "🖨️ " + getString(R.string.print_system),
                "📱 " + getString(R.string.print_bluetooth),
                "🎫 Ticket POS (Format 58mm)",
                "📄 " + getString(R.string.save_pdf),
                "📤 " + getString(R.string.share_pdf),
                "🖼️ " + getString(R.string.share_image),
                "⚙️ " + getString(R.string.select_bluetooth_printer)
        )

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.print_options))
                .setItems(options) { _, which ->
                    when (which) {
                        0 -> openSystemPrintPreview()
                        1 -> printViaBluetooth()
                        2 -> printTicketPOSNative()
                        3 -> savePdfToDownloads()
                        4 -> sharePdfFile()
                        5 -> shareAsImage()
                        6 -> selectBluetoothPrinter()
                    }
                }
                .show()
    }

    private fun selectBluetoothPrinter() {
        // Started under request code 1002, separate from the 1001 used for the save picker in
        // onActivityResult.
        val intent = Intent(this, PrinterSelectionActivity::class.java)
        startActivityForResult(intent, 1002)
    }

    // ✅ Ticket POS natif
    private fun printTicketPOSNative() {
        try {
            // A missing invoice throws here and the catch below turns it into a toast.
            val data = factureData ?: throw Exception("Données facture manquantes")

            // Générer le texte du ticket
            val ticketText = generateTicketPOSContent(data)

            // Créer le fichier texte du ticket
            val txtFile = File(cacheDir, "ticket_${codeFacture}.txt")
            txtFile.writeText(ticketText)

            // Créer aussi une version PDF pour l'aperçu
            val pdfFile = generateTicketPOSPdf(data)

            // Afficher le dialogue d'options pour le ticket
            showTicketPrintOptions(txtFile, pdfFile)

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur génération ticket: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // ✅ Générer le contenu du ticket POS
    private fun generateTicketPOSContent(data: FactureData): String {
        // Lays the ticket out on a fixed 40-character width, using double rules between sections
        // and single rules inside them.
        val sb = StringBuilder()
        val lineWidth = 40
        val doubleLine = "=".repeat(lineWidth)
        val singleLine = "-".repeat(lineWidth)

        // Truncates to 40 and pads both sides; for "TOTAL:" (6 chars) the padding is (40-6)/2 = 17
        // spaces on the left and 17 on the right.
        fun center(text: String): String {
            val truncated = if (text.length > lineWidth) text.substring(0, lineWidth) else text
            if (truncated.length >= lineWidth) return truncated
            val padding = (lineWidth - truncated.length) / 2
            return " ".repeat(padding) + truncated + " ".repeat(lineWidth - truncated.length - padding)
        }

        // En-tête entreprise
        sb.appendLine(doubleLine)
        sb.appendLine(center(data.entreprise.nomEntreprise.take(lineWidth)))
        sb.appendLine(center(data.entreprise.adresse.take(lineWidth)))
        sb.appendLine(center("Tel: ${data.entreprise.tel}".take(lineWidth)))
        data.entreprise.email?.let { sb.appendLine(center(it.take(lineWidth))) }
        sb.appendLine(doubleLine)

        // Type de document
        val isVente = data.nature == "FACTURE"
        // The acompte check comes first, so an advance invoice keeps that title whatever its
        // nature is.
        val typeDoc = when {
            data.typeFacture == "acompte" -> "FACTURE D'ACOMPTE"
            !isVente -> "FACTURE D'AVOIR"
            else -> "FACTURE DE VENTE"
        }
        sb.appendLine(center(typeDoc))
        if (!isVente) {
            // Non-sales also print the raw nature value in parentheses under the title.
            sb.appendLine(center("(${data.nature})"))
        }
        sb.appendLine(center("N°: ${codeFacture ?: "---"}"))
        // dateCreation is passed to Date as epoch milliseconds.
        sb.appendLine(center(dateFormat.format(Date(data.dateCreation))))

        // The origin invoice reference is printed only for non-sales that carry a non-blank code.
        if (!isVente && !data.factureOrigineCode.isNullOrBlank()) {
            sb.appendLine(center("Réf orig: ${data.factureOrigineCode}"))
        }
        sb.appendLine(singleLine)

        // Client
        data.client?.let { client ->
            sb.appendLine("Client: ${client.nom.take(32)}")
            client.tel?.let { sb.appendLine("Tel: $it") }
            sb.appendLine(singleLine)
        }

        // Articles
        data.articles.forEach { article ->
            val libelle = article.nomProduit.take(lineWidth)
            sb.appendLine(libelle)
            // This line is not truncated; with quantity 3, unit price 1500 and total 4500 it reads
            // " 3 x 1 500 = 4 500 FC".
            val qteLine = " ${article.quantite} x ${currencyFormat.format(article.prixUnitaire.toInt())} = ${currencyFormat.format(article.prixTotal.toInt())} FC"
            sb.appendLine(qteLine)
            if (article.isVenteGros) {
                sb.appendLine("  (Gros)")
            }
        }
        sb.appendLine(doubleLine)

        // Totaux : libellé sur 22 colonnes, montant aligné à droite sur 18
        fun padLine(left: String, right: String): String {
            return left.padEnd(22) + right.padStart(18)
        }

        sb.appendLine(padLine("Sous-total:", "${currencyFormat.format(data.sousTotal.toInt())} FC"))
        // TVA is printed only for a positive amount; isTvaMixte replaces the rate with "mixte".
        if (data.montantTVA > 0) {
            val tvaLabel = if (data.isTvaMixte) "TVA (mixte):" else "TVA (${data.tauxTVA.toInt()}%):"
            sb.appendLine(padLine(tvaLabel, "+${currencyFormat.format(data.montantTVA.toInt())} FC"))
        }
        // ITS depends on the rate, not the amount, so a positive rate prints its line even when
        // the amount is zero.
        if (data.tauxITS > 0) {
            sb.appendLine(padLine("ITS (${data.tauxITS.toInt()}%):", "+${currencyFormat.format(data.montantITS.toInt())} FC"))
        }
        if (data.montantRemise > 0) {
            // typeRemise 1 shows the percentage taken from valeurRemise; any other type shows the
            // bare label.
            val remiseLabel = if (data.typeRemise == 1) "Remise (${data.valeurRemise.toInt()}%):" else "Remise:"
            sb.appendLine(padLine(remiseLabel, "-${currencyFormat.format(data.montantRemise.toInt())} FC"))
        }
        sb.appendLine(doubleLine)
        // "TOTAL:" is padded to 22 columns and "12 345 FC" right-aligned in 18, giving a 40-column
        // line; longer parts are not cut.
        sb.appendLine(padLine("TOTAL:", "${currencyFormat.format(data.totalTTC.toInt())} FC"))
        sb.appendLine()

        // Paiement
        sb.appendLine("Paiement: ${data.modePaiement}")
        sb.appendLine(doubleLine)

        // Pied de page
        sb.appendLine(center("Merci de votre visite!"))
        sb.appendLine()
        // The verification block repeats the number, total and date at the foot of the ticket.
        sb.appendLine(center("=== VERIFICATION ==="))
        sb.appendLine()
        sb.appendLine(center("N°: ${codeFacture ?: "---"}"))
        sb.appendLine(center("Total: ${currencyFormat.format(data.totalTTC.toInt())} FC"))
        sb.appendLine(center("Date: ${dateFormat.format(Date(data.dateCreation))}"))
        sb.appendLine(doubleLine)

        return sb.toString()
    }

    // ✅ Générer le PDF du ticket POS
    private fun generateTicketPOSPdf(data: FactureData): File {
        // Renders the same text as generateTicketPOSContent line by line on a single PDF page.
        val pdfDocument = PdfDocument()
        val ticketText = generateTicketPOSContent(data)
        // The text ends with a newline, so lines() yields a trailing empty string that is counted
        // in the height too.
        val lines = ticketText.lines()

        // Calculer la hauteur de la page
        val lineHeight = 12f
        val padding = 10f
        // Height is the top padding, one 12-point step per line and 15 points of bottom margin: 30
        // lines give 10 + 360 + 15 = 385.
        val pageHeight = (padding + (lines.size * lineHeight) + 15f).toInt()

        // Fixed 200-point width with a 7-point monospace font, so the columns line up as they do
        // in the text file.
        val pageInfo = PdfDocument.PageInfo.Builder(200, pageHeight, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas

        val textPaint = android.graphics.Paint().apply {
            textSize = 7f
            typeface = android.graphics.Typeface.MONOSPACE
            isAntiAlias = true
            color = android.graphics.Color.BLACK
        }

        // drawText takes y as the text baseline, so the first line sits 10 points down and each
        // later one 12 points lower.
        var yPos = padding

        lines.forEach { line ->
            canvas.drawText(line, 3f, yPos, textPaint)
            yPos += lineHeight
        }

        pdfDocument.finishPage(page)

        // A fixed name per code in cacheDir, overwritten on each call.
        val pdfFile = File(cacheDir, "ticket_pos_${codeFacture}.pdf")
        FileOutputStream(pdfFile).use { fos ->
            pdfDocument.writeTo(fos)
        }
        // Closed only after writeTo has finished writing the stream.
        pdfDocument.close()

        return pdfFile
    }

    // ✅ Options pour le ticket POS
    private fun showTicketPrintOptions(txtFile: File, pdfFile: File) {
        // Entries are matched by index in the when below.
        val options = arrayOf(
                "🖨️ Imprimer via Bluetooth",
                "🖨️ Aperçu d'impression (PDF)",
                "📤 Partager le fichier texte",
                "📱 Envoyer par WhatsApp",
                "✉️ Envoyer par Email"
        )

        AlertDialog.Builder(this)
                .setTitle("Impression Ticket POS")
                .setItems(options) { _, which ->
                    when (which) {
                        // The Bluetooth option rebuilds its content from factureData through
                        // buildTicketData and does not use txtFile.
                        0 -> printViaBluetooth()
                        1 -> openTicketPrintPreview(pdfFile)
                        2 -> shareTicketFile(txtFile, "text/plain")
                        3 -> shareTicketFile(txtFile, "text/plain", "com.whatsapp")
                        // The email entry shares the PDF and sets no target package, so the
                        // chooser lists every app that accepts PDFs.
                        4 -> shareTicketFile(pdfFile, "application/pdf")
                    }
                }
                .show()
    }

    // ✅ Ouvrir l'aperçu d'impression pour le ticket
    private fun openTicketPrintPreview(pdfFile: File) {
        try {
            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = "Ticket_${codeFacture}"
            val printAdapter = PdfPrintAdapter(pdfFile, jobName)

            // These attributes only seed the print dialog; the user may change paper size or
            // margins there.
            val builder = PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)

            printManager.print(jobName, printAdapter, builder.build())

            Toast.makeText(this, "🖨️ Sélectionnez votre imprimante", Toast.LENGTH_SHORT).show()

            // isPrinted is set as soon as the job is handed to the print framework, before the
            // user has printed anything.
            if (validateAfter && !isValidated) {
                setResult(RESULT_PRINTED)
                isPrinted = true
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // ✅ Partager le fichier ticket
    private fun shareTicketFile(file: File, mimeType: String, targetPackage: String? = null) {
        try {
            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException for a file outside the paths that provider exposes.
            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", file)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Ticket $codeFacture")
                putExtra(Intent.EXTRA_TEXT, "Veuillez trouver ci-joint le ticket $codeFacture")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // When given, the intent is restricted to that package.
                targetPackage?.let { setPackage(it) }
            }

            startActivity(Intent.createChooser(shareIntent, "Partager le ticket"))

            // The toast appears when the chooser opens, not when the share has finished.
            Toast.makeText(this, "✅ Ticket partagé", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur partage: ${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    // ✅ Impression via Bluetooth (ticket POS)
    private fun printViaBluetooth() {
        // The printer address comes from the "printer_prefs" preferences; when there is none the
        // user is sent to printer selection and nothing prints.
        val sharedPref = getSharedPreferences("printer_prefs", MODE_PRIVATE)
        val printerAddress = sharedPref.getString("printer_address", null)

        if (printerAddress == null) {
            Toast.makeText(this, getString(R.string.configure_printer_first), Toast.LENGTH_LONG).show()
            selectBluetoothPrinter()
            return
        }

        // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
        // destroyed, so the toasts inside are shown from the UI thread.
        lifecycleScope.launch {
            try {
                Toast.makeText(this@FacturePreviewActivity, getString(R.string.printing), Toast.LENGTH_SHORT).show()

                val printerManager = PrinterManager(this@FacturePreviewActivity)
                val printers = printerManager.getPairedPrinters()

                // The saved address must match a paired device; an unpaired printer ends with the
                // connection-failure toast.
                val printer = printers.find { it.address == printerAddress }
                if (printer == null) {
                    Toast.makeText(this@FacturePreviewActivity, getString(R.string.printer_connection_failed), Toast.LENGTH_SHORT).show()
                    return@launch
                }

                val connected = printerManager.connectToPrinter(printer)
                if (!connected) {
                    Toast.makeText(this@FacturePreviewActivity, getString(R.string.printer_connection_failed), Toast.LENGTH_SHORT).show()
                    return@launch
                }

                // Throws when factureData is null; the outer catch shows that as a print error.
                val ticketData = buildTicketData()
                try {
                    printerManager.printTicket(ticketData)
                } finally {
                    // disconnect runs whether printTicket succeeds or throws.
                    printerManager.disconnect()
                }

                Toast.makeText(this@FacturePreviewActivity, getString(R.string.print_success), Toast.LENGTH_SHORT).show()

                // Reached only after printTicket returns without throwing.
                if (validateAfter && !isValidated) {
                    setResult(RESULT_PRINTED)
                    isPrinted = true
                }

            } catch (e: Exception) {
                Toast.makeText(this@FacturePreviewActivity, "${getString(R.string.print_error)}: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies FactureData into PrinterManager's ticket structure; the rates are truncated to Int,
     * so 16.5 becomes 16.
     */
    private fun buildTicketData(): PrinterManager.FactureTicketData {
        val data = factureData ?: throw Exception("Données facture non disponibles")

        val articlesTicket = data.articles.map { article ->
            PrinterManager.ArticleTicket(
                    nom = article.nomProduit,
                    quantite = article.quantite,
                    prixUnitaire = article.prixUnitaire,
                    total = article.prixTotal
            )
        }

        // dateFacture is the current time, whereas the text ticket and the preview show
        // data.dateCreation.
        return PrinterManager.FactureTicketData(
                codeFacture = codeFacture ?: data.codeFacture ?: "---",
                dateFacture = dateTimeFormat.format(Date()),
                nomEntreprise = data.entreprise.nomEntreprise,
                adresseEntreprise = data.entreprise.adresse,
                telEntreprise = data.entreprise.tel,
                emailEntreprise = data.entreprise.email,
                clientNom = data.client?.nom,
                clientTel = data.client?.tel,
                articles = articlesTicket,
                sousTotal = data.sousTotal,
                tauxTVA = data.tauxTVA.toInt(),
                montantTVA = data.montantTVA,
                isTvaMixte = data.isTvaMixte,
                tauxITS = data.tauxITS.toInt(),
                montantITS = data.montantITS,
                montantRemise = data.montantRemise,
                totalTTC = data.totalTTC,
                modePaiement = data.modePaiement
        )
    }

    // ✅ Ouvrir l'aperçu d'impression du système
    private fun openSystemPrintPreview() {
        try {
            // Child 0 is the layout that buildPreview inflated; an empty container means there is
            // nothing to print.
            val previewView = previewContainer.getChildAt(0) ?: run {
                Toast.makeText(this, "Erreur: aucun contenu à imprimer", Toast.LENGTH_SHORT).show()
                return
            }

            val pdfFile = generatePdfFile(previewView)

            // The PDF is checked for existence and non-zero size before the print framework
            // receives it.
            if (!pdfFile.exists() || pdfFile.length() == 0L) {
                Toast.makeText(this, "Erreur: PDF non généré", Toast.LENGTH_SHORT).show()
                return
            }

            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = "Facture_${codeFacture}"

            val printAdapter = PdfPrintAdapter(pdfFile, jobName)

            val builder = PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)

            printManager.print(jobName, printAdapter, builder.build())

            // The flag is set once the dialog has been launched, in the same way as the ticket
            // preview.
            if (validateAfter && !isValidated) {
                setResult(RESULT_PRINTED)
                isPrinted = true
            }

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur impression: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // ✅ Génération fichier PDF
    private fun generatePdfFile(previewView: View): File {
        // These starting values are replaced by the measured size; only the floors applied below
        // keep the format widths.
        var contentWidth = if (printFormat == "a4") 595 else 227
        var contentHeight = 100

        val widthSpec = if (printFormat == "a4") {
            android.view.View.MeasureSpec.makeMeasureSpec(595, android.view.View.MeasureSpec.EXACTLY)
        } else {
            android.view.View.MeasureSpec.makeMeasureSpec(227, android.view.View.MeasureSpec.EXACTLY)
        }
        // An UNSPECIFIED height lets the view report its full content height instead of the screen
        // height.
        val heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)

        previewView.measure(widthSpec, heightSpec)
        contentWidth = previewView.measuredWidth
        contentHeight = previewView.measuredHeight

        // Height has a floor of 100 and width a floor of the format width, so a view with no
        // content still yields a valid bitmap.
        if (contentHeight < 100) contentHeight = 100
        if (contentWidth < (if (printFormat == "a4") 595 else 227)) {
            contentWidth = if (printFormat == "a4") 595 else 227
        }

        // An off-screen layout pass is needed so that draw uses the new size rather than the one
        // on screen.
        previewView.layout(0, 0, contentWidth, contentHeight)

        // The bitmap takes 4 bytes per pixel: 595 x 2000 is about 4.8 MB.
        val viewBitmap = Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(viewBitmap)
        canvas.drawColor(Color.WHITE)
        previewView.draw(canvas)

        val pdfDocument = PdfDocument()

        val pageWidth = if (printFormat == "a4") 595 else 227
        val aspectRatio = contentHeight.toFloat() / contentWidth.toFloat()
        // An A4 page is always 842 high, so a scaled image taller than that is cut off; the POS
        // page follows the content ratio with at least 200, e.g. content 454 x 1000 gives a
        // 227-wide page about 500 high.
        val pageHeight = if (printFormat == "a4") 842 else (pageWidth * aspectRatio).toInt().coerceAtLeast(200)

        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val pdfCanvas = page.canvas
        // Usually 1.0, since the content width was floored to the page width; a wider measurement
        // shrinks the image, e.g. 454 becomes 0.5.
        val scale = pageWidth.toFloat() / contentWidth.toFloat()

        // save and restore keep the scale from leaking into anything drawn later on this canvas.
        pdfCanvas.save()
        pdfCanvas.scale(scale, scale)
        pdfCanvas.drawBitmap(viewBitmap, 0f, 0f, null)
        pdfCanvas.restore()

        pdfDocument.finishPage(page)

        val pdfDir = File(cacheDir, "pdf_factures")
        if (!pdfDir.exists()) pdfDir.mkdirs()

        // The timestamp makes every name unique, so each call adds a new file to
        // cache/pdf_factures.
        val pdfFile = File(pdfDir, "facture_${codeFacture}_${System.currentTimeMillis()}.pdf")
        FileOutputStream(pdfFile).use { out -> pdfDocument.writeTo(out) }

        pdfDocument.close()
        // Freed only after the document has been written and closed.
        viewBitmap.recycle()

        return pdfFile
    }

    // ✅ SAUVEGARDE SUR TÉLÉPHONE
    private fun savePdfToDownloads() {
        try {
            // With no preview the method returns silently, without a toast.
            val previewView = previewContainer.getChildAt(0) ?: return
            val pdfFile = generatePdfFile(previewView)

            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", pdfFile)

            // The system picker chooses the destination; the copy happens later in
            // onActivityResult under request code 1001.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, "Facture_${codeFacture}.pdf")
            }

            startActivityForResult(intent, 1001)

            // Set right after the picker is launched; the result arrives only after this method
            // has returned, so the field is ready by then.
            lastGeneratedPdfFile = pdfFile
            Toast.makeText(this, "Choisissez où sauvegarder le PDF", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed save is handled; a cancelled picker leaves the PDF in the cache and
        // changes no flag.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                try {
                    val pdfFile = lastGeneratedPdfFile ?: return@let
                    // The cached PDF is streamed into the URI the user chose; when
                    // openOutputStream returns null the copy is skipped.
                    contentResolver.openOutputStream(uri)?.use { outputStream ->
                        FileInputStream(pdfFile).use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    Toast.makeText(this, "PDF sauvegardé avec succès!", Toast.LENGTH_LONG).show()

                    // Saving counts as printing for the result code, as the print and share paths
                    // do.
                    if (validateAfter && !isValidated) {
                        setResult(RESULT_PRINTED)
                        isPrinted = true
                    }
                } catch (e: Exception) {
                    Toast.makeText(this, "Erreur sauvegarde: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // ✅ PARTAGE PDF
    private fun sharePdfFile() {
        try {
            val previewView = previewContainer.getChildAt(0) ?: return
            val pdfFile = generatePdfFile(previewView)
            // The same provider authority as the ticket share; the PDF lives under
            // cacheDir/pdf_factures.
            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", pdfFile)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Facture ${codeFacture}")
                putExtra(Intent.EXTRA_TEXT, "Veuillez trouver ci-joint la facture ${codeFacture}")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Partager la facture"))

            // Set as soon as the chooser opens, whether or not the user completes the share.
            if (validateAfter && !isValidated) {
                setResult(RESULT_PRINTED)
                isPrinted = true
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ✅ PARTAGE IMAGE
    private fun shareAsImage() {
        try {
            val previewView = previewContainer.getChildAt(0) ?: return

            // Uses the laid-out width when present, otherwise the measured one, with a floor of
            // 400: a view 227 wide is drawn at 400.
            val width = previewView.width.coerceAtLeast(previewView.measuredWidth)
            val extractedWidth = width.coerceAtLeast(400)

            // Re-measured at that width with an unbounded height so the image holds the whole
            // invoice.
            previewView.measure(
                    android.view.View.MeasureSpec.makeMeasureSpec(extractedWidth, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )

            var contentHeight = previewView.measuredHeight
            if (contentHeight < 100) contentHeight = 100

            previewView.layout(0, 0, extractedWidth, contentHeight)

            val viewBitmap = Bitmap.createBitmap(extractedWidth, contentHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(viewBitmap)
            canvas.drawColor(Color.WHITE)
            previewView.draw(canvas)

            val imageDir = File(cacheDir, "images")
            if (!imageDir.exists()) imageDir.mkdirs()

            // A fixed name per code, overwritten by the next image of the same invoice.
            val imageFile = File(imageDir, "facture_${codeFacture}.png")
            FileOutputStream(imageFile).use { out ->
                viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // Recycled right after compressing, because only the written file is used from here
            // on.
            viewBitmap.recycle()

            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", imageFile)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, "Facture ${codeFacture}")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Partager la facture"))

            if (validateAfter && !isValidated) {
                setResult(RESULT_PRINTED)
                isPrinted = true
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ✅ Classe PdfPrintAdapter pour l'aperçu système
    inner class PdfPrintAdapter(
            private val pdfFile: File,
            private val documentName: String
    ) : PrintDocumentAdapter() {

        /**
         * Reports a one-page document at once; both callers pass a single-page PDF built in this
         * class.
         */
        override fun onLayout(
                oldAttributes: PrintAttributes?,
                newAttributes: PrintAttributes,
                cancellationSignal: CancellationSignal?,
                callback: LayoutResultCallback,
                extras: Bundle?
        ) {
            // A cancelled layout must report onLayoutCancelled and stop, as the print framework
            // expects.
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }

            val info = PrintDocumentInfo.Builder(documentName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(1)
                    .build()

            // true marks the layout as changed, so the framework goes on to call onWrite.
            callback.onLayoutFinished(info, true)
        }

        /**
         * Copies the whole PDF byte for byte into the framework's descriptor, whatever page range
         * was requested.
         */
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

            // Without a destination nothing can be written, so the write is reported as failed.
            if (destination == null) {
                callback.onWriteFailed("Destination null")
                return
            }

            try {
                FileInputStream(pdfFile).use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output ->
                        val buffer = ByteArray(16384)
                        var bytesRead: Int

                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                }
                // ALL_PAGES tells the framework that the entire document was written.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to a fixed message when the exception carries none.
                callback.onWriteFailed(e.message ?: "Erreur d'écriture")
            }
        }
    }

    // 🔧 Code temporaire
    private fun generateTempCodeFacture(): String {
        // Produces "FAC-" followed by the current yyyyMMdd date, a dash and a random number from
        // 1000 to 9999.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val dateStr = sdf.format(Date())
        val random = (1000..9999).random()
        return "FAC-$dateStr-$random"
    }

    // 🔧 Construire l'aperçu
    private fun buildPreview() {
        // Clearing first keeps the preview as child 0, which every export path reads.
        previewContainer.removeAllViews()

        try {
            val layoutRes = if (printFormat == "a4") R.layout.layout_facture_a4 else R.layout.layout_facture_pos
            // Inflated with attachToRoot false so that it is added once, explicitly, below.
            val previewView = LayoutInflater.from(this).inflate(layoutRes, previewContainer, false)

            // With null data the layout is still added unfilled, so exports render its default
            // content.
            factureData?.let { data ->
                if (printFormat == "a4") {
                    fillA4Preview(previewView, data)
                } else {
                    fillPOSPreview(previewView, data)
                }
            } ?: run {
                Toast.makeText(this, "Erreur: Données de facture manquantes", Toast.LENGTH_SHORT).show()
            }

            previewContainer.addView(previewView)

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur aperçu: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // ✅ Remplir l'aperçu de la facture
    private fun fillA4Preview(preview: View, data: FactureData) {
        // Each view is looked up with a null-safe call, so a layout missing an id skips that field
        // instead of throwing; the POS layout is filled by this same method.
        try {
            // ✅ EN-TÊTE ENTREPRISE
            val ivLogo = preview.findViewById<ImageView>(R.id.ivLogo)
            val tvEntrepriseNom = preview.findViewById<TextView>(R.id.tvEntrepriseNom)
            val tvEntrepriseAdresse = preview.findViewById<TextView>(R.id.tvEntrepriseAdresse)
            val tvEntrepriseTel = preview.findViewById<TextView>(R.id.tvEntrepriseTel)
            val tvEntrepriseEmail = preview.findViewById<TextView>(R.id.tvEntrepriseEmail)
            val tvEntrepriseNif = preview.findViewById<TextView>(R.id.tvEntrepriseNif)
            val tvEntrepriseRccm = preview.findViewById<TextView>(R.id.tvEntrepriseRccm)

            // The company name is shown in upper case.
            tvEntrepriseNom?.text = data.entreprise.nomEntreprise.uppercase()
            tvEntrepriseAdresse?.text = data.entreprise.adresse
            tvEntrepriseTel?.text = "Tél: ${data.entreprise.tel}"

            data.entreprise.email?.let {
                tvEntrepriseEmail?.text = "Email: $it"
            }

            // These rows become VISIBLE only when a value exists; otherwise the layout's own
            // visibility stays.
            data.entreprise.nif?.let {
                tvEntrepriseNif?.visibility = View.VISIBLE
                tvEntrepriseNif?.text = "NIF: $it"
            }

            data.entreprise.rccm?.let {
                tvEntrepriseRccm?.visibility = View.VISIBLE
                tvEntrepriseRccm?.text = "RCCM: $it"
            }

            // The logo is stored as a URI string; any failure is ignored and the layout's default
            // image stays.
            data.entreprise.logo?.let { logoPath ->
                try {
                    val uri = Uri.parse(logoPath)
                    ivLogo?.setImageURI(uri)
                } catch (e: Exception) {
                }
            }

            // ✅ INFOS FACTURE
            val tvFactureType = preview.findViewById<TextView>(R.id.tvFactureType)
            val tvFactureNumero = preview.findViewById<TextView>(R.id.tvFactureNumero)
            val tvFactureDate = preview.findViewById<TextView>(R.id.tvFactureDate)

            val isVente = data.nature == "FACTURE"

            tvFactureType?.text = when {
                data.typeFacture == "acompte" -> "FACTURE D'ACOMPTE"
                // substringAfter keeps the text after the first "_", so "A_B" shows "B"; a nature
                // with no underscore is shown whole.
                !isVente -> "FACTURE D'AVOIR (${data.nature.substringAfter("_")})"
                else -> "FACTURE DE VENTE"
            }

            // The field code wins over the code inside the data, with "---" as the last fallback.
            val finalCodeFacture = codeFacture ?: data.codeFacture ?: "---"
            var numeroText = "N° $finalCodeFacture"
            // Credit notes add the origin reference on a second line of the number field.
            if (!isVente && !data.factureOrigineCode.isNullOrBlank()) {
                numeroText += "\n(Réf: ${data.factureOrigineCode})"
            }
            tvFactureNumero?.text = numeroText
            // The preview shows data.dateCreation, like the text ticket.
            tvFactureDate?.text = "Date: ${dateFormat.format(Date(data.dateCreation))}"

            // ✅ INFOS CLIENT
            val clientSection = preview.findViewById<LinearLayout>(R.id.clientSection)
            val tvClientNom = preview.findViewById<TextView>(R.id.tvClientNom)
            val tvClientAdresse = preview.findViewById<TextView>(R.id.tvClientAdresse)
            val tvClientTel = preview.findViewById<TextView>(R.id.tvClientTel)
            val tvClientNifRccm = preview.findViewById<TextView>(R.id.tvClientNifRccm)

            // The client section is shown only when a client is present; its sub-rows appear only
            // for non-null values.
            data.client?.let { client ->
                clientSection?.visibility = View.VISIBLE
                tvClientNom?.text = client.nom

                client.adresse?.let {
                    tvClientAdresse?.visibility = View.VISIBLE
                    tvClientAdresse?.text = it
                }

                client.tel?.let {
                    tvClientTel?.visibility = View.VISIBLE
                    tvClientTel?.text = "Tél: $it"
                }

                // Null entries are dropped, so both values give "NIF: x • RCCM: y" and one value
                // appears alone.
                val nifRccmText = listOfNotNull(
                        client.nif?.let { "NIF: $it" },
                        client.rccm?.let { "RCCM: $it" }
                ).joinToString(" • ")

                if (nifRccmText.isNotBlank()) {
                    tvClientNifRccm?.visibility = View.VISIBLE
                    tvClientNifRccm?.text = nifRccmText
                }
            }

            // ✅ ARTICLES
            val articlesContainer = preview.findViewById<LinearLayout>(R.id.articlesContainer)
            // Rows are appended, never replaced, which relies on buildPreview inflating a fresh
            // layout each time.
            articlesContainer?.let { container ->
                data.articles.forEach { article ->
                    val row = LayoutInflater.from(this)
                            .inflate(R.layout.item_facture_article_row, container, false)

                    row.findViewById<TextView>(R.id.tvDesignation)?.text = article.nomProduit
                    row.findViewById<TextView>(R.id.tvQte)?.text = "${article.quantite}"
                    row.findViewById<TextView>(R.id.tvPU)?.text = currencyFormat.format(article.prixUnitaire.toInt())
                    row.findViewById<TextView>(R.id.tvTotal)?.text = currencyFormat.format(article.prixTotal.toInt())

                    container.addView(row)
                }
            }

            // ✅ TOTAUX
            fillTotals(preview, data)

            // ✅ MODE PAIEMENT
            val tvModePaiement = preview.findViewById<TextView>(R.id.tvModePaiement)
            tvModePaiement?.text = data.modePaiement

            // ✅ COMMENTAIRE
            val commentaireSection = preview.findViewById<LinearLayout>(R.id.commentaireSection)
            val tvCommentaire = preview.findViewById<TextView>(R.id.tvCommentaire)

            // A blank comment leaves the section at its layout default.
            data.commentaire?.let { comment ->
                if (comment.isNotBlank()) {
                    commentaireSection?.visibility = View.VISIBLE
                    tvCommentaire?.text = comment
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Erreur remplissage aperçu: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ✅ Aperçu POS : même remplissage que l'aperçu A4
    private fun fillPOSPreview(preview: View, data: FactureData) {
        // The POS layout must reuse the A4 view ids; any id it lacks is simply skipped.
        fillA4Preview(preview, data)
    }

    // ✅ Remplir les totaux
    private fun fillTotals(preview: View, data: FactureData) {
        // Credit notes prefix every amount except the discount with "- ", and labels the tax row
        // "Régul. TVA".
        try {
            val tvSousTotalHT = preview.findViewById<TextView>(R.id.tvSousTotalHT)
            val rowTVA = preview.findViewById<LinearLayout>(R.id.rowTVA)
            val tvTVALabel = preview.findViewById<TextView>(R.id.tvTVALabel)
            val tvTVA = preview.findViewById<TextView>(R.id.tvTVA)
            val rowITS = preview.findViewById<LinearLayout>(R.id.rowITS)
            val tvITSLabel = preview.findViewById<TextView>(R.id.tvITSLabel)
            val tvITS = preview.findViewById<TextView>(R.id.tvITS)
            val rowRemise = preview.findViewById<LinearLayout>(R.id.rowRemise)
            val tvRemiseLabel = preview.findViewById<TextView>(R.id.tvRemiseLabel)
            val tvRemise = preview.findViewById<TextView>(R.id.tvRemise)
            val tvTotalTTC = preview.findViewById<TextView>(R.id.tvTotalTTC)

            val isVente = data.nature == "FACTURE"
            val prefix = if (!isVente) "- " else ""

            tvSousTotalHT?.text = "$prefix${currencyFormat.format(data.sousTotal.toInt())} FCFA"

            // TVA - visible si montant non nul
            if (data.montantTVA != 0.0) {
                // The row shows for any non-zero amount, while the text ticket prints TVA only for
                // a positive one.
                rowTVA?.visibility = View.VISIBLE
                val labelBase = if (!isVente) "Régul. TVA" else "TVA"
                tvTVALabel?.text = if (data.isTvaMixte) "$labelBase (mixte)" else "$labelBase (${data.tauxTVA.toInt()}%)"
                tvTVA?.text = "$prefix${currencyFormat.format(data.montantTVA.toInt())} FCFA"
            } else {
                rowTVA?.visibility = View.GONE
            }

            // ITS
            if (data.tauxITS > 0) {
                // This row is made visible when the rate is positive and never hidden here, so a
                // zero rate leaves the layout default.
                rowITS?.visibility = View.VISIBLE
                tvITSLabel?.text = "ITS (${data.tauxITS.toInt()}%)"
                tvITS?.text = "$prefix${currencyFormat.format(data.montantITS.toInt())} FCFA"
            }

            // Remise - ventes uniquement, si montant > 0
            if (isVente && data.montantRemise > 0) {
                // The discount is shown only for sales with a positive amount, always with a
                // leading minus.
                rowRemise?.visibility = View.VISIBLE
                tvRemiseLabel?.text = if (data.typeRemise == 1) "Remise (${data.valeurRemise.toInt()}%)" else "Remise"
                tvRemise?.text = "-${currencyFormat.format(data.montantRemise.toInt())} FCFA"
            } else if (!isVente) {
                // Credit notes always hide the discount row; sales without a discount keep the
                // layout default.
                rowRemise?.visibility = View.GONE
            }

            // Total TTC
            tvTotalTTC?.text = "$prefix${currencyFormat.format(data.totalTTC.toInt())} FCFA"

        } catch (e: Exception) {
            // Errors are logged and shown in a toast, and the preview stays on screen.
            e.printStackTrace()
            Toast.makeText(this, "Erreur totaux: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
