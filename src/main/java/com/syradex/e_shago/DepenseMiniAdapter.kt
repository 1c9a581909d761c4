/*
 * Binds a fixed list of expenses to compact rows that show only the title and amount, and passes a
 * tap on a row to onItemClick. The list is given at construction and never replaced, and the
 * adapter sends no change notifications.
 */
package com.syradex.e_shago

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Depense
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter mini des dépenses.
 * Affiche uniquement le titre et le montant — pas de menu, pas de statut.
 */
class DepenseMiniAdapter(
    private val depenses: List<Depense>,
    private val onItemClick: (Depense) -> Unit
) : RecyclerView.Adapter<DepenseMiniAdapter.ViewHolder>() {

    /**
     * French grouping, so a montant of 1500 is shown as 1 500 FCFA.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_depense_mini, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(depenses[position])
    }

    override fun getItemCount(): Int = depenses.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitre: TextView = itemView.findViewById(R.id.tvTitre)
        private val tvMontant: TextView = itemView.findViewById(R.id.tvMontant)

        fun bind(depense: Depense) {
            tvTitre.text = depense.titre
            tvMontant.text = "${currencyFormat.format(depense.montant.toInt())} FCFA"
            // Set again on each bind because holders are recycled, so the callback always receives
            // the expense now shown in this row.
            itemView.setOnClickListener {
                onItemClick(depense)
            }
        }
    }
}
