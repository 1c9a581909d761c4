/*
 * Gathers everything the app needs to reach a WhatsApp gateway and a server-side hub. It keeps
 * per-device settings and a label cache in SharedPreferences, builds sale receipts as text or
 * Base64 PDFs, and talks to the gateway and the hub over OkHttp on the IO dispatcher. Most public
 * suspend functions only switch to Dispatchers.IO and hand their arguments to a matching …Work
 * helper. The hub-facing calls build a JSONObject with an "action" and "code_entreprise" and
 * funnel it through postHub. The label functions write to the local cache before or after the hub
 * call and report success even when the hub fails, so the cache is the source the UI reads first.
 */
package com.syradex.e_shago.service

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.util.Base64
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * A stateless singleton apart from its shared HTTP clients and formatters. Every caller that
 * passes a Context reads and writes the same two preference files, "syradex_wa_prefs" for
 * configuration and "syradex_wa_labels_cache" for labels, viewed statuses and known contacts.
 */
object SyradexWhatsAppManager {

    /**
     * The three endpoints are public so that other code can build requests against the same
     * gateway and hub without repeating the addresses.
     */
    const val BASE_URL   = "https://whatsapp.gateway.example/api/v1"
    const val SERVER_HUB_URL = "https://www.backend.example/backend_shago/whatsapp_hub.php"
    const val SERVER_OTP_URL = "https://www.backend.example/backend_shago/otp_whatsapp.php"
    private const val PREFS_NAME = "syradex_wa_prefs"

    /**
     * The slow client allows 35 s to connect and 70 s to read or write, which leaves room for
     * large Base64 media uploads and slow gateway replies. getSessionsInternal uses this client.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(35, TimeUnit.SECONDS)
        .readTimeout(70, TimeUnit.SECONDS)
        .writeTimeout(70, TimeUnit.SECONDS)
        .build()

    // Client rapide (délais courts)
    private val httpFast = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Both formatters use the French locale, so amounts are grouped with a narrow space and dates
     * read day first, for example 5 March at 14:07 prints as "05/03/2024 14:07"-style text with
     * the year. These instances are shared by every receipt and PDF builder below.
     */
    private val currencyFmt  = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateTimeFmt  = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

    /**
     * Kept apart from PREFS_NAME so that clearing or rewriting the configuration never touches
     * cached labels, viewed statuses or known contacts, and the reverse.
     */
    private const val LABELS_CACHE_PREFS = "syradex_wa_labels_cache"

    // ==========================================================================
    // 1. NORMALISATION NDD ET REGLES ANTI-GROUPE
    // ==========================================================================

    /**
     * Nettoie un numéro de téléphone pour le format API (Numéro du Niger par défaut, +227).
     */
    fun normalizePhoneNumber(rawPhone: String?, defaultCountryCode: String = "227"): String {
        // Null, empty or whitespace-only input yields "", which every enqueue function treats as
        // an invalid number.
        if (rawPhone.isNullOrBlank()) return ""
        // On retire les espaces, tirets, parenthèses
        val cleaned = rawPhone.filter { it.isDigit() }
        // After non-digits are stripped, input such as "+-()" has nothing left, so this also
        // returns "".
        if (cleaned.isEmpty()) return ""

        // Si le numéro commence par 00, on l'enlève
        var num = if (cleaned.startsWith("00")) cleaned.substring(2) else cleaned

        // Si c'est un numéro court local de 8 chiffres, on ajoute le code pays
        if (num.length == 8) {
            // Only an 8-digit number gets the country code. For example, "12 34 56 78" becomes
            // "12345678" and then "22712345678". "0022712345678" first loses its "00" and stays at
            // 11 digits. Numbers of any other length pass through unchanged.
            num = defaultCountryCode + num
        }
        // The result is digits only, with no "+" and no WhatsApp suffix such as "@c.us", and may
        // still be shorter than 8 digits. Callers check the length themselves.
        return num
    }



    // ==========================================================================
    // 3. GESTION DE LA SESSION & RÉGLAGES SHAGO (CACHE)
    // ==========================================================================

    fun loadConfig(context: Context): SyradexWaConfig {
        // Every key has a default, so a fresh install yields a usable configuration: not
        // authenticated, "texte_pdf" receipts, a 24-hour TTL, a 7-day cooldown and push enabled.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val isAuth = prefs.getBoolean("wa_is_authenticated", false)
        // Les préférences sont chargées même avant authentification ; seul l'envoi automatique en dépend.
        return SyradexWaConfig(
            apiKey = prefs.getString("wa_api_key", "") ?: "",
            isAuthenticated = isAuth,
            keyName = prefs.getString("wa_key_name", "") ?: "",
            scopes = prefs.getString("wa_scopes", "") ?: "",
            sessionId = prefs.getInt("wa_session_id", -1).takeIf { it > 0 },
            sessionPhone = prefs.getString("wa_session_phone", "") ?: "",
            sessionName = prefs.getString("wa_session_name", "") ?: "",
            autoSendReceipt = if (isAuth) prefs.getBoolean("wa_auto_send_receipt", false) else false,
            receiptFormat = prefs.getString("wa_receipt_format", "texte_pdf") ?: "texte_pdf",
            customFooter = prefs.getString("wa_custom_footer", "") ?: "",
            offnetTtlHours = prefs.getInt("wa_offnet_ttl_hours", 24).coerceIn(1, 720),
            docsAdminApproved = prefs.getBoolean("wa_docs_admin_approved", false),
            prospectionCooldownDays = prefs.getInt("wa_prosp_cooldown_days", 7).coerceIn(1, 60),
            waPushEnabled = prefs.getBoolean("wa_push_enabled", true)
        )
    }

    /**
     * This is the mirror of loadConfig and applies the same guards on the way in. The API key is
     * trimmed, a null session is stored as -1, auto-send is forced off unless authenticated, a
     * blank format falls back to "texte_pdf", and the TTL and cooldown are clamped to 1..720 and
     * 1..60. apply() writes asynchronously, so a loadConfig called right after sees the values in
     * memory, but the disk write may still be pending.
     */
    fun saveConfig(context: Context, cfg: SyradexWaConfig) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString("wa_api_key", cfg.apiKey.trim())
            .putBoolean("wa_is_authenticated", cfg.isAuthenticated)
            .putString("wa_key_name", cfg.keyName)
            .putString("wa_scopes", cfg.scopes)
            .putInt("wa_session_id", cfg.sessionId ?: -1)
            .putString("wa_session_phone", cfg.sessionPhone)
            .putString("wa_session_name", cfg.sessionName)
            .putBoolean("wa_auto_send_receipt", if (cfg.isAuthenticated) cfg.autoSendReceipt else false)
            .putString("wa_receipt_format", cfg.receiptFormat.ifBlank { "texte_pdf" })
            .putString("wa_custom_footer", cfg.customFooter)
            .putInt("wa_offnet_ttl_hours", cfg.offnetTtlHours.coerceIn(1, 720))
            .putBoolean("wa_docs_admin_approved", cfg.docsAdminApproved)
            .putInt("wa_prosp_cooldown_days", cfg.prospectionCooldownDays.coerceIn(1, 60))
            .putBoolean("wa_push_enabled", cfg.waPushEnabled)
            .apply()
    }

    /**
     * This keeps the API key, the chosen session and all receipt preferences, so reconnecting only
     * needs a new authentication. It clears what ties the device to the authenticated key and
     * turns off automatic receipts, which loadConfig would also do because isAuthenticated is now
     * false.
     */
    fun disconnect(context: Context) {
        val cfg = loadConfig(context).copy(
            isAuthenticated = false,
            keyName = "",
            scopes = "",
            autoSendReceipt = false
        )
        saveConfig(context, cfg)
    }

    // ==========================================================================
    // 4. INTERACTIONS API WHATSAPP
    // ==========================================================================

    /*
     * Checks an API key against the messaging API v1 root endpoint and, if the key is accepted, loads
     * the sessions tied to it, all on the IO dispatcher. Every outcome is returned as a
     * SyradexAuthResult and nothing is thrown. A blank key, an HTTP error, a non-JSON body, a false
     * "ok" flag or any exception each give ok = false with a message for the user. The work uses the
     * manager's shared http client, parseApiError and getSessionsInternal.
     */
    /**
     * Authentifie la clé et charge les sessions liées à cette clé via l'API v1.
     */
    suspend fun authenticateAndLoadSessions(apiKey: String): SyradexAuthResult =
        withContext(Dispatchers.IO) {
            // The trimmed key is used both in the header and in getSessionsInternal, so whitespace
            // pasted around the key never reaches the server.
            val key = apiKey.trim()
            if (key.isEmpty()) {
                return@withContext SyradexAuthResult(ok = false, message = "Veuillez saisir votre clé API (na_live_...).")
            }
            try {
                val req = Request.Builder()
                    .url("https://messaging-api.example/api/v1/")
                    .addHeader("X-API-Key", key)
                    .get()
                    .build()
                http.newCall(req).execute().use { res ->
                    val raw = res.body?.string().orEmpty()
                    if (!res.isSuccessful) {
                        return@withContext SyradexAuthResult(ok = false, message = parseApiError(raw, res.code))
                    }
                    // Checking for a JSON object first gives a specific message for an HTML or text
                    // body, instead of the generic connection error from the catch.
                    if (!raw.trimStart().startsWith("{")) {
                        return@withContext SyradexAuthResult(ok = false, message = "Réponse serveur non-JSON.")
                    }
                    val j = JSONObject(raw)
                    // A 2xx reply whose "ok" flag is missing or false still counts as a failed login.
                    if (!j.optBoolean("ok", false)) {
                        return@withContext SyradexAuthResult(ok = false, message = parseApiError(raw, res.code))
                    }
                    val keyName = j.optString("key_name", "Clé API")
                    val scopesArr = j.optJSONArray("scopes")
                    val scopes = mutableListOf<String>()
                    if (scopesArr != null) {
                        // Scopes are later joined with ", ", so ["messages","sessions"] gives the
                        // label "messages, sessions", and a missing array gives an empty label.
                        for (i in 0 until scopesArr.length()) scopes.add(scopesArr.optString(i, ""))
                    }
                    // Sessions liées à cette clé
                    val sessions = getSessionsInternal(key)
                    return@withContext SyradexAuthResult(
                        ok = true,
                        message = "Authentifié : $keyName",
                        keyName = keyName,
                        scopes = scopes.joinToString(", "),
                        sessions = sessions
                    )
                }
            } catch (e: Exception) {
                SyradexAuthResult(ok = false, message = "Connexion impossible : ${e.message}")
            }
        }

    /**
     * Récupère la liste des sessions mises à jour.
     */
    suspend fun getSessions(apiKey: String): List<SyradexWaSession> = withContext(Dispatchers.IO) {
        getSessionsInternal(apiKey)
    }

    /**
     * This runs a blocking GET on the calling thread. Public callers wrap it in
     * withContext(Dispatchers.IO), and getSessionQr calls it from inside such a block.
     */
    private fun getSessionsInternal(apiKey: String): List<SyradexWaSession> {
        val sessionsList = mutableListOf<SyradexWaSession>()
        try {
            val req = Request.Builder()
                .url("$BASE_URL/sessions")
                .addHeader("X-API-Key", apiKey.trim())
                .get()
                .build()

            // use() closes the response on every path, including the early return when "sessions"
            // is absent.
            http.newCall(req).execute().use { response ->
                if (response.isSuccessful) {
                    // A missing body is parsed as "{}", which then takes the no-array path and
                    // returns an empty list.
                    val jsonResp = JSONObject(response.body?.string() ?: "{}")
                    // This returns from getSessionsInternal itself, not just from the lambda, with
                    // whatever the list holds, which is empty here.
                    val arr = jsonResp.optJSONArray("sessions") ?: return sessionsList
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        // The flag is accepted either as the integer 1 or as a JSON boolean true,
                        // so both server encodings mark the default session.
                        val isDefault = obj.optInt("is_default", 0) == 1 || obj.optBoolean("is_default", false)
                        sessionsList.add(
                            SyradexWaSession(
                                id = obj.optInt("id", 0),
                                phoneNumber = obj.optString("phone_number", ""),
                                displayName = obj.optString("display_name", ""),
                                isDefault = isDefault,
                                status = obj.optString("status", "disconnected"),
                                connectedPushname = obj.optString("connected_pushname", "").takeIf { it.isNotBlank() }
                            )
                        )
                    }
                }
            }
        } catch (_: Exception) { }
        // Non-2xx responses, network errors and malformed JSON all end here without throwing. A
        // parsing error partway through the array returns the sessions read before it.
        return sessionsList
    }

    /*
     * Fetches the QR code for linking a session with one GET on the IO dispatcher and maps the reply
     * to a SyradexQrResult. Failures carry status "error" and a message taken from
     * SyradexWhatsAppManager.parseApiError or from the exception.
     */
    /**
     * Récupère le statut du QR code de scan pour une session spécifique.
     */
    suspend fun getSessionQr(apiKey: String, sessionId: Int): SyradexQrResult = withContext(Dispatchers.IO) {
        try {
            val req = Request.Builder()
                .url("https://whatsapp.service-host.example/api/v1/sessions/$sessionId/qr")
                .addHeader("X-API-Key", apiKey.trim())
                .get()
                .build()

            http.newCall(req).execute().use { res ->
                val body = res.body?.string() ?: ""

                if (!res.isSuccessful) {
                    val errorMsg = parseApiError(body, res.code)
                    return@withContext SyradexQrResult(false, "error", null, errorMsg)
                }

                val json = JSONObject(body)
                val status = json.optString("status", "")

                // A blank or missing qr_data_url becomes null rather than an empty string.
                val qrDataUrl = json.optString("qr_data_url", "")
                // The message depends only on status: "connected" gets the already-connected text, and
                // any other value gets the scan prompt.
                SyradexQrResult(
                    true,
                    status,
                    qrDataUrl.ifBlank { null },
                    if (status == "connected") "Session déjà connectée." else "Scannez le QR Code avec WhatsApp."
                )
            }
        } catch (e: Exception) {
            SyradexQrResult(false, "error", null, e.message ?: "Erreur QR")
        }
    }

    /**
     * Envoie un texte, une image ou un fichier PDF via la passerelle WhatsApp E-SHAGO.
     */
    suspend fun sendTextOrMedia(
        apiKey: String,
        sessionId: Int?,
        toPhone: String,
        message: String? = null,
        mediaBase64: String? = null,
        mimetype: String? = null,
        filename: String? = null,
        caption: String? = null,
        sendAudioAsVoice: Boolean = false
    ): SyradexSendResult = withContext(Dispatchers.IO) {
        // The arguments are passed positionally in a different order than they are declared: phone
        // before session, then media fields, then the voice flag, and text and caption last. Any
        // change to sendTextOrMediaWork's signature must keep this mapping aligned.
        return@withContext sendTextOrMediaWork(apiKey, toPhone, sessionId, mediaBase64, mimetype, sendAudioAsVoice, filename, message, caption)
    }

    /** Vérifie le statut d'un message. */
    suspend fun getMessageStatus(apiKey: String, messageId: String): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        // Same pattern as the other wrappers: the message id goes first and the key second,
        // reversed from this function's own parameters.
        return@withContext getMessageStatusWork(messageId, apiKey)
    }

    /** Supprime un message. */
    suspend fun deleteMessage(apiKey: String, messageId: String): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        return@withContext deleteMessageWork(messageId, apiKey)
    }

    /** Publie un statut (média ou texte). */
    suspend fun publishStatus(
        apiKey: String,
        sessionId: Int?,
        isMedia: Boolean,
        text: String,
        bgColor: String = "#075E54",
        font: Int = 0,
        mediaBase64: String? = null,
        mimetype: String? = null,
        filename: String? = null,
        caption: String? = null,
        sendAudioAsVoice: Boolean = false
    ): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        // The text-status fields text, bgColor and font go after all the media fields. bgColor
        // defaults to "#075E54" and font to 0 when the caller does not choose them.
        return@withContext publishStatusWork(apiKey, sessionId, isMedia, mediaBase64, mimetype, filename, caption, sendAudioAsVoice, text, bgColor, font)
    }

    // ==========================================================================
    // 5. CONSTRUCTION DES REÇUS & PDF
    // ==========================================================================

    fun buildReceiptText(facture: Facture, articles: List<ArticleFacture>, entreprise: Entreprise?, customFooter: String = ""): String {
        // This builds the message with WhatsApp's *asterisk* bold markup and emoji line prefixes.
        // Every amount is cut to a whole number with toLong(), which truncates, so 1 250,75 prints
        // as "1 251"-style grouped text only after truncation to 1250.
        val sb = StringBuilder()
        val nomEntreprise = entreprise?.nomEntreprise ?: "E-SHAGO"
        
        // When there is no company record the header uses the built-in default name. The name is
        // uppercased with the device locale, not the French formatter locale.
        sb.appendLine("🧾 *REÇU DE VENTE - ${nomEntreprise.uppercase(Locale.getDefault())}*")
        sb.appendLine("📄 N° Facture : *${facture.codeFacture}*")
        sb.appendLine("📅 Date : ${dateTimeFmt.format(Date(facture.dateCreation))}")
        if (!facture.clientNom.isNullOrBlank()) sb.appendLine("👤 Client : ${facture.clientNom}")
        
        sb.appendLine("─────────────────────")
        sb.appendLine("*ARTICLES :*")
        
        articles.forEach { a ->
            sb.appendLine("• ${a.nomProduit} x${a.quantite} (${currencyFmt.format(a.prixUnitaire.toLong())} F) = *${currencyFmt.format(a.prixTotal.toLong())} FCFA*")
        }
        sb.appendLine("─────────────────────")
        
        // Discount, VAT and ITS lines appear only when strictly positive, so a zero or negative
        // amount leaves no trace in the message. The net total line is always printed.
        if (facture.montantRemise > 0) {
            sb.appendLine("🏷️ Remise : -${currencyFmt.format(facture.montantRemise.toLong())} FCFA")
        }
        if (facture.montantTVA > 0) {
            sb.appendLine("📊 TVA : +${currencyFmt.format(facture.montantTVA.toLong())} FCFA")
        }
        if (facture.montantITS > 0) {
            sb.appendLine("📊 ITS : +${currencyFmt.format(facture.montantITS.toLong())} FCFA")
        }
        
        // The text receipt never shows montantHT, unlike the PDF, which prints a pre-tax subtotal
        // line.
        sb.appendLine("💰 *TOTAL NET : ${currencyFmt.format(facture.montantTTC.toLong())} FCFA*")
        sb.appendLine("💳 Paiement : ${facture.modePaiement.uppercase(Locale.getDefault())}")
        if (!facture.commentaire.isNullOrBlank()) {
            sb.appendLine("📝 Note : ${facture.commentaire}")
        }
        sb.appendLine("─────────────────────")
        
        // Contact and address lines are skipped when the company is null or the field is blank.
        val contact = entreprise?.tel
        if (!contact.isNullOrBlank()) {
            sb.appendLine("📞 Contact : ${entreprise?.tel}")
        }
        val adr = entreprise?.adresse
        if (!adr.isNullOrBlank()) {
            sb.appendLine("📍 Adresse : ${entreprise?.adresse}")
        }
        sb.appendLine()
        sb.appendLine("✨ *Merci pour votre confiance et à bientôt !*")
        // The custom footer goes after the fixed thank-you line and is trimmed. A blank footer
        // adds nothing, unlike the PDF builders, which substitute a default footer.
        if (customFooter.isNotBlank()) {
            sb.appendLine(customFooter.trim())
        }
        
        return sb.toString()
    }

    /**
     * This draws an A4 receipt on Android's PdfDocument canvas, reads the whole file into memory
     * and returns it as one Base64 string ready to embed in a JSON payload. Layout is a single
     * running y coordinate in PDF points, moved down after each drawn line.
     */
    fun buildReceiptPdfBase64(facture: Facture, articles: List<ArticleFacture>, entreprise: Entreprise?, customFooter: String = ""): String {
        val pdfDocument = PdfDocument()
        // 595 × 842 points is A4 at 72 points per inch, the unit PdfDocument pages use.
        val pageWidth = 595 // A4 size
        val pageHeight = 842 // A4 size
        
        var pageNumber = 1
        var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas

        val titlePaint = Paint().apply {
            color = Color.parseColor("#0F172A")
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
        val boldPaint = Paint().apply {
            color = Color.parseColor("#1E293B")
            textSize = 11.5f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
        val normalPaint = Paint().apply {
            color = Color.parseColor("#334155")
            textSize = 11f
            isAntiAlias = true
        }
        val borderPaint = Paint().apply {
            color = Color.parseColor("#CBD5E1")
            strokeWidth = 1f
        }

        var y = 48f
        val leftMargin = 40f
        val rightMargin = pageWidth - 40f
        val bottomMargin = pageHeight - 40f

        // This local function captures and reassigns the outer page, pageInfo, canvas and y, which
        // is why those are var. It runs before each article row and each totals line. With the default 24 points,
        // a row starting at y = 790 gives 814 > 802, the bottom limit, so the row moves to a new
        // page at y = 48.
        fun checkPageBreak(neededSpace: Float = 24f) {
            if (y + neededSpace > bottomMargin) {
                pdfDocument.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                y = 48f
            }
        }

        // Entête de l'entreprise
        val nomEnt = entreprise?.nomEntreprise ?: "E-SHAGO"
        canvas.drawText(nomEnt.uppercase(Locale.getDefault()), leftMargin, y, titlePaint)
        y += 18f
        
        if (entreprise?.adresse?.isNotBlank() == true) {
            canvas.drawText("Adresse : ${entreprise.adresse}", leftMargin, y, normalPaint)
            y += 15f
        }
        // The safe call yields null when the company or phone is null. So comparing with false is
        // true only when a phone exists and is not blank.
        if (entreprise?.tel?.isNullOrBlank() == false) {
            canvas.drawText("Tél : ${entreprise.tel}", leftMargin, y, normalPaint)
            y += 15f
        }
        
        canvas.drawLine(leftMargin, y, rightMargin, y, borderPaint)
        y += 20f
        
        // Info Facture
        canvas.drawText("REÇU DE VENTE OFFICIEL — ${facture.codeFacture}", leftMargin, y, boldPaint)
        y += 16f
        canvas.drawText("Date : ${dateTimeFmt.format(Date(facture.dateCreation))}   |   Paiement : ${facture.modePaiement.uppercase(Locale.getDefault())}", leftMargin, y, normalPaint)
        y += 16f
        if (!facture.clientNom.isNullOrBlank()) {
            // The client phone, when present, is appended in parentheses after the name. When it
            // is absent, only a trailing space remains.
            canvas.drawText("Client : ${facture.clientNom} ${facture.clientTel?.let { "($it)" } ?: ""}", leftMargin, y, normalPaint)
            y += 18f
        }
        
        canvas.drawLine(leftMargin, y, rightMargin, y, borderPaint)
        y += 18f
        
        // Colonnes d'articles
        canvas.drawText("Article", leftMargin, y, boldPaint)
        // Column x positions are offsets from the 40-point margin: quantity at 330, unit price at
        // 395 and total at 485. Each row below reuses the same offsets so values line up under
        // their headers.
        canvas.drawText("Qté", leftMargin + 290f, y, boldPaint)
        canvas.drawText("P.U.", leftMargin + 355f, y, boldPaint)
        canvas.drawText("Total", leftMargin + 445f, y, boldPaint)
        y += 8f
        canvas.drawLine(leftMargin, y, rightMargin, y, borderPaint)
        y += 16f
        
        // Articles
        articles.forEach { a ->
            checkPageBreak()
            // Names longer than 40 characters keep 37 characters plus "...", so the cell never
            // exceeds 40 characters and stays clear of the quantity column.
            canvas.drawText(if (a.nomProduit.length > 40) a.nomProduit.take(37) + "..." else a.nomProduit, leftMargin, y, normalPaint)
            canvas.drawText(a.quantite.toString(), leftMargin + 290f, y, normalPaint)
            canvas.drawText("${currencyFmt.format(a.prixUnitaire.toLong())} F", leftMargin + 355f, y, normalPaint)
            canvas.drawText("${currencyFmt.format(a.prixTotal.toLong())} F", leftMargin + 445f, y, boldPaint)
            y += 17f
        }
        
        checkPageBreak()
        y += 6f
        canvas.drawLine(leftMargin, y, rightMargin, y, borderPaint)
        y += 18f
        
        // Calculs
        checkPageBreak()
        canvas.drawText("Sous-total HT : ${currencyFmt.format(facture.montantHT.toLong())} FCFA", leftMargin + 280f, y, normalPaint)
        y += 15f
        if (facture.montantRemise > 0) {
            checkPageBreak()
            canvas.drawText("Remise : -${currencyFmt.format(facture.montantRemise.toLong())} FCFA", leftMargin + 280f, y, normalPaint)
            y += 15f
        }
        if (facture.montantTVA > 0) {
            checkPageBreak()
            canvas.drawText("TVA : +${currencyFmt.format(facture.montantTVA.toLong())} FCFA", leftMargin + 280f, y, normalPaint)
            y += 15f
        }
        if (facture.montantITS > 0) {
            checkPageBreak()
            canvas.drawText("ITS : +${currencyFmt.format(facture.montantITS.toLong())} FCFA", leftMargin + 280f, y, normalPaint)
            y += 15f
        }
        // The total is drawn 4 points lower than the current y in the larger title paint, and y
        // then moves 30 points to leave room before the footer.
        checkPageBreak()
        canvas.drawText("TOTAL NET TTC : ${currencyFmt.format(facture.montantTTC.toLong())} FCFA", leftMargin + 280f, y + 4f, titlePaint)
        y += 30f
        
        // Footer PDF
        checkPageBreak()
        canvas.drawText(customFooter.ifBlank { "Merci pour votre confiance ! (E-SHAGO)" }, leftMargin, y, normalPaint)

        // The current page, the first one or the last one opened by checkPageBreak, must be
        // finished before writeTo. close() then releases the document's native resources.
        pdfDocument.finishPage(page)
        val outputStream = ByteArrayOutputStream()
        pdfDocument.writeTo(outputStream)
        pdfDocument.close()
        
        // NO_WRAP yields a single line with no newline characters, so the string can go straight
        // into JSON fields such as "media_base64".
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Génère un petit PDF pour un document administratif.
     */
    fun buildDocumentPdfBase64(docAdmin: DocumentAdministratif, entreprise: Entreprise?, customFooter: String = ""): String {
        // This always draws a single page with no break logic: a header, the document type and
        // number, date and status, optional client and subject lines, the total and a footer. It
        // returns the same single-line Base64 form as the receipt PDF.
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val c = page.canvas
        
        val titleP = Paint().apply {
            color = Color.parseColor("#0F172A")
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
        val boldP = Paint().apply {
            color = Color.parseColor("#1E293B")
            textSize = 12f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
        }
        val normP = Paint().apply {
            color = Color.parseColor("#334155")
            textSize = 11f
            isAntiAlias = true
        }

        var y = 48f
        val nomEnt = entreprise?.nomEntreprise ?: "E-SHAGO"
        c.drawText(nomEnt.uppercase(Locale.getDefault()), 40f, y, titleP)
        y += 22f
        
        c.drawText("${docAdmin.typeDocument} N° ${docAdmin.numeroDocument}", 40f, y, boldP)
        y += 18f
        c.drawText("Date : ${dateTimeFmt.format(Date(docAdmin.dateCreation))} | Statut : ${docAdmin.statut}", 40f, y, normP)
        y += 18f
        if (!docAdmin.clientNom.isNullOrBlank()) {
            // This line is drawn only when a client name is present, and it puts clientTelephone
            // in parentheses as it stands.
            c.drawText("Client : ${docAdmin.clientNom} (${docAdmin.clientTelephone})", 40f, y, normP)
            y += 18f
        }
        if (!docAdmin.titre.isNullOrBlank()) {
            c.drawText("Objet : ${docAdmin.titre}", 40f, y, normP)
            y += 22f
        }
        
        c.drawText("TOTAL TTC : ${currencyFmt.format(docAdmin.montantTotal.toLong())} FCFA", 40f, y, titleP)
        y += 26f
        
        c.drawText(customFooter.ifBlank { "Document généré par E-SHAGO" }, 40f, y, normP)
        
        // The same finish, write, close and encode sequence as the receipt builder. The page must
        // be finished before writeTo.
        pdfDocument.finishPage(page)
        val out = ByteArrayOutputStream()
        pdfDocument.writeTo(out)
        pdfDocument.close()
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Orchestre l'envoi automatique du reçu (après vente)
     */
    suspend fun processAndLogSaleReceipt(
        context: Context,
        facture: Facture,
        articles: List<ArticleFacture>,
        triggerType: String = "AUTO",
        overridePhone: String? = null,
        existingLogUuid: String? = null
    ): WhatsAppSaleLog = withContext(Dispatchers.IO) {
        // Moves to the IO dispatcher and forwards the arguments in a different order: the override
        // phone comes before the invoice, and the trigger type comes last.
        return@withContext processAndLogSaleReceiptWork(context, overridePhone, facture, articles, existingLogUuid, triggerType)
    }

    // ==========================================================================
    // 5. FILE SERVEUR (anti-ban, slots, médias, groupes via Hub)
    // ==========================================================================

    const val ANTI_BAN_DAILY_MAX = 30
    /**
     * Together these give the pacing used by computeAntiBanDistribution: two messages share a time
     * slot, the next slot is 10 minutes later, and no more than 30 messages are placed on one day.
     */
    const val ANTI_BAN_BATCH_SIZE = 2          // messages par lot
    const val ANTI_BAN_STEP_MINUTES = 10       // prochain créneau (10 minutes après le lot précédent)

    /**
     * This sends the device configuration to the hub through postHub. Only the listed fields
     * travel: the authentication flag, key name, scopes and waPushEnabled stay local.
     */
    suspend fun syncConfigToServer(codeEntreprise: String, cfg: SyradexWaConfig): ServerHubResult {
        val payload = JSONObject().apply {
            put("action", "save_config")
            put("code_entreprise", codeEntreprise)
            put("api_key", cfg.apiKey)
            // A missing session is sent as an explicit JSON null, so the key is always present in
            // the payload rather than dropped.
            put("session_id", cfg.sessionId ?: JSONObject.NULL)
            put("session_phone", cfg.sessionPhone)
            put("auto_send_receipt", cfg.autoSendReceipt)
            put("receipt_format", cfg.receiptFormat)
            put("custom_footer", cfg.customFooter)
            put("offnet_ttl_hours", cfg.offnetTtlHours)
            put("docs_admin_approved", cfg.docsAdminApproved)
            put("prospection_cooldown_days", cfg.prospectionCooldownDays)
        }
        return postHub(payload)
    }

    /**
     * Répartit les messages en tenant compte de l'intervalle réseau :
     * lot de 2 → 10 min d'attente → lot suivant (max 30 / jour).
     */
    fun computeAntiBanDistribution(count: Int, requestedStartMs: Long): AntiBanEstimate {
        // This is a pure local estimate that contacts no server. Zero or negative counts return an
        // all-zero estimate whose first and last slot both equal the requested start.
        if (count <= 0) {
            return AntiBanEstimate(0, 0, 0, 0, false, requestedStartMs, requestedStartMs)
        }
        val now = System.currentTimeMillis()
        // A requested start in the past is raised to the current time, so slots are never placed
        // before now.
        val earliest = maxOf(now, requestedStartMs)
        val openToday = dayBoundaryMs(earliest, 8, 30)
        val closeToday = dayBoundaryMs(earliest, 20, 0)
        // Sending is allowed only between 08:30 and 20:00 local time. From 20:00 onward the whole
        // run moves to 08:30 the next day, and sentToday then stays 0 because the loop counts only
        // unshifted day-0 messages.
        val shifted = earliest >= closeToday
        // For a start before 08:30 the first slot is 08:30 the same day. For a start inside the
        // window, the first slot is the start itself.
        var firstDayStart = if (shifted) dayBoundaryMs(earliest, 8, 30, 1) else maxOf(earliest, openToday)

        var cursor = firstDayStart
        var randomAssigned = 0
        var sentToday = 0
        var daysUsed = 1
        var dayOffset = 0
        var firstSlotMs = 0L
        var lastSlotMs = firstDayStart

        // Days are walked one at a time from firstDayStart. The 365-day cap only bounds the loop
        // for very large counts.
        while (randomAssigned < count && dayOffset < 365) {
            val dayOpen = dayBoundaryMs(firstDayStart, 8, 30, dayOffset)
            val dayClose = dayBoundaryMs(firstDayStart, 20, 0, dayOffset)
            // Only the first day starts at the requested time. Every later day starts at its own
            // 08:30 boundary, computed relative to firstDayStart.
            cursor = if (dayOffset == 0) firstDayStart else dayOpen

            var dayAssigned = 0
            // A day stops filling at 30 messages or when the next slot reaches 20:00, whichever
            // comes first. For example, starting at 19:45 fits the slots 19:45 and 19:55, four
            // messages, and then 20:05 ends the day.
            while (randomAssigned < count && dayAssigned < ANTI_BAN_DAILY_MAX && cursor < dayClose) {
                for (slot in 0 until ANTI_BAN_BATCH_SIZE) {
                    if (randomAssigned >= count) break
                    if (dayAssigned >= ANTI_BAN_DAILY_MAX) break
                    // Zero marks "not set yet", so the first assigned slot is recorded once. Both
                    // messages of a batch share the same cursor time.
                    if (firstSlotMs == 0L) firstSlotMs = cursor
                    lastSlotMs = cursor
                    randomAssigned++
                    dayAssigned++
                    if (!shifted && dayOffset == 0) sentToday++
                }
                // The cursor moves after each batch, even a partial one. With count = 5 and a
                // start at 10:00, the slots are 10:00, 10:00, 10:10, 10:10 and 10:20, so
                // lastSlotMs is 10:20.
                cursor += ANTI_BAN_STEP_MINUTES * 60_000L
            }
            if (randomAssigned >= count) break
            dayOffset++
            daysUsed = dayOffset + 1
        }

        // For count = 35 starting at 10:00 today, the first day takes 30 messages in 15 batches
        // ending at 12:20. The remaining 5 go to 08:30, 08:30, 08:40, 08:40 and 08:50 the next
        // day, which gives todayCount 30, tomorrowPlusCount 5 and daysSpan 2.
        return AntiBanEstimate(
            totalTargets = count,
            todayCount = sentToday,
            tomorrowPlusCount = (count - sentToday).coerceAtLeast(0),
            daysSpan = daysUsed,
            shiftedToTomorrow = shifted,
            firstSlotMs = if (firstSlotMs > 0L) firstSlotMs else firstDayStart,
            lastSlotMs = lastSlotMs
        )
    }

    /**
     * Returns the epoch milliseconds of the given hour and minute on the day of baseMs, shifted by
     * addDays, in the device's default time zone, with seconds and milliseconds zeroed.
     */
    private fun dayBoundaryMs(baseMs: Long, hour: Int, min: Int, addDays: Int = 0): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = baseMs
        // Adding to DAY_OF_YEAR rolls over month and year ends, so 31 December plus one day gives
        // 1 January of the next year.
        if (addDays != 0) c.add(Calendar.DAY_OF_YEAR, addDays)
        c.set(Calendar.HOUR_OF_DAY, hour)
        c.set(Calendar.MINUTE, min)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /** Envoi différé via le Hub serveur (jamais de groupe @g.us). */
    suspend fun enqueueMessageOnServer(
        codeEntreprise: String,
        categorie: String,
        referenceCode: String,
        clientNom: String,
        rawPhone: String,
        messageText: String,
        scheduledAt: String? = null,
        mediaBase64: String? = null,
        mimetype: String? = null,
        filename: String? = null
    ): ServerHubResult {
        // Any target containing "@g.us", in any letter case, is refused before normalization and
        // without any network call.
        if (rawPhone.contains("@g.us", ignoreCase = true)) {
            return ServerHubResult(false, "Envoi groupé (@g.us) strictement interdit.")
        }
        // After normalization, a result under 8 digits is rejected. Anything 8 digits or longer is
        // sent as it stands, such as an 8-digit number expanded to 11.
        val phone = normalizePhoneNumber(rawPhone)
        if (phone.isBlank() || phone.length < 8) {
            return ServerHubResult(false, "Numéro WhatsApp invalide.")
        }
        val payload = JSONObject().apply {
            put("action", "enqueue_message")
            put("code_entreprise", codeEntreprise)
            put("categorie", categorie)
            put("reference_code", referenceCode)
            put("client_nom", clientNom)
            put("to_phone", phone)
            put("message_text", messageText)
            scheduledAt?.takeIf { it.isNotBlank() }?.let { put("scheduled_at", it) }
            if (!mediaBase64.isNullOrBlank()) {
                put("media_base64", mediaBase64)
                // Media fields are added only when Base64 content is present. The MIME type then
                // defaults to PDF, and a blank filename is left out.
                put("mimetype", mimetype ?: "application/pdf")
                filename?.takeIf { it.isNotBlank() }?.let { put("filename", it) }
            }
        }
        return postHub(payload)
    }

    suspend fun enqueueCreancesBatchOnServer(
        codeEntreprise: String,
        items: List<Triple<String, String, Pair<String, String>>>,
        scheduledAt: String
    ): ServerHubResult {
        val arr = JSONArray()
        // Each Triple is (reference code, client name, (raw phone, message text)). Group targets
        // and numbers shorter than 8 digits after normalization are skipped silently rather than
        // failing the batch.
        items.forEach { (refCode, clientNom, phoneMsg) ->
            val rawPhone = phoneMsg.first
            // return@forEach only skips this item. The loop goes on to the next one.
            if (rawPhone.contains("@g.us", ignoreCase = true)) return@forEach
            val phone = normalizePhoneNumber(rawPhone)
            if (phone.length >= 8) {
                arr.put(JSONObject().apply {
                    put("categorie", "creance")
                    put("reference_code", refCode)
                    put("client_nom", clientNom)
                    put("to_phone", phone)
                    put("message_text", phoneMsg.second)
                    put("scheduled_at", scheduledAt)
                })
            }
        }
        // When every item was filtered out, no request is made and the caller gets a failure
        // explaining that no valid client number was found.
        if (arr.length() == 0) {
            return ServerHubResult(false, "Aucun numéro client valide (groupes exclus).")
        }
        val payload = JSONObject().apply {
            put("action", "enqueue_message")
            put("code_entreprise", codeEntreprise)
            put("items", arr)
        }
        return postHub(payload)
    }

    suspend fun scheduleProspectionOnServer(
        codeEntreprise: String,
        messageTemplate: String,
        startAt: String,
        contacts: List<Pair<String, String>>,
        mediaBase64: String? = null,
        mimetype: String? = null,
        filename: String? = null
    ): ServerHubResult {
        val arr = JSONArray()
        contacts.forEach { (rawPhone, name) ->
            if (rawPhone.contains("@g.us", ignoreCase = true)) return@forEach
            // Ids ending in "@lid" are kept whole because they are not phone numbers.
            // normalizePhoneNumber would strip them to digits and lose the suffix.
            val phone = if (rawPhone.endsWith("@lid")) rawPhone else normalizePhoneNumber(rawPhone)
            if (phone.isNotBlank() && (phone.endsWith("@lid") || phone.length >= 8)) {
                arr.put(JSONObject().apply {
                    put("phone", phone)
                    put("name", name)
                })
            }
        }
        if (arr.length() == 0) {
            return ServerHubResult(false, "Aucun contact individuel valide (les groupes sont interdits).")
        }
        val payload = JSONObject().apply {
            put("action", "schedule_prospection")
            put("code_entreprise", codeEntreprise)
            put("message_template", messageTemplate)
            put("start_at", startAt)
            put("contacts", arr)
            if (!mediaBase64.isNullOrBlank()) {
                put("media_base64", mediaBase64)
                // Prospection media defaults to JPEG, unlike enqueueMessageOnServer, which
                // defaults to PDF.
                put("mimetype", mimetype ?: "image/jpeg")
                filename?.takeIf { it.isNotBlank() }?.let { put("filename", it) }
            }
        }
        return postHub(payload)
    }

    suspend fun scheduleStatusRotationOnServer(codeEntreprise: String, slots: JSONArray): ServerHubResult {
        val payload = JSONObject().apply {
            put("action", "schedule_status")
            put("code_entreprise", codeEntreprise)
            put("statuses", slots)
        }
        return postHub(payload)
    }

    suspend fun scheduleStatusPackOnServer(codeEntreprise: String, payload: JSONObject): ServerHubResult {
        // This writes into the caller's JSONObject, overwriting any existing "action" or
        // "code_entreprise" keys, so the same object should not be reused for another action
        // afterwards.
        payload.put("action", "schedule_status")
        payload.put("code_entreprise", codeEntreprise)
        return postHub(payload)
    }

    /**
     * org.json's optString returns the literal text "null" for a JSON null value, so optional
     * string fields are mapped to Kotlin null both when blank and when equal to "null". A status
     * counts as viewed if the server flags it either way or if its id is in the local or server
     * viewed sets.
     */
    private fun parseStatusJson(s: JSONObject, localViewed: Set<String>, serverViewed: Set<String>) =
        SyradexStatusItem(
            statusId = s.optString("status_id"),
            contactId = s.optString("contact_id"),
            isMine = s.optBoolean("is_mine", false),
            type = s.optString("type", "text"),
            text = s.optString("text"),
            caption = s.optString("caption"),
            mediaUrl = s.optString("media_url").ifBlank { null }?.takeIf { it != "null" },
            viewsCount = s.optInt("views_count", 0),
            publishedAt = s.optLong("published_at", 0),
            expiresAt = s.optLong("expires_at", 0),
            contactName = s.optString("contact_name").ifBlank { null }?.takeIf { it != "null" },
            contactPhone = s.optString("contact_phone").ifBlank { null }?.takeIf { it != "null" },
            viewedByMe = (
                s.optBoolean("viewed_by_me", false) ||
                s.optBoolean("has_viewed", false) ||
                s.optString("status_id") in localViewed ||
                s.optString("status_id") in serverViewed
            )
        )

    suspend fun fetchStatusesBundle(
        codeEntreprise: String,
        apiKey: String = "",
        sessionId: Int? = null,
        ctx: Context? = null
    ): StatusesBundle = withContext(Dispatchers.IO) {
        // The wrapper reorders the arguments so the optional context goes first. Without a context
        // there is no local viewed set to consult.
        fetchStatusesBundleWork(ctx, codeEntreprise, apiKey, sessionId)
    }

    suspend fun fetchStatusesFromServer(codeEntreprise: String): Pair<List<SyradexStatusItem>, List<ServerScheduledStatusItem>> {
        // This calls the bundle with only the company code, so no API key, no session and no
        // context are passed, and it keeps just the live and scheduled lists.
        val b = fetchStatusesBundle(codeEntreprise)
        return b.liveStatuses to b.scheduledStatuses
    }

    suspend fun markStatusViewed(codeEntreprise: String, statusId: String, ctx: Context? = null) {
        if (statusId.isBlank()) return
        if (ctx != null) {
            val prefs = labelsPrefs(ctx)
            // The stored set is copied into a new mutable set before adding, because the instance
            // returned by getStringSet must not be modified in place. Blank ids returned early
            // above, so they are never stored.
            val cur = prefs.getStringSet("viewed_st_$codeEntreprise", emptySet())?.toMutableSet() ?: mutableSetOf()
            cur.add(statusId)
            prefs.edit().putStringSet("viewed_st_$codeEntreprise", cur).apply()
        }
        val payload = JSONObject().apply {
            put("action", "mark_status_viewed")
            put("code_entreprise", codeEntreprise)
            put("status_id", statusId)
        }
        // The local mark is written first, so the status reads as viewed locally even if this hub
        // call fails. Its result is discarded.
        postHub(payload)
    }

    suspend fun deleteStatusComplete(
        codeEntreprise: String,
        uuid: String? = null,
        statusId: String? = null
    ): ServerHubResult {
        val payload = JSONObject().apply {
            put("action", "cancel_status")
            put("code_entreprise", codeEntreprise)
            // Either identifier may be given. Blank or null ones are left out, so the hub receives
            // whichever of uuid and status_id the caller had.
            uuid?.takeIf { it.isNotBlank() }?.let { put("uuid", it) }
            statusId?.takeIf { it.isNotBlank() }?.let { put("status_id", it) }
        }
        return postHub(payload)
    }

    suspend fun fetchServerQueue(codeEntreprise: String): List<ServerQueueItem> = withContext(Dispatchers.IO) {
        fetchServerQueueWork(codeEntreprise)
    }

    suspend fun postHubSimpleAction(
        action: String,
        codeEntreprise: String,
        extraKey: String? = null,
        extraVal: String? = null
    ): ServerHubResult {
        val payload = JSONObject().apply {
            put("action", action)
            put("code_entreprise", codeEntreprise)
            // The extra key-value pair is added only when the key is not blank and the value is
            // non-null. An empty-string value is still sent.
            if (!extraKey.isNullOrBlank() && extraVal != null) {
                put(extraKey, extraVal)
            }
        }
        return postHub(payload)
    }

    

    suspend fun getChats(apiKey: String, sessionId: Int?, limit: Int = 150, ctx: Context? = null): Pair<Boolean, List<WaChatSummary>> =
        withContext(Dispatchers.IO) { getChatsWork(sessionId, limit, apiKey, ctx) }

    /** Extrait un numero de telephone lisible depuis un chatId @c.us ou @s.whatsapp.net. */
    fun extractReadablePhoneFromChatId(chatId: String): String? {
        // Only "@c.us" and "@s.whatsapp.net" ids can hold a phone number. "@lid", group and other
        // ids always return null.
        if (chatId.endsWith("@c.us") || chatId.endsWith("@s.whatsapp.net")) {
            val digits = chatId.substringBefore("@").filter { it.isDigit() }
            // 7 to 13 digits counts as a readable phone number. A 14-digit-or-longer local part
            // returns null and is treated as an opaque id by isUnreadableLidId.
            if (digits.length in 7..13) return digits
        }
        return null
    }

    fun isUnreadableLidId(raw: String): Boolean {
        val bare = raw.substringBefore("@").trim()
        val isLid = raw.endsWith("@lid")
        // An all-digit local part of 14 or more characters counts as unreadable even without
        // "@lid". An empty local part is all-digit but too short, so it does not count.
        val isLong = bare.all { it.isDigit() } && bare.length >= 14
        return isLid || isLong
    }

    fun formatFallbackDisplayName(chatId: String): String {
        val phone = extractReadablePhoneFromChatId(chatId)
        val bare = chatId.substringBefore("@").trim()
        return when {
            !phone.isNullOrBlank() -> "+$phone"
            bare.all { it.isDigit() } && bare.length >= 13 -> {
                "Contact #${bare.takeLast(4)}"
            }
            else -> bare.ifBlank { "Contact WhatsApp" }
        }
    }

    /** Mémorise les libellés / téléphones des chats (affichage natif WhatsApp). */
    fun saveKnownContacts(ctx: Context, chats: List<WaChatSummary>) {
        // This merges into the stored map rather than replacing it, so contacts seen in earlier
        // chat lists survive even when they are absent from this one.
        val existing = loadKnownContacts(ctx).toMutableMap()
        var changed = false
        for (chat in chats) {
            // A name counts only if it is not blank, not an opaque id and not a placeholder made
            // by formatFallbackDisplayName. That way a placeholder never overwrites a real stored
            // name.
            val hasName = chat.name.isNotBlank() && !isUnreadableLidId(chat.name) && !chat.name.startsWith("Contact #")
            val phone = chat.phone ?: extractReadablePhoneFromChatId(chat.chatId)
            if (hasName || !phone.isNullOrBlank() || !chat.profilePicUrl.isNullOrBlank()) {
                val prev = existing[chat.chatId]
                // A real new name wins. Otherwise the previous stored name is kept, and only when
                // there is none does the placeholder become the name. The phone and picture
                // likewise fall back to previous values when the new chat lacks them.
                val resolvedName = if (hasName) chat.name else prev?.name?.takeIf { it.isNotBlank() } ?: chat.name
                val resolvedPhone = phone.orEmpty().ifBlank { prev?.phone.orEmpty() }
                val resolvedPic = chat.profilePicUrl ?: prev?.profilePicUrl
                val entry = WaKnownContact(
                    chatId = chat.chatId,
                    name = resolvedName,
                    phone = resolvedPhone,
                    profilePicUrl = resolvedPic
                )
                existing[chat.chatId] = entry
                // The same entry is also stored under the bare local part of the chat id, so it
                // can be found by number alone as well as by full chat id.
                chat.chatId.substringBefore("@").takeIf { it.isNotBlank() }?.let { existing[it] = entry }
                changed = true
            }
        }
        // Nothing is written when no chat carried a name, phone or picture, so repeated calls with
        // empty data leave the stored JSON untouched.
        if (!changed) return
        val root = JSONObject()
        existing.forEach { (k, v) ->
            root.put(k, JSONObject().apply {
                put("cid", v.chatId)
                put("name", v.name)
                put("phone", v.phone)
                if (!v.profilePicUrl.isNullOrBlank()) put("pic", v.profilePicUrl)
            })
        }
        labelsPrefs(ctx)
            .edit().putString("known_contacts_v1", root.toString()).apply()
    }

    fun loadKnownContacts(ctx: Context): Map<String, WaKnownContact> {
        val raw = labelsPrefs(ctx)
            .getString("known_contacts_v1", null) ?: return emptyMap()
        val out = mutableMapOf<String, WaKnownContact>()
        try {
            val root = JSONObject(raw)
            // Each stored key maps to its entry. Because saveKnownContacts writes both the full id
            // and the bare number, one contact usually appears under two keys. A corrupt value is
            // caught below, keeping whatever entries were read before it.
            root.keys().forEach { key ->
                val o = root.optJSONObject(key) ?: return@forEach
                out[key] = WaKnownContact(
                    chatId = o.optString("cid", key),
                    name = o.optString("name", ""),
                    phone = o.optString("phone", ""),
                    profilePicUrl = o.optString("pic").takeIf { it.isNotBlank() && it != "null" }
                )
            }
        } catch (_: Exception) { }
        return out
    }

    /** Messages d’une conversation (Hub passerelle). */
    suspend fun getChatMessages(
        apiKey: String,
        sessionId: Int?,
        chatId: String,
        limit: Int = 50
    ): Pair<Boolean, List<WaChatMessage>> = withContext(Dispatchers.IO) {
        return@withContext getChatMessagesWork(sessionId, chatId, limit, apiKey)
    }

    // ==========================================================================
    // 7. CLASSEMENTS & ÉTIQUETTES
    // ==========================================================================

    private fun labelsPrefs(ctx: Context) = ctx.getSharedPreferences(LABELS_CACHE_PREFS, Context.MODE_PRIVATE)

    private fun loadLocalLabelsState(ctx: Context, codeEntreprise: String): WaLabelsSyncResult {
        val prefs = labelsPrefs(ctx)
        val raw = prefs.getString("cache_$codeEntreprise", null)
        // A missing cache is reported as success with fromCache true and empty lists, so callers
        // can render an empty state instead of an error. The positional arguments follow ok,
        // isBusinessAccount, labels, chatLabelsMap, labeledContacts, fromCache.
        if (raw == null) return WaLabelsSyncResult(true, false, emptyList(), emptyMap(), emptyList(), true)

        return try {
            val root = JSONObject(raw)
            val labels = mutableListOf<WaLabelItem>()
            root.optJSONArray("labels")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    labels.add(
                        WaLabelItem(
                            o.optLong("id"),
                            o.optString("remote_label_id").ifBlank { null }?.takeIf { it != "null" },
                            o.optString("name"),
                            o.optString("hex_color", "#16A34A"),
                            o.optString("source", "eshago"),
                            o.optInt("chats_count", 0)
                        )
                    )
                }
            }
            val chatLabelsMap = mutableMapOf<String, List<Long>>()
            val contacts = mutableListOf<WaLabeledContact>()
            root.optJSONObject("chat_labels_map")?.let { mapObj ->
                val iter = mapObj.keys()
                while (iter.hasNext()) {
                    val k = iter.next()
                    val ids = mutableListOf<Long>()
                    mapObj.optJSONArray(k)?.let { idsArr ->
                        for (i in 0 until idsArr.length()) ids.add(idsArr.optLong(i))
                    }
                    chatLabelsMap[k] = ids
                }
            }
            root.optJSONArray("labeled_contacts")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    val ids = mutableListOf<Long>()
                    o.optJSONArray("label_ids")?.let { idsArr ->
                        for (j in 0 until idsArr.length()) ids.add(idsArr.optLong(j))
                    }
                    contacts.add(
                        WaLabeledContact(
                            o.optString("chat_id"),
                            o.optString("phone_number"),
                            o.optString("contact_name"),
                            ids
                        )
                    )
                }
            }
            // Stored counts are ignored and rebuilt from the chat-to-labels map. For example, with
            // {a: [1, 2], b: [2]}, label 1 gets 1 chat and label 2 gets 2.
            val updatedLabels = labels.map { item ->
                val realCount = chatLabelsMap.values.count { it.contains(item.id) }
                item.copy(chatsCount = realCount)
            }
            WaLabelsSyncResult(
                ok = true,
                isBusinessAccount = root.optBoolean("is_business_account", false),
                labels = updatedLabels,
                chatLabelsMap = chatLabelsMap,
                labeledContacts = contacts,
                fromLocalCache = true
            )
        } catch (_: Exception) {
            WaLabelsSyncResult(true, false, emptyList(), emptyMap(), emptyList(), true)
        }
    }

    private fun saveLocalLabelsState(ctx: Context, codeEntreprise: String, state: WaLabelsSyncResult) {
        val root = JSONObject().apply {
            put("is_business_account", state.isBusinessAccount)
            put("labels", JSONArray().apply {
                state.labels.forEach { item ->
                    put(JSONObject().apply {
                        put("id", item.id)
                        put("remote_label_id", item.remoteLabelId)
                        put("name", item.name)
                        put("hex_color", item.hexColor)
                        put("source", item.source)
                        // The count written is computed from the map, not taken from the item, so
                        // the cache stays consistent with chat_labels_map no matter what
                        // chatsCount the caller held.
                        put("chats_count", state.chatLabelsMap.values.count { it.contains(item.id) })
                    })
                }
            })
            put("chat_labels_map", JSONObject().apply {
                // Each chat id becomes a key holding a JSON array of label ids, the same shape
                // loadLocalLabelsState reads back.
                state.chatLabelsMap.forEach { (k, v) -> put(k, JSONArray(v)) }
            })
            put("labeled_contacts", JSONArray().apply {
                state.labeledContacts.forEach { c ->
                    put(JSONObject().apply {
                        put("chat_id", c.chatId)
                        put("phone_number", c.phoneNumber)
                        put("contact_name", c.contactName)
                        put("label_ids", JSONArray(c.labelIds))
                    })
                }
            })
        }
        labelsPrefs(ctx).edit().putString("cache_$codeEntreprise", root.toString()).apply()
    }

    fun loadLocalLabelsInstant(ctx: Context, codeEntreprise: String): WaLabelsSyncResult =
        loadLocalLabelsState(ctx, codeEntreprise)

    /** Sync WhatsApp Business + liste globale (étiquettes + réseau). */
    suspend fun syncAndListLabels(codeEntreprise: String, ctx: Context? = null): WaLabelsSyncResult =
        withContext(Dispatchers.IO) { syncAndListLabelsWork(codeEntreprise, ctx) }

    fun applyLocalLabelSave(
        ctx: Context,
        codeEntreprise: String,
        id: Long,
        name: String,
        hexColor: String
    ): WaLabelsSyncResult {
        val state = loadLocalLabelsState(ctx, codeEntreprise)
        val updated = state.labels.toMutableList()

        // A positive id updates that label's name and color, and an id that is not in the cache
        // changes nothing. An id of zero or less means "create", unless a label with the same name
        // already exists.
        if (id > 0L) {
            val idx = updated.indexOfFirst { it.id == id }
            if (idx >= 0) {
                updated[idx] = updated[idx].copy(name = name, hexColor = hexColor)
            }
        } else {
            // The name match ignores case, so saving "Vip" when "VIP" exists only changes the
            // existing label's color and keeps its original spelling.
            val existingIdx = updated.indexOfFirst { it.name.equals(name, true) }
            if (existingIdx >= 0) {
                updated[existingIdx] = updated[existingIdx].copy(hexColor = hexColor)
            } else {
                // New ids continue after the highest cached id. With ids 3 and 7 the new label
                // gets 8, and an empty cache starts at 1. It is marked local with no remote id.
                val newId = (updated.maxOfOrNull { it.id } ?: 0L) + 1L
                updated.add(WaLabelItem(newId, null, name, hexColor, "eshago", 0))
            }
        }
        val newState = state.copy(labels = updated)
        saveLocalLabelsState(ctx, codeEntreprise, newState)
        return newState
    }

    fun applyLocalLabelDelete(ctx: Context, codeEntreprise: String, id: Long): WaLabelsSyncResult {
        val state = loadLocalLabelsState(ctx, codeEntreprise)
        val updatedLabels = state.labels.filter { it.id != id }
        // Removing the id can leave a chat with no labels, and such chats are dropped from the
        // map. Labeled contacts are kept, even with an empty id list.
        val updatedMap = state.chatLabelsMap.mapValues { (_, ids) -> ids.filter { it != id } }
            .filterValues { it.isNotEmpty() }
        val updatedContacts = state.labeledContacts.map { c ->
            c.copy(labelIds = c.labelIds.filter { it != id })
        }
        val newState = state.copy(
            labels = updatedLabels,
            chatLabelsMap = updatedMap,
            labeledContacts = updatedContacts
        )
        saveLocalLabelsState(ctx, codeEntreprise, newState)
        return newState
    }

    suspend fun saveLabel(
        codeEntreprise: String,
        id: Long,
        name: String,
        hexColor: String,
        ctx: Context? = null
    ): ServerHubResult {
        // The cache is updated before the hub call, so the UI can reload the label at once
        // regardless of the network outcome.
        if (ctx != null) applyLocalLabelSave(ctx, codeEntreprise, id, name, hexColor)
        val payload = JSONObject().apply {
            put("action", "save_label")
            put("code_entreprise", codeEntreprise)
            put("id", id); put("name", name); put("hex_color", hexColor)
        }
        val res = postHub(payload, fast = true)
        // With a context, a hub failure is turned into success because the change already lives in
        // the cache. Without a context, the hub result is returned as it is.
        if (!res.ok && ctx != null) {
            return ServerHubResult(true, "Étiquette \"$name\" enregistrée (mode local rapide).")
        }
        return res
    }

    suspend fun deleteLabel(codeEntreprise: String, id: Long, ctx: Context? = null): ServerHubResult {
        if (ctx != null) applyLocalLabelDelete(ctx, codeEntreprise, id)
        val payload = JSONObject().apply {
            put("action", "delete_label"); put("code_entreprise", codeEntreprise); put("id", id)
        }
        val res = postHub(payload, fast = true)
        if (!res.ok && ctx != null) {
            return ServerHubResult(true, "Étiquette supprimée.")
        }
        return res
    }

    suspend fun setChatLabels(
        codeEntreprise: String,
        chatId: String,
        phone: String,
        labelIds: List<Long>,
        contactName: String = "",
        ctx: Context? = null
    ): ServerHubResult {
        val normPhone = normalizePhoneNumber(phone)
        val payload = JSONObject().apply {
            put("action", "set_chat_labels")
            put("code_entreprise", codeEntreprise)
            put("chat_id", chatId)
            put("phone_number", normPhone)
            put("contact_name", contactName)
            put("label_ids", JSONArray(labelIds))
        }
        // Here the hub call comes first on the default client, and the cache is updated afterwards
        // whatever the outcome.
        val res = postHub(payload)
        if (ctx != null) {
            // Mise à jour locale immédiate
            val state = loadLocalLabelsState(ctx, codeEntreprise)
            val updatedMap = state.chatLabelsMap.toMutableMap()
            // An empty id list removes the chat from the map rather than storing an empty list,
            // matching applyLocalLabelDelete.
            if (labelIds.isEmpty()) updatedMap.remove(chatId) else updatedMap[chatId] = labelIds
            val updatedContacts = state.labeledContacts.filter { it.chatId != chatId }.toMutableList()
            // Any previous entry for the chat is replaced. A chat with no labels and a blank name
            // is dropped from labeled contacts altogether.
            if (labelIds.isNotEmpty() || contactName.isNotBlank()) {
                updatedContacts.add(WaLabeledContact(chatId, normPhone, contactName, labelIds))
            }
            val newState = state.copy(chatLabelsMap = updatedMap, labeledContacts = updatedContacts)
            saveLocalLabelsState(ctx, codeEntreprise, newState)
            // As with saveLabel, a hub failure is reported as success once the change has been
            // written locally.
            if (!res.ok) return ServerHubResult(true, "Classement enregistré localement.")
        }
        return res
    }

    suspend fun batchAssignLabels(
        codeEntreprise: String,
        contacts: List<Triple<String, String, String>>,
        labelIds: List<Long>,
        mode: String = "add",
        ctx: Context? = null
    ): ServerHubResult {
        val payload = JSONObject().apply {
            put("action", "batch_assign_labels")
            put("code_entreprise", codeEntreprise)
            put("mode", mode)
            put("label_ids", JSONArray(labelIds))
            put("contacts", JSONArray().apply {
                contacts.forEach { (cid, phone, name) ->
                    put(JSONObject().apply {
                        put("chat_id", cid)
                        put("phone_number", normalizePhoneNumber(phone))
                        put("contact_name", name)
                    })
                }
            })
        }
        val res = postHub(payload)
        if (ctx != null) {
            // Mise à jour locale immédiate et optimiste
            val state = loadLocalLabelsState(ctx, codeEntreprise)
            val updatedMap = state.chatLabelsMap.toMutableMap()
            // Contacts are keyed by chat id, so a chat listed twice in the input ends with the
            // state from its last occurrence.
            val updatedContacts = state.labeledContacts.associateBy { it.chatId }.toMutableMap()

            contacts.forEach { (cid, phone, name) ->
                val current = updatedMap[cid] ?: emptyList()
                val newSet = current.toMutableSet()
                // "remove" subtracts the given ids and "set" replaces them. Any other mode string,
                // not just "add", unions them. For example, a chat with [1, 2] and labelIds [2, 3]
                // ends with [1] under remove, [2, 3] under set and [1, 2, 3] under add.
                if (mode == "remove") {
                    newSet.removeAll(labelIds.toSet())
                } else if (mode == "set") {
                    newSet.clear()
                    newSet.addAll(labelIds)
                } else {
                    newSet.addAll(labelIds)
                }
                val finalIds = newSet.toList()
                if (finalIds.isEmpty()) updatedMap.remove(cid) else updatedMap[cid] = finalIds
                // The contact entry is rewritten with the normalized phone and the final ids even
                // when they are empty, while the map entry for an empty result is removed.
                updatedContacts[cid] = WaLabeledContact(cid, normalizePhoneNumber(phone), name, finalIds)
            }
            val newState = state.copy(chatLabelsMap = updatedMap, labeledContacts = updatedContacts.values.toList())
            saveLocalLabelsState(ctx, codeEntreprise, newState)
            // The message counts every contact passed in, including those whose label set did not
            // change.
            if (!res.ok) return ServerHubResult(true, "${contacts.size} contact(s) classé(s) localement.")
        }
        return res
    }

    /**
     * Every hub request goes through here on Dispatchers.IO. The fast flag is passed through to
     * postHubWork, and the label save and delete calls set it.
     */
    private suspend fun postHub(payload: JSONObject, fast: Boolean = false): ServerHubResult =
        withContext(Dispatchers.IO) { postHubWork(payload, fast) }

    // ==========================================================================
    // UTILITAIRES GÉNÉRAUX
    // ==========================================================================

    private fun parseApiError(body: String, code: Int): String {
        // A JSON body's "message" is preferred, then "error". A body that is not JSON, or JSON
        // without either field, falls through to the status-code table below.
        if (body.isNotBlank()) {
            try {
                val json = JSONObject(body)
                val m = json.optString("message", "")
                if (m.isNotBlank()) return m
                val e = json.optString("error", "")
                if (e.isNotBlank()) return e
            } catch (_: Exception) { }
        }
        // Only six status codes have a specific text. Any other code, including 200 with an empty
        // body, gives the generic "Erreur API HTTP" message with the number.
        return when (code) {
            401  -> "Clé API invalide ou révoquée (HTTP 401)."
            403  -> "Permissions insuffisantes sur la clé API (HTTP 403)."
            404  -> "Session ou route introuvable (HTTP 404)."
            409  -> "Numéro WhatsApp non connecté — scannez le QR Code (HTTP 409)."
            422  -> "Paramètre manquant ou numéro invalide (HTTP 422)."
            502  -> "Erreur temporaire passerelle WhatsApp Web (HTTP 502)."
            else -> "Erreur API HTTP $code"
        }
    }

    // ==========================================================================
    // TRAVAUX (corps des appels ci-dessus)
    // ==========================================================================

    /*
     * Sends one message to a phone number through the HTTP API on the IO dispatcher and turns the
     * reply into a SyradexSendResult. The result holds a success flag, a status label, an optional
     * message id, an optional error text and an acknowledgement state. The JSON body's shape depends
     * only on whether media data is present. HTTP errors and a 2xx reply with ok false both map to the
     * same failure shape.
     */
    private suspend fun sendTextOrMediaWork(
        apiKey: String,
        toPhone: String,
        sessionId: Int?,
        mediaBase64: String?,
        mimetype: String?,
        sendAudioAsVoice: Boolean,
        filename: String?,
        message: String?,
        caption: String?
    ): SyradexSendResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    val payload = JSONObject()
                    payload.put("to", toPhone)
                    if (sessionId != null && sessionId > 0) payload.put("session_id", sessionId)
                    // Media mode is chosen by non-blank base64 data alone, and the mimetype falls back
                    // to application/pdf.
                    if (!mediaBase64.isNullOrBlank()) {
                        payload.put("media_base64", mediaBase64)
                        payload.put("mimetype", mimetype ?: "application/pdf")
                        if (sendAudioAsVoice) {
                            // Audio envoyé comme note vocale : les trois champs sont transmis
                            payload.put("send_audio_as_voice", true)
                            payload.put("as_voice", true)
                            payload.put("ptt", true)
                        } else {
                            // A filename is sent only for media that is not a voice note.
                            if (!filename.isNullOrBlank()) payload.put("filename", filename)
                        }
                        // The message text wins over the caption as the media's accompanying text. For
                        // example, a blank message with caption "Facture" sends "Facture".
                        val messageCaption = if (!message.isNullOrBlank()) message else caption
                        if (!messageCaption.isNullOrBlank()) payload.put("message", messageCaption)
                    } else {
                        // Without media a message field is always sent, as an empty string when
                        // message is null.
                        payload.put("message", message ?: "")
                    }

                    val reqBody = payload.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType())

                    val req = Request.Builder()
                        .url("https://whatsapp.vendor.example/api/v1/messages/send")
                        .addHeader("X-API-Key", apiKey.trim())
                        .post(reqBody)
                        .build()

                    http.newCall(req).execute().use { response ->
                        val s = response.body?.string() ?: ""
                        if (!response.isSuccessful) return@withContext SyradexSendResult(
                            false, "ECHEC", null, parseApiError(s, response.code), "failed"
                        )
                        val obj = JSONObject(s)
                        // A 2xx reply still fails unless its JSON has ok true. A blank message_id
                        // becomes null, and ack_status defaults to sent or failed following ok.
                        val ok = obj.optBoolean("ok", false)
                        val mid = obj.optString("message_id", "").ifBlank { null }
                        val ack = obj.optString("ack_status", if (ok) "sent" else "failed")
                        if (ok) SyradexSendResult(true, "ENVOYE", mid, null, ack)
                        else SyradexSendResult(false, "ECHEC", null, parseApiError(s, response.code), "failed")
                    }
                } catch (e: Exception) {
                    // Every exception ends here, including a 2xx body that is not valid JSON, so such
                    // failures also carry the network-error prefix.
                    SyradexSendResult(false, "ECHEC", null, "Erreur réseau : ${e.message}", "failed")
                }
            }

    /*
     * Asks the WhatsApp service for a message's acknowledgement status with one GET on the IO
     * dispatcher, through the shared SyradexWhatsAppManager.http client, and reduces every outcome to
     * a success flag and a status.
     */
    /**
     * Interroge l'état d'accusé de réception d'un message WhatsApp.
     * @return Pair(ok, ackStatus) — ackStatus vaut "sent" si le serveur n'en fournit pas
     */
    private suspend fun getMessageStatusWork(
        messageId: String,
        apiKey: String
    ): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        try {
            // URL-encoding keeps the message id within a single path segment.
            val req = Request.Builder()
                .url("https://whatsapp.service-host.example/api/v1/messages/${URLEncoder.encode(messageId, "UTF-8")}")
                .addHeader("X-API-Key", apiKey.trim())
                .get()
                .build()

            SyradexWhatsAppManager.http.newCall(req).execute().use { res ->
                if (!res.isSuccessful) return@withContext Pair(false, "")
                val body = JSONObject(res.body?.string() ?: "{}")
                // An empty body parses as {}, yielding Pair(false, "sent").
                Pair(body.optBoolean("ok", false), body.optString("ack_status", "sent"))
            }
        } catch (_: Exception) {
            Pair(false, "")
        }
    }

    /*
     * Deletes one message through the API v1 messages endpoint and returns a success flag with a
     * message for the user.
     */
    private suspend fun deleteMessageWork(messageId: String, apiKey: String): Pair<Boolean, String> =
        withContext(Dispatchers.IO) {
            try {
                // The id is URL-encoded so that characters such as "/" or "?" stay inside one path
                // segment.
                val enc = URLEncoder.encode(messageId, "UTF-8")
                val req = Request.Builder()
                    .url("https://messaging-api.example/api/v1/messages/$enc")
                    .addHeader("X-API-Key", apiKey.trim())
                    .delete()
                    .build()
                http.newCall(req).execute().use { res ->
                    if (!res.isSuccessful) {
                        // The body is read only on failure, where parseApiError needs it.
                        val raw = res.body?.string().orEmpty()
                        Pair(false, parseApiError(raw, res.code))
                    } else {
                        Pair(true, "Message retiré pour tout le monde.")
                    }
                }
            } catch (e: Exception) {
                Pair(false, e.message ?: "Erreur")
            }
        }

    /*
     * Publishes a status update through an HTTP API on the IO dispatcher and reports the outcome as a
     * success flag paired with a user-facing message. The JSON body takes either a media shape or a
     * text shape. Any exception, including a network failure, becomes false with the exception
     * message.
     */
    private suspend fun publishStatusWork(
        apiKey: String,
        sessionId: Int?,
        isMedia: Boolean,
        mediaBase64: String?,
        mimetype: String?,
        filename: String?,
        caption: String?,
        sendAudioAsVoice: Boolean,
        text: String?,
        bgColor: String,
        font: Int
    ): Pair<Boolean, String> = withContext(kotlinx.coroutines.Dispatchers.IO) {
        try {
            val payload = JSONObject()
            if (sessionId != null && sessionId > 0) payload.put("session_id", sessionId)

            // The media shape is used only when isMedia is set and base64 data is present, so isMedia
            // with blank data still posts the text shape. The mimetype falls back to image/jpeg when
            // none is given.
            if (isMedia && !mediaBase64.isNullOrBlank()) {
                payload.put("media_base64", mediaBase64)
                payload.put("mimetype",    mimetype ?: "image/jpeg")
                if (!filename.isNullOrBlank()) payload.put("filename", filename)
                if (!caption.isNullOrBlank())  payload.put("caption",  caption)
                if (sendAudioAsVoice) payload.put("send_audio_as_voice", true)
            } else {
                payload.put("text", text)
                payload.put("background_color", if (bgColor.isBlank()) "#075E54" else bgColor)
                // The font index is clamped to 0..7, so 9 is sent as 7 and -2 as 0.
                payload.put("font", font.coerceIn(0, 7))
            }

            val reqBody = payload.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val req = Request.Builder()
                .url("https://whatsapp.vendor.example/api/v1/statuses/publish")
                .addHeader("X-API-Key", apiKey.trim())
                .post(reqBody)
                .build()

            http.newCall(req).execute().use { response ->
                val s = response.body?.string() ?: ""
                // On a non-2xx reply, the body and status code go to parseApiError for the message.
                // Any 2xx reply counts as success without its body being inspected.
                if (!response.isSuccessful) return@withContext false to parseApiError(s, response.code)
                true to "Statut publié !"
            }
        } catch (e: Exception) { false to (e.message ?: "Erreur") }
    }

    /*
     * Sends a sale receipt for an invoice over WhatsApp and records every outcome as a WhatsAppSaleLog
     * row. It first purges expired logs, loads the enterprise and messaging config, then builds one
     * base log holding the invoice, phone and expiry data. A missing phone, missing authentication or
     * disabled automatic sending each stores a status log and returns early. Otherwise the receipt is
     * sent in the configured format and the send result is merged into the log. Every path writes
     * through insertOrUpdate before returning, so a caller passing existingLogUuid updates the same
     * row instead of adding one.
     */
    private suspend fun processAndLogSaleReceiptWork(
        context: Context,
        overridePhone: String?,
        facture: Facture,
        articles: List<ArticleFacture>,
        existingLogUuid: String? = null,
        triggerType: String
    ): WhatsAppSaleLog {
        val db = AppDatabase.getDatabase(context)

        // Purge expired logs; a failure here does not block the send
        try {
            db.whatsAppSaleLogDao().purgeExpiredLogs(System.currentTimeMillis())
        } catch (e: Exception) {}

        val entreprise = db.entrepriseDao().getFirstEntreprise()
        val config = SyradexWhatsAppManager.loadConfig(context)

        val now = System.currentTimeMillis()
        // The TTL is clamped to 1–720 hours and converted to Long before multiplying, since 720 ×
        // 3,600,000 = 2,592,000,000 exceeds Int range; a configured 0 becomes 1 hour, i.e. 3,600,000
        // ms.
        val ttlMs = config.offnetTtlHours.coerceIn(1, 720).toLong() * 3600L * 1000L
        val expiresAt = now + ttlMs

        // A blank override falls through to the invoice phone, then to an empty string; the raw value
        // is kept in clientTelRaw while the normalized one drives the blank check below.
        val rawPhone = overridePhone?.takeIf { it.isNotBlank() } ?: facture.clientTel ?: ""
        val normalizedPhone = SyradexWhatsAppManager.normalizePhoneNumber(rawPhone)

        // Lists at most four items and appends the remaining count, so six articles give something
        // like "A x1, B x2, C x1, D x3 (+2)".
        val itemsSummary = articles.take(4).joinToString(", ") { "${it.nomProduit} x${it.quantite}" } +
            if (articles.size > 4) " (+${articles.size - 4})" else ""

        // Reusing existingLogUuid keeps retries on one row; a missing enterprise leaves codeEntreprise
        // empty.
        val baseLog = WhatsAppSaleLog(
            uuid = existingLogUuid ?: UUID.randomUUID().toString(),
            codeEntreprise = entreprise?.codeEntreprise ?: "",
            factureUuid = facture.uuid,
            codeFacture = facture.codeFacture,
            clientNom = facture.clientNom ?: "",
            whatsappNumber = normalizedPhone,
            whatsappRaw = rawPhone,
            montantTtc = facture.montantTTC,
            modePaiement = facture.modePaiement,
            formatEnvoi = config.receiptFormat,
            typeDeclencheur = triggerType,
            sessionId = config.sessionId,
            senderPhone = config.sessionPhone,
            articlesResume = itemsSummary,
            dateVente = facture.dateCreation,
            dateEnvoi = now,
            expiresAt = expiresAt
        )

        // Scénario A: Pas de numéro
        if (normalizedPhone.isBlank()) {
            // Only this early exit sets ackStatus to "failed"; the authentication and auto-send exits
            // below use "pending".
            val log = baseLog.copy(
                statutEnvoi = "SANS_NUMERO",
                erreurDetail = "Aucun numéro client fourni.",
                ackStatus = "failed"
            )
            db.whatsAppSaleLogDao().insertOrUpdate(log)
            return log
        }

        // Scénario B: Non authentifié
        if (!config.isAuthenticated || config.apiKey.isBlank()) {
            val log = baseLog.copy(
                statutEnvoi = "NON_AUTHENTIFIE",
                erreurDetail = "Compte API WhatsApp non authentifié.",
                ackStatus = "pending"
            )
            db.whatsAppSaleLogDao().insertOrUpdate(log)
            return log
        }

        // Scénario C: Envoi auto désactivé (si automatique)
        if (triggerType == "AUTO" && !config.autoSendReceipt) {
            val log = baseLog.copy(
                statutEnvoi = "DESACTIVE",
                erreurDetail = "Envoi automatique désactivé.",
                ackStatus = "pending"
            )
            db.whatsAppSaleLogDao().insertOrUpdate(log)
            return log
        }

        // Scénario D: procéder à l'envoi selon le format du reçu
        val textReceipt = SyradexWhatsAppManager.buildReceiptText(facture, articles, entreprise, config.customFooter)

        // "pdf" sends the PDF with a short caption, "texte" sends the text receipt alone, and any
        // other value sends the PDF with the full text receipt as its caption.
        val result: SyradexSendResult = when (config.receiptFormat) {
            "pdf" -> {
                val pdfB64 = SyradexWhatsAppManager.buildReceiptPdfBase64(facture, articles, entreprise, config.customFooter)
                // The amount is truncated to a whole number before formatting, so 1500.75 is shown as
                // 1500.
                val caption = "🧾 Reçu de vente *${facture.codeFacture}* (${SyradexWhatsAppManager.currencyFmt.format(facture.montantTTC.toLong())} FCFA) - ${entreprise?.nomEntreprise ?: "E-SHAGO"}"
                SyradexWhatsAppManager.sendTextOrMedia(
                    apiKey = config.apiKey,
                    sessionId = config.sessionId,
                    toPhone = normalizedPhone,
                    caption = caption,
                    mediaBase64 = pdfB64,
                    mimetype = "application/pdf",
                    filename = "Recu_${facture.codeFacture}.pdf"
                )
            }
            "texte" -> {
                // Without media only the message field is sent, so the text receipt goes there.
                SyradexWhatsAppManager.sendTextOrMedia(
                    apiKey = config.apiKey,
                    sessionId = config.sessionId,
                    toPhone = normalizedPhone,
                    message = textReceipt
                )
            }
            else -> { // tout autre format: PDF avec le reçu texte en légende
                val pdfB64 = SyradexWhatsAppManager.buildReceiptPdfBase64(facture, articles, entreprise, config.customFooter)
                SyradexWhatsAppManager.sendTextOrMedia(
                    apiKey = config.apiKey,
                    sessionId = config.sessionId,
                    toPhone = normalizedPhone,
                    caption = textReceipt,
                    mediaBase64 = pdfB64,
                    mimetype = "application/pdf",
                    filename = "Recu_${facture.codeFacture}.pdf"
                )
            }
        }

        // createdAt is reset to the send completion time while expiresAt still counts from the earlier
        // now; a null ackStatus from the result is derived from ok.
        val updatedLog = baseLog.copy(
            statutEnvoi = result.statutEnvoi,
            messageId = result.messageId,
            erreurDetail = result.errorMessage,
            dateEnvoi = System.currentTimeMillis(),
            ackStatus = result.ackStatus ?: if (result.ok) "sent" else "failed"
        )
        db.whatsAppSaleLogDao().insertOrUpdate(updatedLog)
        return updatedLog
    }

    /**
     * Runs on the IO dispatcher and builds the bundle in two stages: the hub request fills the
     * viewed ids, own statuses, contact statuses and scheduled statuses, then a second request
     * with the API key runs only when no contact statuses came back. Any exception in either stage
     * is swallowed, so the caller always gets a bundle, possibly with empty lists.
     */
    private suspend fun fetchStatusesBundleWork(
        ctx: Context?,
        codeEntreprise: String,
        apiKey: String,
        sessionId: Int?,
    ): StatusesBundle = withContext(Dispatchers.IO) {
        val live = mutableListOf<SyradexStatusItem>()
        val contacts = mutableListOf<SyradexStatusItem>()
        val scheduled = mutableListOf<ServerScheduledStatusItem>()
        // Locally viewed ids are kept per company code; with a null context the local set is
        // simply empty.
        val localViewed = ctx?.let { labelsPrefs(it).getStringSet("viewed_st_$codeEntreprise", emptySet())?.toMutableSet() } ?: mutableSetOf()
        val serverViewed = mutableSetOf<String>()
        try {
            val url = "https://www.hub.example/backend/whatsapp_hub.php?action=list_statuses&scope=all&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}"
            // Any failure here, including a non-object array element making getJSONObject throw,
            // stops parsing but keeps whatever was already added to the lists.
            http.newCall(Request.Builder().url(url).get().build()).execute().use { r ->
                val body = r.body?.string()
                // A body that does not start with an opening brace is ignored, so the lists stay
                // empty and the fallback can run if an API key is set.
                if (body != null && body.trimStart().startsWith("{")) {
                    val o = JSONObject(body)
                    // Viewed ids are read before the status arrays so parseStatusJson receives the
                    // full server set for every item.
                    o.optJSONArray("viewed_ids")?.let { va ->
                        for (i in 0 until va.length()) {
                            val sid = va.optString(i)
                            if (sid.isNotBlank()) serverViewed.add(sid)
                        }
                    }
                    o.optJSONArray("live_statuses")?.let { a ->
                        for (i in 0 until a.length()) live.add(parseStatusJson(a.getJSONObject(i), localViewed, serverViewed))
                    }
                    o.optJSONArray("contact_statuses")?.let { a ->
                        for (i in 0 until a.length()) contacts.add(parseStatusJson(a.getJSONObject(i), localViewed, serverViewed))
                    }
                    o.optJSONArray("scheduled_statuses")?.let { a ->
                        for (i in 0 until a.length()) {
                            val it = a.getJSONObject(i)
                            // Missing fields get defaults: background colour, font style 1,
                            // duration 0, status "planifie" and mode "once". Optional fields turn
                            // both an empty string and the literal text "null", which optString
                            // yields for a JSON null, into Kotlin null.
                            scheduled.add(
                                ServerScheduledStatusItem(
                                    uuid = it.optString("uuid"),
                                    slotLabel = it.optString("slot_label"),
                                    typeStatut = it.optString("type_statut"),
                                    textContent = it.optString("text_content"),
                                    backgroundColor = it.optString("background_color", "#075E54"),
                                    fontStyle = it.optInt("font_style", 1),
                                    caption = it.optString("caption"),
                                    scheduledAt = it.optString("scheduled_at"),
                                    durationHours = it.optInt("duration_hours", 0),
                                    statut = it.optString("statut", "planifie"),
                                    erreurDetail = it.optString("erreur_detail").takeIf { s -> s.isNotBlank() && s != "null" },
                                    batchUuid = it.optString("batch_uuid").takeIf { s -> s.isNotBlank() && s != "null" },
                                    mimetype = it.optString("mimetype").takeIf { s -> s.isNotBlank() && s != "null" },
                                    filename = it.optString("filename").takeIf { s -> s.isNotBlank() && s != "null" },
                                    scheduleMode = it.optString("schedule_mode", "once"),
                                    recurrenceDays = it.optString("recurrence_days").takeIf { s -> s.isNotBlank() && s != "null" },
                                    recurrenceTime = it.optString("recurrence_time").takeIf { s -> s.isNotBlank() && s != "null" },
                                    statusId = it.optString("status_id").takeIf { s -> s.isNotBlank() && s != "null" },
                                ),
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) { }

        // Secours : API des statuts uniquement si le Hub n'a renvoyé aucun statut de contact
        if (contacts.isEmpty() && apiKey.isNotBlank()) {
            try {
                // The session filter is added only for a positive id; for example sessionId 5
                // gives "session_id=5&", while null or 0 gives an empty prefix.
                val sidQ = if (sessionId != null && sessionId > 0) "session_id=$sessionId&" else ""
                http.newCall(
                    Request.Builder()
                        .url("https://whatsapp.hub.example/api/v1/statuses?${sidQ}scope=all")
                        .addHeader("X-API-Key", apiKey.trim())
                        .get()
                        .build(),
                ).execute().use { r ->
                    val body = r.body?.string() ?: return@use
                    // Unlike the hub request, this one also requires a successful HTTP status
                    // before parsing.
                    if (r.isSuccessful && body.trimStart().startsWith("{")) {
                        val arr = JSONObject(body).optJSONArray("statuses") ?: return@use
                        // Ses propres statuts ne sont ajoutés que si le Hub n'en a fourni aucun
                        val mineAlready = live.isNotEmpty()
                        for (i in 0 until arr.length()) {
                            val item = parseStatusJson(arr.getJSONObject(i), localViewed, serverViewed)
                            // Items not marked as mine always go to the contact list.
                            if (item.isMine) {
                                if (!mineAlready) live.add(item)
                            } else {
                                contacts.add(item)
                            }
                        }
                    }
                }
            } catch (_: Exception) { }
        }

        // The viewed set is the union of both sources with duplicates merged; local {a, b} and
        // server {b, c} give {a, b, c}.
        StatusesBundle(live, contacts, scheduled, (localViewed + serverViewed).toSet())
    }

    /*
     * Fetches a company's server-side message queue from the PHP hub and maps each JSON entry to a
     * ServerQueueItem on the IO dispatcher. It never reports errors. A failure gives an empty list, or
     * the items parsed before the failure.
     */
    /** Liste serveur (PHP) via whatsapp_hub.php. */
    private suspend fun fetchServerQueueWork(codeEntreprise: String): List<ServerQueueItem> =
        withContext(Dispatchers.IO) {
            // The list is filled in place and returned on every path, so an exception partway through
            // still returns the earlier entries.
            val out = ArrayList<ServerQueueItem>()
            try {
                val url = "https://www.backend-portal.example/backend_shago/whatsapp_hub.php?action=list_queue&code_entreprise=" +
                    URLEncoder.encode(codeEntreprise, "UTF-8")
                // No API key header is sent, and the HTTP status is not checked, so only the body
                // decides the result.
                val req = Request.Builder().url(url).get().build()
                http.newCall(req).execute().use { res ->
                    val raw = res.body?.string().orEmpty()
                    if (!raw.trimStart().startsWith("{")) return@withContext out
                    val j = JSONObject(raw)
                    // A JSON reply without an "items" array, such as an error object, gives an empty
                    // list.
                    val arr = j.optJSONArray("items") ?: return@withContext out
                    for (i in 0 until arr.length()) {
                        // getJSONObject throws if an entry is not an object, which ends the loop at
                        // that entry.
                        val o = arr.getJSONObject(i)
                        // optString turns missing fields into empty strings, while a blank ack_status
                        // becomes null.
                        out.add(
                            ServerQueueItem(
                                uuid = o.optString("uuid"),
                                categorie = o.optString("categorie"),
                                referenceCode = o.optString("reference_code"),
                                clientNom = o.optString("client_nom"),
                                toPhone = o.optString("to_phone"),
                                messagePreview = o.optString("message_preview"),
                                scheduledAt = o.optString("scheduled_at"),
                                expiresAt = o.optString("expires_at"),
                                statut = o.optString("statut"),
                                ackStatus = o.optString("ack_status").ifBlank { null }
                            )
                        )
                    }
                }
            } catch (_: Exception) { /* ignore */ }
            out
        }

    /*
     * Loads the chat list in pages of 50, up to five pages, keeping one entry per chat_id. For each
     * chat it derives a display name and phone. It returns a pair of a success flag and the summaries.
     * When a Context is given and at least one chat arrived, the list is also stored as known
     * contacts.
     */
    private suspend fun getChatsWork(
        sessionId: Int?,
        limit: Int,
        apiKey: String,
        ctx: Context?
    ): Pair<Boolean, List<WaChatSummary>> = withContext(Dispatchers.IO) {
        val allChats = mutableListOf<WaChatSummary>()
        // An exception on any page returns false with the chats gathered before it.
        try {
            val seenIds = mutableSetOf<String>()
            val pageLimit = 50
            // This is the ceiling of limit/50, clamped to 1..5, so a limit of 120 gives 3 pages, 400
            // gives 5 (at most 250 chats) and 0 gives 1.
            val maxPages = ((limit + pageLimit - 1) / pageLimit).coerceIn(1, 5)
            val sidQ = if (sessionId != null && sessionId > 0) "&session_id=$sessionId" else ""
            var offset = 0
            var anySuccess = false
            var pageIndex = 0
            while (pageIndex < maxPages) {
                // A limit of 50 or less is requested exactly, so 30 returns at most 30 items, which is
                // fewer than 50 and ends the loop after one page.
                val currentLimit = if (limit <= pageLimit) limit else pageLimit
                val req = Request.Builder()
                    .url("https://gateway.example/api/v1/chats?limit=$currentLimit&offset=$offset$sidQ")
                    .addHeader("X-API-Key", apiKey.trim()).get().build()
                // The block yields the page's raw item count, duplicates included. A failed response
                // yields 0, which stops paging.
                val pageReceivedCount = SyradexWhatsAppManager.httpFast.newCall(req).execute().use { resp ->
                    if (!resp.isSuccessful) return@use 0
                    // This is set before parsing, so a successful reply without a "chats" array still
                    // counts as success.
                    anySuccess = true

                    val json = JSONObject(resp.body?.string() ?: "{}")
                    val arr = json.optJSONArray("chats") ?: return@use 0
                    var count = 0
                    for (i in 0 until arr.length()) {
                        val c = arr.getJSONObject(i)
                        // Counted before the duplicate check, so a page of repeats still looks full
                        // and paging continues.
                        count += 1
                        val chatId = c.optString("chat_id")
                        if (chatId.isBlank() || !seenIds.add(chatId)) continue
                        val backendName = c.optString("name").trim()
                        val backendPhone = c.optString("phone").ifBlank {
                            c.optString("phone_number")
                        }.takeIf { it.isNotBlank() && it != "null" }
                        val fallbackPhone = backendPhone ?: SyradexWhatsAppManager.extractReadablePhoneFromChatId(chatId)
                        val fallbackName = when {
                            // The backend name is rejected when it only repeats the id's local part,
                            // e.g. name "123" for "123@…" with phone "123" becomes "+123".
                            backendName.isNotBlank() && backendName != chatId.substringBefore("@") -> backendName
                            !fallbackPhone.isNullOrBlank() -> "+$fallbackPhone"
                            else -> SyradexWhatsAppManager.formatFallbackDisplayName(chatId)
                        }
                        allChats += WaChatSummary(
                            chatId     = chatId,
                            name       = fallbackName,
                            isGroup    = c.optBoolean("is_group", false),
                            unreadCount = c.optInt("unread_count", 0),
                            timestamp  = c.optLong("timestamp", 0L),
                            lastMessage = c.optString("last_message", ""),
                            lastFromMe = c.optBoolean("last_from_me", false),
                            lastAck    = c.optInt("last_ack", 0),
                            profilePicUrl = c.optString("profile_pic_url").ifBlank { c.optString("avatar_url") }.takeIf { it.isNotBlank() && it != "null" },
                            phone      = fallbackPhone
                        )
                    }
                    count
                }
                // The list is not trimmed, so a limit of 60 can return 100 chats after two full pages.
                if (pageReceivedCount < pageLimit || allChats.size >= limit) break
                offset += pageLimit
                pageIndex += 1
            }
            // False only when every page request failed.
            if (!anySuccess) return@withContext Pair(false, allChats)
            if (ctx != null && allChats.isNotEmpty()) {
                SyradexWhatsAppManager.saveKnownContacts(ctx, allChats)
            }
            Pair(true, allChats)
        } catch (e: Exception) { Pair(false, allChats) }
    }

    /*
     * Fetches one chat's messages from the gateway on the IO dispatcher and returns a pair of a
     * success flag and the parsed WaChatMessage list. The chat id goes into the URL path and the
     * optional session id into the query. Each element of the response's "messages" array is mapped
     * field by field. Absent or "null" strings become null, and location is read either from an object
     * or from a plain string.
     */
    private suspend fun getChatMessagesWork(
        sessionId: Int?, chatId: String, limit: Int, apiKey: String
    ): Pair<Boolean, List<WaChatMessage>> = withContext(Dispatchers.IO) {
        val list  = mutableListOf<WaChatMessage>()
        // Any exception, such as a network error or malformed JSON, yields false together with the
        // messages already parsed.
        try {
            // Only a positive session id adds the filter, so 3 gives "&session_id=3", while null or 0
            // adds nothing.
            val sidQ = if (sessionId != null && sessionId > 0) "&session_id=$sessionId" else ""
            // The chat id is a path segment, so URLEncoder form-encodes it and "@" becomes %40.
            val enc = URLEncoder.encode(chatId, "UTF-8")
            val req = Request.Builder()
                .url("https://gateway.example/api/v1/chats/$enc/messages?limit=$limit$sidQ")
                .addHeader("X-API-Key", apiKey.trim()).get().build()
            SyradexWhatsAppManager.http.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext Pair(false, emptyList())
                val json  = JSONObject(resp.body?.string() ?: "{}")
                // A body without a "messages" array counts as success with no messages.
                val arr   = json.optJSONArray("messages") ?: return@withContext Pair(true, emptyList())
                for (i in 0 until arr.length()) {
                    val m = arr.getJSONObject(i)
                    // location peut être un objet JSON {"latitude":x,"longitude":y,"description":"..."}
                    // ou une chaîne. On extrait les coordonnées et la description si c'est un objet.
                    val locationObj  = m.optJSONObject("location")
                    // optDouble returns NaN for a missing or non-numeric key, so NaN is dropped to try
                    // the short "lat"/"lng" keys, leaving null if both fail.
                    val locationLat  = locationObj?.optDouble("latitude")?.takeIf { !it.isNaN() }
                        ?: locationObj?.optDouble("lat")?.takeIf { !it.isNaN() }
                    val locationLng  = locationObj?.optDouble("longitude")?.takeIf { !it.isNaN() }
                        ?: locationObj?.optDouble("lng")?.takeIf { !it.isNaN() }
                    val locationText = locationObj?.optString("description")
                        ?.takeIf { it.isNotBlank() && it != "null" }
                        ?: run {
                            // Sinon, prendre la chaîne brute si ce n'est pas un objet JSON
                            val raw = m.optString("location")
                            // A raw value starting with "{" is the object already handled above, so it
                            // is not reused as text.
                            if (raw.isBlank() || raw == "null" || raw.startsWith("{")) null else raw
                        }
                    // optString gives "" for a missing key and "null" for JSON null, so the takeIf
                    // filters map both to null. duration is null when absent, null or negative.
                    list += WaChatMessage(
                        id          = m.optString("id"),
                        fromMe      = m.optBoolean("from_me", false),
                        body        = m.optString("body", ""),
                        type        = m.optString("type", "chat"),
                        hasMedia    = m.optBoolean("has_media", false),
                        filename    = m.optString("filename").takeIf { it.isNotBlank() && it != "null" },
                        timestamp   = m.optLong("timestamp", 0L),
                        ack         = m.optInt("ack", 0),
                        author      = m.optString("author").takeIf { it.isNotBlank() && it != "null" },
                        authorName   = m.optString("author_name").takeIf { it.isNotBlank() && it != "null" },
                        authorPhone  = m.optString("author_phone").takeIf { it.isNotBlank() && it != "null" },
                        mimetype    = m.optString("mimetype").takeIf { it.isNotBlank() && it != "null" },
                        isGif       = m.optBoolean("is_gif", false),
                        durationSec = m.takeIf { !it.isNull("duration") }?.optInt("duration", -1)?.takeIf { it >= 0 },
                        locationLat   = locationLat,
                        locationLng   = locationLng,
                        locationDesc  = locationText,
                        vcardName     = m.optString("vcard_name").takeIf { it.isNotBlank() && it != "null" },
                        quotedBody    = m.optString("quoted_body").takeIf { it.isNotBlank() && it != "null" },
                        mediaUrl      = m.optString("media_url").takeIf { it.isNotBlank() && it != "null" }
                    )
                }
                Pair(true, list)
            }
        } catch (e: Exception) { Pair(false, list) }
    }

    /*
     * Fetches a company's WhatsApp labels, the label ids attached to each chat and the labeled
     * contacts from the backend, and parses them into a WaLabelsSyncResult. A copy of that result is
     * stored locally through saveLocalLabelsState. Every path without a usable reply returns null from
     * the request block: no body, non-JSON text, ok false or an exception. The trailing elvis then
     * falls back to loadLocalLabelsState. Without a Context nothing is read or written locally.
     */
    private suspend fun syncAndListLabelsWork(
        codeEntreprise: String,
        ctx: Context?
    ): WaLabelsSyncResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
        // These lists sit outside the try so the no-Context fallback can return them. After an
        // exception in mid-parse, they hold the entries added so far.
        val labelsList = mutableListOf<WaLabelItem>()
        val chatMap = mutableMapOf<String, MutableList<Long>>()
        val contacts = mutableListOf<WaLabeledContact>()
        try {
                // The company code is URL-encoded so spaces or symbols cannot break the query string.
                val url = "https://www.vendor.example/backend_shago/whatsapp_hub.php?action=sync_and_list_labels&code_entreprise=${URLEncoder.encode(codeEntreprise, "UTF-8")}"
                val req = Request.Builder().url(url).get().build()
                httpFast.newCall(req).execute().use { response ->
                    val body = response.body?.string() ?: return@use null
                    // A body not starting with a brace, such as an HTML error page, is treated as no
                    // reply instead of reaching the JSON parser.
                    if (!body.trimStart().startsWith("{")) return@use null

                    val obj = JSONObject(body)
                    if (!obj.optBoolean("ok", false)) return@use null

                    val isBusiness = obj.optBoolean("is_business_account", false)

                    obj.optJSONArray("labels")?.let { arr ->
                        for (i in 0 until arr.length()) {
                            val l = arr.getJSONObject(i)
                            labelsList.add(WaLabelItem(
                                id = l.optLong("id", 0L),
                                remoteLabelId = l.optString("remote_label_id").let {
                                    // Blank values and the literal text null are both stored as a null
                                    // remote id.
                                    if (it.isNullOrBlank() || it == "null") null else it
                                },
                                name = l.optString("name", ""),
                                hexColor = l.optString("hex_color", "#16A34A"),
                                source = l.optString("source", "eshago"),
                                chatsCount = l.optInt("chats_count", 0)
                            ))
                        }
                    }

                    // Each key is a chat id whose array of label ids is copied. A key without an array
                    // maps to an empty list.
                    obj.optJSONObject("chat_labels_map")?.let { mapObj ->
                        mapObj.keys().forEach { chatId ->
                            val ids = mutableListOf<Long>()
                            mapObj.optJSONArray(chatId)?.let { idArr ->
                                for (j in 0 until idArr.length()) ids.add(idArr.optLong(j))
                            }
                            chatMap[chatId] = ids
                        }
                    }

                    obj.optJSONArray("labeled_contacts")?.let { arr ->
                        for (i in 0 until arr.length()) {
                            val jc = arr.getJSONObject(i)
                            val lids = mutableListOf<Long>()
                            jc.optJSONArray("label_ids")?.let { lidArr ->
                                for (j in 0 until lidArr.length()) lids.add(lidArr.optLong(j))
                            }
                            contacts.add(WaLabeledContact(
                                chatId = jc.optString("chat_id", ""),
                                phoneNumber = jc.optString("phone_number", ""),
                                contactName = jc.optString("contact_name", ""),
                                labelIds = lids
                            ))
                        }
                    }

                    val built = WaLabelsSyncResult(
                        ok = true,
                        isBusinessAccount = isBusiness,
                        labels = labelsList,
                        chatLabelsMap = chatMap,
                        labeledContacts = contacts,
                        fromLocalCache = false
                    )
                    // Aucune étiquette reçue : garder l'état local s'il en contient
                    val result = if (ctx != null && labelsList.isEmpty()) {
                        val local = loadLocalLabelsState(ctx, codeEntreprise)
                        if (local.labels.isNotEmpty()) local.copy(fromLocalCache = false) else built
                    } else built
                    if (ctx != null) saveLocalLabelsState(ctx, codeEntreprise, result)
                    return@use result
                }
            } catch (e: Exception) { null }
            ?: // Offline ou erreur réseau : charger le cache local
            if (ctx != null) loadLocalLabelsState(ctx, codeEntreprise)
            else WaLabelsSyncResult(false, false, labelsList, chatMap, contacts, fromLocalCache = true)
    }

    /*
     * Posts a JSON payload to the backend hub on the IO dispatcher and turns the reply into a
     * ServerHubResult. The fast flag only chooses between the httpFast and http clients. Replies that
     * are not JSON objects and thrown exceptions both yield an unsuccessful result with a message.
     */
    /**
     * Envoie un payload JSON au hub WhatsApp.
     *
     * @param payload  JSONObject à envoyer
     * @param fast     true  → client httpFast
     *                 false → client http
     */
    private suspend fun postHubWork(payload: JSONObject, fast: Boolean): ServerHubResult = withContext(Dispatchers.IO) {
        try {
            val body    = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            val req     = Request.Builder().url("https://www.service-host.example/backend_shago/whatsapp_hub.php").post(body).build()
            val client  = if (fast) SyradexWhatsAppManager.httpFast else SyradexWhatsAppManager.http
            client.newCall(req).execute().use { res ->
                val raw = res.body?.string() ?: ""
                // This check comes before parsing, so an HTML or empty reply yields a readable message
                // instead of a JSONException.
                if (!raw.trimStart().startsWith("{")) return@use ServerHubResult(false, "Réponse invalide serveur.")
                val json   = JSONObject(raw)
                // When message is missing, the fallback follows ok: true gives "Succès." and false
                // gives "Erreur serveur."; queued and days_span default to 0.
                ServerHubResult(
                    json.optBoolean("ok", false),
                    json.optString("message", if (json.optBoolean("ok")) "Succès." else "Erreur serveur."),
                    json.optInt("queued", 0),
                    json.optInt("days_span", 0) // ✅ RÉCUPÉRATION DU BACKEND
                )
            }
        } catch (e: Exception) {
            ServerHubResult(false, "Erreur réseau : ${e.message}")
        }
    }
}
