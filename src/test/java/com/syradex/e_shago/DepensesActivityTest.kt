package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DepensesActivityTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 1L).putString("user_role", "admin").commit()
        db = AppDatabase.getDatabase(context)
    }

    private fun openAddDialog(): Dialog {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fabAddDepense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun storedDepenses() = runBlocking { db.depenseDao().getAllDepensesList() }

    @Test
    fun nouvelleDepenseSaisieDansLeDialogueEstEnregistree() {
        val dialog = openAddDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Loyer boutique")
        dialog.findViewById<TextInputEditText>(R.id.etMontant).setText("25000")
        dialog.findViewById<View>(R.id.btnSave).performClick()

        waitUntil { storedDepenses().any { it.titre == "Loyer boutique" } }
        val depense = storedDepenses().single { it.titre == "Loyer boutique" }
        assertEquals(25000.0, depense.montant, 0.0)
        assertEquals(1L, depense.userId)
    }

    @Test
    fun montantNulEstRefuseEtRienNEstEnregistre() {
        val dialog = openAddDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Transport")
        val etMontant = dialog.findViewById<TextInputEditText>(R.id.etMontant)
        etMontant.setText("0")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Montant invalide", etMontant.error?.toString())
        assertTrue(dialog.isShowing)
        assertTrue(storedDepenses().none { it.titre == "Transport" })
    }

    @Test
    fun employeSansAccreditationDepensesEstRenvoye() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", 7L).putString("user_role", "employe").commit()
        val code = runBlocking {
            val entreprise = db.entrepriseDao().getFirstEntreprise()
                ?: Entreprise(nomPrenom = "Awa", tel = "70000000", email = "awa@boutique.test",
                    nomEntreprise = "Boutique Awa", adresse = "Dakar").also { db.entrepriseDao().insertEntreprise(it) }
            db.accreditationDao().insert(Accreditation(userId = 7L, codeEntreprise = entreprise.codeEntreprise, accesDepenses = false))
            entreprise.codeEntreprise
        }
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        waitUntil { activity.isFinishing }
        assertTrue("code $code", activity.isFinishing)
    }

    @Test
    fun depenseAjouteeApparaitDansLaListeSansRouvrirLEcran() {
        val activity = Robolectric.buildActivity(DepensesActivity::class.java).setup().get()
        val liste = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewDepenses)
        waitUntil { liste.adapter?.itemCount == storedDepenses().size }
        val avant = liste.adapter!!.itemCount
        activity.findViewById<View>(R.id.fabAddDepense).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.etTitre).setText("Facture électricité")
        dialog.findViewById<TextInputEditText>(R.id.etMontant).setText("12000")
        dialog.findViewById<View>(R.id.btnSave).performClick()

        waitUntil { liste.adapter!!.itemCount == avant + 1 }
        assertEquals("Dépense ajoutée", ShadowToast.getTextOfLatestToast())
        assertEquals(avant + 1, liste.adapter!!.itemCount)
    }
}
