package com.syradex.e_shago.service

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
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
import org.robolectric.android.controller.ServiceController
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

/**
 * Deux postes d'un même réseau dans un seul processus : ce poste, promu serveur, et un poste client
 * joué par une seconde copie de LanDiscoveryBus (chargée à part : sa socket, ses listes, ses
 * tâches), qui lit ses préférences sous un autre nom. Sans interface réseau hors boucle locale
 * (espace réseau privé des builds), le test pose le temps d'un essai un pont 10.87.88.1/24, sur
 * lequel le bus diffuse.
 */
@RunWith(RobolectricTestRunner::class)
class LanDiscoveryBusTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private val posteClient = object : ContextWrapper(ctx) {
        override fun getApplicationContext(): Context = this
        override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
            super.getSharedPreferences("client_$name", mode)
    }
    private var service: ServiceController<LanPosServerService>? = null
    private var busClient: Any? = null
    private var pont = false

    @Before
    fun reseau() {
        arreter(LanDiscoveryBus)
        if (LanPosServerService.getLocalIpAddress() == null) {
            pont = true
            ip("link add lanbus0 type bridge", "addr add 10.87.88.1/24 brd + dev lanbus0", "link set lanbus0 up")
        }
    }

    @After
    fun fermer() {
        arreter(LanDiscoveryBus)
        busClient?.let(::arreter)
        service?.destroy()
        LanSyncEngine.stopCloudStream()
        if (pont) ip("link del lanbus0")
        AppDatabase.closeDatabase()
    }

    @Test
    fun serveurEtClientSeVoientEtLInvitationArrive() = runBlocking {
        // Ce poste devient serveur de l'entreprise ENT01 ; son service LAN écoute
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(codeEntreprise = "ENT01"))
        assertTrue(LanSyncEngine.promoteSelfToServer(ctx, isEmergencyTakeover = false).first)
        LanPosServerService.bindHost = "127.0.0.1"
        service = Robolectric.buildService(LanPosServerService::class.java).create()
        val serveur = LanStatePrefs.load(ctx)
        LanStatePrefs.save(posteClient, LanStatePrefs.load(posteClient).copy(codeEntreprise = "ENT01", role = LanRole.CLIENT))
        val clientId = LanStatePrefs.load(posteClient).deviceId

        // Le bus du client se lie au port 8788 après celui du serveur : un envoi direct à ce port va
        // au dernier lié, comme sur un autre poste
        LanDiscoveryBus.start(ctx)
        Thread.sleep(500)
        val bus = autreBus().also { busClient = it }
        bus.javaClass.getMethod("start", Context::class.java).invoke(bus, posteClient)
        @Suppress("UNCHECKED_CAST")
        val serveursVus = bus.javaClass.getMethod("getServers").invoke(bus) as StateFlow<Map<String, DiscoveredLanServer>>

        // Chacun voit l'autre, pas lui-même ; l'annonce du serveur porte le port où il écoute
        val vu = withTimeout(15_000) { serveursVus.first { serveur.deviceId in it } }.getValue(serveur.deviceId)
        assertEquals(LanStatePrefs.DEFAULT_HTTP_PORT, vu.port)
        val client = withTimeout(15_000) { LanDiscoveryBus.clients.first { clientId in it } }.getValue(clientId)
        assertFalse(serveur.deviceId in LanDiscoveryBus.servers.value)

        // L'invitation du serveur arrive au poste client
        val invitation = async(start = CoroutineStart.UNDISPATCHED) { LanSyncEngine.incomingInvitations.first() }
        LanDiscoveryBus.sendInviteToClient(ctx, clientId, client.ip, client.udpPort)
        val recue = withTimeout(10_000) { invitation.await() }
        assertEquals(serveur.deviceId, recue.serverDeviceId)
        assertEquals(LanStatePrefs.DEFAULT_HTTP_PORT, recue.serverPort)
    }

    @Test
    fun lAnnonceDuPosteNeDiffusePasLeCodeEntreprise() {
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(codeEntreprise = "ENT01", role = LanRole.STANDALONE))
        DatagramSocket(null).use { ecoute ->
            ecoute.reuseAddress = true
            ecoute.soTimeout = 10_000
            ecoute.bind(InetSocketAddress(8788))
            LanDiscoveryBus.start(ctx)
            val paquet = DatagramPacket(ByteArray(8_192), 8_192)
            ecoute.receive(paquet)
            // L'annonce reçue par tout poste du réseau ne porte pas la clé de sa signature
            val annonce = JSONObject(JSONObject(String(paquet.data, 0, paquet.length, Charsets.UTF_8)).getString("p"))
            assertEquals("CLIENT_HELLO", annonce.getString("kind"))
            assertFalse(annonce.has("code_entreprise"))
        }
    }

    private fun ip(vararg commandes: String) = commandes.forEach {
        assertEquals(0, ProcessBuilder(listOf("ip") + it.split(" ")).inheritIO().start().waitFor())
    }

    /** Une seconde copie de LanDiscoveryBus, comme sur un autre poste (les autres classes restent partagées). */
    private fun autreBus(): Any {
        val nom = LanDiscoveryBus::class.java.name
        val parent = LanDiscoveryBus::class.java.classLoader!!
        val chargeur = object : ClassLoader(parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> =
                if (name != nom && !name.startsWith("$nom$")) super.loadClass(name, resolve)
                else synchronized(getClassLoadingLock(name)) {
                    findLoadedClass(name) ?: parent.getResourceAsStream(name.replace('.', '/') + ".class")!!
                        .use { it.readBytes() }.let { defineClass(name, it, 0, it.size) }
                }
        }
        return chargeur.loadClass(nom).getField("INSTANCE").get(null)
    }

    companion object {
        /** Arrête un bus : rien ne l'arrête dans l'app (il vit avec le processus), ni entre deux tests. */
        fun arreter(bus: Any) = runBlocking {
            (bus.javaClass.getDeclaredField("busJob").apply { isAccessible = true }.get(null) as Job?)?.cancelAndJoin()
        }
    }
}
