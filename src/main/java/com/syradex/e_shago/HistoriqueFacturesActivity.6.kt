/*
 * Lists saved invoices and lets the user print each one on A4 or as a ticket, or send it as a PDF
 * through WhatsApp. Each action reads the invoice lines from the Room database on the IO
 * dispatcher. It then passes the invoice, the company loaded into entreprise, and the operator
 * name looked up in operateursMap to DirectPrintHelper. All three actions run in lifecycleScope,
 * so their work is cancelled when the activity is destroyed, and failures are reported with a
 * Toast.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoriqueFacturesActivity : AppCompatActivity() {

    private lateinit var progressBar: ProgressBar

    /**
     * Stays null until a company is loaded. It is passed through as null to DirectPrintHelper, and
     * the WhatsApp message falls back to "E-Shago".
     */
    private var entreprise: Entreprise? = null
    /**
     * Maps a user id to an operator name. An invoice whose userId has no entry gets a null
     * operator name.
     */
    private var operateursMap = mapOf<Long, String>()

    /**
     * French grouping, so 1500 is formatted as "1 500", with a non-breaking space as separator.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * The quoted 'à' is literal text, so a timestamp renders like "05/03/2024 à 14:30".
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy 'à' HH:mm", Locale.FRANCE)

    private fun shareFactureViaWhatsApp(facture: Facture, numeroWhatsApp: String, destinataireNom: String) {
        lifecycleScope.launch {
            try {
                // Not cancelable, so the user cannot act again while the lines are read and the
                // PDF is generated.
                val loadingDialog = AlertDialog.Builder(this@HistoriqueFacturesActivity)
                    .setMessage("💬 Préparation de la facture...")
                    .setCancelable(false).create()
                loadingDialog.show()

                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    db.ligneFactureDao().getByFactureId(facture.id)
                }
                val operateurNom = operateursMap[facture.userId]
                val directPrintHelper = DirectPrintHelper(this@HistoriqueFacturesActivity)
                // PDF generation runs on the IO dispatcher like the database read, which keeps
                // file writing off the main thread.
                val pdfFile = withContext(Dispatchers.IO) {
                    directPrintHelper.generateFacturePdf(facture, articles,
                        this@HistoriqueFacturesActivity.entreprise, operateurNom)
                }

                loadingDialog.dismiss()

                // The authority must match a FileProvider declared for "${packageName}.provider".
                // Otherwise getUriForFile throws, and the outer catch shows the error.
                val pdfUri = FileProvider.getUriForFile(this@HistoriqueFacturesActivity,
                    "${packageName}.provider", pdfFile)

                val nomEntreprise = entreprise?.nomEntreprise ?: "E-Shago"
                val messageText = buildString {
                    append("Bonjour $destinataireNom,\n\n")
                    append("📄 *Facture N° ${facture.codeFacture}*\n\n")
                    append("🏢 $nomEntreprise\n")
                    append("📅 ${dateTimeFormat.format(Date(facture.dateCreation))}\n\n")
                    // toInt truncates the amount, so a montantTTC of 1500.75 appears as "1 500
                    // FCFA".
                    append("💰 *Total: ${currencyFormat.format(facture.montantTTC.toInt())} FCFA*\n\n")
                    append("Veuillez trouver ci-joint votre facture en PDF.\n\n")
                    append("Merci de votre confiance ! 🙏\n\n_Envoyé via E-SHAGO_\n")
                }

                // The "jid" extra opens the chat with the given number directly
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    setPackage("com.whatsapp")
                    putExtra(Intent.EXTRA_TEXT, messageText)
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra("jid", "$numeroWhatsApp@s.whatsapp.net")
                    // Lets the receiving app read the content URI without having storage access of
                    // its own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // If no activity in the set package can take the intent, startActivity throws, and
                // the next attempt is made.
                try {
                    startActivity(intent)
                    Toast.makeText(this@HistoriqueFacturesActivity,
                        "✅ Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    try {
                        // Reuses the same intent, so the message, the attachment, the jid and the
                        // read grant carry over to WhatsApp Business.
                        intent.setPackage("com.whatsapp.w4b")
                        startActivity(intent)
                    } catch (e2: Exception) {
                        // Neither WhatsApp nor WhatsApp Business: fall back to the system share sheet
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_TEXT, messageText)
                            putExtra(Intent.EXTRA_STREAM, pdfUri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // The chooser omits the jid extra, so the user picks both the app and the
                        // recipient.
                        startActivity(Intent.createChooser(shareIntent, "Partager la facture"))
                        Toast.makeText(this@HistoriqueFacturesActivity,
                            "WhatsApp non installé", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                // Catches database, PDF or URI failures raised before any app is opened.
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    private fun printFactureA4(facture: Facture) {
        lifecycleScope.launch {
            try {
                // The bar covers only the database read and is hidden before printing starts, so
                // it is not shown during the print step.
                progressBar.visibility = View.VISIBLE
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    db.ligneFactureDao().getByFactureId(facture.id)
                }
                progressBar.visibility = View.GONE
                val operateurNom = operateursMap[facture.userId]
                // Printing is handed to DirectPrintHelper from the main thread once the lines are
                // loaded.
                DirectPrintHelper(this@HistoriqueFacturesActivity).printFacture(
                    facture, articles, entreprise, operateurNom
                )
            } catch (e: Exception) {
                // Hides the bar again whether the failure came from the read or from the print
                // call.
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur d'impression: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as printFactureA4, except it calls printTicket and uses its own error text.
     */
    private fun printFactureTicket(facture: Facture) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                val articles = withContext(Dispatchers.IO) {
                    db.ligneFactureDao().getByFactureId(facture.id)
                }
                progressBar.visibility = View.GONE
                val operateurNom = operateursMap[facture.userId]
                DirectPrintHelper(this@HistoriqueFacturesActivity).printTicket(
                    facture, articles, entreprise, operateurNom
                )
            } catch (e: Exception) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity,
                    "Erreur d'impression ticket: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

}
