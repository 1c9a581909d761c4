/*
 * Builds a cash-register summary for one user or for all users, using the date range held in
 * dateDebut and dateFin. loadCreances and loadVersements read whole tables through the Room DAOs
 * and filter them in memory, using the fields dateDebut, dateFin, selectedUserId, userId and
 * isAdmin. Those fields and database must be set before either loader runs. updateStatistics then
 * takes the invoices, expenses, debt aggregates and repayments and totals them by payment mode and
 * category. It writes the results into the bound views and hands the category rows to
 * CategorieDepenseAdapter.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.VersementCreance
import java.text.NumberFormat
import java.util.Locale

class CaisseActivity : AppCompatActivity() {
    /**
     * Inclusive bounds on dateVersement; a repayment dated exactly dateDebut or dateFin is kept.
     */
    private var dateDebut: Long = 0
    private var dateFin: Long = 0

    private lateinit var tvSoldeCaisse: TextView
    private lateinit var tvTotalEntrees: TextView
    private lateinit var tvTotalSorties: TextView
    private lateinit var tvMiniEntrees: TextView
    private lateinit var tvMiniSorties: TextView
    private lateinit var tvNbTransactions: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var tvVentesEspeces: TextView
    private lateinit var tvVentesMobileMoney: TextView
    private lateinit var tvVentesCarte: TextView
    private lateinit var tvVentesVirement: TextView
    private lateinit var tvVersementsRecus: TextView
    private lateinit var tvNbFactures: TextView
    private lateinit var tvNbDepenses: TextView

    private lateinit var rvDepensesParCategorie: RecyclerView

    private lateinit var tvCreancesEnCours: TextView
    private lateinit var tvNbCreancesEnCours: TextView
    private lateinit var tvCreancesRecuperees: TextView
    private lateinit var tvNbVersements: TextView

    /**
     * When null, no per-user narrowing happens; when set, only records whose userId equals it
     * survive.
     */
    private var selectedUserId: Long? = null
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    private lateinit var database: AppDatabase

    private var userId: Long = 0
    /**
     * When false, records are further limited to this userId, whatever selectedUserId holds.
     */
    private var isAdmin: Boolean = false

    /**
     * Loads every debt, then drops deleted ones and applies the user filters. It aggregates by the
     * exact statut strings, so a debt with any other status counts in neither group. Debts are
     * never checked against the date range.
     */
    private suspend fun loadCreances(): CreancesData {
        val toutesLesCreances = database.creanceDao().getAllCreancesList()
        val creances = toutesLesCreances.filter { creance ->
            if (creance.isDelete) return@filter false
            if (selectedUserId != null && creance.userId != selectedUserId) return@filter false
            if (!isAdmin && creance.userId != userId) return@filter false
            true
        }

        val creancesEnCours = creances.filter { it.statut == "EN_COURS" }
        val creancesSoldees = creances.filter { it.statut == "SOLDEE" }

        val montantEnCours = creancesEnCours.sumOf { it.montantRestant }
        // Counts distinct phone numbers, not debts: three open debts on phones A, A and B give 2.
        val nbClientsEnCours = creancesEnCours.map { it.clientTelephone }.distinct().size
        // Sums what was paid on fully settled debts only; partial payments on open debts are not
        // included.
        val montantRecupere = creancesSoldees.sumOf { it.montantVerse }

        return CreancesData(montantEnCours, nbClientsEnCours, montantRecupere, creancesSoldees.size)
    }

    /**
     * Keeps non-deleted repayments dated within dateDebut..dateFin, then applies the same user
     * filters as loadCreances.
     */
    private suspend fun loadVersements(): List<VersementCreance> {
        val toutesLesVersements = database.versementCreanceDao().getAllVersements()
        val versements = toutesLesVersements.filter { creance ->
            if (creance.isDelete) return@filter false
            if (creance.dateVersement < dateDebut || creance.dateVersement > dateFin) return@filter false
            if (selectedUserId != null && creance.userId != selectedUserId) return@filter false
            if (!isAdmin && creance.userId != userId) return@filter false
            true
        }

        return versements
    }

    private fun updateStatistics(
        allFactures: List<Facture>,
        allDepenses: List<Depense>,
        creancesData: CreancesData,
        allVersements: List<VersementCreance>
    ) {
        // Each mode matches one or two spellings, ignoring case. An invoice whose mode matches
        // none of the listed strings adds nothing to any total but still counts in nbTransactions
        // and the invoice count.
        val ventesEspeces = allFactures.filter { it.modePaiement.equals("espece", true) || it.modePaiement.equals("especes", true) }.sumOf { it.montantTTC }
        val ventesMobileMoney = allFactures.filter { it.modePaiement.equals("mobile_money", true) || it.modePaiement.equals("mobile", true) }.sumOf { it.montantTTC }
        val ventesCarte = allFactures.filter { it.modePaiement.equals("carte", true) || it.modePaiement.equals("carte_bancaire", true) }.sumOf { it.montantTTC }
        val ventesVirement = allFactures.filter { it.modePaiement.equals("virement", true) }.sumOf { it.montantTTC }
        val versementsRecus = allVersements.sumOf { it.montant }

        // Example: cash 10000, mobile money 5000, repayments 2000 and expenses 4000 give entrees
        // 17000 and a solde of 13000.
        val totalEntrees = ventesEspeces + ventesMobileMoney + ventesCarte + ventesVirement + versementsRecus
        val totalSorties = allDepenses.sumOf { it.montant }
        val solde = totalEntrees - totalSorties
        // Counts every invoice, expense and repayment passed in, whatever their payment mode.
        val nbTransactions = allFactures.size + allDepenses.size + allVersements.size

        // Animation du solde
        animateSolde(solde)

        // Couleur du solde
        tvSoldeCaisse.setTextColor(
            if (solde >= 0) Color.WHITE else Color.parseColor("#FFCDD2")
        )

        // Mini-cartes (avec format court)
        tvMiniEntrees.text = formatMontantCourt(totalEntrees)
        tvMiniSorties.text = formatMontantCourt(totalSorties)
        tvNbTransactions.text = "$nbTransactions"

        tvTotalEntrees.text = "${formatter.format(totalEntrees)} FCFA"
        tvTotalSorties.text = "${formatter.format(totalSorties)} FCFA"
        tvNbFactures.text = "${allFactures.size} factures"
        tvNbDepenses.text = "${allDepenses.size} dépenses"

        // Stops the pull-to-refresh spinner once the headline figures are written.
        swipeRefreshLayout.isRefreshing = false

        // === Ventes par mode ===
        tvVentesEspeces.text = "${formatter.format(ventesEspeces)} FCFA"
        tvVentesMobileMoney.text = "${formatter.format(ventesMobileMoney)} FCFA"
        tvVentesCarte.text = "${formatter.format(ventesCarte)} FCFA"
        tvVentesVirement.text = "${formatter.format(ventesVirement)} FCFA"
        tvVersementsRecus.text = "${formatter.format(versementsRecus)} FCFA"

        // === Dépenses par catégorie ===
        val depensesParCategorie = allDepenses.groupBy { it.categorie }.map { (categorie, liste) ->
            CategorieDepense(categorie, liste.sumOf { it.montant }, liste.size)
        }.sortedByDescending { it.montant }
        // Groups on the exact categorie string, so differently spelled labels form separate rows,
        // sorted by descending total. A new adapter replaces the old one on every call.
        rvDepensesParCategorie.adapter = CategorieDepenseAdapter(depensesParCategorie)

        // === Créances ===
        tvCreancesEnCours.text = "${formatter.format(creancesData.montantEnCours)} FCFA"
        tvNbCreancesEnCours.text = "${creancesData.nbClientsEnCours} clients"
        // Shows the date-filtered repayment total, not creancesData.montantRecupere, so it matches
        // tvVersementsRecus.
        tvCreancesRecuperees.text = "${formatter.format(versementsRecus)} FCFA"
        tvNbVersements.text = "${allVersements.size} versements"

    }

    /**
     * Aggregates returned by loadCreances, computed from the user filters alone without the date
     * range.
     */
    data class CreancesData(
        val montantEnCours: Double,
        val nbClientsEnCours: Int,
        val montantRecupere: Double,
        val nbCreancesSoldees: Int
    )

    /**
     * One row of the expense breakdown: the category label, its summed amount and its number of
     * expenses.
     */
    data class CategorieDepense(
        val nom: String,
        val montant: Double,
        val nombre: Int
    )

    /**
     * Displays a fixed list; the list is never changed after construction, so updates come only
     * from installing a new adapter.
     */
    class CategorieDepenseAdapter(private val categories: List<CategorieDepense>) :
        RecyclerView.Adapter<CategorieDepenseAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_categorie_depense, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val categorie = categories[position]
            holder.ivIcon.text = getCategorieIcon(categorie.nom)
            holder.tvNom.text = categorie.nom
            // Formats the amount with French digit grouping, the same locale as the activity's
            // formatter.
            holder.tvMontant.text = "${NumberFormat.getNumberInstance(Locale.FRANCE).format(categorie.montant)} FCFA"
            holder.tvNombre.text = "${categorie.nombre} dépenses"
        }

        override fun getItemCount(): Int = categories.size

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivIcon: TextView = itemView.findViewById(R.id.ivCategorieIcon)
            val tvNom: TextView = itemView.findViewById(R.id.tvCategorieNom)
            val tvMontant: TextView = itemView.findViewById(R.id.tvCategorieMontant)
            val tvNombre: TextView = itemView.findViewById(R.id.tvCategorieNombre)
        }

        /**
         * Matches exact labels only; "Autre" and any unknown or differently written label get the
         * same pin icon.
         */
        private fun getCategorieIcon(categorie: String): String {
            return when (categorie) {
                "Stock / Achats" -> "📦"
                "Salaires" -> "💰"
                "Loyer" -> "🏠"
                "Transport" -> "✈️"
                "Charges (eau, électricité, internet)" -> "💡"
                "Marketing" -> "📢"
                "Entretien / Réparation" -> "🔧"
                "Autre" -> "📌"
                else -> "📌"
            }
        }
    }
}
