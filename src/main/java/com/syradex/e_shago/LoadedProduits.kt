package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

fun applyLoadedProduits(activity: GererProduitsActivity, list: List<Produit>) {
    activity.allProduits = list
    // Only products with a parent are grouped, keyed by parent UUID.
    activity.variantMap  = list.filter { it.parentUuid != null }
            .groupBy { it.parentUuid!! }
    // Both lists are set before the UI refresh and filter read them.
    activity.updateStatsUI()
    activity.applyFilter()
}
