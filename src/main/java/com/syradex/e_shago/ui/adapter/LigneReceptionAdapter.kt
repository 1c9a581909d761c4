package com.syradex.e_shago.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.databinding.ItemLigneReceptionBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Lignes d'une réception de marchandise. Chaque modification (action, quantité reçue, prix)
 * est rendue à l'écran par onActionChanged avec une copie de la ligne ; le choix d'un produit
 * existant passe par onSearchProduit.
 */
class LigneReceptionAdapter(
    private val onActionChanged: (LigneReception) -> Unit,
    private val onSearchProduit: (LigneReception, Int) -> Unit
) : ListAdapter<LigneReception, LigneReceptionAdapter.ViewHolder>(LigneDiffCallback()) {

    private val numberFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    inner class ViewHolder(val binding: ItemLigneReceptionBinding) : RecyclerView.ViewHolder(binding.root) {
        // Dernier état de la ligne affichée : les modifications successives d'une même ligne
        // partent de la copie précédente, pas de la ligne de la liste soumise.
        var ligne: LigneReception? = null
        val watchers = mutableListOf<Pair<EditText, TextWatcher>>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLigneReceptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ligne = getItem(position)
        val b = holder.binding
        holder.ligne = ligne

        // Les écouteurs de la ligne précédemment liée sont retirés avant de remplir les champs
        holder.watchers.forEach { (champ, watcher) -> champ.removeTextChangedListener(watcher) }
        holder.watchers.clear()
        b.radioGroupAction.setOnCheckedChangeListener(null)
        b.cbAjusterPrix.setOnCheckedChangeListener(null)

        b.tvDesignation.text = ligne.designation
        b.tvUnite.text = ligne.unite
        b.tvQuantiteCommandee.text = "Commandé : ${numberFormat.format(ligne.quantiteCommandee)}"
        b.tvStockActuel.text = "Stock actuel : ${numberFormat.format(ligne.stockActuel)}"
        b.etQuantiteRecue.setText(formatNombre(ligne.quantiteRecue))
        b.etPrixAchat.setText(formatNombre(ligne.prixAchatUnitaire))
        b.etPrixVente.setText(formatNombre(ligne.prixVenteSuggere))
        b.etPrixGrossiste.setText(formatNombre(ligne.prixGrossisteSuggere))
        b.cbAjusterPrix.isChecked = ligne.ajusterPrix

        when (ligne.action) {
            ActionReception.CREER_PRODUIT -> b.rbCreer.isChecked = true
            ActionReception.METTRE_A_JOUR_STOCK -> b.rbMettreAJour.isChecked = true
            ActionReception.IGNORER -> b.rbIgnorer.isChecked = true
        }
        afficherSelonAction(b, ligne)

        b.tvStatut.text = if (ligne.isProcessed) "✅ Traitée" else ligne.action.libelle
        b.tvMessageTraitement.text = ligne.messageTraitement
        b.tvMessageTraitement.visibility = if (ligne.messageTraitement.isBlank()) View.GONE else View.VISIBLE

        b.radioGroupAction.setOnCheckedChangeListener { _, checkedId ->
            val action = when (checkedId) {
                b.rbCreer.id -> ActionReception.CREER_PRODUIT
                b.rbMettreAJour.id -> ActionReception.METTRE_A_JOUR_STOCK
                else -> ActionReception.IGNORER
            }
            modifier(holder) { it.copy(action = action) }
            holder.ligne?.let { afficherSelonAction(b, it) }
            b.tvStatut.text = action.libelle
            // Mettre à jour le stock demande un produit existant : on propose de le choisir
            if (action == ActionReception.METTRE_A_JOUR_STOCK && holder.ligne?.produitId == null) {
                holder.ligne?.let { onSearchProduit(it, holder.bindingAdapterPosition) }
            }
        }
        b.cbAjusterPrix.setOnCheckedChangeListener { _, checked ->
            modifier(holder) { it.copy(ajusterPrix = checked) }
            holder.ligne?.let { afficherSelonAction(b, it) }
        }
        b.btnSelectProduit.setOnClickListener { holder.ligne?.let { onSearchProduit(it, holder.bindingAdapterPosition) } }
        b.btnChangerProduit.setOnClickListener { holder.ligne?.let { onSearchProduit(it, holder.bindingAdapterPosition) } }

        surSaisie(holder, b.etQuantiteRecue) { l, v -> l.copy(quantiteRecue = v) }
        surSaisie(holder, b.etPrixAchat) { l, v -> l.copy(prixAchatUnitaire = v) }
        surSaisie(holder, b.etPrixVente) { l, v -> l.copy(prixVenteSuggere = v) }
        surSaisie(holder, b.etPrixGrossiste) { l, v -> l.copy(prixGrossisteSuggere = v) }
    }

    private fun afficherSelonAction(b: ItemLigneReceptionBinding, ligne: LigneReception) {
        val miseAJour = ligne.action == ActionReception.METTRE_A_JOUR_STOCK
        val produitLie = ligne.produitId != null || ligne.produitUuid != null
        b.layoutProduitExistant.visibility = if (miseAJour) View.VISIBLE else View.GONE
        b.layoutProduitSelectionne.visibility = if (miseAJour && produitLie) View.VISIBLE else View.GONE
        b.btnSelectProduit.visibility = if (miseAJour && !produitLie) View.VISIBLE else View.GONE
        b.tvProduitSelectionne.text = "Produit existant (stock : ${numberFormat.format(ligne.stockActuel)})"
        // Les prix se saisissent pour un nouveau produit, ou pour un produit existant si on ajuste
        b.layoutPrix.visibility = when {
            ligne.action == ActionReception.CREER_PRODUIT -> View.VISIBLE
            miseAJour && ligne.ajusterPrix -> View.VISIBLE
            else -> View.GONE
        }
        b.cbAjusterPrix.visibility = if (miseAJour) View.VISIBLE else View.GONE
    }

    private fun surSaisie(holder: ViewHolder, champ: EditText, maj: (LigneReception, Double) -> LigneReception) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val valeur = s?.toString()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
                modifier(holder) { maj(it, valeur) }
            }
        }
        champ.addTextChangedListener(watcher)
        holder.watchers.add(champ to watcher)
    }

    private fun modifier(holder: ViewHolder, maj: (LigneReception) -> LigneReception) {
        val actuelle = holder.ligne ?: return
        val nouvelle = maj(actuelle).copy(dateModification = System.currentTimeMillis())
        holder.ligne = nouvelle
        onActionChanged(nouvelle)
    }

    private fun formatNombre(v: Double): String =
        if (v == 0.0) "" else if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()

    class LigneDiffCallback : DiffUtil.ItemCallback<LigneReception>() {
        override fun areItemsTheSame(oldItem: LigneReception, newItem: LigneReception) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: LigneReception, newItem: LigneReception) = oldItem == newItem
    }
}
