package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DocumentsAdministratifsTest {

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun devisIsCreatedStoredAndListedInHistory() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putLong("user_id", 1L).commit()

        // Création telle que l'historique la lance : seul le type est passé
        val intent = Intent(context, CreationDocumentActivity::class.java).putExtra("TYPE_DOCUMENT", TypeDocument.DEVIS.name)
        val creation = Robolectric.buildActivity(CreationDocumentActivity::class.java, intent).setup().get()
        creation.findViewById<EditText>(R.id.etClientNom).setText("Moussa")
        creation.findViewById<View>(R.id.btnAjouterArticle).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etDesignation).setText("Ciment")
        dialog.findViewById<EditText>(R.id.etQuantite).setText("2")
        dialog.findViewById<EditText>(R.id.etUnite).setText("Sac")
        dialog.findViewById<EditText>(R.id.etPrixUnitaire).setText("5000")
        dialog.findViewById<View>(R.id.btnAjouter).performClick()
        creation.findViewById<View>(R.id.btnValider).performClick()
        waitUntil { creation.isFinishing }

        val db = AppDatabase.getDatabase(context)
        val document = runBlocking { db.documentAdministratifDao().getAllDocumentsForSync() }.single()
        assertEquals(TypeDocument.DEVIS, document.typeDocument)
        assertEquals("Moussa", document.clientNom)
        assertEquals(10000.0, document.montantHt, 0.01)

        val historique = Robolectric.buildActivity(HistoriqueDocumentsActivity::class.java).setup().get()
        val liste = historique.findViewById<RecyclerView>(R.id.recyclerViewDocuments)
        waitUntil { liste.adapter?.itemCount == 1 }
        assertEquals(1, liste.adapter?.itemCount)
    }
}
