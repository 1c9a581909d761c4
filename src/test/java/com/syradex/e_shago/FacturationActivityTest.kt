package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FacturationActivityTest {

    @Before
    fun baseNeuve() = AppDatabase.closeDatabase()

    @Test
    fun cartIsInvoicedStoredAndListedInHistory() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putLong("user_id", 1L).commit()
        val db = AppDatabase.getDatabase(context)
        val produit = Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 1500.0, stock = 10)
        runBlocking {
            db.entrepriseDao().insertEntreprise(
                Entreprise(nomPrenom = "Awa", tel = "90000000", email = "a@b.ne", nomEntreprise = "Boutique", adresse = "Niamey")
            )
            db.produitDao().insert(produit)
        }

        // Panier tel que l'écran de vente le passe : liste de maps produitUuid / quantity
        val cart = arrayListOf(hashMapOf<String, Any>("produitUuid" to produit.uuid, "quantity" to 3))
        val intent = Intent(context, FacturationActivity::class.java)
            .putExtra(FacturationActivity.EXTRA_CART_ITEMS, cart)
        val activity = Robolectric.buildActivity(FacturationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewArticles)
        waitUntil { list.adapter?.itemCount == 1 }
        Thread.sleep(200)

        activity.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveAndQuit).performClick()
        waitUntil { activity.isFinishing }

        assertEquals(100, shadowOf(activity).resultCode)
        runBlocking {
            val facture = db.factureDao().getAllFacturesForSync().single()
            assertEquals(4500.0, facture.montantTTC, 0.01)
            val lignes = db.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
            assertEquals(3, lignes.single().quantite)
            assertEquals(7, db.produitDao().getProduitByUuid(produit.uuid)!!.stock)
        }

        // L'historique des factures la liste
        val historique = Robolectric.buildActivity(HistoriqueFacturesActivity::class.java).setup().get()
        val factures = historique.findViewById<RecyclerView>(R.id.recyclerViewFactures)
        waitUntil { factures.adapter?.itemCount == 1 }
        assertEquals(1, factures.adapter?.itemCount)
    }
}
