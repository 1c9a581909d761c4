/*
 * Emails an invoice PDF through a backend. Each call Base64-encodes the PDF bytes, wraps them in a
 * JSON body with the company, invoice and recipient fields, POSTs it to a single endpoint and
 * turns the reply into an EmailResult. Both suspend functions switch to the IO dispatcher and open
 * a new HttpURLConnection per call, and they share only the companion constants, so no state
 * carries over between calls. Every failure, from reading the file to the network to a malformed
 * reply, is caught and returned as an EmailResult with success false instead of being thrown. The
 * File variant checks for HTML and blank replies before parsing, while the ByteArray variant
 * parses the body directly.
 */
package com.syradex.e_shago.data.api

import android.content.Context
import android.util.Base64
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Service API pour l'envoi d'emails
 * Utilise l'endpoint: /send_facture_email.php
 */
class EmailService(private val context: Context) {

    companion object {
        private const val TAG = "EmailService"
        private const val BASE_URL = "https://api.invoice-backend.example/backend"
        /**
         * The same value is used for both the connect and the read timeout, so each phase can wait
         * up to that long on its own.
         */
        private const val TIMEOUT = 30000 // 30 secondes pour l'envoi d'email
        /**
         * This path is appended to BASE_URL with no separator, so it must keep its leading slash.
         */
        private const val ENDPOINT_SEND_EMAIL = "/send_facture_email.php"
    }

    /**
     * Résultat de l'envoi d'email
     */
    data class EmailResult(
        val success: Boolean,
        val message: String,
        val codeFacture: String? = null
    )

    /**
     * Envoie une facture PDF par email
     *
     * @param codeEntreprise Code de l'entreprise
     * @param codeFacture Numéro de la facture
     * @param destinataireEmail Email du destinataire
     * @param destinataireNom Nom du destinataire (optionnel)
     * @param pdfFile Fichier PDF à envoyer
     * @param sujet Sujet de l'email (optionnel)
     * @param message Message personnalisé (optionnel)
     */
    suspend fun sendFactureEmail(
        codeEntreprise: String,
        codeFacture: String,
        destinataireEmail: String,
        destinataireNom: String? = null,
        pdfFile: File,
        sujet: String? = null,
        message: String? = null
    ): EmailResult = withContext(Dispatchers.IO) {
        /**
         * Everything runs inside one try, so any exception becomes a failed result whose message
         * is "Erreur: " plus the exception text. This covers an unreadable file, a timeout or any
         * other I/O error.
         */
        try {
            Log.d(TAG, "📧 Envoi email facture $codeFacture à $destinataireEmail")

            // Encoder le PDF en base64
            val pdfBytes = pdfFile.readBytes()
            // NO_WRAP keeps the Base64 text on a single line, so it fits directly into a JSON
            // string. The encoded text is about four thirds of the input, so 300 000 PDF bytes
            // become 400 000 characters held in memory alongside the bytes.
            val pdfBase64 = Base64.encodeToString(pdfBytes, Base64.NO_WRAP)

            // Construire le JSON
            val json = JSONObject().apply {
                put("code_entreprise", codeEntreprise)
                put("code_facture", codeFacture)
                put("destinataire_email", destinataireEmail)
                // A null name is sent as "Client", so this key is always present in the body.
                put("destinataire_nom", destinataireNom ?: "Client")
                put("pdf_base64", pdfBase64)
                // When the subject or message is null, the key is left out of the JSON rather than
                // sent as null.
                if (sujet != null) put("sujet", sujet)
                if (message != null) put("message", message)
            }

            val url = URL("$BASE_URL$ENDPOINT_SEND_EMAIL")
            val connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = "POST"
                connectTimeout = TIMEOUT
                readTimeout = TIMEOUT
                // doOutput must be set before outputStream is requested, or the request body could
                // not be written.
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                setRequestProperty("Accept", "application/json")
            }

            // Envoyer le JSON
            OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                writer.write(json.toString())
                // The writer is flushed and then closed by use. Reading responseCode afterwards
                // completes the exchange.
                writer.flush()
            }

            // Lire la réponse
            val responseCode = connection.responseCode
            // Only status 200 reads inputStream. Any other code reads errorStream, and if that is
            // null the text "Erreur inconnue" becomes the body. That text later fails JSON parsing
            // and yields "Erreur parsing réponse: Erreur inconnue".
            val response = if (responseCode == 200) {
                connection.inputStream.bufferedReader().use(BufferedReader::readText)
            } else {
                connection.errorStream?.bufferedReader()?.use(BufferedReader::readText) ?: "Erreur inconnue"
            }

            // Only the first 500 characters are logged, so a large error page stays short in
            // logcat.
            Log.d(TAG, "📧 Réponse serveur ($responseCode): ${response.take(500)}")

            // Détecter une réponse HTML (erreur PHP)
            val trimmedResponse = response.trim()
            // This check is case-sensitive. A body starting with "<HTML" or "<!doctype" skips this
            // branch, fails parsing below and returns the parse-error message.
            if (trimmedResponse.startsWith("<!DOCTYPE") || trimmedResponse.startsWith("<html")) {
                Log.e(TAG, "❌ Réponse HTML reçue au lieu de JSON")
                return@withContext EmailResult(
                    success = false,
                    message = "Erreur serveur (réponse HTML). Vérifiez la configuration du backend."
                )
            }

            // Si la réponse est vide
            if (response.isBlank()) {
                // An empty or whitespace-only body reaches this point, because the HTML check
                // cannot match it.
                Log.e(TAG, "❌ Réponse vide du serveur")
                return@withContext EmailResult(
                    success = false,
                    message = "Réponse vide du serveur"
                )
            }

            // Parser le JSON
            return@withContext try {
                // Parsing has its own try so that a non-JSON reply returns its first 100
                // characters to the caller, instead of the generic exception message from the
                // outer catch.
                val jsonResponse = JSONObject(response)
                // A missing or non-boolean "success" key counts as false, so valid JSON without
                // that key is reported as a failure.
                val success = jsonResponse.optBoolean("success", false)
                val message = jsonResponse.optString("message", "Erreur inconnue")

                if (success) {
                    Log.d(TAG, "✅ Email envoyé avec succès")
                    // Only a successful result carries codeFacture; failed results leave it null.
                    EmailResult(
                        success = true,
                        message = message,
                        codeFacture = codeFacture
                    )
                } else {
                    Log.e(TAG, "❌ Échec envoi email: $message")
                    EmailResult(
                        success = false,
                        message = message
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "❌ Erreur parsing JSON: ${e.message}")
                EmailResult(
                    success = false,
                    message = "Erreur parsing réponse: ${response.take(100)}"
                )
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur envoi email", e)
            EmailResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }

    /**
     * Envoie une facture PDF par email (version avec ByteArray)
     *
     * @param codeEntreprise Code de l'entreprise
     * @param codeFacture Numéro de la facture
     * @param destinataireEmail Email du destinataire
     * @param destinataireNom Nom du destinataire (optionnel)
     * @param pdfBytes Contenu du PDF en bytes
     * @param sujet Sujet de l'email (optionnel)
     * @param message Message personnalisé (optionnel)
     */
    suspend fun sendFactureEmailWithBytes(
        codeEntreprise: String,
        codeFacture: String,
        destinataireEmail: String,
        destinataireNom: String? = null,
        pdfBytes: ByteArray,
        sujet: String? = null,
        message: String? = null
    ): EmailResult = withContext(Dispatchers.IO) {
        // The flow matches sendFactureEmail except that the PDF is already in memory and the reply
        // is parsed without the HTML or blank checks.
        try {
            Log.d(TAG, "📧 Envoi email facture $codeFacture à $destinataireEmail (bytes)")

            // Encoder le PDF en base64
            val pdfBase64 = Base64.encodeToString(pdfBytes, Base64.NO_WRAP)

            // Construire le JSON
            val json = JSONObject().apply {
                put("code_entreprise", codeEntreprise)
                put("code_facture", codeFacture)
                put("destinataire_email", destinataireEmail)
                put("destinataire_nom", destinataireNom ?: "Client")
                put("pdf_base64", pdfBase64)
                if (sujet != null) put("sujet", sujet)
                if (message != null) put("message", message)
            }

            val url = URL("$BASE_URL$ENDPOINT_SEND_EMAIL")
            val connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = "POST"
                connectTimeout = TIMEOUT
                readTimeout = TIMEOUT
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                setRequestProperty("Accept", "application/json")
            }

            // Envoyer le JSON
            OutputStreamWriter(connection.outputStream, "UTF-8").use { writer ->
                writer.write(json.toString())
                writer.flush()
            }

            // Lire la réponse
            val responseCode = connection.responseCode
            val response = if (responseCode == 200) {
                connection.inputStream.bufferedReader().use(BufferedReader::readText)
            } else {
                connection.errorStream?.bufferedReader()?.use(BufferedReader::readText) ?: "Erreur inconnue"
            }

            // Parser le JSON directement
            val jsonResponse = JSONObject(response)
            val success = jsonResponse.optBoolean("success", false)
            val msg = jsonResponse.optString("message", "Erreur inconnue")

            // As in the File variant, the invoice code is attached only when "success" is true.
            return@withContext if (success) {
                EmailResult(
                    success = true,
                    message = msg,
                    codeFacture = codeFacture
                )
            } else {
                EmailResult(
                    success = false,
                    message = msg
                )
            }

        } catch (e: Exception) {
            // The full exception goes to the log, and the caller only gets its message text.
            Log.e(TAG, "❌ Erreur envoi email", e)
            EmailResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
}
