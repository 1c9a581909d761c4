/*
 * Binds the screen's widgets to fields and wires its top-level events. initViews fills every field
 * by looking up its view id, so it must run once the layout has been set as the content view, and
 * before any other code reads those fields. It then connects the pull-to-refresh gesture to
 * loadData and the floating button to shareReportText. It gives both lists a vertical layout
 * manager and ends by calling setupChipListeners. Every later action on the screen goes through
 * these fields and the listeners attached here.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Each view is held in a lateinit non-null field instead of a nullable one. Code that runs after
 * initViews can use the fields without null checks. Reading any field before initViews has
 * assigned it throws UninitializedPropertyAccessException.
 */
class CaisseActivity : AppCompatActivity() {

    // Views
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var chipGroupPeriode: ChipGroup
    private lateinit var chipToday: Chip
    private lateinit var chipYesterday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipMonth: Chip
    private lateinit var chipYear: Chip
    private lateinit var chipCustom: Chip
    private lateinit var cardFiltresAvances: View
    private lateinit var actvPeriode: AutoCompleteTextView
    private lateinit var actvUtilisateur: AutoCompleteTextView
    private lateinit var tilUtilisateur: TextInputLayout
    private lateinit var layoutPeriodePersonnalisee: LinearLayout
    private lateinit var etDateDebut: TextInputEditText
    private lateinit var etDateFin: TextInputEditText

    // Hero Balance Card
    private lateinit var tvTendance: TextView
    private lateinit var tvMiniEntrees: TextView
    private lateinit var tvMiniSorties: TextView
    private lateinit var tvNbTransactions: TextView
    private lateinit var tvSoldeCaisse: TextView
    private lateinit var tvPeriodeAffichee: TextView
    private lateinit var tvTotalEntrees: TextView
    private lateinit var tvTotalSorties: TextView
    private lateinit var tvNbFactures: TextView
    private lateinit var tvNbDepenses: TextView

    // Entrees (Sources)
    private lateinit var layoutDetailsEntrees: LinearLayout
    private lateinit var ivExpandEntrees: ImageView
    private lateinit var tvVentesEspeces: TextView
    private lateinit var tvVentesMobileMoney: TextView
    private lateinit var tvVentesCarte: TextView
    private lateinit var tvVentesVirement: TextView
    private lateinit var tvVersementsRecus: TextView

    // Sorties (Categories)
    private lateinit var layoutDetailsSorties: LinearLayout
    private lateinit var ivExpandSorties: ImageView
    private lateinit var rvDepensesParCategorie: RecyclerView

    // Creances
    private lateinit var tvCreancesEnCours: TextView
    private lateinit var tvNbCreancesEnCours: TextView
    private lateinit var tvCreancesRecuperees: TextView
    private lateinit var tvNbVersements: TextView

    // Chart
    private lateinit var chartContainer: LinearLayout
    private lateinit var chartLabels: LinearLayout

    // Transactions
    private lateinit var rvDernieresTransactions: RecyclerView
    private lateinit var tvAucuneTransaction: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var fabExport: FloatingActionButton

    /**
     * Each findViewById result is stored in a field declared non-null, so an id that is absent
     * from the current content view makes that assignment throw rather than store null. Views are
     * assigned before anything is attached to them: the refresh listener, the button listener and
     * the layout managers come only after their own view's lookup.
     */
    private fun initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        // The colour is resolved from the resource id when this call runs. It applies to the
        // refresh spinner only, not to any other view on the screen.
        swipeRefreshLayout.setColorSchemeResources(R.color.primary)
        // Every pull gesture calls loadData again, including a pull made while an earlier load is
        // still running. SwipeRefreshLayout keeps its spinner visible until isRefreshing is set
        // back to false.
        swipeRefreshLayout.setOnRefreshListener { loadData() }

        chipGroupPeriode = findViewById(R.id.chipGroupPeriode)
        chipToday = findViewById(R.id.chipToday)
        chipYesterday = findViewById(R.id.chipYesterday)
        chipWeek = findViewById(R.id.chipWeek)
        chipMonth = findViewById(R.id.chipMonth)
        chipYear = findViewById(R.id.chipYear)
        chipCustom = findViewById(R.id.chipCustom)

        cardFiltresAvances = findViewById(R.id.cardFiltresAvances)
        actvPeriode = findViewById(R.id.actvPeriode)
        actvUtilisateur = findViewById(R.id.actvUtilisateur)
        tilUtilisateur = findViewById(R.id.tilUtilisateur)
        layoutPeriodePersonnalisee = findViewById(R.id.layoutPeriodePersonnalisee)
        etDateDebut = findViewById(R.id.etDateDebut)
        etDateFin = findViewById(R.id.etDateFin)

        // Hero
        tvTendance = findViewById(R.id.tvTendance)
        tvMiniEntrees = findViewById(R.id.tvMiniEntrees)
        tvMiniSorties = findViewById(R.id.tvMiniSorties)
        tvNbTransactions = findViewById(R.id.tvNbTransactions)
        tvSoldeCaisse = findViewById(R.id.tvSoldeCaisse)
        tvPeriodeAffichee = findViewById(R.id.tvPeriodeAffichee)
        tvTotalEntrees = findViewById(R.id.tvTotalEntrees)
        tvTotalSorties = findViewById(R.id.tvTotalSorties)
        tvNbFactures = findViewById(R.id.tvNbFactures)
        tvNbDepenses = findViewById(R.id.tvNbDepenses)

        // Entrees
        layoutDetailsEntrees = findViewById(R.id.layoutDetailsEntrees)
        ivExpandEntrees = findViewById(R.id.ivExpandEntrees)
        tvVentesEspeces = findViewById(R.id.tvVentesEspeces)
        tvVentesMobileMoney = findViewById(R.id.tvVentesMobileMoney)
        tvVentesCarte = findViewById(R.id.tvVentesCarte)
        tvVentesVirement = findViewById(R.id.tvVentesVirement)
        tvVersementsRecus = findViewById(R.id.tvVersementsRecus)

        // Sorties
        layoutDetailsSorties = findViewById(R.id.layoutDetailsSorties)
        ivExpandSorties = findViewById(R.id.ivExpandSorties)
        rvDepensesParCategorie = findViewById(R.id.rvDepensesParCategorie)

        // Creances
        tvCreancesEnCours = findViewById(R.id.tvCreancesEnCours)
        tvNbCreancesEnCours = findViewById(R.id.tvNbCreancesEnCours)
        tvCreancesRecuperees = findViewById(R.id.tvCreancesRecuperees)
        tvNbVersements = findViewById(R.id.tvNbVersements)

        // Chart
        chartContainer = findViewById(R.id.chartContainer)
        chartLabels = findViewById(R.id.chartLabels)

        // Transactions
        rvDernieresTransactions = findViewById(R.id.rvDernieresTransactions)
        tvAucuneTransaction = findViewById(R.id.tvAucuneTransaction)
        progressBar = findViewById(R.id.progressBar)
        fabExport = findViewById(R.id.fabExport)

        // Each tap calls shareReportText. Nothing here disables the button between taps, so
        // repeated taps call it repeatedly.
        fabExport.setOnClickListener { shareReportText() }

        // Each RecyclerView receives its own LinearLayoutManager, which is vertical by default.
        // One manager instance cannot be attached to two RecyclerViews at once, and a RecyclerView
        // with no manager lays out no items.
        rvDepensesParCategorie.layoutManager = LinearLayoutManager(this)
        rvDernieresTransactions.layoutManager = LinearLayoutManager(this)

        // This call comes last, so every lateinit field above is already assigned by the time it
        // runs.
        setupChipListeners()
    }

}
