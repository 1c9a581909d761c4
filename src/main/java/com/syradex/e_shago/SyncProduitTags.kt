/*
 * Swaps a product's tag links for the selected tag set through the DAO, turning ordinary
 * exceptions into a logged warning while letting cancellation propagate.
 */
package com.syradex.e_shago

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

// Yields Unit on success, or the Log.w result when the sync fails.
suspend fun syncProduitTags(database: AppDatabase, nouveau: Produit, selectedTagUuids: Set<String>): Any {
    return try {
        database.produitTagDao().replaceTagsForProduit(nouveau.uuid, selectedTagUuids.toList())
        Unit
    } catch (e: CancellationException) {
        // Caught before the general handler, since CancellationException is an Exception, so
        // coroutine cancellation still reaches the caller.
        throw e
    } catch (e: Exception) {
        Log.w("Dashboard", "Sync tags produit échouée: ${e.message}")
    }
}
