/*
 * Tells DiffUtil how the adapter's current product list differs from a new one: rows match by id
 * and are unchanged when equal.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.DiffUtil
import com.syradex.e_shago.data.entity.Produit

class ProduitDiffCallback(
    private val adapter: GererProduitsActivity.ProduitAdapter,
    private val newList: List<Produit>
) : DiffUtil.Callback() {

    /**
     * Read live from the adapter, so the diff must run before its list is replaced.
     */
    override fun getOldListSize() = adapter.produits.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.produits[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.produits[oldItemPosition] == newList[newItemPosition]
    }
}
