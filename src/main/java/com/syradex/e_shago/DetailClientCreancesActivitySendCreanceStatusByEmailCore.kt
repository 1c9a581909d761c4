package com.syradex.e_shago

import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.StatutCreance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a PDF status report for one créance and opens a chooser to send it by email; any
 * exception is caught and shown as a long toast instead of propagating.
 */
internal suspend fun DetailClientCreancesActivity.sendCreanceStatusByEmailCore(creance: Creance) {
    try {
        val versements = withContext(Dispatchers.IO) {
            fetchVersementsForCreance(creance)
        }
        // Articles are only loaded for a FACTURE with a non-empty codeFacture, which is what keeps
        // the non-null assertion in fetchArticlesForCreance from throwing.
        val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                fetchArticlesForCreance(creance)
            }
        } else {
            emptyList()
        }
        val entreprise = withContext(Dispatchers.IO) {
            fetchFirstEntreprise()
        }
        // Runs on the caller's dispatcher, not IO, after all three lookups have finished.
        val pdfFile = generateCreanceStatusPDF(creance, versements, articles)
        // The authority must match the provider declared as "<packageName>.fileprovider", or
        // getUriForFile throws and the error toast is shown.
        val pdfUri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            pdfFile
        )
        val statutText = StatutCreance.toLibelle(creance.statut)
        // toInt truncates, so 99.9 shows as 99%.
        val pourcentage = creance.pourcentageRecouvrement().toInt()
        val emailBody = buildString {
            append("Bonjour ${creance.clientNom},\n\n")
            append("Veuillez trouver ci-joint le rapport de statut de votre créance.\n\n")
            append("═══════════════════════════════════════\n")
            append("RÉSUMÉ DE LA CRÉANCE\n")
            append("═══════════════════════════════════════\n")
            append("N° Créance: ${creance.codeCreance}\n")
            if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                append("Facture liée: ${creance.codeFacture}\n")
            }
            append("\n")
            append("Montant initial: ${formatter.format(creance.montantInitial)} FCFA\n")
            append("Montant versé: ${formatter.format(creance.montantVerse)} FCFA\n")
            append("Montant restant: ${formatter.format(creance.montantRestant)} FCFA\n\n")
            append("Statut: $statutText\n")
            append("Taux de recouvrement: $pourcentage%\n\n")
            if (versements.isNotEmpty()) {
                append("Nombre de versements effectués: ${versements.size}\n")
            }
            append("═══════════════════════════════════════\n\n")
            append("Le document PDF joint contient le détail complet.\n\n")
            append("Cordialement,\n")
            if (entreprise != null) {
                append("${entreprise.nomEntreprise}\n")
                append("Tél: ${entreprise.tel}\n")
                if (entreprise.email != null) {
                    append("Email: ${entreprise.email}\n")
                }
            }
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            // EXTRA_EMAIL expects an array even for a single recipient.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(creance.clientEmail))
            putExtra(
                Intent.EXTRA_SUBJECT,
                "📄 Statut créance ${creance.codeCreance} - $statutText"
            )
            putExtra(Intent.EXTRA_TEXT, emailBody)
            putExtra(Intent.EXTRA_STREAM, pdfUri)
            // Without this flag the receiving app cannot read the PDF content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Envoyer le rapport PDF par email"))
        Toast.makeText(
            this,
            "📧 Ouverture de l'application email...",
            Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
        Toast.makeText(
            this,
            "❌ Erreur: ${e.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}
