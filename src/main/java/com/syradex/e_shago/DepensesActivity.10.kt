/*
 * Builds an expenses report for the screen. It draws a multi-page A4 PDF into the cache directory
 * and builds a plain-text summary that goes to a system share chooser. It can also share any file
 * through a FileProvider content URI. The PDF and the text summary use the same currency and date
 * formatters. The text summary reads the `filteredDepenses` list held by the activity, while the
 * PDF uses the list passed in. Each time the screen resumes, it reloads and then pushes pending
 * deletions in a lifecycle-bound coroutine, running the service calls on the IO dispatcher.
 */
package com.syradex.e_shago

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.StatutsDepense
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.utils.ColorUtils
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepensesActivity : AppCompatActivity() {

    // ==================== ÉTAT ====================
    private var filteredDepenses: List<Depense> = emptyList()
    /**
     * Formats amounts with French digit grouping and no decimals, so 1234567 prints as "1 234
     * 567".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE).apply { maximumFractionDigits = 0 }
    /**
     * Used for every PDF row date; `SimpleDateFormat` is not thread-safe, so calls must stay on
     * one thread.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    // ==================== PIÈCES JOINTES ====================

    private fun updatePiecesJointesUI() {}

    // ==================== GÉNÉRATION PDF ====================

    fun generateDepensesPDF(depenses: List<Depense>): File {
        val pdfDocument = PdfDocument()
        // 595 x 842 points is A4 at 72 points per inch; page numbers start at 1 and increase on
        // each page break.
        var pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas

        val paint = Paint()
        paint.isAntiAlias = true

        // `y` is the text baseline in points from the page top, and each drawn line moves it down.
        var y = 50f

        paint.textSize = 18f
        paint.isFakeBoldText = true
        paint.color = ColorUtils.parseColorSafe("#1976D2")
        canvas.drawText("RAPPORT DES DÉPENSES", 40f, y, paint)
        y += 30

        paint.textSize = 11f
        paint.isFakeBoldText = false
        paint.color = Color.GRAY
        canvas.drawText("Généré le ${SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.FRANCE).format(Date())}", 40f, y, paint)
        y += 25

        paint.color = Color.BLACK
        paint.isFakeBoldText = true
        canvas.drawText("Résumé:", 40f, y, paint)
        y += 18

        paint.isFakeBoldText = false
        // The counts compare raw status strings, so an expense with any other status adds to the
        // total but to neither count.
        val total = depenses.sumOf { it.montant }
        val payees = depenses.count { it.statut == "PAYEE" }
        val enAttente = depenses.count { it.statut == "EN_ATTENTE" }

        canvas.drawText("• Nombre de dépenses: ${depenses.size}", 50f, y, paint)
        y += 18
        canvas.drawText("• Total: ${currencyFormat.format(total)} FCFA", 50f, y, paint)
        y += 18
        canvas.drawText("• Payées: $payees | En attente: $enAttente", 50f, y, paint)
        y += 30

        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 20

        paint.color = ColorUtils.parseColorSafe("#1976D2")
        paint.isFakeBoldText = true
        paint.textSize = 10f
        canvas.drawText("Date", 40f, y, paint)
        canvas.drawText("Titre", 110f, y, paint)
        canvas.drawText("Catégorie", 260f, y, paint)
        canvas.drawText("Montant", 360f, y, paint)
        canvas.drawText("Statut", 460f, y, paint)
        y += 13
        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 10

        paint.color = Color.BLACK
        paint.isFakeBoldText = false
        var pageNumber = 1

        // The header ends at y = 232, and rows are 18 points apart with a break once y passes 782.
        // That gives 31 rows on page one and 41 rows on each later page, since those restart at y
        // = 50 without the column header.
        depenses.forEach { depense ->
            if (y > 782) {
                pdfDocument.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                y = 50f
            }

            val dateStr = dateFormat.format(Date(depense.dateDepense))
            // Long titles are cut to 22 characters plus "...", 25 in all, so they stay clear of
            // the category column at x = 260. Categories over 15 characters are cut to 12 plus
            // "...".
            val titreShort = if (depense.titre.length > 25)
                depense.titre.take(22) + "..." else depense.titre
            val categorieShort = if (depense.categorie.length > 15)
                depense.categorie.take(12) + "..." else depense.categorie

            canvas.drawText(dateStr, 40f, y, paint)
            canvas.drawText(titreShort, 110f, y, paint)
            canvas.drawText(categorieShort, 260f, y, paint)
            canvas.drawText("${currencyFormat.format(depense.montant)} F", 360f, y, paint)

            // `EN_ATTENTE` and any unknown status share the fallback colour.
            val statutColor = when(depense.statut) {
                "PAYEE" -> ColorUtils.parseColorSafe("#4CAF50")
                "ANNULEE" -> ColorUtils.parseColorSafe("#F44336")
                else -> ColorUtils.parseColorSafe("#FF9800")
            }
            // The one `Paint` serves every draw, so colour is reset to black after the status
            // cell; otherwise the next row would inherit it.
            paint.color = statutColor
            canvas.drawText(StatutsDepense.toLibelle(depense.statut), 460f, y, paint)
            paint.color = Color.BLACK

            y += 18
        }

        // The separator and grand total go on whichever page holds the last row, with no
        // page-break check.
        y += 15
        paint.color = Color.LTGRAY
        canvas.drawLine(40f, y, 555f, y, paint)
        y += 20

        paint.color = ColorUtils.parseColorSafe("#1976D2")
        paint.isFakeBoldText = true
        paint.textSize = 12f
        canvas.drawText("TOTAL GÉNÉRAL: ${currencyFormat.format(total)} FCFA", 40f, y, paint)

        // `PdfDocument` cannot be written while a page is still open, so the last page is finished
        // first.
        pdfDocument.finishPage(page)

        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())
        // The timestamp has one-second resolution, so two reports generated in the same second
        // share a name and the second overwrites the first.
        val file = File(cacheDir, "depenses_$timestamp.pdf")

        FileOutputStream(file).use { out ->
            pdfDocument.writeTo(out)
        }

        pdfDocument.close()

        return file
    }

    // ==================== PARTAGE ====================

    private fun shareDepensesSummary() {
        // Works on `filteredDepenses`, not on an argument; an empty list yields zero counts and an
        // empty category section.
        val total = filteredDepenses.sumOf { it.montant }
        val payees = filteredDepenses.count { it.statut == "PAYEE" }
        val enAttentes = filteredDepenses.count { it.statut == "EN_ATTENTE" }
        val annulees = filteredDepenses.count { it.statut == "ANNULEE" }

        // Groups by category and sums each group into one line, in order of first appearance. For
        // example, Transport expenses of 2000 and 3000 give "Transport: 5 000 FCFA".
        val depensesParCategorie = filteredDepenses.groupBy { it.categorie }
            .mapValues { it.value.sumOf { d -> d.montant } }
            .map { "${it.key}: ${currencyFormat.format(it.value)} FCFA" }
            .joinToString("\n")

        // The body lines sit at column zero, so `trimIndent` only drops the blank first and last
        // lines.
        val resume = """
📊 *RÉSUMÉ DES DÉPENSES*
━━━━━━━━━━━━━━━━━━━━━━

📝 Nombre total: ${filteredDepenses.size}
💰 Montant total: ${currencyFormat.format(total)} FCFA

📈 *Répartition par statut:*
✅ Payées: $payees
⏳ En attente: $enAttentes
❌ Annulées: $annulees

📂 *Par catégorie:*
$depensesParCategorie

━━━━━━━━━━━━━━━━━━━━━━
📅 ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date())}
        """.trimIndent()

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Résumé des dépenses")
            putExtra(Intent.EXTRA_TEXT, resume)
        }
        // `createChooser` shows the app picker every time instead of reusing a default handler.
        startActivity(Intent.createChooser(shareIntent, "Partager le résumé"))
    }

    /**
     * Turns the file into a content URI under the "<package>.fileprovider" authority and grants
     * the receiving app read access. Any failure, such as a file outside the provider's configured
     * paths, ends in an error toast instead of a crash.
     */
    private fun shareFile(file: File, mimeType: String, title: String) {
        try {
            val uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, title))
            // This toast appears as soon as the chooser opens, not after a target app has received
            // the file.
            Toast.makeText(this, "✅ Fichier prêt à être partagé", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // ==================== ENUM ====================

    enum class PeriodeFilter {
        ALL, TODAY, WEEK, MONTH, YEAR
    }
    /**
     * The list is reloaded before the sync starts, so the sync's outcome is reported only through
     * toasts and logs.
     */
    override fun onResume() {
        super.onResume()
        loadDepenses()

        // 🕐 SYNCHRONISER LES SUPPRESSIONS EN ATTENTE
        syncPendingDeletionsIfNeeded()
    }
    /**
     * Checks the pending count and then synchronizes, both on the IO dispatcher, and shows toasts
     * back on the main thread. The coroutine is cancelled with the lifecycle, and any exception is
     * only logged.
     */
    private fun syncPendingDeletionsIfNeeded() {
        lifecycleScope.launch {
            try {
                val deleteSyncService = DeleteSyncService(this@DepensesActivity)

                // ✅ Vérifier s'il y a des suppressions en attente
                val pendingCount = withContext(Dispatchers.IO) {
                    deleteSyncService.pendingCount(this@DepensesActivity)
                }

                // A zero or negative count ends here, before any synchronization or toast.
                if (pendingCount <= 0) return@launch

                Log.d("DepensesActivity", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")

                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.synchronizePendingDeletes(this@DepensesActivity)
                }

                // The synced and failed counts are checked separately, so a mixed result shows two
                // toasts.
                if (result.synced > 0) {
                    Toast.makeText(
                        this@DepensesActivity,
                        "✅ ${result.synced} suppression(s) synchronisée(s)",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.d("DepensesActivity", "✅ ${result.synced} suppression(s) synchronisée(s)")
                }

                if (result.failed > 0) {
                    Toast.makeText(
                        this@DepensesActivity,
                        "⚠️ ${result.failed} suppression(s) en échec (réessaiera plus tard)",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.w("DepensesActivity", "⚠️ ${result.failed} suppression(s) en échec")
                }

            } catch (e: Exception) {
                Log.e("DepensesActivity", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }
}
