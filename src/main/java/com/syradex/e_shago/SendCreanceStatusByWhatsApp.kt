/*
 * Builds a status report for one Creance and sends it to WhatsApp, or to the system share sheet if
 * WhatsApp does not open. Payments, invoice articles and the first company record are loaded on
 * the IO dispatcher. The PDF is rendered from them and exposed through a FileProvider URI, and a
 * text summary is composed alongside it. The business package is tried before the standard one,
 * stopping at the first that launches. Any exception from the whole sequence ends in a long Toast.
 */
package com.syradex.e_shago

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.StatutCreance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ✅ Envoi WhatsApp du statut de créance (avec PDF)
internal suspend fun DetailClientCreancesActivity.sendCreanceStatusByWhatsApp(creance: Creance) {
    try {
        // Charger les données
        val versements = withContext(Dispatchers.IO) {
            fetchVersementsForCreance(creance)
        }

        // Articles are fetched only for invoice debts with a non-empty codeFacture; every other
        // debt passes an empty list to the PDF.
        val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
            withContext(Dispatchers.IO) { fetchArticlesForCreance(creance) }
        } else {
            emptyList()
        }

        val entreprise = withContext(Dispatchers.IO) {
            fetchFirstEntreprise()
        }

        // Générer le PDF
        val pdfFile = withContext(Dispatchers.IO) {
            generateCreanceStatusPDF(creance, versements, articles)
        }
        // The authority is the app package plus ".fileprovider", so it has to match the declared
        // provider, or getUriForFile throws and the outer catch shows the error.
        val pdfUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            pdfFile
        )

        // Générer le message WhatsApp
        val statutLibelle = StatutCreance.toLibelle(creance.statut)
        // toInt truncates, so a recovery rate of 66.9 is shown as 66%.
        val pourcentage = creance.pourcentageRecouvrement().toInt()

        val message = buildString {
            appendLine("📄 *STATUT DE CRÉANCE*")
            appendLine("")
            appendLine("Bonjour ${creance.clientNom},")
            appendLine("")
            appendLine("Voici le résumé de votre créance:")
            appendLine("━━━━━━━━━━━━━━━━━━━━")
            appendLine("📋 N°: *${creance.codeCreance}*")

            // This is the same test as for the article fetch, so the invoice line appears only
            // when the PDF can carry its articles.
            if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                appendLine("🧾 Facture: ${creance.codeFacture}")
            }

            appendLine("")
            appendLine("💰 Montant initial: *${formatter.format(creance.montantInitial)} FCFA*")
            appendLine("✅ Montant versé: ${formatter.format(creance.montantVerse)} FCFA")
            appendLine("⏳ Restant: *${formatter.format(creance.montantRestant)} FCFA*")
            appendLine("")
            appendLine("📊 Statut: *$statutLibelle* ($pourcentage%)")
            appendLine("━━━━━━━━━━━━━━━━━━━━")
            appendLine("")
            appendLine("📎 Document PDF joint.")
            appendLine("")
            // When fetchFirstEntreprise returns null, the message simply ends without a company
            // signature.
            entreprise?.let {
                appendLine("_${it.nomEntreprise}_")
            }
        }

        // Nettoyer le téléphone
        val telephoneNettoye = creance.clientTelephone
            .replace("+", "")
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")

        // Essayer les différentes versions de WhatsApp
        val packages = listOf("com.whatsapp.w4b", "com.whatsapp")
        var sent = false

        // Inside the loop, packageName names the WhatsApp package and shadows the activity's own;
        // pdfUri was built earlier with the activity's package.
        for (packageName in packages) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    setPackage(packageName)
                    putExtra(Intent.EXTRA_TEXT, message)
                    putExtra(Intent.EXTRA_STREAM, pdfUri)
                    putExtra("jid", "$telephoneNettoye@s.whatsapp.net")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // If the package is not installed, this throws, and the catch moves on to the next
                // package.
                startActivity(shareIntent)
                sent = true
                Toast.makeText(this, "💬 Ouverture de WhatsApp...", Toast.LENGTH_SHORT).show()
                break
            } catch (e: Exception) {
                continue
            }
        }

        // sent stays false only when both launch attempts threw.
        if (!sent) {
            Toast.makeText(this, "WhatsApp non trouvé, ouverture du partage...", Toast.LENGTH_SHORT).show()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_TEXT, message)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The chooser intent names no package and no jid, so the user picks the recipient app
            // and contact.
            startActivity(Intent.createChooser(shareIntent, "Partager le rapport PDF via"))
        }

    } catch (e: Exception) {
        Toast.makeText(this, "❌ Erreur: ${e.message}", Toast.LENGTH_LONG).show()
    }
}
