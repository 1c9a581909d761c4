/*
 * Robolectric tests of SyncActivity. The first test checks that data sent to the cloud from one
 * device come back after the local database is deleted. The second checks that closing the screen
 * during a restore leaves the local database in place. Each test starts and ends with AppDatabase
 * closed, so every getDatabase call opens a new instance. Data reach the server through ApiClient
 * and SyncService, and the screen is driven by typing and clicks. The test never knows the
 * verification code in advance: confirmerParEmail reads it from StubServer.LOG.
 */
package com.syradex.e_shago

import android.view.View
import android.widget.EditText
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RegisterRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.repository.EntrepriseRepository
import com.syradex.e_shago.data.sync.SyncService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SyncActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun avant() {
        // Closing first means the next getDatabase call opens a new instance, so no database
        // object carries over from the previous test.
        AppDatabase.closeDatabase()
        StandIn.start()
    }

    @After
    fun apres() = AppDatabase.closeDatabase()

    /** Saisit l'e-mail, puis le code que le serveur y a envoyé, et lance la restauration. */
    private fun confirmerParEmail(ecran: SyncActivity, email: String) {
        ecran.findViewById<EditText>(R.id.etEmail).setText(email)
        ecran.findViewById<View>(R.id.btnVerifyEmail).performClick()
        // The code card is used only once it is visible; the !! makes the helper fail here if
        // attendre gives back null instead of the card.
        StandIn.attendre(400) { ecran.findViewById<View>(R.id.cardStep2).takeIf { it.visibility == View.VISIBLE } }!!
        // Only the newest log entry for this address is taken, so an older code sent to the same
        // address is ignored; the six-digit code is the last six characters of that entry.
        val mail = StubServer.LOG.last { it.startsWith("code de vérification pour $email") }
        ecran.findViewById<EditText>(R.id.etCode).setText(mail.takeLast(6))
        ecran.findViewById<View>(R.id.btnConfirmCode).performClick()
    }

    @Test
    fun lesDonneesEnvoyeesAuCloudReviennentSurUneBaseNeuve() {
        // Premier appareil : l'entreprise est inscrite, un produit et une dépense sont saisis puis envoyés.
        val code = Entreprise.generateCodeEntreprise()
        val produit = Produit(nomProduit = "Cahier 200 pages", unite = "pièce", prixVente = 750.0, stock = 40)
        val depense = Depense(titre = "Loyer boutique", montant = 60000.0)
        val reception = ReceptionMarchandise(documentUuid = "", numeroDocument = "BC-001", numeroReception = "REC-1", fournisseurNom = "Sahel Distribution")
        // The movement points at the product through its uuid, the same key used later to look
        // both of them up in the new database.
        val entree = MouvementStock(produitUuid = produit.uuid, produitId = 1, produitNom = "Cahier 200 pages",
            typeMouvement = TypeMouvement.ENTREE_RECEPTION, quantite = 40.0, stockAvant = 0.0, stockApres = 40.0)
        runBlocking {
            // The user login is registered only on the server and is never written locally, so
            // finding it in userDao after the restore shows that it came from the cloud.
            ApiClient.apiService.registerEntreprise(RegisterRequest(code, Entreprise.generateDeviceId(), "Yao Koffi",
                "+22507000004", "yao@librairie.test", "Librairie Yao", "Bouaké", null, null, null, "yao", "livre77"))
            val db = AppDatabase.getDatabase(app)
            EntrepriseRepository(db.entrepriseDao()).insertEntreprise(Entreprise(codeEntreprise = code, nomPrenom = "Yao Koffi",
                tel = "+22507000004", email = "yao@librairie.test", nomEntreprise = "Librairie Yao", adresse = "Bouaké"))
            db.produitDao().insertProduit(produit)
            db.depenseDao().insert(depense)
            db.receptionMarchandiseDao().insert(reception)
            db.mouvementStockDao().insert(entree)
            // Everything is pushed in one call, and the test stops here if success is false,
            // before the database is removed.
            assertTrue(SyncService(app).syncAllToCloud(code).success)
        }

        // L'appareil est remplacé : sa base est fermée et effacée.
        AppDatabase.closeDatabase()
        // deleteDatabase returns true only when the file existed, so this also checks that the
        // first device really wrote to eshago_database.
        assertTrue(app.deleteDatabase("eshago_database"))

        // Nouvel appareil : e-mail, code reçu par e-mail, restauration.
        val ecran = Robolectric.buildActivity(SyncActivity::class.java).setup().get()
        confirmerParEmail(ecran, "yao@librairie.test")
        // A successful restore opens LoginActivity; if attendre gives back null, the next
        // assertion fails.
        val versConnexion = StandIn.attendre(400) { shadowOf(ecran).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, versConnexion?.component?.className)

        val neuve = AppDatabase.getDatabase(app)
        runBlocking {
            assertEquals(code, neuve.entrepriseDao().getFirstEntreprise()?.codeEntreprise)
            assertEquals("yao", neuve.userDao().getUserByLogin("yao")?.login)
            assertEquals("Cahier 200 pages", neuve.produitDao().getProduitByUuid(produit.uuid)?.nomProduit)
            // The stock of 40 that was saved must come back as the same Int.
            assertEquals(40, neuve.produitDao().getProduitByUuid(produit.uuid)?.stock)
            assertEquals(60000.0, neuve.depenseDao().getByUuid(depense.uuid)!!.montant, 0.0)
            assertEquals("Sahel Distribution", neuve.receptionMarchandiseDao().getByUuid(reception.uuid)?.fournisseurNom)
            // The restored reception must carry isSynced 1.
            assertEquals(1, neuve.receptionMarchandiseDao().getByUuid(reception.uuid)?.isSynced)
            assertEquals("Cahier 200 pages", neuve.mouvementStockDao().getByUuid(entree.uuid)?.produitNom)
        }
    }

    @Test
    fun lEcranFermePendantLaSynchronisationLaisseLaBaseEnPlace() {
        // L'appareil a déjà son entreprise et un produit saisi sur place.
        val produit = Produit(nomProduit = "Stylo bleu", unite = "pièce", prixVente = 150.0, stock = 90)
        runBlocking {
            ApiClient.apiService.registerEntreprise(RegisterRequest(Entreprise.generateCodeEntreprise(), Entreprise.generateDeviceId(),
                "Awa Diallo", "+22507000005", "awa@papeterie.test", "Papeterie Awa", "Abidjan", null, null, null, "awa", "cahier88"))
            AppDatabase.getDatabase(app).produitDao().insertProduit(produit)
        }
        // The controller is kept, not only the activity, because fermerPendantLeNettoyage needs it
        // to close the screen.
        val controle = Robolectric.buildActivity(SyncActivity::class.java).setup()
        val ecran = controle.get()
        confirmerParEmail(ecran, "awa@papeterie.test")

        // Le nettoyage commence, puis l'écran est fermé (rotation, retour) avant la fin de l'import.
        StandIn.fermerPendantLeNettoyage(controle)

        // The product typed in locally before the restore must still be there after the screen is
        // closed during the import.
        assertNotNull(runBlocking { AppDatabase.getDatabase(app).produitDao().getProduitByUuid(produit.uuid) })
    }
}
