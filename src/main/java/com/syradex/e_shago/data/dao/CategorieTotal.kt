/*
 * Holds a category name paired with its summed total amount, as a result row.
 */
package com.syradex.e_shago.data.dao

data class CategorieTotal(
    val categorie: String,
    val total: Double
)
