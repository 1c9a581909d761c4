/*
 * Tests the dashboard reached through the real login flow. The @Before step resets the database,
 * prepares the server and WorkManager helpers, registers the company through EntrepriseRepository
 * and waits for the admin account. tableauDeBord logs in as admin and opens DashboardActivity with
 * the name and role copied from the transition intent. It then waits for the licence dialog. Tests
 * cover KPIs, locked product creation, manual sync, logout, tile navigation, and the notifications
 * fetched by the transition screen; attendre is the shared polling loop.
 */
package com.syradex.e_shago

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.repository.EntrepriseRepository
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase

    @Before
    fun compte() = runBlocking {
        AppDatabase.closeDatabase()
        StandIn.enLigne(validee = true)
        // Écran tactile, comme sur un téléphone (sans cela le champ de recherche prend le focus à l'ouverture).
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        Vente.workManager(synchrone = false)
        // Comme LoginActivityTest : l'entreprise par le dépôt de l'inscription, l'admin créé par la base.
        db = AppDatabase.getDatabase(app)
        EntrepriseRepository(db.entrepriseDao()).insertEntreprise(
            Entreprise(nomPrenom = "Awa Diallo", tel = "90000000", email = "awa@boutique.example",
                nomEntreprise = "Boutique Awa", adresse = "Niamey"))
        // Up to 100 polls of 20 ms, about 2 s, for the admin user that the database creates;
        // nothing fails here if it never appears.
        repeat(100) { if (db.userDao().getUserByLogin("admin") == null) Thread.sleep(20) }
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    /**
     * Each round advances the main looper by 100 ms of virtual time, checks cond, then sleeps 20
     * ms of real time. After 300 rounds it returns silently, leaving the following assertion to
     * fail.
     */
    private fun attendre(cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
    }

    /** Connexion par l'écran de connexion (admin / admin) : l'écran de transition qu'elle lance. */
    private fun connexion(): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etUsername).setText("admin")
        login.findViewById<EditText>(R.id.etPassword).setText("admin")
        login.findViewById<View>(R.id.btnLogin).performClick()
        var transition: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in transition on the round it
        // appears.
        attendre { transition = shadowOf(login).nextStartedActivity; transition != null }
        return transition!!
    }

    /** Le tableau de bord tel que la transition l'ouvre après la connexion. */
    private fun tableauDeBord(): DashboardActivity {
        val transition = connexion()
        // Only the user name and role extras are copied from the transition intent into a fresh
        // dashboard intent.
        val intent = Intent(app, DashboardActivity::class.java)
            .putExtra(DashboardActivity.EXTRA_USER_NAME, transition.getStringExtra(LoadingTransitionActivity.EXTRA_USER_NAME))
            .putExtra(DashboardActivity.EXTRA_USER_ROLE, transition.getStringExtra(LoadingTransitionActivity.EXTRA_USER_ROLE))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        // La vérification de licence a fini quand son dialogue s'affiche.
        attendre { ShadowDialog.getLatestDialog()?.isShowing == true }
        return dashboard
    }

    /**
     * Keeps only digits, so grouping separators and currency text do not matter: an amount shown
     * as 15 000 with any suffix reads "15000".
     */
    private fun chiffres(activity: DashboardActivity, id: Int) =
        activity.findViewById<TextView>(id).text.filter { it.isDigit() }.toString()

    @Test
    fun indicateursDesVentesCreancesEtAlertesStock() {
        runBlocking {
            // A validated 15000 invoice, an 8000 receivable and a product with stock 0 drive the
            // expected revenue, receivables, a badge of 1 and one stock-out alert.
            db.factureDao().insertFacture(Facture(codeFacture = "F-1", statut = "validee", montantTTC = 15000.0))
            db.creanceDao().insertCreance(Creance(codeCreance = "C-1", clientNom = "Moussa", clientTelephone = "90112233",
                montantInitial = 8000.0, montantRestant = 8000.0))
            db.produitDao().insertProduit(Produit(nomProduit = "Riz", unite = "Kg", prixVente = 800.0, stock = 0))
        }
        val dashboard = tableauDeBord()
        attendre { chiffres(dashboard, R.id.tvKpiCaMois) == "15000" }

        assertEquals("15000", chiffres(dashboard, R.id.tvKpiCaMois))
        assertEquals("8000", chiffres(dashboard, R.id.tvKpiCreances))
        assertEquals("1", dashboard.findViewById<TextView>(R.id.tvBadgeFactures).text.toString())
        val alertes = dashboard.findViewById<LinearLayout>(R.id.alertsContainer)
        // The first alert line must equal the alerte_rupture string formatted with a count of 1.
        assertEquals(app.getString(R.string.alerte_rupture, 1), (alertes.getChildAt(0) as TextView).text.toString())
        // Activité récente : la facture du jour est une ligne, après le texte « aucune activité » masqué.
        val recents = dashboard.findViewById<LinearLayout>(R.id.recentActivityContainer)
        attendre { recents.childCount > 1 }
        // Child 1 is the first activity row. Inside it, child 0 is a LinearLayout whose first
        // TextView must show the invoice code.
        val ligne = (recents.getChildAt(1) as LinearLayout).getChildAt(0) as LinearLayout
        assertEquals("F-1", (ligne.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.tvNoRecentActivity).visibility)
    }

    @Test
    fun ajoutProduitRefuseSansLicence() {
        // Le serveur de licences (stand-in) refuse : aucune licence locale, l'écran se verrouille.
        val dashboard = tableauDeBord()
        // Tapping the add-product tile must show an expired-licence dialog and insert no product.
        dashboard.findViewById<View>(R.id.menuAjouterProduit).performClick()
        attendre { ShadowDialog.getLatestDialog() is AlertDialog }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Votre licence a expiré"))
        assertEquals(0, runBlocking { db.produitDao().getCount() })
    }

    @Test
    fun synchronisationManuelleEnvoieLesLignes() {
        runBlocking { db.produitDao().insertProduit(Produit(nomProduit = "Savon", unite = "Pièce", prixVente = 500.0, stock = 4)) }
        val dashboard = tableauDeBord()
        // The first dialog asks for confirmation; its positive button starts the sync.
        dashboard.findViewById<View>(R.id.btnSyncToCloud).performClick()
        attendre { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The result dialog is recognised by "Total" in its message; the one product inserted
        // above must be reported as added.
        attendre { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("Total") == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Produits: 1 ajoutés"))
    }

    @Test
    fun deconnexionRetourneALaConnexion() {
        val dashboard = tableauDeBord()
        dashboard.findViewById<View>(R.id.drawerLogout).performClick()
        attendre { dashboard.isFinishing }

        val suivant = shadowOf(dashboard).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, suivant.component?.className)
        // The intent must carry exactly these two flags, so the login screen starts in a cleared
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, suivant.flags)
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun tuilesOuvrentLeursEcrans() {
        val dashboard = tableauDeBord()
        // Au démarrage : mises à jour vérifiées (check_update.php) et présence signalée (heartbeat.php, une fois par minute)
        val code = runBlocking { db.entrepriseDao().getFirstEntreprise()!!.codeEntreprise }
        // StubServer.LOG must hold the update check with this company's code and at least one
        // heartbeat entry.
        attendre { "check_update $code" in StubServer.LOG && StubServer.LOG.any { it.startsWith("heartbeat ") } }
        assertTrue("check_update $code" in StubServer.LOG && StubServer.LOG.any { it.startsWith("heartbeat ") })
        dashboard.findViewById<View>(R.id.menuCalculatrice).performClick()
        // The calculator tile starts its activity at once, so no wait is needed here.
        assertEquals(CalculatriceActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        dashboard.findViewById<View>(R.id.drawerSettings).performClick()
        // Settings starts later, so the test polls with peek, which does not consume the intent,
        // before reading it.
        attendre { shadowOf(dashboard).peekNextStartedActivity() != null }
        assertEquals(ParametresActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }

    @Test
    fun transitionRecupereLesNotificationsSystemePuisOuvreLeTableauDeBord() {
        // Côté serveur (stand-in) : une notification système publiée pour l'entreprise.
        val code = runBlocking { db.entrepriseDao().getFirstEntreprise()!!.codeEntreprise }
        // Posts a notifications_systeme row with uuid n-1 for this company to the sync endpoint,
        // so the transition screen has something to fetch.
        val cnx = java.net.URL("https://server.example/backend_shago/sync_database.php").openConnection() as java.net.HttpURLConnection
        cnx.requestMethod = "POST"; cnx.doOutput = true
        cnx.outputStream.write(("action=sync&table=notifications_systeme&code_entreprise=$code&data=" +
            java.net.URLEncoder.encode("""[{"uuid":"n-1","titre":"Maintenance","message":"Serveur en maintenance dimanche"}]""", "UTF-8")).toByteArray())
        // The server must accept the row before the login flow starts.
        assertEquals(200, cnx.responseCode)

        // The transition screen is started with the intent that login produced, so it receives the
        // same extras.
        val loading = Robolectric.buildActivity(LoadingTransitionActivity::class.java, connexion()).setup().get()
        var suivant: Intent? = null
        attendre { suivant = shadowOf(loading).nextStartedActivity; suivant != null }

        assertEquals(DashboardActivity::class.java.name, suivant?.component?.className)
        // The notification must now be stored locally under the uuid posted above.
        val notification = runBlocking { db.notificationDao().getNotificationSystemeByUuid("n-1") }
        assertEquals("Maintenance", notification?.titre)
    }
}
