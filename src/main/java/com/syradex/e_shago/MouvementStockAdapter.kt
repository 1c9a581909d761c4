/*
 * Shows a fixed list of stock movements in a RecyclerView, one row per movement, styled by the
 * sign of its movement type. onBindViewHolder reads that sign once and uses it to choose the icon,
 * the leading plus or minus on the quantity, and the quantity colour, so all three always agree. A
 * zero sign gets a neutral icon, no sign and a third colour. The list is given at construction and
 * never changed here, so a new list needs a new adapter.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.databinding.ItemMouvementStockBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Derniers mouvements de stock du rapport : entrées en vert, sorties en rouge.
 */
class MouvementStockAdapter(
    private val mouvements: List<MouvementStock>
) : RecyclerView.Adapter<MouvementStockAdapter.ViewHolder>() {

    /**
     * Shared by every bound row; it shows dateMouvement, read as epoch milliseconds, as
     * day/month/year and 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
    /**
     * French grouping and decimal separators are used for quantities and stock levels alike.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    class ViewHolder(val binding: ItemMouvementStockBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMouvementStockBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = mouvements.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val m = mouvements[position]
        val b = holder.binding
        val signe = m.typeMouvement.signe
        b.tvIconMouvement.text = when {
            signe > 0 -> "⬆️"
            signe < 0 -> "⬇️"
            else -> "📋"
        }
        b.tvProduitMouvement.text = m.produitNom
        b.tvTypeMouvement.text = m.typeMouvement.libelle
        // The sign comes from the movement type, not from quantite: with signe -1 and quantite 5
        // the text reads "-5".
        b.tvQuantiteMouvement.text = when {
            signe > 0 -> "+${numberFormat.format(m.quantite)}"
            signe < 0 -> "-${numberFormat.format(m.quantite)}"
            else -> numberFormat.format(m.quantite)
        }
        b.tvQuantiteMouvement.setTextColor(
            Color.parseColor(if (signe > 0) "#4CAF50" else if (signe < 0) "#F44336" else "#757575")
        )
        // Shows the stock level before and after the movement, formatted like the quantity.
        b.tvStockApres.text = "Stock : ${numberFormat.format(m.stockAvant)} → ${numberFormat.format(m.stockApres)}"
        b.tvDateMouvement.text = dateFormat.format(Date(m.dateMouvement))
        b.tvReferenceMouvement.text = m.referenceCode
        b.tvOperateurMouvement.text = m.userNom
    }
}
