package com.syradex.e_shago

import android.app.Dialog
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class GererProduitsActivityTest {

    /** Each test starts on a fresh database, not on the one another test left open. */
    @org.junit.Before
    fun baseNeuve() = com.syradex.e_shago.data.database.AppDatabase.closeDatabase()

    /** Runs the main looper until the condition holds (Room and Dispatchers.IO work on other threads). */
    private fun waitUntil(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun ajouterUnProduit_leProduitApparaitDansLaListe() {
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()

        // The licence check runs first (no licence: free-mode cap, 0 products) and then opens the form.
        activity.binding.fabAddProduit.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etNomProduit).setText("Savon Lux")
        dialog.findViewById<TextInputEditText>(R.id.etPrixVente).setText("500")
        dialog.findViewById<TextInputEditText>(R.id.etStock).setText("12")
        dialog.findViewById<View>(R.id.btnEnregistrer).performClick()

        waitUntil { activity.adapter.produits.any { it.nomProduit == "Savon Lux" } }
        val produit = activity.adapter.produits.single { it.nomProduit == "Savon Lux" }
        assertTrue(produit.prixVente == 500.0 && produit.stock == 12)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun ajoutRefuseQuandLaLicenceEstPleine() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.licenceDao().insert(Licence(codeLicence = "LIC-1", codeEntreprise = "ENT-1", typeLicence = "TRIAL",
                dateDebut = "2026-01-01", dateFin = "2026-01-31", nbProduitsMax = 1))
            db.produitDao().insertProduit(Produit(nomProduit = "Riz", unite = "Kg", prixVente = 800.0))
        }
        val avant = runBlocking { db.produitDao().countActiveProduits() }
        val activity = Robolectric.buildActivity(GererProduitsActivity::class.java).setup().get()

        activity.binding.fabAddProduit.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The limit dialog is shown instead of the product form.
        assertNull(dialog.findViewById<View>(R.id.etNomProduit))
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains("limitée à 1 produits (vous en avez actuellement $avant)"))
        assertEquals(avant, runBlocking { db.produitDao().countActiveProduits() })
    }
}
