/*
 * Tests SyncService in two ways. The first maps server rows, given as plain maps, into document,
 * User and accreditation objects. The second runs full round trips with the cloud after
 * StandIn.start(). The round-trip tests close the shared database before and after, use a new code
 * from generateCodeEntreprise each time, and seed server data through ApiClient or
 * StubServer.TABLES. They cover restoring passwords without logging them, rows from two devices
 * that share a local id, and an invoice saved while the upload runs.
 */
package com.syradex.e_shago.data.sync

import com.syradex.e_shago.StandIn
import com.syradex.e_shago.api.ApiClient
import com.syradex.e_shago.api.RegisterRequest
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ContactProspection
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    private val service = SyncService(RuntimeEnvironment.getApplication())

    @Test
    fun documentAvecTypeEtStatutInconnusRevientEnDevisBrouillon() {
        // Unknown type and status strings fall back to DEVIS and BROUILLON, and is_delete given as
        // the number 1 comes out as isDelete == 1.
        val doc = service.mapToDocumentAdministratif(
            mapOf("uuid" to "d-1", "type_document" to "INCONNU", "statut" to "???", "montant_total" to 1500.0, "is_delete" to 1)
        )
        assertEquals(TypeDocument.DEVIS, doc.typeDocument)
        assertEquals(StatutDocument.BROUILLON, doc.statut)
        assertEquals(1500.0, doc.montantTotal, 0.0)
        assertEquals(1, doc.isDelete)
    }

    @Test
    fun utilisateurEtAccreditationDuServeur() {
        // Here id arrives as the Double 7.0 and must become the Long 7, and a missing type_compte
        // yields "invite". is_delete given as the string "1" becomes true. date_creation is parsed
        // with the pattern yyyy-MM-dd HH:mm:ss in the default locale and time zone into epoch
        // milliseconds, which is why the expected value is computed the same way.
        val user = service.mapToUser(
            mapOf("id" to 7.0, "login" to "caisse", "date_creation" to "2024-01-05 14:30:00", "is_delete" to "1")
        )
        assertEquals(7L, user.id)
        assertEquals("invite", user.typeCompte)
        assertTrue(user.isDelete)
        val attendu = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2024-01-05 14:30:00")!!.time
        assertEquals(attendu, user.dateCreation)

        // Un droit n'est accordé que pour la valeur 1 ; absent ou autre valeur = refusé
        val acc = service.mapToAccreditation(mapOf("acces_caisse" to 1, "acces_factures" to 2))
        assertTrue(acc.accesCaisse)
        assertFalse(acc.accesFactures)
        assertFalse(acc.accesParametres)
    }

    @Test
    fun lesMotsDePasseRestauresNePassentPasDansLeJournal() {
        // Closes any handle left by an earlier test, so getDatabase below opens the database again
        // for this run.
        AppDatabase.closeDatabase()
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val code = Entreprise.generateCodeEntreprise()
        runBlocking {
            // Registers an enterprise with a login and password on the server side.
            // restoreAllFromCloud(code) must then bring that user back locally with the password
            // unchanged.
            ApiClient.apiService.registerEntreprise(RegisterRequest(code, Entreprise.generateDeviceId(), "Fanta Koné",
                "+22370000002", "fanta@tissus.test", "Tissus Fanta", "Sikasso", null, null, null, "fanta", "pagne2024"))
            SyncService(app).restoreAllFromCloud(code)
            assertEquals("pagne2024", AppDatabase.getDatabase(app).userDao().getUserByLogin("fanta")?.password)
        }
        AppDatabase.closeDatabase()
        // ShadowLog collects the messages passed to android.util.Log during the test; none of them
        // may contain the restored password.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { "pagne2024" in it })
    }

    @Test
    fun leContactDUnAutreAppareilNEcrasePasLeContactLocalDeMemeId() {
        AppDatabase.closeDatabase()
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val code = Entreprise.generateCodeEntreprise()
        // Both contacts share prospectionId 1 but each has its own uuid, which is how the two are
        // told apart after the restore.
        val distant = ContactProspection(prospectionId = 1, nom = "Bamba", telephone = "+22507111111")
        val local = ContactProspection(prospectionId = 1, nom = "Ouattara", telephone = "+22507222222")
        runBlocking {
            // Premier appareil : son contact (id 1 chez lui) part au cloud.
            AppDatabase.getDatabase(app).contactProspectionDao().insert(distant)
            assertTrue(SyncService(app).syncContactsProspectionToCloud(code).success)
            AppDatabase.closeDatabase()
            // Deleting the database file stands for a second device with an empty database;
            // deleteDatabase returns true only if the file existed.
            assertTrue(app.deleteDatabase("eshago_database"))

            // Second appareil : son propre contact porte aussi l'id 1, puis il restaure.
            val db = AppDatabase.getDatabase(app)
            db.contactProspectionDao().insert(local)
            assertTrue(SyncService(app).restoreContactsProspectionFromCloud(code).success)
            // The restore must add the remote contact under its own uuid rather than overwrite the
            // local row that has the same local id.
            assertEquals("Ouattara", db.contactProspectionDao().getByUuid(local.uuid)?.nom)
            assertEquals("Bamba", db.contactProspectionDao().getByUuid(distant.uuid)?.nom)
        }
        AppDatabase.closeDatabase()
    }

    @Test
    fun laFactureSaisiePendantLEnvoiResteAEnvoyer() {
        AppDatabase.closeDatabase()
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val code = Entreprise.generateCodeEntreprise()
        val dao = AppDatabase.getDatabase(app).factureDao()
        val nouvelle = Facture(codeFacture = Facture.generateCodeFacture(), montantTTC = 3000.0)
        // Le serveur reçoit l'envoi pendant que la caisse enregistre une nouvelle facture.
        val factures = object : LinkedHashMap<String, MutableMap<String, Any>>() {
            override fun put(key: String, value: MutableMap<String, Any>) = super.put(key, value).also { runBlocking { dao.insert(nouvelle) } }
        }
        // Replaces this enterprise's server tables with a map holding only the instrumented
        // factures table.
        StubServer.TABLES[code] = java.util.concurrent.ConcurrentHashMap(mapOf("factures" to factures))
        runBlocking {
            dao.insert(Facture(codeFacture = Facture.generateCodeFacture(), montantTTC = 1500.0))
            assertTrue(SyncService(app).syncFacturesToCloud(code).success)
            // Only nouvelle may stay unsynced. The 1500.0 invoice was acknowledged and marked, and
            // the invoice inserted during the upload must not be marked along with it.
            assertEquals(listOf(nouvelle.uuid), dao.getUnsyncedFactures().map { it.uuid })
        }
        AppDatabase.closeDatabase()
    }
}
