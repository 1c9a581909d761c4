/*
 * Plain data holder pairing a product uuid and name with an integer quantity total.
 */
package com.syradex.e_shago.data.dao

data class TopProductResult(
    val produitUuid: String,
    val nomProduit: String,
    val totalQuantite: Int
)
