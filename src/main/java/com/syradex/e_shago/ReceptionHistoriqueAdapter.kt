/*
 * Shows a fixed list of goods receptions as rows with no click handling. Each bind fills one row
 * from its ReceptionMarchandise and colours the status label by its StatutReception.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutReception
import com.syradex.e_shago.databinding.ItemReceptionHistoriqueBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Historique des réceptions du rapport (liste fixe, sans clic).
 */
class ReceptionHistoriqueAdapter(
    private val receptions: List<ReceptionMarchandise>
) : RecyclerView.Adapter<ReceptionHistoriqueAdapter.ViewHolder>() {

    /**
     * One formatter per adapter, reused on every bind.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    class ViewHolder(val binding: ItemReceptionHistoriqueBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemReceptionHistoriqueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = receptions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val r = receptions[position]
        val b = holder.binding
        b.tvNumeroReception.text = r.numeroReception
        // A blank supplier name leaves only the document number; otherwise both are joined by a
        // middle dot.
        b.tvDocumentSource.text = if (r.fournisseurNom.isBlank()) r.numeroDocument else "${r.numeroDocument} · ${r.fournisseurNom}"
        // Date(...) reads dateReception as milliseconds since the epoch.
        b.tvDateReception.text = dateFormat.format(Date(r.dateReception))
        // For example, 8 received of 10, with 2 created and 5 updated, reads "8/10 articles · 2
        // créé(s) · 5 stock(s) mis à jour".
        b.tvStatsReception.text = "${r.nombreArticlesRecus}/${r.nombreArticlesTotal} articles · " +
                "${r.nombreProduitsCrees} créé(s) · ${r.nombreStocksMisAJour} stock(s) mis à jour"
        b.tvStatutReception.text = r.statut.libelle
        // The when has no else branch, so a new StatutReception constant needs a colour here
        // before this compiles.
        b.tvStatutReception.setTextColor(
            Color.parseColor(
                when (r.statut) {
                    StatutReception.COMPLETE -> "#4CAF50"
                    StatutReception.PARTIELLE -> "#FF9800"
                    StatutReception.ANNULEE -> "#F44336"
                    StatutReception.EN_ATTENTE -> "#9E9E9E"
                }
            )
        )
    }
}
