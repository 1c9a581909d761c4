package com.syradex.e_shago.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.syradex.e_shago.lan.LanLogger
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Serveur LAN du poste principal : sert l'API /lan/v1 aux postes clients à partir de la base
 * locale, au travers des fonctions « côté serveur » de [LanSyncEngine].
 *
 *  GET  /lan/v1/ping          → état du serveur (mandat, epoch), sans authentification
 *  POST /lan/v1/auth          → identifiant + mot de passe d'un vrai utilisateur, renvoie le jeton
 *  GET  /lan/v1/pull          → événements après after_seq (jeton Bearer)
 *  POST /lan/v1/sales/commit  → vente en direct ; /sales/replay pour une vente rejouée de l'outbox
 *  POST /lan/v1/ops/commit    → opération de stock ; /ops/replay pour une opération rejouée
 *  WS   /lan/v1/stream?token= → flux live : chaque événement diffusé par LanSyncEngine.serverBroadcastCallback
 */
class LanPosServerService : Service() {

    private var server: LanHttpServer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val port = LanStatePrefs.DEFAULT_HTTP_PORT
        try {
            val srv = LanHttpServer(applicationContext, bindHost, port)
            // Sans délai de lecture : une connexion du flux live reste ouverte sans trafic entre deux ventes
            srv.start(0, false)
            server = srv
            LanSyncEngine.serverBroadcastCallback = { msg -> srv.broadcast(msg) }
            isRunning = true
            LanLogger.i("LanPosServerService: serveur LAN à l'écoute sur le port $port")
        } catch (e: Exception) {
            isRunning = false
            LanLogger.w("LanPosServerService: démarrage impossible sur le port $port (${e.message})")
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        LanSyncEngine.serverBroadcastCallback = null
        server?.stop()
        server = null
        isRunning = false
        super.onDestroy()
    }

    /** Routage des requêtes HTTP vers LanSyncEngine ; une requête par thread de NanoHTTPD. */
    private class LanHttpServer(private val ctx: Context, host: String?, port: Int) : NanoWSD(host, port) {

        private val streams = CopyOnWriteArraySet<LanStream>()

        fun broadcast(msg: String) {
            streams.forEach { ws -> try { ws.send(msg) } catch (_: IOException) { streams.remove(ws) } }
        }

        override fun openWebSocket(handshake: IHTTPSession): WebSocket = LanStream(handshake)

        /** Flux live d'un poste client : accepté seulement sur /lan/v1/stream avec un jeton valide. */
        private inner class LanStream(handshake: IHTTPSession) : WebSocket(handshake) {
            override fun onOpen() {
                val token = handshakeRequest.parameters["token"]?.firstOrNull()
                val auth = runBlocking { LanSyncEngine.validateBearerToken(ctx, token?.let { "Bearer $it" }) }
                if (handshakeRequest.uri.trimEnd('/') != "/lan/v1/stream" || auth == null) {
                    try { close(WebSocketFrame.CloseCode.PolicyViolation, "Session LAN invalide ou expirée", false) } catch (_: IOException) {}
                    return
                }
                streams.add(this)
            }

            override fun onClose(code: WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {
                streams.remove(this)
            }

            override fun onMessage(message: WebSocketFrame) {}
            override fun onPong(pong: WebSocketFrame) {}
            override fun onException(exception: IOException) {
                streams.remove(this)
            }
        }

        override fun serveHttp(session: IHTTPSession): Response {
            val path = session.uri.removePrefix("/lan/v1/").trimEnd('/')
            return try {
                runBlocking {
                    when {
                        path == "ping" && session.method == Method.GET ->
                            json(200, LanSyncEngine.responsePing(ctx))

                        path == "auth" && session.method == Method.POST -> {
                            val body = JSONObject(readBody(session))
                            val res = LanSyncEngine.authenticateClientOnServer(
                                ctx,
                                body.optString("login"),
                                body.optString("password"),
                                body.optString("device_id"),
                                body.optString("device_name"),
                                session.remoteIpAddress ?: "",
                                body.optString("platform", "android")
                            )
                            json(if (res.optBoolean("ok", false)) 200 else 401, res.toString())
                        }

                        path == "pull" && session.method == Method.GET -> {
                            val auth = LanSyncEngine.validateBearerToken(ctx, session.headers["authorization"])
                                ?: return@runBlocking refused()
                            val afterSeq = session.parameters["after_seq"]?.firstOrNull()?.toLongOrNull() ?: 0L
                            val epoch = session.parameters["epoch"]?.firstOrNull().orEmpty()
                            json(200, LanSyncEngine.responsePull(ctx, epoch, afterSeq, auth))
                        }

                        session.method == Method.POST && path in setOf("sales/commit", "sales/replay", "ops/commit", "ops/replay") -> {
                            val auth = LanSyncEngine.validateBearerToken(ctx, session.headers["authorization"])
                                ?: return@runBlocking refused()
                            val req = JSONObject(readBody(session))
                            val isReplay = path.endsWith("/replay")
                            val res = if (path.startsWith("sales/")) {
                                LanSyncEngine.commitSaleAsServer(ctx, req, auth, isReplay)
                            } else {
                                LanSyncEngine.commitOpAsServer(ctx, req, auth, isReplay)
                            }
                            // Les refus portent leur code HTTP (401 révoqué, 409 stock insuffisant, 500)
                            val code = if (res.optBoolean("ok", false)) 200 else res.optInt("http_code", 400)
                            json(code, res.toString())
                        }

                        else -> json(404, JSONObject().put("ok", false).put("message", "Route LAN inconnue : ${session.uri}").toString())
                    }
                }
            } catch (e: Exception) {
                LanLogger.w("LanPosServerService: ${session.uri} a échoué (${e.message})")
                json(500, JSONObject().put("ok", false).put("message", e.message ?: "Erreur serveur LAN").toString())
            }
        }

        private fun refused(): Response =
            json(401, JSONObject().put("ok", false).put("message", "Session LAN invalide ou expirée").toString())

        /** Corps lu selon Content-Length, décodé en UTF-8 (les noms de produits sont accentués). */
        private fun readBody(session: IHTTPSession): String {
            val len = session.headers["content-length"]?.toIntOrNull() ?: 0
            if (len <= 0) return "{}"
            val out = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            var read = 0
            while (read < len) {
                val n = session.inputStream.read(buf, 0, minOf(buf.size, len - read))
                if (n < 0) break
                out.write(buf, 0, n)
                read += n
            }
            return String(out.toByteArray(), Charsets.UTF_8)
        }

        private fun json(code: Int, body: String): Response {
            val status = Response.Status.values().firstOrNull { it.requestStatus == code } ?: Response.Status.INTERNAL_ERROR
            return newFixedLengthResponse(status, "application/json; charset=utf-8", body)
        }
    }

    companion object {
        /** Vrai tant que le serveur HTTP du poste écoute. */
        @Volatile
        var isRunning: Boolean = false
            private set

        /** Interface d'écoute : null = toutes les interfaces (réseau local) ; les tests la fixent à 127.0.0.1. */
        @Volatile
        var bindHost: String? = null

        fun start(context: Context) {
            context.startService(Intent(context, LanPosServerService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, LanPosServerService::class.java))
        }

        /** Première adresse IPv4 non bouclée de l'appareil (Wi-Fi ou point d'accès), null hors réseau. */
        fun getLocalIpAddress(): String? = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        } catch (_: Exception) {
            null
        }
    }
}
