/*
 * Tests the invoice preview under Robolectric, from a billed cart to the "Imprimer" options that
 * share, save or print the invoice. apercu() builds a two-unit cart for a product from the Vente
 * helper, opens FacturationActivity on it, clicks "Aperçu" and starts FacturePreviewActivity on
 * the exact intent that click produced. option() then opens the print options dialog and clicks
 * one entry by its position in the list. Each test first closes the database and resets the Vente
 * helper's FileProvider paths, and the PdfStandIn shadow stands in for PDF output.
 */
package com.syradex.e_shago

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = [PdfStandIn::class])
class FacturePreviewActivityTest {

    @Before
    fun freshDatabase() {
        // The next getDatabase call then opens a new database, so no rows carry over from an
        // earlier test.
        AppDatabase.closeDatabase()
        Vente.oublierCheminsFileProvider()
    }

    /** Panier facturé, puis « Aperçu » : l'aperçu s'ouvre avec l'intent que FacturationActivity lance. */
    private fun apercu(): FacturePreviewActivity {
        val produit = Vente.boutique()
        // The cart extra is an ArrayList of HashMaps keyed by "produitUuid" and "quantity", which
        // can travel as a Serializable extra; here it is one line of 2 units.
        val cart = arrayListOf(hashMapOf<String, Any>("produitUuid" to produit.uuid, "quantity" to 2))
        val intent = Intent(context, FacturationActivity::class.java).putExtra(FacturationActivity.EXTRA_CART_ITEMS, cart)
        val facturation = Robolectric.buildActivity(FacturationActivity::class.java, intent).setup().get()
        val list = facturation.findViewById<RecyclerView>(R.id.recyclerViewArticles)
        // The cart lines load in the background, so the click waits until the list shows its
        // single line.
        waitUntil { list.adapter?.itemCount == 1 }
        Thread.sleep(200)
        facturation.findViewById<View>(R.id.btnApercu).performClick()
        // The Aperçu click starts the preview instead of showing it in place, so the intent is
        // taken from the started-activity queue and reused unchanged.
        val preview = shadowOf(facturation).nextStartedActivity
        assertEquals(FacturePreviewActivity::class.java.name, preview.component?.className)
        val activity = Robolectric.buildActivity(FacturePreviewActivity::class.java, preview).setup().get()
        // A non-empty container shows that the invoice was actually rendered into the preview.
        assertTrue(activity.findViewById<LinearLayout>(R.id.previewContainer).childCount > 0)
        return activity
    }

    /** « Imprimer », puis une entrée de la liste des options. */
    private fun option(activity: FacturePreviewActivity, position: Int) {
        activity.findViewById<View>(R.id.btnImprimer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, 0)
    }

    @Test
    fun pdfPartageEtEnregistre() {
        val activity = apercu()

        option(activity, 4) // Partager PDF
        // Sharing starts a chooser for a result, and the real share intent sits inside it as
        // EXTRA_INTENT; the typed getParcelableExtra overload needs API 33 or higher.
        val partage = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", partage.type)
        val pdfs = File(activity.cacheDir, "pdf_factures").listFiles()!!
        // single() also asserts that exactly one PDF was written to that cache folder.
        assertTrue(pdfs.single().length() > 0)

        option(activity, 3) // Enregistrer PDF : le sélecteur de documents rend une adresse
        val demande = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, demande.intent.action)
        val choisi = Uri.parse("content://com.android.externalstorage.documents/document/Facture.pdf")
        val ecrit = ByteArrayOutputStream()
        // Any openOutputStream on the chosen uri now writes into this buffer, and receiveResult
        // then delivers the uri as if the document picker had returned it.
        shadowOf(activity.contentResolver).registerOutputStream(choisi, ecrit)
        shadowOf(activity).receiveResult(demande.intent, Activity.RESULT_OK, Intent().setData(choisi))
        // "%PDF" is the header every PDF starts with, so the bytes written are a PDF and not some
        // other format.
        assertEquals("%PDF", String(ecrit.toByteArray().copyOf(4)))
    }

    @Test
    fun ticketImprimeSurLImprimanteBluetooth() {
        // The printer is paired before the preview opens, but none is chosen yet.
        val imprimante = Vente.imprimanteAppairee()
        val activity = apercu()

        // Sans imprimante choisie, le ticket envoie vers le choix de l'imprimante
        option(activity, 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // Imprimer via Bluetooth
        // With no printer chosen, the Bluetooth entry leads to PrinterSelectionActivity instead of
        // printing.
        val choix = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PrinterSelectionActivity::class.java.name, choix.intent.component?.className)
        Vente.choisirImprimante(choix.intent)

        // The same two clicks are repeated inside Vente.ticket, whose result is checked as the
        // ticket text sent to the paired printer.
        val ticket = Vente.ticket(imprimante) {
            option(activity, 2)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        }
        assertTrue(ticket.contains("*** FACTURE ***"))
        assertTrue(ticket.contains("Savon"))
        // The ticket is also written as a PDF in cacheDir, with the "ticket_pos_" prefix.
        assertTrue(activity.cacheDir.list()!!.any { it.startsWith("ticket_pos_") && it.endsWith(".pdf") })
    }
}
