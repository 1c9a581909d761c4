/*
 * Shows a cash-register screen's spending figures and detail dialogs. Spending per category is
 * bound to two-line list rows with an emoji icon and a French-formatted amount. Invoice and
 * expense dialogs load their record on Dispatchers.IO inside lifecycleScope, return silently when
 * the load yields null, then build and show the dialog on the main thread. One shared French
 * number formatter is used by the adapter and by every dialog.
 */
package com.syradex.e_shago

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaisseActivity : AppCompatActivity() {

    /**
     * Uses French grouping, so 1500 is shown as "1 500" with the locale's space separator.
     */
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * One list row: the category's total spending and how many expenses it covers.
     */
    data class CategorieDepense(
        val categorie: String,
        val montant: Double,
        val count: Int
    )

    /**
     * Declared inner so that binding can reach the activity's shared formatter.
     */
    inner class CategorieDepenseAdapter(
        private val items: List<CategorieDepense>
    ) : RecyclerView.Adapter<CategorieDepenseAdapter.ViewHolder>() {

        // Uses the platform's two-line list item layout, so the ViewHolder looks up text1 and
        // text2.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // For example, "Loyer" with a count of 3 binds as "🏠 Loyer (3)".
            holder.tvCategorie.text = "${getCategorieIcon(item.categorie)} ${item.categorie} (${item.count})"
            holder.tvCategorie.setTextColor(Color.parseColor("#424242"))

            holder.tvMontant.text = "${formatter.format(item.montant)} FCFA"
            holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
        }

        override fun getItemCount() = items.size

        // The input is lowercased first, so "EAU" and "Eau" both match, and accented and
        // unaccented spellings share an icon. Unknown categories get the default icon.
        private fun getCategorieIcon(categorie: String): String {
            return when (categorie.lowercase()) {
                "eau" -> "💧"
                "electricite", "electricité" -> "💡"
                "telephone", "téléphone" -> "📞"
                "internet" -> "🌐"
                "loyer" -> "🏠"
                "salaires" -> "👥"
                "transport" -> "🚗"
                "maintenance" -> "🔧"
                "fournitures" -> "📦"
                "marketing" -> "📢"
                "impots", "impôts" -> "🏛️"
                else -> "💸"
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvCategorie: TextView = view.findViewById(android.R.id.text1)
            val tvMontant: TextView = view.findViewById(android.R.id.text2)
        }
    }

    /**
     * Truncates toward zero: 8dp at density 2.0 gives 16px, and 5dp at 1.5 gives 7px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Short label for large amounts, for example 2_500_000 gives "2.5M" and 999 gives "999". The
     * decimal mark follows the device's default locale, not the shared formatter.
     */
    private fun formatMontantCourt(montant: Double): String {
        return when {
            montant >= 1_000_000 -> String.format("%.1fM", montant / 1_000_000)
            // %.0f rounds rather than truncates, so 1_500 gives "2K".
            montant >= 1_000 -> String.format("%.0fK", montant / 1_000)
            else -> formatter.format(montant.toLong())
        }
    }

    private fun showFactureDetailsDialog(factureUuid: String) {
        // The coroutine is cancelled when the activity is destroyed, so no dialog is built after
        // that point.
        lifecycleScope.launch {
            val facture = withContext(Dispatchers.IO) {
                loadFacture(factureUuid)
            } ?: return@launch

            // Runs only after an invoice was found, because the articles are loaded from that
            // invoice.
            val articles = withContext(Dispatchers.IO) {
                loadArticles(facture)
            }

            val dialog = Dialog(this@CaisseActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_facture_details)
            // A transparent window background leaves only the layout's own background drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 95% of the screen, so 1080px gives 1026px. Height wraps the content.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialog.findViewById<TextView>(R.id.tvCodeFacture).text = facture.codeFacture
            dialog.findViewById<TextView>(R.id.tvDate).text =
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE).format(Date(facture.dateCreation))

            // The client section is made visible only here. Otherwise it keeps the visibility set
            // in the layout.
            if (facture.hasClientInfo()) {
                dialog.findViewById<View>(R.id.clientSection).visibility = View.VISIBLE
                dialog.findViewById<TextView>(R.id.tvClientNom).text = facture.clientNom ?: "Client"
            }

            val articlesContainer = dialog.findViewById<LinearLayout>(R.id.articlesContainer)
            // Each row is inflated without attaching it to the container and is then added
            // explicitly, in article order.
            articles.forEach { article ->
                val articleView = layoutInflater.inflate(R.layout.item_facture_article_row, articlesContainer, false)
                articleView.findViewById<TextView>(R.id.tvDesignation).text = article.nomProduit
                articleView.findViewById<TextView>(R.id.tvQte).text = article.quantite.toString()
                // toInt() drops the decimals, so 1500.75 shows as "1 500".
                articleView.findViewById<TextView>(R.id.tvTotal).text = formatter.format(article.prixTotal.toInt())
                articlesContainer.addView(articleView)
            }

            dialog.findViewById<TextView>(R.id.tvTotalTTC).text = formatter.format(facture.montantTTC.toInt()) + " FCFA"
            dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.btnFermer).setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Follows the same load-then-build flow as the invoice dialog, with a single load and a 92%
     * width.
     */
    private fun showDepenseDetailsDialog(depenseId: String) {
        lifecycleScope.launch {
            val depense = withContext(Dispatchers.IO) {
                loadDepense(depenseId)
            } ?: return@launch

            val dialog = Dialog(this@CaisseActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_depense_details)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.92).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialog.findViewById<TextView>(R.id.tvTitre).text = depense.titre
            // Formatted as a Double, so fractional amounts keep their decimals, unlike the invoice
            // totals.
            dialog.findViewById<TextView>(R.id.tvMontant).text = formatter.format(depense.montant) + " FCFA"
            dialog.findViewById<TextView>(R.id.tvCategorie).text = depense.categorie
            dialog.findViewById<TextView>(R.id.tvDate).text =
                SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(depense.dateDepense))
            // An empty description is replaced with a placeholder text.
            dialog.findViewById<TextView>(R.id.tvDescription).text =
                depense.description.takeIf { it.isNotEmpty() } ?: "Aucune description"

            dialog.findViewById<View>(R.id.btnClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.btnFermer).setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Builds the dialog synchronously with no loading step, sized to 92% of the width and 85% of
     * the height.
     */
    private fun showHelpDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_help_caisse)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.92).toInt(),
            (resources.displayMetrics.heightPixels * 0.85).toInt()
        )

        val btnCloseTop = dialog.findViewById<ImageView>(R.id.btnCloseHelp)
        // Safe calls leave the dialog working if either close button is absent from the layout.
        btnCloseTop?.setOnClickListener { dialog.dismiss() }

        val btnCloseBottom = dialog.findViewById<View>(R.id.btnCloseHelpBottom)
        btnCloseBottom?.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
}
