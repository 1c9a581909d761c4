/*
 * Shows the list of prospecting campaigns from the local database and lets an admin create, edit,
 * re-status and delete them. On start the session user id is read and the matching user row
 * decides the admin flag. That flag sets the list adapter, the user filter, the add button and
 * which campaigns are kept: admins keep all of them, others keep only campaigns holding a contact
 * linked to their id. Each emission of the campaign Flow replaces allProspections, and
 * filterProspections narrows it by search text, status chip and type chip before the adapter loads
 * per-row stats into its own cache. Deletes happen locally first and are then passed to
 * DeleteSyncService, and onResume retries pending deletions and refreshes the header counters.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.dao.ProspectionStatsRow
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Prospection
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.databinding.ActivityProspectionBinding
import com.syradex.e_shago.utils.ColorUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.data.entity.Entreprise

class ProspectionActivity : AppCompatActivity() {

    /**
     * Intent extra keys used when opening the detail screen, plus the fixed lists that the
     * add/edit dialog and the list filters rely on.
     */
    companion object {
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_USER_ROLE = "user_role"

        /**
         * Each pair is the stored code, compared with Prospection.typeProspection and with the
         * chip filters once their "TYPE_" prefix is removed, followed by the label shown in the
         * dialog dropdown. Index 0 is the dialog default, and labels must stay unique because
         * saving maps a label back to its code by exact match.
         */
        val TYPES: List<Pair<String, String>> = listOf(
            "TERRAIN"          to "Terrain",
            "TELEPHONIQUE"     to "Téléphonique",
            "RESEAUX_SOCIAUX"  to "Réseaux sociaux",
            "EMAILING"         to "Emailing",
            "MIXTE"            to "Mixte"
        )

        /**
         * Swatches drawn by setupColorPicker, in this order; the first entry equals the initial
         * selectedColor.
         */
        val COLORS: List<String> = listOf(
            "#2196F3", "#4CAF50", "#FF9800", "#F44336",
            "#9C27B0", "#00BCD4", "#795548", "#607D8B"
        )
    }

    /**
     * Set once in onCreate and used by every loader and dialog below.
     */
    private lateinit var binding: ActivityProspectionBinding
    private lateinit var database: AppDatabase
    /**
     * Replaced in setupAdminFilter once the role is known, so always reach it through this field
     * rather than keeping a reference to it.
     */
    private lateinit var adapter: ProspectionAdapter

    /**
     * Taken from the "user_session" preferences, or 1 when no id is stored. It becomes the owner
     * of new campaigns and the key for choosing which contact links belong to the user.
     */
    private var currentUserId: Long = 0L
    /**
     * Stays false until the user row loads, and also when loading fails or the row has no account
     * type.
     */
    private var isAdmin: Boolean = false
    /**
     * Campaigns left after the role rule; filteredProspections is the subset the adapter actually
     * shows after search and chips.
     */
    private var allProspections: List<Prospection> = emptyList()
    private var filteredProspections: List<Prospection> = emptyList()
    /**
     * The two filters exclude each other: a status chip clears the type, and a type chip resets
     * the status to "TOUS".
     */
    private var currentFilter: String = "TOUS"
    private var currentTypeFilter: String = ""

    /**
     * Kept on the activity rather than inside the dialog, so a colour or date picked in one dialog
     * (or loaded while editing) is still set the next time the dialog opens, including for a new
     * campaign.
     */
    private var selectedColor: String = "#2196F3"
    private var selectedDateDebut: Long = System.currentTimeMillis()
    /**
     * 30 days ahead: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The 30L makes this Long
     * arithmetic, because the result exceeds Int's 2,147,483,647.
     */
    private var selectedDateFin: Long = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000

    /**
     * Ids of campaigns that have at least one contact link whose userId is the session user. It
     * stays empty for admins and is computed once per loadProspections call.
     */
    private var prospectionIdsWithUserContacts: Set<Long> = emptySet()

    /**
     * SimpleDateFormat keeps internal state; this shared instance is only used from main-thread
     * code in this class.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    /**
     * French grouping for the report amounts, for example 1500000 is formatted with space
     * separators rather than commas.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * The adapter has to exist before loadCurrentUser runs, because the search watcher and every
     * loader end in adapter.submitList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProspectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        database = AppDatabase.getDatabase(this)

        setupToolbar()
        setupRecyclerView()
        setupSearch()
        setupFilters()
        setupFab()
        loadCurrentUser()
    }

    /**
     * Finds the session user's id and role, then starts the list and stat loaders. If the lookup
     * throws, it treats the user as non-admin and loads anyway, but it skips setupAdminFilter, so
     * the adapter from setupRecyclerView and the layout's default visibilities stay in place.
     */
    private fun loadCurrentUser() {
        val prefs = getSharedPreferences("user_session", Context.MODE_PRIVATE)
        currentUserId = prefs.getLong("user_id", 1L)

        // setupAdminFilter must run before loadProspections because it swaps in a new adapter;
        // reversing them would submit the list to an adapter that is then thrown away.
        lifecycleScope.launch {
            try {
                val user = withContext(Dispatchers.IO) {
                    loadCurrentUserEntity()
                }
                // The match ignores case, so "Admin" or "ADMIN" also count; a missing user or a
                // null type gives false.
                isAdmin = user?.typeCompte?.equals("admin", true) == true
                Log.d("ProspectionActivity", "Utilisateur: ${user?.nomPrenom}, Type: ${user?.typeCompte}, Admin: $isAdmin")

                setupAdminFilter()
                updateToolbarSubtitle()
                loadProspections()
                loadStats()
            } catch (e: Exception) {
                isAdmin = false
                Log.e("ProspectionActivity", "Erreur chargement utilisateur: ${e.message}")
                loadProspections()
                loadStats()
            }
        }
    }

    private fun updateToolbarSubtitle() {
        binding.toolbar.subtitle = if (isAdmin) {
            "👑 Mode Admin - Toutes les campagnes"
        } else {
            "👤 Mes contacts uniquement"
        }
    }

    /**
     * btnHelp is looked up with a nullable call, so a layout without that view just gets no help
     * button.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }
    }

    /**
     * Built before the role is known, so this adapter's own isAdmin is false and it hides row
     * menus. The onMenuClick lambda, however, reads the activity's isAdmin when it is clicked.
     */
    private fun setupRecyclerView() {
        adapter = ProspectionAdapter(
            onItemClick = { openProspectionDetail(it) },
            onMenuClick = { p, view ->
                if (isAdmin) showProspectionMenu(p, view) else openProspectionDetail(p)
            },
            onRapportClick    = { showRapport(it) },
            onCalendrierClick = { showCalendrier(it) },
            isAdmin = isAdmin
        )
        binding.recyclerProspections.layoutManager = LinearLayoutManager(this)
        binding.recyclerProspections.adapter = adapter
    }

    /**
     * Each edit re-filters allProspections in memory; no database query happens per keystroke.
     */
    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filterProspections(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Makes the chips act as one single-choice group by hand: every click unchecks all seven chips
     * and then checks the clicked one. Emailing and mixed types have no chip.
     */
    private fun setupFilters() {
        val filterInfos = listOf(
            binding.chipTous             to "TOUS",
            binding.chipPlanifiee        to "PLANIFIEE",
            binding.chipEnCours          to "EN_COURS",
            binding.chipTerminee         to "TERMINEE",
            binding.chipTerrain          to "TYPE_TERRAIN",
            binding.chipTelephonique     to "TYPE_TELEPHONIQUE",
            binding.chipReseauxSociaux   to "TYPE_RESEAUX_SOCIAUX"
        )

        filterInfos.forEach { (chip, filter) ->
            chip.setOnClickListener {
                filterInfos.forEach { (c, _) -> c.isChecked = false }
                chip.isChecked = true

                // "TYPE_RESEAUX_SOCIAUX" becomes "RESEAUX_SOCIAUX", which matches the code in
                // TYPES and in the stored rows.
                if (filter.startsWith("TYPE_")) {
                    currentTypeFilter = filter.removePrefix("TYPE_")
                    currentFilter     = "TOUS"
                } else {
                    currentFilter     = filter
                    currentTypeFilter = ""
                }
                // Re-applies the current search text so the chip combines with whatever the user
                // has already typed.
                filterProspections(binding.etSearch.text?.toString().orEmpty())
            }
        }
    }

    private fun setupFab() {
        binding.fabAdd.setOnClickListener { showAddProspectionDialog(null) }
    }

    /**
     * Shows the user filter and add button only to admins, and rebuilds the adapter so its isAdmin
     * matches the resolved role.
     */
    private fun setupAdminFilter() {
        if (isAdmin) {
            binding.layoutFilterUser.visibility = View.VISIBLE
            binding.fabAdd.visibility = View.VISIBLE
            loadUsersForFilter()
        } else {
            binding.layoutFilterUser.visibility = View.GONE
            binding.fabAdd.visibility = View.GONE
        }

        // The new adapter starts with no items and an empty stats cache; it fills once
        // loadProspections submits the list.
        adapter = ProspectionAdapter(
            onItemClick = { openProspectionDetail(it) },
            onMenuClick = { p, view ->
                if (isAdmin) showProspectionMenu(p, view) else openProspectionDetail(p)
            },
            onRapportClick    = { showRapport(it) },
            onCalendrierClick = { showCalendrier(it) },
            isAdmin = isAdmin
        )
        binding.recyclerProspections.adapter = adapter
    }

    /**
     * Fills the admin's user dropdown with a "Tous les utilisateurs" entry first, followed by user
     * names in the order the DAO returns them. No selection listener is attached here, so choosing
     * a name does not change the list.
     */
    private fun loadUsersForFilter() {
        lifecycleScope.launch {
            try {
                val users = withContext(Dispatchers.IO) {
                    loadUsers()
                }
                val userNames = mutableListOf("Tous les utilisateurs")
                users.forEach { userNames.add(it.nomPrenom) }
                binding.spinnerUser.setAdapter(
                    ArrayAdapter(this@ProspectionActivity, android.R.layout.simple_spinner_dropdown_item, userNames)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Non-admins first load their linked campaign ids, then the prospection Flow is collected for
     * as long as the activity's lifecycle scope lives. Each emission re-applies the role rule and
     * the current filters. The id set is not recomputed on later emissions, so contacts linked
     * after this call only count the next time this method runs.
     */
    private fun loadProspections() {
        lifecycleScope.launch {
            try {
                prospectionIdsWithUserContacts = if (isAdmin) {
                    emptySet()
                } else {
                    withContext(Dispatchers.IO) {
                        loadProspectionIdsForUser()
                    }
                }

                database.prospectionDao().getAll().collectLatest { list ->
                    allProspections = if (isAdmin) {
                        list
                    } else {
                        list.filter { prospection -> prospectionIdsWithUserContacts.contains(prospection.id) }
                    }
                    filterProspections(binding.etSearch.text?.toString().orEmpty())
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the activity ends the collector quietly
                // instead of showing the error toast.
                if (e is kotlinx.coroutines.CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(this@ProspectionActivity, "Erreur de chargement", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A campaign is kept only when all three tests pass. For example, with query "nord", the
     * "EN_COURS" chip and no type, a running campaign whose zones contain "Zone Nord" is kept,
     * while a planned one with the same zones is dropped. An empty query matches everything.
     */
    private fun filterProspections(query: String) {
        filteredProspections = allProspections.filter { p ->
            val matchSearch = query.isEmpty() ||
                    p.titre.contains(query, ignoreCase = true) ||
                    p.description.contains(query, ignoreCase = true) ||
                    p.zones.contains(query, ignoreCase = true)
            val matchStatut = currentFilter == "TOUS" || p.statut == currentFilter
            val matchType   = currentTypeFilter.isEmpty() || p.typeProspection == currentTypeFilter
            matchSearch && matchStatut && matchType
        }
        adapter.submitList(filteredProspections)
        updateEmptyState()
    }

    /**
     * Swaps between the list and the empty-state layout based on the filtered result, so an active
     * search with no match also shows the empty view.
     */
    private fun updateEmptyState() {
        if (filteredProspections.isEmpty()) {
            binding.recyclerProspections.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerProspections.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Fills the three header counters. The running count comes straight from countEnCours.
     * Contacts and conversions are added up across the current snapshot of the full prospection
     * table, whatever the role, with one stats query per campaign. Null stats add 0.
     */
    private fun loadStats() {
        lifecycleScope.launch {
            try {
                val enCoursCount = withContext(Dispatchers.IO) {
                    database.prospectionDao().countEnCours().toInt()
                }

                val allProspsList = withContext(Dispatchers.IO) {
                    // first() takes the current emission and stops collecting, unlike the
                    // long-lived collector in loadProspections.
                    database.prospectionDao().getAll().first()
                }

                var totalContacts = 0
                var totalConvertis = 0
                for (p in allProspsList) {
                    val stats = withContext(Dispatchers.IO) {
                        statsForLoad(p)
                    }
                    totalContacts += stats?.total ?: 0
                    totalConvertis += stats?.convertis ?: 0
                }

                binding.tvEnCoursCount.text = enCoursCount.toString()
                binding.tvContactsCount.text  = totalContacts.toString()
                binding.tvConvertisCount.text = totalConvertis.toString()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With null this opens an empty form for a new campaign; with a prospection it pre-fills every
     * field and saving updates that row. The dialog is 95% of the screen width and its height
     * follows its content.
     */
    private fun showAddProspectionDialog(prospection: Prospection?) {
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_add_prospection)
            window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val tvTitle       = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val btnClose      = dialog.findViewById<ImageButton>(R.id.btnClose)
        val etTitre       = dialog.findViewById<TextInputEditText>(R.id.etTitre)
        val spinnerType   = dialog.findViewById<AutoCompleteTextView>(R.id.spinnerType)
        val etDescription = dialog.findViewById<TextInputEditText>(R.id.etDescription)
        val etDateDebut   = dialog.findViewById<TextInputEditText>(R.id.etDateDebut)
        val etDateFin     = dialog.findViewById<TextInputEditText>(R.id.etDateFin)
        val etObjContacts = dialog.findViewById<TextInputEditText>(R.id.etObjectifContacts)
        val etObjRdv      = dialog.findViewById<TextInputEditText>(R.id.etObjectifRdv)
        val etObjVentes   = dialog.findViewById<TextInputEditText>(R.id.etObjectifVentes)
        val etBudget      = dialog.findViewById<TextInputEditText>(R.id.etBudget)
        val etMontant     = dialog.findViewById<TextInputEditText>(R.id.etMontantEstime)
        val etZones       = dialog.findViewById<TextInputEditText>(R.id.etZones)
        val etLogistique  = dialog.findViewById<TextInputEditText>(R.id.etLogistique)
        val etEquipe      = dialog.findViewById<TextInputEditText>(R.id.etEquipe)
        val etNotes       = dialog.findViewById<TextInputEditText>(R.id.etNotes)
        val cardCouleur   = dialog.findViewById<CardView>(R.id.cardCouleur)
        val layoutCouleurs= dialog.findViewById<LinearLayout>(R.id.layoutCouleurs)
        val switchRappel  = dialog.findViewById<SwitchMaterial>(R.id.switchRappel)
        val etRappelMin   = dialog.findViewById<TextInputEditText>(R.id.etRappelMinutes)
        val layoutRappel  = dialog.findViewById<TextInputLayout>(R.id.layoutRappelMinutes)
        val btnCancel     = dialog.findViewById<MaterialButton>(R.id.btnCancel)
        val btnSave       = dialog.findViewById<MaterialButton>(R.id.btnSave)

        spinnerType.setAdapter(
            ArrayAdapter(this@ProspectionActivity, android.R.layout.simple_dropdown_item_1line,
                TYPES.map { it.second })
        )
        // Starts on the first type's label; edit mode below may overwrite it.
        spinnerType.setText(TYPES[0].second, false)

        // Clicking a swatch writes selectedColor straight away, even if the dialog is later
        // cancelled.
        setupColorPicker(layoutCouleurs, cardCouleur)

        // Shows the activity-level dates, which may still hold values picked in an earlier dialog.
        etDateDebut.setText(dateFormat.format(Date(selectedDateDebut)))
        etDateFin.setText(dateFormat.format(Date(selectedDateFin)))
        etDateDebut.setOnClickListener {
            showDatePicker(selectedDateDebut) { ts ->
                selectedDateDebut = ts
                etDateDebut.setText(dateFormat.format(Date(ts)))
            }
        }
        etDateFin.setOnClickListener {
            showDatePicker(selectedDateFin) { ts ->
                selectedDateFin = ts
                etDateFin.setText(dateFormat.format(Date(ts)))
            }
        }

        // Hides or shows the reminder minutes field only when the switch changes. In edit mode,
        // setting isChecked below triggers this only if the stored value differs from the switch's
        // current state.
        switchRappel.setOnCheckedChangeListener { _, isChecked ->
            layoutRappel.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Amounts are shown as truncated integers: a budget of 1500.75 appears as "1500" and is
        // saved back as 1500.0 unless the user edits it.
        prospection?.let { p ->
            tvTitle.text = "Modifier la prospection"
            etTitre.setText(p.titre)
            // A stored type not found in TYPES leaves the default label, so saving would turn it
            // into the first type.
            val typeIndex = TYPES.indexOfFirst { it.first == p.typeProspection }
            if (typeIndex >= 0) spinnerType.setText(TYPES[typeIndex].second, false)
            etDescription.setText(p.description)
            selectedDateDebut = p.dateDebut
            selectedDateFin   = p.dateFin
            etDateDebut.setText(dateFormat.format(Date(p.dateDebut)))
            etDateFin.setText(dateFormat.format(Date(p.dateFin)))
            etObjContacts.setText(p.objectifContacts.toString())
            etObjRdv.setText(p.objectifRdv.toString())
            etObjVentes.setText(p.objectifVentes.toString())
            etBudget.setText(p.budgetEstime.toInt().toString())
            etMontant.setText(p.montantEstime.toInt().toString())
            etZones.setText(p.zones)
            etLogistique.setText(p.moyensLogistiques)
            etEquipe.setText(p.equipe)
            etNotes.setText(p.notes)
            selectedColor = p.couleur
            cardCouleur.setCardBackgroundColor(ColorUtils.parseColorSafe(selectedColor))
            switchRappel.isChecked = p.rappelActive
            etRappelMin.setText(p.rappelMinutesAvant.toString())
        }

        btnClose.setOnClickListener { dialog.dismiss() }
        btnCancel.setOnClickListener { dialog.dismiss() }

        // Only the title is required; every other field falls back to a default instead of
        // blocking the save.
        btnSave.setOnClickListener {
            val titre = etTitre.text?.toString()?.trim().orEmpty()
            if (titre.isEmpty()) {
                etTitre.error = "Le titre est obligatoire"
                return@setOnClickListener
            }

            val typeStr     = spinnerType.text.toString()
            // The dropdown text is mapped back to a code by exact label match. Any typed text that
            // matches no label becomes "TERRAIN".
            val typeValue   = TYPES.find { it.second == typeStr }?.first ?: "TERRAIN"
            val descText    = etDescription.text?.toString().orEmpty()
            // Empty or non-numeric input becomes 0 for the targets and amounts, and 60 for the
            // reminder minutes.
            val objContacts = etObjContacts.text?.toString()?.toIntOrNull() ?: 0
            val objRdv      = etObjRdv.text?.toString()?.toIntOrNull() ?: 0
            val objVentes   = etObjVentes.text?.toString()?.toIntOrNull() ?: 0
            val budget      = etBudget.text?.toString()?.toDoubleOrNull() ?: 0.0
            val montant     = etMontant.text?.toString()?.toDoubleOrNull() ?: 0.0
            val zones       = etZones.text?.toString().orEmpty()
            val logistique  = etLogistique.text?.toString().orEmpty()
            val equipe      = etEquipe.text?.toString().orEmpty()
            val notes       = etNotes.text?.toString().orEmpty()
            val rappelActif = switchRappel.isChecked
            val rappelMin   = etRappelMin.text?.toString()?.toIntOrNull() ?: 60
            // Edits keep their company id; new campaigns get 1.
            val entrepriseId = prospection?.entrepriseId ?: 1L

            // id 0 tells saveProspection to insert instead of update. Edits keep their uuid,
            // status, actual budget, achieved amount, owner and creation time, while new campaigns
            // get a random UUID, "PLANIFIEE", the session user and the current time.
            val newProspection = Prospection(
                id                  = prospection?.id ?: 0L,
                uuid                = prospection?.uuid ?: UUID.randomUUID().toString(),
                titre               = titre,
                description         = descText,
                typeProspection     = typeValue,
                statut              = prospection?.statut ?: "PLANIFIEE",
                dateDebut           = selectedDateDebut,
                dateFin             = selectedDateFin,
                objectifContacts    = objContacts,
                objectifRdv         = objRdv,
                objectifVentes      = objVentes,
                budgetEstime        = budget,
                budgetReel          = prospection?.budgetReel ?: 0.0,
                montantEstime       = montant,
                montantRealise      = prospection?.montantRealise ?: 0.0,
                zones               = zones,
                moyensLogistiques   = logistique,
                equipe              = equipe,
                notes               = notes,
                couleur             = selectedColor,
                rappelActive        = rappelActif,
                rappelMinutesAvant  = rappelMin,
                userId              = prospection?.userId ?: currentUserId,
                entrepriseId        = entrepriseId,
                dateCreation        = prospection?.dateCreation ?: System.currentTimeMillis(),
                dateModification    = System.currentTimeMillis()
            )
            saveProspection(newProspection)
            // The dialog closes as soon as the save is launched; write errors surface later as a
            // toast.
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Clears the container first so reopening the dialog does not stack duplicate swatches. Each
     * swatch is 32 dp square with a 16 dp corner radius, which draws a circle.
     */
    private fun setupColorPicker(container: LinearLayout, cardPreview: CardView) {
        container.removeAllViews()
        for (color in COLORS) {
            val colorView = CardView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(32),
                    dpToPx(32)
                ).apply { marginEnd = dpToPx(8) }
                radius = dpToPx(16).toFloat()
                setCardBackgroundColor(ColorUtils.parseColorSafe(color))
                setOnClickListener {
                    selectedColor = color
                    cardPreview.setCardBackgroundColor(ColorUtils.parseColorSafe(color))
                }
            }
            container.addView(colorView)
        }
    }

    /**
     * Calendar's zero-based month goes straight into and out of the picker. The chosen day is
     * stored as local midnight with milliseconds cleared, for example 5 March becomes
     * cal.set(year, 2, 5, 0, 0, 0).
     */
    private fun showDatePicker(initialDate: Long, onDateSelected: (Long) -> Unit) {
        val cal = Calendar.getInstance().apply { timeInMillis = initialDate }
        DatePickerDialog(
            this,
            { _, year, month, day ->
                cal.set(year, month, day, 0, 0, 0)
                cal.set(Calendar.MILLISECOND, 0)
                onDateSelected(cal.timeInMillis)
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * The list is not reloaded here because the collector in loadProspections receives the table
     * change; only the header counters are refreshed.
     */
    private fun saveProspection(prospection: Prospection) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (prospection.id == 0L) database.prospectionDao().insert(prospection)
                    else database.prospectionDao().update(prospection)
                }
                Toast.makeText(this@ProspectionActivity, "✅ Prospection enregistrée", Toast.LENGTH_SHORT).show()
                loadStats()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionActivity, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Passes the campaign id together with the session id and role, so the detail screen can apply
     * the same admin rule.
     */
    private fun openProspectionDetail(prospection: Prospection) {
        val intent = Intent(this, ProspectionDetailActivity::class.java).apply {
            putExtra("prospection_id", prospection.id)
            putExtra(EXTRA_USER_ID,   currentUserId)
            putExtra(EXTRA_USER_ROLE, if (isAdmin) "admin" else "user")
        }
        startActivity(intent)
    }

    /**
     * The item ids 1 to 5 are the keys matched in the listener; the fourth add argument fixes the
     * display order.
     */
    private fun showProspectionMenu(prospection: Prospection, anchor: View) {
        PopupMenu(this, anchor).apply {
            menu.add(0, 1, 0, "Modifier")
            menu.add(0, 2, 1, "Démarrer")
            menu.add(0, 3, 2, "Terminer")
            menu.add(0, 4, 3, "Annuler")
            menu.add(0, 5, 4, "Supprimer")
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    1 -> { showAddProspectionDialog(prospection); true }
                    2 -> { updateProspectionStatut(prospection, "EN_COURS"); true }
                    3 -> { updateProspectionStatut(prospection, "TERMINEE"); true }
                    4 -> { updateProspectionStatut(prospection, "ANNULEE"); true }
                    5 -> { confirmDeleteProspection(prospection); true }
                    else -> false
                }
            }
        }.show()
    }

    /**
     * Changes only the status and modification time on a copy of the row the adapter holds; all
     * other fields are written back as they were when the list last loaded.
     */
    private fun updateProspectionStatut(prospection: Prospection, newStatut: String) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val updated = prospection.copy(
                        statut            = newStatut,
                        dateModification  = System.currentTimeMillis()
                    )
                    database.prospectionDao().update(updated)
                }
                Toast.makeText(this@ProspectionActivity, "Statut mis à jour", Toast.LENGTH_SHORT).show()
                loadStats()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionActivity, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmDeleteProspection(prospection: Prospection) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer la prospection")
            .setMessage("Êtes-vous sûr de vouloir supprimer \"${prospection.titre}\" ?\n\nTous les contacts associés seront également supprimés.")
            .setPositiveButton("Supprimer") { _, _ -> deleteProspection(prospection) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * The company code is read first, using the first company row or an empty string when there is
     * none. The local row is then deleted by id, and the in-memory prospection object is handed to
     * DeleteSyncService, since the row no longer exists to be read.
     */
    private fun deleteProspection(prospection: Prospection) {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    loadFirstEntreprise()
                }
                val entrepriseCode = entreprise?.codeEntreprise ?: ""

                withContext(Dispatchers.IO) {
                    database.prospectionDao().deleteById(prospection.id)
                }

                val deleteSyncService = DeleteSyncService(this@ProspectionActivity)
                val result = withContext(Dispatchers.IO) {
                    deleteSyncService.deleteProspectionWithSync(prospection, entrepriseCode)
                }

                // On success the message tells whether the deletion reached the server or was
                // queued; the queued case is retried by syncPendingDeletionsIfNeeded.
                if (result.success) {
                    val message = if (result.syncedOnline)
                        "Prospection supprimée et synchronisée"
                    else
                        "Prospection supprimée (synchronisation en attente)"
                    Toast.makeText(this@ProspectionActivity, message, Toast.LENGTH_SHORT).show()
                    loadStats()
                } else {
                    Toast.makeText(this@ProspectionActivity, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionActivity, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Null stats make the !! throw inside the IO block, which lands in the catch and shows the
     * report error toast instead of an empty dialog.
     */
    private fun showRapport(prospection: Prospection) {
        lifecycleScope.launch {
            try {
                val stats = withContext(Dispatchers.IO) {
                    prospection.statsForRapport()!!
                }

                val dialog = Dialog(this@ProspectionActivity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_rapport_prospection)
                    window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(
                        (resources.displayMetrics.widthPixels * 0.95).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                dialog.findViewById<TextView>(R.id.tvRapportTitre).text = prospection.titre

                dialog.findViewById<TextView>(R.id.tvRapportType).apply {
                    text = prospection.getTypeLabel()
                    background = GradientDrawable().apply {
                        setColor(ColorUtils.parseColorSafe(prospection.couleur))
                        cornerRadius = 20f
                    }
                }

                dialog.findViewById<TextView>(R.id.tvRapportStatut).apply {
                    text = prospection.getStatutLabel()
                    background = GradientDrawable().apply {
                        setColor(ColorUtils.parseColorSafe(prospection.getStatutColor()))
                        cornerRadius = 20f
                    }
                }

                dialog.findViewById<TextView>(R.id.tvRapportPeriode).text =
                    "${dateFormat.format(Date(prospection.dateDebut))} – ${dateFormat.format(Date(prospection.dateFin))}"

                dialog.findViewById<TextView>(R.id.tvRapportNouveaux).text   = stats.nouveaux.toString()
                dialog.findViewById<TextView>(R.id.tvRapportContactes).text  = stats.contactes.toString()
                dialog.findViewById<TextView>(R.id.tvRapportInteresses).text = stats.interesses.toString()
                dialog.findViewById<TextView>(R.id.tvRapportConvertis).text  = stats.convertis.toString()
                dialog.findViewById<TextView>(R.id.tvRapportRdv).text        = stats.rdvPris.toString()
                dialog.findViewById<TextView>(R.id.tvRapportPerdus).text     = stats.perdus.toString()
                dialog.findViewById<TextView>(R.id.tvRapportTotal).text      = stats.total.toString()

                // For example, 15 contacts against a target of 20 fill 75% of the bar, while the
                // text still shows the raw "15/20".
                dialog.findViewById<ProgressBar>(R.id.progressContacts).progress =
                    calculateProgress(stats.total, prospection.objectifContacts)
                dialog.findViewById<TextView>(R.id.tvProgressContacts).text =
                    "${stats.total}/${prospection.objectifContacts}"

                dialog.findViewById<ProgressBar>(R.id.progressRdv).progress =
                    calculateProgress(stats.rdvPris, prospection.objectifRdv)
                dialog.findViewById<TextView>(R.id.tvProgressRdv).text =
                    "${stats.rdvPris}/${prospection.objectifRdv}"

                dialog.findViewById<ProgressBar>(R.id.progressVentes).progress =
                    calculateProgress(stats.convertis, prospection.objectifVentes)
                dialog.findViewById<TextView>(R.id.tvProgressVentes).text =
                    "${stats.convertis}/${prospection.objectifVentes}"

                // Amounts are truncated to whole units, given French digit grouping and followed
                // by " FCFA".
                dialog.findViewById<TextView>(R.id.tvRapportBudgetEstime).text =
                    "${numberFormat.format(prospection.budgetEstime.toLong())} FCFA"
                dialog.findViewById<TextView>(R.id.tvRapportBudgetReel).text =
                    "${numberFormat.format(prospection.budgetReel.toLong())} FCFA"
                dialog.findViewById<TextView>(R.id.tvRapportMontantEstime).text =
                    "${numberFormat.format(prospection.montantEstime.toLong())} FCFA"
                dialog.findViewById<TextView>(R.id.tvRapportMontantRealise).text =
                    "${numberFormat.format(prospection.montantRealise.toLong())} FCFA"

                // Integer percentage truncated toward zero: 2 converted out of 3 gives 200 / 3 =
                // 66%. Multiplying before dividing avoids getting 0 for any rate under 100%.
                val tauxConversion = if (stats.total > 0) (stats.convertis * 100 / stats.total) else 0
                dialog.findViewById<TextView>(R.id.tvRapportTauxConversion).text = "$tauxConversion%"

                // The notes block is hidden when the notes are empty.
                val layoutNotes = dialog.findViewById<View>(R.id.layoutRapportNotes)
                if (prospection.notes.isNotEmpty()) {
                    layoutNotes.visibility = View.VISIBLE
                    dialog.findViewById<TextView>(R.id.tvRapportNotes).text = prospection.notes
                } else {
                    layoutNotes.visibility = View.GONE
                }

                dialog.findViewById<View>(R.id.btnCloseRapport).setOnClickListener { dialog.dismiss() }
                dialog.findViewById<View>(R.id.btnFermerRapport).setOnClickListener { dialog.dismiss() }

                dialog.show()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionActivity, "Erreur lors du chargement du rapport", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns 0 when there is no positive target, which avoids dividing by zero, and caps the
     * result at 100: 30 done against 20 gives 150, shown as 100.
     */
    private fun calculateProgress(current: Int, objective: Int): Int {
        if (objective <= 0) return 0
        return (current.toFloat() / objective * 100).toInt().coerceIn(0, 100)
    }

    /**
     * Opens a dialog listing the campaign's contacts that have an appointment date, earliest
     * first, with the campaign's dates and length in the header.
     */
    private fun showCalendrier(prospection: Prospection) {
        lifecycleScope.launch {
            try {
                val contactsAvecRdv = withContext(Dispatchers.IO) {
                    prospection.contactsForCalendar()
                }

                val dialog = Dialog(this@ProspectionActivity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_calendrier_prospection)
                    window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                    window?.setLayout(
                        (resources.displayMetrics.widthPixels * 0.95).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                dialog.findViewById<TextView>(R.id.tvCalendrierTitre).text = prospection.titre
                dialog.findViewById<TextView>(R.id.tvCalendrierDateDebut).text =
                    dateFormat.format(Date(prospection.dateDebut))
                dialog.findViewById<TextView>(R.id.tvCalendrierDateFin).text =
                    dateFormat.format(Date(prospection.dateFin))

                // Whole days between start and end, rounded down: the default 2,592,000,000 ms
                // range gives 30, and 30 days plus 23 hours is also 30.
                val dureeJours = ((prospection.dateFin - prospection.dateDebut) / (1000L * 60 * 60 * 24)).toInt()
                dialog.findViewById<TextView>(R.id.tvCalendrierDuree).text = "$dureeJours j"
                dialog.findViewById<TextView>(R.id.tvCalendrierNbRdv).text = "${contactsAvecRdv.size} RDV"

                val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerCalendrier)
                val layoutEmpty  = dialog.findViewById<View>(R.id.layoutCalendrierEmpty)

                if (contactsAvecRdv.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    layoutEmpty.visibility  = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    layoutEmpty.visibility  = View.GONE
                    recyclerView.layoutManager = LinearLayoutManager(this@ProspectionActivity)
                    recyclerView.adapter = RdvCalendrierAdapter(contactsAvecRdv)
                }

                dialog.findViewById<View>(R.id.btnCloseCalendrier).setOnClickListener { dialog.dismiss() }
                dialog.findViewById<View>(R.id.btnFermerCalendrier).setOnClickListener { dialog.dismiss() }

                dialog.show()
            } catch (e: Exception) {
                Toast.makeText(this@ProspectionActivity, "Erreur lors du chargement du calendrier", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The result is truncated, for example 32 dp at density 2.625 gives 84 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * onResume also runs right after onCreate, so on first launch loadStats runs here as well as
     * from loadCurrentUser.
     */
    override fun onResume() {
        super.onResume()
        loadStats()
        // ✅ Sync automatique des suppressions en attente au retour sur l'activité
        syncPendingDeletionsIfNeeded()
    }

    /**
     * Checks for queued deletions and, only if there are any, asks DeleteSyncService to push them.
     * Successes and failures each get their own toast, so both can appear after a single pass;
     * exceptions are only logged.
     */
    private fun syncPendingDeletionsIfNeeded() {
        lifecycleScope.launch {
            try {
                val deleteSyncService = DeleteSyncService(this@ProspectionActivity)
                val pendingCount = withContext(Dispatchers.IO) {
                    // Counts the deletions still waiting in the delete result table. If there are
                    // none, the sync service is not called.
                    pendingDeletionCount()
                }
                if (pendingCount > 0) {
                    Log.d("ProspectionActivity", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")
                    val result = withContext(Dispatchers.IO) {
                        deleteSyncService.syncPendingDeletions()
                    }
                    if (result.synced > 0) {
                        Toast.makeText(this@ProspectionActivity, "✅ ${result.synced} suppression(s) synchronisée(s)", Toast.LENGTH_SHORT).show()
                        Log.d("ProspectionActivity", "✅ ${result.synced} suppression(s) synchronisée(s)")
                    }
                    if (result.failed > 0) {
                        Toast.makeText(this@ProspectionActivity, "⚠️ ${result.failed} suppression(s) en échec (réessayera plus tard)", Toast.LENGTH_LONG).show()
                        Log.w("ProspectionActivity", "⚠️ ${result.failed} suppression(s) en échec")
                    }
                }
            } catch (e: Exception) {
                Log.e("ProspectionActivity", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }
    
    // Dialog d'aide pour les prospections
    private fun showHelpDialog() {
        // The help dialog is 92% of the screen width and 85% of its height. Both close buttons are
        // looked up with nullable calls, so a missing view leaves that button without a listener
        // instead of crashing.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_prospection)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        
        // Taille : 92% largeur, 85% hauteur
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            height
        )
        
        // Boutons de fermeture
        dialog.findViewById<android.widget.ImageView>(R.id.btnCloseHelp)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<android.view.View>(R.id.btnCloseHelpBottom)?.setOnClickListener { dialog.dismiss() }
        
        dialog.show()
    }

    /**
     * Shows the filtered campaigns. Each submitList redraws every row and then starts one stats
     * query per item; results go into statsCache and only the matching row is redrawn. The isAdmin
     * passed in here controls whether the row menu is shown.
     */
    inner class ProspectionAdapter(
        private val onItemClick:        (Prospection) -> Unit,
        private val onMenuClick:        (Prospection, View) -> Unit,
        private val onRapportClick:     (Prospection) -> Unit,
        private val onCalendrierClick:  (Prospection) -> Unit,
        private val isAdmin: Boolean = false
    ) : RecyclerView.Adapter<ProspectionAdapter.ViewHolder>() {

        private var items = listOf<Prospection>()
        /**
         * Keyed by prospection id and never cleared, so stats survive new lists, and entries for
         * campaigns that are no longer listed stay in the map.
         */
        private val statsCache = mutableMapOf<Long, ProspectionStatsRow?>()

        /**
         * Because every call reloads stats for all items, each search keystroke or chip click runs
         * one query per listed campaign.
         */
        fun submitList(newItems: List<Prospection>) {
            items = newItems
            notifyDataSetChanged()
            newItems.forEach { loadStatsForItem(it.id) }
        }

        /**
         * The index is looked up after the query because items may have been replaced in the
         * meantime; a campaign that has dropped out of the list (index -1) is cached but not
         * redrawn.
         */
        private fun loadStatsForItem(prospectionId: Long) {
            this@ProspectionActivity.lifecycleScope.launch {
                try {
                    val stats = kotlinx.coroutines.withContext(Dispatchers.IO) {
                        loadProspectionStats(prospectionId)
                    }
                    statsCache[prospectionId] = stats
                    val index = items.indexOfFirst { it.id == prospectionId }
                    if (index != -1) notifyItemChanged(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_prospection, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        /**
         * Looks up every row view once per holder, so bind only assigns values.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val viewColorIndicator: View        = itemView.findViewById(R.id.viewColorIndicator)
            private val tvTitre:            TextView    = itemView.findViewById(R.id.tvTitre)
            private val tvType:             TextView    = itemView.findViewById(R.id.tvType)
            private val tvStatut:           TextView    = itemView.findViewById(R.id.tvStatut)
            private val tvDates:            TextView    = itemView.findViewById(R.id.tvDates)
            private val layoutZones:        View        = itemView.findViewById(R.id.layoutZones)
            private val tvZones:            TextView    = itemView.findViewById(R.id.tvZones)
            private val progressBar:        ProgressBar = itemView.findViewById(R.id.progressBar)
            private val tvProgression:      TextView    = itemView.findViewById(R.id.tvProgression)
            private val tvContactsTotal:    TextView    = itemView.findViewById(R.id.tvContactsTotal)
            private val tvRdvTotal:         TextView    = itemView.findViewById(R.id.tvRdvTotal)
            private val tvConvertisTotal:   TextView    = itemView.findViewById(R.id.tvConvertisTotal)
            private val tvMontant:          TextView    = itemView.findViewById(R.id.tvMontant)
            private val btnRapport:         ImageButton = itemView.findViewById(R.id.btnRapport)
            private val btnCalendrier:      ImageButton = itemView.findViewById(R.id.btnCalendrier)
            private val btnMenu:            ImageButton = itemView.findViewById(R.id.btnMenu)

            /**
             * Fills a row from the campaign and any cached stats, and re-assigns the click
             * listeners on each bind so they refer to this row's current item.
             */
            fun bind(prospection: Prospection) {
                viewColorIndicator.background = GradientDrawable().apply {
                    setColor(ColorUtils.parseColorSafe(prospection.couleur))
                    cornerRadius = 4f
                }

                tvTitre.text = prospection.titre
                tvType.text  = prospection.getTypeLabel()

                tvStatut.text       = prospection.getStatutLabel()
                tvStatut.background = GradientDrawable().apply {
                    setColor(ColorUtils.parseColorSafe(prospection.getStatutColor()))
                    cornerRadius = 20f
                }

                tvDates.text = "Du ${dateFormat.format(Date(prospection.dateDebut))} au ${dateFormat.format(Date(prospection.dateFin))}"

                if (prospection.zones.isNotEmpty()) {
                    layoutZones.visibility = View.VISIBLE
                    tvZones.text = prospection.zones
                } else {
                    layoutZones.visibility = View.GONE
                }

                // ✅ Utilisation des stats chargées de façon asynchrone
                val realTotalContacts  = statsCache[prospection.id]?.total     ?: 0
                // Until loadStatsForItem finishes, the cache has no entry and the row shows 0 for
                // contacts, appointments and conversions.
                val realContactsPlanif = statsCache[prospection.id]?.rdvPris   ?: 0
                val realContactsRealise = statsCache[prospection.id]?.convertis ?: 0

                tvContactsTotal.text  = realTotalContacts.toString()
                tvRdvTotal.text       = realContactsPlanif.toString()
                tvConvertisTotal.text = realContactsRealise.toString()

                // Progression basée sur les vraies données
                val progress = prospection.getProgression(realTotalContacts)
                // The progress comes from the campaign's own calculation, fed with the cached
                // contact total, not a stored counter.
                progressBar.progress = progress
                tvProgression.text   = "$progress%"

                // Compact amount with French decimals: 2,500,000 gives "2,5M" and 45,300 gives
                // "45K". Because %.0f rounds, 999,999 becomes 999.999 and is shown as "1000K"
                // rather than switching to millions.
                val montant = prospection.montantRealise
                val montantStr = when {
                    montant >= 1_000_000 -> String.format(Locale.FRANCE, "%.1fM", montant / 1_000_000)
                    montant >= 1_000     -> String.format(Locale.FRANCE, "%.0fK", montant / 1_000)
                    else                 -> String.format(Locale.FRANCE, "%.0f", montant)
                }
                tvMontant.text = montantStr

                // Uses the adapter's own isAdmin, so the first adapter built before the role was
                // known hides every menu button.
                btnMenu.visibility = if (isAdmin) View.VISIBLE else View.GONE

                itemView.setOnClickListener      { onItemClick(prospection) }
                btnMenu.setOnClickListener       { v -> onMenuClick(prospection, v) }
                btnRapport.setOnClickListener    { onRapportClick(prospection) }
                btnCalendrier.setOnClickListener { onCalendrierClick(prospection) }
            }
        }
    }

    /**
     * Shows a fixed list of contacts with their appointment day, month, company, phone and status
     * badge; the list is passed once at construction and never changes.
     */
    inner class RdvCalendrierAdapter(private val items: List<ContactProspection>) :
        RecyclerView.Adapter<RdvCalendrierAdapter.ViewHolder>() {

        /**
         * Short French month name and two-digit day, both shown on the appointment's date tile.
         */
        private val monthFormat = SimpleDateFormat("MMM", Locale.FRANCE)
        private val dayFormat   = SimpleDateFormat("dd",  Locale.FRANCE)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_rdv_calendrier, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvJour:       TextView = itemView.findViewById(R.id.tvRdvJour)
            private val tvMois:       TextView = itemView.findViewById(R.id.tvRdvMois)
            private val tvNom:        TextView = itemView.findViewById(R.id.tvRdvNomContact)
            private val tvEntreprise: TextView = itemView.findViewById(R.id.tvRdvEntreprise)
            private val tvTelephone:  TextView = itemView.findViewById(R.id.tvRdvTelephone)
            private val tvStatut:     TextView = itemView.findViewById(R.id.tvRdvStatut)

            /**
             * A contact with no appointment date shows "--" in both date fields, and empty company
             * or phone shows a dash.
             */
            fun bind(contact: ContactProspection) {
                val dateRdvObj = contact.dateRdv?.let { Date(it) }

                tvJour.text = dateRdvObj?.let { dayFormat.format(it) } ?: "--"
                tvMois.text = dateRdvObj?.let { monthFormat.format(it) } ?: "--"
                tvNom.text  = contact.nomComplet

                val entreprise = contact.entreprise
                tvEntreprise.text = if (entreprise.isEmpty()) "—" else entreprise
                val telephone = contact.telephone
                tvTelephone.text = if (telephone.isNotEmpty()) telephone else "—"

                tvStatut.text       = contact.statutLabel
                tvStatut.background = GradientDrawable().apply {
                    setColor(ColorUtils.parseColorSafe(contact.statutColor))
                    cornerRadius = 20f
                }
            }
        }
    }

    // ===== EXTENSIONS DE DONNÉES =====

    internal suspend fun Prospection.contactsForCalendar(): List<ContactProspection> =
        withContext(Dispatchers.IO) {
            // Keeps only contacts with an appointment date and sorts them ascending, so the
            // earliest appointment comes first.
            database.contactProspectionDao()
                .getByProspectionList(id)
                .filter { it.dateRdv != null }
                .sortedBy { it.dateRdv }
        }

    /**
     * Returns null when the DAO finds no stats row; showRapport turns that into an error toast.
     */
    internal suspend fun Prospection.statsForRapport(): ProspectionStatsRow? =
        withContext(Dispatchers.IO) {
            database.contactProspectionDao().getStatsByProspection(id)
        }

    /**
     * Writes only the status column by id, without touching dateModification, unlike
     * updateProspectionStatut, which rewrites the whole row.
     */
    internal suspend fun applyProspectionStatut(prospection: Prospection, newStatut: String) {
        database.prospectionDao().updateStatut(prospection.id, newStatut)
    }

    // ===== CHARGEMENT =====

    internal suspend fun countEnCours(): Int =
        withContext(Dispatchers.IO) {
            // Admins get the global count of "EN_COURS" rows; everyone else gets countByUser for
            // the session user id.
            if (isAdmin) database.prospectionDao().countByStatut("EN_COURS")
            else database.prospectionDao().countByUser(currentUserId)
        }

    // ===== CHARGEMENT =====

    internal suspend fun loadUsers(): List<User> =
        withContext(Dispatchers.IO) { database.userDao().getAllUsersList() }

    /**
     * Does not switch dispatcher itself; the caller runs it inside Dispatchers.IO.
     */
    internal suspend fun pendingDeletionCount(): Int {
        return database.deleteResultDao().countPendingDeletions()
    }

    /**
     * Uses prospectionIdsWithUserContacts as it currently stands, so it must be filled before this
     * runs, then re-applies the search and chip filters to the result.
     */
    private fun applyProspections(list: List<Prospection>) {
            // Agents non-admin : montrer les prospections EN_COURS + celles où ils contactent des prospects
            allProspections = if (isAdmin) list else list.filter {
                it.statut == "EN_COURS" || it.id in prospectionIdsWithUserContacts
            }
            filterProspections(binding.etSearch.text?.toString() ?: "")
    }

    /**
     * Removes the contact links of one campaign; the caller supplies the dispatcher.
     */
    private suspend fun deleteProspectionLinks(prospection: Prospection) {
            database.contactProspectionDao().deleteByProspection(prospection.id)
    }

    /**
     * Returns null when no user has the session id, which loadCurrentUser treats as non-admin.
     */
    private suspend fun loadCurrentUserEntity(): User? {
        return database.userDao().getUserById(currentUserId)
    }

    /**
     * Used only to get the company code that deleteProspection passes to the sync service.
     */
    private suspend fun loadFirstEntreprise(): Entreprise? =
        database.entrepriseDao().getFirstEntreprise()

    /**
     * Loads every contact link and filters in memory. The set removes duplicates, so a user with
     * five contacts in one campaign adds that campaign id once.
     */
    private suspend fun loadProspectionIdsForUser(): Set<Long> {
            val allLinks = database.contactProspectionDao().getAllList()
            return allLinks.filter { it.userId == currentUserId }.map { it.prospectionId }.toSet()
    }

    /** Charge les stats depuis la BD locale. */
    internal suspend fun loadProspectionStats(prospectionId: Long): ProspectionStatsRow? =
        withContext(Dispatchers.IO) {
            // Same stats query as statsForRapport and statsForLoad; the adapter calls it with only
            // an id.
            database.contactProspectionDao().getStatsByProspection(prospectionId)
        }

    /**
     * Used by loadStats once per campaign to add up the header totals.
     */
    internal suspend fun statsForLoad(prospection: Prospection): ProspectionStatsRow? =
        withContext(Dispatchers.IO) {
            database.contactProspectionDao().getStatsByProspection(prospection.id)
        }
}
