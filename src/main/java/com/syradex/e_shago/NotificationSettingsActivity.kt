/*
 * Lets the user edit notification preferences and store them under the "notification_settings"
 * SharedPreferences file. onCreate runs loadSettings to copy the stored values into fields,
 * updateUI to push those fields into switches and labels, then setupListeners. From then on, the
 * listeners and dialogs change only the fields and their labels. Nothing is written until the save
 * button runs saveSettings, which stores every field, asks NotificationScheduler to reschedule,
 * and closes the screen. Leaving any other way discards the edits.
 */
package com.syradex.e_shago

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syradex.e_shago.databinding.ActivityNotificationSettingsBinding
import com.syradex.e_shago.utils.NotificationScheduler

/**
 * The private fields below hold the working copy of the settings between loading and saving; the
 * views only mirror them.
 */
class NotificationSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationSettingsBinding

    /**
     * Initial values match the defaults passed to prefs.get* in loadSettings, so an instance that
     * never loaded shows the same values as a fresh install.
     */
    private var notificationsEnabled = true
    private var soundEnabled = true
    private var vibrationEnabled = true

    private var stockFaibleEnabled = true
    private var rappelCreancesEnabled = true
    private var rappelDepensesEnabled = true
    private var rappelPlanningEnabled = true
    private var notificationsSystemeEnabled = true

    private var doNotDisturbEnabled = false
    /**
     * Hours come from a 24-hour TimePickerDialog, so a value picked there is 0..23; the label pads
     * hour and minute separately.
     */
    private var heureDebut = 8 // 8h
    private var heureFin = 20   // 20h
    private var minuteDebut = 0
    private var minuteFin = 0

    /**
     * The pickers limit these counts to 1..100, 1..30, 1..30 and 1..24, but loadSettings reads
     * them back without any range check.
     */
    private var seuilStock = 5
    private var rappelCreanceJours = 3
    private var rappelDepenseJours = 2
    private var rappelPlanningHeures = 1

    /**
     * Renaming any of these strings orphans the value stored under the old name, and the setting
     * falls back to its default on the next load.
     */
    companion object {
        private const val PREFS_NAME = "notification_settings"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val KEY_SOUND_ENABLED = "sound_enabled"
        private const val KEY_VIBRATION_ENABLED = "vibration_enabled"
        private const val KEY_STOCK_FAIBLE = "stock_faible"
        private const val KEY_RAPPEL_CREANCES = "rappel_creances"
        private const val KEY_RAPPEL_DEPENSES = "rappel_depenses"
        private const val KEY_RAPPEL_PLANNING = "rappel_planning"
        private const val KEY_NOTIFICATIONS_SYSTEME = "notifications_systeme"
        private const val KEY_DO_NOT_DISTURB = "do_not_disturb"
        private const val KEY_HEURE_DEBUT = "heure_debut"
        private const val KEY_MINUTE_DEBUT = "minute_debut"
        private const val KEY_HEURE_FIN = "heure_fin"
        private const val KEY_MINUTE_FIN = "minute_fin"
        private const val KEY_SEUIL_STOCK = "seuil_stock"
        private const val KEY_RAPPEL_CREANCE_JOURS = "rappel_creance_jours"
        private const val KEY_RAPPEL_DEPENSE_JOURS = "rappel_depense_jours"
        private const val KEY_RAPPEL_PLANNING_HEURES = "rappel_planning_heures"
    }

    /**
     * loadSettings must run before updateUI, or the views would show the field initializers
     * instead of the stored values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        loadSettings()
        updateUI()
        setupListeners()
    }

    private fun setupToolbar() {
        // Navigation finishes without calling saveSettings, so unsaved changes to the fields are
        // lost.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * A key that was never written, such as on first launch, yields the default given here:
     * everything on except do-not-disturb, 08:00 to 20:00, threshold 5, 3 days, 2 days, 1 hour.
     */
    private fun loadSettings() {
        val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        notificationsEnabled = prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
        soundEnabled = prefs.getBoolean(KEY_SOUND_ENABLED, true)
        vibrationEnabled = prefs.getBoolean(KEY_VIBRATION_ENABLED, true)

        stockFaibleEnabled = prefs.getBoolean(KEY_STOCK_FAIBLE, true)
        rappelCreancesEnabled = prefs.getBoolean(KEY_RAPPEL_CREANCES, true)
        rappelDepensesEnabled = prefs.getBoolean(KEY_RAPPEL_DEPENSES, true)
        rappelPlanningEnabled = prefs.getBoolean(KEY_RAPPEL_PLANNING, true)
        notificationsSystemeEnabled = prefs.getBoolean(KEY_NOTIFICATIONS_SYSTEME, true)

        doNotDisturbEnabled = prefs.getBoolean(KEY_DO_NOT_DISTURB, false)
        heureDebut = prefs.getInt(KEY_HEURE_DEBUT, 8)
        minuteDebut = prefs.getInt(KEY_MINUTE_DEBUT, 0)
        heureFin = prefs.getInt(KEY_HEURE_FIN, 20)
        minuteFin = prefs.getInt(KEY_MINUTE_FIN, 0)

        seuilStock = prefs.getInt(KEY_SEUIL_STOCK, 5)
        rappelCreanceJours = prefs.getInt(KEY_RAPPEL_CREANCE_JOURS, 3)
        rappelDepenseJours = prefs.getInt(KEY_RAPPEL_DEPENSE_JOURS, 2)
        rappelPlanningHeures = prefs.getInt(KEY_RAPPEL_PLANNING_HEURES, 1)
    }

    /**
     * Assigning isChecked here happens before setupListeners attaches the change listeners, so
     * these assignments do not run the listener code.
     */
    private fun updateUI() {
        // Notifications
        binding.switchNotificationsEnabled.isChecked = notificationsEnabled
        binding.switchNotificationSound.isChecked = soundEnabled
        binding.switchNotificationVibration.isChecked = vibrationEnabled

        // Types de rappels
        binding.switchStockFaible.isChecked = stockFaibleEnabled
        binding.switchRappelCreances.isChecked = rappelCreancesEnabled
        binding.switchRappelDepenses.isChecked = rappelDepensesEnabled
        binding.switchRappelPlanning.isChecked = rappelPlanningEnabled
        binding.switchNotificationsSysteme.isChecked = notificationsSystemeEnabled

        // Ne pas déranger
        binding.switchDoNotDisturb.isChecked = doNotDisturbEnabled

        // Heures
        binding.tvHeureDebut.text = String.format("%02d:%02d", heureDebut, minuteDebut)
        binding.tvHeureFin.text = String.format("%02d:%02d", heureFin, minuteFin)

        // Fréquences
        binding.tvSeuilStock.text = "$seuilStock unités"
        binding.tvRappelCreanceJours.text = "$rappelCreanceJours jours"
        binding.tvRappelDepenseJours.text = "$rappelDepenseJours jours"
        // Picks the singular for exactly 1 and the plural otherwise, so 1 gives "1 heure" and 3
        // gives "3 heures".
        binding.tvRappelPlanningHeures.text = if (rappelPlanningHeures == 1) "1 heure" else "$rappelPlanningHeures heures"

        // Activer/désactiver les options selon l'état global
        updateOptionsEnabled()
    }

    /**
     * Greys out every dependent control when the master switch is off. The master switch itself is
     * never disabled, so it stays usable to turn notifications back on.
     */
    private fun updateOptionsEnabled() {
        val enabled = notificationsEnabled

        // Interrupteurs
        binding.switchNotificationSound.isEnabled = enabled
        // Disabling a switch keeps its checked state and its field, so the sub-settings are still
        // saved and come back when the master switch is turned on again.
        binding.switchNotificationVibration.isEnabled = enabled
        binding.switchStockFaible.isEnabled = enabled
        binding.switchRappelCreances.isEnabled = enabled
        binding.switchRappelDepenses.isEnabled = enabled
        binding.switchRappelPlanning.isEnabled = enabled
        binding.switchNotificationsSysteme.isEnabled = enabled
        binding.switchDoNotDisturb.isEnabled = enabled

        // Heures et fréquences
        binding.layoutHeureDebut.isEnabled = enabled
        binding.layoutHeureFin.isEnabled = enabled
        binding.layoutFrequenceStock.isEnabled = enabled
        binding.layoutRappelCreanceJours.isEnabled = enabled
        binding.layoutRappelDepenseJours.isEnabled = enabled
        binding.layoutRappelPlanningJours.isEnabled = enabled

        // Opacité
        val alpha = if (enabled) 1.0f else 0.5f
        binding.layoutHeureDebut.alpha = alpha
        binding.layoutHeureFin.alpha = alpha
        binding.layoutFrequenceStock.alpha = alpha
        binding.layoutRappelCreanceJours.alpha = alpha
        binding.layoutRappelDepenseJours.alpha = alpha
        binding.layoutRappelPlanningJours.alpha = alpha
    }

    private fun setupListeners() {
        // Switch notifications
        binding.switchNotificationsEnabled.setOnCheckedChangeListener { _, isChecked ->
            notificationsEnabled = isChecked
            updateOptionsEnabled()
        }

        binding.switchNotificationSound.setOnCheckedChangeListener { _, isChecked ->
            soundEnabled = isChecked
        }

        binding.switchNotificationVibration.setOnCheckedChangeListener { _, isChecked ->
            vibrationEnabled = isChecked
        }

        // Switch types de rappels
        binding.switchStockFaible.setOnCheckedChangeListener { _, isChecked ->
            stockFaibleEnabled = isChecked
        }

        binding.switchRappelCreances.setOnCheckedChangeListener { _, isChecked ->
            rappelCreancesEnabled = isChecked
        }

        binding.switchRappelDepenses.setOnCheckedChangeListener { _, isChecked ->
            rappelDepensesEnabled = isChecked
        }

        binding.switchRappelPlanning.setOnCheckedChangeListener { _, isChecked ->
            rappelPlanningEnabled = isChecked
        }

        binding.switchNotificationsSysteme.setOnCheckedChangeListener { _, isChecked ->
            notificationsSystemeEnabled = isChecked
        }

        // Ne pas déranger
        binding.switchDoNotDisturb.setOnCheckedChangeListener { _, isChecked ->
            doNotDisturbEnabled = isChecked
        }

        // Heure de début
        binding.layoutHeureDebut.setOnClickListener {
            // The click handlers check notificationsEnabled themselves as well as relying on the
            // row's isEnabled, so a disabled row opens no picker.
            if (notificationsEnabled) {
                // The callback updates the field and its label directly instead of calling
                // updateUI, leaving the switches untouched.
                showTimePicker(heureDebut, minuteDebut) { hour, minute ->
                    heureDebut = hour
                    minuteDebut = minute
                    binding.tvHeureDebut.text = String.format("%02d:%02d", heureDebut, minuteDebut)
                }
            }
        }

        // Heure de fin
        binding.layoutHeureFin.setOnClickListener {
            if (notificationsEnabled) {
                showTimePicker(heureFin, minuteFin) { hour, minute ->
                    heureFin = hour
                    minuteFin = minute
                    binding.tvHeureFin.text = String.format("%02d:%02d", heureFin, minuteFin)
                }
            }
        }

        // Seuil de stock
        binding.layoutFrequenceStock.setOnClickListener {
            if (notificationsEnabled) {
                // The chosen value is written only through the OK callback, so cancelling leaves
                // seuilStock and its label unchanged.
                showNumberPickerDialog(
                    title = "Seuil de stock faible",
                    minValue = 1,
                    maxValue = 100,
                    currentValue = seuilStock,
                    suffix = "unités"
                ) { value ->
                    seuilStock = value
                    binding.tvSeuilStock.text = "$seuilStock unités"
                }
            }
        }

        // Rappel créances (jours)
        binding.layoutRappelCreanceJours.setOnClickListener {
            if (notificationsEnabled) {
                showNumberPickerDialog(
                    title = "Rappel créances",
                    minValue = 1,
                    maxValue = 30,
                    currentValue = rappelCreanceJours,
                    suffix = "jours avant échéance"
                ) { value ->
                    rappelCreanceJours = value
                    binding.tvRappelCreanceJours.text = "$rappelCreanceJours jours"
                }
            }
        }

        // Rappel dépenses (jours)
        binding.layoutRappelDepenseJours.setOnClickListener {
            if (notificationsEnabled) {
                showNumberPickerDialog(
                    title = "Rappel dépenses",
                    minValue = 1,
                    maxValue = 30,
                    currentValue = rappelDepenseJours,
                    suffix = "jours avant échéance"
                ) { value ->
                    rappelDepenseJours = value
                    binding.tvRappelDepenseJours.text = "$rappelDepenseJours jours"
                }
            }
        }

        // Rappel planning (heures)
        binding.layoutRappelPlanningJours.setOnClickListener {
            if (notificationsEnabled) {
                showNumberPickerDialog(
                    title = "Rappel planning",
                    minValue = 1,
                    maxValue = 24,
                    currentValue = rappelPlanningHeures,
                    suffix = "heures avant la tâche"
                ) { value ->
                    rappelPlanningHeures = value
                    // Uses the same singular and plural rule as updateUI, so the label reads the
                    // same whether it comes from loading or from picking.
                    binding.tvRappelPlanningHeures.text = if (value == 1) "1 heure" else "$rappelPlanningHeures heures"
                }
            }
        }

        // Bouton sauvegarder
        binding.btnSaveSettings.setOnClickListener {
            // The only path that persists the fields and reschedules.
            saveSettings()
        }
    }

    /**
     * Passing true as the last argument selects 24-hour mode. The dialog starts at the current
     * values and forwards hourOfDay and minute unchanged.
     */
    private fun showTimePicker(currentHour: Int, currentMinute: Int, onTimeSet: (Int, Int) -> Unit) {
        val timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute -> onTimeSet(hourOfDay, minute) },
            currentHour, currentMinute, true
        )
        timePickerDialog.show()
    }

    /**
     * Builds a NumberPicker inside an AlertDialog and reports the chosen value only when OK is
     * pressed.
     */
    private fun showNumberPickerDialog(
        title: String,
        minValue: Int,
        maxValue: Int,
        currentValue: Int,
        suffix: String,
        onValueSet: (Int) -> Unit
    ) {
        // Créer un simple sélecteur numérique
        val numberPicker = android.widget.NumberPicker(this)
        // Bounds are set before the value because a new NumberPicker starts with both bounds at 0,
        // and the value is kept within the bounds in force when it is assigned. For example,
        // seuilStock 5 set before maxValue 100 would not stay at 5.
        numberPicker.minValue = minValue
        numberPicker.maxValue = maxValue
        numberPicker.value = currentValue
        // With wrapping off, scrolling stops at minValue and maxValue instead of cycling from the
        // maximum back to the minimum.
        numberPicker.wrapSelectorWheel = false

        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage("Sélectionnez le nombre de $suffix")
            .setView(numberPicker)
            .setPositiveButton("OK") { _, _ -> onValueSet(numberPicker.value) }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Writes all 17 fields in one editor batch, overwriting every key whether or not it changed.
     */
    private fun saveSettings() {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(KEY_NOTIFICATIONS_ENABLED, notificationsEnabled)
            putBoolean(KEY_SOUND_ENABLED, soundEnabled)
            putBoolean(KEY_VIBRATION_ENABLED, vibrationEnabled)

            putBoolean(KEY_STOCK_FAIBLE, stockFaibleEnabled)
            putBoolean(KEY_RAPPEL_CREANCES, rappelCreancesEnabled)
            putBoolean(KEY_RAPPEL_DEPENSES, rappelDepensesEnabled)
            putBoolean(KEY_RAPPEL_PLANNING, rappelPlanningEnabled)
            putBoolean(KEY_NOTIFICATIONS_SYSTEME, notificationsSystemeEnabled)

            putBoolean(KEY_DO_NOT_DISTURB, doNotDisturbEnabled)
            putInt(KEY_HEURE_DEBUT, heureDebut)
            putInt(KEY_MINUTE_DEBUT, minuteDebut)
            putInt(KEY_HEURE_FIN, heureFin)
            putInt(KEY_MINUTE_FIN, minuteFin)

            putInt(KEY_SEUIL_STOCK, seuilStock)
            putInt(KEY_RAPPEL_CREANCE_JOURS, rappelCreanceJours)
            putInt(KEY_RAPPEL_DEPENSE_JOURS, rappelDepenseJours)
            putInt(KEY_RAPPEL_PLANNING_HEURES, rappelPlanningHeures)

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later read of this file in the same process already sees the new
            // values.
            apply()
        }

        // Reprogrammer les notifications avec les nouveaux paramètres
        NotificationScheduler.scheduleAllNotifications(this)

        Toast.makeText(this, "✅ Paramètres enregistrés", Toast.LENGTH_SHORT).show()
        // Closes the screen right after the toast. Coming back to this screen runs onCreate again,
        // which reloads the values just stored.
        finish()
    }
}
