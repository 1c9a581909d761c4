package com.syradex.e_shago

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.ReceptionMarchandise

/**
 * Fills the receptions report card. Counts arrive as Double and are shown truncated by toInt, so
 * 12.9 entries display as 12.
 */
internal fun RapportsActivity.bindReceptionsReport(
    totalEntrees: Double,
    totalSorties: Double,
    totalMaj: Int,
    valeurTotaleEntrees: Double,
    topFournisseurs: List<RapportsActivity.FournisseurStat>,
    allReceptions: List<ReceptionMarchandise>,
    mouvements: List<MouvementStock>
) {
    binding.layoutReceptions.root.apply {
        findViewById<TextView>(R.id.tvTotalReceptions).text = totalEntrees.toInt().toString()
        findViewById<TextView>(R.id.tvProduitsCrees).text = totalSorties.toInt().toString()
        findViewById<TextView>(R.id.tvStocksMisAJour).text = totalMaj.toString()
        findViewById<TextView>(R.id.tvValeurTotaleEntrees).text = formatCurrency(valeurTotaleEntrees)
        findViewById<TextView>(R.id.tvQuantiteTotale).text =
            "Entrées: ${totalEntrees.toInt()} · Sorties: ${totalSorties.toInt()} · MAJ: $totalMaj"

        val rvTopFournisseurs = findViewById<RecyclerView>(R.id.rvTopFournisseurs)
        val tvNoFournisseurs = findViewById<TextView>(R.id.tvNoFournisseurs)
        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two lists.
        rvTopFournisseurs.layoutManager = LinearLayoutManager(this@bindReceptionsReport)
        rvTopFournisseurs.adapter = FournisseurStatAdapter(topFournisseurs)
        tvNoFournisseurs.visibility = if (topFournisseurs.isEmpty()) View.VISIBLE else View.GONE

        val rvHistorique = findViewById<RecyclerView>(R.id.rvHistoriqueReceptions)
        val tvNoReceptions = findViewById<TextView>(R.id.tvNoReceptions)
        rvHistorique.layoutManager = LinearLayoutManager(this@bindReceptionsReport)
        // Only the first 10 receptions are listed, but the empty message checks the full list, so
        // it appears only when there are no receptions at all.
        rvHistorique.adapter = ReceptionHistoriqueAdapter(allReceptions.take(10))
        tvNoReceptions.visibility = if (allReceptions.isEmpty()) View.VISIBLE else View.GONE

        val rvMouvements = findViewById<RecyclerView>(R.id.rvMouvementsStock)
        val tvNoMouvements = findViewById<TextView>(R.id.tvNoMouvements)
        rvMouvements.layoutManager = LinearLayoutManager(this@bindReceptionsReport)
        // Same rule as the receptions list: at most 10 rows shown, and the empty message appears
        // only for an empty list.
        rvMouvements.adapter = MouvementStockAdapter(mouvements.take(10))
        tvNoMouvements.visibility = if (mouvements.isEmpty()) View.VISIBLE else View.GONE

        findViewById<MaterialButton>(R.id.btnVoirToutReceptions).setOnClickListener {
            startActivity(Intent(this@bindReceptionsReport, ReceptionMarchandiseActivity::class.java))
        }
        findViewById<MaterialButton>(R.id.btnVoirToutMouvements).setOnClickListener {
            Toast.makeText(this@bindReceptionsReport, "Détails disponibles dans l'onglet Produits", Toast.LENGTH_SHORT).show()
        }
        findViewById<MaterialButton>(R.id.btnImprimerRapportReceptions).setOnClickListener {
            Toast.makeText(this@bindReceptionsReport, "Impression rapport réceptions bientôt disponible", Toast.LENGTH_SHORT).show()
        }
    }
}
