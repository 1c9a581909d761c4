/*
 * Drives the client receivables screen under Robolectric, starting each test from one 25 000
 * créance for Awa Traoré that setUp saves. Each test opens the screen for her phone number and
 * acts through the buttons of the only card in the list. Dialogs are reached through
 * ShadowDialog.getLatestDialog, and results are read both on screen and from the database through
 * creance(). Saves complete asynchronously, so every check on stored state first waits for its
 * condition. The share, e-mail and WhatsApp tests run with PdfStandIn and inspect the intent the
 * activity starts.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetailClientCreancesActivityTest {

    /**
     * A getter rather than a stored value, so each access asks AppDatabase again and gets the
     * instance reopened after closeDatabase in the previous test.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    /**
     * single() throws unless exactly one créance exists, which holds because setUp saves one and
     * no test adds another.
     */
    private fun creance() = runBlocking { db.creanceDao().getAllCreancesList() }.single()

    /** La base est un singleton : la fermer pour que la classe de test suivante reparte à vide. */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    /**
     * Order matters: FileProvider paths and the session are reset before the créance is entered,
     * so it is saved under the fresh session.
     */
    @Before
    fun setUp() {
        Vente.oublierCheminsFileProvider()
        ouvrirSession()
        saisirCreanceSimple("Awa Traoré", "70112233", "25000")
    }

    /**
     * The extras carry the same phone and name as the créance saved in setUp, which is how the
     * screen finds that client's créances.
     */
    private fun ouvrirFiche(): DetailClientCreancesActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailClientCreancesActivity::class.java)
            .putExtra(DetailClientCreancesActivity.EXTRA_CLIENT_TELEPHONE, "70112233")
            .putExtra(DetailClientCreancesActivity.EXTRA_CLIENT_NOM, "Awa Traoré")
        return Robolectric.buildActivity(DetailClientCreancesActivity::class.java, intent).setup().get()
    }

    /** Bouton de la carte de la créance, une fois la liste (re)chargée. */
    private fun boutonCarte(activity: DetailClientCreancesActivity, id: Int): View {
        // The list loads asynchronously and is reloaded after each change, so the wait on one item
        // must come before the view holder is read.
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerViewCreances)
        waitUntil { rv.adapter?.itemCount == 1 }
        // Under Robolectric the list is not laid out on its own; without measure and layout,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        return rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    /**
     * A null amount pays the whole remainder through the chipTout chip; any other value is typed
     * into the amount field. The dialog is returned so callers can check its error and whether it
     * is still showing.
     */
    private fun verser(activity: DetailClientCreancesActivity, montant: String?): Dialog {
        boutonCarte(activity, R.id.btnVersement).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        if (montant == null) dialog.findViewById<View>(R.id.chipTout).performClick()
        else dialog.findViewById<TextInputEditText>(R.id.etMontantVersement).setText(montant)
        dialog.findViewById<View>(R.id.btnValider).performClick()
        return dialog
    }

    @Test
    fun versementPartielPuisLeResteSoldeLaCreance() {
        val activity = ouvrirFiche()
        verser(activity, "10000")
        // With 10 000 paid on 25 000, the remainder read back is 25 000 − 10 000 = 15 000 and the
        // créance stays EN_COURS.
        waitUntil { creance().montantVerse == 10000.0 }
        assertEquals(15000.0, creance().montantRestant, 0.0)
        assertEquals("EN_COURS", creance().statut)
        val totalDu = vueEcran<android.widget.TextView>(activity, R.id.tvTotalDu)
        // The total on screen is the fcfa text with its " FCFA" suffix removed.
        waitUntil { totalDu.text.toString() == fcfa(15000.0).removeSuffix(" FCFA") }

        // Le reste, avec la puce « Tout » (la liste est rechargée après le premier versement)
        verser(activity, null)
        waitUntil { creance().statut == "SOLDEE" }
        assertEquals(0.0, creance().montantRestant, 0.0)
        assertEquals(25000.0, creance().montantVerse, 0.0)
        // Two payment rows are expected: 10 000 typed, then 15 000 from the chip.
        val versements = runBlocking { db.versementCreanceDao().getVersementsByCreanceList(creance().id) }
        // Sorting makes the check independent of the order the DAO returns rows in.
        assertEquals(listOf(15000.0, 10000.0), versements.map { it.montant }.sortedDescending())
    }

    @Test
    fun montantRameneAuDejaVerseSoldeLaCreance() {
        val activity = ouvrirFiche()
        verser(activity, "10000")
        val totalDu = vueEcran<TextView>(activity, R.id.tvTotalDu)
        // Waiting for the screen to show 15 000 makes sure the first payment is saved and the list
        // reloaded before the edit button is read.
        waitUntil { totalDu.text.toString() == fcfa(15000.0).removeSuffix(" FCFA") }

        // « Modifier » : le montant de la créance ramené aux 10 000 déjà versés
        boutonCarte(activity, R.id.btnEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etMontantInitial).setText("10000")
        dialog.findViewById<View>(R.id.btnSauvegarder).performClick()

        // An amount equal to what is already paid leaves 10 000 − 10 000 = 0 to pay, so the
        // créance becomes SOLDEE without any new payment.
        waitUntil { creance().montantInitial == 10000.0 }
        assertEquals(0.0, creance().montantRestant, 0.0)
        assertEquals("SOLDEE", creance().statut)
    }

    @Test
    fun versementSuperieurAuResteEstRefuse() {
        val activity = ouvrirFiche()
        val dialog = verser(activity, "30000")
        // Running the main looper lets the dialog's validation run before its error is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The cap in the message is the current remainder, 25 000, so 30 000 is refused, the
        // dialog stays open and no payment row is written.
        assertEquals("Le montant ne peut pas dépasser ${fcfa(25000.0)}",
            dialog.findViewById<TextInputLayout>(R.id.tilMontantVersement).error?.toString())
        assertTrue(dialog.isShowing)
        assertEquals(25000.0, creance().montantRestant, 0.0)
        assertTrue(runBlocking { db.versementCreanceDao().getVersementsByCreanceList(creance().id) }.isEmpty())
    }

    @Test
    @Config(shadows = [PdfStandIn::class])
    fun etatDeLaCreanceEcritEnPdfEtPartage() {
        val activity = ouvrirFiche()
        boutonCarte(activity, R.id.btnImprimer).performClick()
        val choix = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Item index 1 of the print dialog's list is taken here as the share-PDF choice.
        choix.performItemClick(choix.adapter.getView(1, null, choix), 1, 1L) // « Partager PDF »

        // The PDF is expected in the cache directory under a name built from the créance code.
        val pdf = File(activity.cacheDir, "creance_${creance().codeCreance}.pdf")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(pdf.length() > 0)
        // Only the four-byte PDF header is checked, not the content.
        assertEquals("%PDF", pdf.readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))
        // Sharing starts a chooser rather than a direct intent to one app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // PdfStandIn écrit alors dans le PDF les textes des pages
    @Config(shadows = [PdfStandIn::class])
    fun releveEnvoyeParEmailAvecLePdfDuClient() {
        val activity = ouvrirFiche()
        verser(activity, "10000")
        val totalDu = vueEcran<TextView>(activity, R.id.tvTotalDu)
        waitUntil { totalDu.text.toString() == fcfa(15000.0).removeSuffix(" FCFA") }
        boutonCarte(activity, R.id.btnImprimer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0) // « Envoyer par Email »

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The chooser wraps the mail intent in EXTRA_INTENT, so the mail is read from inside it.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Bonjour Awa Traoré"))
        // 40% is 10 000 paid out of 25 000.
        assertTrue("Taux de recouvrement: 40%" in mail.getStringExtra(Intent.EXTRA_TEXT)!!) // le résumé de la créance
        val uri = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI authority is the package name plus ".fileprovider" and its path starts with
        // "cache", so lastPathSegment is the file name inside cacheDir.
        assertEquals("content://${activity.packageName}.fileprovider/cache/creance_${creance().codeCreance}.pdf", uri.toString())
        val pdf = File(activity.cacheDir, uri.lastPathSegment!!).readText() // <cache-path name="cache"> de file_paths.xml
        // With LEGACY graphics, PdfStandIn writes a page count and each page text on its own "% "
        // line, which is what the checks below look for.
        assertTrue(pdf.startsWith("%PDF") && "% 1 page(s)\n" in pdf)
        for (texte in listOf("Awa Traoré", "70112233", fcfa(25000.0), fcfa(10000.0), fcfa(15000.0), "Taux de recouvrement: 40%"))
            assertTrue(texte, "% $texte\n" in pdf)
    }

    @Test
    @Config(shadows = [PdfStandIn::class])
    fun statutEnvoyeParWhatsAppAuNumeroDuClient() {
        val activity = ouvrirFiche()
        boutonCarte(activity, R.id.btnImprimer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 0) // « Envoyer par WhatsApp »

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val envoi = shadowOf(activity).nextStartedActivity
        // The jid is the client's stored phone number followed by "@s.whatsapp.net".
        assertEquals("70112233@s.whatsapp.net", envoi.getStringExtra("jid"))
        // The message shows the remainder in bold between asterisks; with no payment made it is
        // the full 25 000.
        assertTrue("Restant: *${fcfa(25000.0)}*" in envoi.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun annulerLaCreanceLaMarqueAnnulee() {
        val activity = ouvrirFiche()
        boutonCarte(activity, R.id.btnAnnuler).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Cancelling runs only after the confirmation dialog's positive button.
        waitUntil { creance().statut == "ANNULEE" }
        assertEquals("ANNULEE", creance().statut)
    }
}
