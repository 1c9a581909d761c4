/*
 * Turns a product record into a printable label image. The label builder picks the text to encode
 * and its symbology, asks the matrix encoder for a ZXing bit matrix and converts that matrix into
 * a black-and-white bitmap. It then measures the title and sums fixed gaps to size a white canvas,
 * and draws shop name, rule, wrapped title, variant line, code image, readable code and an
 * inverted price badge from top to bottom. No state survives between calls, since every label gets
 * fresh paints and a fresh bitmap. The height sum and the drawing advances must change together,
 * or content overflows or blank space appears.
 */
package com.syradex.e_shago.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.syradex.e_shago.data.entity.Produit
import java.text.NumberFormat
import java.util.EnumMap
import java.util.Locale

object BarcodeLabelGenerator {

    /**
     * Génère la matrice binaire ZXing pour un contenu texte (Code-128 ou QR Code)
     */
    fun generateBitMatrix(
        content: String,
        format: BarcodeFormat = BarcodeFormat.CODE_128,
        width: Int = 360,
        height: Int = 120
    ): BitMatrix? {
        // Blank content returns null before any encoding, so callers get no image instead of an
        // exception.
        if (content.isBlank()) return null
        return try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of one module keeps the quiet zone narrow, so more of the requested size
            // goes to the symbol itself.
            hints[EncodeHintType.MARGIN] = 1
            // The requested size is a minimum: ZXing can return a larger matrix when the symbol
            // needs more modules, which is why the conversion reads the matrix's own width and
            // height.
            MultiFormatWriter().encode(content, format, width, height, hints)
        } catch (e: Exception) {
            // An EAN-13 or EAN-8 string whose last digit is not a valid check digit is encoded as
            // Code-128 instead; other encoder errors become null.
            if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8) generateBitMatrix(content, BarcodeFormat.CODE_128, width, height) else null
        }
    }

    /**
     * Convertit la matrice binaire ZXing en Bitmap Android
     */
    fun bitMatrixToBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        // Pixels are laid out row by row in one array and pushed with a single setPixels call
        // whose stride is the width. In a 3x2 matrix, cell (x=1, y=1) lands at index 4.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Dessine une étiquette produit complète (Nom, Variantes, Code à Barres, Prix)
     * sur un Bitmap pour l'impression.
     * Largeur par défaut : 384px
     */
    fun buildLabelBitmap(
        produit: Produit,
        companyName: String = "E-SHAGO",
        labelWidthPx: Int = 384,
        isQrCodeMode: Boolean = false
    ): Bitmap {
        val padding = 16
        // With the default 384 px label and 16 px padding, 352 px remain for the wrapped title and
        // the barcode.
        val contentWidth = labelWidthPx - 2 * padding

        // 1. Définir les peintures d'affichage
        val paintCompany = TextPaint().apply {
            color = Color.BLACK
            textSize = 20f
            isFakeBoldText = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val paintTitle = TextPaint().apply {
            color = Color.BLACK
            textSize = 24f
            isFakeBoldText = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val paintVariant = TextPaint().apply {
            color = Color.DKGRAY
            textSize = 18f
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val paintCodeText = TextPaint().apply {
            color = Color.BLACK
            textSize = 17f
            typeface = Typeface.MONOSPACE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val paintPrice = TextPaint().apply {
            color = Color.WHITE
            textSize = 26f
            isFakeBoldText = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        // 2. Préparer les chaînes de texte dynamiques
        val codeToEncode = when {
            // The stored barcode wins. Otherwise the first 12 characters of the uuid are used in
            // upper case, and the id-based string is the last resort.
            !produit.codeBarre.isNullOrBlank() -> produit.codeBarre!!
            produit.uuid.isNotBlank() -> produit.uuid.take(12).uppercase()
            else -> "ESH-${produit.id}"
        }

        val barcodeFormat = when {
            isQrCodeMode -> BarcodeFormat.QR_CODE
            // Only exactly 13 or 8 digits select EAN, so a 12-digit code falls through to
            // Code-128.
            codeToEncode.matches(Regex("^[0-9]{13}$")) -> BarcodeFormat.EAN_13
            codeToEncode.matches(Regex("^[0-9]{8}$")) -> BarcodeFormat.EAN_8
            else -> BarcodeFormat.CODE_128
        }

        // In QR mode the symbol is a square of half the content width, 176x176 at defaults. Linear
        // codes get a 352x90 strip.
        val codeHeight = if (isQrCodeMode) contentWidth / 2 else 90
        val codeWidth = if (isQrCodeMode) contentWidth / 2 else contentWidth

        val bitMatrix = generateBitMatrix(codeToEncode, barcodeFormat, codeWidth, codeHeight)
        // A null matrix leaves no image; the readable code text below is still drawn.
        val barcodeBitmap = bitMatrix?.let { bitMatrixToBitmap(it) }

        val varianteParts = mutableListOf<String>()
        if (!produit.marque.isNullOrBlank()) varianteParts.add(produit.marque!!)
        if (!produit.taille.isNullOrBlank()) varianteParts.add("T:${produit.taille}")
        if (!produit.couleur.isNullOrBlank()) varianteParts.add(produit.couleur!!)
        if (!produit.pointure.isNullOrBlank()) varianteParts.add("P:${produit.pointure}")
        // A brand plus size M gives "<brand> • T:M"; with no variant fields the string is empty
        // and its row is skipped.
        val variantStr = varianteParts.joinToString(" • ")

        val formatter = NumberFormat.getNumberInstance(Locale.FRENCH)
        // The French number format groups thousands, so a price of 15000 prints with a separator
        // between 15 and 000 before the currency suffix.
        val formattedPrice = "${formatter.format(produit.prixVente)} FCFA"

        // 3. Calculer la hauteur totale requise
        // Header: padding * 2 (32) + 28h (Nom boutique) + 8h (espace) + height nom produit + 24 (variantes) + 12 (espace) + barcode height + 24 (ligne texte code) + 16 (espace) + 44 (hauteur du carré prix) + padding (16)
        
        val titleLayout = StaticLayout.Builder.obtain(
            produit.nomProduit, 0, produit.nomProduit.length, paintTitle, contentWidth
        ).setAlignment(Layout.Alignment.ALIGN_CENTER).build()

        // With an empty variant line, defaults in linear mode give 32 + 36 + title + 12 + 130 + 44
        // + 16 = 270 px plus the title height.
        var totalHeight = 2 * padding // 32px
        totalHeight += 28 + 8 // Company name + separator space
        // StaticLayout height already includes every wrapped line, so long names grow the label
        // instead of being clipped.
        totalHeight += titleLayout.height // Product name height
        if (variantStr.isNotBlank()) {
            totalHeight += 24 // Variante space
        }
        totalHeight += 12 // Separator
        totalHeight += codeHeight + 24 + 16 // Barcode + codeText + space
        totalHeight += 44 // Price badge
        totalHeight += padding // Bottom padding

        // 4. Créer le Bitmap et le Canvas
        val labelBitmap = Bitmap.createBitmap(labelWidthPx, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(labelBitmap)
        canvas.drawColor(Color.WHITE)

        val centerX = (labelWidthPx / 2).toFloat()
        var currentY = padding.toFloat()

        // A. Dessiner le Nom de la boutique
        currentY += 20f
        canvas.drawText(companyName.uppercase(), centerX, currentY, paintCompany)
        currentY += 8f

        // Ligne de séparation solide discrète
        val paintLine = Paint().apply {
            color = Color.LTGRAY
            strokeWidth = 1.5f
        }
        canvas.drawLine(padding.toFloat(), currentY, (labelWidthPx - padding).toFloat(), currentY, paintLine)
        currentY += 14f

        // B. Dessiner le Titre du Produit
        canvas.save()
        // The layout draws from its own origin, so the canvas is shifted to the content area and
        // restored afterwards to keep later coordinates absolute.
        canvas.translate(padding.toFloat(), currentY)
        titleLayout.draw(canvas)
        canvas.restore()
        currentY += titleLayout.height + 6f

        // C. Dessiner les Variantes (si présentes)
        if (variantStr.isNotBlank()) {
            canvas.drawText(variantStr, centerX, currentY + 14f, paintVariant)
            currentY += 24f
        }

        // D. Dessiner le Code-Barres
        currentY += 8f
        if (barcodeBitmap != null) {
            // The image is centred using its actual width, which may differ from the requested
            // width.
            val barcodeX = (labelWidthPx - barcodeBitmap.width) / 2f
            canvas.drawBitmap(barcodeBitmap, barcodeX, currentY, null)
            // The advance uses the bitmap's real height rather than codeHeight, so a taller matrix
            // from ZXing pushes the rest down.
            currentY += barcodeBitmap.height + 4f
        }

        // E. Dessiner le code textuel exact sous le code-barres
        canvas.drawText(codeToEncode, centerX, currentY + 14f, paintCodeText)
        currentY += 28f

        // F. Dessiner le badge noir du prix de vente
        val priceBoxHeight = 44f
        val priceBoxRect = RectF(
            padding.toFloat(),
            currentY,
            (labelWidthPx - padding).toFloat(),
            currentY + priceBoxHeight
        )
        val paintPriceBox = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
        }
        // Dessiner un rectangle arrondi
        canvas.drawRoundRect(priceBoxRect, 8f, 8f, paintPriceBox)
        
        // Dessiner le prix inversé (blanc) au milieu du badge noir
        val textY = currentY + 31f // Aligner verticalement (Baseline adjustments)
        canvas.drawText(formattedPrice, centerX, textY, paintPrice)

        return labelBitmap
    }
}
