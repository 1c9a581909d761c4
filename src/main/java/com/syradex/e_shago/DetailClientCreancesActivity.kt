/*
 * Lists every créance stored for one client phone number, with totals and per-row actions: record
 * a payment, edit, cancel, view the invoice lines, or print or send a PDF status report. onCreate
 * reads the phone and name from the launching intent and builds the views and the adapter.
 * loadClientCreances then queries the database off the main thread, stores the result in creances,
 * and feeds it to CreanceClientAdapter and the header totals. Row buttons call back into the
 * activity's dialogs, which validate input, write through the DAOs on Dispatchers.IO, and then
 * call loadClientCreances again. The report path loads the payments and, for invoice créances, the
 * articles. generateCreanceStatusPDF draws an A4 report into the cache directory, which then goes
 * to the print framework, a share chooser or an email intent.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.ModePaiementVersement
import com.syradex.e_shago.data.entity.StatutCreance
import com.syradex.e_shago.data.entity.VersementCreance
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.entity.Entreprise
import java.util.UUID
import com.syradex.e_shago.sendCreanceStatusByWhatsApp as envoyerStatutParWhatsApp

/**
 * Holds one client's créances in creances, the single list that the header totals, the global
 * payment button and the adapter all read. Each call to loadClientCreances replaces that list
 * whole. Every database write shown here is followed by a full reload instead of patching the list
 * in place.
 */
class DetailClientCreancesActivity : AppCompatActivity() {

    private lateinit var tvInitiales: TextView
    private lateinit var tvNomClient: TextView
    private lateinit var tvTelephoneClient: TextView
    private lateinit var tvEmailClient: TextView
    private lateinit var tvNbCreances: TextView
    private lateinit var tvTotalDu: TextView
    private lateinit var tvTotalVerse: TextView
    private lateinit var btnVersementGlobal: MaterialButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvEmptyMessage: TextView

    private lateinit var adapter: CreanceClientAdapter
    private lateinit var database: AppDatabase

    /**
     * Query key for the whole screen. loadClientCreancesQuery fetches by this number, onCreate
     * closes the screen when it is empty, and saveUpdatedCreance reassigns it when an edit changes
     * the client's phone.
     */
    private var clientTelephone: String = ""
    private var clientNom: String = ""
    /**
     * Latest query result. It starts empty, so the global payment button finds nothing until the
     * first load has completed.
     */
    private var creances: List<Creance> = emptyList()

    /**
     * French number format used for every amount on screen, in the PDF and in the email body. It
     * groups thousands with a space-like separator and uses a comma for decimals, so 1234567.5
     * renders like 1 234 567,5.
     */
    internal val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Intent extra keys under which the launching screen passes the client's phone number and
     * display name.
     */
    companion object {
        const val EXTRA_CLIENT_TELEPHONE = "client_telephone"
        const val EXTRA_CLIENT_NOM = "client_nom"
    }

    /**
     * The order of steps matters. The database must exist before any load. The client fields must
     * be read before initViews writes them into the header and setupToolbar puts the name in the
     * title. The adapter must be created in setupRecyclerView before loadClientCreances can submit
     * to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_client_creances)

        // Every DAO call in this class goes through this instance.
        database = AppDatabase.getDatabase(this)

        // A missing extra becomes an empty string, so the check below treats it the same as an
        // explicitly empty one.
        clientTelephone = intent.getStringExtra(EXTRA_CLIENT_TELEPHONE) ?: ""
        clientNom = intent.getStringExtra(EXTRA_CLIENT_NOM) ?: ""

        // Without a phone number there is no query key, so the screen closes at once. Calling
        // finish() inside onCreate makes the system skip onStart and onResume, so the onResume
        // reload never touches the uninitialised views or adapter.
        if (clientTelephone.isEmpty()) {
            Toast.makeText(this, "Client non trouvé", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        initViews()
        setupToolbar()
        setupRecyclerView()
        loadClientCreances()
    }

    /**
     * Binds the header and list views and fills the header from the intent values. The email line
     * keeps its layout state until loadClientCreances finds a créance that carries an email.
     */
    private fun initViews() {
        tvInitiales = findViewById(R.id.tvInitiales)
        tvNomClient = findViewById(R.id.tvNomClient)
        tvTelephoneClient = findViewById(R.id.tvTelephoneClient)
        tvEmailClient = findViewById(R.id.tvEmailClient)
        tvNbCreances = findViewById(R.id.tvNbCreances)
        tvTotalDu = findViewById(R.id.tvTotalDu)
        tvTotalVerse = findViewById(R.id.tvTotalVerse)
        btnVersementGlobal = findViewById(R.id.btnVersementGlobal)
        recyclerView = findViewById(R.id.recyclerViewCreances)
        tvEmptyMessage = findViewById(R.id.tvEmptyMessage)

        tvNomClient.text = clientNom
        tvTelephoneClient.text = clientTelephone
        tvInitiales.text = getInitiales(clientNom)

        // The global payment acts on the first créance whose status is EN_COURS, in the order the
        // DAO returned them, not on a client-wide balance. When no créance is in that status, it
        // only shows a toast.
        btnVersementGlobal.setOnClickListener {
            val premiereCreance = creances.firstOrNull { it.statut == "EN_COURS" }
            if (premiereCreance != null) {
                showVersementDialog(premiereCreance)
            } else {
                Toast.makeText(this, "Aucune créance en cours", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The navigation arrow just finishes the activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Créances - $clientNom"
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Each callback routes a tapped row to one of the activity's dialogs, so the adapter itself
     * never touches the database.
     */
    private fun setupRecyclerView() {
        adapter = CreanceClientAdapter(
            onItemClick = { creance -> showCreanceDetails(creance) },
            onVersementClick = { creance -> showVersementDialog(creance) },
            onPrintClick = { creance -> showPrintOptionsDialog(creance) },
            onVoirProduitsClick = { creance -> showProduitsFactureDialog(creance) },
            onEditClick = { creance -> showEditCreanceDialog(creance) },
            onAnnulerClick = { creance -> showAnnulerCreanceDialog(creance) }
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * Runs the query on Dispatchers.IO and applies the result on the main thread, where
     * lifecycleScope coroutines start; the coroutine is cancelled if the activity is destroyed.
     * This is the single refresh point. It is called from onCreate, from every onResume, and after
     * each successful edit, payment or cancellation.
     */
    private fun loadClientCreances() {
        lifecycleScope.launch {
            try {
                // creances is replaced before any view is touched, so the global payment button
                // and updateResume see the same list that the adapter receives.
                creances = withContext(Dispatchers.IO) {
                    loadClientCreancesQuery()
                }

                // With no créances, the list is hidden and the global payment button is disabled.
                if (creances.isEmpty()) {
                    tvEmptyMessage.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    btnVersementGlobal.isEnabled = false
                } else {
                    tvEmptyMessage.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    btnVersementGlobal.isEnabled = true
                    adapter.submitList(creances)
                    // Totals are recomputed only when at least one créance was returned.
                    updateResume()

                    // Récupérer l'email client si disponible
                    val premiereCreanceAvecEmail = creances.firstOrNull { !it.clientEmail.isNullOrEmpty() }
                    // Only the first créance with a non-empty email is used. If none has one, the
                    // email line keeps its current text and visibility.
                    premiereCreanceAvecEmail?.let {
                        tvEmailClient.text = it.clientEmail
                        tvEmailClient.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // A query failure is reported as a short toast with the exception message.
                Toast.makeText(this@DetailClientCreancesActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Totals cover every créance in the list whatever its status, so cancelled and settled ones
     * count too. For example, two créances with montantRestant 30000 and 0 and montantVerse 20000
     * and 50000 show 30 000 due and 70 000 paid.
     */
    private fun updateResume() {
        val nbCreances = creances.size
        val totalDu = creances.sumOf { it.montantRestant }
        val totalVerse = creances.sumOf { it.montantVerse }

        tvNbCreances.text = nbCreances.toString()
        tvTotalDu.text = "${formatter.format(totalDu)}"
        tvTotalVerse.text = "${formatter.format(totalVerse)}"
    }

    /**
     * Takes the first letter of each of the first two space-separated words, or the first two
     * letters of a single word, upper-cased. Awa Diallo gives AD and Moussa gives MO. Words after
     * the second are ignored, so Jean Paul Sartre gives JP.
     */
    private fun getInitiales(nom: String): String {
        val parts = nom.trim().split(" ")
        return when {
            parts.size >= 2 -> {
                val first = parts[0].firstOrNull()?.uppercase() ?: ""
                val second = parts[1].firstOrNull()?.uppercase() ?: ""
                "$first$second"
            }
            parts.isNotEmpty() -> parts[0].take(2).uppercase()
            else -> "??"
        }
    }

    /**
     * Tapping a row's card only shows its code in a toast.
     */
    private fun showCreanceDetails(creance: Creance) {
        Toast.makeText(this, "Créance: ${creance.codeCreance}", Toast.LENGTH_SHORT).show()
    }

    /**
     * The index passed to the listener follows the order of this array: 0 prints, 1 shares, 2
     * emails, and 3 calls the imported envoyerStatutParWhatsApp. The when below must be changed
     * whenever this array is reordered.
     */
    private fun showPrintOptionsDialog(creance: Creance) {
        val options = arrayOf(
            "🖨️ Impression système (PDF)",
            "📤 Partager PDF",
            "📧 Envoyer par Email",
            "💬 Envoyer par WhatsApp"
        )

        AlertDialog.Builder(this)
            .setTitle("Imprimer statut créance")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> printCreanceStatusPDF(creance)
                    1 -> shareCreanceStatusPDF(creance)
                    // The email path is a suspend function, so it needs a coroutine of its own. It
                    // catches its own errors and shows its own toasts.
                    2 -> lifecycleScope.launch { sendCreanceStatusByEmailCore(creance) }
                    3 -> lifecycleScope.launch { envoyerStatutParWhatsApp(creance) }
                }
            }
            .show()
    }

    /**
     * Both loading the data and drawing the PDF run inside one IO block, because
     * generateCreanceStatusPDF does blocking database and file work. Only opening the print dialog
     * runs back on the main thread. Articles are fetched only for a FACTURE créance that has an
     * invoice code, so every other créance gets a report with no product section.
     */
    private fun printCreanceStatusPDF(creance: Creance) {
        lifecycleScope.launch {
            try {
                val pdfFile = withContext(Dispatchers.IO) {
                    val versements = database.versementCreanceDao().getVersementsByCreanceList(creance.id)
                    val articles: List<ArticleFacture> =
                        if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                            // The !! cannot throw here, because the condition just above rejects a
                            // null or empty codeFacture.
                            database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
                        } else {
                            emptyList()
                        }
                    generateCreanceStatusPDF(creance, versements, articles)
                }
                // Back on the main thread, where the print UI is started.
                openPdfForPrint(pdfFile, "Statut créance - ${creance.codeCreance}")
            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds the same PDF as the print path, then offers the file through shareFile's chooser
     * instead of the print framework.
     */
    private fun shareCreanceStatusPDF(creance: Creance) {
        lifecycleScope.launch {
            try {
                val pdfFile = withContext(Dispatchers.IO) {
                    val versements = database.versementCreanceDao().getVersementsByCreanceList(creance.id)
                    val articles: List<ArticleFacture> =
                        if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                            database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
                        } else {
                            emptyList()
                        }
                    generateCreanceStatusPDF(creance, versements, articles)
                }
                shareFile(pdfFile, "application/pdf", "Statut créance - ${creance.codeCreance}")
            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendCreanceStatusByEmail(creance: Creance) {
        lifecycleScope.launch {
            try {
                val pdfFile = withContext(Dispatchers.IO) {
                    val versements = database.versementCreanceDao().getVersementsByCreanceList(creance.id)
                    val articles: List<ArticleFacture> =
                        if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                            database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
                        } else {
                            emptyList()
                        }
                    generateCreanceStatusPDF(creance, versements, articles)
                }

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(creance.clientEmail))
                    putExtra(Intent.EXTRA_SUBJECT, "Statut de votre créance ${creance.codeCreance}")
                    putExtra(Intent.EXTRA_TEXT, "Bonjour ${creance.clientNom},\n\nVeuillez trouver ci-joint le statut de votre créance.\n\nCordialement,\nL'équipe e-Shago")
                    val uri = FileProvider.getUriForFile(
                        this@DetailClientCreancesActivity,
                        "${packageName}.fileprovider",
                        pdfFile
                    )
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(intent, "Envoyer par Email"))

            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "Impossible d'envoyer: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendCreanceStatusByWhatsApp(creance: Creance) {
        lifecycleScope.launch {
            try {
                val pdfFile = withContext(Dispatchers.IO) {
                    val versements = database.versementCreanceDao().getVersementsByCreanceList(creance.id)
                    val articles: List<ArticleFacture> =
                        if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                            database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!)
                        } else {
                            emptyList()
                        }
                    generateCreanceStatusPDF(creance, versements, articles)
                }

                val text = "Bonjour ${creance.clientNom},\n\nVoici le statut de votre créance ${creance.codeCreance}.\n\nMerci."

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    `package` = "com.whatsapp"
                    putExtra(Intent.EXTRA_TEXT, text)
                    val uri = FileProvider.getUriForFile(
                        this@DetailClientCreancesActivity,
                        "${packageName}.fileprovider",
                        pdfFile
                    )
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(intent)

            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "Impossible d'envoyer: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Draws the report from top to bottom with a running y baseline. The order is company header,
     * title and timestamp, two side-by-side boxes for créance and client details, the amount
     * summary and the status band. The payment history and invoice articles come last and may
     * spill onto extra pages. The print, share and email paths above call it inside
     * withContext(Dispatchers.IO).
     */
    internal fun generateCreanceStatusPDF(
        creance: Creance,
        versements: List<VersementCreance>,
        articles: List<ArticleFacture>
    ): File {
        // runBlocking lets this non-suspend function wait for the suspend DAO call, and the
        // calling thread blocks until it returns. A null result leaves out the whole company
        // header.
        val entreprise = runBlocking {
            database.entrepriseDao().getFirstEntreprise()
        }

        val pdfDocument = PdfDocument()
        // 595 x 842 points is an A4 page, which matches the ISO_A4 media size requested in
        // openPdfForPrint. Further pages are started when the lists reach the bottom margin.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        // pageNumber, page and canvas are vars because nouvellePageSiNecessaire swaps them when a
        // list overflows. Every draw call must go through the current canvas.
        var pageNumber = 1
        // Page 1 is opened before anything is drawn. Later pages are opened only by
        // nouvellePageSiNecessaire.
        var page = pdfDocument.startPage(pageInfo)
        var canvas: Canvas = page.canvas

        // ==================== STYLES ====================
        val titlePaint = Paint().apply {
            textSize = 16f
            isFakeBoldText = true
            color = Color.parseColor("#1976D2")
        }

        val subtitlePaint = Paint().apply {
            textSize = 10f
            color = Color.parseColor("#666666")
        }

        val headerPaint = Paint().apply {
            textSize = 18f
            isFakeBoldText = true
            color = Color.parseColor("#1976D2")
        }

        val sectionTitlePaint = Paint().apply {
            textSize = 12f
            isFakeBoldText = true
            color = Color.parseColor("#1976D2")
        }

        val labelPaint = Paint().apply {
            textSize = 10f
            color = Color.GRAY
        }

        val valuePaint = Paint().apply {
            textSize = 11f
            color = Color.BLACK
        }

        val smallValuePaint = Paint().apply {
            textSize = 10f
            color = Color.GRAY
        }

        val linePaint = Paint().apply {
            color = Color.LTGRAY
            strokeWidth = 1f
        }

        val boxPaint = Paint().apply {
            color = Color.parseColor("#E0E0E0")
            strokeWidth = 1f
            style = Paint.Style.STROKE
        }

        val boxFillPaint = Paint().apply {
            color = Color.parseColor("#FAFAFA")
            style = Paint.Style.FILL
        }

        // The date-and-time format is used for the generation stamp and for each payment. The
        // date-only format is used for the creation and due dates. SimpleDateFormat renders in the
        // device time zone.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
        val dateOnlyFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

        // y is the baseline of the next text line, in PDF points from the top of the page, and
        // each section adds its own spacing after drawing. With every company field present, the
        // header ends at 122, the boxes start at 212, and the payment history heading sits at 562.
        var y = 40f

        // ==================== EN-TÊTE ENTREPRISE ====================
        if (entreprise != null) {
            canvas.drawText(entreprise.nomEntreprise, 40f, y, titlePaint)
            y += 16

            entreprise.adresse?.let {
                canvas.drawText(it, 40f, y, subtitlePaint)
                y += 14
            }
            canvas.drawText("Tél: ${entreprise.tel}", 40f, y, subtitlePaint)
            y += 14
            entreprise.email?.let {
                canvas.drawText("Email: $it", 40f, y, subtitlePaint)
                y += 14
            }
            if (!entreprise.nif.isNullOrEmpty()) {
                canvas.drawText("NIF: ${entreprise.nif}", 40f, y, subtitlePaint)
                y += 14
            }
            y += 10
        }

        // The separator runs from x 40 to 555, leaving 40-point margins on the 595-point width.
        // The sections below use the same span.
        canvas.drawLine(40f, y, 555f, y, linePaint)
        y += 25

        // ==================== TITRE PRINCIPAL ====================
        val mainTitlePaint = Paint().apply {
            textSize = 20f
            isFakeBoldText = true
            color = Color.parseColor("#1976D2")
            textAlign = Paint.Align.CENTER
        }
        // 297.5 is half the page width, and Paint.Align.CENTER centers the title on it.
        canvas.drawText("STATUT DE CRÉANCE", 297.5f, y, mainTitlePaint)
        y += 10

        val datePaint = Paint().apply {
            textSize = 10f
            color = Color.GRAY
            textAlign = Paint.Align.CENTER
        }
        // The timestamp is drawn 15 points below y. y then advances 35 from the title line,
        // leaving room under the date.
        canvas.drawText("Rapport généré le ${dateFormat.format(Date())}", 297.5f, y + 15, datePaint)
        y += 35

        canvas.drawLine(40f, y, 555f, y, linePaint)
        y += 20

        // ==================== INFORMATIONS CRÉANCE ET CLIENT (2 colonnes) ====================
        val colWidth = 237.5f
        // Two 237.5-point columns with a 40-point gap fill the span exactly: 40 + 237.5 + 40 +
        // 237.5 = 555.
        val leftColX = 40f
        val rightColX = 40f + colWidth + 40f
        val boxY = y
        // Both boxes have a fixed 130-point height and do not grow with their contents. In the
        // fullest case, the left column's last line sits at boxY + 104 and the right column's at
        // boxY + 88.
        val boxHeight = 130f

        // Boîte INFORMATIONS CRÉANCE
        canvas.drawRect(leftColX, boxY, leftColX + colWidth, boxY + boxHeight, boxFillPaint)
        // The outline is drawn after the fill on the same rectangle, so the border sits on top of
        // the background.
        canvas.drawRect(leftColX, boxY, leftColX + colWidth, boxY + boxHeight, boxPaint)

        // Boîte INFORMATIONS CLIENT
        canvas.drawRect(rightColX, boxY, rightColX + colWidth, boxY + boxHeight, boxFillPaint)
        canvas.drawRect(rightColX, boxY, rightColX + colWidth, boxY + boxHeight, boxPaint)

        // y becomes the left column's cursor, and its first line sits 20 points below the box top.
        y = boxY + 20

        // Titre INFORMATIONS CRÉANCE
        canvas.drawText("📋 INFORMATIONS CRÉANCE", leftColX + 10f, y, sectionTitlePaint)
        y += 20

        canvas.drawText("N° Créance:", leftColX + 10f, y, labelPaint)
        canvas.drawText(creance.codeCreance, leftColX + 80f, y, valuePaint)
        y += 16

        canvas.drawText("Type:", leftColX + 10f, y, labelPaint)
        // Any typeCreance other than FACTURE is labelled as a simple créance.
        canvas.drawText(if (creance.typeCreance == "FACTURE") "Sur facture" else "Créance simple", leftColX + 80f, y, valuePaint)
        y += 16

        // The invoice line appears only for a FACTURE créance that has a code. When drawn, it
        // pushes the creation and due dates down one row.
        if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
            canvas.drawText("Facture:", leftColX + 10f, y, labelPaint)
            canvas.drawText(creance.codeFacture!!, leftColX + 80f, y, valuePaint)
            y += 16
        }

        canvas.drawText("Créée le:", leftColX + 10f, y, labelPaint)
        canvas.drawText(dateOnlyFormat.format(Date(creance.dateCreation)), leftColX + 80f, y, valuePaint)
        y += 16

        // The due date is drawn in a separate colour only while it is in the past and the créance
        // is still EN_COURS, the same rule the list rows use. No y increment follows, because this
        // is the box's last line and y is reset for the right column next.
        creance.dateEcheance?.let {
            canvas.drawText("Échéance:", leftColX + 10f, y, labelPaint)
            val echeancePaint = Paint().apply {
                textSize = 11f
                color = if (it < System.currentTimeMillis() && creance.statut == "EN_COURS")
                    Color.parseColor("#F44336") else Color.BLACK
            }
            canvas.drawText(dateOnlyFormat.format(Date(it)), leftColX + 80f, y, echeancePaint)
        }

        // Colonne droite : INFORMATIONS CLIENT
        y = boxY + 20
        // The right column restarts from the same box top, so the rows of the two columns line up.
        canvas.drawText("👤 INFORMATIONS CLIENT", rightColX + 10f, y, sectionTitlePaint)
        y += 20

        canvas.drawText("Nom:", rightColX + 10f, y, labelPaint)
        // The client name is cut to 25 characters plus an ellipsis, so a 30-character name prints
        // as 28 characters. The email and address below are cut the same way, at 22 and 20
        // characters.
        canvas.drawText(
            if (creance.clientNom.length > 25) creance.clientNom.take(25) + "..." else creance.clientNom,
            rightColX + 70f, y, valuePaint
        )
        y += 16

        canvas.drawText("Téléphone:", rightColX + 10f, y, labelPaint)
        canvas.drawText(creance.clientTelephone, rightColX + 70f, y, valuePaint)
        y += 16

        if (!creance.clientEmail.isNullOrEmpty()) {
            canvas.drawText("Email:", rightColX + 10f, y, labelPaint)
            canvas.drawText(
                if (creance.clientEmail.length > 22) creance.clientEmail.take(22) + "..." else creance.clientEmail,
                rightColX + 70f, y, valuePaint
            )
            y += 16
        }

        if (!creance.clientAdresse.isNullOrEmpty()) {
            canvas.drawText("Adresse:", rightColX + 10f, y, labelPaint)
            canvas.drawText(
                if (creance.clientAdresse.length > 20) creance.clientAdresse.take(20) + "..." else creance.clientAdresse,
                rightColX + 70f, y, valuePaint
            )
        }

        // The positions after the boxes are computed from boxY, not from the column cursors, so
        // the layout below never depends on which optional lines were drawn.
        y = boxY + boxHeight + 15

        // ==================== RÉCAPITULATIF FINANCIER ====================
        val financePaint = Paint().apply {
            color = Color.parseColor("#E3F2FD")
            style = Paint.Style.FILL
        }
        val financeHeight = 100f
        val financeY = y

        // The summary spans both columns, from x 40 to rightColX + colWidth = 555.
        canvas.drawRect(leftColX, y, rightColX + colWidth, y + financeHeight, financePaint)
        canvas.drawRect(leftColX, y, rightColX + colWidth, y + financeHeight, boxPaint)

        y += 25
        canvas.drawText("💰 RÉCAPITULATIF FINANCIER", leftColX + 15f, y, Paint().apply {
            textSize = 14f
            isFakeBoldText = true
            color = Color.parseColor("#1565C0")
        })
        y += 25

        // Montants sur 3 colonnes
        val col1X = leftColX + 20f
        // col2X and col3X are absolute page positions. Each column draws its label and, 18 points
        // lower, its amount.
        val col2X = 230f
        val col3X = 410f

        canvas.drawText("Montant initial", col1X, y, labelPaint)
        // All three amounts carry the FCFA suffix and use the grouping from formatter.
        canvas.drawText("${formatter.format(creance.montantInitial)} FCFA", col1X, y + 18, Paint().apply {
            textSize = 14f
            isFakeBoldText = true
            color = Color.BLACK
        })

        canvas.drawText("Montant versé", col2X, y, labelPaint)
        canvas.drawText("${formatter.format(creance.montantVerse)} FCFA", col2X, y + 18, Paint().apply {
            textSize = 14f
            isFakeBoldText = true
            color = Color.parseColor("#4CAF50")
        })

        canvas.drawText("Montant restant", col3X, y, labelPaint)
        // The remaining amount takes one colour while anything is still owed and the other at zero
        // or below.
        canvas.drawText("${formatter.format(creance.montantRestant)} FCFA", col3X, y + 18, Paint().apply {
            textSize = 14f
            isFakeBoldText = true
            color = if (creance.montantRestant > 0) Color.parseColor("#F44336") else Color.parseColor("#4CAF50")
        })

        // Also derived from the box top, so the status band starts 15 points below the summary
        // whatever was drawn inside it.
        y = financeY + financeHeight + 15

        // ==================== STATUT ACTUEL ====================
        val statutColor = when (creance.statut) {
            "SOLDEE" -> Color.parseColor("#E8F5E9")
            "ANNULEE" -> Color.parseColor("#EEEEEE")
            else -> Color.parseColor("#FFF3E0")
        }
        // The band background follows statut. SOLDEE and ANNULEE each have their own colour, and
        // every other value, EN_COURS included, takes the third. The text colour below uses the
        // same three-way split.
        val statutPaint = Paint().apply {
            color = statutColor
            style = Paint.Style.FILL
        }
        val statutY = y

        // The band is a fixed 50 points high and uses the same fill-then-outline order as the
        // boxes above.
        canvas.drawRect(leftColX, y, rightColX + colWidth, y + 50, statutPaint)
        canvas.drawRect(leftColX, y, rightColX + colWidth, y + 50, boxPaint)

        y += 32
        val statutTextPaint = Paint().apply {
            textSize = 16f
            isFakeBoldText = true
            color = when (creance.statut) {
                "SOLDEE" -> Color.parseColor("#2E7D32")
                "ANNULEE" -> Color.parseColor("#757575")
                else -> Color.parseColor("#EF6C00")
            }
        }
        // StatutCreance.toLibelle supplies the display label for the stored status code.
        canvas.drawText("Statut: ${StatutCreance.toLibelle(creance.statut)}", leftColX + 20f, y, statutTextPaint)

        // Affichage du pourcentage de recouvrement
        val pourcentage = creance.pourcentageRecouvrement().toInt()
        // The rate from pourcentageRecouvrement is truncated by toInt(), so 99.9 prints as 99% and
        // falls in the middle tier. 100 or more takes the first colour, 50 to 99 the second, and
        // anything lower the third.
        val recouvrementPaint = Paint().apply {
            textSize = 14f
            isFakeBoldText = true
            color = when {
                pourcentage >= 100 -> Color.parseColor("#2E7D32")
                pourcentage >= 50 -> Color.parseColor("#FF9800")
                else -> Color.parseColor("#F44336")
            }
        }
        // Drawn on the same baseline as the status text, starting at x 410 like the third amount
        // column.
        canvas.drawText("Taux de recouvrement: $pourcentage%", 410f, y, recouvrementPaint)

        // y moves 20 points past the 50-point band, down to the separator.
        y = statutY + 50 + 20

        canvas.drawLine(40f, y, 555f, y, linePaint)
        y += 20

        // Closes the current page and opens the next once y has passed 802, which is 40 points
        // above the bottom of the 842-point page. As a local function, it shares page, canvas,
        // pageNumber and y with the enclosing code, so callers see the new canvas and y = 40 at
        // once. It is checked before each row, never inside one, so a row starting at exactly 802
        // is still drawn on the current page.
        fun nouvellePageSiNecessaire() {
            if (y > 802f) {
                // PdfDocument requires the current page to be finished before another is started.
                pdfDocument.finishPage(page)
                pageNumber++
                page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, pageNumber).create())
                canvas = page.canvas
                y = 40f
            }
        }

        // ==================== HISTORIQUE DES VERSEMENTS ====================
        if (versements.isNotEmpty()) {
            // The check before the heading moves the section title to a new page when y is already
            // past 802. Everything above this point is drawn on page 1 with no check.
            nouvellePageSiNecessaire()
            canvas.drawText("📜 HISTORIQUE DES VERSEMENTS", 40f, y, sectionTitlePaint)
            y += 20

            // Each payment row shows its 1-based position, its date and time, the amount and the
            // payment mode label. With the full company header, the first row sits at y 582. Rows
            // 1 to 14 therefore fit on page 1, with row 14 at 790, and row 15 opens page 2 at y
            // 40.
            versements.forEachIndexed { index, versement ->
                nouvellePageSiNecessaire()
                canvas.drawText("${index + 1}. ${dateFormat.format(Date(versement.dateVersement))}", 40f, y, smallValuePaint)
                canvas.drawText("${formatter.format(versement.montant)} FCFA", 240f, y, valuePaint)
                // ModePaiementVersement.toLibelle turns the stored mode code, such as ESPECES,
                // into its display label.
                canvas.drawText("(${ModePaiementVersement.toLibelle(versement.modePaiement)})", 390f, y, smallValuePaint)
                y += 16
            }
            // After the last payment row there are 15 points of space, a separator, and 20 more
            // points before the next section.
            y += 15
            canvas.drawLine(40f, y, 555f, y, linePaint)
            y += 20
        }

        // ==================== PRODUITS DE LA FACTURE ====================
        if (articles.isNotEmpty()) {
            // The product section appears only when articles were passed in, which the callers
            // here do only for FACTURE créances with a code.
            nouvellePageSiNecessaire()
            canvas.drawText("PRODUITS DE LA FACTURE", 40f, y, sectionTitlePaint)
            y += 20

            articles.forEach { article ->
                nouvellePageSiNecessaire()
                // Product names longer than 30 characters are cut to 30 plus an ellipsis. Quantity
                // times unit price sits at x 320 and the line total at x 460.
                canvas.drawText("• ${if (article.nomProduit.length > 30) article.nomProduit.take(30) + "..." else article.nomProduit}", 40f, y, valuePaint)
                canvas.drawText("${article.quantite} x ${formatter.format(article.prixUnitaire)}", 320f, y, smallValuePaint)
                canvas.drawText("${formatter.format(article.prixTotal)} FCFA", 460f, y, valuePaint)
                y += 16
            }
        }

        // The last page is still open here and must be finished before writeTo, whichever page
        // number it has.
        pdfDocument.finishPage(page)

        // The file name depends only on codeCreance, so exporting the same créance again
        // overwrites the earlier PDF in cacheDir. The share and email paths need cacheDir to be
        // among the FileProvider's configured paths.
        val file = File(cacheDir, "creance_${creance.codeCreance}.pdf")
        // use closes the output stream after writeTo, and close then releases the document.
        FileOutputStream(file).use { pdfDocument.writeTo(it) }
        pdfDocument.close()

        return file
    }

    private fun center(text: String, width: Int): String {
        if (text.length >= width) return text.take(width)
        val padding = (width - text.length) / 2
        val leftPadding = " ".repeat(padding)
        return leftPadding + text
    }

    /**
     * Hands the finished file to the system print UI through PdfDocumentAdapter. jobName labels
     * the job in the print framework. Errors from the print service appear as a long toast.
     */
    private fun openPdfForPrint(pdfFile: File, jobName: String) {
        try {
            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
            // A new adapter is created for each print call and bound to this file.
            val printAdapter = PdfDocumentAdapter(pdfFile)
            val printAttributes = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .build()
            printManager.print(jobName, printAdapter, printAttributes)
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur impression: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Print adapter that serves a PDF that already exists. Layout only reports document info, and
     * write copies the file bytes unchanged to the descriptor the framework supplies.
     */
    inner class PdfDocumentAdapter(
        private val pdfFile: File
    ) : PrintDocumentAdapter() {

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            // A layout cancelled by the framework is answered with onLayoutCancelled alone.
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }

            // The page count is left unknown because generateCreanceStatusPDF may produce
            // several pages.
            val pdfInfo = PrintDocumentInfo.Builder("creance.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()

            // Passing true tells the framework the content has changed, which leads it to request
            // onWrite.
            callback.onLayoutFinished(pdfInfo, true)
        }

        /**
         * Copies the entire file regardless of the requested pages and reports PageRange.ALL_PAGES
         * as written.
         */
        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            try {
                // use closes both streams, even when copying fails, before the failure callback
                // runs.
                FileInputStream(pdfFile).use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output ->
                        input.copyTo(output)
                    }
                }
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                // An I/O error is reported back to the framework as a failed write, with the
                // exception message.
                callback.onWriteFailed(e.message)
            }
        }
    }

    /**
     * Wraps the file in a content URI from the app's FileProvider, whose authority must be
     * packageName.fileprovider, and opens a chooser. The read-permission flag lets the chosen app
     * open that URI. getUriForFile throws if the file lies outside the provider's paths, which
     * ends in the toast below.
     */
    private fun shareFile(file: File, mimeType: String, title: String) {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, title))
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur partage: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Edits a créance's client details, description, notes and due date, and also the initial
     * amount when the type is SIMPLE; FACTURE amounts are kept. Nothing is written until
     * Sauvegarder passes validation. saveUpdatedCreance then persists the edited copy and closes
     * the dialog.
     */
    private fun showEditCreanceDialog(creance: Creance) {
        val dialog = Dialog(this)
        // The layout draws its own header, so the window title is removed and the window
        // background made transparent, leaving only what dialog_edit_creance draws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_creance)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95% of the screen, for example 1026 pixels on a 1080-pixel-wide display,
        // and the height follows the content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Récupération des vues
        val tvCodeCreance = dialog.findViewById<TextView>(R.id.tvCodeCreance)
        val etClientNom = dialog.findViewById<TextInputEditText>(R.id.etClientNom)
        val etClientTelephone = dialog.findViewById<TextInputEditText>(R.id.etClientTelephone)
        val etClientEmail = dialog.findViewById<TextInputEditText>(R.id.etClientEmail)
        val layoutMontant = dialog.findViewById<LinearLayout>(R.id.layoutMontant)
        val etMontantInitial = dialog.findViewById<TextInputEditText>(R.id.etMontantInitial)
        val etDescription = dialog.findViewById<TextInputEditText>(R.id.etDescription)
        val etNotes = dialog.findViewById<TextInputEditText>(R.id.etNotes)
        val etDateEcheance = dialog.findViewById<TextInputEditText>(R.id.etDateEcheance)
        val tilDateEcheance = dialog.findViewById<TextInputLayout>(R.id.tilDateEcheance)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnSauvegarder = dialog.findViewById<MaterialButton>(R.id.btnSauvegarder)

        // Variables
        var selectedDate: Long? = creance.dateEcheance
        // selectedDate starts from the stored due date, changes only through the picker, and is
        // the value that gets saved. Leaving the picker untouched keeps the existing date.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

        // Remplir les champs avec les données existantes
        tvCodeCreance.text = creance.codeCreance
        etClientNom.setText(creance.clientNom)
        etClientTelephone.setText(creance.clientTelephone)
        etClientEmail.setText(creance.clientEmail)
        etDescription.setText(creance.description)
        etNotes.setText(creance.notes)

        // Affichage du montant si créance simple
        if (creance.typeCreance == "SIMPLE") {
            layoutMontant.visibility = View.VISIBLE
            // The amount is shown as a whole number, because toLong() drops any fraction: 12500.75
            // appears as 12500.
            etMontantInitial.setText(creance.montantInitial.toLong().toString())
        } else {
            layoutMontant.visibility = View.GONE
        }

        // Date d'échéance
        if (creance.dateEcheance != null) {
            etDateEcheance.setText(dateFormat.format(Date(creance.dateEcheance!!)))
        }

        // Sélecteur de date
        val showDatePicker = {
            val calendar = Calendar.getInstance()
            if (selectedDate != null) calendar.timeInMillis = selectedDate!!
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                // The calendar was seeded from selectedDate, so the picker opens on the current
                // due date. set replaces only the year, month and day and keeps that calendar's
                // time of day. The month is 0-based in both DatePickerDialog and Calendar.
                selectedDate = calendar.timeInMillis
                etDateEcheance.setText(dateFormat.format(calendar.time))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // Both the field itself and the layout's end icon open the picker.
        etDateEcheance.setOnClickListener { showDatePicker() }
        tilDateEcheance.setEndIconOnClickListener { showDatePicker() }

        // Boutons
        btnClose.setOnClickListener { dialog.dismiss() }
        // The close icon and Annuler both discard the edits without saving.
        btnAnnuler.setOnClickListener { dialog.dismiss() }

        // Validation stops at the first rule that fails and marks that field: name first, then
        // phone, then the amount for SIMPLE créances. Email, description and notes may be empty.
        btnSauvegarder.setOnClickListener {
            // Each field is trimmed and a null Editable becomes an empty string, so input made
            // only of spaces counts as empty.
            val clientNom = etClientNom.text?.toString()?.trim().orEmpty()
            val clientTelephone = etClientTelephone.text?.toString()?.trim().orEmpty()
            val clientEmail = etClientEmail.text?.toString()?.trim().orEmpty()
            val description = etDescription.text?.toString()?.trim().orEmpty()
            val notes = etNotes.text?.toString()?.trim().orEmpty()

            // Validation
            if (clientNom.isEmpty()) {
                etClientNom.error = "Le nom du client est obligatoire"
                return@setOnClickListener
            }

            if (clientTelephone.isEmpty()) {
                etClientTelephone.error = "Le téléphone est obligatoire"
                return@setOnClickListener
            }

            // Calcul des montants
            var newMontantInitial = creance.montantInitial
            // FACTURE créances keep their stored amounts. Only SIMPLE ones recompute from the
            // typed value.
            var newMontantRestant = creance.montantRestant

            if (creance.typeCreance == "SIMPLE") {
                val montantSaisi = etMontantInitial.text?.toString()?.trim().orEmpty()
                val montant = montantSaisi.toDoubleOrNull()
                // Non-numeric, zero and negative input are all rejected.
                if (montant == null || montant <= 0) {
                    etMontantInitial.error = "Montant invalide"
                    return@setOnClickListener
                }

                // Le montant ne peut pas descendre sous le total déjà versé
                if (montant < creance.montantVerse) {
                    etMontantInitial.error = "Le montant ne peut pas être inférieur aux versements (${formatter.format(creance.montantVerse)} FCFA)"
                    return@setOnClickListener
                }

                // The new remaining amount is the new initial amount minus what was already paid.
                // With 40000 paid, a new amount of 80000 leaves 40000, and a new amount of exactly
                // 40000 leaves 0, which the copy below turns into SOLDEE.
                newMontantInitial = montant
                newMontantRestant = montant - creance.montantVerse
            }

            // Mise à jour de la créance
            val updatedCreance = creance.copy(
                clientNom = clientNom,
                clientTelephone = clientTelephone,
                clientEmail = clientEmail,
                montantInitial = newMontantInitial,
                montantRestant = newMontantRestant,
                statut = if (newMontantRestant <= 0) "SOLDEE" else creance.statut,
                description = description,
                notes = notes,
                dateEcheance = selectedDate,
                isSynced = false,
                dateModification = System.currentTimeMillis()
            )

            // The copy carries over every field not listed, such as montantVerse. statut becomes
            // SOLDEE when nothing remains due and otherwise stays as it was.
            saveUpdatedCreance(updatedCreance, dialog)
        }

        dialog.show()
    }

    /**
     * Writes on IO, then back on the main thread it confirms, closes the dialog and reloads. On
     * failure the dialog stays open, so the user can try again.
     */
    private fun saveUpdatedCreance(creance: Creance, dialog: Dialog) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    saveUpdatedCreanceTask(creance)
                }

                Toast.makeText(this@DetailClientCreancesActivity, "✅ Créance modifiée avec succès", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                // Si le téléphone a changé, mettre à jour la référence
                if (creance.clientTelephone != clientTelephone) {
                    // The list is queried by clientTelephone. After a phone change the activity
                    // must switch to the new number, or the edited créance would drop out of the
                    // reload. The header is refreshed to match.
                    clientTelephone = creance.clientTelephone
                    clientNom = creance.clientNom
                    tvTelephoneClient.text = clientTelephone
                    tvNomClient.text = clientNom
                    tvInitiales.text = getInitiales(clientNom)
                }
                loadClientCreances()

            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks for confirmation before cancelling. The negative button has no listener and just closes
     * the dialog. The rows offer this only for EN_COURS créances with nothing paid.
     */
    private fun showAnnulerCreanceDialog(creance: Creance) {
        AlertDialog.Builder(this)
            .setTitle("❌ Annuler la créance")
            .setMessage(
                "Êtes-vous sûr de vouloir annuler cette créance ?\n\n" +
                        "Code: ${creance.codeCreance}\n" +
                        "Client: ${creance.clientNom}\n" +
                        "Montant: ${formatter.format(creance.montantInitial)} FCFA\n\n" +
                        "⚠️ Cette action est irréversible."
            )
            .setPositiveButton("Annuler la créance") { _, _ ->
                annulerCreance(creance)
            }
            .setNegativeButton("Non, garder", null)
            .show()
    }

    /**
     * Starts annulerCreanceTask on lifecycleScope. The task reports its own success or failure.
     */
    private fun annulerCreance(creance: Creance) {
        lifecycleScope.launch {
            annulerCreanceTask(creance)
        }
    }

    /**
     * Records a payment against one créance. The snapshot passed in supplies the amounts shown and
     * the limit checked. saveVersementTransaction builds the new totals from the same snapshot.
     */
    private fun showVersementDialog(creance: Creance) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_versement)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Récupération des vues
        val tvClientNom = dialog.findViewById<TextView>(R.id.tvClientNom)
        val tvCodeCreance = dialog.findViewById<TextView>(R.id.tvCodeCreance)
        val tvMontantInitial = dialog.findViewById<TextView>(R.id.tvMontantInitial)
        val tvMontantVerse = dialog.findViewById<TextView>(R.id.tvMontantVerse)
        val tvMontantRestant = dialog.findViewById<TextView>(R.id.tvMontantRestant)
        val tilMontantVersement = dialog.findViewById<TextInputLayout>(R.id.tilMontantVersement)
        val etMontantVersement = dialog.findViewById<TextInputEditText>(R.id.etMontantVersement)
        val chip25 = dialog.findViewById<Chip>(R.id.chip25)
        val chip50 = dialog.findViewById<Chip>(R.id.chip50)
        val chip75 = dialog.findViewById<Chip>(R.id.chip75)
        val chipTout = dialog.findViewById<Chip>(R.id.chipTout)
        val chipEspeces = dialog.findViewById<Chip>(R.id.chipEspeces)
        val chipMobileMoney = dialog.findViewById<Chip>(R.id.chipMobileMoney)
        val chipVirement = dialog.findViewById<Chip>(R.id.chipVirement)
        val chipCheque = dialog.findViewById<Chip>(R.id.chipCheque)
        val etReference = dialog.findViewById<TextInputEditText>(R.id.etReference)
        val btnAnnuler = dialog.findViewById<MaterialButton>(R.id.btnAnnuler)
        val btnValider = dialog.findViewById<MaterialButton>(R.id.btnValider)

        // Remplir les informations
        tvClientNom.text = creance.clientNom
        tvCodeCreance.text = creance.codeCreance
        tvMontantInitial.text = "${formatter.format(creance.montantInitial)} FCFA"
        tvMontantVerse.text = "${formatter.format(creance.montantVerse)} FCFA"
        tvMontantRestant.text = "${formatter.format(creance.montantRestant)} FCFA"

        // The helper text states the upper limit that btnValider enforces.
        tilMontantVersement.helperText = "Maximum: ${formatter.format(creance.montantRestant)} FCFA"

        // Configuration des chips de pourcentage
        val montantRestant = creance.montantRestant

        chip25.setOnClickListener {
            val montant = montantRestant * 0.25
            etMontantVersement.setText(String.format(Locale.FRANCE, "%.0f", montant))
        }
        chip50.setOnClickListener {
            val montant = montantRestant * 0.50
            etMontantVersement.setText(String.format(Locale.FRANCE, "%.0f", montant))
        }
        chip75.setOnClickListener {
            val montant = montantRestant * 0.75
            etMontantVersement.setText(String.format(Locale.FRANCE, "%.0f", montant))
        }
        // Tout fills in the full remaining amount.
        chipTout.setOnClickListener {
            etMontantVersement.setText(String.format(Locale.FRANCE, "%.0f", montantRestant))
        }

        btnAnnuler.setOnClickListener {
            dialog.dismiss()
        }

        // The checks run in order: empty, then non-numeric or not positive, then above the
        // remaining amount. Each one sets the error on the input layout and keeps the dialog open.
        btnValider.setOnClickListener {
            val montantSaisi = etMontantVersement.text?.toString()?.trim().orEmpty()
            val montant = montantSaisi.toDoubleOrNull()

            if (montantSaisi.isEmpty()) {
                tilMontantVersement.error = "Le montant est obligatoire"
                return@setOnClickListener
            }
            if (montant == null || montant <= 0) {
                tilMontantVersement.error = "Le montant doit être supérieur à 0"
                return@setOnClickListener
            }
            if (montant > montantRestant) {
                tilMontantVersement.error = "Le montant ne peut pas dépasser ${formatter.format(montantRestant)} FCFA"
                return@setOnClickListener
            }

            // The first checked chip wins. If none is checked, the payment is recorded as ESPECES.
            val modePaiement = when {
                chipEspeces.isChecked -> "ESPECES"
                chipMobileMoney.isChecked -> "MOBILE_MONEY"
                chipVirement.isChecked -> "VIREMENT"
                chipCheque.isChecked -> "CHEQUE"
                else -> "ESPECES"
            }

            // The reference is optional and is saved as an empty string when left blank.
            val reference = etReference.text?.toString()?.trim().orEmpty()
            saveVersement(creance, montant, modePaiement, reference, dialog)
        }

        dialog.show()
    }

    /**
     * Runs the insert and the totals update on IO. On success it shows a toast, closes the dialog
     * and reloads, so the row and the header totals include the new payment. On failure the dialog
     * stays open and the stack trace is printed.
     */
    private fun saveVersement(
        creance: Creance,
        montant: Double,
        modePaiement: String,
        reference: String,
        dialog: Dialog
    ) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    saveVersementTransaction(creance, montant, modePaiement, reference)
                }

                Toast.makeText(
                    this@DetailClientCreancesActivity,
                    "✅ Versement de ${formatter.format(montant)} FCFA enregistré",
                    Toast.LENGTH_SHORT
                ).show()

                // The dialog closes only after the write has succeeded.
                dialog.dismiss()
                loadClientCreances()

            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    this@DetailClientCreancesActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Reloads each time the activity comes back to the foreground, so changes saved on other
     * screens show up. On first start, onResume also runs right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadClientCreances()
    }

    /**
     * Adapter for the créance rows. It keeps its own items list and forwards every button to a
     * callback the activity supplies. As an inner class, it also uses the activity's formatter and
     * layoutInflater.
     */
    inner class CreanceClientAdapter(
        private val onItemClick: (Creance) -> Unit,
        private val onVersementClick: (Creance) -> Unit,
        private val onPrintClick: (Creance) -> Unit,
        private val onVoirProduitsClick: (Creance) -> Unit,
        private val onEditClick: (Creance) -> Unit,
        private val onAnnulerClick: (Creance) -> Unit
    ) : RecyclerView.Adapter<CreanceClientAdapter.CreanceViewHolder>() {

        /**
         * Starts empty and is replaced only through submitList.
         */
        private var items = listOf<Creance>()

        /**
         * Replaces the whole list and rebinds every row with notifyDataSetChanged. Items are not
         * compared one by one.
         */
        fun submitList(newItems: List<Creance>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * Inflates item_creance_client without attaching it, because RecyclerView attaches the row
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreanceViewHolder {
            val view = layoutInflater.inflate(R.layout.item_creance_client, parent, false)
            return CreanceViewHolder(view)
        }

        override fun onBindViewHolder(holder: CreanceViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * btnEdit and btnAnnuler are nullable and used through safe calls, so a row layout without
         * those ids still binds.
         */
        inner class CreanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cardView: MaterialCardView = itemView.findViewById(R.id.cardCreance)
            private val tvCodeCreance: TextView = itemView.findViewById(R.id.tvCodeCreance)
            private val tvTypeCreance: TextView = itemView.findViewById(R.id.tvTypeCreance)
            private val tvMontantInitial: TextView = itemView.findViewById(R.id.tvMontantInitial)
            private val tvMontantRestant: TextView = itemView.findViewById(R.id.tvMontantRestant)
            private val tvStatut: TextView = itemView.findViewById(R.id.tvStatut)
            private val tvDateCreation: TextView = itemView.findViewById(R.id.tvDateCreation)
            private val tvDateEcheance: TextView = itemView.findViewById(R.id.tvDateEcheance)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
            private val btnVersement: MaterialButton = itemView.findViewById(R.id.btnVersement)
            private val btnImprimer: MaterialButton = itemView.findViewById(R.id.btnImprimer)
            private val btnVoirProduits: MaterialButton = itemView.findViewById(R.id.btnVoirProduits)
            private val btnEdit: ImageButton? = itemView.findViewById(R.id.btnEdit)
            private val btnAnnuler: MaterialButton? = itemView.findViewById(R.id.btnAnnuler)

            /**
             * Visibility is set in both directions in each branch, because a recycled holder keeps
             * whatever state the previous créance left. Listeners are reattached on every bind, so
             * they capture the créance that the row now shows.
             */
            fun bind(creance: Creance) {
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

                tvCodeCreance.text = creance.codeCreance
                // Only SIMPLE is shown as Simple. Every other value is shown as Facture.
                tvTypeCreance.text = if (creance.typeCreance == "SIMPLE") "Simple" else "Facture"
                tvMontantInitial.text = "${formatter.format(creance.montantInitial)} FCFA"
                tvMontantRestant.text = "${formatter.format(creance.montantRestant)} FCFA"
                // The status text comes from StatutCreance.toLibelle and its colour from
                // StatutCreance.toColor below.
                tvStatut.text = StatutCreance.toLibelle(creance.statut)

                // Date de création
                tvDateCreation.text = "Créée: ${dateFormat.format(Date(creance.dateCreation))}"

                // Date d'échéance
                if (creance.dateEcheance != null) {
                    // The overdue colour applies only when the due date is past and the créance is
                    // still EN_COURS, the same rule as in the PDF.
                    tvDateEcheance.text = "Échéance: ${dateFormat.format(Date(creance.dateEcheance!!))}"
                    tvDateEcheance.visibility = View.VISIBLE

                    // Changer la couleur si la date est dépassée
                    if (creance.dateEcheance!! < System.currentTimeMillis() &&
                        creance.statut == "EN_COURS") {
                        tvDateEcheance.setTextColor(ContextCompat.getColor(itemView.context, R.color.error))
                    } else {
                        tvDateEcheance.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_secondary))
                    }
                } else {
                    // Hidden when there is no due date, so a recycled row never shows the previous
                    // créance's date.
                    tvDateEcheance.visibility = View.GONE
                }

                // Couleur du statut
                try {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. The catch then falls back to the primary text colour.
                    tvStatut.setTextColor(
                        android.graphics.Color.parseColor(StatutCreance.toColor(creance.statut))
                    )
                } catch (e: Exception) {
                    tvStatut.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.text_primary)
                    )
                }

                // Barre de progression
                val pourcentage = creance.pourcentageRecouvrement().toInt()
                // progress receives the truncated percentage, so 62.8 becomes 62.
                progressBar.progress = pourcentage

                // Bouton Modifier
                btnEdit?.visibility = if (creance.statut == "EN_COURS") View.VISIBLE else View.GONE
                // Edit and payment buttons appear only while the créance is EN_COURS. Settled and
                // cancelled créances can still be printed.
                btnEdit?.setOnClickListener {
                    onEditClick(creance)
                }

                // Bouton Versement
                btnVersement.visibility = if (creance.statut == "EN_COURS") View.VISIBLE else View.GONE
                btnVersement.setOnClickListener {
                    onVersementClick(creance)
                }

                // Bouton Imprimer
                btnImprimer.setOnClickListener {
                    onPrintClick(creance)
                }

                // Bouton Voir produits (visible uniquement pour les créances FACTURE)
                if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                    // Produits is offered only for a FACTURE créance with an invoice code, the
                    // same condition that showProduitsFactureDialog checks again.
                    btnVoirProduits.visibility = View.VISIBLE
                    btnVoirProduits.setOnClickListener { onVoirProduitsClick(creance) }
                } else {
                    btnVoirProduits.visibility = View.GONE
                }

                // Bouton Annuler
                if (creance.statut == "EN_COURS" && creance.montantVerse == 0.0) {
                    // Cancellation is offered only for EN_COURS créances with no payment recorded,
                    // meaning montantVerse is exactly 0.0.
                    btnAnnuler?.visibility = View.VISIBLE
                    btnAnnuler?.setOnClickListener {
                        onAnnulerClick(creance)
                    }
                } else {
                    btnAnnuler?.visibility = View.GONE
                }

                // A card tap goes to onItemClick, which in this activity shows the code in a
                // toast.
                cardView.setOnClickListener { onItemClick(creance) }
            }
        }
    }


    /**
     * Checks again that the créance is linked to an invoice, loads its lines on IO, and shows them
     * in a dialog with the count and the total. The print button closes the dialog and reopens the
     * print options for the same créance.
     */
    private fun showProduitsFactureDialog(creance: Creance) {
        // Vérifier si la créance est liée à une facture
        if (creance.typeCreance != "FACTURE" || creance.codeFacture.isNullOrEmpty()) {
            Toast.makeText(this, "Cette créance n'est pas liée à une facture", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            try {
                val articles = withContext(Dispatchers.IO) {
                    database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture ?: "")
                }

                // When there are no lines, no dialog is built, only a toast.
                if (articles.isEmpty()) {
                    Toast.makeText(this@DetailClientCreancesActivity, "Aucun produit trouvé", Toast.LENGTH_SHORT).show()
                    return@launch
                }

                // The dialog is built only after the articles have loaded, in the same main-thread
                // coroutine.
                val dialog = Dialog(this@DetailClientCreancesActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_produits_facture)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog takes 95% of the screen width and 70% of its height, for example 1026
                // by 1680 on a 1080 by 2400 display.
                dialog.window?.setLayout(
                    (resources.displayMetrics.widthPixels * 0.95).toInt(),
                    (resources.displayMetrics.heightPixels * 0.7).toInt()
                )

                // Récupérer les vues
                val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                val tvCodeFacture = dialog.findViewById<TextView>(R.id.tvCodeFacture)
                val tvNbProduits = dialog.findViewById<TextView>(R.id.tvNbProduits)
                val tvTotal = dialog.findViewById<TextView>(R.id.tvTotal)
                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewProduits)
                val btnFermer = dialog.findViewById<MaterialButton>(R.id.btnFermer)
                val btnImprimer = dialog.findViewById<MaterialButton>(R.id.btnImprimer)

                tvTitle.text = "Produits de la facture"
                tvCodeFacture.text = creance.codeFacture
                tvNbProduits.text = "${articles.size} produit(s)"

                // Calculer le total
                val total = articles.sumOf { it.prixTotal }
                // The total is the sum of each line's stored prixTotal, not a recomputation from
                // quantity and unit price.
                tvTotal.text = "${formatter.format(total)} FCFA"

                // Adapter pour la liste des produits
                val adapter = ProduitsFactureAdapter(articles)
                recyclerView.layoutManager = LinearLayoutManager(this@DetailClientCreancesActivity)
                recyclerView.adapter = adapter

                btnFermer.setOnClickListener { dialog.dismiss() }
                btnImprimer.setOnClickListener {
                    // The print options then act on the same créance, and the PDF paths load its
                    // articles again.
                    dialog.dismiss()
                    showPrintOptionsDialog(creance) // Réutilise la fonction d'impression
                }

                dialog.show()

            } catch (e: Exception) {
                Toast.makeText(this@DetailClientCreancesActivity, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Read-only adapter over a fixed list of articles, with rows numbered from 1 by position.
     */
    inner class ProduitsFactureAdapter(
        private val articles: List<ArticleFacture>
    ) : RecyclerView.Adapter<ProduitsFactureAdapter.ProduitViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProduitViewHolder {
            val view = layoutInflater.inflate(R.layout.item_produit_facture_simple, parent, false)
            return ProduitViewHolder(view)
        }

        override fun onBindViewHolder(holder: ProduitViewHolder, position: Int) {
            // position + 1 gives the 1-based number shown in the row.
            holder.bind(articles[position], position + 1)
        }

        override fun getItemCount(): Int = articles.size

        inner class ProduitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvNumero: TextView = itemView.findViewById(R.id.tvNumero)
            private val tvNomProduit: TextView = itemView.findViewById(R.id.tvNomProduit)
            private val tvQuantite: TextView = itemView.findViewById(R.id.tvQuantite)
            private val tvPrixUnitaire: TextView = itemView.findViewById(R.id.tvPrixUnitaire)
            private val tvPrixTotal: TextView = itemView.findViewById(R.id.tvPrixTotal)

            fun bind(article: ArticleFacture, numero: Int) {
                tvNumero.text = numero.toString()
                tvNomProduit.text = article.nomProduit
                tvQuantite.text = "Qté: ${article.quantite}"
                tvPrixUnitaire.text = "PU: ${formatter.format(article.prixUnitaire)} FCFA"
                tvPrixTotal.text = "${formatter.format(article.prixTotal)} FCFA"
            }
        }
    }

    /**
     * Marks the créance ANNULEE with a new modification time and keeps every other field. Only the
     * database write moves to IO. The toast and the reload run on the caller's dispatcher, which
     * is the main one when launched from lifecycleScope.
     */
    private suspend fun annulerCreanceTask(creance: Creance) {
        try {
            val creanceAnnulee = creance.copy(
                statut = "ANNULEE",
                dateModification = System.currentTimeMillis()
            )
            withContext(Dispatchers.IO) { database.creanceDao().update(creanceAnnulee) }
            Toast.makeText(this, "✅ Créance annulée", Toast.LENGTH_SHORT).show()
            loadClientCreances()
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Precondition: codeFacture must be non-null, or the !! throws. sendCreanceStatusByEmailCore
     * calls this only after checking for a FACTURE créance with a non-empty code.
     */
    internal suspend fun fetchArticlesForCreance(creance: Creance): List<ArticleFacture> {
        return database.articleFactureDao()
            .getArticlesByFactureSync(creance.codeFacture!!)
    }

    /**
     * Returns null when no company is stored, and the email body then leaves out the signature
     * details.
     */
    internal suspend fun fetchFirstEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    internal suspend fun fetchVersementsForCreance(creance: Creance): List<VersementCreance> {
        return database.versementCreanceDao()
            .getVersementsByCreanceList(creance.id)
    }

    /**
     * Reads clientTelephone at call time, so a phone change made in saveUpdatedCreance takes
     * effect on the next load.
     */
    private suspend fun loadClientCreancesQuery(): List<Creance> {
        return database.creanceDao().getCreancesByClientTelephoneList(clientTelephone)
    }

    /**
     * Writes the whole edited entity back through the DAO's update.
     */
    private suspend fun saveUpdatedCreanceTask(creance: Creance) {
        database.creanceDao().update(creance)
    }

    /**
     * Inserts the payment row, then recomputes the totals from the créance snapshot and updates
     * the créance. Example: initial 50000, already paid 20000, new payment 30000 gives 50000 paid,
     * 0 remaining and SOLDEE. A payment of 10000 instead gives 30000 paid, 20000 remaining and
     * EN_COURS.
     */
    private suspend fun saveVersementTransaction(
        creance: Creance,
        montant: Double,
        modePaiement: String,
        reference: String
    ) {
        // Each payment gets a fresh random UUID and refers to its créance by both id and uuid. The
        // payment date and the creation date are both stamped from the current clock.
        val versement = VersementCreance(
            uuid = UUID.randomUUID().toString(),
            creanceId = creance.id,
            creanceUuid = creance.uuid,
            montant = montant,
            modePaiement = modePaiement,
            referencePaiement = reference,
            dateVersement = System.currentTimeMillis(),
            dateCreation = System.currentTimeMillis()
        )
        // The payment row is inserted before the créance totals are updated.
        database.versementCreanceDao().insert(versement)

        // Mettre à jour la créance
        val nouveauMontantVerse = creance.montantVerse + montant
        // The remaining amount is recomputed from montantInitial instead of being decremented from
        // the stored montantRestant.
        val montantRestant = creance.montantInitial - nouveauMontantVerse
        val nouveauStatut = when {
            // A remainder of zero or less settles the créance; any positive remainder keeps it
            // EN_COURS.
            montantRestant <= 0 -> "SOLDEE"
            else -> "EN_COURS"
        }

        database.creanceDao().updateMontants(
            id = creance.id,
            montantVerse = nouveauMontantVerse,
            montantRestant = montantRestant,
            statut = nouveauStatut,
            dateModification = System.currentTimeMillis()
        )
    }

    /**
     * Charge les versements + articles facture puis génère le PDF et l'ouvre pour impression.
     */
    private suspend fun printCreanceStatusPdfTask(creance: Creance) {
        try {
            val versements = withContext(Dispatchers.IO) {
                database.versementCreanceDao().getVersementsByCreanceList(creance.id)
            }
            val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                withContext(Dispatchers.IO) { database.articleFactureDao().getArticlesByFactureSync(creance.codeFacture!!) }
            } else emptyList()
            val file = generateCreanceStatusPDF(creance, versements, articles)
            openPdfForPrint(file, "Créance_${creance.codeCreance}")
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Loads the payments, the articles and the company record, builds the PDF, then opens an email
     * chooser. The file is attached, the client's email prefilled, and a plain-text summary placed
     * in the body. It runs in the caller's coroutine, and the one launched from the print options
     * dialog keeps the UI steps on the main thread.
     */
    internal suspend fun sendCreanceStatusByEmailCore(creance: Creance) {
        try {
            val versements = withContext(Dispatchers.IO) {
                fetchVersementsForCreance(creance)
            }
            val articles = if (creance.typeCreance == "FACTURE" && !creance.codeFacture.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    fetchArticlesForCreance(creance)
                }
            } else {
                emptyList()
            }
            // Here the company record is used only for the email signature;
            // generateCreanceStatusPDF fetches it again for the PDF header.
            val entreprise = withContext(Dispatchers.IO) {
                fetchFirstEntreprise()
            }
            // Runs on Dispatchers.IO after all three lookups have finished.
            val pdfFile = withContext(Dispatchers.IO) {
                generateCreanceStatusPDF(creance, versements, articles)
            }
            // Uses the same FileProvider authority as shareFile. The content URI, not the file
            // path, goes into the intent.
            val pdfUri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                pdfFile
            )
            val statutText = StatutCreance.toLibelle(creance.statut)
            // Truncated the same way as in the PDF, so the email and the report show the same
            // rate.
            val pourcentage = creance.pourcentageRecouvrement().toInt()
            // The body has a greeting, then a framed summary with the code, the linked invoice if
            // any, the three amounts, the status and the rate. The payment count is added only
            // when at least one payment exists. A signature follows, built from the company record
            // when there is one.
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
                // EXTRA_EMAIL takes an array of addresses. Here it holds the créance's single
                // client email.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(creance.clientEmail))
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "📄 Statut créance ${creance.codeCreance} - $statutText"
                )
                putExtra(Intent.EXTRA_TEXT, emailBody)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                // The read grant lets the chosen mail app open the attached content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "Envoyer le rapport PDF par email"))
            // The toast appears once the chooser has been launched, not when the email is actually
            // sent.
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
}
