/*
 * Tests password recovery end to end against the stub server. A company and its account are first
 * registered on the server through ApiClient and also stored locally with the same company code.
 * The test then fills the forgot-password form, reads the reset code from the server log, confirms
 * it and follows the LoginActivity intent this starts. It checks that the device's users were
 * replaced by the server's accounts and that the recovered password opens a session. The database
 * is closed before and after the test, and StandIn.enLigne() runs before it.
 */
package com.syradex.e_shago

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RegisterRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.repository.EntrepriseRepository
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
class ForgotPasswordActivityTest {

    /**
     * The Robolectric application is the context used to open the same database the activities
     * use.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun avant() {
        AppDatabase.closeDatabase()
        StandIn.enLigne()
    }

    @After
    fun apres() = AppDatabase.closeDatabase()

    @Test
    fun leCodeRecuParMailRameneLesComptesDuServeurEtLeMotDePasseOuvreLaSession() {
        // L'entreprise de Mariam est inscrite sur le serveur (compte mariam / motSecret9) et sur cet appareil.
        val code = Entreprise.generateCodeEntreprise()
        val db = AppDatabase.getDatabase(app)
        // runBlocking is needed because both the API call and the repository insert are suspend
        // functions.
        runBlocking {
            ApiClient.apiService.registerEntreprise(RegisterRequest(code, Entreprise.generateDeviceId(), "Mariam Sow",
                "+221770000003", "mariam@epicerie.test", "Épicerie Mariam", "Dakar", null, null, null, "mariam", "motSecret9"))
            EntrepriseRepository(db.entrepriseDao()).insertEntreprise(Entreprise(codeEntreprise = code, nomPrenom = "Mariam Sow",
                tel = "+221770000003", email = "mariam@epicerie.test", nomEntreprise = "Épicerie Mariam", adresse = "Dakar"))
        }

        val ecran = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        ecran.findViewById<EditText>(R.id.etUserInfo).setText("mariam")
        ecran.findViewById<EditText>(R.id.etEntrepriseEmail).setText("mariam@epicerie.test")
        ecran.findViewById<View>(R.id.btnSendCode).performClick()
        // The second step's card only becomes visible after the code has been sent, so it marks
        // the end of the network request.
        StandIn.attendre { ecran.findViewById<View>(R.id.cardStep2).takeIf { it.visibility == View.VISIBLE } }!!

        // Le code arrive par e-mail (journal du serveur).
        val mail = StubServer.LOG.last { it.startsWith("code de réinitialisation pour mariam") }
        ecran.findViewById<EditText>(R.id.etCode).setText(mail.takeLast(6))
        ecran.findViewById<View>(R.id.btnConfirmCode).performClick()
        // A valid code sends the user to LoginActivity rather than keeping them on this screen.
        val versConnexion = StandIn.attendre { shadowOf(ecran).nextStartedActivity }!!
        assertEquals(LoginActivity::class.java.name, versConnexion.component?.className)

        // Les comptes de l'appareil sont remplacés par ceux du serveur.
        val comptes = runBlocking { db.userDao().getAllUsersList() }
        // The device keeps exactly the server's single account, tied to the company code used at
        // registration.
        assertEquals(listOf("mariam"), comptes.map { it.login })
        assertEquals(code, comptes.single().codeEntreprise)
        // The "admin" login no longer exists on the device once the server's accounts have
        // replaced the local ones.
        assertNull(runBlocking { db.userDao().getUserByLogin("admin") })

        // Intent(versConnexion) copies the started intent, so any extras it carries reach
        // LoginActivity as they would in the app.
        val connexion = Robolectric.buildActivity(LoginActivity::class.java, Intent(versConnexion)).setup().get()
        connexion.findViewById<EditText>(R.id.etUsername).setText("mariam")
        connexion.findViewById<EditText>(R.id.etPassword).setText("motSecret9")
        connexion.findViewById<View>(R.id.btnLogin).performClick()
        // A successful login starts LoadingTransitionActivity; a wrong password would start
        // nothing, and the wait would end with null.
        assertEquals(LoadingTransitionActivity::class.java.name,
            StandIn.attendre { shadowOf(connexion).nextStartedActivity }?.component?.className)
    }
}
