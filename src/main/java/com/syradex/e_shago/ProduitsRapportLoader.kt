/*
 * Fills the product report screen of RapportsActivity with precomputed totals and three lists: top
 * products, products out of stock and products low in stock. load first sets up product search on
 * the activity, then writes the counts and the stock value. Each list follows the same pattern.
 * When it is empty, its RecyclerView is hidden and a placeholder label is shown. Otherwise the
 * label is hidden and an adapter from the activity is attached.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Produit

class ProduitsRapportLoader(
    private val activity: RapportsActivity,
    private val totalProduits: Int,
    private val quantiteVendue: Int,
    private val valeurStock: Double,
    private val topProduits: List<RapportsActivity.TopProduit>,
    private val produitsRupture: List<Produit>,
    private val stockFaible: List<Produit>
) {

    fun load() {
        activity.setupRecherchesProduits()

        activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvTotalProduits).text = totalProduits.toString()
        activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvQuantiteVendue).text = quantiteVendue.toString()
        // Stock value uses the activity's formatCurrency, the same formatting used for amounts in
        // the invoice report.
        activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvValeurStock).text = activity.formatCurrency(valeurStock)

        val rvTop = activity.binding.layoutProduits.root.findViewById<RecyclerView>(R.id.rvTopProduits)
        val tvNoTop = activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvNoTopProduits)

        // Each branch sets both visibilities, so reloading with different data switches correctly
        // between the list and its empty label.
        if (topProduits.isEmpty()) {
            rvTop.visibility = View.GONE
            tvNoTop.visibility = View.VISIBLE
        } else {
            rvTop.visibility = View.VISIBLE
            tvNoTop.visibility = View.GONE
            // The layout manager and adapter are attached only when there is data, so an empty
            // list just hides any adapter set earlier.
            rvTop.layoutManager = LinearLayoutManager(activity)
            rvTop.adapter = activity.TopProduitAdapter(topProduits)
        }

        val rvRupture = activity.binding.layoutProduits.root.findViewById<RecyclerView>(R.id.rvProduitsRupture)
        val tvNoRupture = activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvNoRupture)

        if (produitsRupture.isEmpty()) {
            rvRupture.visibility = View.GONE
            tvNoRupture.visibility = View.VISIBLE
        } else {
            rvRupture.visibility = View.VISIBLE
            tvNoRupture.visibility = View.GONE
            rvRupture.layoutManager = LinearLayoutManager(activity)
            // Products are reduced to name and stock pairs before reaching ProduitStockAdapter.
            // The low-stock list below uses the same mapping and adapter.
            rvRupture.adapter = activity.ProduitStockAdapter(produitsRupture.map { RapportsActivity.ProduitStock(it.nomProduit, it.stock) })
        }

        val rvStockFaible = activity.binding.layoutProduits.root.findViewById<RecyclerView>(R.id.rvStockFaible)
        val tvNoStockFaible = activity.binding.layoutProduits.root.findViewById<TextView>(R.id.tvNoStockFaible)

        if (stockFaible.isEmpty()) {
            rvStockFaible.visibility = View.GONE
            tvNoStockFaible.visibility = View.VISIBLE
        } else {
            rvStockFaible.visibility = View.VISIBLE
            tvNoStockFaible.visibility = View.GONE
            rvStockFaible.layoutManager = LinearLayoutManager(activity)
            rvStockFaible.adapter = activity.ProduitStockAdapter(stockFaible.map { RapportsActivity.ProduitStock(it.nomProduit, it.stock) })
        }
    }
}
