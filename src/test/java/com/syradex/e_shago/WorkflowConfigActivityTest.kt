/*
 * Checks that WorkflowConfigActivity persists the user's switch changes to the database. The test
 * inserts a company, reads back its generated code, and launches the activity. It then turns off
 * one payment mode and the cart-modal setting. After each change, it polls the config queries for
 * that code until the saved value matches the switch.
 */
package com.syradex.e_shago

import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkflowConfigActivityTest {

    @Test
    fun modeDePaiementDecocheEtPanierDesactiveSontEnregistres() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.entrepriseDao().insertEntreprise(
                Entreprise(nomPrenom = "Awa", tel = "90000000", email = "a@b.ne", nomEntreprise = "Boutique", adresse = "Niamey")
            )
        }
        // The generated company code keys both the payment-mode and the workflow-config queries
        // below.
        val code = runBlocking { db.entrepriseDao().getFirstEntreprise()!!.codeEntreprise }
        val activity = Robolectric.buildActivity(WorkflowConfigActivity::class.java).setup().get()
        val container = activity.findViewById<LinearLayout>(R.id.containerPaymentModes)
        // The rows appear asynchronously, so the test waits before indexing into them.
        waitUntil { container.childCount == 5 }
        assertEquals(5, container.childCount)

        // Deuxième ligne (MyNita) : on décoche « accepté »
        ((container.getChildAt(1) as ViewGroup).getChildAt(2) as SwitchMaterial).isChecked = false
        // A lambda so each poll re-queries fresh rows; first throws if no mynita row exists.
        val mynita = { runBlocking { db.posConfigDao().getAllPaymentModes(code).first { it.codeMode == "mynita" } } }
        waitUntil { !mynita().estAccepte }
        assertFalse(mynita().estAccepte)

        activity.findViewById<SwitchMaterial>(R.id.swShowCartModal).isChecked = false
        val wf = { runBlocking { db.posConfigDao().getWorkflowConfig(code) } }
        // A missing config row gives null, which is not equal to false, so polling continues until
        // the row is saved.
        waitUntil { wf()?.showCartModal == false }
        assertFalse(wf()!!.showCartModal)
    }
}
