package com.syradex.e_shago

import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture

/**
 * Runs the status change inside one Room transaction, so the checks, the status update and the
 * stock impact commit or roll back together.
 */
internal suspend fun changeFactureStatutWithTransaction(
    activity: HistoriqueFacturesActivity,
    database: AppDatabase,
    facture: Facture,
    newStatut: String
) {
    database.withTransaction {
        changeFactureStatutTransaction(
            activity = activity,
            database = database,
            facture = facture,
            newStatut = newStatut
        )
    }
}
