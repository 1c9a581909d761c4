package com.syradex.e_shago.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.text.Normalizer
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds at most one open connection at a time; each print method writes to whichever stream the
 * last successful connectToPrinter stored.
 */
class PrinterManager(private val context: Context) {

    /**
     * paperWidth is in millimetres, dotsPerLine in printer dots, ticketWidth in characters per
     * line; density and speed are the preference codes that printTicket maps to command bytes.
     */
    data class PrinterProfile(
        val name: String,
        val paperWidth: Int,
        val dotsPerLine: Int,
        val ticketWidth: Int,
        val density: Int = 2,
        val speed: Int = 1
    )

    /**
     * Command byte arrays, known profiles and the QR builder live here so they need no instance or
     * connection.
     */
    companion object {
        /**
         * Character counts per printed line; printTicket uses the chosen one for separator length
         * and for right-aligning amounts.
         */
        const val TICKET_WIDTH_58MM = 32
        const val TICKET_WIDTH_80MM = 48
        const val TICKET_WIDTH_32 = 32
        const val TICKET_WIDTH_42 = 42
        const val TICKET_WIDTH_48 = 48

        /**
         * Each ESC/POS sequence is sent as-is with OutputStream.write; printTicket sends
         * INIT_PRINTER first so styles left by an earlier job do not carry over.
         */
        val INIT_PRINTER = byteArrayOf(0x1B, 0x40)
        val ALIGN_LEFT = byteArrayOf(0x1B, 0x61, 0x00)
        val ALIGN_CENTER = byteArrayOf(0x1B, 0x61, 0x01)
        val ALIGN_RIGHT = byteArrayOf(0x1B, 0x61, 0x02)
        val TEXT_NORMAL = byteArrayOf(0x1B, 0x21, 0x00)
        val TEXT_DOUBLE_HEIGHT = byteArrayOf(0x1B, 0x21, 0x10)
        val TEXT_DOUBLE_WIDTH = byteArrayOf(0x1B, 0x21, 0x20)
        val TEXT_DOUBLE_SIZE = byteArrayOf(0x1B, 0x21, 0x30)
        val TEXT_BOLD_ON = byteArrayOf(0x1B, 0x45, 0x01)
        val TEXT_BOLD_OFF = byteArrayOf(0x1B, 0x45, 0x00)
        val TEXT_UNDERLINE_ON = byteArrayOf(0x1B, 0x2D, 0x01)
        val TEXT_UNDERLINE_OFF = byteArrayOf(0x1B, 0x2D, 0x00)

        /**
         * printTicket picks one of these from the "print_density" preference: 0 gives LOW, 1 gives
         * MEDIUM, any other value gives HIGH.
         */
        val PRINT_DENSITY_LOW = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x30, 0x00)
        val PRINT_DENSITY_MEDIUM = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x30, 0x01)
        val PRINT_DENSITY_HIGH = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x30, 0x02)

        /**
         * printTicket picks one of these from the "print_speed" preference: 0 gives HIGH, 2 gives
         * LOW, any other value gives MEDIUM.
         */
        val PRINT_SPEED_HIGH = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, 0x00)
        val PRINT_SPEED_MEDIUM = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, 0x01)
        val PRINT_SPEED_LOW = byteArrayOf(0x1D, 0x28, 0x4B, 0x02, 0x00, 0x32, 0x02)

        val HEAT_DARK = byteArrayOf(0x1B, 0x37, 0x0F, 0x78, 0x00)
        val HEAT_NORMAL = byteArrayOf(0x1B, 0x37, 0x0F, 0x0F, 0x02)
        val HEAT_LIGHT = byteArrayOf(0x1B, 0x37, 0x07, 0x05, 0x05)

        val DOUBLE_STRIKE_ON = byteArrayOf(0x1B, 0x47, 0x01)
        val DOUBLE_STRIKE_OFF = byteArrayOf(0x1B, 0x47, 0x00)

        /**
         * Sent by queryPrinterViaEscPos; whatever bytes come back go to parseGsIResponse.
         */
        val QUERY_PRINTER_ID = byteArrayOf(0x1D, 0x49, 0x01)

        val CUT_PAPER_FULL = byteArrayOf(0x1D, 0x56, 0x00)
        val CUT_PAPER_PARTIAL = byteArrayOf(0x1D, 0x56, 0x01)

        val FEED_LINE = byteArrayOf(0x0A)
        val FEED_LINES_3 = byteArrayOf(0x1B, 0x64, 0x03)
        val FEED_LINES_5 = byteArrayOf(0x1B, 0x64, 0x05)

        val SELECT_CODEPAGE_PC850 = byteArrayOf(0x1B, 0x74, 0x02)

        /**
         * Passed to createRfcommSocketToServiceRecord in connectToPrinter to open the serial
         * channel.
         */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /**
         * Keys are lowercase substrings matched against the Bluetooth name in this order, so
         * longer keys sit before shorter keys they contain: "mtp-ii58" before "mtp-ii",
         * "pt-280-58" before "pt-280", and broad words such as "printer" and "pos" last.
         */
        val KNOWN_PROFILES = mapOf(
            "rp320" to PrinterProfile("RP320A", 48, 384, TICKET_WIDTH_32, 2, 1),
            "xp-p300" to PrinterProfile("XP-P300", 48, 384, TICKET_WIDTH_32, 2, 1),
            "mtp-ii58" to PrinterProfile("MTP-II58", 58, 384, TICKET_WIDTH_42, 2, 1),
            "mtp-ii" to PrinterProfile("MTP-II", 48, 384, TICKET_WIDTH_32, 2, 1),
            "btp" to PrinterProfile("BTP-xxx", 48, 384, TICKET_WIDTH_32, 2, 1),
            "rpp02" to PrinterProfile("RPP02", 48, 384, TICKET_WIDTH_32, 2, 1),
            "innf" to PrinterProfile("INNF 48mm", 48, 384, TICKET_WIDTH_32, 2, 1),
            "pt-280-58" to PrinterProfile("PT280-58", 58, 384, TICKET_WIDTH_42, 2, 1),
            "pt-280" to PrinterProfile("PT-280", 48, 384, TICKET_WIDTH_32, 2, 1),
            "pt280" to PrinterProfile("PT280", 48, 384, TICKET_WIDTH_32, 2, 1),
            "goojprt" to PrinterProfile("GOOJPRT", 48, 384, TICKET_WIDTH_32, 2, 1),
            "bt_printer48" to PrinterProfile("BT 48mm", 48, 384, TICKET_WIDTH_32, 2, 1),
            "zj-5802" to PrinterProfile("ZJ-5802", 58, 384, TICKET_WIDTH_42, 2, 1),
            "zj-5805" to PrinterProfile("ZJ-5805", 58, 384, TICKET_WIDTH_42, 2, 1),
            "gprinter" to PrinterProfile("Gprinter", 58, 384, TICKET_WIDTH_42, 2, 1),
            "rp58" to PrinterProfile("RP58", 58, 384, TICKET_WIDTH_42, 2, 1),
            "xp-366b" to PrinterProfile("XP-366B", 58, 384, TICKET_WIDTH_42, 2, 1),
            "bt_printer58" to PrinterProfile("BT 58mm", 58, 384, TICKET_WIDTH_42, 2, 1),
            "cashino" to PrinterProfile("Cashino", 58, 384, TICKET_WIDTH_42, 2, 1),
            "rp80" to PrinterProfile("RP80", 80, 576, TICKET_WIDTH_80MM, 2, 1),
            "tm-t88" to PrinterProfile("Epson TM-T88", 80, 576, TICKET_WIDTH_80MM, 2, 0),
            "tm-m30" to PrinterProfile("Epson TM-M30", 80, 576, TICKET_WIDTH_80MM, 1, 0),
            "star" to PrinterProfile("Star TSP", 80, 576, TICKET_WIDTH_80MM, 1, 0),
            "qpos" to PrinterProfile("QPOS", 58, 384, TICKET_WIDTH_42, 2, 1),
            "woosim" to PrinterProfile("WOOSIM", 80, 576, TICKET_WIDTH_80MM, 2, 1),
            "bp2.0" to PrinterProfile("BP2.0", 80, 576, TICKET_WIDTH_80MM, 2, 1),
            "dp" to PrinterProfile("DP", 80, 576, TICKET_WIDTH_80MM, 2, 1),
            "48mm" to PrinterProfile("48mm générique", 48, 384, TICKET_WIDTH_32, 2, 1),
            "58mm" to PrinterProfile("58mm générique", 58, 384, TICKET_WIDTH_42, 2, 1),
            "80mm" to PrinterProfile("80mm générique", 80, 576, TICKET_WIDTH_80MM, 2, 1),
            "thermal" to PrinterProfile("Thermique", 48, 384, TICKET_WIDTH_32, 2, 1),
            "printer" to PrinterProfile("Imprimante BT", 48, 384, TICKET_WIDTH_32, 2, 1),
            "pos" to PrinterProfile("POS générique", 58, 384, TICKET_WIDTH_42, 2, 1)
        )

        val DEFAULT_PROFILE = PrinterProfile("Imprimante 48mm (défaut)", 48, 384, TICKET_WIDTH_32, 2, 1)

        /**
         * Returns the first profile whose key appears in the lowercased name; for "MTP-II58" the
         * key "mtp-ii58" matches before "mtp-ii", giving 58 mm and 42 characters. Null or blank
         * names return null, as do names that match no key.
         */
        fun findProfileByName(deviceName: String?): PrinterProfile? {
            if (deviceName.isNullOrBlank()) return null
            val nameLower = deviceName.lowercase()
            for ((key, profile) in KNOWN_PROFILES) {
                if (nameLower.contains(key)) return profile
            }
            return null
        }

        /**
         * Builds one ESC/POS QR sequence of five commands: three set options, one stores the data
         * and one prints it. The content is encoded in ISO-8859-1, so characters outside that set
         * become '?' bytes.
         */
        fun buildQRCodeCommands(content: String, moduleSize: Int = 4, errorLevel: Byte = 0x31): ByteArray {
            val data = content.toByteArray(Charset.forName("ISO-8859-1"))
            // The store command's length counts the data plus three bytes, sent low byte first: 20
            // bytes of content give 23, so pL = 23 and pH = 0; 300 bytes give 303, so pL = 0x2F
            // and pH = 0x01.
            val dataLen = data.size + 3
            val pL = (dataLen and 0xFF).toByte()
            val pH = ((dataLen shr 8) and 0xFF).toByte()
            return byteArrayOf(
                0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00,
                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, moduleSize.toByte(),
                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, errorLevel,
                0x1D, 0x28, 0x6B, pL, pH, 0x31, 0x50, 0x30,
                *data,
                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30
            )
        }
    }

    /**
     * These four fields are set together in connectToPrinter and cleared together in disconnect.
     */
    private var bluetoothSocket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var connectedDevice: BluetoothDevice? = null
    /**
     * Set after each successful detection and kept after disconnect; only this class can change
     * it.
     */
    var currentProfile: PrinterProfile? = null
        private set

    /**
     * French number grouping; formatPrice swaps its non-breaking separators for plain spaces.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * False when the system service or adapter is missing, as well as when Bluetooth is turned
     * off.
     */
    fun isBluetoothAvailable(): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return bluetoothManager?.adapter?.isEnabled == true
    }

    /**
     * Returns every bonded device, not only printers; an empty list means missing permission, no
     * adapter, or nothing paired.
     */
    fun getPairedPrinters(): List<BluetoothDevice> {
        if (!hasBluetoothPermissions()) return emptyList()
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
        return bluetoothAdapter?.bondedDevices?.toList() ?: emptyList()
    }

    /**
     * From Android 12 (API 31) connecting needs BLUETOOTH_CONNECT; earlier releases check the
     * legacy BLUETOOTH permission.
     */
    private fun hasBluetoothPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Runs on Dispatchers.IO because socket connect blocks. Returns true only when the socket
     * opens, the init bytes are written and profile detection finishes; any exception closes
     * everything and returns false.
     */
    suspend fun connectToPrinter(device: BluetoothDevice): Boolean = withContext(Dispatchers.IO) {
        try {
            // Closes any earlier socket first so the fields never point at two connections.
            disconnect()
            bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
            // Blocks until the link is up or throws, which lands in the catch below.
            bluetoothSocket?.connect()
            outputStream = bluetoothSocket?.outputStream
            inputStream = bluetoothSocket?.inputStream
            connectedDevice = device
            outputStream?.write(INIT_PRINTER)
            outputStream?.flush()

            // === DETECTION + APPLICATION AUTOMATIQUE DU PROFIL ===
            detectAndApplyProfile(device)

            Log.d("PrinterManager", "Profil appliqué: ${currentProfile?.name} | width=${currentProfile?.ticketWidth}")
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
            disconnect()
            return@withContext false
        }
    }

    /**
     * Détecte le modèle et applique automatiquement le profil correspondant.
     * Les préférences de l'utilisateur priment TOUJOURS sur la détection.
     */
    private suspend fun detectAndApplyProfile(device: BluetoothDevice): PrinterProfile = withContext(Dispatchers.IO) {
        // Same preference file that printTicket reads; writing here is how detection reaches later
        // print jobs.
        val prefs = context.getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)

        // 1. Nom Bluetooth
        var detectedProfile: PrinterProfile? = null
        // Reading the name can throw when Bluetooth permission is missing; that case is treated
        // like an unknown name.
        val deviceName = try { device.name } catch (e: Exception) { null }
        detectedProfile = findProfileByName(deviceName)
        if (detectedProfile != null) {
            Log.d("PrinterManager", "Profil détecté par nom '$deviceName' → ${detectedProfile!!.name}")
        }

        // 2. ESC/POS GS I query
        if (detectedProfile == null) {
            // Only queried when the name gave nothing, which saves the 300 ms wait for printers
            // with a known name.
            detectedProfile = queryPrinterViaEscPos()
        }

        // 3. Profil par défaut (48mm)
        if (detectedProfile == null) {
            Log.d("PrinterManager", "Aucune détection → profil par défaut 48mm")
            // Guarantees a non-null profile from here on.
            detectedProfile = DEFAULT_PROFILE
        }

        // 4. Préférences utilisateur : si l'utilisateur a modifié manuellement, on garde ses préférences
        val userHasChanged = prefs.getBoolean("manual_config", false)
        // With manual_config set, the stored width, density and speed stay as the user set them,
        // while currentProfile still takes the detected value. apply() writes in the background,
        // which is enough for a later printTicket reading the same SharedPreferences.
        if (!userHasChanged) {
            // L'utilisateur n'a jamais modifié manuellement → appliquer le profil détecté
            prefs.edit()
                .putInt("ticket_width", detectedProfile.ticketWidth)
                .putInt("print_density", detectedProfile.density)
                .putInt("print_speed", detectedProfile.speed)
                .putInt("paper_width_mm", detectedProfile.paperWidth)
                .putString("detected_model", detectedProfile.name)
                .apply()
        }

        // Set whether or not preferences were written, so callers can show what was detected.
        currentProfile = detectedProfile
        detectedProfile
    }

    /**
     * Returns null when the streams are missing, the printer sends nothing within 300 ms, or any
     * I/O error occurs; errors are logged, not thrown.
     */
    private suspend fun queryPrinterViaEscPos(): PrinterProfile? = withContext(Dispatchers.IO) {
        try {
            val out = outputStream ?: return@withContext null
            val input = inputStream ?: return@withContext null
            out.write(QUERY_PRINTER_ID)
            out.flush()
            // Fixed wait for a reply; bytes that arrive later are neither read nor parsed here.
            Thread.sleep(300)
            if (input.available() > 0) {
                val buffer = ByteArray(64)
                // Reads at most 64 bytes and no more than available() reports, so the read does
                // not block.
                val len = input.read(buffer, 0, minOf(input.available(), 64))
                if (len > 0) {
                    val response = String(buffer, 0, len, Charset.forName("ISO-8859-1"))
                    Log.d("PrinterManager", "GS I response (hex): ${buffer.take(len).joinToString(" ") { String.format("%02X", it) }}")
                    // Passes the reply both as ISO-8859-1 text and as raw bytes, because
                    // parseGsIResponse tests each.
                    return@withContext parseGsIResponse(response, buffer.take(len).toByteArray())
                }
            }
        } catch (e: Exception) {
            Log.w("PrinterManager", "GS I query failed: ${e.message}")
        }
        // Reached on every path that did not return a parsed profile.
        null as PrinterProfile?
    }

    /**
     * Returns a fresh profile for the first branch that matches, or null; an empty reply is null.
     */
    private fun parseGsIResponse(text: String, raw: ByteArray): PrinterProfile? {
        if (raw.isEmpty()) return null
        val firstByte = raw[0].toInt() and 0xFF
        // Branches are tried in order, so a reply containing both "48" and "58" maps to 48 mm; a
        // reply with no such digits is decided by its first byte alone.
        return when {
            text.contains("48", ignoreCase = true) || firstByte == 0x30 ->
                PrinterProfile("Détecté 48mm", 48, 384, TICKET_WIDTH_32, 2, 1)
            text.contains("58", ignoreCase = true) || firstByte == 0x20 ->
                PrinterProfile("Détecté 58mm", 58, 384, TICKET_WIDTH_42, 2, 1)
            text.contains("80", ignoreCase = true) || firstByte == 0x40 ->
                PrinterProfile("Détecté 80mm", 80, 576, TICKET_WIDTH_80MM, 2, 1)
            else -> null
        }
    }

    /**
     * Safe to call when nothing is open, since every close is null-guarded; connectToPrinter calls
     * it before connecting and after a failure.
     */
    fun disconnect() {
        try {
            outputStream?.close()
            inputStream?.close()
            bluetoothSocket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fields are cleared even if a close threw, so the next connect starts from nothing.
        outputStream = null
        inputStream = null
        bluetoothSocket = null
        connectedDevice = null
    }

    /**
     * False when no socket exists; a socket that dropped can still report true until a write
     * fails.
     */
    fun isConnected(): Boolean = bluetoothSocket?.isConnected == true

    /**
     * Sends UTF-8 bytes without the ASCII folding of toEscBytes, then one line feed; nothing is
     * written when not connected, and there is no flush.
     */
    suspend fun printText(text: String) = withContext(Dispatchers.IO) {
        outputStream?.write(text.toByteArray(Charsets.UTF_8))
        outputStream?.write(FEED_LINE)
    }

    /**
     * Writes raw bytes with no flush; silently does nothing when no stream is open.
     */
    suspend fun sendCommand(command: ByteArray) = withContext(Dispatchers.IO) {
        outputStream?.write(command)
    }

    /**
     * Imprime une étiquette bitmap en raster ESC/POS (GS v 0), copies fois ; un pixel plus sombre
     * que la moitié est imprimé en noir. L'échec arrive comme valeur dans le Result.
     */
    suspend fun printLabelBitmap(bitmap: android.graphics.Bitmap, copies: Int): Result<Unit> = withContext(Dispatchers.IO) {
        // Any exception, including the missing-stream case, becomes a failed Result instead of
        // being thrown.
        runCatching {
            val out = outputStream ?: throw IllegalStateException("Imprimante non connectée")
            // Rounds the width up to whole bytes, eight pixels each: 384 px gives 48 bytes; 100 px
            // gives 13, and the last 4 bits of each row stay blank.
            val widthBytes = (bitmap.width + 7) / 8
            val height = bitmap.height
            val raster = ByteArray(widthBytes * height)
            for (y in 0 until height) {
                for (x in 0 until bitmap.width) {
                    val c = bitmap.getPixel(x, y)
                    // Integer luminance with weights 30/59/11 out of 100: pure red (255,0,0) gives
                    // 76, which prints black.
                    val lum = (android.graphics.Color.red(c) * 30 + android.graphics.Color.green(c) * 59 + android.graphics.Color.blue(c) * 11) / 100
                    // Pixels more than half transparent stay white whatever their colour.
                    if (android.graphics.Color.alpha(c) > 127 && lum < 128) {
                        // Bits run from the most significant bit leftwards: x = 9 sets 0x40 in
                        // byte 1 of its row.
                        raster[y * widthBytes + x / 8] = (raster[y * widthBytes + x / 8].toInt() or (0x80 shr (x % 8))).toByte()
                    }
                }
            }
            // Width in bytes and height in rows are each sent low byte first: height 300 becomes
            // 0x2C, 0x01.
            val header = byteArrayOf(
                0x1D, 0x76, 0x30, 0x00,
                (widthBytes and 0xFF).toByte(), ((widthBytes shr 8) and 0xFF).toByte(),
                (height and 0xFF).toByte(), ((height shr 8) and 0xFF).toByte()
            )
            // Zero or negative copies still print once; every copy resends header and raster, then
            // a line feed.
            repeat(copies.coerceAtLeast(1)) {
                out.write(header)
                out.write(raster)
                out.write(FEED_LINE)
            }
            // One flush after all copies so they go out as one burst.
            out.flush()
        }
    }

    /**
     * One invoice line; total is printed as given and not recomputed from quantite times
     * prixUnitaire.
     */
    data class ArticleTicket(
        val nom: String,
        val quantite: Int,
        val prixUnitaire: Double,
        val total: Double
    )

    /**
     * Input to printTicket; null or blank optional strings skip their lines, and zero or negative
     * TVA, ITS or discount amounts skip their rows.
     */
    data class FactureTicketData(
        val codeFacture: String,
        val dateFacture: String,
        val nomEntreprise: String,
        val adresseEntreprise: String?,
        val telEntreprise: String?,
        val emailEntreprise: String?,
        val clientNom: String?,
        val clientTel: String?,
        val articles: List<ArticleTicket>,
        val sousTotal: Double,
        val tauxTVA: Int,
        val montantTVA: Double,
        val isTvaMixte: Boolean = false,
        val tauxITS: Int,
        val montantITS: Double,
        val montantRemise: Double,
        val totalTTC: Double,
        val modePaiement: String
    )

    /**
     * Throws when not connected, unlike printText and sendCommand. Writes many small commands and
     * flushes once at the end, then cuts the paper.
     */
    suspend fun printTicket(
        factureData: FactureTicketData,
        ticketWidth: Int = TICKET_WIDTH_32
    ) = withContext(Dispatchers.IO) {
        if (!isConnected()) throw Exception("Imprimante non connectée")
        val out = outputStream ?: throw Exception("Flux de sortie non disponible")

        // === LECTURE DES PREFERENCES (qui priment toujours sur la détection) ===
        val prefs = context.getSharedPreferences("printer_prefs", Context.MODE_PRIVATE)
        /**
         * The stored preference wins; the ticketWidth argument is used only when no width has been
         * saved, which connectToPrinter normally does unless manual_config is set.
         */
        val activeWidth = prefs.getInt("ticket_width", ticketWidth)
        val density = prefs.getInt("print_density", 2)
        val speed = prefs.getInt("print_speed", 1)

        out.write(INIT_PRINTER)
        /**
         * Density and speed are sent on every ticket so preference changes apply without
         * reconnecting.
         */
        out.write(when (density) { 0 -> PRINT_DENSITY_LOW; 1 -> PRINT_DENSITY_MEDIUM; else -> PRINT_DENSITY_HIGH })
        out.write(when (speed) { 0 -> PRINT_SPEED_HIGH; 2 -> PRINT_SPEED_LOW; else -> PRINT_SPEED_MEDIUM })
        /**
         * Code page is selected, but toEscBytes emits only ASCII, so bytes above 0x7F never reach
         * it.
         */
        out.write(SELECT_CODEPAGE_PC850)

        // === ENTETE ENTREPRISE ===
        out.write(TEXT_BOLD_ON)
        /**
         * Double strike is not turned off later in this method, so it stays on for the whole
         * ticket.
         */
        out.write(DOUBLE_STRIKE_ON)
        out.write(ALIGN_CENTER)
        out.write(TEXT_DOUBLE_HEIGHT); out.write(TEXT_BOLD_ON)
        /**
         * The company name is cut into lines of activeWidth characters even though it prints in
         * double height.
         */
        out.write(factureData.nomEntreprise.wrapText(activeWidth).toEscBytes())
        out.write(TEXT_BOLD_OFF); out.write(TEXT_NORMAL)

        factureData.adresseEntreprise?.takeIf { it.isNotBlank() }?.let {
            out.write(it.wrapText(activeWidth).toEscBytes())
        }
        factureData.telEntreprise?.takeIf { it.isNotBlank() }?.let {
            // Written on one line without wrapping.
            out.write("Tel: $it\n".toEscBytes())
        }
        factureData.emailEntreprise?.takeIf { it.isNotBlank() }?.let {
            out.write(it.wrapText(activeWidth).toEscBytes())
        }

        out.write(FEED_LINE)
        /**
         * Separators are plain ASCII, so UTF-8 encoding gives the same bytes as toEscBytes would.
         */
        out.write(printLine(activeWidth, '=').toByteArray(Charsets.UTF_8))

        out.write(ALIGN_CENTER); out.write(TEXT_BOLD_ON)
        out.write("*** FACTURE ***\n".toEscBytes())
        out.write(TEXT_BOLD_OFF)
        out.write("N : ${factureData.codeFacture}\n".toEscBytes())
        out.write("Date: ${factureData.dateFacture}\n".toEscBytes())

        /**
         * Client phone prints only when a client name is present.
         */
        factureData.clientNom?.takeIf { it.isNotBlank() }?.let {
            out.write(FEED_LINE)
            out.write(ALIGN_LEFT); out.write(TEXT_BOLD_ON)
            out.write("Client: ".toEscBytes())
            out.write(TEXT_BOLD_OFF)
            out.write("$it\n".toEscBytes())
            factureData.clientTel?.takeIf { t -> t.isNotBlank() }?.let { tel ->
                out.write("Tel: $tel\n".toEscBytes())
            }
        }

        /**
         * Starts the article block; each article prints its name in bold, then a quantity and
         * price line with the total pushed right.
         */
        out.write(printLine(activeWidth, '-').toByteArray(Charsets.UTF_8))
        out.write(ALIGN_LEFT)
        for (article in factureData.articles) {
            out.write(TEXT_BOLD_ON)
            out.write(article.nom.wrapText(activeWidth).toEscBytes())
            out.write(TEXT_BOLD_OFF)
            // With width 32, quantity 2 and price 1500: "  2 x 1 500 F" is 13 characters and "3
            // 000 F" is 7, so 12 spaces fill the line to exactly 32.
            val qtePrix = "  ${article.quantite} x ${formatPrice(article.prixUnitaire)}"
            val totalStr = formatPrice(article.total)
            // At least one space is kept, so long values make the line longer than activeWidth.
            val spaces = maxOf(1, activeWidth - qtePrix.length - totalStr.length)
            out.write("$qtePrix${" ".repeat(spaces)}$totalStr\n".toEscBytes())
        }
        out.write(printLine(activeWidth, '-').toByteArray(Charsets.UTF_8))

        out.write(ALIGN_LEFT)
        /**
         * printLabelValue adds no newline, hence the FEED_LINE after each row.
         */
        out.write(printLabelValue("Sous-total:", formatPrice(factureData.sousTotal), activeWidth).toEscBytes())
        out.write(FEED_LINE)
        if (factureData.montantTVA > 0) {
            // Mixed VAT shows no rate, since no single tauxTVA applies.
            val tvaLabel = if (factureData.isTvaMixte) "TVA (mixte):" else "TVA (${factureData.tauxTVA}%):"
            out.write(printLabelValue(tvaLabel, formatPrice(factureData.montantTVA), activeWidth).toEscBytes())
            out.write(FEED_LINE)
        }
        if (factureData.montantITS > 0) {
            out.write(printLabelValue("ITS (${factureData.tauxITS}%):", formatPrice(factureData.montantITS), activeWidth).toEscBytes())
            out.write(FEED_LINE)
        }
        if (factureData.montantRemise > 0) {
            // The minus sign is added here; montantRemise itself is positive.
            out.write(printLabelValue("Remise:", "-${formatPrice(factureData.montantRemise)}", activeWidth).toEscBytes())
            out.write(FEED_LINE)
        }
        out.write(printLine(activeWidth, '=').toByteArray(Charsets.UTF_8))

        /**
         * Double height for the total; TEXT_NORMAL after it resets the size for the following
         * lines.
         */
        out.write(TEXT_DOUBLE_HEIGHT); out.write(TEXT_BOLD_ON)
        out.write(printLabelValue("TOTAL TTC:", formatPrice(factureData.totalTTC), activeWidth).toEscBytes())
        out.write(FEED_LINE)
        out.write(TEXT_BOLD_OFF); out.write(TEXT_NORMAL)

        out.write(ALIGN_CENTER); out.write(TEXT_BOLD_ON)
        out.write("Paiement: ${factureData.modePaiement}\n".toEscBytes())
        out.write(TEXT_BOLD_OFF)

        out.write(FEED_LINE)
        out.write(printLine(activeWidth, '-').toByteArray(Charsets.UTF_8))
        out.write(ALIGN_CENTER)
        out.write("Merci de votre visite!\n".toEscBytes())
        out.write("A bientot!\n".toEscBytes())

        /**
         * QR payload is "FAC:" + invoice code + "|" + the formatted total, e.g. "FAC:A12|3 000 F".
         */
        val qrData = "FAC:${factureData.codeFacture}|${formatPrice(factureData.totalTTC)}"
        out.write(FEED_LINE)
        out.write(ALIGN_CENTER)
        out.write(buildQRCodeCommands(qrData, moduleSize = 4))
        out.write(FEED_LINE)
        /**
         * Feeds five extra lines so the QR code clears the cutter before the partial cut.
         */
        out.write(FEED_LINES_5)
        out.write(CUT_PAPER_PARTIAL)
        out.flush()
    }

    /**
     * Turns any text into printable ASCII bytes: "Générique" becomes "Generique", while "€" or
     * Arabic letters become '?'.
     */
    private fun String.toEscBytes(): ByteArray {
        // Non-breaking and narrow no-break spaces become plain spaces first, so French-formatted
        // numbers keep their gaps instead of getting '?'.
        val normalized = this.replace('\u00A0', ' ').replace('\u202F', ' ')
        // NFD splits accented letters into a base letter plus a combining mark, and the loop below
        // drops the marks.
        val nfd = Normalizer.normalize(normalized, Normalizer.Form.NFD)
        // ASCII conservé, diacritiques combinants supprimés, le reste remplacé par '?'
        val cleaned = buildString(nfd.length) {
            for (ch in nfd) {
                when {
                    ch.code in 0x00..0x7F -> append(ch)
                    // Combining diacritical marks are dropped without leaving a '?'.
                    ch.code in 0x0300..0x036F -> Unit
                    else -> append('?')
                }
            }
        }
        // Every remaining character is ASCII at this point, so the encoding loses nothing.
        return cleaned.toByteArray(Charsets.US_ASCII)
    }

    /**
     * Rounds to whole units and groups thousands with spaces: 1234.5 becomes "1 235 F"; NaN rounds
     * to 0.
     */
    private fun formatPrice(amount: Double): String {
        val value = currencyFormat.format(Math.round(amount))
        val cleaned = value.replace('\u00A0', ' ').replace('\u202F', ' ')
        return "$cleaned F"
    }

    /**
     * Width repeats of the character plus a newline, so a separator fills exactly one line.
     */
    private fun printLine(width: Int, char: Char = '-'): String = char.toString().repeat(width) + "\n"

    /**
     * Right-aligns the value within width characters: "Remise:" (7) and "-500 F" (6) at width 32
     * get 19 spaces between them.
     */
    private fun printLabelValue(label: String, value: String, width: Int): String {
        val spaces = maxOf(1, width - label.length - value.length)
        return "$label${" ".repeat(spaces)}$value"
    }

    private fun String.wrapText(width: Int): String {
        // Short text gets only a newline; empty text becomes a blank line.
        if (length <= width) return this + "\n"
        return buildString {
            var i = 0
            while (i < this@wrapText.length) {
                // Cuts every width characters without looking for word breaks: a 40-character name
                // at width 32 prints as 32 characters, then 8.
                val end = minOf(i + width, this@wrapText.length)
                append(this@wrapText.substring(i, end)).append('\n')
                i = end
            }
        }
    }
}
