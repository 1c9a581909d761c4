/*
 * Holds an invoice-history screen whose shown logic changes product stock for a credit note and
 * logs each change as a stock movement. The stock routine either returns quantities to stock or
 * reverses that return, then records each change. The screen can also show a near-full-screen help
 * dialog. A resolver finds a credit note's original invoice code, from its stored code or by
 * looking up the original invoice's UUID. Both suspend functions work through the AppDatabase
 * DAOs.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.TypeMouvement
import java.util.Locale
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class HistoriqueFacturesActivity : AppCompatActivity() {

    /**
     * Starts at 1; used as the user id on every logged movement and to look up the user name.
     */
    private var currentUserId: Long = 1L

    private inner class FactureAdapter : RecyclerView.Adapter<FactureAdapter.ViewHolder>() {

        private var factures: List<Facture> = emptyList()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Adds qty to each physical product's stock when retourStock is true, otherwise subtracts it,
     * clamping at zero. For example, stock 3 with qty 5 being cancelled ends at 0, yet the
     * movement records quantity 5.
     */
    private suspend fun applyAvoirStockImpact(
        database: AppDatabase,
        facture: Facture,
        retourStock: Boolean
    ) {
        val nowMs = System.currentTimeMillis()
        // An unknown user leaves the movement's user name empty.
        val userName = database.userDao().getUserById(currentUserId)?.nomPrenom ?: ""
        // Falls back to the original invoice's lines when the credit note has none of its own
        val articles = database.articleFactureDao()
            .getArticlesByFactureSync(facture.codeFacture)
            .ifEmpty {
                facture.factureOrigineCode?.let { code ->
                    database.articleFactureDao().getArticlesByFactureSync(code)
                } ?: emptyList()
            }
        for (article in articles) {
            val qty = article.quantite
            // Zero or negative quantities are skipped.
            if (qty <= 0) continue
            // Missing products are skipped, and service items carry no stock.
            val produit = database.produitDao().getProduitByUuid(article.produitUuid) ?: continue
            if (produit.isPrestationService) continue
            val ancienStock = produit.stock
            val delta = if (retourStock) qty else -qty
            val nouveauStock = (ancienStock + delta).coerceAtLeast(0)
            // When clamping leaves stock unchanged, such as cancelling against stock 0, nothing is
            // written or logged.
            if (nouveauStock == ancienStock) continue
            database.produitDao().updateStockByUuid(produit.uuid, nouveauStock, nowMs)
            // Taking the absolute value keeps the logged unit price and total non-negative even if
            // the line stores a negative price.
            val prixUnit = abs(article.prixUnitaire)
            val motif = if (retourStock) {
                "Retour de stock après validation de la RRR ${facture.codeFacture}"
            } else {
                "Contre-passage stock après annulation de la RRR ${facture.codeFacture}"
            }
            database.mouvementStockDao().insert(
                MouvementStock(
                    produitUuid = produit.uuid,
                    produitId = produit.id,
                    nomProduitSnapshot = produit.nomProduit,
                    typeMovement = if (retourStock) TypeMouvement.ENTREE_RETOUR else TypeMouvement.SORTIE_AJUSTEMENT,
                    quantite = qty.toDouble(),
                    stockAvant = ancienStock,
                    stockApres = nouveauStock,
                    prixUnitaire = prixUnit,
                    montantTotal = prixUnit * qty.toDouble(),
                    referenceType = "AVOIR_RRR",
                    referenceCode = "${facture.codeFacture}-${if (retourStock) "VALIDE" else "ANNULE"}",
                    canalVenteUuid = facture.uuid,
                    motif = motif,
                    userId = currentUserId,
                    userName = userName,
                    dateOperation = nowMs
                )
            )
        }
    }

    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_historique_factures)
        // Removes the default window background so only the layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Sizes the dialog to 92% of the screen width and 85% of its height; on a 1080x2400 screen
        // that is 993x2040.
        val height = (resources.displayMetrics.heightPixels * 0.85).toInt()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            height
        )

        // Both close buttons dismiss the dialog; the safe calls skip either one if the layout
        // lacks it.
        dialog.findViewById<ImageView>(R.id.btnCloseHelp)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnCloseHelpBottom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Prefers the stored original code, trimmed and upper-cased with Locale.ROOT, so " fa-12 "
     * becomes "FA-12" on any device locale. Only if that code is blank does it load the original
     * invoice by UUID and normalise its code the same way. It returns null when the UUID is blank
     * or unknown, or the resulting code is blank.
     */
    private suspend fun resolveIndexedOriginalCode(database: AppDatabase, facture: Facture): String? {
        val candidateCode = facture.factureOrigineCode?.trim()
            ?.uppercase(Locale.ROOT)
            ?.takeIf { it.isNotBlank() }
        if (candidateCode != null) return candidateCode

        val candidateUuid = facture.factureOrigineUuid?.trim().orEmpty()
        if (candidateUuid.isBlank()) return null

        val originale = database.factureDao().getByUuid(candidateUuid) ?: return null
        return originale.codeFacture.trim().uppercase(Locale.ROOT).takeIf { it.isNotBlank() }
    }
}
