package com.syradex.e_shago

import android.content.Intent
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.utils.DirectPrintHelper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {

    private lateinit var currencyFormat: NumberFormat

    private var entreprise: Entreprise? = null

    /**
     * Saves the invoice, updates stock, renders it as a PDF and hands it to WhatsApp with a
     * summary text. Any failure before the share step, including in saving or rendering, ends in
     * an error toast and leaves the activity open.
     */
    private fun proceedWithWhatsAppSend(numeroWhatsApp: String, destinataireNom: String) {
        lifecycleScope.launch {
            try {
                val loadingDialog = AlertDialog.Builder(this@FacturationActivity)
                    .setMessage(" Préparation de la facture...")
                    .setCancelable(false)
                    .create()
                loadingDialog.show()

                val facture = saveFacture()
                updateStocks()

                val db = AppDatabase.getDatabase(this@FacturationActivity)
                // Room flows are read once with first() on the IO dispatcher. An article that no
                // longer exists falls back to "Article <id>" so its invoice line still prints.
                val articles = withContext(Dispatchers.IO) {
                    val factureWithDetails = db.factureDao().getFactureWithDetails(facture.id).first()
                    factureWithDetails.lignesFacture.map { ligne ->
                        val article = db.articleDao().getArticleById(ligne.articleId).first()
                        (article?.nom ?: "Article ${ligne.articleId}") to ligne
                    }
                }

                val printHelper = DirectPrintHelper(this@FacturationActivity)
                val pdfFile = withContext(Dispatchers.IO) {
                    printHelper.generatePdfContent(facture, articles, entreprise, this@FacturationActivity)
                }

                // This is reached only on success. If saving or PDF generation throws, the dialog
                // stays up, and because it is not cancelable it blocks the screen.
                loadingDialog.dismiss()

                // The authority must match the provider declared in the manifest as
                // "<packageName>.provider", or getUriForFile throws.
                val pdfUri = FileProvider.getUriForFile(
                    this@FacturationActivity,
                    "${packageName}.provider",
                    pdfFile
                )

                val message = buildString {
                    append("Bonjour $destinataireNom,").append("\n\n")
                    append(" *Facture N° ${facture.codeFacture}*").append("\n\n")
                    append(" ${entreprise?.nomEntreprise ?: "E-Shago"}").append("\n")
                    append(" ${SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(facture.dateCreation))}").append("\n\n")
                    // toInt() truncates the total, so 1500.75 is shown as 1 500 (depending on the
                    // locale) and not rounded.
                    append(" *Total: ${currencyFormat.format(facture.montantTTC.toInt())} FCFA*").append("\n\n")
                    append("Veuillez trouver ci-joint votre facture en PDF.\n\n")
                    append("Merci de votre confiance ! \n\n")
                    append("_Envoyé via E-SHAGO_\n")
                }

                val whatsappIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra(Intent.EXTRA_TEXT, message)
                    // The "jid" extra tells WhatsApp which chat to open. The number is expected to
                    // be digits only, with the country code included.
                    putExtra("jid", "$numeroWhatsApp@s.whatsapp.net")
                    setPackage("com.whatsapp")
                    // Without this grant the receiving app cannot open the content URI of the PDF.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                try {
                    startActivity(whatsappIntent)
                    Toast.makeText(this@FacturationActivity, "\u2705 Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    // If the consumer app is missing, the Business app is tried next, then any app
                    // that accepts a PDF.
                    try {
                        whatsappIntent.setPackage("com.whatsapp.w4b")
                        startActivity(whatsappIntent)
                    } catch (e2: Exception) {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_STREAM, pdfUri)
                            putExtra(Intent.EXTRA_TEXT, message)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        startActivity(Intent.createChooser(shareIntent, "Partager la facture"))
                        Toast.makeText(this@FacturationActivity, "WhatsApp non installé, partage via autre app", Toast.LENGTH_LONG).show()
                    }
                }

                // The delay lets the toast show before the activity finishes. Result code 100
                // tells the caller that the invoice was sent.
                Handler(android.os.Looper.getMainLooper()).postDelayed({
                    setResult(100)
                    finish()
                }, 1500)

            } catch (e: Exception) {
                Toast.makeText(this@FacturationActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

}
