package com.syradex.e_shago

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.model.FactureDataHolder
import java.text.NumberFormat
import kotlinx.coroutines.launch

class FacturationActivity : AppCompatActivity() {

    // Données
    private var articles = mutableListOf<ArticleItem>()

    // === FORMAT D'IMPRESSION CHOISI ===
    private var selectedPrintFormat: String? = null

    private lateinit var recyclerViewArticles: RecyclerView
    private lateinit var layoutEmptyState: LinearLayout
    private lateinit var tvArticlesCount: TextView
    private lateinit var tvSousTotalHT: TextView
    private lateinit var tvTVA: TextView
    private lateinit var tvTVALabel: TextView
    private lateinit var tvRemise: TextView
    private lateinit var tvRemiseLabel: TextView
    private lateinit var tvTotalTTC: TextView
    private lateinit var rowTVA: LinearLayout
    private lateinit var rowRemise: LinearLayout
    private lateinit var rowITS: LinearLayout
    private lateinit var tvITS: TextView
    private lateinit var tvITSLabel: TextView
    private lateinit var spinnerTVA: Spinner
    private lateinit var spinnerITS: Spinner
    private lateinit var spinnerTypeRemise: Spinner
    private lateinit var etValeurRemise: TextInputEditText

    // Taux proposés par les spinners TVA et ITS
    private val tvaOptions = listOf<Double>()
    private val itsOptions = listOf<Double>()

    /**
     * No fraction digits are ever printed, and grouping separators come from the device's default
     * locale.
     */
    private val currencyFormat = NumberFormat.getInstance().apply {
        maximumFractionDigits = 0
    }

    private fun updateRecap() {
        tvArticlesCount.text = articles.size.toString()
        layoutEmptyState.visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
        recyclerViewArticles.visibility = if (articles.isEmpty()) View.GONE else View.VISIBLE

        // Taux et remise saisis dans le formulaire
        val tvaGlobalRate = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
        val itsRate = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
        val remiseTypeIdx = spinnerTypeRemise.selectedItemPosition
        // Empty or unparsable discount text is treated as a zero discount rather than failing.
        val remiseValue = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0

        // On délègue tout le calcul à computeFactureTotals()
        val totals = computeFactureTotals(tvaGlobalRate, itsRate, remiseTypeIdx, remiseValue)

        // Sous-total HT
        tvSousTotalHT.text = "${currencyFormat.format(totals.sousTotal.toInt())} FCFA"

        // TVA
        if (totals.montantTVA > 0) {
            rowTVA.visibility = View.VISIBLE
            // Label priority is mixed rates first, then the global spinner rate, then a single
            // per-item rate shared by every article, and otherwise a bare "TVA".
            tvTVALabel.text = when {
                totals.hasMixedTva -> "TVA (mixte)"
                tvaGlobalRate > 0.0 -> "TVA (${tvaGlobalRate.toInt()}%)"
                totals.distinctTvaRates.size == 1 -> "TVA (${totals.distinctTvaRates.first().toInt()}%)"
                else -> "TVA"
            }
            tvTVA.text = "${currencyFormat.format(totals.montantTVA.toInt())} FCFA"
        } else {
            rowTVA.visibility = View.GONE
        }

        // ITS
        if (itsRate > 0.0) {
            rowITS.visibility = View.VISIBLE
            tvITSLabel.text = "ITS (${itsRate.toInt()}%)"
            tvITS.text = "${currencyFormat.format(totals.montantITS.toInt())} FCFA"
        } else {
            rowITS.visibility = View.GONE
        }

        // Remise
        if (totals.montantRemise > 0) {
            rowRemise.visibility = View.VISIBLE
            // Only discount type index 1 shows its value as a percentage in the label; any other
            // type shows plain "Remise".
            tvRemiseLabel.text = if (remiseTypeIdx == 1) "Remise (${remiseValue.toInt()}%)" else "Remise"
            tvRemise.text = "-${currencyFormat.format(totals.montantRemise.toInt())} FCFA"
        } else {
            rowRemise.visibility = View.GONE
        }

        // Total TTC
        tvTotalTTC.text = "${currencyFormat.format(totals.totalTTC.toInt())} FCFA"
    }

    // === AFFICHER L'APERÇU DE LA FACTURE ===
    private fun showPreview(validateAfter: Boolean) {
        try {
            Log.d("FacturationActivity", "→ showPreview() appelée")

            val factureData = buildFactureData()
            Log.d("FacturationActivity", "✅ Données construites pour ${factureData.entreprise.nomEntreprise}")

            // Stocker dans le singleton
            FactureDataHolder.setData(factureData)
            Log.d("FacturationActivity", "✅ Données stockées dans FactureDataHolder")

            // Lancer l'activité
            val intent = Intent(this, FacturePreviewActivity::class.java).apply {
                putExtra("extra_facture_data", factureData)
                putExtra("extra_print_format", selectedPrintFormat)
                putExtra("extra_validate_after", validateAfter)
                putExtra("USE_HOLDER", true)
            }

            Log.d("FacturationActivity", "✅ Intent créé, lancement de FacturePreviewActivity")
            // The preview's result comes back tagged with request code 1001.
            startActivityForResult(intent, 1001)

        } catch (e: Exception) {
            Log.e("FacturationActivity", "❌ Erreur showPreview: ${e.message}", e)
            Toast.makeText(this, "Erreur aperçu: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    // === VALIDER ET IMPRIMER ===
    private fun validateAndPrint() {
        showPrintShareOptionsDialog()
    }

    // === DIALOG OPTIONS D'IMPRESSION ===
    private fun showPrintShareOptionsDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_action_choice)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 90% of the screen width, e.g. 1080 px gives 972 px, with height
        // wrapping its content.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)

        val tvMontantTotal = dialog.findViewById<TextView>(R.id.tvMontantTotal)
        val ivEntrepriseLogo = dialog.findViewById<ImageView>(R.id.ivEntrepriseLogo)
        val ivReceiptIcon = dialog.findViewById<ImageView>(R.id.ivReceiptIcon)
        val btnTicketPOS = dialog.findViewById<CardView>(R.id.btnTicketPOS)
        val btnFactureA4 = dialog.findViewById<CardView>(R.id.btnFactureA4)
        val btnEmail = dialog.findViewById<CardView>(R.id.btnEmail)
        val btnWhatsApp = dialog.findViewById<CardView>(R.id.btnWhatsApp)
        val btnSaveAndQuit = dialog.findViewById<MaterialButton>(R.id.btnSaveAndQuit)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)

        loadEntrepriseLogoInDialog(ivEntrepriseLogo, ivReceiptIcon)

        // These reads mirror updateRecap exactly, so the total shown in the dialog matches the
        // recap on screen.
        val tvaGlobalRate = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
        val itsRate = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
        val typeRemise = spinnerTypeRemise.selectedItemPosition
        val valeurRemise = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0
        val totals = computeFactureTotals(tvaGlobalRate, itsRate, typeRemise, valeurRemise)

        tvMontantTotal.text = "${currencyFormat.format(totals.totalTTC.toInt())} FCFA"

        // Each action dismisses the dialog before running, so it is never left open behind the
        // next screen or dialog.
        btnTicketPOS.setOnClickListener { dialog.dismiss(); validateAndPrintTicket() }
        btnFactureA4.setOnClickListener { dialog.dismiss(); validateAndPrintA4() }
        btnEmail.setOnClickListener { dialog.dismiss(); sendFactureByEmail() }
        btnWhatsApp.setOnClickListener { dialog.dismiss(); shareFactureViaWhatsApp() }
        btnSaveAndQuit.setOnClickListener { dialog.dismiss(); saveAndQuit() }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // === ENREGISTRER ET QUITTER ===
    private fun saveAndQuit() {
        // The coroutine is bound to the activity lifecycle and is cancelled if the activity is
        // destroyed mid-save.
        lifecycleScope.launch {
            try {
                // The invoice is saved before stocks are updated; if saving throws, stocks are
                // left untouched, but if updateStocks throws, the invoice is already saved and the
                // activity stays open.
                val facture = saveFacture()
                updateStocks()

                Toast.makeText(
                    this@FacturationActivity,
                    "✅ Facture ${facture.codeFacture} sauvegardée",
                    Toast.LENGTH_SHORT
                ).show()

                // Result code 100 tells the calling screen that an invoice was saved before this
                // one closes.
                setResult(100)
                finish()
            } catch (e: Exception) {
                Toast.makeText(
                    this@FacturationActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

}
