package com.syradex.e_shago

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class CaisseActivity : AppCompatActivity() {

    lateinit var database: AppDatabase
    private var userId: Long = 0
    private var selectedUserId: Long? = null

    // Filtres
    private var dateDebut: Long = 0L
    private var dateFin: Long = 0L

    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // ✅ Vue
    private lateinit var actvPeriode: AutoCompleteTextView
    private lateinit var actvUtilisateur: AutoCompleteTextView
    private lateinit var cardFiltresAvances: View
    private lateinit var chartContainer: LinearLayout
    private lateinit var chartLabels: LinearLayout
    private lateinit var chipCustom: Chip
    private lateinit var chipGroupPeriode: ChipGroup
    private lateinit var chipMonth: Chip
    private lateinit var chipToday: Chip
    private lateinit var chipWeek: Chip
    private lateinit var chipYear: Chip
    private lateinit var chipYesterday: Chip
    private lateinit var etDateDebut: TextInputEditText
    private lateinit var etDateFin: TextInputEditText
    private lateinit var fabExport: FloatingActionButton
    private lateinit var ivExpandEntrees: ImageView
    private lateinit var ivExpandSorties: ImageView
    private lateinit var layoutDetailsEntrees: LinearLayout
    private lateinit var layoutDetailsSorties: LinearLayout
    private lateinit var layoutPeriodePersonnalisee: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var rvDepensesParCategorie: RecyclerView
    private lateinit var rvDernieresTransactions: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tilUtilisateur: TextInputLayout
    private lateinit var toolbar: Toolbar
    private lateinit var tvAucuneTransaction: TextView
    private lateinit var tvCreancesEnCours: TextView
    private lateinit var tvCreancesRecuperees: TextView
    private lateinit var tvMiniEntrees: TextView
    private lateinit var tvMiniSorties: TextView
    private lateinit var tvNbCreancesEnCours: TextView
    private lateinit var tvNbDepenses: TextView
    private lateinit var tvNbFactures: TextView
    private lateinit var tvNbTransactions: TextView
    private lateinit var tvNbVersements: TextView
    private lateinit var tvPeriodeAffichee: TextView
    private lateinit var tvSoldeCaisse: TextView
    private lateinit var tvTendance: TextView
    private lateinit var tvTotalEntrees: TextView
    private lateinit var tvTotalSorties: TextView
    private lateinit var tvVentesCarte: TextView
    private lateinit var tvVentesEspeces: TextView
    private lateinit var tvVentesMobileMoney: TextView
    private lateinit var tvVentesVirement: TextView
    private lateinit var tvVersementsRecus: TextView

    // ✅ Listes des utilisateurs
    private var usersList: List<Pair<Long, String>> = emptyList()

    private var allUsers: List<User> = emptyList()
    private var operateursMap: Map<Long, String> = emptyMap()

    // Contrôle d'accès
    private var isAdmin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caisse)

        // Vérifier l'accréditation AVANT de charger quoi que ce soit
        checkAccreditation()

        database = AppDatabase.getDatabase(this)

        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        userId = prefs.getLong("user_id", 0)

        initViews()
        setupExpandableCards()

        lifecycleScope.launch {
            fixFactureDates()
            loadCurrentUserSync()
            setupToolbar()
            setupFilters()
            setDefaultPeriod("Aujourd'hui")
            loadData()
        }
    }

    // ================= VÉRIFICATION ACCRÉDITATION =================

    /**
     * Vérifie que l'utilisateur a l'accréditation "caisse".
     * Un admin passe toujours. Si l'utilisateur n'est pas admin,
     * on consulte la table Accreditation.
     */
    private fun checkAccreditation() {
        val prefs = getSharedPreferences("user_session", MODE_PRIVATE)
        val userRole = prefs.getString("user_role", "admin") ?: "admin"

        // Un admin a toutes les accréditations
        if (userRole.equals("admin", ignoreCase = true) ||
            userRole.equals("administrateur", ignoreCase = true)) {
            return
        }

        val currentUserId = prefs.getLong("user_id", 1L)
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@CaisseActivity)

                val entreprise = withContext(Dispatchers.IO) {
                    db.entrepriseDao().getEntreprise()
                }
                val codeEntreprise = entreprise?.codeEntreprise ?: ""

                val accreditation = withContext(Dispatchers.IO) {
                    db.accreditationDao().getAccreditationByUserAndEntreprise(currentUserId, codeEntreprise)
                }

                // Sans accréditation enregistrée, l'accès reste autorisé
                if (accreditation != null && !accreditation.accesCaisse) {
                    android.widget.Toast.makeText(
                        this@CaisseActivity,
                        "Accès refusé : vous n'avez pas l'autorisation d'accéder à la caisse",
                        android.widget.Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } catch (e: Exception) {
                android.util.Log.e("CaisseActivity", "Erreur vérification accréditation: ${e.message}")
            }
        }
    }


    private suspend fun fixFactureDates() {
        try {
            withContext(Dispatchers.IO) {
                val dateSeuil2025 = 1735689600000L

                val factures = database.factureDao().getAllFacturesForSync()
                val facturesEn2024 = factures.filter { it.dateCreation < dateSeuil2025 }

                if (facturesEn2024.isEmpty()) {
                    android.util.Log.d("CaisseActivity", "✅ Aucune facture à corriger (dates déjà en 2025)")
                    return@withContext
                }

                android.util.Log.d("CaisseActivity", "🔧 Correction de ${facturesEn2024.size} facture(s) avec dates en 2024...")

                database.factureDao().fixDatesAddOneYear(dateSeuil2025)

                android.util.Log.d("CaisseActivity", "✅ Dates corrigées avec succès!")
            }
        } catch (e: Exception) {
            android.util.Log.e("CaisseActivity", "❌ Erreur correction dates: ${e.message}", e)
        }
    }

}
