/*
 * Checks that resetting only the sales domain empties sales both locally and on the stub server,
 * while expenses survive. The test seeds one invoice and one expense and pushes them with
 * SyncService. It then selects the sales item on ReinitialiserCompteActivity and confirms. Finally
 * it reads what is left through AccountResetManager.preview and the server's restore action.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.AdminSession.serveur
import com.syradex.e_shago.AdminSession.waitFor
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.sync.SyncService
import com.syradex.e_shago.utils.AccountResetManager
import com.syradex.e_shago.utils.AccountResetManager.ResetDomain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReinitialiserCompteActivityTest {

    @Test
    fun reinitialiserLesVentesNeToucheQueLesVentes() {
        val app = RuntimeEnvironment.getApplication()
        val ent = AdminSession.connecter(serveur = true)
        val db = AppDatabase.getDatabase(app)
        runBlocking {
            db.factureDao().insert(Facture(codeFacture = "F-001", montantTTC = 1000.0, statut = "validee"))
            db.depenseDao().insert(Depense(titre = "Loyer", montant = 50000.0))
            SyncService(app).syncFacturesToCloud(ent.codeEntreprise)
            SyncService(app).syncDepensesToCloud(ent.codeEntreprise)
        }
        // Counts the rows the server returns for a table through its restore action; each call
        // re-reads the server.
        val cloud = { table: String ->
            serveur("sync_database.php", "action" to "restore", "table" to table, "code_entreprise" to ent.codeEntreprise)
                .getJSONObject("data").getJSONArray(table).length()
        }
        assertEquals(1, cloud("factures"))

        val activity = Robolectric.buildActivity(ReinitialiserCompteActivity::class.java).setup().get()
        // The preview loads asynchronously; waiting for its count makes sure the screen shows one
        // sale before it is selected.
        waitFor { activity.findViewById<TextView>(R.id.tvPreviewVentes).text.endsWith("(1 entrée)") }
        activity.findViewById<View>(R.id.itemVentes).performClick()
        activity.findViewById<View>(R.id.btnReset).performClick()
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The result dialog replaces the confirmation once the reset finishes, so the test waits
        // for a different dialog instance.
        waitFor { ShadowDialog.getLatestDialog() !== confirmation }

        val fin = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(fin.findViewById<TextView>(android.R.id.message)!!.text.contains("supprimées localement et sur le serveur"))
        // preview counts the remaining local rows per domain; FINANCES still holds the one
        // expense.
        val restes = runBlocking { AccountResetManager.preview(app, setOf(ResetDomain.VENTES, ResetDomain.FINANCES)) }
            .associate { it.domain to it.rowCount }
        assertEquals(0, restes[ResetDomain.VENTES])
        assertEquals(1, restes[ResetDomain.FINANCES])
        assertEquals(0, cloud("factures"))
        assertEquals(1, cloud("depenses"))
    }
}
