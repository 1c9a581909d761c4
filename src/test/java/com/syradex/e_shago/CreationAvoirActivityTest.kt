/*
 * Tests the screen that creates a rebate credit note (AVOIR_RISTOURNE) from an invoice, opened
 * with the invoice uuid and the nature as extras. It checks that the rebated quantity is clamped
 * and checks the stored credit note and its single article. It also checks that stock moves only
 * when the note is validated from the invoice history, and that an empty rebate is refused.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.db
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // écran haut : toute la liste est disposée
class CreationAvoirActivityTest {

    /**
     * Closes the singleton before each test so every test starts on an empty database.
     */
    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    /** Écran ouvert comme l'historique le fait : uuid de la facture et nature de l'avoir. */
    private fun ouvrir(facture: Facture): CreationAvoirActivity {
        val intent = Intent(context, CreationAvoirActivity::class.java)
            .putExtra("facture_uuid", facture.uuid)
            .putExtra("nature_avoir", "AVOIR_RISTOURNE")
        val activity = Robolectric.buildActivity(CreationAvoirActivity::class.java, intent).setup().get()
        // The rebate lines appear after opening; waiting for the first child ensures the line
        // exists before the test reads it.
        waitUntil { activity.findViewById<LinearLayout>(R.id.llRistourneLines).childCount > 0 }
        return activity
    }

    @Test
    fun ristournePartielleParQuantite() {
        val produit = Vente.boutique()
        val facture = Vente.facturer(produit, 3)
        val activity = ouvrir(facture)

        // Ligne de l'article : nom, quantité facturée, quantité ristournée, montant
        val ligne = activity.findViewById<LinearLayout>(R.id.llRistourneLines).getChildAt(0) as LinearLayout
        // Child 2 of the line is the rebated-quantity field, following the column order noted
        // above.
        val quantite = ligne.getChildAt(2) as EditText
        quantite.setText("5") // plus que les 3 facturées : ramené à 3
        assertEquals("3", quantite.text.toString())
        // Two of the three invoiced units are rebated.
        quantite.setText("2")
        activity.findViewById<EditText>(R.id.etCommentaire).setText("Client fidèle")
        activity.findViewById<View>(R.id.btnValiderAvoir).performClick()
        waitUntil { activity.isFinishing }

        // The credit note is the only stored invoice whose uuid differs from the original's.
        val avoir = runBlocking { db.factureDao().getAllFacturesForSync() }.single { it.uuid != facture.uuid }
        assertEquals("AVOIR_RISTOURNE", avoir.nature)
        assertEquals("avoir", avoir.statut)
        assertEquals(facture.uuid, avoir.factureOrigineUuid)
        // A negative HT amount for the two rebated units.
        assertEquals(-3000.0, avoir.montantHT, 0.01)
        val article = runBlocking { db.articleFactureDao().getArticlesByFactureSync(avoir.codeFacture) }.single()
        assertEquals(2, article.quantite)
        // Créé, l'avoir ne touche pas au stock (7 après la vente de 3)
        assertEquals(7, runBlocking { db.produitDao().getProduitByUuid(produit.uuid) }!!.stock)

        // Validé dans l'historique, il rend ses 2 pièces au stock
        val historique = Robolectric.buildActivity(HistoriqueFacturesActivity::class.java).setup().get()
        val list = historique.findViewById<RecyclerView>(R.id.recyclerViewFactures)
        // Two rows: the original invoice and the credit note.
        waitUntil { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvCodeFacture).text.startsWith(avoir.codeFacture) }
            .findViewById<View>(R.id.btnCancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // « Validé »
        // Validation raises stock from 7 to 9, returning the 2 rebated units; the test polls
        // because the change is not immediate.
        waitUntil { runBlocking { db.produitDao().getProduitByUuid(produit.uuid) }!!.stock == 9 }
        assertEquals(9, runBlocking { db.produitDao().getProduitByUuid(produit.uuid) }!!.stock)
        // The credit note's status moves from avoir to validee.
        assertEquals("validee", runBlocking { db.factureDao().getByCode(avoir.codeFacture) }!!.statut)
    }

    @Test
    fun sansQuantiteRienNestEnregistre() {
        val facture = Vente.facturer(Vente.boutique(), 3)
        val activity = ouvrir(facture)
        activity.findViewById<EditText>(R.id.etCommentaire).setText("Client fidèle")
        activity.findViewById<View>(R.id.btnValiderAvoir).performClick()

        // Rejected before any save: the toast is shown, the screen stays open and only the
        // original invoice is stored.
        assertEquals("Indiquez au moins une quantité de ristourne", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(1, runBlocking { db.factureDao().getAllFacturesForSync() }.size)
    }
}
