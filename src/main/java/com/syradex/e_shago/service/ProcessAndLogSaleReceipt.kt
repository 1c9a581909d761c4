/*
 * Sends a sale receipt for an invoice over WhatsApp and records every outcome as a WhatsAppSaleLog
 * row. It first purges expired logs, loads the enterprise and messaging config, then builds one
 * base log holding the invoice, phone and expiry data. A missing phone, missing authentication or
 * disabled automatic sending each stores a status log and returns early. Otherwise the receipt is
 * sent in the configured format and the send result is merged into the log. Every path writes
 * through insertOrUpdate before returning, so a caller passing existingLogUuid updates the same
 * row instead of adding one.
 */
package com.syradex.e_shago.service

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import java.util.UUID

suspend fun processAndLogSaleReceipt(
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
        clientTel = normalizedPhone,
        clientTelRaw = rawPhone,
        montantTtc = facture.montantTTC,
        modePaiement = facture.modePaiement,
        receiptFormat = config.receiptFormat,
        triggerType = triggerType,
        sessionId = config.sessionId,
        sessionPhone = config.sessionPhone,
        itemsSummary = itemsSummary,
        factureDate = facture.dateCreation,
        createdAt = now,
        expiresAt = expiresAt
    )
    
    // Scénario A: Pas de numéro
    if (normalizedPhone.isBlank()) {
        // Only this early exit sets ackStatus to "failed"; the authentication and auto-send exits
        // below use "pending".
        val log = baseLog.copy(
            statutEnvoi = "SANS_NUMERO",
            errorMessage = "Aucun numéro client fourni.",
            ackStatus = "failed"
        )
        db.whatsAppSaleLogDao().insertOrUpdate(log)
        return log
    }
    
    // Scénario B: Non authentifié
    if (!config.isAuthenticated || config.apiKey.isBlank()) {
        val log = baseLog.copy(
            statutEnvoi = "NON_AUTHENTIFIE",
            errorMessage = "Compte API WhatsApp non authentifié.",
            ackStatus = "pending"
        )
        db.whatsAppSaleLogDao().insertOrUpdate(log)
        return log
    }
    
    // Scénario C: Envoi auto désactivé (si automatique)
    if (triggerType == "AUTO" && !config.autoSendReceipt) {
        val log = baseLog.copy(
            statutEnvoi = "DESACTIVE",
            errorMessage = "Envoi automatique désactivé.",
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
                phone = normalizedPhone,
                caption = caption,
                mediaBase64 = pdfB64,
                mediaMimetype = "application/pdf",
                mediaFilename = "Recu_${facture.codeFacture}.pdf"
            )
        }
        "texte" -> {
            SyradexWhatsAppManager.sendTextOrMedia(
                apiKey = config.apiKey,
                sessionId = config.sessionId,
                phone = normalizedPhone,
                caption = textReceipt
            )
        }
        else -> { // tout autre format: PDF avec le reçu texte en légende
            val pdfB64 = SyradexWhatsAppManager.buildReceiptPdfBase64(facture, articles, entreprise, config.customFooter)
            SyradexWhatsAppManager.sendTextOrMedia(
                apiKey = config.apiKey,
                sessionId = config.sessionId,
                phone = normalizedPhone,
                caption = textReceipt,
                mediaBase64 = pdfB64,
                mediaMimetype = "application/pdf",
                mediaFilename = "Recu_${facture.codeFacture}.pdf"
            )
        }
    }
    
    // createdAt is reset to the send completion time while expiresAt still counts from the earlier
    // now; a null ackStatus from the result is derived from ok.
    val updatedLog = baseLog.copy(
        statutEnvoi = result.statutEnvoi,
        messageId = result.messageId,
        errorMessage = result.errorMessage,
        createdAt = System.currentTimeMillis(),
        ackStatus = result.ackStatus ?: if (result.ok) "sent" else "failed"
    )
    db.whatsAppSaleLogDao().insertOrUpdate(updatedLog)
    return updatedLog
}
