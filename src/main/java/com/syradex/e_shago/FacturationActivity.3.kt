package com.syradex.e_shago

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.NumberFormat

class FacturationActivity : AppCompatActivity() {

    private lateinit var spinnerModePaiement: Spinner
    private lateinit var spinnerTVA: Spinner
    private lateinit var spinnerITS: Spinner
    private var articles = mutableListOf<ArticleItem>()
    private lateinit var adapter: ArticleAdapter
    private lateinit var currencyFormat: NumberFormat
    private lateinit var clientSummary: LinearLayout
    private lateinit var tvClientNom: TextView
    private lateinit var tvClientDetails: TextView
    private lateinit var tilModePaiementAutre: TextInputLayout
    private lateinit var recyclerViewArticles: RecyclerView
    private lateinit var spinnerTypeRemise: Spinner
    private lateinit var etValeurRemise: TextInputEditText
    private lateinit var btnAddClient: MaterialButton
    private var clientTypeClient: String? = null
    private var clientNom: String? = null
    private var clientTel: String? = null
    private var clientEmail: String? = null
    private var clientAdresse: String? = null
    private var clientNif: String? = null
    private var clientRccm: String? = null
    private var isSelectionMode = false
    private val selectedArticles = mutableSetOf<Int>()
    private lateinit var factureDetailsContainer: LinearLayout
    private lateinit var ivExpandFacture: ImageView
    private var isFactureDetailsExpanded = false
    private lateinit var modePaiementOptions: List<String>
    private lateinit var tvaOptions: List<Double>
    private lateinit var itsOptions: List<Double>
    private lateinit var typeRemiseOptions: List<String>

    // Confirm and save client dialog information
    private fun showClientDialogConfirmed(
        activity: FacturationActivity,
        radioEntreprise: RadioButton,
        etClientNom: TextInputEditText,
        etClientTel: TextInputEditText,
        etClientEmail: TextInputEditText,
        etClientAdresse: TextInputEditText,
        etClientNif: TextInputEditText,
        etClientRccm: TextInputEditText,
        dialog: DialogInterface,
        which: Int
    ) {
        // Save client information
        activity.clientTypeClient = if (radioEntreprise.isChecked) "entreprise" else "particulier"
        // Blank fields are stored as null so that the null checks in updateClientSummary treat
        // them as absent.
        activity.clientNom = etClientNom.text.toString().takeIf { it.isNotBlank() }
        activity.clientTel = etClientTel.text.toString().takeIf { it.isNotBlank() }
        activity.clientEmail = etClientEmail.text.toString().takeIf { it.isNotBlank() }
        activity.clientAdresse = etClientAdresse.text.toString().takeIf { it.isNotBlank() }
        activity.clientNif = etClientNif.text.toString().takeIf { it.isNotBlank() }
        activity.clientRccm = etClientRccm.text.toString().takeIf { it.isNotBlank() }

        // Refreshes the summary and the button label at once so that they match the newly saved
        // fields.
        activity.updateClientSummary()
    }

    // Clear client information
    private fun showClientDialogCleared(
        activity: FacturationActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        activity.clearClientInfo()
    }

    private fun updateClientSummary() {
        // Function to sync the summary section with saved information
        if (clientNom.isNullOrBlank() && clientTel.isNullOrBlank() && clientEmail.isNullOrBlank()) {
            clientSummary.visibility = View.GONE
            btnAddClient.text = getString(R.string.ajouter_client)
        } else {
            clientSummary.visibility = View.VISIBLE
            btnAddClient.text = getString(R.string.modifier_client)

            // Fallback label used when a client has a phone or email but no name.
            tvClientNom.text = clientNom ?: "Client"

            val details = mutableListOf<String>()
            clientNif?.let { details.add("NIF: $it") }
            clientRccm?.let { details.add("RCCM: $it") }
            clientTel?.let { details.add("Tél: $it") }

            // Example: NIF "123" and phone "456" give "NIF: 123 • Tél: 456"; the order is fixed by
            // the insertions above, and email and address never appear here.
            tvClientDetails.text = details.joinToString(" • ")
            // Hidden when empty so that no blank line is left under the name.
            tvClientDetails.visibility =
                if (details.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun clearClientInfo() {
        clientTypeClient = null
        clientNom = null
        clientTel = null
        clientEmail = null
        clientAdresse = null
        clientNif = null
        clientRccm = null
        // Refreshing after clearing hides the summary and resets the button to its add label.
        updateClientSummary()
    }

    private fun setupFactureDetails() {
        val factureDetailsHeader = findViewById<LinearLayout>(R.id.factureDetailsContainer)

        val clickListener = View.OnClickListener {
            isFactureDetailsExpanded = !isFactureDetailsExpanded
            if (isFactureDetailsExpanded) {
                factureDetailsContainer.visibility = View.VISIBLE
                // A 90 degree rotation marks the expanded state and 0 the collapsed one; both must
                // follow isFactureDetailsExpanded or the arrow will point the wrong way.
                ivExpandFacture.rotation = 90f
            } else {
                factureDetailsContainer.visibility = View.GONE
                ivExpandFacture.rotation = 0f
            }
        }

        ivExpandFacture.setOnClickListener(clickListener)
        // The click area is the parent of factureDetailsContainer, so the whole header row toggles
        // the details; the cast assumes that parent is a View.
        factureDetailsHeader.parent?.let { parent ->
            (parent as View).setOnClickListener(clickListener)
        }
    }

    // Set up the spinners and the discount value field
    private fun setupSpinners() {

        // Payment methods
        val modePaiementAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            modePaiementOptions
        )
        modePaiementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerModePaiement.adapter = modePaiementAdapter
        spinnerModePaiement.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The last entry of modePaiementOptions is treated as the free-text choice; the
                // extra field is shown only while it is selected, so that option must stay last in
                // the list.
                tilModePaiementAutre.visibility =
                    if (position == modePaiementOptions.size - 1) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // VAT display
        val tvaAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            tvaOptions.map { "${it.toInt()}%" }
        )
        tvaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTVA.adapter = tvaAdapter
        spinnerTVA.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Every change to the VAT, ITS or discount recomputes the recap, so the totals
                // never show stale values.
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // ITS display
        val itsAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            itsOptions.map { "${it.toInt()}%" }
        )
        itsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerITS.adapter = itsAdapter
        spinnerITS.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Type of remise
        val remiseAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            typeRemiseOptions
        )
        remiseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTypeRemise.adapter = remiseAdapter
        spinnerTypeRemise.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateRecap()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Listener for remise value
        etValeurRemise.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every keystroke, including while the field is empty or half typed, so
                // updateRecap must accept that input.
                updateRecap()
            }
        })
    }

    private fun setupRecyclerView() {
        adapter = ArticleAdapter(
            articles = articles,
            currencyFormat = currencyFormat,
            onQuantityChange = { position, newQuantity ->
                if (newQuantity in 1..articles[position].stockOriginal) {
                    articles[position].quantity = newQuantity
                    // Only the changed row is rebound; the totals are recomputed separately by
                    // updateRecap.
                    adapter.notifyItemChanged(position)
                    updateRecap()
                } else if (newQuantity > articles[position].stockOriginal) {
                    Toast.makeText(this, getString(R.string.stock_insuffisant), Toast.LENGTH_SHORT)
                        .show()
                }
            },
            onRemoveArticle = { position ->
                showRemoveArticleDialog(position)
            },
            onSelectionChange = { position, isSelected ->
                if (isSelected) {
                    // Selection is kept by adapter position, not by article identity, so removing
                    // or reordering articles shifts which rows these indices point to.
                    selectedArticles.add(position)
                } else {
                    selectedArticles.remove(position)
                }
                updateSelectionUI()
            },
            onVenteGrosChange = { position, useGrossiste ->
                val article = articles[position]
                if (article.hasPrixGrossiste) {
                    article.venteGros = useGrossiste
                    article.prixUnitaire = if (useGrossiste) {
                        // hasPrixGrossiste is checked above, and the non-null assertion relies on
                        // it meaning prixGrossiste is set; if the two ever disagree this throws.
                        article.prixGrossiste!!
                    } else {
                        // Switching back restores prixVenteOriginal, so the original price must
                        // never be overwritten by the wholesale price.
                        article.prixVenteOriginal
                    }
                    adapter.notifyItemChanged(position)
                    updateRecap()
                }
            },
            getIsSelectionMode = { isSelectionMode },
            getSelectedArticles = { selectedArticles }
        )

        recyclerViewArticles.apply {
            layoutManager = LinearLayoutManager(this@FacturationActivity)
            // The qualified name is needed because inside apply, adapter refers to the
            // RecyclerView's own property.
            adapter = this@FacturationActivity.adapter
            // Turning off nested scrolling lets the list scroll together with its enclosing scroll
            // container instead of on its own.
            isNestedScrollingEnabled = false
        }
    }

}
