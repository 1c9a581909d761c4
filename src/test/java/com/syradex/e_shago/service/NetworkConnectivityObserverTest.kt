package com.syradex.e_shago.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.syradex.e_shago.StandIn
import com.syradex.e_shago.Vente
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.sync.DeleteSyncService
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityObserverTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun initWorkManager() {
        AppDatabase.closeDatabase()
        Vente.workManager()
    }

    @After
    fun fermer() = AppDatabase.closeDatabase()

    @Test
    fun retourDuReseauEnvoieLesSuppressionsEnAttente() = runBlocking {
        val log = StandIn.start()
        // Hors ligne : la suppression est faite en local et reste en file
        shadowOf(cm).setActiveNetworkInfo(null)
        val loyer = Depense(titre = "Loyer", montant = 50000.0)
        AppDatabase.getDatabase(ctx).depenseDao().insert(loyer)
        DeleteSyncService(ctx).deleteDepenseResult(loyer, "ENT01")
        // Poste autonome : un ajustement de stock attend dans l'outbox LAN d'être porté au cloud
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(codeEntreprise = "ENT01"))
        val ajustement = LanOutboxOp(opType = "STOCK_ADJUST", payloadJson = JSONObject().put("reference_code", "AJ-1").toString())
        AppDatabase.getDatabase(ctx).lanDao().insertOutboxOp(ajustement)
        val observer = NetworkConnectivityObserver(ctx)
        observer.start()

        // Le Wi-Fi revient et Android valide l'accès à Internet
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }

        val dao = AppDatabase.getDatabase(ctx).deleteResultDao()
        repeat(200) { if (dao.countPendingDeletions() > 0) Thread.sleep(50) }
        assertEquals(0, dao.countPendingDeletions())
        assertTrue(log.contains("suppression depenses ${loyer.uuid}"))
        // et l'ajustement en attente est rejoué vers le cloud
        val rejoue = { StubServer.TABLES["ENT01"]?.get("cloud_ops")?.let { ops -> synchronized(ops) { ops.values.any { it["reference_code"] == "AJ-1" } } } == true }
        val envoye = { runBlocking { AppDatabase.getDatabase(ctx).lanDao().getOutboxByOpUuid(ajustement.opUuid)?.status } == "SENT" }
        repeat(200) { if (!rejoue() || !envoye()) Thread.sleep(50) }
        LanSyncEngine.stopCloudStream()
        assertTrue(rejoue())
        // le cloud l'a confirmé : l'op est marquée envoyée
        assertTrue(envoye())
        observer.stop()
    }
}
