/*
 * Filters the activity's product list as the user types and switches between the list and an
 * empty-state panel. Each edit re-reads activity.allProduits, matches product names or barcodes
 * ignoring case, and hands the result to the adapter. It then updates which view is visible and
 * the label text.
 */
package com.syradex.e_shago

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FiltreProduitsWatcher(
    private val activity: ReceptionMarchandiseActivity,
    private val produitAdapter: ReceptionMarchandiseActivity.ProduitSelectionAdapter,
    private val emptyState: LinearLayout,
    private val rvProduits: RecyclerView,
    private val tvEmptyMessage: TextView,
    private val tvResultatsLabel: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Trimming and lowercasing lets a query of "  Riz " match a product named "riz blanc".
        val requete = s.toString().trim().lowercase()
        // A blank query restores the full list without filtering. A null barcode never matches.
        val filtres = if (requete.isEmpty()) activity.allProduits
        else activity.allProduits.filter { p ->
            p.nomProduit.lowercase().contains(requete) ||
                    p.codeBarre?.lowercase()?.contains(requete) == true
        }
        produitAdapter.updateList(filtres)
        // The empty panel appears only when a non-empty query finds nothing. An empty catalogue
        // with a blank query still shows the list, labelled "0 produit(s)".
        if (filtres.isEmpty() && requete.isNotEmpty()) {
            emptyState.visibility = View.VISIBLE
            rvProduits.visibility = View.GONE
            tvEmptyMessage.text = "Aucun produit trouvé pour \"$requete\""
        } else {
            emptyState.visibility = View.GONE
            rvProduits.visibility = View.VISIBLE
            tvResultatsLabel.text = "${filtres.size} produit(s)"
        }
    }
}
