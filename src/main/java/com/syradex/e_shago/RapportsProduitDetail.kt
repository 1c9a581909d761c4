package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

/**
 * Charge toutes les données utiles au dialog « Détail produit » dans RapportsActivity.
 *
 * Les requêtes et agrégations s'appuient sur la [RapportsActivity] hôte (`database`,
 * `dateDebut`, `dateFin`, `selectedFilterUserId`, `articleMontantTtc`).
 *
 * Le résultat est un triplet (InventaireStats, 10 factures les plus récentes contenant
 * le produit, map des valeurs agrégées par clé).
 */
suspend fun loadProduitDetail(
    activity: RapportsActivity,
    produit: Produit,
    valeurStock: Double
): Triple<RapportsActivity.InventaireStats, List<RapportsActivity.FactureProduitDetail>, Map<String, Any>> {

    // ── Chargement complet de la période (pour matching via articles) ──────
    val factures = activity.database.factureDao().getFacturesValideesForRapport(activity.dateDebut, activity.dateFin)
    val articles = activity.database.articleFactureDao().getAllActiveArticles()
    val mouvements = activity.database.mouvementStockDao().getByProduitUuid(produit.uuid)
    // Both bounds are inclusive.
    val mouvementsProduit = mouvements.filter { it.dateMouvement in activity.dateDebut..activity.dateFin }
    // The user filter narrows only stock movements; sales, revenue and the invoice list still
    // cover every user.
    val mouvementsFiltres = if (activity.selectedFilterUserId != null) mouvementsProduit.filter { it.userId == activity.selectedFilterUserId } else mouvementsProduit

    val factureCodes = factures.map { it.codeFacture }
    // Limits the lines to invoices validated in the period, since all active articles are loaded
    // regardless of date.
    val articlesProduit = articles.filter { it.codeFacture in factureCodes && it.produitUuid == produit.uuid }

    val qteVendue = articlesProduit.sumOf { it.quantite }
    val caGenere = articlesProduit.sumOf { activity.articleMontantTtc(it) }
    // An invoice can hold several lines of the same product, hence distinct.
    val nbFactures = articlesProduit.map { it.codeFacture }.distinct().size

    // ── Calcul du bénéfice (si prix d'achat disponible) ────────────────────
    val prixAchat = produit.prixAchat ?: 0.0
    var benefice = 0.0
    var beneficeCalculable = false
    // With no purchase price, or a price of zero, the profit stays at 0 and the flag stays false,
    // so an unknown profit can be told apart from a real zero.
    if (prixAchat > 0) {
        beneficeCalculable = true
        // Margin uses the unit price, not the TTC amount: selling 3 at 1500 bought at 1000 gives
        // 1500.
        articlesProduit.forEach { article ->
            val marge = article.prixUnitaire - prixAchat
            benefice += marge * article.quantite
        }
    }

    // ── Détail factures (Top 10 plus récentes + Total TTC + quantité) ───────
    val facturesGroupees = articlesProduit.groupBy { it.codeFacture }
    // Sorting happens before take(10), so these are the ten most recent invoices, not the first
    // ten groups.
    val facturesDetails = facturesGroupees.mapNotNull { (code, lignes) ->
        factures.find { it.codeFacture == code }?.let { facture ->
            RapportsActivity.FactureProduitDetail(
                numero = code,
                date = facture.dateCreation,
                quantite = lignes.sumOf { it.quantite },
                totalTtc = lignes.sumOf { activity.articleMontantTtc(it) },
                client = facture.clientNom
            )
        }
    }.sortedByDescending { it.date }.take(10)

    // ── Stats mouvements ───────────────────────────────────────────────────
    val totalEntrees = mouvementsFiltres.filter { it.typeMouvement.signe > 0 }.sumOf { it.quantite }
    val totalSorties = mouvementsFiltres.filter { it.typeMouvement.signe < 0 }.sumOf { it.quantite }
    // Neutral movements are counted, not summed by quantity.
    val totalMaj = mouvementsFiltres.filter { it.typeMouvement.signe == 0 }.size

    val stats = RapportsActivity.InventaireStats(
        stockActuel = produit.stock,
        totalVendu = qteVendue,
        caTotal = caGenere,
        prixUnitaire = produit.prixVente,
        prixGrossiste = produit.prixGrossiste ?: 0.0,
        nbFactures = nbFactures,
        valeurStock = valeurStock,
        benefice = benefice
    )
    // The map repeats the values in stats, adds the flag, and keeps the first 20 movements in DAO
    // order.
    return Triple(
        stats,
        facturesDetails,
        mapOf(
            "qteVendue" to qteVendue,
            "caGenere" to caGenere,
            "nbFactures" to nbFactures,
            "benefice" to benefice,
            "beneficeCalculable" to beneficeCalculable,
            "facturesDetails" to facturesDetails,
            "mouvementsProduit" to mouvementsFiltres.take(20),
            "totalEntrees" to totalEntrees,
            "totalSorties" to totalSorties,
            "totalMaj" to totalMaj
        )
    )
}
