package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture
import java.io.File

/**
 * Builds the PDF for one invoice from its stored lines, adding purchase and wholesale prices
 * looked up per product.
 */
internal suspend fun RapportsActivity.buildFacturePdfFile(facture: Facture): File {
        val articles = database.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
        val articleExports = articles.map { article ->
            val produit = database.produitDao().getProduitByUuid(article.produitUuid)
            com.syradex.e_shago.RapportsActivity.FactureArticleExport(
                article.nomProduit,
                article.varianteLabel,
                article.quantite,
                article.prixUnitaire,
                produit?.prixAchat,
                produit?.prixGrossiste,
                article.prixTotal
            )
        }

        // Article order follows whatever the DAO returns for this invoice code.
        return generateSingleFacturePdf(facture, articleExports)
    }
