package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Facture
import java.io.File

/**
 * Arguments are forwarded positionally in the same order, so the many same-typed Double totals
 * must keep their order in both signatures, since swapping two compiles silently.
 */
suspend fun facturesPdfFile(
    activity: RapportsActivity,
    toutesFactures: List<Facture>,
    facturesValidees: List<Facture>,
    facturesAnnulees: List<Facture>,
    montantHT: Double,
    totalTVA: Double,
    montantTTC: Double,
    totalITS: Double,
    facturesAvecRemise: List<Facture>,
    totalRemises: Double,
    remiseMoyenne: Double,
    modesPaiement: List<RapportsActivity.ModePaiementStat>
): File = activity.generateFacturesPdf(
    toutesFactures,
    facturesValidees,
    facturesAnnulees,
    montantHT,
    totalTVA,
    montantTTC,
    totalITS,
    facturesAvecRemise,
    totalRemises,
    remiseMoyenne,
    modesPaiement
)
