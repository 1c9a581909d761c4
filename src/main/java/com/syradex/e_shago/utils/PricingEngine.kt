/*
 * Computes the final price of a sale line without keeping any state. It first picks a base unit
 * price, then tests up to three optional rules (lot bundle, volume tier, buy-and-get-free) against
 * the standard total. Rules are never stacked: each is priced alone from the same base, and the
 * one saving the most wins. The result carries the base and effective unit prices, both totals,
 * the saving, and a label and type for the winning rule. The label and type are null when no rule
 * beats the standard price.
 */
package com.syradex.e_shago.utils

import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.RegleBogo
import com.syradex.e_shago.data.entity.ReglePrixVolume
import com.syradex.e_shago.data.entity.RegleTarificationLot

object PricingEngine {

    /**
     * Calcule le prix unitaire et total réel d'une ligne de vente,
     * en comparant le moins cher entre le prix standard, le tarif Lot,
     * le prix dégressif au Volume et l'offre spéciale BOGO.
     * Tient compte du type de client (Grossiste ou non).
     */
    fun calculateLinePricing(
        produit: Produit,
        quantite: Double,
        isGrossisteMode: Boolean = false,
        regleLot: RegleTarificationLot? = null,
        regleVolume: ReglePrixVolume? = null,
        regleBogo: RegleBogo? = null
    ): CalculatedPriceResult {
        // Wholesale mode uses prixGrossiste only when it is above zero. Otherwise, and always in
        // retail mode, prixVente is the base.
        val basePriceUnitaire = if (isGrossisteMode) {
            if ((produit.prixGrossiste ?: 0.0) > 0.0) {
                produit.prixGrossiste ?: 0.0
            } else {
                produit.prixVente
            }
        } else {
            produit.prixVente
        }

        val totalStandard = basePriceUnitaire * quantite

        // A zero or negative quantity, or a non-positive base price, returns the plain standard
        // total with no rule applied.
        if (quantite <= 0 || basePriceUnitaire <= 0.0) {
            return CalculatedPriceResult(
                prixUnitaireBase = basePriceUnitaire,
                prixUnitaireEffective = basePriceUnitaire,
                prixTotalSansRemise = totalStandard,
                prixTotalFinal = totalStandard,
                remiseAutomatique = 0.0,
                badgePromo = null,
                ruleTypeApplied = null
            )
        }

        // Starts from the standard total with zero saving. A rule replaces it only by saving
        // strictly more, so on a tie the earlier rule in the order lot, volume, BOGO is kept.
        var bestTotal = totalStandard
        var bestSavings = 0.0
        var bestLabel: String? = null
        var bestType: String? = null

        // 1. Évaluation des Forfaits de Lot (Lot Pricing)
        if (regleLot != null && regleLot.isActive && !regleLot.isDelete && regleLot.quantiteLot > 0) {
            val qteLot = regleLot.quantiteLot.toDouble()
            if (quantite >= qteLot && regleLot.prixLot > 0.0) {
                val nbLots = (quantite / qteLot).toInt()
                val reliquat = quantite - (nbLots * qteLot)
                // Whole lots are charged at prixLot and the remainder at the base price. For
                // example, base 100, quantity 7 and a lot of 3 for 250 give 2 lots and 1 left
                // over: 500 + 100 = 600, saving 100.
                val totalAvecLot = (nbLots * regleLot.prixLot) + (reliquat * basePriceUnitaire)

                val savings = totalStandard - totalAvecLot
                if (savings > bestSavings) {
                    bestSavings = savings
                    bestTotal = totalAvecLot
                    // The saving shown in the label is truncated to a whole number.
                    bestLabel = "Promo Lot: ${nbLots}x${regleLot.quantiteLot} (-${savings.toInt()} F)"
                    bestType = "LOT"
                }
            }
        }

        // 2. Évaluation des Paliers Dégressifs (Volume Pricing)
        if (regleVolume != null && regleVolume.isActive && !regleVolume.isDelete && regleVolume.quantiteMin > 0) {
            // The reduced price applies to the whole quantity, and only when it is below the base.
            // A minimum of 5 at 90 on 7 units gives 630, saving 70, which loses to the 600 lot
            // total above.
            if (quantite >= regleVolume.quantiteMin && regleVolume.prixUnitaireReduit > 0.0 && regleVolume.prixUnitaireReduit < basePriceUnitaire) {
                val totalVolume = quantite * regleVolume.prixUnitaireReduit
                val savings = totalStandard - totalVolume
                if (savings > bestSavings) {
                    bestSavings = savings
                    bestTotal = totalVolume
                    bestLabel = "Tarif Volume dès ${regleVolume.quantiteMin}u (-${savings.toInt()} F)"
                    bestType = "VOLUME"
                }
            }
        }

        // 3. Évaluation des Offres Spéciales Achetés/Offerts (BOGO)
        if (regleBogo != null && regleBogo.isActive && !regleBogo.isDelete && regleBogo.quantiteAchetee > 0 && regleBogo.quantiteOfferte > 0) {
            val packSize = regleBogo.quantiteAchetee + regleBogo.quantiteOfferte
            if (quantite >= packSize) {
                val nbPacks = (quantite / packSize).toInt()
                val unitesOffertes = nbPacks * regleBogo.quantiteOfferte.toDouble()
                val quantitePayee = quantite - unitesOffertes
                // Each full pack of bought plus offered units makes quantiteOfferte units free.
                // Buy 2 get 1 on 7 units at 100 gives 2 packs, 2 free and 5 paid: 500, saving 200,
                // which beats the lot.
                val totalBogo = quantitePayee * basePriceUnitaire

                val savings = totalStandard - totalBogo
                if (savings > bestSavings) {
                    bestSavings = savings
                    bestTotal = totalBogo
                    bestLabel = "Offre BOGO: ${unitesOffertes.toInt()} offert(s)"
                    bestType = "BOGO"
                }
            }
        }

        // Spreads the winning total over the quantity, for example 500 / 7 ≈ 71.43 per unit.
        val effectiveUnitPrice = if (quantite > 0) bestTotal / quantite else basePriceUnitaire

        return CalculatedPriceResult(
            prixUnitaireBase = basePriceUnitaire,
            prixUnitaireEffective = effectiveUnitPrice,
            prixTotalSansRemise = totalStandard,
            prixTotalFinal = bestTotal,
            remiseAutomatique = bestSavings,
            badgePromo = bestLabel,
            ruleTypeApplied = bestType
        )
    }
}
