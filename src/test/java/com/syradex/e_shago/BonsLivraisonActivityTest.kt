/*
 * Follows a delivery note through its life. It is created from the list screen's "+" button,
 * filled in on the creation screen, and then seen in the list and database as validated. Its
 * status is then changed to draft from the row's "⋮" menu. The tall-screen qualifier lets the list
 * lay out its rows so the first child can be taken by index. Each step polls with waitUntil, since
 * the list and database change only after the clicks return.
 */
package com.syradex.e_shago

import android.app.Application
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.context
import com.syradex.e_shago.Vente.db
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // écran haut : toute la liste est disposée
class BonsLivraisonActivityTest {

    /**
     * Closing the singleton database makes the next getDatabase call open a fresh, empty one.
     */
    @Before
    fun freshDatabase() = AppDatabase.closeDatabase()

    /** Une entrée du menu « ⋮ » d'une ligne (PopupMenu d'androidx, montré dans une PopupWindow). */
    private fun menu(id: Int) {
        // The popup content is either the ListView itself or a container whose first child is the
        // list.
        val contenu = shadowOf(context as Application).latestPopupWindow.contentView
        val liste = contenu as? ListView ?: (contenu as ViewGroup).getChildAt(0) as ListView
        // The entry is found by menu item id, not position, so reordering the menu does not break
        // it; first() throws if the id is absent.
        val position = (0 until liste.adapter.count).first { (liste.adapter.getItem(it) as MenuItem).itemId == id }
        liste.performItemClick(null, position, 0)
    }

    @Test
    fun creationPuisChangementDeStatut() {
        Vente.boutique()
        val ecran = Robolectric.buildActivity(BonsLivraisonActivity::class.java).setup()
        val activity = ecran.get()

        // « + » ouvre la création d'un bon de livraison
        activity.findViewById<View>(R.id.fabNewDocument).performClick()
        // The "+" button only starts the creation screen, so the test builds that activity itself
        // from the captured intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("BON_LIVRAISON", intent.getStringExtra("TYPE_DOCUMENT"))
        val creation = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        creation.findViewById<EditText>(R.id.etClientNom).setText("Moussa")
        creation.findViewById<View>(R.id.btnAjouterArticle).performClick()
        val article = ShadowDialog.getLatestDialog()
        article.findViewById<EditText>(R.id.etDesignation).setText("Ciment")
        article.findViewById<EditText>(R.id.etQuantite).setText("4")
        article.findViewById<EditText>(R.id.etUnite).setText("Sac")
        // One line: 4 sacks at 5000 each.
        article.findViewById<EditText>(R.id.etPrixUnitaire).setText("5000")
        article.findViewById<View>(R.id.btnAjouter).performClick()
        creation.findViewById<View>(R.id.btnValider).performClick()
        // Validating the document finishes the creation activity.
        waitUntil { creation.isFinishing }

        // De retour, la liste le montre
        ecran.pause().resume()
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerViewDocuments)
        waitUntil { liste.childCount == 1 }
        // single() also checks that exactly one document was stored.
        val bon = runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.single()
        assertEquals(TypeDocument.BON_LIVRAISON, bon.typeDocument)
        assertEquals(StatutDocument.VALIDE, bon.statut)

        // ⋮ > « Changer statut » > « Brouillon »
        liste.getChildAt(0).findViewById<View>(R.id.btnMenuActions).performClick()
        menu(R.id.action_changer_statut)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.single().statut == StatutDocument.BROUILLON }
        assertEquals(StatutDocument.BROUILLON, runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.single().statut)
    }
}
