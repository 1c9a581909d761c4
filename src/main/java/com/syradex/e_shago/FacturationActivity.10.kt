package com.syradex.e_shago

import android.content.Intent
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.model.ArticleInfo
import com.syradex.e_shago.data.model.ClientInfo
import com.syradex.e_shago.data.model.EntrepriseInfo
import com.syradex.e_shago.data.model.FactureData
import kotlinx.coroutines.launch

class FacturationActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_FACTURE_WEB = 1001
    }

    private lateinit var spinnerModePaiement: Spinner
    private lateinit var etModePaiementAutre: TextInputEditText
    private lateinit var spinnerTVA: Spinner
    private lateinit var spinnerITS: Spinner
    private lateinit var spinnerTypeRemise: Spinner
    private lateinit var etValeurRemise: TextInputEditText
    private lateinit var etCommentaire: TextInputEditText
    private lateinit var rbVenteGros: RadioButton

    private var articles = mutableListOf<ArticleItem>()
    private val tvaOptions = listOf(0.0, 10.0, 16.0, 18.0)
    private val itsOptions = listOf(0.0, 6.0)
    private var entreprise: Entreprise? = null
    // Le dernier choix ("Autre") utilise la saisie libre
    private val modePaiementOptions = listOf(
        "Espèces", "Chèque", "Virement", "Mobile Money", "Carte bancaire", "Autre"
    )
    // ✅ Informations client
    private var clientNom: String? = null
    private var clientTel: String? = null
    private var clientEmail: String? = null
    private var clientAdresse: String? = null
    private var clientNif: String? = null
    private var clientRccm: String? = null

    // ========================================
    // GESTION DES STOCKS
    // ========================================

    private suspend fun updateStocks() {
        // The database work runs on the IO dispatcher. The caller resumes on its own dispatcher
        // once every article has been processed.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val database = AppDatabase.getDatabase(this@FacturationActivity)

            articles.forEach { article ->
                // Ne pas mettre à jour le stock pour les services
                if (!article.isService) {
                    // Each article is wrapped separately, so one failing product is logged and the
                    // loop carries on with the rest. Products already updated stay updated.
                    try {
                        // Utiliser l'UUID du produit stocké dans l'article
                        val produit = database.produitDao().getProduitByUuid(article.produitUuid)

                        // An unknown UUID only logs a warning. The sale still goes through without
                        // changing any stock.
                        if (produit != null) {
                            // Calculer le nouveau stock (ne pas descendre en dessous de 0)
                            val nouveauStock = (produit.stock - article.quantity).coerceAtLeast(0)

                            // Mettre à jour le stock du produit
                            database.produitDao().updateStockByUuid(
                                produitUuid = article.produitUuid,
                                nouveauStock = nouveauStock
                            )

                            android.util.Log.d("FacturationActivity", " Stock mis à jour: ${article.nomProduit} (${article.produitUuid}) ${produit.stock} → $nouveauStock (vendu: ${article.quantity})")
                        } else {
                            android.util.Log.w("FacturationActivity", "⚠️ Produit introuvable pour mise à jour stock: UUID=${article.produitUuid}")
                        }
                    } catch (e: Exception) {
                        android.util.Log.e("FacturationActivity", "❌ Erreur mise à jour stock ${article.produitUuid}: ${e.message}")
                    }
                }
            }
        }
    }

    private fun buildFactureData(): FactureData {
        // Every failure in here, including the two checks below, is rethrown as a plain Exception
        // with the message prefixed. The caller sees a single exception type.
        try {
            if (articles.isEmpty()) {
                android.util.Log.e("FacturationActivity", "❌ Aucun article dans la facture")
                throw Exception("Aucun article dans la facture")
            }

            // This check lets the later entreprise!! reads go through, as long as entreprise is
            // not changed while the invoice is being built.
            if (entreprise == null) {
                android.util.Log.e("FacturationActivity", "❌ Données entreprise non chargées")
                throw Exception("Données entreprise non chargées")
            }

            android.util.Log.d("FacturationActivity", "✅ Articles: ${articles.size}, Entreprise: ${entreprise?.nomEntreprise}")

            // getOrNull falls back to 0 % when no item is selected (position -1) or the position
            // is beyond the list. With the third item selected the rate is 16.0.
            val tauxTVAGlobal = tvaOptions.getOrNull(spinnerTVA.selectedItemPosition) ?: 0.0
            val tauxITS = itsOptions.getOrNull(spinnerITS.selectedItemPosition) ?: 0.0
            val typeRemiseIndex = spinnerTypeRemise.selectedItemPosition
            // An empty or non-numeric discount is treated as 0.0 instead of failing.
            val valeurRemise = etValeurRemise.text.toString().toDoubleOrNull() ?: 0.0

            val totals = computeFactureTotals(
                tauxTVAGlobal = tauxTVAGlobal,
                tauxITS = tauxITS,
                typeRemiseIndex = typeRemiseIndex,
                valeurRemise = valeurRemise
            )

            val modePaiement = spinnerModePaiement.selectedItemPosition.let { position ->
                when {
                    // Every position except the last maps straight to its label; the last
                    // ("Autre") and any invalid position such as -1 fall through to the free-text
                    // field. A blank entry becomes "Autre", and a null text becomes "Espèces".
                    position >= 0 && position < modePaiementOptions.size - 1 -> modePaiementOptions[position]
                    else -> etModePaiementAutre.text?.toString()?.ifBlank { "Autre" } ?: "Espèces"
                }
            }

            val entrepriseInfo = EntrepriseInfo(
                nom = entreprise!!.nomEntreprise,
                adresse = entreprise!!.adresse,
                tel = entreprise!!.tel,
                email = entreprise!!.email,
                nif = entreprise!!.nif,
                rccm = entreprise!!.rccm,
                logo = entreprise!!.logo
            )

            // Client details are attached only when a name is present. Phone, email and the other
            // fields alone do not produce a ClientInfo.
            val clientInfo = if (!clientNom.isNullOrBlank()) {
                ClientInfo(
                    nom = clientNom!!,
                    tel = clientTel,
                    email = clientEmail,
                    adresse = clientAdresse,
                    nif = clientNif,
                    rccm = clientRccm
                )
            } else null

            val articlesInfo = totals.articles
                .map { detail ->
                    ArticleInfo(
                        nomProduit = detail.article.nomProduit,
                        unite = detail.article.unite,
                        quantite = detail.article.quantity,
                        prixUnitaire = detail.article.prixUnitaire,
                        prixTotal = detail.article.prixTotal,
                        tauxTva = detail.tauxTvaApplique,
                        tvaMontant = detail.montantTva,
                        montantHT = detail.montantHt,
                        montantTTC = detail.montantTtc,
                        tvaSource = detail.sourceTva,
                        isVenteGros = detail.article.isVenteGros
                    )
                }

            // If the acompte radio is missing from the layout, findViewById returns null and the
            // invoice defaults to "vente".
            val modeFacture = try {
                if (findViewById<RadioButton>(R.id.rbFactureAcompte)?.isChecked == true) "acompte" else "vente"
            } catch (e: Exception) { "vente" }

            val factureData = FactureData(
                entreprise = entrepriseInfo,
                client = clientInfo,
                articles = articlesInfo,
                typeFacture = if (rbVenteGros.isChecked) "gros" else "detail",
                modeFacture = modeFacture,
                total = totals.sousTotal,
                tvaRate = tauxTVAGlobal,
                tvaAmount = totals.montantTVA,
                itsRate = tauxITS,
                itsAmount = totals.montantITS,
                remiseAmount = totals.montantRemise,
                remiseValue = valeurRemise,
                typeRemise = typeRemiseIndex,
                totalTTC = totals.totalTTC,
                tvaMixteApplique = totals.hasMixedTva,
                modePaiement = modePaiement,
                commentaire = etCommentaire.text?.toString()
            )

            android.util.Log.d("FacturationActivity", "✅ FactureData créée avec succès - Total: ${factureData.totalTTC} FCFA")
            return factureData

        } catch (e: Exception) {
            android.util.Log.e("FacturationActivity", "❌ Erreur construction données: ${e.message}", e)
            e.printStackTrace()
            throw Exception("Erreur construction données: ${e.message}")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FACTURE_WEB) {
            // ✅ Terminer directement l'activité si la facture a été validée
            val isValidated = data?.getBooleanExtra("extra_is_validated", false) ?: false
            // A validated invoice ends the activity with code 100 straight away. It skips saving
            // and the stock update, whatever resultCode holds.
            if (isValidated) {
                setResult(100)
                finish()
                return
            }

            // Sinon, enregistrer la facture et mettre à jour les stocks si resultCode vaut 200
            if (resultCode == 200) {
                lifecycleScope.launch {
                    try {
                        saveFacture()
                        updateStocks()
                        // Result code 100 is set only after both steps have returned. On an
                        // exception the activity stays open and shows a toast instead.
                        setResult(100)
                        finish()
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@FacturationActivity,
                            getString(R.string.erreur_validation_facture) + ": ${e.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
