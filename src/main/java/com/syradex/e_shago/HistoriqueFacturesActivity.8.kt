/*
 * Runs the per-invoice actions of an invoice history screen: making a delivery note from an
 * invoice, printing it, changing its status and starting a credit note. Database work runs in
 * lifecycleScope coroutines, with the DAO calls on Dispatchers.IO and the toasts and dialogs back
 * on the main thread. The maps operateursMap and facturesWithAvoirMap and the entreprise field are
 * read by the dialogs, so they must be filled before those dialogs open. A status change reloads
 * the list through loadFactures once the update succeeds.
 */
package com.syradex.e_shago

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import com.syradex.e_shago.utils.DirectPrintHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen listing invoices and credit notes; the methods shown here are the actions a user can
 * start on a single entry.
 */
class HistoriqueFacturesActivity : AppCompatActivity() {

    /**
     * lateinit, so changeFactureStatut throws UninitializedPropertyAccessException if it runs
     * before this field is assigned.
     */
    private lateinit var progressBar: ProgressBar
    /**
     * Keyed by a user id and read with facture.userId to find the name printed on the document; it
     * starts empty, so lookups return null until it is filled.
     */
    private var operateursMap: Map<Long, String> = emptyMap()
    /**
     * Keyed by the source invoice's uuid; showCancelFactureDialog uses it to block cancelling an
     * invoice that still has a credit note in effect.
     */
    private var facturesWithAvoirMap: Map<String, List<Facture>> = emptyMap() // factureUuid → liste avoirs

    /**
     * Builds a delivery note from the invoice's client data and article names, quantities and
     * units, saves it, then offers to open it; every amount is forced to 0.0.
     */
    private fun generateBonLivraison(facture: Facture, articles: List<ArticleFacture>) {
        lifecycleScope.launch {
            try {
                val db = AppDatabase.getDatabase(this@HistoriqueFacturesActivity)

                // Générer le code du bon de livraison
                val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.FRANCE)
                // The pattern gives "BL-" followed by eight date digits, a dash and six time
                // digits, so the code is unique only to the second.
                val timestamp = sdf.format(Date())
                val codeBon = "BL-$timestamp"

                // Convertir les articles de la facture en articles de document
                val articlesDoc = articles.map { article ->
                    ArticleDocument(
                        nomProduit = article.nomProduit,
                        quantite   = article.quantite,
                        prixUnitaire = 0.0,   // pas de prix sur le bon de livraison
                        unite      = article.unite,
                        montant    = 0.0
                    )
                }

                // The article list is stored as one JSON string in articlesJson, not as separate
                // rows.
                val articlesJson = Gson().toJson(articlesDoc)

                // Null client fields become empty strings, and value5 keeps the source invoice
                // code so the note can be traced back to it.
                val bonLivraison = DocumentAdministratif(
                    codeDocument     = codeBon,
                    typeDocument     = TypeDocument.BON_LIVRAISON,
                    titre            = "Bon de livraison - ${facture.codeFacture}",
                    clientNom        = facture.clientNom ?: "",
                    clientTel        = facture.clientTel ?: "",
                    clientEmail      = facture.clientEmail ?: "",
                    clientAdresse    = facture.clientAdresse ?: "",
                    dateCreation     = System.currentTimeMillis(),
                    dateTotalDocument = 0.0,
                    montantHT        = 0.0,
                    totalTVA         = 0.0,
                    montantTTC       = 0.0,
                    remiseGlobale    = 0.0,
                    totalRemises     = 0.0,
                    typeRemise       = "POURCENTAGE",
                    totalTaxes       = 0.0,
                    soldeBenefice    = 0.0,
                    articlesJson     = articlesJson,
                    description      = "Bon de livraison généré depuis la facture ${facture.codeFacture}",
                    statut           = StatutDocument.VALIDE,
                    userId           = facture.userId,
                    entrepriseId     = 1L,
                    deviceId         = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                    version          = 1L,
                    syncStatus       = 0,
                    lastModified     = System.currentTimeMillis(),
                    value5           = facture.codeFacture  // ← code de la facture source
                )

                // Sauvegarder le bon de livraison
                withContext(Dispatchers.IO) {
                    // Only the insert runs on the IO dispatcher; the code after this block runs on
                    // the main thread again, where the Toast and dialog need to be.
                    db.documentAdministratifDao().insertDocument(bonLivraison)
                }

                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "✅ Bon de livraison $codeBon créé avec succès",
                    Toast.LENGTH_LONG
                ).show()

                // Proposer d'ouvrir le document dans Documents Administratifs
                showBonLivraisonCreatedDialog(codeBon)

            } catch (e: Exception) {
                // Any failure while building or inserting the note ends here, so the success toast
                // and the dialog never appear for a note that was not saved.
                Toast.makeText(
                    this@HistoriqueFacturesActivity,
                    "Erreur: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks whether to open the delivery note that was just created; "Fermer" closes the dialog and
     * does nothing else.
     */
    private fun showBonLivraisonCreatedDialog(codeBL: String) {
        AlertDialog.Builder(this)
            .setTitle("✅ Bon de livraison créé")
            .setMessage(
                "Le bon de livraison $codeBL a été créé avec succès.\n\n" +
                "Voulez-vous l'ouvrir dans Documents Administratifs ?"
            )
            .setPositiveButton("Ouvrir") { _, _ ->
                // Naviguer vers HistoriqueDocumentsActivity
                val intent = Intent(this, HistoriqueDocumentsActivity::class.java)
                // The next screen receives the new note's code as "filter_code" under that exact
                // key.
                intent.putExtra("filter_code", codeBL)
                startActivity(intent)
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Lets the user pick A4 or a 58mm POS ticket, then prints right away through
     * DirectPrintHelper.
     */
    private fun printFacture(facture: Facture, articles: List<ArticleFacture>) {
        val formats = arrayOf(
            "📄 Facture A4 (Standard)",
            "🎫 Ticket POS (58mm)"
        )

        // A null userId or an id missing from operateursMap both give null, and the print calls
        // receive that null as it is.
        val facturierName = facture.userId?.let { operateursMap[it] }

        AlertDialog.Builder(this)
            .setTitle("Format d'impression")
            .setItems(formats) { _, which ->
                try {
                    val helper = DirectPrintHelper(this)
                    when (which) {
                        // Index 0 and 1 follow the order of the formats array, so reordering that
                        // array changes which printer method each entry calls.
                        0 -> helper.printFacture(facture, articles, entreprise, facturierName)
                        1 -> helper.printTicket(facture, articles, entreprise, facturierName)
                    }
                } catch (e: Exception) {
                    // Print errors are caught inside the click handler and shown as a toast, so a
                    // failed print does not crash the activity.
                    Toast.makeText(
                        this,
                        "Erreur d'impression: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                    e.printStackTrace()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Read by printFacture and passed as it is, so it may still be null when printing.
     */
    private var entreprise: Entreprise? = null

    /**
     * Any nature other than "FACTURE" is treated as a credit note and only gets a validate or
     * cancel choice. Invoices get cancel or credit-note options, but only when no credit note
     * linked to them is still in effect.
     */
    private fun showCancelFactureDialog(facture: Facture) {
        // 1. Vérifier si c'est un AVOIR
        if (facture.nature != "FACTURE") {
            // Comportement habituel pour les avoirs (Valider/Annuler)
            val options = arrayOf("✅ Validé", "❌ Annulé")
            // Preselects "Annulé" only when the status is exactly "annulee"; any other value
            // preselects "Validé".
            val currentStatutIndex = if (facture.statut == "annulee") 1 else 0

            AlertDialog.Builder(this)
                .setTitle("Annuler l'avoir")
                .setSingleChoiceItems(options, currentStatutIndex) { dialog, which ->
                    val newStatut = if (which == 0) "validee" else "annulee"
                    changeFactureStatut(facture, newStatut)
                    dialog.dismiss()
                }
                .setNegativeButton("Fermer", null)
                .show()
            return
        }

        // 2. C'est une FACTURE : Vérifier les avoirs liés
        val linkedAvoirs = facturesWithAvoirMap[facture.uuid]?.filter { 
            // Credit notes that are already cancelled are dropped, so an invoice whose credit
            // notes are all cancelled can be cancelled again.
            it.statut != "annulee" 
        }

        // A null entry (no credit notes at all) and a list that is empty after filtering both let
        // the user go on.
        if (!linkedAvoirs.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("⚠️ Action impossible")
                .setMessage("Cette facture possède un avoir actif (${linkedAvoirs.first().codeFacture}).\n\nVous devez d'abord annuler l'avoir pour pouvoir annuler la facture d'origine.")
                .setPositiveButton("Compris", null)
                .show()
            // Stops here, so the action menu is never shown while an active credit note exists.
            return
        }

        // 3. Afficher le menu avec les options d'Avoir
        val options = arrayOf(
            "❌ Annulation complète",
            "📉 Rabais (Dédommagement)",
            "🏷️ Remise (Geste commercial)",
            "📊 Ristourne (Volume d'achat)"
        )

        AlertDialog.Builder(this)
            .setTitle("Sélectionner une action")
            .setItems(options) { dialog, which ->
                when (which) {
                    // Choosing "Annulation complète" opens a second choice dialog with the same
                    // preselection rule as the credit-note branch.
                    0 -> {
                        // Annulation complète classique
                        val statutOptions = arrayOf("✅ Validée", "❌ Annulée")
                        val currentStatutIndex = if (facture.statut == "annulee") 1 else 0
                        
                        AlertDialog.Builder(this)
                            .setTitle("Changer le statut")
                            .setSingleChoiceItems(statutOptions, currentStatutIndex) { d, idx ->
                                val newStatut = if (idx == 0) "validee" else "annulee"
                                changeFactureStatut(facture, newStatut)
                                d.dismiss()
                            }
                            .setNegativeButton("Annuler", null)
                            .show()
                    }
                    1 -> openCreationAvoir(facture, "AVOIR_RABAIS")
                    2 -> openCreationAvoir(facture, "AVOIR_REMISE")
                    3 -> openCreationAvoir(facture, "AVOIR_RISTOURNE")
                }
                // The menu is dismissed after every choice; the nested status dialog was already
                // shown and stays open on its own.
                dialog.dismiss()
            }
            .setNegativeButton("Fermer", null)
            .show()
    }

    /**
     * Passes only the invoice uuid and the credit-note nature; the next screen has to load the
     * invoice itself from that uuid.
     */
    private fun openCreationAvoir(facture: Facture, nature: String) {
        val intent = Intent(this, CreationAvoirActivity::class.java).apply {
            putExtra("facture_uuid", facture.uuid)
            putExtra("nature_avoir", nature) // Ex: AVOIR_RABAIS
        }
        startActivity(intent)
    }

    /**
     * Shows the progress bar, updates the status on the IO dispatcher, then hides the bar, reports
     * the result and reloads the list.
     */
    private fun changeFactureStatut(facture: Facture, newStatut: String) {
        lifecycleScope.launch {
            try {
                progressBar.visibility = View.VISIBLE
                
                val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(this@HistoriqueFacturesActivity)
                
                // Mettre à jour le statut via le DAO
                withContext(Dispatchers.IO) {
                    // The activity is passed to the DAO as well as the invoice and the new status.
                    db.factureDao().updateFactureStatut(facture, newStatut, this@HistoriqueFacturesActivity)
                }

                progressBar.visibility = View.GONE
                // Any value other than "annulee" is reported as a validation.
                val message = if (newStatut == "annulee") "❌ Facture ${facture.codeFacture} annulée avec succès" else "✅ Facture ${facture.codeFacture} validée avec succès"
                Toast.makeText(this@HistoriqueFacturesActivity, message, Toast.LENGTH_SHORT).show()
                
                // Rafraîchir la liste
                loadFactures()

            } catch (e: Exception) {
                // The bar is also hidden on failure, so it never stays visible after an error.
                progressBar.visibility = View.GONE
                Toast.makeText(this@HistoriqueFacturesActivity, "❌ Erreur lors du changement de statut : ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

}
