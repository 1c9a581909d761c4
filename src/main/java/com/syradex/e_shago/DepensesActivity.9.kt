/*
 * Lets the user manage expense records: view their attachments, open a file, change an expense's
 * status, delete one after confirmation, and export the current list. Attachment paths go from the
 * viewer dialog's adapter to openFile, which hands them to another app through a FileProvider URI.
 * Status changes and deletions run in lifecycleScope coroutines, do their database or sync work on
 * Dispatchers.IO, then show a toast and call loadDepenses to refresh. The exports read only
 * filteredDepenses, so whatever fills that list decides which expenses are exported.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.StatutsDepense
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.utils.DepenseNotificationManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepensesActivity : AppCompatActivity() {

    /**
     * lateinit, so it must be assigned before exportToCSV or exportToPDF runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Starts empty, so showExportDialog refuses to export until this list has been filled.
     */
    private var filteredDepenses: List<Depense> = emptyList()

    /**
     * Formats the CSV Date and Date échéance columns as year-month-day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)

    private fun showPiecesJointesViewer(piecesJointes: List<String>) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_pieces_viewer)

        val window = dialog.window
        // A transparent window background lets the layout draw its own background, and
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )

        val recyclerViewPieces = dialog.findViewById<RecyclerView>(R.id.recyclerViewPieces)
        val btnClose = dialog.findViewById<MaterialButton>(R.id.btnClose)

        recyclerViewPieces.layoutManager = LinearLayoutManager(this)
        // The adapter calls this lambda with an attachment's path string, which openFile turns
        // into a File.
        recyclerViewPieces.adapter = PiecesJointesAdapter(piecesJointes) { file ->
            openFile(file)
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun openFile(path: String) {
        try {
            val file = File(path)
            // The authority must match a FileProvider declared for this package; getUriForFile
            // throws if the path is outside that provider's roots, and the catch below shows a
            // toast.
            val uri: Uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The MIME type comes from the content resolver and can be null, in which case the
                // intent carries only the URI.
                setDataAndType(uri, contentResolver.getType(uri))
                // Without this flag the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // If no app can handle the intent, startActivity throws and the same catch shows the
            // toast.
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Impossible d'ouvrir le fichier", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateDepenseStatut(depense: Depense, newStatut: String) {
        lifecycleScope.launch {
            // datePaiement is set to now only when the new status is PAYEE; any other status keeps
            // the old payment date. syncStatus becomes SYNC_PENDING and updatedAt is set to now.
            val updatedDepense = depense.copy(
                statut = newStatut,
                datePaiement = if (newStatut == StatutsDepense.PAYEE) System.currentTimeMillis() else depense.datePaiement,
                syncStatus = Depense.SYNC_PENDING,
                updatedAt = System.currentTimeMillis()
            )

            // The notification is cancelled using the unchanged depense, before the save result is
            // known.
            DepenseNotificationManager.cancelNotification(this@DepensesActivity, depense)

            val success = withContext(Dispatchers.IO) {
                updateDepenseRoomWithParams(updatedDepense)
            }

            if (success) {
                Toast.makeText(this@DepensesActivity, "Dépense mise à jour", Toast.LENGTH_SHORT).show()
                loadDepenses() // Recharger la liste
            } else {
                Toast.makeText(this@DepensesActivity, "Erreur lors de la mise à jour", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmDeleteDepense(depense: Depense) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer la dépense")
            .setMessage("Êtes-vous sûr de vouloir supprimer \"${depense.titre}\" ?")
            .setPositiveButton("Supprimer") { _, _ -> deleteDepense(depense) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteDepense(depense: Depense) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) { AppDatabase.getInstance(this@DepensesActivity).entrepriseDao().getEntreprise() }
                // With no entreprise row, an empty company code is passed to the delete service.
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                DepenseNotificationManager.cancelNotification(this@DepensesActivity, depense)

                val deleteSyncService = DeleteSyncService(this@DepensesActivity)
                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.deleteDepense(depense, codeEntreprise)
                }

                // A successful result may still be offline; syncedOnline only chooses which toast
                // is shown.
                if (result.success) {
                    val msg = if (result.syncedOnline) "Dépense supprimée et synchronisée" else "Dépense supprimée (synchronisation en attente)"
                    Toast.makeText(this@DepensesActivity, msg, Toast.LENGTH_SHORT).show()
                    loadDepenses()
                } else {
                    Toast.makeText(this@DepensesActivity, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ============================================
    // EXPORTATION (CSV ET PDF)
    // ============================================

    private fun showExportDialog() {
        if (filteredDepenses.isEmpty()) {
            Toast.makeText(this, "Aucune dépense à exporter", Toast.LENGTH_SHORT).show()
            return
        }

        val options = arrayOf("📄 Exporter en CSV", "📊 Exporter en PDF", "📤 Partager le résumé")
        AlertDialog.Builder(this)
            .setTitle("Exporter les dépenses")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> exportToCSV()
                    1 -> exportToPDF()
                    2 -> shareDepensesSummary()
                }
            }
            .show()
    }

    private fun exportToCSV() {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                // Only building the text runs on IO; the file below is written after withContext
                // returns, back on the coroutine's main dispatcher.
                val csvContent = withContext(Dispatchers.IO) {
                    buildCSVContent(filteredDepenses)
                }

                // The timestamp has one-second resolution, so two exports in the same second share
                // a name and the later one overwrites the earlier.
                val fileName = "depenses_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())}.csv"
                val file = File(cacheDir, fileName)
                file.writeText(csvContent)

                shareFile(file, "text/csv", "Exporter les dépenses")
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur d'exportation: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success and on failure, so the bar is always hidden again.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Builds twelve semicolon-separated columns. Titre, description and bénéficiaire have inner
     * quotes doubled, so a titre of Say "hi" becomes "Say ""hi""". Montant and the dates are
     * written unquoted.
     */
    private fun buildCSVContent(depenses: List<Depense>): String {
        val sb = StringBuilder()
        sb.appendLine("ID;Titre;Description;Montant;Catégorie;Date;Statut;Mode de paiement;Bénéficiaire;Référence;Planifiée;Date échéance")

        depenses.forEach { depense ->
            val date = dateFormat.format(Date(depense.dateDepense))
            // A null dateEcheance leaves the last column empty.
            val dateEcheance = depense.dateEcheance?.let { dateFormat.format(Date(it)) } ?: ""
            sb.appendLine(
                "${depense.id};" +
                        "\"${depense.titre.replace("\"", "\"\"")}\";" +
                        "\"${depense.description.replace("\"", "\"\"")}\";" +
                        "${depense.montant};" +
                        "\"${depense.categorie}\";" +
                        "${date};" +
                        "\"${StatutsDepense.toLibelle(depense.statut)}\";" +
                        "\"${depense.modePaiement}\";" +
                        "\"${depense.beneficiaire.replace("\"", "\"\"")}\";" +
                        "\"${depense.reference}\";" +
                        "${if (depense.estPlanifiee) "Oui" else "Non"};" +
                        "${dateEcheance}"
            )
        }
        return sb.toString()
    }

    /**
     * The report is made of text lines built in a StringBuilder and written with writeText. Both
     * the building and the file write run on Dispatchers.IO.
     */
    private fun exportToPDF() {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                val file = withContext(Dispatchers.IO) {
                    val stringBuilder = StringBuilder()
                    stringBuilder.appendLine("RAPPORT DES DÉPENSES")
                    stringBuilder.appendLine("Date: ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date())}")
                    stringBuilder.appendLine("Nombre de dépenses: ${filteredDepenses.size}")
                    // Total is the sum of montant across filteredDepenses, formatted by
                    // CurrencyFormatter with this activity as context.
                    stringBuilder.appendLine("Total: ${filteredDepenses.sumOf { it.montant }.let { CurrencyFormatter.format(this@DepensesActivity,it) }}")
                    stringBuilder.appendLine()
                    stringBuilder.appendLine("LISTE DES DÉPENSES")
                    // An 80-character dash line separates the header from the per-expense lines.
                    stringBuilder.appendLine("-".repeat(80))
                    // Each expense is one line: date, titre, formatted montant, catégorie and the
                    // status label, separated by vertical bars.
                    filteredDepenses.forEach { depense ->
                        stringBuilder.appendLine("${SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(depense.dateDepense))} | ${depense.titre} | ${depense.montant.let { CurrencyFormatter.format(this@DepensesActivity,it) }} | ${depense.categorie} | ${StatutsDepense.toLibelle(depense.statut)}")
                    }

                    val fileName = "depenses_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())}.pdf"
                    // also returns the written File, which becomes the result of withContext and
                    // is then passed to shareFile.
                    File(cacheDir, fileName).also { it.writeText(stringBuilder.toString()) }
                }
                shareFile(file, "application/pdf", "Exporter les dépenses en PDF")
            } catch (e: Exception) {
                Toast.makeText(this@DepensesActivity, "Erreur d'exportation PDF: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

}
