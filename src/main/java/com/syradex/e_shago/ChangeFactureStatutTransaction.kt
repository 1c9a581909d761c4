package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture

internal suspend fun changeFactureStatutTransaction(
    activity: HistoriqueFacturesActivity,
    database: AppDatabase,
    facture: Facture,
    newStatut: String
) {
    // Relire la facture depuis la DB dans la transaction
    val factureDao = database.factureDao()
    // The facture is reread from the database, so the checks use the stored state rather than the
    // possibly stale object passed in.
    val dbFacture = factureDao.getByCode(facture.codeFacture)
        ?: throw IllegalStateException("Facture introuvable.")
    val oldStatut = dbFacture.statut
    val isAvoir = dbFacture.nature != "FACTURE"
    // Returning here when the status is unchanged means a repeated request neither rewrites
    // dateModification nor applies the stock impact a second time.
    if (oldStatut == newStatut) return

    // Validation d'un avoir (RRR) :
    // - Interdit s'il existe une autre RRR ACTIVE pour la même facture d'origine
    // - Corrige factureOrigineCode si besoin
    if (isAvoir && newStatut == "validee") {
        val originalCode = activity.resolveIndexedOriginalCode(database, dbFacture)
            ?: throw IllegalStateException("RRR non liée à une facture d'origine (code introuvable).")
        // The avoir being validated is excluded by uuid, so a stored copy of itself does not count
        // as a competing active RRR.
        val active = factureDao.getActiveAvoirsByOriginalCode(originalCode)
            .firstOrNull { it.uuid != dbFacture.uuid }

        if (active != null) {
            throw IllegalStateException(
                "Impossible: ${active.codeFacture} est déjà validée pour cette facture d'origine."
            )
        }

        // The origin code is rewritten only when it differs from the resolved one, so
        // dateModification stays unchanged otherwise.
        if (dbFacture.factureOrigineCode != originalCode) {
            factureDao.updateFacture(
                dbFacture.copy(
                    factureOrigineCode = originalCode,
                    dateModification = System.currentTimeMillis()
                )
            )
        }
    }

    // Interdire l'annulation d'une facture d'origine qui a un avoir actif
    if (!isAvoir && newStatut == "annulee") {
        // Any linked avoir whose status is not "annulee" blocks the cancellation, not only
        // validated ones.
        val linkedValidee = factureDao.getAvoirsByOriginalUuid(dbFacture.uuid)
            .firstOrNull { it.statut != "annulee" }
        if (linkedValidee != null) {
            throw IllegalStateException("Annulez d'abord l'avoir actif ${linkedValidee.codeFacture}.")
        }
    }

    // Mettre à jour le statut de la facture
    factureDao.updateStatut(
        code = dbFacture.codeFacture,
        statut = newStatut,
        dateModification = System.currentTimeMillis()
    )

    // Répercuter le changement de statut d'un avoir sur le stock
    if (isAvoir && oldStatut != newStatut) {
        // Validating an avoir decreases stock; any other status change on an avoir reverses that.
        activity.applyAvoirStockImpact(
            database = database,
            avoir = dbFacture,
            isDecrease = newStatut == "validee"
        )
    }
}
