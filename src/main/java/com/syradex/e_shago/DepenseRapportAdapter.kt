/*
 * Shows a fixed list of Depense entries as RecyclerView rows, one row per entry in list order,
 * with title, category and amount. The list is given once at construction and is never replaced.
 * Amounts use French digit grouping followed by FCFA.
 */
package com.syradex.e_shago

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.databinding.ItemDepenseRapportBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Plus grosses dépenses du rapport : titre, catégorie et montant.
 */
class DepenseRapportAdapter(
    private val depenses: List<Depense>
) : RecyclerView.Adapter<DepenseRapportAdapter.ViewHolder>() {

    /**
     * One formatter serves every row. No fraction limit is set, so it keeps the number instance's
     * default decimals rather than rounding to whole units as CurrencyFormatter does.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    class ViewHolder(val binding: ItemDepenseRapportBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDepenseRapportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = depenses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val d = depenses[position]
        holder.binding.tvTitre.text = d.titre
        holder.binding.tvCategorie.text = d.categorie
        holder.binding.tvMontant.text = "${numberFormat.format(d.montant)} FCFA"
    }
}
