/*
 * Periodically announces this device on the LAN over UDP port 8788 and keeps short-lived views of
 * discovered servers and clients. start launches txJob once; every two seconds it reads
 * LanStatePrefs and the user session, builds a JSON payload, wraps it in an envelope signed with
 * computeEnterpriseTag, and broadcasts it. After each tick it drops entries not seen within the
 * TTL and asks LanSyncEngine to keep its auto-sync streams running. rxJob, launched beside it,
 * listens on that port, checks each envelope's signature, skips this device's own packets, keeps
 * the servers and clients it hears with their lastSeenAt, and passes on INVITEs addressed to this
 * device. sendInviteToClient sends a signed INVITE straight to one client and records that peer
 * in Room. The signal, distance and label helpers turn RSSI and link type into a display string,
 * and a throttled background probe (run for each device heard) records per-device latency.
 */
package com.syradex.e_shago.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanPeerStation
import com.syradex.e_shago.lan.LanInvitationPayload
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Émetteur/récepteur UDP (8788) : annonces chefs + ALIVE promus. */
object LanDiscoveryBus {
    private const val TAG = "LanDiscoveryBus"
    private const val BUS_UDP_PORT = 8788
    /**
     * Purging runs once per 2 s tick, so an entry survives roughly four missed announcements
     * before it disappears.
     */
    private const val BUS_TTL_MS = 8_000L

    /**
     * Each update assigns a new filtered map instead of mutating one, so collectors of the
     * StateFlow see every change.
     */
    private val _servers = MutableStateFlow<Map<String, DiscoveredLanServer>>(emptyMap())
    val servers: StateFlow<Map<String, DiscoveredLanServer>> = _servers.asStateFlow()

    private val _clients = MutableStateFlow<Map<String, DiscoveredLanClient>>(emptyMap())
    val clients: StateFlow<Map<String, DiscoveredLanClient>> = _clients.asStateFlow()

    /** latence TCP en ms par deviceId (mis à jour en tâche de fond, jamais bloquant). */
    private val _latencies = ConcurrentHashMap<String, Int>()
    /**
     * Time each device's last probe was launched, used only to throttle scheduleLatencyProbe.
     */
    private val _lastProbeAt = ConcurrentHashMap<String, Long>()

    /**
     * SupervisorJob keeps one failing child (an invite or a probe) from cancelling the bus loop;
     * IO suits the blocking socket and database calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile so a start call on another thread sees the current job when checking whether the
     * bus already runs.
     */
    @Volatile private var busJob: Job? = null

    /**
     * Puissance du signal reçu (dBm) et type de liaison courant.
     * Retourne 0 si indisponible (Ethernet, hotspot IP, etc.).
     */
    fun getLocalSignalInfo(ctx: Context): Pair<Int, String> = try {
        // Ethernet is checked first and reports RSSI 0; any exception along the way yields (0,
        // "wifi").
        val cm = ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val net = cm?.activeNetwork
        val caps = net?.let { cm.getNetworkCapabilities(it) }
        when {
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true ->
                Pair(0, "ethernet")
            else -> {
                var rssi = if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29+ the network's own signal strength is used; Int.MIN_VALUE or any
                    // value outside -105..-10 dBm counts as unknown (0).
                    caps?.signalStrength?.takeIf { it != Int.MIN_VALUE && it in -105..-10 } ?: 0
                } else 0
                // Repli sur le WifiManager si la force du signal n'est pas disponible
                if (rssi == 0) {
                    val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    @Suppress("DEPRECATION")
                    val r = wm?.connectionInfo?.rssi ?: 0
                    // The WifiManager reading is accepted only inside the same -105..-10 range,
                    // otherwise RSSI stays 0.
                    if (r in -105..-10) rssi = r
                }
                val ip = LanPosServerService.getLocalIpAddress().orEmpty()
                val isHotspot = rssi == 0 && (ip.startsWith("192.168.43.") || ip.startsWith("192.168.137.") || ip.endsWith(".1"))
                Pair(rssi, if (isHotspot) "hotspot" else "wifi")
            }
        }
    } catch (_: Exception) { Pair(0, "wifi") }

    /** Distance approximative en mètres depuis le RSSI (modèle log-distance). */
    fun estimateDistanceMeters(rssiDbm: Int): Double? {
        // Accepts -98 to -15 dBm inclusive, since until excludes -14; anything else means no
        // distance.
        if (rssiDbm !in -98 until -14) return null
        // Log-distance model with -40 dBm at 1 m and exponent 2.7: -67 dBm gives 10^1 = 10 m, -94
        // dBm gives 100 m clamped to 65, -30 dBm gives about 0.43 m clamped to 0.5.
        val d = 10.0.pow((-40.0 - rssiDbm) / 27.0)
        return d.coerceIn(0.5, 65.0)
    }

    /**
     * Étiquette proximité : mètres si RSSI Wi-Fi, sinon type de liaison ; latence ms ajoutée si connue.
     */
    fun formatProximityLabel(
        peerRssi: Int,
        peerLink: String,
        latencyMs: Int,
        localRssi: Int,
        localLink: String
    ): String {
        // The peer's RSSI wins when valid; the local reading is the fallback, and 0 makes
        // estimateDistanceMeters return null.
        val wifiRssi = when {
            peerRssi in -98 until -14 -> peerRssi
            localRssi in -98 until -14 -> localRssi
            else -> 0
        }
        val meters = estimateDistanceMeters(wifiRssi)
        val distancePart = when {
            meters != null -> {
                // Under 2 m one decimal is kept (1.234 becomes "~1.2 m"); otherwise it is rounded
                // to whole metres (10.0 becomes "~10 m").
                val m = if (meters < 2) "~${(meters * 10).roundToInt() / 10.0} m" else "~${meters.roundToInt()} m"
                m
            }
            // Without a usable RSSI the label falls back to the link type, with Ethernet on either
            // side taking priority.
            peerLink == "ethernet" || localLink == "ethernet" -> "Câble RJ45"
            else -> "Wi-Fi LAN"
        }
        // A negative latency means unknown and adds nothing; 35 gives "~10 m • 35 ms".
        val lat = if (latencyMs >= 0) " • ${latencyMs} ms" else ""
        return "$distancePart$lat"
    }

    /** Sonde TCP légère (sans blocage UI) pour estimer la latence du lien caisse. */
    private fun scheduleLatencyProbe(deviceId: String, ip: String, tcpPort: Int?) {
        val now = System.currentTimeMillis()
        val last = _lastProbeAt[deviceId] ?: 0L
        // At most one probe per device every 5.5 s; the timestamp is stored before launching so
        // calls inside that window return at once.
        if (now - last < 5_500) return
        _lastProbeAt[deviceId] = now
        scope.launch {
            val t0 = System.nanoTime()
            val ok = try {
                if (tcpPort == null) {
                    // With no TCP port only an ICMP/echo reachability check with a 700 ms timeout
                    // is attempted.
                    InetAddress.getByName(ip).isReachable(700)
                } else {
                    Socket().use { s ->
                        s.connect(InetSocketAddress(ip, tcpPort), 900)
                    }
                    true
                }
            } catch (_: Exception) {
                // A failed TCP connect falls back to a reachability check, and the measured time
                // then includes the failed attempt.
                try {
                    InetAddress.getByName(ip).isReachable(700)
                } catch (_: Exception) {
                    false
                }
            }
            if (ok) {
                // Elapsed nanoseconds become milliseconds clamped to 1..999, so 1.4 s is stored as
                // 999; a failed probe leaves the previous value.
                val ms = ((System.nanoTime() - t0) / 1_000_000L).toInt().coerceIn(1, 999)
                _latencies[deviceId] = ms
            }
        }
    }

    fun start(ctx: Context) {
        // Ne pas redémarrer si déjà actif
        if (busJob?.isActive == true) return
        val appCtx = ctx.applicationContext
        // Both loops run as children of busJob, so cancelling busJob stops them; the isActive guard
        // above keeps a second start from launching other loops.
        busJob = scope.launch { launch { txJob(appCtx) }; launch { rxJob(appCtx) } }
    }

    /**
     * Envoie une invitation directe (UDP) à un client spécifique.
     */
    fun sendInviteToClient(ctx: Context, targetDeviceId: String, clientIp: String, clientUdpPort: Int) {
        val appCtx = ctx.applicationContext
        scope.launch {
            val st = LanStatePrefs.load(appCtx)
            // Without a local IP nothing is sent and the peer is not recorded.
            val myIp = LanPosServerService.getLocalIpAddress() ?: return@launch
            val payload = JSONObject().apply {
                put("kind", "INVITE")
                put("code_entreprise", st.codeEntreprise)
                put("device_id", st.deviceId)
                put("device_name", st.deviceName)
                put("ip", myIp)
                put("port", st.serverPort)
                put("term", st.serverTerm)
                put("epoch", st.serverEpoch)
                put("target_device_id", targetDeviceId)
            }.toString()
            // The signature covers the exact payload string placed under "p", so a receiver must
            // verify against that string as received.
            val envelope = JSONObject().apply {
                put("p", payload)
                put("sig", LanStatePrefs.computeEnterpriseTag(st.codeEntreprise, payload))
            }.toString().toByteArray(Charsets.UTF_8)
            // Sauvegarder l'IP du client invité dans Room.
            try {
                AppDatabase.getDatabase(appCtx).lanDao().let { dao ->
                    val existing = dao.getPeerByDeviceId(targetDeviceId)
                    // An existing prefix is reused; otherwise "C" plus one more than the highest
                    // station number, at least 2: max 0 gives C2, max 4 gives C5.
                    val prefix = existing?.stationPrefix
                        ?: "C${maxOf(2, dao.getMaxStationNumber() + 1)}"
                    // Database errors are swallowed so the invite is still sent even if recording
                    // the peer fails.
                    dao.upsertPeer(LanPeerStation(
                        id = existing?.id ?: 0,
                        deviceId = targetDeviceId,
                        deviceName = existing?.deviceName ?: "Poste",
                        stationPrefix = prefix,
                        ipAddress = clientIp,
                        status = "INVITED",
                        lastSeenAt = System.currentTimeMillis()
                    ))
                }
            } catch (_: Exception) {}
            try {
                DatagramSocket().use { sock ->
                    val addr = InetAddress.getByName(clientIp)
                    // The datagram is sent three times 120 ms apart because UDP delivery is not
                    // guaranteed.
                    repeat(3) {
                        sock.send(DatagramPacket(envelope, envelope.size, addr, clientUdpPort))
                        delay(120)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Declared on CoroutineScope so isActive reflects the launching coroutine and cancelling
     * busJob ends the loop.
     */
    private suspend fun CoroutineScope.txJob(appCtx: Context) {
        while (isActive) {
            try {
                // The labelled run lets return@announce skip only the announcement, while TTL
                // purging and the auto-sync check still run every tick.
                run announce@{
                    val st = LanStatePrefs.load(appCtx)
                    // Session preferences are re-read on every tick, so a new user name or role is
                    // announced within about 2 s.
                    val uPrefs = appCtx.getSharedPreferences("user_session", Context.MODE_PRIVATE)
                    val curUserName = uPrefs.getString("user_name", "")?.trim().orEmpty()
                    val curUserRole = uPrefs.getString("user_role", st.lanUserRole)?.trim().orEmpty()
                    val myIp = LanPosServerService.getLocalIpAddress().orEmpty()
                    val (myRssi, myLink) = getLocalSignalInfo(appCtx)
                    // Server mode needs both the stored SERVER role and a running
                    // LanPosServerService; a stored SERVER role without the service sends nothing.
                    val serverActive = st.role == LanRole.SERVER && LanPosServerService.isRunning
                    // On annonce toujours (client ou serveur)
                    if (st.codeEntreprise.isBlank()) return@announce
                    if (myIp.isBlank()) return@announce
                    // Ne pas annoncer si on devrait être serveur mais le service n'a pas encore démarré
                    if (st.role == LanRole.SERVER && !serverActive) return@announce

                    // The enterprise code keys the tag and is not sent: each receiver checks with its own.
                    val payload = JSONObject().apply {
                        put("device_id", st.deviceId)
                        put("device_name", st.deviceName)
                        put("ip", myIp)
                        put("udp_port", BUS_UDP_PORT)
                        put("platform", "android")
                        put("rssi_dbm", myRssi)     // 0 = inconnu (Ethernet/hotspot IP)
                        put("link_type", myLink)    // "ethernet" | "wifi" | "hotspot"
                        if (curUserName.isNotBlank()) put("user_name", curUserName)
                        if (curUserRole.isNotBlank()) put("user_role", curUserRole)
                        // Clients send only the common fields; an active server also sends port,
                        // term, epoch, rank and promotion time.
                        if (!serverActive) {
                            put("kind", "CLIENT_HELLO")
                        } else {
                            put("kind", "SERVER_ALIVE")
                            put("port", st.serverPort)
                            put("term", st.serverTerm)
                            put("epoch", st.serverEpoch)
                            put("rank", st.promoterRoleRank)
                            put("promoted_at", st.promotedAtMs)
                        }
                    }.toString()
                    val envelope = JSONObject().apply {
                        put("p", payload)
                        put("sig", LanStatePrefs.computeEnterpriseTag(st.codeEntreprise, payload))
                    }.toString()
                    // Any exception while building or sending is swallowed so one failed tick
                    // never stops the loop.
                    sendUdpBroadcast(envelope, BUS_UDP_PORT)
                }
            } catch (_: Exception) {
            }

            // Purge TTL
            val cutoff = System.currentTimeMillis() - BUS_TTL_MS
            _servers.update { m -> m.filterValues { it.lastSeenAt >= cutoff } }
            _clients.update { m -> m.filterValues { it.lastSeenAt >= cutoff } }

            // Autosync: s'assurer que les flux de synchronisation automatique tournent.
            LanSyncEngine.ensureAutoSyncStreams(appCtx)

            // Sets the two-second announce period.
            delay(2_000)
        }
    }

    /**
     * Receiving half: listens on UDP 8788 for the envelopes txJob and sendInviteToClient send.
     * The socket shares its port (another app instance may listen there too) and wakes every
     * second so cancelling busJob closes it; a failed bind is retried on the next 2 s period.
     */
    private suspend fun CoroutineScope.rxJob(appCtx: Context) {
        while (isActive) {
            try {
                DatagramSocket(null).use { sock ->
                    sock.reuseAddress = true
                    sock.broadcast = true
                    sock.soTimeout = 1_000
                    sock.bind(InetSocketAddress(BUS_UDP_PORT))
                    val buf = ByteArray(8_192)
                    while (isActive) {
                        val packet = DatagramPacket(buf, buf.size)
                        try {
                            sock.receive(packet)
                        } catch (_: SocketTimeoutException) {
                            continue
                        }
                        // A malformed or foreign packet is dropped alone; the loop keeps listening.
                        try {
                            onBusPacket(appCtx, String(packet.data, packet.offset, packet.length, Charsets.UTF_8), packet.address?.hostAddress.orEmpty())
                        } catch (_: Exception) {
                        }
                    }
                }
            } catch (_: Exception) {
                delay(2_000)
            }
        }
    }

    /**
     * Reads one envelope {"p": payload string, "sig": tag}: the tag must match computeEnterpriseTag
     * of this device's enterprise code over "p" exactly as received, and packets carrying this
     * device's own id are ignored.
     */
    private fun onBusPacket(appCtx: Context, text: String, fromIp: String) {
        val envelope = JSONObject(text)
        val payload = envelope.optString("p")
        val st = LanStatePrefs.load(appCtx)
        if (st.codeEntreprise.isBlank()) return
        if (envelope.optString("sig") != LanStatePrefs.computeEnterpriseTag(st.codeEntreprise, payload)) return
        val p = JSONObject(payload)
        val deviceId = p.optString("device_id")
        if (deviceId.isBlank() || deviceId == st.deviceId) return
        val ip = p.optString("ip").ifBlank { fromIp }
        val now = System.currentTimeMillis()
        when (p.optString("kind")) {
            "SERVER_ALIVE" -> {
                scheduleLatencyProbe(deviceId, ip, p.optInt("port"))
                _servers.update { it + (deviceId to DiscoveredLanServer(
                    deviceId = deviceId,
                    name = p.optString("device_name"),
                    ip = ip,
                    port = p.optInt("port"),
                    term = p.optInt("term"),
                    epoch = p.optString("epoch"),
                    roleRank = p.optInt("rank"),
                    promotedAt = p.optLong("promoted_at"),
                    lastSeenAt = now,
                    userName = p.optString("user_name"),
                    userRole = p.optString("user_role"),
                    rssiDbm = p.optInt("rssi_dbm"),
                    linkType = p.optString("link_type", "wifi"),
                    latencyMs = _latencies[deviceId] ?: -1
                )) }
            }
            "CLIENT_HELLO" -> {
                scheduleLatencyProbe(deviceId, ip, null)
                _clients.update { it + (deviceId to DiscoveredLanClient(
                    deviceId = deviceId,
                    name = p.optString("device_name"),
                    ip = ip,
                    udpPort = p.optInt("udp_port", BUS_UDP_PORT),
                    platform = p.optString("platform", "android"),
                    lastSeenAt = now,
                    userName = p.optString("user_name"),
                    userRole = p.optString("user_role"),
                    rssiDbm = p.optInt("rssi_dbm"),
                    linkType = p.optString("link_type", "wifi"),
                    latencyMs = _latencies[deviceId] ?: -1
                )) }
            }
            "INVITE" -> if (p.optString("target_device_id") == st.deviceId) {
                LanSyncEngine.emitInvitation(LanInvitationPayload(
                    serverDeviceId = deviceId,
                    serverName = p.optString("device_name"),
                    serverIp = ip,
                    serverPort = p.optInt("port"),
                    codeEntreprise = p.optString("code_entreprise", st.codeEntreprise),
                    serverTerm = p.optInt("term"),
                    serverEpoch = p.optString("epoch")
                ))
            }
        }
    }

    /** Diffusion UDP globale (255.255.255.255) puis sur l'adresse de broadcast de chaque interface active. */
    @Throws(SocketException::class)
    private fun sendUdpBroadcast(payload: String, port: Int) {
        val bytes = payload.toByteArray(Charsets.UTF_8)
        DatagramSocket().use { socket ->
            socket.broadcast = true
            // The global broadcast is tried separately so that its failure still lets the
            // per-interface broadcasts go out.
            try {
                socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName("255.255.255.255"), port))
            } catch (_: Exception) {
            }
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                // One exception inside this loop ends the remaining interfaces for this tick.
                while (interfaces.hasMoreElements()) {
                    val ni = interfaces.nextElement()
                    if (ni.isUp && !ni.isLoopback) {
                        for (address in ni.interfaceAddresses) {
                            // Addresses without a broadcast address, such as IPv6 ones, are
                            // skipped.
                            val broadcast = address.broadcast ?: continue
                            socket.send(DatagramPacket(bytes, bytes.size, broadcast, port))
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

}
