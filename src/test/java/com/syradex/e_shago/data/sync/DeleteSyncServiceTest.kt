/*
 * Checks deleteDepenseResult while the device reports no active network. The expense must leave
 * its table at once, and the result must report both success and pendingSync. A row keyed by the
 * same uuid must then wait in deleteResultDao with status LOCAL_ONLY and the expense's title.
 */
package com.syradex.e_shago.data.sync

import android.content.Context
import android.net.ConnectivityManager
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteSyncServiceTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun suppressionHorsLigneSupprimeLocalementEtResteEnFile() = runBlocking {
        // Aucun réseau : rien ne part vers le serveur
        shadowOf(ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val db = AppDatabase.getDatabase(ctx)
        val depense = Depense(titre = "Loyer", montant = 50000.0)
        db.depenseDao().insert(depense)

        // The network is cleared before this call, so the service must take its offline route, not
        // just delete locally and report nothing pending.
        val res = DeleteSyncService(ctx).deleteDepenseResult(depense, "ENT01")

        assertTrue(res.success)
        assertTrue(res.pendingSync)
        assertNull(db.depenseDao().getByUuid(depense.uuid))
        val file = db.deleteResultDao().getByUuid(depense.uuid)!!
        assertEquals("LOCAL_ONLY", file.statut)
        assertEquals("Loyer", file.nomElement)
    }
}
