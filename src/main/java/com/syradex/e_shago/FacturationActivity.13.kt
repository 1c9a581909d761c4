package com.syradex.e_shago

import androidx.appcompat.app.AppCompatActivity

/**
 * Invoice screen; the nested tax and totals types below are private to this activity.
 */
class FacturationActivity : AppCompatActivity() {

    /**
     * The invoice lines start as an empty list and can be changed in place; an empty list here
     * means the invoice has no lines.
     */
    private var articles: MutableList<ArticleItem> = mutableListOf()

    companion object

    // Tax breakdown computed for a single invoice line.
    private data class ArticleTaxDetail(
        val article: ArticleItem,
        val sourceTva: String,
        val tauxTvaApplique: Double,
        val montantHt: Double,
        val montantTva: Double,
        val montantTtc: Double
    )

    // Aggregated amounts for the whole invoice.
    private data class FactureTotals(
        val articles: List<ArticleTaxDetail>,
        val sousTotal: Double,
        val montantTVA: Double,
        val montantITS: Double,
        val montantRemise: Double,
        val totalTTC: Double,
        val distinctTvaRates: Set<Double>,
        val hasMixedTva: Boolean
    )

}
