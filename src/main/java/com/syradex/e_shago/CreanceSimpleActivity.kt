/*
 * Shows a form for recording a simple creance for a client, either a private person or a company,
 * and saves it to the local Room database. onCreate binds the views, sets up the toolbar and
 * listeners, then loads the session user id and the first stored entreprise in a coroutine.
 * Listeners write the chosen due date and the reminder day count into fields. The save button
 * reads those fields only when validateForm passes. saveCreance builds the row with a yearly
 * sequential code, inserts it off the main thread and may set an exact alarm before the activity
 * closes with RESULT_OK.
 */
package com.syradex.e_shago

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.utils.CreanceNotificationReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreanceSimpleActivity : AppCompatActivity() {

    private lateinit var database: AppDatabase

    // UI Components
    private lateinit var radioGroupTypeClient: RadioGroup
    private lateinit var radioParticulier: RadioButton
    private lateinit var radioEntreprise: RadioButton
    private lateinit var layoutEntreprise: LinearLayout

    private lateinit var tilNomClient: TextInputLayout
    private lateinit var etNomClient: TextInputEditText

    private lateinit var tilTelephone: TextInputLayout
    private lateinit var etTelephone: TextInputEditText

    private lateinit var tilEmail: TextInputLayout
    private lateinit var etEmail: TextInputEditText

    private lateinit var tilAdresse: TextInputLayout
    private lateinit var etAdresse: TextInputEditText

    private lateinit var tilNIF: TextInputLayout
    private lateinit var etNIF: TextInputEditText

    private lateinit var tilRCCM: TextInputLayout
    private lateinit var etRCCM: TextInputEditText

    private lateinit var tilMontant: TextInputLayout
    private lateinit var etMontant: TextInputEditText

    private lateinit var tilDescription: TextInputLayout
    private lateinit var etDescription: TextInputEditText

    private lateinit var tilDateEcheance: TextInputLayout
    private lateinit var etDateEcheance: TextInputEditText

    private lateinit var switchRappel: SwitchMaterial
    private lateinit var layoutJoursRappel: LinearLayout
    private lateinit var tvJoursRappel: TextView
    private lateinit var btnMoinsJours: MaterialButton
    private lateinit var btnPlusJours: MaterialButton

    private lateinit var tilNotes: TextInputLayout
    private lateinit var etNotes: TextInputEditText

    private lateinit var btnAnnuler: MaterialButton
    private lateinit var btnEnregistrer: MaterialButton

    private lateinit var loadingOverlay: FrameLayout

    // Data
    private var userId: Long = 0
    /**
     * Set by loadUserInfo's coroutine, so they stay 0 and empty until getFirstEntreprise returns;
     * a save made earlier stores entreprise id 0.
     */
    private var entrepriseId: Long = 0
    private var codeEntreprise: String = ""
    /**
     * Null until a date is picked; afterwards epoch milliseconds at 23:59:59 local time on the
     * chosen day.
     */
    private var selectedDateEcheance: Long? = null
    /**
     * The minus and plus buttons keep this between 1 and 30; it starts at 3.
     */
    private var joursRappel: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creance_simple)

        database = AppDatabase.getDatabase(this)

        // The lateinit views must be bound first: the toolbar and listener setup read them, and
        // reading an unbound lateinit throws UninitializedPropertyAccessException.
        initViews()
        setupToolbar()
        setupListeners()
        loadUserInfo()
    }

    private fun initViews() {
        radioGroupTypeClient = findViewById(R.id.radioGroupTypeClient)
        radioParticulier = findViewById(R.id.radioParticulier)
        radioEntreprise = findViewById(R.id.radioEntreprise)
        layoutEntreprise = findViewById(R.id.layoutEntreprise)

        tilNomClient = findViewById(R.id.tilNomClient)
        etNomClient = findViewById(R.id.etNomClient)

        tilTelephone = findViewById(R.id.tilTelephone)
        etTelephone = findViewById(R.id.etTelephone)

        tilEmail = findViewById(R.id.tilEmail)
        etEmail = findViewById(R.id.etEmail)

        tilAdresse = findViewById(R.id.tilAdresse)
        etAdresse = findViewById(R.id.etAdresse)

        tilNIF = findViewById(R.id.tilNIF)
        etNIF = findViewById(R.id.etNIF)

        tilRCCM = findViewById(R.id.tilRCCM)
        etRCCM = findViewById(R.id.etRCCM)

        tilMontant = findViewById(R.id.tilMontant)
        etMontant = findViewById(R.id.etMontant)

        tilDescription = findViewById(R.id.tilDescription)
        etDescription = findViewById(R.id.etDescription)

        tilDateEcheance = findViewById(R.id.tilDateEcheance)
        etDateEcheance = findViewById(R.id.etDateEcheance)

        switchRappel = findViewById(R.id.switchRappel)
        layoutJoursRappel = findViewById(R.id.layoutJoursRappel)
        tvJoursRappel = findViewById(R.id.tvJoursRappel)
        btnMoinsJours = findViewById(R.id.btnMoinsJours)
        btnPlusJours = findViewById(R.id.btnPlusJours)

        tilNotes = findViewById(R.id.tilNotes)
        etNotes = findViewById(R.id.etNotes)

        btnAnnuler = findViewById(R.id.btnAnnuler)
        btnEnregistrer = findViewById(R.id.btnEnregistrer)

        loadingOverlay = findViewById(R.id.loadingOverlay)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        // Toggle entreprise fields
        radioGroupTypeClient.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioParticulier) {
                // Only the company choice shows the extra company fields; the name hint changes to
                // match the client type.
                layoutEntreprise.visibility = View.GONE
                tilNomClient.hint = "Nom complet *"
            } else if (checkedId == R.id.radioEntreprise) {
                layoutEntreprise.visibility = View.VISIBLE
                tilNomClient.hint = "Raison sociale *"
            }
        }

        // Date picker
        etDateEcheance.setOnClickListener {
            showDatePicker()
        }

        // Both the field and its end icon open the same picker, so either tap sets the date.
        tilDateEcheance.setEndIconOnClickListener {
            showDatePicker()
        }

        // Toggle rappel
        switchRappel.setOnCheckedChangeListener { _, isChecked ->
            layoutJoursRappel.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Boutons jours rappel
        btnMoinsJours.setOnClickListener {
            // At 1 the minus press does nothing, so the count never drops below one day.
            if (joursRappel > 1) {
                joursRappel--
                updateJoursRappelText()
            }
        }

        btnPlusJours.setOnClickListener {
            // At 30 the plus press is ignored, which caps the reminder offset at 30 days.
            if (joursRappel < 30) {
                joursRappel++
                updateJoursRappelText()
            }
        }

        // Bouton Annuler
        btnAnnuler.setOnClickListener {
            finish()
        }

        // Bouton Enregistrer
        btnEnregistrer.setOnClickListener {
            // Nothing is written unless every checked field passes; failing fields show their
            // error on their own TextInputLayout.
            if (validateForm()) {
                saveCreance()
            }
        }
    }

    private fun loadUserInfo() {
        lifecycleScope.launch {
            try {
                // The user id comes from the "user_session" preferences and defaults to 0 when
                // none is stored.
                val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
                userId = prefs.getLong("user_id", 0)

                val entreprise = withContext(Dispatchers.IO) {
                    database.entrepriseDao().getFirstEntreprise()
                }

                // With no entreprise row, the id falls back to 0 and the code to an empty string.
                entrepriseId = entreprise?.id ?: 0
                codeEntreprise = entreprise?.codeEntreprise ?: ""

                Log.d("CreanceSimple", "User ID: $userId, Entreprise ID: $entrepriseId")
            } catch (e: Exception) {
                // A failure is only logged; the fields keep their defaults and the form stays
                // usable.
                Log.e("CreanceSimple", "Erreur chargement user info: ${e.message}")
            }
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()

        // Si une date est déjà sélectionnée, l'utiliser comme point de départ
        selectedDateEcheance?.let {
            // A date picked earlier seeds the dialog, so reopening it shows the current choice
            // instead of today.
            calendar.timeInMillis = it
        }

        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(year, month, day, 23, 59, 59)
                // The time is set to 23:59:59 so the stored due date covers the whole chosen day;
                // Calendar and DatePickerDialog both count months from zero, so the month value
                // passes through unchanged.
                selectedDateEcheance = calendar.timeInMillis

                val format = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
                etDateEcheance.setText(format.format(calendar.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Days before now cannot be picked, so a new due date is today or later.
            datePicker.minDate = System.currentTimeMillis()
            show()
        }
    }

    private fun updateJoursRappelText() {
        // For example, 1 gives "1 jour" and 5 gives "5 jours".
        tvJoursRappel.text = "$joursRappel jour${if (joursRappel > 1) "s" else ""}"
    }

    private fun validateForm(): Boolean {
        // Every check runs even after one fails, so all wrong fields show their errors together
        // and a fixed field clears its old error.
        var isValid = true

        // Validation du nom
        val nom = etNomClient.text?.toString()?.trim() ?: ""
        if (nom.isEmpty()) {
            tilNomClient.error = "Le nom est obligatoire"
            isValid = false
        } else {
            tilNomClient.error = null
        }

        // Validation du téléphone
        val telephone = etTelephone.text?.toString()?.trim() ?: ""
        if (telephone.isEmpty()) {
            tilTelephone.error = "Le numéro de téléphone est obligatoire"
            isValid = false
        } else if (telephone.length < 8) {
            tilTelephone.error = "Numéro de téléphone invalide"
            isValid = false
        } else {
            tilTelephone.error = null
        }

        // Validation de l'email
        val email = etEmail.text?.toString()?.trim() ?: ""
        // Email is optional: an empty value passes, and only a non-empty one must match the
        // platform email pattern.
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tilEmail.error = "Email invalide"
            isValid = false
        } else {
            tilEmail.error = null
        }

        // Validation du montant
        val montantStr = etMontant.text?.toString()?.trim() ?: ""
        // Parsing uses a dot as decimal point: "12.5" passes, while "12,5" and "abc" give null and
        // fail like "0" or "-3".
        val montant = montantStr.toDoubleOrNull()
        if (montantStr.isEmpty()) {
            tilMontant.error = "Le montant est obligatoire"
            isValid = false
        } else if (montant == null || montant <= 0) {
            tilMontant.error = "Le montant doit être supérieur à 0"
            isValid = false
        } else {
            tilMontant.error = null
        }

        return isValid
    }

    private fun saveCreance() {
        // Disabling both buttons while the coroutine runs blocks a second save or a cancel during
        // the insert.
        showLoading(true)

        lifecycleScope.launch {
            try {
                val nom = etNomClient.text?.toString()?.trim() ?: ""
                val telephone = etTelephone.text?.toString()?.trim() ?: ""
                val email = etEmail.text?.toString()?.trim() ?: ""
                val adresse = etAdresse.text?.toString()?.trim() ?: ""
                // validateForm has already required a positive parsable amount, so this same
                // amount is what gets stored.
                val montant = etMontant.text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0
                val description = etDescription.text?.toString()?.trim() ?: ""
                val notes = etNotes.text?.toString()?.trim() ?: ""

                // Générer le code de créance
                val codeCreance = generateCodeCreance()

                // The arguments are positional and must follow the Creance constructor order
                // exactly; the amount is given twice with 0.0 between, and the id 0L lets the
                // database assign one.
                val creance = Creance(
                    0L,
                    UUID.randomUUID().toString(),
                    codeCreance,
                    "SIMPLE",
                    nom,
                    telephone,
                    email,
                    adresse,
                    montant,
                    0.0,
                    montant,
                    null,
                    null,
                    description,
                    notes,
                    selectedDateEcheance,
                    switchRappel.isChecked,
                    if (switchRappel.isChecked) joursRappel else 1,
                    0,
                    "EN_COURS",
                    userId,
                    entrepriseId,
                    null,
                    false,
                    false,
                    1L,
                    System.currentTimeMillis(),
                    System.currentTimeMillis()
                )

                // The insert runs on the IO dispatcher and returns the new row id, which the alarm
                // needs as its request code.
                val id = withContext(Dispatchers.IO) {
                    database.creanceDao().insert(creance)
                }

                // Programmer la notification si nécessaire
                if (switchRappel.isChecked && selectedDateEcheance != null) {
                    // copy puts the database id on the object, since the built creance still
                    // carries 0.
                    scheduleRappelNotification(creance.copy(id = id))
                }

                showLoading(false)

                Toast.makeText(
                    this@CreanceSimpleActivity,
                    "✅ Créance enregistrée avec succès",
                    Toast.LENGTH_SHORT
                ).show()

                // The caller receives RESULT_OK only after a successful insert; Annuler and the
                // toolbar finish without setting a result.
                setResult(RESULT_OK)
                finish()

            } catch (e: Exception) {
                // On any failure the overlay is hidden and the buttons re-enabled, so the user can
                // correct and retry.
                showLoading(false)
                Toast.makeText(
                    this@CreanceSimpleActivity,
                    "❌ Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private suspend fun generateCodeCreance(): String {
        // The year is formatted from the current date, so numbering restarts for each year's
        // codes.
        val year = SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())

        val lastNumber = withContext(Dispatchers.IO) {
            // With no code yet for this year the DAO gives null, which counts as 0 so the first
            // code ends in 0001.
            database.creanceDao().getLastCodeNumber(year) ?: 0
        }

        // For example, a last number of 41 gives "CRE-<year>-0042"; the %04d padding keeps four
        // digits up to 9999.
        val sequence = String.format(Locale.FRANCE, "%04d", lastNumber + 1)
        return "CRE-$year-$sequence"
    }

    // Alarme à l'échéance moins N jours : CreanceNotificationReceiver affiche alors le rappel de la créance
    private fun scheduleRappelNotification(creance: Creance) {
        // For a due date at 23:59:59 with 3 days set, 3 × 86,400,000 = 259,200,000 ms earlier
        // gives 23:59:59 three days before; a null due date returns with no alarm.
        val moment = (creance.dateEcheance ?: return) - creance.rappelJoursAvant * 24 * 60 * 60 * 1000L
        // A reminder moment already past is skipped rather than fired at once, such as a 10-day
        // offset on a due date 4 days away.
        if (moment < System.currentTimeMillis()) return
        val intent = Intent(this, CreanceNotificationReceiver::class.java).putExtra("jours_rappel", creance.rappelJoursAvant)
        // The row id as request code gives each creance its own PendingIntent; FLAG_UPDATE_CURRENT
        // replaces the extras if the same id is scheduled again.
        val pendingIntent = PendingIntent.getBroadcast(this, creance.id.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // setExactAndAllowWhileIdle throws SecurityException when the app may not set exact
        // alarms; catching it only logs, so the save still ends normally.
        try {
            (getSystemService(ALARM_SERVICE) as AlarmManager).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, moment, pendingIntent)
        } catch (e: SecurityException) {
            Log.e("CreanceSimple", "Rappel non programmé: ${e.message}")
        }
    }

    private fun showLoading(show: Boolean) {
        loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        // Buttons are disabled exactly while the overlay shows and enabled again when it hides.
        btnEnregistrer.isEnabled = !show
        btnAnnuler.isEnabled = !show
    }
}
