/*
 * A Robolectric test of SyncConflictsActivity. It stores one unresolved stock conflict for the
 * connected company, opens the screen and resolves the conflict by keeping the cloud version. It
 * then checks both the screen and the stored row. AdminSession.connecter supplies the company, and
 * waitFor lets the asynchronous list load.
 */
package com.syradex.e_shago

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syradex.e_shago.AdminSession.waitFor
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.ResolutionChoice
import com.syradex.e_shago.data.entity.SyncConflict
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SyncConflictsActivityTest {

    @Test
    fun conflitResoluEnGardantLaVersionCloud() {
        val ent = AdminSession.connecter()
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).syncConflictDao()
        // Le conflit tel que la synchro LAN l'enregistre quand une vente hors ligne rend un stock négatif.
        val prod = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = -2)
        val now = System.currentTimeMillis()
        val id = runBlocking {
            // The stored conflict reports a negative stock. The local data hold a sale delta of
            // -3, and the cloud data are the product serialized with Gson at stock -2. Both sides
            // carry the product's own version and the same time.
            dao.insert(SyncConflict(conflictUuid = UUID.randomUUID().toString(), tableName = "produits", recordUuid = prod.uuid,
                conflictType = "stock_negative", localDataJson = """{"op":"vente","delta":-3}""", localVersion = prod.version,
                localDateModification = now, localDeviceId = "poste-2", cloudDataJson = Gson().toJson(prod),
                cloudVersion = prod.version, cloudDateModification = now, cloudDeviceId = "poste-1",
                description = "Stock négatif après vente sur Savon (-2)", fieldDifferences = null, codeEntreprise = ent.codeEntreprise))
        }

        val activity = Robolectric.buildActivity(SyncConflictsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerViewConflicts)
        // The list loads asynchronously, so the test waits for its single row.
        waitFor { rv.adapter?.itemCount == 1 }
        assertEquals("1 conflit(s) non résolu(s)", activity.supportActionBar?.subtitle?.toString())
        // Measuring and laying out the list creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnResolve).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // « Garder la version du cloud »
        // With its only conflict resolved, the screen shows the empty view.
        waitFor { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }

        val resolu = runBlocking { dao.getById(id) }!!
        assertTrue(resolu.isResolved)
        assertEquals(ResolutionChoice.KEEP_CLOUD.value, resolu.resolutionChoice)
        // No unresolved conflict is left in the table.
        assertEquals(0, runBlocking { dao.countUnresolved() })
    }
}
