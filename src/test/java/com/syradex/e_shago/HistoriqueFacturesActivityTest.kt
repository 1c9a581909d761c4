/*
 * Robolectric tests of the invoice history screen, each starting from a closed database with
 * invoices made through the Vente helpers. They cover search and status filters, the details
 * dialog with its delivery note, cancelling and restoring a status, starting a credit note,
 * reprinting a ticket, and sending by e-mail and WhatsApp. The tall h2000dp screen lays out every
 * card, so a card can be found among the RecyclerView children, and the PdfStandIn shadow replaces
 * PDF work. The helpers carte, choisir, action and envoyer drive the dialogs, and they idle the
 * main looper so each click's effects have run before the next step.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.db
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * LEGACY graphics mode and the PdfStandIn shadow apply to every test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "h2000dp", shadows = [PdfStandIn::class]) // écran haut : toute la liste est disposée
class HistoriqueFacturesActivityTest {

    @Before
    fun freshDatabase() {
        AppDatabase.closeDatabase()
        // Also clears the FileProvider paths Vente kept from an earlier test.
        Vente.oublierCheminsFileProvider()
    }

    private fun ouvrir(nombre: Int): HistoriqueFacturesActivity {
        val activity = Robolectric.buildActivity(HistoriqueFacturesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewFactures)
        // Checks both the adapter count and childCount, because carte only searches cards that
        // have been laid out.
        waitUntil { list.adapter?.itemCount == nombre && list.childCount == nombre }
        return activity
    }

    /** La carte de la liste qui montre ce code. */
    private fun carte(activity: HistoriqueFacturesActivity, code: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewFactures)
        // single throws unless exactly one laid-out card has a code starting with the given code.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvCodeFacture).text.startsWith(code) }
    }

    /** Le dialogue ouvert le plus récent, un choix pris dans sa liste. */
    private fun choisir(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the list item at this position without a view or id, then runs the main looper so
        // any dialog the choice opens already exists.
        dialog.listView.performItemClick(null, position, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Bouton « Imprimer » de la carte, puis une action du dialogue de choix. */
    private fun action(activity: HistoriqueFacturesActivity, code: String, bouton: Int) {
        carte(activity, code).findViewById<View>(R.id.btnPrint).performClick()
        // The button id is looked up in the print-choice dialog opened by the card's print button.
        ShadowDialog.getLatestDialog().findViewById<View>(bouton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Le dernier AlertDialog, un champ rempli, puis « Envoyer ». */
    private fun envoyer(champ: Int, valeur: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(champ)!!.setText(valeur)
        // Fills the field and confirms with the positive button, which is labelled "Envoyer".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listeEtRecherche() {
        val produit = Vente.boutique()
        // Two invoices of 1 and 2 units of the same product; only the first is searched for.
        val premiere = Vente.facturer(produit, 1)
        Vente.facturer(produit, 2)
        val activity = ouvrir(2)

        activity.findViewById<EditText>(R.id.etSearch).setText(premiere.codeFacture)
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewFactures).adapter?.itemCount == 1 }
        // The counter shows filtered invoices over the total, here 1 of 2.
        assertEquals("1 / 2 factures", activity.findViewById<TextView>(R.id.tvTotalFactures).text.toString())

        // Filtre « Annulées » : aucune
        activity.findViewById<EditText>(R.id.etSearch).setText("")
        // The search is cleared first, so only the status chip filters the list.
        activity.findViewById<View>(R.id.chipStatutAnnulee).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewFactures).adapter?.itemCount == 0 }
        // The count label follows the filtered list, here with no cancelled invoices.
        assertEquals("0", activity.findViewById<TextView>(R.id.tvNombreFactures).text.toString())
    }

    @Test
    fun detailsPuisBonDeLivraison() {
        // Three units, so the delivery note's article list must carry quantity 3.
        val facture = Vente.facturer(Vente.boutique(), 3)
        val activity = ouvrir(1)

        carte(activity, facture.codeFacture).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val details = ShadowDialog.getLatestDialog()
        assertEquals(facture.codeFacture, details.findViewById<TextView>(R.id.tvCodeFacture).text.toString())

        details.findViewById<View>(R.id.btnGenererBL).performClick()
        // Waits until a document row exists, because the delivery note is written in the
        // background after the click.
        waitUntil { runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.isNotEmpty() }
        // single also checks that the click created only one document.
        val bl = runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.single()
        assertEquals(TypeDocument.BON_LIVRAISON, bl.typeDocument)
        assertEquals(facture.codeFacture, bl.referenceCommande)
        // The quantity is stored as a double in the article JSON, hence "3.0".
        assertTrue(bl.articlesJson.contains("\"quantite\":3.0"))
    }

    @Test
    fun annulationPuisRetourAValidee() {
        val produit = Vente.boutique()
        val facture = Vente.facturer(produit, 3)
        val activity = ouvrir(1)

        // Annuler : « Annulation complète », puis « Annulée »
        carte(activity, facture.codeFacture).findViewById<View>(R.id.btnCancel).performClick()
        // Each choice idles the looper, so the second dialog is open before choisir(1) clicks it.
        choisir(0)
        choisir(1)
        waitUntil { runBlocking { db.factureDao().getByCode(facture.codeFacture) }!!.statut == "annulee" }
        assertEquals("annulee", runBlocking { db.factureDao().getByCode(facture.codeFacture) }!!.statut)
        // L'annulation d'une facture ne touche pas au stock (seuls les avoirs le font)
        assertEquals(7, runBlocking { db.produitDao().getProduitByUuid(produit.uuid) }!!.stock)

        // Changer le statut : de nouveau « Validée »
        waitUntil { runCatching { carte(activity, facture.codeFacture) }.isSuccess }
        carte(activity, facture.codeFacture).findViewById<View>(R.id.btnCancel).performClick()
        choisir(0)
        // In the second dialog, position 0 is now the validated status.
        choisir(0)
        waitUntil { runBlocking { db.factureDao().getByCode(facture.codeFacture) }!!.statut == "validee" }
        assertEquals("validee", runBlocking { db.factureDao().getByCode(facture.codeFacture) }!!.statut)
    }

    @Test
    fun avoirOuvreLaCreationDAvoir() {
        val facture = Vente.facturer(Vente.boutique(), 3)
        val activity = ouvrir(1)

        carte(activity, facture.codeFacture).findViewById<View>(R.id.btnCancel).performClick()
        // Position 3 in the cancel menu starts a credit note instead of changing the status.
        choisir(3) // « Ristourne »
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CreationAvoirActivity::class.java.name, intent.component?.className)
        // The credit note screen receives the invoice uuid and the credit-note nature as extras.
        assertEquals(facture.uuid, intent.getStringExtra("facture_uuid"))
        assertEquals("AVOIR_RISTOURNE", intent.getStringExtra("nature_avoir"))
    }

    @Test
    fun ticketReimprimeSurLImprimanteBluetooth() {
        val facture = Vente.facturer(Vente.boutique(), 2)
        val imprimante = Vente.imprimanteAppairee()
        val activity = ouvrir(1)

        // Sans imprimante : « Choisir imprimante » ouvre le choix, où l'imprimante appairée est retenue
        action(activity, facture.codeFacture, R.id.btnTicketPOS)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The selection intent is handed to Vente.choisirImprimante, which records the paired
        // printer as the one chosen.
        Vente.choisirImprimante(shadowOf(activity).nextStartedActivity)

        // Vente.ticket runs the reprint inside its block and returns the text the printer
        // received.
        val ticket = Vente.ticket(imprimante) { action(activity, facture.codeFacture, R.id.btnTicketPOS) }
        assertTrue(ticket.contains("N : ${facture.codeFacture}"))
        assertTrue(ticket.contains("Savon"))
    }

    @Test
    fun envoiParEmailEtWhatsApp() {
        // enLigne returns a log of the requests it receives; validee = true is passed for this
        // test.
        val log = StandIn.enLigne(validee = true)
        val facture = Vente.facturer(Vente.boutique(), 2)
        val activity = ouvrir(1)

        // E-mail : le PDF part par send_facture_email.php
        val avant = log.size
        action(activity, facture.codeFacture, R.id.btnEmail)
        envoyer(R.id.etEmail, "moussa@client.ne")
        waitUntil { log.drop(avant).any { it.startsWith("e-mail à moussa@client.ne") } }
        assertTrue(log.drop(avant).any { it.startsWith("e-mail à moussa@client.ne") && it.contains(facture.codeFacture) })

        // WhatsApp : le numéro local reçoit l'indicatif 227, le PDF est joint
        action(activity, facture.codeFacture, R.id.btnWhatsApp)
        envoyer(R.id.etNumero, "90112233")
        // The share intent starts only once the PDF is ready, so the test waits for it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val partage = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", partage.`package`)
        assertEquals("22790112233@s.whatsapp.net", partage.getStringExtra("jid"))
        assertTrue(partage.getStringExtra(Intent.EXTRA_TEXT)!!.contains(facture.codeFacture))
        // The PDF is attached as a Uri in EXTRA_STREAM.
        assertTrue(partage.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java) != null)
    }
}
