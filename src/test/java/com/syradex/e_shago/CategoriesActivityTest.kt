/*
 * Tests the category screen. It seeds 12 default categories on an empty table. Editing one saves
 * its new name and colour and bumps its version. Switching one off soft-deletes it. Restoring
 * defaults brings it back. The database is closed before and after each test, so every test starts
 * from the seeded defaults.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CategoriesActivityTest {

    /**
     * A getter, so every access reaches the database currently open, not one closed by an earlier
     * test.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).categorieProduitDao()
    /**
     * Includes soft-deleted rows, so a deactivated category can still be found and checked.
     */
    private fun stored() = runBlocking { dao.getAllIncludingDeleted() }

    /** La base est un singleton : la fermer pour que la classe de test suivante reparte à vide. */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Before
    fun fresh() = AppDatabase.closeDatabase()

    /** Ouvre l'écran (qui pose les catégories par défaut sur une table vide) et dispose sa liste. */
    private fun ouvrir(): Pair<CategoriesActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvCategories)
        // Waits for the 12 defaults, then lays out a tall area so that position 0 has a view
        // holder instead of null.
        waitUntil { rv.adapter?.itemCount == 12 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 20000)
        return activity to rv
    }

    /**
     * Confirms the most recent AlertDialog through its positive button.
     */
    private fun positif() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun listeLesCategoriesParDefautEtEnregistreLaModification() {
        val (_, rv) = ouvrir()
        assertEquals(12, stored().size)
        // A snapshot taken before the edit gives the uuid to look up and the version to compare.
        val premiere = stored().first { it.nom == "Agriculture & Élevage" }

        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btnEdit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fields come back in layout order: the first is the name, the second the colour.
        val champs = ShadowDialog.getLatestDialog().window!!.decorView.let { collectEditTexts(it) }
        champs[0].setText("Élevage")
        champs[1].setText("#123456")
        positif()

        waitUntil { runBlocking { dao.getByUuid(premiere.uuid) }?.nom == "Élevage" }
        val modifiee = runBlocking { dao.getByUuid(premiere.uuid) }!!
        assertEquals("#123456", modifiee.couleur)
        // A save raises the version by exactly one.
        assertEquals(premiere.version + 1, modifiee.version)
    }

    @Test
    fun interrupteurDesactiveLaCategorie() {
        val (_, rv) = ouvrir()
        val nom = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tvNom).text.toString()
        // Setting isChecked fires the switch's listener just as a user toggle would.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switchActive).isChecked = false

        waitUntil { stored().single { it.nom == nom }.isDelete }
        assertTrue(stored().single { it.nom == nom }.isDelete)
        // getAll leaves out soft-deleted rows: 12 − 1 = 11.
        assertEquals(11, runBlocking { dao.getAll() }.size)
    }

    @Test
    fun restaurerLesDefautsReactiveLaCategorieDesactivee() {
        val (activity, rv) = ouvrir()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switchActive).isChecked = false
        waitUntil { runBlocking { dao.getAll() }.size == 11 }

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        // Triggers the toolbar action directly; it asks for confirmation first, answered by
        // positif().
        toolbar.menu.performIdentifierAction(R.id.action_restore_defaults, 0)
        shadowOf(Looper.getMainLooper()).idle()
        positif()

        waitUntil { runBlocking { dao.getAll() }.size == 12 }
        assertEquals(12, runBlocking { dao.getAll() }.size)
        // No stored row remains flagged as deleted after the restore.
        assertFalse(stored().any { it.isDelete })
    }

    /**
     * Depth-first walk, so fields are returned in the order they appear in the layout.
     */
    private fun collectEditTexts(v: android.view.View, out: MutableList<EditText> = mutableListOf()): List<EditText> {
        if (v is EditText) out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collectEditTexts(v.getChildAt(i), out)
        return out
    }
}
