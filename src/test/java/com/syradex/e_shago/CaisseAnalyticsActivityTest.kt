/*
 * Checks the monthly analytics figures. One validated invoice sells 2 soaps that cost 600 each. A
 * paid expense of 500 is recorded. A draft invoice of 9000 and an unpaid expense of 300 must be
 * left out. Expected: revenue 2000, purchase cost 2 × 600 = 1200, net profit 2000 − 1200 − 500 =
 * 300.
 */
package com.syradex.e_shago

import android.os.Looper
import android.widget.TextView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaisseAnalyticsActivityTest {

    /**
     * Closing before and after means the test starts on an empty database and leaves none open.
     */
    @Before
    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun beneficeNetDuMois_estVentesMoinsCoutsEtDepenses() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 1000.0, prixAchat = 600.0, stock = 10)
            db.produitDao().insertProduit(savon)
            db.factureDao().insert(Facture(codeFacture = "F-1", montantTTC = 2000.0, statut = "validee"))
            // The line is tied to the product through its uuid; that is how the purchase cost of
            // 600 per unit is found.
            db.articleFactureDao().insertAll(listOf(ArticleFacture(codeFacture = "F-1", produitUuid = savon.uuid,
                nomProduit = "Savon", unite = "pièce", quantite = 2, prixUnitaire = 1000.0, prixTotal = 2000.0)))
            // Brouillon et dépense non payée : hors calcul
            db.factureDao().insert(Facture(codeFacture = "F-2", montantTTC = 9000.0, statut = "brouillon"))
            db.depenseDao().insert(Depense(titre = "Loyer", montant = 500.0, statut = "PAYEE"))
            db.depenseDao().insert(Depense(titre = "Électricité", montant = 300.0))
        }

        val activity = Robolectric.buildActivity(CaisseAnalyticsActivity::class.java).setup().get()
        fun texte(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // Each round runs pending main-thread work and sleeps 20 ms. return@repeat only skips to
        // the next round, so all 100 rounds run before the assertions.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texte(R.id.tvCaTTC).startsWith("2")) return@repeat
            Thread.sleep(20)
        }

        val f = NumberFormat.getNumberInstance(Locale.FRANCE)
        assertEquals("${f.format(2000)} FCFA", texte(R.id.tvCaTTC))
        assertEquals("${f.format(1200)} FCFA", texte(R.id.tvCoutAchat))
        // 2000 − 1200 − 500 = 300. The draft 9000 and the unpaid 300 do not enter the result.
        assertEquals("${f.format(300)} FCFA", texte(R.id.tvBeneficeNet))
    }
}
