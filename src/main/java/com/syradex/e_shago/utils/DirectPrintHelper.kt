/*
 * Turns a sale invoice (Facture) or an administrative document, with its lines, into printable
 * output: multi-page A4 PDFs drawn on a PdfDocument canvas, single-page tickets 165 points wide,
 * PDF files in the app cache, or jobs handed to the system PrintManager through adapter objects
 * that receive this helper. Invoice tickets are sent instead to a Bluetooth printer when the
 * printer_prefs preferences hold an address; a main-thread coroutine then builds a
 * PrinterManager.FactureTicketData and passes it to PrinterManager. The A4 invoice page and the
 * Bluetooth ticket take their HT, TVA and TTC figures from buildVatRecap, which prefers per-line
 * VAT snapshots over the invoice's stored totals. Every layout reads the logo preferences at draw
 * time and shares splitTextIntoLines, the logo styling helpers and the three formatters. Progress
 * and failures reach the caller through the optional PrintCallback.
 */
package com.syradex.e_shago.utils

import android.content.Context
import android.bluetooth.BluetoothManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.widget.Toast

import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.NatureFacture

import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Context serves system services, toasts, shared preferences and the cache directory. Each
 * render call builds its own PdfDocument and Paint objects, so the only state kept between calls
 * is the three formatters below.
 */
class DirectPrintHelper(private val context: Context) {

    /**
     * French number formatting, used for every amount. Amounts are truncated with toInt() before
     * formatting, so no decimals appear: 1234567.8 prints as "1 234 567", with the locale's
     * space-like grouping separator.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Day/month/year format shared by the A4 pages, the tickets, the QR captions and
     * buildTicketData, which guards its call with a try.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    /**
     * 24-hour clock appended after the date on invoice layouts only; administrative documents show
     * the date alone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.FRANCE)

    // ===== CALLBACK POUR SUIVI D'IMPRESSION =====
    interface PrintCallback {
        // In this class, fired right after PrintManager.print accepts the job, or at the very
        // start of a Bluetooth send, before the printer has been found.
        fun onPrintStarted()
        // In this class, only sendTicketViaBluetooth fires this, after printTicket has returned
        // and the connection has been closed.
        fun onPrintFinished()
        // Receives the exception message, which may be null, or a fixed text when the Bluetooth
        // printer is not among the paired devices or the connection attempt returns false.
        fun onPrintFailed(error: String?)
        fun onPrintCancelled()
    }

    /**
     * Logo settings read by getLogoPreferences, whose fallbacks equal these defaults. tailleLogo
     * is a percentage of a base width: 60 points on A4 pages and 40 on tickets. styleLogo "circle"
     * or "rounded" reshapes the bitmap, and any other value leaves it unchanged.
     */
    data class LogoPrefs(
        val afficherLogo: Boolean = true,
        val tailleLogo: Int = 100,
        val styleLogo: String = "default"
    )

    /**
     * Imprimer une FACTURE DIRECTEMENT avec le dialogue système
     */
    fun printFacture(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null,
        callback: PrintCallback? = null
    ) {
        /**
         * Exceptions from the service lookup, the adapter or print() end here. The user gets a
         * long toast and the callback gets onPrintFailed; onPrintStarted is not sent in that case.
         */
        try {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // The job name is shown in the system print queue and built from the raw invoice code.
            val jobName = "Facture_${facture.codeFacture}"

            // The adapter receives this helper, the invoice data, the operator name and the
            // callback, and is owned by the print framework for the life of the job.
            val printAdapter = FacturePrintAdapter(
                jobName,
                this,
                facture,
                articles,
                entreprise,
                operateurNom,
                callback
            )

            // These are the starting attributes of the system dialog, which the user may still
            // change: ISO A4, a 600×600 dpi resolution labelled "pdf", no minimum margins, colour.
            val printBuilder = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .build()

            // print() opens the system dialog and returns at once, so onPrintStarted below only
            // means the job was queued, not that paper came out.
            printManager.print(jobName, printAdapter, printBuilder)
            callback?.onPrintStarted()

        } catch (e: Exception) {
            Toast.makeText(context, "Erreur d'impression: ${e.message}", Toast.LENGTH_LONG).show()
            callback?.onPrintFailed(e.message)
            e.printStackTrace()
        }
    }

    /**
     * Imprimer un TICKET
     */
    fun printTicket(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null,
        callback: PrintCallback? = null
    ) {
        // The preferences are read on every call, so an address saved elsewhere takes effect on
        // the next ticket without a new helper.
        val sharedPrefs = context.getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
        val printerAddress = sharedPrefs.getString("printer_address", null)

        // A null or blank address selects the system dialog. Any other string is taken as is;
        // whether it matches a paired device is checked later in sendTicketViaBluetooth. The
        // Bluetooth branch takes no operator name.
        if (!printerAddress.isNullOrBlank()) {
            // Mode Bluetooth si une imprimante est enregistrée
            printTicketViaBluetooth(facture, articles, entreprise, printerAddress, callback)
        } else {
            // Sinon, dialogue d'impression système
            printTicketSystemDialog(facture, articles, entreprise, operateurNom, callback)
        }
    }

    /**
     * Imprimer via Bluetooth
     */
    private fun printTicketViaBluetooth(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        printerAddress: String,
        callback: PrintCallback?
    ) {
        // A new main-dispatcher scope is created for each ticket and launch returns at once, so
        // printTicket does not wait for the send. Toasts and callbacks inside the coroutine
        // therefore run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            sendTicketViaBluetooth(
                callback, this@DirectPrintHelper, printerAddress, facture, articles, entreprise
            )
        }
    }

    /**
     * Flattens an invoice into PrinterManager's ticket data for the Bluetooth path. Subtotal, TVA
     * and total come from buildVatRecap, while ITS and discount are taken straight from the
     * invoice.
     */
    internal fun buildTicketData(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?
    ): PrinterManager.FactureTicketData {
        val recap = buildVatRecap(facture, articles)
        // One distinct snapshot rate wins; zero or several rates fall back to the invoice rate.
        // Rates {18.0→900.0} give 18.0; rates {5.0, 18.0} give facture.tauxTVA, and isVatMixte
        // then reports true.
        val tvaRate = recap.tvaByRate.keys.singleOrNull() ?: facture.tauxTVA

        // A formatting failure prints an em dash instead of aborting the ticket.
        val dateStr = try {
            dateFormat.format(Date(facture.dateCreation))
        } catch (_: Exception) { "—" }

        // A non-blank variant label is appended in parentheses: product "Chemise" with variant
        // "XL" becomes "Chemise (XL)". A null or blank label adds nothing.
        val articlesTicket = articles.map { article ->
            val varianteSuffix = article.varianteLabel
                ?.takeIf { it.isNotBlank() }
                ?.let { " ($it)" }
                .orEmpty()
            PrinterManager.ArticleTicket(
                nom = "${article.nomProduit}$varianteSuffix",
                quantite = article.quantite,
                prixUnitaire = article.prixUnitaire,
                total = article.prixTotal
            )
        }

        // Same mapping as getModePaiementLabel. "autre" shows the free-text mode when present, and
        // unknown codes pass through unchanged.
        val modePaiement = when (facture.modePaiement) {
            "espece" -> "Espèces"
            "cheque" -> "Chèque"
            "virement" -> "Virement"
            "mynita" -> "MyNita"
            "amanata" -> "Amanata"
            "autre" -> facture.modePaiementAutre ?: "Autre"
            else -> facture.modePaiement
        }

        // With no company, the name falls back to "Mon Entreprise" and the contact fields stay
        // null. Rates are truncated to Int, so 19.25 becomes 19.
        return PrinterManager.FactureTicketData(
            codeFacture = facture.codeFacture,
            dateFacture = dateStr,
            nomEntreprise = entreprise?.nomEntreprise ?: "Mon Entreprise",
            adresseEntreprise = entreprise?.adresse,
            telEntreprise = entreprise?.tel,
            emailEntreprise = entreprise?.email,
            clientNom = facture.clientNom,
            clientTel = facture.clientTel,
            articles = articlesTicket,
            sousTotal = recap.montantHt,
            tauxTVA = tvaRate.toInt(),
            montantTVA = recap.montantTva,
            isTvaMixte = isVatMixte(recap, facture.tauxTVA),
            tauxITS = facture.tauxITS.toInt(),
            montantITS = facture.montantITS,
            montantRemise = facture.montantRemise,
            totalTTC = recap.montantTtc,
            modePaiement = modePaiement
        )
    }

    /**
     * Imprimer via le dialogue système
     */
    private fun printTicketSystemDialog(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null,
        callback: PrintCallback? = null
    ) {
        // Same flow as printFacture, but for the narrow ticket format; failures show a toast and
        // reach onPrintFailed.
        try {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = "Ticket_${facture.codeFacture}"

            // Carries the same arguments as the A4 adapter, operator name included.
            val printAdapter = TicketSystemDialogPrintAdapter(
                jobName, this, facture, articles, entreprise, operateurNom, callback
            )

            // MediaSize takes thousandths of an inch, so points×1000/72 converts: 165 points gives
            // 2291 and 500 points gives 6944 after integer division. The 165-point width matches
            // the page width of generateTicketPdf. The resolution is 203×203 dpi and the colour
            // mode is monochrome.
            val printBuilder = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize("ticket", "Ticket", 165 * 1000 / 72, 500 * 1000 / 72))
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 203, 203))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .build()

            // As with A4, onPrintStarted follows only a successful hand-off to the print
            // framework.
            printManager.print(jobName, printAdapter, printBuilder)
            callback?.onPrintStarted()

        } catch (e: Exception) {
            Toast.makeText(context, "Erreur d'impression: ${e.message}", Toast.LENGTH_LONG).show()
            callback?.onPrintFailed(e.message)
        }
    }
    /**
     * Générer un fichier PDF de la facture et retourner le fichier
     */
    fun generatePdfFile(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): File {
        // The document is rendered in memory first, then written to
        // <cache>/factures/Facture_<code>.pdf. The same invoice code always yields the same name,
        // so a later export replaces the earlier file.
        val pdfDocument = generatePdfDocument(facture, articles, entreprise, operateurNom)

        val dir = File(context.cacheDir, "factures")
        // Creates the factures folder on first use.
        if (!dir.exists()) dir.mkdirs()

        val fileName = "Facture_${facture.codeFacture}.pdf"
        val file = File(dir, fileName)

        // use closes the output stream even when writeTo throws. The PdfDocument is closed only
        // after a successful write.
        FileOutputStream(file).use { fos ->
            pdfDocument.writeTo(fos)
        }
        pdfDocument.close()

        return file
    }

    /**
     * Générer le PDF pour facture - A4
     */
    internal fun generatePdfDocument(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): PdfDocument {
        // Computed once; its HT, TVA and TTC feed the totals block, the QR code and the amount
        // caption.
        val vatRecap = buildVatRecap(facture, articles)
        val document = PdfDocument()

        // 595×842 points is A4 at 72 points per inch; the last argument is the page number.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        // Declared var because nouvellePage swaps in a fresh page and canvas.
        var page = document.startPage(pageInfo)
        var canvas = page.canvas

        // Couleurs et styles
        val titlePaint = Paint().apply {
            // Four paints share black and the default font. The title is 18 points bold, body text
            // 11, bold body 11 bold, and small print 9.
            color = Color.BLACK
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val textPaint = Paint().apply {
            color = Color.BLACK
            textSize = 11f
        }

        val boldPaint = Paint().apply {
            color = Color.BLACK
            textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        val smallPaint = Paint().apply {
            color = Color.BLACK
            textSize = 9f
        }

        // y is the text baseline for drawText calls. Layout uses x from 40 to 555, leaving 40
        // points each side of the 595-point width.
        var y = 40f
        val leftMargin = 40f

        // Content that would pass the bottom margin (802) continues at the top of a new page.
        var pageNumber = 1
        // PdfDocument allows one open page at a time, so the current page must be finished before
        // the next starts. The page number increments, y returns to the 40-point top, and neither
        // the header nor the column titles are redrawn.
        fun nouvellePage() {
            document.finishPage(page)
            page = document.startPage(PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create())
            canvas = page.canvas
            y = 40f
        }

        // ✅ EN-TÊTE ENTREPRISE AVEC LOGO À DROITE
        Log.d("PDF_LOGO_A4", "=== DÉBUT CHARGEMENT EN-TÊTE A4 ===")
        // Preferences are read on every render, so a logo setting changed in the app applies to
        // the next PDF.
        val prefs = getLogoPreferences()
        val tailleLogo = prefs.tailleLogo
        val styleLogo = prefs.styleLogo
        val afficherLogo = prefs.afficherLogo

        Log.d("PDF_LOGO_A4", "Préférences logo: afficher=$afficherLogo, taille=$tailleLogo%, style=$styleLogo")

        // Logo à DROITE si existe
        var logoHeight = 0f
        // A logo is drawn only when enabled, a company is given and its logo string is non-empty;
        // LogoUtils turns that string into a bitmap.
        if (afficherLogo && entreprise != null && !entreprise.logo.isNullOrEmpty()) {
            Log.d("PDF_LOGO_A4", "✓ Logo présent et activé, chargement...")
            val logoBitmap = LogoUtils.loadLogoBitmap(entreprise.logo)
            if (logoBitmap != null) {
                Log.d("PDF_LOGO_A4", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                try {
                    // Largeur fixe, hauteur proportionnelle plafonnée à la largeur
                    val maxWidth = tailleLogo / 100f * 60f
                    val finalLogoWidth = maxWidth
                    // Height follows the bitmap's aspect ratio, then is capped at the width. A
                    // 200×100 bitmap at width 60 gets height 30; a 100×300 bitmap would get 180
                    // and is drawn into a 60×60 box instead.
                    val finalLogoHeight = (logoBitmap.height * maxWidth / logoBitmap.width).coerceAtMost(maxWidth)

                    // The style is applied to the full-resolution bitmap, which is then scaled
                    // into the destination rectangle when drawn.
                    val processedBitmap = applyLogoStyle(logoBitmap, styleLogo, maxWidth)
                    Log.d("PDF_LOGO_A4", "✓ Style appliqué: $styleLogo, taille finale: ${finalLogoWidth}x${finalLogoHeight}")

                    // The logo hugs the 555 right edge, and its top sits at the current y, the
                    // same value used as the company name's baseline.
                    val rightMargin = 555f
                    val logoX = rightMargin - finalLogoWidth
                    val logoY = y

                    // A null source rectangle draws the whole bitmap, stretched to the RectF.
                    canvas.drawBitmap(processedBitmap, null,
                        android.graphics.RectF(logoX, logoY, logoX + finalLogoWidth, logoY + finalLogoHeight), textPaint)

                    // Only a successful draw reserves vertical space. After an exception
                    // logoHeight stays 0 and the header height comes from the text alone.
                    logoHeight = finalLogoHeight
                    Log.d("PDF_LOGO_A4", "✅ Logo dessiné à droite à position ($logoX, $logoY) avec style $styleLogo")
                } catch (e: Exception) {
                    Log.e("PDF_LOGO_A4", "❌ Erreur dessin logo: ${e.message}", e)
                }
            } else {
                Log.e("PDF_LOGO_A4", "❌ Bitmap null après chargement")
            }
        } else if (!afficherLogo) {
            Log.d("PDF_LOGO_A4", "⚠️ Logo désactivé dans les préférences")
        }

        // Informations entreprise à gauche
        var headerInfoHeight = 0f
        // Company text sits on the left beside the right-hand logo. Both blocks start at the same
        // y and are measured separately.
        if (entreprise != null) {
            canvas.drawText(entreprise.nomEntreprise, leftMargin, y, titlePaint)

            // The first detail line is 20 points under the name baseline, and each further line
            // adds 12.
            var yInfo = y + 20f
            if (!entreprise.adresse.isNullOrBlank()) {
                canvas.drawText(entreprise.adresse, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }

            // Builds "Tél: X | Email: Y". The separator appears only when both parts exist, and an
            // empty result draws nothing and takes no space.
            var contactInfo = ""
            if (!entreprise.tel.isNullOrBlank()) contactInfo += "Tél: ${entreprise.tel}"
            if (!entreprise.email.isNullOrBlank()) {
                if (contactInfo.isNotEmpty()) contactInfo += " | "
                contactInfo += "Email: ${entreprise.email}"
            }
            if (contactInfo.isNotBlank()) {
                canvas.drawText(contactInfo, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }

            // Same joining rule for the NIF and RCCM identifiers.
            var nifRccm = ""
            if (!entreprise.nif.isNullOrBlank()) nifRccm += "NIF: ${entreprise.nif}"
            if (!entreprise.rccm.isNullOrBlank()) {
                if (nifRccm.isNotEmpty()) nifRccm += " | "
                nifRccm += "RCCM: ${entreprise.rccm}"
            }
            if (nifRccm.isNotBlank()) {
                canvas.drawText(nifRccm, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }

            // Height measured from the header's starting y: the name alone gives 20; name,
            // address, contact and NIF/RCCM lines give 56.
            headerInfoHeight = yInfo - y
        }

        // y moves below the taller of the logo and the text, plus 10. Logo 60 and text 44 from
        // y=40 give y=110.
        y = y + maxOf(logoHeight, headerInfoHeight) + 10f
        Log.d("PDF_LOGO_A4", "=== FIN CHARGEMENT EN-TÊTE A4 ===")

        // Ligne de démarcation
        canvas.drawLine(leftMargin, y, 555f, y, smallPaint)
        y += 20f

        // Titre facture
        val isAvoir = NatureFacture.isAvoir(facture.nature)
        // A cancelled status takes priority, so a cancelled credit note is still titled as
        // cancelled. Credit notes add their nature's label in upper case.
        val titreFacture = if (facture.statut == "annulee") {
            "FACTURE ANNULÉE"
        } else if (isAvoir) {
            "FACTURE D'AVOIR (${NatureFacture.getLibelle(facture.nature).uppercase()})"
        } else {
            "FACTURE DE VENTE"
        }
        val titleBoldPaint = Paint().apply {
            // Each of the two special cases gets its own colour; an ordinary sale stays black.
            color = if (facture.statut == "annulee") Color.parseColor("#F44336")
                else if (isAvoir) Color.parseColor("#E65100")
                else Color.BLACK
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Centred across the full page width: x = (595 − text width) / 2.
        val titleWidth = titleBoldPaint.measureText(titreFacture)
        canvas.drawText(titreFacture, (595f - titleWidth) / 2, y, titleBoldPaint)
        y += 25f

        // Informations facture et client
        canvas.drawText("N° ${facture.codeFacture}", leftMargin, y, boldPaint)

        // Date and time come from the same timestamp and are right-aligned to 555 on the
        // invoice-number baseline.
        val dateStr = "Date: ${dateFormat.format(Date(facture.dateCreation))} ${timeFormat.format(Date(facture.dateCreation))}"
        val dateWidth = textPaint.measureText(dateStr)
        canvas.drawText(dateStr, 555f - dateWidth, y, textPaint)
        y += 15f

        // Credit notes name their source invoice when a code is present.
        if (isAvoir && !facture.factureOrigineCode.isNullOrBlank()) {
            canvas.drawText("Facture d'origine: ${facture.factureOrigineCode}", leftMargin, y, textPaint)
            y += 15f
        }

        if (!operateurNom.isNullOrBlank()) {
            canvas.drawText("Opérateur: $operateurNom", leftMargin, y, smallPaint)
            y += 15f
        }

        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 20f

        // Client et type de vente
        if (facture.hasClientInfo()) {
            // The block appears when hasClientInfo reports client data. Each of name, phone and
            // address is drawn only when non-null, and a blank value still takes its line.
            canvas.drawText("CLIENT:", leftMargin, y, boldPaint)
            y += 15f
            facture.clientNom?.let {
                canvas.drawText(it, leftMargin + 10f, y, textPaint)
                y += 15f
            }
            facture.clientTel?.let {
                canvas.drawText("Tél: $it", leftMargin + 10f, y, smallPaint)
                y += 12f
            }
            facture.clientAdresse?.let {
                canvas.drawText("Adresse: $it", leftMargin + 10f, y, smallPaint)
                y += 12f
            }
            y += 10f
        }

        // typeVente "gros" is labelled wholesale; any other value, null included, is labelled
        // retail. Payment sits 200 points to the right on the same baseline.
        canvas.drawText("Type: ${if (facture.typeVente == "gros") "Vente en gros" else "Vente au détail"}",
            leftMargin, y, textPaint)
        canvas.drawText("Paiement: ${getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)}",
            leftMargin + 200f, y, textPaint)
        y += 20f

        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // En-têtes des colonnes
        canvas.drawText("N°", leftMargin, y, boldPaint)
        // Column x offsets from the margin: number 0, name 25, quantity 250, unit price 320, total
        // 435. Article rows reuse these offsets.
        canvas.drawText("ARTICLE", leftMargin + 25f, y, boldPaint)
        canvas.drawText("QTÉ", leftMargin + 250f, y, boldPaint)
        canvas.drawText("P.U.", leftMargin + 320f, y, boldPaint)
        canvas.drawText("TOTAL", leftMargin + 435f, y, boldPaint)
        y += 15f

        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // Articles
        articles.forEachIndexed { index, article ->
            val maxNameWidth = 215f
            // Names wrap at 215 points, so the text ends at offset 240, before the quantity column
            // at 250.
            val nameLines = splitTextIntoLines(article.nomProduit, maxNameWidth, textPaint)
            // The row moves to a new page when all its name lines would pass 802. At y=780 a
            // two-line name reaches 810, so the row starts at the top of the next page.
            if (y + 15f * nameLines.size > 802f) nouvellePage()

            // Rows are numbered from 1 in list order.
            canvas.drawText("${index + 1}", leftMargin, y, boldPaint)
            // Extra name lines go downward while quantity, price and total stay on the first
            // line's baseline.
            var lineY = y
            nameLines.forEach { line ->
                canvas.drawText(line, leftMargin + 25f, lineY, textPaint)
                lineY += 15f
            }

            canvas.drawText("${article.quantite}", leftMargin + 250f, y, textPaint)
            // Prices lose their decimals before formatting: 1500.75 prints as "1 500".
            canvas.drawText(currencyFormat.format(article.prixUnitaire.toInt()), leftMargin + 320f, y, textPaint)
            val totalText = currencyFormat.format(article.prixTotal.toInt())
            val totalWidth = textPaint.measureText(totalText)
            // Totals are right-aligned 5 points inside the 555 edge.
            canvas.drawText(totalText, 555f - totalWidth - 5f, y, textPaint)

            // The next row starts under the last name line, so a three-line name takes 45 points.
            y = lineY
        }

        // The totals, from this line down to TOTAL TTC, take at most 105 points.
        if (y + 105f > 802f) nouvellePage()
        // The 105-point check above keeps the rule and the totals down to TOTAL TTC on one page.
        y += 5f
        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // Credit-note amounts print as "- " plus the absolute value, so stored values of either
        // sign read alike: −5000 and 5000 both print "- 5 000".
        val signePdf = if (isAvoir) "- " else ""
        val htLabel = if (isAvoir) "Net HT à déduire:" else "Sous-total HT:"
        canvas.drawText(htLabel, leftMargin + 315f, y, textPaint)
        // The subtotal is measured and drawn in bold so its right edge lands exactly on 555.
        val htText = signePdf + currencyFormat.format(abs(vatRecap.montantHt.toInt())) + " FCFA"
        val htWidth = boldPaint.measureText(htText)
        canvas.drawText(htText, 555f - htWidth, y, boldPaint)
        y += 15f

        // The TVA line appears for any non-zero recap TVA. Its label comes from vatLabel, so
        // several rates read like "TVA (5% + 18%)", and credit notes add "Régul. ".
        if (vatRecap.montantTva != 0.0) {
            val tvaPrefix = if (isAvoir) "Régul. " else ""
            canvas.drawText("$tvaPrefix${vatLabel(vatRecap, facture.tauxTVA)}:", leftMargin + 315f, y, textPaint)
            val tvaText = signePdf + currencyFormat.format(abs(vatRecap.montantTva.toInt())) + " FCFA"
            val tvaWidth = textPaint.measureText(tvaText)
            canvas.drawText(tvaText, 555f - tvaWidth, y, textPaint)
            y += 15f
        }

        // ITS is read from the invoice, not from the recap, and is shown for any non-zero amount
        // with its rate truncated.
        if (facture.montantITS != 0.0) {
            canvas.drawText("ITS (${facture.tauxITS.toInt()}%):", leftMargin + 315f, y, textPaint)
            val itsText = signePdf + currencyFormat.format(abs(facture.montantITS.toInt())) + " FCFA"
            val itsWidth = textPaint.measureText(itsText)
            canvas.drawText(itsText, 555f - itsWidth, y, textPaint)
            y += 15f
        }

        // Discounts appear only on ordinary invoices with a positive amount. A percentage discount
        // shows its value truncated, for example "Remise (10%):", and the amount always prints
        // with a minus sign.
        if (!isAvoir && facture.montantRemise > 0) {
            canvas.drawText(
                if (facture.typeRemise == "pourcentage") "Remise (${facture.valeurRemise.toInt()}%):" else "Remise:",
                leftMargin + 315f, y, textPaint
            )
            val remiseText = "-${currencyFormat.format(facture.montantRemise.toInt())} FCFA"
            val remiseWidth = textPaint.measureText(remiseText)
            canvas.drawText(remiseText, 555f - remiseWidth, y, textPaint)
            y += 15f
        }

        y += 5f
        // A 2-point rule spans only the totals column, from offset 315 to 555.
        val totalLinePaint = Paint().apply { color = Color.BLACK; strokeWidth = 2f }
        canvas.drawLine(leftMargin + 315f, y, 555f, y, totalLinePaint)
        y += 18f

        // The grand total uses a larger 14-point bold paint, coloured differently for credit
        // notes.
        val totalTitlePaint = Paint().apply {
            color = if (isAvoir) Color.parseColor("#F44336") else Color.BLACK
            textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        if (isAvoir) {
            canvas.drawText("NET À DÉDUIRE (TTC):", leftMargin + 315f, y, totalTitlePaint)
        } else {
            canvas.drawText("TOTAL TTC:", leftMargin + 315f, y, totalTitlePaint)
        }
        // The grand total is the recap TTC, which may differ from facture.montantTTC when line
        // snapshots exist.
        val totalText = signePdf + currencyFormat.format(abs(vatRecap.montantTtc.toInt())) + " FCFA"
        val totalWidth = totalTitlePaint.measureText(totalText)
        canvas.drawText(totalText, 555f - totalWidth, y, totalTitlePaint)

        // Leaves room after the total for the optional note and the QR block.
        y += 25f

        // Commentaire
        if (!facture.commentaire.isNullOrBlank()) {
            // The note's label and single line need about 25 points, so the note moves to a new
            // page when that would pass 802.
            if (y + 25f > 802f) nouvellePage()
            y += 10f
            canvas.drawText("Note:", leftMargin, y, boldPaint)
            y += 15f
            // The note is drawn as one line at small size with no wrapping; the blank check above
            // guarantees it is non-null.
            canvas.drawText(facture.commentaire!!, leftMargin + 10f, y, smallPaint)
        }

        // QR Code
        try {
            // Built from the invoice code, the recap TTC, the creation time and the company name
            // or a fixed fallback, at 80 pixels. Any exception from here to the captions is
            // logged, the QR block is skipped, and the footer is still drawn.
            val qrBitmap = QRCodeGenerator.generateFactureQRCode(
                facture.codeFacture,
                vatRecap.montantTtc,
                facture.dateCreation,
                entreprise?.nomEntreprise ?: "E-Shago",
                80
            )

            // With y at 720 after this step, 720+80+50=850 exceeds 842, so the caption and code
            // start on a new page.
            y += 15f
            // Keeps the QR code and its caption on the page. 80 for the code plus 50 for text must
            // fit within 842, otherwise the block starts a new page.
            if (y + 80 + 50 > 842) nouvellePage()

            // The caption sits above the code, whose top edge is 12 points below the caption's
            // baseline.
            canvas.drawText("Scan pour vérifier", leftMargin, y, smallPaint)
            y += 12f
            canvas.drawBitmap(qrBitmap, leftMargin, y, null)

            // The text column starts at offset 90, 10 points to the right of the 80-point code,
            // and its lines fall 15 and 30 points below the code's top.
            canvas.drawText("Code: ${facture.codeFacture}", leftMargin + 90f, y + 15f, smallPaint)
            canvas.drawText("Montant: ${currencyFormat.format(vatRecap.montantTtc.toInt())} FCFA",
                leftMargin + 90f, y + 30f, smallPaint)

            // 95 points clears the 80-point code with a 15-point gap.
            y += 95f

        } catch (e: Exception) {
            Log.e("DirectPrintHelper", "Erreur génération QR code", e)
        }

        // The footer is centred across the page and follows the QR block, or directly the totals
        // or note if the QR failed.
        y += 10f
        val footerText = "Merci de votre confiance !"
        val footerWidth = smallPaint.measureText(footerText)
        canvas.drawText(footerText, (595f - footerWidth) / 2, y, smallPaint)

        // The last open page must be finished before the document is written. Closing it is left
        // to the caller, which generatePdfFile does.
        document.finishPage(page)
        return document
    }
    /**
     * Générer le PDF pour ticket
     */
    internal fun generateTicketPdf(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): PdfDocument {
        // A single tall page sized in advance, with no page breaks. The estimate is raised to at
        // least 400 points, so short tickets still get a 400-point page.
        val document = PdfDocument()
        val height = calculateTicketHeight(facture, articles, entreprise)
        val pageInfo = PdfDocument.PageInfo.Builder(165, height.coerceAtLeast(400), 1).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas

        // These paints are local to the call; their text alignment is switched back and forth
        // below, and each draw relies on the alignment set just before it.
        val titlePaint = Paint().apply {
            color = Color.BLACK
            textSize = 10f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }

        val textPaint = Paint().apply {
            color = Color.BLACK
            textSize = 8f
            textAlign = Paint.Align.LEFT
        }

        val smallPaint = Paint().apply {
            color = Color.BLACK
            textSize = 7f
            textAlign = Paint.Align.LEFT
        }

        val boldPaint = Paint().apply {
            color = Color.BLACK
            textSize = 8f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.LEFT
        }

        var y = 10f
        // Horizontal centre of the 165-point page, used for all centred text.
        val center = 82.5f

        // ✅ EN-TÊTE ENTREPRISE AVEC LOGO
        Log.d("PDF_LOGO_TICKET", "=== DÉBUT CHARGEMENT LOGO TICKET ===")
        Log.d("PDF_LOGO_TICKET", "Entreprise: ${entreprise?.nomEntreprise}")
        Log.d("PDF_LOGO_TICKET", "Logo string: ${entreprise?.logo?.take(50)}...")

        val prefs = getLogoPreferences()
        val tailleLogo = prefs.tailleLogo
        val styleLogo = prefs.styleLogo
        val afficherLogo = prefs.afficherLogo

        Log.d("PDF_LOGO_TICKET", "Préférences logo: afficher=$afficherLogo, taille=$tailleLogo%, style=$styleLogo")

        // Logo si existe et afficherLogo activé
        if (afficherLogo && entreprise != null && !entreprise.logo.isNullOrEmpty()) {
            Log.d("PDF_LOGO_TICKET", "✓ Logo présent et activé, chargement...")
            val logoBitmap = LogoUtils.loadLogoBitmap(entreprise.logo)
            if (logoBitmap != null) {
                Log.d("PDF_LOGO_TICKET", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                try {
                    // Ticket logos use a 40-point base: 100% gives 40 and 50% gives 20.
                    val maxWidth = tailleLogo / 100f * 40f
                    val scaledHeight = logoBitmap.height * maxWidth / logoBitmap.width
                    // Same cap as on A4: a tall bitmap's height is limited to the width.
                    val finalHeight = if (scaledHeight <= maxWidth) scaledHeight else maxWidth

                    Log.d("PDF_LOGO_TICKET", "✓ Taille calculée: ${maxWidth}x${finalHeight}")

                    val processedBitmap = applyLogoStyle(logoBitmap, styleLogo, maxWidth)
                    Log.d("PDF_LOGO_TICKET", "✓ Style appliqué: $styleLogo")

                    // Centred on the page: at 100% the logo spans x 62.5 to 102.5.
                    val left = center - maxWidth / 2
                    val top = y
                    val right = left + maxWidth
                    val bottom = top + finalHeight

                    canvas.drawBitmap(processedBitmap, null,
                        android.graphics.RectF(left, top, right, bottom), textPaint)

                    // The logo sits above the company name, so y moves past it plus a 15-point
                    // gap; a failed draw leaves y unchanged.
                    y += finalHeight + 15f
                    Log.d("PDF_LOGO_TICKET", "✅ Logo dessiné à position ($left, $top) avec style $styleLogo")
                } catch (e: Exception) {
                    Log.e("PDF_LOGO_TICKET", "❌ Erreur dessin logo: ${e.message}", e)
                }
            } else {
                Log.e("PDF_LOGO_TICKET", "❌ Bitmap null après chargement")
            }
        } else {
            if (!afficherLogo) {
                Log.w("PDF_LOGO_TICKET", "⚠️ Logo désactivé dans les préférences")
            } else {
                Log.w("PDF_LOGO_TICKET", "⚠️ Entreprise nulle ou logo vide")
            }
        }
        Log.d("PDF_LOGO_TICKET", "=== FIN CHARGEMENT LOGO TICKET ===")

        entreprise?.let {
            canvas.drawText(it.nomEntreprise, center, y, titlePaint)
            y += 12f

            // Header lines are centred, and alignment returns to left at the end of this block so
            // the body starts left-aligned.
            smallPaint.textAlign = Paint.Align.CENTER
            it.adresse?.takeIf { addr -> addr.isNotBlank() }?.let { addr ->
                val shortAddr = if (addr.length > 30) addr.substring(0, 27) + "..." else addr
                canvas.drawText(shortAddr, center, y, smallPaint)
                y += 9f
            }

            canvas.drawText("Tél: ${it.tel}", center, y, smallPaint)
            y += 9f

            it.email?.let { email ->
                val shortEmail = if (email.length > 25) email.substring(0, 22) + "..." else email
                canvas.drawText(shortEmail, center, y, smallPaint)
                y += 9f
            }

            val nifRccm = StringBuilder()
            // Only the NIF is shown on the ticket; an empty builder draws nothing and takes no
            // space.
            it.nif?.takeIf { nif -> nif.isNotBlank() }?.let {
                nifRccm.append("NIF: ${it}")
            }

            if (nifRccm.isNotBlank()) {
                canvas.drawText(nifRccm.toString(), center, y, smallPaint)
                y += 9f
            }
            smallPaint.textAlign = Paint.Align.LEFT
        }

        y += 3f
        // Separator rules run from x 5 to 160, leaving 5 points at each side of the page.
        canvas.drawLine(5f, y, 160f, y, textPaint)
        y += 8f

        // Only a cancelled status changes the ticket title and its colour; credit notes show the
        // plain title and differ only in their totals.
        val titre = if (facture.statut == "annulee") "FACTURE ANNULÉE" else "FACTURE"
        val titleColorPaint = Paint().apply {
            color = if (facture.statut == "annulee") Color.parseColor("#F44336") else Color.BLACK
            textSize = 10f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(titre, center, y, titleColorPaint)
        y += 10f

        // Number, date and optional operator are centred, then alignment goes back to left for the
        // client and article lines.
        smallPaint.textAlign = Paint.Align.CENTER
        canvas.drawText("N° ${facture.codeFacture}", center, y, smallPaint)
        y += 9f

        val dateStr = "${dateFormat.format(Date(facture.dateCreation))} ${timeFormat.format(Date(facture.dateCreation))}"
        canvas.drawText(dateStr, center, y, smallPaint)
        y += 9f

        if (!operateurNom.isNullOrBlank()) {
            smallPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("Par: $operateurNom", center, y, smallPaint)
            y += 9f
        }
        smallPaint.textAlign = Paint.Align.LEFT

        // Client
        if (facture.hasClientInfo()) {
            y += 3f
            canvas.drawLine(5f, y, 160f, y, smallPaint)
            y += 8f

            // Client names longer than 25 characters keep 22 plus "...".
            facture.clientNom?.let { name ->
                val shortName = if (name.length > 25) name.substring(0, 22) + "..." else name
                canvas.drawText("Client: $shortName", 5f, y, boldPaint)
                y += 9f
            }

            facture.clientTel?.let { tel ->
                canvas.drawText("Tél: $tel", 5f, y, smallPaint)
                y += 9f
            }
        }

        y += 3f
        // The payment line is drawn whether or not client details exist.
        canvas.drawText("Paiement: ${getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)}", 5f, y, smallPaint)
        y += 9f
        y += 3f
        canvas.drawLine(5f, y, 160f, y, textPaint)
        y += 8f

        // Articles
        articles.forEachIndexed { index, article ->
            canvas.drawText("${index + 1}. ", 5f, y, boldPaint)
            // Names wrap at 140 points in bold starting at x=20, with 9 points per line. The
            // quantity line follows at 10 points.
            val lines = splitTextIntoLines(article.nomProduit, 140f, boldPaint)
            lines.forEachIndexed { lineIndex, line ->
                if (lineIndex == 0) canvas.drawText(line, 20f, y, boldPaint)
                else canvas.drawText(line, 20f, y, boldPaint)
                y += 9f
            }
            // Prints as " 2 x 1 500 = 3 000 F", with both amounts truncated to whole units.
            val details = " ${article.quantite} x ${currencyFormat.format(article.prixUnitaire.toInt())} = ${currencyFormat.format(article.prixTotal.toInt())} F"
            canvas.drawText(details, 5f, y, smallPaint)
            y += 10f
        }

        // Determines the "- " prefix and the labels for the totals only.
        val isAvoir = NatureFacture.isAvoir(facture.nature)
        val signePdf = if (isAvoir) "- " else ""

        y += 3f
        canvas.drawLine(5f, y, 160f, y, textPaint)
        y += 8f

        // The ticket totals read the invoice's stored HT, TVA, ITS and TTC, not buildVatRecap, so
        // they can differ from the A4 page when line snapshots exist.
        val htLabel = if (isAvoir) "HT à déduire:" else "Sous-total HT:"
        canvas.drawText(htLabel, 5f, y, smallPaint)
        // Right alignment at x=160 puts each amount flush with the rule end; left alignment is
        // restored after every amount.
        smallPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText("$signePdf${currencyFormat.format(kotlin.math.abs(facture.montantHT.toInt()))} F", 160f, y, smallPaint)
        y += 9f
        smallPaint.textAlign = Paint.Align.LEFT

        // Shows the single invoice rate, truncated, whenever the stored TVA is non-zero.
        if (facture.montantTVA != 0.0) {
            val tvaLabel = if (isAvoir) "Régul. TVA" else "TVA"
            canvas.drawText("$tvaLabel (${facture.tauxTVA.toInt()}%):", 5f, y, smallPaint)
            smallPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText("$signePdf${currencyFormat.format(kotlin.math.abs(facture.montantTVA.toInt()))} F", 160f, y, smallPaint)
            y += 9f
            smallPaint.textAlign = Paint.Align.LEFT
        }
        if (facture.montantITS != 0.0) {
            canvas.drawText("ITS (${facture.tauxITS.toInt()}%):", 5f, y, smallPaint)
            smallPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText("$signePdf${currencyFormat.format(kotlin.math.abs(facture.montantITS.toInt()))} F", 160f, y, smallPaint)
            y += 9f
            smallPaint.textAlign = Paint.Align.LEFT
        }
        // As on A4, only ordinary invoices with a positive discount show this line.
        if (!isAvoir && facture.montantRemise > 0) {
            val remiseText = if (facture.typeRemise == "pourcentage")
                "Remise (${facture.valeurRemise.toInt()}%):" else "Remise:"
            canvas.drawText(remiseText, 5f, y, smallPaint)
            smallPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText("-${currencyFormat.format(facture.montantRemise.toInt())} F", 160f, y, smallPaint)
            y += 9f
            smallPaint.textAlign = Paint.Align.LEFT
        }
        y += 3f
        // A 1.5-point rule marks the grand total.
        val totalLinePaint = Paint().apply { color = Color.BLACK; strokeWidth = 1.5f }
        canvas.drawLine(5f, y, 160f, y, totalLinePaint)
        y += 10f

        // The label is drawn left-aligned at 5, then the same paint is switched to right alignment
        // for the amount at 160.
        titlePaint.textAlign = Paint.Align.LEFT
        val totalLabel = if (isAvoir) "NET À DÉDUIRE:" else "TOTAL:"
        canvas.drawText(totalLabel, 5f, y, titlePaint)
        titlePaint.textAlign = Paint.Align.RIGHT
        canvas.drawText("$signePdf${currencyFormat.format(kotlin.math.abs(facture.montantTTC.toInt()))} FCFA", 160f, y, titlePaint)
        y += 12f

        // Commentaire
        if (!facture.commentaire.isNullOrBlank()) {
            y += 5f
            canvas.drawLine(5f, y, 160f, y, smallPaint)
            y += 8f
            smallPaint.textAlign = Paint.Align.LEFT
            canvas.drawText("Note:", 5f, y, boldPaint)
            y += 9f
            // Hard split every 28 characters, ignoring word boundaries: a 60-character note gives
            // lines of 28, 28 and 4.
            facture.commentaire!!.chunked(28).forEach { lineText ->
                canvas.drawText(lineText, 5f, y, smallPaint)
                y += 9f
            }
        }

        // QR
        try {
            // The heading, code, captions and thank-you line sit in the try, so a QR failure drops
            // all of them.
            titlePaint.textAlign = Paint.Align.CENTER
            canvas.drawText("=== VÉRIFICATION ===", center, y, titlePaint)
            y += 12f

            val qrBitmap = QRCodeGenerator.generateFactureQRCode(
                facture.codeFacture,
                facture.montantTTC,
                facture.dateCreation,
                entreprise?.nomEntreprise ?: "E-Shago",
                80
            )

            // x = 82.5 − 40 centres the 80-point code; y then moves 88 points, clearing the code
            // by 8.
            canvas.drawBitmap(qrBitmap, 42.5f, y, null)
            y += 88

            smallPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("N°: ${facture.codeFacture}", center, y, smallPaint)
            y += 9f
            canvas.drawText(dateFormat.format(Date(facture.dateCreation)), center, y, smallPaint)
            y += 10f
            canvas.drawLine(5f, y, 160f, y, smallPaint)
            // The thank-you line sits 8 points below the final rule without moving y any further.
            canvas.drawText("Merci de votre visite!", center, y + 8, boldPaint)
        } catch (e: Exception) {
            Log.e("DirectPrintHelper", "Erreur génération QR code ticket", e)
        }

        // The single page is finished; the caller writes and closes the document.
        document.finishPage(page)
        return document
    }

    /**
     * Produces HT, TVA, TTC and per-rate TVA, either from per-line snapshots or from the invoice's
     * own totals.
     */
    private fun buildVatRecap(facture: Facture, articles: List<ArticleFacture>): VatRecap {
        // Any line with a positive TVA, rate, HT or TTC counts as a snapshot; lines that are all
        // zero or negative do not.
        val hasSnapshot = articles.any {
            it.montantTva > 0.0 || it.tauxTvaApplique > 0.0 || it.montantHt > 0.0 || it.montantTtc > 0.0
        }
        // Without snapshots the invoice values are used as is, and the rate map holds one entry
        // only when both the TVA and the rate are positive.
        if (!hasSnapshot) {
            return VatRecap(
                montantHt = facture.montantHT,
                montantTva = facture.montantTVA,
                montantTtc = facture.montantTTC,
                tvaByRate = if (facture.montantTVA > 0 && facture.tauxTVA > 0)
                    mapOf(facture.tauxTVA to facture.montantTVA) else emptyMap()
            )
        }

        // Each line contributes its snapshot HT when positive, else its price total. Lines with HT
        // 1000 and with HT 0 but total 500 give 1500.
        val totalHt = articles.sumOf { if (it.montantHt > 0) it.montantHt else it.prixTotal }
        val totalTva = articles.sumOf { it.montantTva }
        // Lines with a positive rate and TVA are grouped by rate and summed. The sorted map orders
        // keys ascending, so 18%: 180+90 and 5%: 25 give {5.0=25, 18.0=270}.
        val tvaByRate = articles
            .filter { it.tauxTvaApplique > 0 && it.montantTva > 0 }
            .groupBy { it.tauxTvaApplique }
            .mapValues { (_, lines) -> lines.sumOf { it.montantTva } }
            .toSortedMap()

        // TTC is rebuilt as HT + TVA + ITS − discount: 1500 + 270 + 0 − 100 = 1670. The stored TTC
        // is used only when both sums are zero.
        val adjustedTtc = if (totalHt > 0 || totalTva > 0)
            totalHt + totalTva + facture.montantITS - facture.montantRemise
        else facture.montantTTC

        // Zero sums fall back to the invoice's HT or TVA independently, and an empty rate map
        // falls back to the invoice's single rate.
        return VatRecap(
            montantHt = if (totalHt > 0) totalHt else facture.montantHT,
            montantTva = if (totalTva > 0) totalTva else facture.montantTVA,
            montantTtc = adjustedTtc,
            tvaByRate = tvaByRate.ifEmpty {
                if (facture.montantTVA > 0 && facture.tauxTVA > 0)
                    mapOf(facture.tauxTVA to facture.montantTVA) else emptyMap()
            }
        )
    }

    /**
     * True when two or more rates exist, or when the one rate differs from a positive fallback by
     * more than 0.0001. {18.0} with 18.0 gives false, {10.0} with 18.0 gives true, and an empty
     * map gives false.
     */
    private fun isVatMixte(recap: VatRecap, fallbackRate: Double): Boolean {
        return recap.tvaByRate.keys.size > 1 ||
            (recap.tvaByRate.keys.size == 1 && fallbackRate > 0 &&
                kotlin.math.abs(recap.tvaByRate.keys.first() - fallbackRate) > 0.0001)
    }

    /**
     * Builds the TVA label from the recap's rates, falling back to the invoice rate and then to a
     * bare label.
     */
    private fun vatLabel(recap: VatRecap, fallbackRate: Double): String {
        val rates = recap.tvaByRate.keys.toList()
        if (rates.size > 1) {
            // Rates follow the ascending map order and are truncated: {5.0, 18.0} gives "TVA (5% +
            // 18%)".
            val suffix = rates.joinToString(" + ") { "${it.toInt()}%" }
            return "TVA ($suffix)"
        }
        if (rates.size == 1) {
            return "TVA (${rates.first().toInt()}%)"
        }
        if (fallbackRate > 0) {
            return "TVA (${fallbackRate.toInt()}%)"
        }
        return if (recap.montantTva > 0) "TVA" else "TVA"
    }

    /**
     * Totals in the same unit as the invoice amounts; the map keys are percentage rates and the
     * values are TVA sums.
     */
    private data class VatRecap(
        val montantHt: Double,
        val montantTva: Double,
        val montantTtc: Double,
        val tvaByRate: Map<Double, Double>
    )

    /**
     * Missing keys fall back to a shown logo, 100% and "default"; a stored null style also becomes
     * "default".
     */
    private fun getLogoPreferences(): LogoPrefs {
        val prefs = context.getSharedPreferences("logo_preferences", Context.MODE_PRIVATE)
        return LogoPrefs(
            afficherLogo = prefs.getBoolean("afficher_logo", true),
            tailleLogo = prefs.getInt("taille_logo", 100),
            styleLogo = prefs.getString("style_logo", "default") ?: "default"
        )
    }

    /**
     * The rounded radius is 15% of the target width in points but is applied in the source
     * bitmap's pixels before scaling: a 60-point target gives a radius of 9 pixels.
     */
    private fun applyLogoStyle(original: android.graphics.Bitmap, styleLogo: String, targetSize: Float): android.graphics.Bitmap {
        return when (styleLogo) {
            "circle" -> createCircleBitmap(original)
            "rounded" -> createRoundedBitmap(original, targetSize * 0.15f)
            else -> original
        }
    }

    /**
     * Uses the shorter side, so the result is always square; a 300×200 bitmap gives a 200×200
     * output.
     */
    private fun createCircleBitmap(original: android.graphics.Bitmap): android.graphics.Bitmap {
        val size = minOf(original.width, original.height)
        val output = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.WHITE
        }
        val rect = android.graphics.Rect(0, 0, size, size)
        val radius = size / 2f
        // Starts from a fully transparent canvas so the area outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps the source pixels only where the white circle was painted, cutting the
        // image to the disc.
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)

        // Recadrage centré sur le carré
        val srcRect = if (original.width > size || original.height > size) {
            // Crops the centre square: a 300×200 bitmap gets left=50, top=0, so the source is
            // (50,0,250,200). A square input uses the whole bitmap.
            val left = if (original.width > size) (original.width - size) / 2 else 0
            val top = if (original.height > size) (original.height - size) / 2 else 0
            val right = left + size
            val bottom = top + size
            android.graphics.Rect(left, top, right, bottom)
        } else {
            rect
        }
        // The cropped square is drawn one to one into the output through the circular mask.
        canvas.drawBitmap(original, srcRect, rect, paint)
        return output
    }

    /**
     * Keeps the original size and masks the corners with a rounded rectangle of the given pixel
     * radius.
     */
    private fun createRoundedBitmap(original: android.graphics.Bitmap, radius: Float): android.graphics.Bitmap {
        val output = android.graphics.Bitmap.createBitmap(original.width, original.height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint().apply {
            isAntiAlias = true
            color = android.graphics.Color.WHITE
        }
        val rect = android.graphics.Rect(0, 0, original.width, original.height)
        val rectF = android.graphics.RectF(rect)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        // The same SRC_IN masking as the circle, over the full bitmap.
        canvas.drawBitmap(original, rect, rect, paint)
        return output
    }

    /**
     * Estimates the ticket height in points from fixed allowances, not from measured text. A
     * company, a client, 3 articles and TVA only give 130+35+30+15+60+50+10+160 = 490.
     */
    private fun calculateTicketHeight(
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?
    ): Int {
        // Used only to decide whether the TVA line's 10 points are added.
        val vatRecap = buildVatRecap(facture, articles)
        var height = if (entreprise != null) 80 + 50 else 80
        height += 35
        if (facture.hasClientInfo()) height += 30
        height += 15
        // Each article gets 20 points, whatever the number of wrapped name lines.
        height += articles.size * 20
        height += 50
        if (vatRecap.montantTva > 0) height += 10
        if (facture.montantITS > 0) height += 10
        if (facture.montantRemise > 0) height += 10
        if (!facture.commentaire.isNullOrBlank()) {
            // Line count is length/28 + 1: a 60-character note gives 3 lines, adding 20+30 = 50.
            val commentLines = (facture.commentaire!!.length / 28) + 1
            height += 20 + (commentLines * 10)
        }
        // 100 points for the QR block and 60 for the footer.
        height += 100 + 60
        return height
    }

    /**
     * Greedy word wrap by measured width. Text that fits comes back as a one-element list, and an
     * empty string gives [""].
     */
    private fun splitTextIntoLines(text: String, maxWidth: Float, paint: Paint): List<String> {
        val lines = mutableListOf<String>()
        if (paint.measureText(text) <= maxWidth) return listOf(text)
        // Splits on single spaces, so two consecutive spaces produce an empty word.
        val words = text.split(" ")
        var currentLine = ""
        for (word in words) {
            // Each word is tried on the current line, and the line grows while the measured width
            // stays within the limit.
            val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
            if (paint.measureText(testLine) <= maxWidth) {
                currentLine = testLine
            } else {
                // A word that does not fit closes the current line and starts a new one.
                if (currentLine.isNotEmpty()) {
                    lines.add(currentLine)
                    currentLine = word
                } else {
                    // Mot trop long : découpage en morceaux qui tiennent dans la largeur
                    var remainingWord = word
                    // A word too wide for an empty line is cut into the longest prefixes that fit,
                    // shrinking one character at a time.
                    while (remainingWord.isNotEmpty()) {
                        var chunkLength = remainingWord.length
                        while (chunkLength > 0 && paint.measureText(remainingWord.substring(0, chunkLength)) > maxWidth) {
                            chunkLength--
                        }
                        // At least one character is taken per pass, even if it alone is wider than
                        // the limit, so the loop always ends.
                        if (chunkLength == 0) chunkLength = 1
                        val chunk = remainingWord.substring(0, chunkLength)
                        lines.add(chunk)
                        remainingWord = remainingWord.substring(chunkLength)
                    }
                }
            }
        }
        // The partly filled last line is kept.
        if (currentLine.isNotEmpty()) lines.add(currentLine)
        return lines
    }

    /**
     * Known codes become display labels, "autre" shows the free text or "Autre", and unknown codes
     * are shown raw.
     */
    private fun getModePaiementLabel(mode: String, autre: String?): String {
        return when (mode) {
            "espece" -> "Espèces"
            "cheque" -> "Chèque"
            "virement" -> "Virement"
            "mynita" -> "MyNita"
            "amanata" -> "Amanata"
            "autre" -> autre ?: "Autre"
            else -> mode
        }
    }

    /**
     * Imprimer un document administratif
     */
    fun printDocument(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?,
        operateurNom: String? = null,
        callback: PrintCallback? = null
    ) {
        // Same flow and A4 attributes as printFacture, for administrative documents.
        try {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // The job name joins the document type's label and its number.
            val jobName = "${document.typeDocument.libelle}_${document.numeroDocument}"

            val printAdapter = DocumentPrintAdapter(
                jobName,
                this,
                document,
                articles,
                entreprise,
                operateurNom,
                callback
            )

            // Initial dialog attributes: ISO A4, 600×600 dpi, no margins, colour.
            val printBuilder = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .build()

            printManager.print(jobName, printAdapter, printBuilder)
            callback?.onPrintStarted()

        } catch (e: Exception) {
            Toast.makeText(context, "Erreur d'impression: ${e.message}", Toast.LENGTH_LONG).show()
            callback?.onPrintFailed(e.message)
            e.printStackTrace()
        }
    }

    /**
     * Imprimer un document administratif en TICKET
     */
    fun printDocumentTicket(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?,
        operateurNom: String? = null,
        callback: PrintCallback? = null
    ) {
        // Same ticket setup as printTicketSystemDialog, without a Bluetooth path.
        try {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = "Ticket_${document.numeroDocument}"

            val printAdapter = DocumentTicketPrintAdapter(
                jobName,
                this,
                document,
                articles,
                entreprise,
                operateurNom,
                callback
            )

            // Same 165-by-500-point ticket media, in thousandths of an inch, at 203 dpi
            // monochrome.
            val printBuilder = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize("ticket", "Ticket", 165 * 1000 / 72, 500 * 1000 / 72))
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 203, 203))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .build()

            printManager.print(jobName, printAdapter, printBuilder)
            callback?.onPrintStarted()

        } catch (e: Exception) {
            Toast.makeText(context, "Erreur d'impression ticket: ${e.message}", Toast.LENGTH_LONG).show()
            callback?.onPrintFailed(e.message)
            e.printStackTrace()
        }
    }

    /**
     * Générer un fichier PDF de document administratif et retourner le fichier
     */
    fun generateDocumentPdfFile(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): File {
        // Written to <cache>/documents/<prefixe>_<numero>.pdf, so re-exporting the same document
        // replaces the earlier file.
        val pdfDocument = generateDocumentPdfDoc(document, articles, entreprise, operateurNom)

        val dir = File(context.cacheDir, "documents")
        if (!dir.exists()) dir.mkdirs()

        val fileName = "${document.typeDocument.prefixe}_${document.numeroDocument}.pdf"
        val file = File(dir, fileName)

        FileOutputStream(file).use { fos ->
            pdfDocument.writeTo(fos)
        }
        pdfDocument.close()

        return file
    }

    /**
     * Créer le PdfDocument pour un document administratif A4
     */
    internal fun generateDocumentPdfDoc(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): PdfDocument {
        // Mirrors the invoice A4 layout. The date has no time, there is no rule straight after the
        // header, and a delivery-note variant drops prices and totals.
        val pdfDoc = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        var page = pdfDoc.startPage(pageInfo)
        var canvas = page.canvas

        val titlePaint = Paint().apply {
            color = Color.BLACK
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val textPaint = Paint().apply {
            color = Color.BLACK
            textSize = 11f
        }
        val boldPaint = Paint().apply {
            color = Color.BLACK
            textSize = 11f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val smallPaint = Paint().apply {
            color = Color.BLACK
            textSize = 9f
        }

        var y = 40f
        val leftMargin = 40f

        // Content that would pass the bottom margin (802) continues at the top of a new page.
        var pageNumber = 1
        // Same page break as the invoice: the current page is finished, the next page is numbered
        // from the counter, and y returns to 40.
        fun nouvellePage() {
            pdfDoc.finishPage(page)
            page = pdfDoc.startPage(PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create())
            canvas = page.canvas
            y = 40f
        }

        // ===== EN-TÊTE (Logo + Infos entreprise) =====
        Log.d("PDF_LOGO_DOC", "=== DÉBUT CHARGEMENT EN-TÊTE DOCUMENT ADMINISTRATIF ===")
        val prefs = getLogoPreferences()
        val tailleLogo = prefs.tailleLogo
        val styleLogo = prefs.styleLogo
        val afficherLogo = prefs.afficherLogo

        Log.d("PDF_LOGO_DOC", "Préférences logo: afficher=$afficherLogo, taille=$tailleLogo%, style=$styleLogo")

        var logoHeight = 0f
        if (afficherLogo && entreprise != null && !entreprise.logo.isNullOrEmpty()) {
            Log.d("PDF_LOGO_DOC", "✓ Logo présent et activé, chargement...")
            val logoBitmap = LogoUtils.loadLogoBitmap(entreprise.logo)
            if (logoBitmap != null) {
                Log.d("PDF_LOGO_DOC", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                try {
                    // Largeur fixe, hauteur proportionnelle plafonnée à la largeur
                    val maxWidth = tailleLogo / 100f * 60f
                    val finalLogoWidth = maxWidth
                    val finalLogoHeight = (logoBitmap.height * maxWidth / logoBitmap.width).coerceAtMost(maxWidth)

                    val processedBitmap = applyLogoStyle(logoBitmap, styleLogo, maxWidth)
                    Log.d("PDF_LOGO_DOC", "✓ Style appliqué: $styleLogo, taille finale: ${finalLogoWidth}x${finalLogoHeight}")

                    val rightMargin = 555f
                    val logoX = rightMargin - finalLogoWidth
                    val logoY = y

                    canvas.drawBitmap(processedBitmap, null,
                        android.graphics.RectF(logoX, logoY, logoX + finalLogoWidth, logoY + finalLogoHeight), textPaint)

                    logoHeight = finalLogoHeight
                    Log.d("PDF_LOGO_DOC", "✅ Logo dessiné à droite à position ($logoX, $logoY) avec style $styleLogo")
                } catch (e: Exception) {
                    Log.e("PDF_LOGO_DOC", "❌ Erreur dessin logo: ${e.message}", e)
                }
            } else {
                Log.e("PDF_LOGO_DOC", "❌ Bitmap null après chargement")
            }
        } else if (!afficherLogo) {
            Log.d("PDF_LOGO_DOC", "⚠️ Logo désactivé dans les préférences")
        }

        var headerInfoHeight = 0f
        if (entreprise != null) {
            canvas.drawText(entreprise.nomEntreprise, leftMargin, y, titlePaint)
            var yInfo = y + 20f
            if (!entreprise.adresse.isNullOrBlank()) {
                canvas.drawText(entreprise.adresse, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }
            var contactInfo = ""
            if (!entreprise.tel.isNullOrBlank()) contactInfo += "Tél: ${entreprise.tel}"
            if (!entreprise.email.isNullOrBlank()) {
                if (contactInfo.isNotEmpty()) contactInfo += " | "
                contactInfo += "Email: ${entreprise.email}"
            }
            if (contactInfo.isNotBlank()) {
                canvas.drawText(contactInfo, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }
            var nifRccm = ""
            if (!entreprise.nif.isNullOrBlank()) nifRccm += "NIF: ${entreprise.nif}"
            if (!entreprise.rccm.isNullOrBlank()) {
                if (nifRccm.isNotEmpty()) nifRccm += " | "
                nifRccm += "RCCM: ${entreprise.rccm}"
            }
            if (nifRccm.isNotBlank()) {
                canvas.drawText(nifRccm, leftMargin, yInfo, smallPaint)
                yInfo += 12f
            }
            headerInfoHeight = yInfo - y
        }

        // The 10-point gap is added only when the logo is taller than the text. Logo 60 and text
        // 44 from y=40 give 110; text 56 and logo 30 give 96. Then 20 more points follow.
        y = y + maxOf(logoHeight, headerInfoHeight) + (if (logoHeight > headerInfoHeight) 10f else 0f)
        Log.d("PDF_LOGO_DOC", "=== FIN CHARGEMENT EN-TÊTE DOCUMENT ADMINISTRATIF ===")

        y += 20f

        // ===== TITRE DOCUMENT =====
        val titreDoc = document.typeDocument.libelle.uppercase()
        // Document titles are always black, whatever the type.
        val titleBoldPaint = Paint().apply {
            color = Color.BLACK
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val titleWidth = titleBoldPaint.measureText(titreDoc)
        canvas.drawText(titreDoc, (595f - titleWidth) / 2, y, titleBoldPaint)
        y += 25f

        // ===== INFOS DOCUMENT + DATE/OPÉRATEUR =====
        canvas.drawText("N° ${document.numeroDocument}", leftMargin, y, boldPaint)
        // Only the day is shown, without the time.
        val dateDoc = "Date: ${dateFormat.format(Date(document.dateCreation))}"
        val dateDocWidth = textPaint.measureText(dateDoc)
        canvas.drawText(dateDoc, 555f - dateDocWidth, y, textPaint)
        y += 15f
        if (!operateurNom.isNullOrBlank()) {
            canvas.drawText("Opérateur: $operateurNom", leftMargin, y, smallPaint)
            y += 15f
        }
        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 20f

        // ===== INFORMATIONS CLIENT =====
        if (document.clientNom.isNotBlank()) {
            // The block is shown only for a non-blank client name; phone and address each need a
            // non-blank value.
            canvas.drawText("CLIENT:", leftMargin, y, boldPaint)
            y += 15f
            canvas.drawText(document.clientNom, leftMargin + 10f, y, textPaint)
            y += 15f
            if (!document.clientTelephone.isNullOrBlank()) {
                canvas.drawText("Tél: ${document.clientTelephone}", leftMargin + 10f, y, smallPaint)
                y += 12f
            }
            if (!document.clientAdresse.isNullOrBlank()) {
                canvas.drawText("Adresse: ${document.clientAdresse}", leftMargin + 10f, y, smallPaint)
                y += 12f
            }
            y += 10f
        }

        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // Différenciation BON_LIVRAISON
        val isBonLivraison = document.typeDocument.name == "BON_LIVRAISON"

        // The type is recognised by its enum constant name. A delivery note shows designation,
        // unit and quantity only; the other types show quantity, unit price and total.
        if (isBonLivraison) {
            // En-têtes pour BON_LIVRAISON
            canvas.drawText("N°", leftMargin, y, boldPaint)
            canvas.drawText("DÉSIGNATION", leftMargin + 25f, y, boldPaint)
            // Delivery-note columns: unit at offset 300 and quantity at 435.
            canvas.drawText("UNITÉ", leftMargin + 300f, y, boldPaint)
            canvas.drawText("QTÉ", leftMargin + 435f, y, boldPaint)
        } else {
            // En-têtes standard
            canvas.drawText("N°", leftMargin, y, boldPaint)
            canvas.drawText("DÉSIGNATION", leftMargin + 25f, y, boldPaint)
            canvas.drawText("QTÉ", leftMargin + 250f, y, boldPaint)
            canvas.drawText("P.U.", leftMargin + 320f, y, boldPaint)
            canvas.drawText("TOTAL", leftMargin + 435f, y, boldPaint)
        }
        y += 15f
        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // ===== ARTICLES =====
        articles.forEachIndexed { index, article ->
            // Déterminer la largeur maximale pour la désignation selon le type de document
            val maxNameWidth = if (isBonLivraison) 265f else 215f

            // Afficher la désignation sur plusieurs lignes si nécessaire
            val nameLines = splitTextIntoLines(article.designation, maxNameWidth, textPaint)
            // Delivery notes give the designation 265 points, so it ends at 290, before the unit
            // column at 300. The row moves to a new page if its lines would pass 802.
            if (y + 15f * nameLines.size > 802f) nouvellePage()

            canvas.drawText("${index + 1}", leftMargin, y, boldPaint)
            var lineY = y
            nameLines.forEach { line ->
                canvas.drawText(line, leftMargin + 25f, lineY, textPaint)
                lineY += 15f
            }

            if (isBonLivraison) {
                // Colonnes pour BON_LIVRAISON : Unité et Quantité
                canvas.drawText(article.unite, leftMargin + 300f, y, textPaint)
                // The quantity value is drawn at offset 445, 10 points right of its heading.
                canvas.drawText("${article.quantite}", leftMargin + 445f, y, textPaint)
            } else {
                // Colonnes standard : Quantité, Prix unitaire et Total
                canvas.drawText("${article.quantite}", leftMargin + 250f, y, textPaint)
                canvas.drawText(currencyFormat.format(article.prixUnitaire.toInt()), leftMargin + 320f, y, textPaint)
                // Line totals use the article's montantTotal, truncated and right-aligned 5 points
                // inside 555.
                val totalArticle = currencyFormat.format(article.montantTotal.toInt())
                val totalWidth = textPaint.measureText(totalArticle)
                canvas.drawText(totalArticle, 555f - totalWidth - 5f, y, textPaint)
            }

            // Mettre à jour y pour la prochaine ligne
            y = lineY
        }

        // The totals, from this line down to TOTAL TTC, take at most 105 points.
        if (y + 105f > 802f) nouvellePage()
        // The 105-point check above keeps the totals together even for delivery notes, which draw
        // only the rule.
        y += 5f
        canvas.drawLine(leftMargin, y, 555f, y, textPaint)
        y += 15f

        // ===== TOTAUX =====
        if (!isBonLivraison) {
            // Hors BON_LIVRAISON, afficher les totaux
            canvas.drawText("Sous-total HT:", leftMargin + 315f, y, textPaint)
            // Document totals are read straight from the document's stored amounts; there is no
            // recap here.
            val htText = "${currencyFormat.format(document.montantHt.toInt())} FCFA"
            val htWidth = boldPaint.measureText(htText)
            canvas.drawText(htText, 555f - htWidth, y, boldPaint)
            y += 15f

            // TVA and ITS appear only when positive and carry a "+" sign.
            if (document.montantTva > 0) {
                canvas.drawText("TVA (${document.tauxTva.toInt()}%):", leftMargin + 315f, y, textPaint)
                val tvaText = "+${currencyFormat.format(document.montantTva.toInt())} FCFA"
                val tvaWidth = textPaint.measureText(tvaText)
                canvas.drawText(tvaText, 555f - tvaWidth, y, textPaint)
                y += 15f
            }

            if (document.montantIts > 0) {
                canvas.drawText("ITS (${document.tauxIts.toInt()}%):", leftMargin + 315f, y, textPaint)
                val itsText = "+${currencyFormat.format(document.montantIts.toInt())} FCFA"
                val itsWidth = textPaint.measureText(itsText)
                canvas.drawText(itsText, 555f - itsWidth, y, textPaint)
                y += 15f
            }

            // The discount type is compared with "POURCENTAGE" in upper case, unlike invoices,
            // which use "pourcentage".
            if (document.montantRemise > 0) {
                canvas.drawText(
                    if (document.remiseType == "POURCENTAGE") "Remise (${document.remiseValeur.toInt()}%):"
                    else "Remise:",
                    leftMargin + 315f, y, textPaint
                )
                val remiseText = "-${currencyFormat.format(document.montantRemise.toInt())} FCFA"
                val remiseWidth = textPaint.measureText(remiseText)
                canvas.drawText(remiseText, 555f - remiseWidth, y, textPaint)
                y += 15f
            }

            y += 5f
            val totalLinePaint = Paint().apply { color = Color.BLACK; strokeWidth = 2f }
            canvas.drawLine(leftMargin + 315f, y, 555f, y, totalLinePaint)
            y += 18f

            val totalTitlePaint = Paint().apply {
                color = Color.BLACK
                textSize = 14f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
            canvas.drawText("TOTAL TTC:", leftMargin + 315f, y, totalTitlePaint)
            val totalText = "${currencyFormat.format(document.montantTotal.toInt())} FCFA"
            val totalWidth = totalTitlePaint.measureText(totalText)
            canvas.drawText(totalText, 555f - totalWidth, y, totalTitlePaint)
            y += 25f
        }

        // ===== NOTES =====
        if (!document.notes.isNullOrBlank()) {
            // The note moves to a new page when its 25 points would pass 802, and is drawn as one
            // unwrapped line.
            if (y + 25f > 802f) nouvellePage()
            y += 10f
            canvas.drawText("Note:", leftMargin, y, boldPaint)
            y += 15f
            canvas.drawText(document.notes, leftMargin + 10f, y, smallPaint)
        }

        // ===== QR CODE =====
        try {
            // Delivery notes encode an amount of 0.0 and show no amount caption.
            val qrBitmap = QRCodeGenerator.generateDocumentQRCode(
                document.numeroDocument,
                if (isBonLivraison) 0.0 else document.montantTotal,
                document.dateCreation,
                entreprise?.nomEntreprise ?: "E-Shago",
                80
            )

            y += 15f
            // Same bottom check as the invoice: the block starts a new page when it would run past
            // 842.
            if (y + 80 + 50 > 842) nouvellePage()

            canvas.drawText("Scan pour vérifier", leftMargin, y, smallPaint)
            y += 12f
            canvas.drawBitmap(qrBitmap, leftMargin, y, null)

            canvas.drawText("N°: ${document.numeroDocument}", leftMargin + 90f, y + 15f, smallPaint)

            // The amount caption is shown for every type except delivery notes.
            if (!isBonLivraison) {
                canvas.drawText("Montant: ${currencyFormat.format(document.montantTotal.toInt())} FCFA",
                    leftMargin + 90f, y + 30f, smallPaint)
            }

            y += 95f
        } catch (e: Exception) {
            Log.e("DirectPrintHelper", "Erreur génération QR code document", e)
        }

        y += 10f
        val footerText = "Merci de votre confiance !"
        val footerWidth = smallPaint.measureText(footerText)
        canvas.drawText(footerText, (595f - footerWidth) / 2, y, smallPaint)

        pdfDoc.finishPage(page)
        return pdfDoc
    }

    /**
     * Créer le PdfDocument pour un document administratif en format ticket
     */
    internal fun generateDocumentTicketPdf(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?,
        operateurNom: String? = null
    ): PdfDocument {
        // A single page like the invoice ticket, sized by calculateDocumentTicketHeight and raised
        // to at least 400 points.
        val pdfDoc = PdfDocument()
        val height = calculateDocumentTicketHeight(document, articles, entreprise)
        val pageInfo = PdfDocument.PageInfo.Builder(165, height.coerceAtLeast(400), 1).create()
        val page = pdfDoc.startPage(pageInfo)
        val canvas = page.canvas

        val titlePaint = Paint().apply {
            color = Color.BLACK; textSize = 10f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
        val textPaint = Paint().apply {
            color = Color.BLACK; textSize = 8f; textAlign = Paint.Align.LEFT
        }
        val smallPaint = Paint().apply {
            color = Color.BLACK; textSize = 7f; textAlign = Paint.Align.LEFT
        }
        val boldPaint = Paint().apply {
            color = Color.BLACK; textSize = 8f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.LEFT
        }

        var y = 10f
        val center = 82.5f

        // ===== EN-TÊTE =====
        Log.d("PDF_LOGO_DOC_TICKET", "=== DÉBUT CHARGEMENT LOGO DOCUMENT TICKET ===")
        Log.d("PDF_LOGO_DOC_TICKET", "Entreprise: ${entreprise?.nomEntreprise}")
        Log.d("PDF_LOGO_DOC_TICKET", "Logo string: ${entreprise?.logo?.take(50)}...")

        val prefs = getLogoPreferences()
        val tailleLogo = prefs.tailleLogo
        val styleLogo = prefs.styleLogo
        val afficherLogo = prefs.afficherLogo

        Log.d("PDF_LOGO_DOC_TICKET", "Préférences logo: afficher=$afficherLogo, taille=$tailleLogo%, style=$styleLogo")

        if (afficherLogo && entreprise != null && !entreprise.logo.isNullOrEmpty()) {
            Log.d("PDF_LOGO_DOC_TICKET", "✓ Logo présent et activé, chargement...")
            val logoBitmap = LogoUtils.loadLogoBitmap(entreprise.logo)
            if (logoBitmap != null) {
                Log.d("PDF_LOGO_DOC_TICKET", "✓ Bitmap chargé: ${logoBitmap.width}x${logoBitmap.height}")
                try {
                    // Same 40-point base and height cap as the invoice ticket.
                    val maxWidth = tailleLogo / 100f * 40f
                    val scaledHeight = logoBitmap.height * maxWidth / logoBitmap.width
                    val finalHeight = if (scaledHeight <= maxWidth) scaledHeight else maxWidth

                    Log.d("PDF_LOGO_DOC_TICKET", "✓ Taille calculée: ${maxWidth}x${finalHeight}")

                    val processedBitmap = applyLogoStyle(logoBitmap, styleLogo, maxWidth)
                    Log.d("PDF_LOGO_DOC_TICKET", "✓ Style appliqué: $styleLogo")

                    val left = center - maxWidth / 2
                    val top = y
                    val right = left + maxWidth
                    val bottom = top + finalHeight

                    canvas.drawBitmap(processedBitmap, null,
                        android.graphics.RectF(left, top, right, bottom), textPaint)

                    y += finalHeight + 15f
                    Log.d("PDF_LOGO_DOC_TICKET", "✅ Logo dessiné à position ($left, $top) avec style $styleLogo")
                } catch (e: Exception) {
                    Log.e("PDF_LOGO_DOC_TICKET", "❌ Erreur dessin logo: ${e.message}", e)
                }
            } else {
                Log.e("PDF_LOGO_DOC_TICKET", "❌ Bitmap null après chargement")
            }
        } else {
            if (!afficherLogo) {
                Log.w("PDF_LOGO_DOC_TICKET", "⚠️ Logo désactivé dans les préférences")
            } else {
                Log.w("PDF_LOGO_DOC_TICKET", "⚠️ Entreprise nulle ou logo vide")
            }
        }
        Log.d("PDF_LOGO_DOC_TICKET", "=== FIN CHARGEMENT LOGO DOCUMENT TICKET ===")

        // The document ticket header shows the name, a shortened address and the phone, but no
        // email or NIF.
        entreprise?.let {
            canvas.drawText(it.nomEntreprise, center, y, titlePaint); y += 12f
            smallPaint.textAlign = Paint.Align.CENTER
            it.adresse?.takeIf { addr -> addr.isNotBlank() }?.let { addr ->
                val shortAddr = if (addr.length > 30) addr.substring(0, 27) + "..." else addr
                canvas.drawText(shortAddr, center, y, smallPaint); y += 9f
            }
            canvas.drawText("Tél: ${it.tel}", center, y, smallPaint); y += 9f
            smallPaint.textAlign = Paint.Align.LEFT
        }

        y += 3f
        canvas.drawLine(5f, y, 160f, y, textPaint); y += 8f

        // Titre du document
        val titreDoc = document.typeDocument.libelle.uppercase()
        // titlePaint is still centre-aligned here, before the totals switch it.
        canvas.drawText(titreDoc, center, y, titlePaint); y += 10f
        smallPaint.textAlign = Paint.Align.CENTER
        canvas.drawText("N° ${document.numeroDocument}", center, y, smallPaint); y += 9f
        val dateStr = dateFormat.format(Date(document.dateCreation))
        canvas.drawText(dateStr, center, y, smallPaint); y += 9f
        if (!operateurNom.isNullOrBlank()) {
            canvas.drawText("Par: $operateurNom", center, y, smallPaint); y += 9f
        }
        smallPaint.textAlign = Paint.Align.LEFT

        // Client
        if (document.clientNom.isNotBlank()) {
            y += 3f; canvas.drawLine(5f, y, 160f, y, smallPaint); y += 8f
            // Names longer than 25 characters keep 22 plus "...".
            val shortName = if (document.clientNom.length > 25)
                document.clientNom.substring(0, 22) + "..." else document.clientNom
            canvas.drawText("Client: $shortName", 5f, y, boldPaint); y += 9f
            if (!document.clientTelephone.isNullOrBlank()) {
                canvas.drawText("Tél: ${document.clientTelephone}", 5f, y, smallPaint); y += 9f
            }
        }

        y += 3f; canvas.drawLine(5f, y, 160f, y, textPaint); y += 8f

        // Différenciation BON_LIVRAISON
        val isBonLivraison = document.typeDocument.name == "BON_LIVRAISON"

        // Articles
        articles.forEachIndexed { index, article ->
            canvas.drawText("${index + 1}. ", 5f, y, boldPaint)

            // Afficher la désignation (plusieurs lignes si nécessaire)
            val lines = splitTextIntoLines(article.designation, 140f, boldPaint)
            // lineY advances 9 points per wrapped line, then y takes its value so the details line
            // sits under the name.
            var lineY = y
            lines.forEachIndexed { lineIndex, line ->
                if (lineIndex == 0) {
                    canvas.drawText(line, 20f, lineY, boldPaint)
                    lineY += 9f
                } else {
                    canvas.drawText(line, 20f, lineY, boldPaint)
                    lineY += 9f
                }
            }
            y = lineY

            // Détails selon le type de document
            if (isBonLivraison) {
                // Pour BON_LIVRAISON : afficher quantité + unité
                val details = " ${article.quantite} ${article.unite}"
                canvas.drawText(details, 5f, y, smallPaint)
                y += 10f
            } else {
                // Pour autres documents : afficher quantité x prix = total
                val details = " ${article.quantite} x ${currencyFormat.format(article.prixUnitaire.toInt())} = ${currencyFormat.format(article.montantTotal.toInt())} F"
                canvas.drawText(details, 5f, y, smallPaint)
                y += 10f
            }
        }

        // ===== TOTAUX (sauf pour BON_LIVRAISON) =====
        if (!isBonLivraison) {
            // Totals mirror the A4 document, with amounts right-aligned at 160 and alignment reset
            // to left after each one.
            y += 3f; canvas.drawLine(5f, y, 160f, y, textPaint); y += 8f
            canvas.drawText("Sous-total HT:", 5f, y, smallPaint)
            smallPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText("${currencyFormat.format(document.montantHt.toInt())} F", 160f, y, smallPaint); y += 9f
            smallPaint.textAlign = Paint.Align.LEFT

            if (document.montantTva > 0) {
                canvas.drawText("TVA (${document.tauxTva.toInt()}%):", 5f, y, smallPaint)
                smallPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText("+${currencyFormat.format(document.montantTva.toInt())} F", 160f, y, smallPaint); y += 9f
                smallPaint.textAlign = Paint.Align.LEFT
            }
            if (document.montantIts > 0) {
                canvas.drawText("ITS (${document.tauxIts.toInt()}%):", 5f, y, smallPaint)
                smallPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText("+${currencyFormat.format(document.montantIts.toInt())} F", 160f, y, smallPaint); y += 9f
                smallPaint.textAlign = Paint.Align.LEFT
            }
            if (document.montantRemise > 0) {
                canvas.drawText(
                    if (document.remiseType == "POURCENTAGE") "Remise (${document.remiseValeur.toInt()}%):" else "Remise:",
                    5f, y, smallPaint
                )
                smallPaint.textAlign = Paint.Align.RIGHT
                canvas.drawText("-${currencyFormat.format(document.montantRemise.toInt())} F", 160f, y, smallPaint); y += 9f
                smallPaint.textAlign = Paint.Align.LEFT
            }

            y += 3f
            val totalLinePaint = Paint().apply { color = Color.BLACK; strokeWidth = 1.5f }
            canvas.drawLine(5f, y, 160f, y, totalLinePaint); y += 10f
            titlePaint.textAlign = Paint.Align.LEFT
            canvas.drawText("TOTAL:", 5f, y, titlePaint)
            titlePaint.textAlign = Paint.Align.RIGHT
            canvas.drawText("${currencyFormat.format(document.montantTotal.toInt())} FCFA", 160f, y, titlePaint)
            y += 12f
        } else {
            // Pour BON_LIVRAISON : pas de totaux, juste une ligne de séparation
            y += 3f; canvas.drawLine(5f, y, 160f, y, textPaint); y += 10f
        }

        // ===== QR CODE (sans le montant pour BON_LIVRAISON) =====
        try {
            // The title paint was left right-aligned by the totals, so it is re-centred for the
            // heading. Any failure drops the QR and the closing lines.
            titlePaint.textAlign = Paint.Align.CENTER
            canvas.drawText("=== VÉRIFICATION ===", center, y, titlePaint); y += 12f
            val qrBitmap = QRCodeGenerator.generateDocumentQRCode(
                document.numeroDocument,
                if (isBonLivraison) 0.0 else document.montantTotal,
                document.dateCreation,
                entreprise?.nomEntreprise ?: "E-Shago",
                80
            )
            // The code is centred at x=42.5 and y moves 88 points, 8 below its bottom.
            canvas.drawBitmap(qrBitmap, 42.5f, y, null); y += 88
            smallPaint.textAlign = Paint.Align.CENTER
            canvas.drawText("N°: ${document.numeroDocument}", center, y, smallPaint); y += 9f
            canvas.drawText(dateFormat.format(Date(document.dateCreation)), center, y, smallPaint); y += 10f
            canvas.drawLine(5f, y, 160f, y, smallPaint)
            canvas.drawText("Merci de votre visite!", center, y + 8, boldPaint)
        } catch (e: Exception) {
            Log.e("DirectPrintHelper", "Erreur génération QR code ticket document", e)
        }

        pdfDoc.finishPage(page)
        return pdfDoc
    }


    /**
     * Calculer la hauteur du ticket pour un document administratif
     */
    private fun calculateDocumentTicketHeight(
        document: DocumentAdministratif,
        articles: List<ArticleDocument>,
        entreprise: Entreprise?
    ): Int {
        // Same allowances as calculateTicketHeight but with no 15-point payment allowance and no
        // note. A delivery note with a company, a client and 4 articles gets 130+35+30+80+160 =
        // 435.
        val isBonLivraison = document.typeDocument.name == "BON_LIVRAISON"

        var height = if (entreprise != null) 80 + 50 else 80
        height += 35  // Date/N°
        if (document.clientNom.isNotBlank()) height += 30

        height += articles.size * 20  // Articles

        if (!isBonLivraison) {
            // Totaux
            height += 50
            // The 50-point totals allowance and the 10-point lines apply to all types except
            // delivery notes.
            if (document.montantTva > 0) height += 10
            if (document.montantIts > 0) height += 10
            if (document.montantRemise > 0) height += 10
        }

        height += 100  // QR Code
        height += 60   // Footer

        return height
    }

    /**
     * Runs on the main dispatcher from printTicketViaBluetooth, with helper being that same
     * instance. Each exit reports to the callback exactly once, as either finished or failed.
     */
    private suspend fun sendTicketViaBluetooth(
        callback: DirectPrintHelper.PrintCallback?,
        helper: DirectPrintHelper,
        printerAddress: String,
        facture: Facture,
        articles: List<ArticleFacture>,
        entreprise: Entreprise?
    ) {
        // Start is reported before the printer is looked up, so a failure may follow it.
        callback?.onPrintStarted()
        Toast.makeText(helper.context, "🖨️ Connexion en cours…", Toast.LENGTH_SHORT).show()

        try {
            // A safe cast: a missing service yields null, which then reads as printer not found.
            val btManager = helper.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

            // Toute erreur d'accès à l'adaptateur revient à « imprimante introuvable »
            val targetDevice = try {
                // Only paired devices are searched, by exact address string. A failing adapter
                // call, for instance a SecurityException when the Bluetooth permission is not
                // granted, is turned into null.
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
            // A false result ends with a toast, a failure callback and a disconnect, so nothing is
            // printed.
            val connected = manager.connectToPrinter(targetDevice)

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
            // Disconnect runs whether printTicket returns normally or throws.
            try {
                // Sends the prepared ticket data; the connection is closed afterwards even if
                // printing throws.
                manager.printTicket(ticketData)
            } finally {
                manager.disconnect()
            }

            // Success is reported only after printTicket returns without an exception.
            Toast.makeText(helper.context, "✅ Ticket imprimé !", Toast.LENGTH_SHORT).show()
            callback?.onPrintFinished()

        } catch (e: Exception) {
            // Catches failures from building the data, connecting or printing. Print failures have
            // already disconnected through the finally block.
            Toast.makeText(helper.context, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            callback?.onPrintFailed(e.message)
            e.printStackTrace()
        }
    }
}
