/*
 * Displays the held sales stored in the database in a bottom sheet and lets the user restore or
 * delete one. The fragment collects the DAO's flow of all held sales and passes each emitted list
 * to the nested adapter, switching between the list and an empty-state view. Restoring calls the
 * constructor callback and then dismisses the sheet. Deleting only removes the row by uuid on the
 * IO dispatcher, and the flow's next emission refreshes the list. For each row, the adapter parses
 * the sale's article JSON to get a count and up to three names.
 */
package com.syradex.e_shago.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.R
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.VenteEnAttente
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * The default callback gives the fragment manager the no-argument constructor it uses to recreate
 * the sheet after a rotation or a process restore; such a sheet has lost its callback and closes.
 */
class HeldSalesBottomSheet(
    private val onRestoreSale: ((VenteEnAttente) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private lateinit var db: AppDatabase
    private lateinit var rvList: RecyclerView
    private lateinit var emptyState: LinearLayout
    private lateinit var btnClose: ImageView

    /**
     * These lambdas run only when a bound row is clicked, so db, which is assigned in
     * onViewCreated, is already set by then.
     */
    private val adapter = HeldSalesAdapter(
        onRestore = { item ->
            onRestoreSale?.invoke(item)
            dismiss()
        },
        onDelete = { item ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The list is not updated by hand here; the getAllFlow collector receives the
                // shorter list and rebinds.
                db.venteEnAttenteDao().deleteByUuid(item.uuid)
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_held_sales, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (onRestoreSale == null) { dismissAllowingStateLoss(); return }
        // This must be assigned before the collector below starts and before any row can call
        // onDelete.
        db = AppDatabase.getDatabase(requireContext())

        rvList = view.findViewById(R.id.rvHeldSalesList)
        emptyState = view.findViewById(R.id.emptyHeldSales)
        btnClose = view.findViewById(R.id.btnCloseHeldSales)

        rvList.layoutManager = LinearLayoutManager(requireContext())
        rvList.adapter = adapter

        btnClose.setOnClickListener { dismiss() }

        // Observer la liste en temps réel
        lifecycleScope.launch {
            // collectLatest cancels any unfinished handling of an older list when a newer one
            // arrives. In the empty branch submitList is skipped, so the adapter keeps its
            // previous items but is hidden.
            db.venteEnAttenteDao().getAllFlow().collectLatest { list ->
                if (list.isEmpty()) {
                    rvList.visibility = View.GONE
                    emptyState.visibility = View.VISIBLE
                } else {
                    rvList.visibility = View.VISIBLE
                    emptyState.visibility = View.GONE
                    adapter.submitList(list)
                }
            }
        }
    }

    class HeldSalesAdapter(
        private val onRestore: (VenteEnAttente) -> Unit,
        private val onDelete: (VenteEnAttente) -> Unit
    ) : RecyclerView.Adapter<HeldSalesAdapter.ViewHolder>() {

        /**
         * Replaced wholesale by submitList, never modified in place.
         */
        private var items: List<VenteEnAttente> = emptyList()
        private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.FRENCH)
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        fun submitList(newList: List<VenteEnAttente>) {
            items = newList
            // With no diffing, every visible row is rebound on each emission.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_held_sale, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // Nom client / Réf
            val clientName = item.clientNom?.takeIf { it.isNotBlank() }
                ?: item.referenceLabel.ifBlank { "Client Passant" }
            holder.tvClientName.text = clientName

            // Heure de mise de côté
            holder.tvTime.text = timeFormat.format(Date(item.dateHeld))

            // Détails (déduire le nombre d'articles depuis le JSON)
            var articleCount = 0
            val articleNames = mutableListOf<String>()
            try {
                // If the constructor throws, articleCount stays 0 and the summary falls back. If a
                // later element throws, the count is kept and only the names read so far are
                // shown.
                val jsonArray = JSONArray(item.articlesJson)
                articleCount = jsonArray.length()

                // On prend les 3 premiers noms d'articles pour le résumé
                for (i in 0 until minOf(3, jsonArray.length())) {
                    val obj = jsonArray.getJSONObject(i)
                    // Uses nom_produit if present, otherwise nom, otherwise "Article".
                    val nom = obj.optString("nom_produit", obj.optString("nom", "Article"))
                    val qte = obj.optDouble("quantite", 1.0)
                    // Whole quantities drop the decimal: 2.0 becomes "2" and 1.5 stays "1.5",
                    // giving for example "Riz (x2)".
                    val qteStr = if (qte % 1.0 == 0.0) qte.toInt().toString() else qte.toString()
                    articleNames.add("$nom (x$qteStr)")
                }
            } catch (e: Exception) {
                // Ignorer error JSON
            }

            // French grouping, so 12500 is formatted with a space separator before the currency
            // suffix.
            val formattedTotal = numberFormat.format(item.montantTotal) + " FCFA"
            holder.tvDetails.text = "$articleCount article(s) • Total : $formattedTotal"

            // Résumé types articles
            holder.tvSummary.text = if (articleNames.isNotEmpty()) {
                articleNames.joinToString(", ")
            } else {
                "Panier sauvegardé"
            }

            // Actions
            holder.btnRestore.setOnClickListener { onRestore(item) }
            // Listeners are reassigned on every bind so that a recycled holder acts on its current
            // item, not a stale one.
            holder.btnDelete.setOnClickListener { onDelete(item) }
        }

        override fun getItemCount() = items.size

        class ViewHolder(v: android.view.View) : RecyclerView.ViewHolder(v) {
            val tvClientName: TextView = v.findViewById(R.id.tvHeldClientName)
            val tvTime: TextView = v.findViewById(R.id.tvHeldTime)
            val tvDetails: TextView = v.findViewById(R.id.tvHeldDetails)
            val tvSummary: TextView = v.findViewById(R.id.tvHeldArticlesSummary)
            val btnRestore: MaterialButton = v.findViewById(R.id.btnRestoreHeldSale)
            val btnDelete: MaterialButton = v.findViewById(R.id.btnDeleteHeldSale)
        }
    }
}
