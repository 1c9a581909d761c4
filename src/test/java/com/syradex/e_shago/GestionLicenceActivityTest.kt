/*
 * Robolectric test that follows a refused licence from the licence screen to the dashboard. It
 * creates an enterprise with no local licence and opens the licence screen with that enterprise's
 * code. The test expects a refusal toast when the screen opens and again after "Actualiser", with
 * no licence row saved. It then opens the dashboard as admin and waits for its sale controls to be
 * locked. Before and after each test the database is closed, so the shared AppDatabase instance is
 * not reused across tests.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.View
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.repository.EntrepriseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GestionLicenceActivityTest {

    /**
     * Application context from Robolectric, used both to open the database and to build the
     * activity intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun avant() {
        // Closing first means the getDatabase call inside the test reopens the database rather
        // than using one a previous test left open.
        AppDatabase.closeDatabase()
        StandIn.enLigne()
        Vente.workManager(synchrone = false)
    }

    @After
    fun apres() = AppDatabase.closeDatabase()

    /**
     * Returns the latest toast text only when it starts with the refusal prefix, and null
     * otherwise, so any other toast counts as no refusal.
     */
    private fun refus() = ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("❌ Licence refusée") }

    @Test
    fun actualisationRefuseeLeTableauDeBordResteVerrouille() {
        // Freshly generated code, so no licence row can already exist for it.
        val code = Entreprise.generateCodeEntreprise()
        val db = AppDatabase.getDatabase(app)
        runBlocking {
            EntrepriseRepository(db.entrepriseDao()).insertEntreprise(Entreprise(codeEntreprise = code, nomPrenom = "Ama Owusu",
                tel = "+22899000005", email = "ama@pharmacie.test", nomEntreprise = "Pharmacie Ama", adresse = "Kara"))
        }

        // Ouverte depuis les paramètres (code en extra) : sans licence locale, l'écran la demande au serveur.
        val ecran = Robolectric.buildActivity(GestionLicenceActivity::class.java,
            Intent(app, GestionLicenceActivity::class.java).putExtra("code_entreprise", code)).setup().get()
        // The screen asks the server as soon as it is set up, so a refusal must appear before any
        // click.
        assertNotNull(StandIn.attendre { refus() })
        // Clearing the toasts means the next check can only pass on a refusal raised by the
        // refresh click, not on the one already seen.
        ShadowToast.reset()
        ecran.findViewById<View>(R.id.btnActualiser).performClick()
        assertNotNull(StandIn.attendre { refus() })
        // Two refusals must leave no licence stored for this code.
        assertNull(runBlocking { db.licenceDao().getLicenceByEntreprise(code) })

        // Le tableau de bord interroge lui aussi le serveur, puis verrouille faute de licence.
        // Écran tactile comme sur un téléphone : un champ qui rend le focus n'est pas refocalisé.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // The admin role is passed as an extra, so only the licence check explains the lock.
        val tableau = Robolectric.buildActivity(DashboardActivity::class.java,
            Intent(app, DashboardActivity::class.java).putExtra(DashboardActivity.EXTRA_USER_ROLE, "admin")).setup().get()
        // The wait yields the new-sale menu only once it is no longer clickable, so null here
        // means the dashboard never locked.
        val menu = StandIn.attendre { tableau.findViewById<View>(R.id.menuNouvelleVente).takeIf { !it.isClickable } }
        assertNotNull(menu)
        assertFalse(tableau.findViewById<View>(R.id.etSearch).isEnabled)
        // isShown is also false when a parent is hidden, so this only requires that the button is
        // not visible to the user.
        assertFalse(tableau.findViewById<View>(R.id.fabNouvelleVente).isShown)
        // Beyond this enterprise, no active licence at all may be stored.
        assertNull(runBlocking { db.licenceDao().getActiveLicence() })
    }
}
