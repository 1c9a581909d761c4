/*
 * Turns a selection of products into printable A4 label sheets. buildLabelItems first produces one
 * LabelItem per printed copy. computeMetrics then derives a fixed grid from the column count and
 * code mode, and drawPageOnCanvas paints one page of that list in a 2480 × 3508 pixel space. That
 * space is scaled down either into a preview bitmap or into 595 × 842 point PDF pages. Every
 * caller slices the same item list by page with the same computeMetrics result, so the preview,
 * the page count and the PDF agree only when they receive the same A4Config.
 */
package com.syradex.e_shago.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.syradex.e_shago.data.entity.Produit
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Générateur de planches A4 – étiquettes QR Code / Code-barres,
 * présentées comme un vrai tableau d'impression sur du papier.
 *
 * ✔ Cellules STRICTEMENT ALIGNÉES EN GRILLE
 * ✔ Rendu optimisé pour l'impression A4 portrait et l'aperçu
 */
object A4LabelSheetGenerator {

    // ─────────────────────────── Types ───────────────────────────

    enum class CodeMode { QR_CODE, BARCODE, BOTH }

    /**
     * Options for one sheet run. computeMetrics clamps columns to 2..8 and buildLabelItems clamps
     * copiesPerProduct to 1..50, and useStockAsCopies replaces copiesPerProduct entirely.
     */
    data class A4Config(
        val columns: Int = 6,
        val codeMode: CodeMode = CodeMode.QR_CODE,
        val copiesPerProduct: Int = 1,
        val useStockAsCopies: Boolean = false,
        val includeVariants: Boolean = true,
        val showPrice: Boolean = true,
    )

    /**
     * Grid geometry in canvas pixels, not PDF points: marginX is the left edge of the first column
     * and topY is the top of the first row.
     */
    data class PageLayoutMetrics(
        val cols: Int,
        val rows: Int,
        val cellWidth: Float,
        val cellHeight: Float,
        val gap: Float,
        val marginX: Float,
        val topY: Float,
    )

    /**
     * One entry per physical label, so copies of a product are repeated identical entries that sit
     * next to each other in the list.
     */
    data class LabelItem(
        val produit: Produit,
        val resolvedCode: String,
        val title: String,
        val badgeText: String?,   // taille / pointure / couleur, ou unité
        val isVariantBadge: Boolean,
        val priceText: String,
    )

    // ─────────────────────────── Constantes ───────────────────────────

    private const val CANVAS_W = 2480f
    /**
     * 3508 / 2480 ≈ 1.414, the same ratio as 842 / 595, so a single uniform scale maps this pixel
     * space onto either output without distortion.
     */
    private const val CANVAS_H = 3508f
    private const val PAGE_PT_W = 595
    private const val PAGE_PT_H = 842
    /**
     * Int divided by Float gives a Float: 595 / 2480 ≈ 0.2399 points per canvas pixel.
     */
    private const val SCALE_TO_PT = PAGE_PT_W / CANVAS_W

    // ─────────────────────────── Code auto ───────────────────────────

    fun generateAutoBarcode(produit: Produit): String {
        // An existing non-blank barcode wins and is only trimmed. A null or blank value falls
        // through to the generated form.
        if (!produit.codeBarre.isNullOrBlank()) return produit.codeBarre!!.trim()
        // Dashes are stripped, the rest is uppercased and the first 10 characters are kept. A
        // standard 36-character UUID gives 10 hex characters, e.g. "ESH-1A2B3C4D5E". Only a uuid
        // with fewer than 10 characters left makes the code fall back to the numeric id. The
        // "ESH-" prefix means detect1DFormat always picks CODE_128 for generated codes.
        val uuidShort = produit.uuid.replace("-", "").uppercase(Locale.ROOT).take(10)
        return "ESH-${if (uuidShort.length >= 10) uuidShort else produit.id}"
    }

    // ─────────────────────────── Construction des items ───────────────────────────

    fun buildLabelItems(
        selectedProduits: List<Produit>,
        variantMap: Map<String, List<Produit>>,
        config: A4Config,
    ): List<LabelItem> {
        // French number formatting groups thousands with a space-like separator, so a price of
        // 12500 prints as "12 500 F".
        val nf = NumberFormat.getNumberInstance(Locale.FRANCE)

        val expanded = mutableListOf<Produit>()
        for (p in selectedProduits) {
            // A parent with at least one non-deleted variant is replaced by its variants and gets
            // no label of its own. With includeVariants off, or no live children, the parent
            // itself is labelled. A product selected twice yields labels twice.
            if (p.isParent && config.includeVariants) {
                val children = variantMap[p.uuid].orEmpty().filter { !it.isDelete }
                if (children.isNotEmpty()) {
                    expanded.addAll(children)
                    continue
                }
            }
            expanded.add(p)
        }

        val items = mutableListOf<LabelItem>()
        for (p in expanded) {
            val code = generateAutoBarcode(p)

            // Each present attribute becomes one part, e.g. taille "M" and couleur "Rouge" give
            // "T:M · Rouge". Blank attributes are skipped.
            val badges = listOfNotNull(
                p.taille?.takeIf { it.isNotBlank() }?.let { "T:$it" },
                p.pointure?.takeIf { it.isNotBlank() }?.let { "P:$it" },
                p.couleur?.takeIf { it.isNotBlank() },
            )
            // Only size, shoe size or colour count as a variant badge. Otherwise the unit is shown
            // as a neutral badge, and a blank unit gives no badge at all.
            val isVar = badges.isNotEmpty()
            val badgeText = if (isVar) badges.joinToString(" · ") else p.unite.takeIf { it.isNotBlank() }

            // The price is converted to Int before formatting, so labels never show decimals.
            val priceText = "${nf.format(p.prixVente.toInt())} F"

            // In stock mode a service always gets one label and a product gets its stock count,
            // with zero or negative stock raised to 1 and no upper bound. Otherwise the fixed
            // count is clamped, so 0 becomes 1 and 80 becomes 50.
            val copies = if (config.useStockAsCopies)
                (if (p.isPrestationService) 1 else maxOf(1, p.stock))
            else
                config.copiesPerProduct.coerceIn(1, 50)

            // Copies are appended consecutively, so they fill adjacent cells left to right.
            repeat(copies) {
                items.add(
                    LabelItem(
                        produit = p,
                        resolvedCode = code,
                        title = p.nomProduit,
                        badgeText = badgeText,
                        isVariantBadge = isVar,
                        priceText = priceText,
                    )
                )
            }
        }
        return items
    }

    // ─────────────────────────── Calcul du layout ────────────────────────────────

    fun computeMetrics(config: A4Config): PageLayoutMetrics {
        // Example with 6 columns in QR mode. The gap is 14 and the usable width is 2480 − 152 =
        // 2328. cellWidth = (2328 − 5·14) / 6 ≈ 376.3 and the base height is max(432.8, 340) =
        // 432.8. The available height is 3340, so rows = floor(3354 / 446.8) = 7. The final height
        // is min(484.7, (3340 − 84) / 7 ≈ 465.1) ≈ 465.1.
        val cols = config.columns.coerceIn(2, 8)
        val marginX = 76f
        val topY = 96f
        val bottomMargin = 72f
        // Seven or eight columns get a narrower gap so cells keep more width.
        val gap = if (cols >= 7) 10f else 14f

        val usableWidth = CANVAS_W - 2f * marginX
        val cellWidth = (usableWidth - (cols - 1) * gap) / cols

        // The floors matter when columns are many. With 8 columns the cell is about 282 wide, and
        // the QR height is max(324.6, 340) = 340, leaving room for the text around the code.
        val baseCellHeight = when (config.codeMode) {
            CodeMode.QR_CODE -> max(1.15f * cellWidth, 340f)
            CodeMode.BARCODE -> max(0.92f * cellWidth, 290f)
            CodeMode.BOTH -> max(1.40f * cellWidth, 410f)
        }

        val availableHeight = CANVAS_H - topY - bottomMargin
        // Adding one gap to the numerator accounts for n rows needing only n − 1 gaps. Very tall
        // cells still give at least one row.
        val rows = maxOf(1, floor((availableHeight + gap) / (baseCellHeight + gap)).toInt())
        // Leftover vertical space stretches cells to fill the page, but never beyond 12% above the
        // base height.
        val adjustedCellHeight = min(
            baseCellHeight * 1.12f,
            (availableHeight - (rows - 1) * gap) / rows
        )

        return PageLayoutMetrics(
            cols = cols, rows = rows,
            cellWidth = cellWidth, cellHeight = adjustedCellHeight,
            gap = gap, marginX = marginX, topY = topY,
        )
    }

    fun computePageCount(totalLabels: Int, config: A4Config): Int {
        // Zero labels still count as one page, so the preview and the PDF draw an empty grid with
        // its header.
        if (totalLabels <= 0) return 1
        val m = computeMetrics(config)
        val perPage = maxOf(1, m.cols * m.rows)
        // Rounds up: 100 labels at 42 per page gives 3 pages.
        return ceil(totalLabels.toDouble() / perPage).toInt()
    }

    // ─────────────────────────── Rendu Bitmap ────────────────────────────────────

    fun renderPagePreviewBitmap(
        items: List<LabelItem>,
        config: A4Config,
        companyName: String,
        pageIndex: Int = 0,
        targetWidthPx: Int = 900,
    ): Bitmap {
        val aspectRatio = CANVAS_H / CANVAS_W
        // With the default 900 px width the height is 900 · 3508 / 2480 ≈ 1273 px, and the scale
        // below is about 0.363.
        val targetHeightPx = (targetWidthPx * aspectRatio).toInt()
        val bitmap = Bitmap.createBitmap(targetWidthPx, targetHeightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val scale = targetWidthPx.toFloat() / CANVAS_W
        // save/restore brackets the scale so drawPageOnCanvas can work purely in canvas pixels.
        canvas.save()
        canvas.scale(scale, scale)
        drawPageOnCanvas(canvas, items, config, companyName, pageIndex)
        canvas.restore()
        return bitmap
    }

    // ─────────────────────────── Génération PDF ────────────────────────

    fun generateA4PdfFile(
        context: Context,
        items: List<LabelItem>,
        config: A4Config,
        companyName: String,
    ): File {
        // PdfDocument accepts one open page at a time, so each page is started, drawn and finished
        // before the next begins. Page numbers start at 1.
        val pdf = PdfDocument()
        val totalPages = computePageCount(items.size, config)

        repeat(totalPages) { pageIndex ->
            val pageInfo = PdfDocument.PageInfo.Builder(PAGE_PT_W, PAGE_PT_H, pageIndex + 1).create()
            val page = pdf.startPage(pageInfo)

            page.canvas.save()
            // Shrinks the 2480-wide drawing to the 595-point page width, the same mapping the
            // preview uses at its own scale.
            page.canvas.scale(SCALE_TO_PT, SCALE_TO_PT)
            drawPageOnCanvas(page.canvas, items, config, companyName, pageIndex)
            page.canvas.restore()

            pdf.finishPage(page)
        }

        // Output goes to a subfolder of the app cache directory, and the millisecond timestamp
        // gives each call its own file name.
        val dir = File(context.cacheDir, "a4_labels").also { if (!it.exists()) it.mkdirs() }
        val file = File(dir, "planche_etiquettes_A4_${System.currentTimeMillis()}.pdf")
        // use closes the stream after writing. The document is then closed to release its pages,
        // and only the File is returned.
        FileOutputStream(file).use { pdf.writeTo(it) }
        pdf.close()
        return file
    }

    // ─────────────────────────── Page rendering ──────────────────────────────────

    private fun drawPageOnCanvas(
        canvas: Canvas,
        items: List<LabelItem>,
        config: A4Config,
        companyName: String,
        pageIdx: Int,
    ) {
        // A fresh bitmap starts transparent, so the page is painted white before anything else.
        canvas.drawColor(Color.WHITE)

        val m = computeMetrics(config)
        val perPage = m.cols * m.rows
        val totalPages = computePageCount(items.size, config)
        // The bounds are clamped so a page index past the end yields an empty slice rather than an
        // exception. With 50 items and 42 per page, page 1 holds items 42..49.
        val start = pageIdx * perPage
        val pageItems = items.subList(min(start, items.size), min(start + perPage, items.size))

        // ── En-tête ────────────────────────────────────────────────
        val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0F172A")
            textSize = 28f
            isFakeBoldText = true
        }
        val subHeaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#64748B")
            textSize = 22f
            textAlign = Paint.Align.RIGHT
        }
        val modeLabel = when (config.codeMode) {
            CodeMode.QR_CODE -> "QR"
            CodeMode.BARCODE -> "Code-barres"
            CodeMode.BOTH -> "QR + Code-barres"
        }

        canvas.drawText(companyName.uppercase(), m.marginX, 58f, headerPaint)
        // items.size is the total across all pages, not the count on this page.
        canvas.drawText(
            "$modeLabel · ${m.cols} col. · ${items.size} étiq. · Page ${pageIdx + 1}/$totalPages",
            CANVAS_W - m.marginX, 58f, subHeaderPaint
        )

        // ── Styles Cells ────────────────────────────────
        val cellBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#94A3B8")
            style = Paint.Style.STROKE
            strokeWidth = 2.5f
            pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
        }
        val verticalGuidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#475569")
            style = Paint.Style.STROKE
            strokeWidth = 3.2f
            pathEffect = DashPathEffect(floatArrayOf(18f, 12f), 0f)
        }
        val horizontalGuidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#475569")
            style = Paint.Style.STROKE
            strokeWidth = 3.2f
            pathEffect = DashPathEffect(floatArrayOf(18f, 12f), 0f)
        }
        val registrationMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0F172A")
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }

        // ── Calculs Dimensionnels globaux ──────────────────────
        val rowsUsed = min(
            max(1, ceil(pageItems.size.toDouble() / m.cols).toInt()),
            m.rows
        )

        // The guides run through the middle of each gap, half a gap outside the cells. rowsUsed
        // limits horizontal guides to the rows that hold labels, while an empty page still shows
        // one row.
        val gridLeft = m.marginX - (m.gap * 0.5f)
        val gridRight = m.marginX + (m.cols * m.cellWidth) + ((m.cols - 1) * m.gap) + (m.gap * 0.5f)
        val gridTop = m.topY - (m.gap * 0.5f)
        // The vertical extent follows rowsUsed, so a partly filled last page gets shorter vertical
        // guides.
        val gridBottom = m.topY + (rowsUsed * m.cellHeight) + ((rowsUsed - 1) * m.gap) + (m.gap * 0.5f)

        // 1. Tracé des Limites de Grille (Poignées de Coupe Visibles)
        for (col in 0..m.cols) {
            // Every column boundary is drawn even when the last row is partial. Each line
            // overshoots the grid by 16 px at both ends.
            val x = m.marginX + col * (m.cellWidth + m.gap) - (m.gap * 0.5f)
            canvas.drawLine(x, gridTop - 16f, x, gridBottom + 16f, verticalGuidePaint)
        }
        for (row in 0..rowsUsed) {
            // Row boundaries use the same half-gap offset as the columns, so the lines cross at
            // the cell corners.
            val y = m.topY + row * (m.cellHeight + m.gap) - (m.gap * 0.5f)
            canvas.drawLine(gridLeft - 16f, y, gridRight + 16f, y, horizontalGuidePaint)
        }

        // 2. Marques de Registre aux coins d'intersection
        for (col in 0..m.cols) {
            val x = m.marginX + col * (m.cellWidth + m.gap) - (m.gap * 0.5f)
            for (row in 0..rowsUsed) {
                val y = m.topY + row * (m.cellHeight + m.gap) - (m.gap * 0.5f)
                // A 16 px cross is drawn at each guide intersection, on top of the dashed lines.
                canvas.drawLine(x - 8f, y, x + 8f, y, registrationMarkPaint)
                canvas.drawLine(x, y - 8f, x, y + 8f, registrationMarkPaint)
            }
        }

        // ── Dessin des Cellules Alignées ──────────────────────────────────────────
        val qrCache = HashMap<String, Bitmap?>()
        // The caches are local to one page render and keyed by resolvedCode, so copies on the same
        // page are encoded once. getOrPut treats a stored null as absent, so a code that fails to
        // encode is attempted again for each copy.
        val barcodeCache = HashMap<String, Bitmap?>()

        pageItems.forEachIndexed { idx, item ->
            val row = idx / m.cols
            // Fills row by row: with 6 columns, index 13 lands at row 2, column 1.
            val col = idx % m.cols

            val left = m.marginX + col * (m.cellWidth + m.gap)
            val top = m.topY + row * (m.cellHeight + m.gap)
            val rect = RectF(left, top, left + m.cellWidth, top + m.cellHeight)

            drawSingleCell(canvas, rect, item, config, cellBorderPaint, qrCache, barcodeCache)
        }
    }

    // ─────────────────────────── Carte d'une étiquette ───────────────────────────

    private fun drawSingleCell(
        canvas: Canvas,
        rect: RectF,
        item: LabelItem,
        config: A4Config,
        borderPaint: Paint,
        qrCache: MutableMap<String, Bitmap?>,
        barcodeCache: MutableMap<String, Bitmap?>,
    ) {
        // Bordure de la cellule
        canvas.drawRoundRect(rect, 12f, 12f, borderPaint)

        // The padding scales with the cell and is at least 10. A 376-wide cell gets a pad of about
        // 16.9 and an inner width of about 342. innerW never drops below 40.
        val pad = max(10f, rect.width() * 0.045f)
        val innerW = (rect.width() - 2f * pad).toInt().coerceAtLeast(40)
        val centerX = rect.centerX()
        var y = rect.top + pad

        // Text sizes follow the cell width within fixed bounds. At a width of 376 the title is
        // about 27.1, the badge and code about 21.1, and the price about 25.6.
        val productNameSize = (rect.width() * 0.072f).coerceIn(18f, 34f)
        val badgeSize = (rect.width() * 0.056f).coerceIn(14f, 24f)
        val codeSize = (rect.width() * 0.056f).coerceIn(14f, 24f)
        val priceSize = (rect.width() * 0.068f).coerceIn(17f, 30f)

        // ── Nom du produit (2 lignes max) ───────────────
        val titlePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0F172A")
            textSize = productNameSize
            isFakeBoldText = true
        }
        // Wraps the name to the inner width and cuts after two lines with an ellipsis, so long
        // names cannot push the code off the cell.
        val titleLayout = StaticLayout.Builder
            .obtain(item.title, 0, item.title.length, titlePaint, innerW)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(0f, 1.02f)
            .build()

        canvas.save()
        // StaticLayout draws from its own origin, so the canvas is moved to the padded top-left
        // first.
        canvas.translate(rect.left + pad, y)
        titleLayout.draw(canvas)
        canvas.restore()
        // y is a running cursor down the cell; each block advances it by its height plus a 6 px
        // spacing.
        y += titleLayout.height + 6f

        // ── Info badges (Taille, Pointure, Couleur, Unité) ──────────────────────
        val badgeText = item.badgeText
        if (!badgeText.isNullOrBlank()) {
            val bPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor(if (item.isVariantBadge) "#4338CA" else "#475569")
                textSize = badgeSize
                isFakeBoldText = true
            }
            // The text is ellipsized 14 px short of the inner width, and 18 px of padding are
            // added to form the pill, whose width is capped at innerW.
            val ellipsized = TextUtils.ellipsize(
                badgeText, bPaint, innerW - 14f, TextUtils.TruncateAt.END
            ).toString()
            val tw = min(innerW.toFloat(), bPaint.measureText(ellipsized) + 18f)
            val th = badgeSize + 10f
            val bRect = RectF(centerX - tw / 2f, y, centerX + tw / 2f, y + th)
            canvas.drawRoundRect(bRect, 8f, 8f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor(if (item.isVariantBadge) "#EEF2FF" else "#F1F5F9")
            })
            bPaint.textAlign = Paint.Align.CENTER
            // The baseline at badgeSize + 1 roughly centres the text in a pill badgeSize + 10
            // tall.
            canvas.drawText(ellipsized, centerX, y + badgeSize + 1f, bPaint)
            y += th + 6f
        }

        val priceBlockHeight = if (config.showPrice) priceSize + 16f else 0f
        val codeInfoHeight = codeSize + 10f
        val bottomAreaHeight =
            codeInfoHeight + priceBlockHeight + pad + (if (config.showPrice) 6f else 0f)
        // The code value line, the optional price block and the bottom padding are reserved first,
        // and the code gets what is left between y and that area. With a 25.6 price size the
        // reserve is 31.1 + 41.6 + 16.9 + 6 ≈ 95.6. The 48 floor lets the code overlap the bottom
        // area when the title and badge are tall.
        val codeAreaHeight = max(rect.bottom - bottomAreaHeight - y, 48f)

        // ── Tracé du Code (Modes : QR, 1D ou Les deux) ──────────────────
        val bmpPaint = Paint().apply { isFilterBitmap = false }

        when (config.codeMode) {
            CodeMode.QR_CODE -> {
                // The QR is a square as large as both the inner width and the code area allow,
                // centred vertically in that area.
                val qrSize = max(minOf(innerW.toFloat(), codeAreaHeight), 48f)
                val qrTop = y + (codeAreaHeight - qrSize) / 2f
                val cacheKey = item.resolvedCode
                qrCache.getOrPut(cacheKey) {
                    BarcodeLabelGenerator.generateBitMatrix(
                        item.resolvedCode, BarcodeFormat.QR_CODE, 280, 280
                    )?.let(BarcodeLabelGenerator::bitMatrixToBitmap)
                }?.let { qrBmp ->
                    canvas.drawBitmap(
                        qrBmp,
                        null,
                        RectF(
                            centerX - qrSize / 2f,
                            qrTop,
                            centerX + qrSize / 2f,
                            qrTop + qrSize
                        ),
                        bmpPaint
                    )
                }
            }

            CodeMode.BARCODE -> {
                val fmt = detect1DFormat(item.resolvedCode)
                val cacheKey = item.resolvedCode
                // The bar height is limited by 85% of the area and 42% of the inner width, with a
                // minimum of 36. The bars always stretch across the full inner width.
                val barHeight = max(minOf(codeAreaHeight * 0.85f, innerW * 0.42f), 36f)
                barcodeCache.getOrPut(cacheKey) {
                    BarcodeLabelGenerator.generateBitMatrix(item.resolvedCode, fmt, 360, 120)
                        ?.let(BarcodeLabelGenerator::bitMatrixToBitmap)
                }?.let { barBmp ->
                    val barTop = y + (codeAreaHeight - barHeight) / 2f
                    canvas.drawBitmap(
                        barBmp,
                        null,
                        RectF(
                            rect.left + pad, barTop,
                            rect.right - pad, barTop + barHeight
                        ),
                        bmpPaint
                    )
                }
            }

            CodeMode.BOTH -> {
                // In combined mode the QR takes up to 56% of the area height and the barcode up to
                // 34%, with 8 px between them. Both use the same per-page caches as the single
                // modes.
                val qrSize = max(minOf(innerW * 0.72f, codeAreaHeight * 0.56f), 40f)
                val barHeight = max(minOf(codeAreaHeight * 0.34f, innerW * 0.28f), 28f)
                val qrBmp = qrCache.getOrPut(item.resolvedCode) {
                    BarcodeLabelGenerator.generateBitMatrix(
                        item.resolvedCode, BarcodeFormat.QR_CODE, 240, 240
                    )?.let(BarcodeLabelGenerator::bitMatrixToBitmap)
                }
                val fmt = detect1DFormat(item.resolvedCode)
                val barBmp = barcodeCache.getOrPut(item.resolvedCode) {
                    BarcodeLabelGenerator.generateBitMatrix(item.resolvedCode, fmt, 320, 90)
                        ?.let(BarcodeLabelGenerator::bitMatrixToBitmap)
                }
                val totalH = qrSize + barHeight + 8f
                // The pair is centred in the code area, but when it is taller than the area it
                // starts at y instead of above it.
                val startY = y + max(0f, (codeAreaHeight - totalH) / 2f)
                var curY = startY
                qrBmp?.let { bmp ->
                    canvas.drawBitmap(
                        bmp, null,
                        RectF(centerX - qrSize / 2f, curY, centerX + qrSize / 2f, curY + qrSize),
                        bmpPaint
                    )
                    // The cursor moves only when a QR was drawn, so a missing QR lets the barcode
                    // move up into its place.
                    curY += qrSize + 8f
                }
                barBmp?.let { bmp ->
                    canvas.drawBitmap(
                        bmp, null,
                        RectF(rect.left + pad, curY, rect.right - pad, curY + barHeight),
                        bmpPaint
                    )
                }
            }
        }

        // ── Bloc Prix ────────────────────────────────────────────
        var bottomY = rect.bottom - pad
        // The price pill is anchored to the bottom padding, independent of how far the code block
        // reached.
        if (config.showPrice) {
            val priceRect = RectF(
                rect.left + pad,
                bottomY - priceBlockHeight,
                rect.right - pad,
                bottomY
            )
            canvas.drawRoundRect(
                priceRect, 8f, 8f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#0F172A") })
            // A baseline 0.35 × textSize below the pill centre approximately centres the white
            // digits vertically.
            canvas.drawText(
                item.priceText, centerX,
                priceRect.centerY() + priceSize * 0.35f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    textSize = priceSize
                    isFakeBoldText = true
                    textAlign = Paint.Align.CENTER
                }
            )
            // The code value is then drawn just above the price pill; without a price it sits on
            // the bottom padding.
            bottomY = priceRect.top - 6f
        }

        // ── Valeur du code sous le diagramme ──────────────────────────────────────
        val codePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#334155")
            textSize = codeSize
            typeface = Typeface.MONOSPACE
            textAlign = Paint.Align.CENTER
        }
        // A middle ellipsis keeps both the start and the end of a long code readable.
        val codeString = TextUtils.ellipsize(
            item.resolvedCode, codePaint, innerW.toFloat(), TextUtils.TruncateAt.MIDDLE
        ).toString()
        canvas.drawText(codeString, centerX, bottomY - 2f, codePaint)
    }

    // ─────────────────────────── Utilitaires ─────────────────────────

    private fun detect1DFormat(code: String): BarcodeFormat = when {
        // Exactly 13 digits select EAN-13 and exactly 8 select EAN-8. Anything else, including
        // letters, dashes or other digit counts, uses CODE_128.
        code.matches(Regex("^[0-9]{13}$")) -> BarcodeFormat.EAN_13
        code.matches(Regex("^[0-9]{8}$")) -> BarcodeFormat.EAN_8
        else -> BarcodeFormat.CODE_128
    }
}
