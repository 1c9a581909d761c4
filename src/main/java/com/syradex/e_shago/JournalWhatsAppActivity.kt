/*
 * Shows a journal of receipt-sending log rows from the local database and lets the user resend a
 * receipt or export the journal to a two-sheet .xlsx file. The rows can be shown one per sale, or
 * as one summary row per phone number. Each onResume refreshes the banner and calls loadData,
 * which fills allLogs and groupedList, sets the four counters and then calls renderList.
 * renderList is the only place that builds the list, using the mode, search text, status chip and
 * exact-number filter. Every control just changes those fields and calls renderList again, so the
 * list always follows the current state. Resending goes from resendLog, which may ask for a
 * number, to executeResend, which rebuilds the receipt from the stored invoice and reloads the
 * data.
 */
package com.syradex.e_shago

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.utils.XlsxExporter
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalWhatsAppActivity : AppCompatActivity() {

    private lateinit var db: AppDatabase
    private lateinit var recyclerJournal: RecyclerView
    private lateinit var tvEmpty: TextView
    private lateinit var tvAuthBanner: TextView
    private lateinit var tvKpiTotal: TextView
    private lateinit var tvKpiSent: TextView
    private lateinit var tvKpiFailed: TextView
    private lateinit var tvKpiUnique: TextView
    private lateinit var btnModeDetails: MaterialButton
    private lateinit var btnModeByNumber: MaterialButton
    private lateinit var etSearch: TextInputEditText
    private lateinit var chipGroupStatus: ChipGroup
    private lateinit var scrollChips: android.view.View

    /**
     * True shows one summary row per number, false shows single sales; it starts false, so the
     * first render is the detail view.
     */
    private var isGroupMode = false
    /**
     * One of "TOUS", "ENVOYE", "ECHEC" or "SANS_NUMERO"; renderList only reads it in detail mode.
     */
    private var selectedStatusFilter = "TOUS"
    /**
     * Set when a summary row is tapped, so detail mode shows only sales whose number equals it
     * exactly; either mode button resets it to null.
     */
    private var exactNumberFilter: String? = null

    /**
     * Last full load; search, filters and export all work in memory on this list, never on a fresh
     * query.
     */
    private var allLogs: List<WhatsAppSaleLog> = emptyList()
    /**
     * Built from allLogs in loadData and sorted newest sale first; both lists stay empty until the
     * first load finishes.
     */
    private var groupedList: List<NumberSummary> = emptyList()

    /**
     * French grouping puts a space-like separator between thousands, so 1500000 is shown as "1 500
     * 000".
     */
    private val currencyFmt = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateTimeFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    /**
     * Totals for one number; the groups come from groupBy, so every group has at least one sale
     * and lastSaleDate gets a real sale date.
     */
    data class NumberSummary(
        val whatsappNumber: String,
        val clientName: String,
        val salesCount: Int,
        val sentCount: Int,
        val failedCount: Int,
        val totalAmount: Double,
        val lastSaleDate: Long
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journal_whatsapp)

        // Kept for loadData and executeResend, which both read it off the main thread.
        db = AppDatabase.getDatabase(this)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        tvAuthBanner   = findViewById(R.id.tvAuthBanner)
        tvKpiTotal     = findViewById(R.id.tvKpiTotal)
        tvKpiSent      = findViewById(R.id.tvKpiSent)
        tvKpiFailed    = findViewById(R.id.tvKpiFailed)
        tvKpiUnique    = findViewById(R.id.tvKpiUnique)
        btnModeDetails = findViewById(R.id.btnModeDetails)
        btnModeByNumber = findViewById(R.id.btnModeByNumber)
        etSearch       = findViewById(R.id.etSearch)
        chipGroupStatus = findViewById(R.id.chipGroupStatus)
        recyclerJournal = findViewById(R.id.recyclerJournal)
        tvEmpty        = findViewById(R.id.tvEmpty)
        scrollChips    = findViewById(R.id.scrollChips)

        // Only the layout manager is set here; renderList sets a new adapter every time it runs.
        recyclerJournal.layoutManager = LinearLayoutManager(this)

        findViewById<MaterialButton>(R.id.btnConfigWa).setOnClickListener {
            startActivity(Intent(this, WhatsAppConfigActivity::class.java))
        }

        findViewById<MaterialButton>(R.id.btnExportExcel).setOnClickListener { exportToXlsx() }

        // Clearing exactNumberFilter means that coming back to details shows all sales, not only
        // those of the last tapped number.
        btnModeDetails.setOnClickListener {
            isGroupMode = false
            exactNumberFilter = null
            updateModeButtons()
            renderList()
        }

        // The number filter is cleared here too, so a later switch to details starts unfiltered.
        btnModeByNumber.setOnClickListener {
            isGroupMode = true
            exactNumberFilter = null
            updateModeButtons()
            renderList()
        }

        // Every keystroke rebuilds the list; the same text filters both modes.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                renderList()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Each chip id maps to a status code; any other id, including none selected, resets the
        // filter to "TOUS".
        chipGroupStatus.setOnCheckedChangeListener { _, checkedId ->
            selectedStatusFilter = when (checkedId) {
                R.id.chipSent -> "ENVOYE"
                R.id.chipFailed -> "ECHEC"
                R.id.chipNoNumber -> "SANS_NUMERO"
                else -> "TOUS"
            }
            renderList()
        }

        // Styles the buttons for the starting detail mode before any data is loaded.
        updateModeButtons()
    }

    /**
     * Reloading here, not in onCreate, picks up config changes and resends made on other screens
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        updateAuthBanner()
        loadData()
    }

    private fun updateAuthBanner() {
        val cfg = SyradexWhatsAppManager.loadConfig(this)
        // Not authenticated wins over the send setting; when connected, the text shows
        // sessionPhone if auto-send is on and keyName if it is off.
        tvAuthBanner.text = when {
            !cfg.isAuthenticated -> "API déconnectée"
            cfg.autoSendReceipt -> "Connecté (${cfg.sessionPhone}) • Envoi auto actif"
            else -> "Connecté (${cfg.keyName}) • Envoi auto en pause"
        }
    }

    private fun updateModeButtons() {
        // Status chips are hidden in group mode because the group filter never reads
        // selectedStatusFilter.
        scrollChips.visibility = if (isGroupMode) View.GONE else View.VISIBLE
        if (isGroupMode) {
            btnModeByNumber.setBackgroundColor(Color.parseColor("#1479D1"))
            btnModeByNumber.setTextColor(Color.WHITE)
            btnModeDetails.setBackgroundColor(Color.TRANSPARENT)
            btnModeDetails.setTextColor(Color.parseColor("#1479D1"))
        } else {
            btnModeDetails.setBackgroundColor(Color.parseColor("#1479D1"))
            btnModeDetails.setTextColor(Color.WHITE)
            btnModeByNumber.setBackgroundColor(Color.TRANSPARENT)
            btnModeByNumber.setTextColor(Color.parseColor("#1479D1"))
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // The DAO call runs on IO; the result is assigned back in lifecycleScope, which
            // resumes on the main thread, so the views below can be touched.
            allLogs = withContext(Dispatchers.IO) { db.whatsAppSaleLogDao().getAllLogs() }

            // Groups by the exact number string, so all sales with an empty number form one group,
            // and differently written forms of one number stay apart.
            val grouped = allLogs.groupBy { it.whatsappNumber }
            groupedList = grouped.map { entry ->
                val clientNom = entry.value.firstOrNull { it.clientNom.isNotBlank() }?.clientNom ?: "Client Passant"
                NumberSummary(
                    whatsappNumber = entry.key,
                    clientName = clientNom,
                    salesCount = entry.value.size,
                    sentCount = entry.value.count { it.statutEnvoi == "ENVOYE" },
                    failedCount = entry.value.count { it.statutEnvoi != "ENVOYE" && it.statutEnvoi != "SANS_NUMERO" },
                    totalAmount = entry.value.sumOf { it.montantTtc },
                    lastSaleDate = entry.value.maxOfOrNull { it.dateVente } ?: 0L
                )
            }.sortedByDescending { it.lastSaleDate }

            tvKpiTotal.text = allLogs.size.toString()
            tvKpiSent.text = allLogs.count { it.statutEnvoi == "ENVOYE" }.toString()
            // Unlike the group count, this counts every status that is not ENVOYE, SANS_NUMERO
            // included, so sent plus failed always equals the total.
            tvKpiFailed.text = allLogs.count { it.statutEnvoi != "ENVOYE" }.toString()
            // The group with an empty number is left out of the unique count.
            tvKpiUnique.text = groupedList.count { it.whatsappNumber.isNotBlank() }.toString()

            // Runs only after both lists are ready, so the first visible list uses fresh data.
            renderList()
        }
    }

    private fun renderList() {
        // Trimmed and lowercased once; a blank query matches every row in both modes.
        val q = (etSearch.text?.toString() ?: "").trim().lowercase(Locale.getDefault())

        if (isGroupMode) {
            val filteredGroups = groupedList.filter { grp ->
                q.isBlank() || grp.whatsappNumber.lowercase().contains(q) || grp.clientName.lowercase().contains(q)
            }
            tvEmpty.visibility = if (filteredGroups.isEmpty()) View.VISIBLE else View.GONE
            // A tap switches to detail mode narrowed to that number; the search text and status
            // chip still apply, so the query must also match that number's sales.
            recyclerJournal.adapter = GroupAdapter(filteredGroups) { grp ->
                isGroupMode = false
                exactNumberFilter = grp.whatsappNumber
                updateModeButtons()
                renderList()
            }
        } else {
            val filteredLogs = allLogs.filter { log ->
                val matchNumber = exactNumberFilter == null || log.whatsappNumber == exactNumberFilter
                // Matches the number, client name or invoice code as a substring, ignoring case.
                val matchSearch = q.isBlank() ||
                    log.whatsappNumber.lowercase().contains(q) ||
                    log.clientNom.lowercase().contains(q) ||
                    log.codeFacture.lowercase().contains(q)
                // The "ECHEC" chip covers four statuses, so pending, unauthenticated and disabled
                // sends count as failures here.
                val matchStatus = when (selectedStatusFilter) {
                    "ENVOYE" -> log.statutEnvoi == "ENVOYE"
                    "ECHEC" -> log.statutEnvoi in listOf("ECHEC", "EN_ATTENTE", "NON_AUTHENTIFIE", "DESACTIVE")
                    "SANS_NUMERO" -> log.statutEnvoi == "SANS_NUMERO"
                    else -> true
                }
                matchNumber && matchSearch && matchStatus
            }
            tvEmpty.visibility = if (filteredLogs.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter per render keeps the code simple, but scroll position is not kept
            // between renders.
            recyclerJournal.adapter = LogAdapter(filteredLogs) { log ->
                resendLog(log)
            }
        }
    }

    /**
     * Draws summary rows in the same row layout as LogAdapter and hands the tapped summary back to
     * renderList.
     */
    private inner class GroupAdapter(
        private val items: List<NumberSummary>,
        private val onClick: (NumberSummary) -> Unit
    ) : RecyclerView.Adapter<GroupAdapter.VH>() {

        inner class VH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvRowTitle)
            val tvBadge: TextView = v.findViewById(R.id.tvRowBadge)
            val tvSubtitle: TextView = v.findViewById(R.id.tvRowSubtitle)
            val tvDetails: TextView = v.findViewById(R.id.tvRowDetails)
            val btnAction: MaterialButton = v.findViewById(R.id.btnRowAction)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wa_journal, parent, false)
            return VH(v)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(h: VH, pos: Int) {
            val g = items[pos]
            // An empty number gets a text label; otherwise the stored digits get a "+" prefix.
            h.tvTitle.text = if (g.whatsappNumber.isBlank()) "Sans numéro WhatsApp" else "+${g.whatsappNumber}"
            h.tvBadge.text = "${g.salesCount} vente(s)"
            h.tvBadge.setBackgroundColor(Color.parseColor("#EBF5FF"))
            h.tvBadge.setTextColor(Color.parseColor("#1479D1"))
            // toLong cuts off decimals before formatting, so 1234.99 is shown as "1 234".
            h.tvSubtitle.text = "👤 ${g.clientName}  •  Total : ${currencyFmt.format(g.totalAmount.toLong())} FCFA"
            h.tvDetails.text = "${g.sentCount} envoyé(s) • ${g.failedCount} échec(s) • Dernière vente : ${dateTimeFmt.format(Date(g.lastSaleDate))}"
            h.btnAction.text = "Voir ventes"
            // The button and the whole row both trigger the same drill-down.
            h.btnAction.setOnClickListener { onClick(g) }
            h.itemView.setOnClickListener { onClick(g) }
        }
    }

    /**
     * Draws one sale per row; the action button passes the row's log to resendLog.
     */
    private inner class LogAdapter(
        private val items: List<WhatsAppSaleLog>,
        private val onResend: (WhatsAppSaleLog) -> Unit
    ) : RecyclerView.Adapter<LogAdapter.VH>() {

        inner class VH(v: android.view.View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvRowTitle)
            val tvBadge: TextView = v.findViewById(R.id.tvRowBadge)
            val tvSubtitle: TextView = v.findViewById(R.id.tvRowSubtitle)
            val tvDetails: TextView = v.findViewById(R.id.tvRowDetails)
            val btnAction: MaterialButton = v.findViewById(R.id.btnRowAction)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wa_journal, parent, false)
            return VH(v)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(h: VH, pos: Int) {
            val item = items[pos]
            h.tvTitle.text = "${item.codeFacture} • ${currencyFmt.format(item.montantTtc.toLong())} FCFA"
            val phoneStr = if (item.whatsappNumber.isBlank()) "Sans n° WhatsApp" else "+${item.whatsappNumber}"
            // A blank name is shown as "Client Passant" here, while the stored log keeps its blank
            // name.
            val clientNom = if (item.clientNom.isBlank()) "Client Passant" else item.clientNom
            h.tvSubtitle.text = "📱 $phoneStr  |  👤 $clientNom"

            val dateStr = dateTimeFmt.format(Date(item.dateVente))
            // If the stored article summary is null, the payment mode is shown in its place.
            val artsStr = item.articlesResume ?: item.modePaiement
            // Prefers the API message id, then the error text; if both are null the second line is
            // empty.
            val msgIdOrError = item.messageId ?: item.erreurDetail ?: ""
            h.tvDetails.text = "$dateStr • $artsStr\n$msgIdOrError"

            // Every status other than ENVOYE and SANS_NUMERO falls to the else branch and shows
            // its raw code.
            when (item.statutEnvoi) {
                "ENVOYE" -> {
                    h.tvBadge.text = "Envoyé ✓"
                    h.tvBadge.setBackgroundColor(Color.parseColor("#DCFCE7"))
                    h.tvBadge.setTextColor(Color.parseColor("#15803D"))
                }
                "SANS_NUMERO" -> {
                    h.tvBadge.text = "Sans N°"
                    h.tvBadge.setBackgroundColor(Color.parseColor("#F1F5F9"))
                    h.tvBadge.setTextColor(Color.parseColor("#475569"))
                }
                else -> {
                    h.tvBadge.text = item.statutEnvoi
                    h.tvBadge.setBackgroundColor(Color.parseColor("#FEE2E2"))
                    h.tvBadge.setTextColor(Color.parseColor("#DC2626"))
                }
            }

            // The label only tells the user whether a number will be asked for; both labels call
            // the same handler.
            h.btnAction.text = if (item.whatsappNumber.isBlank()) "Saisir N° & Envoyer" else "Renvoyer"
            h.btnAction.setOnClickListener { onResend(item) }
        }
    }

    /**
     * Needs an authenticated config; without one it opens the config screen and stops, so nothing
     * is sent.
     */
    private fun resendLog(log: WhatsAppSaleLog) {
        val cfg = SyradexWhatsAppManager.loadConfig(this)
        if (!cfg.isAuthenticated) {
            Toast.makeText(this, "Authentifiez d'abord votre clé API WhatsApp.", Toast.LENGTH_LONG).show()
            startActivity(Intent(this, WhatsAppConfigActivity::class.java))
            return
        }

        // A sale with no number asks for one first; cancelling, or confirming blank text, sends
        // nothing and shows no message.
        if (log.whatsappNumber.isBlank()) {
            val input = EditText(this).apply { hint = "Ex: 90123456 ou +227..." }
            AlertDialog.Builder(this)
                .setTitle("Numéro WhatsApp pour ${log.codeFacture}")
                .setView(input)
                .setPositiveButton("Envoyer") { _, _ ->
                    val num = input.text?.toString()?.trim() ?: ""
                    if (num.isNotBlank()) executeResend(log, num)
                }
                .setNegativeButton("Annuler", null)
                .show()
        } else {
            // Reuses the stored number as is.
            executeResend(log, log.whatsappNumber)
        }
    }

    /**
     * Rebuilds the receipt from the stored invoice and its articles, so changes made to the
     * invoice since the sale are sent.
     */
    private fun executeResend(log: WhatsAppSaleLog, phone: String) {
        lifecycleScope.launch {
            // The log only keeps the invoice code; if the invoice is gone, the resend stops with a
            // toast before anything is sent.
            val facture = withContext(Dispatchers.IO) { db.factureDao().getByCode(log.codeFacture) }
            if (facture == null) {
                Toast.makeText(this@JournalWhatsAppActivity, "Facture introuvable.", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val articles = withContext(Dispatchers.IO) { db.articleFactureDao().getArticlesByFactureSync(facture.codeFacture) }

            Toast.makeText(this@JournalWhatsAppActivity, "Envoi en cours...", Toast.LENGTH_SHORT).show()
            // Passes "MANUEL", the chosen phone and the log's uuid; the returned log's status and
            // error decide which toast is shown.
            val updated = SyradexWhatsAppManager.processAndLogSaleReceipt(
                this@JournalWhatsAppActivity,
                facture,
                articles,
                "MANUEL",
                phone,
                log.uuid
            )
            // loadData starts its own coroutine, so the result toast shows before the refreshed
            // list does.
            loadData()
            if (updated.statutEnvoi == "ENVOYE") {
                Toast.makeText(this@JournalWhatsAppActivity, "Reçu envoyé à +${updated.whatsappNumber} !", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this@JournalWhatsAppActivity, "Échec : ${updated.erreurDetail}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun exportToXlsx() {
        lifecycleScope.launch {
            try {
                // mkdirs does nothing if the folder exists; files stay in the app cache.
                val exportDir = File(cacheDir, "exports").apply { mkdirs() }
                // Minute precision means a second export in the same minute gets the same name,
                // and outputStream truncates and replaces the earlier file.
                val ts = SimpleDateFormat("yyyyMMdd_HHmm", Locale.FRANCE).format(Date())

                // --- Fichier Excel multi-onglets (.xlsx) ---
                val xlsxFile = File(exportDir, "Journal_Ventes_WhatsApp_$ts.xlsx")
                // Built from groupedList and allLogs as last loaded, so the export ignores the
                // current search, mode and chip filters.
                withContext(Dispatchers.IO) {
                    // A formatter of its own for this thread; the list binds the shared one on the main thread.
                    val dateTimeFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
                    val sheet1 = XlsxExporter.SheetData(
                        "Synthèse par N° WhatsApp",
                        listOf("N° WhatsApp", "Client", "Nb Ventes", "Envoyés", "Échecs", "Montant Total (FCFA)", "Dernière Vente"),
                        groupedList.map { grp ->
                            listOf(
                                if (grp.whatsappNumber.isNotBlank()) "+${grp.whatsappNumber}" else "Sans numéro",
                                grp.clientName,
                                grp.salesCount,
                                grp.sentCount,
                                grp.failedCount,
                                grp.totalAmount,
                                if (grp.lastSaleDate > 0L) dateTimeFmt.format(Date(grp.lastSaleDate)) else "-"
                            )
                        }
                    )
                    // One row per stored log, in DAO order, unlike the first sheet, which is
                    // sorted by last sale.
                    val sheet2 = XlsxExporter.SheetData(
                        "Détail Ventes WhatsApp",
                        listOf("Date Vente", "N° Facture", "Client", "N° WhatsApp", "Articles", "Montant TTC (FCFA)", "Mode", "Format", "Statut", "Détail / ID API", "Date Envoi"),
                        allLogs.map { log ->
                            listOf(
                                dateTimeFmt.format(Date(log.dateVente)),
                                log.codeFacture,
                                log.clientNom.ifBlank { "Client Passant" },
                                if (log.whatsappNumber.isNotBlank()) "+${log.whatsappNumber}" else "Sans numéro",
                                log.articlesResume ?: "",
                                log.montantTtc,
                                log.modePaiement,
                                log.formatEnvoi,
                                log.statutEnvoi,
                                log.messageId ?: log.erreurDetail ?: "",
                                dateTimeFmt.format(Date(log.dateEnvoi))
                            )
                        }
                    )
                    // use closes the stream even if XlsxExporter throws; that error then reaches
                    // the catch below.
                    xlsxFile.outputStream().use { out ->
                        XlsxExporter.export(out, sheet1, sheet2)
                    }
                }

                // The authority has to match a FileProvider declared for this package whose paths
                // include cache/exports; otherwise getUriForFile throws and the toast below
                // reports it.
                val uri = FileProvider.getUriForFile(
                    this@JournalWhatsAppActivity, "$packageName.provider", xlsxFile
                )
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Without this grant the receiving app could not read the file behind the
                    // content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(Intent.createChooser(shareIntent, "Ouvrir / Partager Excel (.xlsx)"))

            } catch (e: Exception) {
                // Any failure while writing, getting the URI or starting the chooser ends here as
                // a long toast with the exception message.
                Toast.makeText(this@JournalWhatsAppActivity, "Erreur export : ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
}
