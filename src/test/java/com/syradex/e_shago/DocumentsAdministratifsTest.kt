/*
 * Covers administrative documents (quotes) end to end: creation through CreationDocumentActivity,
 * listing and actions in HistoriqueDocumentsActivity, numbering, and PDF page breaks. creerDevis
 * enters one article and a client, and historique() opens the list once it holds that document.
 * menu() opens the ⋮ popup of the first row and picks an entry by id. Stored state is read back
 * through getAllDocumentsForSync and, for deletions, the deleteResult table, after waiting for
 * asynchronous writes. The tall h2000dp screen and LEGACY graphics with PdfStandIn are set for
 * every test in the class.
 */
package com.syradex.e_shago

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.db
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.utils.DocumentUiHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "h2000dp", shadows = [PdfStandIn::class])
class DocumentsAdministratifsTest {

    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    private fun documents() = runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }

    /** Un article par la boîte « Ajouter un article » de l'écran de création. */
    private fun ajouterArticle(creation: CreationDocumentActivity, designation: String, quantite: String, prix: String) {
        // Each call opens a new dialog, so getLatestDialog always returns the one just opened; the
        // unit is always "Sac".
        creation.findViewById<View>(R.id.btnAjouterArticle).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etDesignation).setText(designation)
        dialog.findViewById<EditText>(R.id.etQuantite).setText(quantite)
        dialog.findViewById<EditText>(R.id.etUnite).setText("Sac")
        dialog.findViewById<EditText>(R.id.etPrixUnitaire).setText(prix)
        dialog.findViewById<View>(R.id.btnAjouter).performClick()
    }

    /** Création d'un devis telle que l'historique la lance : seul le type est passé. */
    private fun creerDevis(): DocumentAdministratif {
        // Only TYPE_DOCUMENT is passed, with no mode, so the activity creates a new document.
        val intent = Intent(context, CreationDocumentActivity::class.java).putExtra("TYPE_DOCUMENT", TypeDocument.DEVIS.name)
        val creation = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        // One article of 2 × 5 000 gives the 10 000 HT checked by the caller.
        ajouterArticle(creation, "Ciment", "2", "5000")
        // Erreur de saisie : sans client, rien n'est enregistré
        creation.findViewById<View>(R.id.btnValider).performClick()
        // The first submit has no client name, so it only sets the field error and the activity
        // stays open; the second submit, with the name set, saves and finishes.
        assertEquals("Nom du client requis", creation.findViewById<EditText>(R.id.etClientNom).error)
        assertFalse(creation.isFinishing)
        creation.findViewById<EditText>(R.id.etClientNom).setText("Moussa")
        creation.findViewById<EditText>(R.id.etClientEmail).setText("moussa@client.ne")
        creation.findViewById<View>(R.id.btnValider).performClick()
        waitUntil { creation.isFinishing }
        // single() also checks that the failed first submit stored nothing.
        return documents().single()
    }

    /** Une entrée du menu « ⋮ » de la première ligne (PopupMenu d'androidx, montré dans une PopupWindow). */
    private fun menu(liste: RecyclerView, id: Int) {
        // The popup is read from the application's latest PopupWindow, so only one menu may be
        // open at a time.
        Vente.ligne(liste, 0).findViewById<View>(R.id.btnMenuActions).performClick()
        val contenu = shadowOf(context as Application).latestPopupWindow.contentView
        // The popup content is either the ListView itself or a container whose first child is the
        // ListView; both shapes are accepted.
        val items = contenu as? ListView ?: (contenu as ViewGroup).getChildAt(0) as ListView
        // The entry is found by itemId rather than by position, so reordering the menu does not
        // change which action runs; first() throws if no entry has that id.
        items.performItemClick(null, (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == id }, 0)
    }

    private fun historique(): RecyclerView {
        // A new history activity on each call, so the list reflects what is stored at that moment.
        val historique = Robolectric.buildActivity(HistoriqueDocumentsActivity::class.java).setup().get()
        val liste = historique.findViewById<RecyclerView>(R.id.recyclerViewDocuments)
        waitUntil { liste.adapter?.itemCount == 1 }
        return liste
    }

    @Test
    fun devisA4DeQuaranteArticles_continueSurUneDeuxiemePage() {
        // 40 articles of 1 × 100 each, matching the 4 000 HT of the document below.
        val articles = List(40) { ArticleDocument(designation = "Article ${it + 1}", quantite = 1.0, prixUnitaire = 100.0, unite = "Sac", montantTotal = 100.0) }
        val devis = DocumentAdministratif(numeroDocument = "DEV-1", clientNom = "Moussa", montantHt = 4000.0, montantTotal = 4000.0)
        // The PDF is built directly through DirectPrintHelper, with no screen, and read back as
        // text.
        val pdf = com.syradex.e_shago.utils.DirectPrintHelper(context).generateDocumentPdfFile(devis, articles, null).readText()
        // The second line of the file is given as the failure message, so a wrong page count is
        // shown when the test fails.
        assertTrue(pdf.lines()[1], pdf.contains("% 2 page(s)"))
    }

    @Test
    fun devisCreeListePuisModifieAvecRemise() {
        Vente.boutique()
        val devis = creerDevis()
        assertEquals(TypeDocument.DEVIS, devis.typeDocument)
        assertEquals(10000.0, devis.montantHt, 0.01)

        // ⋮ > « Editer » : un article de plus et 10 % de remise
        val liste = historique()
        menu(liste, R.id.action_editer)
        // The ⋮ "Editer" entry starts an activity; its intent is reused below to open the editor
        // twice.
        val intent = shadowOf(liste.context as HistoriqueDocumentsActivity).nextStartedActivity
        assertEquals("EDIT", intent.getStringExtra("MODE"))
        val edition = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        // Waiting for the one stored article to be loaded comes before adding a new one, so the
        // new article is not wiped out by the load.
        waitUntil { edition.findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter?.itemCount == 1 }
        ajouterArticle(edition, "Sable", "1", "2000")
        edition.findViewById<EditText>(R.id.etRemiseValeur).setText("10")
        edition.findViewById<View>(R.id.btnValider).performClick()
        waitUntil { edition.isFinishing }

        // 12 000 HT, remise 1 200, TVA 19 % sur 10 800 = 2 052, total 12 852
        val modifie = documents().single()
        // Editing updates the same document (same uuid) and raises its version by one, rather than
        // adding a new row.
        assertEquals(devis.uuid, modifie.uuid)
        assertEquals(12000.0, modifie.montantHt, 0.01)
        assertEquals(1200.0, modifie.montantRemise, 0.01)
        assertEquals(2052.0, modifie.montantTva, 0.01)
        assertEquals(12852.0, modifie.montantTotal, 0.01)
        assertEquals(devis.version + 1, modifie.version)
        assertTrue(modifie.articlesJson.contains("Sable"))

        // Une seconde édition qui ne change que le client garde la remise et les taux enregistrés
        val retouche = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        waitUntil { retouche.findViewById<RecyclerView>(R.id.recyclerViewArticles).adapter?.itemCount == 2 }
        retouche.findViewById<EditText>(R.id.etClientNom).setText("Moussa Diallo")
        retouche.findViewById<View>(R.id.btnValider).performClick()
        waitUntil { retouche.isFinishing }
        // Only the name changes, yet the total stays 12 852, so the stored discount and tax are
        // reloaded and not reset.
        assertEquals(12852.0, documents().single().montantTotal, 0.01)
    }

    @Test
    fun statutEmailEtSuppressionDepuisLHistorique() {
        Vente.boutique()
        StandIn.enLigne(validee = true)
        val devis = creerDevis()
        val liste = historique()

        // ⋮ > « Changer statut » > « Brouillon »
        menu(liste, R.id.action_changer_statut)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { documents().single().statut == StatutDocument.BROUILLON }
        assertEquals(StatutDocument.BROUILLON, documents().single().statut)

        // ⋮ > « Imprimer » > Email : l'adresse du client est proposée, le PDF part par send_facture_email.php
        waitUntil { liste.adapter?.itemCount == 1 }
        // Log size before the send, so only entries added by this action are searched.
        val avant = StubServer.LOG.size
        menu(liste, R.id.action_imprimer)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnEmail).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { StubServer.LOG.drop(avant).any { it.startsWith("e-mail à moussa@client.ne") } }
        assertTrue(StubServer.LOG.drop(avant).any { it.startsWith("e-mail à moussa@client.ne") && it.contains(devis.numeroDocument) })

        // ⋮ > « Supprimer » > confirmer : supprimé ici, la suppression atteint le serveur
        menu(liste, R.id.action_supprimer)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion is kept as a deleteResult row under the document uuid, and SYNCED in that
        // row is taken as the mark that the server received it.
        waitUntil { runBlocking { db.deleteResultDao().getByUuid(devis.uuid) }?.statut == "SYNCED" }
        assertTrue(documents().isEmpty())
        assertEquals("SYNCED", runBlocking { db.deleteResultDao().getByUuid(devis.uuid) }?.statut)
    }

    @Test
    fun nouveauDevisApresUneSuppressionNeReprendPasUnNumeroPris() {
        Vente.boutique()
        // The year is taken from today's date in the same format as the number, so the test does
        // not depend on the year it runs in.
        val annee = SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())
        // Le devis -001 a été supprimé, le -002 reste
        runBlocking { db.documentAdministratifDao().insert(DocumentAdministratif(numeroDocument = "DEV-$annee-002", clientNom = "Moussa")) }
        val intent = Intent(context, CreationDocumentActivity::class.java).putExtra("TYPE_DOCUMENT", TypeDocument.DEVIS.name)
        val creation = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        val numero = creation.findViewById<TextView>(R.id.tvNumeroDocument)
        waitUntil { numero.text.startsWith("N° DEV-") }
        // One document exists, so counting rows plus one would give 002, which is taken; the
        // expected 003 follows the highest existing number.
        assertEquals("N° DEV-$annee-003", numero.text.toString())
    }

    @Test
    fun copieDUnDevisApresUneSuppressionNeReprendPasUnNumeroPris() {
        val annee = SimpleDateFormat("yyyy", Locale.FRANCE).format(Date())
        // Le devis -001 a été supprimé, le -002 reste et on le duplique
        val source = DocumentAdministratif(numeroDocument = "DEV-$annee-002", clientNom = "Moussa")
        runBlocking { db.documentAdministratifDao().insert(source) }
        // The copy gets its number from the same rule: 002 exists, so the copy becomes 003.
        val copie = runBlocking { DocumentUiHelper.duplicateDocumentAsDraft(db, source) }
        assertEquals("DEV-$annee-003", copie.numeroDocument)
    }

    @Test
    fun lAdministrateurVoitLeDevisDUnAutreUtilisateur() {
        Vente.boutique()
        // Le vendeur 2 crée un devis
        val session = context.getSharedPreferences("user_session", android.content.Context.MODE_PRIVATE)
        // commit() writes synchronously, so the creation screen opened just after sees user 2.
        session.edit().putLong("user_id", 2L).commit()
        creerDevis()

        // L'administrateur (créé par la base) ouvre l'historique : « Tous les documents »
        waitUntil { runBlocking { db.userDao().getUserByLogin("admin") } != null }
        session.edit().putLong("user_id", runBlocking { db.userDao().getUserByLogin("admin") }!!.id).commit()
        val liste = historique()
        // One row, although the document belongs to user 2, shows the admin's list covers
        // documents of other users.
        assertEquals(1, liste.adapter!!.itemCount)
    }
}
