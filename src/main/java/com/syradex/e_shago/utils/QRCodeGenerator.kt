package com.syradex.e_shago.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object QRCodeGenerator {

    /**
     * Génère un QR code pour une facture avec les informations essentielles
     */
    fun generateFactureQRCode(
        codeFacture: String,
        montantTTC: Double,
        dateCreation: Long,
        nomEntreprise: String,
        size: Int = 200
    ): Bitmap {
        val qrContent = createQRContent(codeFacture, montantTTC, dateCreation, nomEntreprise)
        return generateQRCodeBitmap(qrContent, size)
    }

    /**
     * Génère un QR code pour un document de type quelconque
     */
    fun generateDocumentQRCode(
        numeroDocument: String,
        montantTotal: Double,
        dateCreation: Long,
        nomEntreprise: String,
        size: Int = 200
    ): Bitmap {
        val qrContent = createDocumentQRContent(numeroDocument, montantTotal, dateCreation, nomEntreprise)
        return generateQRCodeBitmap(qrContent, size)
    }

    /**
     * Crée le contenu JSON du QR code pour une facture
     */
    private fun createQRContent(
        codeFacture: String,
        montantTTC: Double,
        dateCreation: Long,
        nomEntreprise: String
    ): String {
        // A new formatter per call because SimpleDateFormat is not thread-safe; the date uses the
        // device time zone, while "timestamp" keeps the raw epoch milliseconds.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

        return JSONObject().apply {
            put("type", "FACTURE")
            put("code", codeFacture)
            put("montant", montantTTC)
            put("date", dateFormatter.format(Date(dateCreation)))
            put("entreprise", nomEntreprise)
            put("timestamp", dateCreation)
            put("version", "1.0")
        }.toString()
    }

    /**
     * Crée le contenu JSON du QR code pour un document
     */
    private fun createDocumentQRContent(
        numeroDocument: String,
        montantTotal: Double,
        dateCreation: Long,
        nomEntreprise: String
    ): String {
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

        return JSONObject().apply {
            put("type", "DOCUMENT")
            put("numero", numeroDocument)
            put("montant", montantTotal)
            put("date", dateFormatter.format(Date(dateCreation)))
            put("entreprise", nomEntreprise)
            put("timestamp", dateCreation)
            put("version", "1.0")
        }.toString()
    }

    /**
     * Génère un QR code simple avec du texte
     */
    fun generateSimpleQRCode(content: String, size: Int = 200): Bitmap {
        return generateQRCodeBitmap(content, size)
    }

    /**
     * Génère le bitmap du QR code à partir du contenu
     */
    private fun generateQRCodeBitmap(content: String, size: Int): Bitmap {
        // Level H lets a scanner recover from about 30% damaged modules, which is what allows a
        // logo to cover the center.
        val hints = mapOf<EncodeHintType, Any>(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, // Haute correction d'erreur
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1 // Marge réduite
        )

        val writer = QRCodeWriter()
        // The encoder scales the matrix to the requested size, so width and height normally equal
        // size; an empty content or a non-positive size makes encode throw, which no caller here
        // catches.
        val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints)

        val width = bitMatrix.width
        val height = bitMatrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        return bitmap
    }

    /**
     * Génère un QR code avec logo intégré (optionnel)
     */
    fun generateQRCodeWithLogo(
        content: String,
        size: Int = 200,
        logoBitmap: Bitmap? = null
    ): Bitmap {
        val qrBitmap = generateQRCodeBitmap(content, size)

        if (logoBitmap == null) {
            return qrBitmap
        }

        // The RGB_565 output is immutable and has no alpha, so a mutable ARGB_8888 copy is needed
        // before a Canvas can draw the logo onto it.
        val result = qrBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Integer division: size 200 gives a 40 px logo, and sizes under 5 give 0, which makes
        // createScaledBitmap throw.
        val logoSize = size / 5 // Logo à 20% de la taille du QR code
        val scaledLogo = Bitmap.createScaledBitmap(logoBitmap, logoSize, logoSize, true)

        val canvas = Canvas(result)
        // Centering uses size rather than the bitmap width, so it is only centered when the matrix
        // matches the requested size; with size 200 the logo starts at 80.
        val left = (size - logoSize) / 2f
        val top = (size - logoSize) / 2f

        // Dessiner un fond blanc derrière le logo
        val paint = Paint().apply {
            color = Color.WHITE
        }
        // The white square extends 5 px beyond the logo on each side, so it hides 50×50 modules'
        // worth of pixels at size 200; high error correction is what keeps the code readable.
        canvas.drawRect(left - 5, top - 5, left + logoSize + 5, top + logoSize + 5, paint)

        // Dessiner le logo
        canvas.drawBitmap(scaledLogo, left, top, null)

        return result
    }

    /**
     * Vérifie si un QR code contient des données de facture valides
     */
    fun isValidFactureQR(qrContent: String): Boolean {
        // Any parse error or non-FACTURE type yields false rather than an exception; "date",
        // "entreprise" and "timestamp" are not checked here.
        return try {
            val jsonObject = JSONObject(qrContent)
            jsonObject.has("type") &&
                    jsonObject.getString("type") == "FACTURE" &&
                    jsonObject.has("code") &&
                    jsonObject.has("montant")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Extrait les informations d'une facture depuis le contenu d'un QR code
     */
    fun parseFactureQR(qrContent: String): FactureQRData? {
        // A missing key or wrong type in any of the five fields returns null, so document QR codes
        // (keyed "numero") never parse here.
        return try {
            val jsonObject = JSONObject(qrContent)
            FactureQRData(
                codeFacture = jsonObject.getString("code"),
                montantTTC = jsonObject.getDouble("montant"),
                date = jsonObject.getString("date"),
                entreprise = jsonObject.getString("entreprise"),
                timestamp = jsonObject.getLong("timestamp")
            )
        } catch (e: Exception) {
            null
        }
    }
}
