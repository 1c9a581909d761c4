/*
 * Holds the cash-register data models (daily chart points, a receivables summary, transactions)
 * and an adapter that shows transactions in a RecyclerView. onCreateViewHolder inflates
 * item_transaction, and onBindViewHolder fills in the description, the detail, a dd/MM/yyyy date
 * and an amount whose sign, colour and icon depend on TransactionType. Tapping a row that has a
 * source UUID opens the invoice or expense detail dialog, chosen by sourceType. The number and
 * date formatters are activity fields that every bound row shares.
 */
package com.syradex.e_shago

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CaisseActivity : AppCompatActivity() {

    // Data Classes
    data class ChartDay(
        val label: String,
        val entrees: Double,
        val sorties: Double
    )

    data class CreancesData(
        val montantEnCours: Double,
        val nbClientsEnCours: Int,
        val montantRecupere: Double,
        val nbSoldees: Int
    )

    /**
     * date is epoch milliseconds, since it goes through Date(trans.date). sourceType defaults to
     * "FACTURE", so a transaction with a sourceUuid and no explicit type opens the invoice dialog
     * when tapped.
     */
    data class Transaction(
        val type: TransactionType,
        val description: String,
        val montant: Double,
        val date: Long,
        val detail: String,
        val sourceUuid: String? = null,
        val sourceType: String = "FACTURE"
    )

    enum class TransactionType { ENTREE, SORTIE, VERSEMENT, AVOIR }

    // Adapter
    private val formatter = NumberFormat.getNumberInstance(Locale.FRANCE)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    /**
     * Declared inner so that it can use the activity's formatters and its detail-dialog methods.
     */
    inner class TransactionAdapter(private val items: List<Transaction>) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
            val tvDescription: TextView = view.findViewById(R.id.tvDescription)
            val tvDetail: TextView = view.findViewById(R.id.tvDetail)
            val tvMontant: TextView = view.findViewById(R.id.tvMontant)
            val tvDate: TextView = view.findViewById(R.id.tvDate)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val trans = items[position]
            holder.tvDescription.text = trans.description
            holder.tvDetail.text = trans.detail
            holder.tvDate.text = dateFormat.format(Date(trans.date))

            // Configuration visuelle selon le type
            when (trans.type) {
                // Only ENTREE and VERSEMENT get a "+" and SORTIE gets a "-". AVOIR shows no sign
                // but is still coloured red. For example, a SORTIE of 2500.0 displays as "-2 500
                // FCFA" in red with a downward arrow.
                TransactionType.ENTREE -> {
                    holder.tvMontant.text = "+${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#4CAF50"))
                    holder.ivIcon.setImageResource(R.drawable.ic_arrow_upward)
                    holder.ivIcon.setColorFilter(Color.parseColor("#4CAF50"))
                }
                TransactionType.SORTIE -> {
                    holder.tvMontant.text = "-${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
                    holder.ivIcon.setImageResource(R.drawable.ic_arrow_downward)
                    holder.ivIcon.setColorFilter(Color.parseColor("#F44336"))
                }
                TransactionType.VERSEMENT -> {
                    holder.tvMontant.text = "+${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#FF9800"))
                    holder.ivIcon.setImageResource(R.drawable.ic_payment)
                    holder.ivIcon.setColorFilter(Color.parseColor("#FF9800"))
                }
                TransactionType.AVOIR -> {
                    holder.tvMontant.text = "${formatter.format(trans.montant)} FCFA"
                    holder.tvMontant.setTextColor(Color.parseColor("#F44336"))
                    holder.ivIcon.setImageResource(R.drawable.ic_trending_down)
                    holder.ivIcon.setColorFilter(Color.parseColor("#F44336"))
                }
            }

            // Ajouter le click listener pour les détails
            holder.itemView.setOnClickListener {
                // A row without a sourceUuid still gets a listener, but tapping it does nothing.
                // The same holds for "VERSEMENT" or any unrecognised sourceType. The smart cast of
                // sourceUuid to a non-null value is possible because it is a val.
                if (trans.sourceUuid != null) {
                    when (trans.sourceType) {
                        "FACTURE" -> showFactureDetailsDialog(trans.sourceUuid)
                        "DEPENSE" -> showDepenseDetailsDialog(trans.sourceUuid)
                        "VERSEMENT" -> {
                            // Pas de détails pour les versements
                        }
                    }
                }
            }
        }

        // The count always follows the list passed to the constructor.
        override fun getItemCount() = items.size
    }
}
