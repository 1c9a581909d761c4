package com.syradex.e_shago

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.util.Locale

class FacturationActivity : AppCompatActivity() {

    private var articles = mutableListOf<ArticleItem>()

    /**
     * Zero fraction digits because FCFA amounts are shown as whole numbers.
     */
    private val currencyFormat = NumberFormat.getNumberInstance(Locale.FRANCE).apply {
        maximumFractionDigits = 0
    }

    // Help / Mode d'emploi dialog
    private fun showHelpDialog() {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_facturation)

        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(
            android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)
        )

        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // The help dialog takes 85% of screen height and 92% of width; on a 2000x1080 screen that
        // is 1700 by 993 pixels.
        val desiredHeight = (screenHeight * 0.85).toInt()

        dialog.window?.setLayout(
            (displayMetrics.widthPixels * 0.92).toInt(),
            desiredHeight
        )

        val btnClose = dialog.findViewById<android.widget.ImageView>(R.id.btnCloseHelp)
        // Both close buttons are optional lookups, so a layout lacking either still opens.
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    inner class ArticleAdapter(
        private val articles: MutableList<ArticleItem>,
        private val currencyFormat: NumberFormat,
        private val onQuantityChanged: (Int, Int) -> Unit,
        private val onRemoveArticle: (Int) -> Unit,
        private val onSelectionChanged: (Int, Boolean) -> Unit,
        private val onVenteTypeChanged: (Int, Boolean) -> Unit,
        private val isSelectionModeProvider: () -> Boolean,
        private val selectedArticlesProvider: () -> Set<Int>
    ) : RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article_facture, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val article = articles[position]

            holder.tvNomProduit.text = article.nomProduit
            // Prices are truncated with toInt() and printed with French grouping and no decimals,
            // so 12500.75 shows as "12 500 FCFA x".
            holder.tvPrixUnitaire.text = "${currencyFormat.format(article.prixUnitaire.toInt())} FCFA x"
            holder.tvQuantite.text = article.quantity.toString()
            holder.tvQte.text = article.quantity.toString()
            holder.tvPrixTotal.text = "${currencyFormat.format(article.prixTotal.toInt())} FCFA"

            // Services have no stock, so the warning applies only to goods with 5 or fewer left,
            // including zero or negative.
            if (!article.isService && article.stockRestant <= 5) {
                holder.tvStockRestant.visibility = View.VISIBLE
                holder.tvStockRestant.text = getString(R.string.stock_restant_format, article.stockRestant)
            } else {
                holder.tvStockRestant.visibility = View.GONE
            }

            if (article.hasPrixGrossiste) {
                holder.toggleVenteContainer.visibility = View.VISIBLE
                // hasPrixGrossiste is taken as the promise that prixGrossiste is non-null; the !!
                // throws if the two disagree.
                holder.tvPrixGrossiste.text = getString(R.string.prix_gros_format, "${currencyFormat.format(article.prixGrossiste!!.toInt())} FCFA")
                updateVenteToggleUI(holder, article.isVenteGros)

                holder.btnVenteDetail.setOnClickListener {
                    // The guard skips the callback when the chosen mode is already active, so
                    // tapping the selected button does nothing.
                    if (article.isVenteGros) onVenteTypeChanged(position, false)
                }
                holder.btnVenteGros.setOnClickListener {
                    if (!article.isVenteGros) onVenteTypeChanged(position, true)
                }
            } else {
                holder.toggleVenteContainer.visibility = View.GONE
            }

            val isSelectionMode = isSelectionModeProvider()
            val selectedArticles = selectedArticlesProvider()

            holder.cbSelect.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
            // The old listener is cleared before setting isChecked, so a recycled holder's
            // listener does not report the new row's bound state as a user change for a different
            // position.
            holder.cbSelect.setOnCheckedChangeListener(null)
            holder.cbSelect.isChecked = selectedArticles.contains(position)
            holder.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                onSelectionChanged(position, isChecked)
            }

            holder.btnRemove.visibility = if (isSelectionMode) View.GONE else View.VISIBLE
            holder.btnRemove.setOnClickListener { onRemoveArticle(position) }

            holder.btnMinus.setOnClickListener {
                // Quantity never drops below 1 from this button; removing the article goes through
                // btnRemove or the dialog's delete.
                if (article.quantity > 1) {
                    onQuantityChanged(position, article.quantity - 1)
                }
            }

            holder.btnPlus.setOnClickListener {
                // A service can only be billed once
                val maxQuantity = if (article.isService) 1 else article.stockOriginal

                if (article.quantity < maxQuantity) {
                    onQuantityChanged(position, article.quantity + 1)
                } else {
                    Toast.makeText(this@FacturationActivity, getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                }
            }

            holder.tvQte.setOnClickListener {
                // Only goods open the quantity dialog; a service's quantity is capped at 1 by the
                // plus button.
                if (!article.isService) {
                    showQuantityInputDialog(position, article)
                }
            }

            // A long press enters selection mode by selecting this row; returning true consumes
            // the event so no click follows.
            holder.itemView.setOnLongClickListener {
                // In selection mode the long press is ignored and the checkbox handles toggling.
                if (!isSelectionMode) {
                    onSelectionChanged(position, true)
                }
                true
            }
        }

        override fun getItemCount() = articles.size

        private fun updateVenteToggleUI(holder: ViewHolder, isVenteGros: Boolean) {
            if (isVenteGros) {
                holder.btnVenteGros.setBackgroundResource(R.drawable.toggle_selected_bg)
                holder.btnVenteGros.setTextColor(resources.getColor(R.color.white, null))
                holder.btnVenteDetail.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                holder.btnVenteDetail.setTextColor(resources.getColor(R.color.text_secondary, null))
            } else {
                holder.btnVenteDetail.setBackgroundResource(R.drawable.toggle_selected_bg)
                holder.btnVenteDetail.setTextColor(resources.getColor(R.color.white, null))
                holder.btnVenteGros.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                holder.btnVenteGros.setTextColor(resources.getColor(R.color.text_secondary, null))
            }
        }

        private fun showQuantityInputDialog(position: Int, article: ArticleItem) {
            val activity = this@FacturationActivity

            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_quantity_input, null)

            val etQuantity = dialogView.findViewById<android.widget.EditText>(R.id.etQuantity)
            val tvMaxStock = dialogView.findViewById<TextView>(R.id.tvMaxStock)

            // The dialog buttons are optional in the layout, so they are looked up by name
            val idMinus = activity.resources.getIdentifier("btnMinus", "id", activity.packageName)
            val idPlus = activity.resources.getIdentifier("btnPlus", "id", activity.packageName)
            val idConfirm = activity.resources.getIdentifier("btnConfirm", "id", activity.packageName)
            val idCancel = activity.resources.getIdentifier("btnCancel", "id", activity.packageName)
            val idDelete = activity.resources.getIdentifier("btnDelete", "id", activity.packageName)

            // getIdentifier returns 0 when no such id exists, so a missing button stays null and
            // its listener is skipped by the ?. calls below.
            val btnMinus = if (idMinus != 0) dialogView.findViewById<View>(idMinus) else null
            val btnPlus = if (idPlus != 0) dialogView.findViewById<View>(idPlus) else null
            val btnConfirm = if (idConfirm != 0) dialogView.findViewById<View>(idConfirm) else null
            val btnCancel = if (idCancel != 0) dialogView.findViewById<View>(idCancel) else null
            val btnDelete = if (idDelete != 0) dialogView.findViewById<View>(idDelete) else null

            val maxStock = article.stockOriginal
            etQuantity.setText(article.quantity.toString())
            etQuantity.selectAll()
            tvMaxStock.text = activity.getString(R.string.stock_max_format, maxStock)

            val dialog = android.app.Dialog(activity)
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView)
            dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

            btnMinus?.setOnClickListener {
                // Unparsable text counts as 1, so minus then does nothing and plus moves it to 2.
                val currentValue = etQuantity.text.toString().toIntOrNull() ?: 1
                if (currentValue > 1) {
                    etQuantity.setText((currentValue - 1).toString())
                    etQuantity.setSelection(etQuantity.text.length)
                }
            }

            btnPlus?.setOnClickListener {
                val currentValue = etQuantity.text.toString().toIntOrNull() ?: 1
                // Plus in the dialog has no service check; it is bounded only by stockOriginal.
                if (currentValue < maxStock) {
                    etQuantity.setText((currentValue + 1).toString())
                    etQuantity.setSelection(etQuantity.text.length)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                }
            }

            btnConfirm?.setOnClickListener {
                // Empty or non-numeric input falls back to the current quantity, so confirming
                // blank text leaves the article unchanged. Zero or negative input matches neither
                // branch and only closes the dialog.
                val newQuantity = etQuantity.text.toString().toIntOrNull() ?: article.quantity
                if (newQuantity in 1..article.stockOriginal) {
                    onQuantityChanged(position, newQuantity)
                } else if (newQuantity > article.stockOriginal) {
                    Toast.makeText(activity, activity.getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT).show()
                    onQuantityChanged(position, article.stockOriginal)
                }
                // The dialog closes on every confirm, including input that was ignored.
                dialog.dismiss()
            }

            btnCancel?.setOnClickListener { dialog.dismiss() }

            btnDelete?.setOnClickListener {
                // Delete hands the bound position to the remove callback; it is the position
                // captured at bind time.
                onRemoveArticle(position)
                dialog.dismiss()
            }

            dialog.show()

            etQuantity.requestFocus()
            // The keyboard is requested after a short delay so the dialog window is shown and
            // focused first; calling showSoftInput at once may have no effect.
            etQuantity.postDelayed({
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(etQuantity, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

}
