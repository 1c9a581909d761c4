/*
 * Tests the screen that turns an existing validated invoice into a linked receivable. The @Before
 * step creates that invoice through the invoicing screen and keeps it in facture. Each test then
 * opens CreanceFactureActivity and searches "Awa" through chercherEtChoisir. It taps the single
 * result before checking the filled form and the stored créance. The database singleton is closed
 * after every test so the next class starts empty.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreanceFactureActivityTest {

    /**
     * This is a getter, not a stored value: each access calls getDatabase again. It therefore
     * reaches the instance open at that moment, since ouvrirSession closes the singleton before
     * the invoice is made.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private lateinit var facture: Facture

    /** La base est un singleton : la fermer pour que la classe de test suivante reparte à vide. */
    @After
    fun fermer() = AppDatabase.closeDatabase()

    /** Facture validée d'Awa Traoré, faite par l'écran de facturation (client saisi dans sa fiche). */
    @Before
    fun factureFaiteParLaFacturation() {
        ouvrirSession()
        val vente = Vente.facturation(Vente.boutique(), 4)

        val fiche = Vente.saisirClient(vente, "Awa Traoré", "70112233")
        waitUntil { !fiche.isShowing }

        vente.findViewById<View>(R.id.btnValiderImprimer).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveAndQuit).performClick()
        waitUntil { vente.isFinishing }
        // Exactly one invoice must exist after the sale, or single() fails the setup; the tests
        // compare against its code, uuid and amount.
        facture = runBlocking { db.factureDao().getAllFacturesForSync() }.single()
    }

    private fun chercherEtChoisir(activity: CreanceFactureActivity) {
        activity.findViewById<EditText>(R.id.etRecherche).setText("Awa")
        activity.findViewById<View>(R.id.btnRechercher).performClick()
        val resultats = activity.findViewById<RecyclerView>(R.id.recyclerViewResultats)
        // Waits for exactly one hit; a second invoice matching "Awa" would make the test time out
        // here.
        waitUntil { resultats.adapter?.itemCount == 1 }
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        resultats.measure(0, 0); resultats.layout(0, 0, 1000, 2000)
        resultats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardFacture).performClick()
    }

    @Test
    fun factureTrouveeDevientUneCreanceLiee() {
        val activity = Robolectric.buildActivity(CreanceFactureActivity::class.java).setup().get()
        chercherEtChoisir(activity)
        // Le téléphone de la facture est repris dans le formulaire une fois la facture choisie
        val telephone = vueEcran<EditText>(activity, R.id.etTelephoneClient)
        waitUntil { telephone.text.isNotEmpty() }
        assertEquals("70112233", telephone.text.toString())
        // vueEcran is used because result cards can carry the same ids as the form; it skips
        // RecyclerView subtrees.
        assertEquals(facture.codeFacture, vueEcran<TextView>(activity, R.id.tvNumeroFacture).text.toString())

        vueEcran<View>(activity, R.id.btnValiderCreance).performClick()
        waitUntil { activity.isFinishing }
        val creance = runBlocking { db.creanceDao().getCreanceByFactureUuid(facture.uuid) }!!
        assertEquals("FACTURE", creance.typeCreance)
        assertEquals(facture.codeFacture, creance.codeFacture)
        assertEquals("Awa Traoré", creance.clientNom)
        assertEquals(6000.0, facture.montantTTC, 0.01)
        // The receivable opens with the whole invoice total outstanding, compared with zero
        // tolerance.
        assertEquals(facture.montantTTC, creance.montantRestant, 0.0)
        assertEquals("EN_COURS", creance.statut)
    }

    @Test
    fun uneSecondeCreancePourLaMemeFactureEstRefusee() {
        val premiere = Robolectric.buildActivity(CreanceFactureActivity::class.java).setup().get()
        chercherEtChoisir(premiere)
        waitUntil { vueEcran<EditText>(premiere, R.id.etTelephoneClient).text.isNotEmpty() }
        vueEcran<View>(premiere, R.id.btnValiderCreance).performClick()
        waitUntil { premiere.isFinishing }

        val seconde = Robolectric.buildActivity(CreanceFactureActivity::class.java).setup().get()
        chercherEtChoisir(seconde)
        // Reads the latest dialog's standard message text, or an empty string when it has no
        // message view, so the wait below can poll it repeatedly.
        val message = { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString() ?: "" }
        waitUntil { message().startsWith("Une créance existe déjà") }
        // The refusal message must name the code of the receivable that the first screen created.
        assertTrue(message().contains(runBlocking { db.creanceDao().getCreanceByFactureUuid(facture.uuid) }!!.codeCreance))
        // Only the first receivable is stored; the refused attempt writes nothing.
        assertEquals(1, runBlocking { db.creanceDao().getAllCreancesList() }.size)
    }
}
