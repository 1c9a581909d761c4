/*
 * Drives the goods-reception screen under Robolectric against a fresh Room database. Each test
 * stores a purchase order (BON_COMMANDE) whose articles are Gson-encoded ArticleDocument rows,
 * then opens ReceptionMarchandiseActivity on its id. It may edit a row, then presses validate and
 * confirms the dialog. The asynchronous save is then polled with waitUntil and checked through the
 * product and stock-movement DAOs. The cases are: creating an unknown product, updating it on a
 * second reception, per-row received quantities, and how fractional quantities become whole stock
 * units.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.data.entity.TypeMouvement
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReceptionMarchandiseActivityTest {

    /** La base est un singleton : chaque test repart d'une base vide. */
    @Before
    fun baseNeuve() = AppDatabase.closeDatabase()

    @Test
    fun receivingABonDeCommandeCreatesTheUnknownProductWithItsStock() {
        val context = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(context)
        val bon = DocumentAdministratif(
            numeroDocument = "BC-001",
            typeDocument = TypeDocument.BON_COMMANDE,
            clientNom = "Fournisseur Sahel",
            articlesJson = Gson().toJson(listOf(ArticleDocument("Riz", 5.0, 1000.0, "Sac", 5000.0)))
        )
        // Room's insert returns the new row id, which becomes the DOCUMENT_ID extra the activity
        // loads the order from.
        val id = runBlocking { db.documentAdministratifDao().insert(bon) }

        // Ouvert comme depuis l'historique des documents : id et uuid du bon de commande, puis validé
        fun recevoir(ligne: (View) -> Unit = {}) {
            val intent = Intent(context, ReceptionMarchandiseActivity::class.java)
                .putExtra("DOCUMENT_ID", id)
                .putExtra("DOCUMENT_UUID", bon.uuid)
            val activity = Robolectric.buildActivity(ReceptionMarchandiseActivity::class.java, intent).setup().get()
            val lignes = activity.findViewById<RecyclerView>(R.id.recyclerViewArticles)
            // Rows are loaded asynchronously, so the test waits for the single article before
            // touching the list.
            waitUntil { lignes.adapter?.itemCount == 1 }
            // Without an explicit measure and layout the RecyclerView binds no view holders, and
            // findViewHolderForAdapterPosition(0) would return null.
            lignes.measure(0, 0); lignes.layout(0, 0, 1000, 4000)
            ligne(lignes.findViewHolderForAdapterPosition(0)!!.itemView)

            activity.findViewById<View>(R.id.btnValiderReception).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        recevoir()

        // Produit is fully qualified because it is not imported; the list is reassigned inside the
        // poll so the last read is kept for the assertions.
        var produits = emptyList<com.syradex.e_shago.data.entity.Produit>()
        waitUntil {
            produits = runBlocking { db.produitDao().getAllActiveProduits().first() }
            produits.isNotEmpty()
        }
        // single() fails unless the first reception created exactly one active product.
        val riz = produits.single()
        assertEquals("Riz", riz.nomProduit)
        assertEquals(5, riz.stock)
        // 1300 is 30% above the 1000 purchase price of the order line.
        assertEquals(1300.0, riz.prixVente, 0.01)

        // Deuxième réception du même bon : le produit existe, son prix d'achat est ajusté
        recevoir { ligne ->
            ligne.findViewById<View>(R.id.cbAjusterPrix).performClick()
            ligne.findViewById<EditText>(R.id.etPrixAchat).setText("1100")
        }
        // Chaque réception écrit son entrée en stock (l'onglet Réceptions des rapports les compte)
        val entrees = { runBlocking { db.mouvementStockDao().getAll() }.filter { it.typeMouvement == TypeMouvement.ENTREE_RECEPTION && it.produitUuid == riz.uuid } }
        waitUntil { entrees().size == 2 }
        assertEquals(listOf(5.0, 5.0), entrees().map { it.quantite })
        val mis = runBlocking { db.produitDao().getProduitByUuid(riz.uuid)!! }
        // Two receptions of 5 each give 0 + 5 + 5 = 10 units.
        assertEquals(10, mis.stock)
        assertEquals(1100.0, mis.prixAchat!!, 0.01)
        // The second reception raises the product version by exactly one, although it changed both
        // stock and purchase price.
        assertEquals(riz.version + 1, mis.version)
    }

    @Test
    fun laQuantiteRecueDUneLigneNeChangeQueCetteLigne() {
        val context = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(context)
        val bon = DocumentAdministratif(numeroDocument = "BC-002", typeDocument = TypeDocument.BON_COMMANDE, clientNom = "Fournisseur Sahel",
            articlesJson = Gson().toJson(listOf(ArticleDocument("Ciment", 20.0, 5000.0, "Sac", 100000.0), ArticleDocument("Fer", 50.0, 3000.0, "Barre", 150000.0))))
        val id = runBlocking { db.documentAdministratifDao().insert(bon) }
        // Only the id is passed here, unlike the first test, so the order is found by id alone.
        val intent = Intent(context, ReceptionMarchandiseActivity::class.java).putExtra("DOCUMENT_ID", id)
        val activity = Robolectric.buildActivity(ReceptionMarchandiseActivity::class.java, intent).setup().get()
        val lignes = activity.findViewById<RecyclerView>(R.id.recyclerViewArticles)
        waitUntil { lignes.adapter?.itemCount == 2 }
        lignes.measure(0, 0); lignes.layout(0, 0, 1000, 4000)

        // Seul le Fer (ligne 2) est reçu à 45 sur 50
        lignes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.etQuantiteRecue).setText("45")
        activity.findViewById<View>(R.id.btnValiderReception).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var produits = emptyList<com.syradex.e_shago.data.entity.Produit>()
        waitUntil {
            produits = runBlocking { db.produitDao().getAllActiveProduits().first() }
            produits.size == 2
        }
        // Sorting by name makes the check independent of the order in which the DAO returns
        // products.
        assertEquals(listOf("Ciment" to 20, "Fer" to 45), produits.map { it.nomProduit to it.stock }.sortedBy { it.first })
    }

    @Test
    fun uneQuantiteDecimaleEntreEnStockCommeDansSonMouvement() {
        val context = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(context)
        // Sucre starts with 10 units, so its reception updates an existing product instead of
        // creating one.
        runBlocking { db.produitDao().insertProduit(com.syradex.e_shago.data.entity.Produit(nomProduit = "Sucre", unite = "Kg", prixVente = 800.0, stock = 10)) }
        // Le sucre existe (stock mis à jour), la farine est créée
        val bon = DocumentAdministratif(numeroDocument = "BC-003", typeDocument = TypeDocument.BON_COMMANDE, clientNom = "Fournisseur Sahel",
            articlesJson = Gson().toJson(listOf(ArticleDocument("Sucre", 2.7, 600.0, "Kg", 1620.0), ArticleDocument("Farine", 1.5, 500.0, "Kg", 750.0))))
        val id = runBlocking { db.documentAdministratifDao().insert(bon) }
        val intent = Intent(context, ReceptionMarchandiseActivity::class.java).putExtra("DOCUMENT_ID", id)
        val activity = Robolectric.buildActivity(ReceptionMarchandiseActivity::class.java, intent).setup().get()
        // No row is edited, so no layout pass is needed; waiting for two rows only ensures the
        // order is loaded before validating.
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter?.itemCount == 2 }
        activity.findViewById<View>(R.id.btnValiderReception).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Filtered on type only, so the entries of both products are checked.
        val entrees = { runBlocking { db.mouvementStockDao().getAll() }.filter { it.typeMouvement == TypeMouvement.ENTREE_RECEPTION } }
        waitUntil { entrees().size == 2 }
        // Le stock compte des unités entières : l'historique dit la même chose que le produit
        val stocks = runBlocking { db.produitDao().getAllActiveProduits().first() }.associate { it.nomProduit to it.stock }
        // 2.7 kg on top of 10 gives 12, and 1.5 kg gives 1, so the fractional part is dropped
        // rather than rounded.
        assertEquals(mapOf("Sucre" to 12, "Farine" to 1), stocks)
        entrees().forEach {
            assertEquals(stocks[it.produitNom]!!.toDouble(), it.stockApres, 0.0)
            // stockApres minus stockAvant must equal the movement's quantity, so the movements
            // record 2.0 and 1.0, not 2.7 and 1.5.
            assertEquals(it.stockApres - it.stockAvant, it.quantite, 0.0)
        }
    }
}
