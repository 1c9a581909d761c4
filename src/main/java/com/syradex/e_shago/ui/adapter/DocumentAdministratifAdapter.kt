package com.syradex.e_shago.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.databinding.ItemDocumentAdministratifBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Liste des documents administratifs (devis, proformas, bons de livraison…) : une carte par
 * document, un appui ouvre le document, le bouton menu ouvre ses actions.
 */
class DocumentAdministratifAdapter(
    private val onItemClick: (DocumentAdministratif) -> Unit,
    private val onMenuClick: (DocumentAdministratif, View) -> Unit
) : ListAdapter<DocumentAdministratif, DocumentAdministratifAdapter.ViewHolder>(DIFF) {

    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE).apply {
        maximumFractionDigits = 0
    }
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    inner class ViewHolder(val binding: ItemDocumentAdministratifBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemDocumentAdministratifBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = getItem(position)
        with(holder.binding) {
            tvNumeroDocument.text = document.numeroDocument
            tvTypeDocument.text = document.typeDocument.libelle
            tvTitreDocument.text = document.titre
            tvStatutDocument.text = document.statut.libelle

            tvClientNom.text = document.clientNom
            tvClientTel.text = document.clientTelephone
            tvClientTel.visibility = if (document.clientTelephone.isBlank()) View.GONE else View.VISIBLE
            layoutClientInfo.visibility = if (document.clientNom.isBlank()) View.GONE else View.VISIBLE

            tvDateCreation.text = dateFormat.format(Date(document.dateCreation))
            tvDateEcheance.text = document.dateEcheance?.let { dateFormat.format(Date(it)) } ?: ""
            tvDateEcheance.visibility = if (document.dateEcheance == null) View.GONE else View.VISIBLE

            tvMontantHT.text = "HT : ${currencyFormat.format(document.montantHt)} FCFA"
            tvMontantTotal.text = "${currencyFormat.format(document.montantTotal)} FCFA"

            root.setOnClickListener { onItemClick(document) }
            btnMenuActions.setOnClickListener { onMenuClick(document, it) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DocumentAdministratif>() {
            override fun areItemsTheSame(oldItem: DocumentAdministratif, newItem: DocumentAdministratif) =
                oldItem.uuid == newItem.uuid
            override fun areContentsTheSame(oldItem: DocumentAdministratif, newItem: DocumentAdministratif) =
                oldItem == newItem
        }
    }
}
