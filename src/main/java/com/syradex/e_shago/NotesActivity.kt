/*
 * Shows the signed-in user's notes in a searchable, filterable grid or list, and lets the user
 * create, edit, pin, archive, recolor and delete them. A filter chip sets currentFilter. loadNotes
 * then runs loadNotesList on the IO dispatcher to fetch the matching rows into allNotes,
 * applyFilters narrows them by the search text into filteredNotes, and updateUI hands them to
 * NoteAdapter and refreshes the counters. Save, pin, archive and color writes end by calling
 * loadNotes again, and a delete does so when it succeeds. The add/edit dialog shares recorder and
 * player state with the activity, and that state is released on cancel, on dismiss and in
 * onDestroy. Saving schedules or cancels a reminder through NoteNotificationManager, deletions go
 * through DeleteSyncService, and its pending queue is retried on every onResume.
 */
package com.syradex.e_shago

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CouleursNote
import com.syradex.e_shago.data.entity.FrequenceRappel
import com.syradex.e_shago.data.entity.Note
import com.syradex.e_shago.data.entity.PrioriteNote
import com.syradex.e_shago.utils.ColorUtils
import com.syradex.e_shago.utils.NoteNotificationManager
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Keeps two note lists: allNotes holds the rows loaded for the current filter, and filteredNotes
 * holds the search-narrowed subset the adapter shows. The three counters are read from the
 * database separately and ignore both the filter and the search.
 */
class NotesActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view setup, because loadEntrepriseLogo and every suspend
     * helper below read it; none of them may run before onCreate.
     */
    internal lateinit var database: AppDatabase
    private lateinit var toolbar: MaterialToolbar
    private lateinit var searchView: SearchView
    private lateinit var chipAll: Chip
    private lateinit var chipPinned: Chip
    private lateinit var chipScheduled: Chip
    private lateinit var chipArchived: Chip
    private lateinit var recyclerViewNotes: RecyclerView
    private lateinit var emptyStateLayout: LinearLayout
    private lateinit var emptyStateText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var fabAddNote: ExtendedFloatingActionButton
    /**
     * Created in setupRecyclerView, so updateUI must not run before that call.
     */
    private lateinit var adapter: NoteAdapter
    
    // Statistiques
    private var tvTotalNotes: TextView? = null
    private var tvEpinglees: TextView? = null
    private var tvRappels: TextView? = null
    private var tvCountLabel: TextView? = null
    
    // État de la vue
    private var isGridView = true  // true = grille, false = liste
    
    // Données
    private var allNotes = listOf<Note>()
    private var filteredNotes = listOf<Note>()
    /**
     * Stays 1 until loadCurrentUser reads the session preferences, and 1 is also the fallback when
     * no user_id is stored.
     */
    internal var currentUserId = 1L
    /**
     * An empty string means no text filtering at all.
     */
    private var searchQuery = ""
    /**
     * Applied in the database query chosen by loadNotesList, not in applyFilters, which is why
     * changing it requires a reload.
     */
    internal var currentFilter = NoteFilter.ALL
    
    enum class NoteFilter {
        ALL, PINNED, SCHEDULED, ARCHIVED
    }
    
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.FRANCE)
    /**
     * Day-first pattern with a 24-hour clock; it labels the reminder button and is used only from
     * main-thread callbacks.
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
    
    // Audio recording
    private var mediaRecorder: MediaRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Audio file attached to the note open in the dialog. It is seeded from the edited note,
     * replaced by each new recording, and written into the saved Note.
     */
    private var currentAudioPath: String? = null
    private var isRecording = false
    private var isPlaying = false
    /**
     * Wall-clock start of the current recording. For example, a start at 10000 and a stop at 73500
     * give 63500 ms, shown as "01:03".
     */
    private var recordingStartTime = 0L
    
    companion object {
        /**
         * Request code passed along with the RECORD_AUDIO permission request.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
    }

    /**
     * The order matters here. The notification channel is created before any reminder can be
     * scheduled, and the database is set before initViews starts the logo load. The adapter must
     * exist before loadNotes reaches updateUI, and the user id must be read before the query uses
     * it. onResume also calls loadNotes, so the first display triggers two loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes)
        
        // Initialiser le canal de notifications
        NoteNotificationManager.createNotificationChannel(this)
        
        database = AppDatabase.getDatabase(this)
        
        initViews()
        setupToolbar()
        setupSearch()
        setupFilters()
        setupRecyclerView()
        loadCurrentUser()
        loadNotes()
    }

    /**
     * Binds every view and wires the FAB, which opens the dialog with null, meaning a new note. It
     * also wires the grid/list toggle, found with a safe call so a missing button is tolerated.
     */
    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        searchView = findViewById(R.id.searchView)
        chipAll = findViewById(R.id.chipAll)
        chipPinned = findViewById(R.id.chipPinned)
        chipScheduled = findViewById(R.id.chipScheduled)
        chipArchived = findViewById(R.id.chipArchived)
        recyclerViewNotes = findViewById(R.id.recyclerViewNotes)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        emptyStateText = findViewById(R.id.emptyStateText)
        progressBar = findViewById(R.id.progressBar)
        fabAddNote = findViewById(R.id.fabAddNote)
        tvTotalNotes = findViewById(R.id.tvTotalNotes)
        tvEpinglees = findViewById(R.id.tvEpinglees)
        tvRappels = findViewById(R.id.tvRappels)
        tvCountLabel = findViewById(R.id.tvCountLabel)
        
        fabAddNote.setOnClickListener { showAddEditNoteDialog(null) }

        // Bouton bascule Grille / Liste
        findViewById<android.widget.ImageView>(R.id.btnToggleView)?.setOnClickListener {
            // Flip first so that both the layout manager and the icon below reflect the new mode.
            isGridView = !isGridView
            updateLayoutManager()
            // Changer l'icône
            (it as android.widget.ImageView).setImageResource(
                if (isGridView) R.drawable.ic_grid_view else R.drawable.ic_list
            )
        }
        
        // Charger le logo de l'entreprise
        loadEntrepriseLogo()
    }
    
    /**
     * Swapping the layout manager re-lays out the same adapter and data: two staggered columns in
     * grid mode, one column in list mode.
     */
    private fun updateLayoutManager() {
        recyclerViewNotes.layoutManager = if (isGridView) {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(this)
        }
    }
    
    /**
     * Queries the first company on the IO dispatcher and decodes the logo file on the main thread.
     * The toolbar image is shown only when the logo path is non-empty and the file exists. Any
     * exception is swallowed, leaving the image view as it was.
     */
    private fun loadEntrepriseLogo() {
        lifecycleScope.launch {
            try {
                val entreprise = withContext(Dispatchers.IO) {
                    fetchFirstEntreprise()
                }
                entreprise?.let { ent ->
                    val logoPath = ent.logo
                    if (!logoPath.isNullOrEmpty()) {
                        val logoFile = File(logoPath)
                        if (logoFile.exists()) {
                            val bitmap = BitmapFactory.decodeFile(logoFile.absolutePath)
                            val ivLogo = toolbar.findViewById<ImageView>(R.id.ivEntrepriseLogo)
                            ivLogo?.let {
                                it.setImageBitmap(bitmap)
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Logo non chargé
            }
        }
    }

    /**
     * The navigation icon finishes this activity instead of navigating to a parent.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Bloc-notes"
        toolbar.setNavigationOnClickListener { finish() }

        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }
    }

    /**
     * Every keystroke re-filters allNotes in memory without touching the database. Returning false
     * on submit leaves the SearchView's default handling in place.
     */
    private fun setupSearch() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                applyFilters()
                return true
            }
        })
    }

    /**
     * Each chip sets the filter, re-syncs the checked states and reloads from the database,
     * because the filter is applied in the query. chipAll starts checked to match the initial ALL
     * filter.
     */
    private fun setupFilters() {
        chipAll.isChecked = true

        chipAll.setOnClickListener {
            currentFilter = NoteFilter.ALL
            updateFilterChips()
            loadNotes()
        }

        chipPinned.setOnClickListener {
            currentFilter = NoteFilter.PINNED
            updateFilterChips()
            loadNotes()
        }

        chipScheduled.setOnClickListener {
            currentFilter = NoteFilter.SCHEDULED
            updateFilterChips()
            loadNotes()
        }

        chipArchived.setOnClickListener {
            currentFilter = NoteFilter.ARCHIVED
            updateFilterChips()
            loadNotes()
        }
    }

    /**
     * Exactly one chip ends up checked, namely the one matching currentFilter.
     */
    private fun updateFilterChips() {
        chipAll.isChecked = currentFilter == NoteFilter.ALL
        chipPinned.isChecked = currentFilter == NoteFilter.PINNED
        chipScheduled.isChecked = currentFilter == NoteFilter.SCHEDULED
        chipArchived.isChecked = currentFilter == NoteFilter.ARCHIVED
    }

    /**
     * A tap on a card opens the edit dialog, the card's menu button opens the popup menu, and the
     * play button toggles playback of that note's audio.
     */
    private fun setupRecyclerView() {
        adapter = NoteAdapter(
            onNoteClick = { note -> showNoteDetails(note) },
            onMenuClick = { note, view -> showNoteMenu(note, view) },
            onPlayAudio = { note -> playAudio(note) }
        )
        recyclerViewNotes.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewNotes.adapter = adapter
    }

    /**
     * Reads the id saved under "user_session"; every DAO query in this screen is scoped by it.
     */
    private fun loadCurrentUser() {
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        currentUserId = prefs.getLong("user_id", 1L)
    }

    /**
     * Shows the progress bar, runs the filter's query on IO and replaces allNotes, then re-applies
     * the search. On failure a toast appears and the previous allNotes stays. finally hides the
     * bar in both cases. Calls are not serialized, so whichever load finishes last sets allNotes.
     */
    internal fun loadNotes() {
        lifecycleScope.launch {
            progressBar.visibility = View.VISIBLE
            try {
                allNotes = withContext(Dispatchers.IO) {
                    loadNotesList()
                }
                applyFilters()
            } catch (e: Exception) {
                Toast.makeText(this@NotesActivity, "Erreur de chargement", Toast.LENGTH_SHORT).show()
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps notes whose title or content contains the query, ignoring case. For example, "LAIT"
     * matches a title "Acheter du lait". An empty query keeps all of allNotes.
     */
    private fun applyFilters() {
        var filtered = allNotes

        // Recherche
        if (searchQuery.isNotEmpty()) {
            filtered = filtered.filter {
                it.titre.contains(searchQuery, ignoreCase = true) ||
                it.contenu.contains(searchQuery, ignoreCase = true)
            }
        }

        filteredNotes = filtered
        updateUI()
    }

    /**
     * The count label reflects filteredNotes. The three statistics come from separate queries over
     * the user's notes, independent of the chip and the search, so the label can read "2 note(s)"
     * while the total shows more. Query errors leave the old statistic values.
     */
    private fun updateUI() {
        // Mettre à jour le compteur de notes
        tvCountLabel?.text = "${filteredNotes.size} note(s)"
        
        // Charger les statistiques depuis la base de données
        lifecycleScope.launch {
            try {
                val total = withContext(Dispatchers.IO) { allCount() }
                val epinglees = withContext(Dispatchers.IO) { pinCount() }
                val rappels = withContext(Dispatchers.IO) { remCount() }

                tvTotalNotes?.text = total.toString()
                tvEpinglees?.text = epinglees.toString()
                tvRappels?.text = rappels.toString()
            } catch (e: Exception) {
            }
        }
        
        if (filteredNotes.isEmpty()) {
            recyclerViewNotes.visibility = View.GONE
            emptyStateLayout.visibility = View.VISIBLE

            // Checked in this order, so an active search takes precedence over the filter-specific
            // message.
            val message = when {
                searchQuery.isNotEmpty() -> "Aucune note trouvée"
                currentFilter == NoteFilter.ARCHIVED -> "Aucune note archivée"
                currentFilter == NoteFilter.SCHEDULED -> "Aucun rappel planifié"
                currentFilter == NoteFilter.PINNED -> "Aucune note épinglée"
                else -> "Aucune note"
            }
            emptyStateText.text = message
        } else {
            recyclerViewNotes.visibility = View.VISIBLE
            emptyStateLayout.visibility = View.GONE
            // Only the non-empty branch submits a list; while the empty state shows, the adapter
            // keeps its previous items hidden.
            adapter.submitList(filteredNotes)
        }
    }

    /**
     * A null note opens the dialog in create mode; otherwise the fields are prefilled for editing.
     * The locals below are captured by the listeners and hold the user's choices until save reads
     * them. The window spans 95% of the screen width.
     */
    private fun showAddEditNoteDialog(note: Note?) {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_note)
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Vues
        val tvDialogTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
        val etTitre = dialog.findViewById<TextInputEditText>(R.id.etTitre)
        val etContenu = dialog.findViewById<TextInputEditText>(R.id.etContenu)
        val spinnerPriorite = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerPriorite)
        val layoutAudio = dialog.findViewById<LinearLayout>(R.id.layoutAudio)
        val btnRecord = dialog.findViewById<MaterialButton>(R.id.btnRecord)
        val btnPlayRecording = dialog.findViewById<MaterialButton>(R.id.btnPlayRecording)
        val tvAudioDuration = dialog.findViewById<TextView>(R.id.tvAudioDuration)
        val switchPlanifie = dialog.findViewById<SwitchMaterial>(R.id.switchPlanifie)
        val layoutPlanification = dialog.findViewById<LinearLayout>(R.id.layoutPlanification)
        val btnDateRappel = dialog.findViewById<MaterialButton>(R.id.btnDateRappel)
        val spinnerFrequence = dialog.findViewById<MaterialAutoCompleteTextView>(R.id.spinnerFrequence)
        val switchNotification = dialog.findViewById<SwitchMaterial>(R.id.switchNotification)
        val layoutCouleurs = dialog.findViewById<LinearLayout>(R.id.layoutCouleurs)
        val btnSave = dialog.findViewById<MaterialButton>(R.id.btnSave)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        // Variables
        var selectedColor = note?.couleur ?: "#FFFFFF"
        var dateRappel: Long? = note?.dateRappel
        // Stays null until a recording started in this dialog is stopped, which lets save tell a
        // finished recording from one still running.
        var dureeEnregistree: Long? = null
        // Activity-level, so opening the dialog resets it to the edited note's audio, or to null
        // for a new note, dropping any path left by an earlier dialog.
        currentAudioPath = note?.audioPath

        // Setup spinners
        spinnerPriorite.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, PrioriteNote.liste))
        spinnerFrequence.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, FrequenceRappel.getListe()))

        // Color picker
        setupColorPicker(layoutCouleurs, selectedColor) { color ->
            selectedColor = color
            val cardNote = dialog.findViewById<androidx.cardview.widget.CardView>(R.id.cardNote)
            cardNote?.setCardBackgroundColor(ColorUtils.parseColorSafe(color))
        }

        // Switch planification
        switchPlanifie.setOnCheckedChangeListener { _, isChecked ->
            layoutPlanification.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Date rappel
        btnDateRappel.setOnClickListener {
            // Stores the picked millis for save and shows them as dd/MM/yyyy HH:mm on the button.
            showDateTimePicker { timestamp ->
                dateRappel = timestamp
                btnDateRappel.text = dateTimeFormat.format(Date(timestamp))
            }
        }

        // Enregistrement audio
        btnRecord.setOnClickListener {
            // When permission is missing, the check only requests it and returns false, so the
            // user must tap again after granting it.
            if (checkAudioPermission()) {
                if (isRecording) {
                    stopRecording()
                    btnRecord.text = "🎤 Enregistrer"
                    btnRecord.setIconResource(R.drawable.ic_mic)
                    btnPlayRecording.visibility = View.VISIBLE
                    // Duration is measured at stop time. For example, 63500 ms becomes "01:03" and
                    // is kept for save.
                    val duree = System.currentTimeMillis() - recordingStartTime
                    dureeEnregistree = duree
                    tvAudioDuration.text = formatDuration(duree)
                } else {
                    // The start time is taken after startRecording returns, and any earlier
                    // stopped duration is discarded.
                    startRecording()
                    btnRecord.text = "⏹️ Arrêter"
                    recordingStartTime = System.currentTimeMillis()
                    dureeEnregistree = null
                }
            }
        }

        // Lecture audio
        btnPlayRecording.setOnClickListener {
            // Does nothing when no audio is attached. Otherwise it toggles on the shared isPlaying
            // flag, which the player's completion listener also resets.
            currentAudioPath?.let { path ->
                if (isPlaying) {
                    stopPlaying()
                    btnPlayRecording.text = "▶️ Écouter"
                } else {
                    playRecording(path)
                    btnPlayRecording.text = "⏸️ Pause"
                }
            }
        }

        // Pré-remplir si édition
        note?.let {
            // setText with false fills the dropdown fields without filtering or opening their
            // suggestion lists.
            tvDialogTitle.text = "Modifier la note"
            etTitre.setText(it.titre)
            etContenu.setText(it.contenu)
            spinnerPriorite.setText(PrioriteNote.toLibelle(it.priorite), false)
            switchPlanifie.isChecked = it.estPlanifie
            switchNotification.isChecked = it.notificationEnabled

            // The schedule section is shown only for a planned note that has a date. A null
            // frequency is shown as the label of the "UNIQUE" code.
            if (it.estPlanifie && it.dateRappel != null) {
                layoutPlanification.visibility = View.VISIBLE
                btnDateRappel.text = dateTimeFormat.format(Date(it.dateRappel))
                spinnerFrequence.setText(FrequenceRappel.toLibelle(it.frequenceRappel ?: "UNIQUE"), false)
            }

            if (it.audioPath != null) {
                btnPlayRecording.visibility = View.VISIBLE
                tvAudioDuration.text = formatDuration(it.audioDuration)
            }

            val cardNote = dialog.findViewById<androidx.cardview.widget.CardView>(R.id.cardNote)
            cardNote?.setCardBackgroundColor(ColorUtils.parseColorSafe(it.couleur))
        } ?: run {
            tvDialogTitle.text = "Nouvelle note"
            spinnerPriorite.setText(PrioriteNote.liste[1], false)
            spinnerFrequence.setText(FrequenceRappel.getListe()[0], false)
        }

        // Sauvegarder
        btnSave.setOnClickListener {
            val titre = etTitre.text.toString().trim()
            if (titre.isEmpty()) {
                etTitre.error = "Titre requis"
                return@setOnClickListener
            }

            if (switchPlanifie.isChecked && dateRappel == null) {
                Toast.makeText(this, "Veuillez sélectionner une date de rappel", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // id 0 makes saveNoteToDb insert, while an edit keeps its id, uuid, creation date, pin
            // and archive flags. typeNote is MIXTE with audio and text, AUDIO with audio only, and
            // TEXTE otherwise. A new notificationId is the current millis reduced modulo
            // Int.MAX_VALUE so that it fits in an Int.
            val newNote = Note(
                id = note?.id ?: 0,
                uuid = note?.uuid ?: UUID.randomUUID().toString(),
                titre = titre,
                contenu = etContenu.text.toString().trim(),
                typeNote = if (currentAudioPath != null && etContenu.text.toString().isNotEmpty()) "MIXTE"
                       else if (currentAudioPath != null) "AUDIO" else "TEXTE",
                couleur = selectedColor,
                audioPath = currentAudioPath,
                // Durée recalculée seulement pour un nouvel enregistrement
                audioDuration = if (currentAudioPath != null && currentAudioPath != note?.audioPath) (dureeEnregistree ?: System.currentTimeMillis() - recordingStartTime) else (note?.audioDuration ?: 0),
                estEpingle = note?.estEpingle ?: false,
                estArchive = note?.estArchive ?: false,
                estPlanifie = switchPlanifie.isChecked,
                dateRappel = if (switchPlanifie.isChecked) dateRappel else null,
                frequenceRappel = if (switchPlanifie.isChecked) FrequenceRappel.toCode(spinnerFrequence.text.toString()) else null,
                notificationId = note?.notificationId ?: (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                notificationEnabled = switchNotification.isChecked,
                priorite = PrioriteNote.toCode(spinnerPriorite.text.toString()),
                userId = currentUserId,
                dateCreation = note?.dateCreation ?: System.currentTimeMillis(),
                dateModification = System.currentTimeMillis()
            )

            // The dialog closes right away while the save runs in its own coroutine. If recording
            // is still running, the Note already holds the path and elapsed duration, and the
            // dismiss listener then stops the recorder.
            saveNote(newNote)
            dialog.dismiss()
        }

        // The dismiss listener runs these stops again, which is harmless because both methods
        // handle an already-null recorder or player.
        btnCancel.setOnClickListener {
            stopRecording()
            stopPlaying()
            dialog.dismiss()
        }

        // Also covers back presses and taps outside the dialog, so no recorder or player outlives
        // the dialog.
        dialog.setOnDismissListener {
            stopRecording()
            stopPlaying()
        }

        dialog.show()
    }

    /**
     * Builds one 40dp square per CouleursNote entry. The square whose code exactly equals
     * selectedColor starts enlarged to 1.2. On any click, every square is dimmed to 0.7 at normal
     * size before the clicked one is highlighted, and its code is reported.
     */
    private fun setupColorPicker(layout: LinearLayout, selectedColor: String, onColorSelected: (String) -> Unit) {
        layout.removeAllViews()
        CouleursNote.liste.forEach { (colorCode, _) ->
            val colorView = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)).apply {
                    marginEnd = dpToPx(8)
                }
                setBackgroundColor(ColorUtils.parseColorSafe(colorCode))
                if (colorCode == selectedColor) {
                    alpha = 1f
                    scaleX = 1.2f
                    scaleY = 1.2f
                }
                setOnClickListener {
                    // Réinitialiser tous les autres
                    for (i in 0 until layout.childCount) {
                        layout.getChildAt(i).alpha = 0.7f
                        layout.getChildAt(i).scaleX = 1f
                        layout.getChildAt(i).scaleY = 1f
                    }
                    this.alpha = 1f
                    this.scaleX = 1.2f
                    this.scaleY = 1.2f
                    onColorSelected(colorCode)
                }
            }
            layout.addView(colorView)
        }
    }

    /**
     * Truncates toward zero. For example, at density 2.75, 40dp gives 110px and 8dp gives 22px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Chains the two pickers: the date pick opens the time picker, and both start at the current
     * moment. The time uses a 24-hour clock with seconds set to zero; milliseconds keep the value
     * from when the calendar was created.
     */
    private fun showDateTimePicker(onDateTimeSelected: (Long) -> Unit) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(this, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                onDateTimeSelected(calendar.timeInMillis)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted; otherwise it triggers the system
     * request and returns false.
     */
    private fun checkAudioPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO_PERMISSION)
            false
        } else true
    }

    /**
     * Saves the previous path so a failed prepare or start can restore it, and releases any
     * earlier recorder. It then records AAC in an MPEG-4 container to a timestamped .m4a file in
     * cacheDir. The context constructor is used from Android S onward. Source, format, encoder and
     * output file must all be set before prepare, in that order.
     */
    private fun startRecording() {
        val cheminPrecedent = currentAudioPath
        mediaRecorder?.release()
        currentAudioPath = File(cacheDir, "note_audio_${System.currentTimeMillis()}.m4a").absolutePath
        mediaRecorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else @Suppress("DEPRECATION") MediaRecorder()).apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(currentAudioPath)
            try {
                prepare()
                start()
                isRecording = true
            } catch (e: IOException) {
                currentAudioPath = cheminPrecedent
                Toast.makeText(this@NotesActivity, "Erreur d'enregistrement", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * stop() throws when no audio data was captured. The inner finally still releases the
     * recorder, and the outer catch swallows the error, so the state is reset either way and
     * repeated calls are harmless.
     */
    private fun stopRecording() {
        try {
            mediaRecorder?.apply { try { stop() } finally { release() } }
        } catch (e: Exception) {
        }
        mediaRecorder = null
        isRecording = false
    }

    /**
     * Releases any earlier player first. isPlaying becomes true only after start succeeds, and the
     * completion listener clears it when playback ends on its own.
     */
    private fun playRecording(path: String) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(path)
                prepare()
                start()
                this@NotesActivity.isPlaying = true
                setOnCompletionListener { this@NotesActivity.isPlaying = false }
            } catch (e: IOException) {
                Toast.makeText(this@NotesActivity, "Erreur de lecture", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * stop() can throw on a player that never started; release still runs, and the flags are reset
     * regardless.
     */
    private fun stopPlaying() {
        try { mediaPlayer?.apply { try { stop() } finally { release() } } } catch (e: Exception) {}
        mediaPlayer = null
        isPlaying = false
    }

    /**
     * Since isPlaying is shared, tapping play on another card while audio plays stops the current
     * playback instead of starting the new one.
     */
    private fun playAudio(note: Note) {
        note.audioPath?.let { path ->
            if (isPlaying) {
                stopPlaying()
            } else {
                playRecording(path)
            }
        }
    }

    /**
     * Minutes wrap at 60. For example, 125000 ms gives "02:05", and 3660000 ms gives "01:00".
     */
    private fun formatDuration(durationMs: Long): String {
        val seconds = (durationMs / 1000) % 60
        val minutes = (durationMs / 60000) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * A tap on a card reuses the edit dialog.
     */
    private fun showNoteDetails(note: Note) {
        showAddEditNoteDialog(note)
    }

    /**
     * Item ids 1 to 4 map to the four actions, and the pin and archive labels depend on the note's
     * current state. The listener always returns true to consume the click.
     */
    private fun showNoteMenu(note: Note, view: View) {
        val popup = PopupMenu(this, view)
        popup.menu.add(0, 1, 0, if (note.estEpingle) "📌 Désépingler" else "📌 Épingler")
        popup.menu.add(0, 2, 1, if (note.estArchive) "📤 Désarchiver" else "📥 Archiver")
        popup.menu.add(0, 3, 2, "🎨 Changer couleur")
        popup.menu.add(0, 4, 3, "🗑️ Supprimer")

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> togglePin(note)
                2 -> toggleArchive(note)
                3 -> showColorPickerDialog(note)
                4 -> confirmDelete(note)
            }
            true
        }
        popup.show()
    }

    /**
     * Writes the inverse of the note snapshot, then reloads. The toast reads the pre-toggle value,
     * so a note with estEpingle true reports "désépinglée". The toast does not wait for the
     * reload.
     */
    private fun togglePin(note: Note) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                togglePinCoroutine(note)
            }
            loadNotes()
            Toast.makeText(this@NotesActivity, if (note.estEpingle) "Note désépinglée" else "Note épinglée", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same pattern as togglePin, applied to the archive flag.
     */
    private fun toggleArchive(note: Note) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                toggleArchiveCoroutine(note)
            }
            loadNotes()
            Toast.makeText(this@NotesActivity, if (note.estArchive) "Note désarchivée" else "Note archivée", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the second component of each CouleursNote pair and maps the chosen index back to the
     * first component, which relies on both reads using the same list order.
     */
    private fun showColorPickerDialog(note: Note) {
        val colors = CouleursNote.liste.map { it.second }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("Choisir une couleur")
            .setItems(colors) { _, which ->
                val newColor = CouleursNote.liste[which].first
                lifecycleScope.launch {
                    saveColorCoroutine(note, newColor)
                }
            }
            .show()
    }

    /**
     * Deletion happens only after confirmation; "Annuler" just closes the alert.
     */
    private fun confirmDelete(note: Note) {
        AlertDialog.Builder(this)
            .setTitle("Supprimer la note")
            .setMessage("Êtes-vous sûr de vouloir supprimer cette note ?")
            .setPositiveButton("Supprimer") { _, _ -> deleteNote(note) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Runs on lifecycleScope, so the work is cancelled if the activity is destroyed first.
     */
    private fun deleteNote(note: Note) {
        lifecycleScope.launch {
            performDeleteNote(note)
        }
    }

    private fun saveNote(note: Note) {
        lifecycleScope.launch {
            saveNoteCoroutine(note)
        }
    }

    /**
     * Reloads on every return to the screen, including the first start, and retries any deletions
     * still waiting to sync.
     */
    override fun onResume() {
        super.onResume()
        loadNotes()
        syncPendingDeletionsIfNeeded()
    }
    
    /**
     * Synchronise les suppressions en attente au retour sur cette page
     */
    private fun syncPendingDeletionsIfNeeded() {
        // Counts pending deletions on IO and calls the sync service only when the count is above
        // zero. Toasts report the synced and failed counts separately, and any exception is only
        // logged.
        lifecycleScope.launch {
            try {
                val deleteSyncService = com.syradex.e_shago.data.sync.DeleteSyncService(this@NotesActivity)
                val pendingCount = withContext(Dispatchers.IO) {
                    pendingCount()
                }
                
                if (pendingCount > 0) {
                    android.util.Log.d("NotesActivity", "🔄 $pendingCount suppression(s) en attente → Synchronisation...")
                    
                    val result = withContext(Dispatchers.IO) {
                        syncPendingResult(deleteSyncService)
                    }
                    
                    if (result.synced > 0) {
                        Toast.makeText(
                            this@NotesActivity,
                            "✅ ${result.synced} suppression(s) synchronisée(s)",
                            Toast.LENGTH_SHORT
                        ).show()
                        android.util.Log.d("NotesActivity", "✅ ${result.synced} suppression(s) synchronisée(s)")
                    }
                    
                    if (result.failed > 0) {
                        Toast.makeText(
                            this@NotesActivity,
                            "⚠️ ${result.failed} suppression(s) en échec (réessayera plus tard)",
                            Toast.LENGTH_LONG
                        ).show()
                        android.util.Log.w("NotesActivity", "⚠️ ${result.failed} suppression(s) en échec")
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("NotesActivity", "❌ Erreur sync suppressions: ${e.message}", e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecording()
        stopPlaying()
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_notes)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        val height = (displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.92).toInt(), height)

        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Supprime l'audio associe a la note s'il existe.
     * Retourne: true si supprime, false sinon, null si pas d'audio.
     */
    suspend fun deleteNoteAudio(note: Note): Boolean? {
        return note.audioPath?.let { path ->
            File(path).delete()
        }
    }

    /**
     * Recupere la premiere entreprise pour obtenir le code_entreprise.
     */
    suspend fun fetchFirstEntreprise(): Entreprise? {
        return database.entrepriseDao().getFirstEntreprise()
    }

    /**
     * Maps each filter to its own DAO query, all scoped to currentUserId; it must be called off
     * the main thread.
     */
    suspend fun loadNotesList(): List<Note> {
        return when (currentFilter) {
            NotesActivity.NoteFilter.ALL ->
                database.noteDao().getNotesByUserList(currentUserId)
            NotesActivity.NoteFilter.PINNED ->
                database.noteDao().getPinnedNotes(currentUserId)
            NotesActivity.NoteFilter.SCHEDULED ->
                database.noteDao().getScheduledNotesList(currentUserId)
            NotesActivity.NoteFilter.ARCHIVED ->
                database.noteDao().getArchivedNotesList(currentUserId)
        }
    }

    /**
     * Counts by loading the full list and taking its size, using the same query as the ALL filter.
     */
    private suspend fun allCount(): Int {
        return database.noteDao().getNotesByUserList(currentUserId).size
    }

    suspend fun pendingCount(): Int =
        database.deleteResultDao().countPendingDeletions()

    /**
     * Uses the same query as the PINNED filter, so the counter matches that chip.
     */
    private suspend fun pinCount(): Int {
        return database.noteDao().getPinnedNotes(currentUserId).size
    }

    /**
     * Uses the same query as the SCHEDULED filter.
     */
    suspend fun remCount(): Int {
        return database.noteDao().getScheduledNotesList(currentUserId).size
    }

    /**
     * Writes on IO and then handles the reminder on the caller's main thread after the write has
     * completed. Cancellation uses note.notificationId, which an edit keeps from the stored note.
     * The "créée" vs "modifiée" toast depends on the id before saving. Any failure shows the
     * exception message.
     */
    private suspend fun saveNoteCoroutine(note: Note) {
        try {
            val idEnregistre = withContext(Dispatchers.IO) {
                saveNoteToDb(note)
            }

            // Planifier ou annuler le rappel selon la note
            if (note.estPlanifie && note.dateRappel != null && note.notificationEnabled) {
                // Scheduled only when planned, dated and enabled; a planned and enabled note missing
                // a date keeps any existing reminder.
                // A new note's alarm carries its inserted id, so the receiver can find it to repeat.
                NoteNotificationManager.scheduleNoteReminder(this@NotesActivity, if (idEnregistre is Long) note.copy(id = idEnregistre) else note)
            } else if (!note.estPlanifie || !note.notificationEnabled) {
                NoteNotificationManager.cancelNoteReminder(
                    this@NotesActivity,
                    note.notificationId
                )
            }

            loadNotes() // Recharger les notes
            Toast.makeText(
                this@NotesActivity,
                if (note.id == 0L) "Note créée" else "Note modifiée",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Toast.makeText(
                this@NotesActivity,
                "Erreur: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Updates only the color column of that id; the other fields stay untouched.
     */
    private suspend fun saveColorCoroutine(note: Note, color: String) {
        withContext(Dispatchers.IO) {
            database.noteDao().updateCouleur(note.id, color)
        }
        loadNotes() // Recharger les notes
    }

    suspend fun syncPendingResult(
        deleteSyncService: DeleteSyncService
    ): DeleteSyncService.SyncPendingResult {
        // Thin wrapper; syncPendingDeletionsIfNeeded calls it inside the IO dispatcher.
        return deleteSyncService.syncPendingDeletions()
    }

    private suspend fun toggleArchiveCoroutine(note: Note) {
        // Called inside withContext(IO) by toggleArchive; it stores the negation of the snapshot's
        // flag.
        val db = database
        db.noteDao().updateArchive(note.id, !note.estArchive)
    }

    private suspend fun togglePinCoroutine(note: Note) {
        // Called inside withContext(IO) by togglePin; it stores the negation of the snapshot's
        // flag.
        val db = database
        db.noteDao().updateEpingle(note.id, !note.estEpingle)
    }

    /**
     * Fetches the company code (an empty string when there is no company), cancels a planned
     * note's alarm, and removes the audio file before asking the sync service to delete the note.
     * The file removal happens whatever the service then returns. The list reloads only on
     * success, with a toast saying whether the deletion reached the server or is queued.
     */
    suspend fun performDeleteNote(note: Note) {
        try {
            val entreprise = withContext(Dispatchers.IO) {
                fetchFirstEntreprise()
            }
            val codeEntreprise = entreprise?.codeEntreprise ?: ""

            // Annuler l'alarme si la note est planifiee
            if (note.estPlanifie) {
                NoteNotificationManager.cancelNoteReminder(this, note.notificationId)
            }

            withContext(Dispatchers.IO) {
                deleteNoteAudio(note)
            }

            val deleteSyncService = DeleteSyncService(this)
            val result = withContext(Dispatchers.IO) {
                deleteSyncService.deleteNoteRemote(note, codeEntreprise)
            }

            if (result.success) {
                val msg = if (result.syncedOnline) {
                    "Note supprim\u00e9e et synchronis\u00e9e"
                } else {
                    "Note supprim\u00e9e (synchronisation en attente)"
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                loadNotes()
            } else {
                Toast.makeText(this, "Erreur: ${result.message}", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Erreur lors de la suppression: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Insere la note si elle est nouvelle (id 0), sinon la met a jour.
     * Retourne le resultat de l'insertion, ou Unit apres une mise a jour.
     */
    suspend fun saveNoteToDb(note: Note): Any {
        return if (note.id == 0L) {
            database.noteDao().insert(note)
        } else {
            database.noteDao().update(note)
        }
    }
}
