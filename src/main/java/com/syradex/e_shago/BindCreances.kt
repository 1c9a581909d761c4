package com.syradex.e_shago

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Creance

internal fun RapportsActivity.bindCreances(
        totalCreances: Int,
        creancesEnCours: List<Creance>,
        creancesSoldees: List<Creance>,
        tauxRecouvrement: Int,
        montantDu: Double,
        montantVerse: Double,
        montantRestant: Double,
        creancesSimples: Int,
        creancesFacture: Int,
        topDebiteurs: List<com.syradex.e_shago.RapportsActivity.DebiteurStat>
    ) {
        // All views are looked up inside the included creances layout, so ids must exist there.
        val included = binding.layoutCreances.root

        // The total is passed in separately and is not derived from the two lists, so it can
        // differ from their combined size.
        included.findViewById<TextView>(R.id.tvTotalCreances).text = totalCreances.toString()
        included.findViewById<TextView>(R.id.tvCreancesEnCoursNb).text = creancesEnCours.size.toString()
        included.findViewById<TextView>(R.id.tvCreancesSoldees).text = creancesSoldees.size.toString()

        // The bar and the label show the same value; the bar clips to its max while the label does
        // not.
        included.findViewById<ProgressBar>(R.id.progressRecouvrement).progress = tauxRecouvrement
        included.findViewById<TextView>(R.id.tvTauxRecouvrementValue).text = "$tauxRecouvrement%"

        // Amounts are formatted here but not checked against each other; remaining is taken as
        // given.
        included.findViewById<TextView>(R.id.tvMontantDu).text = formatCurrency(montantDu)
        included.findViewById<TextView>(R.id.tvMontantVerse).text = formatCurrency(montantVerse)
        included.findViewById<TextView>(R.id.tvMontantRestant).text = formatCurrency(montantRestant)

        included.findViewById<TextView>(R.id.tvCreancesSimples).text = creancesSimples.toString()
        included.findViewById<TextView>(R.id.tvCreancesFacture).text = creancesFacture.toString()

        val rvTopDebiteurs = included.findViewById<RecyclerView>(R.id.rvTopDebiteurs)
        val tvNoDebiteurs = included.findViewById<TextView>(R.id.tvNoDebiteurs)

        // An empty debtor list shows the placeholder text instead of an empty list.
        if (topDebiteurs.isEmpty()) {
            rvTopDebiteurs.visibility = View.GONE
            tvNoDebiteurs.visibility = View.VISIBLE
        } else {
            rvTopDebiteurs.visibility = View.VISIBLE
            tvNoDebiteurs.visibility = View.GONE
            // A new layout manager and adapter are set on every bind, replacing any previous ones.
            rvTopDebiteurs.layoutManager = LinearLayoutManager(this)
            rvTopDebiteurs.adapter = DebiteurAdapter(topDebiteurs)
        }
    }
