/*
 * A cash-register report screen that keeps references to its period chips, period dropdown, custom
 * date fields and summary text views, formats amounts in the French locale as FCFA, and can share
 * the figures on screen as plain text. setupToolbar and setupFilters both branch on isAdmin, so
 * that flag must be set before either runs. In admin mode the screen loads the operator list and
 * names the chosen operator in the toolbar subtitle; otherwise the operator field is hidden.
 * Picking a period either reveals the custom date fields or applies the period and reloads data.
 */
package com.syradex.e_shago

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CaisseActivity : AppCompatActivity() {

    /**
     * Read by setupToolbar, updateToolbarSubtitle and setupFilters; changing it later does not
     * redo their earlier choices.
     */
    private var isAdmin = false

    /**
     * Null means no single operator is chosen, which the admin subtitle shows as all operators.
     */
    private var selectedUserId: Long? = null

    // Chips
    private lateinit var chipToday: Chip
    private lateinit var chipYesterday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip
    private lateinit var chipCustom: Chip
    private lateinit var actvPeriode: AutoCompleteTextView
    private lateinit var layoutPeriodePersonnalisee: LinearLayout
    private lateinit var etDateDebut: TextInputEditText
    private lateinit var etDateFin: TextInputEditText
    private lateinit var tvPeriodeAffichee: TextView

    // TextViews
    private lateinit var tvSoldeCaisse: TextView
    private lateinit var tvTotalEntrees: TextView
    private lateinit var tvTotalSorties: TextView
    private lateinit var tvNbFactures: TextView
    private lateinit var tvNbDepenses: TextView
    private lateinit var tvVentesEspeces: TextView
    private lateinit var tvVentesMobileMoney: TextView
    private lateinit var tvVentesCarte: TextView
    private lateinit var tvVentesVirement: TextView
    private lateinit var tvVersementsRecus: TextView
    private lateinit var tvCreancesEnCours: TextView
    private lateinit var tvCreancesRecuperees: TextView

    // Formaters
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Used only for the generation date stamped at the end of the shared report.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // Liste des utilisateurs
    private var usersList: List<Pair<Long, String>> = emptyList()

    /**
     * Leaves exactly one of the six chips checked; a chip outside this set would leave all of them
     * unchecked.
     */
    private fun selectChip(selectedChip: Chip) {
        chipToday.isChecked = selectedChip == chipToday
        chipYesterday.isChecked = selectedChip == chipYesterday
        chipWeek.isChecked = selectedChip == chipWeek
        chipMonth.isChecked = selectedChip == chipMonth
        chipYear.isChecked = selectedChip == chipYear
        chipCustom.isChecked = selectedChip == chipCustom
    }

    /**
     * Builds the report from the current text of the views rather than from fresh data, so it
     * reflects whatever is displayed. trimIndent strips only the indentation shared by all lines,
     * so the sub-lines keep their extra offset.
     */
    private fun shareReportText() {
        val reportText = """
        📊 *RAPPORT DE CAISSE*
        📅 Période: ${tvPeriodeAffichee.text}
        ━━━━━━━━━━━━━━━━━━━━
        
        💰 *SOLDE CAISSE: ${tvSoldeCaisse.text}*
        
        📈 *ENTRÉES: ${tvTotalEntrees.text}*
           └ ${tvNbFactures.text}
           
           💵 Espèces: ${tvVentesEspeces.text}
           📱 Mobile Money: ${tvVentesMobileMoney.text}
           💳 Carte: ${tvVentesCarte.text}
           🏦 Virement: ${tvVentesVirement.text}
           📥 Versements créances: ${tvVersementsRecus.text}
        
        📉 *SORTIES: ${tvTotalSorties.text}*
           └ ${tvNbDepenses.text}
        
        📋 *CRÉANCES*
           ⏳ En cours: ${tvCreancesEnCours.text}
           ✅ Récupérées: ${tvCreancesRecuperees.text}
        
        ━━━━━━━━━━━━━━━━━━━━
        📱 Généré par E-Shago
        📆 ${dateFormat.format(Date())}
        """.trimIndent()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, reportText)
            putExtra(Intent.EXTRA_SUBJECT, "Rapport de caisse - ${tvPeriodeAffichee.text}")
        }

        // The chooser lists the apps that can receive the text/plain send intent, with the period
        // in the subject.
        startActivity(Intent.createChooser(intent, "Partager le rapport"))
    }

    /**
     * Counts up from 0 to the target over one second, truncating each frame to a whole number, so
     * a target of 150000.0 ends on "150 000 FCFA"; a negative target counts downward.
     */
    private fun animateSolde(targetValue: Double) {
        val startValue = 0f
        val endValue = targetValue.toFloat()

        ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 1000L  // 1 seconde d'animation
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Float
                tvSoldeCaisse.text = "${formatter.format(currentValue.toLong())} FCFA"
            }
            start()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // Bouton analytics (si existe dans le layout)
        findViewById<ImageView>(R.id.btnAnalytics)?.setOnClickListener {
            startActivity(Intent(this, CaisseAnalyticsActivity::class.java))
        }

        // Bouton help
        findViewById<ImageView>(R.id.btnHelp)?.setOnClickListener {
            showHelpDialog()
        }

        // Initial subtitle; in admin mode updateToolbarSubtitle later replaces it with the
        // operator name.
        if (isAdmin) {
            supportActionBar?.subtitle = "👑 Vue globale (Admin)"
        } else {
            supportActionBar?.subtitle = "👤 Mes statistiques"
        }
    }

    private fun updateToolbarSubtitle() {
        // Does nothing for non-admins. Falls back to "Opérateur" when the id is not in usersList,
        // for example before the list has loaded.
        if (isAdmin) {
            val userName = if (selectedUserId != null) {
                usersList.find { it.first == selectedUserId }?.second ?: "Opérateur"
            } else {
                "Tous les opérateurs"
            }
            supportActionBar?.subtitle = "👑 $userName"
        }
    }

    private fun setupFilters() {
        val periodes = listOf("Aujourd'hui", "Hier", "Cette semaine", "Ce mois",
            "Mois dernier", "Ce trimestre", "Cette année", "Personnalisé")
        val adapterPeriode = ArrayAdapter(this,
            android.R.layout.simple_dropdown_item_1line, periodes)
        actvPeriode.setAdapter(adapterPeriode)
        // Passing false keeps the adapter from filtering the dropdown down to the entry just set.
        actvPeriode.setText("Aujourd'hui", false)

        actvPeriode.setOnItemClickListener { _, _, position, _ ->
            val periode = periodes[position]
            // The custom choice only reveals the date fields and loads nothing; the reload waits
            // for dates chosen through showDatePicker.
            if (periode == "Personnalisé") {
                layoutPeriodePersonnalisee.visibility = View.VISIBLE
            } else {
                layoutPeriodePersonnalisee.visibility = View.GONE
                setDefaultPeriod(periode)
                loadData()
            }
        }

        if (isAdmin) {
            loadUsers()
        } else {
            findViewById<View>(R.id.tilUtilisateur)?.visibility = View.GONE
        }

        // true selects the start date, false the end date.
        etDateDebut.setOnClickListener { showDatePicker(true) }
        etDateFin.setOnClickListener { showDatePicker(false) }
    }

}
