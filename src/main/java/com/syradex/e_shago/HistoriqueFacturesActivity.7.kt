/*
 * Shows a stored invoice's full detail in a dialog. When its article lines carry amounts, the
 * totals are recomputed from those lines; otherwise the invoice's own stored totals are used.
 * showFactureDetailsDialog runs in the activity's lifecycle coroutine: it loads the articles on
 * the IO dispatcher, works out the subtotal, VAT, total and VAT per rate, then inflates the dialog
 * on the main thread, fills each view and wires the buttons. Operator names come from
 * operateursMap, keyed by the invoice's userId, and all amounts go through the shared
 * French-locale formatters.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * operateursMap starts empty, so the "Par:" line stays hidden until the map holds an entry for the
 * invoice's userId.
 */
class HistoriqueFacturesActivity : AppCompatActivity() {

    // === DONNEES ===
    private var operateursMap: Map<Long, String> = emptyMap()

    // === FORMATTERS ===
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Turns epoch milliseconds into day/month/year, a literal "à", then 24-hour time.
     * SimpleDateFormat is not thread-safe, and here it is only called after the IO block has
     * returned to the main thread.
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy 'à' HH:mm", Locale.FRANCE)


    private fun showFactureDetailsDialog(facture: Facture) {
        // If the activity is destroyed while the query runs, the lifecycle scope cancels this
        // coroutine and the dialog is never shown.
        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
            // Charger les articles de la facture
            val articles = withContext(Dispatchers.IO) {
                // Only the query runs on the IO dispatcher. Everything after this block touches
                // views, so it must stay on the main thread that launched the coroutine.
                db.articleFactureDao().getArticlesByFactureList(facture.id)
            }

            // Calculer les valeurs depuis les articles (source de vérité)
            val hasArticles = articles.isNotEmpty() && articles.any {
                // An empty list, or lines whose four amount fields are all zero, counts as "no
                // articles". In that case every total falls back to the values stored on the
                // invoice.
                it.montantTva > 0.0 || it.tauxTvaApplique > 0.0 || it.montantHt > 0.0 || it.montantTtc > 0.0
            }
            // A line with no HT amount contributes its prixTotal instead. For example, A with
            // montantHt 1000 plus B with montantHt 0 and prixTotal 500 gives 1500.
            val sousTotalDisplay = if (hasArticles) articles.sumOf { if (it.montantHt > 0.0) it.montantHt else it.prixTotal } else facture.montantHT
            // If the lines' VAT sums to zero, the invoice's stored montantTVA is shown, even when
            // the lines are used for the subtotal.
            val tvaDisplay = if (hasArticles) articles.sumOf { it.montantTva }.let { if (it > 0.0) it else facture.montantTVA } else facture.montantTVA
            // ITS and the discount always come from the invoice. For example, 1500 + 270 VAT + 0
            // ITS − 100 discount gives 1670.
            val totalDisplay = if (hasArticles) sousTotalDisplay + tvaDisplay + facture.montantITS - facture.montantRemise else facture.montantTTC

            // Détail TVA par taux depuis les articles
            val tvaByRate = if (hasArticles) {
                // Only lines with both a rate and a VAT amount are grouped. Lines at 18.0 with VAT
                // of 100 and 80 and a line at 10.0 with VAT of 90 give the map {10.0=90,
                // 18.0=180}, sorted by rate ascending.
                articles.filter { it.tauxTvaApplique > 0.0 && it.montantTva > 0.0 }
                    .groupBy { it.tauxTvaApplique }
                    .mapValues { (_, arts) -> arts.sumOf { it.montantTva } }
                    .toSortedMap()
            } else emptyMap()

            val dialog = Dialog(this@HistoriqueFacturesActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_facture_details)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is 95% of the screen width (1080 px gives 1026) and as tall as its
            // content. The transparent background lets the layout's own shape show.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Références aux vues
            val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
            val btnFermer = dialog.findViewById<MaterialButton>(R.id.btnFermer)
            val btnGenererBL = dialog.findViewById<MaterialButton>(R.id.btnGenererBL)
            val tvCodeFacture = dialog.findViewById<TextView>(R.id.tvCodeFacture)
            val tvStatut = dialog.findViewById<TextView>(R.id.tvStatut)
            val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
            val clientSection = dialog.findViewById<LinearLayout>(R.id.clientSection)
            val tvClientNom = dialog.findViewById<TextView>(R.id.tvClientNom)
            val tvClientTel = dialog.findViewById<TextView>(R.id.tvClientTel)
            val tvClientEmail = dialog.findViewById<TextView>(R.id.tvClientEmail)
            val tvClientAdresse = dialog.findViewById<TextView>(R.id.tvClientAdresse)
            val tvTypeVente = dialog.findViewById<TextView>(R.id.tvTypeVente)
            val tvModePaiement = dialog.findViewById<TextView>(R.id.tvModePaiement)
            val tvOperateur = dialog.findViewById<TextView>(R.id.tvOperateur)
            val articlesContainer = dialog.findViewById<LinearLayout>(R.id.articlesContainer)
            val tvSousTotal = dialog.findViewById<TextView>(R.id.tvSousTotal)
            val rowTVA = dialog.findViewById<LinearLayout>(R.id.rowTVA)
            val tvTVALabel = dialog.findViewById<TextView>(R.id.tvTVALabel)
            val tvTVA = dialog.findViewById<TextView>(R.id.tvTVA)
            val rowITS = dialog.findViewById<LinearLayout>(R.id.rowITS)
            val tvITSLabel = dialog.findViewById<TextView>(R.id.tvITSLabel)
            val tvITS = dialog.findViewById<TextView>(R.id.tvITS)
            val rowRemise = dialog.findViewById<LinearLayout>(R.id.rowRemise)
            val tvRemiseLabel = dialog.findViewById<TextView>(R.id.tvRemiseLabel)
            val tvRemise = dialog.findViewById<TextView>(R.id.tvRemise)
            val tvTotalTTC = dialog.findViewById<TextView>(R.id.tvTotalTTC)
            val commentaireSection = dialog.findViewById<LinearLayout>(R.id.commentaireSection)
            val tvCommentaire = dialog.findViewById<TextView>(R.id.tvCommentaire)

            // Remplir les données
            tvCodeFacture.text = facture.codeFacture
            tvDate.text = dateTimeFormat.format(Date(facture.dateCreation))

            // Statut
            when (facture.statut) {
                "validee" -> {
                    tvStatut.text = getString(R.string.statut_validee)
                    tvStatut.setBackgroundResource(R.drawable.bg_badge_success)
                }
                "annulee" -> {
                    tvStatut.text = getString(R.string.statut_annulee)
                    tvStatut.setBackgroundResource(R.drawable.bg_badge_error)
                }
            }

            // Opérateur
            val operateurNom = operateursMap[facture.userId]
            if (!operateurNom.isNullOrBlank()) {
                tvOperateur.visibility = View.VISIBLE
                tvOperateur.text = "Par: $operateurNom"
            } else {
                tvOperateur.visibility = View.GONE
            }

            // Client
            if (facture.hasClientInfo()) {
                clientSection.visibility = View.VISIBLE
                // The client section is shown whenever hasClientInfo is true, so the name falls
                // back to "Client" when only the phone, email or address is set.
                tvClientNom.text = facture.clientNom ?: "Client"
                if (!facture.clientTel.isNullOrBlank()) {
                    tvClientTel.visibility = View.VISIBLE
                    tvClientTel.text = "Tél: ${facture.clientTel}"
                }
                if (!facture.clientEmail.isNullOrBlank()) {
                    tvClientEmail.visibility = View.VISIBLE
                    tvClientEmail.text = "Email: ${facture.clientEmail}"
                }
                if (!facture.clientAdresse.isNullOrBlank()) {
                    tvClientAdresse.visibility = View.VISIBLE
                    tvClientAdresse.text = "Adresse: ${facture.clientAdresse}"
                }
            }

            // Type de vente
            tvTypeVente.text = if (facture.isVenteEnGros) {
                getString(R.string.vente_gros)
            } else {
                getString(R.string.vente_detail)
            }

            tvModePaiement.text = getModePaiementLabel(facture.modePaiement, facture.modePaiementAutre)

            // Articles
            articlesContainer.removeAllViews()
            for (article in articles) {
                // Passing the container with attachToRoot false keeps the row's layout params, and
                // addView below attaches it.
                val rowView = LayoutInflater.from(this@HistoriqueFacturesActivity)
                    .inflate(R.layout.item_facture_article_row, articlesContainer, false)
                rowView.findViewById<TextView>(R.id.tvDesignation)?.text = article.nomProduit
                rowView.findViewById<TextView>(R.id.tvQte)?.text = article.quantite.toString()
                // toInt truncates before formatting, so 1499.9 shows as 1 499; the French locale
                // groups thousands with a space.
                rowView.findViewById<TextView>(R.id.tvPU)?.text = currencyFormat.format(article.prixUnitaire.toInt())
                rowView.findViewById<TextView>(R.id.tvTotal)?.text = currencyFormat.format(article.prixTotal.toInt())
                articlesContainer.addView(rowView)
            }

            // Totaux (depuis articles)
            tvSousTotal.text = "${currencyFormat.format(sousTotalDisplay.toInt())} FCFA"
            // The VAT row stays hidden, as the layout sets it, when both the line VAT and the
            // stored VAT are zero.
            if (tvaDisplay > 0) {
                rowTVA.visibility = View.VISIBLE
                if (tvaByRate.isNotEmpty()) {
                    // With the map above, the label reads "TVA (10% + 18%):" and the detail reads
                    // "10%: 90 FCFA | 18%: 180 FCFA". Rates are truncated, so 5.5 shows as 5%.
                    val rateLabel = tvaByRate.entries.joinToString(" + ") { "${it.key.toInt()}%" }
                    val detailParts = tvaByRate.entries.joinToString(" | ") { "${it.key.toInt()}%: ${currencyFormat.format(it.value.toInt())} FCFA" }
                    tvTVALabel.text = "TVA ($rateLabel):"
                    tvTVA.text = "+${currencyFormat.format(tvaDisplay.toInt())} FCFA  •  $detailParts"
                } else {
                    // This is reached when there are no usable article rates, for example when the
                    // VAT came from the invoice fallback. The label then uses the invoice's single
                    // stored rate if it has one.
                    tvTVALabel.text = if (facture.tauxTVA > 0) "TVA (${facture.tauxTVA.toInt()}%):" else "TVA :"
                    tvTVA.text = "+${currencyFormat.format(tvaDisplay.toInt())} FCFA"
                }
            }

            if (facture.montantITS > 0) {
                rowITS.visibility = View.VISIBLE
                tvITSLabel.text = "ITS (${facture.tauxITS.toInt()}%):"
                tvITS.text = "+${currencyFormat.format(facture.montantITS.toInt())} FCFA"
            }

            if (facture.montantRemise > 0) {
                rowRemise.visibility = View.VISIBLE
                // The percentage is shown only for typeRemise "pourcentage". Any other type shows
                // the amount alone, and the amount is always the stored montantRemise.
                tvRemiseLabel.text = if (facture.typeRemise == "pourcentage") {
                    "Remise (${facture.valeurRemise.toInt()}%):"
                } else "Remise:"
                tvRemise.text = "-${currencyFormat.format(facture.montantRemise.toInt())} FCFA"
            }

            // Like the other amounts, the total is truncated to a whole number before display.
            tvTotalTTC.text = "${currencyFormat.format(totalDisplay.toInt())} FCFA"

            // Commentaire
            if (!facture.commentaire.isNullOrBlank()) {
                commentaireSection.visibility = View.VISIBLE
                tvCommentaire.text = facture.commentaire
            }

            // Boutons
            btnClose.setOnClickListener { dialog.dismiss() }
            btnFermer.setOnClickListener { dialog.dismiss() }

            // Désactiver le bouton BL pour les factures annulées
            if (facture.statut == "annulee") {
                // The listener below still gets set, but a disabled button does not fire click
                // events, so that Toast will not appear from taps on the button.
                btnGenererBL.isEnabled = false
                btnGenererBL.alpha = 0.5f
                btnGenererBL.text = "Facture annulée"
                btnGenererBL.setOnClickListener {
                    Toast.makeText(this@HistoriqueFacturesActivity, "❌ Impossible de générer un bon de livraison pour une facture annulée", Toast.LENGTH_SHORT).show()
                }
            } else {
                btnGenererBL.isEnabled = true
                btnGenererBL.alpha = 1f
                btnGenererBL.text = "Bon de livraison"
                btnGenererBL.setOnClickListener {
                    // The dialog is dismissed before generateBonLivraison runs, and the article
                    // list loaded above is passed along so it isn't queried again.
                    dialog.dismiss()
                    generateBonLivraison(facture, articles)
                }
            }

            // show comes last, so the dialog appears already filled rather than updating while
            // visible.
            dialog.show()
        }
    }
}
