/*
 * Runs AutoSyncWorker through WorkManager against a database that holds one enterprise, one
 * expense and one product. It then checks that both rows were sent, since their uuids appear in
 * the StandIn log under "sync depenses" and "sync produits", and that each is flagged isSynced
 * afterwards. @Before closes the database and sets WorkManager up with Vente.workManager(); @After
 * closes it again.
 */
package com.syradex.e_shago.service

import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syradex.e_shago.StandIn
import com.syradex.e_shago.Vente
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.repository.EntrepriseRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoSyncWorkerTest {

    private val ctx = RuntimeEnvironment.getApplication()

    /** Pas de fusion de manifeste : WorkManager est mis en place comme le ferait Android. */
    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun lignesNonSynchroniseesPartentAuCloudEtSontMarquees() = runBlocking {
        val log = StandIn.start()
        val db = AppDatabase.getDatabase(ctx)
        EntrepriseRepository(db.entrepriseDao()).insertEntreprise(
            Entreprise(nomPrenom = "Awa Diallo", tel = "90000000", email = "awa@boutique.example",
                nomEntreprise = "Boutique Awa", adresse = "Niamey")
        )
        val loyer = Depense(titre = "Loyer", montant = 50000.0)
        db.depenseDao().insert(loyer)
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 10)
        db.produitDao().insertProduit(savon)

        // Lancé par WorkManager, comme le fait syncNow (sans ses contraintes réseau/batterie)
        val requete = OneTimeWorkRequestBuilder<AutoSyncWorker>().build()
        val wm = WorkManager.getInstance(ctx)
        wm.enqueue(requete)
        // Polls the work state for up to 60 s and idles the Robolectric main looper each round, so
        // that work posted to it runs. A state still unfinished at the deadline fails the
        // SUCCEEDED check below.
        val fin = System.currentTimeMillis() + 60_000
        var info = wm.getWorkInfoById(requete.id).get()!!
        while (!info.state.isFinished && System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            info = wm.getWorkInfoById(requete.id).get()!!
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertTrue(log.any { it.startsWith("sync depenses") && it.contains(loyer.uuid) })
        assertTrue(log.any { it.startsWith("sync produits") && it.contains(savon.uuid) })
        // The flags are read back only after the worker has finished, so they show that it marked
        // the rows it sent.
        assertTrue(db.depenseDao().getByUuid(loyer.uuid)!!.isSynced)
        assertTrue(db.produitDao().getProduitByUuid(savon.uuid)!!.isSynced)
    }
}
