/*
 * Shows one prospection with its objectives, per-status contact counts, amounts and a searchable,
 * status-filtered contact list. It also lets the user add, edit, re-status, call or soft-delete
 * contacts. onCreate reads the ids, then loadCurrentUserAndSetup sets isAdmin before any list,
 * filter or loader is wired, because the adapter, the contact query and the stats query all branch
 * on that flag. Contacts arrive through a collected flow into allContacts. Each emission is
 * narrowed by the search text and currentFilter into filteredContacts and triggers loadStats.
 * Writes go through the contact DAO on Dispatchers.IO and never touch the displayed list directly,
 * so the screen changes only when the flow emits again.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Prospection
import com.syradex.e_shago.utils.ColorUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import com.syradex.e_shago.data.dao.ProspectionStatsRow

/**
 * Écran Détail Prospection.
 *  - Charge les contacts (filtrés par owner si non-admin).
 *  - Progression calculée depuis le nombre de contacts.
 */
class ProspectionDetailActivity : AppCompatActivity() {

    private lateinit var database: AppDatabase
    /**
     * 0 means no prospection was passed; onCreate finishes the activity in that case before any
     * loading starts.
     */
    private var prospectionId: Long = 0
    /**
     * Taken from the intent, where 0 means absent; onCreate then replaces it with the saved
     * session value, or with 1 when the session has none.
     */
    private var currentUserId: Long = 0
    /**
     * Set once in loadCurrentUserAndSetup and read by the adapter, the contact and stats queries,
     * the amount totals and every edit guard; it stays false until that coroutine sets it.
     */
    private var isAdmin: Boolean = false
    /**
     * Null until loadProspection finishes; while it is null the save dialog falls back to an empty
     * prospection uuid and entreprise 1, and loadStats skips the progress bar.
     */
    private var prospection: Prospection? = null
    /**
     * Last list emitted by the contact flow, before search and chip filtering; for non-admins the
     * amount totals are summed from it.
     */
    private var allContacts: List<ContactProspection> = emptyList()
    /**
     * The subset of allContacts currently handed to the adapter; updateEmptyState chooses between
     * the list and the empty view from it.
     */
    private var filteredContacts: List<ContactProspection> = emptyList()
    /**
     * Either TOUS or one statut code taken from the chips; it is kept across searches so typed
     * text and chip taps combine.
     */
    private var currentFilter: String = "TOUS"

    private lateinit var toolbar: Toolbar
    private lateinit var tvType: TextView
    private lateinit var tvDates: TextView
    private lateinit var tvStatut: TextView
    private lateinit var layoutZones: LinearLayout
    private lateinit var tvZones: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgression: TextView
    private lateinit var tvObjectifContacts: TextView
    private lateinit var tvObjectifRdv: TextView
    private lateinit var tvObjectifVentes: TextView
    private lateinit var tvTotalContacts: TextView
    private lateinit var tvNouveaux: TextView
    private lateinit var tvContactes: TextView
    private lateinit var tvInteresses: TextView
    private lateinit var tvRdvPris: TextView
    private lateinit var tvConvertis: TextView
    private lateinit var tvPerdus: TextView
    private lateinit var tvMontantPotentiel: TextView
    private lateinit var tvMontantRealise: TextView
    private lateinit var etSearch: EditText
    private lateinit var recyclerContacts: RecyclerView
    private lateinit var layoutEmpty: LinearLayout
    private lateinit var fabAddContact: FloatingActionButton

    private lateinit var chipTous: Chip
    private lateinit var chipNouveau: Chip
    private lateinit var chipContacte: Chip
    private lateinit var chipInteresse: Chip
    private lateinit var chipRdv: Chip
    private lateinit var chipConverti: Chip
    private lateinit var chipPerdu: Chip

    private lateinit var adapter: ContactAdapter
    /**
     * Formats dateDebut and dateFin, which are epoch milliseconds wrapped in Date, as two-digit
     * day and month and a four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    companion object {
        // Ordered pairs of stored statut code and displayed label; both dialogs map between
        // position, label and code through this list, so reordering changes which code a picked
        // position writes. RELANCE has no filter chip, so such contacts appear only under TOUS.
        val STATUTS = listOf(
            "NOUVEAU"   to "Nouveau",
            "CONTACTE"  to "Contacté",
            "INTERESSE" to "Intéressé",
            "RDV_PRIS"  to "RDV pris",
            "CONVERTI"  to "Converti",
            "PERDU"     to "Perdu",
            "RELANCE"   to "À relancer"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prospection_detail)

        // The database handle must exist before any loader coroutine runs, since every DAO call
        // below goes through it.
        database = AppDatabase.getDatabase(this)

        // Missing extras read as 0, which the checks below treat as absent.
        prospectionId = intent.getLongExtra("prospection_id", 0)
        currentUserId = intent.getLongExtra("user_id", 0)
        val userRole = intent.getStringExtra("user_role") ?: "user"

        if (currentUserId == 0L) {
            val session = getSharedPreferences("user_session", MODE_PRIVATE)
            // The default 1 applies when neither the intent nor the session holds a user id.
            currentUserId = session.getLong("user_id", 1)
        }

        // Checked after the session fallback but before initViews, so a missing prospection never
        // wires handlers or starts coroutines.
        if (prospectionId == 0L) {
            Toast.makeText(this, "Erreur: Prospection non trouvée", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        initViews()
        setupToolbar()
        // Setup continues asynchronously; until the user lookup returns, no adapter is set and the
        // search box, chips and add button have no listeners.
        loadCurrentUserAndSetup(userRole)
    }

    private fun loadCurrentUserAndSetup(userRoleFromIntent: String) {
        lifecycleScope.launch {
            try {
                // The lookup runs on the IO dispatcher, and the rest of the block resumes on the
                // main thread where views are touched.
                val user = withContext(Dispatchers.IO) {
                    database.userDao().getUserById(currentUserId)
                }

                // A missing user gives a null typeCompte, for which Kotlin's nullable equals
                // returns false, so admin rights then come from the intent role alone; either
                // source saying admin, in any letter case, is enough.
                isAdmin = user?.typeCompte.equals("admin", ignoreCase = true) ||
                        userRoleFromIntent.equals("admin", ignoreCase = true)

                Log.d("ProspectionDetail", "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin")

                // setupRecyclerView must follow the isAdmin assignment because the adapter copies
                // the flag when it is built. loadContacts must follow setupRecyclerView because
                // its emissions call adapter.submitList.
                setupRecyclerView()
                setupSearch()
                setupFilters()
                setupFab()
                updateToolbarSubtitle()
                // loadProspection and loadContacts start separate coroutines with no ordering
                // between them, so a loadStats call from a contact emission may run while
                // prospection is still null.
                loadProspection()
                loadContacts()

            } catch (e: Exception) {
                // If the lookup throws, the intent role alone decides; the same setup then runs,
                // apart from the toolbar subtitle.
                isAdmin = userRoleFromIntent.equals("admin", ignoreCase = true)
                Log.e("ProspectionDetail", "Erreur chargement utilisateur: ${e.message}")

                setupRecyclerView()
                setupSearch()
                setupFilters()
                setupFab()
                loadProspection()
                loadContacts()
            }
        }
    }

    private fun updateToolbarSubtitle() {
        toolbar.subtitle = if (isAdmin) "👑 Admin - Tous les contacts" else "👤 Mes contacts uniquement"
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvType = findViewById(R.id.tvType)
        tvDates = findViewById(R.id.tvDates)
        tvStatut = findViewById(R.id.tvStatut)
        layoutZones = findViewById(R.id.layoutZones)
        tvZones = findViewById(R.id.tvZones)
        progressBar = findViewById(R.id.progressBar)
        tvProgression = findViewById(R.id.tvProgression)
        tvObjectifContacts = findViewById(R.id.tvObjectifContacts)
        tvObjectifRdv = findViewById(R.id.tvObjectifRdv)
        tvObjectifVentes = findViewById(R.id.tvObjectifVentes)
        tvTotalContacts = findViewById(R.id.tvTotalContacts)
        tvNouveaux = findViewById(R.id.tvNouveaux)
        tvContactes = findViewById(R.id.tvContactes)
        tvInteresses = findViewById(R.id.tvInteresses)
        tvRdvPris = findViewById(R.id.tvRdvPris)
        tvConvertis = findViewById(R.id.tvConvertis)
        tvPerdus = findViewById(R.id.tvPerdus)
        tvMontantPotentiel = findViewById(R.id.tvMontantPotentiel)
        tvMontantRealise = findViewById(R.id.tvMontantRealise)
        etSearch = findViewById(R.id.etSearch)
        recyclerContacts = findViewById(R.id.recyclerContacts)
        layoutEmpty = findViewById(R.id.layoutEmpty)
        fabAddContact = findViewById(R.id.fabAddContact)
        chipTous = findViewById(R.id.chipTous)
        chipNouveau = findViewById(R.id.chipNouveau)
        chipContacte = findViewById(R.id.chipContacte)
        chipInteresse = findViewById(R.id.chipInteresse)
        chipRdv = findViewById(R.id.chipRdv)
        chipConverti = findViewById(R.id.chipConverti)
        chipPerdu = findViewById(R.id.chipPerdu)
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupRecyclerView() {
        // Each callback rechecks ownership at tap time, so a non-admin tapping another user's row
        // gets a toast instead of the edit dialog.
        adapter = ContactAdapter(
            onItemClick = { contact ->
                if (!isAdmin && contact.userId != currentUserId) {
                    Toast.makeText(this, "Vous pouvez uniquement consulter vos contacts", Toast.LENGTH_SHORT).show()
                } else {
                    showContactDetail(contact)
                }
            },
            onMenuClick = { contact, view ->
                if (isAdmin || contact.userId == currentUserId) {
                    showContactMenu(contact, view)
                }
            },
            onStatutClick = { contact ->
                if (!isAdmin && contact.userId != currentUserId) {
                    Toast.makeText(this, "Vous pouvez uniquement modifier vos contacts", Toast.LENGTH_SHORT).show()
                } else {
                    showChangeStatutDialog(contact)
                }
            },
            isAdmin = isAdmin,
            currentUserId = currentUserId
        )
        // A vertical linear list; filterContacts feeds it through submitList.
        recyclerContacts.layoutManager = LinearLayoutManager(this)
        recyclerContacts.adapter = adapter
    }

    private fun setupSearch() {
        // afterTextChanged fires after every edit, so the list is refiltered on each keystroke
        // against the in-memory allContacts, with no database query.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = filterContacts(s?.toString() ?: "")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupFilters() {
        val chips = listOf(
            chipTous to "TOUS",
            chipNouveau to "NOUVEAU",
            chipContacte to "CONTACTE",
            chipInteresse to "INTERESSE",
            chipRdv to "RDV_PRIS",
            chipConverti to "CONVERTI",
            chipPerdu to "PERDU"
        )
        chips.forEach { (chip, filter) ->
            chip.setOnClickListener {
                // Unchecks every chip first so only the tapped one stays checked, whatever
                // selection mode the chips have on their own.
                chips.forEach { (c, _) -> c.isChecked = false }
                chip.isChecked = true
                currentFilter = filter
                // Reapplies the current search text so the chip and the query combine.
                filterContacts(etSearch.text?.toString() ?: "")
            }
        }
    }

    private fun setupFab() {
        // Shown for every role; a contact added from it is owned by currentUserId.
        fabAddContact.visibility = View.VISIBLE
        fabAddContact.setOnClickListener { showAddContactDialog(null) }
    }

    private fun loadProspection() {
        lifecycleScope.launch {
            try {
                prospection = withContext(Dispatchers.IO) {
                    fetchProspection()
                }
                prospection?.let { p ->
                    toolbar.title = p.titre
                    tvType.text = p.getTypeLabel()
                    tvDates.text = "Du ${dateFormat.format(Date(p.dateDebut))} au ${dateFormat.format(Date(p.dateFin))}"
                    tvStatut.text = p.getStatutLabel()
                    val statutBg = GradientDrawable().apply {
                        setColor(ColorUtils.parseColorSafe(p.getStatutColor()))
                        cornerRadius = 20f
                    }
                    tvStatut.background = statutBg
                    tvObjectifContacts.text = p.objectifContacts.toString()
                    tvObjectifRdv.text = p.objectifRdv.toString()
                    tvObjectifVentes.text = p.objectifVentes.toString()
                    // An empty zones string hides the whole zone row rather than showing an empty
                    // label.
                    if (p.zones.isNotEmpty()) {
                        layoutZones.visibility = View.VISIBLE
                        tvZones.text = p.zones
                    } else {
                        layoutZones.visibility = View.GONE
                    }
                }
                // Called after prospection is set, so this stats pass can fill the progress bar;
                // contact emissions call loadStats as well.
                loadStats()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionDetailActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadContacts() {
        lifecycleScope.launch {
            try {
                // The branch is chosen once when loading starts; a later change to isAdmin would
                // not switch the query.
                if (isAdmin) {
                    // collectLatest suspends for as long as lifecycleScope lives, so this
                    // coroutine keeps running. Each emitted list replaces allContacts, is
                    // refiltered and reloads stats. Both branches go through handlers that do the
                    // same steps.
                    database.contactProspectionDao().getByProspection(prospectionId).collectLatest { contacts ->
                        loadContactsFirst(contacts)
                    }
                } else {
                    database.contactProspectionDao().getByProspectionAndUser(prospectionId, currentUserId).collectLatest { contacts ->
                        loadContactsSecond(contacts)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun filterContacts(query: String) {
        // Example: query "77" with filter CONVERTI keeps a contact only if nom, prenom, telephone
        // or entreprise contains "77", ignoring case, and its statut is exactly CONVERTI. An empty
        // query keeps every contact of the chosen statut.
        filteredContacts = allContacts.filter { c ->
            val matchesSearch = query.isEmpty() ||
                    c.nom.contains(query, ignoreCase = true) ||
                    c.prenom.contains(query, ignoreCase = true) ||
                    c.telephone.contains(query, ignoreCase = true) ||
                    c.entreprise.contains(query, ignoreCase = true)
            // Status matching is exact and case-sensitive against the stored code.
            val matchesFilter = currentFilter == "TOUS" || c.statut == currentFilter
            matchesSearch && matchesFilter
        }
        adapter.submitList(filteredContacts)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // An empty result hides the list and shows the empty layout, whether it is caused by the
        // search, the chip or no contacts at all.
        if (filteredContacts.isEmpty()) {
            recyclerContacts.visibility = View.GONE
            layoutEmpty.visibility = View.VISIBLE
        } else {
            recyclerContacts.visibility = View.VISIBLE
            layoutEmpty.visibility = View.GONE
        }
    }

    private fun loadStats() {
        lifecycleScope.launch {
            try {
                val stats = withContext(Dispatchers.IO) {
                    loadStatsRow()
                } ?: return@launch
                // Counts come from the stats row and not from the filtered list, so they ignore
                // the search text and the chip.
                tvTotalContacts.text = stats.total.toString()
                tvNouveaux.text = stats.nouveaux.toString()
                tvContactes.text = stats.contactes.toString()
                tvInteresses.text = stats.interesses.toString()
                tvRdvPris.text = stats.rdvPris.toString()
                tvConvertis.text = stats.convertis.toString()
                tvPerdus.text = stats.perdus.toString()

                prospection?.let { p ->
                    val progression = p.getProgression(stats.total)
                    progressBar.progress = progression
                    tvProgression.text = "$progression%"
                }

                // Non-admin totals are summed from allContacts, which for them comes from
                // getByProspectionAndUser. Admins get database totals for the whole prospection,
                // with a null total read as 0.0.
                val montantPotentiel = if (!isAdmin) allContacts.sumOf { it.montantPotentiel } else withContext(Dispatchers.IO) {
                    database.contactProspectionDao().getTotalMontantPotentiel(prospectionId) ?: 0.0
                }
                val montantRealise = if (!isAdmin) allContacts.sumOf { it.montantRealise } else withContext(Dispatchers.IO) {
                    database.contactProspectionDao().getTotalMontantRealise(prospectionId) ?: 0.0
                }
                // The totals are formatted with the same rule as each row's amount.
                tvMontantPotentiel.text = formatMontant(montantPotentiel)
                tvMontantRealise.text = formatMontant(montantRealise)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun formatMontant(montant: Double): String {
        return when {
            // Locale.FRANCE gives a decimal comma, so 1_250_000 becomes "1,3M FCFA" after rounding
            // to one decimal.
            montant >= 1_000_000 -> String.format(Locale.FRANCE, "%.1fM FCFA", montant / 1_000_000)
            // Rounds to whole thousands, so 999_999 gives "1000K FCFA" and 1_500 gives "2K FCFA".
            // Values below 1_000, including negatives, fall to the plain format.
            montant >= 1_000 -> String.format(Locale.FRANCE, "%.0fK FCFA", montant / 1_000)
            else -> String.format(Locale.FRANCE, "%.0f FCFA", montant)
        }
    }

    private fun showAddContactDialog(contact: ContactProspection?) {
        // A null contact means a new one; editing an existing contact needs admin rights or
        // ownership.
        if (contact != null && !isAdmin && contact.userId != currentUserId) {
            Toast.makeText(this, "Vous ne pouvez pas modifier ce contact", Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_contact_prospection)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 95 percent of the screen, for example 1026 pixels on a 1080-pixel display;
        // the transparent window lets the layout's own background shape show.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        val etNom = dialog.findViewById<TextInputEditText>(R.id.etNom)
        val etPrenom = dialog.findViewById<TextInputEditText>(R.id.etPrenom)
        val etTelephone = dialog.findViewById<TextInputEditText>(R.id.etTelephone)
        val etEmail = dialog.findViewById<TextInputEditText>(R.id.etEmail)
        val etEntreprise = dialog.findViewById<TextInputEditText>(R.id.etEntreprise)
        val etFonction = dialog.findViewById<TextInputEditText>(R.id.etFonction)
        val etAdresse = dialog.findViewById<TextInputEditText>(R.id.etAdresse)
        val etZone = dialog.findViewById<TextInputEditText>(R.id.etZone)
        val etSource = dialog.findViewById<TextInputEditText>(R.id.etSource)
        val spinnerStatut = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerStatut)
        val ratingInteret = dialog.findViewById<RatingBar>(R.id.ratingInteret)
        val etMontantPotentiel = dialog.findViewById<TextInputEditText>(R.id.etMontantPotentiel)
        val etNotes = dialog.findViewById<TextInputEditText>(R.id.etNotes)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSave)

        val statutLabels = STATUTS.map { it.second }
        spinnerStatut.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, statutLabels))
        // New contacts start at the first label, Nouveau.
        spinnerStatut.setText(statutLabels[0], false)

        if (contact != null) {
            tvDialogTitle.text = "Modifier le contact"
            etNom.setText(contact.nom)
            etPrenom.setText(contact.prenom)
            etTelephone.setText(contact.telephone)
            etEmail.setText(contact.email)
            etEntreprise.setText(contact.entreprise)
            etFonction.setText(contact.fonction)
            etAdresse.setText(contact.adresse)
            etZone.setText(contact.zone)
            etSource.setText(contact.source)
            val idx = STATUTS.indexOfFirst { it.first == contact.statut }
            // A statut code missing from STATUTS leaves Nouveau shown, so saving without touching
            // the field writes NOUVEAU.
            if (idx >= 0) spinnerStatut.setText(statutLabels[idx], false)
            ratingInteret.rating = contact.niveauInteret.toFloat()
            // The amount is shown truncated to whole units, so 1500.75 appears as 1500 and is
            // saved back as 1500.0 unless it is retyped.
            etMontantPotentiel.setText(contact.montantPotentiel.toInt().toString())
            etNotes.setText(contact.notes)
        }

        btnClose.setOnClickListener { dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSave.setOnClickListener {
            // Only nom is trimmed, so a name made only of spaces counts as empty; the other fields
            // are stored exactly as typed.
            val nom = etNom.text?.toString()?.trim() ?: ""
            val prenom = etPrenom.text?.toString() ?: ""
            val telephone = etTelephone.text?.toString() ?: ""
            val email = etEmail.text?.toString() ?: ""
            val entreprise = etEntreprise.text?.toString() ?: ""
            val fonction = etFonction.text?.toString() ?: ""
            val adresse = etAdresse.text?.toString() ?: ""
            val zone = etZone.text?.toString() ?: ""
            val source = etSource.text?.toString() ?: ""
            val statutLabel = spinnerStatut.text.toString()
            // The dropdown text is matched back to its code by label; text that matches no label
            // becomes NOUVEAU.
            val statut = STATUTS.find { it.second == statutLabel }?.first ?: "NOUVEAU"
            val niveauInteret = ratingInteret.rating.toInt()
            // Empty or non-numeric input becomes 0.0.
            val montantPotentiel = etMontantPotentiel.text?.toString()?.toDoubleOrNull() ?: 0.0
            val notes = etNotes.text?.toString() ?: ""

            if (nom.isEmpty()) {
                etNom.error = "Le nom est obligatoire"
                return@setOnClickListener
            }

            // For an edit, id, uuid, dateContact, montantRealise, userId and dateCreation are
            // carried over, so editing never changes ownership. A new contact gets id 0, a random
            // uuid, the current time and currentUserId. entrepriseId falls back to 1 and
            // prospectionUuid to an empty string while prospection is null.
            val newContact = ContactProspection(
                id = contact?.id ?: 0,
                uuid = contact?.uuid ?: UUID.randomUUID().toString(),
                prospectionId = prospectionId,
                prospectionUuid = prospection?.uuid ?: "",
                nom = nom,
                prenom = prenom,
                telephone = telephone,
                email = email,
                entreprise = entreprise,
                fonction = fonction,
                adresse = adresse,
                zone = zone,
                source = source,
                statut = statut,
                niveauInteret = niveauInteret,
                montantPotentiel = montantPotentiel,
                dateContact = contact?.dateContact ?: System.currentTimeMillis(),
                notes = notes,
                montantRealise = contact?.montantRealise ?: 0.0,
                userId = contact?.userId ?: currentUserId,
                entrepriseId = prospection?.entrepriseId ?: 1L,
                dateCreation = contact?.dateCreation ?: System.currentTimeMillis(),
                dateModification = System.currentTimeMillis()
            )

            saveContact(newContact)
            // The dialog closes before the write finishes; success or failure is reported later by
            // a toast from saveContact.
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun saveContact(contact: ContactProspection) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Id 0 always inserts. A non-zero id is looked up first: an existing row is
                    // updated, keeping its stored id and uuid, and a missing row is inserted with
                    // the given id.
                    if (contact.id == 0L) {
                        database.contactProspectionDao().insert(contact)
                    } else {
                        val existing = database.contactProspectionDao().getById(contact.id)
                        if (existing != null) {
                            database.contactProspectionDao().update(contact.copy(
                                id = existing.id,
                                uuid = existing.uuid
                            ))
                        } else {
                            database.contactProspectionDao().insert(contact)
                        }
                    }
                }
                // The list is not refreshed here; the contact flow collected in loadContacts
                // delivers the change.
                Toast.makeText(this@ProspectionDetailActivity, "✅ Contact enregistré", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionDetailActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showContactDetail(contact: ContactProspection) {
        // Viewing opens the same dialog, prefilled for editing.
        showAddContactDialog(contact)
    }

    private fun showContactMenu(contact: ContactProspection, anchor: View) {
        val isOwner = contact.userId == currentUserId
        val canEdit = isAdmin || isOwner

        // Item ids 1 to 4 are matched in the click listener below. Modifier, Changer statut and
        // Supprimer are added only when the user may edit, and Appeler is always added.
        val popup = PopupMenu(this, anchor)
        if (canEdit) {
            popup.menu.add(0, 1, 0, "Modifier")
            popup.menu.add(0, 2, 1, "Changer statut")
        }
        popup.menu.add(0, 3, 2, "Appeler")
        if (canEdit) {
            popup.menu.add(0, 4, 3, "Supprimer")
        }

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> { showAddContactDialog(contact); true }
                2 -> { showChangeStatutDialog(contact); true }
                3 -> { callContact(contact); true }
                4 -> { confirmDeleteContact(contact); true }
                else -> false
            }
        }
        popup.show()
    }

    private fun showChangeStatutDialog(contact: ContactProspection) {
        // The guard is repeated here because this dialog is reached from the row badge, the row
        // callback and the menu.
        if (!isAdmin && contact.userId != currentUserId) {
            Toast.makeText(this, "Vous ne pouvez pas modifier ce contact", Toast.LENGTH_SHORT).show()
            return
        }

        val statuts = STATUTS.map { it.second }.toTypedArray()
        // A statut missing from STATUTS preselects the first entry.
        val currentIdx = STATUTS.indexOfFirst { it.first == contact.statut }.coerceAtLeast(0)

        AlertDialog.Builder(this)
            .setTitle("Changer le statut")
            .setSingleChoiceItems(statuts, currentIdx) { dialog, which ->
                val newStatut = STATUTS[which].first
                // Picking a row writes at once; there is no confirm button, only Annuler.
                updateContactStatut(contact, newStatut)
                dialog.dismiss()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun updateContactStatut(contact: ContactProspection, newStatut: String) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val existing = database.contactProspectionDao().getById(contact.id)
                    if (existing != null) {
                        // The row is rewritten from the contact passed in, the snapshot held by
                        // the list, with only statut and dateModification changed.
                        database.contactProspectionDao().update(contact.copy(
                            statut = newStatut,
                            dateModification = System.currentTimeMillis()
                        ))
                    }
                }
                Toast.makeText(this@ProspectionDetailActivity, "Statut mis à jour", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionDetailActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun callContact(contact: ContactProspection) {
        if (contact.telephone.isNotEmpty()) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:${contact.telephone}") }
            startActivity(intent)
        } else {
            Toast.makeText(this, "Pas de numéro de téléphone", Toast.LENGTH_SHORT).show()
        }
    }

    private fun confirmDeleteContact(contact: ContactProspection) {
        // Same ownership rule as editing: admins or the contact's owner only.
        if (!isAdmin && contact.userId != currentUserId) {
            Toast.makeText(this, "Vous ne pouvez pas supprimer ce contact", Toast.LENGTH_SHORT).show()
            return
        }

        AlertDialog.Builder(this)
            .setTitle("Supprimer le contact")
            .setMessage("Êtes-vous sûr de vouloir supprimer \"${contact.nomComplet}\" ?")
            .setPositiveButton("Supprimer") { _, _ -> deleteContact(contact) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun deleteContact(contact: ContactProspection) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val existing = database.contactProspectionDao().getById(contact.id)
                    if (existing != null) {
                        // The contact is marked through softDelete by id; the contact flow then
                        // decides whether it still appears.
                        softDeleteContact(existing)
                    }
                }
                Toast.makeText(this@ProspectionDetailActivity, "Contact supprimé", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionDetailActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    inner class ContactAdapter(
        private val onItemClick: (ContactProspection) -> Unit,
        private val onMenuClick: (ContactProspection, View) -> Unit,
        private val onStatutClick: (ContactProspection) -> Unit,
        private val isAdmin: Boolean = false,
        private val currentUserId: Long = 0
    ) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

        /**
         * Replaced as a whole by each submitList call.
         */
        private var items: List<ContactProspection> = emptyList()

        fun submitList(newItems: List<ContactProspection>) {
            items = newItems
            // Redraws every row on each call, so each keystroke or chip tap rebinds all visible
            // rows.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // As an inner class it uses the activity's layoutInflater, and its rows use the
            // activity's formatMontant.
            val view = layoutInflater.inflate(R.layout.item_contact_prospection, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val viewAvatar: View = itemView.findViewById(R.id.viewAvatar)
            private val tvInitiales: TextView = itemView.findViewById(R.id.tvInitiales)
            private val tvNom: TextView = itemView.findViewById(R.id.tvNom)
            private val tvEntreprise: TextView = itemView.findViewById(R.id.tvEntreprise)
            private val tvTelephone: TextView = itemView.findViewById(R.id.tvTelephone)
            private val tvStatut: TextView = itemView.findViewById(R.id.tvStatut)
            private val tvInteret: TextView = itemView.findViewById(R.id.tvInteret)
            private val tvZone: TextView = itemView.findViewById(R.id.tvZone)
            private val tvMontant: TextView = itemView.findViewById(R.id.tvMontant)
            private val tvOwner: TextView = itemView.findViewById(R.id.tvOwner)
            private val btnMenu: ImageButton = itemView.findViewById(R.id.btnMenu)

            fun bind(contact: ContactProspection) {
                // Example: prenom "awa" and nom "diop" give "AD"; a contact with only a nom gives
                // one letter; both empty give "?".
                val initiales = buildList {
                    if (contact.prenom.isNotEmpty()) add(contact.prenom.first().uppercaseChar())
                    if (contact.nom.isNotEmpty()) add(contact.nom.first().uppercaseChar())
                }.ifEmpty { listOf('?') }.joinToString("")
                tvInitiales.text = initiales

                tvNom.text = contact.nomComplet

                if (contact.entreprise.isNotEmpty()) {
                    tvEntreprise.visibility = View.VISIBLE
                    tvEntreprise.text = contact.entreprise
                } else {
                    tvEntreprise.visibility = View.GONE
                }

                // An empty number shows a placeholder text instead of a blank line.
                tvTelephone.text = if (contact.telephone.isNotEmpty()) contact.telephone else "Pas de téléphone"

                tvStatut.text = contact.statutLabel
                val statutBg = GradientDrawable().apply {
                    setColor(ColorUtils.parseColorSafe(contact.statutColor))
                    cornerRadius = 20f
                }
                tvStatut.background = statutBg

                val isOwner = contact.userId == currentUserId
                val canEdit = isAdmin || isOwner
                // The statut badge is made clickable only for rows the user may edit, and only
                // then is the statut dialog callback attached.
                tvStatut.isClickable = canEdit
                if (canEdit) {
                    tvStatut.setOnClickListener { onStatutClick(contact) }
                }

                tvInteret.text = contact.interetStars

                if (contact.zone.isNotEmpty()) {
                    tvZone.visibility = View.VISIBLE
                    tvZone.text = contact.zone
                } else {
                    tvZone.visibility = View.GONE
                }

                // Zero or negative amounts hide the amount label.
                if (contact.montantPotentiel > 0) {
                    tvMontant.visibility = View.VISIBLE
                    tvMontant.text = formatMontant(contact.montantPotentiel)
                } else {
                    tvMontant.visibility = View.GONE
                }

                // Admins see an owner tag that tells their own contacts from other users'; for
                // other users the tag is hidden.
                if (isAdmin) {
                    tvOwner.visibility = View.VISIBLE
                    tvOwner.text = if (contact.userId == currentUserId) "👤 Moi" else "👥 Autre"
                } else {
                    tvOwner.visibility = View.GONE
                }

                btnMenu.visibility = View.VISIBLE
                // The menu button is visible on every row; the onMenuClick callback then ignores
                // taps on contacts the user may not edit.
                btnMenu.setOnClickListener { onMenuClick(contact, it) }

                itemView.setOnClickListener { onItemClick(contact) }
            }
        }
    }

    /**
     * Runs a suspending DAO lookup, so it must be called from a coroutine.
     */
    private suspend fun currentUser() =
        database.userDao().getUserById(currentUserId)

    /**
     * Looks up the prospection by this activity's prospectionId through the prospection DAO.
     */
    private suspend fun fetchProspection() =
        database.prospectionDao().getById(prospectionId)

    /**
     * The search box may be empty or null; orEmpty turns that into an empty query.
     */
    private fun loadContactsFirst(list: List<ContactProspection>) {
        allContacts = list
        val q = etSearch.text?.toString().orEmpty()
        // Runs with the current search text and chip, so a refresh from the database keeps the
        // user's current view.
        filterContacts(q)  // applique le filtre
        // Stats are reloaded on every emission so counts and amounts follow inserts, edits and
        // soft deletes.
        loadStats()
    }

    /**
     * Same order: store the full list before filtering, then refresh stats.
     */
    private fun loadContactsSecond(list: List<ContactProspection>) {
        allContacts = list
        val q = etSearch.text?.toString().orEmpty()
        filterContacts(q)  // applique filtre
        loadStats()
    }

    /**
     * Admins get stats for the whole prospection; other users only their own rows.
     */
    private suspend fun loadStatsRow(): ProspectionStatsRow? {
        val d = database.contactProspectionDao()
        // Both calls may return null, which loadStats treats as nothing to show.
        return if (isAdmin) d.getStatsByProspection(prospectionId)
        else d.getStatsByProspectionAndUser(prospectionId, currentUserId)
    }

    /**
     * Only the contact's id reaches the DAO; the other fields of the passed entity are ignored.
     */
    private suspend fun softDeleteContact(contact: ContactProspection) {
        // On fait un soft-delete du contact
        database.contactProspectionDao().softDelete(contact.id)
    }

    // A contact with id 0 has not been stored yet and is inserted; any other id is updated.
    suspend fun saveContactCoroutine(contact: ContactProspection): Any {
        val dao = database.contactProspectionDao()
        // Returns whatever insert yields, typically the new row id; the update branch returns Unit
        // instead.
        if (contact.id == 0L) {
            return dao.insert(contact)
        } else {
            // Unlike saveContact, no lookup of an existing row is made; the contact is written as
            // passed.
            dao.update(contact)
        }
        return Unit
    }

    /**
     * Changes only the statut column by id, so the contact must already be stored.
     */
    suspend fun updateContactStatutCoroutine(
        contact: ContactProspection,
        newStatut: String
    ) {
        val dao = database.contactProspectionDao()
        // Only the id and the new code are passed, with no modification time, unlike
        // updateContactStatut, which copies the whole contact with a fresh dateModification.
        dao.updateStatut(contact.id, newStatut)
    }
}
