/*
 * Shows the import preview list one page at a time, cutting the full item list into slices of
 * pageSize. No rows appear until updatePage is called, since pageItems starts empty. Binding
 * builds a detail line and a price, then picks a coloured accent and badge from the item's status,
 * checked in the order error, ignored, new, update. A row click calls the edit callback held in a
 * shared reference, passing this adapter.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.NumberFormat

import kotlin.jvm.internal.Ref

/**
 * Lignes de la liste d'aperçu d’import article : badges, pagination, clic pour éditer.
 * Affiche un lot de [pageItems] ; appelez [updatePage] après modification.
 */
class ImportPreviewAdapter(
    private val activity: GererProduitsActivity,
    private val format: NumberFormat,
    private val showEditRowDialogFn: Ref.ObjectRef<((ImportPreviewItem, RecyclerView.Adapter<*>) -> Unit)?>,
    private val pageSize: Int,
    private val allItems: List<ImportPreviewItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until updatePage is first called.
     */
    var pageItems: List<ImportPreviewItem> = emptyList()

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val root:   View     = v.findViewById(R.id.rowImportProduit)
        val accent: View     = v.findViewById(R.id.viewRowAccent)
        val nom:    TextView = v.findViewById(R.id.tvRowNom)
        val detail: TextView = v.findViewById(R.id.tvRowDetail)
        val prix:   TextView = v.findViewById(R.id.tvRowPrix)
        val badge:  TextView = v.findViewById(R.id.tvRowBadge)
    }

    /**
     * Pages count from zero: with pageSize 20 and 45 items, page 2 gives start 40 and end 45, so
     * five rows; a page past the end gives an empty list instead of throwing.
     */
    fun updatePage(page: Int) {
        val start = page * pageSize
        val end = minOf(start + pageSize, allItems.size)
        pageItems = if (start < allItems.size) allItems.subList(start, end) else emptyList()
        // The whole visible slice changes, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = pageItems.size

    override fun onCreateViewHolder(p: ViewGroup, t: Int) =
        VH(activity.layoutInflater.inflate(R.layout.item_import_preview_produit, p, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val h = holder as VH
        val item = pageItems[pos]; val row = item.row
        h.nom.text = row.nomProduit
        // Joins the category, a positive stock and any unit other than "Pièce" with " · ", as in
        // "Boissons · stock: 12"; if none apply it falls back to the raw unit, which may itself be
        // "Pièce".
        h.detail.text = buildString {
            if (row.categorieNom.isNotEmpty()) append(row.categorieNom)
            if (row.stock > 0) { if (isNotEmpty()) append(" · "); append("stock: ${row.stock}") }
            if (row.unite.isNotEmpty() && row.unite != "Pièce") { if (isNotEmpty()) append(" · "); append(row.unite) }
        }.ifEmpty { row.unite }
        // An error row with no parsed price shows a dash instead of "0 FCFA".
        h.prix.text = if (item.isError && row.prixVente == 0.0) "— FCFA"
        else "${format.format(row.prixVente)} FCFA"

        // The order of the branches sets precedence: an error row shows the error badge even when
        // it is also ignored or new.
        when {
            item.isError -> {
                // Alpha is set in every branch because a reused holder would otherwise keep the
                // 0.4 of an earlier ignored row.
                h.root.alpha = 1f
                h.accent.setBackgroundColor(Color.parseColor("#F44336"))   // rouge
                h.badge.text = "⚠ ERREUR"
                h.badge.setTextColor(Color.parseColor("#B71C1C"))
                h.badge.setBackgroundColor(Color.parseColor("#FFEBEE"))
                // The error message replaces the detail text built above.
                h.detail.text = item.errorMsg
            }
            item.ignored -> {
                h.root.alpha = 0.4f
                h.accent.setBackgroundColor(Color.parseColor("#888888"))   // gris
                h.badge.text = "IGNORÉ"
                h.badge.setTextColor(Color.parseColor("#555555"))
                h.badge.setBackgroundColor(Color.parseColor("#E0E0E0"))
            }
            item.isNew -> {
                h.root.alpha = 1f
                h.accent.setBackgroundColor(Color.parseColor("#4CAF50"))   // vert
                h.badge.text = "NOUVEAU"
                h.badge.setTextColor(Color.parseColor("#2E7D32"))
                h.badge.setBackgroundColor(Color.parseColor("#E8F5E9"))
            }
            else -> {
                h.root.alpha = 1f
                h.accent.setBackgroundColor(Color.parseColor("#2196F3"))   // bleu
                h.badge.text = "MAJ"
                h.badge.setTextColor(Color.parseColor("#1565C0"))
                h.badge.setBackgroundColor(Color.parseColor("#E3F2FD"))
            }
        }

        // The callback is read from the reference at click time, so it can be assigned after the
        // adapter is built; while it is null a click does nothing.
        h.root.setOnClickListener { showEditRowDialogFn.element?.invoke(item, this) }
    }
}
