package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.VersementCreance
import java.util.UUID

/**
 * Records one payment against a créance: inserts the versement, then rewrites the créance's totals
 * from the snapshot passed in, not from a fresh read.
 */
internal class SaveVersementTransaction(
    private val creance: Creance,
    private val montant: Double,
    private val modePaiement: String,
    private val reference: String,
    private val activity: DetailClientCreancesActivity
) {

    suspend fun run() {
        val versement = VersementCreance(
            uuid = UUID.randomUUID().toString(),
            creanceId = creance.id,
            creanceUuid = creance.uuid,
            montant = montant,
            modePaiement = modePaiement,
            reference = reference,
            datePaiement = System.currentTimeMillis(),
            createdAt = System.currentTimeMillis()
        )
        // The two writes are not wrapped together; if updateMontants fails, the versement stays
        // inserted.
        activity.database.versementCreanceDao().insert(versement)

        // Mettre à jour la créance
        val nouveauMontantVerse = creance.montantVerse + montant
        // Example: initial 10000, already paid 6000, new payment 5000 gives 11000 paid and -1000
        // remaining, which is stored as is, not clamped.
        val montantRestant = creance.montantInitial - nouveauMontantVerse
        val nouveauStatut = when {
            // Zero or negative remaining, including overpayment, marks the créance SOLDEE.
            montantRestant <= 0 -> "SOLDEE"
            else -> "EN_COURS"
        }

        activity.database.creanceDao().updateMontants(
            creanceId = creance.id,
            montantVerse = nouveauMontantVerse,
            montantRestant = montantRestant,
            statut = nouveauStatut,
            updatedAt = System.currentTimeMillis()
        )
    }
}
