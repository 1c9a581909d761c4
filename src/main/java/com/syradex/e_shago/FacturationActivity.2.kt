package com.syradex.e_shago

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacturationActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CART_ITEMS = "extra_cart_items"
    }

    private lateinit var rgTypeVente: RadioGroup
    private lateinit var rbVenteGros: RadioButton
    private lateinit var btnAddClient: MaterialButton
    private lateinit var clientSummary: LinearLayout
    private lateinit var adapter: ArticleAdapter

    private var articles = mutableListOf<ArticleItem>()

    // ===== Variables centralisées pour l'entreprise =====
    private var entreprise: Entreprise? = null

    // ===== Variables pour le client =====
    private var clientTypeClient: String? = null
    private var clientNom: String? = null
    private var clientTel: String? = null
    private var clientEmail: String? = null
    private var clientAdresse: String? = null
    private var clientNif: String? = null
    private var clientRccm: String? = null

    /**
     * Logs each stage of reading the company logo from the database, then hands the bitmap to
     * onLogoLoaded on the main thread. It stops early, logging the reason, when there is no
     * company, no logo or no decodable bitmap.
     */
    private fun testDirectLogoLoad() {
        lifecycleScope.launch {
            try {
                android.util.Log.e("TEST_DIRECT", "========================================")
                android.util.Log.e("TEST_DIRECT", " TEST DIRECT CHARGEMENT LOGO")
                android.util.Log.e("TEST_DIRECT", "========================================")

                val db = AppDatabase.getDatabase(this@FacturationActivity)
                // The database read and loadLogoImpl both run on the IO dispatcher so they stay
                // off the main thread.
                val entreprise = withContext(Dispatchers.IO) { db.entrepriseDao().getEntreprise() }

                android.util.Log.e("TEST_DIRECT", "Entreprise: ${entreprise?.nomEntreprise}")
                android.util.Log.e("TEST_DIRECT", "Logo dans DB: ${entreprise?.logo?.take(100)}...")

                if (entreprise == null) {
                    android.util.Log.e("TEST_DIRECT", "❌ ENTREPRISE NULL - Pas d'entreprise en DB")
                    return@launch
                }

                if (entreprise.logo.isNullOrEmpty()) {
                    android.util.Log.e("TEST_DIRECT", "❌ LOGO NULL OU VIDE - Logo non enregistré")
                    return@launch
                }

                android.util.Log.e("TEST_DIRECT", "✓ Logo présent dans DB")

                val bitmap = withContext(Dispatchers.IO) { loadLogoImpl(entreprise) }

                if (bitmap == null) {
                    android.util.Log.e("TEST_DIRECT", "❌ BITMAP NULL - Erreur de chargement")
                    return@launch
                }

                android.util.Log.e("TEST_DIRECT", "✅ BITMAP CHARGÉ: ${bitmap.width}x${bitmap.height}")
                android.util.Log.e("TEST_DIRECT", "✅ LE LOGO PEUT ÊTRE CHARGÉ SANS PROBLÈME !")
                android.util.Log.e("TEST_DIRECT", "========================================")

                withContext(Dispatchers.Main) { onLogoLoaded(bitmap) }

            } catch (e: Exception) {
                // Any exception from the load is logged and swallowed, so onLogoLoaded is simply
                // never called.
                android.util.Log.e("TEST_DIRECT", "❌ EXCEPTION: ${e.message}", e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadCartItems() {
        // Returns without loading anything when the extra is missing or is not a list of maps.
        // Each map needs a String "produitUuid" and may carry an Int "quantity", which defaults to
        // 1 when absent or of another type.
        val items = intent.getSerializableExtra(EXTRA_CART_ITEMS) as? java.util.ArrayList<HashMap<String, Any>> ?: return

        lifecycleScope.launch {
            val db = AppDatabase.getDatabase(this@FacturationActivity)
            // Products are looked up one at a time on the IO dispatcher and appended in cart
            // order. Entries with no uuid, or whose uuid matches no stored product, are dropped
            // silently.
            items.forEach { item ->
                val produitUuid = item["produitUuid"] as? String ?: return@forEach
                val quantity = item["quantity"] as? Int ?: 1

                val produit = withContext(Dispatchers.IO) { db.produitsDao().getProduitByUuid(produitUuid) }
                produit?.let { articles.add(ArticleItem.fromProduit(it, quantity)) }
            }
            // The adapter and recap are refreshed once, after every item has been resolved, rather
            // than once per added article.
            adapter.notifyDataSetChanged()
            updateRecap()
        }
    }

    private fun setupTypeVente() {
        rgTypeVente.setOnCheckedChangeListener { _, checkedId ->
            val isGros = checkedId == R.id.rbVenteGros
            if (isGros) {
                // This only warns the user. Articles without a wholesale price keep their current
                // price, so a wholesale sale can mix wholesale and retail prices.
                val sansGros = articles.filter { !it.hasPrixGrossiste }
                if (sansGros.isNotEmpty()) {
                    Toast.makeText(this, getString(R.string.prix_gros_non_disponible), Toast.LENGTH_SHORT).show()
                }
            }
            articles.forEach {
                // The `!!` on prixGrossiste relies on hasPrixGrossiste being true only when
                // prixGrossiste is non-null. Going back to retail restores prixVenteOriginal, so
                // any manual price change on these articles is lost on every toggle.
                if (it.hasPrixGrossiste) {
                    it.venteGros = isGros
                    it.prixUnitaire = if (isGros) it.prixGrossiste!! else it.prixVenteOriginal
                }
            }
            adapter.notifyDataSetChanged()
            updateRecap()
        }
    }

    private fun setupClientSection() {
        btnAddClient.setOnClickListener { showClientDialog() }
        clientSummary.setOnClickListener { showClientDialog() }
    }

    private fun showClientDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_client_info, null)

        val rgTypeClient = dialogView.findViewById<RadioGroup>(R.id.rgTypeClient)
        val rbParticulier = dialogView.findViewById<RadioButton>(R.id.rbParticulier)
        val rbEntreprise = dialogView.findViewById<RadioButton>(R.id.rbEntreprise)
        val etNom = dialogView.findViewById<TextInputEditText>(R.id.etClientNom)
        val etTel = dialogView.findViewById<TextInputEditText>(R.id.etClientTel)
        val etEmail = dialogView.findViewById<TextInputEditText>(R.id.etClientEmail)
        val etAdresse = dialogView.findViewById<TextInputEditText>(R.id.etClientAdresse)
        val entrepriseFields = dialogView.findViewById<LinearLayout>(R.id.entrepriseFields)
        val etNif = dialogView.findViewById<TextInputEditText>(R.id.etClientNif)
        val etRccm = dialogView.findViewById<TextInputEditText>(R.id.etClientRccm)

        // Remplir avec les données existantes
        if (clientTypeClient == "entreprise") {
            rbEntreprise.setChecked(true)
            entrepriseFields.setVisibility(View.VISIBLE)
        } else {
            rbParticulier.setChecked(true)
        }
        etNom.setText(clientNom)
        etTel.setText(clientTel)
        etEmail.setText(clientEmail)
        etAdresse.setText(clientAdresse)
        etNif.setText(clientNif)
        etRccm.setText(clientRccm)

        // This only toggles visibility. NIF and RCCM text stays in the fields and is still saved
        // on confirm even when the individual option is selected.
        rgTypeClient.setOnCheckedChangeListener { _, checkedId ->
            entrepriseFields.setVisibility(if (checkedId == R.id.rbEntreprise) View.VISIBLE else View.GONE)
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.info_client_section))
            .setView(dialogView)
            .setPositiveButton(getString(R.string.confirmer)) { _, _ ->
                clientTypeClient = if (rbEntreprise.isChecked()) "entreprise" else "particulier"
                // Blank or whitespace-only input is stored as null, so the recap can treat an
                // empty field the same as a field that was never set.
                clientNom = etNom.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientTel = etTel.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientEmail = etEmail.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientAdresse = etAdresse.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientNif = etNif.getText().toString().trim().takeIf { it.isNotEmpty() }
                clientRccm = etRccm.getText().toString().trim().takeIf { it.isNotEmpty() }

                updateRecap()
            }
            .setNegativeButton(getString(R.string.annuler), null)
            .setNeutralButton(getString(R.string.supprimer)) { _, _ ->
                clientTypeClient = null
                clientNom = null
                clientTel = null
                clientEmail = null
                clientAdresse = null
                clientNif = null
                clientRccm = null

                updateRecap()
            }
            .show()
    }

}
