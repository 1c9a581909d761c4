/*
 * Tests the prospection campaigns end to end: an administrator creates a campaign, opens its
 * detail, adds contacts, converts one and reads the computed counters; a second test checks that a
 * vendor opening the same campaign only counts their own contacts and amounts. Helpers log in as
 * the admin account the database creates itself, force RecyclerView rows onto the screen so they
 * can be clicked, and fill the add-contact dialog. Activities started by clicks are captured by
 * Robolectric and rebuilt from the recorded intent, so the detail screen receives the same extras.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProspectionActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * AppDatabase.closeDatabase runs before each test, so each one starts by reopening it through
     * getDatabase.
     */
    @Before
    fun baseNeuve() = AppDatabase.closeDatabase()

    /** La ligne [position] de la liste, mise à l'écran comme après un défilement. */
    private fun ligne(liste: RecyclerView, position: Int): View {
        // Unit tests have no real layout pass, so measuring and laying out at a fixed 1080x1920 is
        // what makes the RecyclerView bind the holder; without it findViewHolderForAdapterPosition
        // returns null.
        liste.scrollToPosition(position)
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        liste.layout(0, 0, 1080, 1920)
        return liste.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** L'administrateur que la base crée elle-même, en session comme après sa connexion, ouvre l'écran des campagnes. */
    private fun ecranEnAdministrateur(db: AppDatabase): ProspectionActivity {
        var adminId = 0L
        // The polling is needed because the admin row appears some time after the database opens;
        // the lambda keeps the id it found in adminId.
        waitUntil { adminId = runBlocking { db.userDao().getUserByLogin("admin") }?.id ?: 0L; adminId > 0 }
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", adminId).putString("user_role", "admin").commit()
        val activity = Robolectric.buildActivity(ProspectionActivity::class.java).setup().get()
        val fab = activity.findViewById<View>(R.id.fabAdd)
        // The add button is made visible once the admin role has been applied, which signals that
        // the screen is ready.
        waitUntil { fab.visibility == View.VISIBLE }
        return activity
    }

    /** Remplit le dialogue d'ajout de contact ouvert par le bouton + et l'enregistre. */
    private fun ajouterContact(detail: ProspectionDetailActivity, nom: String, montant: String) {
        detail.findViewById<View>(R.id.fabAddContact).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNom).setText(nom)
        // The same phone number is used for every contact; only the name and amount differ.
        dialog.findViewById<EditText>(R.id.etTelephone).setText("90112233")
        dialog.findViewById<EditText>(R.id.etMontantPotentiel).setText(montant)
        dialog.findViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun campagneCreeePuisContactsAjoutesEtConvertis() {
        val db = AppDatabase.getDatabase(app)
        val activity = ecranEnAdministrateur(db)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // Un titre vide est refusé
        dialog.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Le titre est obligatoire", dialog.findViewById<EditText>(R.id.etTitre).error)
        dialog.findViewById<EditText>(R.id.etTitre).setText("Marché de Wadata")
        // The target of 4 contacts is kept apart from the progress computed later.
        dialog.findViewById<EditText>(R.id.etObjectifContacts).setText("4")
        dialog.findViewById<View>(R.id.btnSave).performClick()

        val liste = activity.findViewById<RecyclerView>(R.id.recyclerProspections)
        waitUntil { liste.adapter?.itemCount == 1 }
        val prospection = runBlocking { db.prospectionDao().getAll().first() }.single()
        assertEquals("Marché de Wadata", prospection.titre)
        // A newly created campaign starts in the PLANIFIEE status.
        assertEquals("PLANIFIEE", prospection.statut)

        // La campagne touchée ouvre son détail
        ligne(liste, 0).performClick()
        // The click does not open a screen; Robolectric records the intent, which is checked and
        // then used to build the detail activity.
        val versDetail = shadowOf(activity).nextStartedActivity
        assertEquals(ProspectionDetailActivity::class.java.name, versDetail.component?.className)
        assertEquals(prospection.id, versDetail.getLongExtra("prospection_id", 0))

        val detail = Robolectric.buildActivity(ProspectionDetailActivity::class.java, versDetail).setup().get()
        val contacts = detail.findViewById<RecyclerView>(R.id.recyclerContacts)
        // The adapter being set shows the detail has loaded its campaign, so contacts can be
        // added.
        waitUntil { contacts.adapter != null }
        ajouterContact(detail, "Moussa", "50000")
        waitUntil { contacts.adapter?.itemCount == 1 }
        ajouterContact(detail, "Fati", "25000")
        waitUntil { contacts.adapter?.itemCount == 2 }

        // Le statut du premier contact passe à « Converti » par son badge
        ligne(contacts, 0).findViewById<View>(R.id.tvStatut).performClick()
        val choix = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 4 of the status chooser is the converted status.
        choix.listView.performItemClick(null, 4, 4L)
        val convertis = detail.findViewById<TextView>(R.id.tvConvertis)
        waitUntil { convertis.text.toString() == "1" }

        assertEquals("1", convertis.text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.tvTotalContacts).text.toString())
        // 50% is 1 converted out of 2 contacts, not out of the target of 4, which would give 25%.
        assertEquals("50%", detail.findViewById<TextView>(R.id.tvProgression).text.toString())
        // Potentiel : somme des montants saisis ; réalisé : rien n'a encore été encaissé
        assertEquals("75K FCFA", detail.findViewById<TextView>(R.id.tvMontantPotentiel).text.toString())
        assertEquals("0 FCFA", detail.findViewById<TextView>(R.id.tvMontantRealise).text.toString())
    }

    @Test
    fun vendeurNeVoitQueLesMontantsDeSesContacts() {
        val db = AppDatabase.getDatabase(app)
        val activity = ecranEnAdministrateur(db)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.etTitre).setText("Marché de Wadata")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        val liste = activity.findViewById<RecyclerView>(R.id.recyclerProspections)
        waitUntil { liste.adapter?.itemCount == 1 }
        ligne(liste, 0).performClick()
        val versDetail = shadowOf(activity).nextStartedActivity

        // L'administrateur ajoute un contact de 50 000
        val detailAdmin = Robolectric.buildActivity(ProspectionDetailActivity::class.java, versDetail).setup().get()
        waitUntil { detailAdmin.findViewById<RecyclerView>(R.id.recyclerContacts).adapter != null }
        ajouterContact(detailAdmin, "Moussa", "50000")
        waitUntil { detailAdmin.findViewById<RecyclerView>(R.id.recyclerContacts).adapter?.itemCount == 1 }

        // Un vendeur ouvre la même campagne et ajoute le sien, de 25 000
        val vendeurId = runBlocking { db.userDao().insertUser(User(nomPrenom = "Issa Vente", typeCompte = "vendeur", login = "issa", password = "secret")) }
        // Copies the admin's intent to keep prospection_id, and overrides user_id and user_role so
        // the detail opens for the vendor.
        val versDetailVendeur = android.content.Intent(versDetail).putExtra("user_id", vendeurId).putExtra("user_role", "user")
        val detail = Robolectric.buildActivity(ProspectionDetailActivity::class.java, versDetailVendeur).setup().get()
        val contacts = detail.findViewById<RecyclerView>(R.id.recyclerContacts)
        waitUntil { contacts.adapter != null }
        ajouterContact(detail, "Fati", "25000")
        waitUntil { contacts.adapter?.itemCount == 1 }
        val potentiel = detail.findViewById<TextView>(R.id.tvMontantPotentiel)
        // Both values are awaited together, since the admin's 50000 contact must be left out,
        // giving 1 and 25K instead of 2 and 75K.
        waitUntil { detail.findViewById<TextView>(R.id.tvTotalContacts).text.toString() == "1" && potentiel.text.toString() == "25K FCFA" }
        assertEquals("1", detail.findViewById<TextView>(R.id.tvTotalContacts).text.toString())
        assertEquals("25K FCFA", potentiel.text.toString())
    }
}
