package com.syradex.e_shago.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.syradex.e_shago.Vente
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.Produit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCheckWorkerTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun stockEpuiseEtCreanceProcheDonnentDesNotifications() = runBlocking {
        val db = AppDatabase.getDatabase(ctx)
        // La base crée l'administrateur à sa création ; la session est celle qu'enregistre la connexion
        var admin = db.userDao().getUserByLogin("admin")
        repeat(100) { if (admin == null) { Thread.sleep(20); admin = db.userDao().getUserByLogin("admin") } }
        ctx.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", admin!!.id).putString("user_role", admin!!.typeCompte).commit()
        db.produitDao().insertProduit(Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 0))
        db.creanceDao().insert(Creance(codeCreance = "CR-1", clientNom = "Moussa", clientTelephone = "90111111",
            montantInitial = 20000.0, montantRestant = 20000.0,
            dateEcheance = System.currentTimeMillis() + 24 * 3600 * 1000L, rappelActive = true))

        NotificationCheckWorker.runNow(ctx)

        val nm = shadowOf(ctx.getSystemService(NotificationManager::class.java))
        fun titres() = nm.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        repeat(200) { if (titres().size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(titres().toString(), "❌ Stock épuisé" in titres())
        assertTrue(titres().toString(), "💰 Créance proche de l'échéance" in titres())
    }
}
