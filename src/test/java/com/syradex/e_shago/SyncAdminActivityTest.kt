/*
 * Robolectric tests of SyncAdminActivity, reached the way LoginActivity opens it. The tests cover
 * restoring a company from the cloud with an e-mailed code, resuming a pending code when the
 * screen is reopened, refusing a wrong or badly typed code or address, and closing the screen
 * during a restore. inscrire registers the company on the server and on the device. ecranAdmin
 * opens the screen, demanderCode sends the address and reads the code back from StubServer.LOG,
 * and confirmer types the code. The database is closed around every test so that each getDatabase
 * call opens it afresh.
 */
package com.syradex.e_shago

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RegisterRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.repository.EntrepriseRepository
import com.syradex.e_shago.data.sync.SyncService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SyncAdminActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun avant() {
        // The database is closed first so that getDatabase opens a new one; StandIn.enLigne is
        // called before every test.
        AppDatabase.closeDatabase()
        StandIn.enLigne()
    }

    @After
    fun apres() = AppDatabase.closeDatabase()

    /** L'entreprise inscrite sur le serveur (administrateur [login]) et sur cet appareil ; rend son code. */
    private fun inscrire(email: String, login: String): String {
        // A new code is generated on every call, so tests that call inscrire do not share a
        // company.
        val code = Entreprise.generateCodeEntreprise()
        runBlocking {
            // The company is registered on the server with login as its administrator and then
            // written to the local database too, so the screen starts on a device that already has
            // it.
            ApiClient.apiService.registerEntreprise(RegisterRequest(code, Entreprise.generateDeviceId(), "Issa Traoré",
                "+22376000001", email, "Quincaillerie Issa", "Bamako", null, null, null, login, "sesame12"))
            EntrepriseRepository(AppDatabase.getDatabase(app).entrepriseDao()).insertEntreprise(Entreprise(codeEntreprise = code,
                nomPrenom = "Issa Traoré", tel = "+22376000001", email = email, nomEntreprise = "Quincaillerie Issa", adresse = "Bamako"))
        }
        return code
    }

    /** L'écran tel que la connexion l'ouvre : « Synchroniser » puis « Administrateur ». */
    private fun ecranAdmin(): SyncAdminActivity {
        val connexion = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The screen is reached as a user would reach it: Synchroniser on the login screen opens a
        // list dialog, and its first item is taken as Administrateur.
        connexion.findViewById<View>(R.id.btnSync).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        // SyncAdminActivity is built from the exact intent that LoginActivity started, so any
        // extras put there reach the screen.
        return Robolectric.buildActivity(SyncAdminActivity::class.java, shadowOf(connexion).nextStartedActivity).setup().get()
    }

    /** Saisit l'adresse, demande le code et le lit dans l'e-mail envoyé (journal du serveur). */
    private fun demanderCode(ecran: SyncAdminActivity, email: String): String {
        ecran.findViewById<EditText>(R.id.etEmail).setText(email)
        ecran.findViewById<View>(R.id.btnVerifyEmail).performClick()
        StandIn.attendre { ecran.findViewById<View>(R.id.cardStep2).takeIf { it.visibility == View.VISIBLE } }!!
        // The code is the last six characters of the newest log entry for this address.
        return StubServer.LOG.last { it.startsWith("code de vérification pour $email") }.takeLast(6)
    }

    private fun confirmer(ecran: SyncAdminActivity, code: String) {
        ecran.findViewById<EditText>(R.id.etCode).setText(code)
        ecran.findViewById<View>(R.id.btnConfirmCode).performClick()
    }

    @Test
    fun leCodeRecuRameneLeCompteEtLesDonneesDuCloudSurUnAppareilNeuf() {
        // The notification permission is granted so that the success notification checked at the
        // end can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val code = inscrire("issa@quincaillerie.test", "issa")
        val produit = Produit(nomProduit = "Marteau", unite = "pièce", prixVente = 3500.0, stock = 12)
        runBlocking {
            AppDatabase.getDatabase(app).produitDao().insertProduit(produit)
            assertTrue(SyncService(app).syncAllToCloud(code).success)
        }
        // L'appareil est remplacé : sa base est effacée.
        AppDatabase.closeDatabase()
        assertTrue(app.deleteDatabase("eshago_database"))

        val ecran = ecranAdmin()
        confirmer(ecran, demanderCode(ecran, "issa@quincaillerie.test"))
        val versConnexion = StandIn.attendre(400) { shadowOf(ecran).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, versConnexion?.component?.className)
        assertEquals(app.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast())

        val db = AppDatabase.getDatabase(app)
        runBlocking {
            assertEquals(code, db.entrepriseDao().getFirstEntreprise()?.codeEntreprise)
            // The login registered as administrator comes back with typeCompte admin, even though
            // no user was ever written locally.
            assertEquals("admin", db.userDao().getUserByLogin("issa")?.typeCompte)
            assertEquals(12, db.produitDao().getProduitByUuid(produit.uuid)?.stock)
        }
        // The preference is read with a default of 0, so the check passes only if a positive sync
        // time was stored.
        assertTrue(app.getSharedPreferences("auto_sync_settings", 0).getLong("last_sync_time", 0) > 0)
        // Notification de réussite au nom de l'entreprise, vérifications quotidiennes programmées.
        val textes = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // The whole list of texts is the failure message, so every posted notification is shown if
        // the expected one is missing.
        assertTrue(textes.toString(), "Les données de Quincaillerie Issa ont été synchronisées avec succès." in textes)
        // Exactly three alarms must be scheduled; one more or one fewer fails the test.
        assertEquals(3, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun leCodeEnAttenteReprendQuandLEcranEstRouvert() {
        val email = "awa@mercerie.test"
        inscrire(email, "awa")
        val premier = ecranAdmin()
        val code = demanderCode(premier, email)
        // The first screen is finished after the code is sent, so the reopened screen must pick up
        // the pending step on its own.
        premier.finish()

        // Rouvert (l'utilisateur est allé lire son e-mail) : l'étape du code est reprise pour la même adresse.
        val ecran = ecranAdmin()
        assertEquals(View.VISIBLE, ecran.findViewById<View>(R.id.cardStep2).visibility)
        assertEquals(email, ecran.findViewById<EditText>(R.id.etEmail).text.toString())
        // The message about the code must end with exactly this remaining-validity text.
        assertTrue(ecran.findViewById<TextView>(R.id.tvCodeSentMessage).text.endsWith("Code valide encore 14 minute(s)"))
        assertEquals("Un code de vérification est en attente pour $email", ShadowToast.getTextOfLatestToast())
        confirmer(ecran, code)
        assertEquals(LoginActivity::class.java.name, StandIn.attendre(400) { shadowOf(ecran).nextStartedActivity }?.component?.className)
    }

    @Test
    fun unCodeFauxEstRefuseEtLaBaseResteEnPlace() {
        val email = "kader@librairie.test"
        val code = inscrire(email, "kader")
        val ecran = ecranAdmin()
        val bon = demanderCode(ecran, email)
        // The wrong code always differs from the right one: if the server sent 000000 the test
        // types 111111, and otherwise it types 000000.
        confirmer(ecran, if (bon == "000000") "111111" else "000000")

        assertEquals("Code invalide", StandIn.attendre { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Code invalide" } })
        // After a refused code, the field is emptied, the overlay is gone, no activity is started
        // and the local company is untouched.
        assertEquals("", ecran.findViewById<EditText>(R.id.etCode).text.toString())
        assertEquals(View.GONE, ecran.findViewById<View>(R.id.loadingOverlay).visibility)
        assertNull(shadowOf(ecran).nextStartedActivity)
        assertEquals(code, runBlocking { AppDatabase.getDatabase(app).entrepriseDao().getFirstEntreprise() }?.codeEntreprise)
    }

    @Test
    fun adresseOuCodeMalSaisisNePartentPas() {
        val ecran = ecranAdmin()
        // An address without @ is refused on the device: the field shows the error and the code
        // card stays hidden.
        ecran.findViewById<EditText>(R.id.etEmail).setText("issa.quincaillerie.test")
        ecran.findViewById<View>(R.id.btnVerifyEmail).performClick()
        assertEquals(app.getString(R.string.error_email_invalid), ecran.findViewById<EditText>(R.id.etEmail).error)
        assertEquals(View.GONE, ecran.findViewById<View>(R.id.cardStep2).visibility)

        inscrire("moussa@boulangerie.test", "moussa")
        demanderCode(ecran, "moussa@boulangerie.test")
        // Five digits instead of six are refused on the field itself, and the loading overlay
        // stays gone.
        confirmer(ecran, "12345")
        assertEquals(app.getString(R.string.sync_code_invalid), ecran.findViewById<EditText>(R.id.etCode).error)
        assertEquals(View.GONE, ecran.findViewById<View>(R.id.loadingOverlay).visibility)
    }

    @Test
    fun lEcranFermePendantLaSynchronisationLaisseLaBaseEnPlace() {
        inscrire("seydou@cordonnerie.test", "seydou")
        val produit = Produit(nomProduit = "Cirage noir", unite = "pièce", prixVente = 500.0, stock = 30)
        runBlocking { AppDatabase.getDatabase(app).produitDao().insertProduit(produit) }
        // Unlike ecranAdmin, this builds the screen directly and keeps its controller for
        // fermerPendantLeNettoyage.
        val controle = Robolectric.buildActivity(SyncAdminActivity::class.java).setup()
        val ecran = controle.get()
        confirmer(ecran, demanderCode(ecran, "seydou@cordonnerie.test"))

        // Le nettoyage commence, puis l'écran est fermé (rotation, retour) avant la fin de l'import.
        StandIn.fermerPendantLeNettoyage(controle)

        assertNotNull(runBlocking { AppDatabase.getDatabase(app).produitDao().getProduitByUuid(produit.uuid) })
    }
}
