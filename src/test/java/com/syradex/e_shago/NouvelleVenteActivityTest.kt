/*
 * Exercises the new-sale screen, closing the database before each test. It covers the help dialog,
 * refusal of an empty cart, adding a product by typed barcode and handing the cart to
 * FacturationActivity, and putting a sale on hold. It also covers recreation with the held-sales
 * sheet open, scanner results for barcode and QR, and voice search. Products are inserted straight
 * through the DAO. Each test waits until the activity's allProduits list holds them before typing
 * or scanning, since the screen loads them in the background. Activity results are delivered with
 * receiveResult, so the tests never run a real scanner or recognizer.
 */
package com.syradex.e_shago

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.inputmethod.EditorInfo
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NouvelleVenteActivityTest {

    /** Each test starts on a fresh database, not on the one another test left open. */
    @org.junit.Before
    fun baseNeuve() = com.syradex.e_shago.data.database.AppDatabase.closeDatabase()

    @Test
    fun aide_sOuvreEtSeFerme() {
        val activity = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnHelp).performClick()
        val aide = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Collects every view in the help dialog's window whose text matches the title; exactly
        // one must match.
        val titre = ArrayList<android.view.View>().also { aide.window!!.decorView.findViewsWithText(it, "Aide : nouvelle vente", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, titre.size)
        aide.findViewById<android.view.View>(R.id.btnCloseHelpBottom).performClick()
        assertEquals(false, aide.isShowing)
    }

    @Test
    fun validerUnPanierVide_estRefuse() {
        val controller = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup()
        val activity = controller.get()
        // Idling lets the screen finish its startup work before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.view.View>(R.id.btnValiderPanier).performClick()

        assertEquals("Panier vide", ShadowToast.getTextOfLatestToast())
        // Nothing is handed to FacturationActivity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun codeBarreSaisi_puisValidation_passeLePanierALaFacturation() {
        val produit = Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 250.0, stock = 10, codeBarre = "6001234")
        runBlocking { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).produitDao().insertProduit(produit) }
        val activity = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup().get()
        // The screen loads products in the background, so typing a code before the list holds the
        // new product would find nothing.
        waitUntil { activity.allProduits.any { it.uuid == produit.uuid } }

        val etSearch = activity.findViewById<android.widget.EditText>(R.id.etSearch)
        etSearch.setText("6001234")
        // Sending IME_ACTION_DONE submits the typed code as the keyboard's done key would. The
        // exact barcode adds one unit of Savon to the cart.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        activity.findViewById<android.view.View>(R.id.btnValiderPanier).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FacturationActivity::class.java.name, intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra(FacturationActivity.EXTRA_CART_ITEMS) as ArrayList<HashMap<String, Any>>
        // Each cart line reaches the billing screen as a map with just the product uuid and the
        // quantity, here one.
        assertEquals(listOf(hashMapOf<String, Any>("produitUuid" to produit.uuid, "quantity" to 1)), items)
    }

    @Test
    fun mettreEnAttente_enregistreLaVenteEtVideLePanier() {
        val produit = Produit(nomProduit = "Huile", unite = "Litre", prixVente = 1200.0, stock = 5, codeBarre = "6009999")
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking { db.produitDao().insertProduit(produit) }
        val activity = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup().get()
        waitUntil { activity.allProduits.any { it.uuid == produit.uuid } }
        val etSearch = activity.findViewById<android.widget.EditText>(R.id.etSearch)
        etSearch.setText("6009999")
        etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // Menu item id 1 is what the screen treats as putting the sale on hold.
        activity.onOptionsItemSelected(RoboMenuItem(1))
        var ventes = emptyList<com.syradex.e_shago.data.entity.VenteEnAttente>()
        waitUntil {
            // A held sale is matched by the product uuid appearing inside its articlesJson.
            ventes = runBlocking { db.venteEnAttenteDao().getAll() }.filter { it.articlesJson.contains(produit.uuid) }
            ventes.isNotEmpty()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // One litre at 1200.0 gives a total of 1200.0, compared with zero tolerance.
        assertEquals(1200.0, ventes.single().montantTotal, 0.0)
        // Once the sale is held, the cart is emptied and the article count drops to zero.
        assertEquals("0 article(s)", activity.findViewById<android.widget.TextView>(R.id.tvTotalArticles).text.toString())
    }

    @Test
    fun ventesEnAttenteOuvertes_puisRotation_lEcranReste() {
        val controller = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup()
        // Menu item id 2 opens the held-sales sheet, which is added under the tag held_sales.
        controller.get().onOptionsItemSelected(RoboMenuItem(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, controller.get().supportFragmentManager.findFragmentByTag("held_sales")?.isAdded)

        // Recréée avec l'écran, la fenêtre des ventes en attente se ferme au lieu de faire tomber l'application
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("held_sales"))
        assertEquals(false, controller.get().isFinishing)
    }

    /** Deux produits avec code-barres ; l'écran ouvert une fois qu'il les a chargés. */
    private fun ecranAvecSavonEtHuile(): NouvelleVenteActivity {
        runBlocking {
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).produitDao().apply {
                insertProduit(Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 250.0, stock = 10, codeBarre = "6001234"))
                insertProduit(Produit(nomProduit = "Huile", unite = "Litre", prixVente = 1200.0, stock = 5, codeBarre = "6009999"))
            }
        }
        val activity = Robolectric.buildActivity(NouvelleVenteActivity::class.java).setup().get()
        // Both products must be loaded before scanning, because an unknown code only produces a
        // toast.
        waitUntil { activity.allProduits.size == 2 }
        return activity
    }

    @Test
    fun scanCodeBarreEtQr_ajoutentLeProduitLuAuPanier() {
        val activity = ecranAvecSavonEtHuile()
        val articles = activity.findViewById<android.widget.TextView>(R.id.tvTotalArticles)
        // Clicks a scan button, checks that it launched BarcodeScannerActivity, and feeds back the
        // given result code and barcode. It then idles so the screen applies the result.
        fun scanner(bouton: Int, resultat: Int, code: String?) {
            activity.findViewById<android.view.View>(bouton).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(BarcodeScannerActivity::class.java.name, intent.component?.className)
            shadowOf(activity).receiveResult(intent, resultat, Intent().putExtra(BarcodeScannerActivity.EXTRA_BARCODE, code))
            shadowOf(Looper.getMainLooper()).idle()
        }

        scanner(R.id.btnScanBarcode, Activity.RESULT_OK, "6009999")
        assertEquals("1 article(s)", articles.text.toString())
        // A cancelled scan with no barcode must leave the cart as it was.
        scanner(R.id.btnScanBarcode, Activity.RESULT_CANCELED, null)
        assertEquals("1 article(s)", articles.text.toString())
        // No product has code 0000000, so the QR scan shows a toast and the count stays at one
        // article.
        scanner(R.id.btnScanQR, Activity.RESULT_OK, "0000000")
        assertEquals("Aucun produit avec le code 0000000", ShadowToast.getTextOfLatestToast())
        assertEquals("1 article(s)", articles.text.toString())
    }

    @Test
    fun dictee_metLesMotsReconnusDansLaRecherche() {
        val activity = ecranAvecSavonEtHuile()

        activity.findViewById<android.view.View>(R.id.btnVoiceSearch).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("savon")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("savon", activity.findViewById<android.widget.EditText>(R.id.etSearch).text.toString())
        // The search narrows the list to Savon alone, shown as items 1 to 1 out of 1.
        assertEquals("1-1 sur 1", activity.findViewById<android.widget.TextView>(R.id.tvItemsInfo).text.toString())
    }
}
