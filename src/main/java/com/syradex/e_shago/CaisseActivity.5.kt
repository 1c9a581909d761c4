/*
 * Keeps a selected period as two epoch-millisecond bounds, dateDebut and dateFin, plus an optional
 * operator filter, and calls loadData whenever either changes. Bounds come from named presets in
 * setDefaultPeriod, which derive inclusive ranges from local midnight, or from two date pickers
 * that place the start at 00:00:00 and the end at 23:59:59. loadUsers fills the operator dropdown
 * asynchronously, with an "all operators" entry at position 0 that maps to a null filter. Entry
 * and exit detail panels open and close through toggleExpand.
 */
package com.syradex.e_shago

import android.app.DatePickerDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.entity.User
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaisseActivity : AppCompatActivity() {

    // Vues pour la période et le filtre utilisateur
    private lateinit var tvPeriodeAffichee: TextView
    private lateinit var etDateDebut: TextInputEditText
    private lateinit var etDateFin: TextInputEditText
    private lateinit var actvUtilisateur: AutoCompleteTextView

    // Vues détails entrée/sortie
    private lateinit var layoutDetailsEntrees: LinearLayout
    private lateinit var layoutDetailsSorties: LinearLayout
    private lateinit var ivExpandEntrees: ImageView
    private lateinit var ivExpandSorties: ImageView

    // Variables de période
    private var dateDebut: Long = 0L
    private var dateFin: Long = 0L
    /**
     * Used only to format bounds for display and logging, never to parse input.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // Filtre utilisateur
    private var selectedUserId: Long? = null
    /**
     * Indices match dropdown positions, because index 0 holds the 0L "all operators" entry.
     */
    private var usersList: List<Pair<Long, String>> = emptyList()
    private var allUsers: List<User> = emptyList()
    /**
     * Maps each user id to its display name.
     */
    private var operateursMap: Map<Long, String> = emptyMap()

    private fun loadUsers() {
        lifecycleScope.launch {
            try {
                // The lookup runs on the IO dispatcher; the assignments that follow run back on
                // the activity's lifecycle scope after withContext returns.
                val users = withContext(Dispatchers.IO) { usersLookup(this@CaisseActivity) }
                allUsers = users
                operateursMap = users.associateBy({ it.id }, { it.nomPrenom })

                // Prepending the sentinel keeps each dropdown position equal to its index in
                // usersList, which the click listener relies on.
                usersList = listOf(0L to "Tous les opérateurs") +
                            users.map { it.id to it.nomPrenom }

                val adapter = ArrayAdapter(this@CaisseActivity,
                    android.R.layout.simple_dropdown_item_1line,
                    usersList.map { it.second })
                actvUtilisateur.setAdapter(adapter)
                // Passing false sets the text without triggering the adapter's filter, so the full
                // list still appears when opened.
                actvUtilisateur.setText("Tous les opérateurs", false)

                actvUtilisateur.setOnItemClickListener { _, _, position, _ ->
                    selectedUserId = if (position == 0) null else usersList[position].first
                    updateToolbarSubtitle()
                    loadData()
                }
            } catch (e: Exception) {
                // Échec du chargement ignoré : la liste des opérateurs reste inchangée
            }
        }
    }

    private fun setDefaultPeriod(periode: String) {
        android.util.Log.d("CaisseActivity", "=== setDefaultPeriod appelé avec: $periode ===")

        val calendar = Calendar.getInstance()
        val aujourdhui = calendar.timeInMillis
        android.util.Log.d("CaisseActivity", "Date actuelle: ${dateFormat.format(Date(aujourdhui))}")

        // Truncates the current time to local midnight; every preset starts from this instant.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val debutAujourdhui = calendar.timeInMillis
        android.util.Log.d("CaisseActivity", "Aujourd'hui minuit: ${dateFormat.format(Date(debutAujourdhui))} ($debutAujourdhui)")

        // Any other string leaves the bounds and the label unchanged.
        when (periode) {
            "Aujourd'hui" -> {
                dateDebut = debutAujourdhui
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                // The end is one millisecond before the next midnight, so the bound is inclusive;
                // for 10/06, it ends at 10/06 23:59:59.999.
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Hier" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Cette semaine" -> {
                calendar.timeInMillis = debutAujourdhui
                val jourSemaine = calendar.get(Calendar.DAY_OF_WEEK)
                val premierJour = calendar.firstDayOfWeek
                android.util.Log.d("CaisseActivity", "Jour de la semaine: $jourSemaine, Premier jour: $premierJour")

                val offset = jourSemaine - premierJour
                // Wraps negative offsets into the previous week. With Monday first (2), Wednesday
                // (4) goes back 2 days, while Sunday (1) gives -1 and goes back 6 days.
                calendar.add(Calendar.DAY_OF_MONTH, -if (offset < 0) offset + 7 else offset)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_MONTH, 7)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Ce mois" -> {
                calendar.timeInMillis = debutAujourdhui
                // The day is set to 1 before any month arithmetic, so later month shifts never hit
                // a short month's day clamping.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Mois dernier" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Stepping back from the first of the month lands on the first of the previous
                // month; adding one month then gives the exclusive end.
                calendar.add(Calendar.MONTH, -1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Ce trimestre" -> {
                calendar.timeInMillis = debutAujourdhui
                val mois = calendar.get(Calendar.MONTH)
                // Calendar.MONTH is zero-based, so integer division finds the quarter's first
                // month; August (7) gives 7 / 3 * 3 = 6, which is July.
                val debutTrimestre = mois / 3 * 3
                calendar.set(Calendar.MONTH, debutTrimestre)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 3)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
            "Cette année" -> {
                calendar.timeInMillis = debutAujourdhui
                calendar.set(Calendar.MONTH, 0)
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dateDebut = calendar.timeInMillis
                calendar.add(Calendar.YEAR, 1)
                dateFin = calendar.timeInMillis - 1
                tvPeriodeAffichee.text = periode
            }
        }

        android.util.Log.d("CaisseActivity", ">>> Période: $periode")
        android.util.Log.d("CaisseActivity", ">>> dateDebut: $dateDebut (${dateFormat.format(Date(dateDebut))})")
        android.util.Log.d("CaisseActivity", ">>> dateFin: $dateFin (${dateFormat.format(Date(dateFin))})")
    }

    private fun showDatePicker(isStart: Boolean) {
        val calendar = Calendar.getInstance()
        // The picker opens on the existing bound when one is set, otherwise on today.
        if (isStart && dateDebut > 0) {
            calendar.timeInMillis = dateDebut
        } else if (!isStart && dateFin > 0) {
            calendar.timeInMillis = dateFin
        }

        // The month the dialog passes is zero-based, matching Calendar.set.
        DatePickerDialog(this, { _, year, month, day ->
            val selected = Calendar.getInstance().apply {
                set(year, month, day, if (isStart) 0 else 23, if (isStart) 0 else 59, if (isStart) 0 else 59)
            }
            if (isStart) {
                dateDebut = selected.timeInMillis
                etDateDebut.setText(dateFormat.format(Date(dateDebut)))
            } else {
                dateFin = selected.timeInMillis
                etDateFin.setText(dateFormat.format(Date(dateFin)))
            }
            // Data reloads only after both bounds are set; the label then switches from a preset
            // name to the explicit range.
            if (dateDebut > 0 && dateFin > 0) {
                tvPeriodeAffichee.text = "${dateFormat.format(Date(dateDebut))} - ${dateFormat.format(Date(dateFin))}"
                loadData()
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun setupExpandableCards() {
        // The safe call means that if the layout has no card, only the arrow toggles the panel.
        findViewById<View>(R.id.cardEntrees)?.setOnClickListener { toggleExpand(layoutDetailsEntrees, ivExpandEntrees) }
        ivExpandEntrees.setOnClickListener { toggleExpand(layoutDetailsEntrees, ivExpandEntrees) }
        findViewById<View>(R.id.cardSorties)?.setOnClickListener { toggleExpand(layoutDetailsSorties, ivExpandSorties) }
        ivExpandSorties.setOnClickListener { toggleExpand(layoutDetailsSorties, ivExpandSorties) }
    }

    /**
     * Rotating the arrow 180 degrees marks the open state; 0 marks the closed state.
     */
    private fun toggleExpand(layout: LinearLayout, arrow: ImageView) {
        if (layout.visibility == View.VISIBLE) {
            layout.visibility = View.GONE
            arrow.rotation = 0f
        } else {
            layout.visibility = View.VISIBLE
            arrow.rotation = 180f
        }
    }
}
