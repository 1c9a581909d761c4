/*
 * Shows a history of invoices and credit notes as cards in a RecyclerView. The activity keeps
 * lookup tables keyed by invoice code, invoice UUID and user id, plus shared number and date
 * formatters. The inner FactureAdapter binds each Facture to an item_facture card: it sets the
 * status badge, strike-through styling, amounts, client and operator sections, and an expandable
 * list of active credit notes. Actions on a card call back into the enclosing activity's cancel,
 * print and details dialogs. The adapter gets its own copies of the lookups, so updateData must be
 * called to refresh what the cards show.
 */
package com.syradex.e_shago

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.NatureFacture
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity owns the lookup data and formatters, and the inner adapter reads them for every
 * bound card.
 */
class HistoriqueFacturesActivity : AppCompatActivity() {

    // Data
    private var articlesCountMap = mapOf<String, Int>()
    /**
     * Maps a Facture.userId to an operator's display name; a missing or blank name hides the
     * operator section on the card.
     */
    private var operateursMap = mapOf<Long, String>()
    /**
     * A card shows the receivable badge only when its facture.uuid is in this set.
     */
    private var facturesAvecCreanceSet = setOf<String>() // Set des UUIDs de factures avec créance
    /**
     * The adapter reads this map directly from the activity rather than taking a copy, so
     * updateData does not change it and it is not refreshed by notifyDataSetChanged alone.
     */
    private var facturesWithAvoirMap = mapOf<String, List<Facture>>() // {uuid: [avoirs actifs]}

    // Formatters
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * The literal à is quoted so the pattern prints it as text between the date and the 24-hour
     * time.
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy 'à' HH:mm", Locale.FRANCE)

    /**
     * Adapter for factures list
     */
    inner class FactureAdapter(
        private var factures: List<Facture>,
        private var articlesCountMap: Map<String, Int>,
        private var operateursMap: Map<Long, String>,
        private var facturesAvecCreanceSet: Set<String>,
        private val currencyFormat: NumberFormat,
        private val dateTimeFormat: SimpleDateFormat
    ) : RecyclerView.Adapter<FactureAdapter.ViewHolder>() {

        // Looks up every child view once per inflated card, so recycled holders reuse the
        // references instead of calling findViewById on each bind.
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvCodeFacture: TextView = view.findViewById(R.id.tvCodeFacture)
            val tvDateFacture: TextView = view.findViewById(R.id.tvDateFacture)
            val tvTypeVente: TextView = view.findViewById(R.id.tvTypeVente)
            val tvStatut: TextView = view.findViewById(R.id.tvStatut)
            val tvModePaiement: TextView = view.findViewById(R.id.tvModePaiement)
            val tvNombreArticles: TextView = view.findViewById(R.id.tvNombreArticles)

            // Montants
            val tvMontantHT: TextView = view.findViewById(R.id.tvMontantHT)
            val taxesSection: View = view.findViewById(R.id.taxesSection)
            val tvTaxes: TextView = view.findViewById(R.id.tvTaxes)
            val tvMontantTTC: TextView = view.findViewById(R.id.tvMontantTTC)

            // Informations client (optionnel)
            val clientSection: View = view.findViewById(R.id.clientSection)
            val tvClientNom: TextView = view.findViewById(R.id.tvClientNom)
            val tvClientTel: TextView = view.findViewById(R.id.tvClientTel)

            // Section opérateur
            val operateurSection: View = view.findViewById(R.id.operateurSection)
            val tvOperateur: TextView = view.findViewById(R.id.tvOperateur)

            val tvBandeauAnnulee: TextView = view.findViewById(R.id.tvBandeauAnnulee)
            val tvBadgeCreance: TextView = view.findViewById(R.id.tvBadgeCreance)
            val btnCancel: MaterialButton = view.findViewById(R.id.btnCancel)
            val btnPrint: MaterialButton = view.findViewById(R.id.btnPrint)

            // Avoirs associés
            val btnShowRelated: MaterialButton = view.findViewById(R.id.btnShowRelated)
            val relatedDocsContainer: View = view.findViewById(R.id.relatedDocsContainer)
            val llRelatedItems: android.widget.LinearLayout = view.findViewById(R.id.llRelatedItems)
        }

        // Inflates with attachToRoot false because the RecyclerView attaches the view itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_facture, parent, false)
            return ViewHolder(view)
        }

        // Holders are recycled, so each branch below sets visibility, listeners and styling
        // explicitly, which keeps a previous card's state from showing on this one.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A nature other than exactly "FACTURE" counts as a credit note in the isAvoir check
            // below.
            val facture = factures[position]

            // Code facture
            holder.tvCodeFacture.text = facture.codeFacture

            // Date
            holder.tvDateFacture.text = dateTimeFormat.format(Date(facture.dateCreation))

            // Statut + style selon nature/statut
            val isAvoir = facture.nature != "FACTURE"
            // Only the statuses "validee" and "annulee" restyle the card. A validated credit note
            // gets its nature label in upper case on an orange badge and a red total, while a
            // validated invoice gets the success badge.
            when (facture.statut) {
                "validee" -> {
                    holder.tvStatut.text = if (isAvoir) NatureFacture.getLibelle(facture.nature).uppercase() else getString(R.string.statut_validee)
                    holder.tvStatut.setBackgroundResource(
                        if (isAvoir) R.drawable.bg_badge_orange else R.drawable.bg_badge_success
                    )
                    // Style normal
                    holder.itemView.alpha = 1.0f
                    // These steps undo the grey background and the strike-through left by a
                    // cancelled card that this holder may have shown before.
                    holder.itemView.setBackgroundColor(0)
                    // Clearing one bit by ANDing with the flag's inverse keeps the other paint
                    // flags, such as anti-aliasing.
                    holder.tvCodeFacture.paintFlags = holder.tvCodeFacture.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.tvMontantTTC.paintFlags = holder.tvMontantTTC.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.tvMontantTTC.setTextColor(
                        if (isAvoir) android.graphics.Color.parseColor("#F44336") else resources.getColor(R.color.primary, null)
                    )
                    // Masquer le bandeau d'annulation
                    holder.tvBandeauAnnulee.visibility = View.GONE
                }
                "annulee" -> {
                    // A cancelled document is dimmed to 60% opacity, shown on a grey background,
                    // and has its code and TTC total struck through.
                    holder.tvStatut.text = "❌ ANNULÉE"
                    holder.tvStatut.setBackgroundResource(R.drawable.bg_badge_error)
                    // Style annulee - visuellement différent
                    holder.itemView.alpha = 0.6f  // Opacité 60%
                    holder.itemView.setBackgroundColor(android.graphics.Color.parseColor("#FFF5F5F5"))  // Fond gris clair
                    holder.tvCodeFacture.paintFlags = holder.tvCodeFacture.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG  // Barré
                    holder.tvCodeFacture.setTextColor(android.graphics.Color.parseColor("#999999"))
                    holder.tvMontantTTC.paintFlags = holder.tvMontantTTC.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG  // Montant barré
                    holder.tvMontantTTC.setTextColor(android.graphics.Color.parseColor("#F44336"))
                    holder.tvMontantTTC.textSize = 20f  // Plus gros
                    // Afficher le bandeau d'annulation
                    holder.tvBandeauAnnulee.visibility = View.VISIBLE
                }
            }

            // Référence facture d'origine (uniquement pour les avoirs)
            val referenceOrigine = facture.factureOrigineCode
            // This block replaces the code text set above. A credit note that points to an origin
            // invoice shows that reference on a second line. If the credit note is cancelled, the
            // reference is labelled as a broken link instead.
            if (isAvoir && !referenceOrigine.isNullOrBlank()) {
                val textOrigine = if (facture.statut == "annulee") {
                    "(Lien rompu · était: ${facture.factureOrigineCode})"
                } else {
                    "(Réf: ${facture.factureOrigineCode})"
                }
                holder.tvCodeFacture.text = "${facture.codeFacture}\n$textOrigine"
            } else {
                holder.tvCodeFacture.text = facture.codeFacture
            }

            // Badge créance
            if (facturesAvecCreanceSet.contains(facture.uuid)) {
                holder.tvBadgeCreance.visibility = View.VISIBLE
            } else {
                holder.tvBadgeCreance.visibility = View.GONE
            }

            // Informations client (si présentes)
            if (facture.hasClientInfo()) {
                holder.clientSection.visibility = View.VISIBLE
                // A card with client info but a null name falls back to the generic label.
                holder.tvClientNom.text = facture.clientNom ?: "Client"
                if (!facture.clientTel.isNullOrBlank()) {
                    holder.tvClientTel.visibility = View.VISIBLE
                    holder.tvClientTel.text = "• ${facture.clientTel}"
                } else {
                    holder.tvClientTel.visibility = View.GONE
                }
            } else {
                holder.clientSection.visibility = View.GONE
            }

            // Opérateur
            val operateurNom = operateursMap[facture.userId]
            if (!operateurNom.isNullOrBlank()) {
                holder.operateurSection.visibility = View.VISIBLE
                holder.tvOperateur.text = "Par: $operateurNom"
            } else {
                holder.operateurSection.visibility = View.GONE
            }

            // Type vente
            holder.tvTypeVente.text = if (facture.isVenteEnGros) {
                getString(R.string.vente_gros)
            } else {
                getString(R.string.vente_detail)
            }

            // Mode paiement
            holder.tvModePaiement.text = getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)

            // Nombre d'articles (récupéré depuis articlesCountMap)
            val nombreArticles = articlesCountMap[facture.codeFacture] ?: 0
            holder.tvNombreArticles.text = getString(R.string.articles_count_format, nombreArticles)

            // Montant HT
            holder.tvMontantHT.text = "${currencyFormat.format(facture.montantHT.toInt())} FCFA"

            // Taxes (si > 0)
            val totalTaxes = facture.montantTVA + facture.montantITS
            if (totalTaxes > 0) {
                holder.taxesSection.visibility = View.VISIBLE
                holder.tvTaxes.text = "+${currencyFormat.format(totalTaxes.toInt())} FCFA"
            } else {
                holder.taxesSection.visibility = View.GONE
            }

            // Montant TTC
            holder.tvMontantTTC.text = "${currencyFormat.format(facture.montantTTC.toInt())} FCFA"

            // Bouton annuler - toujours visible
            holder.btnCancel.visibility = View.VISIBLE
            // Each bind sets a new listener that captures the current facture, so a recycled
            // holder never acts on the document it showed before.
            holder.btnCancel.setOnClickListener {
                showCancelFactureDialog(facture)
            }

            // Bouton imprimer - désactivé pour les avoirs annulés
            val isAvoirAnnule = isAvoir && facture.statut == "annulee"
            if (isAvoirAnnule) {
                holder.btnPrint.alpha = 0.7f
                holder.btnPrint.isEnabled = false
            } else if (facture.statut == "annulee") {
                holder.btnPrint.alpha = 0.7f
                holder.btnPrint.isEnabled = true
            } else {
                holder.btnPrint.alpha = 1.0f
                holder.btnPrint.isEnabled = true
            }
            holder.btnPrint.setOnClickListener {
                // This guard repeats the disabled state as a second check and tells the user with
                // a toast why nothing is printed.
                if (isAvoirAnnule) {
                    android.widget.Toast.makeText(it.context, "Impossible d'imprimer une facture RRR annulée", android.widget.Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                handlePrintFacture(facture)
            }

            // Click sur la carte - afficher détails
            holder.itemView.setOnClickListener {
                showFactureDetailsDialog(facture)
            }

            // Avoirs associés : afficher si cette facture a des avoirs actifs
            val avoirs = facturesWithAvoirMap[facture.uuid]
            // The related credit-notes panel appears only on real invoices that have at least one
            // active credit note.
            if (avoirs != null && avoirs.isNotEmpty() && facture.nature == "FACTURE") {
                // Credit-note totals are taken as absolute values, so they reduce the net whatever
                // their stored sign. For example, a 10 000 TTC invoice with credit notes of -3 000
                // and 2 000 has a net of 10 000 - 5 000 = 5 000.
                val totalAvoirs = avoirs.sumOf { Math.abs(it.montantTTC) }
                val netApresAvoirs = facture.montantTTC - totalAvoirs

                holder.btnShowRelated.visibility = View.VISIBLE
                holder.btnShowRelated.text = "📎 ${avoirs.size} avoir(s) actif(s) · Net: ${currencyFormat.format(netApresAvoirs.toInt())} F"
                // Binding always starts with the panel collapsed, so a panel expanded on a
                // recycled holder does not carry over.
                holder.relatedDocsContainer.visibility = View.GONE
                holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_downward)

                // Each tap toggles the panel. Expanding rebuilds the rows from scratch, and
                // removeAllViews keeps repeated expansions from stacking duplicate rows.
                holder.btnShowRelated.setOnClickListener {
                    if (holder.relatedDocsContainer.visibility == View.VISIBLE) {
                        holder.relatedDocsContainer.visibility = View.GONE
                        holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_downward)
                    } else {
                        holder.relatedDocsContainer.visibility = View.VISIBLE
                        holder.btnShowRelated.setIconResource(R.drawable.ic_arrow_upward)
                        holder.llRelatedItems.removeAllViews()

                        for (avoir in avoirs) {
                            // Afficher chaque avoir comme une ligne cliquable avec son code
                            val rowView = layoutInflater.inflate(R.layout.item_facture_article_row, holder.llRelatedItems, false)
                            rowView.findViewById<TextView>(R.id.tvDesignation).text = "${avoir.codeFacture} · ${NatureFacture.getLibelle(avoir.nature)}"
                            rowView.findViewById<TextView>(R.id.tvQte).text = ""
                            rowView.findViewById<TextView>(R.id.tvPU).text = ""
                            val tvTotal = rowView.findViewById<TextView>(R.id.tvTotal)
                            // Here abs is applied after truncating to Int, so both positive and
                            // negative stored amounts print with a single leading minus.
                            tvTotal.text = "- ${currencyFormat.format(Math.abs(avoir.montantTTC.toInt()))} F"
                            tvTotal.setTextColor(android.graphics.Color.parseColor("#F44336"))
                            // Tapping a credit-note row opens the same details dialog used for a
                            // whole card, but for that credit note.
                            rowView.setOnClickListener {
                                showFactureDetailsDialog(avoir)
                            }
                            holder.llRelatedItems.addView(rowView)
                        }

                        // Ligne net facture : facture TTC - total avoirs
                        val netRowView = layoutInflater.inflate(R.layout.item_facture_article_row, holder.llRelatedItems, false)
                        netRowView.setBackgroundColor(android.graphics.Color.parseColor("#FFF9C4"))
                        val tvDesign = netRowView.findViewById<TextView>(R.id.tvDesignation)
                        tvDesign.text = "Net facture après avoirs"
                        tvDesign.setTypeface(tvDesign.typeface, android.graphics.Typeface.BOLD)
                        netRowView.findViewById<TextView>(R.id.tvQte).text = ""
                        netRowView.findViewById<TextView>(R.id.tvPU).text = ""
                        val tvNetTotal = netRowView.findViewById<TextView>(R.id.tvTotal)
                        tvNetTotal.text = "${currencyFormat.format(netApresAvoirs.toInt())} F"
                        tvNetTotal.setTypeface(tvNetTotal.typeface, android.graphics.Typeface.BOLD)
                        tvNetTotal.setTextColor(android.graphics.Color.parseColor("#1B5E20"))
                        holder.llRelatedItems.addView(netRowView)
                    }
                }
            } else {
                // Both the button and the panel are hidden, because the holder may have shown
                // credit notes for another invoice before.
                holder.btnShowRelated.visibility = View.GONE
                holder.relatedDocsContainer.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int = factures.size

        /**
         * Met à jour les données de l'adapter et notifie le RecyclerView
         */
        fun updateData(
            newFactures: List<Facture>,
            newArticlesCountMap: Map<String, Int>,
            newOperateursMap: Map<Long, String>,
            newFacturesAvecCreanceSet: Set<String>
        ) {
            // The references are swapped, not copied, so later changes by the caller to these
            // collections show up the next time the cards are bound.
            factures = newFactures
            articlesCountMap = newArticlesCountMap
            operateursMap = newOperateursMap
            facturesAvecCreanceSet = newFacturesAvecCreanceSet
            // Every card is rebound because the invoices and all three lookups may have changed at
            // once.
            notifyDataSetChanged()
        }
    }
}
