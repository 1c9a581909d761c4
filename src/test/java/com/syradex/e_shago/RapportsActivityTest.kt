/*
 * Seeds products, validated invoices with their lines and expenses straight into Room, then opens
 * the reports screen and checks its computed totals, the invoice CSV export, and the per-product
 * detail filtered by the session user. Amounts are compared through activity.formatCurrency, so
 * the test follows the screen's own currency formatting. Each test starts after
 * AppDatabase.closeDatabase and waits on a view text before reading, since loading ends after
 * setup.
 */
package com.syradex.e_shago

import android.content.Context
import android.widget.TextView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RapportsActivityTest {

    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    @Test
    fun vueGlobaleEtExportCsv_reprennentLesVentesEtDepenses() {
        val app = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(app)
        runBlocking {
            // Riz a un prix d'achat (bénéfice calculable), Sucre n'en a pas.
            val riz = Produit(nomProduit = "Riz", unite = "Kg", prixVente = 1000.0, prixAchat = 600.0, stock = 10)
            val sucre = Produit(nomProduit = "Sucre", unite = "Kg", prixVente = 1000.0, stock = 10)
            db.produitDao().insertProduit(riz)
            db.produitDao().insertProduit(sucre)
            // FAC-1 sells 3 kg of rice at 1000, i.e. 3000.
            db.factureDao().insertFacture(Facture(codeFacture = "FAC-1", statut = "validee", montantHT = 3000.0, montantTTC = 3000.0, clientNom = "Awa"))
            db.articleFactureDao().insert(ArticleFacture(codeFacture = "FAC-1", produitUuid = riz.uuid, nomProduit = "Riz", unite = "Kg", quantite = 3, prixUnitaire = 1000.0, prixTotal = 3000.0))
            db.factureDao().insertFacture(Facture(codeFacture = "FAC-2", statut = "validee", montantHT = 2000.0, montantTTC = 2000.0))
            db.articleFactureDao().insert(ArticleFacture(codeFacture = "FAC-2", produitUuid = sucre.uuid, nomProduit = "Sucre", unite = "Kg", quantite = 2, prixUnitaire = 1000.0, prixTotal = 2000.0))
            db.depenseDao().insert(Depense(titre = "Loyer", montant = 500.0, statut = "PAYEE"))
            // Only the rent expense is PAYEE; Transport keeps the entity's default statut and must
            // not count toward the 500 total.
            db.depenseDao().insert(Depense(titre = "Transport", montant = 300.0))
        }

        val activity = Robolectric.buildActivity(RapportsActivity::class.java).setup().get()
        val vue = activity.binding.layoutVueGlobale
        // Reading starts once the invoice count shows both invoices.
        waitUntil { vue.tvNbFactures.text.toString() == "2" }

        assertEquals("2", vue.tvNbFactures.text.toString())
        // Turnover is 3000 + 2000 = 5000 across both invoices.
        assertEquals(activity.formatCurrency(5000.0), vue.tvChiffreAffaires.text.toString())
        // Seules les dépenses payées comptent ; bénéfice net = (1000 - 600) x 3 - 500.
        assertEquals(activity.formatCurrency(500.0), vue.tvTotalDepenses.text.toString())
        assertEquals(activity.formatCurrency(700.0), vue.tvBenefice.text.toString())
        // 2 is the sugar quantity sold, the one product with no purchase price, so its sales are
        // left out of the profit.
        assertEquals("2", vue.tvQteSansPrixAchat.text.toString())
        // The expenses tab must show the total of all 300 + 500 = 800, unlike the 500 of paid
        // expenses in the overview.
        assertEquals(activity.formatCurrency(800.0), activity.binding.layoutDepenses.root.findViewById<TextView>(R.id.tvTotalDepenses).text.toString())

        activity.binding.layoutFactures.btnExporterFacturesCsv.performClick()
        val dir = File(activity.cacheDir, "exports")
        waitUntil { dir.listFiles()?.any { it.name.endsWith(".csv") } == true }
        val lignes = dir.listFiles()!!.first { it.name.endsWith(".csv") }.readLines().filter { it.isNotBlank() }
        // One header line plus one line per invoice, with blank lines dropped first.
        assertEquals(3, lignes.size)
        assertTrue(lignes[0].startsWith("N° Facture;"))
        // Each row maps its first column to its last one, the invoice amount: 3000.0 and 2000.0.
        val rows = lignes.drop(1).associate { it.split(";").let { c -> c[0] to c.last() } }
        assertEquals(mapOf("FAC-1" to "3000.0", "FAC-2" to "2000.0"), rows)
    }

    @Test
    fun detailProduit_dUnNonAdmin_neCompteQueSesVentes() {
        val app = RuntimeEnvironment.getApplication()
        val db = AppDatabase.getDatabase(app)
        val riz = Produit(nomProduit = "Riz", unite = "Kg", prixVente = 1000.0, prixAchat = 600.0, stock = 10)
        runBlocking {
            db.produitDao().insertProduit(riz)
            // Both invoices sell the same product but belong to users 1 and 2.
            db.factureDao().insertFacture(Facture(codeFacture = "FAC-1", statut = "validee", montantHT = 3000.0, montantTTC = 3000.0, userId = 1))
            db.articleFactureDao().insert(ArticleFacture(codeFacture = "FAC-1", produitUuid = riz.uuid, nomProduit = "Riz", unite = "Kg", quantite = 3, prixUnitaire = 1000.0, prixTotal = 3000.0))
            db.factureDao().insertFacture(Facture(codeFacture = "FAC-2", statut = "validee", montantHT = 2000.0, montantTTC = 2000.0, userId = 2))
            db.articleFactureDao().insert(ArticleFacture(codeFacture = "FAC-2", produitUuid = riz.uuid, nomProduit = "Riz", unite = "Kg", quantite = 2, prixUnitaire = 1000.0, prixTotal = 2000.0))
        }
        // The session is user 2 with a non-admin role.
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 2L).putString("user_role", "caissier").commit()

        val activity = Robolectric.buildActivity(RapportsActivity::class.java).setup().get()
        // loadProduitDetail is called directly with 0.0 as its second argument, and its third
        // result is ignored.
        val (stats, factures, _) = runBlocking { activity.loadProduitDetail(riz, 0.0) }

        // 2 units and 2 x 1000 = 2000 come only from FAC-2 of user 2; the 3 units of FAC-1, by
        // user 1, are left out.
        assertEquals(2, stats.totalVendu)
        assertEquals(2000.0, stats.caTotal, 0.0)
        assertEquals(listOf("FAC-2"), factures.map { it.numero })
    }
}
