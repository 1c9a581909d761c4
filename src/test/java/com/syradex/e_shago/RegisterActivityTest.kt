/*
 * Tests the three-step registration wizard against the stub server. Its fields live in fragment
 * pages of a ViewPager2, so lookups fall back to fragment views. Each step is advanced with the
 * Next button plus 500 ms of looper time. The success path checks that the company and admin are
 * stored locally and on the server under the same id, and that the new account can log in. The
 * failure path checks that an empty name keeps the wizard on page 0 and opens nothing.
 */
package com.syradex.e_shago

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.syradex.e_shago.data.database.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun avant() {
        AppDatabase.closeDatabase()
        StandIn.enLigne()
    }

    @After
    fun apres() = AppDatabase.closeDatabase()

    /** Un champ de l'écran ou de la page (fragment) affichée. */
    private fun <T : View> vue(ecran: Activity, id: Int): T = StandIn.attendre {
        ecran.findViewById<T>(id) ?: (ecran as FragmentActivity).supportFragmentManager.fragments
            .firstNotNullOfOrNull { it.view?.findViewById<T>(id) }
    }!!

    private fun saisir(ecran: Activity, vararg champs: Pair<Int, String>) {
        for ((id, texte) in champs) vue<EditText>(ecran, id).setText(texte)
    }

    /** L'écran suivant que l'app a ouvert (la demande de permission des notifications est passée). */
    private fun ecranSuivant(ecran: Activity): Intent? =
        generateSequence { shadowOf(ecran).nextStartedActivity }.firstOrNull { it.component != null }

    private fun suivant(ecran: Activity) {
        ecran.findViewById<View>(R.id.btnNext).performClick()
        // 500 ms of looper time lets validation run and the pager move before the next fields are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun inscriptionCreeEntrepriseEtAdminPuisLeCompteSeConnecte() {
        val ecran = Robolectric.buildActivity(RegisterActivity::class.java).setup().visible().get()
        saisir(ecran, R.id.etNomPrenom to "Kofi Mensah", R.id.etTel to "+22890000001", R.id.etEmail to "kofi@quincaillerie.test")
        suivant(ecran)
        saisir(ecran, R.id.etNomEntreprise to "Quincaillerie Kofi", R.id.etAdresse to "Lomé")
        suivant(ecran)
        saisir(ecran, R.id.etLogin to "kofi", R.id.etPassword to "cle2024", R.id.etConfirmPassword to "cle2024")
        vue<CheckBox>(ecran, R.id.cbPrivacyPolicy).isChecked = true
        suivant(ecran)

        // Registration finishes asynchronously, so the test polls for the login intent.
        val versConnexion = StandIn.attendre { ecranSuivant(ecran) }!!
        assertEquals(LoginActivity::class.java.name, versConnexion.component?.className)

        // L'appareil garde l'entreprise et l'administrateur sous l'identifiant que le serveur a donné.
        val db = AppDatabase.getDatabase(app)
        val entreprise = runBlocking { db.entrepriseDao().getFirstEntreprise() }!!
        val admin = runBlocking { db.userDao().getUserByLogin("kofi") }!!
        assertEquals("Quincaillerie Kofi", entreprise.nomEntreprise)
        assertEquals("admin", admin.typeCompte)
        // The stub server's tables are keyed by company code, then table name, then row id.
        val serveur = StubServer.TABLES[entreprise.codeEntreprise]!!
        assertEquals("kofi@quincaillerie.test", serveur["entreprises"]!![entreprise.codeEntreprise]!!["email"])
        val adminServeur = serveur["users"]!!.values.single()
        assertEquals(admin.id, (adminServeur["id"] as Number).toLong())
        assertEquals("kofi", adminServeur["login"])

        // Le nouveau compte se connecte.
        val connexion = Robolectric.buildActivity(LoginActivity::class.java, Intent(versConnexion)).setup().get()
        connexion.findViewById<EditText>(R.id.etUsername).setText("kofi")
        connexion.findViewById<EditText>(R.id.etPassword).setText("cle2024")
        connexion.findViewById<View>(R.id.btnLogin).performClick()
        val suite = StandIn.attendre { shadowOf(connexion).nextStartedActivity }
        assertEquals(LoadingTransitionActivity::class.java.name, suite?.component?.className)
    }

    @Test
    fun nomVideBloqueLEtape1() {
        val ecran = Robolectric.buildActivity(RegisterActivity::class.java).setup().visible().get()
        saisir(ecran, R.id.etTel to "+22890000002", R.id.etEmail to "vide@boutique.test")
        suivant(ecran)

        // The missing name is reported as an error on the field itself.
        assertEquals(app.getString(R.string.error_nom_prenom_required), vue<EditText>(ecran, R.id.etNomPrenom).error)
        assertEquals(0, ecran.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // No screen was opened, so the intent sequence finds nothing.
        assertNull(ecranSuivant(ecran))
    }
}
