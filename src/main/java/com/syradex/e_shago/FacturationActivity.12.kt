package com.syradex.e_shago

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.data.entity.Produit
import java.io.Serializable

class FacturationActivity : AppCompatActivity() {

    companion object

    /**
     * Serializable so a line can travel in an Intent or Bundle; any field added later must be
     * Serializable too.
     */
    data class ArticleItem(
        val produitId: Long,
        val produitUuid: String,
        val nomProduit: String,
        val unite: String,
        var quantity: Int,
        var prixUnitaire: Double,
        val prixVenteOriginal: Double,
        val prixGrossiste: Double?,
        val tauxTvaProduit: Double,
        val stockOriginal: Int,
        val isService: Boolean,
        var isVenteGros: Boolean = false,
        val varianteLabel: String? = null,
        val parentProduitUuid: String? = null,
        val tailleVariante: String? = null,
        val couleurVariante: String? = null,
        val pointureVariante: String? = null
    ) : Serializable {
        /**
         * Derived on every read from the mutable price and quantity, so it follows edits to
         * either; e.g. 1500.0 × 3 = 4500.0.
         */
        val prixTotal: Double get() = prixUnitaire * quantity
        /**
         * Can go negative when quantity exceeds stockOriginal; nothing here clamps it at zero.
         */
        val stockRestant: Int get() = stockOriginal - quantity
        /**
         * A wholesale price of zero or below counts as absent, the same as null.
         */
        val hasPrixGrossiste: Boolean get() = prixGrossiste != null && prixGrossiste > 0.0

        companion object {
            fun fromProduit(produit: Produit, quantity: Int): ArticleItem {
                // Variants get a label built from their non-blank size, shoe size and colour
                val varianteLabel = if (produit.parentUuid != null) {
                    // Blank parts are dropped and an all-blank variant gets a null label rather
                    // than an empty one; e.g. size "M" and colour "Rouge" give "M · Rouge".
                    listOfNotNull(
                        produit.taille?.takeIf { it.isNotBlank() },
                        produit.pointure?.takeIf { it.isNotBlank() },
                        produit.couleur?.takeIf { it.isNotBlank() }
                    ).joinToString(" · ").takeIf { it.isNotEmpty() }
                } else null

                // prixUnitaire and prixVenteOriginal both start at the sale price, so the original
                // stays available after prixUnitaire is changed; isVenteGros keeps its default of
                // false.
                return ArticleItem(
                    produitId = produit.id,
                    produitUuid = produit.uuid,
                    nomProduit = produit.displayName,
                    unite = produit.unite,
                    quantity = quantity,
                    prixUnitaire = produit.prixVente,
                    prixVenteOriginal = produit.prixVente,
                    prixGrossiste = produit.prixGrossiste,
                    tauxTvaProduit = produit.tauxTva,
                    stockOriginal = produit.stock,
                    isService = produit.isPrestationService,
                    varianteLabel = varianteLabel,
                    parentProduitUuid = produit.parentUuid,
                    tailleVariante = produit.taille,
                    couleurVariante = produit.couleur,
                    pointureVariante = produit.pointure
                )
            }
        }
    }

    inner class ArticleAdapter :
        RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

        /**
         * Views are looked up once per holder and reused across binds, so every listed id must
         * exist in the item layout or construction fails.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvNomProduit: TextView = view.findViewById(R.id.tvNomProduit)
            val tvPrixUnitaire: TextView = view.findViewById(R.id.tvPrixUnitaire)
            val tvQuantite: TextView = view.findViewById(R.id.tvQuantite)
            val tvStockRestant: TextView = view.findViewById(R.id.tvStockRestant)
            val btnMinus: ImageView = view.findViewById(R.id.btnMinus)
            val tvQte: TextView = view.findViewById(R.id.tvQte)
            val btnPlus: ImageView = view.findViewById(R.id.btnPlus)
            val tvPrixTotal: TextView = view.findViewById(R.id.tvPrixTotal)
            val btnRemove: ImageView = view.findViewById(R.id.btnRemove)
            val cbSelect: CheckBox = view.findViewById(R.id.cbSelect)
            val toggleVenteContainer: LinearLayout = view.findViewById(R.id.toggleVenteContainer)
            val btnVenteDetail: TextView = view.findViewById(R.id.btnVenteDetail)
            val btnVenteGros: TextView = view.findViewById(R.id.btnVenteGros)
            val tvPrixGrossiste: TextView = view.findViewById(R.id.tvPrixGrossiste)
        }
    }

}
