package com.syradex.e_shago.service

import com.google.gson.Gson
import com.syradex.e_shago.StandIn
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.User
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Poste serveur démarré dans le processus, sur la boucle locale seulement (127.0.0.1) ; le test
 * joue le poste client par HTTP, comme le font les appels de LanSyncEngine côté client.
 */
@RunWith(RobolectricTestRunner::class)
class LanPosServerServiceTest {

    private val ctx = RuntimeEnvironment.getApplication()
    private val db = AppDatabase.getDatabase(ctx)
    private val http = OkHttpClient()
    /**
     * Every REST path is appended to this. The port is the default LAN HTTP port, which the
     * started service also serves.
     */
    private val base = "http://127.0.0.1:${LanStatePrefs.DEFAULT_HTTP_PORT}/lan/v1"
    private var service: ServiceController<LanPosServerService>? = null

    private fun demarrerServeur() {
        // The prefs are saved before the service is created, so it runs as SERVER with epoch
        // EPOCH-1; pull requests must send that epoch back. bindHost keeps the listener on
        // loopback, and isRunning confirms it is up before any call.
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.SERVER, serverTerm = 2, serverEpoch = "EPOCH-1", codeEntreprise = "ENT01"))
        LanPosServerService.bindHost = "127.0.0.1"
        service = Robolectric.buildService(LanPosServerService::class.java).create()
        assertTrue(LanPosServerService.isRunning)
    }

    @After
    fun arreter() {
        // Le poste client quitte le flux live, sans reconnexion après le test
        LanSyncEngine.disconnectWebSocket()
        LanSyncEngine.stopCloudStream()
        // The role is set back to STANDALONE so the next test does not start with this device as
        // SERVER or CLIENT.
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.STANDALONE))
        service?.destroy()
        AppDatabase.closeDatabase()
    }

    /**
     * Sends a GET when body is null and a POST with a JSON body otherwise, with an optional Bearer
     * token. It returns the HTTP status and the body parsed as a JSONObject, so every endpoint
     * called here, error answers included, must reply with a JSON object or the parse throws.
     */
    private fun appel(path: String, body: JSONObject? = null, token: String? = null): Pair<Int, JSONObject> {
        val b = Request.Builder().url("$base/$path")
        if (token != null) b.addHeader("Authorization", "Bearer $token")
        if (body != null) b.post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        http.newCall(b.build()).execute().use { r -> return r.code to JSONObject(r.body!!.string()) }
    }

    @Test
    fun clientInviteVendEtRecoitLesEvenements() = runBlocking {
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 10)
        db.produitDao().insertProduit(savon)
        db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "gerant", login = "awa", password = "secret"))
        StandIn.start() // la doublure du cloud, que le relais du serveur appelle
        demarrerServeur()

        // L'invitation : le client sonde le serveur (ping) puis s'identifie avec un vrai compte
        val (invitation, _) = LanSyncEngine.probeServer("127.0.0.1", LanStatePrefs.DEFAULT_HTTP_PORT)
        assertEquals("EPOCH-1", invitation!!.serverEpoch)
        // auth takes the stored login and password plus the client's device id and name, and
        // answers 200 with the session token used by every later call.
        val (codeAuth, auth) = appel("auth", JSONObject().put("login", "awa").put("password", "secret")
            .put("device_id", "AND-CLIENT2").put("device_name", "Caisse 2"))
        assertEquals(200, codeAuth)
        val token = auth.getString("token")

        // Flux live du poste client, ouvert avec le jeton reçu
        val ouvert = CountDownLatch(1)
        val recus = LinkedBlockingQueue<String>()
        val flux = http.newWebSocket(Request.Builder().url("ws://127.0.0.1:${LanStatePrefs.DEFAULT_HTTP_PORT}/lan/v1/stream?token=$token").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = ouvert.countDown()
                override fun onMessage(webSocket: WebSocket, text: String) { recus.add(text) }
            })
        // The latch waits up to 5 s for onOpen. The short pause after it comes before the sale, so
        // the stream is attached when the broadcast goes out.
        assertTrue(ouvert.await(5, TimeUnit.SECONDS))
        Thread.sleep(200)

        // Vente au poste client : le serveur enregistre la facture et sort le stock
        val facture = Facture(codeFacture = "F-LAN-1", montantTTC = 1500.0, statut = "validee", appSource = "desktop")
        val article = ArticleFacture(codeFacture = "F-LAN-1", produitUuid = savon.uuid, nomProduit = "Savon",
            unite = "pièce", quantite = 3, prixUnitaire = 500.0, prixTotal = 1500.0)
        // op_uuid names the operation and is later used to find it in the outbox and in the
        // journal. The invoice and its line are serialized by Gson into JSON objects.
        val vente = JSONObject().put("op_uuid", "OP-VENTE-1")
            .put("facture", JSONObject(Gson().toJson(facture)))
            .put("articles", JSONArray().put(JSONObject(Gson().toJson(article))))
        val (codeVente, rep) = appel("sales/commit", vente, token)
        assertEquals(200, codeVente)
        // Stock 10 minus quantity 3 gives 7, both in the first stock_updates entry of the reply
        // and in the server's own product row. appSource is stored as sent.
        assertEquals(7, rep.getJSONArray("stock_updates").getJSONObject(0).getInt("new_stock"))
        assertEquals(7, db.produitDao().getProduitByUuid(savon.uuid)!!.stock)
        assertEquals("desktop", db.factureDao().getByUuid(facture.uuid)!!.appSource)
        // Le serveur relaie la vente au cloud, qui la confirme : la facture est marquée synchronisée
        assertEquals(true, StandIn.attendre { runBlocking { db.factureDao().getByUuid(facture.uuid)!!.isSynced.takeIf { it } } })
        // Once the cloud has confirmed the relayed sale, no outbox entry with OP-VENTE-1 remains.
        assertNull(runBlocking { db.lanDao().getOutboxByOpUuid("OP-VENTE-1") })
        // poll waits up to 5 s for the first stream message and returns null on timeout, which !!
        // turns into a failure.
        assertEquals("SALE_COMMIT", JSONObject(recus.poll(5, TimeUnit.SECONDS)!!).getString("type"))
        flux.close(1000, null)

        // Le client tire ensuite le journal du serveur : la vente y figure
        val (codePull, pull) = appel("pull?after_seq=0&epoch=EPOCH-1", token = token)
        assertEquals(200, codePull)
        val ev = pull.getJSONArray("events").getJSONObject(0)
        assertEquals("OP-VENTE-1", ev.getString("op_uuid"))
    }

    @Test
    fun jetonInvalideRefuse() {
        demarrerServeur()
        // A made-up token on pull and an unknown login on auth are both refused with 401 and a
        // JSON body, since appel parses every reply.
        assertEquals(401, appel("pull?after_seq=0&epoch=EPOCH-1", token = "jeton-faux").first)
        assertEquals(401, appel("auth", JSONObject().put("login", "inconnu").put("password", "x")).first)
    }

    @Test
    fun jetonSansSignatureDuServeurRefuse() = runBlocking {
        db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "gerant", login = "awa", password = "secret"))
        demarrerServeur()
        val awa = db.userDao().getUserByLogin("awa")!!
        // Un jeton aux quatre parties d'un vrai compte, mais que le serveur n'a pas signé
        assertEquals(401, appel("pull?after_seq=0&epoch=EPOCH-1", token = "${awa.id}:AND-CLIENT2:2:000000000000000000000000").first)
    }

    @Test
    fun posteClientRattrapeEtAppliqueLeFluxLive() = runBlocking {
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 10)
        db.produitDao().insertProduit(savon)
        db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "gerant", login = "awa", password = "secret"))
        demarrerServeur()
        val token = appel("auth", JSONObject().put("login", "awa").put("password", "secret").put("device_id", "AND-CLIENT2")).second.getString("token")
        val facture = Facture(codeFacture = "F-LAN-2", montantTTC = 500.0, statut = "validee")
        val article = ArticleFacture(codeFacture = "F-LAN-2", produitUuid = savon.uuid, nomProduit = "Savon",
            unite = "pièce", quantite = 1, prixUnitaire = 500.0, prixTotal = 500.0)
        // This sale becomes event seq 1 in the server's journal, which the catch-up below must
        // apply.
        assertEquals(200, appel("sales/commit", JSONObject().put("op_uuid", "OP-VENTE-2").put("facture", JSONObject(Gson().toJson(facture)))
            .put("articles", JSONArray().put(JSONObject(Gson().toJson(article)))), token).first)

        // Ce poste, client de ce serveur, n'a rien appliqué : il rattrape (seq 1) avant d'ouvrir le flux live
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.CLIENT, serverHost = "127.0.0.1",
            serverPort = LanStatePrefs.DEFAULT_HTTP_PORT, sessionToken = token, lastAppliedSeq = 0))
        // The loop waits up to 200 × 25 ms = 5 s for the socket. lastAppliedSeq 1 then shows that
        // the catch-up ran before the live stream opened.
        LanSyncEngine.ensureLiveStream(ctx)
        repeat(200) { if (!LanSyncEngine.isWsConnected) Thread.sleep(25) }
        assertTrue(LanSyncEngine.isWsConnected)
        assertEquals(1L, LanStatePrefs.load(ctx).lastAppliedSeq)
        Thread.sleep(200)

        // Le serveur diffuse un ajustement de stock : le poste l'applique et avance sa position
        LanSyncEngine.serverBroadcastCallback!!.invoke(JSONObject().put("type", "STOCK_OP").put("op_type", "STOCK_ADJUST")
            .put("seq", 2).put("reference_code", "AJ-1")
            .put("stock_updates", JSONArray().put(JSONObject().put("produit_uuid", savon.uuid).put("new_stock", 42))).toString())
        // Waits up to 5 s for the live message to be applied to the product row.
        repeat(200) { if (db.produitDao().getProduitByUuid(savon.uuid)!!.stock != 42) Thread.sleep(25) }
        assertEquals(42, db.produitDao().getProduitByUuid(savon.uuid)!!.stock)
        assertEquals(2L, LanStatePrefs.load(ctx).lastAppliedSeq)
    }

    @Test
    fun ficheProduitDuPosteClientGardeLeStockDuServeur() = runBlocking {
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 10, codeBarre = "6001")
        db.produitDao().insertProduit(savon)
        db.userDao().insertUser(User(nomPrenom = "Awa Gérante", typeCompte = "gerant", login = "awa", password = "secret"))
        demarrerServeur()
        val token = appel("auth", JSONObject().put("login", "awa").put("password", "secret").put("device_id", "AND-CLIENT2")).second.getString("token")

        // Le poste client modifie le prix de sa fiche (même code-barres, son propre uuid, stock ancien de 3)
        val ficheClient = savon.copy(uuid = "UUID-CLIENT-SAVON", stock = 3, prixVente = 600.0)
        // The client's record has another uuid but the same codeBarre 6001. The server must write
        // the new price 600.0 into its own row, under its own uuid, yet report new_stock 10 from
        // that row rather than the client's 3.
        val (code, rep) = appel("ops/commit", JSONObject().put("op_uuid", "OP-FICHE-1").put("op_type", "PRODUCT_UPSERT")
            .put("produit", JSONObject(Gson().toJson(ficheClient))), token)
        assertEquals(200, code)
        assertEquals(600.0, db.produitDao().getProduitByUuid(savon.uuid)!!.prixVente, 0.0)
        // La mise à jour diffusée aux postes porte la fiche et le stock du serveur, non le stock ancien du client
        val maj = rep.getJSONArray("stock_updates").getJSONObject(0)
        assertEquals(savon.uuid, maj.getString("produit_uuid"))
        assertEquals(10, maj.getInt("new_stock"))
    }

    @Test
    fun posteClientTireLeJournalParLotsSansSauterDEvenement() = runBlocking {
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 0)
        db.produitDao().insertProduit(savon)
        db.userDao().insertUser(User(nomPrenom = "Awa Caisse", typeCompte = "gerant", login = "awa", password = "secret"))
        demarrerServeur()
        val token = appel("auth", JSONObject().put("login", "awa").put("password", "secret").put("device_id", "AND-CLIENT2")).second.getString("token")
        // Le journal du serveur compte 251 réceptions : plus qu'un lot de 250
        for (seq in 1L..251L) {
            db.lanDao().insertEvent(LanEventLog(seq = seq, serverTerm = 2, serverEpoch = "EPOCH-1", entityType = "STOCK_RECEPTION",
                entityUuid = savon.uuid, originDeviceId = "AND-SERVEUR", payloadJson = JSONObject().put("stock_updates",
                    JSONArray().put(JSONObject().put("produit_uuid", savon.uuid).put("new_stock", seq))).toString()))
        }

        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.CLIENT, serverHost = "127.0.0.1",
            serverPort = LanStatePrefs.DEFAULT_HTTP_PORT, sessionToken = token, lastAppliedSeq = 0))
        // With 251 events and a batch of at most 250, the first call applies seq 1 to 250. Only
        // the second call reaches 251.
        assertTrue(LanSyncEngine.syncWithServerNow(ctx).ok)
        assertTrue(LanSyncEngine.syncWithServerNow(ctx).ok)
        // Le second tirage reprend après le premier lot : le dernier événement est appliqué
        assertEquals(251L, LanStatePrefs.load(ctx).lastAppliedSeq)
        assertEquals(251, db.produitDao().getProduitByUuid(savon.uuid)!!.stock)
    }

    @Test
    fun posteAutonomeAppliqueLeStockDuFluxCloud() = runBlocking {
        val savon = Produit(nomProduit = "Savon", unite = "pièce", prixVente = 500.0, stock = 10)
        db.produitDao().insertProduit(savon)
        StandIn.start()
        // Un autre poste de l'entreprise a vendu : le cloud garde son op et le stock qu'elle laisse
        val op = JSONObject().put("code_entreprise", "ENT-FLUX").put("op_uuid", "OP-AUTRE-1").put("op_type", "SALE_COMMIT")
            .put("payload", JSONObject().put("stock_updates", JSONArray().put(JSONObject().put("produit_uuid", savon.uuid).put("new_stock", 6))))
        // The op is posted straight to the cloud ops commit endpoint, as another device of
        // ENT-FLUX would do, and the response is closed unread.
        http.newCall(Request.Builder().url("https://www.cloud-host.example/backend_shago/cloud_ops_commit.php")
            .post(op.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()).execute().close()

        // The device is STANDALONE with the same enterprise code as the op, so the cloud stream
        // opened next delivers that op here.
        LanStatePrefs.save(ctx, LanStatePrefs.load(ctx).copy(role = LanRole.STANDALONE, codeEntreprise = "ENT-FLUX"))
        LanSyncEngine.ensureCloudStream(ctx)
        // Waits up to 200 × 25 ms = 5 s for the received op to be written to the outbox.
        repeat(200) { if (db.lanDao().getOutboxByOpUuid("OP-AUTRE-1") == null) Thread.sleep(25) }
        // L'op reçue reste en outbox (acquittée), et son stock est appliqué ici
        assertEquals(LanOutboxOp.ST_ACKED, db.lanDao().getOutboxByOpUuid("OP-AUTRE-1")!!.status)
        // The payload's new_stock of 6 replaces the local 10.
        assertEquals(6, db.produitDao().getProduitByUuid(savon.uuid)!!.stock)
    }
}
