package com.syradex.e_shago

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {

    private var clientNom: String? = null
    private var clientTel: String? = null
    private val currencyFormat = NumberFormat.getInstance()
    private var entreprise: Entreprise? = null

    // ============================================
    // 📧 ENVOI EMAIL
    // ============================================

    private fun proceedWithEmailSend(destinataireEmail: String, destinataireNom: String) {
        lifecycleScope.launch {
            try {
                // The dialog cannot be dismissed by the user, so it stays until the send
                // completes.
                val loadingDialog = AlertDialog.Builder(this@FacturationActivity)
                    .setMessage(" Envoi en cours...")
                    .setCancelable(false)
                    .create()
                loadingDialog.show()

                // The invoice is saved and stock is updated before any sending is attempted, so a
                // failed email or PDF step still leaves the invoice and stock changes in place.
                val facture = saveFacture()
                updateStocks()

                val database = AppDatabase.getDatabase(this@FacturationActivity)
                val articles = withContext(Dispatchers.IO) {
                    database.factureArticleDao()
                        .getByFactureIdSync(facture.codeFacture)
                }

                val directPrintHelper = DirectPrintHelper(this@FacturationActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    directPrintHelper.generateFactureFile(
                        facture,
                        articles,
                        this@FacturationActivity
                    )
                }

                // With no company loaded, an empty code is passed on to the email service.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""
                val emailService = EmailService(this@FacturationActivity)

                val result = emailService.sendFactureEmail(
                    codeEntreprise = codeEntreprise,
                    codeFacture = facture.codeFacture,
                    destinataireEmail = destinataireEmail,
                    destinataireNom = destinataireNom,
                    pdfFile = pdfFile
                )

                loadingDialog.dismiss()

                if (result.success) {
                    Toast.makeText(
                        this@FacturationActivity,
                        "✅ Email envoyé à $destinataireEmail",
                        Toast.LENGTH_LONG
                    ).show()
                    // Result code 100 is set on every path that ends this screen: server success,
                    // cancelling the fallback, and handing off to a local email app.
                    setResult(100)
                    finish()
                } else {
                    // A server failure keeps the screen open and offers the already-generated PDF
                    // for a manual send instead of ending the flow.
                    showEmailFallbackDialog(facture, pdfFile, destinataireEmail, result.message)
                }
            } catch (e: Exception) {
                Toast.makeText(
                    this@FacturationActivity,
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
            .setNegativeButton("Annuler") { _, _ ->
                setResult(100)
                finish()
            }
            .show()
    }

    private fun openLocalEmailApp(facture: Facture, pdfFile: File, destinataireEmail: String) {
        try {
            // The authority must match the FileProvider declared as "$packageName.provider"; a PDF
            // outside its configured paths makes this throw, which the catch below turns into a
            // toast.
            val pdfUri: Uri = FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                pdfFile
            )

            val sujet = "Facture ${facture.codeFacture} - ${entreprise?.nomEntreprise ?: "E-Shago"}"
            val corps = buildString {
                append("Bonjour,\n\n")
                append("Veuillez trouver ci-joint votre facture N° ${facture.codeFacture}.\n\n")
                // The TTC amount is truncated to a whole number before formatting, using the
                // device locale's grouping; 12500.75 shows as "12,500" or "12 500" depending on
                // locale.
                append("Montant TTC : ${currencyFormat.format(facture.montantTTC.toInt())} FCFA\n\n")
                append("Cordialement,\n${entreprise?.nomEntreprise ?: "E-Shago"}\n")
            }

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(destinataireEmail))
                putExtra(Intent.EXTRA_SUBJECT, sujet)
                putExtra(Intent.EXTRA_TEXT, corps)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                // Without this flag the receiving email app could not read the attached content
                // URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Envoyer par email"))

            // Close the screen shortly after handing off to the chooser
            Handler(Looper.getMainLooper()).postDelayed({
                setResult(100)
                finish()
            }, 1000)

        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    // ============================================
    // 📱 WHATSAPP
    // ============================================

    private fun shareFactureViaWhatsApp() {
        showWhatsAppInputDialog()
    }

    private fun showWhatsAppInputDialog() {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_whatsapp_input, null)

        val etNumero = dialogView.findViewById<TextInputEditText>(R.id.etNumero)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etNom)

        // Strips a stored "+227" and spaces so the field shows only the local part; "+227 90 12 34
        // 56" becomes "90123456". Other country codes are left as typed.
        val numeroAvecIndicatif = clientTel?.replace("+227", "")?.replace(" ", "") ?: ""
        etNumero.setText(numeroAvecIndicatif)
        etNom.setText(clientNom ?: "")

        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton("Envoyer") { _, _ ->
                val numeroSaisi = etNumero.text.toString().trim().replace(" ", "")
                val nomClient = etNom.text.toString().trim().ifEmpty { "Client" }

                // The isEmpty check is already covered by the length test; any input shorter than
                // 8 characters (after trimming and removing spaces) keeps the dialog's result from
                // going further, though the dialog itself still closes.
                if (numeroSaisi.isEmpty() || numeroSaisi.length < 8) {
                    Toast.makeText(this, "Numéro invalide (min. 8 chiffres)", Toast.LENGTH_SHORT)
                        .show()
                    return@setPositiveButton
                }

                // Prefix the country code when the number has none
                val numeroWhatsApp = if (numeroSaisi.startsWith("+") || numeroSaisi.startsWith("227")) {
                    numeroSaisi
                } else {
                    "227$numeroSaisi"
                }

                proceedWithWhatsAppSend(numeroWhatsApp.replace("+", ""), nomClient)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

}
