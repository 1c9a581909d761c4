package com.syradex.e_shago

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syradex.e_shago.Vente.waitUntil
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.LanDiscoveryBus
import com.syradex.e_shago.service.LanDiscoveryBusTest
import com.syradex.e_shago.service.LanPosServerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Choix du rôle du poste : serveur puis autonome. Le serveur n'écoute que sur la boucle locale. */
@RunWith(RobolectricTestRunner::class)
class LanNetworkActivityTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private var serveur: ServiceController<LanPosServerService>? = null

    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
        LanPosServerService.bindHost = "127.0.0.1"
    }

    @After
    fun fermer() {
        // L'écran a lancé le bus de découverte ; le poste qui a rejoint quitte le flux live
        LanDiscoveryBusTest.arreter(LanDiscoveryBus)
        LanSyncEngine.disconnectWebSocket()
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.STANDALONE))
        serveur?.destroy()
        AppDatabase.closeDatabase()
    }

    /** Session de l'administrateur que la base crée, comme l'enregistre la connexion. */
    private fun sessionAdmin() = runBlocking {
        val db = AppDatabase.getDatabase(ctx)
        var admin = db.userDao().getUserByLogin("admin")
        repeat(100) { if (admin == null) { Thread.sleep(20); admin = db.userDao().getUserByLogin("admin") } }
        ctx.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
            .putLong("user_id", admin!!.id).putString("user_name", admin!!.nomPrenom)
            .putString("user_role", admin!!.typeCompte).putString("user_login", admin!!.login).commit()
    }

    private fun vues(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { vues(it) }?.toList() ?: emptyList())

    @Test
    fun modeServeurDemarreLeServiceEtAutonomeLArrete() = runBlocking {
        // Session admin sans code entreprise : le poste ne diffuse alors rien sur le réseau
        sessionAdmin()

        val activity = Robolectric.buildActivity(LanNetworkActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnRoleServer).performClick()
        waitUntil { shadowOf(ctx).peekNextStartedService() != null }
        // Android crée le service demandé par startService
        val service = Robolectric.buildService(LanPosServerService::class.java, shadowOf(ctx).nextStartedService).create()
        assertTrue(LanPosServerService.isRunning)
        assertEquals(LanRole.SERVER, LanStatePrefs.load(ctx).role)
        // Le QR d'appairage et l'annonce SERVER_ALIVE publient le port où le serveur écoute
        assertEquals(LanStatePrefs.DEFAULT_HTTP_PORT, LanStatePrefs.load(ctx).serverPort)

        activity.findViewById<View>(R.id.btnRoleStandalone).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanPosServerService::class.java.name, shadowOf(ctx).nextStoppedService.component?.className)
        service.destroy()
        assertFalse(LanPosServerService.isRunning)
        assertEquals(LanRole.STANDALONE, LanStatePrefs.load(ctx).role)
    }

    @Test
    fun posteClientSondeLIpSaisieEtRejointLeServeur() = runBlocking {
        sessionAdmin()
        // Un serveur LAN actif (mandat 2) écoute sur la boucle locale ; la synchro auto est planifiée
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.SERVER, serverTerm = 2, serverEpoch = "EPOCH-1"))
        serveur = Robolectric.buildService(LanPosServerService::class.java).create()
        AutoSyncWorker.schedule(ctx)
        val activity = Robolectric.buildActivity(LanNetworkActivity::class.java).setup().get()

        // Une synchro LAN qui échoue est annoncée
        activity.findViewById<View>(R.id.btnLanSyncNow).performClick()
        assertEquals("Poste non connecté à un Serveur LAN.", StandIn.attendre { ShadowToast.getTextOfLatestToast() })

        // L'IP saisie est sondée : l'invitation montre le mandat du serveur qui répond
        activity.findViewById<View>(R.id.btnLanManualIp).performClick()
        val saisie = ShadowDialog.getLatestDialog() as AlertDialog
        vues(saisie.window!!.decorView).filterIsInstance<EditText>().single().setText("127.0.0.1")
        saisie.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val invitation = StandIn.attendre { (ShadowDialog.getLatestDialog() as AlertDialog).takeIf { it !== saisie } }!!
        val champs = vues(invitation.window!!.decorView)
        assertTrue(champs.any { it is TextView && "(Mandat #2)" in it.text })
        val (login, motDePasse) = champs.filterIsInstance<EditText>()
        login.setText("admin")
        motDePasse.setText("admin")
        invitation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Le poste a rejoint : message, synchro auto annulée, journal live horodaté
        assertTrue(StandIn.attendre { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Connecté en poste") } } != null)
        val travaux = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("auto_sync_work").get()
        assertTrue(travaux.isNotEmpty() && travaux.all { it.state == WorkInfo.State.CANCELLED })
        val journal = activity.findViewById<TextView>(R.id.tvLanStreamFeed).text.toString()
        assertTrue(journal, Regex("""\[\d\d:\d\d:\d\d] PEER_CONNECTED • """).containsMatchIn(journal))
    }
}
