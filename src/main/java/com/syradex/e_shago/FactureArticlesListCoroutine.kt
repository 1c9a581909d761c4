package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture

/**
 * Issues one product lookup per article, and must run off the main thread because the DAO calls
 * are synchronous; an invoice with no articles yields an empty list.
 */
suspend fun fetchFactureArticles(
    activity: RapportsActivity,
    facture: Facture
): List<RapportsActivity.FactureArticleExport> =
    activity.database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture).map { article ->
        val produit = activity.database.produitDao().getProduitByUuid(article.produitUuid)
        // Purchase and wholesale prices stay null when the product no longer exists, while name,
        // quantity and prices come from the stored invoice line.
        RapportsActivity.FactureArticleExport(
            nomProduit = article.nomProduit,
            varianteLabel = article.varianteLabel,
            quantite = article.quantite,
            prixUnitaire = article.prixUnitaire,
            prixAchat = produit?.prixAchat,
            prixGrossiste = produit?.prixGrossiste,
            prixTotal = article.prixTotal
        )
    }
