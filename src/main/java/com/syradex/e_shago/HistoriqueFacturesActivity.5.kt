/*
 * Sends a saved invoice from the history screen by email or WhatsApp. For email,
 * sendFactureByEmail loads the invoice's articles, renders a PDF and tries a server-side send. If
 * that send fails, showEmailFallbackDialog offers openLocalEmailApp, which shares the same PDF
 * through the system chooser. For WhatsApp, showWhatsAppInputDialog pre-fills and normalizes the
 * recipient number before calling shareFactureViaWhatsApp. Both paths read entreprise and
 * operateursMap, and fall back to defaults when these are not filled yet.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.api.EmailService
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoriqueFacturesActivity : AppCompatActivity() {

    /**
     * When null, the email send uses an empty company code and the subject and signature use
     * "E-Shago".
     */
    private var entreprise: Entreprise? = null
    /**
     * French grouping puts spaces between thousands, so 150000 is formatted as "150 000".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Maps a user id to an operator name. An id that is not in the map gives a null operator name
     * to the PDF.
     */
    private var operateursMap: Map<Long, String> = emptyMap()

    private fun sendFactureByEmail(facture: Facture, destinataireEmail: String, destinataireNom: String) {
        lifecycleScope.launch {
            // Declared outside the try block so the catch block can still dismiss it.
            var loadingDialog: AlertDialog? = null
            try {
                loadingDialog = AlertDialog.Builder(this@HistoriqueFacturesActivity)
                    .setMessage("📧 Envoi en cours...")
                    .setCancelable(false)
                    .create()
                loadingDialog.show()

                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                // The database query runs on the IO dispatcher, and the coroutine resumes on the
                // main thread with the result.
                val articles = withContext(Dispatchers.IO) {
                    db.factureDao().getArticlesForFacture(facture.id)
                }

                // Returns null when the invoice's user id is not in the map.
                val operateur = operateursMap[facture.userId]

                val printHelper = DirectPrintHelper(this@HistoriqueFacturesActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    generatePdfFile(
                        directPrintHelper = printHelper,
                        facture  = facture,
                        articles = articles,
                        context  = this@HistoriqueFacturesActivity,
                        operateurNom = operateur
                    )
                }

                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                val emailService   = EmailService(this@HistoriqueFacturesActivity)
                // The result carries a success flag and a message. On failure, the message is
                // shown in the fallback dialog.
                val emailResult    = emailService.sendFactureEmail(
                    codeEntreprise   = codeEntreprise,
                    codeFacture      = facture.codeFacture,
                    destinataireEmail = destinataireEmail,
                    destinataireNom   = destinataireNom,
                    pdfFile          = pdfFile
                )

                // Dismissed before either outcome, so the toast or the fallback dialog is not
                // hidden behind it.
                loadingDialog.dismiss()

                if (emailResult.success) {
                    Toast.makeText(
                        this@HistoriqueFacturesActivity,
                        "✅ Email envoyé à $destinataireEmail",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Passes the PDF that was already generated, so the manual send does not build
                    // it again.
                    showEmailFallbackDialog(facture, pdfFile, destinataireEmail, emailResult.message)
                }

            } catch (e: Exception) {
                // The loading dialog is not cancelable, so it must be closed on failure too
                loadingDialog?.dismiss()
                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    private fun showEmailFallbackDialog(
        facture: Facture,
        pdfFile: File,
        destinataireEmail: String,
        errorMessage: String
    ) {
        AlertDialog.Builder(this)
            .setTitle("⚠️ Envoi serveur échoué")
            .setMessage("$errorMessage\n\nVoulez-vous ouvrir votre application email pour envoyer manuellement ?")
            .setPositiveButton("Ouvrir Email") { _, _ ->
                openLocalEmailApp(facture, pdfFile, destinataireEmail)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun openLocalEmailApp(facture: Facture, pdfFile: File, destinataireEmail: String) {
        try {
            // The authority must match a FileProvider declared as "<package>.provider". If it does
            // not match, getUriForFile throws, and the catch below shows the error.
            val uri = FileProvider.getUriForFile(
                this, "$packageName.provider", pdfFile
            )
            // Only the exact status "annulee" adds the cancellation marker to the subject and the
            // body.
            val statut = if (facture.statut == "annulee") " (ANNULÉE)" else ""
            val subject = "Facture ${facture.codeFacture}$statut - ${entreprise?.nomEntreprise ?: "E-Shago"}"
            val body = buildString {
                append("Bonjour,\n\n")
                if (facture.statut == "annulee") append("❌ FACTURE ANNULÉE\n\n")
                append("Veuillez trouver ci-joint votre facture N° ${facture.codeFacture}.\n\n")
                // toInt drops the decimals before formatting, so 12500.75 is shown as "12 500".
                append("Montant TTC : ${currencyFormat.format(facture.montantTTC.toInt())} FCFA\n")
                if (facture.statut == "annulee") append("\nNote: Cette facture a été annulée.\n")
                append("\nCordialement,\n")
                append(entreprise?.nomEntreprise ?: "E-Shago")
                append("\n")
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(destinataireEmail))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the PDF through the content URI, which it could not
                // otherwise open.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "Envoyer par email"))
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private fun showWhatsAppInputDialog(facture: Facture) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_whatsapp_input, null)

        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)
        val etNom    = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        // Removes the "+227" prefix and all spaces so the field shows local digits. For example,
        // "+227 90 12 34 56" becomes "90123456". A null phone gives an empty field.
        val cleanPhone = facture.clientTel?.replace("+227", "")?.replace(" ", "") ?: ""
        etNumero.setText(cleanPhone)
        etNom.setText(facture.clientNom ?: "")

        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                var numero = etNumero.text.toString().trim().replace(" ", "")
                val nom    = etNom.text.toString().trim().ifEmpty { "Client" }

                // Length is counted after trimming and removing spaces, so an input like "9012
                // 345" has 7 characters and is rejected.
                if (numero.isEmpty() || numero.length < 8) {
                    Toast.makeText(this, "Numéro invalide (min. 8 chiffres)", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // Adds the 227 prefix when the number has no country code: "90123456" becomes
                // "22790123456". A number starting with "+" or "227" is kept as typed.
                if (!numero.startsWith("+") && !numero.startsWith("227")) numero = "227$numero"

                // The plus sign is removed, so "+22790123456" is passed as "22790123456".
                shareFactureViaWhatsApp(facture, numero.replace("+", ""), nom)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

}
