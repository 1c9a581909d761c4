/*
 * Builds printable invoice documents as self-contained HTML strings from one FactureData value, in
 * two layouts: an A4 page and an 80 mm receipt. Each generator first renders the repeating or
 * optional fragments (article rows, client block, logo) into strings, then interpolates them with
 * the header, totals, payment and footer into a single template whose CSS is inlined. All caller
 * text passes through escapeHtml, and all amounts pass through one of two price formatters that
 * share a single French-locale NumberFormat. Amounts are printed exactly as supplied, and no total
 * is computed here.
 */
package com.syradex.e_shago.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Keeps no per-call state; the formatter is its only field, so both generators can be called in
 * any order and repeatedly, and the same data always gives the same output.
 */
object FactureTemplateGenerator {

    /**
     * A number instance rather than a currency instance, so it adds no symbol; the suffix comes
     * from the two formatters. French grouping puts a space-type character between thousands, so
     * 1234567 prints as "1 234 567".
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Génère le HTML pour l'impression A4
     */
    fun generateA4Html(data: FactureData): String {
        // The logo string becomes the base64 body of a PNG data URI, so the image is embedded in
        // the HTML with no external request. A null logo leaves the header with only the company
        // text.
        val entrepriseLogo = if (data.entreprise.logo != null) {
            """<img src="data:image/png;base64,${escapeHtml(data.entreprise.logo)}" class="logo" alt="Logo">"""
        } else ""

        // Row numbers come from the list index plus one, and an empty article list gives an empty
        // tbody with no placeholder row. Quantity is inserted raw as an Int, while unit price and
        // line total go through formatPrice. For example, 3 at 1500.0 with a total of 4500.0 shows
        // "3", "1 500 FCFA" and "4 500 FCFA". The GROS badge is added inside the name cell only
        // for wholesale lines.
        val articlesHtml = data.articles.mapIndexed { index, article ->
            """
                <tr>
                    <td>${index + 1}</td>
                    <td>${escapeHtml(article.nom)}${if (article.isVenteGros) """<span class="gros-badge">GROS</span>""" else ""}</td>
                    <td>${escapeHtml(article.unite)}</td>
                    <td class="qty">${article.quantite}</td>
                    <td class="price">${formatPrice(article.prixUnitaire)}</td>
                    <td class="price">${formatPrice(article.total)}</td>
                </tr>
                """
        }.joinToString("")

        // The whole block is dropped when client is null. Otherwise the name always shows, and
        // each of the five optional fields adds its line only when non-null, so the two-column
        // grid shifts positions when some fields are absent. The fields are read through a smart
        // cast of data.client, which works because FactureData's properties are vals.
        val clientSection = if (data.client != null) {
            """
        <div class="client-section">
            <h3>📋 Informations client</h3>
            <div class="client-info">
                <p><strong>Nom:</strong> ${escapeHtml(data.client.nom)}</p>
                ${if (data.client.tel != null) "<p><strong>Tél:</strong> ${escapeHtml(data.client.tel)}</p>" else ""}
                ${if (data.client.email != null) "<p><strong>Email:</strong> ${escapeHtml(data.client.email)}</p>" else ""}
                ${if (data.client.adresse != null) "<p><strong>Adresse:</strong> ${escapeHtml(data.client.adresse)}</p>" else ""}
                ${if (data.client.nif != null) "<p><strong>NIF:</strong> ${escapeHtml(data.client.nif)}</p>" else ""}
                ${if (data.client.rccm != null) "<p><strong>RCCM:</strong> ${escapeHtml(data.client.rccm)}</p>" else ""}
            </div>
        </div>
        """
        } else ""

        // The title is "FACTURE D'ACOMPTE" only when typeFacture equals "acompte" exactly
        // (case-sensitive); any other value gives "FACTURE". Sub-total and TOTAL TTC always show,
        // while the TVA, ITS and discount rows appear only when their rate or amount is above
        // zero. Rates are truncated by toInt, so 18.5 shows as "18%", and the discount percentage
        // appears only when typeRemise is "%". The remark block is skipped for a null or
        // whitespace-only commentaire. trimIndent finds a minimal indent of zero, since the
        // doctype starts at column zero, so it only strips the leading and trailing blank lines.
        return """
<!DOCTYPE html>
<html lang="fr">
<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <title>Facture ${escapeHtml(data.codeFacture)}</title>
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box;
        }
        body {
            font-family: 'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;
            font-size: 12px;
            color: #333;
            background: white;
            padding: 20px;
        }
        .container {
            max-width: 210mm;
            margin: 0 auto;
            background: white;
        }
        
        /* En-tête */
        .header {
            display: flex;
            justify-content: space-between;
            align-items: flex-start;
            margin-bottom: 30px;
            padding-bottom: 20px;
            border-bottom: 3px solid #1e3c72;
        }
        .logo-section {
            display: flex;
            align-items: center;
            gap: 15px;
        }
        .logo {
            width: 80px;
            height: 80px;
            object-fit: contain;
            border-radius: 8px;
        }
        .company-info h1 {
            font-size: 24px;
            color: #1e3c72;
            margin-bottom: 5px;
        }
        .company-info p {
            font-size: 11px;
            color: #666;
            line-height: 1.5;
        }
        .facture-info {
            text-align: right;
        }
        .facture-title {
            font-size: 28px;
            font-weight: bold;
            color: #1e3c72;
            margin-bottom: 10px;
        }
        .facture-number {
            font-size: 14px;
            color: #666;
        }
        .facture-date {
            font-size: 12px;
            color: #888;
            margin-top: 5px;
        }
        
        /* Client */
        .client-section {
            background: #f8f9fa;
            padding: 15px;
            border-radius: 8px;
            margin-bottom: 25px;
        }
        .client-section h3 {
            color: #1e3c72;
            margin-bottom: 10px;
            font-size: 14px;
        }
        .client-info {
            display: grid;
            grid-template-columns: 1fr 1fr;
            gap: 5px;
        }
        .client-info p {
            font-size: 11px;
        }
        
        /* Tableau articles */
        .articles-table {
            width: 100%;
            border-collapse: collapse;
            margin-bottom: 25px;
        }
        .articles-table th {
            background: #1e3c72;
            color: white;
            padding: 12px 10px;
            text-align: left;
            font-size: 11px;
            font-weight: 600;
        }
        .articles-table th:last-child,
        .articles-table td:last-child {
            text-align: right;
        }
        .articles-table td {
            padding: 10px;
            border-bottom: 1px solid #eee;
            font-size: 11px;
        }
        .articles-table tr:nth-child(even) {
            background: #f9f9f9;
        }
        .articles-table .qty {
            text-align: center;
        }
        .articles-table .price {
            text-align: right;
        }
        .gros-badge {
            display: inline-block;
            background: #4CAF50;
            color: white;
            font-size: 9px;
            padding: 2px 6px;
            border-radius: 10px;
            margin-left: 5px;
        }
        
        /* Totaux */
        .totals-section {
            display: flex;
            justify-content: flex-end;
            margin-bottom: 30px;
        }
        .totals-table {
            width: 300px;
        }
        .totals-row {
            display: flex;
            justify-content: space-between;
            padding: 8px 0;
            border-bottom: 1px solid #eee;
        }
        .totals-row.total-ttc {
            background: #1e3c72;
            color: white;
            padding: 12px 15px;
            font-size: 16px;
            font-weight: bold;
            border-radius: 5px;
            margin-top: 10px;
        }
        .totals-row .label {
            color: #666;
        }
        .totals-row.total-ttc .label {
            color: white;
        }
        
        /* Paiement */
        .payment-section {
            background: #e8f5e9;
            padding: 15px;
            border-radius: 8px;
            margin-bottom: 25px;
        }
        .payment-section h4 {
            color: #2e7d32;
            margin-bottom: 5px;
        }
        
        /* Commentaire */
        .comment-section {
            background: #fff3e0;
            padding: 15px;
            border-radius: 8px;
            margin-bottom: 25px;
        }
        .comment-section h4 {
            color: #e65100;
            margin-bottom: 5px;
        }
        
        /* Pied de page */
        .footer {
            text-align: center;
            padding-top: 20px;
            border-top: 2px solid #eee;
            color: #888;
            font-size: 10px;
        }
        .footer p {
            margin-bottom: 5px;
        }
        
        /* Mentions légales */
        .legal {
            margin-top: 15px;
            padding: 10px;
            background: #f5f5f5;
            border-radius: 5px;
            font-size: 9px;
            color: #666;
        }
        
        @media print {
            body {
                padding: 0;
            }
            .container {
                max-width: 100%;
            }
        }
    </style>
</head>
<body>
    <div class="container">
        <!-- En-tête -->
        <div class="header">
            <div class="logo-section">
                ${entrepriseLogo}
                <div class="company-info">
                    <h1>${escapeHtml(data.entreprise.nom)}</h1>
                    <p>${escapeHtml(data.entreprise.adresse)}</p>
                    <p>Tél: ${escapeHtml(data.entreprise.tel)}</p>
                    ${if (data.entreprise.email != null) "<p>${escapeHtml(data.entreprise.email)}</p>" else ""}
                    ${if (data.entreprise.nif != null) "<p>NIF: ${escapeHtml(data.entreprise.nif)}</p>" else ""}
                    ${if (data.entreprise.rccm != null) "<p>RCCM: ${escapeHtml(data.entreprise.rccm)}</p>" else ""}
                </div>
            </div>
            <div class="facture-info">
                <div class="facture-title">${if (data.typeFacture == "acompte") "FACTURE D'ACOMPTE" else "FACTURE"}</div>
                <div class="facture-number">N° ${escapeHtml(data.codeFacture)}</div>
                <div class="facture-date">${escapeHtml(data.dateFacture)}</div>
            </div>
        </div>
        
        <!-- Client -->
        ${clientSection}
        
        <!-- Articles -->
        <table class="articles-table">
            <thead>
                <tr>
                    <th style="width: 5%">#</th>
                    <th style="width: 40%">Désignation</th>
                    <th style="width: 10%">Unité</th>
                    <th style="width: 10%" class="qty">Qté</th>
                    <th style="width: 17%" class="price">Prix unit.</th>
                    <th style="width: 18%" class="price">Total</th>
                </tr>
            </thead>
            <tbody>
                ${articlesHtml}
            </tbody>
        </table>
        
        <!-- Totaux -->
        <div class="totals-section">
            <div class="totals-table">
                <div class="totals-row">
                    <span class="label">Sous-total HT</span>
                    <span>${formatPrice(data.sousTotal)}</span>
                </div>
                ${if (data.tauxTVA > 0) """
                <div class="totals-row">
                    <span class="label">TVA (${data.tauxTVA.toInt()}%)</span>
                    <span>${formatPrice(data.montantTVA)}</span>
                </div>
                """ else ""}
                ${if (data.tauxITS > 0) """
                <div class="totals-row">
                    <span class="label">ITS (${data.tauxITS.toInt()}%)</span>
                    <span>${formatPrice(data.montantITS)}</span>
                </div>
                """ else ""}
                ${if (data.montantRemise > 0) """
                <div class="totals-row">
                    <span class="label">Remise${if (data.typeRemise == "%") " (${data.valeurRemise.toInt()}%)" else ""}</span>
                    <span style="color: #e53935;">-${formatPrice(data.montantRemise)}</span>
                </div>
                """ else ""}
                <div class="totals-row total-ttc">
                    <span class="label">TOTAL TTC</span>
                    <span>${formatPrice(data.totalTTC)}</span>
                </div>
            </div>
        </div>
        
        <!-- Paiement -->
        <div class="payment-section">
            <h4>💳 Mode de paiement</h4>
            <p>${escapeHtml(data.modePaiement)}</p>
        </div>
        
        ${if (!data.commentaire.isNullOrBlank()) """
        <!-- Commentaire -->
        <div class="comment-section">
            <h4>📝 Remarque</h4>
            <p>${escapeHtml(data.commentaire.orEmpty())}</p>
        </div>
        """ else ""}
        
        <!-- Pied de page -->
        <div class="footer">
            <p>Merci pour votre confiance!</p>
            <div class="legal">
                <p>Cette facture est établie conformément aux dispositions légales en vigueur.</p>
                <p>Document généré par E-Shago - ${escapeHtml(data.dateFacture)}</p>
            </div>
        </div>
    </div>
</body>
</html>
        """.trimIndent()
    }

    /**
     * Génère le HTML pour l'impression POS (80mm)
     */
    fun generatePOSHtml(data: FactureData): String {
        // Receipt lines carry no row number or unit. Each shows the name (with " [G]" for
        // wholesale), then "quantity x unit price" on the left and the line total on the right,
        // for example "2 x 500 F" and "1 000 F".
        val articlesHtml = data.articles.joinToString("") { article ->
            """
            <div class="article-item">
                <div class="article-name">${escapeHtml(article.nom)}${if (article.isVenteGros) " [G]" else ""}</div>
                <div class="article-details">
                    <span>${article.quantite} x ${formatPricePOS(article.prixUnitaire)}</span>
                    <span>${formatPricePOS(article.total)}</span>
                </div>
            </div>
            """
        }

        // The receipt keeps a fixed 80 mm body width on both screen and print. It shows less than
        // the A4 page: the company email but no NIF, RCCM or logo; only the client's name and
        // phone; no remark; and a discount row without a percentage. The title becomes "ACOMPTE"
        // under the same exact "acompte" test. The TVA, ITS and discount rows follow the same
        // conditions as on A4, and trimIndent behaves the same way.
        return """
<!DOCTYPE html>
<html lang="fr">
<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=80mm">
    <title>Ticket ${escapeHtml(data.codeFacture)}</title>
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box;
        }
        body {
            font-family: 'Courier New', monospace;
            font-size: 12px;
            color: #000;
            background: white;
            width: 80mm;
            padding: 5mm;
        }
        .container {
            width: 100%;
        }
        
        /* En-tête */
        .header {
            text-align: center;
            margin-bottom: 10px;
            padding-bottom: 8px;
            border-bottom: 1px dashed #000;
        }
        .company-name {
            font-size: 18px;
            font-weight: bold;
            margin-bottom: 3px;
        }
        .company-info {
            font-size: 10px;
            line-height: 1.4;
        }
        
        /* Info facture */
        .facture-info {
            text-align: center;
            margin-bottom: 8px;
            padding-bottom: 8px;
            border-bottom: 1px dashed #000;
        }
        .facture-title {
            font-size: 14px;
            font-weight: bold;
            margin-bottom: 3px;
        }
        
        /* Client */
        .client-info {
            margin-bottom: 8px;
            padding-bottom: 8px;
            border-bottom: 1px dashed #000;
            font-size: 10px;
        }
        
        /* Articles */
        .articles {
            margin-bottom: 8px;
        }
        .article-item {
            margin-bottom: 5px;
        }
        .article-name {
            font-weight: bold;
            font-size: 11px;
        }
        .article-details {
            display: flex;
            justify-content: space-between;
            font-size: 10px;
            padding-left: 10px;
        }
        
        /* Séparateur */
        .separator {
            border-bottom: 1px dashed #000;
            margin: 8px 0;
        }
        .separator-double {
            border-bottom: 2px solid #000;
            margin: 8px 0;
        }
        
        /* Totaux */
        .totals {
            margin-bottom: 8px;
        }
        .total-row {
            display: flex;
            justify-content: space-between;
            font-size: 11px;
            padding: 2px 0;
        }
        .total-row.grand-total {
            font-size: 14px;
            font-weight: bold;
            border-top: 1px solid #000;
            border-bottom: 1px solid #000;
            padding: 5px 0;
            margin-top: 5px;
        }
        
        /* Paiement */
        .payment {
            text-align: center;
            font-size: 10px;
            margin: 10px 0;
        }
        
        /* Footer */
        .footer {
            text-align: center;
            margin-top: 15px;
            padding-top: 8px;
            border-top: 1px dashed #000;
        }
        .footer p {
            font-size: 10px;
            margin-bottom: 3px;
        }
        .footer .thanks {
            font-size: 12px;
            font-weight: bold;
            margin-top: 8px;
        }
        
        @media print {
            body {
                width: 80mm;
            }
        }
    </style>
</head>
<body>
    <div class="container">
        <!-- En-tête entreprise -->
        <div class="header">
            <div class="company-name">${escapeHtml(data.entreprise.nom)}</div>
            <div class="company-info">
                ${escapeHtml(data.entreprise.adresse)}<br>
                Tel: ${escapeHtml(data.entreprise.tel)}
                ${if (data.entreprise.email != null) "<br>${escapeHtml(data.entreprise.email)}" else ""}
            </div>
        </div>
        
        <!-- Info facture -->
        <div class="facture-info">
            <div class="facture-title">${if (data.typeFacture == "acompte") "ACOMPTE" else "FACTURE"}</div>
            <div>N°: ${escapeHtml(data.codeFacture)}</div>
            <div>${escapeHtml(data.dateFacture)}</div>
        </div>
        
        ${if (data.client != null) """
        <!-- Client -->
        <div class="client-info">
            Client: ${escapeHtml(data.client.nom)}
            ${if (data.client.tel != null) "<br>Tel: ${escapeHtml(data.client.tel)}" else ""}
        </div>
        """ else ""}
        
        <!-- Articles -->
        <div class="articles">
            ${articlesHtml}
        </div>
        
        <div class="separator"></div>
        
        <!-- Totaux -->
        <div class="totals">
            <div class="total-row">
                <span>Sous-total:</span>
                <span>${formatPricePOS(data.sousTotal)}</span>
            </div>
            ${if (data.tauxTVA > 0) """
            <div class="total-row">
                <span>TVA (${data.tauxTVA.toInt()}%):</span>
                <span>${formatPricePOS(data.montantTVA)}</span>
            </div>
            """ else ""}
            ${if (data.tauxITS > 0) """
            <div class="total-row">
                <span>ITS (${data.tauxITS.toInt()}%):</span>
                <span>${formatPricePOS(data.montantITS)}</span>
            </div>
            """ else ""}
            ${if (data.montantRemise > 0) """
            <div class="total-row">
                <span>Remise:</span>
                <span>-${formatPricePOS(data.montantRemise)}</span>
            </div>
            """ else ""}
            <div class="total-row grand-total">
                <span>TOTAL:</span>
                <span>${formatPricePOS(data.totalTTC)}</span>
            </div>
        </div>
        
        <!-- Paiement -->
        <div class="payment">
            Paiement: ${escapeHtml(data.modePaiement)}
        </div>
        
        <!-- Footer -->
        <div class="footer">
            <p class="thanks">Merci de votre visite!</p>
            <p>A bientôt!</p>
            <p>--------------------------------</p>
            <p>E-Shago</p>
        </div>
    </div>
</body>
</html>
        """.trimIndent()
    }

    /**
     * Converts to Int before formatting, which drops the fraction toward zero, so 1999.99 gives "1
     * 999 FCFA" and -0.5 gives "0 FCFA". Values beyond the Int range clamp to Int.MAX_VALUE or
     * Int.MIN_VALUE, and NaN becomes 0.
     */
    private fun formatPrice(amount: Double): String {
        return "${currencyFormat.format(amount.toInt())} FCFA"
    }

    /**
     * Uses the same truncation and grouping as formatPrice but the short "F" suffix used on the
     * receipt, so 4500.0 gives "4 500 F".
     */
    private fun formatPricePOS(amount: Double): String {
        return "${currencyFormat.format(amount.toInt())} F"
    }

    /**
     * Every piece of caller-supplied text goes through here before it is put into the HTML,
     * including values placed inside attributes such as the logo src. Quotes are escaped as well
     * as angle brackets and ampersands, so a value cannot close an attribute. For example `a<b &
     * "c"` becomes `a&lt;b &amp; &quot;c&quot;`.
     */
    private fun escapeHtml(text: String): String {
        // Capacity starts at the input length. Each escaped character adds up to five more
        // characters (a quote becomes six), and the builder grows past its initial size as needed.
        val sb = StringBuilder(text.length)
        // Iterates by UTF-16 char. All five replaced characters are single ASCII chars, so
        // surrogate pairs such as emoji pass through unchanged and in order.
        for (c in text) {
            // An ampersand is always replaced, including one that starts an entity, so input
            // "&amp;" becomes "&amp;amp;" and displays literally instead of being decoded.
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    // Données des factures
    data class FactureData(
        val codeFacture: String,
        val dateFacture: String,
        val typeFacture: String,
        val entreprise: EntrepriseData,
        val client: ClientData?,
        val articles: List<ArticleData>,
        val sousTotal: Double,
        val tauxTVA: Double,
        val montantTVA: Double,
        val tauxITS: Double,
        val montantITS: Double,
        val typeRemise: String,
        val valeurRemise: Double,
        val montantRemise: Double,
        val totalTTC: Double,
        val modePaiement: String,
        val commentaire: String?
    )

    /**
     * Issuer details. Name, address and phone always print. Email prints in both layouts only when
     * non-null, while NIF, RCCM and the base64 PNG logo appear only on the A4 page.
     */
    data class EntrepriseData(
        val nom: String,
        val adresse: String,
        val tel: String,
        val email: String?,
        val nif: String?,
        val rccm: String?,
        val logo: String?
    )

    /**
     * Customer details. The receipt prints only the name and phone, while the A4 page prints every
     * non-null field.
     */
    data class ClientData(
        val nom: String,
        val tel: String?,
        val email: String?,
        val adresse: String?,
        val nif: String?,
        val rccm: String?
    )

    /**
     * One invoice line. The total is printed as given and never checked against quantite times
     * prixUnitaire. The unit appears only on A4, and isVenteGros picks the GROS badge on A4 or the
     * [G] marker on the receipt.
     */
    data class ArticleData(
        val nom: String,
        val unite: String,
        val quantite: Int,
        val prixUnitaire: Double,
        val total: Double,
        val isVenteGros: Boolean
    )
}
