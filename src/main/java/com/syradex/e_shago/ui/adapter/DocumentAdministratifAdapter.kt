package com.syradex.e_shago.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.databinding.ItemDocumentAdministratifBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Liste des documents administratifs (devis, proformas, bons de livraison, bons de commande).
 * Un appui ouvre le document, le bouton d'actions ouvre le menu ancré sur ce bouton.
 */
class DocumentAdministratifAdapter(
    private val onItemClick: (DocumentAdministratif) -> Unit,
    private val onMenuClick: (DocumentAdministratif, View) -> Unit
) : ListAdapter<DocumentAdministratif, DocumentAdministratifAdapter.ViewHolder>(DocumentDiffCallback()) {

    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    inner class ViewHolder(val binding: ItemDocumentAdministratifBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDocumentAdministratifBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = getItem(position)
        val b = holder.binding

        b.tvNumeroDocument.text = document.numeroDocument
        b.tvTitreDocument.text = document.titre
        b.tvTitreDocument.visibility = if (document.titre.isBlank()) View.GONE else View.VISIBLE
        b.tvTypeDocument.text = document.typeDocument.libelle
        b.cardTypeBadge.setCardBackgroundColor(Color.parseColor(couleurType(document.typeDocument)))
        b.tvStatutDocument.text = document.statut.libelle
        b.cardStatutBadge.setCardBackgroundColor(
            Color.parseColor(if (document.statut == StatutDocument.VALIDE) "#DCFCE7" else "#F3F4F6")
        )

        b.tvClientNom.text = document.clientNom.ifBlank { "Client non renseigné" }
        b.tvClientTel.text = document.clientTelephone
        b.tvClientTel.visibility = if (document.clientTelephone.isBlank()) View.GONE else View.VISIBLE

        b.tvDateCreation.text = "Créé le ${dateFormat.format(Date(document.dateCreation))}"
        val echeance = document.dateEcheance ?: document.dateValidite
        b.tvDateEcheance.text = echeance?.let { "Échéance : ${dateFormat.format(Date(it))}" } ?: ""
        b.tvDateEcheance.visibility = if (echeance == null) View.GONE else View.VISIBLE

        b.tvMontantHT.text = "HT : ${currencyFormat.format(document.montantHt)}"
        b.tvMontantTotal.text = currencyFormat.format(document.montantTotal)

        b.root.setOnClickListener { onItemClick(document) }
        b.btnMenuActions.setOnClickListener { onMenuClick(document, it) }
    }

    private fun couleurType(type: TypeDocument): String = when (type) {
        TypeDocument.DEVIS -> "#F3E8FF"
        TypeDocument.PROFORMA -> "#DBEAFE"
        TypeDocument.BON_LIVRAISON -> "#FEF3C7"
        TypeDocument.BON_COMMANDE -> "#CCFBF1"
    }

    class DocumentDiffCallback : DiffUtil.ItemCallback<DocumentAdministratif>() {
        override fun areItemsTheSame(oldItem: DocumentAdministratif, newItem: DocumentAdministratif) =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: DocumentAdministratif, newItem: DocumentAdministratif) =
            oldItem == newItem
    }
}
