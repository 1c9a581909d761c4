/*
 * Builds two Material bottom-sheet dialogs for an administrative document: a read-only preview and
 * a menu of actions. It also inserts a draft copy of a document into the database. The preview
 * turns the document's article JSON into rows through parseArticles. It shows or hides each
 * section from the document's fields, and a delivery note (BON_LIVRAISON) drops every price, total
 * and payment condition. In both sheets, each action button first dismisses the dialog and then
 * passes the same document to the caller's callback, so the callback runs with the sheet already
 * closing. All calls share one Gson instance and one French-locale number formatter and date
 * formatter.
 */
package com.syradex.e_shago.utils

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong

object DocumentUiHelper {

    /**
     * One Gson instance is shared by every parseArticles call instead of being created per parse.
     */
    private val gson = Gson()
    /**
     * French number formatting groups thousands with a space-like separator, so the amounts shown
     * always look like "12 501". Callers round values to whole numbers before formatting, so no
     * decimals appear.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)
    /**
     * Formats epoch-millisecond timestamps as day/month/four-digit year. It is shared by the
     * preview's creation date and due date.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Returns an empty list when Gson yields null, which it does for an empty or blank string.
     * Malformed JSON throws inside fromJson and also ends up as an empty list, so callers never
     * see an exception and only need to check isEmpty.
     */
    fun parseArticles(articlesJson: String): List<ArticleDocument> {
        return try {
            // The anonymous TypeToken subclass captures the generic List<ArticleDocument> type.
            // Without it, erasure would leave Gson with a plain List of maps.
            val type = object : TypeToken<List<ArticleDocument>>() {}.type
            gson.fromJson<List<ArticleDocument>>(articlesJson, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Fills every section of the preview layout from the document and wires the four action
     * callbacks. The sheet opens expanded at 88% of the screen height. Nothing is saved here: the
     * callbacks decide what print, WhatsApp, edit and status change do.
     */
    fun showDocumentPreviewSheet(
        activity: Activity,
        document: DocumentAdministratif,
        onPrint: (DocumentAdministratif) -> Unit,
        onWhatsApp: (DocumentAdministratif) -> Unit,
        onEdit: (DocumentAdministratif) -> Unit,
        onChangeStatut: (DocumentAdministratif) -> Unit
    ) {
        val dialog = BottomSheetDialog(activity)
        val inflater = LayoutInflater.from(activity)
        // Inflated with no parent because setContentView on the next line places the view inside
        // the dialog's own container.
        val view = inflater.inflate(R.layout.dialog_document_preview, null)
        dialog.setContentView(view)
        
        // Fond transparent du conteneur parent
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        
        // À l'ouverture : déployé sur 88 % de la hauteur de l'écran
        dialog.setOnShowListener {
            // The Material sheet container only exists once the dialog is shown, which is why this
            // lookup sits in the show listener rather than before show().
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                // Height is 88% of the display height in pixels. For example, a 2000 px screen
                // gives 2000 × 0.88 = 1760 px.
                val height = (activity.resources.displayMetrics.heightPixels * 0.88).toInt()
                it.layoutParams.height = height
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the sheet down dismisses it instead of stopping
                // at a collapsed peek height.
                behavior.skipCollapsed = true
            }
        }

        // 1. Type & Statut & Numéro & Titre
        val badgeType = view.findViewById<TextView>(R.id.tvPreviewTypeBadge)
        val badgeStatut = view.findViewById<TextView>(R.id.tvPreviewStatutBadge)
        val titreDoc = view.findViewById<TextView>(R.id.tvPreviewNumero)
        val sousTitreDoc = view.findViewById<TextView>(R.id.tvPreviewTitre)

        badgeType.text = document.typeDocument.libelle
        applyTypeBadgeStyle(badgeType, document.typeDocument)

        badgeStatut.text = document.statut.libelle
        // Only VALIDE gets the success badge. Every other status shares the warning badge.
        badgeStatut.setBackgroundResource(
            if (document.statut == StatutDocument.VALIDE) R.drawable.bg_badge_success
            else R.drawable.bg_badge_warning
        )

        val cleanNumero = document.numeroDocument
        // A blank document number falls back to the type label, so the header is never empty.
        titreDoc.text = cleanNumero.ifBlank { document.typeDocument.libelle }
        
        if (document.titre.isNotBlank()) {
            sousTitreDoc.visibility = View.VISIBLE
            sousTitreDoc.text = document.titre
        } else {
            sousTitreDoc.visibility = View.GONE
        }

        // 2. Dates
        view.findViewById<TextView>(R.id.tvPreviewDateCreation).text = dateFormat.format(Date(document.dateCreation))
        
        val layoutEcheance = view.findViewById<View>(R.id.layoutPreviewEcheance)
        val tvEcheance = view.findViewById<TextView>(R.id.tvPreviewDateEcheance)
        
        // The due date is preferred, and the validity date is used only when the due date is null.
        // A due date of 0 is kept as is and then fails the check below, so the row is hidden even
        // if a validity date exists.
        val echeance = document.dateEcheance ?: document.dateValidite
        if (echeance != null && echeance > 0) {
            layoutEcheance.visibility = View.VISIBLE
            tvEcheance.text = dateFormat.format(Date(echeance))
        } else {
            layoutEcheance.visibility = View.GONE
        }

        // 3. Référence & Description
        val tvRef = view.findViewById<TextView>(R.id.tvPreviewReference)
        if (document.referenceCommande.isNotBlank()) {
            tvRef.visibility = View.VISIBLE
            tvRef.text = "Référence : ${document.referenceCommande}"
        } else {
            tvRef.visibility = View.GONE
        }

        val tvDesc = view.findViewById<TextView>(R.id.tvPreviewDescription)
        if (document.description.isNotBlank()) {
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = document.description
        } else {
            tvDesc.visibility = View.GONE
        }

        // 4. Client
        view.findViewById<TextView>(R.id.tvPreviewClientNom).text = document.clientNom.ifBlank { "Client non spécifié" }
        
        val tvTel = view.findViewById<TextView>(R.id.tvPreviewClientTel)
        val tvMail = view.findViewById<TextView>(R.id.tvPreviewClientEmail)
        val tvAddr = view.findViewById<TextView>(R.id.tvPreviewClientAdresse)

        if (document.clientTelephone.isNotBlank()) {
            tvTel.visibility = View.VISIBLE
            tvTel.text = "Tél : ${document.clientTelephone}"
        } else tvTel.visibility = View.GONE

        if (document.clientEmail.isNotBlank()) {
            tvMail.visibility = View.VISIBLE
            tvMail.text = "Email : ${document.clientEmail}"
        } else tvMail.visibility = View.GONE

        // The delivery address wins over the client address. The label then tells which one is
        // shown: "Livraison : …" for the delivery address and "Adresse : …" when it fell back to
        // the client's.
        val adresseLivraison = document.adresseLivraison.ifBlank { document.clientAdresse }
        if (adresseLivraison.isNotBlank()) {
            tvAddr.visibility = View.VISIBLE
            tvAddr.text = if (document.adresseLivraison.isNotBlank()) "Livraison : ${document.adresseLivraison}" else "Adresse : ${document.clientAdresse}"
        } else tvAddr.visibility = View.GONE

        // 5. Articles / Quantités
        val isBonLivraison = document.typeDocument == TypeDocument.BON_LIVRAISON
        val headerArticles = view.findViewById<TextView>(R.id.tvPreviewArticlesHeader)
        val colPU = view.findViewById<TextView>(R.id.tvPreviewColPU)
        val colTotal = view.findViewById<TextView>(R.id.tvPreviewColTotal)
        val container = view.findViewById<LinearLayout>(R.id.previewArticlesContainer)
        val noArticles = view.findViewById<TextView>(R.id.tvPreviewNoArticles)
        
        // For a delivery note, the price column header is reused to show the unit, and the total
        // column is hidden. The per-row branch below must stay in step with this choice.
        headerArticles.text = if (isBonLivraison) "ARTICLES À LIVRER" else "ARTICLES / PRESTATIONS"
        if (isBonLivraison) {
            colPU.text = "Unité"
            colTotal.visibility = View.GONE
        } else {
            colPU.text = "P.U."
            colTotal.visibility = View.VISIBLE
        }

        val articles = parseArticles(document.articlesJson)
        // Clears any rows already in the container before adding one row per article.
        container.removeAllViews()
        if (articles.isEmpty()) {
            noArticles.visibility = View.VISIBLE
        } else {
            noArticles.visibility = View.GONE
            val artInflater = LayoutInflater.from(activity)
            for (art in articles) {
                // Passing the container with attachToRoot false gives the row LinearLayout layout
                // params without attaching it. addView attaches it at the end of the loop.
                val rowView = artInflater.inflate(R.layout.item_facture_article_row, container, false)
                // Nullable lookups with safe calls let a row layout that lacks one of these ids
                // skip that field instead of crashing.
                rowView.findViewById<TextView?>(R.id.tvDesignation)?.text = art.designation
                // Whole quantities print without decimals, and fractional ones print in full. For
                // example, 3.0 % 1.0 is 0.0, giving "3", while 2.5 stays "2.5".
                val qteStr = if (art.quantite % 1.0 == 0.0) art.quantite.toLong().toString() else art.quantite.toString()
                rowView.findViewById<TextView?>(R.id.tvQte)?.text = qteStr
                
                val tvPU = rowView.findViewById<TextView?>(R.id.tvPU)
                val tvTotal = rowView.findViewById<TextView?>(R.id.tvTotal)

                if (isBonLivraison) {
                    // A blank unit on a delivery-note row is displayed as "unité".
                    tvPU?.text = art.unite.ifBlank { "unité" }
                    tvTotal?.visibility = View.GONE
                } else {
                    // roundToLong rounds half up before formatting. For example, 12500.5 becomes
                    // 12501 and is shown as "12 501".
                    tvPU?.text = currencyFormat.format(art.prixUnitaire.roundToLong())
                    tvTotal?.visibility = View.VISIBLE
                    tvTotal?.text = currencyFormat.format(art.montantTotal.roundToLong())
                }
                container.addView(rowView)
            }
        }

        // 6. Totaux (CACHÉS POUR LE BON DE LIVRAISON)
        val financialSection = view.findViewById<View>(R.id.previewFinancialSection)
        if (isBonLivraison) {
            financialSection.visibility = View.GONE
        } else {
            financialSection.visibility = View.VISIBLE
            // Each amount is rounded to a whole number and suffixed with FCFA, matching the row
            // prices above.
            view.findViewById<TextView>(R.id.tvPreviewHT).text = "${currencyFormat.format(document.montantHt.roundToLong())} FCFA"
            
            val rowRemise = view.findViewById<View>(R.id.rowPreviewRemise)
            // The discount, VAT and ITS rows appear only for strictly positive amounts. A zero or
            // negative amount hides the row entirely.
            if (document.montantRemise > 0) {
                rowRemise.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvPreviewRemise).text = "-${currencyFormat.format(document.montantRemise.roundToLong())} FCFA"
            } else rowRemise.visibility = View.GONE

            val rowTVA = view.findViewById<View>(R.id.rowPreviewTVA)
            if (document.montantTva > 0) {
                rowTVA.visibility = View.VISIBLE
                // The rate is truncated by toInt, so 18.5 shows as "TVA (18%)". A rate of 0 or
                // less drops the percentage from the label.
                view.findViewById<TextView>(R.id.tvPreviewTVALabel).text = if (document.tauxTva > 0) "TVA (${document.tauxTva.toInt()}%)" else "TVA"
                view.findViewById<TextView>(R.id.tvPreviewTVA).text = "+${currencyFormat.format(document.montantTva.roundToLong())} FCFA"
            } else rowTVA.visibility = View.GONE

            val rowITS = view.findViewById<View>(R.id.rowPreviewITS)
            if (document.montantIts > 0) {
                rowITS.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvPreviewITSLabel).text = if (document.tauxIts > 0) "ITS (${document.tauxIts.toInt()}%)" else "ITS"
                view.findViewById<TextView>(R.id.tvPreviewITS).text = "+${currencyFormat.format(document.montantIts.roundToLong())} FCFA"
            } else rowITS.visibility = View.GONE

            // The total shown is montantTotal as stored. It is not recomputed from the lines above
            // it.
            view.findViewById<TextView>(R.id.tvPreviewTTC).text = "${currencyFormat.format(document.montantTotal.roundToLong())} FCFA"
        }

        // 7. Notes & Conditions (CONDITIONS CACHÉES POUR LE BON DE LIVRAISON)
        val notesSection = view.findViewById<View>(R.id.previewNotesSection)
        val tvCond = view.findViewById<TextView>(R.id.tvPreviewConditions)
        val tvNotes = view.findViewById<TextView>(R.id.tvPreviewNotes)
        
        // Payment conditions are suppressed for delivery notes even when filled in. Notes are
        // always eligible.
        val hasCond = !isBonLivraison && document.conditionsPaiement.isNotBlank()
        val hasNotes = document.notes.isNotBlank()

        // The whole notes section is hidden when neither text applies. Otherwise each line is
        // toggled on its own.
        if (!hasCond && !hasNotes) notesSection.visibility = View.GONE
        else {
            notesSection.visibility = View.VISIBLE
            if (hasCond) {
                tvCond.visibility = View.VISIBLE
                tvCond.text = "Conditions : ${document.conditionsPaiement}"
            } else tvCond.visibility = View.GONE
            
            if (hasNotes) {
                tvNotes.visibility = View.VISIBLE
                tvNotes.text = "Notes : ${document.notes}"
            } else tvNotes.visibility = View.GONE
        }

        // Boutons Actions
        view.findViewById<ImageButton>(R.id.btnPreviewClose).setOnClickListener { dialog.dismiss() }
        // Dismissing before the callback means any screen the callback opens appears after the
        // sheet closes.
        view.findViewById<MaterialButton>(R.id.btnPreviewPrint).setOnClickListener { dialog.dismiss(); onPrint(document) }
        view.findViewById<MaterialButton>(R.id.btnPreviewWhatsApp).setOnClickListener { dialog.dismiss(); onWhatsApp(document) }
        view.findViewById<MaterialButton>(R.id.btnPreviewEdit).setOnClickListener { dialog.dismiss(); onEdit(document) }
        view.findViewById<MaterialButton>(R.id.btnPreviewStatut).setOnClickListener { dialog.dismiss(); onChangeStatut(document) }

        dialog.show()
    }

    /**
     * Shows the document's number, type, client and status above a list of actions. Each item
     * dismisses the sheet and then calls its callback. The reception item is the only one that can
     * be absent.
     */
    fun showDocumentActionsSheet(
        activity: Activity,
        document: DocumentAdministratif,
        onPreview: (DocumentAdministratif) -> Unit,
        onEdit: (DocumentAdministratif) -> Unit,
        onReception: ((DocumentAdministratif) -> Unit)? = null,
        onPrint: (DocumentAdministratif) -> Unit,
        onWhatsApp: (DocumentAdministratif) -> Unit,
        onDuplicate: (DocumentAdministratif) -> Unit,
        onChangeStatut: (DocumentAdministratif) -> Unit,
        onDelete: (DocumentAdministratif) -> Unit
    ) {
        val dialog = BottomSheetDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_document_actions, null)
        dialog.setContentView(view)
        
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        val cleanNumero = document.numeroDocument
        view.findViewById<TextView>(R.id.tvActionSheetNumero).text =
            cleanNumero.ifBlank { document.typeDocument.libelle }

        // The subtitle is the type label, followed by " • " and the client name only when a name
        // is present.
        val sousTitre = buildString {
            append(document.typeDocument.libelle)
            if (document.clientNom.isNotBlank()) append(" • ${document.clientNom}")
        }
        view.findViewById<TextView>(R.id.tvActionSheetSousTitre).text = sousTitre

        val tvStatut = view.findViewById<TextView>(R.id.tvActionSheetStatut)
        tvStatut.text = document.statut.libelle
        tvStatut.setBackgroundResource(
            if (document.statut == StatutDocument.VALIDE) R.drawable.bg_badge_success
            else R.drawable.bg_badge_warning
        )

        view.findViewById<View>(R.id.actionItemVoir).setOnClickListener { dialog.dismiss(); onPreview(document) }
        view.findViewById<View>(R.id.actionItemEditer).setOnClickListener { dialog.dismiss(); onEdit(document) }

        val rowReception = view.findViewById<View>(R.id.actionItemReception)
        // Reception is offered only for BON_COMMANDE and only when the caller supplies
        // onReception. Otherwise the row is hidden and has no listener.
        if (document.typeDocument == TypeDocument.BON_COMMANDE && onReception != null) {
            rowReception.visibility = View.VISIBLE
            rowReception.setOnClickListener { dialog.dismiss(); onReception(document) }
        } else rowReception.visibility = View.GONE

        view.findViewById<View>(R.id.actionItemImprimer).setOnClickListener { dialog.dismiss(); onPrint(document) }
        view.findViewById<View>(R.id.actionItemWhatsApp).setOnClickListener { dialog.dismiss(); onWhatsApp(document) }
        view.findViewById<View>(R.id.actionItemDupliquer).setOnClickListener { dialog.dismiss(); onDuplicate(document) }
        view.findViewById<View>(R.id.actionItemChangerStatut).setOnClickListener { dialog.dismiss(); onChangeStatut(document) }
        view.findViewById<View>(R.id.actionItemSupprimer).setOnClickListener { dialog.dismiss(); onDelete(document) }

        dialog.show()
    }

    /**
     * The highest sequence (the last part of PREFIX-YEAR-SEQ) among the numbers of this prefix still
     * in the table, of any year and deleted ones included, or 0 when there is none.
     */
    suspend fun highestSequence(database: AppDatabase, prefixe: String): Int =
        database.documentAdministratifDao().getAllDocumentsForSync().mapNotNull { d ->
            d.numeroDocument.split("-").takeIf { it.size == 3 && it[0] == prefixe }?.get(2)?.toIntOrNull()
        }.maxOrNull() ?: 0

    /**
     * Inserts a draft copy of source with a new number, fresh timestamps and a new cloud id, then
     * returns that copy. The database work runs on the IO dispatcher, so callers can invoke it
     * from the main thread.
     */
    suspend fun duplicateDocumentAsDraft(
        database: AppDatabase,
        source: DocumentAdministratif
    ): DocumentAdministratif {
        return withContext(Dispatchers.IO) {
            val dao = database.documentAdministratifDao()
            // The next sequence number is one past the highest in use for this type's prefix, so a
            // number in use is never given again. For example, DEV-2024-004 as the highest gives 5.
            val count = highestSequence(database, source.typeDocument.prefixe) + 1
            // The year comes from the current date, not from the source document's creation date.
            val annee = SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())
            // The number is prefix, year and count padded to three digits. For example, a count of
            // 5 gives "…-005", while 1234 keeps all four digits.
            val nouveauNumero = "${source.typeDocument.prefixe}-$annee-${String.format("%03d", count)}"

            // The copy keeps every other field of source, including the client, articles and
            // amounts. It is reset to BROUILLON, given a new uuid, and given id 0 in place of
            // the source's id.
            val copie = source.copy(
                id = 0,
                numeroDocument = nouveauNumero,
                titre = if (source.titre.isNotBlank()) "${source.titre} (Copie)" else "",
                dateCreation = System.currentTimeMillis(),
                statut = StatutDocument.BROUILLON,
                uuid = UUID.randomUUID().toString(),
                entrepriseId = 1,
                dateModification = System.currentTimeMillis()
            )
            // The returned object is the one passed to insert, so its id field stays 0 and does
            // not hold any key the insert assigns.
            dao.insert(copie)
            copie
        }
    }

    /**
     * Gives each document type its own badge background and text color.
     */
    private fun applyTypeBadgeStyle(badge: TextView, type: TypeDocument) {
        when (type) {
            TypeDocument.DEVIS -> {
                badge.setBackgroundResource(R.drawable.bg_badge_pastel_purple)
                badge.setTextColor(Color.parseColor("#7E22CE"))
            }
            TypeDocument.PROFORMA -> {
                badge.setBackgroundResource(R.drawable.bg_banner_info_pure)
                badge.setTextColor(Color.parseColor("#1371DB"))
            }
            TypeDocument.BON_LIVRAISON -> {
                badge.setBackgroundResource(R.drawable.bg_banner_warning_pure)
                badge.setTextColor(Color.parseColor("#D97706"))
            }
            TypeDocument.BON_COMMANDE -> {
                badge.setBackgroundResource(R.drawable.bg_banner_success_pure)
                badge.setTextColor(Color.parseColor("#0D9488"))
            }
        }
    }
}
