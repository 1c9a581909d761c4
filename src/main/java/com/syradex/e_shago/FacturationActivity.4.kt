package com.syradex.e_shago

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {
    private lateinit var adapter: ArticleAdapter
    private lateinit var btnApercu: MaterialButton
    private lateinit var btnCancelFacture: MaterialButton
    private lateinit var btnDeleteSelected: MaterialButton
    private lateinit var btnValiderImprimer: MaterialButton
    private lateinit var cbSelectAll: CheckBox
    private var entreprise: Entreprise? = null
    private var isSelectionMode = false
    private lateinit var tvSelectedCount: TextView
    private var articles: MutableList<ArticleItem> = mutableListOf()
    private val selectedArticles: MutableSet<Int> = mutableSetOf()
    private var selectedPrintFormat: String? = null

    private fun setupArticleActions() {
        btnCancelFacture.setOnClickListener {
            showCancelFactureDialog()
        }
        
        btnDeleteSelected.setOnClickListener {
            if (selectedArticles.isNotEmpty()) {
                showDeleteSelectedDialog()
            }
        }
        
        // Gérer le checkbox "Sélectionner tous"
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Sélectionner tous
                selectedArticles.clear()
                // Selection is stored as list positions, so it holds only while the article list
                // is not reordered or shortened.
                for (i in articles.indices) {
                    selectedArticles.add(i)
                }
            } else {
                // Désélectionner tous
                selectedArticles.clear()
            }
            adapter.notifyDataSetChanged()
            updateSelectionUI()
        }
    }
    
    private fun showRemoveArticleDialog(position: Int) {
        val article = articles[position]
        
        // Removing the only article would leave an empty invoice, so that case cancels the whole
        // invoice instead.
        if (articles.size == 1) {
            // Dernier article : annuler la facture complète
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.retirer_article))
                .setMessage(getString(R.string.retirer_dernier_article_message))
                .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                    // Restaurer le stock avant d'annuler
                    restoreArticleStock(article)
                    cancelFacture()
                }
                .setNegativeButton(getString(R.string.annuler), null)
                .show()
        } else {
            // Plusieurs articles : retirer cet article seulement et recalculer
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.retirer_article))
                .setMessage(getString(R.string.retirer_article_message, article.nomProduit))
                .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                    // Restaurer le stock
                    restoreArticleStock(article)
                    
                    // Retirer l'article
                    articles.removeAt(position)
                    // Indices are renumbered after removeAt, so the whole list is rebound rather
                    // than one row.
                    adapter.notifyDataSetChanged()
                    updateRecap()
                    Toast.makeText(this, getString(R.string.articles_retires, 1), Toast.LENGTH_SHORT).show()
                }
                .setNegativeButton(getString(R.string.annuler), null)
                .show()
        }
    }
    
    private fun showCancelFactureDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.confirmer_annulation))
            .setMessage(getString(R.string.annuler_facture_message))
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                // Restaurer tous les stocks
                articles.forEach { restoreArticleStock(it) }
                cancelFacture()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }
    
    private fun showDeleteSelectedDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.confirmer_annulation))
            .setMessage(getString(R.string.supprimer_articles_selectionnes, selectedArticles.size))
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                if (selectedArticles.size == articles.size) {
                    // Tous les articles sont sélectionnés : annuler la facture
                    articles.forEach { restoreArticleStock(it) }
                    cancelFacture()
                } else {
                    // Supprimer uniquement les articles sélectionnés
                    val sortedIndices = selectedArticles.sortedDescending()
                    // Indices are removed from highest to lowest so each removal leaves the lower
                    // indices still pointing at the same articles; ascending order would shift
                    // them and remove the wrong items.
                    sortedIndices.forEach { index ->
                        restoreArticleStock(articles[index])
                        articles.removeAt(index)
                    }
                    
                    // The count is read before the set is cleared, because the toast reports how
                    // many articles were removed.
                    val count = selectedArticles.size
                    selectedArticles.clear()
                    isSelectionMode = false
                    adapter.notifyDataSetChanged()
                    updateSelectionUI()
                    updateRecap()
                    Toast.makeText(this, getString(R.string.articles_retires, count), Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .show()
    }
    
    private fun restoreArticleStock(article: ArticleItem) {
        // Services never adjust stock, so removing one touches no database row.
        if (article.isService) return // Les services n'ont pas de stock
        
        // The stock update is launched and not awaited, so finish() in cancelFacture() can run
        // before the database write completes.
        lifecycleScope.launch {
            val database = AppDatabase.getDatabase(this@FacturationActivity)
            
            withContext(Dispatchers.IO) {
                try {
                    val produit = database.produitDao().getProduitById(article.produitId)
                    // A product whose stockRestant is null has no tracked stock, so nothing is
                    // added back. A missing product is skipped the same way.
                    if (produit != null && produit.stockRestant != null) {
                        // Example: stockRestant 5 with quantite 3 stores 8.
                        val nouveauStock = produit.stockRestant + article.quantite
                        database.produitDao().updateProduit(
                            produit.copy(stockRestant = nouveauStock)
                        )
                    }
                } catch (e: Exception) {
                    // Erreur silencieuse
                }
            }
        }
    }
    
    private fun cancelFacture() {
        Toast.makeText(this, getString(R.string.facture_annulee), Toast.LENGTH_SHORT).show()
        // RESULT_CANCELED tells the calling screen that no invoice was produced.
        setResult(RESULT_CANCELED)
        finish()
    }

    // ==================== ACTIONS ====================

    private fun setupBottomButtons() {
        btnApercu.setOnClickListener {
            try {
                // Preview and validation both need a non-empty cart and loaded company data; each
                // check stops the click with a toast.
                if (articles.isEmpty()) {
                    Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (entreprise == null) {
                    Toast.makeText(this, "Données entreprise manquantes", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                showPreview(validateAfter = false)
            } catch (e: Exception) {
                Toast.makeText(this, "Erreur aperçu: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
        
        btnValiderImprimer.setOnClickListener {
            try {
                if (articles.isEmpty()) {
                    Toast.makeText(this, "Panier vide", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (entreprise == null) {
                    Toast.makeText(this, "Données entreprise manquantes", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                validateAndPrint()
            } catch (e: Exception) {
                Toast.makeText(this, "Erreur validation: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }
    
    private fun updateSelectionUI() {
        if (selectedArticles.isEmpty()) {
            isSelectionMode = false
            cbSelectAll.visibility = View.GONE
            tvSelectedCount.visibility = View.GONE
            btnDeleteSelected.visibility = View.GONE
        } else {
            isSelectionMode = true
            cbSelectAll.visibility = View.VISIBLE
            tvSelectedCount.visibility = View.VISIBLE
            btnDeleteSelected.visibility = View.VISIBLE
            
            tvSelectedCount.text = getString(R.string.n_selectionnes, selectedArticles.size)
            // Select-all is kept checked only while every article is selected. Setting it here
            // also fires its listener, which rebuilds the selection.
            cbSelectAll.isChecked = selectedArticles.size == articles.size
        }
    }
    
    private fun toggleSelectionMode() {
        // Leaving selection mode drops every selected position, so a later entry starts empty.
        isSelectionMode = !isSelectionMode
        if (!isSelectionMode) {
            selectedArticles.clear()
        }
        adapter.notifyDataSetChanged()
        updateSelectionUI()
    }
    
    private fun showPrintFormatDialog() {
        val formats = arrayOf(
            getString(R.string.format_pos),
            getString(R.string.format_a4)
        )
        // Any value other than "pos", including null, preselects A4.
        val currentSelection = if (selectedPrintFormat == "pos") 0 else 1
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choisir_format))
            .setSingleChoiceItems(formats, currentSelection) { dialog, which ->
                selectedPrintFormat = if (which == 0) "pos" else "a4"
                dialog.dismiss()
            }
            .show()
    }

    // ==================== CALCULS ====================
    
    private fun computeFactureTotals(
        tauxTVAGlobal: Double,
        tauxITS: Double,
        typeRemiseIndex: Int,
        valeurRemise: Double
    ): FactureTotals {
        val details = articles.map { item ->
            val tauxProduit = item.tauxTvaProduit.takeIf { it > 0 }
            val tauxApplique = tauxProduit ?: tauxTVAGlobal
            val type = when {
                tauxProduit != null -> "PRODUCT"
                tauxTVAGlobal > 0 -> "GLOBAL"
                else -> "NONE"
            }
            val montantHT = item.prixTotal
            // Example: prixTotal 1000 at 18% gives montantTVA 180 and a line total of 1180.
            val montantTVA = if (tauxApplique > 0) montantHT * tauxApplique / 100 else 0.0
            ArticleTaxDetail(
                item,
                type,
                tauxApplique,
                montantHT,
                montantTVA,
                montantHT + montantTVA
            )
        }
        
        val totalHT = details.sumOf { it.montantHt }
        val totalTVA = details.sumOf { it.montantTva }
        // ITS is computed on the total before tax, not on each line and not on the amount
        // including VAT.
        val montantITS = totalHT * tauxITS / 100

        // typeRemiseIndex 1 is a percentage of totalHT, 2 is a fixed amount, and any other value
        // means no discount.
        val valeurRemiseNormalisee = when (typeRemiseIndex) {
            1 -> totalHT * valeurRemise / 100  // Pourcentage
            2 -> valeurRemise                   // Montant
            else -> 0.0                         // Aucune remise
        }

        // Example: HT 1000, VAT 180, ITS 2% = 20, discount 10% = 100 gives 1100. Nothing bounds
        // the discount, so the total can go negative.
        val totalTTC = totalHT + totalTVA + montantITS - valeurRemiseNormalisee
        
        // Zero rates are left out, and the set removes duplicates; the last field is true only
        // when at least two distinct positive rates are used.
        val taux = details.map { it.tauxTvaApplique }.filter { it > 0 }.toSet()
        
        return FactureTotals(
            details,
            totalHT,
            totalTVA,
            montantITS,
            valeurRemiseNormalisee,
            totalTTC,
            taux,
            taux.size > 1
        )
    }
}
