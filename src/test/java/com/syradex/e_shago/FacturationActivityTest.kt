/*
 * Covers the invoicing screen from a cart to a stored invoice and each way it leaves: save and
 * quit, POS ticket, A4 print, e-mail, WhatsApp, cancellation, and a sale sent to a LAN server.
 * valider builds a cart of two units of a product, presses "Valider" and picks one option from the
 * dialog that follows. Print jobs are collected in ImpressionStandIn.TRAVAUX and their PDF is
 * written on demand through ImpressionStandIn.ecrire. Stored invoices are read through
 * getAllFacturesForSync, and stock through the product DAO, after waiting for the write in
 * question.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.service.LanPosServerService
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = [PdfStandIn::class, ImpressionStandIn::class])
class FacturationActivityTest {

    @Before
    fun baseNeuve() {
        // Clearing TRAVAUX here keeps single() on the print jobs limited to jobs started by the
        // current test.
        AppDatabase.closeDatabase()
        Vente.oublierCheminsFileProvider()
        ImpressionStandIn.TRAVAUX.clear()
    }

    private fun factures() = runBlocking { Vente.db.factureDao().getAllFacturesForSync() }

    /** Le panier facturé, « Valider », puis [option] de la boîte d'impression et de partage. */
    private fun valider(produit: Produit, option: Int): FacturationActivity {
        // Every cart built here holds two units, which is what the stock checks below subtract.
        val activity = Vente.facturation(produit, 2)
        activity.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        return activity
    }

    @Test
    fun cartIsInvoicedStoredAndListedInHistory() {
        val db = Vente.db
        val produit = Vente.boutique()
        val activity = valider(produit, R.id.btnSaveAndQuit)
        waitUntil { activity.isFinishing }

        // The screen finishes with result code 100 after a saved invoice.
        assertEquals(100, shadowOf(activity).resultCode)
        runBlocking {
            val facture = db.factureDao().getAllFacturesForSync().single()
            assertEquals(3000.0, facture.montantTTC, 0.01)
            val lignes = db.articleFactureDao().getArticlesByFactureSync(facture.codeFacture)
            assertEquals(2, lignes.single().quantite)
            // Stock is checked to drop from 10 to 10 − 2 = 8 once the invoice is saved.
            assertEquals(8, db.produitDao().getProduitByUuid(produit.uuid)!!.stock)
        }

        // L'historique des factures la liste
        val historique = Robolectric.buildActivity(HistoriqueFacturesActivity::class.java).setup().get()
        val factures = historique.findViewById<RecyclerView>(R.id.recyclerViewFactures)
        waitUntil { factures.adapter?.itemCount == 1 }
        assertEquals(1, factures.adapter?.itemCount)
    }

    @Test
    fun factureAnnuleeAvantEnregistrement_leStockNeBougePas() {
        val produit = Vente.boutique()
        val activity = Vente.facturation(produit, 2)
        activity.findViewById<View>(R.id.btnCancelFacture).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        // The sleep and the extra wait give any late background write time to land before the
        // stock is read, so a wrong stock change would still be seen.
        Thread.sleep(300)
        waitUntil { true }

        // Rien n'était sorti du stock : l'annulation n'y ajoute rien
        assertEquals(10, runBlocking { Vente.db.produitDao().getProduitByUuid(produit.uuid) }!!.stock)
        assertTrue(factures().isEmpty())
    }

    @Test
    fun cinqCentsFacturesDuMemeJour_ontChacuneSonCode() {
        // All 500 codes are made in the same run, so the set size shows none repeat within one
        // day.
        val codes = List(500) { com.syradex.e_shago.data.entity.Facture.generateCodeFacture() }
        assertEquals(500, codes.toSet().size)
    }

    @Test
    fun ticketBluetoothEtFactureA4Imprimes() {
        val imprimante = Vente.imprimanteAppairee()
        Vente.choisirImprimante()
        val produit = Vente.boutique()

        // Ticket POS : la facture enregistrée part vers l'imprimante choisie, puis l'écran se ferme
        lateinit var ticketPos: FacturationActivity
        // The text sent to the paired printer is returned while the sale runs inside the block,
        // and ticketPos keeps the activity for the checks below.
        val ticket = Vente.ticket(imprimante) { ticketPos = valider(produit, R.id.btnTicketPOS) }
        val premiere = factures().single()
        assertTrue(ticket.contains("*** FACTURE ***") && ticket.contains("N : ${premiere.codeFacture}") && ticket.contains("Savon"))
        waitUntil { ticketPos.isFinishing }
        assertEquals(100, shadowOf(ticketPos).resultCode)

        // Facture A4 : un travail d'impression au nom de la facture, dont le document est son PDF
        val a4 = valider(produit, R.id.btnFactureA4)
        waitUntil { ImpressionStandIn.TRAVAUX.isNotEmpty() }
        val seconde = factures().single { it.uuid != premiere.uuid }
        // Exactly one print job is expected, and it is split into its job name and the adapter
        // that writes the document.
        val (nom, adaptateur) = ImpressionStandIn.TRAVAUX.single()
        assertEquals("Facture_${seconde.codeFacture}", nom)
        // Only the first four bytes written by the adapter, the PDF header, are compared.
        assertEquals("%PDF", String(ImpressionStandIn.ecrire(adaptateur, File(a4.cacheDir, "a4.pdf")).copyOf(4)))
        assertTrue(a4.isFinishing)
        // Two sales of 2 each: 10 − 2 − 2 = 6.
        assertEquals(6, runBlocking { Vente.db.produitDao().getProduitByUuid(produit.uuid) }!!.stock)
    }

    @Test
    fun apercuPuisDialogueFermeSansImprimer_rapporteLAnnulation() {
        val a4 = valider(Vente.boutique(), R.id.btnFactureA4)
        waitUntil { ImpressionStandIn.TRAVAUX.isNotEmpty() }
        val appels = mutableListOf<String>()
        // A second print of the same invoice, with a callback that records which outcome it
        // reports.
        DirectPrintHelper(a4).printFacture(factures().single(), emptyList(), null, null, object : DirectPrintHelper.PrintCallback {
            override fun onPrintStarted() {}
            override fun onPrintFinished() { appels += "imprimée" }
            override fun onPrintFailed(error: String?) { appels += "échec" }
            override fun onPrintCancelled() { appels += "annulée" }
        })

        // Le dialogue dessine ses aperçus : l'écran reste ouvert et rien n'est encore rapporté
        ImpressionStandIn.TRAVAUX.forEach { ImpressionStandIn.ecrire(it.second, File(a4.cacheDir, "apercu.pdf"), apercu = true) }
        assertFalse(a4.isFinishing)
        assertTrue(appels.isEmpty())

        // Dialogues fermés sans imprimer : l'annulation est rapportée, l'écran se ferme
        ImpressionStandIn.TRAVAUX.forEach { it.second.onFinish() }
        assertEquals(listOf("annulée"), appels)
        assertTrue(a4.isFinishing)
    }

    @Test
    fun factureA4DeQuaranteArticles_continueSurUneDeuxiemePage() {
        Vente.boutique()
        val produits = List(40) { Produit(nomProduit = "Article ${it + 1}", unite = "Pièce", prixVente = 100.0, stock = 5) }
        runBlocking { produits.forEach { Vente.db.produitDao().insert(it) } }
        // The cart is a list of maps with the product uuid and a quantity of 1 for each of the 40
        // products.
        val panier = ArrayList(produits.map { hashMapOf<String, Any>("produitUuid" to it.uuid, "quantity" to 1) })
        val intent = Intent(Vente.context, FacturationActivity::class.java).putExtra(FacturationActivity.EXTRA_CART_ITEMS, panier)
        val activity = Robolectric.buildActivity(FacturationActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter?.itemCount == 40 }
        // The short sleep gives the loaded articles time to settle before "Valider" is pressed.
        Thread.sleep(200)
        activity.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnFactureA4).performClick()
        waitUntil { ImpressionStandIn.TRAVAUX.isNotEmpty() }

        // Les lignes et les totaux qui ne tiennent pas sur la première page A4 vont sur une deuxième
        val pdf = String(ImpressionStandIn.ecrire(ImpressionStandIn.TRAVAUX.single().second, File(activity.cacheDir, "a4.pdf")))
        assertTrue(pdf.lines()[1], pdf.contains("% 2 page(s)"))
    }

    @Test
    fun factureEnvoyeeParEmailEtParWhatsApp() {
        // The log length before the sends, so only entries added by this test are searched.
        val avant = StandIn.enLigne(validee = true).size
        val produit = Vente.boutique()

        // E-mail : la facture et son PDF partent par send_facture_email.php à l'adresse saisie
        val email = valider(produit, R.id.btnEmail)
        val adresse = ShadowDialog.getLatestDialog() as AlertDialog
        adresse.findViewById<EditText>(R.id.etEmail)!!.setText("moussa@client.ne")
        adresse.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { email.isFinishing }
        val premiere = factures().single()
        assertTrue(StubServer.LOG.drop(avant).any { it.startsWith("e-mail à moussa@client.ne") && it.contains(premiere.codeFacture) })

        // WhatsApp : le PDF et le résumé de la facture vers le numéro saisi, indicatif 227 ajouté
        val whatsapp = valider(produit, R.id.btnWhatsApp)
        val numero = ShadowDialog.getLatestDialog() as AlertDialog
        // The number is typed with spaces; the jid below expects them removed and 227 put in
        // front: "90 12 34 56" becomes 22790123456.
        numero.findViewById<EditText>(R.id.etNumero)!!.setText("90 12 34 56")
        numero.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(whatsapp).peekNextStartedActivity() != null }
        val partage = shadowOf(whatsapp).nextStartedActivity
        val seconde = factures().single { it.uuid != premiere.uuid }
        assertEquals("com.whatsapp", partage.`package`)
        assertEquals("22790123456@s.whatsapp.net", partage.getStringExtra("jid"))
        assertTrue(partage.getStringExtra(Intent.EXTRA_TEXT)!!.contains(seconde.codeFacture))
        assertEquals("Facture_${seconde.codeFacture}.pdf", partage.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
        // The PDF attached to the message is kept under the cache factures folder with the invoice
        // code in its name.
        assertEquals("%PDF", File(whatsapp.cacheDir, "factures/Facture_${seconde.codeFacture}.pdf").readText().take(4))
    }

    @Test
    fun clientConfirmeAfficheEtRecuWhatsAppEnvoyeAutomatiquement() {
        // The log returned here is searched later for the automatic WhatsApp send.
        val log = StandIn.start()
        // Passerelle connectée par l'écran de configuration, envoi automatique des reçus coché
        val config = Robolectric.buildActivity(WhatsAppConfigActivity::class.java).setup().get()
        config.findViewById<EditText>(R.id.etApiKey).setText("na_live_demo")
        config.findViewById<View>(R.id.btnAuthenticate).performClick()
        // The auto-send switch is enabled only after authentication succeeds, so it is checked
        // only after that wait.
        waitUntil { config.findViewById<View>(R.id.switchAutoSend).isEnabled }
        config.findViewById<CompoundButton>(R.id.switchAutoSend).isChecked = true
        config.findViewById<View>(R.id.btnSaveConfig).performClick()

        val activity = Vente.facturation(Vente.boutique(), 2)
        // The client number 90123456 becomes 22790123456 in the automatic send checked below.
        Vente.saisirClient(activity, "Moussa", "90123456")
        val nom = activity.findViewById<TextView>(R.id.tvClientNom)
        waitUntil { nom.text.toString() == "Moussa" }
        assertEquals("Moussa", nom.text.toString())

        val avant = log.size
        activity.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveAndQuit).performClick()
        // Nothing else is pressed after saving: the WhatsApp receipt is sent as a result of the
        // auto-send setting saved above.
        waitUntil { log.drop(avant).any { it.startsWith("WhatsApp à 22790123456") } }
        val facture = factures().single()
        assertTrue(log.drop(avant).any { it.startsWith("WhatsApp à 22790123456") && it.contains(facture.codeFacture) })
    }

    @Test
    fun venteDuPosteClientValideeParLeServeurLan() {
        val ctx = Vente.context
        val produit = Vente.boutique()
        // Serveur LAN sur la boucle locale ; ce poste le rejoint en client (même base, comme LanPosServerServiceTest)
        runBlocking { Vente.db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "gerant", login = "awa", password = "secret")) }
        // This device first acts as the server, so the service can start; the term and epoch are
        // set here for the service to read.
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.SERVER, serverTerm = 2, serverEpoch = "EPOCH-1"))
        // Binding to the loopback address keeps the server reachable only from the test itself.
        LanPosServerService.bindHost = "127.0.0.1"
        val serveur = Robolectric.buildService(LanPosServerService::class.java).create()
        try {
            val auth = JSONObject().put("login", "awa").put("password", "secret").put("device_id", "AND-CLIENT2")
            // Logging in to the server's auth endpoint returns the session token the client role
            // needs.
            val token = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${LanStatePrefs.DEFAULT_HTTP_PORT}/lan/v1/auth")
                .post(auth.toString().toRequestBody("application/json".toMediaType())).build()).execute()
                .use { JSONObject(it.body!!.string()).getString("token") }
            // The same device then switches to the client role, pointing at the loopback server
            // with that token.
            LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.CLIENT, serverHost = "127.0.0.1",
                serverPort = LanStatePrefs.DEFAULT_HTTP_PORT, sessionToken = token))

            // La vente validée au poste client est journalisée par le serveur ; le stock ne sort qu'une fois
            val activity = valider(produit, R.id.btnSaveAndQuit)
            waitUntil { activity.isFinishing }
            val facture = factures().single()
            runBlocking {
                // The server records the sale as a SALE_COMMIT event keyed by the invoice uuid.
                assertEquals("SALE_COMMIT", Vente.db.lanDao().getEventByOpUuid(facture.uuid)?.entityType)
                assertEquals(8, Vente.db.produitDao().getProduitByUuid(produit.uuid)!!.stock)
                // Client and server share one database, so one stock movement for the invoice
                // shows stock was taken out once, not twice: 10 − 2 = 8.
                assertEquals(1, Vente.db.mouvementStockDao().getAll().count { it.referenceUuid == facture.uuid })
            }

            // Une autre caisse a vendu entre-temps : le serveur refuse (409), le panier reste à l'écran
            val refusee = Vente.facturation(produit, 2)
            // Stock is lowered to 1 after the cart of 2 is built and before validation, so the
            // server refuses the sale.
            runBlocking { Vente.db.produitDao().updateStockByUuid(produit.uuid, 1) }
            refusee.findViewById<View>(R.id.btnValiderImprimer).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveAndQuit).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Erreur") == true }
            assertEquals("Erreur: Stock insuffisant pour Savon (disponible : 1, demandé : 2)", ShadowToast.getTextOfLatestToast())
            assertFalse(refusee.isFinishing)
            assertEquals(1, refusee.findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter!!.itemCount)
            // Only the first invoice is stored; the refused sale left no row.
            assertEquals(listOf(facture.uuid), factures().map { it.uuid })
        } finally {
            // Destroyed in finally so the server stops even when an assertion fails.
            serveur.destroy()
        }
    }
}
