/*
 * Tests the contacts screen. A contact entered in the add dialog is stored and raises the contact
 * counter to 1. With one contact that owes money and one plain contact, the debtor and payer chips
 * each narrow the list to one row, and the "all" chip shows both again. The database is closed
 * after each test so the next one starts empty.
 */
package com.syradex.e_shago

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ClientContact
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactsPaiementsActivityTest {

    /** La base est un singleton : la fermer pour que le test suivant reparte à vide. */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    /**
     * Depth-first collector matched with isInstance, so subclasses of the requested type are
     * included, in layout order.
     */
    private fun <T : View> collect(v: View, type: Class<T>, out: MutableList<T> = mutableListOf()): List<T> {
        if (type.isInstance(v)) out.add(type.cast(v)!!)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), type, out)
        return out
    }

    @Test
    fun contactSaisiDansLaFicheEstEnregistreEtCompte() {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ContactsPaiementsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnAddContact).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // The first field is the full name and the second the phone number, by layout order.
        val fields = collect(root, TextInputEditText::class.java)
        fields[0].setText("Moussa Traoré")
        fields[1].setText("+227 90 11 22 33")
        // The save button is found by its label, not by an id.
        collect(root, MaterialButton::class.java).first { it.text == "Enregistrer" }.performClick()

        val tvKpi = activity.findViewById<TextView>(R.id.tvKpiContacts)
        // The counter changes only after the save completes, so the test waits for it before
        // reading the database.
        waitUntil { tvKpi.text.toString() == "1" }
        val stored = runBlocking { db.clientContactDao().getAllActive() }
        // Exactly one active contact, with the name typed in the dialog.
        assertEquals(listOf("Moussa Traoré"), stored.map { it.nomComplet })
        assertEquals("1", tvKpi.text.toString())
    }

    @Test
    fun pucesDebiteursEtPayeursFiltrentLesContacts() {
        ouvrirSession()
        saisirCreanceSimple("Awa Traoré", "70112233", "25000")
        runBlocking {
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clientContactDao()
                .insertOrUpdate(ClientContact(nomComplet = "Moussa Traoré", telephone = "90112233"))
        }
        val activity = Robolectric.buildActivity(ContactsPaiementsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerContacts)
        // Two contacts: the one from the debt entry and the one inserted directly.
        waitUntil { rv.adapter?.itemCount == 2 }

        activity.findViewById<View>(R.id.chipFilterDebiteurs).performClick()
        waitUntil { rv.adapter?.itemCount == 1 }
        assertEquals(1, rv.adapter!!.itemCount)
        activity.findViewById<View>(R.id.chipFilterPayeurs).performClick()
        // This reading follows the click with no wait.
        assertEquals(1, rv.adapter!!.itemCount)
        activity.findViewById<View>(R.id.chipFilterAll).performClick()
        assertEquals(2, rv.adapter!!.itemCount)
    }
}
