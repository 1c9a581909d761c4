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
import com.syradex.e_shago.R
import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.LigneReception
import com.syradex.e_shago.databinding.ItemLigneReceptionBinding

/**
 * Lignes d'une réception de marchandise : pour chaque article du document, l'action choisie
 * (créer, mettre à jour le stock, ignorer), la quantité reçue et les prix. Chaque modification est
 * renvoyée à l'écran par onActionChanged avec une copie de la ligne ; le bouton produit appelle
 * onSearchProduit pour lier la ligne à un produit existant.
 */
class LigneReceptionAdapter(
    private val onActionChanged: (LigneReception) -> Unit,
    private val onSearchProduit: (LigneReception, Int) -> Unit
) : ListAdapter<LigneReception, LigneReceptionAdapter.ViewHolder>(DIFF) {

    /** Dernière version de chaque ligne modifiée ici (l'écran ne renvoie pas la liste à chaque saisie). */
    private val dernieres = mutableMapOf<String, LigneReception>()

    private fun courante(position: Int): LigneReception = getItem(position).let { dernieres[it.uuid] ?: it }

    private fun changer(ligne: LigneReception) {
        dernieres[ligne.uuid] = ligne
        onActionChanged(ligne)
    }

    override fun submitList(list: List<LigneReception>?) {
        dernieres.clear()
        super.submitList(list)
    }

    inner class ViewHolder(val binding: ItemLigneReceptionBinding) : RecyclerView.ViewHolder(binding.root) {
        val watchers = mutableListOf<Pair<EditText, TextWatcher>>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLigneReceptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ligne = courante(position)
        val b = holder.binding
        holder.watchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
        holder.watchers.clear()

        b.tvDesignation.text = ligne.designation
        b.tvUnite.text = ligne.unite
        b.tvQuantiteCommandee.text = "Commandé : ${format(ligne.quantiteCommandee)}"
        b.tvStockActuel.text = "Stock actuel : ${format(ligne.stockActuel)}"
        b.tvStatut.text = ligne.action.libelle
        b.tvMessageTraitement.text = ligne.messageTraitement
        b.tvMessageTraitement.visibility = if (ligne.messageTraitement.isBlank()) View.GONE else View.VISIBLE

        val lie = ligne.produitUuid != null
        b.layoutProduitSelectionne.visibility = if (lie) View.VISIBLE else View.GONE
        b.layoutProduitExistant.visibility = if (lie) View.VISIBLE else View.GONE
        b.tvProduitSelectionne.text = if (lie) ligne.designation else ""
        b.btnSelectProduit.setOnClickListener { onSearchProduit(courante(holder.bindingAdapterPosition), holder.bindingAdapterPosition) }
        b.btnChangerProduit.setOnClickListener { onSearchProduit(courante(holder.bindingAdapterPosition), holder.bindingAdapterPosition) }

        b.radioGroupAction.setOnCheckedChangeListener(null)
        b.radioGroupAction.check(
            when (ligne.action) {
                ActionReception.CREER_PRODUIT -> R.id.rbCreer
                ActionReception.METTRE_A_JOUR_STOCK -> R.id.rbMettreAJour
                ActionReception.IGNORER -> R.id.rbIgnorer
            }
        )
        b.radioGroupAction.setOnCheckedChangeListener { _, checkedId ->
            val action = when (checkedId) {
                R.id.rbCreer -> ActionReception.CREER_PRODUIT
                R.id.rbMettreAJour -> ActionReception.METTRE_A_JOUR_STOCK
                else -> ActionReception.IGNORER
            }
            val courante = courante(holder.bindingAdapterPosition)
            changer(courante.copy(action = action, dateModification = System.currentTimeMillis()))
        }

        b.cbAjusterPrix.setOnCheckedChangeListener(null)
        b.cbAjusterPrix.isChecked = ligne.ajusterPrix
        b.layoutPrix.visibility = if (ligne.ajusterPrix || ligne.action == ActionReception.CREER_PRODUIT) View.VISIBLE else View.GONE
        b.cbAjusterPrix.setOnCheckedChangeListener { _, checked ->
            val courante = courante(holder.bindingAdapterPosition)
            b.layoutPrix.visibility = if (checked || courante.action == ActionReception.CREER_PRODUIT) View.VISIBLE else View.GONE
            changer(courante.copy(ajusterPrix = checked, dateModification = System.currentTimeMillis()))
        }

        bindNombre(holder, b.etQuantiteRecue, ligne.quantiteRecue) { l, v -> l.copy(quantiteRecue = v) }
        bindNombre(holder, b.etPrixAchat, ligne.prixAchatUnitaire) { l, v -> l.copy(prixAchatUnitaire = v) }
        bindNombre(holder, b.etPrixVente, ligne.prixVenteSuggere) { l, v -> l.copy(prixVenteSuggere = v) }
        bindNombre(holder, b.etPrixGrossiste, ligne.prixGrossisteSuggere) { l, v -> l.copy(prixGrossisteSuggere = v) }
    }

    /** Champ numérique : un texte illisible compte pour 0. */
    private fun bindNombre(
        holder: ViewHolder,
        field: EditText,
        valeur: Double,
        maj: (LigneReception, Double) -> LigneReception
    ) {
        field.setText(format(valeur))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return
                val v = s.toString().replace(',', '.').toDoubleOrNull() ?: 0.0
                changer(maj(courante(pos), v))
            }
        }
        field.addTextChangedListener(watcher)
        holder.watchers.add(field to watcher)
    }

    private fun format(v: Double): String =
        if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LigneReception>() {
            override fun areItemsTheSame(oldItem: LigneReception, newItem: LigneReception) = oldItem.uuid == newItem.uuid
            override fun areContentsTheSame(oldItem: LigneReception, newItem: LigneReception) = oldItem == newItem
        }
    }
}
