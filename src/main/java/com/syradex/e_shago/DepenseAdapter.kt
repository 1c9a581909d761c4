/*
 * Shows a list of expenses in a RecyclerView and manages a multiple-selection mode over them. The
 * host supplies data through submitList. Every data or selection change redraws all rows with
 * notifyDataSetChanged, and each ViewHolder reads isSelectionMode and selectedIds again while
 * binding. enterSelectionMode starts a selection with one id. While selection is on, taps go
 * through toggleSelection instead of onItemClick, and exitSelectionMode clears it all. Each of
 * these three methods reports the current count through onSelectionChanged.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.ModesPaiement
import com.syradex.e_shago.data.entity.StatutsDepense
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only onItemClick and onMenuClick are required; the long-press and selection-count callbacks may
 * be null and are then simply not called.
 */
class DepenseAdapter(
    private val onItemClick: (Depense) -> Unit,
    private val onMenuClick: (Depense, View) -> Unit,
    private val onLongItemClick: ((Depense) -> Unit)? = null,
    private val onSelectionChanged: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<DepenseAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by submitList; row positions and getSelectedDepenses both read this
     * list.
     */
    private var depenses: List<Depense> = emptyList()

    /**
     * French number grouping, so 1500 is shown as 1 500; both formatters are shared by every row
     * of this adapter.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    // Sélection multiple
    var isSelectionMode = false
        private set
    /**
     * Holds expense ids rather than positions, so a selection survives a submitList that reorders
     * rows; ids absent from the new list stay here but are ignored by getSelectedDepenses.
     */
    val selectedIds = mutableSetOf<Long>()

    fun submitList(list: List<Depense>) {
        depenses = list
        notifyDataSetChanged()
    }

    /**
     * Starts selection with exactly this id, dropping any earlier selection, and so always reports
     * a count of 1.
     */
    fun enterSelectionMode(depenseId: Long) {
        isSelectionMode = true
        selectedIds.clear()
        selectedIds.add(depenseId)
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selectedIds.size)
    }

    fun exitSelectionMode() {
        isSelectionMode = false
        selectedIds.clear()
        notifyDataSetChanged()
        onSelectionChanged?.invoke(0)
    }

    /**
     * Removing the last selected id leaves selection mode on and reports a count of 0.
     */
    fun toggleSelection(depenseId: Long) {
        if (selectedIds.contains(depenseId)) {
            selectedIds.remove(depenseId)
        } else {
            selectedIds.add(depenseId)
        }
        notifyDataSetChanged()
        onSelectionChanged?.invoke(selectedIds.size)
    }

    /**
     * Result follows list order, not the order in which items were selected.
     */
    fun getSelectedDepenses(): List<Depense> {
        return depenses.filter { selectedIds.contains(it.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_depense, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(depenses[position])
    }

    override fun getItemCount(): Int = depenses.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitre: TextView = itemView.findViewById(R.id.tvTitre)
        private val tvMontant: TextView = itemView.findViewById(R.id.tvMontant)
        private val tvCategorie: TextView = itemView.findViewById(R.id.tvCategorie)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val tvStatut: TextView = itemView.findViewById(R.id.tvStatut)
        private val ivPlanifiee: ImageView = itemView.findViewById(R.id.ivPlanifiee)
        private val btnMenu: ImageView = itemView.findViewById(R.id.btnMenu)
        private val tvModePaiement: TextView = itemView.findViewById(R.id.tvModePaiement)
        private val tvBeneficiaire: TextView = itemView.findViewById(R.id.tvBeneficiaire)
        private val tvPiecesCount: TextView = itemView.findViewById(R.id.tvPiecesCount)
        private val cbSelect: CheckBox = itemView.findViewById(R.id.cbSelect)
        private val selectionOverlay: View = itemView.findViewById(R.id.selectionOverlay)

        fun bind(depense: Depense) {
            tvTitre.text = depense.titre
            // With the French number format, a montant of 25000 is shown as 25 000 FCFA.
            tvMontant.text = "${currencyFormat.format(depense.montant.toInt())} FCFA"
            tvCategorie.text = depense.categorie
            // dateDepense is passed to Date, so it is read as milliseconds since the epoch.
            tvDate.text = dateFormat.format(Date(depense.dateDepense))

            // Statut
            tvStatut.text = StatutsDepense.toLibelle(depense.statut)
            // parseColor throws on a colour string it cannot read; the status then falls back to
            // the text_primary colour.
            try {
                tvStatut.setTextColor(
                    Color.parseColor(StatutsDepense.toColor(depense.statut))
                )
            } catch (e: Exception) {
                tvStatut.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.text_primary)
                )
            }

            // Indicateurs
            ivPlanifiee.visibility = if (depense.estPlanifiee) View.VISIBLE else View.GONE

            // Mode paiement
            tvModePaiement.text = "💳 ${ModesPaiement.toLibelle(depense.modePaiement)}"

            // Bénéficiaire
            if (depense.beneficiaire.isNotEmpty()) {
                tvBeneficiaire.text = "· ${depense.beneficiaire}"
                tvBeneficiaire.visibility = View.VISIBLE
            } else {
                tvBeneficiaire.visibility = View.GONE
            }

            // Pièces jointes
            try {
                // piecesJointes is parsed as a JSON array of strings, so two entries show 📎 2. A
                // null result becomes an empty list, and malformed JSON hides the counter instead
                // of failing the whole bind.
                val type = object : TypeToken<List<String>>() {}.type
                val pieces: List<String> = Gson().fromJson(depense.piecesJointes, type) ?: emptyList()
                if (pieces.isNotEmpty()) {
                    tvPiecesCount.text = "📎 ${pieces.size}"
                    tvPiecesCount.visibility = View.VISIBLE
                } else {
                    tvPiecesCount.visibility = View.GONE
                }
            } catch (e: Exception) {
                tvPiecesCount.visibility = View.GONE
            }

            // Sélection
            val isSelected = selectedIds.contains(depense.id)
            cbSelect.isChecked = isSelected
            cbSelect.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

            // Masquer menu en mode sélection
            btnMenu.visibility = if (isSelectionMode) View.GONE else View.VISIBLE

            // Listeners are set again on every bind because holders are recycled; each closure
            // captures the expense of this row only.
            itemView.setOnClickListener {
                if (isSelectionMode) {
                    toggleSelection(depense.id)
                } else {
                    onItemClick(depense)
                }
            }

            itemView.setOnLongClickListener {
                if (!isSelectionMode) {
                    onLongItemClick?.invoke(depense)
                }
                // Returning true consumes the long press, so no click follows, even in selection
                // mode where the press does nothing.
                true
            }

            // The menu is hidden in selection mode, and this check also ignores a tap that reaches
            // it in that mode.
            btnMenu.setOnClickListener {
                if (!isSelectionMode) {
                    onMenuClick(depense, it)
                }
            }
        }
    }
}
