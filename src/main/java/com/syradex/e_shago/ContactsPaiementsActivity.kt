/*
 * Shows a list of contacts with their payment totals, lets the user search and filter it, opens a
 * per-contact payment history sheet, adds contacts, and exports spreadsheets to share. Each
 * onResume loads contacts and payments on the IO dispatcher, caches them in allContacts and
 * allPayments, fills the three KPI views, then calls renderContacts. The search box and the filter
 * chips both call renderContacts, which only re-filters the cached list and never reloads. Exports
 * write an .xlsx file under cacheDir/exports on IO, then hand it to a share chooser through
 * FileProvider.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactsPaiementsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any load can start; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var db: AppDatabase

    private lateinit var etSearchContact: TextInputEditText
    private lateinit var tvKpiContacts: TextView
    private lateinit var tvKpiTotalPaid: TextView
    private lateinit var tvKpiTotalDue: TextView
    private lateinit var tvEmptyContacts: TextView
    private lateinit var recyclerContacts: RecyclerView

    /**
     * Snapshot from the last completed load; renderContacts reads only this list, so searching and
     * filtering never touch the database.
     */
    private var allContacts: List<ContactAggregate> = emptyList()
    private var allPayments: List<PaymentRecord> = emptyList()
    /**
     * French grouping rules; every caller passes a Long, so decimals are dropped before formatting
     * (1250.75 becomes 1250, shown with a group separator).
     */
    private val currencyFmt = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Shared by both adapters for payment timestamps, which are epoch milliseconds wrapped in
     * Date.
     */
    private val dateTimeFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    /**
     * Set from the chip group in onCreate and read only in renderContacts.
     */
    private var filterMode: Int = 0 // 0 Tous / 1 Débiteurs / 2 Payeurs

    /**
     * One payment row; contactKey ties it to a ContactAggregate, and datePaid is epoch
     * milliseconds.
     */
    data class PaymentRecord(
        val contactKey: String,
        val contactName: String,
        val contactPhone: String,
        val referenceCode: String,
        val paymentType: String,
        val description: String,
        val modePaiement: String,
        val amountPaid: Double,
        val datePaid: Long
    )

    /**
     * Per-contact totals plus that contact's payments; lastPaymentDate 0 means no payment, and the
     * sign of totalDue decides which filter mode shows the contact.
     */
    data class ContactAggregate(
        val key: String,
        val name: String,
        val phone: String,
        val email: String,
        val adresse: String,
        val totalPaid: Double,
        val totalDue: Double,
        val paymentsCount: Int,
        val lastPaymentDate: Long,
        val payments: List<PaymentRecord>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts_paiements)
        db = AppDatabase.getDatabase(this)

        /**
         * The toolbar back arrow closes the screen.
         */
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        etSearchContact = findViewById(R.id.etSearchContact)
        tvKpiContacts = findViewById(R.id.tvKpiContacts)
        tvKpiTotalPaid = findViewById(R.id.tvKpiTotalPaid)
        tvKpiTotalDue = findViewById(R.id.tvKpiTotalDue)
        tvEmptyContacts = findViewById(R.id.tvEmptyContacts)
        recyclerContacts = findViewById(R.id.recyclerContacts)
        /**
         * The layout manager is set once here; renderContacts swaps in a new adapter on every
         * render.
         */
        recyclerContacts.layoutManager = LinearLayoutManager(this)

        findViewById<View>(R.id.btnAddContact).setOnClickListener { showAddContactDialog() }
        findViewById<View>(R.id.btnExportExcelAll).setOnClickListener { exportAllExcel() }

        /**
         * With the safe call, if the layout has no chip group, no listener is attached and
         * filterMode stays 0 (all contacts).
         */
        findViewById<ChipGroup>(R.id.cgContactFilters)?.setOnCheckedStateChangeListener { _, checkedIds ->
            val id = checkedIds.firstOrNull() ?: R.id.chipFilterAll
            filterMode = when (id) {
                R.id.chipFilterDebiteurs -> 1
                R.id.chipFilterPayeurs -> 2
                else -> 0
            }
            renderContacts()
        }

        /**
         * Every keystroke re-filters the cached contacts, with no delay or batching.
         */
        etSearchContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = renderContacts()
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means contacts or payments changed on other screens show up
        // when the user returns. The views it updates were already bound in onCreate.
        loadContactsAndPayments()
    }

    /**
     * Prefers the normalized phone as the identity; only when it normalizes to blank does the
     * trimmed, lowercased name count. For example, a blank phone and name " Awa Diop " give "N:awa
     * diop", and a blank phone and name give "UNKNOWN".
     */
    private fun buildKey(name: String?, phone: String): String {
        val normPhone = com.syradex.e_shago.service.SyradexWhatsAppManager.normalizePhoneNumber(phone)
        if (normPhone.isNotBlank()) return "P:$normPhone"
        val cleanName = (name ?: "").trim().lowercase(Locale.getDefault())
        return if (cleanName.isNotBlank()) "N:$cleanName" else "UNKNOWN"
    }

    private fun loadContactsAndPayments() {
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The fields
        // and views are updated only after withContext returns to the main thread.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { loadContactsAndPaymentsData() }

            allContacts = result.first
            allPayments = result.second

            tvKpiContacts.text = allContacts.size.toString()
            // Sums across all contacts, not the filtered list, then truncates: 1500.9 + 200.5 =
            // 1701.4, shown as 1701.
            tvKpiTotalPaid.text = currencyFmt.format(allContacts.sumOf { it.totalPaid }.toLong()) + " F"
            tvKpiTotalDue.text = currencyFmt.format(allContacts.sumOf { it.totalDue }.toLong()) + " F"
            renderContacts()
        }
    }

    private fun renderContacts() {
        // Trimming lets " 77 " match a phone containing "77"; a blank query matches every contact.
        val query = etSearchContact.text?.toString()?.trim().orEmpty().lowercase(Locale.getDefault())
        val filtered = allContacts.filter { c ->
            val matchText = query.isBlank() ||
                    c.name.lowercase(Locale.ROOT).contains(query) ||
                    c.phone.lowercase(Locale.ROOT).contains(query)
            val matchFilter = when (filterMode) {
                // Debtors need a strictly positive balance. Mode 2 takes zero and negative
                // balances, so a contact with totalDue 0.0 appears only under "Payeurs" and
                // "Tous".
                1 -> c.totalDue > 0.0
                2 -> c.totalDue <= 0.0
                else -> true
            }
            matchText && matchFilter
        }
        // The empty-state text also shows when contacts exist but none match the search or filter.
        tvEmptyContacts.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        // Each row click passes the aggregate captured at this render to the payments sheet.
        recyclerContacts.adapter = ContactAdapter(filtered) { showContactPaymentsDialog(it) }
    }

    /**
     * The sheet shows a snapshot of the contact from when it was clicked; it is not refreshed if
     * data reloads while it is open.
     */
    private fun showContactPaymentsDialog(contact: ContactAggregate) {
        val sheet = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_payments, null)
        val tvHeader = view.findViewById<TextView>(R.id.tvDialogContactHeader)
        val tvSummary = view.findViewById<TextView>(R.id.tvDialogContactSummary)
        val btnWhatsApp = view.findViewById<MaterialButton>(R.id.btnSheetWhatsApp)
        val btnCall = view.findViewById<MaterialButton>(R.id.btnSheetCall)
        val btnExportSingle = view.findViewById<MaterialButton>(R.id.btnExportSingleExcel)
        val rv = view.findViewById<RecyclerView>(R.id.recyclerContactPayments)

        // The separator and phone are added only when a phone exists; otherwise the header is just
        // the name.
        tvHeader.text = contact.name + (if (contact.phone.isNotBlank()) " · " + contact.phone else "")
        tvSummary.text = "Payé : ${currencyFmt.format(contact.totalPaid.toLong())} F " +
                "(${contact.paymentsCount}) · Reste dû : ${currencyFmt.format(contact.totalDue.toLong())} F"

        // The call and WhatsApp buttons are disabled and dimmed to 45% opacity when the contact
        // has no phone.
        val hasPhone = contact.phone.isNotBlank()
        btnWhatsApp.isEnabled = hasPhone
        btnCall.isEnabled = hasPhone
        btnWhatsApp.alpha = if (hasPhone) 1f else 0.45f
        btnCall.alpha = if (hasPhone) 1f else 0.45f

        btnWhatsApp.setOnClickListener {
            // Uses the normalized number for the wa.me link; if normalization gives a blank
            // string, the tap does nothing even though the button is enabled.
            val clean = com.syradex.e_shago.service.SyradexWhatsAppManager.normalizePhoneNumber(contact.phone)
            if (clean.isNotBlank()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$clean")))
            }
        }
        btnCall.setOnClickListener {
            // Dials the raw stored phone, not the normalized one; ACTION_DIAL only opens the
            // dialer and places no call.
            if (hasPhone) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.phone}")))
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = PaymentHistoryAdapter(contact.payments)
        btnExportSingle.setOnClickListener { exportSingleContactExcel(contact) }
        sheet.setContentView(view)
        sheet.show()
    }

    /**
     * Builds the add-contact sheet in code instead of inflating a layout.
     */
    private fun showAddContactDialog() {
        val sheet = BottomSheetDialog(this)
        val d = resources.displayMetrics.density
        // Converts dp to pixels by truncation: at density 2.75, dp(12) = 33.
        fun dp(v: Int) = (v * d).toInt()

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_cristal_sheet_top)
            setPadding(dp(20), dp(12), dp(20), dp(22))
        }

        // Creates an outlined, dense input box and its edit text; the caller decides where to add
        // the returned layout.
        fun field(hintText: String, inputType: Int): Pair<TextInputLayout, TextInputEditText> {
            val til = TextInputLayout(
                this, null,
                com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense
            ).apply {
                hint = hintText
                setBoxCornerRadii(dp(12).toFloat(), dp(12).toFloat(), dp(12).toFloat(), dp(12).toFloat())
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = dp(10) }
            }
            // Built with the layout's own context so the edit text picks up the outlined box's
            // theming.
            val et = TextInputEditText(til.context).apply { this.inputType = inputType }
            til.addView(et)
            return til to et
        }

        // Small centred bar drawn as the sheet's drag handle.
        root.addView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(dp(40), dp(4)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = dp(12)
            }
            setBackgroundColor(Color.parseColor("#CBD5E1"))
        })
        root.addView(TextView(this).apply {
            text = "Nouveau Contact"
            textSize = 17f
            setTextColor(Color.parseColor("#0F172A"))
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 0, 0, dp(12))
        })

        val (tilName, etName) = field("Nom complet / Entreprise *", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        val (tilPhone, etPhone) = field("Téléphone / WhatsApp *", InputType.TYPE_CLASS_PHONE)
        val (tilEmail, etEmail) = field("Email (optionnel)", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        root.addView(tilName)
        root.addView(tilPhone)
        root.addView(tilEmail)

        val buttonRow = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, dp(6), 0, 0)
        }

        val btnCancel = MaterialButton(this, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
            text = "Annuler"
            isAllCaps = false
            layoutParams = LinearLayout.LayoutParams(0, dp(44), 1f).apply { marginEnd = dp(8) }
            setOnClickListener { sheet.dismiss() }
        }

        val btnSave = MaterialButton(this).apply {
            text = "Enregistrer"
            isAllCaps = false
            setBackgroundColor(Color.parseColor("#1371DB"))
            setTextColor(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(0, dp(44), 1f)
            setOnClickListener {
                val nom = etName.text?.toString()?.trim().orEmpty()
                val tel = etPhone.text?.toString()?.trim().orEmpty()
                // Only an entry with both fields blank is rejected; a name alone or a phone alone
                // is accepted.
                if (nom.isBlank() && tel.isBlank()) {
                    Toast.makeText(this@ContactsPaiementsActivity, "Saisissez au moins le nom ou le numéro.", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The sheet closes before saving starts, so a save error can't be shown inside it.
                // The email edit text itself, not its text, is passed to saveContactAndReload.
                sheet.dismiss()
                lifecycleScope.launch {
                    saveContactAndReload(nom, tel, etEmail)
                }
            }
        }

        buttonRow.addView(btnCancel)
        buttonRow.addView(btnSave)
        root.addView(buttonRow)
        sheet.setContentView(root)
        sheet.show()
    }

    private fun exportAllExcel() {
        lifecycleScope.launch {
            try {
                // mkdirs is called on every export, so a cleared cache does not break it.
                val exportDir = File(cacheDir, "exports").apply { mkdirs() }
                // The stamp has minute precision, so two exports in the same minute write the same
                // file name and the second replaces the first.
                val stamp = SimpleDateFormat("yyyyMMdd_HHmm", Locale.FRANCE).format(Date())
                val outFile = File(exportDir, "Contacts_Et_Paiements_${stamp}.xlsx")
                // The file is written off the main thread, and sharing resumes on the main thread.
                // Any exception from writing or sharing ends in the toast below.
                withContext(Dispatchers.IO) { writeAllContactsExcel(outFile) }
                shareXlsxFile(outFile, "Contacts & Paiements (.xlsx)")
            } catch (e: Exception) {
                Toast.makeText(this@ContactsPaiementsActivity, "Erreur export Excel : ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun exportSingleContactExcel(contact: ContactAggregate) {
        lifecycleScope.launch {
            try {
                val exportDir = File(cacheDir, "exports").apply { mkdirs() }
                // Any character outside ASCII letters, digits, underscore and hyphen becomes "_",
                // then the name is cut to 24 characters: "Awa Diop & Fils" gives
                // "Awa_Diop___Fils". Contacts whose names clean to the same string share one file.
                val safeName = contact.name.replace(Regex("[^a-zA-Z0-9_-]"), "_").take(24)
                val outFile = File(exportDir, "Paiements_${safeName}.xlsx")
                withContext(Dispatchers.IO) { writeSingleContactExcel(contact, outFile) }
                shareXlsxFile(outFile, "Paiements ${contact.name} (.xlsx)")
            } catch (e: Exception) {
                Toast.makeText(this@ContactsPaiementsActivity, "Erreur export Excel : ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun shareXlsxFile(file: File, title: String) {
        // The authority must match a FileProvider declared as packageName + ".provider" whose
        // paths cover cache/exports; otherwise getUriForFile throws IllegalArgumentException,
        // which the calling export's catch turns into a toast.
        val uri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the chosen app open the content URI without file access of its
            // own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(share, title))
    }

    /**
     * Returns the profiles and the full ledger; the ledger may include entries whose key has no
     * profile.
     */
    private suspend fun loadContactsAndPaymentsData(): Pair<List<ContactAggregate>, List<PaymentRecord>> {
        val savedContacts = db.clientContactDao().getAllActive()
        // Deleted invoices are dropped here, but cancelled ones stay in this list and still feed
        // the contact details in step 3.
        val factures = db.factureDao().getAllFacturesForSync().filter { !it.isDelete }

        val articlesByFac = db.articleFactureDao().getAllActiveArticles().groupBy { it.codeFacture }
        val creances = db.creanceDao().getAllCreancesList()
        val versements = db.versementCreanceDao().getAllVersements()

        val creancesByUuid = creances.associateBy { it.uuid }
        val ledgerPayments = mutableListOf<PaymentRecord>()

        // 1. Registre des achats payés / cash
        for (f in factures) {
            if (f.statut.equals("annulee", ignoreCase = true)) continue
            // Credit-mode invoices are left out of this ledger, so only sales paid at the time
            // count as purchases.
            if (f.nature == "FACTURE" && !f.modePaiement.equals("credit", ignoreCase = true)) {
                val key = buildKey(f.clientNom, f.clientTel.orEmpty())
                // For example, articles (Riz, 2) and (Huile, 1) give "Riz x2, Huile x1"; with no
                // articles, or only a blank result, the label is "Vente directe".
                val itemsList = articlesByFac[f.codeFacture]?.joinToString(", ") { "${it.nomProduit} x${it.quantite}" }?.takeIf { it.isNotBlank() } ?: "Vente directe"
                ledgerPayments.add(
                    PaymentRecord(
                        contactKey = key,
                        contactName = f.clientNom?.takeIf { it.isNotBlank() } ?: "Client Passant",
                        contactPhone = f.clientTel?.trim() ?: "",
                        referenceCode = f.codeFacture,
                        paymentType = "Achat payé",
                        description = itemsList,
                        modePaiement = f.modePaiement.uppercase(Locale.getDefault()),
                        amountPaid = f.montantTTC,
                        datePaid = f.dateCreation
                    )
                )
            }
        }

        // 2. Registre des règlements de créances
        for (v in versements) {
            // An instalment whose créance uuid is not found is silently dropped, because its
            // contact cannot be resolved.
            val cr = creancesByUuid[v.creanceUuid] ?: continue
            val key = buildKey(cr.clientNom, cr.clientTelephone)
            // The transaction code prefers the créance's invoice code and falls back to its own
            // code. The detail text uses the notes first, then the payment reference, then a
            // generated label.
            ledgerPayments.add(
                PaymentRecord(
                    contactKey = key,
                    contactName = cr.clientNom.takeIf { it.isNotBlank() } ?: "Client",
                    contactPhone = cr.clientTelephone.trim(),
                    referenceCode = cr.codeFacture?.takeIf { it.isNotBlank() } ?: cr.codeCreance,
                    paymentType = "Versement créance",
                    description = v.notes?.takeIf { it.isNotBlank() } ?: v.referencePaiement?.takeIf { it.isNotBlank() } ?: "Règlement créance ${cr.codeCreance}",
                    modePaiement = v.modePaiement.uppercase(Locale.getDefault()),
                    amountPaid = v.montant,
                    datePaid = v.dateVersement
                )
            )
        }
        // groupBy at the grouping step keeps this order, so each contact's paymentHistory is also
        // newest first.
        ledgerPayments.sortByDescending { it.datePaid }

        // 3. Agrégation des informations de fiche (meta)
        val metaMap = LinkedHashMap<String, MutableMap<String, String>>()
        // Key "UNKNOWN" never gets a profile, so ledger entries under that key appear only in the
        // returned ledger. The name field may overwrite the "Client Passant" placeholder, but
        // every other field keeps its first non-blank value.
        fun ensureMeta(key: String, name: String?, phone: String?, email: String? = null, adr: String? = null) {
            if (key == "UNKNOWN") return
            val m = metaMap.getOrPut(key) { mutableMapOf("name" to "", "phone" to "", "email" to "", "adr" to "") }
            if (!name.isNullOrBlank() && (m["name"].isNullOrBlank() || m["name"] == "Client Passant")) m["name"] = name.trim()
            if (!phone.isNullOrBlank() && m["phone"].isNullOrBlank()) m["phone"] = phone.trim()
            if (!email.isNullOrBlank() && m["email"].isNullOrBlank()) m["email"] = email.trim()
            if (!adr.isNullOrBlank() && m["adr"].isNullOrBlank()) m["adr"] = adr.trim()
        }

        // Saved contacts are processed first, so their details win over those from invoices and
        // créances.
        savedContacts.forEach { c -> ensureMeta(buildKey(c.nomComplet, c.telephone), c.nomComplet, c.telephone, c.email, c.adresse) }
        factures.forEach { f -> ensureMeta(buildKey(f.clientNom, f.clientTel.orEmpty()), f.clientNom, f.clientTel, f.clientEmail, f.clientAdresse) }
        creances.forEach { cr -> ensureMeta(buildKey(cr.clientNom, cr.clientTelephone), cr.clientNom, cr.clientTelephone, cr.clientEmail, cr.clientAdresse) }

        // 4. Calcul des créances impayées
        val unpaidCreancesByContact = creances
            .filter { it.statut != "SOLDEE" && it.montantRestant > 0.0 }
            .groupBy { buildKey(it.clientNom, it.clientTelephone) }
            .mapValues { (_, list) -> list.sumOf { it.montantRestant } }

        // Unpaid balances above count only créances that are not "SOLDEE" and have montantRestant
        // > 0.
        val transactionsByContact = ledgerPayments.groupBy { it.contactKey }

        // 5. Construction des profils clients fusionnés
        val aggregates = metaMap.map { (key, m) ->
            val txs = transactionsByContact[key] ?: emptyList()
            // A profile without a name is labelled from its phone, for example "Client 0612"; it
            // becomes just "Client " if the phone is also empty.
            val finalName = if (m["name"].isNullOrBlank()) "Client ${m["phone"]}" else m["name"]!!
            // With no transactions, totalPaid is 0, the count is 0 and lastInteractionDate is 0L.
            // Profiles with an outstanding balance sort first, then by name.
            ContactAggregate(
                key = key,
                name = finalName,
                phone = m["phone"] ?: "",
                email = m["email"] ?: "",
                adresse = m["adr"] ?: "",
                totalPaid = txs.sumOf { it.amountPaid },
                totalDue = unpaidCreancesByContact[key] ?: 0.0,
                paymentsCount = txs.size,
                lastPaymentDate = txs.maxOfOrNull { it.datePaid } ?: 0L,
                payments = txs
            )
        }.sortedWith(compareByDescending<ContactAggregate> { it.totalDue > 0.0 }.thenBy { it.name })

        return Pair(aggregates, ledgerPayments)
        }

    private suspend fun saveContactAndReload(
        nom: String,
        tel: String,
        etEmail: TextInputEditText
    ) {
        withContext(Dispatchers.IO) { saveContactInDatabase(nom, tel, etEmail) }
        // Runs only after the write completes, so the reload sees the new contact.
        loadContactsAndPayments()
        Toast.makeText(this, "Contact ajouté !", Toast.LENGTH_SHORT).show()
    }

    private suspend fun saveContactInDatabase(
        nom: String,
        tel: String,
        etEmail: TextInputEditText
    ) {
        val ent = db.entrepriseDao().getFirstEntreprise()
        val dao = db.clientContactDao()
        dao.insertOrUpdate(
            com.syradex.e_shago.data.entity.ClientContact(
                codeEntreprise = ent?.codeEntreprise ?: "",
                nomComplet = nom.ifBlank { tel },
                telephone = tel,
                email = etEmail.text?.toString()?.trim()
            )
        )
    }

    private fun writeAllContactsExcel(outFile: File) {
        val sheet1Header = listOf("Nom Contact", "Téléphone / WhatsApp", "Email", "Adresse", "Nb Paiements", "Total Payé (FCFA)", "Créances Dues (FCFA)", "Dernier Paiement")
        // A lastPaymentDate of zero or less counts as never paid and shows "-"; any positive
        // millisecond time is formatted with a formatter local to this export.
        val exportFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
        val sheet1Rows = allContacts.map { c ->
            listOf<Any?>(c.name, c.phone, c.email, c.adresse, c.paymentsCount, c.totalPaid, c.totalDue, if (c.lastPaymentDate > 0) exportFmt.format(Date(c.lastPaymentDate)) else "-")
        }

        val sheet2Header = listOf("Date & Heure Paiement", "Contact / Client", "Téléphone / WhatsApp", "Type Opération", "Référence", "Ce qu'il a payé", "Mode Paiement", "Montant Payé (FCFA)")
        val sheet2Rows = allPayments.map { p ->
            listOf<Any?>(exportFmt.format(Date(p.datePaid)), p.contactName, p.contactPhone, p.paymentType, p.referenceCode, p.description, p.modePaiement, p.amountPaid)
        }

        // use closes the stream even if export throws, and opening it truncates any existing file.
        java.io.FileOutputStream(outFile).use { fos ->
            com.syradex.e_shago.utils.XlsxExporter.export(
                fos,
                com.syradex.e_shago.utils.XlsxExporter.SheetData("Contacts (Synthèse)", sheet1Header, sheet1Rows),
                com.syradex.e_shago.utils.XlsxExporter.SheetData("Paiements (Qui & Quand)", sheet2Header, sheet2Rows)
            )
        }
    }

    private fun writeSingleContactExcel(contact: ContactAggregate, outFile: File) {
        val sheetHeader = listOf("Date & Heure", "Client", "Téléphone", "Type", "Référence", "Articles / Libellé", "Mode", "Montant Payé (FCFA)")
        val exportFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
        val rows = contact.payments.map { p ->
            listOf<Any?>(exportFmt.format(Date(p.datePaid)), p.contactName, p.contactPhone, p.paymentType, p.referenceCode, p.description, p.modePaiement, p.amountPaid)
        }

        // use closes the stream even when export fails, and any existing file is overwritten.
        java.io.FileOutputStream(outFile).use { fos ->
            com.syradex.e_shago.utils.XlsxExporter.export(fos, com.syradex.e_shago.utils.XlsxExporter.SheetData("Paiements Contact", sheetHeader, rows))
        }
    }

    /**
     * Reuses the item_wa_journal row layout; both the action button and the whole row open the
     * same contact.
     */
    private inner class ContactAdapter(
        private val items: List<ContactAggregate>,
        private val onClick: (ContactAggregate) -> Unit
    ) : RecyclerView.Adapter<ContactAdapter.VH>() {

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvRowTitle)
            val tvBadge: TextView = v.findViewById(R.id.tvRowBadge)
            val tvSubtitle: TextView = v.findViewById(R.id.tvRowSubtitle)
            val tvDetails: TextView = v.findViewById(R.id.tvRowDetails)
            val btnAction: MaterialButton = v.findViewById(R.id.btnRowAction)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wa_journal, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val c = items[position]
            holder.tvTitle.text = c.name
            // The badge counts payments and uses fixed colours whatever the balance.
            holder.tvBadge.text = "${c.paymentsCount} paiement(s)"
            holder.tvBadge.setBackgroundColor(Color.parseColor("#DCFCE7"))
            holder.tvBadge.setTextColor(Color.parseColor("#15803D"))
            holder.tvSubtitle.text = "${if (c.phone.isBlank()) "Sans téléphone" else c.phone} · Payé : ${currencyFmt.format(c.totalPaid.toLong())} F"
            // A lastPaymentDate of 0 marks a contact with no payments, shown as text instead of an
            // epoch-zero date.
            val lastDate = if (c.lastPaymentDate > 0L) dateTimeFmt.format(Date(c.lastPaymentDate)) else "Aucun paiement"
            holder.tvDetails.text = "Dernier : $lastDate · Reste dû : ${currencyFmt.format(c.totalDue.toLong())} F"
            holder.btnAction.text = "Voir paiements"
            holder.btnAction.setOnClickListener { onClick(c) }
            holder.itemView.setOnClickListener { onClick(c) }
        }
    }

    /**
     * Read-only history rows built on the same row layout as the contacts list.
     */
    private inner class PaymentHistoryAdapter(
        private val items: List<PaymentRecord>
    ) : RecyclerView.Adapter<PaymentHistoryAdapter.VH>() {

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tvTitle: TextView = v.findViewById(R.id.tvRowTitle)
            val tvBadge: TextView = v.findViewById(R.id.tvRowBadge)
            val tvSubtitle: TextView = v.findViewById(R.id.tvRowSubtitle)
            val tvDetails: TextView = v.findViewById(R.id.tvRowDetails)
            val btnAction: MaterialButton = v.findViewById(R.id.btnRowAction)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wa_journal, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val p = items[position]
            // The amount is truncated before formatting, so 2500.6 is shown as 2500 with a group
            // separator, followed by the reference code.
            holder.tvTitle.text = "${currencyFmt.format(p.amountPaid.toLong())} FCFA • ${p.referenceCode}"
            holder.tvBadge.text = p.modePaiement
            holder.tvBadge.setBackgroundColor(Color.parseColor("#EBF5FF"))
            holder.tvBadge.setTextColor(Color.parseColor("#1479D1"))
            holder.tvSubtitle.text = "${p.paymentType} • ${dateTimeFmt.format(Date(p.datePaid))}"
            holder.tvDetails.text = p.description
            // Hidden on every bind because the shared row layout has an action button that history
            // rows do not use.
            holder.btnAction.visibility = View.GONE
        }
    }
}
