package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

internal fun NouvelleVenteActivity.applyLoadedProduits(produits: List<Produit>) {
    // The list must be stored before filtering, which reads it.
    allProduits = produits
    filterProduits()
    refreshHistorique()
}
